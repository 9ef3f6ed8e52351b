package com.norbelia.total.bean

/**
 * 商品详情轮播的一页：规格名称和图片地址
 */
data class GoodsImageAndName(
    var name: String?,
    val imageUrl: String?
)
