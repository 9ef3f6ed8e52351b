package com.norbelia.total.bean

/**
 * 一条提现记录
 *
 * @property amount 提现金额（元）
 * @property status 提现状态，见 WithdrawStatus
 */
data class WithdrawHistory(
    val id: Int = 0,
    val amount: Float = 0f,
    val status: String = "",
    val created_time: String = ""
)
