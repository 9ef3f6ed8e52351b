/*
 * Renders a card with one full-width row: a prompt text on the left and a green button on the
 * right, whose click is passed straight to the caller's onClick.
 */
package com.norbelia.total.activity.integral.withdraw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.norbelia.total.R
import com.norbelia.total.ui.COLOR_WITHDRAW_55C27D

import unnamed.CardModify

@Composable
fun WithDrawBindPhone(onClick: () -> Unit) {
    CardModify(
        content =
        {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {

                // SpaceBetween keeps the prompt at the left edge and the button at the right, and
                // maxLines of 20 lets a long prompt wrap, cutting it off only after 20 lines.
                Text(
                    text = stringResource(id = R.string.login_and_withdraw),
                    maxLines = 20,
                )

                // ButtonDefaults.buttonColors gives this outlined button a solid
                // COLOR_WITHDRAW_55C27D fill, which is what the white label below relies on for
                // contrast.
                OutlinedButton(onClick = { onClick() },
                    colors = ButtonDefaults.buttonColors(backgroundColor = COLOR_WITHDRAW_55C27D),
                    content = {
                        Text(
                            text = "去绑定",
                            color = Color.White
                        )
                    }
                )
            }
        }
    )
}
