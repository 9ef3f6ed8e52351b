package com.norbelia.total.bean

/**
 * 物流信息，data 为物流轨迹（按时间倒序）
 */
data class Express(
    val data: List<ExpressTrace> = listOf()
)

/**
 * 一条物流轨迹：时间和描述
 */
data class ExpressTrace(
    val time: String = "",
    val context: String = ""
)
