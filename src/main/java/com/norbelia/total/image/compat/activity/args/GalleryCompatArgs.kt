package com.norbelia.total.image.compat.activity.args

import android.os.Bundle
import android.os.Parcelable
import com.norbelia.total.image.gallery.args.GalleryConfigs

/**
 * What Gallery hands the gallery activity: the configs and the activity's own look
 * (activityConfig, e.g. a MaterialGalleryConfig). The picks come back under RESULT_KEY.
 */
class GalleryCompatArgs(
    val configs: GalleryConfigs,
    val activityConfig: Parcelable?,
) {
    companion object {
        private const val KEY_CONFIGS = "gallery_configs"
        private const val KEY_ACTIVITY_CONFIG = "gallery_gap"

        /** Result extra: ArrayList<ScanEntity> of the picks. */
        const val RESULT_KEY = "gallery_result"

        fun toBundle(args: GalleryCompatArgs): Bundle = Bundle().apply {
            putSerializable(KEY_CONFIGS, args.configs)
            putParcelable(KEY_ACTIVITY_CONFIG, args.activityConfig)
        }

        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle?): GalleryCompatArgs = GalleryCompatArgs(
            bundle?.getSerializable(KEY_CONFIGS) as? GalleryConfigs ?: GalleryConfigs(),
            bundle?.getParcelable(KEY_ACTIVITY_CONFIG)
        )
    }
}
