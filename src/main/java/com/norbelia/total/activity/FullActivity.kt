/*
 * Inflates its layout through the base binding activity with ActivityFullBinding and asks for the
 * full-screen bar mode, adding no behavior of its own.
 */
package com.norbelia.total.activity

import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityFullBinding

/**
 * 沉浸式页面
 */
class FullActivity : AGBaseBindingActivity<ActivityFullBinding>(ActivityFullBinding::inflate) {
    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.FullScreen
    }
}
