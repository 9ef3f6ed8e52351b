package com.norbelia.total.utils

import android.content.Context
import android.os.Build

object PhoneUtil {

    /**
     * The phone's maker and model, e.g. "Xiaomi 2201123C".
     */
    fun getMobileModel(context: Context): String {
        return Build.MANUFACTURER + " " + Build.MODEL
    }

    /**
     * The Android release, e.g. "14".
     */
    fun getSystemVersion(): String {
        return Build.VERSION.RELEASE
    }
}
