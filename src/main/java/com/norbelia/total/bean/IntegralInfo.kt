package com.norbelia.total.bean

/**
 * 积分信息
 *
 * @property total_fraction 积分余额
 * @property check_in_status 1 表示今天还可以签到
 * @property rank 排名，大于 0 时显示
 */
data class IntegralInfo(
    val total_fraction: Long = 0,
    val check_in_status: Int = 0,
    val rank: Int = 0
)
