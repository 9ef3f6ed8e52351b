package com.norbelia.total.bean

import java.io.Serializable

/**
 * 礼品商品
 *
 * @property publicity_map 宣传图 key，用 "|" 分隔
 * @property lowest_price 最低价格（元）
 * @property buy_count 已兑换数量
 */
data class Goods(
    val id: Long = 0,
    val name: String = "",
    val publicity_map: String = "",
    val lowest_price: Float = 0f,
    val buy_count: Int = 0,
    val content: String? = null,
    val wechat: String? = null
) : Serializable
