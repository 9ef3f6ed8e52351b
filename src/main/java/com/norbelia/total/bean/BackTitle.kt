package com.norbelia.total.bean

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Title of a back-bar screen (AGComposeBackBaseActivity.getBackTitle): a text or a string resource,
 * each with the actions shown at the end of the bar.
 */
sealed class BackTitle {
    class StringTitle(
        val value: String,
        val actions: @Composable RowScope.() -> Unit = {}
    ) : BackTitle()

    class ResourceTitle(
        @StringRes val resId: Int,
        val actions: @Composable RowScope.() -> Unit = {}
    ) : BackTitle()
}
