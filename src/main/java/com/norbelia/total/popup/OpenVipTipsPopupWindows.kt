/*
 * Builds a popup that offers the user ways to get past a locked feature: open VIP, watch an ad, or
 * spend integral points. On create it fills a ComposeView with a list of VipTableBean options and
 * hands them to ContentOpenVipPwScreen. Each option is added only if its gate checks pass at
 * composition time. The integral total lives in an activity-scoped view model. It is fetched on
 * create and again each time the popup becomes visible, and the integral button compares it with
 * the price to choose between spending points and opening the page to earn more.
 */
package com.norbelia.total.popup

import android.view.View
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.norbelia.total.R
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.ads.PlatformAdsUtils
import com.norbelia.total.bean.VipTableBean
import com.norbelia.total.interfacee.OpenVipTipsDialogListener
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.utils.pay.AGPayUtils
import com.norbelia.total.viewmodel.AGVipTipsPopupWindowViewModel
import com.lxj.xpopup.core.BasePopupView

class OpenVipTipsPopupWindows(
    // 组件所在Activity
    val fragmentActivity: FragmentActivity,
    val listener: OpenVipTipsDialogListener
) : BasePopupView(fragmentActivity) {

    /**
     * Scoped to the host activity, so the instance and its integral total are shared with that
     * activity and outlive this popup. The lazy delegate creates it on first use in initView.
     */
    val viewModel: AGVipTipsPopupWindowViewModel by lazy { ViewModelProvider(fragmentActivity)[AGVipTipsPopupWindowViewModel::class.java] }

    /**
     * Set in onCreate. Any access before then throws. The compose_all layout must contain a
     * ComposeView with id composeView.
     */
    lateinit var composeView: ComposeView

    override fun getInnerLayoutId(): Int {
        return R.layout.compose_all
    }

    override fun onCreate() {
        super.onCreate()
        composeView = findViewById<ComposeView>(R.id.composeView)
        initView(composeView)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Re-fetching on each return to VISIBLE keeps the price check and the button label based
        // on a recent total when the popup is shown again.
        if (visibility == VISIBLE) {
            viewModel.getIntegral(fragmentActivity)
        }
    }

    private fun initView(composeView: ComposeView) {

        viewModel.getIntegral(fragmentActivity)

        // If the user-info refresh shows the user is already VIP, the listener is told and the
        // popup closes itself with no tap.
        JustOneNet.initUserInfo {
            if (AGVipUtils.isVip()) {
                listener.onIsVip()
                dismiss()
            }
        }
        JustOneNet.initIntegralInfo(context)

        composeView.setContent {

            // Starts at 0 and survives recomposition. Here it is only passed through to the
            // screen.
            val count = remember { mutableStateOf(0) }

            val list = mutableListOf<VipTableBean>()

            // The VIP option appears only when payment is usable.
            if (AGPayUtils.canUsePay()) {
                list.add(
                    VipTableBean(
                        R.string.vip_function,
                        stringResource(R.string.vip_function_desc),
                        R.string.vip_function_frequency,
                        {

                            // The privileges heading and text show only when network params exist
                            // and the string is non-empty. Null params skip the whole block,
                            // leaving just the button.
                            AnGuoParams.getNetWorkParams()?.vip_membership_privileges?.let { privileges ->
                                if (privileges.isNotEmpty()) {
                                    Text(
                                        text = stringResource(id = R.string.vip_membershop_privileges),
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    Spacer(modifier = Modifier.height(6.dp))
                                    Text(text = privileges, fontSize = 12.sp)
                                    Spacer(modifier = Modifier.height(20.dp))
                                }
                            }

                            // Tells the listener the user chose VIP, then closes the popup.
                            Button(
                                onClick = {
                                    listener.onOpenVipClick()
                                    dismiss()
                                },
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(7.dp),
                            ) {

                                Text(
                                    text = stringResource(id = R.string.vip_open),
                                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                                    fontSize = 18.sp
                                )

                            }
                        }
                    )
                )

            }


            // The ad option needs ads to be usable and both the ad-special and Xiaomi checks to be
            // false.
            if (AnGuoAds.canUse() && !PlatformAdsUtils.isAdSpecial() && !UmUtils.isXiaomi()) {
                list.add(
                    VipTableBean(
                        R.string.look_ad,
                        stringResource(id = R.string.vip_function_test),
                        R.string.ad_function_frequency,
                        {

                            Spacer(modifier = Modifier.height(20.dp))

                            // Tells the listener the user chose to watch an ad, then closes the
                            // popup.
                            Button(
                                onClick = {
                                    listener.onLookADClick()
                                    dismiss()
                                },
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(7.dp),
                            ) {

                                Text(
                                    text = stringResource(id = R.string.look_ad),
                                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                                    fontSize = 18.sp
                                )

                            }
                        }
                    )
                )
            }


            val integralUnMoney = listener.integralUnMoney()
            // The integral option appears only for a positive money value with integral use
            // enabled.
            if (integralUnMoney > 0f && AnGuoParams.canUseIntegral()) {
                // integral
                val integralPrice = (integralUnMoney * 1000).toLong()
                list.add(
                    VipTableBean(
                        R.string.cost_integral,
                        String.format(
                            stringResource(
                                id = R.string.cost_integral_desc
                            ), integralPrice.toString(), integralUnMoney.toString()
                        ),
                        R.string.integral_function_frequency,
                        {

                            Button(
                                onClick = {
                                    if (viewModel.mIntegralTotal.value >= integralPrice) {
                                        viewModel.reduceIntegral(fragmentActivity, integralPrice) {
                                            listener.onDoSomething()
                                            dismiss()
                                        }
                                    } else {
                                        // With too few points, the integral page opens instead and
                                        // the listener is not called.
                                        AGPageUtils.enterIntegralActivity(fragmentActivity)
                                        dismiss()
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(7.dp),
                            ) {

                                Text(
                                    text = if (viewModel.mIntegralTotal.value >= integralPrice) {
                                        stringResource(id = R.string.cost_integral)
                                    } else {
                                        stringResource(id = R.string.go_to_get_integral)
                                    },
                                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                                    fontSize = 18.sp
                                )

                            }


                        }
                    )
                )
            }


            AGThemeCompose {

                // The screen receives dismiss so it can close the popup itself.
                ContentOpenVipPwScreen(
                    remember {
                        mutableStateOf(list)
                    },
                    count,
                    dismiss = {
                        dismiss()
                    }
                )
            }
        }
    }
}
