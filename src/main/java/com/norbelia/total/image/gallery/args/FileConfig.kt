package com.norbelia.total.image.gallery.args

import android.os.Environment
import java.io.Serializable

/**
 * Where the camera cell saves what it takes: the relative folders of pictures and videos, the
 * file name, its extension, and the name of the temporary file while the camera runs.
 */
data class FileConfig(
    val pictureDir: String = Environment.DIRECTORY_PICTURES,
    val videoDir: String = Environment.DIRECTORY_MOVIES,
    val fileName: String = System.currentTimeMillis().toString(),
    val suffix: String = "jpg",
    val tempName: String = "temp_" + System.currentTimeMillis(),
) : Serializable
