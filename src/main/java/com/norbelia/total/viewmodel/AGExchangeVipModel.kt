/*
 * Backs a screen where points are exchanged for a VIP level, exposing Compose state for the point
 * total, the user's info and the admin parameters. Each loader starts a request through
 * launchNetRequest and writes the response's data into its state field on success. refresh starts
 * all three loads, and an exchange calls it after it succeeds so the screen picks up the new
 * balance and VIP status. The user load is skipped when no token is set.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.repository.AGIntegralRepository
import com.norbelia.total.repository.AGRepository
import com.norbelia.total.repository.AGUserRepository
import com.norbelia.total.repository.AGVipRepository
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGExchangeVipModel @Inject constructor(
    val mAGIntegralRepository: AGIntegralRepository,
    val mVipRepository: AGVipRepository,
    val mRepository: AGRepository,
    val mUserRepository: AGUserRepository
) : BaseNetViewModel() {
    private val TAG: String = "AGExchangeVipModel"
    /**
     * Starts at 0 and is replaced by total_fraction from the points request.
     */
    val mIntegralTotal = mutableStateOf(0L)
    val mVipInfo = mutableStateOf<AGV2UserInfo?>(null)

    val mAdminParams = mutableStateOf<AdminParams?>(null)
    /**
     * Identifies the caller by device id, package name and app name.
     */
    fun getIntegral(context: Context) {

        val androidId = DeviceUtils.getUniqueDeviceId(context)
        val appName = DeviceUtils.getAppName(context)
        launchNetRequest(
            { mAGIntegralRepository.integralRank(androidId, context.packageName, appName) },
            {
                mIntegralTotal.value = it.data.total_fraction
            }
        )
    }

    fun getNetWorkParams(context: Context) {

        val packageName = context.packageName
        launchNetRequest(
            { mRepository.getNetWorkParams(packageName) },
            {

                mAdminParams.value = it.data

            }
        )
    }

    /**
     * Starts three separate requests, and each one updates only its own state field.
     */
    fun refresh(context: Context) {
        getIntegral(context)
        getUser()
        getNetWorkParams(context)
    }

    private fun getUser() {
        val token = TokenManager.token
        // With an empty token no request is made, so mVipInfo keeps its last value, which is null
        // if it was never loaded.
        if (token.isEmpty()) {
            LL.e("没登录，调用也没有什么结果哦")
            return
        }

        launchNetRequest(
            { mUserRepository.userInfo() },
            {
                mVipInfo.value = it.data
            }
        )
    }

    fun integralExchangeVip(activity: AGBaseActivity, level: Int) {
        val appName = DeviceUtils.getAppName(activity)
        // The subject is built from the level and a fixed label marking this as a points exchange.
        val vipSubject = AGVipUtils.getSubject(activity, level, "积分兑换")
        activity.showLoading()
        // Both the success branch and the error branch dismiss the loading shown above. Only
        // success triggers a refresh.
        launchNetRequest(
            { mVipRepository.integralExchangeVip(appName, vipSubject, level) },
            {
                activity.dismissLoading()
                refresh(activity)

            },
            { _, _ ->
                activity.dismissLoading()
            }
        )
    }

}
