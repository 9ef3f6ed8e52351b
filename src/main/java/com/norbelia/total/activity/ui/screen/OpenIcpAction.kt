/*
 * A no-argument callback that forwards its stored context to AGWebPageUtils.openICP.
 */
package com.norbelia.total.activity.ui.screen

import android.content.Context
import com.norbelia.total.utils.AGWebPageUtils

internal class OpenIcpAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        AGWebPageUtils.openICP(context)
    }
}
