package com.norbelia.total.image.gallery.args

import java.io.Serializable

/**
 * The grid: number of columns and the gap between cells in dp.
 */
data class GridConfig(
    val spanCount: Int = 3,
    val spacingDp: Int = 1,
) : Serializable
