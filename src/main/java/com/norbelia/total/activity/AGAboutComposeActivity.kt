/*
 * Shows the "my account" page in Compose, with a contact action in the toolbar and the account
 * screen as content. An empty placeholder is shown while the app data is still null. The login
 * launcher and its success callback are built when the activity is constructed and passed down to
 * the screen. Both that callback and the EventBus handlers keep the user view model's data current
 * after a login or sign-out.
 */
package com.norbelia.total.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.compose.ui.res.stringResource
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.ui.screen.AGMyAccountScreen
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.SignOut
import com.norbelia.total.ui.AGEmpty
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.AGViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ContactCustomerService

@AndroidEntryPoint(AGBaseActivity::class)
class AGAboutComposeActivity : Hilt_AGAboutComposeActivity() {

    /**
     * This lambda uses mAGUserViewModel, which is declared further down. That is allowed because
     * the lambda runs only after a login succeeds, and the lazy delegate is resolved at that time.
     */
    val loginSuccess: (AGV2UserInfo) -> Unit = {
        mAGUserViewModel.getUserInfo {}
    }

    /**
     * This is built in a field initializer, so the launcher is set up while the activity is
     * constructed, before onCreate runs.
     */
    val launcherAndLoginSuccess: Pair<ActivityResultLauncher<Intent>, (AGV2UserInfo) -> Unit> =
        AGLoginUtils.initLoginLauncher(this, loginSuccess)

    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    val mAGViewModel by viewModels<AGViewModel>()
    val mAGUserViewModel by viewModels<AGUserViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading starts before setContent, so the first composition can still find appData null
        // and show AGEmpty.
        mAGViewModel.loadData(this)

        setContent {
            AGBack(
                title = stringResource(id = R.string.my_account),
                actions = {
                    ContactCustomerService {
                        AGSettingPageUtils.openContact(this@AGAboutComposeActivity)
                    }
                },
                content = {

                    val mAdminParams = mAGViewModel.appData.value

                    if (mAdminParams == null) {
                        AGEmpty()
                    } else {
                        AGMyAccountScreen(
                            data = mAdminParams,
                            mAGUserViewModel = mAGUserViewModel,
                            launcherAndLoginSuccess = launcherAndLoginSuccess
                        )
                    }
                }
            )
        }
    }


    /**
     * EventBus delivers this on the main thread when an AGV2UserInfo event is posted. It refreshes
     * the user info rather than re-fetching it with a callback, as loginSuccess does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: AGV2UserInfo) {
        mAGUserViewModel.refreshUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignOut(event: SignOut) {
        // 刷新V2用户信息
        mAGUserViewModel.refreshUserInfo()
    }

}
