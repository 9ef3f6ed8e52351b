package com.norbelia.total.plat.plat11

import android.content.Context

/**
 * Storage roots under Android 11's scoped storage: the app's own directories, which need no
 * storage permission.
 */
object TargetElevenFile {

    /** The app's cache directory (external if mounted, else internal). */
    fun getCachePath(context: Context): String {
        return (context.externalCacheDir ?: context.cacheDir).absolutePath
    }

    /** The app's files directory (external if mounted, else internal). */
    fun getFilesPath(context: Context): String {
        return (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath
    }
}
