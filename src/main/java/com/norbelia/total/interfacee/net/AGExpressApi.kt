/*
 * Single GET that looks up shipment data by carrier code and tracking number, both sent as query
 * parameters and returned inside NetDataResponse.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.Express
import com.norbelia.total.bean.NetDataResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface AGExpressApi {

    /**
     * 获取快递信息
     */

    @GET("/api/v1/admin/app/express/getExpress")
    suspend fun getExpress(
        @Query("shipper_code") shipperCode: String,
        @Query("logistic_code") logisticCode: String,
            ): NetDataResponse<Express>

}
