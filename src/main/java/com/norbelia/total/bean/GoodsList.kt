package com.norbelia.total.bean

/**
 * 商品详情：主商品和它的子商品（规格）
 */
data class GoodsList(
    val main: Goods = Goods(),
    val sub: List<SubGoods> = listOf()
)
