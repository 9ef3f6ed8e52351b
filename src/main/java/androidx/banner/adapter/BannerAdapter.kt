/*
 * Feeds a ViewPager an endless loop of banner pages. The pager is told there are Int.MAX_VALUE
 * pages, and each position is folded back onto the item list. The image loader then builds that
 * item's view, and any click listeners get the folded index and item.
 */
package androidx.banner.adapter

import android.view.View
import android.view.ViewGroup
import androidx.banner.listener.BannerItem
import androidx.banner.listener.OnBannerClickListener
import androidx.banner.listener.OnBannerImageLoader
import androidx.viewpager.widget.PagerAdapter

/**
 * BannerAdapter 最终的Adapter
 */
class BannerAdapter(
    private val items: List<BannerItem>,
    private val imageLoader: OnBannerImageLoader<BannerItem>,
    private val clickListeners: List<OnBannerClickListener<BannerItem>>
) : PagerAdapter() {

    /**
     * Folds a pager position onto the list: with 3 items, position 7 gives 7 % 3 = 1.
     */
    private fun getPos(pos: Int) = pos % items.size

    override fun isViewFromObject(view: View, any: Any): Boolean = view == any

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as? View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = imageLoader.instantiateItem(container, items[getPos(position)])
        if (clickListeners.isNotEmpty()) {
            view.setOnClickListener { clickView ->
                clickListeners.forEach { it.onBannerClick(clickView, getPos(position), items[getPos(position)]) }
            }
        }
        container.addView(view)
        // The view itself is the page key, which is why isViewFromObject compares by equality.
        return view
    }

    override fun getCount(): Int = Int.MAX_VALUE

}
