package com.norbelia.total.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object EmailUtils {

    /**
     * Opens the user's mail app with a new mail to [to] under [subject].
     */
    fun sendEmail(context: Context, to: String, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(Intent.createChooser(intent, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
