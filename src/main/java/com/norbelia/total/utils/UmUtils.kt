/*
 * Starts the analytics SDK using an app key read from manifest metadata, and reports which
 * distribution channel the build was made for. The channel checks compare exact lowercase strings
 * against the manifest value.
 */
package com.norbelia.total.utils

import android.content.Context
import com.norbelia.total.AGBase
import com.norbelia.total.channel.UmUtilsServiceImpl

object UmUtils {


    fun init(context: Context?, isDebug: Boolean) {
        // Throws if context is null, because the non-null assertion runs before any lookup.
        val appKey = ManifestUtils.getMetadata(
            context!!,
            "UMENG_APPKEY"
        )
        initPhone(context, appKey, isDebug)

    }

    fun initPhone(
        application: Context,
        appKey: String,
        isDebug: Boolean

    ) {

        UmUtilsServiceImpl.init(application, appKey, isDebug)


    }


    fun isHuaWei() = "huawei" == umChannel
    fun isVivo() = "vivo" == umChannel
    fun isYYB() = "yyb" == umChannel
    fun isOppo() = "oppo" == umChannel
    fun isXiaomi() = "xiaomi" == umChannel

    fun isHonor() = "honor" == umChannel
    fun isSanliuling() = "sanliuling" == umChannel
    fun isGoogle() = "google" == umChannel
    fun isSamsung() = "samsung" == umChannel

    /**
     * Read from manifest metadata on every access through the global context, not cached.
     */
    val umChannel: String
        get() = ManifestUtils.getMetadata(AGBase.mContext, "UMENG_CHANNEL")

}
