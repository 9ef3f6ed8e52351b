package com.norbelia.total.bean

import java.io.Serializable

/**
 * 礼品订单
 *
 * @property status 1 待发货，2 待收货，3 已完成
 */
data class GoodsOrder(
    val id: Long = 0,
    val goods_id: Long = 0,
    var status: Int = 0,
    val name: String = "",
    val sub_name: String = "",
    val goods_icon_key: String = "",
    val deal_integral: Long = 0,
    val count: Int = 0,
    val out_trade_no: String = "",
    val created_time: String = "",
    val transaction_time: String = "",
    val develivery_time: String = "",
    val courier_company: String = "",
    val courier_company_code: String = "",
    val tracking_number: String = "",
    val receipt_name: String = "",
    val receipt_phone: String = "",
    val receipt_area: String = "",
    val receipt_address: String = ""
) : Serializable
