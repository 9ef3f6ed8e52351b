/*
 * Holds one set of app configuration values: descriptive app details, ad placement identifiers for
 * several ad providers, payment app identifiers, membership prices, and integer switches. Gson
 * fills it from JSON, and because it implements Serializable it can be stored or passed as a
 * Java-serialized object.
 */
package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Most JSON keys must match the property names exactly, because only openHelp and
 * pangolinCompliance are renamed from snake_case keys. Gson builds this class without calling its
 * constructor, so an absent key leaves a String null and a number zero. An absent
 * supportWechatLogin stays false through the JVM default, not the declared default.
 */
data class AdminParams(
    val alias: String,
    val registration_number: String,
    val registration_number_alias: String,
    val id: String,
    val name: String,
    val package_name: String,
    val params: String,
    val json_params: String,
    val version_code: String,
    val version_name: String,
    val app_desc: String,
    val logo_url: String,
    val down_app_url: String,
    @SerializedName("open_help")
    val openHelp: Int,
    val update_str: String,



    val pangolin_app_id: String,
    val pangolin_open_screen_id: String,
    val pangolin_excitation_id: String,
    val pangolin_banner_id: String,
    val pangolin_new_insert_id: String,
    @SerializedName("pangolin_compliance")
    val pangolinCompliance: Int,

    val admob_app_id: String,
    val admob_banner_id: String,
    val admob_interstitial_id: String,
    val admob_rewarded: String,
    val admob_app_open: String,

    val pangolin_gro_more_open_screen_id: String,
    val pangolin_gro_more_excitation_id: String,
    val pangolin_gro_more_banner_id: String,
    val pangolin_gro_more_insert_full_id: String,
    val pangolin_log_id: String,
    val apk_file_size: String,
    val propaganda: String,
    val classification: String,
    val app_market_desc: String,
    val permission_description: String,
    val upload_time: String,
    val pay_alipay_app_id: String,
    val pay_wechat_app_id: String,
    val qq_hulian_app_id: String,
    val month_price_1: Double,
    val month_price_3: Double,
    val month_price_12: Double,
    val permanent_price: Double,
    val url_continuous_renewal: String,
    val vip_membership_privileges: String,
    val integral_privileges: String,
    val payment_switch: Int,
    val integral_switch: Int,
    val startup_strategy: Int,
    val supportWechatLogin: Boolean = false

) : Serializable
