/*
 * Names the status bar and action bar modes; only two entries describe their behavior.
 */
package com.norbelia.total.bean

/**
 * 状态栏
 */
enum class ActionBarAndStatusBar {
    FullScreen,
    JustStatusBar, // 仅仅设置手机状态栏挂件不加载actionbar,并且layout需要增加高度,
    TransStatusBar, // 设置透明手机状态栏但是不加载actionbar。
    WhiteActionBar,
    MainStatusBar,
    None
}
