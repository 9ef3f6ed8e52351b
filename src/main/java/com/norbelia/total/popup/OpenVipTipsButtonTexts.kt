package com.norbelia.total.popup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R

/**
 * openVipButtonText and lookAdButtonText share 12dp by 6dp padding and 18sp text, so both
 * choices render at the same size.
 */
internal val openVipButtonText: @Composable (RowScope.() -> Unit) = { Text(
    text = stringResource(R.string.member_to_advertise),
    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
    fontSize = 18.sp,
) }
internal val lookAdButtonText: @Composable (RowScope.() -> Unit) = { Text(
    text = stringResource(R.string.look_ad),
    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
    fontSize = 18.sp,
) }
/**
 * cancelButtonText is smaller and unpadded, which sets it apart from the two choices above.
 */
internal val cancelButtonText: @Composable (RowScope.() -> Unit) = { Text(
    text = stringResource(R.string.ui_cancel),
    fontSize = 14.sp,
) }
