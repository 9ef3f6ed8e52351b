/*
 * Tests the VIP purchase page against the test server: login, WeChat pay, Alipay and the
 * rewarded-ad day. The helpers open the page and wait until the user and plans are loaded. They
 * also click a view and report which activity it started, or place a month order and return its
 * number from the server. WeChat's reply is built as the Intent WeChat would deliver, so the app's
 * own WXPayEntryActivity handles both the cancel and the success. The tests check that an order, a
 * cancel or Alipay's failure leave the user without VIP, while the payment notice or a watched ad
 * grant it.
 */
package com.norbelia.total.activity

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.norbelia.camera.TestKit
import com.norbelia.camera.TestKit.waitFor
import com.norbelia.camera.TestServer
import com.norbelia.camera.common.MyApplication
import com.norbelia.camera.wxapi.WXPayEntryActivity
import com.norbelia.total.R
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.pay.AliPay
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.tencent.mm.opensdk.channel.a.b as WxChecksum
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp

@RunWith(RobolectricTestRunner::class)
class VipOpenActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    /**
     * JUnit creates one instance per test method, so this is read again for each test.
     */
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()

    /**
     * Returns the controller, not the activity, so a test can pause and resume the same page
     * later.
     */
    private fun open() = Robolectric.buildActivity(VipOpenActivity::class.java, Intent(app, VipOpenActivity::class.java)).setup()

    private fun VipOpenActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Logged in, with the user info and the params loaded. */
    private fun VipOpenActivity.ready() = waitFor("logged in with the plans", { text(R.id.aviRadio1) }) { findViewById<TextView>(R.id.idDeviceInfo).isShown && text(R.id.aviRadio1).contains("9.9") }

    /**
     * Pops the oldest started intent not yet read, and returns null if nothing was started.
     * Reading it right after each click keeps results from mixing.
     */
    private fun VipOpenActivity.opens(id: Int): String? {
        findViewById<android.view.View>(id).performClick()
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    @Test
    fun loggedOutPromptsLoginThenShowsTheServersPlansAndShortcuts() {
        val controller = open()
        val a = controller.get()
        waitFor("the plans") { a.text(R.id.aviRadio1).contains("9.9") }
        // While logged out, this view leads to the login screen.
        assertEquals(AGLoginActivity::class.java.name, a.opens(R.id.idLoginLogout))

        TestKit.login(app, "13900131301")
        // Pausing and resuming runs the page's resume logic, so it notices the login made outside
        // it.
        controller.pause().resume()
        waitFor("logged in") { !a.findViewById<TextView>(R.id.idLoginLogout).isShown }
        // the header is dark under the nickname, which a non-VIP's white stands out on
        assertEquals(app.getColor(R.color.color_main), ((a.findViewById<android.view.View>(R.id.ivAvatar).parent as android.view.View).background as android.graphics.drawable.ColorDrawable).color)
        // Each plan's price follows its first line break, and substringAfter keeps just that part
        // for the four paid plans.
        assertEquals(listOf("\uffe59.9", "\uffe525.0", "\uffe568.0", "\uffe5128.0"),
            listOf(R.id.aviRadio1, R.id.aviRadio2, R.id.aviRadio3, R.id.aviRadio4).map { a.text(it).substringAfter('\n') })
        listOf(R.id.aviRadio0, R.id.aviRadioPay1, R.id.aviRadioPay2, R.id.tvAgreeToTermsOfUse)
            .forEach { assertTrue(a.findViewById<TextView>(it).isShown) }
        // For these three views, the test only checks that something starts, not which class.
        assertTrue(a.opens(R.id.tvAgreeToTermsOfUse) != null)
        assertEquals(AGLanguageComposeActivity::class.java.name, a.opens(R.id.tvLanguagesSettings))
        assertTrue(a.opens(R.id.tvThemeSettings) != null)
        assertTrue(a.opens(R.id.ivMore) != null)
    }

    /** Picks the month plan and the pay method, taps pay and agrees to the terms; returns the new order's number. */
    private fun VipOpenActivity.buyMonth(method: Int): String {
        // Snapshot taken before the purchase, so the wait below can tell when a new order arrives.
        val before = TestServer.server.pendingPayOrders()
        findViewById<TextView>(R.id.aviRadio1).performClick()
        findViewById<TextView>(method).performClick()
        findViewById<TextView>(R.id.tvPay).performClick()
        // The order is only placed after the terms dialog is confirmed.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvAffirm).performClick()
        waitFor("an order on the server") { TestServer.server.pendingPayOrders().size > before.size }
        return TestServer.server.pendingPayOrders().first()
    }

    /** The Intent WeChat sends back to the app's WXPayEntryActivity: the SDK's PayResp bundle and WeChat's message header. */
    private fun fromWeChat(errCode: Int, order: String): Intent {
        // The same content, SDK version number and WeChat package go into both the extras and
        // WxChecksum.a, so the checksum matches the values sent beside it.
        val content = "weixin://sendresp?appid=wx-app-camera"
        // prepayId is wx followed by the order number, the same form the pay request is checked
        // for below.
        return Intent(app, WXPayEntryActivity::class.java)
            .putExtras(Bundle().also { PayResp().apply { this.errCode = errCode; prepayId = "wx$order" }.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 638067200)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", WxChecksum.a(content, 638067200, "com.tencent.mm"))
    }

    @Test
    fun weChatGetsTheOrderAndOnlyThePaymentNoticeMakesTheUserVip() {
        // Each test logs in with its own phone number, because they all share one server.
        TestKit.login(app, "13900131302")
        // WeChat on the device: the SDK reads its pay entry from WeChat's meta-data
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI") }
            }
        })
        val controller = open()
        val a = controller.get()
        a.ready()
        // aviRadioPay2 is WeChat here, as the request checked below goes to WeChat's package.
        val order = a.buyMonth(R.id.aviRadioPay2)
        var req: Intent? = null
        // Each poll pops one intent. The last non-null one is kept until an intent for WeChat's
        // package appears, and intents to other packages are passed over.
        waitFor("the PayReq sent to WeChat") { req = shadowOf(a).nextStartedActivity ?: req; req?.component?.packageName == "com.tencent.mm" }
        assertEquals("wx$order", req!!.getStringExtra("_wxapi_payreq_prepayid"))
        assertFalse(AGVipUtils.isVip())
        // the user backs out in WeChat
        val cancelled = Robolectric.buildActivity(WXPayEntryActivity::class.java, fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, order)).setup().get()
        // After a cancel, the entry activity finishes and shows the pay_cancel toast.
        assertTrue(cancelled.isFinishing)
        assertEquals(app.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast())
        assertFalse(AGVipUtils.isVip())

        // WeChat reports the payment back to WXPayEntryActivity once the server has its notice
        TestServer.server.payNotice(order)
        // The same kind of OK reply is sent again, now after the server has the notice, and only
        // then is VIP expected.
        val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java, fromWeChat(BaseResp.ErrCode.ERR_OK, order)).setup().get()
        waitFor("the pay success toast") { pay.isFinishing && ShadowToast.getTextOfLatestToast() == app.getString(R.string.pay_success) }
        assertTrue(AGVipUtils.isVip())
        // Resuming makes the page re-read the VIP state and change its title.
        controller.pause().resume()
        waitFor("the VIP title", { a.text(R.id.mAOVTvTitle) }) { a.text(R.id.mAOVTvTitle) == app.getString(R.string.open_vip_title2) }
    }

    @Test
    fun alipaysAnswerLeavesTheOrderUnpaid() {
        TestKit.login(app, "13900131303")
        val a = open().get()
        a.ready()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // past the SDK's 3 s guard against repeated requests
        val order = a.buyMonth(R.id.aviRadioPay1)
        // the order's answer closes the loading dialog and starts AliPay's thread; the real PayTask answers
        // there (4000: it cannot reach Alipay) and the thread hands that to PayHandler
        val loading = ShadowDialog.getLatestDialog()
        // The loading dialog from buyMonth closing marks the order's answer.
        waitFor("the order's answer") { !loading.isShowing }
        // Polls every live thread's stack until no frame belongs to a class whose name starts with
        // AliPay's, nested classes included. That means AliPay's thread has ended.
        waitFor("Alipay's answer") { Thread.getAllStackTraces().values.none { st -> st.any { it.className.startsWith(AliPay::class.java.name) } } }
        // Runs what that thread posted to the main looper, so PayHandler has finished before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        // The order is still pending on the server, no VIP was granted and no success toast was
        // shown.
        assertTrue(TestServer.server.pendingPayOrders().contains(order))
        assertFalse(AGVipUtils.isVip())
        assertFalse(ShadowToast.getTextOfLatestToast() == app.getString(R.string.pay_success))
    }

    @Test
    fun theAdDayIsGrantedOnlyForAWatchedAd() {
        TestKit.login(app, "13900131304")
        val a = open().get()
        a.ready()
        // aviRadio0 is the ad-day plan, and with ads not yet initialised the pay tap can only show
        // the ad-load-fail toast.
        a.findViewById<TextView>(R.id.aviRadio0).performClick()
        a.findViewById<TextView>(R.id.tvPay).performClick()
        waitFor("no ad") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.ad_load_fail) }
        assertFalse(AGVipUtils.isVip())

        AnGuoAds.init(app) // as the app does once the privacy policy is agreed
        // Ads are filled only inside the try block, and finally switches fill off again even if an
        // assertion fails.
        TTAdSdk.setFillForTest(true, 1)
        try {
            a.findViewById<TextView>(R.id.tvPay).performClick()
            // The VIP title shows the ad granted VIP, and the last toast announces the one added
            // day.
            waitFor("the VIP title") { a.text(R.id.mAOVTvTitle) == app.getString(R.string.open_vip_title2) }
            assertEquals(app.getString(R.string.vip_add_1_day), ShadowToast.getTextOfLatestToast())
        } finally {
            TTAdSdk.setFillForTest(false, 0)
        }
    }
}
