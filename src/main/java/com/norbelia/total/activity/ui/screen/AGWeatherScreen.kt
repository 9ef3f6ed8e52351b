/*
 * Renders the weather settings page: a back banner titled with the location string wraps a lazy
 * list of two items. The first item shows either a tappable notification-permission prompt or a
 * daily-weather switch, depending on the view model's permission flag. The second passes the view
 * model's location status to AGRefresh, whose content is a card that shows WeatherDetails only
 * when weather data is present. All state is read from AGWeatherViewModel, and user actions go
 * back to it through openNoti, initPermission and onCheckedChange.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.activity.ui.item.WeatherDetails
import com.norbelia.total.activity.ui.weight.AGRefresh
import com.norbelia.total.ext.noneClick
import com.norbelia.total.ui.compose.AGBackBanner
import com.norbelia.total.ui.compose.AGSwitchItems
import com.norbelia.total.viewmodel.AGWeatherViewModel

@Composable
fun AGWeatherScreen(agWeatherViewModel: AGWeatherViewModel) {
    val context = LocalContext.current
    val dailyWeatherData = agWeatherViewModel.dailyWeather
    AGBackBanner(
        title = stringResource(R.string.weather_location)
    ) {

        // Read once inside the banner content, before the list, and passed to AGRefresh as its
        // state.
        val locationState = agWeatherViewModel.isAllowPositionStatus.value

        LazyColumn {

            // Snapshot taken when the list content is built
            val weatherData = dailyWeatherData.value

            item {
                // While the notification permission flag is false the user gets the request row
                // instead of the switch, so the switch is never offered without that flag.
                if (!agWeatherViewModel.isAgreePermissionNoti.value) {
                    RequestNotiPermissionItem(agWeatherViewModel::openNoti)
                } else {
                    NotiWeatherSettingAbout(
                        agWeatherViewModel = agWeatherViewModel
                    )
                }
            }

            item {
                // Tapping AGRefresh's open action calls initPermission on the view model, and the
                // weather card is its content.
                AGRefresh(
                    prompt = stringResource(R.string.permission_location_refuse),
                    state = locationState,
                    openApp = { agWeatherViewModel.initPermission() }) {
                    Card(
                        elevation = CardDefaults.cardElevation()
                    ) {
                        if (weatherData != null) {
                            // The check and the details both use the list-build snapshot; the
                            // list is built again when the live state changes.
                            WeatherDetails(weatherData)
                        }
                    }
                }
            }
        }

    }
}

@Composable
fun NotiWeatherSettingAbout(
    agWeatherViewModel: AGWeatherViewModel
) {
    Card(
        elevation = CardDefaults.cardElevation()
    ) {
        AGSwitchItems(
            title = R.string.open_deaily_weather,
            checked = agWeatherViewModel.isOpenNotificationWeather.value,
            onCheckedChange = { agWeatherViewModel.onCheckedChange(it) }
        )
    }
}

@Composable
private fun RequestNotiPermissionItem(
    onClick: () -> Unit
) {
    Card(
        elevation = CardDefaults.cardElevation()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noneClick({
                    onClick.invoke()
                })
                .background(MaterialTheme.colorScheme.errorContainer)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(R.string.notification_by_weather))
            TextButton(onClick = onClick) {
                Text(text = stringResource(R.string.open_push_notification_alert))
            }

        }
    }
}
