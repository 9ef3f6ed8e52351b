/*
 * A full-width dialog that offers the user ways to deal with ads: open a membership, watch a full
 * ad, or cancel. The dialog and its ComposeView are created in onCreateDialog, the window size and
 * animation are set in onStart, and onCreate closes any instance the system restores. Which
 * sections appear depends on AGPayUtils.canUsePay, AnGuoAds.canUse and
 * PlatformAdsUtils.isAdSpecial, read each time the content composes. Each action button first
 * reports to the optional listener and then dismisses the dialog.
 */
package com.norbelia.total.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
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

/**
 * The listener arrives only through this constructor. An instance the framework rebuilds with the
 * no-argument form has a null listener, so its buttons could only close it.
 */
class CloseAdTipsDialog(val listener: CloseAdTipsDialogListener? = null) : DialogFragment() {

    private val TAG = "CloseAdTipsDialogListener"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The dialog has no text input, so the window is not resized or shifted when a soft
        // keyboard is shown.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val context = requireContext()
        val rootView = ComposeView(context)
        // The empty ComposeView becomes the dialog's content first, and initView then fills it
        // with the Compose layout.
        dialog.setContentView(rootView)
        // 初始化视图
        initView(rootView)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            // The width fills the screen and the height follows the Compose column. The safe calls
            // skip this if the dialog has no window.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setWindowAnimations(R.style.ag_bottom_dialog_animation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog builds the dialog, which is why it is called
        // here rather than later.
        setStyle(STYLE_NORMAL, R.style.ag_dialog)
        // Recreated by the system (rotation, process restore) without the caller's listener: closed.
        if (savedInstanceState != null) dismiss()
    }


    private fun initView(composeView: ComposeView) {
        composeView.setContent {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(COLOR_WHITE)
                    .padding(20.dp)
                ,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // vip 广告
                if (AGPayUtils.canUsePay()) {
                    Text(stringResource(R.string.vip_function), color = COLOR_666666, fontSize = 18.sp)
                    // The privileges line and its spacer appear only when network params exist and
                    // the text is non-empty. A null or empty value shows just the title and the
                    // button.
                    val vipMembershipPrivileges = AnGuoParams.getNetWorkParams()?.vip_membership_privileges
                    vipMembershipPrivileges?.let {
                        if (it.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(5.dp))
                            Text(it, color = COLOR_666666, fontSize = 14.sp)
                        }
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                    val text = stringResource(R.string.member_to_advertise)
                    Text(text, modifier = Modifier
                        .clip(RoundedCornerShape(7.dp))
                        .background(AG_COLOR_MAIN)
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                        .clickable {
                            // Tapping reports to the listener, if there is one, and then
                            // dismisses. With a null listener, the tap only closes the dialog.
                            listener?.onOpenVipClick()
                            dismiss()

                        }, color = COLOR_WHITE, fontSize = 18.sp)
                }

                // 分割线
                if (AnGuoAds.canUse() && !PlatformAdsUtils.isAdSpecial() && AGPayUtils.canUsePay()) {
                    // In the line below, padding comes before background, so the 1dp grey line is
                    // inset 10dp from each side.
                    Spacer(modifier = Modifier.height(15.dp))
                    // 一个细分割线
                    Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .padding(horizontal = 10.dp)
                        .background(COLOR_999999))
                    Spacer(modifier = Modifier.height(15.dp))
                }

                // 广告关闭
                if (AnGuoAds.canUse() && !PlatformAdsUtils.isAdSpecial()) {
                    Text(
                        stringResource(R.string.look_full_ad_get),
                        color = COLOR_333333,
                        fontSize = 18.sp
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        stringResource(R.string.member_to_advertise_desc2),
                        color = COLOR_666666,
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    val text = stringResource(R.string.look_ad)
                    Text(text, modifier = Modifier
                        .clip(RoundedCornerShape(7.dp))
                        .background(AG_COLOR_MAIN)
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                        .clickable {
                            // This button uses a different callback from the membership button, so
                            // the caller can tell the two choices apart.
                            listener?.onOpenVipAndLookAdClick()
                            dismiss()

                        }, color = COLOR_WHITE, fontSize = 18.sp)

                }

                // The cancel link is always shown. If every condition above is false, the dialog
                // holds only this spacer and the link.
                Spacer(modifier = Modifier.height(15.dp))

                val text = stringResource(R.string.ui_cancel)
                Text(text, modifier = Modifier
                    .clickable {
                        // Cancel dismisses without calling the listener.
                        dismiss()

                    }, color = COLOR_999999, fontSize = 12.sp)
            }
        }
    }

}
