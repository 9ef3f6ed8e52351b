/*
 * Forwards the profile fetch, logout and avatar change to AGUserApi and returns each response as
 * is.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.interfacee.net.AGUserApi
import javax.inject.Inject

class AGUserRepository @Inject constructor(
    private val myAPi: AGUserApi
){

    /**
     *app获取用户个人信息
     */
    suspend fun userInfo(): NetDataResponse<AGV2UserInfo>{
        return myAPi.userInfo()
    }

    /**
     *app退出登录
     */
    suspend fun logout(): NetResponse {
        return myAPi.logout()
    }

    /***
     * app修改头像
     */
    suspend fun changeAvatar(qiniuKey:String):NetResponse{
        return myAPi.changeKey(qiniuKey)
    }
}
