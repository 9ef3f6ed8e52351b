package com.norbelia.total.bean

/**
 * 天气，空字符串的项不显示
 */
data class FreeWeather(
    val update_time: String = "",
    val tem: String = "",
    val wea: String = "",
    val air: String = "",
    val win: String = "",
    val win_speed: String = "",
    val win_meter: String = "",
    val tem_night: String = "",
    val tem_day: String = "",
    val pressure: String = "",
    val humidity: String = ""
)
