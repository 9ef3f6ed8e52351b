/*
 * Fetches one page of other apps from the market repository and publishes it through listData. The
 * calling activity's loading indicator is shown around the request. getDevelopOtherApps runs the
 * request through launchNetRequest. On success it removes the running app's own package before
 * posting the list; on failure it shows the message as a toast.
 */
package com.norbelia.total.viewmodel

import android.os.Build

import androidx.lifecycle.MutableLiveData

import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.repository.AGMarketRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class AGAppMarketViewModel @Inject constructor(val mRepository: AGMarketRepository) :
    BaseNetViewModel() {

    /**
     * Each successful call replaces the value with the new page rather than appending to it.
     */
    val listData: MutableLiveData<List<AdminParams>> = MutableLiveData()


    fun getDevelopOtherApps(
        agBaseActivity: AGBaseActivity,
        name: String,
        page: Int,
        size: Int = 15
    ) {
        // Both callbacks below dismiss this indicator, so any new result path must dismiss it too.
        agBaseActivity.showLoading()
        launchNetRequest(
            {
                mRepository.getDevelopOtherApps(name, page, size)
            },
            {
                agBaseActivity.dismissLoading()
                // Hide the running app from the list of other apps
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    it.data.removeIf { adminParams ->
                        adminParams.package_name == agBaseActivity.packageName
                    }
                } else {
                    // removeIf needs API 24, so older devices do the same removal with an explicit
                    // iterator, dropping every entry whose package matches.
                    val iterator: MutableIterator<AdminParams> = it.data.iterator()
                    while (iterator.hasNext()) {
                        val adminParams = iterator.next()
                        if (adminParams.package_name == agBaseActivity.packageName) {
                            iterator.remove()
                        }
                    }
                }
                listData.value = it.data
            },
            { _, msg ->
                agBaseActivity.dismissLoading()
                Toaster.show(msg)
            }
        )
    }
}
