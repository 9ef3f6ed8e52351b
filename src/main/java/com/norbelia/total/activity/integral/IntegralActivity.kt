/*
 * Shows the user's points balance and rank, and lets them earn points by a daily sign-in, a
 * rewarded ad, or by buying one of three point packs. onResume reloads the profile, the points and
 * the server parameters, which decide which earning and payment options are visible.
 * initCheckoutBox then picks a default option, and that option's check listener sets
 * selectIntegral. Tapping pay first goes through login, whose callback runs onPayClick; it
 * dispatches on selectIntegral, where 20 signs in, 30 plays an ad, and other values pass
 * youth-mode and terms checks before an order is created and handed to AGPayUtils.pay.
 */
package com.norbelia.total.activity.integral

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.activity.YouthModActivity
import com.norbelia.total.activity.goods.GiftExchangeActivity
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.ads.PlatformAdsUtils
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.IntegralInfo
import com.norbelia.total.databinding.ActivityIntegralBinding
import com.norbelia.total.dialog.AGDialogPack
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGWebPageUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.IntegralUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.utils.click.FastClickUtils
import com.norbelia.total.utils.pay.AGPayUtils
import com.norbelia.total.viewmodel.AGIntegralViewModel
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.AGVIpViewModel
import com.norbelia.total.viewmodel.AGViewModel
import com.bumptech.glide.Glide
import com.hjq.toast.Toaster
import com.tencent.mmkv.MMKV
import com.norbelia.total.activity.base.AGBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Hilt injection runs through Hilt_IntegralActivity, which has AGBaseActivity as its base class.
 */
@AndroidEntryPoint(AGBaseActivity::class)
class IntegralActivity : Hilt_IntegralActivity() {

    /**
     * Set in onCreate before any handler runs; every handler reads views through it.
     */
    lateinit var mBinding: ActivityIntegralBinding
    /**
     * Supplies the server parameters that drive option visibility in initDataByNetWorkParams.
     */
    val mAGViewModel: AGViewModel by viewModels()
    val mAGVipViewModel: AGVIpViewModel by viewModels()
    /**
     * Its userLiveData feeds the avatar and nickname, and it is passed on to AGPayUtils.pay after
     * an order is created.
     */
    val mAGUserViewModel: AGUserViewModel by viewModels()
    /**
     * Loads the balance and rank, adds points, and creates purchase orders.
     */
    val mAGIntegralViewModel: AGIntegralViewModel by viewModels()
    private val TAG = "IntegralActivity"

    /**
     * Holds the last integralRank result; it is assigned only in that call's success callback, so
     * reading it before then would throw.
     */
    lateinit var integralData: IntegralInfo

    /**
     * 支付类型
     */
    var selectPayType: Int = 1

    /**
     * 选择的积分
     */
    var selectIntegral: Long = 0

    /**
     * True when the server's check_in_status is 1, which means the sign-in option should be
     * offered.
     */
    var showSignIn: Boolean = false

    /**
     * Declared before loginLauncher because property initializers run in order; declared after it,
     * this would still be null when passed to initLoginLauncher.
     */
    val onLoginSuccess: (AGV2UserInfo) -> Unit = {
        onPayClick()
    }

    /**
     * Created during construction, before onCreate, and reused by every tap on the pay button.
     */
    val loginLauncher = AGLoginUtils.initLoginLauncher(this, onLoginSuccess)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.white(this)
        mBinding = ActivityIntegralBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initData()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the screen, so earlier observers are removed first to
        // keep one observer and one UI update per change.
        mAGUserViewModel.userLiveData.removeObservers(this)
        mAGUserViewModel.userLiveData.observe(this) {
            if (it != null) {
                if (!TextUtils.isEmpty(it.avatar)) {
                    Glide.with(this).load(it.avatar).into(mBinding.ivAvatar)
                }
                var nickName: String = it.nickname
                if (TextUtils.isEmpty(nickName)) {
                    nickName = getString(R.string.nick_name_default)
                }
                mBinding.idDeviceInfo.text = nickName
                mBinding.idDeviceInfo.setTextColor(it.getNickNameColor(true))
            } else {
                // With no user, the device id is shown as the name and the launcher icon as the
                // avatar.
                mBinding.idDeviceInfo.text = DeviceUtils.getUniqueDeviceId(this)
                mBinding.idDeviceInfo.setTextColor(resources.getColor(R.color.color_white))
                Glide.with(this).load(R.mipmap.ic_launcher).into(mBinding.ivAvatar)
            }
        }
        // The three paid packs are shown only when app payment is configured.
        mBinding.aiRadio2.visibility = if (AGPayUtils.isConfigAppPay()) View.VISIBLE else View.GONE
        mBinding.aiRadio3.visibility = if (AGPayUtils.isConfigAppPay()) View.VISIBLE else View.GONE
        mBinding.aiRadio4.visibility = if (AGPayUtils.isConfigAppPay()) View.VISIBLE else View.GONE

        // Both loads repeat on each resume, so the balance and options refresh after paying,
        // signing in or watching an ad.
        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId(this)
        initNetData(uniqueDeviceId)
        initNetWorkData()
    }

    private fun initNetWorkData() {
        showLoading()
        mAGViewModel.getNetWorkParams(
            packageName,
            {
                dismissLoading()
                AnGuoParams.setParams(it)
                initDataByNetWorkParams(it)
            },
            {
                dismissLoading()
                Toaster.show(it)
            })
    }

    fun initNetData(uniqueDeviceId: String) {
        mAGIntegralViewModel.integralRank(
            uniqueDeviceId,
            packageName,
            AppUtils.getAppName(this),
            {
                integralData = it
                mBinding.tvAIIntegral.text = it.total_fraction.toString()
                showSignIn = it.check_in_status == 1
                // Run again here because showSignIn is only known once the rank call returns.
                initCheckoutBox()
                IntegralUtils.saveIntegral(it.total_fraction)
                // A rank of 0 or less hides the ranking row.
                if (it.rank > 0) {
                    mBinding.llIntegralRank.visibility = View.VISIBLE
                    mBinding.tvAIRanking.text = it.rank.toString()
                } else {
                    mBinding.llIntegralRank.visibility = View.GONE
                }
            },
            {
                Toaster.show(it)
            })

    }

    /**
     * Order matters: aiRadio0 is checked first, and a later check of aiRadio2 or aiRadio1 in the
     * same group replaces it, so a paid pack or the ad wins over sign-in as the default. Each
     * check fires the aiRG listener, which sets selectIntegral.
     */
    private fun initCheckoutBox() {
        if (showSignIn) {
            mBinding.aiRadio0.visibility = View.VISIBLE
            mBinding.aiRadio0.isChecked = true
        } else {
            mBinding.aiRadio0.visibility = View.GONE
            mBinding.aiRadio0.isChecked = false
        }
        if (AGPayUtils.isConfigAppPay()) {
            mBinding.aiRadio2.isChecked = true
            mBinding.aiRadio2.visibility = View.VISIBLE
            mBinding.aiRadio3.visibility = View.VISIBLE
            mBinding.aiRadio4.visibility = View.VISIBLE
        } else {
            // Without app payment, the ad option becomes the default when ads are usable;
            // otherwise every earning option except sign-in is hidden.
            if (AnGuoAds.canUse() && !PlatformAdsUtils.isAdSpecial()) {
                mBinding.aiRadio1.isChecked = true
            } else {
                mBinding.aiRadio1.visibility = View.GONE
                mBinding.aiRadio2.visibility = View.GONE
                mBinding.aiRadio3.visibility = View.GONE
                mBinding.aiRadio4.visibility = View.GONE
            }
        }
    }

    /**
     * 设置数据 网络获取
     */
    private fun initDataByNetWorkParams(params: AdminParams) {
        mBinding.tvIntegralDesc.text = params.integral_privileges

        if (params.integral_privileges.isNullOrEmpty()) {
            mBinding.tvIntegralDesc.visibility = View.GONE
        }
        mBinding.aiRadio1.visibility =
            if (AnGuoAds.canUse() && !PlatformAdsUtils.isAdSpecial()) View.VISIBLE else View.GONE

        val payAliPayAppId = params.pay_alipay_app_id
        val payWechatAppId = params.pay_wechat_app_id
        // With exactly one payment id configured, only its button is shown and checked, which sets
        // selectPayType through the aiRGPay listener. With both ids or neither, the buttons are
        // left as they are.
        if (payAliPayAppId.isNotEmpty() && payWechatAppId.isEmpty()) {
            mBinding.aiRadioPay1.visibility = View.VISIBLE
            mBinding.aiRadioPay2.visibility = View.GONE
            mBinding.aiRadioPay1.isChecked = true
        } else if (payAliPayAppId.isEmpty() && payWechatAppId.isNotEmpty()) {
            mBinding.aiRadioPay1.visibility = View.GONE
            mBinding.aiRadioPay2.visibility = View.VISIBLE
            mBinding.aiRadioPay2.isChecked = true
        }

        mBinding.tvAgreeToTermsOfUse.setOnClickListener {
            AGWebPageUtils.openVipTerms(this)
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // On the Google channel the terms row is hidden and pre-accepted, so payment skips the
        // terms dialog.
        if (UmUtils.isGoogle()) {
            mBinding.llAgreeToTermsOfUse.visibility = View.GONE
            mBinding.cbAgreeToTermsOfUse.isChecked = true
        }

        // The YYB channel hides gift exchange.
        mBinding.tvExchangeGift.visibility =
            if (UmUtils.isYYB()) {
                View.GONE
            } else {
                View.VISIBLE
            }

        mBinding.tvExchangeGift.setOnClickListener {
            startActivity(Intent(this, GiftExchangeActivity::class.java))
        }

        mBinding.tvExchangeVip.setOnClickListener {
            startActivity(Intent(this, ExchangeVipActivity::class.java))
        }

        mBinding.tvVipFunctionUsages.setOnClickListener {
            startActivity(Intent(this, VipOpenActivity::class.java))
        }

        mBinding.ivHeaderClose.setOnClickListener {
            finish()
        }
        mBinding.ivHistory.setOnClickListener {
            startActivity(Intent(this, IntegralDetailActivity::class.java))
        }
        // Maps the chosen option to a points value. onPayClick treats 20 and 30 as the sign-in and
        // ad options, and any other value as a pack size priced at one unit per 1000 points.
        mBinding.aiRG.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.aiRadio0) {
                selectIntegral = 20
                mBinding.aiRGPay.visibility = View.GONE
                mBinding.tvPay.text = resources.getString(R.string.sign_in)
                mBinding.llAgreeToTermsOfUse.visibility = View.GONE

            } else if (checkedId == R.id.aiRadio1) {
                LL.e(TAG, "B:选中了1 ")
                selectIntegral = 30
                mBinding.aiRGPay.visibility = View.GONE
                mBinding.tvPay.text = resources.getString(R.string.see_ad_to_get)
                mBinding.llAgreeToTermsOfUse.visibility = View.GONE

            } else if (checkedId == R.id.aiRadio2) {
                selectIntegral = 1000
                mBinding.aiRGPay.visibility = View.VISIBLE
                mBinding.tvPay.text = resources.getString(R.string.pay)

                if (!UmUtils.isGoogle()) {
                    mBinding.llAgreeToTermsOfUse.visibility = View.VISIBLE
                }

            } else if (checkedId == R.id.aiRadio3) {
                selectIntegral = 15000
                mBinding.aiRGPay.visibility = View.VISIBLE
                mBinding.tvPay.text = resources.getString(R.string.pay)

                if (!UmUtils.isGoogle()) {
                    mBinding.llAgreeToTermsOfUse.visibility = View.VISIBLE
                }

            } else if (checkedId == R.id.aiRadio4) {
                selectIntegral = 50000
                mBinding.aiRGPay.visibility = View.VISIBLE
                mBinding.tvPay.text = resources.getString(R.string.pay)

                if (!UmUtils.isGoogle()) {
                    mBinding.llAgreeToTermsOfUse.visibility = View.VISIBLE
                }

            }
        }
        // 1 selects the Alipay app id in payForOrder and 2 selects the WeChat app id.
        mBinding.aiRGPay.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.aiRadioPay1) {
                selectPayType = 1
                LL.e(TAG, "payt_tyoe: $selectPayType")
            } else if (checkedId == R.id.aiRadioPay2) {
                selectPayType = 2
                LL.e(TAG, "payt_tyoe: $selectPayType")
            }
        }
        // Called after both listeners are set so that the default selection also sets
        // selectIntegral.
        initCheckoutBox()

        mBinding.tvPay.setOnClickListener {

            // Payment starts only from the login callback onLoginSuccess, which calls onPayClick.
            AGLoginUtils.v2StartLogin(
                this,
                loginLauncher,
            )

        }

    }

    private fun onPayClick() {
        LL.e(TAG, "setOnClickListener")
        // Rejects rapid repeat taps before any network call is made.
        if (!FastClickUtils.validClick()) {
            Toaster.show(R.string.click_fast)
            return
        }
        LL.e(TAG, "setOnClickListener 2")
        if (selectIntegral == 20L) {
            val signInTitle = resources.getString(R.string.sign_in)
            // Once the sign-in points are added, the sign-in option is hidden and the balance is
            // reloaded.
            addIntegral(20, signInTitle) {
                mBinding.aiRadio0.visibility = View.GONE
                val uniqueId = DeviceUtils.getUniqueDeviceId(this)
                initNetData(uniqueId)
            }
        } else if (selectIntegral == 30L) {
            if (AnGuoAds.canUse() && !PlatformAdsUtils.isAdSpecial()) {

                showLoading()

                // The last lambda receives a count that is added as points only when it is
                // positive, with the ad title as the subject.
                AnGuoAds.rewardAd(this, false, { dismissLoading() }) {
                    if (it > 0) {
                        val lookAdAward = resources.getString(R.string.look_full_ad_get)
                        addIntegral(it.toLong(), lookAdAward)

                        initCheckoutBox()
                        dismissLoading()
                    }
                }
            } else {
                Toaster.show(R.string.ad_config_not_set)
            }

        } else {
            val userViewModel = mAGUserViewModel
            payForAgreepayForOrder(userViewModel, selectIntegral)
        }
    }

    fun payForAgreepayForOrder(
        agUserViewModel: AGUserViewModel,
        currentIntegral: Long
    ) {
        /**
         * 先判断是否开启青少年模式
         */
        if (MMKV.defaultMMKV().decodeBool("youth_mode")) {
            // In youth mode the purchase is redirected to YouthModActivity and no order is made.
            startActivity(Intent(this, YouthModActivity::class.java))
            return
        }

        LL.e(TAG, "payForAgreepayForOrder")
        if (mBinding.cbAgreeToTermsOfUse.isChecked) {
            payForOrder(agUserViewModel, currentIntegral)
        } else {
            // Without prior agreement, a dialog states the points and the price, e.g. 15000 points
            // at 15.0; agreeing ticks the box and continues the payment.
            AGDialogPack.showYesOrNoDialog(
                this,
                tipIcon = R.drawable.icon_sigh,
                title = getString(R.string.dialog_pay_integral_title),
                content = String.format(
                    getString(R.string.dialog_pay_integral_desc),
                    selectIntegral,
                    (selectIntegral / 1000).toDouble()
                ),
                affirmText = getString(R.string.dialog_pay_integral_agree_button),
                onSuccess = {
                    mBinding.cbAgreeToTermsOfUse.isChecked = true
                    payForOrder(agUserViewModel, currentIntegral)
                })
        }
    }

    private fun payForOrder(agUserViewModel: AGUserViewModel, currentIntegral: Long) {
        LL.e(TAG, "payForOrder")
        val appid = packageName

        val appName = DeviceUtils.getAppName(this)
        // selectPayType 1 picks the Alipay app id, and any other value picks the WeChat one.
        val payAppid = if (selectPayType == 1) {
            AGPayUtils.getAliPayAppId()
        } else {
            AGPayUtils.getWeChatAppId()
        }
        val appid2 = payAppid ?: ""
        // Joins the recharge text, the points count with its label, and the contacts text with
        // hyphens, e.g. recharge-1000 followed by the points label for the 1000 pack.
        val subject = "${resources.getString(R.string.recharge)}-${currentIntegral}${
            resources.getString(R.string.integral)
        }-${resources.getString(R.string.wecaht_qq_contacts)}"
        // A missing app id stops here with a toast, before any order is created.
        if (appid2.isEmpty()) {
            Toaster.show(R.string.pay_app_id_config_failed)
            return
        }
        payForApi(appName, currentIntegral, appid2, subject, agUserViewModel)
    }

    private fun payForApi(
        appName: String,
        currentIntegral: Long,
        payAppid: String,
        subject: String,
        userViewModel: AGUserViewModel
    ) {
        showLoading()
        // The price sent is selectIntegral divided by 1000, e.g. 50000 points gives 50.0. On
        // success the returned order goes to AGPayUtils.pay along with the chosen pay type.
        mAGIntegralViewModel.createIntegralOrder(
            appName,
            currentIntegral,
            selectPayType.toString(),
            payAppid,
            (selectIntegral / 1000).toDouble(),
            subject,
            onSuccess = {
                dismissLoading()
                AGPayUtils.pay(this, it, selectPayType, userViewModel)
            }, onError = {
                dismissLoading()
                Toaster.show(it)
            }
        )
    }

    /**
     * Credits points on the server for this device, then shows the added amount, runs doSomeThing,
     * and calls onResume to reload the profile, the balance and the options.
     */
    private fun addIntegral(integral: Long, subject: String, doSomeThing: () -> Unit = {}) {
        val appid = packageName
        val appName = DeviceUtils.getAppName(this)
        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId(this)
        showLoading()
        mAGIntegralViewModel.integralAdd(integral,
            uniqueDeviceId,
            subject,
            appid,
            appName,
            {
                dismissLoading()
                val integralAdded = resources.getString(R.string.integral_add_)
                Toaster.show(String.format(Locale.getDefault(), integralAdded, integral))
                doSomeThing()
                onResume()
            }, {
                dismissLoading()
                Toaster.show(it)
            }
        )
    }
}
