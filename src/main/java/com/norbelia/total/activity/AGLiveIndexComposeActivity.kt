/*
 * Hosts the weather screen with only the status bar shown, and onCreate keeps a fixed order: the
 * view model is initialised with this activity, the Compose content is set, and initPermission is
 * called last.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.ui.screen.AGWeatherScreen
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.viewmodel.AGWeatherViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
class AGLiveIndexComposeActivity : Hilt_AGLiveIndexComposeActivity() {

    override fun getActionBarAndStatusBar() = ActionBarAndStatusBar.JustStatusBar

    val agWeatherViewModel: AGWeatherViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContent, so AGWeatherScreen first composes against an already
        // initialised view model.
        agWeatherViewModel.initViewModel(this)

        setContent {
            AGWeatherScreen(agWeatherViewModel)
        }

        agWeatherViewModel.initPermission()
    }
}
