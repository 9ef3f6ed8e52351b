/*
 * Same two weather GETs as AGLiveIndex. The position variant sends latitude and longitude as
 * strings, so their formatting and precision are up to the caller.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.FreeWeather
import com.norbelia.total.bean.NetDataResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface AGWeatherApi {

    /**
     * 和风天气 每日 天气，生活指数
     */
    @GET("/api/v1/admin/app/weather/query")
    suspend fun getDailyWeather(): NetDataResponse<FreeWeather>

    /**
     * 和风天气 每日 天气，生活指数
     */
    @GET("/api/v1/admin/app/weather/queryPosition")
    suspend fun getDailyWeatherByPosition(@Query("latitude")latitude:String,@Query("longitude")longitude:String): NetDataResponse<FreeWeather>
}
