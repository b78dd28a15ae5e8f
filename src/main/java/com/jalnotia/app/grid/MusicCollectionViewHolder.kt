/*
 * Holds the thumbnail, title, song count and background views of one collection card. When bind is
 * given a BookmarkDTO, it takes the song video inside it and first sets that item's bookmark flag
 * from stored bookmarks. It then loads the thumbnail with fixed rounded corners and shows the
 * title.
 */
package com.jalnotia.app.grid

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalnotia.app.R
import com.jalnotia.app.data.BookmarkDTO
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.util.SharedHelper
import com.jalnotia.app.util.html
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class MusicCollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val thumbnails: ImageView = itemView.findViewById(R.id.thumbnails)
  val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
  var songCount: TextView = itemView.findViewById(R.id.songCount)
  /**
   * This is the card container whose background the grid fragment tints.
   */
  var itemLayout = itemView.findViewById<ConstraintLayout>(R.id.featured_item)
  fun bind(position: Int, item: BookmarkDTO) {
    val options = RequestOptions()
      .transforms(CenterCrop(), RoundedCorners(10))
      .error(R.drawable.error)
    val data = item.songvideo

    // This writes isBookmarked onto the shared item object, so other holders of that item also see
    // the flag.
    checkBookmark(data)
    Glide.with(itemView.context)
      .load(data.thumbnails)
      .apply(options)
      .into(thumbnails)
    // A null title is shown as empty text.
    titleTextView.html(data.title ?: "")
  }

  // Marks the item as bookmarked when its video id is in the stored bookmarks
  private fun checkBookmark(data: ContentData.Item) {
    data.isBookmarked = SharedHelper.getBookmarkDTO()[data.videoId] != null
  }

}
