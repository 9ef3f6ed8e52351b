/*
 * Forwards points calls to AGIntegralApi: creating a paid points order, adding and deducting
 * points, reading the ranking and paging through history. integralAdd and integralReduce take the
 * same five parameters in the same order and differ only in the API method they call. The ranking
 * and history calls share the deviceUniqueId, packageName and appName triple, and no method alters
 * its arguments or inspects the response.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.IntegralHistory
import com.norbelia.total.bean.IntegralInfo
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.interfacee.net.AGIntegralApi
import javax.inject.Inject

class AGIntegralRepository @Inject constructor(
    private val myAPi: AGIntegralApi,
) {

    /**
     * app创建积分订单
     */
    suspend fun createIntegralOrder(
        appName: String, integral: Long, type: String, payAppId: String,
        money: Double, subject: String,
    ): NetDataResponse<CourseSkuCodeDetail> {
        return myAPi.createIntegralOrder(appName, integral, type, payAppId, money, subject)
    }

    /**
     * 用户增加积分
     */
    suspend fun integralAdd(
        fraction: Long,
        deviceUniqueId: String,
        subject: String,
        packageName: String,
        appName: String,
    ): NetResponse {
        return myAPi.integralAdd(fraction, deviceUniqueId, subject, packageName, appName)
    }

    /**
     * 扣除积分
     */
    suspend fun integralReduce(
        fraction: Long,
        deviceUniqueId: String,
        subject: String,
        packageName: String,
        appName: String,
    ): NetResponse {
        return myAPi.integralReduce(fraction, deviceUniqueId, subject, packageName, appName)
    }

    /**
     * 获取积分排行榜信息
     */
    suspend fun integralRank(
        deviceUniqueId: String,
        packageName: String,
        appName: String,
    ): NetDataResponse<IntegralInfo> {
        return myAPi.integralRank(deviceUniqueId, packageName, appName)
    }

    /**
     * 积分历史记录
     */
    suspend fun integralHistoryList(
        deviceUniqueId: String,
        packageName: String,
        appName: String,
        page: Int,
        size: Int = 15,
    ): NetDataResponse<List<IntegralHistory>> {
        return myAPi.integralHistoryList(deviceUniqueId, packageName, appName, page, size)
    }
}
