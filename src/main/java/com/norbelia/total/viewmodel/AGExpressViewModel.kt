/*
 * Looks up shipment tracking by shipper and logistic code and hands the result to caller callbacks
 * rather than holding it as state. On failure only the error message reaches onError, and the
 * first error argument is dropped.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.Express
import com.norbelia.total.repository.AGExpressRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGExpressViewModel  @Inject constructor(
    val mRepository: AGExpressRepository
) : BaseNetViewModel() {
    fun getExpress(
        shipperCode: String,
        logisticCode: String,
        onSuccess: (Express) -> Unit,
        onError: (String) -> Unit
    ) {

        launchNetRequest(
                { mRepository.getExpress(shipperCode, logisticCode)},
                {
                    onSuccess.invoke(it.data)
                },
                { _, msg ->
                    onError.invoke(msg)
                }
            )
    }

}
