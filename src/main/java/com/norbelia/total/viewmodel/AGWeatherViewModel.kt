/*
 * Backs a weather screen that holds daily weather, location-permission progress and notification
 * settings as Compose state. After initViewModel stores the context, initPermission requests
 * location and, if it is granted, fetches the daily weather. openNoti requests notification
 * permission. onCheckedChange saves the weather-notification switch in MMKV and reschedules the
 * periodic weather work. getDailyWeatherByPosition returns its result through callbacks and does
 * not change this state.
 */
package com.norbelia.total.viewmodel

import android.content.Context

import androidx.compose.runtime.mutableStateOf

import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.bean.FreeWeather
import com.norbelia.total.bean.RefreshState
import com.norbelia.total.interceptor.XXPermissionInterceptor
import com.norbelia.total.repository.AGWeatherRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.tencent.mmkv.MMKV

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class AGWeatherViewModel @Inject constructor(
    val mRepository: AGWeatherRepository,
) : BaseNetViewModel() {

    // weather
    val dailyWeather = mutableStateOf<FreeWeather?>(null)

    // 权限
    val isAllowPositionStatus = mutableStateOf(RefreshState())

    /**
     * Mirrors whether POST_NOTIFICATIONS is granted; it is set in initViewModel and updated after
     * openNoti.
     */
    val isAgreePermissionNoti = mutableStateOf(false)

    /**
     * initViewModel must run before initPermission, openNoti or onCheckedChange, since each reads
     * this lateinit field and would throw if it were unset.
     */
    lateinit var mContext: Context

    /**
     * Starts from the saved switch and defaults to on when nothing has been saved yet.
     */
    val isOpenNotificationWeather = mutableStateOf(
        MMKV.defaultMMKV().decodeBool("WEATHER_OPEN_NOTIFICATION", true)
    )

    /**
     * Only the notification permission is checked here; location is requested later in
     * initPermission.
     */
    fun initViewModel(context: Context) {
        this.mContext = context
        val isAgree =
            XXPermissions.isGranted(context, Permission.POST_NOTIFICATIONS)
        isAgreePermissionNoti.value = isAgree
    }

    private fun fetchDailyWeather() {
        // The status moves through three values: (true, false) while the request runs, (false,
        // true) on success, and (false, false) on failure or when location is refused.
        isAllowPositionStatus.value = RefreshState(true, false)
        launchNetRequest(
            { mRepository.getDailyWeather() },
            {
                isAllowPositionStatus.value = RefreshState(false, true)
                dailyWeather.value = it.data
            },
            { _, msg ->
                isAllowPositionStatus.value = RefreshState(false, false)
                // The error message from the network layer is shown as a toast.
                Toaster.show(msg)
            }
        )
    }

    /**
     * Takes explicit coordinates and gives the result to the caller's callbacks instead of
     * updating dailyWeather or the status.
     */
    fun getDailyWeatherByPosition(
        latitude: String,
        longitude: String,
        onSuccess: (FreeWeather) -> Unit,
        onError: (String) -> Unit
    ) = launchNetRequest(
        {
            mRepository.getDailyWeatherByPosition(latitude, longitude)
        },
        {
            onSuccess(it.data)
        },
        { _, msg ->
            onError(msg)
        }
    )

    /**
     * Requests fine and coarse location together, and the interceptor uses the same
     * weather_location string for both of its texts.
     */
    fun initPermission() {
        val context = mContext
        XXPermissions.with(context)
            .permission(
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION
            )
            .interceptor(
                XXPermissionInterceptor(
                    context.getString(R.string.weather_location),
                    context.getString(R.string.weather_location)
                )
            )
            .request { _, all ->
                if (all) {
                    // Runs only when all requested location permissions are granted, so a partial
                    // grant counts as refused.
                    fetchDailyWeather()
                } else {
                    isAllowPositionStatus.value = RefreshState(false, false)
                    Toaster.show(R.string.permission_location_refuse)
                }
            }
    }


    /**
     * 开启通知
     */
    fun openNoti() {
        // This interceptor is given string resource ids, while initPermission passes resolved
        // strings.
        XXPermissions.with(mContext)
            .permission(Permission.POST_NOTIFICATIONS)
            .interceptor(
                XXPermissionInterceptor(
                    R.string.notification_title,
                    R.string.notification_channel_description
                )
            )
            .request { _, all ->
                isAgreePermissionNoti.value = all
            }
    }


    /**
     * 设置天气通知开关
     */
    fun onCheckedChange(value: Boolean) {
        // Saved under the same key that isOpenNotificationWeather reads at startup, so the choice
        // is kept after the ViewModel is recreated.
        MMKV.defaultMMKV().encode("WEATHER_OPEN_NOTIFICATION", value)
        isOpenNotificationWeather.value = value
        // The periodic work is set up again after every switch change.
        AnGuo.setupPeriodicWeatherWork(mContext)
    }

}
