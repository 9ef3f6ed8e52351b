/*
 * Renders one WithdrawHistory entry as a Row and a Text that are emitted straight into the
 * caller's layout.
 */
package com.norbelia.total.activity.integral

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.bean.WithdrawHistory
import com.norbelia.total.ui.COLOR_333333
import com.norbelia.total.ui.COLOR_999999
import com.norbelia.total.utils.WithDrawUtils

/**
 * One withdrawal of the history list: the amount and its status on the first line (status text in
 * the status colour), the time it was asked for below.
 */
@Composable
fun withDrawItemContent(data: WithdrawHistory) {
    // There is no enclosing Column, so the row and the time text stack only when the caller places
    // this inside a column.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The amount is joined after the yuan sign exactly as given, with no number formatting.
        Text(
            text = "¥" + data.amount,
            color = COLOR_333333,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The text resource and the colour are both looked up from WithDrawUtils by the same
        // status value.
        Text(
            text = stringResource(WithDrawUtils.getStatusStr(data.status)),
            color = WithDrawUtils.getStatusColor(data.status),
            fontSize = 14.sp
        )
    }
    Text(
        text = data.created_time,
        color = COLOR_999999,
        fontSize = 12.sp,
        modifier = Modifier.padding(top = 6.dp)
    )
}
