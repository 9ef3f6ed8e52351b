/*
 * Builds and shows a loading dialog made of an indicator and optional text. Build collects the
 * settings through chained setters, and build() creates a LoadingDialog that holds on to that same
 * Build. The dialog reads the settings only in onCreate, which Android runs when the dialog is
 * first shown, so changes made to the Build before the first show still apply.
 */
package com.norbelia.total.view.loading

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.norbelia.total.R
import com.norbelia.total.utils.StatusBarUtil
import com.wang.avi.AVLoadingIndicatorView
import com.wang.avi.Indicator

/**
 * Keeps the Build itself rather than copies of its fields, so onCreate sees whatever the Build
 * holds at creation time.
 */
class LoadingDialog(private val build: Build, theme: Int) : AlertDialog(build.context, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_dialog_layout)
        // A touch outside never dismisses the dialog, and the cancelable flag set next only
        // controls the back key.
        setCanceledOnTouchOutside(false)
        setCancelable(build.cancelable)
        // With no indicator set, the indicator view keeps the one declared in the layout.
        if (build.indicator != null) {
            val loadingDialogIndicator =
                findViewById<AVLoadingIndicatorView>(R.id.loading_dialog_indicator)
            loadingDialogIndicator.indicator = build.indicator
        }
        if (build.showText) {
            val loadingText = findViewById<TextView>(R.id.loading_dialog_text)
            loadingText.visibility = View.VISIBLE
            // A null or empty text leaves the layout's own text in place while still making the
            // view visible.
            if (!TextUtils.isEmpty(build.loadingText)) {
                loadingText.text = build.loadingText
            }
        }
        StatusBarUtil.darkMode(window, Color.WHITE, 0f)
    }

    class Build(var context: Context) {
        var loadingText: String? = null
        var showText = true
        var indicator: Indicator? = null
        var cancelable = true

        fun loadingText(loadingText: String?): Build {
            this.loadingText = loadingText
            return this
        }

        /**
         * The string is resolved at once through the builder's context, so the Build stores plain
         * text.
         */
        fun loadingText(@StringRes resId: Int): Build {
            return loadingText(context.getString(resId))
        }

        fun showText(showText: Boolean): Build {
            this.showText = showText
            return this
        }

        fun indicator(indicator: Indicator?): Build {
            this.indicator = indicator
            return this
        }

        fun cancelable(cancelable: Boolean): Build {
            this.cancelable = cancelable
            return this
        }

        /**
         * Each call creates a new dialog, and every dialog created this way shares this Build
         * instance.
         */
        fun build(): LoadingDialog {
            return LoadingDialog(this, R.style.LoadingDialog)
        }
    }
}
