/*
 * Tracks the user's points total for a tips popup and spends points to unlock a feature.
 * getIntegral loads the total from the repository into Compose state. reduceIntegral asks the
 * server to deduct points, then lowers the local total to match and runs the caller's callback.
 * Both calls send the device id, package name and app name.
 */
package com.norbelia.total.viewmodel

import android.content.Context

import androidx.compose.runtime.mutableStateOf

import com.norbelia.total.repository.AGIntegralRepository
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class AGVipTipsPopupWindowViewModel @Inject constructor(
    val mRepository: AGIntegralRepository,
) : BaseNetViewModel() {


    private val TAG = "AGWithdrawViewModel"

    val mIntegralTotal = mutableStateOf(0L)

    fun getIntegral(context: Context) {
        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId(context)
        val appName = DeviceUtils.getAppName(context)
        launchNetRequest(
            {
                mRepository.integralRank(
                    uniqueDeviceId,
                    context.packageName,
                    appName
                )
            },
            {
                // Only the total_fraction field of the rank response is kept.
                mIntegralTotal.value = it.data.total_fraction

            })
    }

    fun reduceIntegral(context: Context, fraction: Long, onSuccess: () -> Unit) {
        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId(context)
        val appName = DeviceUtils.getAppName(context)
        // The subject text sent to the server includes the number of points spent.
        val subject = "消耗${fraction}积分解锁功能"
        launchNetRequest(
            {
                mRepository.integralReduce(
                    fraction,
                    uniqueDeviceId,
                    subject,
                    context.packageName,
                    appName,
                )
            },
            {
                // Adjusts the local total instead of fetching it again, so a total of 500 with
                // fraction 200 shows 300; onSuccess runs only after the deduction request
                // succeeds.
                mIntegralTotal.value -= fraction
                onSuccess()
            })
    }


}
