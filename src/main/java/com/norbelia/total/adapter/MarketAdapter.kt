/*
 * Displays a list of AdminParams app entries, each row showing a logo, name, description, an
 * optional size and a download button. The logo is loaded with Glide from the server image base
 * URL followed by logo_url. MarketUtils.setStatusBySimple sets the button's state. The owner
 * changes the list through setData, addData and clear, each of which redraws every row, and
 * refreshAdapter redraws the one row found by package name. Taps on a row or on its button go to a
 * single OnItemClickListener, together with the row's position and its data item.
 */
package com.norbelia.total.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.databinding.AgItemOtherAppBinding
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.norbelia.total.utils.MarketUtils
import com.norbelia.total.view.round.RoundTextView
import com.bumptech.glide.Glide
import java.math.BigDecimal
import java.math.RoundingMode

class MarketAdapter(private val activity: AGBaseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The one click listener. It stays null until setOnItemClickListener gets a non-null value,
     * and until then taps do nothing.
     */
    private var mOnNoramLItemClickListener: OnItemClickListener? = null
    /**
     * Read by position during binding and on clicks. setData swaps in the caller's list itself, so
     * later changes to that list show up here.
     */
    var mDataList = ArrayList<AdminParams>()
    interface OnItemClickListener {
        fun onClickItem(pos: Int, item: AdminParams)
        fun onClickDownBtn(pos: Int, item: AdminParams, downBtn: RoundTextView)
    }

    companion object {
        private const val TAG = "OtherAppAdapter"
    }

    inner class NormalViewHolder(private val binding: AgItemOtherAppBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivLogo: ImageView = binding.ivIOALogo
        val tvTitle: TextView = binding.tvIOATitle
        val tvDesc: TextView = binding.tvIODesc
        val tvSize: TextView = binding.tvSize
        val downBtn: RoundTextView = binding.downBtn

        /**
         * Listeners are attached once, when the holder is created, and read the holder's position
         * at tap time, so a recycled holder reports the row it currently shows.
         */
        init {
            itemView.setOnClickListener {
                mOnNoramLItemClickListener?.let {
                    it.onClickItem(this.position, mDataList[this.position])
                }
            }
            downBtn.setOnClickListener {
                mOnNoramLItemClickListener?.let {
                    it.onClickDownBtn(this.position, mDataList[this.position], downBtn)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
        val binding = AgItemOtherAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NormalViewHolder(binding)
    }

    /**
     * A null argument is ignored, so an existing listener is kept rather than removed.
     */
    fun setOnItemClickListener(onNoramlItemClickListener: OnItemClickListener?) {
        if (onNoramlItemClickListener != null) {
            mOnNoramLItemClickListener = onNoramlItemClickListener
        }
    }

    /**
     * BigDecimal(Double) takes the double's exact binary value, and HALF_UP then rounds it to two
     * places; for example 1.5 gives "1.50".
     */
    fun formatTwoDecimals(value: Double): String {
        var bd = BigDecimal(value)
        bd = bd.setScale(2, RoundingMode.HALF_UP)
        return bd.toString()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NormalViewHolder) {
            val apkData = mDataList[position]
            Glide.with(activity)
                    .load("${ServerUrlConfig.ANGUO_IMAGES_BASE_URL}${apkData.logo_url}")
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.ivLogo)
            holder.tvTitle.text = apkData.name
            holder.tvDesc.text = apkData.app_desc
            // The size string is read as an integer for this check and as a double below, so a row
            // shows a size only when that integer is non-zero.
            val show = !TextUtils.isEmpty(apkData.apk_file_size) && apkData.apk_file_size.toInt() != 0
            holder.tvSize.visibility = if (show) View.VISIBLE else View.GONE
            if (show) {
                try {
                    // Divides the size by 1024 and adds " M"; for example "2048" gives 2.0 and
                    // shows "2.00 M". If parsing fails, the view keeps whatever text it had
                    // before.
                    holder.tvSize.text = "${formatTwoDecimals((apkData.apk_file_size.toDouble() / 1024))} M"
                } catch (e: Exception) {
                }
            }

            MarketUtils.setStatusBySimple(
                    holder.downBtn,
                    activity,
                    apkData
            )
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * Later matches overwrite earlier ones, so this redraws the last row whose package_name equals
     * the given name.
     */
    fun refreshAdapter(packageName: String) {
        var refreshIndex = -1
        mDataList.forEachIndexed { index, appBean ->
            if (packageName == appBean.package_name) {
                refreshIndex = index
            }
        }
        notifyItemChanged(refreshIndex)
    }


    fun clear() {
        mDataList.clear()
        notifyDataSetChanged()
    }

    /**
     * The full redraw is needed because the new list may differ in length and content from the old
     * one.
     */
    fun setData(dataList: ArrayList<AdminParams>) {
        mDataList = dataList
        this.notifyDataSetChanged()
    }

    fun addData(arrayList: ArrayList<AdminParams>) {
        mDataList.addAll(arrayList)
        this.notifyDataSetChanged()
    }
}
