package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.NetDataListResponse

import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * 应用市场
 */
interface MarketApi {

    /**
     * 分页获取开发者的其他应用，map 为 name（搜索词）、page、size
     */
    @GET("/api/v1/admin/app/market/otherApps")
    suspend fun getDevelopOtherApps(@QueryMap map: HashMap<String, Any>): NetDataListResponse<AdminParams>

}
