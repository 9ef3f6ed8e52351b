/*
 * Shows the language settings screen inside a titled back-navigation frame, with a search bar
 * above a language list. Each query change goes to the view model's filter, the list shows the
 * view model's filtered languages, and tapping an entry asks the view model to apply that
 * language.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import com.norbelia.total.R
import com.norbelia.total.activity.ui.item.LanguageSearchBar
import com.norbelia.total.activity.ui.list.LanguageList
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.viewmodel.AGLanguageViewModel

@Composable
fun LanguageScreen(
    viewModel: AGLanguageViewModel,
) {
    // Read here in composable scope, because the click callback below runs outside composition and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    AGBack(
        title = R.string.language_settings
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // 搜索框
            LanguageSearchBar(
                onQueryChange = {
                    viewModel.filterLanguages(it)
                }
            )

            // 语言列表
            LanguageList(
                languages = viewModel.filteredLanguages,
                onClickAGUILang = {
                    viewModel.setLanguage(context, it)
                }
            )
        }
    }
}
