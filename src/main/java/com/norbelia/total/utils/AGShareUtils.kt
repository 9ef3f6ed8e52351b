/*
 * Builds and launches Android share intents for this app's own installed package file, for single
 * files, for multiple files and for plain text. The path and File variants turn the file into a
 * content URI under the app's FileProvider authority. They then pass it to the Uri overload, which
 * grants read access to a fixed package list before starting the send intent. Every launch sets
 * FLAG_ACTIVITY_NEW_TASK, so a non-activity Context can start it. Empty or missing inputs show a
 * toast and return without launching anything.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.hjq.toast.Toaster
import java.io.File

/**
 * 分享
 */
object AGShareUtils {

    /**
     * Packages that authFile grants read permission on a shared URI, one grant per entry.
     */
    private val packageNameList = arrayListOf(
        "com.tencent.mm",
        "com.tencent.mobileqq",
        "com.sina.weibo",
        "com.alibaba.android.rimet",
        "com.eg.android.AlipayGphone",
        "com.tencent.weread",
        "com.baidu.netdisk",
        "com.tencent.wework",
        "com.ss.android.article.news",
        "com.ss.android.ugc.aweme",
        "com.smile.gifmaker"
    )

    /**
     * 授权给单独的文件权限
     */
    fun authFile(apkUri: Uri) {
        // Each call grants read access on the same URI to all eleven listed packages, through
        // AGBase's context rather than the caller's.
        packageNameList.forEach { packageName ->
            AGBase.mContext.grantUriPermission(
                packageName,
                apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
    }

    /**
     * 分享app
     */
    fun shareMyApp(activity: Activity) {
        // packageResourcePath points at this app's installed package file, which is the file being
        // shared.
        val appFile = File(activity.packageResourcePath)

        val intent = Intent()
        intent.action = Intent.ACTION_SEND

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 给目标应用一个临时授权
            val uri = FileProvider.getUriForFile(
                activity,
                "${activity.packageName}.fileprovider",
                appFile
            )
            // authFile covers the listed packages, and the flag on the next line covers whichever
            // receiver the user actually picks.
            authFile(uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            intent.putExtra(Intent.EXTRA_STREAM, uri)
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(appFile))
        }
        // A wildcard type lets any app that accepts a stream appear as a target.
        intent.type = "*/*"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    /**
     * 分享视频
     */
    fun shareVideo(context: Context, filePath: String) {
        shareFile(context, filePath, "video/*")
    }

    /**
     * 分享图片
     */
    fun shareImage(context: Context, filePath: String) {
        shareFile(context, filePath, "image/*")
    }

    /**
     * 分享 PDF
     */
    fun sharePdf(context: Context, filePath: String) {
        shareFile(context, filePath, "application/pdf")
    }

    /**
     * 分享视频
     */
    fun shareVideo(context: Context, uri: Uri) {
        shareFile(context, uri, "video/*")
    }

    /**
     * 分享图片
     */
    fun shareImage(context: Context, uri: Uri) {
        shareFile(context, uri, "image/*")
    }

    /**
     * 分享 PDF
     */
    fun sharePdf(context: Context, uri: Uri) {
        shareFile(context, uri, "application/pdf")
    }

    /**
     * 分享资源
     */
    fun shareFile(context: Context, filePath: String, fileType: String = "*/*") {
        // An empty path and a nonexistent file show the same toast and return before any intent is
        // launched.
        if (filePath.isEmpty()) {
            Toaster.show(R.string.file_path_not_exist)
            return
        }
        val file = File(filePath)
        if (!file.exists()) {
            Toaster.show(R.string.file_path_not_exist)
            return
        }
        Intent(Intent.ACTION_SEND).setType(fileType)
        shareFile(context, file, fileType)
    }

    /**
     * 分享资源
     */
    fun shareFile(context: Context, file: File, fileType: String = "*/*") {
        // The authority is the package name plus ".fileprovider", the same authority every method
        // here uses, and getUriForFile throws IllegalArgumentException for files outside the
        // provider's configured paths.
        val fileUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider", file
        )
        shareFile(context, fileUri, fileType)
    }

    /**
     * 分享资源
     */
    fun shareFile(context: Context, uri: Uri, fileType: String = "*/*") {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = fileType
        // Grants are issued before startActivity so the listed packages can read the URI when they
        // receive it.
        authFile(uri)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * 分享多个文件
     */
    fun shareFiles(context: Context, files: List<File>) {
        if (files.isEmpty()) {
            Toaster.show(R.string.file_paths_not_exist)
            return
        }
        val shareFileUriList = ArrayList<Uri>()
        files.forEach { file ->
            if (!file.exists()) {
                Toaster.show(R.string.file_paths_not_exist)
                // forEach is inline, so this return exits shareFiles itself: one missing file
                // cancels the whole share, even though earlier files already received grants.
                return
            }
            val fileUri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider", file
            )
            shareFileUriList.add(fileUri)
            authFile(fileUri)
        }
        val multipleIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        multipleIntent.type = "*/*"
        // For ACTION_SEND_MULTIPLE, EXTRA_STREAM carries an ArrayList of URIs rather than a single
        // URI.
        multipleIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareFileUriList)
        multipleIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        context.startActivity(multipleIntent)
    }

    /**
     * 分享文本
     */
    fun sharText(context: Context, results: String) {
        val shareTextIntent = Intent(Intent.ACTION_SEND)
        shareTextIntent.type = "text/plain"
        shareTextIntent.putExtra(Intent.EXTRA_TEXT, results)
        shareTextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(shareTextIntent)
    }
}
