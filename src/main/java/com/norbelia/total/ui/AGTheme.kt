/*
 * Keeps the app's selected color theme as Compose state and turns it into a Material Colors
 * palette. On first access, getDefaultThemeId reads the stored ordinal from the default MMKV
 * instance, falling back to SKY_BLUE_THEME. That ordinal indexes AGTheme.values() to seed
 * themeTypeState. getThemeColors reads that state and hands it to getThemeForThemeId, which maps
 * each AGTheme entry to a fixed palette built by playLightColors or playDarkColors. Because the
 * ordinal is the persisted form, stored integers and the enum order must stay in step.
 */
package com.norbelia.total.ui

import androidx.compose.material.Colors
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.tencent.mmkv.MMKV

/**
 * Initialized once, when this file's top-level state is first touched, so MMKV must already be
 * initialized by then. The stored int is used directly as an index into AGTheme.values(), so it
 * must lie in 0..34 for the 35 entries; for example, a stored 24 yields DARK_THEME. Assigning
 * value later recomposes any composable that read it, but the assignment by itself writes nothing
 * back to MMKV.
 */
val themeTypeState: MutableState<AGTheme> = mutableStateOf(AGTheme.values()[getDefaultThemeId()])

/**
 * A pure lookup: the when has a branch for every AGTheme entry, and each branch builds a new
 * Colors from literal values. darkTheme matters only for FIT_SYSTEM; for example, a caller passing
 * true with CORAL_THEME still gets the coral light palette. Roles a branch does not pass keep
 * whatever defaults playLightColors or playDarkColors supply.
 */
fun getThemeForThemeId(theme: AGTheme, darkTheme: Boolean = false): Colors {
    return when (theme) {
        // The only branch that follows the caller's dark flag. Both calls pass no arguments, so
        // the result is exactly the builders' defaults, and the DARK_THEME branch below gives the
        // same palette as the dark half of this one.
        AGTheme.FIT_SYSTEM -> if (darkTheme) playDarkColors() else playLightColors()
        // Passes all twelve roles explicitly, so this palette does not depend on any
        // playLightColors default.
        AGTheme.WHITE_THEME -> playLightColors(
            primary = Color.White,
            primaryVariant = Color.LightGray,
            secondary = Color.Gray,
            secondaryVariant = Color.DarkGray,
            background = Color.LightGray,
            surface = Color.Gray,
            error = Color.Red,
            onPrimary = Color.Black,
            onSecondary = Color.White,
            onBackground = Color.Black,
            onSurface = Color.White,
            onError = Color.White
        )

        AGTheme.GRAY_THEME -> playLightColors(
            primary = Color.Gray,
            primaryVariant = Color.DarkGray,
            secondary = Color.DarkGray,
            secondaryVariant = Color.LightGray,
            background = Color(0xFFF5F5F5),
            surface = Color(0xFFE0E0E0),
            error = Color.Red,
            onPrimary = Color.White,
            onSecondary = Color.White,
            onBackground = Color.Black,
            onSurface = Color.Black,
            onError = Color.White
        )

        // SKY_BLUE_THEME is also the fallback getDefaultThemeId returns when no ordinal is stored
        // yet, so this is the palette shown before the user has chosen a theme.
        AGTheme.SKY_BLUE_THEME -> playLightColors(
            primary = Color(0xFF2196F3),
            primaryVariant = Color(0xFF1976D2),
            secondary = Color(0xFF64B5F6),
            secondaryVariant = Color(0xFF42A5F5),
            background = Color(0xFFE3F2FD),
            surface = Color(0xFFBBDEFB),
            error = Color.Red,
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color.Black,
            onError = Color.White
        )

        AGTheme.CORAL_THEME -> playLightColors(
            primary = Color(0xFFFF6B6B),
            primaryVariant = Color(0xFFE55959),
            secondary = Color(0xFFFF8A89),
            secondaryVariant = Color(0xFFEF7E7D),
            background = Color(0xFFFFE5E5),
            surface = Color(0xFFFFC1BF),
            error = Color.Red,
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color.Black,
            onError = Color.White
        )

        AGTheme.TEA_GREEN_THEME -> playLightColors(
            primary = Color(0xFFDCE775),
            primaryVariant = Color(0xFFC4D963),
            secondary = Color(0xFFF0E442),
            secondaryVariant = Color(0xFFE4F032),
            background = Color(0xFFF5FFF0),
            surface = Color(0xFFF7FFD1),
            error = Color.Red,
            onPrimary = Color.Black,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color.Black,
            onError = Color.White
        )

        AGTheme.TURQUOISE_THEME -> playLightColors(
            primary = Color(0xFF40E0D0),
            primaryVariant = Color(0xFF30C0A0),
            secondary = Color(0xFFAFEEEE),
            secondaryVariant = Color(0xFF93E4E0),
            background = Color(0xFFE0FAFA),
            surface = Color(0xFF96DED1),
            error = Color(0xFFEF9A9A),
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color.Black,
            onError = Color.White
        )

        AGTheme.SUNSET_ORANGE_THEME -> playLightColors(
            primary = Color(0xFFFF4500),  // Vibrant orange
            primaryVariant = Color(0xFFD43B00),
            secondary = Color(0xFFFF6347),
            secondaryVariant = Color(0xFFE05747),
            background = Color(0xFFFFF5E1),
            surface = Color(0xFFFFDAB9),
            error = Color(0xFFEF5350),
            onPrimary = Color.White,  // Contrast text
            onSecondary = Color(0xFFFFFFFF),  // White text for contrast
            onBackground = Color.Black,
            onSurface = Color.Black,  // Black text on surface
            onError = Color.White
        )

        // onError is black here, while every other branch that passes onError uses white.
        AGTheme.MAUVE_THEME -> playLightColors(
            primary = Color(0xFFE0B0FF),
            primaryVariant = Color(0xFFCF90FF),
            secondary = Color(0xFFBA55D3),
            secondaryVariant = Color(0xFFAC40D3),
            background = Color(0xFFF5E5FF),
            surface = Color(0xFFD7BDE2),
            error = Color(0xFFEF9A9A),
            onPrimary = Color.Black,
            onSecondary = Color.White,
            onBackground = Color.Black,
            onSurface = Color.Black,
            onError = Color.Black
        )

        // Warm & Sunny Themes
        AGTheme.SUN_RAY_THEME -> playLightColors(
            primary = Color(0xFFFFDF00),
            primaryVariant = Color(0xFFEFC000),
            secondary = Color(0xFFFFB700),
            secondaryVariant = Color(0xFFE5A900),
            background = Color(0xFFFFF0E0),
            surface = Color(0xFFFFE58F),
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color.Black
        )

        // Like SUN_RAY_THEME above it and every branch down to ASH_GREY_THEME, this one passes
        // neither error nor onError, so those two roles come from playLightColors defaults and can
        // change if those defaults change.
        AGTheme.MUSTARD_THEME -> playLightColors(
            primary = Color(0xFFFFDB58),
            primaryVariant = Color(0xFFE6C348),
            secondary = Color(0xFFFFE4B5),
            secondaryVariant = Color(0xFFEFD695),
            background = Color(0xFFFFFAE0),
            surface = Color(0xFFFFF8DC),
            onPrimary = Color.Black,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color.Black
        )

        // Cool & Elegant Themes
        AGTheme.LAVENDER_THEME -> playLightColors(
            primary = Color(0xFFB57EDC),
            primaryVariant = Color(0xFFA66ECC),
            secondary = Color(0xFFD8BFD8),
            secondaryVariant = Color(0xFFC9AED8),
            background = Color(0xFFF5F5FF),
            surface = Color(0xFFE6E6FA),
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color(0xFF5C5B80)
        )

        // From LAVENDER_THEME through ASH_GREY_THEME, onSurface is a literal Color value rather
        // than Color.Black or Color.White, while onBackground stays black.
        AGTheme.SALMON_THEME -> playLightColors(
            primary = Color(0xFFFA8072),
            primaryVariant = Color(0xFFE57662),
            secondary = Color(0xFFFFA07A),
            secondaryVariant = Color(0xFFF2937A),
            background = Color(0xFFFFF0F0),
            surface = Color(0xFFE6A8A3),
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color(0xFF8A4042)
        )

        AGTheme.ROBIN_EGG_BLUE_THEME -> playLightColors(
            primary = Color(0xFF00CCCC),
            primaryVariant = Color(0xFF00BABA),
            secondary = Color(0xFF99E6E6),
            secondaryVariant = Color(0xFF86E6E6),
            background = Color(0xFFE5FFFF),
            surface = Color(0xFFB3FFFF),
            onPrimary = Color.Black,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color(0xFF007D7D)
        )

        AGTheme.PASTEL_GREEN_THEME -> playLightColors(
            primary = Color(0xFF77DD77),
            primaryVariant = Color(0xFF66C966),
            secondary = Color(0xFFB5E7A0),
            secondaryVariant = Color(0xFF9AE69F),
            background = Color(0xFFEEFFEE),
            surface = Color(0xFFAAFFAA),
            onPrimary = Color.Black,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color(0xFF3D8A3D)
        )

        // Soft & Delicate Themes
        AGTheme.ROSE_THEME -> playLightColors(
            primary = Color(0xFFB76E79),
            primaryVariant = Color(0xFF9F5E65),
            secondary = Color(0xFFD7B5B5),
            secondaryVariant = Color(0xFFCFA5A5),
            background = Color(0xFFFFF0F5),
            surface = Color(0xFFE6ACB2),
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color(0xFF8A0042)
        )

        AGTheme.GOLDENROD_THEME -> playLightColors(
            primary = Color(0xFFDAA520),
            primaryVariant = Color(0xFFC0961A),
            secondary = Color(0xFFE6BF55),
            secondaryVariant = Color(0xFFE3B94D),
            background = Color(0xFFFFFAE5),
            surface = Color(0xFFFCD667),
            onPrimary = Color.Black,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color(0xFF8A7B20)
        )

        AGTheme.BABY_BLUE_THEME -> playLightColors(
            primary = Color(0xFF89CFF0),
            primaryVariant = Color(0xFF77B3E0),
            secondary = Color(0xFFB0E0E6),
            secondaryVariant = Color(0xFFA3D0E6),
            background = Color(0xFFF0F8FF),
            surface = Color(0xFFCAE1FF),
            onPrimary = Color.Black,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color(0xFF428A9F)
        )

        AGTheme.BEIGE_THEME -> playLightColors(
            primary = Color(0xFFF5F5DC),
            primaryVariant = Color(0xFFE4E4BC),
            secondary = Color(0xFFE6D8AD),
            secondaryVariant = Color(0xFFD4C8A5),
            background = Color(0xFFFFF5E5),
            surface = Color(0xFFFAEBD7),
            onPrimary = Color.Black,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color(0xFF8A7B6A)
        )

        // Unique & Soothing Themes
        AGTheme.RASPBERRY_THEME -> playLightColors(
            primary = Color(0xFF872657),
            primaryVariant = Color(0xFF731F47),
            secondary = Color(0xFFC71F37),
            secondaryVariant = Color(0xFFB01027),
            background = Color(0xFFFFE5EF),
            surface = Color(0xFFE30B5D),
            onPrimary = Color.White,
            onSecondary = Color.White,
            onBackground = Color.Black,
            onSurface = Color(0xFF8A0037)
        )

        AGTheme.AQUAMARINE_THEME -> playLightColors(
            primary = Color(0xFF7FFFD4),
            primaryVariant = Color(0xFF6EFFC4),
            secondary = Color(0xFF76EEC6),
            secondaryVariant = Color(0xFF6EDDB6),
            background = Color(0xFFE5FFFA),
            surface = Color(0xFF66CDAA),
            onPrimary = Color.Black,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color(0xFF3D8A7D)
        )

        AGTheme.BRONZE_THEME -> playLightColors(
            primary = Color(0xFFCD7F32),
            primaryVariant = Color(0xFFB06D28),
            secondary = Color(0xFFE0C38E),
            secondaryVariant = Color(0xFFDAA776),
            background = Color(0xFFFFF0E5),
            surface = Color(0xFFD2B48C),
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color(0xFF8A6120)
        )

        AGTheme.ASH_GREY_THEME -> playLightColors(
            primary = Color(0xFFB2BEB5),
            primaryVariant = Color(0xFFA2AEA5),
            secondary = Color(0xFF696969),
            secondaryVariant = Color(0xFF787878),
            background = Color(0xFFF5F5F5),
            surface = Color(0xFF778899),
            onPrimary = Color.Black,
            onSecondary = Color.White,
            onBackground = Color.Black,
            onSurface = Color(0xFF5C5C5B)
        )

        // The last palette built with playLightColors in enum order; unlike the branches back to
        // SUN_RAY_THEME, it passes error and onError again.
        AGTheme.BURGUNDY_THEME -> playLightColors(
            primary = Color(0xFF8A0015),
            primaryVariant = Color(0xFF6A0010),
            secondary = Color(0xFFA6001A),
            secondaryVariant = Color(0xFF8A0018),
            background = Color(0xFFFFF0F0),
            surface = Color(0xFFFFD6D6),
            error = Color.Red,
            onPrimary = Color.White,
            onSecondary = Color.White,
            onBackground = Color.Black,
            onSurface = Color.Black,
            onError = Color.White
        )

        // Dark and Bold Themes
        AGTheme.DARK_THEME -> playDarkColors()

        // Every branch from here to COSMIC_MAROON_THEME uses playDarkColors and passes all twelve
        // roles, so, unlike DARK_THEME, none of them depends on the dark builder's defaults.
        AGTheme.MIDNIGHT_BLUE_THEME -> playDarkColors(
            primary = Color(0xFF003366),
            primaryVariant = Color(0xFF00224D),
            secondary = Color(0xFF336699),
            secondaryVariant = Color(0xFF1A4C73),
            background = Color(0xFF001F3F),
            surface = Color(0xFF002B57),
            error = Color(0xFF800000),
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color.White,
            onSurface = Color.White,
            onError = Color.White
        )

        // Content colors for primary, background and surface are Color.Gray here, while
        // onSecondary and onError are white.
        AGTheme.ECLIPSE_BLACK_THEME -> playDarkColors(
            primary = Color(0xFF000000),
            primaryVariant = Color(0xFF1A1A1A),
            secondary = Color(0xFF3D3D3D),
            secondaryVariant = Color(0xFF262626),
            background = Color(0xFF1A1A1A),
            surface = Color(0xFF262626),
            error = Color(0xFF800000),
            onPrimary = Color.Gray,
            onSecondary = Color.White,
            onBackground = Color.Gray,
            onSurface = Color.Gray,
            onError = Color.White
        )

        // onSurface is black here; the only other dark-built branch with black onSurface is
        // MOONLIT_SILVER_THEME.
        AGTheme.TWILIGHT_PURPLE_THEME -> playDarkColors(
            primary = Color(0xFF660066),
            primaryVariant = Color(0xFF4D004D),
            secondary = Color(0xFF993399),
            secondaryVariant = Color(0xFF730073),
            background = Color(0xFF4D004D),
            surface = Color(0xFF7F007F),
            error = Color(0xFF800000),
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color.White,
            onSurface = Color.Black,
            onError = Color.White
        )

        AGTheme.DEEP_OCEAN_THEME -> playDarkColors(
            primary = Color(0xFF003366),
            primaryVariant = Color(0xFF002B4D),
            secondary = Color(0xFF006699),
            secondaryVariant = Color(0xFF005580),
            background = Color(0xFF002240),
            surface = Color(0xFF001F33),
            error = Color(0xFF800000),
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color.White,
            onSurface = Color.White,
            onError = Color.White
        )

        AGTheme.CHARCOAL_GRAY_THEME -> playDarkColors(
            primary = Color(0xFF363636),
            primaryVariant = Color(0xFF2B2B2B),
            secondary = Color(0xFF525252),
            secondaryVariant = Color(0xFF4A4A4A),
            background = Color(0xFF2B2B2B),
            surface = Color(0xFF404040),
            error = Color(0xFF8B0000),
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color.White,
            onSurface = Color.White,
            onError = Color.White
        )

        AGTheme.OBSIDIAN_STONE_THEME -> playDarkColors(
            primary = Color(0xFF404040),
            primaryVariant = Color(0xFF2A2A2A),
            secondary = Color(0xFF606060),
            secondaryVariant = Color(0xFF4A4A4A),
            background = Color(0xFF303030),
            surface = Color(0xFF505050),
            error = Color(0xFF9A0000),
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color.White,
            onSurface = Color.White,
            onError = Color.White
        )

        AGTheme.GALAXY_STAR_THEME -> playDarkColors(
            primary = Color(0xFF1A1A3D),
            primaryVariant = Color(0xFF0F0F23),
            secondary = Color(0xFF2A2A5E),
            secondaryVariant = Color(0xFF23234E),
            background = Color(0xFF121229),
            surface = Color(0xFF1E1E4A),
            error = Color(0xFFA00000),
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color.White,
            onSurface = Color.White,
            onError = Color.White
        )

        // The only dark-built branch whose onPrimary is black; onBackground stays white while
        // onSurface is black.
        AGTheme.MOONLIT_SILVER_THEME -> playDarkColors(
            primary = Color(0xFF8A8A9A),
            primaryVariant = Color(0xFF6A6A7A),
            secondary = Color(0xFFB0B0C0),
            secondaryVariant = Color(0xFF9A9AB0),
            background = Color(0xFF78788A),
            surface = Color(0xFF9595A5),
            error = Color(0xFFA50000),
            onPrimary = Color.Black,
            onSecondary = Color.Black,
            onBackground = Color.White,
            onSurface = Color.Black,
            onError = Color.White
        )

        AGTheme.DARK_FOREST_GREEN_THEME -> playDarkColors(
            primary = Color(0xFF004D00),
            primaryVariant = Color(0xFF002200),
            secondary = Color(0xFF007000),
            secondaryVariant = Color(0xFF006000),
            background = Color(0xFF003300),
            surface = Color(0xFF005500),
            error = Color(0xFFAB0000),
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color.White,
            onSurface = Color.White,
            onError = Color.White
        )

        // The final entry's branch. After it, the else is reached only by an AGTheme entry added
        // without a branch of its own, which would then silently get the default light palette.
        AGTheme.COSMIC_MAROON_THEME -> playDarkColors(
            primary = Color(0xFF660000),
            primaryVariant = Color(0xFF4D0000),
            secondary = Color(0xFF990000),
            secondaryVariant = Color(0xFF730000),
            background = Color(0xFF4D0000),
            surface = Color(0xFF7F0000),
            error = Color(0xFFB80000),
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color.White,
            onSurface = Color.White,
            onError = Color.White
        )

        else -> playLightColors()
    }
}

/**
 * Reads the state with the default darkTheme = false, so along this path FIT_SYSTEM always
 * resolves to the light palette. A caller that wants FIT_SYSTEM to follow the system setting has
 * to call getThemeForThemeId with the dark flag itself. Reading .value inside composition
 * subscribes the caller to later changes of themeTypeState.
 */
fun getThemeColors(): Colors {
    return getThemeForThemeId(themeTypeState.value)
}

/**
 * Opens the default MMKV instance on each call and returns the int stored under
 * CHANGE_THEME_ORDINAL. When the key is absent it returns SKY_BLUE_THEME.ordinal, which is 3
 * (FIT_SYSTEM 0, WHITE_THEME 1, GRAY_THEME 2, SKY_BLUE_THEME 3). The caller above uses the result
 * as an index into AGTheme.values().
 */
fun getDefaultThemeId(): Int {
    val mmkv = MMKV.defaultMMKV()
    return mmkv.getInt(CHANGE_THEME_ORDINAL, AGTheme.SKY_BLUE_THEME.ordinal)
}

/**
 * Key for the persisted ordinal. Being const, it needs no runtime initialization, so
 * getDefaultThemeId can use it while themeTypeState is being initialized, even though it is
 * declared below that property.
 */
const val CHANGE_THEME_ORDINAL = "CHANGE_THEME_ORDINAL"

/**
 * The themes the user can pick. Entries follow the order of getThemeForThemeId; the ordinal is what
 * gets stored under CHANGE_THEME_ORDINAL, so new entries go at the end.
 */
enum class AGTheme {
    /**
     * Ordinal 0; the only entry whose palette depends on the darkTheme argument.
     */
    FIT_SYSTEM,
    WHITE_THEME,
    GRAY_THEME,
    /**
     * Ordinal 3, the value getDefaultThemeId returns when nothing is stored.
     */
    SKY_BLUE_THEME,
    CORAL_THEME,
    TEA_GREEN_THEME,
    TURQUOISE_THEME,
    SUNSET_ORANGE_THEME,
    MAUVE_THEME,
    /**
     * Ordinal 9; from here through ASH_GREY_THEME, ordinal 22, the branches leave error and
     * onError to playLightColors defaults.
     */
    SUN_RAY_THEME,
    MUSTARD_THEME,
    LAVENDER_THEME,
    SALMON_THEME,
    ROBIN_EGG_BLUE_THEME,
    PASTEL_GREEN_THEME,
    ROSE_THEME,
    GOLDENROD_THEME,
    BABY_BLUE_THEME,
    BEIGE_THEME,
    RASPBERRY_THEME,
    AQUAMARINE_THEME,
    BRONZE_THEME,
    ASH_GREY_THEME,
    /**
     * Ordinal 23, the last entry built with playLightColors; every entry after it is built with
     * playDarkColors.
     */
    BURGUNDY_THEME,
    /**
     * Ordinal 24; maps to playDarkColors() with no arguments, the same palette FIT_SYSTEM gives
     * when darkTheme is true.
     */
    DARK_THEME,
    MIDNIGHT_BLUE_THEME,
    ECLIPSE_BLACK_THEME,
    TWILIGHT_PURPLE_THEME,
    DEEP_OCEAN_THEME,
    CHARCOAL_GRAY_THEME,
    OBSIDIAN_STONE_THEME,
    GALAXY_STAR_THEME,
    MOONLIT_SILVER_THEME,
    DARK_FOREST_GREEN_THEME,
    /**
     * Ordinal 34, the highest stored value that still indexes AGTheme.values().
     */
    COSMIC_MAROON_THEME
}
