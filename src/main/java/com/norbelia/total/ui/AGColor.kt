/*
 * Declares the app's shared Compose colour constants and two builders that turn them into Material
 * Colors palettes for light and dark themes. The named constants feed the default arguments of
 * playLightColors and playDarkColors. Several light and dark entries alias one another, so
 * changing pageLight also changes backgroundLight and surfaceLight, and changing pageDark also
 * changes primaryDark. Each builder passes its arguments straight into Colors and only fixes the
 * isLight flag.
 */
package com.norbelia.total.ui

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * Each Color(Long) literal is packed ARGB, so the leading FF byte makes these colours fully
 * opaque.
 */
val AG_COLOR_MAIN = Color(0xFF282D3B)
val COLOR_333333 = Color(0xFF333333)
val COLOR_666666 = Color(0xFF666666)
val COLOR_3D659F = Color(0XFF3D659F)
val COLOR_E6E6E6 = Color(0XFFE6E6E6)
val COLOR_579647 = Color(0XFF579647)
val COLOR_984D31 = Color(0XFF984D31)
val COLOR_4A494A = Color(0XFF4A494A)
val COLOR_4444444 = Color(0xFF444444)
val COLOR_999999 = Color(0xFF999999)
val COLOR_WHITE = Color.White
val COLOR_BLACK = Color.Black
val COLOR_RED = Color.Red
val COLOR_GREEN = Color.Green
val COLOR_BLUE = Color.Blue
val COLOR_YELLOW = Color.Yellow
val COLOR_GRAY = Color.Gray
val COLOR_TRANSPARENT = Color.Transparent

val WECHAT_BG_COLOR = Color(0xFF12E764)

val COLOR_FF9D27 = Color(0xFFFF9D27)
val COLOR_WITHDRAW_55C27D = Color(0xFF55C27D)


val COLOR_LINK_437392 = Color(0xFF437392)         // Link 默认文字色
val COLOR_WARNING_E6A23C = Color(0xFFE6A23C)    // Warning 主要颜色
val COLOR_SUCCESS_67C23A = Color(0xFF67C23A)    // Success 主要颜色
val COLOR_DANGER_F56C6C = Color(0xFFF56C6C)     // Danger 主要颜色
val COLOR_INFO_909399 = Color(0xFF909399)       // Info 主要颜色

val white = Color.White
val deep_blue_theme = Color(0xff0000ff)
val green_theme = Color(0xff00ff00)
val purple_theme = Color(0xff9932cd)
val orange_theme = Color(0xffffa500)
val brown_theme = Color(0xff804000)
val red_theme = Color(0xFFFF0000)
val cyan_theme = Color(0xFF00FFFF)
val magenta_theme = Color(0xFFFF00FF)
val pageLight = Color(0XFFF6F6F6)
val primaryLight = Color(0XFF85B4FC)
val primaryVariantLight = Color(0XFF3700B3)
val secondaryLight = Color(0XFF3F2C2C)
/**
 * Background and surface both resolve to pageLight, so the light page, background and surface
 * share one colour unless a caller overrides them.
 */
val backgroundLight = pageLight
val surfaceLight = backgroundLight
val onPrimaryLight = Color(0XFF232323)
val onSecondaryLight = Color(0XFFD8D7D7)
val onBackgroundLight = Color(0XFF232325)
val onSurfaceLight = Color(0XFF232323)
val pageDark = Color(0xff000000)
/**
 * Primary in dark mode is the same value as pageDark, so editing pageDark recolours both.
 */
val primaryDark = pageDark
val primaryVariantDark = Color(0XFF3700B3)
val secondaryDark = Color(0xFFE0E0F0)
val backgroundDark = Color(0XFF1B1B1B)
val surfaceDark = Color(0XFF232323)
/**
 * onPrimaryDark, onBackgroundDark and onSurfaceDark all chain back to white, so the three change
 * together.
 */
val onPrimaryDark = white
val onSecondaryDark = Color(0XFF3A3A3A)
val onBackgroundDark = onPrimaryDark
val onSurfaceDark = onBackgroundDark

val color_dark_bar_color = Color(0XFF383838)

val select_theme = Color(0xff1e88e5)
val gray_theme = Color(0xff757575)
val coral = Color(0xffff6b6b)
val teaGreen = Color(0xffdce775)
val turquoise = Color(0xff1de9b6)
val sunsetOrange = Color(0xffff3d00)
val mauve = Color(0xFFAB47BC)
val sunRay = Color(0xFFFFD54F)
val mustard = Color(0xFFFBC02D)
val lavender = Color(0xFF7E57C2)
val salmon = Color(0xFFFF8A65)
val robinEggBlue = Color(0xFF4DD0E1)
val pastelGreen = Color(0xFFAED581)
val rose = Color(0xFFec407a)
val goldenrod = Color(0xFFFFCA28)
val babyBlue = Color(0xFF42a5f5)
val beige = Color(0xFFbcaaa4)
val raspberry = Color(0xFFd81b60)
val aquamarine = Color(0xFF26A69A)
val bronze = Color(0xFF8D6E63)
val ashGrey = Color(0xFFB0BEC5)
val burgundy = Color(0xFFC2185B)

/**
 * Any argument can be overridden by name, and omitted ones take the light constants above.
 * secondaryVariant, error and onError have inline defaults that no constant shares.
 */
fun playLightColors(
    primary: Color = primaryLight,
    primaryVariant: Color = primaryVariantLight,
    secondary: Color = secondaryLight,
    secondaryVariant: Color = Color(0XFF018786),
    background: Color = backgroundLight,
    surface: Color = surfaceLight,
    error: Color = Color(0XFFB00020),
    onPrimary: Color = onPrimaryLight,
    onSecondary: Color = onSecondaryLight,
    onBackground: Color = onBackgroundLight,
    onSurface: Color = onSurfaceLight,
    onError: Color = Color.White
): Colors {
    // isLight = true is fixed here, so Material components that read it treat the palette as light
    // whatever colours are passed.
    return Colors(
        primary = primary,
        primaryVariant = primaryVariant,
        secondary = secondary,
        secondaryVariant = secondaryVariant,
        background = background,
        surface = surface,
        error = error,
        onPrimary = onPrimary,
        onSecondary = onSecondary,
        onBackground = onBackground,
        onSurface = onSurface,
        onError = onError,
        isLight = true,
    )
}

/**
 * secondaryVariant defaults to the secondary argument actually passed, so overriding secondary
 * alone also changes secondaryVariant. For example, secondary = red_theme yields red for both.
 */
fun playDarkColors(
    primary: Color = primaryDark,
    primaryVariant: Color = primaryVariantDark,
    secondary: Color = secondaryDark,
    secondaryVariant: Color = secondary,
    background: Color = backgroundDark,
    surface: Color = surfaceDark,
    error: Color = Color(0XFFCF6679),
    onPrimary: Color = onPrimaryDark,
    onSecondary: Color = onSecondaryDark,
    onBackground: Color = onBackgroundDark,
    onSurface: Color = onSurfaceDark,
    onError: Color = Color.Black
): Colors {
    // isLight = false marks the palette as dark whatever colours are supplied.
    return Colors(
        primary = primary,
        primaryVariant = primaryVariant,
        secondary = secondary,
        secondaryVariant = secondaryVariant,
        background = background,
        surface = surface,
        error = error,
        onPrimary = onPrimary,
        onSecondary = onSecondary,
        onBackground = onBackground,
        onSurface = onSurface,
        onError = onError,
        isLight = false,
    )
}
