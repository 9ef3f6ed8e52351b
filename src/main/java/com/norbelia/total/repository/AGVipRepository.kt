/*
 * Forwards membership calls to AGVipApi: creating a paid membership order, creating an ad voucher,
 * and exchanging points for membership. Each returns the API response unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.interfacee.net.AGVipApi
import javax.inject.Inject

class AGVipRepository @Inject constructor(
    private val myAPi: AGVipApi
) {

    /**
     * app创建会员订单
     */
    suspend fun createVipOrder(
        appName: String, level: String, type: String,
        payAppId: String, money: Double,
        subject: String,
    ): NetDataResponse<CourseSkuCodeDetail> {
        return myAPi.createVipOrder(appName, level, type, payAppId, money, subject)
    }

    /**
     * 创建广告凭证
     */
    suspend fun createADVipOrder(
        appName: String, subject: String,
    ): NetResponse {
        // The third argument is fixed at 3 on every call, so callers cannot choose it; only
        // appName and subject come from the caller.
        return myAPi.createADVipOrder(appName, subject, 3)
    }

    /**
     * 积分兑换会员
     */
    suspend fun integralExchangeVip(appName: String, subject: String, level: Int): NetResponse {
        return myAPi.integralExchangeVip(appName, subject, level)
    }
}
