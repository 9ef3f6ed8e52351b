package com.norbelia.total.net.di

import com.norbelia.total.AGBase
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.utils.DeviceUtils

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 *
 * 请求头拦截器：带上登录 token 和设备号
 */
class AGApiHeadInterceptor : Interceptor {

    /**
     * The /api/v2 calls name no user, so the server finds the user by the token; points are kept
     * per device, so calls that spend points without a device_unique_id parameter rely on the
     * device header. The token header is left out while nobody is logged in.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val token = TokenManager.token
        if (token.isNotEmpty()) {
            builder.header("token", token)
        }
        builder.header("device-unique-id", DeviceUtils.getUniqueDeviceId(AGBase.mContext))
        return chain.proceed(builder.build())
    }

}
