package com.norbelia.total.ads

import androidx.fragment.app.FragmentActivity
import com.norbelia.total.interfacee.OpenVipTipsDialogListener
import com.norbelia.total.utils.AGSettingPageUtils

/**
 * The unlock popup's answers for AGVipUtils.vipFunction, as in AnGuoAds.dialogRewardAd: open the
 * VIP page, or watch a reward ad and then run doSomeThing.
 */
class AnGuoAdsDialogRewardAd2(
    private val activity: FragmentActivity,
    private val doSomeThing: () -> Unit,
    private val unLockIntegralMoney: Float
) : OpenVipTipsDialogListener {

    override fun onOpenVipClick() {
        AGSettingPageUtils.openVip(activity)
    }

    override fun onLookADClick() {
        AnGuoAds.rewardAd(activity) {
            doSomeThing()
        }
    }

    override fun onDoSomething() {
        doSomeThing()
    }

    override fun onIsVip() {
        doSomeThing()
    }

    override fun integralUnMoney(): Float {
        return unLockIntegralMoney
    }
}
