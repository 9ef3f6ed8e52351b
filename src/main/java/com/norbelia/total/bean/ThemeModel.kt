/*
 * Pairs an AGTheme with an Int value for its color name.
 */
package com.norbelia.total.bean

import com.norbelia.total.ui.AGTheme

data class ThemeModel(
    val colorTheme: AGTheme,
    val colorName: Int
)
