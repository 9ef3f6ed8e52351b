/*
 * Forwards goods and order calls to AGGoodsApi: paged goods listing, goods detail, order list and
 * detail, order submission and delivery confirmation. Every method returns the API's response
 * unchanged, and none checks its input, so values reach the API exactly as callers pass them.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.Goods
import com.norbelia.total.bean.GoodsList
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.interfacee.net.AGGoodsApi
import javax.inject.Inject

class AGGoodsRepository @Inject constructor(
    private val myAPi: AGGoodsApi,
) {
    /**
     * app获取商品列表
     */
    suspend fun getAllGoods(
        page: Int,
        size: Int,
    ): NetDataResponse<List<Goods>> {
        return myAPi.getAllGoods(page, size)
    }

    /***
     * app获取商品详情
     */
    suspend fun queryGoodsDetail(
        goodsId: Long,
    ): NetDataResponse<GoodsList> {
        return myAPi.queryGoodsDetail(goodsId)
    }

    /**
     * 获得App订单列表
     */
    suspend fun getAllOrder(data: Map<String, Any>): NetDataResponse<List<GoodsOrder>> {
        return myAPi.getAllOrder(data)
    }

    /**
     * App根据id，查询订单详情
     */
    suspend fun getOrderInfo(orderId: Long): NetDataResponse<GoodsOrder> {
        return myAPi.getOrderInfo(orderId)
    }

    /**
     * 提交订单
     */
    suspend fun commitOrder(
        name: String, subName: String,
        payType: Int, dealIntegral: Long,
        orderIntegral: Long, count: Int,
        outTradeNo: String, createdTime: String,
        goodsIconKey: String, goodsId: Long,
        receiptName: String, receiptPhone: String,
        receiptArea: String, receiptAddress: String,
        deviceUniqueId: String,
        subGoodsId: Long,
    ): NetResponse {
        return myAPi.commitOrder(name,
            subName,
            payType,
            dealIntegral,
            orderIntegral,
            count,
            outTradeNo,
            createdTime,
            goodsIconKey,
            goodsId,
            receiptName,
            receiptPhone,
            receiptArea,
            receiptAddress,
            deviceUniqueId,
            subGoodsId)
    }

    /**
     * App确认收货
     */
    suspend fun confirmOrder(
        id: Long,
        deviceUniqueId: String,
    ): NetResponse {
        return myAPi.confirmOrder(id, deviceUniqueId)
    }
}
