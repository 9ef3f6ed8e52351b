/*
 * Hosts a Compose debug screen in a Hilt-injected activity, and onCreate runs the base setup
 * before setting the content.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.activity.ui.screen.AGDebugScreen
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.viewmodel.AGDebugViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The annotation's argument names the superclass that the generated Hilt_AGDebugActivity extends,
 * so this activity still inherits AGBaseActivity while receiving injection.
 */
@AndroidEntryPoint(AGBaseActivity::class)
class AGDebugActivity : Hilt_AGDebugActivity() {
    val viewModel: AGDebugViewModel by viewModels()
    private val TAG = "AGAboutComposeActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is wrapped in AGThemeCompose so it draws with the app theme.
        setContent {
            AGThemeCompose {
                AGDebugScreen()
            }
        }
    }
}
