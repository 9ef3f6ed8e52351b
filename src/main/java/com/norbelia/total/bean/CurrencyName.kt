package com.norbelia.total.bean

/**
 * 货币：名称、代码、对美元汇率、更新时间
 */
data class CurrencyName(
    val name: String = "",
    val code: String = "",
    val usdExchangeRate: Double = 1.0,
    val createdAt: String = ""
)
