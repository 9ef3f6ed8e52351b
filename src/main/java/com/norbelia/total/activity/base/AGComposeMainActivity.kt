/*
 * Hands startup and back handling to AnGuo and reacts to login results. A login launcher built at
 * construction by AGLoginUtils is passed into AnGuo.onCreate. On success, VIP users get an update
 * check and network setup, while others first receive a one-day VIP from JustOneNet. Open message
 * dialogs are cleared after login, and on resume for VIP users when isAdSpecial holds.
 */
package com.norbelia.total.activity.base

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import com.norbelia.total.AnGuo
import com.norbelia.total.ads.PlatformAdsUtils
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGUpdateUtils
import com.norbelia.total.utils.AGVipUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGMainActivity::class)
open class AGComposeMainActivity : Hilt_AGComposeMainActivity() {

    val onLoginSuccess: (AGV2UserInfo) -> Unit = {
        if (it.isVip()) {
            AGUpdateUtils.update(this@AGComposeMainActivity)
            JustOneNet.initAll(this@AGComposeMainActivity)
            MessageDialog.cleanAll()
        } else {
            JustOneNet.giveUserOneDayVip(this@AGComposeMainActivity) {
                AGUpdateUtils.update(this@AGComposeMainActivity)
                MessageDialog.cleanAll()
            }
        }
    }
    /**
     * This is declared after onLoginSuccess because properties initialise in order; placed above
     * it, the lambda passed here would still be null.
     */
    val launcher: Pair<ActivityResultLauncher<Intent>, (AGV2UserInfo) -> Unit> =
        AGLoginUtils.initLoginLauncher(
            this,
            onLoginSuccess = onLoginSuccess
        )

    override fun onResume() {
        super.onResume()
        if (PlatformAdsUtils.isAdSpecial() && AGVipUtils.isVip()) {
            MessageDialog.cleanAll()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnGuo.onCreate(this, launcher)
        // An enabled callback takes every back press, so closing the activity is left to
        // AnGuo.onBackPressed.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AnGuo.onBackPressed(this@AGComposeMainActivity)
            }
        })
    }
}
