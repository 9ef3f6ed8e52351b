/*
 * Forwards withdrawal calls to AGWithdrawApi: reading withdrawal info, paging history, adding an
 * account and submitting a withdrawal. The last two take caller-built maps that are passed on
 * unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetPaginationResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.WithDrawCheck
import com.norbelia.total.bean.WithdrawHistory
import com.norbelia.total.interfacee.net.AGWithdrawApi
import javax.inject.Inject

class AGWithdrawRepository @Inject constructor(
    private val myAPi: AGWithdrawApi
) {
    /**
     * app 获取提现信息（提现规则，我的积分）
     */
    suspend fun check(): NetDataResponse<WithDrawCheck> {
        return myAPi.check()
    }


    /**
     * App获取积分 积分提现列表
     */
    suspend fun list(page: Int): NetPaginationResponse<WithdrawHistory> {
        return myAPi.list(page)

    }


    /**
     * app 增加提现账号
     */
    suspend fun bindAccount(params:HashMap<String,Any>): NetResponse {
        return myAPi.bindAccount(params)
    }


    /**
     * app 提现
     */
    suspend fun withdraw(params:HashMap<String,Any>): NetResponse{
        return myAPi.withdraw(params)
    }
}
