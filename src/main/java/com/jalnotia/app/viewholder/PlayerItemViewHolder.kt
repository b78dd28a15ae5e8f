/*
 * Holds one row of a RecyclerView list of ContentData items. The constructor looks up the row's
 * views once. bind then writes an item's title, description, a rating and a background that
 * depends on selection into them. Because bind overwrites every field it shows, it must run each
 * time the holder is reused.
 */
package com.jalnotia.app.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalnotia.app.R
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.util.html

import kotlin.random.Random

class PlayerItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    var thumnailsImageView: ImageView = itemView.findViewById(R.id.thumbnails)
    var videoBookmarkImageView: ImageView = itemView.findViewById(R.id.videoBookmarkImageView)
    var title: TextView = itemView.findViewById(R.id.titleTxt)
    var descriptionTextView2: TextView = itemView.findViewById(R.id.descriptionTextView2)


    var item_layout: LinearLayout = itemView.findViewById(R.id.item_layout)

    var ratingBar: RatingBar = itemView.findViewById(R.id.ratingBar)
    var content_layout: LinearLayout = itemView.findViewById(R.id.content_layout)

    fun bind(
        index: Int,
        data: ContentData.Item,
        isShowCheckBox: Boolean
    ) {
        title.html(data.title)
        descriptionTextView2.text = data.description
        // The rating does not come from the item: each bind draws a new value from 1 to 5, so a
        // row rebound after scrolling can show a different rating.
        ratingBar.rating =
            Random.nextInt(from = 1, until = 6).toFloat() // from 1 to 5 (until is exclusive)

        // Selected items get the eeeeee colour resource and all others get white. Both branches
        // set a colour, so a reused row never keeps the previous item's background.
        val backgroundColor = if (data.isSelected) R.color.eeeeee else R.color.white
        item_layout.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                backgroundColor
            )
        )
    }
}
