/*
 * Shows one tab's songs as a grid, with share items and video rows mixed together, filled from
 * LiveData lists held in mainViewModel. onViewCreated sets up the RecyclerView with two item types
 * that render whatever is in dataSource. Each video row sends selection, bookmark toggles and
 * playback to mainViewModel, and drops itself from the list when its thumbnail fails to load. The
 * tab's view type picks which LiveData to observe, and each non-empty emission replaces the list
 * wholesale; a notify-all event rebinds every row.
 */
package com.jalnotia.app.player.song

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem
import com.jalnotia.app.BasePlayerFragment
import com.jalnotia.app.R
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.share.ItemContent
import com.jalnotia.app.share.ShareData
import com.jalnotia.app.share.ShareItemViewHolder
import com.jalnotia.app.share.mixDataAndShuffle
import com.jalnotia.app.util.multi.MultiViewType
import com.jalnotia.app.util.multi.TAB_NAME_KEY
import com.jalnotia.app.util.multi.getViewType
import com.jalnotia.app.util.multi.setUpViewHolder
import com.jalnotia.app.viewholder.YoutubeItemViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bumptech.glide.load.DataSource as GlideDataSource

class SongFragment : BasePlayerFragment() {

    /**
     * The single list behind the grid: observers refill it, row callbacks remove or rebind entries
     * in it, and the adapter draws only what it holds.
     */
    val dataSource: DataSource<ItemContent> = dataSourceTypedOf<ItemContent>(arrayListOf())
    var index = 0

    private val songViewModel by viewModel<SongViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty string when no argument is set; the same value chooses the data
        // source below and filters items by tabnum.
        val tabNum = (arguments?.getString(TAB_NAME_KEY) ?: "")
        val viewType = getViewType(view.context, tabNum)

        // The column count comes from an integer resource, so it can vary with screen
        // configuration.
        val gridLayoutManager = GridLayoutManager(view.context, resources.getInteger(R.integer.songgridcount))

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)

        recyclerView.setup {
            withDataSource(dataSource)
            withLayoutManager(gridLayoutManager)

            // setup View to show share item
            withItem<ShareData, ShareItemViewHolder>(R.layout.viewholder_share_item) {
                onBind(::ShareItemViewHolder) { _, item ->
                    bind(item.shareText)
                }
            }

            // setup view holder for youtube item
            val viewTypeLayout = setUpViewHolder(context)
            // create view holder
            withItem<ContentData.Item, YoutubeItemViewHolder>(viewTypeLayout) {
                // onBind runs on every rebind, so the listeners set here replace those left on a
                // recycled holder, and each closure captures this binding's item.
                onBind(::YoutubeItemViewHolder) { index, item ->
                    bind(index, item, true, tabNum = tabNum, isShowDuration = true)
                    checkBox.setOnCheckedChangeListener { _, isChecked ->
                        mainViewModel.selectVideo(item, isChecked)
                    }
                    // Whether to remove or add the bookmark is decided from item.isBookmarked at
                    // click time, not at bind time.
                    videoBookmarkImageView.setOnClickListener {
                        if (item.isBookmarked) {
                            removeBookmarkVideo(item)
                        } else {
                            bookmarkVideo(item)
                        }
                        checkBookmark(item)
                        // Rebinds only this row so the bookmark icon reflects the new state; its
                        // position is read at the click, since rows above it may have gone since
                        // onBind.
                        dataSource.invalidateAt(bindingAdapterPosition)
                        mainViewModel.loadBookmark()
                    }
                    // Each bind starts a new thumbnail load into the recycled image view,
                    // center-cropped.
                    Glide.with(itemView.context).load(item.thumbnails)
                        .apply(RequestOptions().centerCrop().error(R.drawable.error))
                        .listener(object : RequestListener<Drawable> {
                            // drop items whose thumbnail can't be loaded
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Drops the item whose thumbnail failed, so a failed load removes
                                // it from the list rather than leaving the error image shown. It
                                // goes on the next main-thread turn, since Glide may report the
                                // failure while the list is binding the row.
                                recyclerView.post { dataSource.remove(item) }
                                // Returning true marks the failure as handled, so Glide does not
                                // pass it on to the target.
                                return true
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: GlideDataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide set the drawable on
                                // thumnailsImageView as usual.
                                return false
                            }
                        })
                        .into(thumnailsImageView)
                    // Restores the checked state from the view model, since a recycled holder may
                    // still show the last item's state; the listener is already attached, so a
                    // change here also reaches selectVideo with the stored value.
                    checkBox.isChecked = mainViewModel.isSelectedVideo(item)
                    // Tapping the row's content area plays this row's item.
                    content_layout.setOnClickListener {
                        mainViewModel.playMusic(item)
                    }
                }
            }
        }

        ////region: subscribe
        mainViewModel.notifyAllEvent.observe(viewLifecycleOwner, Observer<Boolean> { notifyAll ->
            dataSource.invalidateAll()
        })
        // Only the JSON and GITHUB view types subscribe to data, so any other type leaves the grid
        // empty and the progress bar showing.
        if (viewType == MultiViewType.JSON) {
            mainViewModel.allSongsFromLocalDb.observe(
                viewLifecycleOwner,
                Observer<List<ContentData.Item>> { data ->
                    if (data.isEmpty()) return@Observer
                    // With items whose tabnum is "1", "2" and "1" and a tabNum of "1", only the
                    // two matching items reach mixDataAndShuffle.
                    val tabSongs = data.filter { item -> item.tabnum == tabNum }
                    // The list is cleared before the refill, so rows dropped for failed thumbnails
                    // come back on the next emission and may be dropped again.
                    dataSource.clear()
                    dataSource.addAll(mixDataAndShuffle(view.context, tabSongs))
                    // Empty emissions return early, so the progress bar is hidden only at the
                    // first non-empty list, and the previous contents stay in place until then.
                    if (data.size > 0) requireView().findViewById<View>(R.id.llProgressBar).visibility = View.GONE
                })
        }else if (viewType == MultiViewType.GITHUB) {
            // Works the same as the JSON branch, but is fed by a different LiveData in
            // mainViewModel.
            mainViewModel.allSongsFromGithubDb.observe(
                viewLifecycleOwner,
                Observer<List<ContentData.Item>> { data ->
                    if (data.isEmpty()) return@Observer
                    val tabSongs = data.filter { item -> item.tabnum == tabNum }
                    dataSource.clear()
                    dataSource.addAll(mixDataAndShuffle(view.context, tabSongs))
                    if (data.size > 0) requireView().findViewById<View>(R.id.llProgressBar).visibility = View.GONE
                })
        }
        ////endregion
    }
}
