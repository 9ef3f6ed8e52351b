package com.norbelia.total.utils

object DateUtil {

    enum class DatePattern(val pattern: String) {
        ALL_TIME(AGTimeUtils.PATTERN1)
    }

    /**
     * A time stamp in milliseconds, given as text, written in the given pattern.
     */
    fun stamptoStringDate(millis: String, pattern: DatePattern): String {
        return AGTimeUtils.formatTime(millis.toLong(), pattern.pattern)
    }
}
