/*
 * Looks up contact details for a package name through the contact repository. It hands the
 * QQWechat result or the error message to the caller's callbacks and keeps no state of its own.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.QQWechat
import com.norbelia.total.repository.AGContactRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class AGContactViewModel @Inject constructor(val mRepository: AGContactRepository) :
    BaseNetViewModel() {

    fun getQQAndWechat(      packageName: String,
                             onSuccess: (QQWechat) -> Unit,
                             onError: ( String) -> Unit) {
        launchNetRequest(
            {
                mRepository.getQQAndWechat(packageName)

            },
            {
                onSuccess(it.data)
            },
            { _, msg ->
                onError(msg)
            }
        )
    }
}
