/*
 * Draws a rounded, shadowed Material button whose row shows an optional icon, a bold label and an
 * optional bracketed description, then reserves space below the button. The resource-id overload
 * resolves its string and delegates, so all the layout lives in the String overload.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * stringResource needs a composition, so the label can only be resolved here and not by the caller
 * before composing.
 */
@Composable
fun AGActionButton(
    @StringRes text: Int,
    onClick: () -> Unit,
    desc: String = "",
    icon: ImageVector? = null,
) {
    AGActionButton(stringResource(id = text), onClick, desc, icon)
}

@Composable
fun AGActionButton(
    text: String,
    onClick: () -> Unit,
    desc: String = "",
    icon: ImageVector? = null,
) {
    // radius sets the corner radius, the outer padding and the trailing spacer height, so changing
    // it resizes all three together.
    val radius = 8.dp
    // Swaps the theme's secondary pair: the background takes onSecondary and the content takes
    // secondary.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.onSecondary,
        contentColor = MaterialTheme.colors.secondary
    )
    // padding comes before shadow in the chain, so the shadow is drawn inside the 8dp margin and
    // follows the same rounded shape as the button.
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(radius)
            .shadow(4.dp, RoundedCornerShape(radius)),
        shape = RoundedCornerShape(radius),

        colors = colors

        ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != null) {
                // A null contentDescription leaves the icon out of accessibility, so the label
                // text alone describes the action.
                Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(24.dp))
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(
                text = text,
                style = MaterialTheme.typography.button.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // An empty desc, which is the default, drops both the spacer and the bracketed text.
            // For example, desc "beta" renders as （beta） at 14sp.
            if (desc.isNotEmpty()) {
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "（$desc）",
                    style = MaterialTheme.typography.button.copy(fontSize = 14.sp)
                )
            }
        }
    }
    // This spacer is a sibling emitted after the Button, so it adds 8dp of space only in a
    // vertically stacking parent.
    Spacer(modifier = Modifier.height(radius))
}
