package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.NetResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 日志上报
 */
interface AGLogApi {

    /**
     * 上报崩溃日志，内容见 CrashHandler
     */
    @POST("/api/v2/log")
    suspend fun log(@Body params: HashMap<String, Any>): NetResponse

}
