package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.Receipt

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * 商品地址
 */
interface AGReceiptApi {

    /**
     * 获取全部
     */
    @GET("/api/v1/admin/app/goods/address/getAllApp")
    suspend fun receiptGetAllApp(
        @Query("device_unique_id") deviceUniqueId: String,
        @Query("size") size: Int,
        @Query("page") page: Int,
    ): NetDataResponse<List<Receipt>>

    /**
     * 获取默认地址
     *
     */
    @GET("/api/v1/admin/app/goods/address/default")
    suspend fun receiptGetDefault(@Query("device_unique_id") deviceUniqueId: String):
            NetDataResponse<Receipt>

    /**
     * 添加/更新
     */
    @POST("/api/v1/admin/app/goods/address/addOrUpdate")
    suspend fun receiptAddUpdate(@Query("name") name: String,
                                 @Query("device_unique_id") deviceUniqueId: String,
                                 @Query("phone") phone: String,
                                 @Query("address") address: String,
                                 @Query("check") check: Int,
                                 @Query("province_city_district") provinceCityDistrict: String,
                                 @Query("id") id: Long): NetDataResponse<Receipt>

    /**
     * 删除
     */
    @DELETE("/api/v1/admin/app/goods/address/delete")
    suspend fun receiptDelete(@Query("id") id: Long): NetResponse

    /**
     * 提交收货信息
     */
    @PUT("/api/v1/admin/app/goods/order/app/commitAppReceipt")
    suspend fun commitOrderReceipt(@Query("id") id:Long,
                                   @Query("receipt_name") receiptName:String,
                                   @Query("receipt_phone") receiptPhone:String,
                                   @Query("receipt_area") receiptArea:String,
                                   @Query("receipt_address") receiptAddress:String,
                                   @Query("device_unique_id") deviceUniqueId: String
                                   ):NetResponse

}
