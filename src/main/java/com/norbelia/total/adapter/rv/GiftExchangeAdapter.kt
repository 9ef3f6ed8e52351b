/*
 * Displays Goods rows with an image, name, price and sold count, and passes a tap anywhere on a
 * row to listener along with its position and item. The image path is the first "|"-separated part
 * of publicity_map, prefixed with the server image base URL. When publicity_map is null or empty,
 * the image view's Glide load is cleared so a recycled row does not keep the previous picture.
 * setData stores the list and redraws all rows, and the item count stays 0 until it is called.
 */
package com.norbelia.total.adapter.rv

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.bean.Goods
import com.norbelia.total.databinding.ItemGiftExchangeBinding
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.norbelia.total.utils.GoodsUtils
import com.norbelia.total.viewholder.RVViewHolder
import com.bumptech.glide.Glide
import java.math.BigDecimal
import java.math.RoundingMode

class GiftExchangeAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ((Int, Goods) -> Unit)? = null
    var mDataList: ArrayList<Goods>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemGiftExchangeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RVViewHolder(binding.root)
    }

    fun setOnItemClickListener(listener: (Int, Goods) -> Unit) {
        this.listener = listener
    }

    fun formatTwoDecimals(value: Double): String {
        var bd = BigDecimal(value)
        bd = bd.setScale(2, RoundingMode.HALF_UP)
        return bd.toString()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bind = ItemGiftExchangeBinding.bind(holder.itemView)
        mDataList!!.let {
            val goods = it[position]
            bind.parentView.setOnClickListener {
                // listener is force-unwrapped, so setOnItemClickListener has to be called before
                // any row is tapped.
                listener!!(position, goods)
            }
            val publicityMap = goods.publicity_map
            if (!publicityMap.isNullOrEmpty()) {
                // For example, "a.jpg|b.jpg" gives "a.jpg". A value with no "|" is used whole.
                val split = publicityMap.split("|")
                val publicityUrl = split[0]
                val mPublicityUrl =
                    ServerUrlConfig.ANGUO_IMAGES_BASE_URL + publicityUrl
                Glide.with(activity)
                    .load(mPublicityUrl)
                    .into(bind.ivIGE)
            } else {
                Glide.with(activity).clear(bind.ivIGE)
            }

            bind.tvIGEName.text = goods.name

            // GoodsUtils.getRealPrice takes lowest_price and the goods item, and its result is
            // shown through toString without further formatting.
            val price = GoodsUtils.getRealPrice(goods.lowest_price, goods)
            bind.tvIGEPrice.text = price.toString()
            // The sold_by_ string resource is a format pattern that buy_count is filled into.
            bind.tvButCount.text =
                String.format(activity.resources.getString(R.string.sold_by_), goods.buy_count)
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes made to it later appear on the
     * next redraw.
     */
    fun setData(dataList: ArrayList<Goods>) {
        mDataList = dataList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mDataList?.size ?: 0
    }


}
