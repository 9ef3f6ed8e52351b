package com.norbelia.total.bean

import java.io.Serializable

/**
 * 收货地址
 *
 * @property check 1 默认地址，2 非默认
 */
data class Receipt(
    val id: Long = 0,
    val name: String = "",
    val phone: String = "",
    val address: String = "",
    val province_city_district: String = "",
    val check: Int = 2
) : Serializable
