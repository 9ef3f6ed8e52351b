/*
 * Wraps the login screen in a MaterialTheme whose colours follow the global theme id, then sets
 * the status bar to that theme's background colour. The theme id is read from themeTypeState on
 * each recomposition. A changed id rebuilds the colour selection, and an unchanged id reuses the
 * cached one. The padding that Scaffold supplies is passed to the inner screen as a modifier, so
 * its content stays within the scaffold's insets.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.norbelia.total.activity.AGLoginActivity
import com.norbelia.total.ui.getThemeForThemeId
import com.norbelia.total.ui.themeTypeState
import com.norbelia.total.ui.compose.AGLoginScreen
import com.norbelia.total.ui.compose.AGShapes
import com.norbelia.total.ui.compose.AGTypography
import com.norbelia.total.ui.effect.SettingStatusBarEffect
import com.norbelia.total.viewmodel.AGThirtyViewModel
import com.norbelia.total.viewmodel.AGUserViewModel

@Composable
fun AGMainLoginScreen(
    agThirtyViewModel: AGThirtyViewModel,
    agUserViewModel: AGUserViewModel,
    activity: AGLoginActivity,
    onLoginSuccess:()->Unit
) {
    val themeId = themeTypeState.value
    // Keyed on themeId so a theme change discards the cached colours. The second argument to
    // getThemeForThemeId is always false here.
    val themeSelection = remember(themeId) {
        mutableStateOf(getThemeForThemeId(themeTypeState.value, false))
    }

    MaterialTheme(
        colors = themeSelection.value,
        typography = AGTypography,
        shapes = AGShapes,
    ) {
        Scaffold { padding ->
            AGLoginScreen(
                agThirtyViewModel = agThirtyViewModel,
                agUserViewModel = agUserViewModel,
                modifier = Modifier.padding(padding),
                activity = activity,
                onLoginSuccess = onLoginSuccess
            )
        }

    }

    // This call sits outside the MaterialTheme block, so the colour is read from themeSelection
    // directly, as the screen inside uses it.
    SettingStatusBarEffect(
        color = themeSelection.value.background, false
    )

}
