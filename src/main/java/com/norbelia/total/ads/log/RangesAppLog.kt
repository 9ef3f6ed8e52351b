package com.norbelia.total.ads.log

import android.content.Context
import com.norbelia.total.AGBase
import com.norbelia.total.ads.AdIds
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.UmUtils
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig

/**
 * Starts the RangersAppLog (巨量引擎) attribution log with the log id of AdIds; AGEvents then
 * sends its events there. Without a log id nothing is started.
 */
object RangesAppLog {

    private const val TAG = "RangesAppLog"

    fun load(context: Context) {
        val logId = AdIds.getLogId()
        if (logId.isEmpty()) {
            LL.e(TAG, "pangolin_log_id 没有配置")
            return
        }
        val config = InitConfig(logId, UmUtils.umChannel)
        config.isLogEnable = AGBase.mDebug
        AppLog.init(context, config)
    }
}
