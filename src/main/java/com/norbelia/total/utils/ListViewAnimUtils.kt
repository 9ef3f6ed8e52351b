/*
 * Builds layout animations that stagger list rows in from the right or out to the left. Each
 * method puts a fade and a horizontal slide in one AnimationSet with a shared interpolator. It
 * then wraps the set in a LayoutAnimationController, whose per-row delay is a fraction of the
 * set's duration, which is that of its longest child.
 */
package com.norbelia.total.utils

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LayoutAnimationController
import android.view.animation.TranslateAnimation

/**
 * ListView入场动画，出场动画
 */
object ListViewAnimUtils {

    /**
     * 从右向左
     * @return LayoutAnimationController
     */
    fun getListInFromRightAnim(): LayoutAnimationController {
        val set = AnimationSet(true)

        //透明度动画
        var animation: Animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 300
        //动画执行的时间
        set.addAnimation(animation)

        // The row starts one full width to the right and ends in place.
        animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f)
        // The 500 ms slide is the longest child, so the 0.5 delay spaces row starts 250 ms apart;
        // the third row begins at 500 ms.
        animation.duration = 500

        //请注意动画的顺序。尽量一个动画在另一个动画执行完再执行
        set.addAnimation(animation)

        //动画延迟
        return LayoutAnimationController(set, 0.5f)
    }

    /**
     * 向左退出
     * @return LayoutAnimationController
     */
    fun getListOutToLeftAnim(): LayoutAnimationController {
        val set = AnimationSet(true)

        //透明度动画
        var animation: Animation = AlphaAnimation(1.0f, 0.0f)
        animation.duration = 700
        //动画执行的时间
        set.addAnimation(animation)

        // The row moves seven of its widths to the left, while the 700 ms fade has already hidden
        // it partway through.
        animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -7.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f)
        animation.duration = 2000

        //请注意动画的顺序。尽量一个动画在另一个动画执行完再执行
        set.addAnimation(animation)
        set.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {

            }
        })
        // The 2000 ms slide sets the set's duration, so rows start 340 ms apart. Reverse order
        // makes the last row leave first.
        val controller = LayoutAnimationController(set, 0.17f)
        controller.order = LayoutAnimationController.ORDER_REVERSE
        //动画延迟
        return controller
    }

}
