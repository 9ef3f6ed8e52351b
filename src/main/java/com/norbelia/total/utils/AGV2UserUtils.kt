/*
 * Keeps the signed-in user's info under one MMKV key and announces login and sign-out on the
 * default EventBus. A user counts as logged in only when a phone number, an area code and a token
 * are all present.
 */
package com.norbelia.total.utils

import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.SignOut
import com.norbelia.total.bean.TokenManager
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus

object AGV2UserUtils {
    private const val AG_V2_LOGIN_PARAMS = "AG_V2_LOGIN_PARAMS"


    fun saveLoginParams(vipStatus: AGV2UserInfo) {
        MMKVUtils.put(AG_V2_LOGIN_PARAMS, vipStatus)

        // Posts after storing, so subscribers that call getLoginParams see the new values.
        EventBus.getDefault().post(vipStatus)
    }

    fun getLoginParams(): AGV2UserInfo? {
        return MMKVUtils.get(AG_V2_LOGIN_PARAMS, AGV2UserInfo::class.java)
    }

    fun isLogin(): Boolean {
        return getLoginPhone().isNotEmpty() && getAreaCode().isNotEmpty() && !TokenManager.token.isNullOrEmpty()
    }

    fun signOut() {
        clearLoginInfo()

        // Stored info is cleared before SignOut is posted, so subscribers see a logged-out state.
        TokenManager.clearToken()
        EventBus.getDefault().post(SignOut())

    }

    fun getLoginPhone(): String {
        return getLoginParams()?.phone_number ?: ""
    }

    fun getAreaCode(): String {
        return getLoginParams()?.area_code ?: ""
    }


    private fun clearLoginInfo() {
        MMKV.defaultMMKV().removeValueForKey(AG_V2_LOGIN_PARAMS);
    }


}
