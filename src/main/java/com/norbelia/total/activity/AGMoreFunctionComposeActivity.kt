/*
 * Hosts a Compose screen of extra functions, and only its market action is wired here. A tap picks
 * a store-opening route from the device brand, checked in a fixed order. Devices of any other
 * brand fall back to opening the named package, or offering to download it, through the view
 * model.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.ui.screen.AGMoreFunctionScreen
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.viewmodel.AGViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
class AGMoreFunctionComposeActivity : Hilt_AGMoreFunctionComposeActivity() {

    val mAGViewModel: AGViewModel by viewModels()

    /**
     * This screen shows only the status bar, with no action bar.
     */
    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AGMoreFunctionScreen(
                onClickMarket = {
                    if (UmUtils.isHuaWei()) {
                        AGSettingPageUtils.openByHuaWei(this)
                    } else if (UmUtils.isHonor() || UmUtils.isXiaomi() || UmUtils.isOppo() || UmUtils.isVivo()) {
                        AGSettingPageUtils.market(this)
                    } else {
                        AGSettingPageUtils.openOrDownPackageName(this, "com.norbelia.market", mAGViewModel)
                    }
                }
            )
        }
    }
}
