/*
 * Stores the admin parameter object in MMKV and answers feature questions from it: a version
 * match, channel alias membership, keyword flags, a typed JSON payload and the integral switch.
 * Every query reads and parses the stored string again, so it reflects the latest setParams call.
 */
package com.norbelia.total.utils

import com.norbelia.total.AGBase
import com.norbelia.total.bean.AdminParams
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

object AnGuoParams {

    /**
     * 保存参数
     */
    fun setParams(adminParams: AdminParams) {
        MMKVUtils.put("ag_net_params", adminParams)
    }

    fun getNetWorkParams(): AdminParams? {
        // Read as a string under the same key setParams writes; an absent or empty value gives
        // null without parsing.
        val string = MMKV.defaultMMKV().decodeString("ag_net_params")
        return if (!string.isNullOrEmpty()) {
            Gson().fromJson(string, AdminParams::class.java)
        } else {
            null
        }
    }

    /**
     * 是否现在的版本
     */
    fun isServiceVersion(): Boolean {
        // The stored code is a string, so the current code goes through toString before the
        // comparison; both code and name must match, and missing params never match.
        return getNetWorkParams()?.version_code == AppUtils.getVersionCode(AGBase.mContext).toString() && getNetWorkParams()?.version_name == AppUtils.getVersionName(
            AGBase.mContext
        )
    }


    /**
     * 当前渠道是否在别名列表中
     */
    fun getNetParamsByAlias(): Boolean {
        val aliases = getNetWorkParams()?.alias ?: ""
        val split = aliases.split("|")
        return if (split.isNotEmpty()) {
            // The channel must equal one |-separated alias exactly.
            split.contains(UmUtils.umChannel)
        } else {
            false
        }
    }

    /**
     * 根据参数获取参数
     * a|b|c
     */
    fun getNetParamsByParams(key: String): Boolean {
        val params = getNetWorkParams()?.params ?: ""
        params.split("|").forEach {
            // Substring match: key "vip" is true for params "a|vip_on|c" because "vip_on" contains
            // it.
            if (it.contains(key)) {
                return true
            }
        }
        return false

    }

    fun <T> getNetParamsByJson(clazz: Class<T>): T {
        val json = getNetWorkParams()?.json_params
        return Gson().fromJson(json, clazz)
    }

    fun canUseIntegral(): Boolean {
        // Only the value 1 enables it, and missing params give false.
        return getNetWorkParams()?.integral_switch == 1
    }
}
