/*
 * Single-button confirmation dialog whose setters fill the binding and return the dialog for
 * chaining. Because the binding exists from construction, the setters can run before show().
 * setupViews later sizes the window and wires the affirm button to the listener.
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
import com.norbelia.total.databinding.DialogConfirmBinding

class ConfirmDialog(context: Context) :
    BaseBindingDialog<DialogConfirmBinding>(context) {

    /**
     * Optional; when null the affirm button only dismisses.
     */
    private var mAction: ViewEntente.OnClickAction? = null

    override fun getViewBinding(): DialogConfirmBinding {
        return DialogConfirmBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews(context: Context) {
        val attributes = window?.attributes
        val displayMetrics: DisplayMetrics = context.applicationContext.resources.displayMetrics
        attributes?.apply {
            // Three quarters of the screen width in integer math, e.g. 1081 px gives 3243 / 4 =
            // 810.
            width = displayMetrics.widthPixels * 3 / 4
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        window?.attributes = attributes
        setCancelable(true)

        mBinding.tvAffirm.setOnClickListener {
            // The listener runs before dismiss, so the dialog is still showing when it is called.
            mAction?.onAffirm()
            dismiss()
        }
    }

    fun setTipIcon(@DrawableRes @RawRes rId: Int): ConfirmDialog {
        mBinding.ivTipIcon.setImageResource(rId)
        return this
    }

    fun setTitle(title: String): ConfirmDialog {
        mBinding.tvTipTitle.text = title
        // An empty title is set to GONE so the view takes no space.
        mBinding.tvTipTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setContent(content: String): ConfirmDialog {
        mBinding.tvTipDesc.text = content
        mBinding.tvTipDesc.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
        return this
    }

    /**@param affirm 确认按钮文字
     */
    fun setAffirm(affirm: String): ConfirmDialog {
        mBinding.tvAffirm.text = affirm
        return this
    }

    /**
     * May be set before or after show, since the click handler reads mAction only when tapped.
     */
    fun setOnActionListener(onAction: ViewEntente.OnClickAction?): ConfirmDialog {
        mAction = onAction
        return this
    }

}
