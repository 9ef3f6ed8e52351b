/*
 * Builds Retrofit service proxies on demand. Each getter asks AGNetModule for a Retrofit
 * configured with the same base URL and creates one API interface from it. Nothing is cached in
 * this object, so each call creates a new proxy; whether the Retrofit itself is reused is up to
 * AGNetModule.
 */
package com.norbelia.total.net.api

import com.norbelia.total.interfacee.net.AGApi
import com.norbelia.total.interfacee.net.AGHuaweiApi
import com.norbelia.total.interfacee.net.AGIntegralApi
import com.norbelia.total.interfacee.net.AGLogApi
import com.norbelia.total.interfacee.net.AGUserApi
import com.norbelia.total.interfacee.net.AGVipApi
import com.norbelia.total.interfacee.net.AGWeatherApi
import com.norbelia.total.net.module.AGNetModule
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig

/**
 * api 接口统一调用
 */
object BaseApi {

    fun getAGAPi(): AGApi {
        return AGNetModule.provideDefaultRetrofit(ServerUrlConfig.ANGUO_BASE_URL)
            .create(AGApi::class.java)
    }

    fun getAGVipApi(): AGVipApi {
        return AGNetModule.provideDefaultRetrofit(ServerUrlConfig.ANGUO_BASE_URL)
            .create(AGVipApi::class.java)
    }

    fun getAGIntegralApi(): AGIntegralApi {
        return AGNetModule.provideDefaultRetrofit(ServerUrlConfig.ANGUO_BASE_URL)
            .create(AGIntegralApi::class.java)
    }

    fun getHuaweiAPI(): AGHuaweiApi {
        return AGNetModule.provideDefaultRetrofit(ServerUrlConfig.ANGUO_BASE_URL)
            .create(AGHuaweiApi::class.java)
    }

    /**
     * Returns AGWeatherApi from the shared base URL, the same service that BasePyApi.getAGIpAPi
     * builds.
     */
    fun getWeather(): AGWeatherApi {
        return AGNetModule.provideDefaultRetrofit(ServerUrlConfig.ANGUO_BASE_URL)
            .create(AGWeatherApi::class.java)
    }

    fun getV2UserAPi():AGUserApi{
        return AGNetModule.provideDefaultRetrofit(ServerUrlConfig.ANGUO_BASE_URL)
            .create(AGUserApi::class.java)
    }

    /**
     * The log API uses the same base URL as the other getters here, while NetModule injects it
     * from the unqualified Retrofit binding.
     */
    fun getLogApi(): AGLogApi {
        return AGNetModule.provideDefaultRetrofit(ServerUrlConfig.ANGUO_BASE_URL)
            .create(AGLogApi::class.java)
    }

}
