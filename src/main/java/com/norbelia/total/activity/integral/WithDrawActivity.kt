/*
 * Hosts the withdrawal screen: onCreate whitens the status bar, installs the Compose screen with
 * the view model and login launcher, then calls refresh. A successful login calls the same
 * refresh, so data loads both on start and after logging in.
 */
package com.norbelia.total.activity.integral

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.activity.ui.screen.WithDrawScreen
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.viewmodel.AGWithdrawViewModel
import com.norbelia.total.activity.base.AGBaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
class WithDrawActivity : Hilt_WithDrawActivity() {
    val viewModel: AGWithdrawViewModel by viewModels()

    // Reload the withdrawal data once the user has logged in
    val onLoginSuccess: (AGV2UserInfo) -> Unit = { initData() }
    /**
     * Built during construction, before onCreate runs; the screen receives it through setContent.
     */
    val loginLauncher = AGLoginUtils.initLoginLauncher(this, onLoginSuccess)

    private fun initData() {
        viewModel.refresh(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.white(this)
        setContent {
            WithDrawScreen(this, viewModel, loginLauncher)
        }

        initData()
    }
}
