package com.norbelia.total.utils

import com.tencent.mmkv.MMKV

/**
 * The user's points: whether the points features are switched on, and the last balance the
 * server sent.
 */
object IntegralUtils {

    private const val KEY_INTEGRAL = "ag_integral"

    /**
     * The server's points switch (integral_switch == 1).
     */
    fun canUseIntegral(): Boolean {
        return AnGuoParams.canUseIntegral()
    }

    fun saveIntegral(integral: Long) {
        MMKV.defaultMMKV().encode(KEY_INTEGRAL, integral)
    }

    val integral: Long
        get() = MMKV.defaultMMKV().decodeLong(KEY_INTEGRAL)
}
