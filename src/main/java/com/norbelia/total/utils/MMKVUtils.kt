/*
 * Stores any object in the default MMKV store as Gson JSON. It reads the JSON back either as a
 * given class or as a list of elements of one class.
 */
package com.norbelia.total.utils

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV

object MMKVUtils {
    fun put(key: String, obj: Any?): Boolean {
        // A null obj is written as the text "null", which get later turns back into null.
        val jsonString = Gson().toJson(obj)
        return MMKV.defaultMMKV().encode(key, jsonString)
    }

    inline fun <reified T> get(key: String): T? {
        val jsonString = MMKV.defaultMMKV().decodeString(key)
        // An absent key or an empty string returns null without parsing.
        return if (jsonString.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(jsonString, T::class.java)
        }
    }


    fun <T> get(key: String?, clazz: Class<T>): T? {
        val jsonString = MMKV.defaultMMKV().decodeString(key)
        return if (jsonString.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(jsonString, clazz)
        }
    }

    inline fun <reified T> getList(key: String): List<T> {
        val jsonString = MMKV.defaultMMKV().decodeString(key)
        // Only the element class is passed on, so each array element is parsed on its own.
        return getObjectList(jsonString, T::class.java)
    }


    fun putList(key: String, list: List<Any>) {
        put(key, list)
    }

    fun <T> getObjectList(jsonString: String?, cls: Class<T>?): List<T> {
        val list =
            ArrayList<T>()
        try {
            val gson = Gson()
            // A missing string or a non-array throws here. The catch then returns whatever
            // elements were parsed before the failure, e.g. two items if the third is malformed.
            for (element in JsonParser.parseString(jsonString).asJsonArray) {
                list.add(gson.fromJson(element, cls))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

}
