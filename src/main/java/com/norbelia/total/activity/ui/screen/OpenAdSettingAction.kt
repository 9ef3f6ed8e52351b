/*
 * Invoking it forwards the stored context to AGSettingPageUtils.openAdSetting.
 */
package com.norbelia.total.activity.ui.screen

import android.content.Context
import com.norbelia.total.utils.AGSettingPageUtils

internal class OpenAdSettingAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        AGSettingPageUtils.openAdSetting(context)
    }
}
