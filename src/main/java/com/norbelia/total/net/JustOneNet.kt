/*
 * Runs the app's startup and account network calls, each getting its API from BaseApi and handing
 * the request and a success lambda to CoroutineTask. The response data goes to a matching utility
 * store, such as AnGuoParams, AGV2UserUtils or IntegralUtils, and none of it is kept in this
 * object. initAll starts the network-parameter request first and the user-info request second. The
 * user-info and integral calls return without a request until AnGuo reports that the privacy
 * policy was accepted.
 */
package com.norbelia.total.net

import android.content.Context
import com.norbelia.total.AnGuo
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.CoroutineTask
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.IntegralUtils
import com.norbelia.total.utils.LL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 初始化一些数据
 */
object JustOneNet {

    private const val TAG = "JustOneNet"

    /**
     * 初始化网络参数和用户信息
     */
    fun initAll(context: Context) {
        // This request is not gated by privacy consent, so it is made even when initUserInfo below
        // returns without making its request.
        initNetWorkParams(context)
        initUserInfo()
    }

    fun initUserInfo(onSuccess: () -> Unit = {}) {
        // Without consent there is no request and no log line, and onSuccess is never called.
        if (!AnGuo.isAgreePrivacyPolicy()) {
            return
        }
        val userApi = BaseApi.getV2UserAPi()
        // An empty token means no login, so there is nothing to fetch; this returns after an error
        // log and onSuccess does not run.
        if (TokenManager.token.isEmpty()) {
            LL.e(TAG, "没登录，调用也没有什么结果哦")
            return
        }
        CoroutineTask.launchNetRequest({
            userApi.userInfo()
        }, {
            // onSuccess runs only after the login params are saved, so callers can read the
            // refreshed user data inside it.
            AGV2UserUtils.saveLoginParams(it.data)
            onSuccess()
        })
    }

    fun initNetWorkParams(context: Context) {
        val agApi = BaseApi.getAGAPi()
        CoroutineTask.launchNetRequest({
            agApi.netWorkParams(context.packageName)
        }, {
            AnGuoParams.setParams(it.data)
        })
    }

    fun initIntegralInfo(context: Context) {
        if (!AnGuo.isAgreePrivacyPolicy()) {
            return
        }
        val agIntegralApi = BaseApi.getAGIntegralApi()
        val deviceId = DeviceUtils.getUniqueDeviceId(context)
        val appName = DeviceUtils.getAppName(context)
        CoroutineTask.launchNetRequest({
            // The device id, package name and app name are all sent, but only total_fraction from
            // the reply is stored.
            agIntegralApi.integralRank(deviceId, context.packageName, appName)
        }, {
            IntegralUtils.saveIntegral(it.data.total_fraction)
        })
    }

    /**
     * Passes true to hasClaimedFreeVip only when hasClaimedFreeVip is exactly 1; any other value gives
     * false. On failure neither callback is called.
     */
    fun isHuaWeiGet1dayVip(hasClaimedFreeVip: (Boolean) -> Unit, finish: () -> Unit) {
        val huaweiApi = BaseApi.getHuaweiAPI()
        CoroutineTask.launchNetCustom({
            huaweiApi.isGetOneDayVip()
        }, {
            hasClaimedFreeVip(it.data.hasClaimedFreeVip == 1)
        }, { _ ->
        })
    }

    fun giveUserOneDayVip(context: Context, onSuccess: () -> Unit) {
        val agVipApi = BaseApi.getAGVipApi()
        val packageName = DeviceUtils.getAppName(context)
        val title = AGVipUtils.getSubject(
            context, 5, "华为用户vip试用1天")
        // The failure lambda is empty, so onSuccess is the only signal the caller gets back and a
        // failed order leaves it uncalled.
        CoroutineTask.launchNetCustom({
            agVipApi.createADVipOrder(
                packageName, title, 4
            )
        }, {
            onSuccess()
        }, { _ ->
        })
    }

    fun logV2(crashReport: HashMap<String, Any>): Job {
        val logApi = BaseApi.getLogApi()
        // Runs in GlobalScope on IO, so the send is not cancelled with the caller. Any exception
        // is caught and logged, never thrown back to the caller, who can wait on the returned job.
        return GlobalScope.launch(Dispatchers.IO) {
            try {
                logApi.log(crashReport)
                LL.d(TAG, "Crash log sent successfully")
            } catch (e: Exception) {
                LL.e(TAG, "Error sending crash log", e)
            }
        }
    }
}
