/*
 * Wraps the two order-creation calls of AGVipRepository in launchNetRequest from BaseNetViewModel
 * and reports the outcome through callbacks supplied by the caller. Each method passes in a
 * repository call, a success lambda and an error lambda. The error lambda drops the code and
 * forwards only the message. The view model holds no state of its own, so the calls can be made in
 * any order.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.repository.AGVipRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGVIpViewModel @Inject constructor(
    val mRepository: AGVipRepository
) :
    BaseNetViewModel() {

    // 获取创建AD订单数据
    fun createAdOrder(
        appName: String,
        subject: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        // The response body is ignored here, so onSuccess receives no data, unlike in
        // createVipOrder.
        launchNetRequest(
            { mRepository.createADVipOrder(appName, subject) },
            { onSuccess() },
            { code, msg ->
                onError(msg)
            },
        )
    }

    /**
     * 创建支付订单
     *
     * @param appName 应用名称
     * @param level 支付等级
     * @param type 支付类型
     * @param payAppid 支付应用ID
     * @param money 支付金额
     * @param subject 支付主题
     * @param onSuccess 成功回调
     * @param onError 错误回调
     */
    fun createVipOrder(
        appName: String,
        level: String,
        type: String,
        payAppid: String,
        money: Double,
        subject: String,
        onSuccess: (CourseSkuCodeDetail) -> Unit,
        onError: (String) -> Unit
    ) {
        launchNetRequest(
            { mRepository.createVipOrder(appName, level, type, payAppid, money, subject) },
            {
                // Only the data field of the response reaches the caller, as a
                // CourseSkuCodeDetail.
                onSuccess(it.data)
            },
            { code, msg ->
                onError(msg)
            },
        )
    }
}
