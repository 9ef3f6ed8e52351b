/*
 * Checks the two formatters on fixed inputs: millisecond durations as mm:ss or hh:mm:ss, and byte
 * counts in the largest unit reached.
 */
package com.norbelia.total.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class AGFormatUtilsTest {
    @Test
    fun durationShowsHoursOnlyFromOneHour() {
        assertEquals("01:02:05", AGFormatUtils.formatDuration(3_725_000))
        assertEquals("59:59", AGFormatUtils.formatDuration(3_599_999))
    }

    @Test
    fun sizePicksTheLargestUnitReached() {
        assertEquals("1023 B", AGFormatUtils.formatSize(1023))
        assertEquals("1.50 KB", AGFormatUtils.formatSize(1536))
        // 2 shl 40 is 2 × 1024⁴ bytes, yet it shows as 2048 GB, so GB is the top unit.
        assertEquals("2048.00 GB", AGFormatUtils.formatSize(2L shl 40))
    }
}
