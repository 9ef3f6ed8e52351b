/*
 * Describes one sub-good under good_id, with its price, name, stock and publicity_map_index.
 */
package com.norbelia.total.bean

data class SubGoods(
    // 子商品id
    val id: Long,
    val good_id: Long,
    // 价格
    val price: Float,
    // 配置名称
    val name: String,
    val publicity_map_index: Int,
    // 库存
    val stock: Int
)
