package com.norbelia.total.bean

/**
 * 下单结果：支付宝用 courseSkuCode（订单串），微信用其余字段调起支付
 */
data class CourseSkuCodeDetail(
    val courseSkuCode: String = "",
    val mch_id: String = "",
    val prepay_id: String = "",
    val nonce_str: String = "",
    val timestamp: String = "",
    val package_value: String = "",
    val sign: String = ""
)
