/*
 * Throttles clicks across the whole app. Every caller shares one timestamp, so a click anywhere
 * within the interval after the last accepted click is rejected.
 */
package com.norbelia.total.utils.click

object FastClickUtils {
    private var sLastClickTime = 0L
    private const val TWICE_INTERVAL = 500L
    fun validClick(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // The check is strictly greater. With the last accepted click at 1000 ms, a click at 1500
        // is rejected and one at 1501 is accepted; rejected clicks do not move the timestamp.
        if (currentTimeMillis - sLastClickTime > TWICE_INTERVAL) {
            sLastClickTime = currentTimeMillis
            return true
        }
        return false
    }

    fun validClick(twiceInterval: Long): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - sLastClickTime > twiceInterval) {
            sLastClickTime = currentTimeMillis
            return true
        }
        return false
    }
}
