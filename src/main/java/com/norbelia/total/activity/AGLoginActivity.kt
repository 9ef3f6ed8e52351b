/*
 * Hosts the Compose login screen and closes with an OK result carrying the user info as soon as
 * one is available. That info comes from the view model's LiveData, observed in both onCreate and
 * onStart, or from main-thread EventBus events. A third-party event opens the phone-binding flow
 * instead. Activity results are forwarded to the Tencent SDK.
 */
package com.norbelia.total.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.ui.screen.AGMainLoginScreen
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.SignOut
import com.norbelia.total.bean.ThirdParty
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.AGThirtyViewModel
import com.norbelia.total.viewmodel.AGUserViewModel
import com.tencent.tauth.Tencent
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//登录页面
@AndroidEntryPoint(AGBaseActivity::class)
class AGLoginActivity : Hilt_AGLoginActivity() {

    val agUserViewModel: AGUserViewModel by viewModels()

    val agThirtyViewModel: AGThirtyViewModel by viewModels()

    private val TAG = "AGLoginActivity"

    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.FullScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGMainLoginScreen(
                agThirtyViewModel = agThirtyViewModel,
                agUserViewModel = agUserViewModel,
                activity = this,
            ) {
                // Callback from the screen that re-requests user info; a non-null result reaches
                // the observer from initData and finishes the activity.
                agUserViewModel.getUserInfo()
            }
        }
        initData()
    }

    private fun initData() {
        // initData runs in both onCreate and onStart, so old observers are removed first to avoid
        // duplicate observers and repeated finishes.
        agUserViewModel.userLiveData.removeObservers(this)
        agUserViewModel.userLiveData.observe(this) { agUserInfo ->
            LL.e(TAG, "AGLoginActivity initData $agUserInfo")
            // Null user info leaves the login screen open.
            agUserInfo?.let {
                loginAndFinishActivity(it)
            }
        }
        agUserViewModel.getUserInfo()
    }

    fun loginAndFinishActivity(userInfo: AGV2UserInfo) {
        val intent = Intent().apply {
            // The cast selects the Serializable putExtra overload; the caller reads the value
            // under the "user_info" key.
            putExtra("user_info", userInfo as Serializable)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onStart() {
        super.onStart()
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatNeedBindPhone(thirdParty: ThirdParty) {
        LL.e(TAG, "onWechatNeedBindPhone $thirdParty")
        AGLoginUtils.startBindWechat(this, thirdParty) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginAndFinish(userInfo: AGV2UserInfo) {
        loginAndFinishActivity(userInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignOut(signOut: SignOut) {
        // A sign-out only refreshes user info and does not close the screen.
        agUserViewModel.refreshUserInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LL.e(TAG, "onActivityResult requestCode:${requestCode} resultCode:${resultCode} data:${data}")

        // Every result goes to the Tencent SDK, with a null listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, null)
    }
}
