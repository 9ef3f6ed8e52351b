/*
 * Shows the app's custom popups through XPopup builders in view mode with a dimmed background. The
 * close-ad and exit popups turn off auto-dismiss, back-press and outside-touch dismissal, so only
 * their own views can close them. The open-VIP popup enables all three, so it can also be closed
 * by a tap outside or the back key.
 */
package com.norbelia.total.dialog

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.interfacee.CloseAdTipsDialogListener
import com.norbelia.total.interfacee.OpenVipTipsDialogListener
import com.norbelia.total.popup.CloseAdTipsPopupWindows
import com.norbelia.total.popup.ExitPopupWindow
import com.norbelia.total.popup.OpenVipTipsPopupWindows
import com.lxj.xpopup.XPopup

object AGPopupUtils {


    private const val TAG = "AGPopUpUtils"

    /**
     * Accepts any Context, unlike the other two methods here, which require a FragmentActivity.
     */
    fun showCloseAdTipsPopUpWindows(
        activity: Context,
        listener: CloseAdTipsDialogListener
    ) {
        XPopup.Builder(activity)
            .autoDismiss(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(true)
            .isViewMode(true) // 开启View实现
            .asCustom(CloseAdTipsPopupWindows(activity, listener))
            .show()
    }


    /**
     * 退出弹窗
     * @param activity Activity
     * @param onShareClick View.OnClickListener?
     */
    fun exitPop(
        activity: FragmentActivity,
        onShareClick: View.OnClickListener? = null
    ) {
        XPopup.Builder(activity)
            .autoDismiss(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(true)
            .isViewMode(true) // 开启View实现
            .asCustom(
                ExitPopupWindow(
                    activity,
                    onShareClick
                )
            )
            .show()
    }


    fun showOpenVipTipsPopUpWindows(
        activity: FragmentActivity,
        listener: OpenVipTipsDialogListener
    ) {
        XPopup.Builder(activity)
            .autoDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .isViewMode(true) // 开启View实现
            .asCustom(OpenVipTipsPopupWindows(activity, listener))
            .show()
    }


}
