/*
 * Exposes one suspending call that asks AccountAndSafeApi to delete the account, with no
 * arguments, and returns its response unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.NetResponse
import com.norbelia.total.interfacee.net.AccountAndSafeApi
import javax.inject.Inject

/***
 * 删除账号Repository
 */
class AccountAndSafeRepository @Inject constructor(
    private val myAPi: AccountAndSafeApi
){

    /**
     * 删除账号
     */
    suspend fun deleteAccount(): NetResponse{
        return myAPi.deleteAccount()

    }

}
