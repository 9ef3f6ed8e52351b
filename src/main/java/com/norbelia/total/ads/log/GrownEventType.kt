/*
 * Holds string keys for attribution events, each prefixed grown_attribution_event_. Because they
 * are const val, the compiler inlines each value into the code that reads it.
 */
package com.norbelia.total.ads.log

/**
 * 增量事件类型
 */
object GrownEventType {
    /**
     * These are plain strings, so nothing here limits which keys callers may pass where these are
     * expected.
     */
    const val ADD_TO_CART = "grown_attribution_event_add_to_cart"
    const val AD_PURCHASE = "grown_attribution_event_ad_purchase"
    const val APP_RE_ACTIVE_WAKE_UP = "grown_attribution_event_app_re_active_wake_up"
    const val AUTHORIZATION = "grown_attribution_event_authorization"
    const val CUSTOM_ACTIVITION = "grown_attribution_event_custom_activition"
    const val CUSTOM_REGISTER = "grown_attribution_event_custom_register"
    const val DEEPLINK = "grown_attribution_event_deelink"
    const val DOWNLOAD = "grown_attribution_event_download"
    const val FORM_SUBMIT = "grown_attribution_event_form_submit"
    const val KEY_BEHAVIOR = "grown_attribution_event_key_behavior"
    const val ORDER = "grown_attribution_event_order"
    const val PURCHASE = "grown_attribution_event_purchase"
    const val REGISTER = "grown_attribution_event_register"
    const val RETENTION_2D = "grown_attribution_event_retention_2d"


}
