package com.norbelia.total.utils

import android.content.Context
import android.content.res.Resources

object ScreenUtil {

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun px2dp(context: Context, px: Int): Int {
        return (px / context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * dp in pixels on this screen (system display metrics, no Context needed).
     */
    fun dp2px(dp: Int): Float {
        return dp * Resources.getSystem().displayMetrics.density
    }
}
