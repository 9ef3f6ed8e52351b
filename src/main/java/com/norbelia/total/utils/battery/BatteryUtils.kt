/*
 * Checks whether the app is exempt from Android battery optimizations and, if not, shows a DialogX
 * message dialog whose OK button opens the system request screen for this package. Both request
 * overloads share the same guards and the same dialog. One opens the screen with startActivity;
 * the other uses startActivityForResult so the caller can recheck the exemption in its result
 * callback.
 */
package com.norbelia.total.utils.battery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import com.norbelia.total.R
import com.kongzue.dialogx.dialogs.MessageDialog

class BatteryUtils {

    companion object {
        // 检查应用是否在忽略电池优化
        fun isIgnoringBatteryOptimizations(activity: Activity): Boolean {
            val pm = activity.getSystemService(Context.POWER_SERVICE) as PowerManager?
            return pm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && pm.isIgnoringBatteryOptimizations(activity.packageName)
        }

        // 请求忽略电池优化的权限
        fun requestIgnoreBatteryOptimizations(activity: Activity) {
            // The request screen exists only from API 23, so older devices get no dialog.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return
            }

            // If the exemption is already granted, no dialog is shown.
            if (isIgnoringBatteryOptimizations(activity)) {
                return
            }

            MessageDialog.show(
                activity.getString(R.string.reqiest_necessary_background_runing),
                activity.getString(R.string.permission_background_runing),
                activity.getString(android.R.string.ok)
            ).setOkButton { dialog: MessageDialog?, v: View? ->
                try {
                    // The package URI points the request at this app, and the catch stops a device
                    // with no handler for this action from crashing on the tap.
                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    intent.setData(Uri.parse("package:" + activity.packageName))
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                false
            }


        }

        fun requestIgnoreBatteryOptimizations(activity: Activity , requestCode: Int) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return
            }

            if (isIgnoringBatteryOptimizations(activity)) {
                return
            }

            MessageDialog.show(
                activity.getString(R.string.reqiest_necessary_background_runing),
                activity.getString(R.string.permission_background_runing),
                activity.getString(android.R.string.ok)
            ).setOkButton { dialog: MessageDialog?, v: View? ->
                try {
                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    intent.setData(Uri.parse("package:" + activity.packageName))
                    // The result reaches the activity's onActivityResult under requestCode, where
                    // the exemption can be checked again.
                    activity.startActivityForResult(intent, requestCode)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                false
            }

        }
    }
}
