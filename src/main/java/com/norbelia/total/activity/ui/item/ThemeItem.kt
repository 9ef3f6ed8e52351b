/*
 * Draws one selectable theme swatch: a clickable column holding a 50dp square filled with a
 * gradient of the theme's colors, with a check mark over it when selected, and the theme's name
 * below. Colors come from getThemeForThemeId for the item's theme id and the system dark mode.
 * Selection is read from the shared themeTypeState, so the mark moves to whichever item matches
 * the current value.
 */
package com.norbelia.total.activity.ui.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.bean.ThemeModel
import com.norbelia.total.ui.getThemeForThemeId
import com.norbelia.total.ui.themeTypeState

@Composable
fun ThemeItem(item: ThemeModel, onClick: () -> Unit) {
    val systemInDarkTheme = isSystemInDarkTheme()

    // With no keys, remember resolves the scheme only on first composition: a later dark mode
    // switch, or a different item in the same slot, keeps the old colors until this item leaves
    // composition.
    val state = remember {
        mutableStateOf(
            getThemeForThemeId(
                item.colorTheme,
                systemInDarkTheme
            )
        )
    }

    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(10.dp), verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The gradient runs top to bottom, from primary through secondary to background.
        Box(
            modifier = Modifier
                .size(50.dp)
                .shadow(elevation = 2.dp, shape = MaterialTheme.shapes.medium)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            state.value.primary,
                            state.value.secondary,
                            state.value.background
                        )
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            // Reading themeTypeState here makes the item recompose when the selected id changes.
            // Only the item whose colorTheme equals that id shows the check.
            if (item.colorTheme == themeTypeState.value) {
                Icon(
                    imageVector = Icons.Rounded.Check,
                    contentDescription = "back",
                    modifier = Modifier.scale(1.2f),
                    tint = state.value.onPrimary
                )
            }
        }

        // colorName is a string resource id. The label uses the theme's own secondary color rather
        // than the app's current one.
        Text(
            text = stringResource(item.colorName),
            modifier = Modifier.padding(top = 10.dp),
            color = state.value.secondary
        )
    }
}
