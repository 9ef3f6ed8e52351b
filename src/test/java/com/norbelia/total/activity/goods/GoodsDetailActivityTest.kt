/*
 * Checks paying for goods with points. The test first gives the device a shipping address and
 * opens the detail screen for the goods. It picks the second sub-item, which costs 3200 points.
 * With too few points, the screen offers the points screen. After points are added both on the
 * server and in the app's local cache, paying places the order and opens the order list. The
 * balance left is 5000 minus 3200, which is 1800.
 */
package com.norbelia.total.activity.goods

import com.norbelia.camera.TestKit
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.total.activity.order.AGOrderListActivity
import com.norbelia.total.bean.Goods
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.IntegralUtils
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GoodsDetailActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Read only so that the shared server object initializes before the test.
            TestServer.server
        }
    }

    @Test
    fun payWithPointsNeedsEnoughPointsThenOrdersAndLowersTheBalance() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val device = DeviceUtils.getUniqueDeviceId(app)
        // With an address on file the shipping-address block becomes visible, which the wait below
        // requires.
        Shop.addAddress(device, "张三")
        val goods = Goods(1, "保温杯", "goods/cup_white.png|goods/cup_black.png", 3.0f, 12)
        val intent = Intent(app, GoodsDetailActivity::class.java).putExtra("data", goods)
        val activity = Robolectric.buildActivity(GoodsDetailActivity::class.java, intent).setup().get()
        val b = activity.binding
        TestKit.until { b.rvItems.childCount == 2 && b.clShippingAddress.visibility == View.VISIBLE }
        // Selecting the sub-item at index 1 sets the price shown on the pay button, and the order
        // is later expected to carry sub-goods id 12.
        b.rvItems.getChildAt(1).findViewById<View>(R.id.itemtab).performClick()
        TestKit.until { false }
        assertEquals("3200", b.tvIntegral.text.toString())

        b.tvPayIntegral.performClick()
        // The confirm view of the not-enough-points dialog is tapped, and the next started screen
        // must be the points screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvAffirm).performClick()
        assertEquals(IntegralActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        TestKit.addPoints(app, 5000, "测试")
        // Points are added both on the server and in the locally saved total, so the screen's own
        // check and the server's order both see 5000.
        IntegralUtils.saveIntegral(5000)
        b.tvPayIntegral.performClick()
        TestKit.until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(AGOrderListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // 5000 added minus the 3200-point price leaves 1800.
        assertEquals(1800, Shop.points(device))
        val order = Shop.orders(device)[0].asJsonObject
        assertEquals(1, order.get("status").asInt)
        assertEquals(12L, order.get("sub_goods_id").asLong)
    }
}
