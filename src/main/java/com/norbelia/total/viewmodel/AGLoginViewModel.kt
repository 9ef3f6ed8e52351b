/*
 * Backs a phone login screen with a selected dialing code held as Compose state, a per-second
 * countdown, and SMS-code and login requests sent through the injected repository with the base
 * class's launchNetRequest. A successful login stores the returned token in TokenManager before
 * running the caller's callback. initCountry loads Country resources and releaseCountry destroys
 * them, while checkoutAreaCode updates areaCode from the picker's choice.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.norbelia.total.bean.ListMobileCountry
import com.norbelia.total.bean.MobileCountry
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.country.Country
import com.norbelia.total.country.CountryPickerFragment
import com.norbelia.total.country.PickCountryCallback
import com.norbelia.total.repository.AGBottomRepository
import com.norbelia.total.utils.AGFileUtils
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.JsonUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import java.io.IOException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.json.JSONException

@HiltViewModel
class AGLoginViewModel @Inject constructor(
    val mRepository: AGBottomRepository
) : BaseNetViewModel() {

    /**
     * Starts at "86" and changes only when the picker returns a country with a non-zero code.
     */
    val areaCode = mutableStateOf("86")

    // 初始化国家名称资源
    fun initCountry(context: Context) {
        // Load failures are only printed, so callers carry on even if the country data did not
        // load.
        try {
            Country.load(context)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        // Emits from total down to 0 inclusive, so total = 3 gives ticks 3, 2, 1, 0, with a
        // one-second delay after each, including the last. The returned Job is tied to
        // viewModelScope and can be cancelled early, and onCompletion runs on cancellation too.
        return flow {
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Main)
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick.invoke(it) }
            .launchIn(viewModelScope)
    }

    fun getSms(
        phone: String,
        packageName: String,
        deviceUniqueId: String,
        areaCode: String,
        onSuccess: () -> Unit
    ) {
        launchNetRequest({
            mRepository.getSms(
                phone = phone,
                packageName = packageName,
                deviceUniqueId = deviceUniqueId,
                areaCode = areaCode
            )
        }, {
            onSuccess.invoke()
        })
    }

    fun login(phone: String, code: String, areaCode: String, onSuccess: () -> Unit) {
        launchNetRequest({
            mRepository.login(
                phone = phone,
                code = code,
                areaCode = areaCode
            )
        }, {
            // The token is saved before onSuccess runs, so the callback can rely on it being set.
            TokenManager.token = it.data.token
            onSuccess.invoke()
        })
    }

    @Throws(IOException::class)
    fun getMobileCountryList(context: Context): ArrayList<MobileCountry> {
        val json =
            AGFileUtils.readLocalFile2Text(context, "local_country_00.json")
        // Null or empty file text gives an empty list without parsing, and read errors are
        // declared to reach the caller.
        return if (json.isNullOrEmpty())
            arrayListOf()
        else {
            JsonUtils.jsonInit.fromJson(
                json,
                ListMobileCountry::class.java
            ).list
        }
    }

    fun checkoutAreaCode(activity: FragmentActivity) {
        CountryPickerFragment.newInstance(object : PickCountryCallback {
            override fun onPick(country: Country) {
                // A code of 0 is ignored, so areaCode keeps its previous value.
                if (country.code != 0) {
                    areaCode.value = country.code.toString()
                }
            }
        }).show(activity.supportFragmentManager, "country")

    }

    fun loginWechat(context: Context) {
        AGLoginUtils.loginWechat(context)
    }

    fun releaseCountry() {
        Country.destroy()
    }

}
