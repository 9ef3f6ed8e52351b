/*
 * Holds one getter that creates an AGWeatherApi from AGNetModule's Retrofit for the common base
 * URL, the same service as BaseApi.getWeather.
 */
package com.norbelia.total.net.api

import com.norbelia.total.interfacee.net.AGWeatherApi
import com.norbelia.total.net.module.AGNetModule
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig

/**
 * py api 接口统一调用
 */
object BasePyApi {

    fun getAGIpAPi(): AGWeatherApi {
        return AGNetModule.provideDefaultRetrofit(ServerUrlConfig.ANGUO_BASE_URL)
            .create(AGWeatherApi::class.java)
    }

}
