package com.norbelia.total.activity.base

import com.norbelia.total.bean.ActionBarAndStatusBar

/** A host app's main screen on the menu base, with the action bar that shows its menu. */
class ExampleMenuMainActivity : AGMenuAdActivity() {
    override fun getActionBarAndStatusBar() = ActionBarAndStatusBar.WhiteActionBar
}
