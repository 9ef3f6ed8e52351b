/*
 * Holds text and icon ids, a click callback and an alpha defaulting to 1.
 */
package com.norbelia.total.bean

data class AGAboutBean(
    val textId: Int,
    val iconId: Int,
    val onClick: () -> Unit,
    val alpha: Float = 1f,
)
