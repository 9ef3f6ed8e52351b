/*
 * Hosts the weather screen in Compose. onCreate turns on edge-to-edge drawing, runs the base
 * setup, gives the activity-scoped view model this activity, sets the composable content bound to
 * that view model, and then asks the view model to set up permissions.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.ui.screen.AGWeatherScreen
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.viewmodel.AGWeatherViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 天气页面
 */
@AndroidEntryPoint(AGBaseActivity::class)
class AGWeatherComposeActivity : Hilt_AGWeatherComposeActivity() {

    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar;
    }

    val agWeatherViewModel: AGWeatherViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // 沉浸式
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        agWeatherViewModel.initViewModel(this)
        setContent {
            AGWeatherScreen(agWeatherViewModel)
        }
        agWeatherViewModel.initPermission();
    }

}
