/*
 * Full-bleed web screen that uses a binding layout under a transparent status bar. It loads the
 * intent's url extra, or a fixed home page when that extra is absent, and loads again for each new
 * intent delivered to this instance. The back view closes the screen, while the back key first
 * steps back through web history.
 */
package com.norbelia.total.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityWebviewFullBinding

/**
 * 自定义的webview页面
 */
class WebViewFullActivity :
    AGBaseBindingActivity<ActivityWebviewFullBinding>(ActivityWebviewFullBinding::inflate) {

    private val TAG = "WebViewFullActivity"
    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.TransStatusBar
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initIntentData()
        initData()
    }

    private fun initData() {

        mBinding.back.setOnClickListener {
            finish()
        }
    }

    private fun initIntentData() {

        // Unlike WebViewAcitivity, a missing url falls back to the default page, so every call
        // loads something.
        var url = intent.getStringExtra("url")?:"https://www.homepage.example"

        mBinding.webview.loadUrl(url)
        
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets initIntentData read the new url through getIntent.
        setIntent(intent)
        initIntentData()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBinding.webview.canGoBack()) {
                mBinding.webview.goBack()
            } else {
                finish()
            }
            return true
        }
        return false
    }
}
