/*
 * A search field that owns its text state; the caller receives the query only through
 * onQueryChange and has no way to set or clear it.
 */
package com.norbelia.total.activity.ui.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R

/**
 * The search field above the language list. It keeps its own text and hands every change to
 * onQueryChange, so the list narrows while the user types.
 */
@Composable
fun LanguageSearchBar(
    onQueryChange: (String) -> Unit
) {
    // rememberSaveable keeps the typed text across rotation and process recreation, but restoring
    // it does not call onQueryChange.
    var query by rememberSaveable { mutableStateOf("") }
    // The field's own state is updated before the callback, so each keystroke shows in the field
    // whatever the caller does with it.
    OutlinedTextField(
        value = query,
        onValueChange = {
            query = it
            onQueryChange(it)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        singleLine = true,
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        placeholder = { Text(stringResource(R.string.search_language)) }
    )
}
