package com.norbelia.total.activity.ui.screen

import android.content.Context
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.UmUtils

/**
 * Update click handler; data is used only on the non-Google path, where it goes to the in-app
 * checker.
 */
internal class CheckUpdateAction(private val context: Context, private val data: AdminParams) :
    () -> Unit {
    override fun invoke() {
        // Google Play builds update through the store instead of the in-app check
        if (UmUtils.isGoogle()) {
            AGSettingPageUtils.goMarket(context)
        } else {
            AGSettingPageUtils.checkUpdate(context, data)
        }
    }

}
