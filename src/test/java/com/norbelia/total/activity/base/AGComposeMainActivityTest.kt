/*
 * Tests the compose main screen after startup. The checks cover the rating prompt on the fifth
 * launch, the exit popup and its actions, the shared menu items, an update offer that appears only
 * for a newer server version, and the one-day trial. main first loads the network params from the
 * test server and waits for them, then builds the screen and idles the main looper so that posted
 * work has run. The trial test skips main on purpose, so the screen starts without those params.
 * The tests share the default MMKV store and the test server, so a value one test writes can be
 * seen by a later one.
 */
package com.norbelia.total.activity.base

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestKit
import com.norbelia.camera.TestKit.dialogs
import com.norbelia.camera.TestServer
import com.norbelia.camera.common.MyApplication
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.activity.AGLoginActivity
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.dialog.common.ConfirmOrCancelDialog
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AnGuoParams
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AGComposeMainActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Read only so that the shared server object initializes before the tests.
            TestServer.server
        }
    }

    /** The main screen once the server's params are in (as after the first start's splash). */
    private fun main(type: Class<out AGBaseActivity> = ExampleMainActivity::class.java): AGBaseActivity {
        JustOneNet.initNetWorkParams(ApplicationProvider.getApplicationContext<MyApplication>())
        TestKit.until { AnGuoParams.getNetWorkParams() != null }
        // Idling the main looper runs whatever the screen posted during setup, such as the dialogs
        // the tests inspect right afterwards.
        return Robolectric.buildActivity(type).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theFifthLaunchAsksForARatingThenLoadsTheParams() {
        // The count is set to 5 before launch; that launch raises it to 6 and shows the rating
        // prompt, as the later assertions check.
        MMKV.defaultMMKV().putInt("launchCount", 5)
        val activity = main()
        val dialog = ShadowDialog.getLatestDialog() as ConfirmOrCancelDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.five_star), dialog.findViewById<android.widget.TextView>(R.id.tvTipTitle).text.toString())
        assertEquals(6, MMKV.defaultMMKV().getInt("launchCount", 0))
        dialog.findViewById<View>(R.id.tvCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cancel click only posts the dismissal, so the looper is idled before the dialog is
        // checked again.
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun backOpensTheExitPopupWhoseExitFinishes() {
        val activity = main()
        activity.onBackPressedDispatcher.onBackPressed()
        val exit = activity.window.decorView.findViewById<View>(R.id.rl_action_ok)
        assertTrue(exit.isShown)
        activity.window.decorView.findViewById<View>(R.id.rl_da_about).performClick()
        assertNotNull(shadowOf(activity).nextStartedActivity)
        // Each Back press opens the popup again after the previous action, so the next button can
        // be found and tapped.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.window.decorView.findViewById<View>(R.id.rl_da_share).performClick() // the installed APK, through the FileProvider
        // nextStartedActivity removes each intent as it is read, so this reads the share intent
        // and not the earlier about screen.
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).nextStartedActivity.action)
        activity.onBackPressedDispatcher.onBackPressed()
        activity.window.decorView.findViewById<View>(R.id.rl_action_ok).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theMenuItemsOpenTheirScreens() {
        val activity = main()
        // The menu of a PopupMenu serves only as a real Menu instance to pass through AnGuo's
        // create and prepare calls; it is never shown.
        val menu = PopupMenu(activity, activity.window.decorView).menu
        AnGuo.onCreateOptionsMenu(activity, menu, showSearView = true, searViewHint = "搜索")
        AnGuo.onPrepareOptionMenu(menu)
        val ids = listOf(R.id.ag_menu_main_vip, R.id.ag_menu_main_integral, R.id.ag_menu_main_about, R.id.ag_menu_main_function)
        for (id in ids) {
            val item = menu.findItem(id)
            assertTrue(item.isVisible)
            AnGuo.onOptionsItemSelected(item, activity)
            // Because nextStartedActivity removes the intent as it reads it, each loop pass checks
            // only the start caused by that item.
            assertNotNull("item $id", shadowOf(activity).nextStartedActivity)
        }
        assertNotNull(menu.findItem(R.id.ag_menu_main_search).actionView)
    }

    @Test
    fun aMainScreenOnTheMenuBaseShowsTheMenu() {
        val activity = main(ExampleMenuMainActivity::class.java)
        activity.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        // single throws unless exactly one Toolbar is in the view tree, so the menu being checked
        // is that toolbar's menu.
        val bar = TestKit.views(activity.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().single()
        assertTrue(bar.menu.findItem(R.id.ag_menu_main_about).isVisible)
    }

    @Test
    fun onlyANewerVersionOnTheServerOffersTheDownloadThenInstallsIt() {
        val pkg = ApplicationProvider.getApplicationContext<MyApplication>().packageName
        // The server first publishes the same version as the installed app, so no offer is
        // expected.
        TestServer.server.publishVersion(pkg, "6") // the installed version
        try {
            val same = main()
            // The loop idles and sleeps ten times, about one second in all, giving a late update
            // dialog time to appear before the assertion that none did.
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
            assertTrue(dialogs(same).isEmpty())
            TestServer.server.publishVersion(pkg, "7")
            // The cached params are removed so that the next main fetches them again and sees
            // version 7.
            MMKV.defaultMMKV().removeValueForKey("ag_net_params")
            val activity = main()
            TestKit.waitFor("update offered") { dialogs(activity).isNotEmpty() }
            val offer = dialogs(activity).single()
            assertEquals(activity.getString(R.string.app_update_title), offer.title)
            assertTrue(offer.message.toString(), offer.message.endsWith(activity.getString(R.string.sure_update_app)))
            TestKit.installsOnOk(activity, offer, "apk/$pkg.apk")
        } finally {
            // Runs even if an assertion fails, so version 7 does not stay published on the shared
            // server after this test.
            TestServer.server.publishVersion(pkg, "1")
        }
    }

    /** On an ad-special platform (the vivo channel, before the server's params) the server's one-day trial, once per user. */
    @Test
    fun theOneDayTrialIsOfferedThenClaimedOncePerUser() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        // The screen is built directly, without main, so it starts before the server's params have
        // been loaded.
        val activity = Robolectric.buildActivity(ExampleMainActivity::class.java).setup().get()
        TestKit.waitFor("trial offered") { dialogs(activity).any { it.title == activity.getString(R.string.you_get_one_day_vip) } }
        dialogs(activity).single().dialogImpl.btnSelectPositive.performClick()
        // Claiming the trial first needs a login, which the screen requests through
        // startActivityForResult.
        val login = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AGLoginActivity::class.java.name, login.component!!.className)
        TestKit.login(app, "13800000018")
        // The login screen's result is supplied by hand, with the logged-in user's params in the
        // user_info extra.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, Intent().putExtra("user_info", AGV2UserUtils.getLoginParams()))
        TestKit.waitFor("trial granted") {
            // vip_expiry_time is compared with the current time divided by 1000, so it is treated
            // as seconds since the epoch.
            TestKit.call("GET", "/api/v2/userInfo", token = TokenManager.token).getAsJsonObject("data")
                .get("vip_expiry_time").asLong > System.currentTimeMillis() / 1000
        }
        val again = Robolectric.buildActivity(ExampleMainActivity::class.java).setup().get()
        // A second screen for the same user is shown the vip_finish dialog instead of another
        // offer.
        TestKit.waitFor("claimed already") { dialogs(again).any { it.title == again.getString(R.string.vip_finish) } }
    }
}
