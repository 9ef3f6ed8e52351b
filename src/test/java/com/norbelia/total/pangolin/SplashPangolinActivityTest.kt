/*
 * Checks where the splash screen leads in three cases: when no ad fills, when a filled ad fails to
 * render, and when the user presses the no-ads button while an ad shows. start() opens the splash
 * with a post id and the main screen's class name, then drains the main looper. fill() must run
 * first for the ad cases, because the network params have to be loaded and the SDK initialised
 * before fill is switched on. The @After hook switches fill off again, so each test starts without
 * ads.
 */
package com.norbelia.total.pangolin

import com.norbelia.camera.TestKit
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.norbelia.camera.TestServer
import com.norbelia.camera.common.MyApplication
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.TestWorkManager
import com.norbelia.total.activity.base.ExampleMainActivity
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.utils.AnGuoParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashPangolinActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @After
    fun noFill() = TTAdSdk.setFillForTest(false, 0)

    private fun start(): SplashPangolinActivity {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        // The intent names, by class, the main screen to open after the splash.
        val intent = Intent(app, SplashPangolinActivity::class.java).putExtra("post_id", "800000001")
            .putExtra("main_activity_name", ExampleMainActivity::class.java.name)
        return Robolectric.buildActivity(SplashPangolinActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun withNoAdTheSplashGoesToTheMainScreen() {
        val splash = start()
        // Without fill, the splash goes straight on to the main screen and finishes itself.
        assertEquals(ExampleMainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    /**
     * Prepares ads: it waits for the network params, initialises the SDK, then switches fill on.
     */
    private fun fill() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        TestWorkManager.init(app)
        JustOneNet.initNetWorkParams(app)
        TestKit.until { AnGuoParams.getNetWorkParams() != null }
        AnGuo.initSdk(app)
        shadowOf(Looper.getMainLooper()).idle()
        TTAdSdk.setFillForTest(true, 0)
    }

    @Test
    fun anAdThatFailsToRenderGoesToTheMainScreen() {
        fill()
        TTAdSdk.setRenderFailForTest(true)
        val splash = start()
        // Safe calls turn a missing start into an assertion failure rather than a null pointer
        // error.
        assertEquals(ExampleMainActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }

    @Test
    fun noAdsOpensTheMainScreenAndTheVipPage() {
        fill()
        val splash = start()
        // While the ad is showing, nothing has been started yet.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        splash.findViewById<android.view.View>(R.id.iv_asp_no_ads).performClick()
        // The no-ads button opens the VIP page first and then the main screen; each
        // nextStartedActivity takes the next intent in that order.
        assertTrue(shadowOf(splash).nextStartedActivity.component!!.className.endsWith("VipOpenActivity"))
        assertEquals(ExampleMainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
