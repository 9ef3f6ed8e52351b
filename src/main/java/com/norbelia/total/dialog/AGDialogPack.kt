/*
 * Offers one-call builders for ConfirmOrCancelDialog: each function creates a new dialog, sets its
 * icon, title, text and button labels through chained setters, and shows it at once. The overloads
 * differ mainly in how the caller gets the result: a ViewEntente.OnClickAction passed straight
 * through, or plain lambdas wrapped into one. Both yes-only variants call setForce(true) and set
 * no cancel label. Button labels default to the ui_ok and ui_cancel strings read from the given
 * context.
 */
package com.norbelia.total.dialog

import android.content.Context

import com.norbelia.total.R
import com.norbelia.total.dialog.common.ConfirmOrCancelDialog
import com.norbelia.total.dialog.common.ViewEntente

object AGDialogPack {

    /**
     * A call with only a context matches both this overload and the lambda one, so pass onClickAction or
     * onSuccess/onFail by name to pick one.
     */
    fun showYesOrNoDialog(
        context: Context,
        tipIcon: Int = R.drawable.icon_sigh,
        title: String = "",
        content: String = "",
        affirmText: String = context.getString(R.string.ui_ok),
        cancelText: String = context.getString(R.string.ui_cancel),
        onClickAction: ViewEntente.OnClickAction? = null,
    ) {
            // A null onClickAction still shows the dialog, and what a button press then does is
            // left to ConfirmOrCancelDialog.
            ConfirmOrCancelDialog(context)
                .setTipIcon(tipIcon)
                .setMyTitle(title)
                .setContent(content)
                .setAffirm(affirmText)
                .setCancel(cancelText)
                .setOnActionListener(onClickAction)
                .show()
    }


    /**
     * Adapts two lambdas to an OnClickAction: affirm runs onSuccess and cancel runs onFail, and
     * both default to no-ops so either can be left out.
     */
    fun showYesOrNoDialog(
        context: Context,
        tipIcon: Int = R.drawable.icon_sigh,
        title: String = "",
        content: String = "",
        affirmText: String = context.getString(R.string.ui_ok),
        cancelText: String = context.getString(R.string.ui_cancel),
        onSuccess: () -> Unit = {},
        onFail: () -> Unit = {},
    ) {
        ConfirmOrCancelDialog(context)
            .setTipIcon(tipIcon)
            .setMyTitle(title)
            .setContent(content)
            .setAffirm(affirmText)
            .setCancel(cancelText)
            .setOnActionListener(object : ViewEntente.OnClickAction{
                override fun onAffirm() {
                    onSuccess()
                }

                override fun onCancel() {
                    onFail()
                }
            }).show()
    }

    /**
     * Same as the lambda overload, except that title is a string resource id resolved with
     * context.resources.getString, which throws if the id is not found.
     */
    fun showYesOrNoDialog(
        context: Context,
        title: Int,
        tipIcon: Int = R.drawable.icon_sigh,
        content: String = "",
        affirmText: String = context.getString(R.string.ui_ok),
        cancelText: String = context.getString(R.string.ui_cancel),
        onSuccess: () -> Unit = {},
        onFail: () -> Unit = {},
    ) {
        ConfirmOrCancelDialog(context)
            .setTipIcon(tipIcon)
            .setMyTitle(context.resources.getString(title))
            .setContent(content)
            .setAffirm(affirmText)
            .setCancel(cancelText)
            .setOnActionListener(object : ViewEntente.OnClickAction{
                override fun onAffirm() {
                    onSuccess()
                }

                override fun onCancel() {
                    onFail()
                }
            }).show()
    }

    /**
     * Same as the listener form of showYesOrNoDialog, plus a required smallText passed to
     * setSmallText before the buttons are set.
     */
    fun showYesOrNoOrCenterDialog(
        context: Context,
        smallText: String,
        tipIcon: Int = R.drawable.icon_sigh,
        title: String = "",
        content: String = "",
        affirmText: String = context.getString(R.string.ui_ok),
        cancelText: String = context.getString(R.string.ui_cancel),
        onClickAction: ViewEntente.OnClickAction? = null,
    ) {
        ConfirmOrCancelDialog(context)
            .setTipIcon(tipIcon)
            .setMyTitle(title)
            .setContent(content)
            .setSmallText(smallText)
            .setAffirm(affirmText)
            .setCancel(cancelText)
            .setOnActionListener(onClickAction)
            .show()
    }

    /**
     * Only onAffirm is overridden, so click runs for the affirm button alone, and onCancel keeps
     * whatever OnClickAction itself defines.
     */
    fun showYesDialog(
        context: Context,
        tipIcon: Int = R.drawable.icon_sigh,
        title: String = "",
        text: String = "",
        affirmText: String = context.getString(R.string.ui_ok),
        click : () -> Unit
    ) {
        ConfirmOrCancelDialog(context)
            .setTipIcon(tipIcon)
            .setMyTitle(title)
            .setContent(text)
            .setAffirm(affirmText)
            .setForce(true)
            .setOnActionListener(object :ViewEntente.OnClickAction{
                override fun onAffirm() {
                    click()
                }
            })
            .show()
    }


    /**
     * The listener is optional here, so a call with only a context resolves to this overload,
     * since the other one needs click.
     */
    fun showYesDialog(
        context: Context,
        tipIcon: Int = R.drawable.icon_sigh,
        title: String = "",
        text: String = "",
        affirmText: String = context.getString(R.string.ui_ok),
        onClickAction : ViewEntente.OnClickAction?=null
    ) {
        ConfirmOrCancelDialog(context)
            .setTipIcon(tipIcon)
            .setMyTitle(title)
            .setContent(text)
            .setAffirm(affirmText)
            .setForce(true)
            .setOnActionListener(onClickAction)
            .show()
    }
}
