package com.norbelia.total.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.norbelia.total.R
import com.norbelia.total.activity.SplashWeatherActivity
import com.norbelia.total.bean.FreeWeather
import com.norbelia.total.config.AGConstant
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.LL
import com.tencent.mmkv.MMKV

/**
 * 每日天气通知：fetches the day's weather from the server and posts it as notification 1001
 * (a new post replaces the old one). A tap opens the weather splash. Scheduled by
 * AnGuo.setupPeriodicWeatherWork and AGLauncherUtils.
 */
class WeatherWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // The switch may have been turned off after the work was enqueued.
        if (!MMKV.defaultMMKV().decodeBool(AGConstant.Weather.WEATHER_OPEN_NOTIFICATION, true)) {
            return Result.success()
        }
        if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            return Result.success()
        }
        return try {
            val response = BaseApi.getWeather().getDailyWeather()
            if (response.code != 20000 || response.data == null) {
                LL.e(TAG, "weather ${response.code} ${response.message}")
                Result.retry()
            } else {
                postNotification(response.data)
                Result.success()
            }
        } catch (e: Exception) {
            LL.e(TAG, "weather request failed", e)
            Result.retry()
        }
    }

    private fun postNotification(weather: FreeWeather) {
        val context = applicationContext
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.notification_title),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = context.getString(R.string.notification_channel_description)
            manager.createNotificationChannel(channel)
        }
        val intent = Intent(context, SplashWeatherActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(context.getString(R.string.weather_notification_title, weather.wea))
            .setContentText(
                context.getString(
                    R.string.weather_notification_text,
                    weather.tem_night, weather.tem_day, weather.win, weather.air
                )
            )
            .setContentIntent(pendingIntent)
            .setAutoCancel(AGConstant.Weather.AUTO_CANCEL)
            .build()
        manager.notify(AGConstant.Weather.WEATHER_NOTIFICATION_ID, notification)
    }

    companion object {
        private const val TAG = "WeatherWorker"
        private const val CHANNEL_ID = "weather"
    }
}
