/*
 * Handles third-party login. loginOrGetInfo sends either a WeChat code or QQ openId, accessToken
 * and appId to AGWechatApi, and bind sends profile fields together with openid and unionid to
 * obtain login data. Both return the API response unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.BindAndLoginBean
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.V2LoginData
import com.norbelia.total.interfacee.net.AGWechatApi
import javax.inject.Inject

/***
 * 微信登录 QQ登录获取用户信息 或者直接登陆
 */
class AGWechatRepository @Inject constructor(
    private val myAPi: AGWechatApi,
) {
    /**
     * 微信登录使用 code
     *
     * QQ 登录使用 openId && accessToken && appId
     *
     * 获取用户信息 或者直接登录
     */
    suspend fun loginOrGetInfo(
        loginType: String,
        code: String,
        qqOpenId: String,
        qqAccessToken: String,
        qqAppId: String,
    ): NetDataResponse<BindAndLoginBean> {
        return myAPi.loginOrGetInfo(loginType, code, qqOpenId, qqAccessToken, qqAppId)
    }

    /**
     * 绑定本地手机号登陆：
     */
    suspend fun bind(
        loginType: String,
        imageUrl: String,
        nickName: String,
        openid: String,
        unionid: String
    ): NetDataResponse<V2LoginData> {
        return myAPi.bind(loginType, imageUrl, nickName, openid, unionid)
    }
}
