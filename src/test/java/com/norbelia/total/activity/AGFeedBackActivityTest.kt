/*
 * Drives the feedback screen through typing, the back confirmation, picking and uploading a
 * gallery picture, and submitting. The Media provider and the top-level picture file work
 * together: the test writes a temporary file, and any MediaStore query then resolves to that
 * file's path, so the gallery result can be uploaded. Submitting while logged out first starts the
 * login screen. The returned user lets the form go to the test server, whose /test/feedback
 * listing must hold both the problem text and the uploaded picture's key. Two shorter tests cover
 * a problem of exactly 1000 characters and recreation.
 */
package com.norbelia.total.activity

import com.norbelia.camera.TestKit
import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.hjq.toast.Toaster
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bottomsheet.AGChooseVideoOrImageBottomSheet
import com.norbelia.total.image.compat.activity.args.GalleryCompatArgs
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.image.material.activity.MaterialGalleryActivity
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AGFeedBackActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    /** The MediaStore of the device: one picture, whose file path the gallery's pick resolves to. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the URI, projection and selection, and always returns one row whose DATA column
         * is the temporary picture's absolute path.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(picture.absolutePath)) }
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Lists every TextView under v, which is used to find dialog texts in the window's decor view.
     */
    private fun texts(v: View) = TestKit.views(v).filterIsInstance<TextView>()

    @Test
    fun feedbackWithAPictureIsUploadedAndSent() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Both permissions are granted up front, so picking an image is not held up by a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        // The temporary file gets 3000 bytes, so the upload has a non-empty file to send.
        picture = File.createTempFile("shot", ".jpg").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        Robolectric.buildContentProvider(Media::class.java).create(MediaStore.AUTHORITY)
        val activity = Robolectric.buildActivity(AGFeedBackActivity::class.java, Intent(app, AGFeedBackActivity::class.java))
            .setup().get()
        // With an empty form, the commit button's background starts in color_757575.
        assertEquals(app.getColor(R.color.color_757575), (activity.findViewById<View>(R.id.btAfbCommit).background as GradientDrawable).color!!.defaultColor)
        val counter = activity.findViewById<TextView>(R.id.tvAfbCurrentText)
        val problem = activity.findViewById<TextView>(R.id.edAfbProblem)

        // 1005 characters are cut to the 1000-character limit: the counter shows 1000/1000 and the
        // toast reports the 5 dropped characters.
        problem.text = "字".repeat(1005)
        assertEquals("1000/1000", counter.text.toString())
        assertEquals(activity.getString(R.string.text_truncated, 5), ShadowToast.getTextOfLatestToast())
        // the toolbar's arrow asks first, as the back key does
        TestKit.views(activity.findViewById(R.id.agToolbar)).filterIsInstance<ImageButton>().single().performClick()
        // Back does not finish the screen; it shows a confirmation dialog, which is dismissed here
        // so the test can go on.
        assertTrue(!activity.isFinishing && ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        // a picture through the gallery: uploaded with the upload token, its slot filled
        activity.findViewById<View>(R.id.ivAfb1).performClick()
        // Idling lets the bottom sheet's fragment be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("AGChooseVideoOrImageBottomSheet") as AGChooseVideoOrImageBottomSheet)
            .onImageClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The image choice starts the material gallery for a result; that request is answered
        // below.
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MaterialGalleryActivity::class.java.name, gallery.intent.component!!.className)
        // A picked entry with id 7 and its content URI; Media resolves that URI to the temporary
        // file's path.
        val pick = ScanEntity(7, Uri.parse("content://media/external/images/media/7"),
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "shot.jpg", 0)
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(GalleryCompatArgs.RESULT_KEY, arrayListOf(pick)))
        // mNetSelects holds the uploaded pictures, and it reaches one entry only after the upload
        // finishes.
        TestKit.waitFor("the picked image uploaded") { activity.mNetSelects.size == 1 }
        // The first slot's cancel button becomes visible once it holds a picture.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivAfbCancel1).visibility)

        // submit asks for login first, then sends the form
        problem.text = "保存后照片发灰"
        activity.findViewById<View>(R.id.btAfbCommit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without a logged-in user, commit starts the login screen for a result instead of
        // sending.
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AGLoginActivity::class.java.name, login.intent.component!!.className)
        // Returning a user in the user_info extra lets the pending submission go on.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK,
            Intent().putExtra("user_info", AGV2UserInfo(user_id = "1", phone_number = "13800000000")))
        val success = activity.getString(R.string.feedback_success)
        TestKit.waitFor("the success dialog") { texts(activity.window.decorView).any { it.text.toString() == success } }
        // The test server lists the feedback it has received. The entry must hold the problem text
        // and the qiniuKey of the uploaded picture.
        val rows = URL(TestServer.server.baseUrl() + "/test/feedback").readText()
        assertTrue(rows, rows.contains("保存后照片发灰") && rows.contains(activity.mNetSelects[0].qiniuKey))
        // Pressing OK on the success dialog finishes the screen.
        texts(activity.window.decorView).first { it.text.toString() == activity.getString(android.R.string.ok) }
            .performClick()
        TestKit.waitFor("finished") { activity.isFinishing }
    }

    @Test
    fun aProblemOfTheFull1000CharactersIsSent() {
        val activity = Robolectric.buildActivity(AGFeedBackActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.edAfbProblem).text = "字".repeat(1000)
        // A problem of exactly 1000 characters, the counter's limit, must still reach the success
        // dialog when submit is called directly.
        activity.submit()
        val success = activity.getString(R.string.feedback_success)
        TestKit.waitFor("the success dialog") { texts(activity.window.decorView).any { it.text.toString() == success } }
    }

    @Test
    fun theScreenIsRecreatedOnRotation() {
        // Recreating the screen after setup must not throw; nothing else is checked.
        Robolectric.buildActivity(AGFeedBackActivity::class.java).setup().recreate()
    }
}

/**
 * Shared by the test, which sets it, and Media.query, which reads it. Robolectric creates the
 * provider itself, so the path cannot be handed to it any other way. A query before it is set
 * throws UninitializedPropertyAccessException.
 */
private lateinit var picture: File
