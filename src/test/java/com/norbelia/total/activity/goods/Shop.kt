package com.norbelia.total.activity.goods

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.robolectric.Shadows.shadowOf

/** The shop tests' calls to the replacement server (the app's own API, as another client would make them). */
object Shop {
    fun call(method: String, path: String, vararg params: Pair<String, Any>, body: String? = null): JsonObject {
        val query = params.joinToString("&") { "${it.first}=" + URLEncoder.encode(it.second.toString(), "UTF-8") }
        val c = URL(System.getProperty("anguo.server") + path + "?" + query).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    fun addAddress(device: String, name: String) = call("POST", "/api/v1/admin/app/goods/address/addOrUpdate",
        "id" to -1, "device_unique_id" to device, "name" to name, "phone" to "13800000000",
        "province_city_district" to "广东省深圳市南山区", "address" to "科技园1号", "check" to 1)

    fun addPoints(device: String, points: Long) = call("POST", "/api/v1/admin/app/integral/addIntegral",
        "device_unique_id" to device, "fraction" to points, "subject" to "测试", "package_name" to "t", "app_name" to "t")

    fun points(device: String) = call("GET", "/api/v1/admin/app/integral/getInfo", "device_unique_id" to device)
        .getAsJsonObject("data").get("total_fraction").asLong

    fun orders(device: String) = call("POST", "/api/v1/admin/app/goods/order/app/getAll",
        body = """{"device_unique_id":"$device","query_status":0,"page":1}""").getAsJsonArray("data")

    /** An order of goods 1 / sub-goods 11 committed as the app commits it; returns its id. */
    fun order(device: String): Long {
        call("PUT", "/api/v1/admin/app/goods/order/app/commitApp", "name" to "保温杯", "sub_name" to "白色",
            "pay_type" to 1, "deal_integral" to 3000, "order_integral" to 3000, "count" to 1,
            "out_trade_no" to "t" + System.nanoTime(), "created_time" to "2026-12-16 00:00:00",
            "goods_icon_key" to "goods/cup_white.png", "goods_id" to 1, "receipt_name" to "张三",
            "receipt_phone" to "13800000000", "receipt_area" to "广东省深圳市南山区", "receipt_address" to "科技园1号",
            "device_unique_id" to device, "sub_goods_id" to 11)
        return orders(device)[0].asJsonObject.get("id").asLong
    }

    /** Runs the main looper while the background network answers come in, until [done] holds. */
    fun until(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
