/*
 * Checks that AGPageUtils.enterDebugActivity starts nothing while AGBase.mDebug is false and
 * starts the debug screen once it is true. The started intent is then opened, and the debug screen
 * must list the package name, the server from the anguo.server system property, and the text vivo.
 */
package com.norbelia.total.activity

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.total.AGBase
import com.norbelia.camera.TestKit.idle
import com.norbelia.camera.TestKit.texts
import com.norbelia.total.utils.AGPageUtils
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AGDebugActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun opensOnlyInDebugAndShowsTheBuildAndServer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The global flag is saved and restored in finally, so later tests in the same process see
        // its original value even if an assertion fails.
        val debug = AGBase.mDebug
        try {
            AGBase.mDebug = false
            AGPageUtils.enterDebugActivity(from)
            // With debug off, the call must start nothing at all.
            assertNull(shadowOf(from).nextStartedActivity)
            AGBase.mDebug = true
            AGPageUtils.enterDebugActivity(from)
        } finally {
            AGBase.mDebug = debug
        }
        val intent = shadowOf(from).nextStartedActivity
        val screen = Robolectric.buildActivity(AGDebugActivity::class.java, intent).setup().get()
        idle()
        val shown = texts(screen)
        // On failure, the message is the full list of shown texts.
        assertTrue(shown.toString(), shown.containsAll(listOf(app.packageName, System.getProperty("anguo.server")!!, "vivo")))
    }
}
