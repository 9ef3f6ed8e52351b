/*
 * Hosts a view-binding layout in a plain dialog. The binding is built at construction. onCreate
 * then puts its root in a title-less, transparent, centered window and hands off to the subclass's
 * setupViews.
 */
package com.norbelia.total.dialog.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.viewbinding.ViewBinding

abstract class BaseBindingDialog<VB : ViewBinding>(context: Context) : Dialog(context) {
    private lateinit var _binding: VB

    init {
        // Calls the subclass during base construction, so a getViewBinding override must not read
        // the subclass's own properties.
        _binding = getViewBinding()
    }

    /**
     * Return ViewBinding reference
     */
    protected abstract fun getViewBinding(): VB

    protected val mBinding: VB get() = _binding

    /**
     * Setup views in the dialog
     */
    protected abstract fun setupViews(context: Context)

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (!this::_binding.isInitialized) {
            _binding = getViewBinding()
        }
        setContentView(_binding.root)

        // Set default background to be transparent.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.attributes = window?.attributes?.also {
            it.width = WindowManager.LayoutParams.WRAP_CONTENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.gravity = Gravity.CENTER
        }
        setCancelable(true)
        // Runs last, so window size and cancelable settings made by a subclass here override the
        // defaults above.
        setupViews(context)
    }
}
