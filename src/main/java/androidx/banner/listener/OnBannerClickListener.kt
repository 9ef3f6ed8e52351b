/*
 * Declares the callback a banner fires when a page is tapped, and adds a BannerLayout extension
 * that wraps a lambda in such a listener.
 */
package androidx.banner.listener

import android.view.View
import androidx.banner.BannerLayout

/**
 * OnBannerClickListener Item点击事件的回调
 */
interface OnBannerClickListener<T : BannerItem> {

    /**
     * onBannerClick Item被点击
     * @param view View
     * @param position Position
     * @param item Data
     */
    fun onBannerClick(view: View, position: Int, item: T)

    companion object {

        // Registers the wrapped lambda through addOnBannerClickListener and returns the same
        // layout, so setup calls can be chained.
        inline fun BannerLayout.itemClickListener(crossinline action: (view: View, position: Int, item: BannerItem) -> Unit): BannerLayout {
            addOnBannerClickListener(object : OnBannerClickListener<BannerItem>{
                override fun onBannerClick(view: View, position: Int, item: BannerItem) {
                    action(view, position, item)
                }
            })
            return this
        }

    }

}
