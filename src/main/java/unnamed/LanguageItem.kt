/*
 * Draws one language choice as a full-width clickable card showing the item's own label and its
 * locale's name, with a check icon when selected. The `isSelect` flag alone switches the colors
 * and the icon. A click hands the same `AGUILang` back through the callback, and nothing here
 * changes `isSelect`, so the caller must update it for the highlight to move.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.bean.AGUILang

@Composable
fun LanguageItem(
    language: AGUILang,
    onClickAGUILang: (AGUILang) -> Unit
) {


    // Both colors follow the same flag, so the text switches to white whenever the card switches
    // to the primary color.
    val cardColor = if (language.isSelect) {
        MaterialTheme.colors.primary
    } else {
        MaterialTheme.colors.surface
    }
    val contentColor = if (language.isSelect) {
        Color.White
    } else {
        MaterialTheme.colors.onSurface
    }

    // Because `clickable` comes before `padding` in the chain, the 8 dp side and 4 dp top and
    // bottom margins still take clicks.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClickAGUILang(language)
            }
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp
            ),
        backgroundColor = cardColor
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {
                Text(
                    language.showLangText,
                    color = contentColor,
                    style = MaterialTheme.typography.h6
                )
                // `displayName` gives the locale's name in the device's default language.
                Text(
                    language.locale.displayName,
                    color = contentColor,
                    style = MaterialTheme.typography.h6
                )
            }

            // When unselected there is no icon, so `SpaceBetween` leaves the text column alone at
            // the start.
            if (language.isSelect) {
                // With a null `contentDescription`, accessibility services skip the icon and get
                // no cue for the selection.
                Image(
                    painter = painterResource(id = R.drawable.ic_wechat_gallery_finder_check),
                    contentDescription = null
                )
            }
        }


    }
}
