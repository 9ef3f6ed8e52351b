package com.norbelia.total.bottomsheet.base

import android.app.Dialog
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.norbelia.total.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class AGComposeBottomSheetDialog : BottomSheetDialogFragment() {

    open val content: @Composable () -> Unit = {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val context = requireContext()
        val view = ComposeView(context)
        // The dialog shows only this ComposeView; subclasses supply what it renders through
        // content.
        dialog.setContentView(view)

        initView(view)

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style must be set here, before onCreateDialog builds the dialog; STYLE_NORMAL keeps the
        // normal window style.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        // Recreated by the system (rotation, process restore) without the caller's callbacks: closed.
        if (savedInstanceState != null) dismiss()
    }

    private fun initView(rootView: ComposeView) {
        rootView.setContent {
            content()
        }
    }

}
