/*
 * When invoked, passes the address from AGConstant.getHelpUrl(context) to
 * AGWebPageUtils.openExternalUrl.
 */
package com.norbelia.total.activity.ui.screen

import android.content.Context
import com.norbelia.total.config.AGConstant
import com.norbelia.total.utils.AGWebPageUtils

internal class OpenHelpAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        AGWebPageUtils.openExternalUrl(context, AGConstant.getHelpUrl(context))
    }

}
