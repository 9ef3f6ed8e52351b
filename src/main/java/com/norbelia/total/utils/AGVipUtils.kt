/*
 * Decides whether a VIP-gated action runs at once or only after a VIP or reward-ad popup, and
 * builds label and payment-subject text for VIP price levels. VIP state is fetched again from the
 * stored login parameters on every check, so results follow the latest login data. Both gating
 * entry points apply the same ordered checks before falling back to the popup.
 */
package com.norbelia.total.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.ads.AnGuoAdsDialogRewardAd2
import com.norbelia.total.ads.PlatformAdsUtils
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.dialog.AGPopupUtils
import com.norbelia.total.utils.pay.AGPayUtils

object AGVipUtils {

    /**
     * 获取VIP信息
     */
    private val vipInfo: AGV2UserInfo?
        get() = AGV2UserUtils.getLoginParams()


    fun isVip(): Boolean {
        // A missing login record counts as not VIP.
        return vipInfo?.isVip() ?: false
    }

    fun isPermanentVip(): Boolean {
        return vipInfo?.isPermanentVIP() ?: false
    }

    /**
     * 获取VIP档位对应的文字
     */
    fun getVipStr(context: Context, level: Int): String {
        // Levels 1 to 4 map to the price labels and 5 maps to the one-day label; any other level
        // returns the fixed fallback text instead of throwing.
        return when (level) {
            1 -> context.resources.getString(R.string.radio_vip_price_1)
            2 -> context.resources.getString(R.string.radio_vip_price_2)
            3 -> context.resources.getString(R.string.radio_vip_price_3)
            4 -> context.resources.getString(R.string.radio_vip_price_4)
            5 -> context.resources.getString(R.string.one_day)
            else -> {
                "没处理的情况"
            }
        }
    }

    /**
     * 获取 VIP 付款主题
     */
    fun getSubject(context: Context, level: Int, tips: String): String {
        // Example: tips "A" with level 2 gives "A-", then the level-2 label, "vip ", then the
        // contact text; no separator goes between the label and "vip".
        return tips + "-" + getVipStr(
            context,
            level
        ) + "vip " + context.resources.getString(R.string.wecaht_qq_contacts)
    }

    /**
     * 统一处理VIP限制功能
     */
    fun vipFunction(
        context: Context,
        unLockIntegralMoney: Float = 0.3f,
        doSomeThing: () -> Unit = {}
    ) {

        // Only a FragmentActivity can host the popup, so any other context skips every check and
        // runs the action directly.
        if (context is FragmentActivity) {
            // The first matching check wins: VIP runs the action, a regular build with ads
            // unusable runs it, and a special build without payment runs it; otherwise, for
            // example a regular build with ads usable or a special build with payment, the popup
            // is shown and the reward dialog receives the action and unlock amount.
            if (isVip()) {
                // VIP
                doSomeThing()
            } else if (!AnGuoAds.canUse() && !PlatformAdsUtils.isAdSpecial()) {
                // 不支持广告
                doSomeThing()
            } else if (!AGPayUtils.canUsePay() && PlatformAdsUtils.isAdSpecial()) {
                // 特供版不支持支付
                doSomeThing()
            } else {
                // 默认情况下才是走广告
                AGPopupUtils.showOpenVipTipsPopUpWindows(
                    context,
                    AnGuoAdsDialogRewardAd2(
                        context, doSomeThing, unLockIntegralMoney
                    )
                )
            }

        } else {
            // 非 FragmentActivity 直接执行
            doSomeThing()
        }

    }

    /**
     * Kotlin picks this overload over the Context one when the argument's static type is
     * FragmentActivity; it repeats the same checks without the type test, so any change must be
     * made in both.
     */
    fun vipFunction(
        activity: FragmentActivity,
        unLockIntegralMoney: Float = 0.3f,
        doSomeThing: () -> Unit = {}
    ) {
        if (isVip()) {
            // VIP
            doSomeThing()
        } else if (!AnGuoAds.canUse() && !PlatformAdsUtils.isAdSpecial()) {
            // 不支持广告
            doSomeThing()
        } else if (!AGPayUtils.canUsePay() && PlatformAdsUtils.isAdSpecial()) {
            // 特供版不支持支付
            doSomeThing()
        } else {
            // 默认情况下才是走广告
            AGPopupUtils.showOpenVipTipsPopUpWindows(
                activity,
                AnGuoAdsDialogRewardAd2(
                    activity, doSomeThing, unLockIntegralMoney
                )
            )
        }
    }
}
