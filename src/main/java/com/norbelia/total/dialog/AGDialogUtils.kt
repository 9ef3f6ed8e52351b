/*
 * Collects the app's confirm, warning and tip dialogs so callers only pass a context and
 * callbacks. Most methods fill a shared dialog template from AGDialogPack with an icon, formatted
 * string resources and a ViewEntente.OnClickAction whose onAffirm or onCancel forwards to the
 * caller's lambdas. The account-deletion prompt instead uses a DialogX InputDialog so the user's
 * typed text can be checked. One deprecated method shows a dialog fragment instead.
 */
package com.norbelia.total.dialog

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.total.dialog.common.ViewEntente
import com.norbelia.total.interfacee.CloseAdTipsDialogListener
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

/**
 * 多种弹窗工具类
 *
 */
object AGDialogUtils {


    private const val TAG = "DialogUtils"

    /**
     * Shows a three-action permission prompt: the affirm button runs onConfirm, and the smaller
     * action wired through onSmallClick runs the caller's onSmallClick. The no_longer_pop_up text
     * is passed as the extra option label.
     */
    fun showRequestSdPositionPhonePermission(
        context: Context,
        onConfirm: () -> Unit,
        onSmallClick: () -> Unit
    ) {
        AGDialogPack.showYesOrNoOrCenterDialog(
            context,
            context.getString(R.string.no_longer_pop_up),
            R.drawable.icon_what,
            context.getString(R.string.permission_sdk),
            context.getString(R.string.permission_sdk_desc),
            context.getString(R.string.authorize_now),
            context.getString(R.string.tell_you_later),
            object : ViewEntente.OnClickAction {
                override fun onAffirm() {
                    onConfirm()
                }

                override fun onSmallClick() {
                    onSmallClick.invoke()
                }
            })
    }


    /**
     * 注销
     */
    fun deleteAccount(
        context: Context,
        onConfirm: () -> Unit,
    ) {
        // The message is built by inserting the delete_account string into delete_account_desc, so
        // the prompt can show the exact word the user is asked to type.
        InputDialog.build().setTitle(context.getString(R.string.delete_account))
            .setMessage(
                String.format(
                    context.getString(R.string.delete_account_desc),
                    context.getString(R.string.delete_account)
                )
            )
            .setOkButton(context.getString(R.string.ok), OnDialogButtonClickListener<MessageDialog> { baseDialog, v ->
                if (AGBase.mDebug) {
                    onConfirm.invoke()
                    baseDialog.dismiss()
                    return@OnDialogButtonClickListener false
                } else {
                    // Outside debug builds, the typed text must equal the delete_account string
                    // exactly, with no trimming or case folding. For example, a trailing space
                    // fails and falls through to the toast.
                    if (baseDialog.inputText == context.getString(R.string.delete_account)) {
                        onConfirm.invoke()
                        baseDialog.dismiss()
                        return@OnDialogButtonClickListener false
                    }
                }
                // Reached only when the typed text did not match; the dialog is not dismissed
                // here, so the user can type again.
                Toaster.show(context.getString(R.string.please_input_again))
                false
            })
            .setCancelButton(context.getString(R.string.cancel))
            .show()
    }


    @Deprecated(
        "请使用 showCloseAdTipsPopUpWindows  方法,从底部弹出来更帅",
        ReplaceWith("showCloseAdTipsPopUpWindows(activity,listener)"),
    )
    fun showCloseAdTipsDialog(
        activity: FragmentActivity,
        listener: CloseAdTipsDialogListener
    ) {
        // The fragment is added under its class's simple name as the tag.
        CloseAdTipsDialog(listener)
            .show(
                activity.supportFragmentManager,
                CloseAdTipsDialog::class.simpleName
            )
    }


    fun showIntegralNotEnoughDialog(
        context: Context,
        postIntegral: Long
    ) {

        // postIntegral is passed as a Long straight into the format string. Confirming opens
        // IntegralActivity from the same context.
        AGDialogPack.showYesOrNoDialog(
            context,
            R.drawable.icon_sigh,
            String.format(
                context.resources.getString(R.string.point_not_enough_integral),
                postIntegral
            ),
            onClickAction = object : ViewEntente.OnClickAction {
                override fun onAffirm() {
                    context.startActivity(
                        Intent(
                            context,
                            IntegralActivity::class.java
                        )
                    )
                }

            })
    }


    /**
     * 顯示VIP會員兌換
     */
    fun showIntegralExchangeVip(
        context: Context,
        postIntegral: Long,
        goodsName: String,
        onConfirm: () -> Unit
    ) {
        AGDialogPack.showYesOrNoDialog(
            context,
            R.drawable.icon_sigh,
            String.format(
                context.resources.getString(R.string.integral_exchange_vip),
                postIntegral.toString(),
                goodsName
            ),
            onClickAction = object : ViewEntente.OnClickAction {
                override fun onAffirm() {
                    onConfirm.invoke()
                }
            })
    }

    /**
     * 顯示提現
     */
    fun withDrawDialog(
        context: Context,
        integral: Int,
        price: Float,
        onConfirm: () -> Unit
    ) {

        AGDialogPack.showYesOrNoDialog(
            context,
            R.drawable.icon_what,
            String.format(
                context.resources.getString(R.string.sure_to_with_draw),
                integral,
                price
            ),
            onClickAction = object : ViewEntente.OnClickAction {
                override fun onAffirm() {
                    onConfirm.invoke()
                }
            })
    }

    /**
     * Single-button notice with a fixed title; pressing the button starts no further work. The Int
     * overload below resolves a string resource id instead of taking literal text.
     */
    fun showTips(
        context: Context,
        tips: String
    ) {
        AGDialogPack.showYesDialog(
            context,
            R.drawable.icon_sigh,
            context.resources.getString(R.string.ui_tips),
            tips,
            onClickAction = object : ViewEntente.OnClickAction {
                override fun onAffirm() {

                }
            })

    }

    fun showTips(
        context: Context,
        tips: Int
    ) {
        AGDialogPack.showYesDialog(
            context,
            R.drawable.icon_sigh,
            context.resources.getString(R.string.ui_tips),
            context.resources.getString(tips),
            onClickAction = object : ViewEntente.OnClickAction {
                override fun onAffirm() {

                }
            })

    }


    fun showHuaWeiVipGiveTips(
        context: Context,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit
    ) {

        AGDialogPack.showYesOrNoDialog(
            context,
            R.drawable.icon_yes,
            context.getString(R.string.huawei_vip_title),
            context.getString(R.string.huawei_vip_desc),
            onClickAction = object : ViewEntente.OnClickAction {
                override fun onAffirm() {
                    onConfirm.invoke()
                }

                // Cancel keeps the template's default cancel handling through super and then tells
                // the caller the offer was dismissed.
                override fun onCancel() {
                    super.onCancel()
                    onDismiss.invoke()
                }
            }
        )
    }


    fun showVipCanUse(
        activity: FragmentActivity,
        onConfirm: () -> Unit
    ) {
        AGDialogPack.showYesOrNoDialog(
            activity,
            R.drawable.icon_sigh,
            activity.getString(R.string.vip_can_use),
            onClickAction = object : ViewEntente.OnClickAction {
                // onConfirm runs before the activity finishes. Both choices close the activity, so
                // the caller cannot stay on this screen after the dialog.
                override fun onAffirm() {
                    onConfirm.invoke()
                    activity.finish()
                }

                override fun onCancel() {
                    super.onCancel()
                    activity.finish()
                }
            }
        )

    }


    fun showConfirmExit(
        context: FragmentActivity,
        isFeedBack: Boolean,
        justImg: Boolean,
        onConfirm: () -> Unit
    ) {
        // When isFeedBack is false, the exit is confirmed at once and no dialog is shown.
        // Otherwise justImg selects whether the warning mentions an image or text content.
        if (!isFeedBack) {
            onConfirm.invoke()
            return
        }
        AGDialogPack.showYesOrNoDialog(
            context,
            R.drawable.icon_sigh,
            if (justImg) context.getString(R.string.check_img_not_empty)
            else context.getString(R.string.check_content_not_empty),
            onClickAction = object : ViewEntente.OnClickAction {
                override fun onAffirm() {
                    onConfirm.invoke()
                }
            }
        )

    }


    fun showConfirmDelete(
        context: FragmentActivity,
        onConfirm: () -> Unit
    ) {
        // Deletion runs only from the affirm button; cancelling does nothing beyond the template's
        // own handling.
        AGDialogPack.showYesOrNoDialog(
            context,
            R.drawable.icon_sigh,
            context.getString(R.string.delete_files_tips),
            onClickAction = object : ViewEntente.OnClickAction {
                override fun onAffirm() {
                    onConfirm.invoke()
                }
            }
        )
    }

}
