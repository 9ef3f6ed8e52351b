/*
 * Checks the consent flow at first launch: MainActivity from the launcher intent shows an
 * agreement dialog whose message holds two clickable links, the first opening a page with the
 * manifest's user agreement text. After the positive button, a second activity built from the same
 * intent must not show the dialog again, so consent outlives the instance that recorded it.
 */
package com.norbelia.camera

import androidx.appcompat.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.common.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Touching the lazy server starts the backend once and points the app at it before any
            // activity exists.
            TestServer.server
        }
    }

    private fun texts(v: View) = TestKit.views(v).mapNotNull { (it as? TextView)?.text?.toString() }

    @Test
    fun launcherShowsTheAgreementDialogWithTheManifestTexts() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The cast fails unless the message is styled text, which is where the link spans live.
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text as Spanned
        val links = message.getSpans(0, message.length, ClickableSpan::class.java)
        assertEquals(2, links.size)

        // Calls the first span's click directly; the page it opens must show the
        // user_agreement_des meta-data text.
        links[0].onClick(dialog.findViewById(android.R.id.message)!!)
        val page = ShadowDialog.getLatestDialog()
        val agreement = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData.getString("user_agreement_des")!!
        assertTrue(texts(page.window!!.decorView).contains(agreement))
        page.dismiss()

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling lets the work posted by the positive button run before the activity is torn down.
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        // If the second start shows nothing, the latest dialog is still the first one, dismissed
        // by its button, so isShowing is false.
        assertFalse("agreed once, not asked again", ShadowDialog.getLatestDialog().isShowing)
    }
}
