/*
 * Helpers that call the test server's shop and points endpoints directly through TestKit.call, to
 * set up and check data outside the screens. call turns the vararg pairs into a parameter map and
 * sends any JSON body as given. addAddress, points and orders are built on call. order commits a
 * fixed order and then reads its id back through orders.
 */
package com.norbelia.total.activity.goods

import com.norbelia.camera.TestKit

/** The shop tests' calls to the replacement server (the app's own API, as another client would make them). */
object Shop {
    fun call(method: String, path: String, vararg params: Pair<String, Any>, body: String? = null) =
        TestKit.call(method, path, mapOf(*params), json = body)

    fun addAddress(device: String, name: String) = call("POST", "/api/v1/admin/app/goods/address/addOrUpdate",
        "id" to -1, "device_unique_id" to device, "name" to name, "phone" to "13800000000",
        "province_city_district" to "广东省深圳市南山区", "address" to "科技园1号", "check" to 1)

    /**
     * Reads data.total_fraction from the response as the device's point balance.
     */
    fun points(device: String) = call("GET", "/api/v1/admin/app/integral/getInfo", "device_unique_id" to device)
        .getAsJsonObject("data").get("total_fraction").asLong

    /**
     * Sends the query as a JSON body and returns the data array as the server ordered it.
     */
    fun orders(device: String) = call("POST", "/api/v1/admin/app/goods/order/app/getAll",
        body = """{"device_unique_id":"$device","query_status":0,"page":1}""").getAsJsonArray("data")

    /** An order of goods 1 / sub-goods 11 committed as the app commits it; returns its id. */
    fun order(device: String): Long {
        // out_trade_no includes System.nanoTime, so every committed order gets a different trade
        // number.
        call("PUT", "/api/v1/admin/app/goods/order/app/commitApp", "name" to "保温杯", "sub_name" to "白色",
            "pay_type" to 1, "deal_integral" to 3000, "order_integral" to 3000, "count" to 1,
            "out_trade_no" to "t" + System.nanoTime(), "created_time" to "2026-12-16 00:00:00",
            "goods_icon_key" to "goods/cup_white.png", "goods_id" to 1, "receipt_name" to "张三",
            "receipt_phone" to "13800000000", "receipt_area" to "广东省深圳市南山区", "receipt_address" to "科技园1号",
            "device_unique_id" to device, "sub_goods_id" to 11)
        // Returns the id of the first order in the list, so it relies on the server listing the
        // new order first.
        return orders(device)[0].asJsonObject.get("id").asLong
    }
}
