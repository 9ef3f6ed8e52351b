/*
 * Tests the personal-information screen from display to avatar upload. A logged-in user's phone
 * number and nickname must appear in the Compose content. Tapping the avatar entry must start the
 * gallery for a result, and the test returns one picked image as the gallery's result.
 * PictureProvider answers that image's content URI with a file path. The test then waits on the
 * view model's user until its avatar points at an uploaded picture.
 */
package com.norbelia.total.activity

import com.norbelia.camera.TestKit
import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.norbelia.total.image.compat.activity.args.GalleryCompatArgs
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.image.material.activity.MaterialGalleryActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The picture the gallery hands back, as the media store answers for it: its file path. */
class PictureProvider : ContentProvider() {
    override fun onCreate() = true
    /**
     * Ignores the URI, projection and selection. Every query gets a one-row cursor whose DATA
     * column holds the absolute path of target/avatar.jpg. The file is rewritten on each call with
     * 64 bytes valued 0 to 63, so it exists whenever the path is read.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(File("target/avatar.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }.absolutePath)) }
    override fun getType(uri: Uri) = "image/jpeg"
    /**
     * Writes change nothing: insert returns null, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class AGPersonalInformationActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    /**
     * An empty rule does not set content itself. It finds the Compose content of the activity that
     * Robolectric builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheUserAndChangesTheAvatarThroughTheGalleryAndTheUpload() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // login returns the user whose phone number and nickname the screen must show.
        val user = TestKit.login(app, "13600004321")
        val activity = Robolectric.buildActivity(
            AGPersonalInformationActivity::class.java, Intent(app, AGPersonalInformationActivity::class.java)
        ).setup().get()
        compose.onNodeWithText(user.phone_number).assertExists()
        compose.onNodeWithText(user.nickname).assertExists()

        // Granted before the tap, because the next assertion expects the tap itself to start the
        // gallery.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        compose.onNodeWithText(app.getString(R.string.person_avatar)).performClick()
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MaterialGalleryActivity::class.java.name, gallery.intent.component!!.className)
        // Registers the provider under the authority test.pictures, the same authority as the
        // picked entry's URI, so resolving that URI reaches PictureProvider.query.
        Robolectric.buildContentProvider(PictureProvider::class.java).create("test.pictures")
        val picked = ScanEntity(1, Uri.parse("content://test.pictures/1"), MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "avatar.jpg", 0)
        // Delivers RESULT_OK to the same request the gallery was started with. The result carries
        // a one-item list under GalleryCompatArgs.RESULT_KEY.
        shadowOf(activity).receiveResult(
            gallery.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(GalleryCompatArgs.RESULT_KEY, arrayListOf(picked))
        )
        // the loading dialog's animation never lets Compose go idle: only the looper is run
        TestKit.waitFor("the new avatar", { activity.viewModel.userLiveData.value!!.avatar }) {
            // The upload counts as done only when the avatar contains avatar_user/.
            activity.viewModel.userLiveData.value!!.avatar.contains("avatar_user/")
        }
    }
}
