/*
 * Maps a withdrawal status string to its enum value, its string resource and its display colour.
 * Each call goes through WithdrawStatus.fromString.
 */
package com.norbelia.total.utils

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.norbelia.total.bean.WithdrawStatus

object WithDrawUtils {

    fun getStatusByEnum(status: String): WithdrawStatus {
        // 直接调用枚举的转换方法
        return WithdrawStatus.fromString(status)
    }

    @StringRes
    fun getStatusStr(status: String): Int {
        return WithdrawStatus.fromString(status).stringResId
    }

    fun getStatusColor(status: String): Color {
        return WithdrawStatus.fromString(status).getStringColor()
    }
}
