/*
 * Walks through the unlock popup's choices for one logged-in account holding 500 points: paying
 * with points, watching an ad, and opening VIP. It then checks the VIP tips path and that a VIP
 * runs the action at once. Every popup gets the same action, which counts its runs in ran, so the
 * checks rely on running in this order. Ads and pay must both report usable before AnGuoAds.init,
 * and ad fill is only switched on around the ad step.
 */
package com.norbelia.total.ads

import com.norbelia.total.bean.TokenManager
import com.norbelia.camera.TestKit.until
import com.norbelia.camera.TestKit.texts
import com.norbelia.camera.TestKit.click
import com.norbelia.camera.TestKit
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.norbelia.camera.TestServer
import com.norbelia.camera.common.MyApplication
import com.norbelia.total.R
import com.norbelia.total.activity.AGLanguageComposeActivity
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.pay.AGPayUtils
import com.norbelia.total.viewmodel.AGUserViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnGuoAdsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun theUnlockPopupOffersVipAdOrPointsAndAVipRunsTheActionAtOnce() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        TestKit.login(app)
        val device = DeviceUtils.getUniqueDeviceId(app)
        TestKit.addPoints(app, 500, "test")
        val a = Robolectric.buildActivity(AGLanguageComposeActivity::class.java, Intent(app, AGLanguageComposeActivity::class.java)).setup().get()
        // Loads the network params; the wait below polls until pay and ads report they can be
        // used.
        JustOneNet.initNetWorkParams(a)
        assertTrue(until { AGPayUtils.canUsePay() && AnGuoAds.canUse() })
        AnGuoAds.init(app) // as the app does once the privacy policy is agreed
        var ran = 0
        val points = app.getString(R.string.cost_integral)
        val ad = app.getString(R.string.look_ad)

        AnGuoAds.dialogRewardAd(a, 0.3f) { ran++ }
        assertTrue(until { texts(a).contains(points) })
        // The first tap on the points label leads to a second prompt carrying the same label, and
        // the second tap confirms it.
        click(a, points)
        assertTrue(until { texts(a).count { it == points } == 2 })
        click(a, points)
        assertTrue(until { ran == 1 })
        // Paying with points took 300 of the 500, leaving a server total of 200.
        assertEquals(200, TestKit.call("GET", "/api/v1/admin/app/integral/getInfo", mapOf("device_unique_id" to device))
            .getAsJsonObject("data")["total_fraction"].asInt)

        AnGuoAds.dialogRewardAd(a, 0.3f) { ran++ }
        assertTrue(until { texts(a).contains(ad) })
        click(a, ad)
        // Fill is switched on between the two taps on the ad label, and the action runs after the
        // second tap.
        TTAdSdk.setFillForTest(true, 1)
        try {
            click(a, ad)
            assertTrue(until { ran == 2 })
        } finally {
            // Reset in finally, so a failed check cannot leave ads filling for later tests.
            TTAdSdk.setFillForTest(false, 0)
        }

        AnGuoAds.dialogRewardAd(a, 0.3f) { ran++ }
        assertTrue(until { texts(a).contains(app.getString(R.string.vip_open)) })
        click(a, app.getString(R.string.vip_open))
        // The VIP option opens the VIP page and does not run the action.
        assertEquals(VipOpenActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        AGPayUtils.showVipTips(a)
        assertTrue(until { texts(a).contains(app.getString(R.string.member_to_advertise)) })
        click(a, app.getString(R.string.look_ad))
        val next = shadowOf(a).nextStartedActivity
        assertEquals(VipOpenActivity::class.java.name, next.component!!.className)
        // From the VIP tips, the ad option opens the VIP page with the jumps_vip_look_ad flag set.
        assertTrue(next.getBooleanExtra("jumps_vip_look_ad", false))

        // Creates an ad-based VIP order directly on the server; the client still reports no VIP
        // until the user info is fetched again.
        TestKit.call("POST", "/api/v2/vip/createAdOrder", mapOf("app_name" to "test", "subject" to "test", "type" to 3), token = TokenManager.token)
        assertFalse(AGVipUtils.isVip())
        ViewModelProvider(a)[AGUserViewModel::class.java].getUserInfo()
        assertTrue(until { AGVipUtils.isVip() })
        AnGuoAds.dialogRewardAd(a, 0.3f) { ran++ }
        // As a VIP, the action runs before the call returns, taking ran to 3 with no wait.
        assertEquals(3, ran)
    }
}
