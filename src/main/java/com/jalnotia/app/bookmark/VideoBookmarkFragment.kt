/*
 * Shows the bookmarks held by the shared main view model as a vertical list, and a tap on a row
 * asks the view model to play that bookmark's song. Rows come from dataSource, which the
 * bookmarkData observer clears and refills on each emission; loadBookmark runs once when the view
 * is made and again on every notifyAllEvent.
 */
package com.jalnotia.app.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.jalnotia.app.BasePlayerFragment
import com.jalnotia.app.R
import com.jalnotia.app.data.BookmarkDTO
import com.jalnotia.app.grid.MusicCollectionViewHolder

class VideoBookmarkFragment : BasePlayerFragment() {
  /**
   * A fragment field, so it outlives the view; each bookmarkData emission replaces its whole
   * contents.
   */
  val dataSource: DataSource<BookmarkDTO> = dataSourceTypedOf(ArrayList<BookmarkDTO>())

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.layout_music_collection_recyclerview, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<RecyclerView>(R.id.recyclerView).setup {
      withDataSource(dataSource)
      withLayoutManager(LinearLayoutManager(view.context))
      withItem<BookmarkDTO, MusicCollectionViewHolder>(R.layout.item_music_collection_list) {
        onBind(::MusicCollectionViewHolder) { index, item ->
          bind(index, item)
          itemView.setOnClickListener {
            mainViewModel.playBookmarkMusic(item.songvideo)
          }
        }
      }
    }
    mainViewModel.bookmarkData.observe(viewLifecycleOwner) { data ->
      dataSource.clear()
      dataSource.addAll(data)
    }
    // A bookmark changed elsewhere is picked up by reloading the list from SharedHelper.
    mainViewModel.notifyAllEvent.observe(viewLifecycleOwner) {
      mainViewModel.loadBookmark()
    }
    // Loads once on view creation so the list fills without waiting for an event.
    mainViewModel.loadBookmark()
  }
}
