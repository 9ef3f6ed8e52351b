/*
 * Hosts the account-and-security page as a Compose screen. Hilt injects into the activity, and
 * onCreate passes both the lazily created view model and the activity itself to the screen
 * composable.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.ui.screen.AccountAndSafeScreen
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.viewmodel.AccountAndSafeViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
class AGAccountAndSafeActivity :Hilt_AGAccountAndSafeActivity() {

    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    /**
     * Created lazily on first access and kept across configuration changes, so the screen gets the
     * same instance after rotation.
     */
    val viewModel: AccountAndSafeViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AccountAndSafeScreen(
                viewModel = viewModel, activity = this
            )
        }
    }

}
