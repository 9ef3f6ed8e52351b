/*
 * Checks that the youth-mode screen stores the setting in the default MMKV store: switching on
 * takes a single tap, while switching off needs confirmation in a dialog. The empty compose rule
 * launches nothing itself; Robolectric builds the activity and the rule finds that activity's
 * compose nodes by their text.
 */
package com.norbelia.total.activity

import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class YouthModActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Read only so that the shared server object initializes before this class's test.
            TestServer.server
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun youthModeIsSavedOnAndOffAfterConfirming() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Robolectric.buildActivity(YouthModActivity::class.java, Intent(app, YouthModActivity::class.java)).setup()
        compose.onNodeWithText(app.getString(R.string.youth_mode_open)).performClick()
        compose.onNodeWithText(app.getString(R.string.youth_mode_is_on)).assertExists()
        // decodeBool falls back to false when the key is absent, so this assertion passes only if
        // true was actually written.
        assertTrue(MMKV.defaultMMKV().decodeBool("youth_mode", false))

        compose.onNodeWithText(app.getString(R.string.youth_mode_close)).performClick()
        // Closing is not immediate: the tap opens a dialog, and the mode turns off only after its
        // confirm view is tapped.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvAffirm).performClick()
        compose.onNodeWithText(app.getString(R.string.youth_mode_is_off)).assertExists()
        // The same false default means this passes whether the key was set to false or removed.
        assertFalse(MMKV.defaultMMKV().decodeBool("youth_mode", false))
    }
}
