/*
 * Fetches publish parameters for a package through AGViewModel and decides whether to launch the
 * installed app, offer it as an update or offer it as a first download; a confirmed dialog hands
 * the full APK URL to XUpdateServiceImpl. Whether the app is installed comes from
 * isApplicationAvailable and its version from getVersionNameByOtherAPP, and the server's relative
 * down_app_url is always joined to ServerUrlConfig.ANGUO_STATIC_FILES_BASE_URL first. checkUpdate
 * runs a similar flow for this app itself but compares both version name and version code.
 * installApk takes a downloaded file and, on Android O and later, first checks that this app may
 * install packages before building the install intent.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import com.norbelia.total.R
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.channel.XUpdateServiceImpl
import com.norbelia.total.interceptor.XXPermissionInterceptor
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.norbelia.total.plat.plat11.TargetElevenFile
import com.norbelia.total.viewmodel.AGViewModel
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.MessageDialog
import java.io.File

class AGMarketUtils {

    /**
     * Log tag used by LL.e in downLoadApk.
     */
    private val TAG = AGMarketUtils::class.java.simpleName

    /**
     * Entry point for another app's package; all work is delegated, with the arguments reordered
     * for getNetAndDown.
     */
    fun openOrDownPackageName(
        activity: Activity,
        packageName: String,
        viewModel: AGViewModel
    ) {
        getNetAndDown(viewModel, packageName, activity)
    }

    private fun getNetAndDown(
        viewModel: AGViewModel,
        packageName: String,
        activity: Activity
    ) {
        // getNetWorkParams gets two blocks: the first receives the parameters object, and the
        // second receives a value that is shown directly as a toast.
        viewModel.getNetWorkParams(packageName, {
            // A null or empty down_app_url becomes "", which leads to the "wait publish" toast
            // below; otherwise the relative path is prefixed, so "apk/demo.apk" becomes the base
            // URL followed by "apk/demo.apk".
            val downAppUrl = if (it.down_app_url.isNullOrEmpty()) "" else ServerUrlConfig.ANGUO_STATIC_FILES_BASE_URL + it.down_app_url
            if (downAppUrl.isNotEmpty()) {
                val version_name = it.version_name
                if (isApplicationAvailable(activity, packageName)) {
                    val versionNameByOtherAPP = getVersionNameByOtherAPP(activity, packageName)
                    // Only an exact string match opens the app. Any difference, including a server
                    // version older than the installed one, shows the update dialog, and an
                    // unreadable package gives "", which never matches a real version name.
                    if (version_name == versionNameByOtherAPP) {
                        PackageUtils.openPackage(activity, packageName)
                    } else {
                        val titleStr = activity.getString(R.string.app_update_title)
                        // apk_file_size is treated as kilobytes: 2048 becomes 2048 * 1024 =
                        // 2,097,152 bytes before formatBytes. Because the operand is converted to
                        // Long first, the product cannot overflow Int.
                        val contentStr = activity.resources.getString(R.string.app_name_real) + ":" + it.name + "\n" +
                                activity.resources.getString(R.string.description) + ":" + it.app_desc + "\n" +
                                activity.resources.getString(R.string.size) + ":" + (AGFileUtils.formatBytes(1024 * it.apk_file_size.toLong())) + "\n" +
                                activity.resources.getString(R.string.version) + ":" + it.version_name + "(" + it.version_code + ")\n" +
                                activity.resources.getString(R.string.update_content) + ":" + it.update_str + "\n" +
                                activity.resources.getString(R.string.sure_update_app)
                        val okButText = activity.getString(android.R.string.ok)
                        MessageDialog.show(titleStr, contentStr, okButText)
                            .setOkButton { _, _ ->

                                downAppByXUpdate(activity, downAppUrl)
                                false
                            }
                    }
                } else {
                    // Not installed: the same details are shown, but with the download title and
                    // the download confirmation text.
                    val titleStr = activity.getString(R.string.app_download_title)
                    val contentStr = activity.resources.getString(R.string.app_name_real) + ":" + it.name + "\n" +
                            activity.resources.getString(R.string.description) + ":" + it.app_desc + "\n" +
                            activity.resources.getString(R.string.size) + ":" + (AGFileUtils.formatBytes(1024 * it.apk_file_size.toLong())) + "\n" +
                            activity.resources.getString(R.string.version) + ":" + it.version_name + "(" + it.version_code + ")\n" +
                            activity.resources.getString(R.string.update_content) + ":" + it.update_str + "\n" +
                            activity.resources.getString(R.string.sure_down_app)
                    val okButText = activity.getString(android.R.string.ok)
                    MessageDialog.show(titleStr, contentStr, okButText)
                        .setOkButton { _, _ ->

                            downAppByXUpdate(activity, downAppUrl)
                            false
                        }
                }
            } else {

                // The server has no download URL for this package yet.
                Toaster.show(activity.getString(R.string.app_wait_publish))
            }
        }, {
            Toaster.show(it)

        })

    }

    /**
     * Builds a local target path from the last URL segment inside an "unknown_version" folder,
     * e.g. ".../apk/demo.apk" gives filesPath/unknown_version/demo.apk. A URL ending in "/" has an
     * empty last segment, so the path then ends with a separator.
     */
    fun getDownFilePath(context: Context, downAppUrl: String): String {
        val filesPath = TargetElevenFile.getFilesPath(context)
        val split = downAppUrl.split("/")
        return filesPath + File.separator + "unknown_version" + File.separator + split.get(split.size - 1)
    }

    /**
     * On O and later, install starts immediately only if canRequestPackageInstalls is true.
     * Otherwise a dialog sends the user to this app's unknown-sources settings page via
     * startActivityForResult, so the calling Activity receives installActivityRequestCode (default
     * 10086). The install itself is not started again here.
     */
    fun installApk(context: Activity, downloadApk: File, installActivityRequestCode: Int = 10086) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val canRequestPackageInstalls = context.packageManager.canRequestPackageInstalls()
            if (canRequestPackageInstalls) {
                installApkByPermission(context, downloadApk)

                return
            }

            MessageDialog.show(
                context.getString(R.string.tips),
                context.getString(R.string.need_install_permission),
                context.getString(android.R.string.ok)
            )
                .setOkButton { _, _ ->
                    val uri = Uri.parse("package:" + context.packageName)
                    // The "package:" URI scopes the settings screen to this app's own entry.
                    context.startActivityForResult(
                        Intent(
                            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            uri
                        ), installActivityRequestCode
                    )
                    XXPermissions.with(context)
                        .permission("com.android.permission.GET_INSTALLED_APPS")
                        .interceptor(
                            XXPermissionInterceptor(
                                context.getString(R.string.app_update_title),
                                context.getString(R.string.app_update_title)
                            )
                        )
                    false
                }
        } else {
            installApkByPermission(context, downloadApk)
        }
    }

    private fun installApkByPermission(context: Context, downloadApk: File) {
        // 给目标应用一个临时的授权
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val fileuri =
                FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".fileprovider",
                    downloadApk
                )

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(fileuri, "application/vnd.android.package-archive")
        } else {
            // setFlags replaces any existing flags with only NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            var uri: Uri = Uri.fromFile(downloadApk)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        }
        context.startActivity(intent);
    }

    /**
     * Download and install are left to XUpdateServiceImpl.downApp; the trailing callback is empty,
     * so nothing happens here when it is invoked.
     */
    fun downAppByXUpdate(activity: Context, downAppUrl: String) {
        XUpdateServiceImpl.downApp(activity, downAppUrl) {

        }
    }

    /**
     * Linear scan over every package returned by getInstalledPackages. On Android 11 and later,
     * that list covers only packages visible to this app under package-visibility rules.
     */
    fun isApplicationAvailable(context: Context, appPackageName: String): Boolean {
        val packageManager = context.getPackageManager()
        val installedPackages = packageManager.getInstalledPackages(0)
        val installedPackageList = installedPackages.toList()
        for (i in installedPackageList.indices) {
            val packageName = installedPackageList.get(i).packageName
            if (appPackageName == packageName) {
                return true;
            }
        }
        return false
    }

    /**
     * Returns "" when the package is not installed, which getNetAndDown then treats as a version
     * mismatch.
     */
    fun getVersionNameByOtherAPP(context: Context, packageName: String): String {
        val packageManager = context.packageManager
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
        return packageInfo!!.versionName.toString()

    }

    /**
     * Reads the legacy int versionCode and returns 0 when the package is missing, so any positive
     * server code compares higher in downLoadApk.
     */
    fun getVersionCodeByOtherAPP(context: Context, packageName: String): Int {
        val packageManager = context.packageManager
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return 0
        }
        return packageInfo!!.versionCode

    }

    fun checkUpdate(activity: Context, data: AdminParams) {
        downLoadApk(data, activity)
    }

    private fun downLoadApk(data: AdminParams, activity: Context) {
        // Unlike getNetAndDown, this treats down_app_url as non-null and checks only for empty.
        var downAppUrl: String = if (data.down_app_url.isEmpty()) "" else data.down_app_url
        if (downAppUrl.isEmpty()) {
            Toaster.show(activity.getString(R.string.app_wait_publish))
            return
        }
        downAppUrl = ServerUrlConfig.ANGUO_STATIC_FILES_BASE_URL + downAppUrl
        LL.e(TAG, "downAppUrl:" + downAppUrl)
        val version_name = data.version_name
        // version_code arrives as a string; toInt throws NumberFormatException if it is not a
        // plain integer.
        val version_code = data.version_code.toInt()
        val localVersionName =
            getVersionNameByOtherAPP(activity, activity.getPackageName())
        val localVersionCode = getVersionCodeByOtherAPP(activity, activity.getPackageName())

        // Both conditions must hold. Local 1.2/12 against server 1.3/13 shows the dialog, server
        // 1.3/12 shows "latest", and a matching name shows "latest" whatever the codes are.
        if (version_name != localVersionName && localVersionCode < version_code) {
            val newVersionNameStr = activity.getString(R.string.app_update_title)
            // Name, description and size appear here without labels; the version and update lines
            // are labelled.
            val contentStr = data.name + "\n" +
                    data.app_desc + "\n" +
                    AGFileUtils.formatBytes(data.apk_file_size.toLong() * 1024) + "\n" +
                    activity.resources.getString(R.string.version) + ":" + data.version_name + "(" + data.version_code + ")\n" +
                    activity.resources.getString(R.string.update_content) + ":" + data.update_str + "\n" +
                    (activity.resources.getString(R.string.sure_update_app))
            MessageDialog.show(
                newVersionNameStr,
                contentStr,
                activity.getString(android.R.string.ok))
                .setOkButton { baseDialog, v ->
                    baseDialog.dismiss()
                    downAppByXUpdate(activity, downAppUrl)
                    false
                }
        } else {
            Toaster.show(R.string.latest_version)

        }
    }
}
