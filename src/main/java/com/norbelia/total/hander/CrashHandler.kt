package com.norbelia.total.hander

import android.content.Context
import android.os.Build
import com.norbelia.total.AGBase
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.ExceptionUtils

class CrashHandler(
    private val context: Context
) : Thread.UncaughtExceptionHandler {

    private val TAG = "CrashHandler"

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
        JustOneNet.logV2(map)
    }
}
