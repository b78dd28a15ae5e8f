/*
 * Row holder with one text view, used by SimpleTagAdapter; its layout must contain textView.
 */
package com.jalnotia.app.share

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnotia.app.R

class SimpleViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.textView)
}
