/*
 * Opens the contact screen and waits for the contacts that the test server returns to replace the
 * layout's texts. Each action is then exercised in turn. The QQ copy puts the number on the
 * clipboard and shows the copy toast. The email button starts a chooser that wraps a mailto
 * intent. The WeChat button opens a web page. The feedback menu item starts the feedback screen
 * and finishes this one.
 */
package com.norbelia.total.activity

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.norbelia.camera.TestKit.idle
import com.norbelia.camera.TestKit.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AGContactActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun serverContactsCopyEmailWechatAndFeedback() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(AGContactActivity::class.java,
            Intent(app, AGContactActivity::class.java)).setup().get()
        val email = activity.findViewById<TextView>(R.id.tvEmilaContext)
        // The contacts load asynchronously from the test server, so the email field is polled
        // until the server's address replaces its initial text.
        waitFor("the server's contacts") { email.text.toString() == "support@mail.example" }
        assertEquals("10000001", activity.findViewById<TextView>(R.id.tvQQContext).text.toString())

        activity.findViewById<TextView>(R.id.copyQQBtn).performClick()
        idle()
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button writes the QQ number as the clipboard's first item and confirms it with
        // the copy_success toast.
        assertEquals("10000001", clip.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast())

        activity.findViewById<TextView>(R.id.sendEmailBtn).performClick()
        // The email button starts a chooser: the real mail intent travels inside it as
        // EXTRA_INTENT, and its data is a mailto URI with the server's address.
        val chooser = shadowOf(activity).nextStartedActivity
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:support@mail.example", mail.data.toString())

        activity.findViewById<android.view.View>(R.id.copyWechatBtn).performClick()
        // The WeChat entry does not copy anything: it starts a view of a web page on the
        // enterprise WeChat host.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith("https://work.weixin.qq.com/"))

        shadowOf(activity).clickMenuItem(R.id.menuFtmFeedBack)
        assertEquals(AGFeedBackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Choosing feedback both starts AGFeedBackActivity and finishes the contact screen.
        assertTrue(activity.isFinishing)
    }
}
