/*
 * Finds a package's launcher activity and a context for that package, and openPackage combines
 * both to start the app. getAppOpenIntentByPackageName scans the launcher activities the package
 * manager returns and keeps the first one belonging to the requested package. getPackageContext
 * reuses the caller's context for its own package and creates one for any other package. If either
 * lookup fails, openPackage returns false without starting anything.
 */
package com.norbelia.total.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object PackageUtils {
    fun getAppOpenIntentByPackageName(context: Context, packageName: String): Intent? {
        var mainAct: String? = null
        val packageManager = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // NEW_TASK lets the intent be started from a non-activity context, such as one returned by
        // getPackageContext.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        val list = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)
        // If the package declares several launcher activities, only the first one in the list is
        // used.
        for (info in list) {
            if (info.activityInfo.packageName == packageName) {
                mainAct = info.activityInfo.name
                break
            }
        }
        // Null when no launcher activity of that package is visible, for example when the package
        // is not installed.
        if (mainAct.isNullOrEmpty()) return null
        intent.component = ComponentName(packageName, mainAct)
        return intent
    }

    fun getPackageContext(context: Context, packageName: String): Context? {
        var theContext: Context? = null
        // 1.判断包名
        if (context.packageName == packageName) {
            theContext = context
        } else {
            try {
                theContext = context.createPackageContext(
                    packageName,
                    Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY
                )
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing package leaves theContext null, which openPackage reports as false.
                e.printStackTrace()
            }
        }
        return theContext
    }

    /**
     * 启动包
     */
    fun openPackage(context: Context, packageName: String): Boolean {
        val packageContext = getPackageContext(context, packageName)
        val intent = getAppOpenIntentByPackageName(context, packageName)
        if (null != packageContext && null != intent) {
            // Started through the target package's context rather than the caller's.
            packageContext.startActivity(intent)
            return true
        }
        return false
    }

}
