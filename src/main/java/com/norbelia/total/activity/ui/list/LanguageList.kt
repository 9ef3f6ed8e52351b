/*
 * Shows a scrolling list of AGUILang entries from LiveData, redrawing whenever the LiveData emits,
 * and gives each LanguageItem row the same click callback.
 */
package com.norbelia.total.activity.ui.list

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData
import com.norbelia.total.bean.AGUILang
import unnamed.LanguageItem

@Composable
fun LanguageList(
    languages: LiveData<List<AGUILang>>,
    onClickAGUILang: (AGUILang) -> Unit
) {
    // Starts with an empty list, so no rows are drawn until the first value arrives.
    val languageList by languages.observeAsState(initial = listOf())
    LazyColumn {
        items(languageList.size) {
            LanguageItem(languageList[it], onClickAGUILang)
        }
    }
}
