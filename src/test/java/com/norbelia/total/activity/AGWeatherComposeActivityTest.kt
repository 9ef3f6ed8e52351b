package com.norbelia.total.activity

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.camera.common.MyApplication
import com.norbelia.total.TestWorkManager
import com.tencent.mmkv.MMKV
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

    private fun waitFor(done: () -> Boolean) {
        var n = 0
        while (!done() && n++ < 50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    @Test
    fun weatherCardThenTheDailyNotificationSwitch() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        TestWorkManager.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(AGWeatherComposeActivity::class.java).setup().get()
        val vm = activity.agWeatherViewModel
        waitFor { vm.dailyWeather.value != null }
        assertNotNull(vm.dailyWeather.value)

        vm.onCheckedChange(false)
        assertFalse(MMKV.defaultMMKV().decodeBool("WEATHER_OPEN_NOTIFICATION", true))
        val manager = app.getSystemService(NotificationManager::class.java)
        vm.onCheckedChange(true)
        waitFor { shadowOf(manager).getNotification(1001) != null }
        val title = shadowOf(manager).getNotification(1001)!!.extras.getString("android.title")!!
        assertTrue(title, vm.dailyWeather.value!!.wea in title)
    }
}
