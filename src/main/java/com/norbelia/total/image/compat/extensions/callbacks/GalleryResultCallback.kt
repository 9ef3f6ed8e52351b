/*
 * Passes the gallery activity's returned picks to a SimpleGalleryListener.
 */
package com.norbelia.total.image.compat.extensions.callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.norbelia.total.image.compat.activity.args.GalleryCompatArgs
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.image.sample.callbacks.SimpleGalleryListener

/**
 * Reads the gallery activity's result (the picks under GalleryCompatArgs.RESULT_KEY) for the
 * listener; a cancelled gallery hands nothing.
 */
class GalleryResultCallback(private val listener: SimpleGalleryListener) :
    ActivityResultCallback<ActivityResult> {

    @Suppress("DEPRECATION")
    override fun onActivityResult(result: ActivityResult) {
        // A result with no data intent, or no extra under the key, leaves entities null.
        val entities = result.data?.getParcelableArrayListExtra<ScanEntity>(GalleryCompatArgs.RESULT_KEY)
        // The listener is called only when the code is RESULT_OK and the list is present. An OK
        // result with no list produces no call.
        if (result.resultCode == Activity.RESULT_OK && entities != null) {
            listener.onGalleryResources(entities)
        }
    }
}
