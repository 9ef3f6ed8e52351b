/*
 * Covers the screens around points: the paged points history, the hub of cards, withdrawing with
 * account binding, and the paged withdraw history. Points, logins and bound accounts are set up
 * through TestKit and direct API calls, so each screen opens on known server data. start() records
 * every controller it builds, and end() pauses, stops and destroys them all after each test and
 * then runs the main looper on. The expected numbers follow from the seeded data: 17 entries give
 * pages of 15 and 2, and 11 withdrawals spread across two pages.
 */
package com.norbelia.total.activity.integral

import com.norbelia.camera.TestKit
import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.robolectric.android.controller.ActivityController
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.norbelia.total.activity.goods.GiftExchangeActivity
import com.norbelia.camera.TestKit.addPoints
import com.norbelia.camera.TestKit.click
import com.norbelia.camera.TestKit.hasText
import com.norbelia.camera.TestKit.login
import com.norbelia.camera.TestKit.scrolled
import com.norbelia.camera.TestKit.type
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.norbelia.camera.TestKit.waitFor
import com.norbelia.total.activity.AGLoginActivity
import com.norbelia.total.activity.order.AGOrderListActivity
import com.norbelia.total.activity.receipt.ReceiptListActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.utils.DeviceUtils
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class IntegralScreensTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Every controller created by start(), kept so end() can wind them all down.
     */
    private val started = ArrayList<ActivityController<out Activity>>()

    /**
     * Builds the screen through resume and records its controller for teardown before returning
     * the activity.
     */
    private fun <T : Activity> start(cls: Class<T>): T =
        Robolectric.buildActivity(cls, Intent(app, cls)).setup().also { started.add(it) }.get()

    /** Ends the screens and their animations, so no Compose frame is left pending for the next test. */
    @After
    fun end() {
        started.forEach { it.pause().stop().destroy() }
        // Runs the main looper one more simulated second, so work the destroyed screens posted
        // finishes inside this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun historyPagesOf15WithLoadMoreAndRefresh() {
        // Seventeen entries worth 1 to 17 points, so the history needs a first page of 15 and a
        // second page of 2.
        for (i in 1..17) addPoints(app, i, "任务$i")
        val a = start(IntegralDetailActivity::class.java)
        val rv = a.findViewById<RecyclerView>(R.id.mAIDRv)
        waitFor("first page of 15", { a.adapter.itemCount }) { a.adapter.itemCount == 15 }
        // The list is measured and laid out by hand at 720 by 1000, so it binds its first rows and
        // a view holder exists for position 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 720, 1000)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        // Newest first: the top row is the 17-point entry, and its running total is 1+2+…+17 =
        // 153.
        assertEquals(listOf("任务17", "+ 17", "153"), listOf(R.id.tvIOATitle, R.id.tvIDIIntegral, R.id.tvIDITotalIntegral)
            .map { row.findViewById<TextView>(it).text.toString() })
        // Scrolling far past the end and reporting the scroll triggers load more, which appends
        // the remaining 2 entries: 15 + 2 = 17.
        rv.scrollBy(0, 100000)
        scrolled(rv)
        waitFor("second page") { a.adapter.itemCount == 17 }
        // A refresh replaces the list with page one rather than adding to it, so the count falls
        // back to 15.
        a.findViewById<SmartRefreshLayout>(R.id.mAIDRefreshLayout).autoRefresh()
        waitFor("refreshed: first page again") { a.adapter.itemCount == 15 }
    }

    @Test
    fun systemHubCardsOpenTheirScreens() {
        val a = start(IntegralSystemActivity::class.java)
        val b = a.binding
        // The withdraw card starts hidden on this hub.
        assertEquals(View.GONE, b.cvAiWithDraw.visibility)
        // Each card must start exactly its own screen; nextStartedActivity removes the intent from
        // the queue, so each assertion sees only its own click.
        for ((card, screen) in listOf(b.cvAiGift to GiftExchangeActivity::class.java, b.cvAiPointsDetail to IntegralDetailActivity::class.java,
            b.cvIntegral to IntegralActivity::class.java, b.cvAiShippingAddress to ReceiptListActivity::class.java,
            b.cvAiOrderList to AGOrderListActivity::class.java, b.cvAiExchangeVip to ExchangeVipActivity::class.java)) {
            card.performClick()
            assertEquals(screen.name, shadowOf(a).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun withdrawBindsAnAccountAndAppliesThenShowsTheHistory() {
        // Opened before this test logs in, so the screen offers the login prompt.
        val out = start(WithDrawActivity::class.java)
        waitFor("logged out: login prompt") { hasText(out, app.getString(R.string.login_and_withdraw)) }
        click(out, "去绑定")
        // Binding while logged out sends the user to login for a result.
        assertEquals(AGLoginActivity::class.java.name, shadowOf(out).nextStartedActivityForResult.intent.component!!.className)

        login(app, "13900000014")
        addPoints(app, 3000, "任务")
        val a = start(WithDrawActivity::class.java)
        // Once logged in with 3000 points, the screen shows the account entry and the balance.
        waitFor("the check: no account yet", { TestKit.texts(a) }) { hasText(a, app.getString(R.string.alipay_account)) && hasText(a, "3000") }
        click(a, app.getString(R.string.alipay_account))
        // type() fills text fields by index: field 0 takes the account and field 1 takes the name.
        type(a, 0, "alice@example.com")
        type(a, 1, "张三")
        click(a, app.getString(R.string.binding))
        waitFor("bound") { hasText(a, "alice@example.com\n(张三)") }

        // After binding, field 0 is the amount field, and it takes 2 yuan here.
        type(a, 0, "2")
        click(a, app.getString(R.string.withdraw_now))
        val dialog = ShadowDialog.getLatestDialog()
        // The confirm dialog states the cost in points; 3000 − 2106 leaves the 894 checked below.
        assertEquals("确定使用 2106 积分提现 2.00 元吗？", dialog.findViewById<TextView>(R.id.tvTipTitle).text.toString())
        dialog.findViewById<View>(R.id.tvAffirm).performClick()
        // peekNextStartedActivity leaves the intent in the queue; the history screen opens only
        // once the server has accepted the request.
        waitFor("applied: the history opens") { shadowOf(a).peekNextStartedActivity()?.component?.className == WithdrawHistoryActivity::class.java.name }
        waitFor("points taken") { hasText(a, "894") }

    }

    @Test
    fun withdrawHistoryPagesUntilHasMoreIs0() {
        login(app, "13700000014")
        val empty = start(WithdrawHistoryActivity::class.java)
        // A fresh account has no withdrawals, so the empty-state text shows.
        waitFor("none: AGEmpty") { hasText(empty, app.getString(R.string.no_data)) }

        addPoints(app, 100000, "任务")
        val token = TokenManager.token
        val device = DeviceUtils.getUniqueDeviceId(app)
        // Binds an account through the API instead of the UI: it reads the offered methods, binds
        // to the first, then reads back the account id.
        val methods = TestKit.call("GET", "/api/v2/withdraw/check", token = token).getAsJsonObject("data").getAsJsonArray("methods")
        TestKit.call("POST", "/api/v2/withdraw/bindV2", token = token, json = """{"account":"bob","name":"李四","withdraw_method_id":${methods[0].asJsonObject["id"]}}""")
        val account = TestKit.call("GET", "/api/v2/withdraw/check", token = token).getAsJsonObject("data").getAsJsonObject("accounts")["id"]
        // Eleven withdrawals of 1 to 11, so 11 is the newest at the head of the first page and 1
        // is the oldest.
        for (amount in 1..11) TestKit.call("POST", "/api/v1/admin/app/withdraw", token = token, device = device,
            json = """{"amount":$amount,"withdraw_account_id":$account,"app_name":"test"}""")
        val h = start(WithdrawHistoryActivity::class.java)
        waitFor("first page, newest first") { hasText(h, "¥11.0") }
        // The lazy list is the Compose node that offers ScrollToIndex.
        val list = TestKit.nodes(h).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        // Index 9 is the tenth and last row of the first page, and reaching it asks for the next
        // page.
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(9)
        waitFor("the second page holds the oldest") {
            // The node is looked up again on every poll because the tree changes as rows arrive;
            // runCatching absorbs the failure while index 10 is still out of range.
            runCatching { // row 10 exists once the second page is in
                TestKit.nodes(h).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
                    .config[SemanticsActions.ScrollToIndex].action!!.invoke(10)
            }
            hasText(h, "¥1.0")
        }
    }
}
