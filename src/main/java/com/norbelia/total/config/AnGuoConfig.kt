/*
 * Tells whether the app is debuggable by testing FLAG_DEBUGGABLE in its application flags.
 */
package com.norbelia.total.config

import android.content.Context
import android.content.pm.ApplicationInfo
import com.norbelia.total.AGBase

object AnGuoConfig {

    fun isDebug(context: Context = AGBase.mContext): Boolean {
        return 0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
    }

}
