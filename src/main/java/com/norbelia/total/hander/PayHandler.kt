/*
 * Receives payment results posted to this handler as message 1001, logs them and reacts to the
 * status. Status "9000" shows a success toast and asks the view model to reload user info, "6001"
 * shows a failure toast, and any other status is only logged. The activity is held through a weak
 * reference, so messages that arrive after it has been collected are dropped.
 */
package com.norbelia.total.hander

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.norbelia.total.R
import com.norbelia.total.bean.PayResult
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.AGUserViewModel
import com.hjq.toast.Toaster
import java.lang.ref.WeakReference

class PayHandler(activity: Activity, val agUserViewModel: AGUserViewModel) : Handler() {

    private val TAG = "PayHandler"

    var activityWeakReference: WeakReference<Activity> = WeakReference(activity)

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val innerActivity = activityWeakReference.get() ?: return
        when (msg.what) {
            1001 -> {
                // The sender must put a Map<String, String> in obj; any other type throws
                // ClassCastException here.
                val result = msg.obj as Map<String, String>
                val payResult = PayResult(result)
                val resultInfo = payResult.result
                val resultStatus = payResult.resultStatus
                LL.e(TAG, "result:$resultInfo")
                LL.e(TAG, "resultStatus:$resultStatus")
                LL.e(TAG, "resultStatus:$payResult")

                if (resultStatus == "9000") {
                    Toaster.show(R.string.pay_success)
                    val deviceId = DeviceUtils.getUniqueDeviceId(innerActivity)
                    val appId = innerActivity.packageName
                    // Refreshes user info after a successful payment; the callback passed does
                    // nothing.
                    agUserViewModel.getUserInfo {}
                } else if (resultStatus == "6001") {
                    Toaster.show(R.string.pay_failed)
                }
            }
        }
    }
}
