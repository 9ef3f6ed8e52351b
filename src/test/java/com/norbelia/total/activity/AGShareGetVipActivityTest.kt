/*
 * Tests the like-for-VIP path. Tapping its entry on the VIP page must start the share screen,
 * which is then built from that same intent. On the share screen, the praise button opens this
 * app's market page, and the send button opens the feedback form with an image required.
 */
package com.norbelia.total.activity

import com.norbelia.camera.TestKit.until
import com.norbelia.camera.TestKit.texts
import com.norbelia.camera.TestKit.click
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.camera.common.MyApplication
import com.norbelia.total.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AGShareGetVipActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun opensFromTheVipPageAndSendsToTheStoreAndTheScreenshotForm() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val vip = Robolectric.buildActivity(VipOpenActivity::class.java, Intent(app, VipOpenActivity::class.java)).setup().get()
        vip.findViewById<TextView>(R.id.tvLikeGetVip).performClick()
        val like = shadowOf(vip).nextStartedActivity
        assertEquals(AGShareGetVipActivity::class.java.name, like.component!!.className)

        // Building from the captured intent keeps any extras the VIP page put on it.
        val a = Robolectric.buildActivity(AGShareGetVipActivity::class.java, like).setup().get()
        // until returns whether the condition was met, and asserting it makes a timeout fail here
        // rather than at a later click.
        assertTrue(until { texts(a).contains(app.getString(R.string.like_get_vip_send)) })
        click(a, app.getString(R.string.like_get_vip_go_praise))
        // The market page is the details page for this app's own package name.
        assertEquals("market://details?id=" + app.packageName, shadowOf(a).nextStartedActivity.dataString)
        click(a, app.getString(R.string.like_get_vip_send))
        val form = shadowOf(a).nextStartedActivity
        assertEquals(AGFeedBackActivity::class.java.name, form.component!!.className)
        // The default of false means a missing extra also fails the check.
        assertTrue(form.getBooleanExtra("isRequireImage", false))
    }
}
