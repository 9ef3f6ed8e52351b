package com.norbelia.total.bean

/**
 * 提现方式（在 web 端配置的提现规则）
 *
 * @property min_amount 最小可提现金额（元）
 * @property max_amount 最大可提现金额（元）
 * @property withdrawal_fee 手续费比例，例如 0.05
 */
data class WithDrawMethod(
    val id: Int = 0,
    val min_amount: Int = 0,
    val max_amount: Int = 0,
    val tips: String? = null,
    val withdrawal_fee: Double = 0.0
)
