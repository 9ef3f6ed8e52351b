/*
 * Wraps an AGBack screen so that a banner ad appears before the caller's content. The resource-id
 * overload resolves the title and delegates to the String overload. That overload passes every
 * argument to AGBack unchanged except content, which it wraps.
 */
package com.norbelia.total.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * Here actions is the last parameter, so a trailing lambda fills actions rather than content. Pass
 * content by name.
 */
@Composable
fun AGBackBanner(
    @StringRes title: Int,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    onBackClick: () -> Unit = {},
    useCustomBackClick: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // stringResource reads the title during composition, so it follows configuration changes such
    // as locale.
    AGBackBanner(
        title = stringResource(id = title),
        modifier = modifier,
        actions = actions,
        icon = icon,
        onBackClick = onBackClick,
        useCustomBackClick = useCustomBackClick,
        content = content
    )
}

@Composable
fun AGBackBanner(
    title: String,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    @DrawableRes icon: Int? = null,
    onBackClick: () -> Unit = {},
    useCustomBackClick: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    // AGBannerAd is emitted before content() in the same column scope, so the ad always comes
    // first.
    AGBack(
        modifier = modifier,
        title = title,
        actions = actions,
        icon = icon,
        onBackClick = onBackClick,
        useCustomBackClick = useCustomBackClick,
        content = {
            AGBannerAd()
            content()
        }
    )
}
