/*
 * Collects an account and a name in two text fields under a bold heading, and passes both to the
 * caller's callback when the button is pressed. The values live in remembered state local to this
 * composable, so they survive recomposition but not leaving the composition. The callback gets
 * them exactly as typed, with no trimming or checks, and gets empty strings if a field was never
 * touched.
 */
package com.norbelia.total.activity.integral.withdraw

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.ui.COLOR_WITHDRAW_55C27D
import com.norbelia.total.ui.compose.AGText33
import unnamed.CardModify

@Composable
fun BindingAlipayScreen(
    onBindingClicked: (account: String, name: String) -> Unit
) {
    // Each keystroke writes the new text back here; without this state update the field would keep
    // showing the old value.
    var account by remember { mutableStateOf("") }
    var name by remember { mutableStateOf("") }
    CardModify({
        AGText33(
            R.string.bind_alipay,
            TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            ),
            Modifier.padding(bottom = 16.dp)
        )

        TextField(
            value = account,
            onValueChange = { account = it },
            label = { Text(stringResource(id = R.string.account)) },
            modifier = Modifier.fillMaxWidth()
        )

        TextField(
            value = name,
            onValueChange = { name = it },
            label = { Text(stringResource(id = R.string.name)) },
            modifier = Modifier.fillMaxWidth()
        )

        // Account and name are read at click time, so the latest typed values are sent.
        Button(
            onClick = {
                onBindingClicked(account, name)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = COLOR_WITHDRAW_55C27D
            )
        ) {
            AGText33(R.string.binding)
        }
    })
}
