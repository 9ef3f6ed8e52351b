/*
 * Caches a RecyclerView row's flag image and its name and code text views, found once by id when
 * the holder is built, so each bind can set them directly.
 */
package com.norbelia.total.country

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbelia.total.R

class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var ivFlag: ImageView

    var tvName: TextView
    var tvCode: TextView

    init {
        ivFlag = itemView.findViewById<ImageView>(R.id.iv_flag)

        tvName = itemView.findViewById<TextView>(R.id.tv_name)
        tvCode = itemView.findViewById<TextView>(R.id.tv_code)
    }
}
