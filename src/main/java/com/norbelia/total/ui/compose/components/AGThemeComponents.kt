package com.norbelia.total.ui.compose.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

import com.norbelia.total.ui.AGTheme
import com.norbelia.total.ui.getThemeForThemeId
import com.norbelia.total.ui.themeTypeState
import com.norbelia.total.ui.compose.AGShapes
import com.norbelia.total.ui.compose.AGTypography
import com.norbelia.total.ui.effect.SettingStatusBarEffect

/**
 * AGThemeCompose
 * Wraps MaterialTheme with the app's colors, typography and shapes and updates the status bar color.
 *
 * @param theme          Theme to apply (defaults to globally selected theme)
 * @param darkTheme      Whether to use dark theme variant (defaults to system setting)
 * @param content        Content to display inside the theme
 */
@Composable
fun AGThemeCompose(
    theme: AGTheme = themeTypeState.value,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Colors are computed once for each theme and light/dark value and reused across recompositions
    // until either changes.
    val themeColorState =
        remember(theme, darkTheme) { mutableStateOf<Colors>(getThemeForThemeId(theme, darkTheme)) }
    MaterialTheme(
        colors = themeColorState.value,
        typography = AGTypography,
        shapes = AGShapes,
        content = content
    )

    // Runs after MaterialTheme so the status bar uses the same primary color as the bars drawn
    // inside content.
    SettingStatusBarEffect(themeColorState.value.primary)
}
