/*
 * Checks account deletion end to end. A fresh number is logged in and the account-and-safety
 * screen is opened. Deletion is confirmed by typing the delete_account text into the dialog and
 * pressing OK. The screen must then finish with the token emptied. Afterwards the deleted
 * account's old token is put back, and opening the personal-information screen must show the
 * account-deleted toast, so the server has to reject that token.
 */
package com.norbelia.total.activity

import com.norbelia.camera.TestKit.waitFor
import com.norbelia.camera.TestKit.views
import com.norbelia.camera.TestKit
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.norbelia.total.bean.TokenManager
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AGAccountAndSafeActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun deletingTheAccountSignsOutAndTheOldTokenGets70003() {
        TestKit.login(app, "13700009999")
        // The token is saved before deletion, because signing out empties TokenManager.token.
        val oldToken = TokenManager.token
        val activity = Robolectric.buildActivity(
            AGAccountAndSafeActivity::class.java, Intent(app, AGAccountAndSafeActivity::class.java)
        ).setup().get()
        compose.onNodeWithText(app.getString(R.string.delete_account)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's views are collected from the activity's decor view. It must hold exactly
        // one EditText, or single throws.
        val dialog = views(activity.window.decorView)
        // The confirmation is typing the delete_account string itself into the field before
        // pressing OK.
        dialog.filterIsInstance<EditText>().single().setText(app.getString(R.string.delete_account))
        dialog.filterIsInstance<TextView>().first { it.text == app.getString(R.string.ok) }.performClick()
        waitFor("signed out") { activity.isFinishing }
        assertTrue(TokenManager.token.isEmpty())

        // With the deleted account's token restored, the personal-information screen's request
        // carries that token and the server's refusal surfaces as the account_delete toast.
        TokenManager.token = oldToken
        Robolectric.buildActivity(
            AGPersonalInformationActivity::class.java, Intent(app, AGPersonalInformationActivity::class.java)
        ).setup()
        waitFor("the deleted-account toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.account_delete) }
    }
}
