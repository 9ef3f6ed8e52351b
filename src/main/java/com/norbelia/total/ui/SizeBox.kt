package com.norbelia.total.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A square gap of size dp, so the same call spaces items in a Row or in a Column.
 */
@Composable
fun SizeBox(size: Int) {
    Spacer(modifier = Modifier.size(size.dp))
}
