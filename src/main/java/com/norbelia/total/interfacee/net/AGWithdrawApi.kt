/*
 * Withdrawal calls. list pages history by page number only, withdraw and bindAccount post a
 * HashMap body, and check reads the binding state.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetPaginationResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.WithDrawCheck
import com.norbelia.total.bean.WithdrawHistory

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AGWithdrawApi {

    /**
     * 获取历史列表
     */
    @GET("/api/v1/admin/app/withdraw/list")
    suspend fun list(
        @Query("page") page: Int,
    ): NetPaginationResponse<WithdrawHistory>

    /**
     *
     * 提现
     */
    @POST("/api/v1/admin/app/withdraw")
    suspend fun withdraw(
        @Body params: HashMap<String, Any>
    ): NetResponse

    /**
     *
     * 检查绑定情况
     */
    @GET("/api/v2/withdraw/check")
    suspend fun check(): NetDataResponse<WithDrawCheck>

    /**
     * 绑定账号和微信，微信，或者QQ
     */
    @POST("/api/v2/withdraw/bindV2")
    suspend fun bindAccount(
        @Body params: HashMap<String, Any>
    ): NetResponse


}
