/*
 * Fetches this device's integral total and exposes it as Compose state. integralRank sends the
 * device id, package name and app name through the repository inside launchNetRequest. On success
 * it writes total_fraction into totalIntegral; on failure it shows the error as a toast.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableLongStateOf
import com.norbelia.total.repository.AGIntegralRepository
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGNetGiftViewModel @Inject constructor(val mRepository: AGIntegralRepository) :
    BaseNetViewModel() {

    val limitFraction = 1000

    /**
     * Stays 0 until a request succeeds, and a failed request keeps the last value.
     */
    val totalIntegral = mutableLongStateOf(0L)

    fun integralRank(context: Context) {
        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId(context)
        val appName = DeviceUtils.getAppName(context)
        launchNetRequest({
            mRepository.integralRank(
                uniqueDeviceId,
                context.packageName,
                appName
            )
        }, {
            totalIntegral.value = it.data.total_fraction
        }, { _, err ->
            Toaster.show(err)
        })
    }

}
