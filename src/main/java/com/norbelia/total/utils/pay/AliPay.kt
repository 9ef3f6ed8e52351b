/*
 * Starts an Alipay app payment with the order string from the server and forwards the raw result
 * to PayHandler, which also holds the user view model.
 */
package com.norbelia.total.utils.pay

import android.app.Activity
import android.os.Message
import com.alipay.sdk.app.PayTask
import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.hander.PayHandler
import com.norbelia.total.interfacee.IAppPay
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.AGUserViewModel

@Suppress("DEPRECATION")
class AliPay(activity: Activity, val agUserViewModel: AGUserViewModel) : IAppPay {
    private val TAG = "AliPay"

    val mActivity: Activity = activity
    var handler = PayHandler(activity, agUserViewModel)

    override fun pay(orderInfo: CourseSkuCodeDetail) {
        // payV2 blocks until the payment flow ends, so it runs on a new thread, and the result
        // comes back through the handler.
        Thread {
            // 构造 PayTask 对象
            val aliPay = PayTask(mActivity)
            // 调用支付接口，获取支付结果
            val result = aliPay.payV2(orderInfo.courseSkuCode, true)
            LL.e(TAG, result.toString())
            val msg = Message()
            msg.what = 1001
            msg.obj = result
            handler.sendMessage(msg)
        }.start()
    }

    override fun result() {

    }
}
