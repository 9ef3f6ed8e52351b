/*
 * Drives MainActivity from its launcher intent, one test per job: the options menu, the camera
 * button and its permission request, photo edit and long picture through the album fed by a fake
 * media store, the watermark bottom sheet, and the double-back exit. Every test needs the
 * in-process backend that the class hook starts. Each click is followed by idling the main looper,
 * so posted work, dialogs and toasts exist before the assertions. Jobs that save a picture are
 * checked through the toast text, which carries the saved file's path.
 */
package com.norbelia.camera

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cocosw.bottomsheet.BottomSheet
import com.huantansheng.easyphotos.ui.EasyPhotosActivity
import com.huantansheng.easyphotos.ui.PuzzleActivity
import com.norbelia.camera.common.Constant
import com.norbelia.camera.common.MyApplication
import com.zero.magicshow.activity.CameraActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Each job of MainActivity, started as the launcher starts it and driven through its buttons and menu. */
@RunWith(RobolectricTestRunner::class)
class MainActivityJobsTest {
    /**
     * Reading the lazy TestServer.server starts the backend once and sets the system property that
     * points the app at it, before any activity is built.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    /**
     * The application Robolectric created for this test; its package manager supplies the launch
     * intent and the manifest meta-data.
     */
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()

    /**
     * Runs MainActivity through create, start and resume, so any dialog it shows at startup
     * already exists when the test goes on.
     */
    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().get()

    /**
     * Runs every task already queued on the paused main looper; without it, work posted by click
     * handlers would not have run yet.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The main screen's buttons: camera, photo edit, long picture, watermark. */
    private fun button(activity: MainActivity, i: Int) =
        (activity.findViewById<ViewGroup>(R.id.user_main_view).getChildAt(i) as Button).apply { performClick(); idle() }

    /**
     * Text of every TextView under v, v included, depth first; other views are skipped, so the
     * list may be empty.
     */
    private fun texts(v: View) = TestKit.views(v).mapNotNull { (it as? TextView)?.text?.toString() }

    /**
     * The !! makes a missing meta-data key fail at once rather than compare a text against null.
     */
    private fun meta(key: String) =
        app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData.getString(key)!!

    @Test
    fun optionsMenu() {
        val activity = start()
        // A throwaway PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill.
        val menu = PopupMenu(activity, null).menu
        activity.onCreateOptionsMenu(menu)
        // Pins the menu to exactly five items; adding or removing one must change this count.
        assertEquals(5, menu.size())
        // Asserts that the activity handled the item, then idles so the dialog or started activity
        // it produced can be read.
        fun select(id: Int) = assertTrue(activity.onOptionsItemSelected(menu.findItem(id))).also { idle() }

        select(R.id.action_version)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { "1.0.5" in it })
        select(R.id.action_feed)
        // nextStartedActivity takes the intent off the queue, so each later read sees the next one
        // started.
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains(activity.getString(R.string.app_name)))
        select(R.id.action_guiqiu_praise)
        assertEquals("market://details?id=com.norbelia.camera", shadowOf(activity).nextStartedActivity.dataString)
        select(R.id.user_agreement)
        // The latest dialog after each select must show the manifest meta-data text verbatim.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(meta("user_agreement_des")))
        select(R.id.privacy_policy)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(meta("privacy_policy_des")))
    }

    @Test
    fun cameraAsksForThePermissionThenToastsThePicture() {
        val activity = start()
        button(activity, 0)
        // With the permission not yet held, the first press only requests it, with request code
        // 1001.
        assertEquals(1001, shadowOf(activity).lastRequestedPermission.requestCode)
        // Granting in the shadow app too keeps later permission checks in step with the result
        // passed to the callback.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(1001, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(CameraActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        button(activity, 0)
        val path = ShadowToast.getTextOfLatestToast()
        // After the grant, the toast must name an existing file under Constant.LONG_PIC_PATH.
        assertTrue(path.startsWith(Constant.LONG_PIC_PATH) && File(path).isFile)
    }

    /** A MediaStore with the pictures of [rows] (their paths), as the album reads it. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Only a three-column projection gets rows, one per path in order: id from 1, file name,
         * path; e.g. a single row cache/pic0.png gives (1, "pic0.png", "cache/pic0.png"). The
         * values go in that order whatever the column names are; other projections get an empty
         * cursor.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(p).apply { if (p?.size == 3) rows.forEachIndexed { i, path -> addRow(arrayOf<Any>(i + 1L, File(path).name, path)) } }
        override fun getType(uri: Uri): String? = null
        /**
         * Write operations change nothing: insert returns null, delete and update report zero
         * rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        /**
         * Held in the companion so the registered instance sees what pickInAlbum writes; it
         * outlives a test, hence the clear.
         */
        companion object { val rows = mutableListOf<String>() }
    }

    /** Puts [n] pictures in the media store, then picks all of them in the album that [activity] started. */
    private fun pickInAlbum(activity: MainActivity, n: Int) {
        FakeMediaStore.rows.clear()
        repeat(n) {
            val f = File(app.cacheDir, "pic$it.png")
            // Real PNG files of 40 by 30 + 10·i pixels, so pic0 is 40×30 and pic2 40×50 and the
            // pictures differ in size.
            ImageIO.write(BufferedImage(40, 30 + it * 10, BufferedImage.TYPE_INT_RGB), "png", f)
            FakeMediaStore.rows += f.path
        }
        // Registered under the MediaStore authority so the album's resolver queries reach the
        // fake.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, FakeMediaStore())
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val album = shadowOf(activity).nextStartedActivity
        assertEquals(EasyPhotosActivity::class.java.name, album.component!!.className)
        // The album is built from the intent MainActivity started; idling lets it load the
        // media-store rows.
        val albumActivity = Robolectric.buildActivity(EasyPhotosActivity::class.java, album).setup().get()
        idle()
        // Walks the album layout by position: the root's second child is the grid, and its first
        // child holds the done button as its second child; any layout change breaks these casts.
        val root = albumActivity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        val grid = root.getChildAt(1) as GridView
        assertEquals(n, grid.adapter.count)
        // Each item click selects that picture, so all n are picked before done is pressed.
        repeat(n) { grid.performItemClick(grid.getChildAt(it), it, it.toLong()) }
        ((root.getChildAt(0) as ViewGroup).getChildAt(1) as Button).performClick()
        idle()
    }

    @Test
    fun photoEditEditsThePickedPictureAndToastsIt() {
        val activity = start()
        button(activity, 1)
        pickInAlbum(activity, 1)
        val path = ShadowToast.getTextOfLatestToast()
        // Only the byte length is compared with the picked picture, not the contents.
        assertTrue(path.startsWith(Constant.LONG_PIC_PATH) && File(path).length() == File(FakeMediaStore.rows[0]).length())
    }

    @Test
    fun longPictureJoinsThePickedPhotosAndToastsThePuzzle() {
        val activity = start()
        button(activity, 2)
        pickInAlbum(activity, 3)
        // Three picks must start PuzzleActivity for a result, with request code 1002.
        val puzzle = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PuzzleActivity::class.java.name, puzzle.intent.component!!.className)
        assertEquals(1002, puzzle.requestCode)
        val puzzleActivity = Robolectric.buildActivity(PuzzleActivity::class.java, puzzle.intent).setup().get()
        val result = shadowOf(puzzleActivity)
        // Feeds the puzzle activity's own result code and intent back to MainActivity as if the
        // puzzle had finished.
        shadowOf(activity).receiveResult(puzzle.intent, result.resultCode, result.resultIntent)
        val path = ShadowToast.getTextOfLatestToast()
        // The saved file must sit directly in Constant.LONG_PIC_PATH with the examplecam_ prefix.
        assertTrue(File(path).name.startsWith("examplecam_") && File(path).parent == Constant.LONG_PIC_PATH)
        assertTrue(File(path).isFile)
    }

    @Test
    fun watermarkShowsTheBottomSheetWithTheWatermarkMenu() {
        val activity = start()
        button(activity, 3)
        // The cast fails unless the latest dialog is the BottomSheet.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheet
        assertTrue(sheet.isShowing)
        val shown = texts(sheet.window!!.decorView)
        assertTrue(shown.contains(activity.getString(R.string.add_watermark)))
        assertTrue(shown.contains(activity.getString(R.string.watermark_text)))
    }

    @Test
    fun backOnceToastsTwiceWithin2sExits() {
        val activity = start()
        fun back() = activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        back()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // Real time passes here, putting the next press past the 2 s window, so it counts as a
        // first press again.
        Thread.sleep(2300)
        // Reset so the assertion reads the new toast and not the one left from the first press.
        ShadowToast.reset()
        back()
        assertEquals("after 2 s the first press arms again", "再按一次退出程序", ShadowToast.getTextOfLatestToast())

        val exits = mutableListOf<Int>()
        @Suppress("DEPRECATION", "removal")
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission check passes, so only exit is intercepted.
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) { exits += status; throw SecurityException("exit") }
        })
        try {
            back()
        } catch (e: SecurityException) {
        } finally {
            // Removed in finally so later tests run without the manager whatever back() threw.
            @Suppress("DEPRECATION", "removal")
            System.setSecurityManager(null)
        }
        // Exactly one exit call, with status 0, and the activity is finishing.
        assertEquals(listOf(0), exits)
        assertTrue(activity.isFinishing)
    }
}
