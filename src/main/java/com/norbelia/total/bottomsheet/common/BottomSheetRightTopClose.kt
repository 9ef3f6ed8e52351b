/*
 * Lays out a full-width sheet card whose content column and close button share one Box, so both
 * are measured against the same width.
 */
package com.norbelia.total.bottomsheet.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R

/**
 * Sheet body with rounded top corners and a close (X) button in the top-right corner. The button
 * only calls onDismissRequest; the host closes the sheet. bottomContent stacks vertically inside
 * a padded column.
 */
@Composable
fun BottomSheetRightTopClose(
    bottomContent: @Composable ColumnScope.() -> Unit,
    onDismissRequest: () -> Unit
) {
    // Only the top corners are rounded; the bottom corners stay square.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = MaterialTheme.colors.surface
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The column is placed first and the button after it, so where they overlap in the
            // top-right corner the button is drawn on top and gets the taps; the column's padding
            // does not reserve room for the button.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                content = bottomContent
            )
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                // The label comes from R.string.ui_close, so accessibility services read a
                // localized name for the icon.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(R.string.ui_close)
                )
            }
        }
    }
}
