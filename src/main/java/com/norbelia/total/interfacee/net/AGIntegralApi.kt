package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.IntegralHistory
import com.norbelia.total.bean.IntegralInfo
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 积分接口
 *
 */
interface AGIntegralApi {

    /**
     * 获取积分排行
     *
     */
    @GET("/api/v1/admin/app/integral/getInfo")
    suspend fun integralRank(
        @Query("device_unique_id") deviceUniqueId: String,
        @Query("package_name") packageName: String,
        @Query("app_name") appName: String
    ): NetDataResponse<IntegralInfo>

    /**
     * 获取历史积分
     *
     */
    @GET("/api/v1/admin/app/integral/historyList")
    suspend fun integralHistoryList(
        @Query("device_unique_id") deviceUniqueId: String,
        @Query("package_name") packageName: String,
        @Query("app_name") appName: String,
        @Query("page") page: Int,
        @Query("size") size: Int

    ): NetDataResponse<List<IntegralHistory>>

    /**
     * 添加积分
     */
    @POST("/api/v1/admin/app/integral/addIntegral")
    suspend fun integralAdd(
        @Query("fraction") fraction: Long,
        @Query("device_unique_id") deviceUniqueId: String,
        @Query("subject") subject: String,
        @Query("package_name") packageName: String,
        @Query("app_name") appName: String
    ): NetResponse

    /**
     * 减少积分
     */
    @POST("/api/v1/admin/app/integral/reduceIntegral")
    suspend fun integralReduce(
        @Query("fraction") fraction: Long,
        @Query("device_unique_id") deviceUniqueId: String,
        @Query("subject") subject: String,
        @Query("package_name") packageName: String,
        @Query("app_name") appName: String
    ): NetResponse

    /**
     * 创建积分订单
     */
    @POST("api/v2/integral/createOrder")
    suspend fun createIntegralOrder(
        @Query("app_name") appName: String,
        @Query("integral") integral: Long,
        @Query("type") type: String,
        @Query("pay_app_id") payAppId: String,
        @Query("money") money: Double,
        @Query("subject") subject: String
    ): NetDataResponse<CourseSkuCodeDetail>


}
