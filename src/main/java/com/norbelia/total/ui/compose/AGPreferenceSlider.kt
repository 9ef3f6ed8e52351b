/*
 * Renders a preference row with a title, an optional reset-to-default button and a summary showing
 * the current number, followed by an icon beside a Material Slider over min..max. The caller owns
 * the state: it passes value in and must feed each onValueChange result back for the slider and
 * label to move. The showValue and showDefaultValue parameters change only the numbers displayed,
 * never the values sent through onValueChange.
 */
package com.norbelia.total.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R

@Composable
fun AGPreferenceSlider(
    value: Float,
    iconId: Int,
    summaryId: Int? = null,
    titleId: Int,
    min: Float = 0f,
    max: Float = 32f,
    default: Float? = null,
    showValue: Float? = null,
    showDefaultValue: Float? = null,
    summary: String = "",
    onValueChange: (Float) -> Unit
) {
    val icon = painterResource(iconId)
    val title = stringResource(titleId)
    // A summaryId takes priority over the summary string. With neither given, the label is just
    // the bracketed value, such as "(12.00)".
    val text = if (summaryId!=null) {
        stringResource(id = summaryId)
    } else {
        summary
    }
    val tintColor = MaterialTheme.colors.secondary
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.h6,
            )

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The reset button shows only when a default exists and differs exactly from
                // value. For example, a default of 16 with a value of 20 shows it, while 16 with
                // 16 hides it.
                if (default != null && value != default) {
                    // A value outside the range also hides the button. With the range 0..32, a
                    // value of 40 shows no reset.
                    if (value in min..max) {
                        TextButton(
                            onClick = {
                                onValueChange(default)
                            }
                        ) {
                            // Clicking sends the raw default, while the label may show
                            // showDefaultValue instead.
                            val defaultValue = showDefaultValue ?: default
                            val valueStr = String.format("%.2f", defaultValue)
                            val text = stringResource(id = R.string.default_reset, valueStr)
                            Text(
                                text = text,
                                modifier = Modifier
                                    .padding(end = 8.dp),
                                style = MaterialTheme.typography.body2,
                            )
                        }
                    }
                }
                // Formatting uses the default locale and two decimals, so 3.14159 becomes "3.14",
                // or "3,14" in comma locales.
                val valueStr = String.format("%.2f", showValue ?: value)
                Text(
                    text = text + "($valueStr)",
                    style = MaterialTheme.typography.body2,
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The icon's contentDescription reuses the title, so screen readers announce the title
            // for it.
            Icon(
                painter = icon,
                contentDescription = title,
                modifier = Modifier
                    .size(40.dp)
                    .padding(end = 8.dp),
                tint = tintColor
            )
            // Each drag position is passed straight to onValueChange without rounding, because no
            // steps are set.
            Slider(
                value = value,
                onValueChange = { onValueChange(it) },
                valueRange = min..max
            )
        }
    }
}
