/*
 * Counts app launches in MMKV under the launchCount key and uses that count to show one-time
 * prompts in the launch flow. A caller bumps the counter with addLauncherCount and calls
 * showRating with a continuation. On the fourth recorded launch a notification-permission request
 * is offered, on the fifth a store-rating dialog, and otherwise the continuation runs at once.
 * Each button path of both prompts ends by calling the continuation. showRating also advances the
 * counter after showing a prompt, which moves it past that prompt's value.
 */
package com.norbelia.total.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.norbelia.total.R
import com.norbelia.total.dialog.AGDialogPack
import com.norbelia.total.dialog.common.ViewEntente
import com.norbelia.total.interceptor.XXPermissionInterceptor
import com.norbelia.total.worker.WeatherWorker
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.mmkv.MMKV

object AGLauncherUtils {
    /**
     * Ceiling for the stored launch count: once it reaches 10, further increments are dropped, so
     * the stored value stays in 0..10.
     */
    private const val MAX_LAUNCHER_COUNT = 10
    private const val ALERT_LAUNCHER_COUNT = 5
    fun addLauncherCount() {
        val mmkv = MMKV.defaultMMKV()
        var count = mmkv.getInt("launchCount", 0)
        if (count < MAX_LAUNCHER_COUNT) {
            count += 1
            mmkv.putInt("launchCount", count)
        }
    }

    fun showRating(activity: FragmentActivity, onAfter: () -> Unit) {
        val mmkv = MMKV.defaultMMKV()
        val count = mmkv.getInt("launchCount", 0)
        // Count 4 selects the notification prompt and count 5 the rating prompt. For example,
        // count 4 shows the permission dialog and stores 5, so the next call shows the rating
        // dialog and stores 6, after which neither branch matches.
        if (count > 0 && count == ALERT_LAUNCHER_COUNT - 1) {
            askNotificationPermission(activity, onYesClick = {
                onAfter()
            })
            // The increment runs as soon as the dialog is shown, not after the user answers, so
            // the prompt counts as shown even if it is never answered.
            addLauncherCount()
        } else if (count == ALERT_LAUNCHER_COUNT) {
            askForRating(activity, onYesClick = {
                onAfter()
            })
            addLauncherCount()
        } else {
            onAfter()
        }
    }

    private fun askForRating(context: Context, onYesClick: () -> Unit) {
        AGDialogPack.showYesOrNoDialog(
            context,
            R.drawable.icon_what,
            context.getString(R.string.five_star),
            context.getString(R.string.five_star_desc),
            onClickAction = object : ViewEntente.OnClickAction {
                // Opens the store page before resuming the caller's flow, while cancel resumes the
                // flow without opening it.
                override fun onAffirm() {
                    AGSettingPageUtils.goMarket(context)
                    onYesClick()
                }

                override fun onCancel() {
                    onYesClick()
                }
            }
        )

    }

    private fun askNotificationPermission(
        context: Context,
        onYesClick: () -> Unit
    ) {
        // When notifications are already allowed, the flow resumes without any dialog, and the
        // weather worker is not enqueued on this path.
        if (XXPermissions.isGranted(context, Permission.POST_NOTIFICATIONS)) {
            onYesClick()
        } else {
            MessageDialog.show(
                context.getString(R.string.weather_location),
                context.getString(R.string.notification_by_weather),
                context.getString(R.string.ok)
            ).setOkButton { dialog, _ ->
                dialog.dismiss()
                XXPermissions.with(context)
                    .permission(Permission.POST_NOTIFICATIONS)
                    .interceptor(
                        XXPermissionInterceptor(
                            R.string.notification_title,
                            R.string.notification_channel_description
                        )
                    )
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            onYesClick.invoke()
                            // The one-time WeatherWorker is enqueued only when every requested
                            // permission was granted, and the continuation runs before that check
                            // either way.
                            if (allGranted) {
                                val workRequest = OneTimeWorkRequest.Builder(WeatherWorker::class.java).build()
                                WorkManager.getInstance(context).enqueue(workRequest)
                            }
                        }

                        // A denial still resumes the caller's flow, so the launch sequence
                        // continues without notifications.
                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            onYesClick.invoke()
                        }
                    })
                false
            }.setCancelButton(context.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
                onYesClick.invoke()
                false
            }
        }
    }

}
