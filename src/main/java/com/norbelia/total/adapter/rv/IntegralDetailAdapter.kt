/*
 * Shows a list of point-history entries in a RecyclerView, one row per IntegralHistory from the
 * list passed to setData. onCreateViewHolder inflates the row layout and wraps its root in
 * RVViewHolder. onBindViewHolder rebinds that layout from the root view each time and fills in the
 * subject, app name, time, a signed and coloured amount, and the running total. One listener set
 * through setOnItemClickListener is shared by every row and receives row clicks. Until setData
 * runs the list is null and getItemCount reports 0, so no row is bound.
 */
package com.norbelia.total.adapter.rv

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbelia.total.R
import com.norbelia.total.bean.IntegralHistory
import com.norbelia.total.databinding.ItemDetailIntegralBinding
import com.norbelia.total.view.round.RoundTextView
import com.norbelia.total.viewholder.RVViewHolder

import java.math.BigDecimal
import java.math.RoundingMode

class IntegralDetailAdapter(private var activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setData stores the caller's list itself, so later changes to that list show only after a
     * notify call.
     */
    private var mDataList: ArrayList<IntegralHistory>? = null
    private var mOnNoramLItemClickListener: OnItemClickListener? = null

    companion object {
        private const val TAG = "OtherAppAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemDetailIntegralBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RVViewHolder(itemBinding.root)
    }

    interface OnItemClickListener {
        fun onClickItem(pos: Int, item: IntegralHistory)
        fun onClickDownBtn(pos: Int, item: IntegralHistory, downBtn: RoundTextView)
    }

    /**
     * A null argument is ignored and the previous listener stays, so a listener can be replaced
     * but never cleared here.
     */
    fun setOnItemClickListener(onNoramlItemClickListener: OnItemClickListener?) {
        if (onNoramlItemClickListener != null) {
            this.mOnNoramLItemClickListener = onNoramlItemClickListener
        }
    }

    /**
     * The exact binary value of the double is rounded half-up to two places, so 2.5 gives "2.50"
     * and 1.005 gives "1.00", because its stored value is just below 1.005.
     */
    fun formatTwoDecimals(value: Double): String {
        val decimal = BigDecimal(value)
        val rounded = decimal.setScale(2, RoundingMode.HALF_UP)
        return rounded.toString()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemBinding = ItemDetailIntegralBinding.bind(holder.itemView)
        // This runs only after setData has stored a list, since getItemCount is 0 while the list
        // is null.
        val item = mDataList!![position]

        itemBinding.tvIOATitle.text = item.subject
        itemBinding.tvIOAAppName.text = item.app_name
        itemBinding.tvIDITime.text = item.created_time.toString()

        // Operation 1 gives a green amount with "+", operation 2 a red amount with "-", and any
        // other value a grey amount with no sign.
        val colorResources = when (item.operation) {
            1 -> {
                R.color.color_26a69a
            }
            2 -> {
                R.color.color_red
            }
            else -> {
                R.color.color_666666
            }
        }
        val operation = when (item.operation) {
            1 -> {
                "+"
            }
            2 -> {
                "-"
            }
            else -> {
                ""
            }
        }
        itemBinding.tvIDIIntegral.setTextColor(
                activity.resources.getColor(
                        colorResources
                )
        )
        // For example, operation 2 with fraction 30 shows "- 30", and an unknown operation shows "
        // 30" with a leading space.
        itemBinding.tvIDIIntegral.text = "$operation ${item.fraction}"
        itemBinding.tvIDITotalIntegral.text = item.total_fraction.toString()
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks. The position passed is the one captured at bind time.
        holder.itemView.setOnClickListener {
            mOnNoramLItemClickListener?.onClickItem(position, item)
        }
    }

    fun setData(dataList: ArrayList<IntegralHistory>) {
        this.mDataList = dataList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mDataList?.size ?: 0
    }

    /**
     * The loop does not stop at the first match, so if several rows share the package name, the
     * last matching index is refreshed.
     */
    fun refreshAdapter(pkgName: String) {
        var position = -1
        mDataList?.forEachIndexed { index, history ->
            if (pkgName == history.package_name) {
                position = index
            }
        }
        notifyItemChanged(position)
    }
}
