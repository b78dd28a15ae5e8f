/*
 * Binds one ContentData item into a video row of a RecyclerView list and keeps the row's bookmark
 * icon in step with the bookmarks stored through SharedHelper. The full bind fills the row's text,
 * checkbox and background, then calls checkBookmark, which also writes the bookmark flag back into
 * the item. The bookmark add and remove methods change storage only, so the icon catches up at the
 * next checkBookmark.
 */
package com.jalnotia.app.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalnotia.app.R
import com.jalnotia.app.data.BookmarkDTO
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.util.SharedHelper
import com.jalnotia.app.util.makeShortTimeString
import com.jalnotia.app.util.multi.setUpTitleText

import kotlin.random.Random

class YoutubeItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    var thumnailsImageView: ImageView = itemView.findViewById(R.id.thumbnails)
    var videoBookmarkImageView: ImageView = itemView.findViewById(R.id.videoBookmarkImageView)
    var viewCountTextView: TextView = itemView.findViewById(R.id.viewCountTextView)
    var title: TextView = itemView.findViewById(R.id.titleTxt)
    var ratingBar: RatingBar = itemView.findViewById(R.id.ratingBar)
    var descriptionTextView: TextView = itemView.findViewById(R.id.descriptionTextView)

    var content_layout: LinearLayout = itemView.findViewById(R.id.content_layout)
    var item_layout: LinearLayout = itemView.findViewById(R.id.item_layout)

    val checkBox: CheckBox = itemView.findViewById(R.id.animatedCheckbox)

    fun bind(
        index: Int,
        data: ContentData.Item,
        isShowCheckBox: Boolean,
        isThumbnailsFromData: Boolean = false,
        tabNum: String = "",
        isShowDuration: Boolean = false
    ) {
        // The duration view shows only a non-zero duration and is hidden otherwise, so a reused
        // holder never keeps the previous item's duration; a missing view is skipped through the
        // safe call.
        if (data.duration != 0L) {
            itemView.findViewById<TextView>(R.id.durationTextView)?.let {
                it.text = makeShortTimeString(itemView.context, data.duration)
                it.visibility = View.VISIBLE
            }
        } else {
            itemView.findViewById<TextView>(R.id.durationTextView)?.visibility = View.GONE
        }
        ratingBar.rating =
            Random.nextInt(from = 1, until = 6).toFloat() // from 1 to 5 (until is exclusive)

        setUpTitleText(title, data, tabNum)

        // The label comes from the view_name string resource, and "View" is used only if the safe
        // call yields null. For example, a viewCount of 120 shows as the label, a space, then 120.
        val viewLabel: String = itemView.context?.getString(R.string.view_name) ?: "View"
        viewCountTextView.text = (viewLabel + " " + data.viewCount)
        descriptionTextView.text = data.description
        // Visibility is set in both branches, so a reused holder never keeps the checkbox state
        // left by the previous item.
        checkBox.visibility =
            if (isShowCheckBox) View.VISIBLE else View.GONE

        // Selected items get the eeeeee colour resource and others get white, with the colour
        // resolved against the row's context.
        val backgroundColor = if (data.isSelected) R.color.eeeeee else R.color.white
        item_layout.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                backgroundColor
            )
        )

        checkBookmark(data)
    }

    /**
     * Forwards with isThumbnailsFromData set to true and isShowDuration left false. tabNum is
     * passed by name because the next positional slot after isShowCheckBox is
     * isThumbnailsFromData.
     */
    fun bind(
        index: Int,
        data: ContentData.Item,
        isShowCheckBox: Boolean,
        tabNum: String = "",
    ) {
        bind(index,data,isShowCheckBox, true, tabNum = tabNum)
    }

    /**
     * True for an empty string or the text "null"; "nullable" is not empty.
     */
    fun isNullOrEmpty(value: String): Boolean {
        return value.length == 0 || value == "null"
    }

    /**
     * Only stores the item through SharedHelper; the icon is not refreshed here.
     */
    fun bookmarkVideo(videoItem: ContentData.Item) {
        SharedHelper.bookmarkSongDTO(videoItem)
    }

    fun removeBookmarkVideo(videoItem: ContentData.Item) {
        // Removal builds a "video" BookmarkDTO around the item, with the second field left at its
        // default.
        SharedHelper.removeSongDTO(BookmarkDTO(
            "video",
            songvideo = videoItem))
    }

    fun checkBookmark(data: ContentData.Item) {
        // The stored bookmarks are looked up by videoId, and any non-null entry counts as
        // bookmarked. The result is written back into the item on every bind, so the flag and the
        // icon below follow the stored state rather than the item's previous value.
        data.isBookmarked = SharedHelper.getBookmarkDTO()[data.videoId] != null
        videoBookmarkImageView.setImageResource(
            if (data.isBookmarked)
                R.drawable.icon_bookmarked
            else
                R.drawable.icon_bookmark
        )
    }
}
