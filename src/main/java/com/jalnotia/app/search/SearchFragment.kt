/*
 * Shows search results in a RecyclerView backed by a typed data source and fed by the
 * application-wide search view model. Text typed in the search field is trimmed and passed to
 * search. Each list that model emits replaces every row, after a shuffle and the removal of
 * duplicate videoIds, or shows the empty-result view instead. Rows toggle bookmarks and selection
 * through mainViewModel, play on click, and remove themselves when their thumbnail fails to load.
 * A notifyAllEvent rebinds all rows, and initSearch runs only after these observers and listeners
 * are in place.
 */
package com.jalnotia.app.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.itemdefinition.onChildViewClick
import com.jalnotia.app.BasePlayerFragment
import com.jalnotia.app.NewTrotApp
import com.jalnotia.app.R
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.share.ItemContent
import com.jalnotia.app.util.multi.TAB_NAME_KEY
import com.jalnotia.app.util.multi.getLightBackgroundColor
import com.jalnotia.app.util.multi.setUpViewHolder
import com.jalnotia.app.viewholder.YoutubeItemViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class SearchFragment : BasePlayerFragment() {

    /**
     * Taken from the application object in onAttach, so it is shared with code outside this
     * fragment and is set before onViewCreated reads it.
     */
    lateinit var searchViewModel: SearchViewModel

    // 검색 결과를 RecyclerView에 바인딩할 DataSource
    val dataSource = dataSourceTypedOf<ItemContent>(ArrayList())

    override fun onAttach(context: Context) {
        // The cast expects the application to be NewTrotApp, and fails if it is not.
        searchViewModel = (activity?.application as NewTrotApp).searchViewModel
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context

        // The card colour is derived from the colorset string resource, passed to
        // getLightBackgroundColor.
        requireView().findViewById<CardView>(R.id.searchCardView).setBackgroundColor(
            getLightBackgroundColor(context.getString(R.string.colorset), context)
        )

        requireView().findViewById<ImageView>(R.id.policyTextView).setOnClickListener {
            MaterialDialog(context).show {
                message(text = getString(R.string.policy_text))
                positiveButton(text = "확인")
            }
        }

        // Falls back to an empty string when there are no arguments or the key is absent; every
        // row's bind receives this value.
        val tabNum = arguments?.getString(TAB_NAME_KEY) ?: ""

        // 검색 결과 RecyclerView
        // 리사이클러뷰 설정하기
        requireView().findViewById<RecyclerView>(R.id.searchRecyclerView).setup {
            withDataSource(dataSource)
            withLayoutManager(LinearLayoutManager(context))
            withItem<ContentData.Item, YoutubeItemViewHolder>(setUpViewHolder(context)) {
                onBind(::YoutubeItemViewHolder) { index, item ->
                    bind(index, item, true, tabNum)

                    videoBookmarkImageView.setOnClickListener {
                        // The action follows the item's current flag, so each click inverts it,
                        // and checkBookmark then runs on the same item.
                        if (item.isBookmarked) {
                            removeBookmarkVideo(item)
                        } else {
                            bookmarkVideo(item)
                        }
                        checkBookmark(item)


                        // Rebinds only this row, at its position when clicked, so the bookmark
                        // icon reflects the toggled state.
                        dataSource.invalidateAt(bindingAdapterPosition)
                        // Refreshes the bookmark list held by the shared main view model after the
                        // toggle.
                        mainViewModel.loadBookmark()

                    }
                    Glide.with(itemView.context).load(item.thumbnails)
                        .apply(
                            RequestOptions()
                                .centerCrop()
                                .error(R.drawable.error) //실패시 이미지로드
                        )
                        .listener(object : RequestListener<Drawable> {
                            // A thumbnail that fails to load removes its item from the results,
                            // on the next main-thread turn, since Glide may report the failure
                            // while the list is binding the row. Returning true marks the failure
                            // as handled, so Glide does not apply the error drawable to the target.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                view.post { dataSource.remove(item) }
                                return true
                            }
                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: com.bumptech.glide.load.DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        })
                        .into(thumnailsImageView)

                    // The listener is replaced before isChecked is set, so on a recycled row the
                    // assignment below reaches selectVideo for this item, with its stored state,
                    // not for the row's previous item.
                    checkBox.setOnCheckedChangeListener { _, isChecked ->
                        mainViewModel.selectVideo(item, isChecked)

                    }
                    // 현재 체크 상태 반영
                    checkBox.isChecked = mainViewModel.isSelectedVideo(item)

                }
                // A click anywhere on the row plays the item bound to that row.
                onChildViewClick(YoutubeItemViewHolder::itemView) { _, _ ->
                    // 클릭 시 재생
                    mainViewModel.playMusic(item)
                }
            }
        }

        // Each emission rebuilds the rows from scratch; clearing first means an empty result
        // leaves no stale rows behind.
        searchViewModel.searchedSongsData.observe(viewLifecycleOwner) {
            dataSource.clear()
            // Here show means the result is empty: the list is hidden and the empty-result view is
            // shown.
            val show = it.isEmpty()
            requireView().findViewById<RecyclerView>(R.id.searchRecyclerView).visibility = if (show) {
                View.GONE
            } else {
                View.VISIBLE
            }

            requireView().findViewById<TextView>(R.id.emptyResultView).visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (show) {
                return@observe
            }
            // Shuffles the emitted list in place, so the model's own list is reordered and row
            // order differs between emissions.
            it.shuffle()

            // 중복 videoId를 가진 아이템 제거
            val uniqueList = it.distinctBy { item -> item.videoId }
            dataSource.addAll(uniqueList)
        }

        // Rebinds every row so bookmark icons and checkboxes pick up changes made elsewhere.
        mainViewModel.notifyAllEvent.observe(viewLifecycleOwner) {
            dataSource.invalidateAll()
        }

        requireView().findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every keystroke; for example, "  song " is searched as "song", and a
                // field holding only spaces searches for an empty string.
                searchViewModel.search(s.toString().trim())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Starts the search only after the observers and text listener above are registered.
        searchViewModel.initSearch()
    }


}
