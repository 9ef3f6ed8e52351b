/*
 * Builds a Compose panel inside an XPopup `BasePopupView` that offers up to two choices, each
 * gated by runtime checks. The VIP section appears when `AGPayUtils.canUsePay()` is true, and the
 * ad section appears when `AnGuoAds.canUse()` is true and `PlatformAdsUtils.isAdSpecial()` is
 * false. A divider is drawn only when both sections are shown. Each action button reports to
 * `listener` and then dismisses the popup, while the cancel text only dismisses it.
 */
package com.norbelia.total.popup

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.ads.PlatformAdsUtils
import com.norbelia.total.interfacee.CloseAdTipsDialogListener
import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.ui.COLOR_333333
import com.norbelia.total.ui.COLOR_666666
import com.norbelia.total.ui.COLOR_999999
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.pay.AGPayUtils
import com.lxj.xpopup.core.BasePopupView

/**
 * The caller supplies `listener`, which receives the user's choice; the popup itself only renders
 * and closes.
 */
class CloseAdTipsPopupWindows(
    context: Context,
    val listener: CloseAdTipsDialogListener
) : BasePopupView(context) {
    /**
     * Assigned in `onCreate`, so reading it before the popup is created throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var composeView: ComposeView

    private val TAG = "CloseAdTipsDialogListener"
    /**
     * `onCreate` looks up `R.id.composeView` in this layout, so the layout must contain a
     * `ComposeView` with that id.
     */
    override fun getInnerLayoutId(): Int {
        return R.layout.compose_all
    }

    /**
     * The Compose content is set here, once per creation of the popup.
     */
    override fun onCreate() {
        super.onCreate()
        composeView = findViewById(R.id.composeView)
        initView(composeView)
    }

    private fun initView(composeView: ComposeView) {
        composeView.setContent {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(COLOR_WHITE)
                    .padding(20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The heading and open-VIP button are shown only while payment is usable.
                if (AGPayUtils.canUsePay()) {
                    Text(
                        text = stringResource(id = R.string.vip_function),
                        color = COLOR_666666,
                        fontSize = 18.sp
                    )
                    // The privileges line is added only when the params object, its
                    // `vip_membership_privileges` field and the text are all present; an empty
                    // string adds neither the spacer nor the text.
                    val netWorkParams = AnGuoParams.getNetWorkParams()
                    netWorkParams?.vip_membership_privileges?.let {
                        if (it.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(5.dp))
                            Text(
                                text = it,
                                color = COLOR_666666,
                                fontSize = 14.sp
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        text = stringResource(id = R.string.member_to_advertise),
                        modifier = Modifier
                            .clip(RoundedCornerShape(7.dp))
                            .background(AG_COLOR_MAIN)
                            .padding(horizontal = 10.dp, vertical = 5.dp)
                            .clickable {
                                // The listener is called first, and then the popup closes, so the
                                // callback runs while the popup is still showing.
                                listener.onOpenVipClick()
                                dismiss()
                            },
                        color = COLOR_WHITE,
                        fontSize = 18.sp
                    )
                }

                // This repeats the conditions of both sections so the divider appears only between
                // them. For example, if pay is usable, ads are usable and the ad mode is not
                // special, the divider is shown; if pay is unusable, the ad section appears alone
                // with no divider.
                if (AnGuoAds.canUse() && !PlatformAdsUtils.isAdSpecial() && AGPayUtils.canUsePay()) {
                    Spacer(modifier = Modifier.height(15.dp))
                    // The 1dp-high `Spacer` acts as a line. Because padding comes before
                    // background, the grey line is inset 10dp on each side.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .padding(horizontal = 10.dp)
                            .background(COLOR_999999)
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                }

                // This section does not depend on payment, so it can be the only offer shown.
                if (AnGuoAds.canUse() && !PlatformAdsUtils.isAdSpecial()) {
                    Text(
                        text = stringResource(id = R.string.look_full_ad_get),
                        color = COLOR_333333,
                        fontSize = 18.sp
                    )

                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        text = stringResource(id = R.string.member_to_advertise_desc2),
                        color = COLOR_666666,
                        fontSize = 14.sp
                    )

                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        text = stringResource(id = R.string.look_ad),
                        modifier = Modifier
                            .clip(RoundedCornerShape(7.dp))
                            .background(AG_COLOR_MAIN)
                            .padding(horizontal = 10.dp, vertical = 5.dp)
                            .clickable {
                                // This button uses a separate callback from the VIP button, so the
                                // listener can tell the two choices apart.
                                listener.onOpenVipAndLookAdClick()
                                dismiss()
                            },
                        color = COLOR_WHITE,
                        fontSize = 18.sp
                    )
                }

                Spacer(modifier = Modifier.height(15.dp))
                // The cancel text is always shown and dismisses without calling the listener; if
                // neither section's checks pass, it is the only control.
                Text(
                    text = stringResource(id = R.string.ui_cancel),
                    modifier = Modifier
                        .clickable {
                            dismiss()
                        },
                    color = COLOR_999999,
                    fontSize = 12.sp
                )
            }
        }
    }
}
