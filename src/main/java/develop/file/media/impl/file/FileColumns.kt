/*
 * Holds the MediaStore query target and projection for files: uri names the Files table on the
 * "external" volume, and columns lists the fields read back per row.
 */
package develop.file.media.impl.file

import android.net.Uri
import android.provider.MediaStore

object FileColumns {

    internal val uri: Uri = MediaStore.Files.getContentUri("external")

    /**
     * The factory reads fields by position in this array, so inserting or reordering an entry
     * shifts which value every later constructor argument receives.
     */
    internal val columns = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.TITLE,
        MediaStore.MediaColumns.DATE_ADDED,
        MediaStore.MediaColumns.DATE_MODIFIED,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.WIDTH,
        MediaStore.MediaColumns.HEIGHT,
        MediaStore.Files.FileColumns.PARENT,
        MediaStore.Files.FileColumns.MEDIA_TYPE,
        MediaStore.MediaColumns.ORIENTATION,
        MediaStore.MediaColumns.BUCKET_ID,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        MediaStore.MediaColumns.DURATION
    )
}
