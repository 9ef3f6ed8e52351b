/*
 * Shows a card with the limits and fee rate for one withdrawal method, all read from the given
 * WithDrawMethod on each composition. An optional red tip comes first, then the min–max line, then
 * a row with the kept rate beside the points that the minimum amount costs.
 */
package com.norbelia.total.activity.integral.withdraw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.bean.WithDrawMethod
import com.norbelia.total.extension.convertMoneyToPoints
import com.norbelia.total.extension.roundToTwoDecimalPlaces
import com.norbelia.total.ui.SizeBox
import com.norbelia.total.ui.compose.AGText33
import com.norbelia.total.ui.compose.AGText66
import com.norbelia.total.ui.compose.AGTextRed
import java.math.RoundingMode
import java.text.DecimalFormat
import unnamed.CardModify

@Composable
fun BindingWithdrawCommon(
    method: WithDrawMethod,
) {

    val decimalFormat = DecimalFormat("0.##")
    decimalFormat.roundingMode = RoundingMode.FLOOR
    // min_amount and max_amount go into the string resource through toString, so they print in
    // their default number form and are not rounded.
    val limitsText = String.format(
        stringResource(R.string.max_withdraw_money),
        method.min_amount.toString(),
        method.max_amount.toString()
    )

    CardModify {
        val tips = method.tips
        // A null or empty tip adds nothing, so the limits line becomes the first item in the card.
        if (tips != null && tips.isNotEmpty()) {
            AGTextRed(
                text = tips,
                modifier = Modifier.padding(top = 16.dp)
            )
        }
        AGText33(
            text = limitsText,
            modifier = Modifier.padding(top = 16.dp)
        )
        // Centers the rate and its description on one line, with SizeBox(15) between them.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Shows the share the user keeps, not the fee itself: a withdrawal_fee of 0.05 gives 1
            // − 0.05 = 0.95 before roundToTwoDecimalPlaces.
            val rate = String.format(
                stringResource(R.string.withdraw_rate), roundToTwoDecimalPlaces(1 - method.withdrawal_fee)
            )
            AGText33(
                text = rate,
                modifier = Modifier.padding(top = 16.dp)
            )
            SizeBox(15)

            // The second argument is the points min_amount costs, as the apply form counts them:
            // min_amount * 1000 / (1 - withdrawal_fee), rounded up. For example, 1 and 0.05 give 1053.
            val rateDesc = String.format(stringResource(R.string.withdraw_rate_desc), method.min_amount.toString(), convertMoneyToPoints(method, method.min_amount).toString())

            AGText66(
                text = rateDesc,
                modifier = Modifier.padding(top = 16.dp) )

        }

    }



}
