/*
 * Checks the order list tabs against orders placed and changed on the test server. The first test
 * ships an order, opens the to-be-received tab, follows the logistics link, and confirms receipt.
 * It then checks the row's status and buttons and the status stored on the server. The second test
 * loads the first tab, then ships and confirms the order on the server behind the screen's back,
 * and expects a refresh to show the finished order with its logistics link. Rows are found by the
 * order's index in the fragment's data list, which only matches the child index while every row is
 * laid out.
 */
package com.norbelia.total.activity.order

import com.norbelia.camera.TestKit
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.norbelia.total.activity.express.ExpressActivity
import com.norbelia.total.activity.goods.Shop
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.fragment.OrderFragment
import com.norbelia.total.utils.DeviceUtils
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AGOrderListActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun toBeReceivedTabShowsTheShippedOrderAndConfirmingCompletesIt() {
        val device = DeviceUtils.getUniqueDeviceId(ApplicationProvider.getApplicationContext())
        // Places an order for this device; the shop helper returns its id.
        val id = Shop.order(device)
        TestServer.server.ship(id, "顺丰速运", "SF", "SF100$id")
        val activity = Robolectric.buildActivity(AGOrderListActivity::class.java).setup().get()
        // Selects the third tab, index 2, which holds shipped orders awaiting receipt.
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 2
        // A lambda, so the tab's fragment is looked up again on each call, since the pager may not
        // have built that page yet.
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<OrderFragment>()
            .first { it.requireArguments().getInt("index") == 2 } }
        TestKit.until { page().binding.mAIDRv.childCount > 0 }
        val fragment = page()
        val row = fragment.mDataList.indexOfFirst { it.id == id }
        val item = fragment.binding.mAIDRv.getChildAt(row)
        assertEquals("待收货", item.findViewById<TextView>(R.id.tvStatus).text.toString())

        item.findViewById<View>(R.id.tvViewLogistics).performClick()
        val express = shadowOf(activity).nextStartedActivity
        assertEquals(ExpressActivity::class.java.name, express.component!!.className)
        // The logistics screen receives the whole order as a serializable extra, carrying the
        // tracking number given at shipping.
        assertEquals("SF100$id", (express.getSerializableExtra("data") as GoodsOrder).tracking_number)

        item.findViewById<View>(R.id.tvReceiptGoods).performClick()
        // Status 3 is what confirming receipt sets, both in the fragment's list and on the server.
        TestKit.until { fragment.mDataList[row].status == 3 }
        assertEquals(3, Shop.orders(device).first { it.asJsonObject["id"].asLong == id }.asJsonObject["status"].asInt)
        // Once receipt is confirmed, that row hides its confirm button.
        assertEquals(View.GONE, fragment.binding.mAIDRv.getChildAt(row).findViewById<View>(R.id.tvReceiptGoods).visibility)
    }

    @Test
    fun anOrderCompletedElsewhereShowsItsLogisticsAfterARefresh() {
        val device = DeviceUtils.getUniqueDeviceId(ApplicationProvider.getApplicationContext())
        val id = Shop.order(device)
        val activity = Robolectric.buildActivity(AGOrderListActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<OrderFragment>()
            .first { it.requireArguments().getInt("index") == 0 }
        val item = { fragment.binding.mAIDRv.getChildAt(fragment.mDataList.indexOfFirst { it.id == id }) }
        TestKit.until { fragment.binding.mAIDRv.childCount > 0 }
        // Waits briefly and drains the looper, so a second load of page 1, if one happens, has
        // landed before the duplicate check.
        Thread.sleep(300)
        TestKit.idle()
        assertEquals("page 1 loaded once", fragment.mDataList.size, fragment.mDataList.distinctBy { it.id }.size)
        // An order that has not shipped shows no logistics link.
        assertEquals(View.GONE, item().findViewById<View>(R.id.tvViewLogistics).visibility)

        TestServer.server.ship(id, "顺丰速运", "SF", "SF200$id")
        // The order is shipped and confirmed on the server only, so the screen can only learn of
        // it through the refresh.
        Shop.call("POST", "/api/v1/admin/app/goods/order/confirmOrder", "id" to id, "device_unique_id" to device)
        fragment.binding.mAIDRefreshLayout.autoRefresh()
        // item() can be missing while the list reloads, hence the safe calls.
        TestKit.until { item()?.findViewById<TextView>(R.id.tvStatus)?.text?.toString() == "已完成" }
        assertEquals(View.VISIBLE, item().findViewById<View>(R.id.tvViewLogistics).visibility)
    }
}
