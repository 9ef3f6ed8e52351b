/*
 * Confirm dialog with affirm, cancel and a small text action; each calls its matching listener
 * method and then dismisses. It is not cancelable by back or outside touch, so one of these views
 * must close it. setForce hides the cancel view. Chained setters edit the binding created at
 * construction and may run before show().
 */
package com.norbelia.total.dialog.common

import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.norbelia.total.R
import com.norbelia.total.databinding.DialogConfirmOrCancelBinding
import com.norbelia.total.utils.SVGUtils

class ConfirmOrCancelDialog(val mContext: Context) :
    BaseBindingDialog<DialogConfirmOrCancelBinding>(mContext) {

    private var mAction: ViewEntente.OnClickAction? = null

    /**
     * Runs from the base class init, before mContext is assigned, so only Dialog's context is
     * usable here.
     */
    override fun getViewBinding(): DialogConfirmOrCancelBinding {
        return DialogConfirmOrCancelBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews(context: Context) {
        val attributes = window?.attributes
        val displayMetrics: DisplayMetrics = context.applicationContext.resources.displayMetrics
        attributes?.apply {
            width = displayMetrics.widthPixels * 3 / 4
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        window?.attributes = attributes
        // Overrides the base's cancelable default, because setupViews runs after it.
        setCancelable(false)

        mBinding.tvAffirm.setOnClickListener {
            mAction?.onAffirm()
            dismiss()
        }
        mBinding.tvCancel.setOnClickListener {
            mAction?.onCancel()
            dismiss()
        }
        mBinding.tvTipSamll.setOnClickListener {
            mAction?.onSmallClick()
            dismiss()
        }
    }

    fun setTipIcon(@DrawableRes @RawRes rId: Int): ConfirmOrCancelDialog {
        // Only this icon gets a transparent background; other icons leave the background
        // unchanged.
        if (rId == R.drawable.icon_sigh) {
            mBinding.ivTipIcon.setBackgroundColor(mContext.resources.getColor(R.color.transparent))
        }
        mBinding.ivTipIcon.setImageDrawable(mContext.getDrawable(rId))

        // Asks SVGUtils for a version colored with color_main; when it returns null, the plain
        // drawable set above stays.
        val tintedIcon = SVGUtils.setSVGColor(mContext, rId, R.color.color_main)

        if (tintedIcon != null) {
            mBinding.ivTipIcon.setImageDrawable(tintedIcon)
        }


        return this
    }

    fun setMyTitle(title: String): ConfirmOrCancelDialog {
        mBinding.tvTipTitle.text = title
        mBinding.tvTipTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setContent(content: String): ConfirmOrCancelDialog {
        mBinding.tvTipDesc.text = content
        mBinding.tvTipDesc.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
        return this
    }

    /**@param affirm 确认按钮文字
     */
    fun setAffirm(affirm: String): ConfirmOrCancelDialog {
        mBinding.tvAffirm.text = affirm
        return this
    }

    fun setCancel(cancel: String): ConfirmOrCancelDialog {
        mBinding.tvCancel.text = cancel
        return this
    }

    fun setSmallText(smallText: String): ConfirmOrCancelDialog {
        mBinding.tvTipSamll.text = smallText
        // Empty text hides the small action entirely, so its listener callback cannot fire.
        mBinding.tvTipSamll.visibility = if (smallText.isEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setForce(isForce: Boolean): ConfirmOrCancelDialog {
        // With cancel hidden and the dialog not cancelable, only affirm, or the small text if
        // shown, can close it.
        mBinding.tvCancel.visibility = if (isForce) View.GONE else View.VISIBLE
        return this
    }


    fun setOnActionListener(onAction: ViewEntente.OnClickAction?): ConfirmOrCancelDialog {
        mAction = onAction
        return this
    }

}
