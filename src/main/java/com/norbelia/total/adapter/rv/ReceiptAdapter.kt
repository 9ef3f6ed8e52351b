/*
 * Lists saved delivery addresses in a RecyclerView, one row per Receipt. Each bind wires the edit
 * and delete actions to nullable lambda fields that receive the bound position and item. The copy
 * action instead joins the name, phone, region and address with spaces, places the result on the
 * clipboard through CopyTextUtils and shows a toast. The "use" button depends on isShowUse:
 * setUseShow changes the flag and redraws every row, and when the flag is off the button keeps its
 * space but loses its click handler.
 */
package com.norbelia.total.adapter.rv

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbelia.total.R
import com.norbelia.total.bean.Receipt
import com.norbelia.total.databinding.ItemReceiptBinding
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.viewholder.RVViewHolder
import com.hjq.toast.Toaster

class ReceiptAdapter(private var activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mDataList: ArrayList<Receipt>? = null
    var useListener: ((pos: Int, item: Receipt) -> Unit)? = null
    var editListener: ((pos: Int, item: Receipt) -> Unit)? = null
    var deleteListener: ((pos: Int, item: Receipt) -> Unit)? = null
    /**
     * The flag is public, and assigning it directly does not redraw existing rows. setUseShow sets
     * it and calls notifyDataSetChanged.
     */
    var isShowUse: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemReceiptBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RVViewHolder(itemBinding.root)
    }

    fun setOnItemUseClickListener(listener: (pos: Int, item: Receipt) -> Unit) {
        this.useListener = listener
    }

    fun setOnItemEditClickListener(listener: (pos: Int, item: Receipt) -> Unit) {
        this.editListener = listener
    }

    fun setOnItemDeleteClickListener(listener: (pos: Int, item: Receipt) -> Unit) {
        this.deleteListener = listener
    }

    fun setUseShow(sShow: Boolean) {
        this.isShowUse = sShow
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemBinding = ItemReceiptBinding.bind(holder.itemView)
        // Reached only after setData, since getItemCount is 0 while the list is null.
        val item = mDataList!![position]
        itemBinding.tvChange.setOnClickListener {
            editListener?.invoke(position, item)
        }
        itemBinding.ivDelete.setOnClickListener {
            deleteListener?.invoke(position, item)
        }
        itemBinding.tvCopy.setOnClickListener {
            // The copied text is space-separated, for example "Ann 555 Region Street", while the
            // on-screen lines below use commas.
            val receipt = item.name +
                    " " + item.phone + " " + item.province_city_district + " " + item.address
            CopyTextUtils.copyTextToBoard(activity, receipt)
            Toaster.show(R.string.copy_success)
        }
        // Comma with no space, so name Ann and phone 555 show as "Ann,555".
        itemBinding.tvNamePhone.text = item.name + "," + item.phone
        itemBinding.tvAreaAddress.text = item.province_city_district + "," + item.address
        // Only check == 1 shows the default-address mark; any other value hides it.
        itemBinding.cbDefaultAddress.visibility = if (item.check == 1) View.VISIBLE else View.GONE
        if (isShowUse) {
            itemBinding.tvUse.visibility = View.VISIBLE
            itemBinding.tvUse.setOnClickListener {
                useListener?.invoke(position, item)
            }
        } else {
            // INVISIBLE keeps the button's layout space, unlike GONE. Clearing the click handler
            // stops a recycled row, earlier bound with the button shown, from firing useListener.
            itemBinding.tvUse.visibility = View.INVISIBLE
            itemBinding.tvUse.setOnClickListener(null)
        }
    }

    fun setData(dataList: ArrayList<Receipt>) {
        this.mDataList = dataList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mDataList?.size ?: 0
    }

}
