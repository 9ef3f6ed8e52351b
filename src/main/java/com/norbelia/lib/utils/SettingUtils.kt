package com.norbelia.lib.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.PackageInfoCompat
import com.norbelia.total.R
import com.hjq.toast.Toaster

/**
 * The settings menu's entries: version, feedback, five-star rating.
 */
object SettingUtils {

    /** A dialog with the app's version name and code. */
    fun version(activity: Activity, title: String) {
        val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(
                activity.getString(
                    R.string.lib_version_message,
                    info.versionName,
                    PackageInfoCompat.getLongVersionCode(info)
                )
            )
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Opens an e-mail app with the feedback subject for appName. */
    fun feedBack(activity: Activity, appName: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.lib_feedback_subject, appName))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toaster.show(R.string.lib_no_email_app)
        }
    }

    /** Opens the app market's page of packageName for a rating. */
    fun fiveStar(activity: Activity, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toaster.show(R.string.lib_no_market_app)
        }
    }
}
