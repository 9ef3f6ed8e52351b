/*
 * Membership order calls. A paid order returns CourseSkuCodeDetail, while the ad-reward order and
 * the integral exchange return only a NetResponse status.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse

import retrofit2.http.POST
import retrofit2.http.Query

/**
 * createVipOrder's path starts with a slash, so it resolves from the host root. The other two
 * paths have no leading slash, so Retrofit appends them to the base URL's path. level is a String
 * in createVipOrder but an Int in integralExchangeVip.
 */
interface AGVipApi {

    /**
     * v2 创建会员订单
     */
    @POST("/api/v2/vip/createOrder")
    suspend fun createVipOrder(
        @Query("app_name") appName: String,
        @Query("level") level: String, @Query("type") type: String,
        @Query("pay_app_id") payAppId: String, @Query("money") money: Double,
        @Query("subject") subject: String
    ): NetDataResponse<CourseSkuCodeDetail>


    /**
     * v2 观看激励视频广告创建会员订单
     */
    @POST("api/v2/vip/createAdOrder")
    suspend fun createADVipOrder(
        @Query("app_name") appName: String,
        @Query("subject") subject: String,
        @Query("type") type: Int
    ): NetResponse

    /**
     *  积分兑换会员
     */
    @POST("api/v2/vip/integralExchangeVip")
    suspend fun integralExchangeVip(
        @Query("app_name") appName: String,
        @Query("subject") subject: String,
        @Query("level") level: Int
    ): NetResponse


}
