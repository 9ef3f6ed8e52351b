/*
 * Shows a URL from the intent in a ProgressWebView under an optional toolbar. onCreate binds both
 * views and then reads the title and url extras. onNewIntent repeats that read for a reused
 * instance, so the toolbar and page follow the latest intent. The back key first walks the web
 * history and closes the screen only when no history is left.
 */
package com.norbelia.total.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.view.ProgressWebView

/**
 * 自定义的webview页面
 */
class WebViewAcitivity : AGBaseActivity() {
    lateinit var mWebView: ProgressWebView
    private val TAG = "WebViewX5Acitivity"
    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    lateinit var mToolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        mWebView = findViewById(R.id.forum_context)
        mToolbar = findViewById(R.id.ag_toolbar)

        initIntentData()
    }

    private fun initIntentData() {

        val title = intent.getStringExtra("title") ?: ""
        val url = intent.getStringExtra("url")

        // An absent or empty title hides the toolbar completely instead of showing an empty bar.
        if (title.isEmpty()) {
            mToolbar.visibility = View.GONE
        } else {
            mToolbar.visibility = View.VISIBLE
            ToolbarUtils.setToolbar(this, title, mToolbar)
        }

        // With no url extra nothing is loaded, so after a new intent without one, the previous
        // page stays on screen.
        url?.let {
            mWebView.loadUrl(it)
        }
        
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets initIntentData read the new extras through getIntent.
        setIntent(intent)
        initIntentData()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                finish()
            }
            return true
        }
        return false
    }
}
