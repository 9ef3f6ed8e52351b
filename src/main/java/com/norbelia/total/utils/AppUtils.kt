package com.norbelia.total.utils

import android.content.Context

/**
 * This app's own name and version.
 */
object AppUtils {

    /**
     * The app's label as the launcher shows it.
     */
    fun getAppName(context: Context): String {
        val applicationInfo = context.applicationInfo
        return context.packageManager.getApplicationLabel(applicationInfo).toString()
    }

    fun getVersionCode(context: Context): Int {
        return AGMarketUtils().getVersionCodeByOtherAPP(context, context.packageName)
    }

    fun getVersionName(context: Context): String {
        return AGMarketUtils().getVersionNameByOtherAPP(context, context.packageName)
    }
}
