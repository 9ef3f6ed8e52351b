package com.norbelia.total.bean

/**
 * 接口响应的外层：code 响应码（20000 为成功），message 响应提示
 */
open class NetResponse(
    val code: Int = 0,
    val message: String = ""
)
