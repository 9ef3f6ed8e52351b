package com.norbelia.total.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources

object ManifestUtils {

    /**
     * The value of the application's <meta-data> named [key] ("" when absent). A value given as
     * a string resource (android:value="@string/...") is read from that resource.
     */
    fun getMetadata(context: Context, key: String): String {
        val applicationInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        val value = applicationInfo.metaData?.get(key) ?: return ""
        if (value is Int) {
            try {
                if (context.resources.getResourceTypeName(value) == "string") {
                    return context.getString(value)
                }
            } catch (e: Resources.NotFoundException) {
                // a plain number
            }
        }
        return value.toString()
    }
}
