/*
 * Keeps one shared row-scoped lambda that shows the localized open string wherever RowScope
 * content is expected.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norbelia.total.R

object `ComposableSingletons$AGWeatherScreenKt` {
    internal val `lambda-1`: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.open)
        )
    }
}
