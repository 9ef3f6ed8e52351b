/*
 * Holds a user profile whose vip_expiry_time is in seconds since the epoch, with 0 meaning no
 * membership and -1 meaning permanent. The helpers compare that field with the current clock and
 * read strings and colors through AGBase.mContext, which must already be set.
 */
package com.norbelia.total.bean

import com.norbelia.total.AGBase
import com.norbelia.total.R
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.text.Regex

data class AGV2UserInfo(
    var user_id: String = "",
    var phone_number: String = "",
    var area_code: String = "",
    var nickname: String = "",
    var avatar: String = "",
    var package_name: String = "",
    var vip_expiry_time: Long = 0,
    var created_at: String = "",
    var updated_at: String = "",
) : Serializable {

    /**
     * 获取格式化后的手机号
     * @return 格式化后的手机号
     */
    fun getFormatPhone(): String {
        // Masks the middle four digits of each eleven-digit run, so 13812345678 becomes
        // 138****5678; a shorter number is left unchanged.
        val formattedPhone = phone_number.replace(
            regex = Regex("(\\d{3})\\d{4}(\\d{4})"),
            replacement = "$1****$2"
        )
        return "$area_code $formattedPhone"
    }

    /**
     * 是否是VIP
     * @return 是否是VIP
     */
    fun isVip(): Boolean {
        // Compared in seconds because the expiry is stored in seconds; an expiry equal to now
        // already counts as expired.
        val nowSeconds = System.currentTimeMillis() / 1000
        return this.vip_expiry_time > nowSeconds || isPermanentVIP()
    }

    /**
     * 是否是永久会员
     * @return 是否是永久会员
     */
    fun isPermanentVIP(): Boolean {
        return this.vip_expiry_time == -1L
    }

    /**
     * 获取昵称颜色
     * @param isDarkTheme 是否是暗黑主题
     * @return 昵称颜色
     */
    fun getNickNameColor(
        isDarkTheme: Boolean = false,
    ): Int {
        // Permanent is checked first because isVip also returns true for -1.
        if (isPermanentVIP()) {
            return AGBase.mContext.resources.getColor(R.color.permanent_vip_color)
        } else if (isVip()) {
            return AGBase.mContext.resources.getColor(R.color.vip_color)
        } else {
            return if (isDarkTheme)
                AGBase.mContext.resources.getColor(R.color.color_white)
            else
                AGBase.mContext.resources.getColor(R.color.color_black)
        }
    }

    /**
     * 获取VIP状态提示信息
     * @return VIP状态提示信息
     */
    fun getVipStatusMessage(): String {
        val currentTime = System.currentTimeMillis()
        // Converted to milliseconds to match currentTimeMillis and Date, so 1700000000 becomes
        // 1700000000000.
        val expiryTimeMillis = vip_expiry_time * 1000
        val appContext = AGBase.mContext

        return when {
            vip_expiry_time == 0L -> appContext.getString(R.string.not_vip)

            vip_expiry_time == -1L -> appContext.getString(R.string.permanent_vip)

            // 0 and -1 were handled above, so another negative value such as -5, giving -5000,
            // matches no branch and yields an empty string.
            expiryTimeMillis in 0..<currentTime -> appContext.getString(R.string.vip_expired)

            expiryTimeMillis > currentTime -> {
                val expiryDate =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .format(Date(expiryTimeMillis))
                appContext.getString(R.string.vip_valid_until) + " " + expiryDate
            }

            else -> ""
        }
    }
}
