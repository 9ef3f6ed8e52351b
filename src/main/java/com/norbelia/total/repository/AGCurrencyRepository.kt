/*
 * Exposes one suspending call that returns AGCurrencyApi.index's list response unchanged; the
 * repository keeps no copy, so each call invokes the API again.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.CurrencyName
import com.norbelia.total.bean.NetDataListResponse
import com.norbelia.total.interfacee.net.AGCurrencyApi
import javax.inject.Inject

class AGCurrencyRepository @Inject constructor(
    private val myAPi: AGCurrencyApi
){
    suspend fun index(): NetDataListResponse<CurrencyName> {
        return myAPi.index()
    }


}
