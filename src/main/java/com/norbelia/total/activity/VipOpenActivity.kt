/*
 * Shows the VIP purchase screen. It fills plan prices, payment options and terms links from admin
 * parameters fetched over the network, and it updates the header from the logged-in user's
 * LiveData. The plan radio group sets level and money, and the payment radio group sets payType.
 * Tapping pay goes through login, whose success callback runs onCommitClick. That either plays a
 * rewarded ad and creates an ad order for level 5, or checks youth mode and terms agreement before
 * creating a paid order and handing it to AGPayUtils.
 */
package com.norbelia.total.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.activity.integral.ExchangeVipActivity
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.ads.PlatformAdsUtils
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.databinding.ActivityOpenVipBinding
import com.norbelia.total.dialog.AGDialogPack
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGStringUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AGWebPageUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.utils.pay.AGPayUtils
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.AGVIpViewModel
import com.norbelia.total.viewmodel.AGViewModel
import com.bumptech.glide.Glide
import com.hjq.toast.Toaster
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import kotlin.random.Random

@AndroidEntryPoint(AGBaseBindingActivity::class)
class VipOpenActivity :
    Hilt_VipOpenActivity<ActivityOpenVipBinding>(ActivityOpenVipBinding::inflate) {

    /**
     * Log tag used by the LL.e calls.
     */
    private val TAG = "VipOpenActivity"
    /**
     * 1：1个月
     * 2：3个月
     * 3：12个月
     * 4：永久
     * 5：看广告获得体验权益
     */
    var level = 4

    /**
     * Set to 1 or 2 by the payment radio group or by initDataByNetWorkParams. Only 1 selects the
     * Alipay app id; any other value selects the WeChat app id.
     */
    var payType = 1

    /**
     * Placeholder price until getPrice copies the permanent_price from the network parameters when
     * the screen is created. Level 5 never overwrites it, so the previous plan's price stays here.
     */
    var money = 99.0

    val mAGViewModel: AGViewModel by viewModels()
    val mAGVipViewModel: AGVIpViewModel by viewModels()


    val mAGUserViewModel: AGUserViewModel by viewModels()
    /**
     * True only until the first onResume, which skips the refresh because onCreate has already
     * started one.
     */
    var isRunOnResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.white(this)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        mAGUserViewModel.getUserInfo()
        // Later resumes, such as returning from login, payment or settings, refetch the parameters
        // with false. That false keeps the plan listener from being registered again and keeps the
        // default selection from being reset.
        if (isRunOnResume.not()) {
            refreshNetWorkStatus(false)
        }
        isRunOnResume = false
    }
    /**
     * Shows the loading indicator for the request, and both callbacks dismiss it. On success the
     * parameters are stored globally through AnGuoParams before the views are filled from them. On
     * failure only the message is shown.
     */
    private fun refreshNetWorkStatus(isOnCrate: Boolean) {
        showLoading()
        mAGViewModel.getNetWorkParams(packageName, {
            dismissLoading()
            AnGuoParams.setParams(it)
            initDataByNetWorkParams(it, isOnCrate)
        }, {
            dismissLoading()
            Toaster.show(it)
        })
    }

    private fun initData() {
        // Each user info emission rebuilds the header. A null value is treated as logged out.
        mAGUserViewModel.userLiveData
            .observe(this@VipOpenActivity) { info: AGV2UserInfo? ->
                LL.e(TAG, "userInfo:vip_expiry_time: ${info?.vip_expiry_time}")
                initView()
                initLogin(info)
            }

        mBinding.ivMore.setOnClickListener {
            AGSettingPageUtils.openAbout(this)
        }
        mBinding.ivHeaderClose.setOnClickListener {
            finish()
        }

        // The only call with true, so the plan listener and the initial price are set up once.
        refreshNetWorkStatus(true)

        mBinding.aovRGPay.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.aviRadioPay1 -> {
                    payType = 1
                }

                R.id.aviRadioPay2 -> {
                    payType = 2
                }
            }
        }
        // Evaluated once at creation and not updated when the user info changes later.
        mBinding.tvLikeGetVip.isVisible = AGVipUtils.isPermanentVip().not()
        mBinding.tvLikeGetVip.setOnClickListener {
            startActivity(
                Intent(this, AGShareGetVipActivity::class.java)
            )

        }
        mBinding.tvInregralGetVip.setOnClickListener {
            startActivity(
                Intent(this, ExchangeVipActivity::class.java)
            )
        }

        mBinding.tvPay.setOnClickListener {
            // Payment always starts with the login flow. The launcher's success callback continues
            // to onCommitClick.
            AGLoginUtils.v2StartLogin(this, loginLauncher)
        }

        // When the caller sets this extra, the rewarded ad starts immediately. The ad subject is
        // then built from the current level instead of forcing level 5.
        val jumpsVipLookAd = intent.getBooleanExtra("jumps_vip_look_ad", false)

        if (jumpsVipLookAd) {
            lookAdGet1Day()
        }

        // These builds hide the terms UI and pre-check the box, so payForAgreeReal goes straight
        // to payForReal without the dialog.
        if (UmUtils.isGoogle()) {
            mBinding.llAgreeToTermsOfUse.isVisible = false
            mBinding.tvAgreeToTermsOfUse2.isVisible = false
            mBinding.cbAgreeToTermsOfUse.isChecked = true
        }

    }

    /**
     * With no user, it shows the launcher icon and a login button restyled as white with
     * main-color text and no stroke, and it hides the nickname. With a user, it shows the avatar
     * (if non-empty) and the nickname, falling back to a default string, plus the VIP status text.
     * It hides the login button.
     */
    private fun initLogin(userInfo: AGV2UserInfo?) {
        if (null == userInfo) {
            Glide.with(this).load(R.mipmap.ic_launcher)
                .into(mBinding.ivAvatar)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mBinding.idLoginLogout.layoutParams = params
            mBinding.idLoginLogout.delegate.setBackgroundColor(
                resources.getColor(
                    R.color.color_white
                )
            )
            mBinding.idLoginLogout.delegate.setStrokeColor(R.color.color_main)
            mBinding.idLoginLogout.delegate.strokeWidth = 0
            mBinding.idLoginLogout.setTextColor(resources.getColor(R.color.color_main))
            mBinding.idLoginLogout.text =
                resources.getString(R.string.login_phone_sync_vip_status)

            mBinding.idLoginLogout.setOnClickListener {
                AGLoginUtils.v2StartLogin(this)
            }

            mBinding.idLoginLogout.visibility = View.VISIBLE
            mBinding.idDeviceInfo.visibility = View.GONE

        } else {
            val icon = userInfo.avatar
            if (!TextUtils.isEmpty(icon)) {
                Glide.with(this).load(icon)
                    .into(mBinding.ivAvatar)
            }
            var nickname = userInfo.nickname
            if (TextUtils.isEmpty(nickname)) {
                nickname = getString(R.string.nick_name_default)
            }
            mBinding.idDeviceInfo.text = nickname
            mBinding.idDeviceInfo.setTextColor(userInfo.getNickNameColor(true))

            mBinding.vipTips.text = userInfo.getVipStatusMessage()

            // 如果为永久VIP，则隐藏支付页面
            if (userInfo.isPermanentVIP()) {
                // A permanent VIP cannot buy anything further, so the payment section is hidden
                // and only the second terms link stays visible.
                mBinding.mAOVLLPAY.isVisible = false
                mBinding.tvAgreeToTermsOfUse2.isVisible = true
            } else {
                mBinding.mAOVLLPAY.isVisible = true
                mBinding.tvAgreeToTermsOfUse2.isVisible = false
            }

            if (userInfo.isVip()) {
                mBinding.mAOVTvTitle.text = resources.getString(R.string.open_vip_title2)
            } else {
                mBinding.mAOVTvTitle.text = resources.getString(R.string.open_vip_title)
            }
            mBinding.idLoginLogout.visibility = View.GONE
            mBinding.idDeviceInfo.visibility = View.VISIBLE
        }
    }


    /**
     * A true "youth_mode" flag in the default MMKV store blocks payment and opens YouthModActivity
     * instead. Otherwise an unchecked terms box triggers a confirmation dialog that names the plan
     * and money. Agreeing checks the box, then pays.
     */
    fun payForAgreeReal() {
        val useTimeModel = MMKV.defaultMMKV().decodeBool("youth_mode")
        if (useTimeModel) {
            startActivity(Intent(this, YouthModActivity::class.java))
        } else {
            if (mBinding.cbAgreeToTermsOfUse.isChecked) {
                payForReal()
            } else {
                val subject = AGVipUtils.getVipStr(this, level) + getString(R.string.vip)
                AGDialogPack.showYesOrNoDialog(
                    this,
                    R.drawable.icon_sigh,
                    getString(R.string.dialog_pay_title),
                    String.format(getString(R.string.dialog_pay_desc), subject, money),
                    getString(R.string.dialog_pay_agree_button),
                    onSuccess = {
                        mBinding.cbAgreeToTermsOfUse.isChecked = true
                        payForReal()
                    }
                )
            }
        }
    }


    /**
     * Level 5 is the ad-reward plan. It needs usable ads and a platform that is not "ad special",
     * and it never falls through to payment.
     */
    private fun onCommitClick() {
        if (level == 5) {
            if (AnGuoAds.canUse() &&
                PlatformAdsUtils.isAdSpecial().not()
            ) {
                lookAdGet1Day()
            } else {
                Toaster.show(R.string.ad_config_not_set)
            }
            return
        }

        LL.e(TAG, " getUmChannel() ${UmUtils.umChannel}")

        payForAgreeReal()
    }

    private fun lookAdGet1Day() {
        // The callback runs only after the reward is earned, and it then records the reward
        // through payForAd.
        AnGuoAds.rewardAd(this, false) {
            payForAd()
        }
    }

    private fun payForAd() {
        val appName = DeviceUtils.getAppName(this)
        // The subject combines the current level with the fixed ad-reward label.
        val subject = AGVipUtils.getSubject(this, level, "看广告送一天")
        showLoading()
        mAGVipViewModel.createAdOrder(appName,
            subject,
            {
                dismissLoading()
                Toaster.show(R.string.vip_add_1_day)
                // Refreshes both the user info and the parameters, so VIP status and the ad
                // option's visibility reflect the added day.
                mAGUserViewModel.getUserInfo()
                refreshNetWorkStatus(false)
            },
            {
                dismissLoading()
                Toaster.show(it)
            }
        )
    }

    private fun payForReal() {
        val appName = DeviceUtils.getAppName(this)
        // A null app id becomes an empty string, so the single isEmpty check below covers both a
        // missing and a blank configuration.
        val payAppid =
            if (payType == 1) {
                AGPayUtils.getAliPayAppId()
            } else {
                AGPayUtils.getWeChatAppId()
            } ?: ""
        val subject = AGVipUtils.getSubject(this, level, appName)
        if (payAppid.isEmpty()) {

            Toaster.show(R.string.pay_app_id_config_failed)
            return
        }
        payForApi(appName, payAppid, subject)
    }

    private fun payForApi(appName: String, payAppid: String, subject: String) {
        showLoading()
        // Level and payType go to the server as strings. On success, the returned order is passed
        // with payType to AGPayUtils.pay, which receives the user ViewModel.
        mAGVipViewModel.createVipOrder(appName, level.toString(),
            payType.toString(),
            payAppid,
            money,
            subject,
            {
                dismissLoading()
                AGPayUtils.pay(this, it, payType, mAGUserViewModel)
            },
            {
                dismissLoading()
                Toaster.show(it)
            })
    }


    private fun initView() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initCheckoutBox() {
        // The ad option is hidden for existing VIPs. It is checked only when ads are usable and
        // the option is visible.
        mBinding.aviRadio0.isVisible = AGVipUtils.isVip().not() && PlatformAdsUtils.isAdSpecial().not()
        if (AnGuoAds.canUse() && PlatformAdsUtils.isAdSpecial().not()) {
            if (mBinding.aviRadio0.isVisible) {
                mBinding.aviRadio0.isChecked = true
            }
        }
        // When app payment is configured, the permanent plan is checked after the ad option. If
        // both apply, the permanent plan is the last one checked.
        if (AGPayUtils.isConfigAppPay()) {
            mBinding.aviRadio4.isChecked = true
        }
    }


    /**
     * Declared before loginLauncher because Kotlin initializes properties in order. Passing it
     * before its declaration would pass null.
     */
    val onLoginSuccess: (AGV2UserInfo) -> Unit = {
        onCommitClick()
    }
    /**
     * Created during construction, before onCreate runs.
     */
    val loginLauncher = AGLoginUtils.initLoginLauncher(this, onLoginSuccess)

    private fun initDataByNetWorkParams(it: AdminParams, isOnCrate: Boolean) {
        mBinding.tvVipDesc.text = it.vip_membership_privileges
        // The text is assigned first, so an empty privileges string hides the view.
        if (it.vip_membership_privileges.isEmpty()) {
            mBinding.tvVipDesc.visibility = View.GONE
        }
        mBinding.tvLanguagesSettings.setOnClickListener {
            AGSettingPageUtils.openLanguage(this)
        }
        mBinding.tvThemeSettings.setOnClickListener {
            AGSettingPageUtils.openTheme(this)
        }
        // Combines three conditions: ads are usable, the platform is not "ad special", and the
        // user is not yet a VIP.
        mBinding.aviRadio0.isVisible = AnGuoAds.canUse() && PlatformAdsUtils.isAdSpecial().not() && AGVipUtils.isVip().not()
        mBinding.aviRadio1.isVisible = AGPayUtils.isConfigAppPay()
        mBinding.aviRadio2.isVisible = AGPayUtils.isConfigAppPay()
        mBinding.aviRadio3.isVisible = AGPayUtils.isConfigAppPay()
        mBinding.aviRadio4.isVisible = AGPayUtils.isConfigAppPay()

        // Each paid plan label appends a newline and the price for that plan from the parameters,
        // in the same order getPrice maps levels 1 to 4.
        mBinding.aviRadio1.text =
            resources.getString(R.string.radio_vip_price_1) + "\n\uffe5${it.month_price_1}"
        mBinding.aviRadio2.text =
            resources.getString(R.string.radio_vip_price_2) + "\n\uffe5${it.month_price_3}"
        mBinding.aviRadio3.text =
            resources.getString(R.string.radio_vip_price_3) + "\n\uffe5${it.month_price_12}"
        mBinding.aviRadio4.text =
            resources.getString(R.string.radio_vip_price_4) + "\n\uffe5${it.permanent_price}"

        val payAlipayAppId = it.pay_alipay_app_id
        val payWechatAppId = it.pay_wechat_app_id

        // If only the WeChat id exists, payType is forced to 2 and Alipay is hidden. If only the
        // Alipay id exists, WeChat is hidden and payType keeps its current value. If both are
        // missing, both options stay visible, and payForReal later rejects the empty id.
        if (payAlipayAppId.isNullOrEmpty() || payWechatAppId.isNullOrEmpty()) {

            if (payAlipayAppId.isNullOrEmpty() && payWechatAppId.isNullOrEmpty().not()) {
                payType = 2
                mBinding.aviRadioPay1.isVisible = false
                mBinding.aviRadioPay2.isChecked = true
            }

            if (payAlipayAppId.isNullOrEmpty().not() && payWechatAppId.isNullOrEmpty()) {
                mBinding.aviRadioPay2.isVisible = false
            }
        }

        mBinding.tvAgreeToTermsOfUse.setOnClickListener {
            AGWebPageUtils.openVipTerms(this)
        }
        mBinding.tvAgreeToTermsOfUse2.setOnClickListener {
            AGWebPageUtils.openVipTerms(this)
        }
        if (isOnCrate) {
            getPrice(level, it)
            // The listener captures this first parameter object, so later refreshes update labels
            // and visibility but not the prices used here.
            mBinding.aovRG.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.aviRadio0 -> {
                        // 如果已经是vip则不能选择看广告获取
                        if (AGVipUtils.isVip()) {
                            Toaster.show(R.string.you_is_vip)
                            // Leaves the lambda early, so level and money keep their previous
                            // values.
                            return@setOnCheckedChangeListener
                        }
                        level = 5
                        mBinding.aovRGPay.visibility = View.GONE
                        mBinding.tvPay.text = resources.getString(R.string.see_ad_to_get)
                        mBinding.mAOVTvVipDays.text =
                            AGStringUtils.getRandomStr(this, "look_ad_tips_")

                        if (!UmUtils.isGoogle()) {
                            mBinding.tvAgreeToTermsOfUse2.visibility = View.GONE
                            mBinding.llAgreeToTermsOfUse.visibility = View.GONE
                        }
                    }

                    R.id.aviRadio1 -> {
                        level = 1
                        mBinding.mAOVTvVipDays.text =
                            getString(R.string.vipDaysTips)
                        initRealPay()
                    }

                    R.id.aviRadio2 -> {
                        level = 2
                        mBinding.mAOVTvVipDays.text =
                            getString(R.string.vipDaysTips)
                        initRealPay()
                    }

                    R.id.aviRadio3 -> {
                        level = 3
                        mBinding.mAOVTvVipDays.text =
                            getString(R.string.vipDaysTips)
                        initRealPay()
                    }

                    R.id.aviRadio4 -> {
                        level = 4
                        mBinding.mAOVTvVipDays.text =
                            AGStringUtils.getRandomStr(this, "vip_pay_tips_")
                        initRealPay()
                    }
                }

                // Runs after every plan change. Level 5 matches no branch, so money keeps the last
                // paid plan's price.
                getPrice(level, it)
            }
        }
        if (isOnCrate) {
            initCheckoutBox()
        }
    }


    /**
     * Shows the payment-method group that the ad plan hides. The button reads "renew" for existing
     * VIPs and "pay" otherwise, and non-Google builds switch from the second terms link back to
     * the checkbox row.
     */
    private fun initRealPay() {
        mBinding.aovRGPay.visibility = View.VISIBLE
        if (AGVipUtils.isVip()) {
            mBinding.tvPay.text = resources.getString(R.string.renew)
        } else {
            mBinding.tvPay.text = resources.getString(R.string.pay)
        }
        if (!UmUtils.isGoogle()) {
            mBinding.tvAgreeToTermsOfUse2.visibility = View.GONE
            mBinding.llAgreeToTermsOfUse.visibility = View.VISIBLE
        }
    }

    /**
     * Copies the plan price from the parameters into money. Only levels 1 to 4 are mapped, so any
     * other level leaves money unchanged.
     */
    fun getPrice(level: Int, it: AdminParams) {
        when (level) {
            1 -> {
                money = it.month_price_1
            }

            2 -> {
                money = it.month_price_3
            }

            3 -> {
                money = it.month_price_12
            }

            4 -> {
                money = it.permanent_price
            }
        }
    }

    fun getRandomVipTip():String {
        // Random.nextInt(10) yields 0 to 9, so the suffix ranges from 1 to 10. The string is then
        // looked up by the name "vip_pay_tips_" plus that number.
        val randomIndex = Random.nextInt(10) + 1
        val vipPayTips = getString(resources.getIdentifier("vip_pay_tips_"+randomIndex,  "string", packageName))
        return vipPayTips
    }

}
