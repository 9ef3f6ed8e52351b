/*
 * Turns millisecond durations into clock strings and byte counts into readable sizes, using the
 * default locale.
 */
package com.norbelia.total.utils

import java.util.Locale

object AGFormatUtils {


    /**
     * For example, 3,725,000 ms is 1 h, 2 min and 5 s, giving "01:02:05". Durations under an hour
     * drop the hour field, so 65,000 gives "01:05". Leftover milliseconds are truncated.
     */
    fun formatDuration(durationMillis: Long): String {
        val hours: Long = durationMillis / (60 * 60 * 1000)
        val minutes: Long = (durationMillis - hours * 60 * 60 * 1000) / (60 * 1000)
        val seconds: Long = (durationMillis - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000

        return if (hours > 0) {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Uses Float division and picks the largest unit whose value is at least 1. For example,
     * 1,572,864 is 1.5 MB, giving "1.50 MB".
     */
    fun formatSize(sizeB: Long): String {
        val kbValue = sizeB / 1024f
        val mbValue = kbValue / 1024
        val gbValue = mbValue / 1024
        return if (gbValue >= 1) {
            String.format(Locale.getDefault(), "%.2f GB", gbValue)
        } else if (mbValue >= 1) {
            String.format(Locale.getDefault(), "%.2f MB", mbValue)
        } else if (kbValue >= 1) {
            String.format(Locale.getDefault(), "%.2f KB", kbValue)
        } else {
            "$sizeB B"
        }
    }

}
