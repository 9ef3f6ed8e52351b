package com.norbelia.total.bean

/**
 * 积分明细的一条
 *
 * @property operation 1 增加，2 扣减
 * @property fraction 本次变动的积分
 * @property total_fraction 变动后的积分余额
 */
data class IntegralHistory(
    val subject: String = "",
    val app_name: String = "",
    val package_name: String = "",
    val created_time: String = "",
    val operation: Int = 0,
    val fraction: Long = 0,
    val total_fraction: Long = 0
)
