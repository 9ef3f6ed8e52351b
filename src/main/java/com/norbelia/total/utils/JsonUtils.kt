/*
 * Gson-based helpers that turn objects, maps and lists into JSON text and back. The typed
 * converters first serialize their input to a JSON string, then parse that string into the
 * requested class. Most helpers take a Gson from jsonInit, so null fields are written out as null.
 */
package com.norbelia.total.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.util.LinkedList

/**
 * json工具类
 */
object JsonUtils {

    /**
     *  获取标准的Json序列化流程
     */
    val jsonInit: Gson
        get() {
            // A new Gson is built on every access; it is not cached.
            val builder = GsonBuilder()
            builder.serializeNulls()
            return builder.create()
        }

    /**
     * Bean转Json
     */
    fun <T> getJsonByListBean(value: ArrayList<T>): String {
        // The list is serialized as List<Any>, so each element is written by its runtime type.
        val listType = object : TypeToken<List<Any>>() {

        }.type
        val gson = Gson()
        val arr = LinkedList<T>()
        for (t in value) {
            arr.add(t)
        }
        return gson.toJson(arr, listType)
    }

    /**
     * Map转Bean
     * @param map Map<String, Any>
     * @param <T> T
     * @return T?
     */
    inline fun <reified T> mapToBean(map: Map<String, Any>): T? {
        // Only the erased class of T is used, so the generic arguments of T are not recovered.
        val gson = jsonInit
        val json = gson.toJson(map)
        return gson.fromJson(json, T::class.java)
    }

    //对象转为T
    inline fun <reified T> fromJson(t: Any?): T? {
        val gson = jsonInit
        val jsonStr = gson.toJson(t)
        return gson.fromJson(jsonStr, T::class.java)
    }

    //检查是json对象
    fun isJSON(str: String): Boolean {
        // Only a JSON object passes. A top-level array such as "[1,2]" makes the constructor
        // throw, so the result is false.
        return try {
            JSONObject(str)
            true
        } catch (e: Exception) {
            false
        }

    }

    //Bean转string
    fun <T> beanToJson(data: T): String {
        val gson = jsonInit
        val listType = object : TypeToken<T>() {}.type
        return gson.toJson(data, listType)
    }

    //string转Bean
    inline fun <reified T> strToBean(str: String): T {
        val gson = jsonInit
        return gson.fromJson(str, T::class.java)
    }
}
