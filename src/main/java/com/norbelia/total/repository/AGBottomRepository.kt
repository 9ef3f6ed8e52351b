/*
 * Passes SMS-code requests and SMS-code login straight through to the injected AGBottomApi. It
 * adds no validation, caching or error handling, and each call suspends until the API call
 * returns, then hands back its response unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.V2LoginData
import com.norbelia.total.interfacee.net.AGBottomApi
import javax.inject.Inject

class AGBottomRepository @Inject constructor(
    private val myAPi: AGBottomApi,
) {
    /**
     * app 获取短信验证码
     */
    suspend fun getSms(
        phone: String, packageName: String,
        deviceUniqueId: String, areaCode: String,
    ): NetResponse {
        // Arguments are forwarded in declaration order, so phone, packageName, deviceUniqueId and
        // areaCode must keep lining up with the API method's parameters.
        return myAPi.getSms(phone, packageName, deviceUniqueId, areaCode)
    }

    /**
     * app 短信验证码登录
     */
    suspend fun login(
        phone: String,
        code: String,
        areaCode: String,
    ): NetDataResponse<V2LoginData> {
        return myAPi.login(phone, code, areaCode)
    }
}
