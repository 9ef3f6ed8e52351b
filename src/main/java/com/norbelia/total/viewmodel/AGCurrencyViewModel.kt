/*
 * Loads the currency list from the repository's index call into a Compose snapshot list that the
 * screen can observe. The activity's loading indicator is shown while the request runs and is
 * dismissed whether it succeeds or fails.
 */
package com.norbelia.total.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.norbelia.total.activity.AGCurrencyActivity
import com.norbelia.total.bean.CurrencyName
import com.norbelia.total.repository.AGCurrencyRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class AGCurrencyViewModel @Inject constructor(val mRepository: AGCurrencyRepository) :
    BaseNetViewModel() {

    val data: SnapshotStateList<CurrencyName> = mutableStateListOf<CurrencyName>()

    fun getData(agCurrencyActivity: AGCurrencyActivity) {
        agCurrencyActivity.showLoading()
        launchNetRequest(
            { mRepository.index() },
            {
                agCurrencyActivity.dismissLoading()
                // Entries are appended, not replaced, so calling getData twice leaves the list
                // holding both results.
                data.addAll(it.data)
            },
            { _, _ ->
                agCurrencyActivity.dismissLoading()
            }
        )
    }

}
