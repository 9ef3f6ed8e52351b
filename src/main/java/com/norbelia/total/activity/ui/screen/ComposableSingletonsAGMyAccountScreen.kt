/*
 * Keeps two composable lambdas as single shared instances, one filling a lazy list item with
 * SizeBox calls and one supplying row content with the localized login text.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norbelia.total.R
import com.norbelia.total.ui.SizeBox

object `ComposableSingletons$AGMyAccountScreenKt` {
    /**
     * Both calls run in order inside one item, SizeBox(16) first and then SizeBox(66).
     */
    internal val `lambda-1`: @Composable (LazyItemScope.() -> Unit) =  { SizeBox(16)

        SizeBox(66)
    }
    internal val `lambda-2`: @Composable (RowScope.() -> Unit) =  {
        Text(
            text = stringResource(R.string.login),
        )
    }
}
