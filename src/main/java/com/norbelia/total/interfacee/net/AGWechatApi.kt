/*
 * Third-party login. loginOrGetInfo exchanges a code or credentials for a BindAndLoginBean, and
 * bind links an account and returns V2LoginData.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.BindAndLoginBean
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.V2LoginData

import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * loginType fills the {loginType} path segment, and Retrofit URL-encodes it. Every other parameter
 * is a non-null String, so a caller using one login type must still pass values for the other
 * type's fields.
 */
interface AGWechatApi {

    /**
     * 根据code，获取用户信息，是否绑定微信
     */
    @POST("/api/v2/{loginType}/thirdParty/loginOrGetInfo")
    suspend fun loginOrGetInfo(
        @Path("loginType") loginType: String,
        @Query("wechat_code") code: String,
        @Query("qq_openid") qqOpenId: String,
        @Query("qq_access_token") qqAccessToken:String,
        @Query("qq_app_id") qqAppId:String
    ): NetDataResponse<BindAndLoginBean>


    /**
     * 绑定
     */
    @POST("/api/v2/{loginType}/bind")
    suspend fun bind(@Path("loginType") loginType: String,
                     @Query("image_url") imageUrl:String,
                     @Query("nickname")nickName:String,
                     @Query("openid") openid:String,
                     @Query("unionid") unionid:String): NetDataResponse<V2LoginData>
}
