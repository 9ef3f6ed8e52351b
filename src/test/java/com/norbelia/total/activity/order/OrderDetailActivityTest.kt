/*
 * Opens the order detail screen twice on one order, once before and once after shipping. The first
 * time, it changes the delivery address through the address picker and checks that the server
 * stored it. The second time, it copies the tracking number and confirms receipt. order() re-reads
 * the order from the server on every call, so each check sees stored state rather than the
 * screen's copy.
 */
package com.norbelia.total.activity.order

import com.norbelia.camera.TestKit
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.norbelia.camera.TestServer
import com.norbelia.total.activity.goods.Shop
import com.norbelia.total.activity.receipt.ReceiptListActivity
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.bean.Receipt
import com.norbelia.total.utils.DeviceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderDetailActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val device = DeviceUtils.getUniqueDeviceId(app)

    /**
     * Finds the order by id in this device's order list on the server and maps it with Gson to a
     * GoodsOrder.
     */
    private fun order(id: Long) = Gson().fromJson(
        Shop.orders(device).first { it.asJsonObject["id"].asLong == id }, GoodsOrder::class.java)

    /**
     * Opens the detail screen with the order as the serializable data extra.
     */
    private fun open(order: GoodsOrder) = Robolectric.buildActivity(OrderDetailActivity::class.java,
        Intent(app, OrderDetailActivity::class.java).putExtra("data", order)).setup().get()

    @Test
    fun changeTheAddressWhileUndeliveredThenConfirmReceiptOnceShipped() {
        val id = Shop.order(device)
        val waiting = open(order(id))
        // Before shipping, the change link opens the address list in pick mode for a result.
        waiting.binding.tvChange.performClick()
        val pick = shadowOf(waiting).nextStartedActivityForResult
        assertEquals(ReceiptListActivity::class.java.name, pick.intent.component!!.className)
        assertTrue(pick.intent.getBooleanExtra("showUse", false))
        val receipt = Receipt(1, "李四", "13900000000", "人民路2号", "北京市东城区", 1)
        // Returns a picked address as if the list had sent it back; the screen then saves it on
        // the order.
        shadowOf(waiting).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("data", receipt))
        TestKit.until { order(id).receipt_name == "李四" }
        assertEquals("人民路2号", order(id).receipt_address)

        TestServer.server.ship(id, "顺丰速运", "SF", "SF200$id")
        val shipped = open(order(id))
        // Once the order has shipped, the address can no longer be changed.
        assertEquals(View.GONE, shipped.binding.tvChange.visibility)
        shipped.binding.tvExpressNoCopy.performClick()
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button puts the tracking number on the clipboard as the first item.
        assertEquals("SF200$id", clip.primaryClip!!.getItemAt(0).text.toString())
        shipped.binding.tvReceiptGoods.performClick()
        // Confirming receipt hides the button, sets status 3 on the server and shows the
        // transaction time.
        TestKit.until { shipped.binding.tvReceiptGoods.visibility == View.GONE }
        assertEquals(3, order(id).status)
        assertEquals(View.VISIBLE, shipped.binding.tvTransactiontime.visibility)
    }
}
