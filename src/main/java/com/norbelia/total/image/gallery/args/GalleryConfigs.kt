package com.norbelia.total.image.gallery.args

import android.provider.MediaStore
import java.io.Serializable

/**
 * What the gallery lists and how many may be picked.
 *
 * @param select uris (as strings) picked before
 * @param type MediaStore media types to list: 1 image, 3 video
 * @param sort sort order to column, e.g. "DESC" to DATE_MODIFIED
 * @param hideCamera no camera cell at the start of the grid
 * @param takePictureSelect a picture or video taken with the camera cell is picked at once
 * @param crop a single picked picture is to be cropped (cropArgs); this gallery hands the
 *   picture over uncropped
 * @param takePictureCrop the same for a picture from the camera cell
 * @param maxCount how many may be picked
 */
data class GalleryConfigs(
    val select: MutableList<String> = ArrayList(),
    val type: List<Int> = listOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
    val sort: Pair<String, String> = "DESC" to MediaStore.Files.FileColumns.DATE_MODIFIED,
    val hideCamera: Boolean = false,
    val takePictureSelect: Boolean = true,
    val crop: Boolean = false,
    val takePictureCrop: Boolean = false,
    val maxCount: Int = 1,
    val cropArgs: Serializable? = null,
    val fileConfig: FileConfig = FileConfig(),
    val gridConfig: GridConfig = GridConfig(),
    val cameraConfig: CameraConfig = CameraConfig(),
) : Serializable {
    val isVideoOnly: Boolean
        get() = type.size == 1 && type.contains(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
}
