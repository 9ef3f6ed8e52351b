/*
 * Fetches daily weather from AGWeatherApi, either with no location argument or for a given
 * latitude and longitude, and returns the response unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.FreeWeather
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.interfacee.net.AGWeatherApi
import javax.inject.Inject

class AGWeatherRepository  @Inject constructor(
    private val myAPi: AGWeatherApi
){
    /**
     * app获取天气信息
     */
    suspend fun getDailyWeather(): NetDataResponse<FreeWeather>{
        return myAPi.getDailyWeather()
    }

    /**
     * app根据经纬度获取天气信息
     */
    suspend fun getDailyWeatherByPosition(latitude: String, longitude: String): NetDataResponse<FreeWeather>{
        return myAPi.getDailyWeatherByPosition(latitude,longitude)
    }

}
