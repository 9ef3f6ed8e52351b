/*
 * Holds Compose state for a daily weather view and fills it through AGWeatherRepository once
 * location permission is granted. The flow starts in initPermission, which requests fine and
 * coarse location. On a full grant it calls getDailyWeather, which sets isAllowPositionStatus to
 * RefreshState(true, false) and then stores the result in dailWeather or shows a toast.
 * getDailyWeatherByPosition loads weather for the given coordinates but reports only through its
 * callbacks.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.norbelia.total.R
import com.norbelia.total.bean.FreeWeather
import com.norbelia.total.bean.RefreshState
import com.norbelia.total.interceptor.XXPermissionInterceptor
import com.norbelia.total.repository.AGWeatherRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGLiveIndexViewModel @Inject constructor(
    val mRepository: AGWeatherRepository): BaseNetViewModel() {

    /**
     * Null until the first successful getDailyWeather response, and still null if that response
     * carries no data.
     */
    val dailWeather: MutableState<FreeWeather?> = mutableStateOf(null)
    /**
     * Set to (true, false) while a request runs, (false, true) after success, and (false, false)
     * after failure or refusal.
     */
    val isAllowPositionStatus: MutableState<RefreshState> = mutableStateOf(RefreshState())

     /**
      * Private, so it runs only from initPermission's granted branch.
      */
     private fun getDailyWeather() {
        isAllowPositionStatus.value = RefreshState(true, false)
        launchNetRequest(
            {
                mRepository.getDailyWeather()
            },
            {
                isAllowPositionStatus.value = RefreshState(false, true)
                dailWeather.value = it.data
            },
            { _, msg ->
                isAllowPositionStatus.value = RefreshState(false, false)
                Toaster.show(msg)
            }
        )
    }

    fun getDailyWeatherByPosition( latitude: String,  longitude: String,
         onSuccess: (FreeWeather?) -> Unit, onError: (String) -> Unit) {
        // Leaves dailWeather and isAllowPositionStatus unchanged, so the caller's callbacks decide
        // what the screen shows.
        launchNetRequest(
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
    }

     fun initPermission(context: Context) {
          XXPermissions.with(context)  // 添加需要申请的权限
              .permission(
                  Permission.ACCESS_FINE_LOCATION,
                  Permission.ACCESS_COARSE_LOCATION
              )  // 添加权限拦截器
              .interceptor(
                  XXPermissionInterceptor(
                      context.getString(R.string.weather_location),
                      context.getString(R.string.weather_location)
                  )
              )  // 申请定位权限
              .request { _, allGranted: Boolean ->
                  if (allGranted) {
                      // Runs only when every requested permission is granted, so a partial grant
                      // goes to the refusal branch.
                      getDailyWeather()
                  } else {
                      isAllowPositionStatus.value = RefreshState(false, false)
                      Toaster.show(R.string.permission_location_refuse)
                  }
              }
    }

}
