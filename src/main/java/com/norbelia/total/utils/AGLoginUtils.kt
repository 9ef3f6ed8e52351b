/*
 * Entry points for signing in: starting the login screen for a result, routing phone login and
 * WeChat binding to bottom-sheet dialogs, and sending a WeChat authorization request.
 * initLoginLauncher registers an activity-result launcher, so it has to run while the activity is
 * being set up. Its returned pair is what v2StartLogin takes to deliver the user either
 * immediately, when already logged in, or after the login screen finishes. WeChat availability and
 * the QQ app id come from the network parameters returned by AnGuoParams.
 */
package com.norbelia.total.utils

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.activity.AGLoginActivity
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.ThirdParty
import com.norbelia.total.bean.V2LoginData
import com.norbelia.total.utils.click.FastClickUtils
import com.norbelia.total.utils.pay.AGPayUtils
import com.hjq.toast.Toaster
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object AGLoginUtils {

    private const val TAG = "AGLoginUtils"

    /**
     * Returns the launcher together with the same callback, so a user who is already logged in can
     * be handed straight to the callback without opening the login screen.
     */
    fun initLoginLauncher(
        activity: FragmentActivity,
        onLoginSuccess: (user: AGV2UserInfo) -> Unit
    ): Pair<ActivityResultLauncher<Intent>, ((AGV2UserInfo) -> Unit)> {
        val loginLauncher =
            activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Only a RESULT_OK result carrying a user_info extra reaches onLoginSuccess, and
                // other results are ignored.
                if (it.resultCode == RESULT_OK) {
                    val userInfo: AGV2UserInfo? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.data?.getSerializableExtra("user_info", AGV2UserInfo::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.data?.getSerializableExtra("user_info") as AGV2UserInfo
                        }
                    if (userInfo != null) {
                        onLoginSuccess.invoke(userInfo)
                    }
                }
            }
        return Pair(loginLauncher, onLoginSuccess)
    }

    fun v2StartLogin(
        activity: FragmentActivity,
        loginCallBack: Pair<ActivityResultLauncher<Intent>, ((AGV2UserInfo) -> Unit?)>? = null
    ) {
        if (loginCallBack != null) {
            if (AGV2UserUtils.isLogin()) {
                // When already logged in, the stored login params are passed to the callback at
                // once, asserted non-null, and no screen is opened.
                loginCallBack.second(AGV2UserUtils.getLoginParams()!!)
            } else {
                loginCallBack.first.launch(Intent(activity, AGLoginActivity::class.java))
            }
        } else {
            // Without a launcher there is no callback, so a logged-in user only sees a toast, and
            // anyone else gets the login screen with no result delivered back.
            if (AGV2UserUtils.isLogin()) {
                Toaster.show(R.string.login_success)
            } else {
                activity.startActivity(Intent(activity, AGLoginActivity::class.java))
            }
        }
    }

    fun startBindWechat(
        activity: FragmentActivity,
        wXUserInfo: ThirdParty,
        onBindSuccess: (V2LoginData) -> Unit
    ) {
        AGBottomDialogUtils.startBindWechat(activity, wXUserInfo, onBindSuccess)
    }

    fun loginPhone(activity: AppCompatActivity, onLoginSuccess: () -> Unit) {
        AGBottomDialogUtils.showLogin(activity, onLoginSuccess)
    }

    fun loginWechat(context: Context) {
        val appId: String? = AGPayUtils.getWeChatAppId()
        if (!isSupportWechatLogin()) {
            return
        }

        // FastClickUtils gates repeated taps, and a rejected tap shows a toast and sends nothing.
        if (!FastClickUtils.validClick()) {
            Toaster.show(R.string.click_fast)
            return
        }

        // 通过WXAPIFactory工厂，获取IWXAPI的实例

        val api = WXAPIFactory.createWXAPI(
            context,
            appId,
            true
        )

        // 将应用的appId注册到微信
        api.registerApp(appId)


        // 判断是否安装微信客户端
        if (!api.isWXAppInstalled) {
            Toaster.show(R.string.just_wechat_not_install)
            return
        }

        // 适用于登录
        val req = SendAuth.Req()
        // A time-based state string is attached to the request. The authorization result does not
        // come back to this method, because sendReq only hands the request to WeChat.
        req.state = System.currentTimeMillis().toString()
        // 应用的范围
        req.scope = "snsapi_userinfo"
        // 发送调用微信登录的请求
        api.sendReq(req)
    }

    fun isSupportWechatLogin(): Boolean {
        val netWorkParams = AnGuoParams.getNetWorkParams()
        // Returns false when either the network parameters or their supportWechatLogin flag are
        // missing.
        return netWorkParams?.supportWechatLogin ?: false
    }

    fun getQQAppId(): String {
        val netWorkParams = AnGuoParams.getNetWorkParams()
        // Returns an empty string, not null, when no QQ app id is configured.
        return netWorkParams?.qq_hulian_app_id ?: ""
    }
}
