/*
 * Shows EmoticonData tags as selectable chips in a RecyclerView and reports taps through event.
 * Checked tags are styled white on light blue, and the others grey on light white. It reuses the
 * top-level SimpleViewHolder.
 */
package com.jalnotia.app.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalnotia.app.R
import com.jalnotia.app.share.resource.EmoticonData

class SimpleTagAdapter : RecyclerView.Adapter<SimpleViewHolder>() {

    var simpleData: List<EmoticonData> = emptyList()
    var event: ((EmoticonData) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.viewholder_tag_share, parent, false)
        return SimpleViewHolder(view)
    }

    override fun getItemCount(): Int = simpleData.size

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        val data = simpleData[position]

        // Both branches set colour and background so a recycled holder never keeps the other
        // state's style.
        if (data.isChecked) {
            holder.textView.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.white)
            )
            holder.textView.background =
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_rounded_light_blue)
        } else {
            holder.textView.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.grey_08)
            )
            holder.textView.background =
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_rounded_light_white)
        }
        holder.textView.text = data.title
        holder.itemView.setOnClickListener {
            // Every tag is unchecked before the callback runs. The adapter neither checks the
            // tapped tag nor refreshes, so the listener must set isChecked and notify.
            simpleData.forEach { it.isChecked = false }
            event?.invoke(data)
        }
    }
}
