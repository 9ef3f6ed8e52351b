/*
 * Declares a no-argument callback for banner data changes, and adds a BannerLayout extension that
 * registers a lambda as that callback.
 */
package androidx.banner.listener

import androidx.banner.BannerLayout

/**
 * OnBannerResourceChangedListener 数据变化的回调
 */
interface OnBannerResourceChangedListener {

    /**
     * onBannerDataChanged 数据发生变化
     */
    fun onBannerDataChanged()

    companion object {

        // Returns the same layout so calls chain; the lambda runs on each onBannerDataChanged
        // call.
        inline fun BannerLayout.resourceChangedListener(crossinline action: () -> Unit): BannerLayout {
            addOnBannerResourceChangedListener(object : OnBannerResourceChangedListener{
                override fun onBannerDataChanged() {
                    action()
                }
            })
            return this
        }

    }

}
