/*
 * Shows a list of Country rows in a RecyclerView, each with flag, translated name and dialing
 * code, and reports taps to a PickCountryCallback. The list, an optional fixed row height and the
 * callback are set from outside and read only at bind or tap time.
 */
package com.norbelia.total.country

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R

class AGCountryAdapter(private val context: Context) : RecyclerView.Adapter<VH>() {

    private val inflater = LayoutInflater.from(context)
    private var itemHeight: Int = -1
    private var callback: PickCountryCallback? = null

    private var selectedCountries = ArrayList<Country>(
        0
    )

    /**
     * Keeps the caller's list itself rather than a copy, and redraws every row.
     */
    fun setSelectedCountries(selectedCountries: ArrayList<Country>) {
        this.selectedCountries = selectedCountries
        notifyDataSetChanged()
    }

    fun setCallback(callback: PickCountryCallback?) {
        this.callback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(inflater.inflate(R.layout.item_country, parent, false))
    }

    /**
     * Converts the value as sp units using the display metrics. Until this is called, itemHeight
     * stays -1 and rows keep the height from their layout.
     */
    fun setItemHeight(dp: Float) {
        this.itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp, context.resources.displayMetrics
        ).toInt()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {

        selectedCountries[position].also {
            holder.ivFlag.setImageResource(it.flag)
            holder.tvName.setText(it.translate)
            // A code of 86 shows as "+86".
            holder.tvCode.text = "+" + it.code

            if (itemHeight != -1) {
                val layoutParams = holder.itemView.layoutParams
                layoutParams.height = itemHeight
                holder.itemView.layoutParams = layoutParams
            }

            // The listener captures the bound country. The callback is read at tap time, so a
            // later setCallback still applies, and a null callback ignores taps.
            holder.itemView.setOnClickListener { _ ->
             callback?.onPick(it)
            }

        }

    }

    override fun getItemCount(): Int {
        return selectedCountries.size
    }


}
