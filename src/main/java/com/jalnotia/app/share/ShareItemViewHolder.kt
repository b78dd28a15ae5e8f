package com.jalnotia.app.share

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnotia.app.R

/**
 * A share text row: the text over a random share background; a tap opens the share bottom sheet.
 */
class ShareItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val shareTextView: TextView = itemView.findViewById(R.id.shareTextView)

    fun bind(text: String) {
        shareTextView.text = text
        // Each bind picks a new random background, so a recycled row may change its look.
        shareTextView.setBackgroundResource(getRandomResource())
        // The listener is set again on every bind, so a tap shares this row's current text.
        itemView.setOnClickListener {
            showShareBottomSheet(it.context, text)
        }
    }
}
