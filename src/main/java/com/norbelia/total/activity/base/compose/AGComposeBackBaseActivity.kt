package com.norbelia.total.activity.base.compose

import androidx.compose.runtime.Composable
import com.norbelia.total.bean.BackTitle
import com.norbelia.total.ui.compose.AGBack

/**
 * Compose back base activity.
 *
 */
abstract class AGComposeBackBaseActivity() : AGComposeBaseActivity() {

    @Composable
    override fun ComposeContent() {
        // getBackTitle() is called again in each branch, so the cast relies on it returning the same
        // kind each time. Title kinds other than string and resource render nothing.
        when (getBackTitle()) {
            is BackTitle.StringTitle -> {
                val backTitle = getBackTitle() as BackTitle.StringTitle
                AGBack(
                    title = backTitle.value,
                    actions = backTitle.actions,
                    content = {
                        ComposeBackContent()
                    }
                )
            }

            is BackTitle.ResourceTitle -> {
                val backTitle = getBackTitle() as BackTitle.ResourceTitle
                AGBack(
                    title = getString(backTitle.resId),
                    actions = backTitle.actions,
                    content = {
                        ComposeBackContent()
                    }
                )
            }

            else -> {}
        }
    }


    @Composable
    abstract fun ComposeBackContent()

    /**
     * The returned title also decides whether the content is shown at all.
     */
    abstract fun getBackTitle(): BackTitle
}
