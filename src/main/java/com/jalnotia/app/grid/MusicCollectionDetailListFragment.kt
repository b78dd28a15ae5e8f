/*
 * Shows the songs of one music collection as a list, with a toolbar whose title comes from the
 * main view model and whose colors come from a colorset string resource. A recyclical setup binds
 * two row kinds from one data source, share rows and video rows, and matches each entry to a kind
 * by its item class name. Video rows report selection changes, toggle bookmarks, load thumbnails
 * with Glide and ask the main view model to play the tapped item. The data source is filled only
 * by the selectedMusicCollection observer, and notifyAllEvent forces every row to rebind.
 */
package com.jalnotia.app.grid

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.itemdefinition.RealItemDefinition
import com.afollestad.recyclical.setup
import com.jalnotia.app.BasePlayerFragment
import com.jalnotia.app.R
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.player.song.SongViewModel
import com.jalnotia.app.share.ItemContent
import com.jalnotia.app.share.ShareData
import com.jalnotia.app.share.ShareItemViewHolder
import com.jalnotia.app.share.mixDataAndShuffle
import com.jalnotia.app.util.multi.getLightBackgroundColor
import com.jalnotia.app.util.multi.getTextColor
import com.jalnotia.app.util.multi.setUpViewHolder
import com.jalnotia.app.viewholder.YoutubeItemViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import org.koin.androidx.viewmodel.ext.android.viewModel

class MusicCollectionDetailListFragment: BasePlayerFragment() {


    private val songViewModel: SongViewModel by viewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_music_collect_detail,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the observer is dropped with the view and a recreated
        // view registers a fresh one instead of stacking observers.
        mainViewModel.musicCollectionTitle.observe(viewLifecycleOwner, Observer { title ->
            getView()!!.findViewById<TextView>(R.id.toolbar_title).text = title
        })

        // Both toolbar colors are derived from the same colorset string, so the background and the
        // title text stay a matched pair.
        getView()!!.findViewById<Toolbar>(R.id.toolbar).apply {
            val context = view.context
            setBackgroundColor(getLightBackgroundColor(context.getString(R.string.colorset), context))
        }


        getView()!!.findViewById<TextView>(R.id.toolbar_title).apply {
            val context = view.context
            setTextColor(getTextColor(context.getString(R.string.colorset),context))
        }

        // activity is null only once the fragment is detached, and in that case the click throws
        // rather than being ignored.
        getView()!!.findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            (activity ?: throw IllegalStateException("Fragment not attached")).onBackPressed()
        }

        // Each item definition is registered under its item class name, which is how recyclical
        // picks the row kind for an entry in the data source.
        getView()!!.findViewById<RecyclerView>(R.id.recyclerView).setup {
            withDataSource(dataSource)
            withLayoutManager(LinearLayoutManager(view.context))

            // share rows
            ShareData::class.java.name.let { id ->
                RealItemDefinition<ShareData, ShareItemViewHolder>(this, id).apply {
                    onBind(::ShareItemViewHolder) { index, item ->
                        bind(item.shareText)
                    }
                }.let {
                    // Share rows use the fixed viewholder_share_item layout and show only the
                    // item's shareText.
                    registerItemDefinition(R.layout.viewholder_share_item, it)
                }
            }



            // video rows: selection, bookmark toggle, thumbnail, and play on click
            val viewType = setUpViewHolder(view.context)
            ContentData.Item::class.java.name.let { id ->

                RealItemDefinition<ContentData.Item, YoutubeItemViewHolder>(this, id).apply {
                    onBind(::YoutubeItemViewHolder) { index, item ->

                        bind(index, item,true)
                        // The listener is attached before isChecked is restored below, so when the
                        // restored state differs from the recycled view's state, that state is
                        // passed straight back to selectVideo.
                        checkBox.setOnCheckedChangeListener { _, isChecked ->
                            mainViewModel.selectVideo(item, isChecked)
                        }
                        videoBookmarkImageView.setOnClickListener {
                            // Flips the stored bookmark state: an item that is already bookmarked
                            // is removed, and any other item is added.
                            if (item.isBookmarked) removeBookmarkVideo(item) else bookmarkVideo(
                                item
                            )
                            checkBookmark(item)
                            // Rebinding this row, at its position when clicked, after checkBookmark
                            // refreshes the bookmark icon from the updated isBookmarked.
                            dataSource.invalidateAt(bindingAdapterPosition)
                            // Asks the main view model to reload bookmarks after this row has
                            // already been redrawn.
                            mainViewModel.loadBookmark()
                        }

                        // A request starts on every bind, so a recycled row begins a new load into
                        // the same ImageView, and Glide drops the request still pending there for
                        // the previous item.
                        Glide.with(itemView.context)
                            .load(item.thumbnails)
                            .apply(
                                RequestOptions()
                                    .centerCrop()
                                    .error(R.drawable.error)
                            )
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {

                                    // drop items whose thumbnail cannot be loaded, on the next
                                    // main-thread turn, since Glide may report the failure while
                                    // the list is binding the row; the removal moves the rows after
                                    // it.
                                    view.post { dataSource.remove(item) }
                                    // Returning true marks the failure as handled, so Glide does
                                    // not put the error drawable set above into the ImageView.
                                    return true
                                }

                                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {

                                    // Returning false lets Glide place the loaded drawable into
                                    // the ImageView as usual.
                                    return false

                                }
                            })
                            .into(thumnailsImageView)
                        checkBox.isChecked = mainViewModel.isSelectedVideo(item)

                        // Both the content area and the row itself start playback of the same
                        // item.
                        content_layout.setOnClickListener {
                            mainViewModel.playCollectionMusic(item)
                        }

                        itemView.setOnClickListener {
                            mainViewModel.playCollectionMusic(item)
                        }

                    }
                }.let {
                    // Video rows are registered under the layout returned by setUpViewHolder, not
                    // under a fixed layout id.
                    registerItemDefinition(viewType, it)
                }
            }
        }

        mainViewModel.notifyAllEvent.observe(viewLifecycleOwner, Observer {
            // Rebinding every row makes each checkbox re-read isSelectedVideo and each bookmark
            // icon re-read its item.
            dataSource.invalidateAll()
        })
        // Each emission replaces the current contents, so a repeated emission or a recreated view
        // does not add the songs twice.
        mainViewModel.selectedMusicCollection.observe(viewLifecycleOwner, Observer { items ->
            dataSource.clear()
            // mixDataAndShuffle receives the view context and the collection items, and its result
            // becomes the entire contents of the list.
            dataSource.addAll(mixDataAndShuffle(view.context, items))
        })


    }


    /**
     * Created with the fragment rather than the view, so it survives view recreation; the observer
     * attached in onViewCreated refills it.
     */
    val dataSource: DataSource<ItemContent> = dataSourceTypedOf(mutableListOf())

}
