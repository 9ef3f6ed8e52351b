/*
 * Launches a WeChat Pay request for a server-prepared order. The app ID comes from AGPayUtils, and
 * pay then creates and registers the IWXAPI and checks that WeChat is installed. Only after that
 * does it send a PayReq built from the order detail on a background thread. A missing app ID or a
 * missing client ends with a toast, and nothing is sent.
 */
package com.norbelia.total.utils.pay

import android.app.Activity
import com.norbelia.total.R
import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.interfacee.IAppPay
import com.norbelia.total.utils.LL
import com.hjq.toast.Toaster
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WechatPay(activity: Activity) : IAppPay {
    private val TAG = "WechatPay"

    val mActivity: Activity = activity
    private var api: IWXAPI? = null

    override fun pay(courseSkuCodeDetail: CourseSkuCodeDetail) {
        val appId = AGPayUtils.getWeChatAppId()
        if (appId.isNullOrEmpty()) {
            Toaster.show(R.string.wechat_config_faield)
            return
        }
        // 通过 WXAPIFactory 工厂获取 IWXAPI 的实例
        this.api = WXAPIFactory.createWXAPI(mActivity, appId, false)
        // 将应用的 appId 注册到微信
        api!!.registerApp(appId)
        // 判断是否安装了微信客户端
        if (!checkWeChatInstall()) {
            Toaster.show(R.string.wechat_no_install)
            return
        }
        Thread {
            // Every field is copied unchanged from the order detail, because sign covers these
            // values and WeChat verifies it against them.
            val req = PayReq()
            req.appId = appId
            req.partnerId = courseSkuCodeDetail.mch_id
            req.prepayId = courseSkuCodeDetail.prepay_id
            req.nonceStr = courseSkuCodeDetail.nonce_str
            req.timeStamp = courseSkuCodeDetail.timestamp
            req.packageValue = courseSkuCodeDetail.package_value
            req.sign = courseSkuCodeDetail.sign
            LL.e(TAG, "req.appId" + req.appId);
            LL.e(TAG, "req.partnerId" + req.partnerId);
            LL.e(TAG, "req.prepayId" + req.prepayId);
            LL.e(TAG, "req.nonceStr" + req.nonceStr);
            LL.e(TAG, "req.timeStamp" + req.timeStamp);
            LL.e(TAG, "req.packageValue" + req.packageValue);
            LL.e(TAG, "req.sign" + req.sign);
            api!!.sendReq(req)
        }.start()
    }

    /**
     * Checks to see if the wechat client is installed.
     *
     * @return Whether the wechat client is installed.
     */
    private fun checkWeChatInstall(): Boolean {
        return api?.isWXAppInstalled ?: false
    }

    override fun result() {

    }
}
