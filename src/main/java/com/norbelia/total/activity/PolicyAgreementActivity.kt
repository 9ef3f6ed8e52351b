/*
 * Shows the privacy consent screen: a sentence in which the privacy-policy and user-agreement
 * titles are blue tappable links, plus agree and decline buttons. The class to open after the
 * splash step comes from the main_activity_name intent extra and is resolved in initData. Agreeing
 * stores agree_privacy in the default MMKV, initializes the SDK and starts the splash flow toward
 * that class, while declining just finishes. A network callback is registered in onCreate and
 * removed in onDestroy. While it is registered, it loads network params when a cellular or Wi-Fi
 * network becomes available and AnGuoParams holds none yet.
 */
package com.norbelia.total.activity

import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityPolicyAgreementBinding
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.PrivacyUserAgreementUtils
import com.norbelia.total.utils.StatusBarUtil
import com.tencent.mmkv.MMKV

/**
 * 隐私协议页面
 */
class PolicyAgreementActivity : AGBaseActivity() {


    private lateinit var binding: ActivityPolicyAgreementBinding


    /**
     * Resolved from the intent in initData before the agree button's listener is attached, so the
     * listener always sees it assigned.
     */
    private lateinit var mMainActivity : Class<*>


    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Init runs only while no params are held, so a network that drops and returns
            // triggers it again only if params are still missing.
            if (AnGuoParams.getNetWorkParams() == null) {
                JustOneNet.initNetWorkParams(this@PolicyAgreementActivity)
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
        }
    }


    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.white(this)
        binding = ActivityPolicyAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initNetworkChange()
    }

    private fun initNetworkChange() {

        // Transport types added to one request are alternatives, so a network with either cellular
        // or Wi-Fi satisfies it.
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()

        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.registerNetworkCallback(networkRequest, networkCallback)
    }

    private fun initData() {
        // 返回的Main页面
        val mainActivityName = intent.getStringExtra("main_activity_name")
        // A missing extra becomes an empty name, for which Class.forName throws
        // ClassNotFoundException, so callers must pass this extra.
        mMainActivity = Class.forName(mainActivityName.orEmpty())
        binding.tvApaAppname.text = AppUtils.getAppName(this)
        val agreementText = SpannableStringBuilder()
        agreementText.append(resources.getString(R.string.read_private_str1))
        // Each span below covers its whole SpannableString from index 0, brackets included; for
        // example, a four-character title gives a string of length 6 and a span from 0 to 6.
        val start = 0
        //隐私政策
        val privacyPolicy =
            SpannableString("《" + resources.getString(R.string.privacy_policy) + "》")
        // Tapping anywhere in the bracketed privacy title opens the policy; updateDrawState turns
        // off the underline that ClickableSpan draws by default.
        val clickPrivacyPolicySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyUserAgreementUtils.openPrivacyPolicy(this@PolicyAgreementActivity, true)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 可取消显示下划线
            }
        }
        privacyPolicy.setSpan(
            clickPrivacyPolicySpan,
            start,
            privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyPolicy.setSpan(
            ForegroundColorSpan(Color.parseColor("#4A86E8")),
            start,
            privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Appending a SpannableString copies its spans into the builder, shifted by the length of
        // the text already there.
        agreementText.append(privacyPolicy)
        agreementText.append(resources.getString(R.string.read_private_str2))
        // 用户协议点击事件
        val userAgreement =
            SpannableString("《" + resources.getString(R.string.user_agreement) + "》")
        val clickUserAgreementSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyUserAgreementUtils.openUserAgreement(this@PolicyAgreementActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 可取消显示下划线
            }
        }
        userAgreement.setSpan(
            clickUserAgreementSpan,
            start,
            userAgreement.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        userAgreement.setSpan(
            ForegroundColorSpan(Color.parseColor("#4A86E8")),
            start,
            userAgreement.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agreementText.append(userAgreement)
        agreementText.append(resources.getString(R.string.read_private_str3))
        // LinkMovementMethod routes touches to the ClickableSpans; without it, the titles would
        // only be colored and not react to taps.
        binding.tvAPAInfoStr.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAPAInfoStr.text = agreementText
        // This is the color painted behind a link while it is being pressed.
        binding.tvAPAInfoStr.highlightColor = ContextCompat.getColor(
            applicationContext,
            R.color.color_333333
        )


        binding.rtvAPAAgreeAndEnter.setOnClickListener {
            // Consent is written to the default MMKV store before the SDK is initialized or the
            // splash starts.
            MMKV.defaultMMKV().encode("agree_privacy", true)

            // 初始化sdk
            AnGuo.initSdk(application)
            // The class resolved from main_activity_name is passed on as the destination, and this
            // screen is not finished here.
            AnGuo.startSplash(this@PolicyAgreementActivity, mMainActivity)


        }

        // Declining writes no flag, so agree_privacy keeps whatever value it had before.
        binding.tvAPAUnAgree.setOnClickListener {
            finish()
        }


    }


    override fun onDestroy() {
        super.onDestroy()
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // The callback object refers to this activity, so it is unregistered here to pair with the
        // registration made in onCreate.
        cm.unregisterNetworkCallback(networkCallback)
    }
}
