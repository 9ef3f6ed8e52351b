/*
 * Gathers label and value pairs from package info, the channel, the server URL constants, the
 * device id, and the login and VIP checks, then lists them in a LazyColumn inside the AGBack
 * frame. Every row is clickable and shows its label in bold over its value.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.UmUtils
import com.hjq.toast.Toaster

/**
 * The debug page (AGPageUtils.enterDebugActivity opens it only while AGBase.mDebug): what a tester
 * needs to know about this build, its servers and this device. A tap on a row copies its value.
 */
@Composable
fun AGDebugScreen() {
    val context = LocalContext.current
    // versionName can be null, in which case an empty string is shown.
    val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    // The list is rebuilt on each recomposition. Login and VIP are read at that moment, so the
    // page shows their state as of composition rather than live.
    val rows = listOf(
        "包名" to context.packageName,
        "版本" to versionName,
        "渠道" to UmUtils.umChannel,
        "接口地址" to ServerUrlConfig.ANGUO_BASE_URL,
        "Py接口地址" to ServerUrlConfig.ANGUO_PY_BASE_URL,
        "设备ID" to DeviceUtils.getUniqueDeviceId(context),
        "已登录" to AGV2UserUtils.isLogin().toString(),
        "会员" to AGVipUtils.isVip().toString(),
    )

    AGBack(title = R.string.debug_title, content = {
        LazyColumn {
            // Items are indexed over the fixed list, so rows appear in the list's order.
            items(rows.size) { index ->
                val (name, value) = rows[index]
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Only the value is copied, not its label.
                            CopyTextUtils.copyTextToBoard(context, value)
                            Toaster.show(R.string.copy_success)
                        }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Text(text = name, fontWeight = FontWeight.Bold)
                    Text(text = value)
                }
                // A divider follows every row, including the last.
                Divider()
            }
        }
    })
}
