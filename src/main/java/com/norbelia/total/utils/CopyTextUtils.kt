package com.norbelia.total.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.hjq.toast.Toaster
import com.norbelia.total.R

object CopyTextUtils {

    /**
     * Puts the text on the system clipboard.
     */
    fun copyTextToBoard(context: Context, text: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    /**
     * Puts the text on the clipboard and says so.
     */
    fun copyTextToBoardAndShowOk(context: Context, text: String) {
        copyTextToBoard(context, text)
        Toaster.show(R.string.copy_success)
    }
}
