/*
 * Shows one FreeWeather record as a centred, padded column of text rows. The update-time row
 * always appears, followed by optional rows for temperature, condition, air, wind, temperature
 * range, pressure and humidity. A row and the spacer above it are drawn only when the fields it
 * needs are non-empty, so missing data leaves no blank gap.
 */
package com.norbelia.total.activity.ui.item

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.bean.FreeWeather

/**
 * Holds no state of its own, so what it shows depends only on the weather argument.
 */
@Composable
fun WeatherDetails(
    weather: FreeWeather
) {
    // Padding comes after fillMaxSize, so the 16dp inset sits inside the full area the parent
    // allows.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 更新时间
        Text(
            text = stringResource(id = R.string.last_update) + ": " + weather.update_time,
            style = MaterialTheme.typography.subtitle1
        )

        // 主要温度
        if (weather.tem.isNotEmpty()) {
            // The spacer is inside the if, so a skipped row adds no space.
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "${weather.tem}℃",
                style = MaterialTheme.typography.h4
            )
        }

        // 天气描述
        if (weather.wea.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = weather.wea,
                style = MaterialTheme.typography.subtitle1
            )
        }
        if (weather.air.isNotEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.air) + ": " + weather.air,
                style = MaterialTheme.typography.body1
            )
        }


        // All three wind parts must be non-empty. For example, win "N", win_speed "3" and
        // win_meter "" drop the whole row.
        if (weather.win.isNotEmpty() && weather.win_speed.isNotEmpty() && weather.win_meter.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.wind) + ": " + weather.win + " " + weather.win_speed + " " + weather.win_meter,
                style = MaterialTheme.typography.body1
            )
        }
        // 温度范围
        if (weather.tem_night.isNotEmpty() && weather.tem_day.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            // Night comes first, so tem_night "12" and tem_day "20" display as "12℃ - 20℃" after
            // the label.
            Text(
                text = stringResource(R.string.temperature_range) + ": ${weather.tem_night}℃ - ${weather.tem_day}℃",
                style = MaterialTheme.typography.body1
            )
        }


        // 压力
        if (weather.pressure.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            // The pressure value is shown as given, with no unit added.
            Text(
                text = stringResource(R.string.pressure) + ": ${weather.pressure}",
                style = MaterialTheme.typography.body1
            )
        }

        // 湿度
        if (weather.humidity.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            // The humidity value is shown as given.
            Text(
                text = stringResource(R.string.humidity) + ": ${weather.humidity}",
                style = MaterialTheme.typography.body1
            )
        }


    }
}
