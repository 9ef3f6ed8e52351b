/*
 * Drives the language screen's search and pick across three instances of the screen. A lifecycle
 * callback counts every activity creation, so recreation after a pick can be seen. A free pick is
 * saved as the ag_language AGUILang and recreates the screen. Traditional Chinese must apply with
 * its country kept. Once the server's network params are loaded, a pick shows the unlock popup
 * instead and leaves the saved language as it was.
 */
package com.norbelia.total.activity

import com.norbelia.camera.TestKit
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.camera.TestKit.click
import com.norbelia.camera.TestKit.texts
import com.norbelia.camera.TestKit.type
import com.norbelia.camera.TestKit.waitFor
import com.norbelia.total.bean.AGUILang
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.popup.OpenVipTipsPopupWindows
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.MMKVUtils
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AGLanguageComposeActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    /**
     * Returns the ISO code of the saved language, or null when nothing is saved.
     */
    private fun saved() = MMKVUtils.get("ag_language", AGUILang::class.java)?.langIsoCode

    @Test
    fun aFreePickIsSavedAndRecreatesTheScreensAPaidOneGoesThroughTheUnlockPopup() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        var created = 0
        // Counts onActivityCreated for every activity in the app, so recreation shows up as a
        // second creation.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) { created++ }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        val activity = Robolectric.buildActivity(AGLanguageComposeActivity::class.java,
            Intent(app, AGLanguageComposeActivity::class.java)).setup().get()
        // Types into the first input of the screen, its search field.
        type(activity, 0, "Deutsch")
        waitFor("the search narrows the list") { texts(activity).contains("Deutsch") && !texts(activity).contains("English") }

        // no ad or pay configuration yet: free
        click(activity, "Deutsch")
        assertEquals("de", saved())
        // The first build counts as one creation; recreation in the new language makes at least
        // two.
        assertTrue("the screen recreates in the new language", created >= 2)
        // a locale's country is kept: Traditional Chinese applies as zh_TW, not as bare Chinese
        val zh = Robolectric.buildActivity(AGLanguageComposeActivity::class.java,
            Intent(app, AGLanguageComposeActivity::class.java)).setup().get()
        type(zh, 0, "繁體")
        waitFor("the search narrows the list") { texts(zh).contains("中文(繁體)") && !texts(zh).contains("English") }
        click(zh, "中文(繁體)")
        // Locale.TRADITIONAL_CHINESE is zh_TW, so the applied locale keeps the TW country instead
        // of plain zh.
        assertEquals(Locale.TRADITIONAL_CHINESE, app.resources.configuration.locales[0])

        // with the server's configuration ads are usable: the pick waits for the unlock popup
        JustOneNet.initNetWorkParams(app)
        waitFor("params loaded") { AnGuoParams.getNetWorkParams() != null }
        val next = Robolectric.buildActivity(AGLanguageComposeActivity::class.java,
            Intent(app, AGLanguageComposeActivity::class.java)).setup().get()
        type(next, 0, "Dansk")
        waitFor("the search narrows the list") { texts(next).contains("Dansk") }
        click(next, "Dansk")
        // The paid pick shows the OpenVipTipsPopupWindows view in the screen's window.
        assertTrue(TestKit.views(next.window.decorView).any { it is OpenVipTipsPopupWindows })
        // The saved language is still zh-tw from the previous pick: a paid pick is not saved
        // before it is unlocked.
        assertEquals("zh-tw", saved())
    }
}
