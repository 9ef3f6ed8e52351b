package com.norbelia.total.activity

import com.norbelia.camera.TestKit.until
import com.norbelia.camera.TestKit
import android.content.Intent
import android.os.Message
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.norbelia.camera.TestServer
import com.norbelia.camera.common.MyApplication
import com.norbelia.total.R
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.hander.PayHandler
import com.norbelia.total.utils.AGVipUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VipOpenActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    private val app = ApplicationProvider.getApplicationContext<MyApplication>()

    private fun open() = Robolectric.buildActivity(VipOpenActivity::class.java, Intent(app, VipOpenActivity::class.java)).setup()

    private fun VipOpenActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Logged in, with the user info and the params loaded. */
    private fun VipOpenActivity.ready() = until { findViewById<TextView>(R.id.idDeviceInfo).isShown && text(R.id.aviRadio1).contains("9.9") }

    private fun VipOpenActivity.opens(id: Int): String? {
        findViewById<android.view.View>(id).performClick()
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    @Test
    fun loggedOutPromptsLoginThenShowsTheServersPlansAndShortcuts() {
        val controller = open()
        val a = controller.get()
        assertTrue(until { a.text(R.id.aviRadio1).contains("9.9") })
        assertEquals(AGLoginActivity::class.java.name, a.opens(R.id.idLoginLogout))

        TestKit.login(app)
        controller.pause().resume()
        assertTrue(until { !a.findViewById<TextView>(R.id.idLoginLogout).isShown })
        assertEquals(listOf("\uffe59.9", "\uffe525.0", "\uffe568.0", "\uffe5128.0"),
            listOf(R.id.aviRadio1, R.id.aviRadio2, R.id.aviRadio3, R.id.aviRadio4).map { a.text(it).substringAfter('\n') })
        listOf(R.id.aviRadio0, R.id.aviRadioPay1, R.id.aviRadioPay2, R.id.tvAgreeToTermsOfUse)
            .forEach { assertTrue(a.findViewById<TextView>(it).isShown) }
        assertTrue(a.opens(R.id.tvAgreeToTermsOfUse) != null)
        assertEquals(AGLanguageComposeActivity::class.java.name, a.opens(R.id.tvLanguagesSettings))
        assertTrue(a.opens(R.id.tvThemeSettings) != null)
        assertTrue(a.opens(R.id.ivMore) != null)
    }

    @Test
    fun aPlanStaysUnpaidUntilThePaymentNoticeThenThePageShowsVip() {
        TestKit.login(app)
        val a = open().get()
        assertTrue(a.ready())
        a.findViewById<TextView>(R.id.aviRadio1).performClick()
        a.findViewById<TextView>(R.id.aviRadioPay2).performClick()
        val before = TestServer.server.pendingPayOrders().size
        a.findViewById<TextView>(R.id.tvPay).performClick()
        // the terms are not agreed yet: the pay dialog asks first
        val agree = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        agree.findViewById<TextView>(R.id.tvAffirm).performClick()
        // the order goes to WeChat's SDK (under Robolectric its classes fail bytecode verification)
        assertTrue(until { TestServer.server.pendingPayOrders().size > before })
        val order = TestServer.server.pendingPayOrders().first()
        assertFalse(AGVipUtils.isVip())

        val handler = PayHandler(a, a.mAGUserViewModel)
        handler.handleMessage(Message().apply { what = 1001; obj = mapOf("resultStatus" to "6001") })
        assertEquals(app.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast())
        TestServer.server.payNotice(order)
        handler.handleMessage(Message().apply { what = 1001; obj = mapOf("resultStatus" to "9000") })
        assertTrue(until { a.text(R.id.mAOVTvTitle) == app.getString(R.string.open_vip_title2) })
        assertTrue(AGVipUtils.isVip())
    }

    @Test
    fun theAdDayIsGrantedOnlyForAWatchedAd() {
        TestKit.login(app)
        val a = open().get()
        assertTrue(a.ready())
        a.findViewById<TextView>(R.id.aviRadio0).performClick()
        a.findViewById<TextView>(R.id.tvPay).performClick()
        assertTrue(until { ShadowToast.getTextOfLatestToast() == app.getString(R.string.ad_load_fail) })
        assertFalse(AGVipUtils.isVip())

        AnGuoAds.init(app) // as the app does once the privacy policy is agreed
        TTAdSdk.setFillForTest(true, 1)
        try {
            a.findViewById<TextView>(R.id.tvPay).performClick()
            assertTrue(until { a.text(R.id.mAOVTvTitle) == app.getString(R.string.open_vip_title2) })
            assertEquals(app.getString(R.string.vip_add_1_day), ShadowToast.getTextOfLatestToast())
        } finally {
            TTAdSdk.setFillForTest(false, 0)
        }
    }
}
