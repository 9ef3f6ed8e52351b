/*
 * Holds two stateless composable lambdas as file-level values: a semi-bold title read from string
 * resources and a back arrow icon.
 */
package com.norbelia.total.activity.integral

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.ui.COLOR_333333

/**
 * The explicit fontSize fixes the title at 24sp, overriding whatever size the surrounding text
 * style supplies.
 */
internal val withdrawHistoryTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.withdraw_hsitory),
        color = COLOR_333333,
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold
    )
}

internal val withdrawHistoryBackIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBack, contentDescription = null)
}
