/*
 * Wraps integral operations (history paging, order creation, adding, reducing and ranking) for the
 * UI in a Hilt-injected view model. Each method makes one AGIntegralRepository call inside
 * launchNetRequest from BaseNetViewModel, passing a request block, a success block and an error
 * block. Success blocks pass the response's data field to the caller's callback, or, for add and
 * reduce, only signal completion. Error blocks drop their first argument and forward the message
 * string. The view model keeps no state besides the repository.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.IntegralHistory
import com.norbelia.total.bean.IntegralInfo
import com.norbelia.total.repository.AGIntegralRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGIntegralViewModel @Inject constructor(
    val mRepository: AGIntegralRepository
) : BaseNetViewModel() {

    /**
     * Fetches one page of integral history; size defaults to 15, so a caller passing only page
     * gets pages of 15 entries.
     */
    fun getIntegralHistoryList(
        deviceUniqueId: String,
        packageName: String,
        appName: String,
        page: Int,
        size: Int = 15,
        onSuccess: (List<IntegralHistory>) -> Unit,
        onError: (String) -> Unit
    ) {
        // The error lambda ignores its first parameter, so callers receive only the message text.
        launchNetRequest(
            {
                mRepository.integralHistoryList(
                    deviceUniqueId, packageName, appName, page, size
                )
            },
            { data ->
                onSuccess(data.data)
            },
            { _, msg ->
                onError(msg)
            }
        )
    }

    /**
     * Sends the money amount, payment app id and subject with the integral amount, and hands back
     * the CourseSkuCodeDetail from the response data.
     */
    fun createIntegralOrder(
        appName: String,
        integral: Long,
        type: String,
        payAppId: String,
        money: Double,
        subject: String,
        onSuccess: (CourseSkuCodeDetail) -> Unit,
        onError: (String) -> Unit
    ) {
        launchNetRequest(
            {
                mRepository.createIntegralOrder(
                    appName, integral, type, payAppId, money, subject
                )
            },
            { res ->
                onSuccess(res.data)
            },
            { _, msg ->
                onError(msg)
            }
        )
    }

    fun integralAdd(
        fraction: Long,
        deviceUniqueId: String,
        subject: String,
        packageName: String,
        appName: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        launchNetRequest(
            {
                mRepository.integralAdd(fraction, deviceUniqueId, subject, packageName, appName)
            },
            {
                // The response body is ignored here, so callers learn only that the add finished,
                // not any resulting total.
                onSuccess()
            },
            { _, msg ->
                onError(msg)
            }
        )
    }

    fun integralReduce(
        fraction: Long,
        deviceUniqueId: String,
        subject: String,
        packageName: String,
        appName: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit

    ) {
        launchNetRequest(
            {
                mRepository.integralReduce(fraction, deviceUniqueId, subject, packageName, appName)
            },
            {
                // The response body is ignored here as well, so callers learn only that the
                // reduction finished.
                onSuccess()
            },
            {
                    _, msg ->
                onError(msg)
            }
        )
    }

    fun integralRank(
        deviceUniqueId: String,
        packageName: String,
        appName: String,
        onSuccess: (IntegralInfo) -> Unit,
        onError: (String) -> Unit
    ) {
        launchNetRequest(
            {
                mRepository.integralRank(deviceUniqueId, packageName, appName)
            },
            {
                onSuccess(it.data)
            },
            {
                    _, msg ->
                onError(msg)
            }
        )
    }
}
