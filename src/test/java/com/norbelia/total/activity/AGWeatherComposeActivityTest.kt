/*
 * Tests the weather screen through its view model. With location granted, the test waits for the
 * day's weather. It then switches the daily notification on, checking the single tagged work and
 * notification 1001's title. Finally it switches the notification off, checking that the MMKV flag
 * is false and the work is cancelled.
 */
package com.norbelia.total.activity

import com.norbelia.camera.TestKit
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.camera.common.MyApplication
import com.norbelia.total.TestWorkManager
import com.tencent.mmkv.MMKV
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AGWeatherComposeActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun weatherCardThenTheDailyNotificationSwitch() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        // Initialised before the activity is built, ahead of any WorkManager.getInstance call.
        TestWorkManager.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(AGWeatherComposeActivity::class.java).setup().get()
        val vm = activity.agWeatherViewModel
        TestKit.until { vm.dailyWeather.value != null }
        assertNotNull(vm.dailyWeather.value)

        // A lambda, so each call reads the current work for the tag instead of a snapshot.
        val works = { WorkManager.getInstance(app).getWorkInfosByTag("weather_worker_tag").get() }
        vm.onCheckedChange(true)
        // single fails if turning the switch on left zero or several tagged works.
        assertEquals(WorkInfo.State.ENQUEUED, works().single().state)
        // the switch also runs the worker once now: it posts the server's weather as notification 1001
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        TestKit.until { notifications.getNotification(1001) != null }
        // The title is the fixed prefix followed by the wea field of the same daily weather the
        // card received.
        assertEquals("今日天气：" + vm.dailyWeather.value!!.wea, notifications.getNotification(1001).extras.getString(Notification.EXTRA_TITLE))
        vm.onCheckedChange(false)
        // The default of true means only a stored false passes.
        assertFalse(MMKV.defaultMMKV().decodeBool("WEATHER_OPEN_NOTIFICATION", true))
        // all is also true on an empty list, but the earlier single() has already shown that
        // tagged work exists.
        assertTrue(works().all { it.state == WorkInfo.State.CANCELLED })
    }
}
