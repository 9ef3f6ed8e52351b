package com.norbelia.lib.utils

import android.content.Context
import java.io.File

object FileUtils {

    /**
     * The folder subPath under the app's folder on the SD card (the app-specific external files
     * folder, which needs no storage permission), or under its internal files folder when no SD
     * card is mounted. The folder itself is not created.
     */
    fun getSdCardPath(context: Context, subPath: String): String {
        val base: File = context.getExternalFilesDir(null) ?: context.filesDir
        return base.absolutePath + subPath
    }
}
