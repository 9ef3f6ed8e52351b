package com.norbelia.total.image.sample.callbacks

import android.app.Activity
import com.norbelia.total.image.gallery.entity.ScanEntity

/**
 * Hands the picks to onResources while the activity that asked is still alive.
 */
class SimpleGalleryListener(
    private val activity: Activity,
    private val onResources: (List<ScanEntity>) -> Unit,
) {
    fun onGalleryResources(entities: List<ScanEntity>) {
        if (!activity.isFinishing) {
            onResources(entities)
        }
    }
}
