/*
 * Account calls. userInfo reads the profile, changeKey sets the avatar from a Qiniu key passed as
 * a query parameter on a PUT, and logout is a plain GET.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface AGUserApi {


    /**
     * 获取个人信息v2
     *
     */
    @GET("/api/v2/userInfo")
    suspend fun userInfo(): NetDataResponse<AGV2UserInfo>


    /**
     * 更换头像
     *
     */
    @PUT("/api/v2/changeAvatar")
    suspend fun changeKey(@Query("qiniu_key") qiniuKey: String): NetResponse


    /**
     * 登出
     *
     */
    @GET("/api/v2/logout")
    suspend fun logout(): NetResponse
}
