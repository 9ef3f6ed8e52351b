/*
 * Wraps a screen body in a themed Scaffold whose top bar shows an optional icon, a title, a back
 * arrow and caller actions, with an optional floating action button. The Int overload resolves the
 * title from a string resource and forwards every other argument to the String overload, which
 * builds the whole layout.
 */
package com.norbelia.total.ui.compose

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.norbelia.total.ui.compose.components.AGThemeCompose

/**
 * The title must be a valid string resource id, since stringResource reads it during composition.
 */
@Composable
fun AGBack(
    modifier: Modifier = Modifier,
    title: Int,
    icon: Int? = null,
    onBackClick: () -> Unit = {},
    useCustomBackClick: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    AGBack(
        modifier = modifier,
        title = stringResource(title),
        actions = actions,
        icon = icon,
        onBackClick = onBackClick,
        useCustomBackClick = useCustomBackClick,
        content = content,
        floatingActionButton = floatingActionButton
    )
}

@Composable
fun AGBack(
    modifier: Modifier = Modifier,
    title: String,
    actions: @Composable RowScope.() -> Unit = {},
    icon: Int? = null,
    onBackClick: () -> Unit = {},
    useCustomBackClick: Boolean = false,
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    AGThemeCompose {
        // Read inside the theme so the back arrow can cast it to an Activity; if the context is
        // not an Activity, the default back press does nothing.
        val context = LocalContext.current

        // The body Column gets the caller's modifier plus the Scaffold's padding values, so its
        // content is kept clear of the top bar.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The icon is a drawable resource id; when it is null, only the title
                            // text is shown.
                            icon?.let {
                                // This button has an empty click handler, and its icon reuses the
                                // title as its content description.
                                IconButton(onClick = {}) {
                                    Icon(painterResource(it), title)
                                }
                            }
                            Text(title)
                        }
                    },
                    navigationIcon = {
                        IconButton(onClick = {
                            // Without a custom handler the back button closes the hosting activity
                            if (useCustomBackClick) {
                                // Passing onBackClick alone has no effect; the flag must also be
                                // true, otherwise the activity is finished.
                                onBackClick()
                            } else {
                                (context as? Activity)?.finish()
                            }
                        }) {
                            Icon(Icons.Filled.ArrowBack, null)
                        }
                    },
                    actions = actions
                )
            },
            floatingActionButton = floatingActionButton,
            content = { paddingValues ->
                Column(modifier = modifier.padding(paddingValues), content = content)
            }
        )
    }
}
