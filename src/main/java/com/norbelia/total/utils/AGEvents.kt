/*
 * Sends analytics events to two sinks in a fixed order: first UmUtilsServiceImpl with
 * AGBase.mContext, then AppLog.onEventV3. Every overload forwards the same event name to both, and
 * the optional payload is converted into a JSONObject for AppLog.
 */
package com.norbelia.total.utils

import com.norbelia.total.AGBase
import com.norbelia.total.channel.UmUtilsServiceImpl
import com.bytedance.applog.AppLog
import org.json.JSONObject

object AGEvents {


    private const val TAG = "AGEvents"


    fun track(eventName: String) {
        UmUtilsServiceImpl.onEvent(AGBase.mContext, eventName)
        LL.e(TAG, "track: $eventName")
        AppLog.onEventV3(eventName)
    }

    /**
     * AppLog receives the single string under the JSON key "event". For example, track("share",
     * "wechat") sends {"event":"wechat"}.
     */
    fun track(eventName: String, event: String) {
        UmUtilsServiceImpl.onEvent(AGBase.mContext, eventName, event)
        LL.e(TAG, "track: $eventName $event")
        val jsonObject = JSONObject()
        jsonObject.put("event", event)
        AppLog.onEventV3(eventName, jsonObject)
    }

    fun trackMap(eventName: String, event: HashMap<String, Any>) {
        UmUtilsServiceImpl.onEventObject(AGBase.mContext, eventName, event)
        LL.e(TAG, "track: $eventName $event")

        // Each map entry is copied into the JSONObject. An empty map sends an empty JSON object.
        val jsonObject = JSONObject()
        for (entry in event) {
            val key = entry.key
            val value = entry.value
            jsonObject.put(key, value)
        }
        AppLog.onEventV3(eventName, jsonObject)
    }


    fun trackStrMap(eventName: String, event: HashMap<String, String>) {
        // The HashMap<String, String> is copied into a HashMap<String, Any>, the same type
        // trackMap passes to onEventObject. Kotlin generics are invariant, so the String map
        // cannot be passed as it is.
        val hashMap = HashMap<String, Any>()
        for (entry in event) {
            val key = entry.key
            val value = entry.value
            hashMap[key] = value
        }
        UmUtilsServiceImpl.onEventObject(AGBase.mContext, eventName, hashMap)
        LL.e(TAG, "track: $eventName $event")
        val jsonObject = JSONObject()
        for (entry in event) {
            val key = entry.key
            val value = entry.value
            jsonObject.put(key, value)
        }
        AppLog.onEventV3(eventName, jsonObject)
    }
}
