/*
 * Seeds two addresses on the server and opens the address list in pick mode. It deletes one
 * address through the confirm dialog, then uses the other and checks that it comes back as the
 * result. ids() reads the adapter's current data on each call, and row lookup relies on every item
 * having a laid-out child at the same index.
 */
package com.norbelia.total.activity.receipt

import com.norbelia.camera.TestKit
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.norbelia.total.activity.goods.Shop
import com.norbelia.total.bean.Receipt
import com.norbelia.total.utils.DeviceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReceiptListActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    /**
     * Depth-first search of a view tree for the first TextView whose text equals the given text,
     * or null if there is none.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
        else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) } else null

    @Test
    fun deleteAfterTheConfirmThenUseModeReturnsTheTappedAddress() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val device = DeviceUtils.getUniqueDeviceId(app)
        val gone = Shop.addAddress(device, "赵六").getAsJsonObject("data")["id"].asLong
        val kept = Shop.addAddress(device, "孙七").getAsJsonObject("data")["id"].asLong
        // showUse opens the list in pick mode, where a row can be used to return its address.
        val intent = Intent(app, ReceiptListActivity::class.java).putExtra("showUse", true)
        val activity = Robolectric.buildActivity(ReceiptListActivity::class.java, intent).setup().get()
        val rv = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mAIDRv)
        // Ids in adapter order; orEmpty covers a list that has not loaded yet.
        val ids = { (rv.adapter as com.norbelia.total.adapter.rv.ReceiptAdapter).mDataList.orEmpty().map { it.id } }
        // Waits for both addresses and for a laid-out row per item, so a list index is also a
        // child index.
        TestKit.until { ids().containsAll(listOf(gone, kept)) && rv.childCount == ids().size }
        // Fails if any id appears more than once.
        assertEquals("page 1 loaded once", ids().distinct(), ids())

        // Deleting asks for confirmation first; the row stays until OK is pressed.
        rv.getChildAt(ids().indexOf(gone)).findViewById<View>(R.id.ivDelete).performClick()
        TestKit.until { false }
        // Finds the OK button in the activity's window by the platform's own ok string.
        find(activity.window.decorView, app.getString(android.R.string.ok))!!.performClick()
        TestKit.until { gone !in ids() }
        assertFalse(gone in ids())

        // In pick mode, using a row sets RESULT_OK with that row's Receipt as data.
        rv.getChildAt(ids().indexOf(kept)).findViewById<View>(R.id.tvUse).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(kept, (shadowOf(activity).resultIntent.getSerializableExtra("data") as Receipt).id)
    }
}
