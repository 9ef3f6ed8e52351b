/*
 * Renders one permission row from a PermissionBean: an optional icon, a name with an optional
 * description, and a fixed-size action button at the end. The button follows data.isAgree. When it
 * is true, the button shows a check mark on the full main color and ignores taps. When it is
 * false, it shows the "authorize now" string on a half-transparent main color, and a tap calls
 * onRequestPermission. The composable keeps no state of its own, so the row changes only when it
 * is recomposed with a bean whose isAgree differs.
 */
package com.norbelia.total.bottomsheet.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.bean.PermissionBean
import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.ui.COLOR_4444444
import com.norbelia.total.ui.COLOR_999999
import com.norbelia.total.ui.COLOR_WHITE

@Composable
fun PermissionItem(
    data: PermissionBean,
    onRequestPermission: () -> Unit,
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 11.dp,
                horizontal = 0.dp,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A permissionIcon of zero or less means no icon, so the image and its 4dp gap are both
        // skipped and the text starts at the row's left edge.
        if (data.permissionIcon > 0) {
            Image(
                painter = painterResource(id = data.permissionIcon),
                contentDescription = null,
                modifier = Modifier.width(35.dp),
            )
            Spacer(modifier = Modifier.width(4.dp))
        }

        // The weight lets the text column take all the width left after the icon (35dp plus 4dp)
        // and the 77dp button, so long names wrap instead of pushing the button out of the row.
        Column(
            modifier = Modifier.weight(1.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = data.permissionName,
                color = COLOR_4444444,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )

            // An empty description drops both the text and its spacer, which leaves no stray 4dp
            // gap under the name.
            if (data.permissionDesc.isNotEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = data.permissionDesc,
                    color = COLOR_999999,
                    fontSize = 13.sp,
                    maxLines = 5,
                )
            }

        }

        // Clipping before the background keeps the color inside the 7dp rounded shape; the box
        // stays 77 by 33dp whichever content it shows.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(7.dp))
                .background(
                    if (data.isAgree)
                        AG_COLOR_MAIN
                    else
                        AG_COLOR_MAIN.copy(alpha = 0.5f)
                )
                .width(77.dp)
                .height(33.dp)
                .clickable {
                    // The clickable stays attached in both states, and this check is what makes
                    // taps on a granted button do nothing.
                    if (!data.isAgree) {
                        onRequestPermission.invoke()
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            if (data.isAgree) {
                Icon(
                    imageVector = Icons.Default.Done,
                    contentDescription = null,
                    modifier = Modifier
                        .width(26.dp),
                    tint = COLOR_WHITE
                )
            } else {
                Text(
                    text = stringResource(id = R.string.authorize_now),
                    color = COLOR_WHITE,
                    fontSize = 13.sp,
                    maxLines = 1,
                )
            }
        }

    }
}
