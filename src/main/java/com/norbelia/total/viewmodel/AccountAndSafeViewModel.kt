/*
 * Deletes the current account through the API. On success it signs the user out locally before
 * calling onDeleteSuccess; on failure it calls onDeleteFailed.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.interfacee.net.AccountAndSafeApi
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountAndSafeViewModel @Inject constructor(
    val mRepository: AccountAndSafeApi,
) : BaseNetViewModel() {

    fun deleteAccount(onDeleteSuccess:()->Unit,onDeleteFailed:()->Unit) {
        launchNetRequest(
            { mRepository.deleteAccount() },
            {
                AGV2UserUtils.signOut()
                onDeleteSuccess()
            },
            { _: Int, _: String ->
                onDeleteFailed()
            }
        )
    }

}
