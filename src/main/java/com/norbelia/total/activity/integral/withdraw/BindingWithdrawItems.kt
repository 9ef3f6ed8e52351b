/*
 * Draws one tappable row inside a CardModify wrapper, with a bold title on the left and, on the
 * right, a bold content string that can be followed by a forward arrow. A tap anywhere on the row
 * calls onItemClick.
 */
package com.norbelia.total.activity.integral.withdraw

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norbelia.total.ui.SizeBox

import unnamed.CardModify

/**
 * showArrow defaults to true. Passing false only hides the arrow, so the row still responds to
 * taps.
 */
@Composable
fun BindingWithdrawItems(
    title: String,
    content: String,
    showArrow: Boolean = true,
    onItemClick: () -> Unit
) {
    CardModify {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onItemClick() },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width the right-hand group leaves over, so a long
            // title narrows itself instead of pushing the content out.
            com.norbelia.total.ui.compose.AGText33(
                title,
                TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
                Modifier.padding(0.dp, 8.dp).weight(1f)
            )

            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                com.norbelia.total.ui.compose.AGText99(
                    content,
                    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
                    Modifier.padding(0.dp, 8.dp),
                )
                SizeBox(10)
                // The SizeBox(10) call above still runs when the arrow is hidden.
                if (showArrow) {
                    // A null contentDescription marks the arrow as decorative for accessibility
                    // services.
                    Icon(
                        painter = rememberVectorPainter(image = Icons.Filled.ArrowForward),
                        contentDescription = null,
                        tint = com.norbelia.total.ui.COLOR_999999
                    )
                }
            }
        }
    }
}
