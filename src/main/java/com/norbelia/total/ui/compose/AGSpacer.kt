/*
 * Composable that leaves a blank square gap, one dp per side by default, between neighbouring
 * composables.
 */
package com.norbelia.total.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun AGSpacer(dp: Dp = 1.dp) {
    // size sets width and height together, so the gap works in rows and columns alike.
    Spacer(modifier = Modifier.size(dp))
}
