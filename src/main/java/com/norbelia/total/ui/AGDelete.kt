/*
 * Provides a reusable delete icon button; tapping it calls onDeleted, and "Delete" serves as the
 * icon's accessibility description.
 */
package com.norbelia.total.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable

@Composable
fun AGDelete(onDeleted: () -> Unit) {
    IconButton(onClick = { onDeleted() }) { Icon(Icons.Default.Delete, "Delete") }
}
