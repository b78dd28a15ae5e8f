/*
 * Shows singers as a grid of cards, each with a thumbnail, the singer's name, a song count and
 * colours from the colour set. onViewCreated wires the RecyclerView to the shared dataSource and
 * binds each ContentData.Item into a MusicCollectionViewHolder. The observer on
 * collectionGridListPreview is registered before loadMusicians is launched. Each emission replaces
 * the whole grid content in a new random order. A tap on a card passes only the singer to
 * mainViewModel.
 */
package com.jalnotia.app.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.jalnotia.app.BasePlayerFragment
import com.jalnotia.app.R
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.util.html
import com.jalnotia.app.util.multi.getLightBackgroundColor
import com.jalnotia.app.util.multi.getTextColor
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.Random

class MusicCollectionGridFragment : BasePlayerFragment() {
  /**
   * Starts empty and is filled only by the observer below.
   */
  val dataSource: DataSource<ContentData.Item> = dataSourceTypedOf(ArrayList<ContentData.Item>())


  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.layout_music_collection_recyclerview, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The column count comes from a resource, so it can differ with resource qualifiers.
    val columns = resources.getInteger(R.integer.gridrowcount)
    val context = view.context
    val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    recyclerView.setup {
      withDataSource(dataSource)
      withLayoutManager(GridLayoutManager(context, columns))
      withItem<ContentData.Item, MusicCollectionViewHolder>(R.layout.item_music_collection_list) {
        onBind(
          ::MusicCollectionViewHolder
        ) { _, item ->
          titleTextView.html(item.singer)
          titleTextView.setTextColor(getTextColor(context.getString(R.string.colorset), context))
          // nextInt(10) gives 0 to 9, so the radius is 5 to 14 pixels. It is drawn again on every
          // bind, so a recycled card can change its corners when it is rebound.
          val randomCornerRadius =
            RoundedCorners(Random().nextInt(10) + 5)
          val options = RequestOptions()
            .transforms(CenterCrop(), randomCornerRadius)
            .error(R.drawable.error)
          Glide.with(context)
            .load(item.thumbnails)
            .apply(options)
            .into(thumbnails)
          itemLayout.setBackgroundColor(
            getLightBackgroundColor(
              context.getString(R.string.colorset),
              context
            )
          )
          // loadMusicians counts the singer's later songs on the first one, so the singer's song
          // count is that counter plus one, the same on every bind.
          songCount.text =
            (item.sameSingerSize.get() + 1).toString()
          itemView.setOnClickListener {
            mainViewModel.showMusicCollectionDetail(item.singer)
          }
        }
      }
    }
    mainViewModel.collectionGridListPreview.observe(
      viewLifecycleOwner
    ) { data ->
      dataSource.clear()
      // This shuffles the emitted list in place, so the list the LiveData holds is reordered as
      // well.
      Collections.shuffle(data)
      dataSource.addAll(data)
    }
    lifecycleScope.launch {
      mainViewModel.loadMusicians()
    }
  }
}
