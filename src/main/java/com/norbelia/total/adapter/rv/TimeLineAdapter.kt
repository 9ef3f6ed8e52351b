package com.norbelia.total.adapter.rv

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.bean.ExpressTrace
import com.norbelia.total.databinding.ItemTimeLineBinding
import com.norbelia.total.viewholder.RVViewHolder

/**
 * The logistics time line of ExpressActivity: one row per trace, newest first. The first row (the
 * latest state) is drawn dark, the line above it and the line below the last row are hidden.
 */
class TimeLineAdapter(
    private val activity: Activity,
    private val mDataList: List<ExpressTrace>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTimeLineBinding.inflate(LayoutInflater.from(activity), parent, false)
        return RVViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bind = ItemTimeLineBinding.bind(holder.itemView)
        val trace = mDataList[position]
        bind.tvTimeLineContext.text = trace.context
        bind.tvTimeLineTime.text = trace.time

        bind.vTimeLineTop.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        bind.vTimeLineBottom.visibility = if (position == mDataList.size - 1) View.INVISIBLE else View.VISIBLE
        val latest = position == 0
        bind.tvTimeLineContext.setTextColor(if (latest) Color.parseColor("#FF333333") else Color.parseColor("#FF999999"))
        bind.vTimeLineDot.alpha = if (latest) 1f else 0.5f
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }
}
