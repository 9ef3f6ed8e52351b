package com.norbelia.total.bean

import androidx.annotation.StringRes

/**
 * 积分兑换会员的一个选项
 *
 * @property text 选项名称
 * @property integral 所需积分
 * @property level 会员等级 1..4
 */
data class ExchangeVip(
    @StringRes val text: Int,
    val integral: Long,
    val level: Int
)
