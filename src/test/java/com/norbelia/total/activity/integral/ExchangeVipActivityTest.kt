package com.norbelia.total.activity.integral

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestLogin
import com.norbelia.camera.TestLogin.click
import com.norbelia.camera.TestLogin.texts
import com.norbelia.camera.TestLogin.until
import com.norbelia.camera.TestServer
import com.norbelia.camera.common.MyApplication
import com.norbelia.total.R
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.DeviceUtils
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
            TestServer.server
        }
    }

    @Test
    fun pointsBuyVipAtTheMonthPriceTimesAThousand() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        TestLogin.login()
        val device = DeviceUtils.getUniqueDeviceId(app)
        TestLogin.post("/api/v1/admin/app/integral/addIntegral", "device_unique_id" to device, "fraction" to 10000,
            "subject" to "test", "package_name" to app.packageName, "app_name" to "test")
        val a = Robolectric.buildActivity(ExchangeVipActivity::class.java, Intent(app, ExchangeVipActivity::class.java)).setup().get()
        val cards = listOf("9900", "25000", "68000", "128000").map { "  (" + it + app.getString(R.string.integral) + ")" }
        assertTrue(until { texts(a).any { "10000" in it } && cards.all { c -> texts(a).any { it.endsWith(c) } } })

        click(a, cards[3])
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvAffirm).performClick()
        assertEquals(IntegralActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        click(a, cards[0])
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvAffirm).performClick()
        assertTrue(until { texts(a).any { it.endsWith(app.getString(R.string.integral_current) + "100") } })
        assertTrue(texts(a).contains(app.getString(R.string.vip_exchange_tips)))
        val info = TestLogin.get("/api/v2/userInfo").getAsJsonObject("data")
        assertTrue(info["vip_expiry_time"].asLong > System.currentTimeMillis() / 1000 + 29 * 86400)
    }
}
