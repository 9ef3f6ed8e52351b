/*
 * Holds a single lazily created Tencent SDK instance and uses it for QQ login and logout.
 * tencent() returns the cached instance or calls initQQ to create it. initQQ creates nothing when
 * no app id is configured, so loginQQ and loginOutQQ then return without doing anything. When the
 * session is still valid, loginQQ skips the SDK login and reports the stored openid, token and
 * expiry to the listener directly.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import com.norbelia.total.R
import com.norbelia.total.utils.click.FastClickUtils
import com.hjq.toast.Toaster
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import org.json.JSONObject

object QQLoginUtils {
    private const val TAG = "QQLoginUtils"

    fun initQQ(context: Context) {
        val appId = AGLoginUtils.getQQAppId()
        // Without an app id no instance is created, and tencent() keeps returning null on every
        // call.
        if (appId.isEmpty()) {
            LL.e(TAG, "qq_app_id not set")
            return
        }

        // Runs on every initQQ call, even when the instance already exists.
        Tencent.setIsPermissionGranted(true, Build.MODEL)
        if (mTencent == null) {
            // Uses the application context so the cached instance does not keep the caller alive.
            mTencent = Tencent.createInstance(appId, context.applicationContext)
        }
    }

    /**
     * Shared across all calls and assigned only by initQQ.
     */
    var mTencent: Tencent? = null

    /**
     * 返回腾讯实例
     */
    fun tencent(context: Context): Tencent? {
        if (null != mTencent) return mTencent
        initQQ(context = context)
        return mTencent
    }

    /**
     * QQ登录
     *
     * @param context 上下文
     * @param qqIUiListener QQ登录回调
     */
    fun loginQQ(context: Context, qqIUiListener: IUiListener) {
        val tencent = tencent(context = context)
        if (tencent == null) {
            return
        }
        // Repeated taps within the FastClickUtils window show a toast and start no login.
        if (!FastClickUtils.validClick()) {
            Toaster.show(R.string.click_fast);
            return;
        }
        //判断是否登陆了QQ，未登录时tecent.isSessionValid()返回false 已登录时返回true
        if (!tencent.isSessionValid) {
            //此处明确写了Scope的值为"all",实际的逻辑请按照自己的需求分配.
            tencent.login(context as Activity, "all", qqIUiListener)
        } else {
            // Builds a JSON object shaped like an SDK login result with ret 0, so the listener
            // handles a cached session and a fresh login the same way.
            val openid = tencent.openId
            val accessToken = tencent.accessToken
            val expiresIn = tencent.expiresIn.toString()
            //如果是登陆状态，QQ登录成功逻辑
            val jsonObject = JSONObject()
            jsonObject.put("ret", 0)
            jsonObject.put("openid", openid)
            jsonObject.put("access_token", accessToken)
            jsonObject.put("expires_in", expiresIn)
            qqIUiListener.onComplete(jsonObject)
        }

    }


    /**
     * QQ登出
     *
     * @param context 上下文
     */
    fun loginOutQQ(context: Context) {
        val tencent = tencent(context = context)
        if (tencent == null) {
            return
        }
        // Logs out through the application context, not the caller's.
        tencent.logout(context.applicationContext)
    }
}
