/*
 * One parameterless GET, from a slash-rooted path, returning an IsChina result inside
 * NetDataResponse.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.IsChina
import com.norbelia.total.bean.NetDataResponse

import retrofit2.http.GET

interface AGPyApi {

    /**
     * 是否是中国大陆
     *
     */
    @GET("/api/v1/admin/ip/china")
    suspend fun isChina(): NetDataResponse<IsChina>
}
