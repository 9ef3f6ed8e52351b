package com.norbelia.total.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.norbelia.total.R

/**
 * Status bar colour and icon shade, and whether content sits under the status bar.
 */
object StatusBarUtil {

    /** White status bar with dark icons. */
    fun white(activity: Activity) {
        setColor(activity.window, Color.WHITE)
        setStatusBarDarkTheme(activity, true)
    }

    /** Status bar in the app's main colour, with light icons. */
    fun colorMain(activity: Activity) {
        setColor(activity.window, ContextCompat.getColor(activity, R.color.color_main))
        setStatusBarDarkTheme(activity, false)
    }

    /**
     * Whether the page's root view keeps clear of the status bar (true) or draws under it.
     */
    fun setRootViewFitsSystemWindows(activity: Activity, fitSystemWindows: Boolean = true) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val root = content.getChildAt(0) ?: return
        root.fitsSystemWindows = fitSystemWindows
        root.requestApplyInsets()
    }

    /** Height of the status bar in pixels (0 where the system names none). */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Status bar in [color] darkened by [alpha] (0 = the colour as given, 1 = black), with dark icons.
     */
    fun darkMode(window: Window, color: Int, alpha: Float) {
        val keep = 1 - alpha
        val mixed = Color.argb(
            Color.alpha(color),
            (Color.red(color) * keep).toInt(),
            (Color.green(color) * keep).toInt(),
            (Color.blue(color) * keep).toInt()
        )
        setColor(window, mixed)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * A transparent status bar with the page drawn under it, or one in [colorRes].
     */
    fun initStatusBar(activity: Activity, isTransparent: Boolean, @ColorRes colorRes: Int) {
        val window = activity.window
        if (isTransparent) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            setColor(window, Color.TRANSPARENT)
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            setColor(window, ContextCompat.getColor(activity, colorRes))
        }
    }

    /** Dark status bar icons (for light bars) when [dark], else light ones. */
    fun setStatusBarDarkTheme(activity: Activity, dark: Boolean) {
        val window = activity.window
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = dark
    }

    @Suppress("DEPRECATION")
    private fun setColor(window: Window, color: Int) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }
}
