package com.norbelia.total.pangolin

import android.content.Intent
import android.os.Bundle
import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivitySplashPangolinBinding
import com.norbelia.total.utils.AGEvents
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.ScreenUtil
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.chuanshanjia.UIUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

class SplashPangolinActivity :
    AGBaseBindingActivity<ActivitySplashPangolinBinding>(ActivitySplashPangolinBinding::inflate) {
    private var mForceGoMain = false
    lateinit var mainActivity: Class<*>
    private val permissionList: MutableList<String> = ArrayList()
    private var mCodeId: String? = ""
    private val AD_TIME_OUT = 8000
    private var hasGoneMain = false
    lateinit var adNativeLoader: TTAdNative

    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.FullScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initIntent()
        initData()
        if (!mCodeId.isNullOrEmpty()) {
            if (!AGVipUtils.isVip()) {
                loadSplashAd()
            } else {
                goMain()
            }
        } else {
            goMain()
        }
    }

    private fun initData() {
        mBinding.ivAspNoAds.setOnClickListener {
            goMain()
            AGSettingPageUtils.openVip(this)
        }
    }

    private fun initIntent() {
        val extras = intent.extras!!
        mCodeId = extras.getString("post_id")
        val className = intent.getStringExtra("main_activity_name") ?: ""
        mainActivity = Class.forName(className)
    }

    override fun onResume() {
        if (mForceGoMain) {
            goMain()
        }
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        mForceGoMain = true
    }

    private fun loadSplashAd() {
        val width = ScreenUtil.getScreenWidth(this)
        val height =
            ScreenUtil.getScreenHeight(this) + StatusBarUtil.getStatusBarHeight(this)
        adNativeLoader = TTAdSdk.getAdManager().createAdNative(this)

        val adSlot = AdSlot.Builder()
            .setCodeId(
                mCodeId
            )
            .setExpressViewAcceptedSize(
                width.toFloat(),
                height.toFloat()
            )
            .build()

        adNativeLoader.loadSplashAd(
            adSlot,
            object : TTAdNative.CSJSplashAdListener {
                override fun onSplashLoadSuccess(ad: CSJSplashAd?) {

                }

                override fun onSplashLoadFail(error: CSJAdError?) {
                    AGEvents.trackStrMap(
                        "开屏加载失败",
                        hashMapOf(
                            "code" to error?.code.toString(),
                            "msg" to error?.msg.toString()
                        )
                    )
                    goMain()
                }

                override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                    showSplashAd(ad)
                }

                private fun showSplashAd(csjSplashAd: CSJSplashAd?) {
                    if (csjSplashAd != null) {
                        csjSplashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                            override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {}
                            override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {}

                            override fun onSplashAdClose(
                                csjSplashAd: CSJSplashAd,
                                closeType: Int
                            ) {
                                goMain()
                            }
                        })
                        val splash = csjSplashAd.splashView
                        UIUtils.removeFromParent(splash)
                        mBinding.splashContainer.removeAllViews()
                        mBinding.splashContainer.addView(splash)
                    }
                }

                override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                    AGEvents.trackStrMap(
                        "开屏渲染失败",
                        hashMapOf(
                            "code" to error?.code.toString(),
                            "msg" to error?.msg.toString()
                        )
                    )
                    goMain()
                }
            },
            AD_TIME_OUT
        )
    }

    fun goMain() {
        if (!hasGoneMain) {
            hasGoneMain = true
            startActivity(Intent(this, mainActivity))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
