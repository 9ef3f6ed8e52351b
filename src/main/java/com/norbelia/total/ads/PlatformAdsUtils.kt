/*
 * Decides whether ads should take a special path by combining a compliance flag from string
 * resources, an optional flag from network params and vendor checks. Huawei and Honor need both
 * DeviceUtils and UmUtils to agree. isAdSpecial rereads all of these on every call, and
 * isWithDrawSpecial returns false.
 */
package com.norbelia.total.ads

import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.UmUtils

/**
 * 第三方广告融合工具类
 */
object PlatformAdsUtils {

    private fun isHuaWei(): Boolean {
        return DeviceUtils.isHuaweiOrHonor() && UmUtils.isHuaWei()
    }

    private fun isVivo(): Boolean {
        return DeviceUtils.isVivo() && UmUtils.isVivo()
    }

    private fun isOppo(): Boolean {
        return DeviceUtils.isOppo() && UmUtils.isOppo()
    }

    private fun isHonor(): Boolean {
        return DeviceUtils.isHuaweiOrHonor() && UmUtils.isHonor()
    }

    /**
     * 是否是特出广告适配平台
     */
    fun isAdSpecial(): Boolean {
        val pangolinCompliance = AGBase.mContext.getString(R.string.pangolin_compliance)
        // Integer.parseInt throws NumberFormatException if the resource is not a plain integer.
        var ans = Integer.parseInt(pangolinCompliance) != 1
        val netWorkParams = AnGuoParams.getNetWorkParams()
        netWorkParams?.let {
            ans = ans && (netWorkParams.pangolinCompliance != 1)
        }

        // The vivo and Oppo branches check only UmUtils, not DeviceUtils.
        return ans && (isHuaWei() || isHonor() || UmUtils.isVivo() || UmUtils.isOppo())
    }


    /**
     * 是否特殊的提现
     */
    fun isWithDrawSpecial(): Boolean {
        return false
    }
}
