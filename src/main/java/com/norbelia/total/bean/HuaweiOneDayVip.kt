package com.norbelia.total.bean

/**
 * 华为一天会员：hasClaimedFreeVip 为 1 表示已领取
 */
data class HuaweiOneDayVip(
    val hasClaimedFreeVip: Int = 0
)
