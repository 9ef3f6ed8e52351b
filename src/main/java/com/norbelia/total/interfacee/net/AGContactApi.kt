package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.QQWechat

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 获取 QQ 群接口
 */
interface AGContactApi {

    // 获取 QQ 群接口
    @GET("/api/v1/admin/app/contact/getWechatAndQQ")
    suspend fun getQQAndWechat(@Query("package_name") packageName: String):
            NetDataResponse<QQWechat>

}
