/*
 * Opens a gallery screen as soon as an instance is built. startGallery wraps the configs into
 * GalleryCompatArgs, and the init block turns them into a Bundle on an Intent for the given class
 * and hands it to the launcher, so results come back through that launcher's callback.
 */
package com.norbelia.total.image.compat

import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.image.gallery.args.GalleryConfigs
import com.norbelia.total.image.compat.activity.args.GalleryCompatArgs

open class Gallery(
    private val activity: FragmentActivity,
    private val args: GalleryCompatArgs,
    private val clz: Class<*>,
    launcher: ActivityResultLauncher<Intent>
){

    private fun launchIntent() :Intent{
        return Intent(activity, clz).apply {
            putExtras(GalleryCompatArgs.toBundle(args))
        }
    }

    init {
        launcher.launch(launchIntent())
    }

    companion object {
        fun startGallery(
            activity: FragmentActivity,
            configs: GalleryConfigs = GalleryConfigs(),
            activityConfig: Parcelable? = null,
            clz: Class<*>,
            launcher: ActivityResultLauncher<Intent>
        ): Gallery {
            // activityConfig may be null; it travels with configs in the same args object.
            val args = GalleryCompatArgs(configs, activityConfig)
            return Gallery(activity, args, clz, launcher)
        }
    }

}
