/*
 * Resolves the ad unit and app ids for the ad SDK. Each getter reads a bundled string resource and
 * the matching field of AnGuoParams network params, then passes both to judgeStrAndAppCode.
 * canUseMediation looks only at the network open-screen id. Every getter needs AGBase.mContext to
 * be set, because the resource is read on each call.
 */
package com.norbelia.total.ads

import android.text.TextUtils
import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.utils.AnGuoParams

object AdIds {

    // A non-empty id from the network params wins over the resource id
    fun judgeStrAndAppCode(strId: String?, originId: String?): String {
        // The second argument is the network value and the first is the resource. Spaces are
        // stripped only from the resource fallback, so "12 34" with an empty network id gives
        // "1234". If both are null or empty, the result is "".
        if (!originId.isNullOrEmpty()) {
            return originId
        } else {
            return strId?.replace(" ", "") ?: ""
        }
    }

    fun getLogId(): String {
        val logId = AGBase.mContext.getString(R.string.pangolin_log_id)
        val netWorkParams = AnGuoParams.getNetWorkParams()
        // Missing params or a missing field become "", which makes the resource id win.
        val pangolin_log_id = netWorkParams?.pangolin_log_id ?: ""
        return judgeStrAndAppCode(logId, pangolin_log_id)
    }

    fun getOpenId(): String {
        val string = AGBase.mContext.getString(R.string.pangolin_gro_more_open_screen_id)
        val netWorkParams = AnGuoParams.getNetWorkParams()
        val pangolin_gro_more_open_screen_id =
            netWorkParams?.pangolin_gro_more_open_screen_id ?: ""
        return judgeStrAndAppCode(string, pangolin_gro_more_open_screen_id)
    }

    fun getAppId(): String {
        val pangolin_app_id = AGBase.mContext.getString(R.string.pangolin_app_id)
        val netWorkParams = AnGuoParams.getNetWorkParams()
        val app_id = netWorkParams?.pangolin_app_id ?: ""
        return judgeStrAndAppCode(pangolin_app_id, app_id)
    }

    fun canUseMediation(): Boolean {
        val netWorkParams = AnGuoParams.getNetWorkParams()
        val openScreenId = netWorkParams?.pangolin_gro_more_open_screen_id ?: ""
        // The bundled open-screen resource is ignored here, so mediation is allowed only when the
        // network params supply a non-empty id.
        return !TextUtils.isEmpty(openScreenId)
    }

    fun getRewardAd(): String {
        val string1 = AGBase.mContext.getString(R.string.pangolin_gro_more_excitation_id)
        val netWorkParams = AnGuoParams.getNetWorkParams()
        val pangolin_gro_more_excitation_id =
            netWorkParams?.pangolin_gro_more_excitation_id ?: ""
        return judgeStrAndAppCode(string1, pangolin_gro_more_excitation_id)
    }

    fun getInsertId(): String {
        val string1 = AGBase.mContext.getString(R.string.pangolin_gro_more_insert_full_id)
        val netWorkParams = AnGuoParams.getNetWorkParams()
        val pangolin_gro_more_insert_full_id =
            netWorkParams?.pangolin_gro_more_insert_full_id ?: ""
        return judgeStrAndAppCode(string1, pangolin_gro_more_insert_full_id)
    }

    fun getBannerId(): String {
        val string1 = AGBase.mContext.getString(R.string.pangolin_gro_more_banner_id)
        val netWorkParams = AnGuoParams.getNetWorkParams()
        val pangolin_gro_more_banner_id =
            netWorkParams?.pangolin_gro_more_banner_id ?: ""
        return judgeStrAndAppCode(string1, pangolin_gro_more_banner_id)
    }

    /**
     * Resolves the same resource and network field as getOpenId, so both return the same id.
     */
    fun splashUnitId(): String {
        val string1 = AGBase.mContext.getString(R.string.pangolin_gro_more_open_screen_id)
        val netWorkParams = AnGuoParams.getNetWorkParams()
        val pangolin_gro_more_open_screen_id =
            netWorkParams?.pangolin_gro_more_open_screen_id ?: ""
        return judgeStrAndAppCode(string1, pangolin_gro_more_open_screen_id)
    }

}
