/*
 * Maps the server's withdrawal status string to a string resource and a Compose text color;
 * fromString needs an exact, case-sensitive match, so "Success" or an empty string becomes
 * PENDING.
 */
package com.norbelia.total.bean

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.norbelia.total.R

/**
 * 提现状态，value 是服务端返回的 status
 */
enum class WithdrawStatus(val value: String, @StringRes val stringResId: Int) {
    PENDING("pending", R.string.withdraw_status_pending),
    SUCCESS("success", R.string.withdraw_status_success),
    FAILED("failed", R.string.withdraw_status_failed);

    /**
     * With no else branch, each new entry must get a color here before the code compiles.
     */
    fun getStringColor(): Color {
        return when (this) {
            PENDING -> Color(0xFFFF9800)
            SUCCESS -> Color(0xFF26A69A)
            FAILED -> Color(0xFFE53935)
        }
    }

    companion object {
        /**
         * 未知的状态按审核中处理
         */
        fun fromString(status: String): WithdrawStatus {
            return entries.firstOrNull { it.value == status } ?: PENDING
        }
    }
}
