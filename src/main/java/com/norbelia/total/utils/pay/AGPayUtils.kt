/*
 * Sends a payment to Alipay or WeChat and decides, from server-provided parameters, whether paying
 * is available and whether to offer the VIP prompt. The app-id getters read the network
 * parameters, and canUsePay combines those IDs with the payment switch and the ad platform checks.
 * showVipTips relies on canUsePay to decide whether to show the prompt.
 */
package com.norbelia.total.utils.pay

import android.app.Activity
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.ads.PlatformAdsUtils
import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.dialog.AGPopupUtils
import com.norbelia.total.interfacee.CloseAdTipsDialogListener
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.viewmodel.AGUserViewModel

object AGPayUtils {
    fun pay(
        activity: Activity,
        orderInfo: CourseSkuCodeDetail,
        type: Int,
        agUserViewModel: AGUserViewModel
    ) {
        // Only types 1 and 2 are handled; any other type does nothing.
        when (type) {
            1 -> {
                //使用支付宝支付
                AliPay(activity, agUserViewModel).pay(orderInfo)
            }

            2 -> {
                //使用微信支付
                WechatPay(activity).pay(orderInfo)
            }
        }
    }

    fun getWeChatAppId(): String? {
        val anGuoInitBean = AnGuoParams.getNetWorkParams()
        // Returns null while the network parameters are not loaded.
        return anGuoInitBean?.pay_wechat_app_id
    }

    fun getAliPayAppId(): String? {
        val anGuoInitBean = AnGuoParams.getNetWorkParams()
        return anGuoInitBean?.pay_alipay_app_id
    }

    /**
     * 是否配置了 APP 支付
     */
    fun isConfigAppPay(): Boolean {
        return !getWeChatAppId().isNullOrEmpty() || !getAliPayAppId().isNullOrEmpty()
    }

    /**
     * 支付功能是否开启了
     * 支付可用且开启了支付开关
     */
    fun canUsePay(): Boolean {
        // Elvis binds tighter than ==, so a missing parameter set or switch counts as 0 and
        // payment is off.
        val hasPayment = AnGuoParams.getNetWorkParams()?.payment_switch?:0 == 1
        // When isAdSpecial is true, only a configured app pay ID counts. Otherwise
        // AnGuoAds.canUse() alone is enough, so with no app IDs but canUse() true this is still
        // true.
        val isVariedPlatform =
            if (PlatformAdsUtils.isAdSpecial()) isConfigAppPay()
            else isConfigAppPay() || AnGuoAds.canUse()
        return isVariedPlatform && hasPayment
    }

    /**
     * 显示 VIP 提示
     */
    fun showVipTips(activity: Activity) {
        if (AGVipUtils.isVip()) return
        if (!canUsePay()) return
        if(PlatformAdsUtils.isAdSpecial()) return
        // Posting to the UI thread lets callers invoke this from a background thread.
        activity.runOnUiThread {
            AGPopupUtils.showCloseAdTipsPopUpWindows(activity, object : CloseAdTipsDialogListener {
                override fun onCancelClick() {

                }

                override fun onOpenVipClick() {
                    AGSettingPageUtils.openVip(activity, false)
                }

                override fun onOpenVipAndLookAdClick() {
                    AGSettingPageUtils.openVip(activity, true)
                }
            })
        }
    }
}
