package com.norbelia.total.extension

import com.norbelia.total.bean.WithDrawMethod
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.ceil

/**
 * Points needed to withdraw [money] yuan by [method]: 1000 points a yuan, and the fee
 * (withdrawal_fee, the share kept back) is taken on top, so points = money x 1000 / (1 - fee),
 * rounded up.
 */
fun convertMoneyToPoints(method: WithDrawMethod, money: Number): Int {
    return ceil(money.toDouble() * 1000 / (1 - method.withdrawal_fee) - 1e-6).toInt()
}

/**
 * [value] rounded half up to two decimals, e.g. 0.949 -> 0.95.
 */
fun roundToTwoDecimalPlaces(value: Double): Double {
    return BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
}
