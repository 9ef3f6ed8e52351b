/*
 * Goods and order endpoints: listing and viewing goods, committing, querying, confirming and
 * listing orders, and reading contact groups. Most arguments travel as URL query parameters,
 * including the whole order in commitOrder, so values such as the receipt address are URL-encoded
 * into the request line rather than a body. getAllOrder is the only call here with a JSON body,
 * built from a Map.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.Goods
import com.norbelia.total.bean.GoodsList
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.QQWechat

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AGGoodsApi {

    /**
     * 提交订单
     */
    @PUT("/api/v1/admin/app/goods/order/app/commitApp")
    suspend fun commitOrder(@Query("name") name: String,
                            @Query("sub_name") subName: String,
                            @Query("pay_type") payType: Int,
                            @Query("deal_integral") dealIntegral: Long,
                            @Query("order_integral") orderIntegral: Long,
                            @Query("count") count: Int,
                            @Query("out_trade_no") outTradeNo: String,
                            @Query("created_time") createdTime: String,
                            @Query("goods_icon_key") goodsIconKey: String,
                            @Query("goods_id") goodsId: Long,
                            @Query("receipt_name") receiptName: String,
                            @Query("receipt_phone") receiptPhone: String,
                            @Query("receipt_area") receiptArea: String,
                            @Query("receipt_address") receiptAddress: String,
                            @Query("device_unique_id") deviceUniqueId: String,
                            @Query("sub_goods_id") subGoodsId: Long
    ): NetResponse

    /**
     * 根据订单 ID 查询订单信息
     */
    @GET("/api/v1/admin/app/goods/order/app/queryInfo")
    suspend fun getOrderInfo(@Query("id") id: Long): NetDataResponse<GoodsOrder>

    /**
     * 订单确认
     */
    @Headers("Content-Type:application/json")
    @POST("/api/v1/admin/app/goods/order/confirmOrder")
    suspend fun confirmOrder(@Query("id") id: Long, @Query("device_unique_id") deviceUniqueId: String): NetResponse

    /**
     *  获取所有订单列表
     *  【用户】
     */
    @Headers("Content-Type:application/json")
    @POST("/api/v1/admin/app/goods/order/app/getAll")
    suspend fun getAllOrder(@Body data: Map<String, @JvmSuppressWildcards Any>):
            NetDataResponse<List<GoodsOrder>>


    /**
     * 获取所有商品列表
     */
    @POST("/api/v1/admin/app/goods/getAllApp")
    suspend fun getAllGoods(@Query("page") page: Int, @Query("size") size: Int): NetDataResponse<List<Goods>>

    /**
     *获取商品详情
     *
     */
    @GET("/api/v1/admin/app/goods/app/queryAppInfo")
    suspend fun queryGoodsDetail(@Query("id") id: Long): NetDataResponse<GoodsList>

    /**
     * 获取 QQ 群接口
     */
    @GET("/api/v1/admin/app/contact/getWechatAndQQ")
    suspend fun getQQWechat(@Query("package_name") packageName: String):
            NetDataResponse<QQWechat>

}
