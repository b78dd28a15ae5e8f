/*
 * Checks the search tab, which opens from the fifth segment of the main tab bar. It lists every
 * local and remote song once, narrows the list by title while ignoring case, and shows an empty
 * view when nothing matches. An empty query brings back the full list, a song whose thumbnail
 * fails is dropped, and the policy dialog opens from its button. Each check polls the fragment's
 * data, because filtering completes only after the text changes.
 */
package com.jalnotia.app.search

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dueeeke.tablayout.SegmentTabLayout
import com.jalnotia.app.AppRunner
import com.jalnotia.app.R
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.util.multi.fragment.MainFragment
import okhttp3.mockwebserver.MockWebServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    /**
     * Kept in a field so tearDown can shut the mock server down even when an assertion fails
     * partway through.
     */
    private var server: MockWebServer? = null

    @After
    fun tearDown() {
        server?.shutdown()
        stopKoin()
    }

    @Test
    fun searchShowsAllSongsOnceFiltersByTitleIgnoringCaseAndShowsPolicy() {
        server = AppRunner.serveRemoteList()
        val activity = AppRunner.launchLoaded()
        val main = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        main.requireView().findViewById<SegmentTabLayout>(R.id.tl_1).getChildAt(4).performClick()
        // Returns null until the search fragment is attached, instead of throwing.
        val search = { main.childFragmentManager.fragments.filterIsInstance<SearchFragment>().singleOrNull() }
        assertTrue(AppRunner.settle(3000) { search()?.view != null })
        val view = search()!!.requireView()
        // Casts every row to ContentData.Item, so the search list must hold no share rows.
        val shown = { search()!!.dataSource.toList().map { (it as ContentData.Item).videoId } }
        val all = listOf("LocalSong01", "LocalSong02", "LocalSong03", "RemoteSong1", "RemoteSong2",
            "SingerA0001", "SingerA0002", "SingerA0003", "SingerB0001")
        assertTrue(AppRunner.settle(10000) { shown().sorted() == all })

        val query = view.findViewById<EditText>(R.id.etSearch)
        query.setText("rAiN") // "Rainy Market" and "Night Train"
        assertTrue(AppRunner.settle(10000) { shown().sorted() == listOf("RemoteSong2", "SingerB0001") })

        // Surrounding spaces do not turn this into a match.
        query.setText("  zzz ")
        assertTrue(AppRunner.settle(10000) { shown().isEmpty() })
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.emptyResultView).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.searchRecyclerView).visibility)

        query.setText("") // the full list again, each song once
        assertTrue(AppRunner.settle(10000) { shown().isNotEmpty() })
        assertEquals(all, shown().sorted())
        // The view model's list has exactly nine entries, so returning to an empty query adds no
        // duplicates.
        assertEquals(all.size, search()!!.searchViewModel.searchedSongsData.value!!.size)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.searchRecyclerView).visibility)

        // a song whose thumbnail fails while its row binds is dropped from the results
        activity.mainViewModel.allSongsFromLocalDb.value!!.first { it.videoId == "SingerB0001" }.thumbnails = null
        query.setText("rain")
        assertTrue(AppRunner.settle(10000) {
            // Scrolling to the second result makes it bind, which is when its missing thumbnail
            // drops it.
            view.findViewById<RecyclerView>(R.id.searchRecyclerView).scrollToPosition(1)
            shown() == listOf("RemoteSong2")
        })

        view.findViewById<ImageView>(R.id.policyTextView).performClick()
        AppRunner.settle(300)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog must contain the policy_text string among its texts.
        assertTrue(activity.getString(R.string.policy_text) in AppRunner.texts(dialog.window!!.decorView))
    }
}
