/*
 * Gives each secondary process its own WebView data directory. It finds the current process name
 * by matching this process's pid against the running app processes, and uses that name as the
 * directory suffix.
 */
package com.norbelia.total.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView

object WebInitUtils {

    fun webviewSetPath(context: Context) {
        // The suffix API exists only from Android 9. It must run before any WebView is created in
        // the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            val procName: String? = getProcessName(context)
            // The main process, named after the package, keeps the default directory.
            if (context.packageName != procName) {
                WebView.setDataDirectorySuffix(procName!!)
            }
        }
    }

    fun getProcessName(context: Context?): String? {
        if (context == null) {
            return null
        }

        val mActivityManager: ActivityManager = context.getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager
        for (processInfo: ActivityManager.RunningAppProcessInfo in mActivityManager.runningAppProcesses) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }
}
