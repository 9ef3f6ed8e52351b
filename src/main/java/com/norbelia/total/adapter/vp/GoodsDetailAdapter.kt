/*
 * Shows goods images in a ViewPager, one image per page. setDate splits the main goods'
 * publicity_map on "|" and turns each segment into one page, built from the image base URL and
 * that segment. It then puts sub goods names onto the pages their publicity_map_index points at.
 * getCount and instantiateItem both read currentNeedData, so pages exist only after setDate or
 * setCurrentNeedData has filled it. Each page view is also the key object that destroyItem and
 * isViewFromObject work with.
 */
package com.norbelia.total.adapter.vp

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.norbelia.total.bean.GoodsImageAndName
import com.norbelia.total.bean.GoodsList
import com.norbelia.total.databinding.ItemGoodsDetailBinding
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.bumptech.glide.Glide

class GoodsDetailAdapter(private val activity: Activity) : PagerAdapter() {
    private val TAG = "GoodsDetailAdapter"
    private var mData: GoodsList? = null
    /**
     * Holds one entry per page, in page order, and instantiateItem indexes it by position.
     */
    private var currentNeedData: MutableList<GoodsImageAndName> = ArrayList()
    fun getMData(): GoodsList? {
        return mData
    }

    fun setMData(mData: GoodsList?) {
        this.mData = mData
    }

    fun getCurrentNeedData(): List<GoodsImageAndName> {
        return currentNeedData
    }

    fun setCurrentNeedData(currentNeedData: MutableList<GoodsImageAndName>) {
        this.currentNeedData = currentNeedData
    }

    override fun getCount(): Int {
        return currentNeedData.size
    }

    fun setDate(data: GoodsList?) {
        mData = data
        // If the data, its main part or publicity_map is null, this stays null and the page list
        // is left empty.
        val publicityMapStr = mData?.main?.publicity_map?.split("|")
        val publicityMapIndexs = arrayListOf<Int>()
        val subIndexs = arrayListOf<Int>()
        var i = 0
        // New goods data replaces the pages of the last call.
        currentNeedData.clear()


        publicityMapStr?.forEachIndexed { index, value ->
            var tag = ""
            var url = ""
            // A sub entry is read at the same index as the segment, so sub entries beyond the
            // segment count are never looked at. A missing entry or index counts as -1 and adds no
            // label.
            val publicityMapIndex = mData?.sub?.getOrNull(index)?.publicity_map_index ?: -1
            if (publicityMapIndex >= 0) {
                publicityMapIndexs.add(publicityMapIndex)
                subIndexs.add(index)
            }
            // An empty segment still makes a page, but with an empty URL, and instantiateItem then
            // loads no image for it.
            if (value.isNotEmpty()) {
                url = ServerUrlConfig.ANGUO_IMAGES_BASE_URL + value

            }

            val key = GoodsImageAndName(tag, url)
            currentNeedData.add(key)
        }


        // Each sub goods name labels the image at its publicity map index
        publicityMapIndexs.forEach {
            val tag = mData?.sub?.getOrNull(subIndexs[i++])?.name ?: ""
            // Each index must be below the number of segments. For "a.jpg|b.jpg" with sub[0] named
            // X at index 1, page 2 gets X.
            val key = currentNeedData[it]
            key.name = tag
        }

        notifyDataSetChanged()
    }


    @SuppressLint("SetTextI18n")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewBinding = ItemGoodsDetailBinding.inflate(LayoutInflater.from(container.context))
        val bindView = ItemGoodsDetailBinding.bind(viewBinding.root)
        val key = currentNeedData[position]
        val imageUrl = key.imageUrl
        if (!imageUrl.isNullOrEmpty()) {
            Glide.with(activity).load(imageUrl)
                .into(bindView.ivIGD)
        }

        val name = key.name
        // A page with no sub goods label hides the tag view entirely.
        if (!name.isNullOrEmpty()) {
            bindView.tvIGDTAG.visibility = View.VISIBLE
            bindView.tvIGDTAG.text = key.name
        } else {
            bindView.tvIGDTAG.visibility = View.GONE
        }
        // Position 0 of 3 pages shows "1/3".
        bindView.tvIGDNumber.text = "${position + 1}/${currentNeedData.size}"
        container.addView(viewBinding.root)
        // The returned root view serves as the page key, which is why isViewFromObject compares by
        // identity and destroyItem casts it back to View.
        return viewBinding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }


    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

}
