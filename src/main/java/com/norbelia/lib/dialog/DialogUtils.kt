/*
 * Builds the consent dialog for the user agreement and privacy policy, and the plain full-screen
 * text page that its links open. The consent result is kept in the private preferences file PREFS
 * under KEY_AGREE. Once that value is true, initFirstPrivate returns without showing anything. The
 * message is built by appending each title and then marking the tail just appended as a coloured
 * clickable span through addLink.
 */
package com.norbelia.lib.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.norbelia.total.R

/**
 * 用户协议与隐私政策的弹窗和文本页。
 */
object DialogUtils {

    private const val PREFS = "norbelia_lib"
    private const val KEY_AGREE = "first_private_agree"

    interface DialogClickBack {
        fun onClickDialog(agree: Boolean)
    }

    /**
     * 首次启动的用户协议与隐私政策弹窗: shown until the user agrees once. The two titles in the
     * message open the texts; "disagree" closes the activity.
     */
    fun initFirstPrivate(
        activity: Activity,
        userAgreement: String,
        privacyPolicy: String,
        colorRes: Int,
        clickBack: DialogClickBack
    ) {
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // The default is false, so a fresh install or cleared app data shows the dialog.
        if (prefs.getBoolean(KEY_AGREE, false)) {
            return
        }
        val color = ContextCompat.getColor(activity, colorRes)
        val agreementTitle = activity.getString(R.string.user_agreement)
        val privacyTitle = activity.getString(R.string.privacy_policy)
        val message = SpannableStringBuilder(activity.getString(R.string.lib_first_private_message))
        message.append(agreementTitle)
        // The start is measured back from the current end, so the span covers only the title. For
        // example, a 20-character prefix plus a 4-character title gives a length of 24 and a start
        // of 20.
        addLink(message, message.length - agreementTitle.length, color) {
            openShowTextPage(activity, agreementTitle, userAgreement, colorRes)
        }
        // The joining text is appended before privacyTitle, so it stays outside both spans.
        message.append(activity.getString(R.string.and))
        message.append(privacyTitle)
        addLink(message, message.length - privacyTitle.length, color) {
            openShowTextPage(activity, privacyTitle, privacyPolicy, colorRes)
        }

        // The dialog is not cancelable, so back or an outside tap cannot dismiss it; the user has
        // to pick a button.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.lib_first_private_title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.lib_agree) { _, _ ->
                prefs.edit().putBoolean(KEY_AGREE, true).apply()
                // The flag is written before the callback runs, so the callback already sees the
                // agreement recorded; apply writes to disk asynchronously.
                clickBack.onClickDialog(true)
            }
            .setNegativeButton(R.string.lib_disagree) { _, _ ->
                clickBack.onClickDialog(false)
                // Disagreeing stores nothing, so the dialog appears again on the next call.
                activity.finish()
            }
            .show()
        // Without LinkMovementMethod the ClickableSpans would not react to taps. The lookup comes
        // after show() because the message view exists only from then on.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod =
            LinkMovementMethod.getInstance()
        // Only the positive button takes the link colour.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(color)
    }

    /**
     * The span runs from start to the text's current end, so this must be called right after the
     * linked text is appended. EXCLUSIVE_EXCLUSIVE keeps text appended later out of the span.
     */
    private fun addLink(text: SpannableStringBuilder, start: Int, color: Int, onClick: () -> Unit) {
        val end = text.length
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * A full-screen page with a title bar in colorRes and the scrollable content.
     */
    fun openShowTextPage(activity: Activity, title: String, content: String, colorRes: Int) {
        val dialog = Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar)
        val density = activity.resources.displayMetrics.density
        // 16dp converted to pixels; for example, 48 at density 3.
        val padding = (16 * density).toInt()

        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)

        val bar = LinearLayout(activity)
        bar.gravity = Gravity.CENTER_VERTICAL
        bar.setBackgroundColor(ContextCompat.getColor(activity, colorRes))
        val back = TextView(activity)
        back.setText(R.string.lib_back)
        back.setTextColor(Color.WHITE)
        back.setPadding(padding, padding, padding, padding)
        // Back dismisses only this page's dialog and returns to whatever was shown beneath it.
        back.setOnClickListener { dialog.dismiss() }
        val titleView = TextView(activity)
        titleView.text = title
        titleView.textSize = 18f
        titleView.setTextColor(Color.WHITE)
        bar.addView(back)
        bar.addView(titleView)
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val scrollView = ScrollView(activity)
        val contentView = TextView(activity)
        contentView.text = content
        contentView.setTextColor(Color.DKGRAY)
        contentView.setPadding(padding, padding, padding, padding)
        scrollView.addView(contentView)
        // A height of 0 with weight 1 gives the scroll view all the space below the bar, so long
        // text scrolls instead of pushing the bar away.
        root.addView(scrollView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        dialog.setContentView(root)
        dialog.show()
    }
}
