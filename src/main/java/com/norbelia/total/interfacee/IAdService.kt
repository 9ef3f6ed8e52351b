package com.norbelia.total.interfacee

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

interface IAdService {
    fun insertAd(activity: FragmentActivity)

    /**
     * doSomeThing defaults to a no-op, so a caller that only shows the ad need not pass a reward
     * handler. onFail runs when the ad fails to load or is closed without a reward.
     */
    fun rewardAd(activity: Activity, doSomeThing: (reward: Int) -> Unit = {}, onFail: () -> Unit = {})

    /**
     * 横幅轮播，allWidthMarginDp 四周的间距
     */
    fun bannerAd(activity: FragmentActivity, flad: FrameLayout, allWidthMarginDp: Int = 0)

    /**
     * 显示开屏广告的 activity
     */
    fun getSplashActivity(): Class<Activity>


    fun init(context: Context)

    fun personalizedSwitch(shield: Boolean)
}
