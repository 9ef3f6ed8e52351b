/*
 * Draws a settings-style list row with a bold title from a string resource, an optional tinted
 * icon, an optional summary line and a trailing switch. The caller owns the checked state. Tapping
 * the row and flipping the switch both report the new value through the same onCheckedChange. The
 * row therefore only changes once the caller recomposes it with an updated checked value.
 */
package com.norbelia.total.ui.compose

import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norbelia.total.ui.AG_COLOR_MAIN

@Composable
fun AGSwitchItems(
    @StringRes title: Int,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    singleLineSecondaryText: Boolean = true,
    overlineText: @Composable (() -> Unit)? = null,
    summary: String = "",
) {

    // The row click sends !checked, so with checked false a tap sends true, the same value the
    // switch itself would send.
    ListItem(text = {
        Text(text = stringResource(id = title),
            style = TextStyle(fontWeight = FontWeight.Bold)
        )
    },
        modifier = modifier.clickable { onCheckedChange.invoke(!checked) },
        icon = {
            if (icon != null) {
                // The icon slot is always passed but stays empty when icon is null; a null
                // contentDescription leaves the icon unannounced by accessibility services.
                Icon(
                    painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = AG_COLOR_MAIN
                )
            }
        },
        secondaryText = {
            if (!TextUtils.isEmpty(summary)) {
                // The summary line is drawn only when summary is non-empty, so the default ""
                // yields a title-only row.
                Text(
                    text = summary,
                    style = TextStyle(fontWeight = FontWeight.Normal)
                )
            }
        },
        singleLineSecondaryText = singleLineSecondaryText,
        overlineText = overlineText,
        trailing = {
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange
            )
        })
}
