package com.norbelia.total.hander

import android.content.Context
import android.os.Build
import com.norbelia.total.AGBase
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.ExceptionUtils
import kotlinx.coroutines.runBlocking

class CrashHandler(
    private val context: Context
) : Thread.UncaughtExceptionHandler {

    private val TAG = "CrashHandler"

    /** The handler this one replaces (on Android the one that ends the process); it still runs after the report. */
    private val previous = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // The full trace and a separate signature are both sent with the report.
        val error = ExceptionUtils.getStackTrace(throwable)
        val signature = ExceptionUtils.getErrorSignature(throwable)
        val map = HashMap<String, Any>()
        map["error_content"] = error
        map["error_signature"] = signature
        map["app_version"] = DeviceUtils.getVersionCode(context)
        map["manufacturer"] = Build.MANUFACTURER
        map["model"] = Build.MODEL
        map["system_version"] = Build.VERSION.RELEASE
        // Stored in whole seconds, not milliseconds: 1700000000123 ms becomes 1700000000.
        map["occurrence_time"] = System.currentTimeMillis() / 1000
        // Sent as 1 or 0 rather than a boolean.
        map["debug"] = if (AGBase.mDebug) 1 else 0
        // The report is sent before the previous handler ends the process.
        runBlocking { JustOneNet.logV2(map).join() }
        previous?.uncaughtException(thread, throwable)
    }
}
