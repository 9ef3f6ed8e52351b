/*
 * Drives the points screen for one account from start to finish and checks the balance after each
 * step. The steps are a daily sign-in, a rewarded ad first without fill and then with fill, and a
 * bought points package; the test then checks the links to related screens. The steps must run in
 * this order because each expected total builds on the one before: 20 after sign-in, 50 after the
 * 30-point ad, and 1050 after 1000 bought points. Payment is completed on the test server, and the
 * new total is only expected after the screen is paused and resumed.
 */
package com.norbelia.total.activity.integral

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.norbelia.camera.TestServer
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.activity.goods.GiftExchangeActivity
import com.norbelia.camera.TestKit.login
import com.norbelia.camera.TestKit.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntegralActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Reads the shared test server once before any test runs, so it is in place before the
            // first screen talks to it.
            TestServer.server
        }
    }

    /**
     * Switches ad fill off after each test, so fill turned on here cannot serve ads to later
     * tests.
     */
    @After
    fun noMoreAds() {
        TTAdSdk.setFillForTest(false, 0)
    }

    @Test
    fun signInAdRewardAndBoughtPointsReachTheBalance() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        login(app, "13800000014")
        // setup() takes the activity through create, start and resume, so its first load from the
        // server is already running when the waits below begin.
        val controller = Robolectric.buildActivity(IntegralActivity::class.java, Intent(app, IntegralActivity::class.java)).setup()
        val a = controller.get()
        val b = a.mBinding
        // The first option only shows while today's sign-in has not yet been taken.
        waitFor("not signed in today") { b.aiRadio0.visibility == View.VISIBLE }
        b.aiRadio0.isChecked = true

        // the ad ids come from the server's params (the resource ids are empty here); Pangle starts without an app id before they are in
        waitFor("the server's ad ids") { AnGuoAds.canUse() }
        AnGuoAds.init(app) // as AnGuo.initSdk does once the user has agreed to the privacy policy
        b.tvPay.performClick()
        waitFor("sign-in adds 20 once, ranked") { b.tvAIIntegral.text == "20" && b.aiRadio0.visibility == View.GONE && b.tvAIRanking.text == "1" }

        b.aiRadio1.isChecked = true
        // These pauses let the option change settle before the click and give the ad request time
        // to come back empty, since fill is still off.
        Thread.sleep(600)
        b.tvPay.performClick()
        Thread.sleep(1000)
        waitFor("no ad, no reward") { b.tvAIIntegral.text == "20" }
        assertFalse("the loading closed with the failed ad", a.isShowing())
        // With fill on and a reward of 30, the next click plays an ad, so 20 becomes 50.
        TTAdSdk.setFillForTest(true, 30)
        b.tvPay.performClick()
        waitFor("the watched ad adds its reward", { b.tvAIIntegral.text }) { b.tvAIIntegral.text == "50" }

        // Counts the orders already pending, so the wait below reacts only to the order this click
        // creates.
        val pending = TestServer.server.pendingPayOrders().size
        b.aiRadio2.isChecked = true
        b.cbAgreeToTermsOfUse.isChecked = true
        Thread.sleep(600)
        b.tvPay.performClick()
        waitFor("an order waits for payment") { TestServer.server.pendingPayOrders().size > pending }
        controller.pause().resume()
        waitFor("unpaid: nothing credited") { b.tvAIIntegral.text == "50" }
        // Marks the first pending order as paid on the server; the screen only shows the result
        // after the next resume.
        TestServer.server.payNotice(TestServer.server.pendingPayOrders()[0])
        controller.pause().resume()
        waitFor("paid: 1000 credited") { b.tvAIIntegral.text == "1050" }

        // Each link must start exactly its own screen; nextStartedActivity removes that intent
        // from the queue, so each check sees only its own click.
        for ((link, screen) in listOf(b.ivHistory to IntegralDetailActivity::class.java,
            b.tvExchangeGift to GiftExchangeActivity::class.java, b.tvExchangeVip to ExchangeVipActivity::class.java,
            b.tvVipFunctionUsages to VipOpenActivity::class.java)) {
            link.performClick()
            assertEquals(screen.name, shadowOf(a).nextStartedActivity.component!!.className)
        }
    }
}
