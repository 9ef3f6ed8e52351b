/*
 * Helpers for an in-app market list. They check whether a listed package is installed at the
 * listed version and set a RoundTextView to open, update, install or download. They also drive the
 * click path that opens the app, installs a cached APK or downloads it through XUpdateServiceImpl.
 * Downloaded APKs live under the cache path in an unknown_version folder named by the URL's last
 * segment, so getDownFilePath ties the status check to the install step. Installing asks for
 * REQUEST_INSTALL_PACKAGES first, and after a download setStatus runs again to refresh the label.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.core.content.FileProvider
import com.norbelia.total.R
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.channel.XUpdateServiceImpl
import com.norbelia.total.interceptor.XXPermissionInterceptor
import com.norbelia.total.plat.plat11.TargetElevenFile
import com.norbelia.total.view.round.RoundTextView
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.MessageDialog
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

object MarketUtils {

    fun registerInstallAppBroadcastReceiver(
        receiver: BroadcastReceiver,
        context: Context
    ) {
        // 注册广播接收安装BroadcastReceiver
        val filter = IntentFilter()
        // 过滤出安装包
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // These broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package")
        // The receiver stays registered on the given context until the caller unregisters it with
        // that same context.
        context.registerReceiver(receiver, filter)
    }

    fun formatTwoDecimals(value: Double): String {
        val bd = BigDecimal(value)
        // BigDecimal(Double) keeps the exact binary value before rounding, e.g. 1536 / 1024 = 1.5
        // gives "1.50".
        val bd1 = bd.setScale(2, RoundingMode.HALF_UP)
        return bd1.toString()
    }

    fun downAppAndInstall(
        name: String,
        size: String,
        activity: Activity,
        downAppUrl: String
    ) {

        // A size that does not parse as a number shows as "0" instead of failing; otherwise "2048"
        // becomes "2.00".
        val fileSize = try {
            formatTwoDecimals(size.toDouble() / 1024)
        } catch (e: Exception) {
            "0"
        }

        MessageDialog.show(
            activity.getString(R.string.down_install_app),
            activity.getString(R.string.down_app_desc, name, fileSize),
            activity.getString(android.R.string.ok)
        ).setOkButton { _, _ ->
            XUpdateServiceImpl.downApp(activity, downAppUrl) { }
            false
        }
    }


    fun setStatusBySimple(
        roundTextView: RoundTextView,
        context: Context,
        item: AdminParams
    ) {
        val packageName = item.package_name
        var versionName = item.version_name

        // The label shows "open" only when the app is installed and its version name equals the
        // listed one; every other state hides it.
        if (MarketUtils.isApplicationAvailable(context, packageName)) {

            if (versionName == MarketUtils.getVersionNameByOtherAPP(
                    context,
                    packageName
                )
            ) {
                roundTextView.visibility = View.VISIBLE
                roundTextView.setText(R.string.open)
            } else {
                roundTextView.visibility = View.GONE
            }
        } else {
            roundTextView.visibility = View.GONE
        }

    }

    fun setStatus(
        roundTextView: RoundTextView,
        context: Context,
        item: AdminParams
    ) {

        val packageName = item.package_name
        var versionName = item.version_name
        // Reading installed packages is gated behind this runtime permission; if it is refused the
        // label is left unchanged and only a toast appears.
        XXPermissions.with(context).permission("com.android.permission.GET_INSTALLED_APPS")
            .interceptor(
                XXPermissionInterceptor(
                    context.getString(R.string.app_update_title),
                    context.getString(R.string.app_update_title)

                )

            ).

            request { permissions, allGranted ->
                if (allGranted) {

                    // Installed apps get "open" on a version match and "update" otherwise; version
                    // names compare as plain strings, so "1.10" and "1.1" differ.
                    if (MarketUtils.isApplicationAvailable(context, packageName)) {

                        if (versionName == MarketUtils.getVersionNameByOtherAPP(
                                context,
                                packageName
                            )
                        ) {
                            roundTextView.setText(R.string.open)
                        } else roundTextView.setText(R.string.update)


                    } else {
                        // Not installed: an APK cached by an earlier download turns the label into
                        // "install". Only the URL's last segment names the file, so the raw
                        // down_app_url here and the prefixed URL in downByXUpdate resolve to the
                        // same path.
                        val downFilePath =
                            getDownFilePath(context, item.down_app_url)
                        if (File(downFilePath).exists()) {
                            roundTextView.setText(R.string.install)
                        } else {
                            roundTextView.setText(R.string.download)
                        }
                    }
                } else {
                    Toaster.show(context.getString(R.string.ag_permission_get_installed_apps))
                }

            }

    }





    fun setOnClick(
        context: Activity,
        item: AdminParams,
        roundTextView: RoundTextView
    ) {
        val packageName = item.package_name
        var versionName = item.version_name

        // 安装
        if (MarketUtils.isApplicationAvailable(context, packageName)) {

            // Same version opens the app; a different installed version takes the same
            // download-or-install path as a missing app.
            if (versionName == MarketUtils.getVersionNameByOtherAPP(context, packageName)) {
                PackageUtils.openPackage(context, packageName)
            } else {
                clickDownBtn(item, context, roundTextView)
            }
        } else {
            clickDownBtn(item, context, roundTextView)
        }

    }

    /**
     * For example "apps/x/game.apk" maps to <cache>/unknown_version/game.apk; a URL ending in "/"
     * gives an empty last segment, so the path ends at the folder.
     */
    fun getDownFilePath(context: Context, downAppUrl: String): String =
        TargetElevenFile.getCachePath(context) + File.separator + "unknown_version" + File.separator + downAppUrl.split(
            "/"
        ).let {
            it[it.size - 1]
        }

    fun isApplicationAvailable(context: Context, appPackageName: String): Boolean {
        val packageManager: PackageManager = context.packageManager

        // Flag 0 reads only basic package info; the scan compares package names and stops at the
        // first match.
        val installedPackages = packageManager.getInstalledPackages(0)

        for (packageInfo in installedPackages) {
            val packageName = packageInfo.packageName
            if (appPackageName == packageName) {
                return true
            }
        }
        return false
    }


    fun getVersionNameByOtherAPP(context: Context, packageName: String): String {
        val manager = context.packageManager
        var versionName = ""
        try {
            // An unknown package is caught and logged, leaving the empty string, which never
            // equals a non-empty listed version.
            versionName = manager.getPackageInfo(packageName, 0).versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }


    private fun clickDownBtn(
        item: AdminParams,
        context: Activity,
        roundTextView: RoundTextView
    ) {

        // A blank down_app_url means there is nothing to download yet; any other value is appended
        // to a fixed HTTPS host.
        val downAppUrl: String = if (!TextUtils.isEmpty(item.down_app_url)) {
            "https://downloads.example/${item.down_app_url}"
        } else {
            ""
        }

        if (TextUtils.isEmpty(downAppUrl)) {
            Toaster.show(context.getString(R.string.app_wait_publish))
            return
        }

        downByXUpdate(context, downAppUrl, roundTextView, item)
    }

    private fun downByXUpdate(
        activity: Activity,
        downAppUrl: String,
        roundTextView: RoundTextView,
        item: AdminParams
    ) {


        val cachePath =
            TargetElevenFile.getCachePath(activity)


        val downFilePath = getDownFilePath(activity, downAppUrl)
        val downloadApk = File(downFilePath)
        // An APK cached by an earlier download is installed directly, with no second download.
        if (downloadApk.exists()) {
            installApk(activity, downloadApk)
            return
        }
        // When the download finishes, setStatus re-evaluates the label so it reflects the newly
        // cached file.
        XUpdateServiceImpl.downApp(activity, downAppUrl) {
            setStatus(roundTextView, activity, item)
        }


    }


    fun installApkOnActivityResult(
        context: Activity,
        downloadApk: File,
        requestCodeSdk: Int,
        installActivityRequestCode: Int = 10086
    ) {

        // Results for any other request code are ignored; the expected code defaults to 10086.
        if (requestCodeSdk != installActivityRequestCode) {
            return
        }

        installApk(context, downloadApk)
    }

    private fun installApkByPermission(
        context: Context,
        downloadApk: File
    ) {
        // 安装应用
        val installIntent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= 24) {
            val uriForFile = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                downloadApk
            )
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            installIntent.setDataAndType(
                uriForFile,
                "application/vnd.android.package-archive"
            )
        } else {
            // Older versions accept a plain file URI, and NEW_TASK lets startActivity work from a
            // non-Activity context.
            installIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            installIntent.setDataAndType(
                Uri.fromFile(downloadApk),
                "application/vnd.android.package-archive"
            )
        }
        context.startActivity(installIntent)
    }


    fun installApk(context: Context, downloadApk: File) {

        XXPermissions.with(context)
            .permission(Permission.REQUEST_INSTALL_PACKAGES)
            .interceptor(
                XXPermissionInterceptor(
                    context.getString(R.string.app_update_title),
                    context.getString(R.string.app_update_title)
                )
            )
            .request { _, allGranted ->
                if (!allGranted) {
                    // A refused install permission ends the flow silently, with no message to the
                    // user.
                    return@request
                }

                installApkByPermission(context, downloadApk)
            }
    }


}
