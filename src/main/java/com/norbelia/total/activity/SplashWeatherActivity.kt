/*
 * Full-screen launcher step that sets no layout and immediately hands off to AnGuo.startSplash,
 * naming AGWeatherComposeActivity as the screen to open next.
 */
package com.norbelia.total.activity

import android.os.Bundle
import com.norbelia.total.AnGuo
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar

/**
 * 天气启动页
 */
class SplashWeatherActivity : AGBaseActivity() {
    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.FullScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnGuo.startSplash(this@SplashWeatherActivity, AGWeatherComposeActivity::class.java)
    }

}
