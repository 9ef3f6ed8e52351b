/*
 * Shows goods orders in a RecyclerView, one card per GoodsOrder. Each bind attaches four click
 * handlers: buy again, view logistics, confirm receipt and the card itself. Each handler forwards
 * the bound position and item to a nullable lambda field, filled by a set method or by direct
 * assignment. The lambdas are read at click time, so they can be set before or after the data. The
 * order status decides which action buttons are visible and what status text is shown. The product
 * icon loads through Glide from a base URL followed by the item's icon key, and setData replaces
 * the list and redraws every row.
 */
package com.norbelia.total.adapter.rv

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbelia.total.R
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.databinding.ItemOrderBinding
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.norbelia.total.utils.LL
import com.norbelia.total.viewholder.RVViewHolder
import com.bumptech.glide.Glide

class OrderAdapter(private var activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is public, and assigning it directly does not notify the adapter. Rows redraw only
     * through setData or another notify call.
     */
    var mDataList: ArrayList<GoodsOrder>? = null
    /**
     * The four listener fields are public vars, so the set methods below are only one way to
     * assign them. Each stays null, and its click does nothing, until it is set.
     */
    var orderListener: ((pos: Int, item: GoodsOrder) -> Unit)? = null
    var butAgainListener: ((pos: Int, item: GoodsOrder) -> Unit)? = null
    var viewLogisticsListener: ((pos: Int, item: GoodsOrder) -> Unit)? = null
    var confirmReceiptListener: ((pos: Int, item: GoodsOrder) -> Unit)? = null
    var isShowUse: Boolean = false
    private val TAG = "OrderAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RVViewHolder(itemBinding.root)
    }

    fun setOnItemBuyAgainClickListener(listener: (pos: Int, item: GoodsOrder) -> Unit) {
        this.butAgainListener = listener
    }

    fun setOnItemConfirmReceiptClickListener(listener: (pos: Int, item: GoodsOrder) -> Unit) {
        this.confirmReceiptListener = listener
    }

    fun setOnItemViewLogisticsClickListener(listener: (pos: Int, item: GoodsOrder) -> Unit) {
        this.viewLogisticsListener = listener
    }

    fun setOnItemOrderClickListener(listener: (pos: Int, item: GoodsOrder) -> Unit) {
        this.orderListener = listener
    }

    /**
     * Stores the flag and redraws every row through notifyDataSetChanged.
     */
    fun setUseShow(sShow: Boolean) {
        this.isShowUse = sShow
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemBinding = ItemOrderBinding.bind(holder.itemView)
        // Reached only after a list is stored, since getItemCount is 0 while mDataList is null.
        val item = mDataList!![position]
        // The handlers are replaced on every bind, so a recycled view always forwards the item it
        // currently shows, not an earlier row's item.
        itemBinding.tvBuyAgain.setOnClickListener {
            butAgainListener?.invoke(position, item)
        }
        itemBinding.tvViewLogistics.setOnClickListener {
            viewLogisticsListener?.invoke(position, item)
        }
        itemBinding.tvReceiptGoods.setOnClickListener {
            confirmReceiptListener?.invoke(position, item)
        }
        itemBinding.cardView.setOnClickListener {
            orderListener?.invoke(position, item)
        }
        // Status 1 hides both logistics and receipt buttons, and 2 shows both. Status 3 shows
        // logistics and hides the receipt button, as the order detail does. Other values hide both
        // and clear the status text.
        when (item.status) {
            1 -> {
                itemBinding.tvViewLogistics.visibility = View.GONE
                itemBinding.tvReceiptGoods.visibility = View.GONE
                itemBinding.tvStatus.text =
                        activity.resources.getString(R.string.to_be_delivered)
            }
            2 -> {
                itemBinding.tvViewLogistics.visibility = View.VISIBLE
                itemBinding.tvReceiptGoods.visibility = View.VISIBLE
                itemBinding.tvStatus.text =
                        activity.resources.getString(R.string.pending_receipt)
            }
            3 -> {
                itemBinding.tvViewLogistics.visibility = View.VISIBLE
                itemBinding.tvReceiptGoods.visibility = View.GONE
                itemBinding.tvStatus.text =
                        activity.resources.getString(R.string.completed)
            }
            else -> {
                itemBinding.tvViewLogistics.visibility = View.GONE
                itemBinding.tvReceiptGoods.visibility = View.GONE
                itemBinding.tvStatus.text = ""
            }
        }
        // The image URL is the base constant with the icon key appended directly, with no
        // separator added. Glide.with(activity) ties the request to the activity's lifecycle.
        Glide.with(activity)
                .load("${ServerUrlConfig.ANGUO_IMAGES_BASE_URL}${item.goods_icon_key}")
                .into(itemBinding.icon)
        LL.e(TAG, " orders.deal_integral:https://images.example/${item.goods_icon_key} ")
        itemBinding.tvName.text = item.name
        itemBinding.tvSubName.text = item.sub_name
        // For example, deal_integral 500 shows the integral_ string, a space, then "500".
        itemBinding.tvIntegralTop.text =
                activity.resources.getString(R.string.integral_) + " " + item.deal_integral
        // A count of 3 is shown as "x 3".
        itemBinding.tvCount.text = "x " + item.count.toString()
    }

    fun setData(dataList: ArrayList<GoodsOrder>) {
        this.mDataList = dataList
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return mDataList?.size ?: 0
    }

}
