/*
 * Checks buying VIP time with points. A logged-in user with 10000 points sees the balance and four
 * cards priced 9900, 25000, 68000 and 128000 points. The 128000 card is more than the balance, so
 * after the dialog is confirmed the points screen opens. The 9900 card succeeds, leaving 100
 * points, and the server's VIP expiry then lies more than 29 days ahead.
 */
package com.norbelia.total.activity.integral

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestKit
import com.norbelia.camera.TestKit.click
import com.norbelia.camera.TestKit.texts
import com.norbelia.camera.TestKit.waitFor
import com.norbelia.camera.TestServer
import com.norbelia.camera.common.MyApplication
import com.norbelia.total.R
import com.norbelia.total.bean.TokenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ExchangeVipActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Read only so that the shared server object initializes before the test.
            TestServer.server
        }
    }

    @Test
    fun pointsBuyVipAtTheMonthPriceTimesAThousand() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        TestKit.login(app, "13900001313")
        TestKit.addPoints(app, 10000, "test")
        val a = Robolectric.buildActivity(ExchangeVipActivity::class.java, Intent(app, ExchangeVipActivity::class.java)).setup().get()
        // Each card label is matched by its ending: two spaces, an opening parenthesis, the price,
        // the points word and a closing parenthesis.
        val cards = listOf("9900", "25000", "68000", "128000").map { "  (" + it + app.getString(R.string.integral) + ")" }
        waitFor("balance and the four cards", { texts(a) }) { texts(a).any { "10000" in it } && cards.all { c -> texts(a).any { it.endsWith(c) } } }

        click(a, cards[3])
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvAffirm).performClick()
        assertEquals(IntegralActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        // The 9900 card fits within the balance, so confirming it makes the purchase instead of
        // opening the points screen.
        click(a, cards[0])
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvAffirm).performClick()
        // 10000 minus 9900 leaves 100, formatted with the integral_current string.
        waitFor("points lowered", { texts(a) }) { texts(a).contains(app.getString(R.string.integral_current, 100)) }
        assertTrue(texts(a).contains(app.getString(R.string.vip_exchange_tips)))
        val info = TestKit.call("GET", "/api/v2/userInfo", token = TokenManager.token).getAsJsonObject("data")
        // Expiry is in seconds, and 29 × 86400 seconds is 29 days, so the purchase must add at
        // least about a month.
        assertTrue(info["vip_expiry_time"].asLong > System.currentTimeMillis() / 1000 + 29 * 86400)
    }
}
