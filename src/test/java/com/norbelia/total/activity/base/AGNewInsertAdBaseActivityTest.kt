/*
 * Checks that a screen built on the interstitial base asks for an ad and stays open when the
 * server has none to give. The network params are loaded first. A Timber tree that records every
 * log line as tag and message is then planted for the test, and the test waits for the no-fill
 * line that the ad service logs.
 */
package com.norbelia.total.activity.base

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestKit
import com.norbelia.camera.TestServer
import com.norbelia.camera.common.MyApplication
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.utils.AnGuoParams
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** A host app's screen on the interstitial base, and nothing more. */
class ExampleInsertAdActivity : AGNewInsertAdBaseActivity()

@RunWith(RobolectricTestRunner::class)
class AGNewInsertAdBaseActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Read only so that the shared server object initializes before the test.
            TestServer.server
        }
    }

    @Test
    fun theScreenAsksForAnInterstitialAndStaysWhenNoneComes() {
        JustOneNet.initNetWorkParams(ApplicationProvider.getApplicationContext<MyApplication>())
        TestKit.waitFor("params") { AnGuoParams.getNetWorkParams() != null }
        val logs = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            // Each entry is the tag and message joined by one space, which is the exact form the
            // waitFor condition compares against.
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logs += "$tag $message" }
        }
        Timber.plant(tree)
        try {
            val activity = Robolectric.buildActivity(ExampleInsertAdActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            TestKit.waitFor("no-fill reported", { logs }) { logs.contains("AdServiceImpl insert ad error 20001 no ad fill") }
            // No ad is not an error path that closes the screen.
            assertFalse(activity.isFinishing)
        } finally {
            // The tree is uprooted in finally, so it stops recording and does not stay planted for
            // later tests even when the wait fails.
            Timber.uproot(tree)
        }
    }
}
