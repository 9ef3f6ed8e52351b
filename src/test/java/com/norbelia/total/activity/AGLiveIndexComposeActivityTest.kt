package com.norbelia.total.activity

import android.Manifest
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestKit
import com.norbelia.camera.TestServer
import com.norbelia.camera.common.MyApplication
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AGLiveIndexComposeActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun opensByItsIntentAndShowsTheServersWeather() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(AGLiveIndexComposeActivity::class.java,
            Intent(app, AGLiveIndexComposeActivity::class.java)).setup().get()
        TestKit.waitFor("weather card", { TestKit.texts(activity) }) { TestKit.hasText(activity, "北风") }
    }
}
