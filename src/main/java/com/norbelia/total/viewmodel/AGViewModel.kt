/*
 * Fetches application parameters and package-name lists through AGRepository, and exposes the
 * current parameters as Compose state in appData. getNetWorkParams and getAllPackageNames each run
 * a repository call through launchNetRequest. They hand the data field of the response to
 * onSuccess and only the message, without the code, to onFailed. loadData reads the parameters
 * held by AnGuoParams and goes to the network only when none are held, then stores the result in
 * both AnGuoParams and appData.
 */
package com.norbelia.total.viewmodel

import android.content.Context

import androidx.compose.runtime.mutableStateOf

import com.norbelia.total.bean.AGPackageNames
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.repository.AGRepository
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGViewModel @Inject constructor(
    val mRepository: AGRepository,
) : BaseNetViewModel() {

    // 应用参数
    val appData = mutableStateOf<AdminParams?>(null)

    /**
     * 获取应用参数信息
     *
     * @param packageName 应用包名
     * @param onSuccess 成功回调
     * @param onFailed 失败回调
     */
    fun getNetWorkParams(
        packageName: String,
        onSuccess: (AdminParams) -> Unit,
        onFailed: (String) -> Unit,
    ) {
        launchNetRequest(
            { mRepository.getNetWorkParams(packageName) },
            {
                onSuccess(it.data)
            },
            { code, msg ->
                onFailed(msg)
            },
        )
    }

    /**
     * 获取所有应用包名信息
     * @param onSuccess 成功回调
     * @param onFailed 失败回调
     */
    fun getAllPackageNames(
        onSuccess: (List<AGPackageNames>) -> Unit,
        onFailed: (String) -> Unit,
    ) {
        launchNetRequest(
            { mRepository.getAllPackAgeNames() },
            {
                onSuccess(it.data)
            },
            { code, msg ->
                onFailed(msg)
            },
        )
    }

    /**
     * 加载应用数据
     *
     * @param context 上下文
     */
    fun loadData(context: Context) {

        val netWorkParams = AnGuoParams.getNetWorkParams()
        // When no parameters are held yet, the current app's package name keys the request. A
        // failure is shown as a toast and leaves appData unchanged.
        if (netWorkParams == null) {
            getNetWorkParams(
                packageName = context.packageName,
                onSuccess = {
                    AnGuoParams.setParams(it)
                    appData.value = it
                },
                onFailed = { msg ->
                    Toaster.show(msg)
                },
            )
            // Returning here leaves appData to be set only by the success callback.
            return
        }
        // Parameters that are already held go straight into appData without any request.
        appData.value = netWorkParams
    }

}
