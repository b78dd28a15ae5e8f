/*
 * Lists plain strings in a RecyclerView, with a star on each row showing whether the string is in
 * myFavorites. Taps are reported through the nullable callbacks: tapping the row copies, and
 * tapping the star favorites or unfavorites. The adapter never edits myFavorites itself, so
 * callers must replace it and notify the adapter for the stars to change.
 */
package com.jalnotia.app.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnotia.app.R

class SimpleEmoticonTextAdapter : RecyclerView.Adapter<SimpleEmoticonTextAdapter.SimpleViewHolder>() {

    var simpleData: List<String> = emptyList()
    var myFavorites: List<String> = emptyList()
    var copyEvent: ((String) -> Unit)? = null
    var favoriteEvent: ((String) -> Unit)? = null
    var unfavoriteEvent: ((String) -> Unit)? = null

    inner class SimpleViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.textView)
        val starImageView: ImageView = view.findViewById(R.id.starImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.viewholder_simple_share, parent, false)
        return SimpleViewHolder(view)
    }

    override fun getItemCount(): Int = simpleData.size

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        val data = simpleData[position]
        // Star state is recomputed on every bind because recycled holders keep the previous row's
        // image.
        val imageRes = if (isNotFavorite(data)) R.drawable.ic_star else R.drawable.ic_star_checked
        holder.starImageView.setImageResource(imageRes)
        holder.textView.text = data
        holder.itemView.setOnClickListener { copyEvent?.invoke(data) }
        holder.starImageView.setOnClickListener {
            if (isNotFavorite(data)) {
                favoriteEvent?.invoke(data)
            } else {
                unfavoriteEvent?.invoke(data)
            }
        }
    }

    /**
     * find returns the matching string or null, so this is true when no favorite equals target.
     */
    private fun isNotFavorite(target: String): Boolean =
        myFavorites.find { it == target }.isNullOrEmpty()
}
