package com.norbelia.total.utils

import com.norbelia.total.bean.Goods

object GoodsUtils {

    /**
     * The points a gift costs: its price in yuan at 1000 points a yuan, times the count.
     */
    fun getRealPrice(price: Float, goods: Goods, count: Int = 1): Long {
        return Math.round(price * 1000.0) * count
    }
}
