/*
 * Base for Compose screens. After the parent onCreate runs, it sets the window content to the app
 * theme wrapping ComposeContent, so subclasses supply only that composable.
 */
package com.norbelia.total.activity.base.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.ui.compose.components.AGThemeCompose

abstract class AGComposeBaseActivity : AGBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGThemeCompose {
                ComposeContent()
            }
        }
    }

    @Composable
    abstract fun ComposeContent()
}
