/*
 * One DELETE call whose path has no leading slash, so Retrofit appends it to the base URL's path.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.NetResponse

import retrofit2.http.DELETE

interface AccountAndSafeApi {

    /**
     * 注销账号
     */
    @DELETE("api/v2/deleteAccount")
    suspend fun deleteAccount(): NetResponse


}
