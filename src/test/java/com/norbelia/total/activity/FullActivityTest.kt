/*
 * Smoke test checking that the full-screen activity gets through setup and ends with its window
 * shown.
 */
package com.norbelia.total.activity

import com.norbelia.camera.TestServer
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FullActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun theFullScreenPageOpens() {
        val activity = Robolectric.buildActivity(FullActivity::class.java).setup().get()
        // isShown is only true if the decor view and all its parents are visible and attached.
        assertTrue(activity.window.decorView.isShown)
    }
}
