/*
 * Holds one RecyclerView item view and looks up its ImageView once, when the holder is created.
 */
package com.jalnotia.app.share.wallpaper

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalnotia.app.R

class SimpleImageViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    val imageViewItem: ImageView = view.findViewById(R.id.imageViewItem)
}
