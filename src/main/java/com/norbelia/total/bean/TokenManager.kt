/*
 * Stores the login token in the default MMKV instance under one key; a missing value reads back as
 * an empty string, and clearToken deletes the key.
 */
package com.norbelia.total.bean

import com.tencent.mmkv.MMKV

/**
 * 登录 token 的保存，存在 MMKV 中，没有登录时为空字符串
 */
object TokenManager {
    private const val AG_V2_TOKEN = "AG_V2_TOKEN"

    var token: String
        get() = MMKV.defaultMMKV().decodeString(AG_V2_TOKEN, "") ?: ""
        set(value) {
            MMKV.defaultMMKV().encode(AG_V2_TOKEN, value)
        }

    fun clearToken() {
        MMKV.defaultMMKV().removeValueForKey(AG_V2_TOKEN)
    }
}
