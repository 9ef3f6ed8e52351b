/*
 * Implements IAdService on the Pangle TTAdSdk: every ad method builds an AdSlot from an AdIds
 * code, loads it through a new TTAdNative bound to the given activity, and shows or places the ad
 * in the load callback. init and personalizedSwitch both go through buildConfig, which turns the
 * personalised-ad flag into the SDK's data string; init reads the flag from MMKV, while
 * personalizedSwitch takes it as an argument and applies it with updateAdConfig.
 */
package com.norbelia.total.channel

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.ads.AdIds
import com.norbelia.total.interfacee.IAdService
import com.norbelia.total.pangolin.SplashPangolinActivity
import com.norbelia.total.utils.LL
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.hjq.toast.Toaster
import com.tencent.mmkv.MMKV

/**
 * The ad channel of this build: Pangle (穿山甲). Ad unit ids come from AdIds; the personalised-ad
 * switch is kept in MMKV "ad_shield" by AnGuoAds.personalizedSwitch.
 */
object AdServiceImpl : IAdService {

    private const val TAG = "AdServiceImpl"

    override fun init(context: Context) {
        // The flag is read once here, so a later change reaches the SDK only through
        // personalizedSwitch.
        TTAdSdk.init(context, buildConfig(context, isShield()), object : TTAdSdk.InitCallback {
            override fun success() {
                LL.e(TAG, "pangle init success")
            }

            override fun fail(code: Int, msg: String?) {
                LL.e(TAG, "pangle init fail $code $msg")
            }
        })
    }

    /**
     * onError calls onFail at once; for a loaded ad, the choice between doSomeThing and onFail is
     * made in onAdClose. If the activity is already finishing when the ad loads, the ad is not
     * shown.
     */
    override fun rewardAd(activity: Activity, doSomeThing: (reward: Int) -> Unit, onFail: () -> Unit) {
        val adSlot = AdSlot.Builder()
            .setCodeId(AdIds.getRewardAd())
            .build()
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    LL.e(TAG, "reward ad error $code $message")
                    Toaster.show(R.string.ad_load_fail)
                    onFail()
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    // Captured by the listener below and read when the ad closes; an invalid
                    // reward or a missing extras Bundle leaves it at 0.
                    var reward = 0
                    ad.setRewardAdInteractionListener(object :
                        TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() {}

                        override fun onRewardArrived(
                            isRewardValid: Boolean,
                            rewardType: Int,
                            extraInfo: Bundle?
                        ) {
                            if (isRewardValid) {
                                reward = extraInfo?.getInt(
                                    TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_AMOUNT, 0
                                ) ?: 0
                            }
                        }

                        // The reward is handed over once the ad is closed.
                        override fun onAdClose() {
                            // A reward reported as valid but with amount 0 still goes to onFail,
                            // since only amounts above 0 count.
                            if (reward > 0) {
                                doSomeThing(reward)
                            } else {
                                onFail()
                            }
                        }
                    })
                    if (!activity.isFinishing) {
                        ad.showRewardVideoAd(activity)
                    }
                }
            })
    }

    /**
     * Loads a full-screen video ad as the interstitial; the caller gets no callback, and a load
     * error only reaches LL.e.
     */
    override fun insertAd(activity: FragmentActivity) {
        val adSlot = AdSlot.Builder()
            .setCodeId(AdIds.getInsertId())
            .build()
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    LL.e(TAG, "insert ad error $code $message")
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                    if (!activity.isFinishing) {
                        ad.showFullScreenVideoAd(activity)
                    }
                }
            })
    }

    override fun bannerAd(activity: FragmentActivity, flad: FrameLayout, allWidthMarginDp: Int) {
        val metrics = activity.resources.displayMetrics
        // Worked example: a 1080px-wide screen at density 3.0 is 360dp, and with allWidthMarginDp
        // 32 the ad is requested 328dp wide.
        val widthDp = metrics.widthPixels / metrics.density - allWidthMarginDp
        val adSlot = AdSlot.Builder()
            .setCodeId(AdIds.getBannerId())
            .setExpressViewAcceptedSize(widthDp, 0f)
            .build()
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {
                    LL.e(TAG, "banner ad error $code $message")
                    // Clearing flad on error leaves no stale banner from an earlier load.
                    flad.removeAllViews()
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    // Only the first ad is used; a null or empty list returns before flad is
                    // touched, so its old contents stay.
                    val ad = ads?.firstOrNull() ?: return
                    flad.removeAllViews()
                    flad.addView(ad.expressAdView)
                }
            })
    }

    @Suppress("UNCHECKED_CAST")
    override fun getSplashActivity(): Class<Activity> {
        // The class literal is Class<SplashPangolinActivity>; Java generics are invariant, so this
        // unchecked cast is needed to match the interface's Class<Activity>.
        return SplashPangolinActivity::class.java as Class<Activity>
    }

    override fun personalizedSwitch(shield: Boolean) {
        TTAdSdk.updateAdConfig(buildConfig(AGBase.mContext, shield))
    }

    /**
     * Defaults to false, so personalised ads stay on until AnGuoAds.personalizedSwitch stores the
     * key as true.
     */
    private fun isShield(): Boolean = MMKV.defaultMMKV().decodeBool("ad_shield", false)

    /** personal_ads_type 0 turns personalised ads off, 1 on. */
    private fun buildConfig(context: Context, shield: Boolean): TTAdConfig {
        // shield true gives "0", so the data string becomes
        // [{"name":"personal_ads_type","value":"0"}].
        val personal = if (shield) "0" else "1"
        return TTAdConfig.Builder()
            .appId(AdIds.getAppId())
            .appName(context.applicationInfo.loadLabel(context.packageManager).toString())
            .debug(AGBase.mDebug)
            .data("[{\"name\":\"personal_ads_type\",\"value\":\"$personal\"}]")
            .build()
    }
}
