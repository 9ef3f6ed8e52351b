package com.norbelia.total.utils.chuanshanjia

import android.view.View
import android.view.ViewGroup

object UIUtils {

    /**
     * Takes the view out of the parent it sits in, so it can be added elsewhere.
     */
    fun removeFromParent(view: View?) {
        val parent = view?.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }
}
