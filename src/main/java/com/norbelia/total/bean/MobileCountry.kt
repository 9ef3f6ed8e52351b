package com.norbelia.total.bean

/**
 * 本地国家/地区区号（assets 中 local_country_00.json 的一项）
 */
data class MobileCountry(
    val name: String = "",
    val code: Int = 0,
    val locale: String = ""
)
