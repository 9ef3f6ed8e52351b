/*
 * Draws full-width category header bars in Compose: bold 18sp text in the theme's onPrimary color
 * over a primary-colored background, with 16dp horizontal and 8dp vertical padding. One variant
 * pairs the title with a clickable icon at the far end. Two overloads show the title text only,
 * taking either a plain string or a string resource id. All three read colors and typography from
 * the surrounding MaterialTheme, so they need to be called inside one.
 */
package com.norbelia.total.ui.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norbelia.total.R

@Composable
fun AGCategoryTitleAndAction(title: String, imageVector: ImageVector, onItemClick: (() -> Unit)) {
    // SpaceBetween pushes the title to the start and the icon button to the end of the full-width
    // row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.primary)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text adds its own background and padding inside the row's padding, so the label sits
        // 16dp plus 16dp, or 32dp, from the start edge.
        Text(
            text = title,
            modifier = Modifier
                .background(MaterialTheme.colors.primary)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = MaterialTheme.colors.onPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1
        )
        // onItemClick is passed straight to the button and runs on each tap.
        IconButton(onClick = onItemClick) {
            Icon(imageVector = imageVector, contentDescription = stringResource(R.string.delete))
        }
    }
}

@Composable
fun AGCategoryTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.primary)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colors.onPrimary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun AGCategoryTitle(@StringRes title: Int) {
    // stringResource resolves the id against the current resources, so the id must name an
    // existing string resource.
    Text(
        text = stringResource(title),
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.primary)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colors.onPrimary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.body1
    )
}
