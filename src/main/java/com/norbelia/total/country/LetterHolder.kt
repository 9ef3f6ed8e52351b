/*
 * Row holder whose root view must be a non-null TextView, exposed directly.
 */
package com.norbelia.total.country

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class LetterHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

     val textView: TextView = itemView as TextView

}
