package com.norbelia.total.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.tencent.mmkv.MMKV
import java.util.UUID

/**
 * The device: its id sent to the server as device_unique_id, its maker, and the app facts sent beside them.
 */
object DeviceUtils {

    private const val KEY_DEVICE_ID = "device_unique_id"

    /**
     * A stable id of this device: ANDROID_ID, or, where the system gives none, a random id made
     * once and kept.
     */
    @SuppressLint("HardwareIds")
    fun getUniqueDeviceId(context: Context): String {
        val mmkv = MMKV.defaultMMKV()
        val saved = mmkv.decodeString(KEY_DEVICE_ID)
        if (!saved.isNullOrEmpty()) {
            return saved
        }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val id = if (androidId.isNullOrEmpty() || androidId == "9774d56d682e549c") {
            UUID.randomUUID().toString().replace("-", "")
        } else {
            androidId
        }
        mmkv.encode(KEY_DEVICE_ID, id)
        return id
    }

    fun getAppName(context: Context): String {
        return AppUtils.getAppName(context)
    }

    fun getVersionCode(context: Context): Int {
        return AppUtils.getVersionCode(context)
    }

    fun isHuaweiOrHonor(): Boolean {
        return isMaker("huawei") || isMaker("honor")
    }

    fun isVivo(): Boolean {
        return isMaker("vivo")
    }

    fun isOppo(): Boolean {
        return isMaker("oppo")
    }

    private fun isMaker(name: String): Boolean {
        return Build.MANUFACTURER.equals(name, ignoreCase = true) || Build.BRAND.equals(name, ignoreCase = true)
    }
}
