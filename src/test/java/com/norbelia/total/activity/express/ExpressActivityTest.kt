/*
 * Checks that the express screen shows the courier and tracking number of a shipped order and
 * lists the server's trace events with the newest first. The test places an order through Shop,
 * has the test server ship it, and adds one trace event. It then reads the order back, converts it
 * to GoodsOrder with Gson and passes it in the data extra. collect joins the visible text of each
 * list row so that the row contents can be matched.
 */
package com.norbelia.total.activity.express

import com.norbelia.camera.TestKit
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.norbelia.total.activity.goods.Shop
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.utils.DeviceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpressActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Read only so that the shared server object initializes before the test.
            TestServer.server
        }
    }

    @Test
    fun showsCourierNumberAndTheServersTraceNewestFirst() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val device = DeviceUtils.getUniqueDeviceId(app)
        val id = Shop.order(device)
        TestServer.server.ship(id, "中通快递", "ZTO", "ZT300$id")
        Shop.call("POST", "/test/trace", "id" to id, "context" to "已到达深圳转运中心")
        // The order is picked out of the device's orders by id and converted with Gson, so the
        // screen receives it in the same form as the server returns it.
        val order = Gson().fromJson(Shop.orders(device).first { it.asJsonObject["id"].asLong == id }, GoodsOrder::class.java)
        val activity = Robolectric.buildActivity(ExpressActivity::class.java,
            Intent(app, ExpressActivity::class.java).putExtra("data", order)).setup().get()
        val rv = activity.binding.rvExpress
        // Two rows are expected: the event added above and one more that the server already holds
        // for the shipment.
        TestKit.until { rv.childCount == 2 }
        assertEquals("中通快递: ZT300$id", activity.binding.tvExpressInfo.text.toString())
        val texts = (0 until 2).map { i -> collect(rv.getChildAt(i)) }
        // The added event is at index 0 even though it was added last, which is the newest-first
        // order.
        assertTrue(texts[0], texts[0].contains("已到达深圳转运中心"))
        assertTrue(texts[1], texts[1].contains("快件已揽收"))
    }

    /**
     * Walks the view tree depth first and joins the text of every TextView with spaces; any other
     * leaf view adds an empty string.
     */
    private fun collect(v: android.view.View): String = if (v is android.view.ViewGroup)
        (0 until v.childCount).joinToString(" ") { collect(v.getChildAt(it)) } else (v as? TextView)?.text?.toString().orEmpty()
}
