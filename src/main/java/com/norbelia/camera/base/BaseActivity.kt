/*
 * Sets up the status bar on every create, with the white color and dark theme via StatusBarUtil;
 * subclasses overriding onCreate must call super to keep it.
 */
package com.norbelia.camera.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norbelia.camera.R
import com.norbelia.total.utils.StatusBarUtil

open class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.initStatusBar(this, false, R.color.white)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
    }
}
