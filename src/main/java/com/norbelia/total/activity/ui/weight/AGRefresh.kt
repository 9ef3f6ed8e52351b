/*
 * Picks one of three outputs from RefreshState, checking them in a fixed order: spinner, content,
 * then the prompt.
 */
package com.norbelia.total.activity.ui.weight

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.bean.RefreshState

/**
 * A spinner while state.isRefreshing, content once state.isSuccess is true, and otherwise the
 * prompt with a button that calls openApp, so the caller can ask again (for a permission, a load).
 */
@Composable
fun AGRefresh(
    prompt: String,
    state: RefreshState,
    openApp: () -> Unit,
    content: @Composable () -> Unit
) {
    // isRefreshing is checked first, so the spinner shows even when isSuccess is already true.
    if (state.isRefreshing) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } else if (state.isSuccess == true) {
        // Only an explicit true shows the content; false, and null if the type allows it, fall
        // through to the prompt.
        content()
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = prompt)
            // The button only calls openApp and changes no state here, so the caller must update
            // state to leave the prompt.
            TextButton(onClick = openApp) {
                Text(text = stringResource(R.string.open))
            }
        }
    }
}
