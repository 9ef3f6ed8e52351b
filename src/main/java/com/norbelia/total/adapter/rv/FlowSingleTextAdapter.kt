/*
 * Shows SubGoods names as checkable text tabs where only one tab can be selected. Tapping an
 * in-stock tab stores its position, calls listener with that position and item, and redraws every
 * row so only that tab is checked. Tapping a tab whose stock is 0 shows a toast and changes
 * nothing. Until setData is called the item count is 0, so no row is bound.
 */
package com.norbelia.total.adapter.rv

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.bean.SubGoods
import com.norbelia.total.databinding.ItemSingleTextBinding
import com.norbelia.total.utils.LL
import com.norbelia.total.viewholder.RVViewHolder
import com.hjq.toast.Toaster

class FlowSingleTextAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ((Int, SubGoods) -> Unit)? = null
    var mDataList: List<SubGoods>? = null
    private val TAG = "FlowSingleTextAdapter"

    /**
     * The selected position, where -1 means no tab is checked. setData does not reset it, so after
     * new data arrives the same index stays checked.
     */
    private var mPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemSingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RVViewHolder(binding.root)
    }

    fun setOnItemClickListener(listener: (Int, SubGoods) -> Unit) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RVViewHolder keeps only the root view, so the binding is rebuilt from that view on each
        // bind.
        val bind = ItemSingleTextBinding.bind(holder.itemView)
        mDataList!!.let {
            val subGoods = it[position]
            bind.itemtab.text = subGoods.name

            // The click handler captures the position and item at bind time. The full redraw after
            // a tap rebinds every row, which keeps these captured values current.
            bind.itemtab.setOnClickListener {
                if (subGoods.stock == 0) {
                    Toaster.show(activity.getString(R.string.inventory_shortage))
                    return@setOnClickListener
                }
                mPosition = position
                listener?.let {
                    it(position, subGoods)
                }
                // Redrawing every row clears the check on the tab that was selected before, since
                // isChecked is set again for each row below.
                notifyDataSetChanged()
            }
            bind.itemtab.isChecked = position == mPosition

            // Out-of-stock rows are greyed out; in-stock rows get the layout's colour and background
            // back, as a recycled row may have been greyed.
            if (subGoods.stock == 0) {
                bind.itemtab.setTextColor(activity.resources.getColor(R.color.color_d5d5d5))
                bind.itemtab.background = activity.resources.getDrawable(R.drawable.shape_radius_5_color_f9f8f9)
            } else {
                bind.itemtab.setTextColor(activity.resources.getColor(R.color.color_333333))
                bind.itemtab.background = activity.resources.getDrawable(R.drawable.ag_item_single_text_bg)
            }
            LL.e(TAG, " bind.itemtab.isEnabled: ${bind.itemtab.isEnabled},position:${position}")
        }
    }


    fun setData(dataList: List<SubGoods>) {
        mDataList = dataList
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mDataList?.size ?: 0
    }
}
