package com.norbelia.total.bean

/**
 * local_country_00.json 的外层：{"list": [...]}
 */
data class ListMobileCountry(
    val list: ArrayList<MobileCountry> = arrayListOf()
)
