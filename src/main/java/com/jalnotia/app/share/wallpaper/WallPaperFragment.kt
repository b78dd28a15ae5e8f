/*
 * Shows a two-column grid of images, where each item is an Int that Glide loads as the image, and
 * opens WallPaperDetailActivity for the tapped one. onViewCreated first wires the RecyclerView to
 * the shared dataSource through recyclical's setup. It then refills that source from getBg, keyed
 * by the content_type string, so rows are bound only after the data is swapped in. Each bind
 * starts a spinner placeholder and sets a click listener that passes the item as the resource_id
 * extra.
 */
package com.jalnotia.app.share.wallpaper

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.jalnotia.app.BasePlayerFragment
import com.jalnotia.app.R
import com.jalnotia.app.share.resource.getBg
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class WallPaperFragment : BasePlayerFragment() {

    /**
     * Held by the fragment, not the view, so it outlives view recreation; onViewCreated clears it
     * before refilling so items are not doubled.
     */
    val dataSource: DataSource<Int> = dataSourceTypedOf(ArrayList<Int>())
    private var viewManager: GridLayoutManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_popular, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView()
            .findViewById<RecyclerView>(R.id.recyclerViewPopular).apply {
                setup {
                    withDataSource(dataSource)
                    withLayoutManager(GridLayoutManager(view.context, 2))
                    withItem<Int, SimpleImageViewHolder>(R.layout.item_wallpaper) {
                        // Runs on every bind, including for recycled holders, so the Glide request
                        // into imageViewItem and the click listener are replaced each time rather
                        // than stacked.
                        onBind(::SimpleImageViewHolder) { _, item ->
                            val circularProgressDrawable = CircularProgressDrawable(itemView.context)
                            circularProgressDrawable.setStrokeWidth(5f)
                            circularProgressDrawable.setCenterRadius(30f)
                            circularProgressDrawable.start()
                            Glide.with(itemView.context)
                                .load(item)
                                .placeholder(circularProgressDrawable)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(imageViewItem)
                            itemView.setOnClickListener {
                                Log.e("test", "res : $item")
                                val intent =
                                    Intent(activity, WallPaperDetailActivity::class.java)
                                intent.putExtra("resource_id", item)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        // Clearing first keeps a second onViewCreated from appending the same list again;
        // invalidateAll then tells the adapter to redraw every row.
        dataSource.clear()
        dataSource.addAll(getBg(getString(R.string.content_type)))
        dataSource.invalidateAll()
    }
}
