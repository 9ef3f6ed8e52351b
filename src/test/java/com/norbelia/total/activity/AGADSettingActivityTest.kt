/*
 * Checks the ad setting screen: turning ads off asks for confirmation first, turning them back on
 * takes one tap. Each change must land both in MMKV under ad_shield and in the ad SDK's config
 * data. Network params must be loaded from the test server and the ad wrapper initialised before
 * the activity is built.
 */
package com.norbelia.total.activity

import android.app.Application
import android.content.Intent
import android.widget.CompoundButton
import androidx.test.core.app.ApplicationProvider
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.norbelia.camera.TestKit.idle
import com.norbelia.camera.TestKit.textView
import com.norbelia.camera.TestKit.waitFor
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.utils.AnGuoParams
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AGADSettingActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Touching the lazy server starts the backend and points the app at it.
            TestServer.server
        }
    }

    @Test
    fun turningOffAsksFirstTurningOnIsImmediateBothSavedAndHandedToTheAdSdk() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        JustOneNet.initNetWorkParams(app)
        // Params arrive asynchronously; waitFor runs the looper for up to 10 s and fails with that
        // label if they never come.
        waitFor("params loaded") { AnGuoParams.getNetWorkParams() != null }
        AnGuoAds.init(app)
        val activity = Robolectric.buildActivity(AGADSettingActivity::class.java,
            Intent(app, AGADSettingActivity::class.java)).setup().get()
        val switch = activity.findViewById<CompoundButton>(R.id.checkbox)
        val row = activity.findViewById<android.view.View>(R.id.llCloseContainer)
        // Ads start enabled.
        assertTrue(switch.isChecked)

        row.performClick()
        idle()
        // Tapping the row only opens the confirmation, so the switch stays on until it is
        // confirmed.
        assertTrue("asks first", switch.isChecked)
        textView(app.getString(R.string.confirm_to_close)).performClick()
        idle()
        assertFalse(switch.isChecked)
        assertTrue(MMKV.defaultMMKV().decodeBool("ad_shield", false))
        // The SDK config data holds value "0" while ads are off and "1" while they are on.
        assertTrue(TTAdSdk.getAdConfig().data.contains("\"value\":\"0\""))

        row.performClick()
        idle()
        assertTrue(switch.isChecked)
        // Default true here, so false proves the setting was written, not merely absent.
        assertFalse(MMKV.defaultMMKV().decodeBool("ad_shield", true))
        assertTrue(TTAdSdk.getAdConfig().data.contains("\"value\":\"1\""))
    }
}
