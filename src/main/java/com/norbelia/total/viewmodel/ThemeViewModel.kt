/*
 * Supplies the fixed set of themes a user can pick from. Each entry pairs an AGTheme value with
 * the string resource used as its display label. The list is built once when the ViewModel is
 * created and then read by whatever displays the choices.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.R
import com.norbelia.total.bean.ThemeModel
import com.norbelia.total.ui.AGTheme
import com.norbelia.total.viewmodel.base.BaseNetViewModel

/**
 * Extends BaseNetViewModel but makes no network calls of its own. It has a no-argument
 * constructor, so it can be created without injection.
 */
class ThemeViewModel: BaseNetViewModel() {

    /**
     * The list holds 34 entries, with FIT_SYSTEM at index 0, and its order is the order readers
     * receive. It is a mutable ArrayList shared as one instance, so a change made by one reader is
     * seen by all others. An AGTheme value with no entry here cannot be chosen from this list.
     */
    val themeList = arrayListOf(
        ThemeModel(AGTheme.FIT_SYSTEM, R.string.theme_fit_system),
        ThemeModel(AGTheme.SKY_BLUE_THEME, R.string.theme_sky_blue_theme),
        ThemeModel(AGTheme.GRAY_THEME, R.string.theme_gray_theme),
        ThemeModel(AGTheme.CORAL_THEME, R.string.theme_coral_theme),
        ThemeModel(AGTheme.TEA_GREEN_THEME, R.string.theme_tea_green_theme),
        ThemeModel(AGTheme.TURQUOISE_THEME, R.string.theme_turquoise_theme),
        ThemeModel(AGTheme.SUNSET_ORANGE_THEME, R.string.theme_sunset_orange_theme),
        ThemeModel(AGTheme.MAUVE_THEME, R.string.theme_mauve_theme),
        ThemeModel(AGTheme.SUN_RAY_THEME, R.string.theme_sun_ray_theme),
        ThemeModel(AGTheme.MUSTARD_THEME, R.string.theme_mustard_theme),
        ThemeModel(AGTheme.LAVENDER_THEME, R.string.theme_lavender_theme),
        ThemeModel(AGTheme.SALMON_THEME, R.string.theme_salmon_theme),
        ThemeModel(AGTheme.ROBIN_EGG_BLUE_THEME, R.string.theme_robin_egg_blue_theme),
        ThemeModel(AGTheme.PASTEL_GREEN_THEME, R.string.theme_pastel_green_theme),
        ThemeModel(AGTheme.ROSE_THEME, R.string.theme_rose_theme),
        ThemeModel(AGTheme.GOLDENROD_THEME, R.string.theme_goldenrod_theme),
        ThemeModel(AGTheme.BABY_BLUE_THEME, R.string.theme_baby_blue_theme),
        ThemeModel(AGTheme.BEIGE_THEME, R.string.theme_beige_theme),
        ThemeModel(AGTheme.RASPBERRY_THEME, R.string.theme_raspberry_theme),
        ThemeModel(AGTheme.AQUAMARINE_THEME, R.string.theme_aquamarine_theme),
        ThemeModel(AGTheme.BRONZE_THEME, R.string.theme_bronze_theme),
        ThemeModel(AGTheme.ASH_GREY_THEME, R.string.theme_ash_grey_theme),
        ThemeModel(AGTheme.BURGUNDY_THEME, R.string.theme_burgundy_theme),
        ThemeModel(AGTheme.DARK_THEME, R.string.theme_dark_theme),
        ThemeModel(AGTheme.MIDNIGHT_BLUE_THEME, R.string.theme_midnight_blue_theme),
        ThemeModel(AGTheme.ECLIPSE_BLACK_THEME, R.string.theme_eclipse_black_theme),
        ThemeModel(AGTheme.TWILIGHT_PURPLE_THEME, R.string.theme_twilight_purple_theme),
        ThemeModel(AGTheme.DEEP_OCEAN_THEME, R.string.theme_deep_ocean_theme),
        ThemeModel(AGTheme.CHARCOAL_GRAY_THEME, R.string.theme_charcoal_gray_theme),
        ThemeModel(AGTheme.OBSIDIAN_STONE_THEME, R.string.theme_obsidian_stone_theme),
        ThemeModel(AGTheme.GALAXY_STAR_THEME, R.string.theme_galaxy_star_theme),
        ThemeModel(AGTheme.MOONLIT_SILVER_THEME, R.string.theme_moonlit_silver_theme),
        ThemeModel(AGTheme.DARK_FOREST_GREEN_THEME, R.string.theme_dark_forest_green_theme),
        ThemeModel(AGTheme.COSMIC_MAROON_THEME, R.string.theme_cosmic_maroon_theme)
    )
}
