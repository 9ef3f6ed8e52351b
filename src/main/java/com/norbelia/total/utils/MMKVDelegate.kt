/*
 * Property delegate that keeps a String, Int, Float or Boolean in the default MMKV store under a
 * fixed key. Reads pick the decode call from the type of the default value, and writes pick the
 * encode call from the type of the assigned value. Any other type, including a null default,
 * throws IllegalArgumentException.
 */
package com.norbelia.total.utils

import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

/**
 * 使用代理的
 * @property key String
 * @property defaultValue T
 * @constructor
 */
class MMKVDelegate<T>(private val key: String, private val defaultValue: T) {
    /**
     * The stored value is returned when the key exists; otherwise defaultValue is returned.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val mmkv = MMKV.defaultMMKV()
        return when (defaultValue) {
            is String -> mmkv.decodeString(key, defaultValue) as T
            is Int -> mmkv.decodeInt(key, defaultValue) as T
            is Float -> mmkv.decodeFloat(key, defaultValue) as T
            is Boolean -> mmkv.decodeBool(key, defaultValue) as T
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val mmkv = MMKV.defaultMMKV()
        when (value) {
            is String -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }
}
