/*
 * Reads the flag from the default MMKV instance into remembered state, then keeps the store and
 * that state in step. Each switch writes MMKV first and updates the state second. The state drives
 * the status text and the button label.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.dialog.AGDialogPack
import com.norbelia.total.ui.compose.AGBack
import com.tencent.mmkv.MMKV

/**
 * MMKV key of the youth-mode flag. VipOpenActivity and IntegralActivity read it and, while it is
 * on, start no payment but open this page.
 */
private const val YOUTH_MODE = "youth_mode"

/**
 * The youth-mode page: shows whether youth mode is on and switches it. Turning it on is immediate;
 * turning it off asks for confirmation first.
 */
@Composable
fun YouthMod() {
    val context = LocalContext.current
    // remember reads MMKV only on the first composition, and a missing key reads as false. After
    // recreation it reads MMKV again, and MMKV already holds the last value written.
    val isOpen = remember { mutableStateOf(MMKV.defaultMMKV().decodeBool(YOUTH_MODE, false)) }

    AGBack(title = R.string.youth_mode, content = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.youth_mode),
                contentDescription = stringResource(R.string.youth_mode),
                modifier = Modifier.size(80.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The status text follows isOpen, so it updates right after each switch.
            Text(
                text = stringResource(if (isOpen.value) R.string.youth_mode_is_on else R.string.youth_mode_is_off),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(text = stringResource(R.string.youth_mode_desc))
            Spacer(modifier = Modifier.height(24.dp))
            Button(
                onClick = {
                    if (isOpen.value) {
                        // Closing goes through a yes/no dialog. Nothing changes unless onSuccess
                        // runs, so cancelling leaves youth mode on.
                        AGDialogPack.showYesOrNoDialog(
                            context,
                            title = context.getString(R.string.youth_mode),
                            content = context.getString(R.string.youth_mode_close_confirm),
                            onSuccess = {
                                MMKV.defaultMMKV().encode(YOUTH_MODE, false)
                                isOpen.value = false
                            }
                        )
                    } else {
                        // Opening writes the key at once, so other readers of YOUTH_MODE see it on
                        // immediately.
                        MMKV.defaultMMKV().encode(YOUTH_MODE, true)
                        isOpen.value = true
                    }
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                // The label names the action a tap will take, which is the opposite of the current
                // state.
                Text(text = stringResource(if (isOpen.value) R.string.youth_mode_close else R.string.youth_mode_open))
            }
        }
    })
}
