package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.CurrencyName
import com.norbelia.total.bean.NetDataListResponse

import retrofit2.http.GET

/**
 * 汇率
 */
interface AGCurrencyApi {

    /**
     * 获取所有货币及其对美元的汇率
     */
    @GET("/api/v1/admin/app/currency/index")
    suspend fun index(): NetDataListResponse<CurrencyName>

}
