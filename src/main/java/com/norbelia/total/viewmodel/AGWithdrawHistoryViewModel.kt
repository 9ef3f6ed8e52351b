/*
 * Exposes the withdrawal history as a paged Flow built from WithdrawHistoryPagingSource, which
 * reads from the withdraw repository.
 */
package com.norbelia.total.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.norbelia.total.bean.WithdrawHistory
import com.norbelia.total.pagesource.WithdrawHistoryPagingSource
import com.norbelia.total.repository.AGIntegralRepository
import com.norbelia.total.repository.AGWithdrawRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

@HiltViewModel
class AGWithdrawHistoryViewModel @Inject constructor(
    val mAGIntegralRepository: AGIntegralRepository,
    val mAGWithdrawRepository: AGWithdrawRepository,
) : BaseNetViewModel() {


    /**
     * Loads pages of 20 items with no placeholders and keeps at most 100 items in memory before
     * dropping older pages. cachedIn caches the pages in viewModelScope, so a collector that
     * subscribes again while the ViewModel is alive gets the cached pages instead of loading from
     * scratch.
     */
    val historyPagingFlow: Flow<PagingData<WithdrawHistory>> = Pager(
        PagingConfig(pageSize = 20, enablePlaceholders = false, maxSize = 100)
    ) {
        WithdrawHistoryPagingSource(mAGWithdrawRepository)
    }.flow.cachedIn(viewModelScope)


}
