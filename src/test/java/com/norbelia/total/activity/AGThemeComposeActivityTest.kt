/*
 * Tests the theme screen. A first-run warning must be confirmed, which stores theme_warn as false,
 * before the theme grid shows. The info icon has no text, so it is reached through Compose
 * semantics, and its dialog is then dismissed. Picking coral must update both themeTypeState and
 * MMKV. After the network params load, picking sky blue must show the VIP popup and leave coral in
 * place.
 */
package com.norbelia.total.activity

import com.norbelia.camera.TestKit
import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.norbelia.camera.TestKit.text
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.norbelia.camera.TestKit.click
import com.norbelia.camera.TestKit.textView
import com.norbelia.camera.TestKit.texts
import com.norbelia.camera.TestKit.waitFor
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.popup.OpenVipTipsPopupWindows
import com.norbelia.total.ui.AGTheme
import com.norbelia.total.ui.themeTypeState
import com.norbelia.total.utils.AnGuoParams
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AGThemeComposeActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun warningThenGridAFreePickAppliesAPaidOneGoesThroughTheUnlockPopup() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(AGThemeComposeActivity::class.java,
            Intent(app, AGThemeComposeActivity::class.java)).setup().get()
        // The warning's description and its OK button must come before the grid.
        textView(app.getString(R.string.theme_settings_desc))
        textView(app.getString(R.string.ui_ok)).performClick()
        // The default of true means only a stored false passes, so OK must have recorded the
        // warning as seen.
        assertFalse(MMKV.defaultMMKV().getBoolean("theme_warn", true))
        assertTrue(texts(activity).contains(app.getString(R.string.theme_sky_blue_theme)))
        // the clickables without text: back and the info icon
        fun SemanticsNode.textless(): Boolean = text(this).isEmpty() && children.all { it.textless() }
        // last takes the final textless clickable in node order, which the comment above expects
        // to be the info icon after back.
        TestKit.nodes(activity).last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.textless() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The action is invoked directly through semantics, and idling lets its dialog show before
        // ShadowDialog is read.
        TestKit.idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        textView(app.getString(R.string.ui_ok)).performClick()

        click(activity, app.getString(R.string.theme_coral_theme))
        assertEquals(AGTheme.CORAL_THEME, themeTypeState.value)
        // A default of -1 matches no ordinal, so the check fails if nothing was stored.
        assertEquals(AGTheme.CORAL_THEME.ordinal, MMKV.defaultMMKV().decodeInt("CHANGE_THEME_ORDINAL", -1))

        // Params are loaded and awaited explicitly, because the sky-blue pick is checked with them
        // present.
        JustOneNet.initNetWorkParams(app)
        waitFor("params loaded") { AnGuoParams.getNetWorkParams() != null }
        click(activity, app.getString(R.string.theme_sky_blue_theme))
        // The popup is found as a view in the window. The unchanged coral state shows the pick was
        // not applied.
        assertTrue(TestKit.views(activity.window.decorView).any { it is OpenVipTipsPopupWindows })
        assertEquals(AGTheme.CORAL_THEME, themeTypeState.value)
    }
}
