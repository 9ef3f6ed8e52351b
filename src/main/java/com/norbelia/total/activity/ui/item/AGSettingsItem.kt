/*
 * Draws one settings entry as a card built from an AGAboutBean: a leading icon, a label that takes
 * the remaining width, and a trailing chevron. The bean supplies the card's opacity, the icon and
 * label resource ids, and the action run when the card is tapped through noneClick. The label
 * string doubles as the content description of both images.
 */
package com.norbelia.total.activity.ui.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.bean.AGAboutBean
import com.norbelia.total.ext.noneClick

@Composable
fun AGSettingsItem(
    agAboutBean: AGAboutBean,
    modifier: Modifier = Modifier
) {

    // The caller's modifier is extended rather than replaced, so anything passed in comes before
    // these; alpha dims the whole card, contents included.
    Card(
        modifier = modifier
            .alpha(agAboutBean.alpha)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .noneClick { agAboutBean.onClick() },
        elevation = CardDefaults.cardElevation()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With size 40dp and padding 6dp on each side, the icon itself draws in 40 - 2*6 =
            // 28dp; the chevron below uses the same numbers.
            Image(
                painterResource(agAboutBean.iconId),
                stringResource(agAboutBean.textId),
                modifier = Modifier
                    .size(40.dp)
                    .padding(6.dp)
            )
            // weight(1f) makes the label fill all space left between the two fixed 40dp images,
            // which pushes the chevron to the right edge even though the row's arrangement is
            // centered.
            Text(
                stringResource(agAboutBean.textId),
                modifier = Modifier
                    .padding(start = 10.dp)
                    .weight(1f)
            )
            Image(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = stringResource(agAboutBean.textId),
                modifier = Modifier
                    .size(40.dp)
                    .padding(6.dp)
            )
        }
    }
}
