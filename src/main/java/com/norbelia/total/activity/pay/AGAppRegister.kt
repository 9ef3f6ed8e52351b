/*
 * Receives a broadcast and, when AGPayUtils returns a non-empty WeChat app id, creates a WeChat
 * API object and registers that app id with it; otherwise it does nothing.
 */
package com.norbelia.total.activity.pay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.pay.AGPayUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * App 启动时注册 WeChat
 */
open class AGAppRegister : BroadcastReceiver() {

    private val TAG = "AGAppRegister"

    override fun onReceive(context: Context, intent: Intent) {

        // 将该 app 注册到 WeChat
        val appId = AGPayUtils.getWeChatAppId()

        if (!appId.isNullOrEmpty()) {
            // The false argument turns off signature checking in createWXAPI.
            val api = WXAPIFactory.createWXAPI(context, appId, false)
            LL.e(TAG, "reg wechat")
            api.registerApp(appId)
        }
    }
}
