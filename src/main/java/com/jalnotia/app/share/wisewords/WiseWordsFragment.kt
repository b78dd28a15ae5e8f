/*
 * Shows the quote texts for the current content_type in a two-column staggered grid, with each
 * cell drawn by SimpleImageAndTextViewHolder over a background image. onViewCreated sets up the
 * RecyclerView, then fills dataSource with the quotes in a fresh random order. A background is
 * picked at random on a quote's first bind and remembered in backgroundOfQuote. A tap passes that
 * same background id and the quote to WiseWordsDetailActivity.
 */
package com.jalnotia.app.share.wisewords

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.jalnotia.app.BasePlayerFragment
import com.jalnotia.app.R
import com.jalnotia.app.share.resource.getWisdomBg
import com.jalnotia.app.share.resource.getWisdomText

class WiseWordsFragment : BasePlayerFragment() {

    val dataSource: DataSource<String> = dataSourceTypedOf(ArrayList<String>())
    private var viewManager: GridLayoutManager? = null
    /** The background each quote got at its first bind, so a quote keeps it when bound again. */
    private val backgroundOfQuote = HashMap<String, Int>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_popular, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPopular).apply {
            setup {
                withDataSource(dataSource)
                withLayoutManager(
                    StaggeredGridLayoutManager(
                        2,
                        StaggeredGridLayoutManager.VERTICAL
                    )
                )
                withItem<String, SimpleImageAndTextViewHolder>(R.layout.item_wisdom) {
                    onBind(::SimpleImageAndTextViewHolder) { _, item ->
                        val backgroundId = backgroundOfQuote.getOrPut(item) {
                            getWisdomBg(getString(R.string.content_type)).random()
                        }
                        bindResource(item, backgroundId)
                        itemView.setOnClickListener {
                            val intent =
                                Intent(activity, WiseWordsDetailActivity::class.java)
                            // Sending the stored id, not a new pick, makes the detail screen show
                            // the same background as the cell.
                            intent.putExtra("resource_id", backgroundId)
                            intent.putExtra("resource_text", item)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
        dataSource.clear()
        // shuffled() returns a new list, so every onViewCreated gives a new order while
        // backgrounds stay tied to the text.
        val wisdomText = getWisdomText(context.getString(R.string.content_type)).shuffled()
        dataSource.addAll(wisdomText)
        dataSource.invalidateAll()
    }

}
