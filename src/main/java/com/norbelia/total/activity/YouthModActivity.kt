/*
 * Shows the YouthMod composable as the whole screen, with Hilt injection. The Hilt base class
 * extends AGBaseActivity, so its theme, EventBus and lifecycle hooks still run.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.ui.screen.YouthMod
import com.norbelia.total.bean.ActionBarAndStatusBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
class YouthModActivity : Hilt_YouthModActivity() {
    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
           YouthMod()
        }

    }
}
