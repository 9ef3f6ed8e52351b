package com.norbelia.total.view

import android.content.Context
import android.util.AttributeSet

/**
 * Stands in for the web view built on Tencent's X5 (TBS) browser core, which is not served: the
 * system WebView of ProgressWebView does the same work (loadUrl, canGoBack, goBack, progress bar).
 */
class ProgressX5WebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressWebView(context, attrs)
