/*
 * Opens the video player on a file Uri, checks that the ExoPlayer behind the PlayerView was given
 * that Uri, and checks that it starts playing. It then pauses and resumes the activity to follow
 * play-when-ready, and presses the Compose back icon, which must finish the screen. Both lookups
 * are depth-first searches: find() walks the view tree, and clickable() walks the unmerged
 * semantics tree.
 */
package com.norbelia.total.activity.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.ui.PlayerView
import com.norbelia.camera.TestServer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AGVideoPlayerActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    /**
     * Returns the first view of the given class in a depth-first walk, or null.
     */
    private fun <T : View> find(v: View, cls: Class<T>): T? = if (cls.isInstance(v)) cls.cast(v)
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), cls) } }

    @Test
    fun playsTheVideoAndPausesWithTheLifecycle() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A small file in the cache directory provides a file Uri; the test checks only the media
        // item's Uri and the play state.
        val video = Uri.fromFile(File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) })
        val controller = Robolectric.buildActivity(AGVideoPlayerActivity::class.java,
            Intent(app, AGVideoPlayerActivity::class.java).putExtra("uri", video.toString())).setup()
        // Drains posted work so the player has been created and attached before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val player = find(controller.get().window.decorView, PlayerView::class.java)!!.player!!
        assertEquals(video, player.currentMediaItem!!.playbackProperties!!.uri)
        assertTrue(player.playWhenReady)
        // Pausing the activity clears play-when-ready, and resuming sets it again.
        controller.pause()
        assertFalse(player.playWhenReady)
        controller.resume()
        assertTrue(player.playWhenReady)
        // the back icon, the one clickable node
        val root = find(controller.get().window.decorView, ViewRootForTest::class.java as Class<View>) as ViewRootForTest
        // Depth-first search of the semantics tree for the first node that has a click action.
        fun clickable(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else n.children.firstNotNullOfOrNull { clickable(it) }
        clickable(root.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!()
        assertTrue(controller.get().isFinishing)
    }
}
