/*
 * Stores stateless composable lambdas as file-level values, so each one can be handed directly to
 * a slot parameter. Each draws one fixed piece of UI: a bold title, a back arrow, a 44dp badge
 * image and a login label.
 */
package com.norbelia.total.activity.integral

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.ui.COLOR_333333

internal val exchangeVipTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.integral_exchange_member),
        color = COLOR_333333,
        fontWeight = FontWeight.Bold
    )
}

/**
 * A null content description leaves the arrow without a spoken label for accessibility services.
 */
internal val exchangeVipBackIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBack, contentDescription = null)
}

internal val exchangeVipBadge: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.mipmap.vip),
        contentDescription = null,
        modifier = Modifier.size(44.dp)
    )
}

/**
 * The RowScope receiver means this lambda can only be invoked inside a row-scoped slot, such as
 * Material 3 button content.
 */
internal val exchangeVipLoginLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.login))
}
