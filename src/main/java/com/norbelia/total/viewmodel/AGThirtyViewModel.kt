/*
 * ViewModel for third-party login and account binding: each method sends its request through the
 * repository via launchNetRequest and reports success through a callback. loginOrGetInfo also
 * drives the activity's loading indicator, saves any returned token in TokenManager, and
 * broadcasts third-party data on EventBus.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.BindAndLoginBean
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.bean.V2LoginData
import com.norbelia.total.repository.AGWechatRepository
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster
import org.greenrobot.eventbus.EventBus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGThirtyViewModel @Inject constructor(
    val mRepository: AGWechatRepository
) : BaseNetViewModel() {

    val TAG = "AGThirtyViewModel"

    /**
     * Callers pass only the credentials their loginType needs; the others default to empty
     * strings.
     */
    fun loginOrGetInfo(
        activity: AGBaseActivity,
        loginType: String,
        weChatCode: String = "",
        qqOpenId: String = "",
        qqAccessToken: String = "",
        qqAppId: String = "",
        onLoginSuccess: (String) -> Unit
    ) {
        activity.showLoading()
        launchNetRequest({
            mRepository.loginOrGetInfo(
                loginType,
                weChatCode,
                qqOpenId,
                qqAccessToken,
                qqAppId,
            )
        }, {
            // Loading is dismissed on both the success and error paths, so the indicator does not
            // stay on screen.
            activity.dismissLoading()
            val data = it.data
            LL.e(TAG, "data:" + data)
            if (data.token != null) {
                // The token is saved before the callback runs, so code in onLoginSuccess can
                // already read it from TokenManager.
                TokenManager.token = data.token
                onLoginSuccess.invoke(data.token)
            }

            if (data.thirdParty != null) {
                EventBus.getDefault().post(data.thirdParty)
                // Third-party data is always posted, but the activity closes only when its
                // loginType is "wechat".
                if (data.thirdParty?.loginType == "wechat") {
                    activity.finish()
                }
            }

        }, { code: Int, msg: String ->
            activity.dismissLoading()
            // On failure only msg is shown; code is ignored and onLoginSuccess is never called.
            Toaster.show(msg)
        })
    }

    fun bind(
        loginType: String,
        imageUrl: String,
        nickName: String,
        openid: String,
        unionid: String,
        onBindSuccess: (V2LoginData) -> Unit
    ) {
        launchNetRequest({
            mRepository.bind(
                loginType,
                imageUrl,
                nickName,
                openid,
                unionid
            )
        }, {
            val data = it.data
            // The requested loginType is written onto data.login before the result is handed back.
            data.login.loginType = loginType
            onBindSuccess.invoke(data)
        })
    }

}
