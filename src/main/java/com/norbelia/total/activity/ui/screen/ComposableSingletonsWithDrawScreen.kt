/*
 * Holds six composable lambdas created once and reused: a withdraw title, back-arrow and history
 * icons, and three lazy list items for a loading view and two empty states.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.ui.AGEmpty
import com.norbelia.total.ui.COLOR_333333
import com.norbelia.total.ui.compose.components.BuildFullLoading

object `ComposableSingletons$WithDrawScreenKt` {
    /**
     * Title style is fixed here at 24sp, SemiBold and COLOR_333333.
     */
    internal val `lambda-1`: @Composable (() -> Unit) = {
        Text(
            text = stringResource(R.string.withdraw),
            color = COLOR_333333, fontSize = 24.sp, fontWeight = FontWeight.SemiBold
        )
    }
    /**
     * With a null contentDescription, accessibility services get no label for this arrow.
     */
    internal val `lambda-2`: @Composable (() -> Unit) =  {
        Icon(
            Icons.Filled.ArrowBack,
            contentDescription = null
        )
    }
    /**
     * The second positional argument is the content description, also null.
     */
    internal val `lambda-3`: @Composable (() -> Unit) =  {
        Icon(
            Icons.Filled.History, null
        )
    }
    /**
     * LazyItemScope receivers let these three lambdas serve as lazy list item content.
     */
    internal val `lambda-4`: @Composable (LazyItemScope.() -> Unit) =  { BuildFullLoading() }
    /**
     * Passes the literal text to AGEmpty, while lambda-6 uses its default instead.
     */
    internal val `lambda-5`: @Composable (LazyItemScope.() -> Unit) =  { AGEmpty("null?") }
    internal val `lambda-6`: @Composable (LazyItemScope.() -> Unit) =  { AGEmpty() }
}
