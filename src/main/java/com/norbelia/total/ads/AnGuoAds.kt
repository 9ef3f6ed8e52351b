/*
 * Decides whether and how ads are shown by checking three things before passing work to
 * AdServiceImpl: whether the user is a VIP, whether AdIds has a non-empty open id, and whether
 * PlatformAdsUtils reports special mode. Features unlocked by a reward ad go through an upgrade
 * popup, whose listener either opens the VIP page, plays a reward ad or runs the caller's action
 * directly. startMainOrSplash turns a startup strategy from the network parameters into a choice
 * between a splash activity and the main activity, then finishes the launching activity.
 * huaweiUserGiveVip asks the server whether a free one-day VIP was already claimed and shows a
 * dialog for each answer. MMKV stores the per-feature unlock flags and the ad_shield preference.
 */
package com.norbelia.total.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.channel.AdServiceImpl
import com.norbelia.total.dialog.AGPopupUtils
import com.norbelia.total.interfacee.OpenVipTipsDialogListener
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AGWebPageUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.pay.AGPayUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.mmkv.MMKV

object AnGuoAds {

    private const val TAG = "AnGuoAds"
    /**
     * Forwards the context to AdServiceImpl; this object keeps no state of its own.
     */
    fun init(context: Context) {
        AdServiceImpl.init(context)
    }

    /**
     * Public alias that returns exactly what configCanUse returns.
     */
    fun canUse(): Boolean {
        return configCanUse()
    }


    /**
     * Runs doSomeThing at once when no prompt is needed, otherwise shows the VIP/ad popup;
     * unLockIntegralMoney reaches the popup through integralUnMoney.
     */
    fun dialogRewardAd(
        activity: FragmentActivity,
        unLockIntegralMoney: Float = 0.1f,
        doSomeThing: () -> Unit = {}
    ) {
        if (AGVipUtils.isVip()) {
            doSomeThing()
            return
        }
        // When ads are unconfigured and special mode is off there is nothing to watch, so the
        // action is granted without a prompt.
        if (!canUse() && !PlatformAdsUtils.isAdSpecial()) {
            doSomeThing()
            return
        }

        // In special mode the popup is shown only if payment is usable; otherwise the action is
        // granted directly.
        if (!AGPayUtils.canUsePay() && PlatformAdsUtils.isAdSpecial()) {
            doSomeThing()
            return
        }
        // Each listener callback ends in doSomeThing except onOpenVipClick, which only opens the
        // VIP page.
        AGPopupUtils.showOpenVipTipsPopUpWindows(
            activity,
            object : OpenVipTipsDialogListener {
                override fun onOpenVipClick() {
                    AGSettingPageUtils.openVip(activity)
                }

                override fun onLookADClick() {
                    rewardAd(activity) {
                        doSomeThing()
                    }
                }

                override fun onDoSomething() {
                    doSomeThing()
                }

                override fun onIsVip() {
                    doSomeThing()
                }

                override fun integralUnMoney(): Float {
                    return unLockIntegralMoney
                }

            })
    }

    /**
     * Passing vipJump=false lets a VIP still watch the ad. The VIP shortcut passes 0 to
     * doSomeThing; otherwise doSomeThing and onFail go to AdServiceImpl, which supplies the Int.
     */
    fun rewardAd(
        context: Activity,
        vipJump: Boolean = true,
        onFail: () -> Unit = {},
        doSomeThing: (Int) -> Unit = {}
    ) {
        if (vipJump && AGVipUtils.isVip()) {
            doSomeThing(0)
            return
        }
        // This check and the special-mode check below both return without calling doSomeThing or
        // onFail.
        if (!configCanUse()) {
            return
        }

        if (PlatformAdsUtils.isAdSpecial()) {
            return
        }

        AdServiceImpl.rewardAd(
            context,
            doSomeThing,
            onFail
        )
    }

    /**
     * An interstitial is requested only for a non-VIP user with ads configured and special mode
     * off; in every other case nothing happens.
     */
    fun insertAd(activity: FragmentActivity) {
        if (AGVipUtils.isVip()) {
            return
        }

        if (!configCanUse()) {
            return
        }

        if (PlatformAdsUtils.isAdSpecial()) {
            return
        }

        AdServiceImpl.insertAd(activity)
    }

    /**
     * Only the VIP and special-mode checks guard the banner here; flad is the container, and
     * allWidthMarginDp is forwarded unchanged.
     */
    fun bannerAd(
        activity: FragmentActivity,
        flad: FrameLayout,
        allWidthMarginDp: Int = 0
    ) {


        if (AGVipUtils.isVip()) {
            return
        }

        if (PlatformAdsUtils.isAdSpecial()) {
            return
        }

       AdServiceImpl.bannerAd(activity, flad, allWidthMarginDp)
    }


    /**
     * Returns null whenever a splash must not be shown, and startMainOrSplash then routes to the
     * main activity.
     */
    private fun getSplashActivity(): Class<Activity>? {
        if (AGVipUtils.isVip()) {
            return null
        }



        if (!configCanUse()) {
            LL.e(TAG, "Splash 广告id没有配置")
            return null
        }

        if (PlatformAdsUtils.isAdSpecial()) {
            return null
        }

        return AdServiceImpl.getSplashActivity()
    }

    /**
     * Uses the same three checks as getSplashActivity, so both return null under the same
     * conditions; otherwise the id comes from AdIds.
     */
    private fun getSplashUnitId(): String? {
        if (AGVipUtils.isVip()) {
            return null
        }

        if (!configCanUse()) {
            return null
        }

        if (PlatformAdsUtils.isAdSpecial()) {
            return null
        }
        return AdIds.splashUnitId()
    }

    fun <T> startMainOrSplash(
        context: Activity,
        mainActivity: Class<T>
    ) {

        // The splash route needs both this id, non-empty, and a non-null splash class.
        val post_id = getSplashUnitId()
        val netWorkParams = AnGuoParams.getNetWorkParams()
        var startup_strategy = netWorkParams?.startup_strategy

        // 启动策略：
        //1为直接启动广告页
        //2为直接启动首页
        //3为直接启动首页
        //4为先显示开屏广告
        //5为先显示开屏广告
        //6为在1、2、3策略中随机启动其中一个
        //7为在2、3策略中随机启动其中一个

        if (startup_strategy == 6) {
            // Strategy 6 becomes 1, 2 or 3, and only a draw of 1 leads to the splash, so about one
            // launch in three shows it.
            startup_strategy = (1..3).random()
        } else if (startup_strategy == 7) {
            // Strategy 7 becomes 2 or 3, and both of these route to the main activity below.
            startup_strategy = (2..3).random()
        }

        val splashActivity = getSplashActivity()

        // Example: strategy 4 with a non-empty unit id and a splash class opens the splash;
        // strategy 2, a null strategy or an empty id opens mainActivity.
        val intent = if (splashActivity != null &&
            post_id != null && post_id.isNotEmpty() &&
            (startup_strategy == 1 || startup_strategy == 4 || startup_strategy == 5)
        ) {
            // 显示开屏广告页面
            LL.e(TAG, "去广告页面")
            // The splash receives the unit id and the main activity's class name as extras.
            Intent(context, splashActivity)
                .putExtra("post_id", post_id)
                .putExtra("main_activity_name", mainActivity.name)
        } else {
            // 如果不满足上述条件，直接跳转到主活动页面
            LL.e(TAG, "去主页")
            Intent(context, mainActivity)
        }

        // 启动确定的Activity，并结束当前Activity
        context.startActivity(intent)
        // Zero transition resources suppress the animation, and finish removes the launcher from
        // the back stack so Back does not return to it.
        context.overridePendingTransition(0, 0)
        context.finish()
    }


    /**
     * Same flow as dialogRewardAd, except that a non-empty funName is first read as an MMKV
     * boolean key, and a stored true means the feature is already unlocked. The popup amount is
     * fixed at 0.1f.
     */
    private fun unLockRewardAdFunction(
        activity: FragmentActivity,
        funName: String,
        doSomeThing: () -> Unit = {}
    ) {

        if (AGVipUtils.isVip()) {
            doSomeThing()
            return
        }

        // An empty funName skips the lookup instead of reading a blank key.
        if (funName.isNotEmpty()) {
            if (MMKV.defaultMMKV().decodeBool(funName)) {
                doSomeThing()
                return
            }
        }

        if (AGVipUtils.isVip()) {
            doSomeThing()
            return
        }

        if (!canUse() && !PlatformAdsUtils.isAdSpecial()) {
            doSomeThing()
            return
        }


        if (!AGPayUtils.canUsePay() && PlatformAdsUtils.isAdSpecial()) {
            doSomeThing()
            return
        }

        AGPopupUtils.showOpenVipTipsPopUpWindows(
            activity,
            object : OpenVipTipsDialogListener {


                override fun onOpenVipClick() {
                    AGSettingPageUtils.openVip(activity)
                }

                override fun onLookADClick() {
                    rewardAd(activity) {
                        doSomeThing()
                    }
                }

                override fun onDoSomething() {
                    doSomeThing()
                }

                override fun onIsVip() {
                    doSomeThing()
                }

                override fun integralUnMoney(): Float {
                    return 0.1f
                }

            }
        )
    }


    /**
     * The preference is stored before the checks, so it persists even when the switch is not
     * forwarded to AdServiceImpl.
     */
    fun personalizedSwitch(shield: Boolean) {
        // 将 "ad_shield" 键对应的值存入 MMKV 中，使用 encode 方法进行编码
        MMKV.defaultMMKV().encode("ad_shield", shield)

        if (!configCanUse()) {
            return
        }

        if (PlatformAdsUtils.isAdSpecial()) {
            return
        }

        AdServiceImpl.personalizedSwitch(shield)
    }


    /**
     * launcher is passed to the login flow, and onFinish becomes the query's finish callback;
     * doSomeThing runs for an existing VIP or after a successful one-day grant.
     */
    fun huaweiUserGiveVip(
        activity: FragmentActivity,
        launcher: Pair<
                ActivityResultLauncher<Intent>,
                (AGV2UserInfo) -> Unit>?,
        doSomeThing: () -> Unit,
        onFinish: () -> Unit = {}
    ) {
        // 如果用户已经是 VIP，则直接执行 doSomeThing 并返回
        if (AGVipUtils.isVip()) {
            doSomeThing()
            return
        }

        // 调用华为免费 VIP 接口查询用户是否已领取
        JustOneNet.isHuaWeiGet1dayVip(
            hasClaimedFreeVip = { hasClaimedFreeVip ->
                LL.e(TAG, "hasClaimedFreeVip $hasClaimedFreeVip")
                // 如果用户已领取过免费 VIP
                if (hasClaimedFreeVip) {
                    // For a user who already claimed: OK rechecks VIP status and then either
                    // dismisses or opens the VIP page, Cancel opens the store page, and the third
                    // button finishes the activity. Every listener returns true, which DialogX
                    // treats as keeping the dialog open, so OK closes it only once the user is
                    // VIP.
                    MessageDialog.show(
                        activity.getString(R.string.vip_finish),
                        activity.getString(R.string.vip_finish_desc),
                        activity.getString(R.string.login_phone_sync_vip_status),
                        activity.getString(R.string.down_form_offica),
                        activity.getString(R.string.close)
                    )
                        .setCancelable(false)
                        .setOkButton { dialog, _ ->
                            if (AGVipUtils.isVip()) {
                                dialog.dismiss()
                            } else {
                                AGSettingPageUtils.openVip(activity)
                            }
                            true
                        }
                        .setCancelButton { _, _ ->
                            AGWebPageUtils.openExternalUrl(
                                activity,
                                "https://app-store.example/#/detail/${activity.packageName}"
                            )
                            true
                        }
                        .setOtherButton { _, _ ->
                            activity.finish()
                            true
                        }
                } else {
                    // 如果用户未领取过免费 VIP，展示相应提示信息
                    MessageDialog.show(
                        activity.getString(R.string.you_get_one_day_vip),
                        activity.getString(R.string.you_get_one_day_vip_desc),
                        activity.getString(R.string.ok),
                        activity.getString(R.string.cancel)
                    )
                        .setCancelable(false)
                        .setOkButton { dialog, _ ->
                            // 如果用户未登录，则跳转到登录页面
                            if (!AGV2UserUtils.isLogin()) {
                                // Returning true keeps the dialog up during login, so OK can be
                                // pressed again afterwards.
                                AGLoginUtils.v2StartLogin(activity, launcher)
                                return@setOkButton true
                            }

                            // 如果用户已是 VIP，则关闭弹窗
                            if (AGVipUtils.isVip()) {
                                dialog.dismiss()
                                return@setOkButton false
                            }

                            // 调用华为给用户 VIP 的接口，成功后执行 doSomeThing 并跳转到 VIP 设置页面
                            JustOneNet.giveUserOneDayVip(activity) {
                                doSomeThing()
                                AGSettingPageUtils.openVip(activity)
                            }

                            false
                        }
                        .setCancelButton { _, _ ->
                            // 取消按钮关闭当前页面
                            activity.finish()
                            false
                        }
                }
            },
            finish = onFinish
        )
    }




    /**
     * Applies the white status bar style, then hands off to AnGuo.startSplash with the target main
     * activity.
     */
    fun splashAd(
        activity: Activity,
        mainActivity: Class<*>
    ) {
        StatusBarUtil.white(activity)
        AnGuo.startSplash(activity, mainActivity)
    }

    /**
     * Every ad check in this object except the one in bannerAd depends on this result, either
     * directly or through canUse.
     */
    fun configCanUse(): Boolean {
        // Return true if the openId is not empty
        return (AdIds.getOpenId() != "")

    }

    /**
     * 计算广告展现收益
     *
     * @param ecpmInFen eCPM 的值，单位为分
     * @return 广告展现收益
     */
    fun calculateRevenuePerImpression(ecpmInFen: Double): Double {
        // 将千次展现收益换算为每次展现收益（单位仍为分）
        val ecpmInYuan = ecpmInFen / 1000.0

        // 将分转换为元
        return ecpmInYuan / 100.0
    }
}
