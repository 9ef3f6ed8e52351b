/*
 * Exposes goods and order operations to UI callers, holding no state beyond the injected
 * repository. Each public method wraps one repository call in launchNetRequest from
 * BaseNetViewModel, passing a request lambda, a success lambda and an error lambda. The success
 * lambdas pass the response's data field to the caller's onSuccess, except commitOrder and
 * confirmOrder, which ignore the response body. The error lambdas ignore their first argument and
 * forward only the message string. The methods are independent and need no particular call order.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.Goods
import com.norbelia.total.bean.GoodsList
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.repository.AGGoodsRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt supplies the repository through the injected constructor; mRepository is public, so any
 * holder of the view model can reach the repository directly.
 */
@HiltViewModel
class AGGoodsViewModel @Inject constructor(val mRepository: AGGoodsRepository) :
    BaseNetViewModel() {

    /**
     * Fetches goods one page at a time: page is forwarded as given and size defaults to 15, so
     * getAllGoods(2, onSuccess = ..., onError = ...) asks the repository for page 2 with size 15.
     */
    fun getAllGoods(
        page: Int,
        size: Int = 15,
        onSuccess: (List<Goods>) -> Unit,
        onError: (String) -> Unit
    ) {
        launchNetRequest(
            {
                mRepository.getAllGoods(page, size)
            },
            {
                onSuccess(it.data)
            },
            { _, msg ->
                onError(msg)
            }
        )
    }

    fun queryGoodsDetail(
        id: Long,
        onSuccess: (GoodsList) -> Unit,
        onError: (String) -> Unit
    ) {
        launchNetRequest(
            {
                mRepository.queryGoodsDetail(id)
            },
            {
                onSuccess(it.data)
            },
            { _, msg ->
                onError(msg)
            }
        )
    }

    fun getAllOrder(
        data: Map<String, Any>,
        onSuccess: (List<GoodsOrder>) -> Unit,
        onError: (String) -> Unit
    ) {
        launchNetRequest(
            {
                // The map goes to the repository unchanged, so its keys and values are whatever
                // the caller built.
                mRepository.getAllOrder(data)
            },
            {
                onSuccess(it.data)
            },
            { _, msg ->
                onError(msg)
            }
        )
    }

    fun commitOrder(
        name: String,
        subName: String,
        payType: Int,
        dealIntegral: Long,
        orderIntegral: Long,
        count: Int,
        outTradeNo: String,
        createdTime: String,
        goodsIconKey: String,
        goodsId: Long,
        receiptName: String,
        receiptPhone: String,
        receiptArea: String,
        receiptAddress: String,
        deviceUniqueId: String,
        subGoodsId: Long,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        launchNetRequest(
            {
                // Arguments are positional and must stay in the repository's parameter order;
                // swapping two values of the same type, such as receiptName and receiptPhone,
                // would still compile.
                mRepository.commitOrder(
                    name,
                    subName,
                    payType,
                    dealIntegral,
                    orderIntegral,
                    count,
                    outTradeNo,
                    createdTime,
                    goodsIconKey,
                    goodsId,
                    receiptName,
                    receiptPhone,
                    receiptArea,
                    receiptAddress,
                    deviceUniqueId,
                    subGoodsId
                )
            },
            {
                // Callers learn only that the commit succeeded, not what the repository returned.
                onSuccess()
            },
            { _, msg ->
                onError(msg)
            }
        )
    }

    fun getOrderInfo(
        id: Long,
        onSuccess: (GoodsOrder) -> Unit,
        onError: (String) -> Unit
    ) {
        launchNetRequest(
            {
                mRepository.getOrderInfo(id)
            },
            {
                onSuccess(it.data)
            },
            { _, msg ->
                onError(msg)
            }
        )
    }

    fun confirmOrder(
        id: Long,
        deviceUniqueId: String,
        onSuccess: () -> Unit, onError: (String) -> Unit
    ) {
        launchNetRequest(
            {
                mRepository.confirmOrder(id, deviceUniqueId)
            },
            {
                onSuccess()
            },
            { _, msg ->
                onError(msg)
            }
        )
    }
}
