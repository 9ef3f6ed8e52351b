package com.norbelia.total.bean

/**
 * 客服联系方式
 */
data class QQWechat(
    val qq: String = "",
    val email: String = ""
)
