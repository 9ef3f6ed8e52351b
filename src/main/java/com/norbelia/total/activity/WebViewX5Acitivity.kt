/*
 * Shows a ProgressX5WebView page described by intent extras: a toolbar title, an optional URL and
 * an insert-ad flag. onCreate binds the views and then calls initData to read the extras.
 * onNewIntent stores the new intent first, so the same initData reloads from it. The back key
 * walks the web history before closing the screen.
 */
package com.norbelia.total.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.widget.Toolbar
import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.view.ProgressX5WebView
import com.hjq.toast.Toaster

class WebViewX5Acitivity : AGBaseActivity() {
    private val TAG =WebViewX5Acitivity::class.java.simpleName
    lateinit var mX5WebView: ProgressX5WebView;
    lateinit var mToolbar: Toolbar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_x5_webview)
        mX5WebView = findViewById(R.id.forum_context)
        mToolbar = findViewById(R.id.ag_toolbar)
        // initData uses both lateinit views, so it must stay after the two findViewById calls.
        initData()

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, the intent property would still return the first intent, and initData
        // would reload the old URL.
        setIntent(intent)
        initData()
    }

    private fun initData() {
        val title = intent.getStringExtra("title") ?: ""
        val url = intent.getStringExtra("url")
        val showInsertAd = intent.getBooleanExtra("show_insert_id", false)

        ToolbarUtils.setToolbar(this, title, mToolbar)

        if (AGBase.mDebug) {
            // setOnClickListener replaces any earlier listener, so after onNewIntent a tap copies
            // the latest URL, or an empty string when none was passed.
            mToolbar.setOnClickListener {
                CopyTextUtils.copyTextToBoard(this, url ?: "")
                Toaster.show(R.string.copy_success)
            }
        }


        // A missing url extra leaves the current page unchanged.
        url?.let {
            mX5WebView.loadUrl(it)
        }
        if (showInsertAd) {
            AnGuoAds.insertAd(this)
        }

    }

    /**
     * 点击手机返回键返回上一页面而不是退出浏览器
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Both branches consume the back key; every other key returns false as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mX5WebView.canGoBack()) {
                mX5WebView.goBack()
                return true
            } else {
                finish()
                return true
            }
        }
        return false
    }

    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

}
