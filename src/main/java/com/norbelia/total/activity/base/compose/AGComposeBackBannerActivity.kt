/*
 * Base for screens with a back title bar that shows a banner ad above each screen's own content.
 * It fills the inherited back content with a full-width column: the banner first, then the
 * subclass's ComposeMainContent.
 */
package com.norbelia.total.activity.base.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norbelia.total.ui.compose.AGBannerAd

abstract class AGComposeBackBannerActivity : AGComposeBackBaseActivity() {
    @Composable
    override fun ComposeBackContent() {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            AGBannerAd( )
            ComposeMainContent()
        }
    }

    @Composable
    abstract fun ComposeMainContent()
}
