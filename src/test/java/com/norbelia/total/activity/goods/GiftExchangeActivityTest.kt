/*
 * Checks that the gift exchange list shows the server's three goods exactly once, shows the first
 * item's price and loads its picture, and opens the detail screen for a tapped item with that item
 * passed in the data extra.
 */
package com.norbelia.total.activity.goods

import com.norbelia.camera.TestKit
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.norbelia.total.bean.Goods
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GiftExchangeActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Read only so that the shared server object initializes before the test.
            TestServer.server
        }
    }

    @Test
    fun listsTheServersGoodsOnceAndOpensTheTappedOne() {
        val activity = Robolectric.buildActivity(GiftExchangeActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.mAIDRv)
        TestKit.until { rv.childCount == 3 }
        Thread.sleep(300)
        TestKit.until { false }
        // The list must still hold three items after the extra waiting, since a second load of
        // page 1 would raise the count above three.
        assertEquals("page 1 loaded once", 3, activity.mDataList.size)
        assertEquals("3000", rv.getChildAt(0).findViewById<TextView>(R.id.tvIGEPrice).text.toString())
        // The picture is loaded separately from the text, so the test waits until the image view
        // has a drawable.
        TestKit.waitFor("picture loaded") { rv.getChildAt(0).findViewById<ImageView>(R.id.ivIGE).drawable != null }

        rv.getChildAt(1).findViewById<android.view.View>(R.id.parentView).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GoodsDetailActivity::class.java.name, next.component!!.className)
        // The tapped row is index 1, so the Goods passed to the detail screen must be the second
        // item.
        assertEquals("手机支架", (next.getSerializableExtra("data") as Goods).name)
    }
}
