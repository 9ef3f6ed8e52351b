/*
 * Declares an injectable view model that holds the debug repository but defines no requests or
 * state of its own.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.repository.AGDebugRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class AGDebugViewModel @Inject constructor(val mRepository: AGDebugRepository) : BaseNetViewModel() {


}
