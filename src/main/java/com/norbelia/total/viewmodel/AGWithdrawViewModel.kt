/*
 * Holds Compose state for the withdraw screen: the user's point total, the withdraw check result
 * and a loading flag. getIntegral and checkPhone each fetch one of these, and refresh starts both.
 * bindAccount and withdraw send a parameter map, then call refresh and the caller's onSuccess.
 * withdraw takes its account id from the last withDrawCheck result, so checkPhone needs to have
 * succeeded first.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import com.norbelia.total.bean.WithDrawCheck
import com.norbelia.total.repository.AGIntegralRepository
import com.norbelia.total.repository.AGWithdrawRepository
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGWithdrawViewModel @Inject constructor(
   val mAGIntegralRepository: AGIntegralRepository,
    val mAGWithdrawRepository: AGWithdrawRepository
) : BaseNetViewModel() {

    private val TAG = "AGWithdrawViewModel"
    /**
     * Set only by checkPhone, which clears it in both its result and error blocks, so a failed
     * check does not leave the spinner on.
     */
    val showLoading = mutableStateOf(false)
    val mIntegralTotal: MutableState<Long> = mutableLongStateOf(0)

    /**
     * Stays null until checkPhone succeeds, and withdraw reads its account id from here.
     */
    val withDrawCheck = mutableStateOf<WithDrawCheck?>(null)

    /**
     * The device id, package name and app name are read here on the calling thread, before the
     * request block runs.
     */
    fun getIntegral(context: Context) {
        val uuid = DeviceUtils.getUniqueDeviceId(context)
        val appName = DeviceUtils.getAppName(context)
        launchNetRequest(
            {
               mAGIntegralRepository.integralRank(uuid, context.packageName, appName)
            },
            {
                mIntegralTotal.value = it.data.total_fraction
            }
        )
    }

    /**
     * Starts two independent requests; no order between them is enforced, so either state may
     * update first.
     */
    fun refresh(context: Context) {
        getIntegral(context)
        checkPhone()
    }

    fun checkPhone() {
        showLoading.value = true
        launchNetRequest(
            {
                mAGWithdrawRepository.check()
            },
            {
                showLoading.value = false
                withDrawCheck.value = it.data
            },
            { _, _ ->
                showLoading.value = false
            }
        )
    }

    fun changePhone(appCompatActivity: AppCompatActivity) {
        AGLoginUtils.v2StartLogin(appCompatActivity)
    }

    fun bindAccount(
        appCompatActivity: AppCompatActivity,
        account: String,
        name: String,
        withdrawMethodID: Int,
        onSuccess: () -> Unit = {}
    ) {
        val map = HashMap<String, Any>()
        map["account"] = account
        map["name"] = name
        map["withdraw_method_id"] = withdrawMethodID

        launchNetRequest(
            {
                mAGWithdrawRepository.bindAccount(map)
            },
            {
                // Reloads the points and check state so the screen shows the new binding before
                // the caller's callback runs.
                refresh(appCompatActivity)
                onSuccess()
            }
        )
    }

    fun withdraw(appCompatActivity: AppCompatActivity, amount: Float, onSuccess: () -> Unit = {}) {
        val map = HashMap<String, Any>()
        map["amount"] = amount
        // Falls back to 0 when there is no check result or no bound account yet.
        val id = withDrawCheck.value?.accounts?.id ?: 0
        map["withdraw_account_id"] = id
        map["app_name"] = DeviceUtils.getAppName(appCompatActivity)

        launchNetRequest(
            {
                mAGWithdrawRepository.withdraw(map)
            },
            {
                refresh(appCompatActivity)
                onSuccess()
            }
        )
    }
}
