/*
 * Shows the currency screen in Compose. The activity-scoped view model is asked to load its data,
 * with this activity passed in, before the content is set. The screen is then rendered inside the
 * app theme with that view model.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.currency.CurrencyScreen
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.viewmodel.AGCurrencyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
class AGCurrencyActivity : Hilt_AGCurrencyActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel by viewModels<AGCurrencyViewModel>()
        // Runs every time onCreate does, for example after a configuration change, even though the
        // view model instance is reused.
        viewModel.getData(this@AGCurrencyActivity)
        setContent {
            AGThemeCompose {
                CurrencyScreen(viewModel = viewModel)
            }
        }
    }
}
