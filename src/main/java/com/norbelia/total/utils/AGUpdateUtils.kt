/*
 * Forwards an app update request for the given activity to XUpdateServiceImpl.
 */
package com.norbelia.total.utils

import android.app.Activity
import com.norbelia.total.channel.XUpdateServiceImpl

object AGUpdateUtils {

    private const val TAG = "AGUpdateUtils"

    fun update(activity: Activity) {
        XUpdateServiceImpl.update(activity)
    }

}
