/*
 * Draws one centered consent row: an optional checkbox, a lead-in label, and the privacy-policy
 * and user-agreement titles joined by a connector word. The checkbox writes straight into the
 * caller's isAgree state, so the caller reads isAgree.value to learn whether consent was given.
 * With showCheckBox false, nothing in this row can change that state.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.ui.COLOR_LINK_437392
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.utils.PrivacyUserAgreementUtils

/**
 * 隐私政策和用户协议
 *
 * With isLink false the two titles are plain text that opens nothing.
 */
@Composable
fun PrivacyPolicyCheckbox(
    isAgree: MutableState<Boolean>,
    showCheckBox: Boolean = true,
    isLink: Boolean = true,
) {
    val colors = MaterialTheme.colors
    // Read here during composition, because the click lambdas below run outside composition, where
    // LocalContext.current cannot be read.
    val context = LocalContext.current

    Row(
        Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showCheckBox) {
            // Each toggle stores the new value in isAgree, which recomposes anything reading
            // isAgree.value. The unchecked box uses the link color at 70% alpha.
            Checkbox(
                checked = isAgree.value,
                onCheckedChange = {
                    isAgree.value = it
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = COLOR_LINK_437392,
                    uncheckedColor = COLOR_LINK_437392.copy(alpha = 0.7f),
                    checkmarkColor = COLOR_WHITE
                )
            )
        }

        // The 10dp start padding is applied even when the checkbox is hidden, so the label is
        // offset by 10dp in that case too.
        Text(
            text = stringResource(R.string.login_agree_privacy_policy),
            modifier = Modifier.padding(start = 10.dp),
            color = colors.onSurface,
            fontSize = 14.sp
        )

        // Whether or not it is a link, the title keeps the link color; only the underline and the
        // click handler change with isLink.
        Text(
            text = stringResource(R.string.privacy_policy),
            modifier = if (!isLink) Modifier else Modifier
                .clickable {
                    PrivacyUserAgreementUtils.openPrivacyPolicy(context)
                },
            color = COLOR_LINK_437392,
            fontSize = 14.sp,
            textDecoration = if (isLink) TextDecoration.Underline else null
        )

        // The connector has no padding, so any spacing around it must come from the string
        // resources.
        Text(
            text = stringResource(R.string.and),
            color = colors.onSurface,
            fontSize = 14.sp
        )

        // Works the same way as the privacy-policy title, but opens the user agreement.
        Text(
            text = stringResource(R.string.user_agreement),
            modifier = if (!isLink) Modifier else Modifier
                .clickable {
                    PrivacyUserAgreementUtils.openUserAgreement(context)
                },
            color = COLOR_LINK_437392,
            fontSize = 14.sp,
            textDecoration = if (isLink) TextDecoration.Underline else null
        )
    }
}
