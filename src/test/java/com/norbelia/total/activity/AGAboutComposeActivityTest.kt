/*
 * Drives the about screen under Robolectric, with an empty Compose rule that only finds and clicks
 * the nodes of the activity the test builds. Logged out, the login entry must start the login
 * screen. Logged in through TestKit after the screen is already up, the page must show the masked
 * phone and the nickname. The account-and-safety entry must start its screen, and signing out must
 * clear both the stored token and the view model's user. The until helper pumps Compose and the
 * main looper together because the page's data arrives from the test server asynchronously.
 */
package com.norbelia.total.activity

import com.norbelia.camera.TestKit
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.norbelia.total.bean.TokenManager
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AGAboutComposeActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Reading TestServer.server here initializes it once, before any test of the class
            // runs.
            TestServer.server
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Runs up to 50 rounds of idling Compose and the main looper, then checking cond, with 100 ms
     * sleeps in between, so it gives up after about five seconds.
     */
    private fun until(what: String, cond: () -> Boolean) {
        repeat(50) {
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()
            // An exception from cond counts as false, so an assertion such as assertExists can
            // serve as the condition.
            if (runCatching(cond).getOrDefault(false)) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun start() = Robolectric.buildActivity(
        AGAboutComposeActivity::class.java, Intent(app, AGAboutComposeActivity::class.java)
    ).setup()

    @Test
    fun loggedOutOffersLoginThatOpensTheLoginScreen() {
        val activity = start().get()
        // assertExists throws until the node exists, and the trailing true turns a passing
        // assertion into a met condition.
        until("the page") { compose.onNodeWithText(app.getString(R.string.immediate_login)).assertExists(); true }
        compose.onNodeWithText(app.getString(R.string.immediate_login)).performClick()
        assertEquals(AGLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedInShowsTheUserAndLogoutSignsOut() {
        val activity = start().get()
        // The login happens after the page is shown, so the page has to pick up the user while it
        // is already open.
        val user = TestKit.login(app, "13900005678")
        // The phone is shown with its area code and the middle digits masked: 13900005678 appears
        // as 86 139****5678.
        until("the user") { compose.onNodeWithText("86 139****5678").assertExists(); true }
        compose.onNodeWithText(" ${user.nickname}").assertExists()
        // The entries sit in a scrollable list, and scrolling to the entry first makes sure it is
        // composed before it is looked up and clicked.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(app.getString(R.string.account_and_safe)))
        compose.onNodeWithText(app.getString(R.string.account_and_safe)).performClick()
        assertEquals(AGAccountAndSafeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(app.getString(R.string.sign_out)))
        compose.onNodeWithText(app.getString(R.string.sign_out)).performClick()
        // The sign-out confirmation is a View-based dialog, so its tvAffirm button is reached
        // through ShadowDialog rather than through the Compose rule.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvAffirm).performClick()
        // the looper only: Compose does not go idle here
        TestKit.waitFor("signed out") { TokenManager.token.isEmpty() && activity.mAGUserViewModel.userLiveData.value == null }
    }
}
