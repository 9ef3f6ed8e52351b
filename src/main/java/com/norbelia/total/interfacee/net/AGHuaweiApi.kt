/*
 * Single parameterless POST returning a HuaweiOneDayVip result wrapped in NetDataResponse.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.HuaweiOneDayVip
import com.norbelia.total.bean.NetDataResponse

import retrofit2.http.POST

interface AGHuaweiApi {
    /**
     * 查询是否领取一天会员
     */
    @POST("/api/v1/admin/app/huawei/isGetOneDayVip")
    suspend fun isGetOneDayVip(): NetDataResponse<HuaweiOneDayVip>



}
