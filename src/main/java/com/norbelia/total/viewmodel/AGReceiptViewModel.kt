/*
 * Wraps receipt-address operations for the UI: creating or updating, deleting, paged listing,
 * fetching the default, and attaching receipt details to an order. Each method runs its repository
 * call through launchNetRequest from the base class and gives it a success and an error lambda.
 * The add/update, list and default methods hand the response's data to onSuccess, while delete and
 * order commit only signal completion. Every error lambda drops its first argument and passes only
 * the message on.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.Receipt
import com.norbelia.total.repository.AGReceiptRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt supplies the repository through the injected constructor when this ViewModel is requested.
 */
@HiltViewModel
class AGReceiptViewModel @Inject constructor(
    val mRepository: AGReceiptRepository,
) : BaseNetViewModel() {

    /**
     * id defaults to -1 when the caller omits it, and every argument is forwarded to the
     * repository in the same order.
     */
    fun receiptAddUpdate(
        name: String,
        deviceUniqueId: String,
        phone: String,
        address: String,
        check: Int,
        provinceCityDistrict: String,
        id: Long = -1,
        onSuccess: (Receipt) -> Unit,
        onError: (String) -> Unit,
    ) {
        launchNetRequest(
            {
                mRepository.receiptAddUpdate(
                    name,
                    deviceUniqueId,
                    phone,
                    address,
                    check,
                    provinceCityDistrict,
                    id
                )
            },
            {
                // The response wrapper is unwrapped here, so onSuccess receives the Receipt
                // itself.
                onSuccess.invoke(it.data)
            },
            { _, errorMsg -> onError.invoke(errorMsg) },
        )
    }

    fun receiptDelete(
        id: Long,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {
        // The response body is ignored, so success carries no value.
        launchNetRequest(
            { mRepository.receiptDelete(id) },
            { onSuccess.invoke() },
            { _, errorMsg -> onError.invoke(errorMsg) },
        )
    }

    /**
     * size defaults to 15, but page has no default, so callers must always pass it by name or
     * position.
     */
    fun receiptGetAllApp(
        deviceUniqueId: String,
        size: Int = 15,
        page: Int,
        onSuccess: (List<Receipt>) -> Unit,
        onError: (String) -> Unit,
    ) {
        launchNetRequest(
            {
                mRepository.receiptGetAllApp(
                    deviceUniqueId,
                    size,
                    page
                )
            },
            { onSuccess.invoke(it.data) },
            { _, errMsg -> onError.invoke(errMsg) },
        )
    }

    fun receiptGetDefault(
        deviceUniqueId: String,
        onSuccess: (Receipt) -> Unit,
        onError: (String) -> Unit,
    ) {
        launchNetRequest(
            {
                mRepository.receiptGetDefault(
                    deviceUniqueId
                )
            },
            { onSuccess.invoke(it.data) },
            { _, errorMsg -> onError.invoke(errorMsg) }
        )
    }

    fun commitOrderReceipt(
        id: Long,
        receiptName: String,
        receiptPhone: String,
        receiptArea: String,
        receiptAddress: String,
        deviceUniqueId: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {
        launchNetRequest(
            {
                mRepository.commitOrderReceipt(
                    id,
                    receiptName,
                    receiptPhone,
                    receiptArea,
                    receiptAddress,
                    deviceUniqueId
                )
            },
            { onSuccess.invoke() },
            { _, errMsg -> onError.invoke(errMsg) },
        )
    }
}
