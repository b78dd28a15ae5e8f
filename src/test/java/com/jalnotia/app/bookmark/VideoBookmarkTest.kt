/*
 * Runs the bookmark round trip through the real screens: bookmark a search result, see it in the
 * bookmark tab, play it from there, then remove it. Stored bookmarks, the row icon and the
 * bookmark fragment's list are checked at each step.
 */
package com.jalnotia.app.bookmark

import androidx.recyclerview.widget.RecyclerView
import com.dueeeke.tablayout.SegmentTabLayout
import com.jalnotia.app.AppRunner
import com.jalnotia.app.NewTrotApp
import com.jalnotia.app.R
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.grid.MusicCollectionViewHolder
import com.jalnotia.app.player.MusicPlayerActivity
import com.jalnotia.app.search.SearchFragment
import com.jalnotia.app.util.SharedHelper
import com.jalnotia.app.util.multi.fragment.MainFragment
import com.jalnotia.app.viewholder.YoutubeItemViewHolder
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoBookmarkTest {
    @Before
    fun clearBookmarks() {
        // Removes every stored bookmark so each test starts from an empty set.
        SharedHelper.getBookmarkDTO().values.forEach { SharedHelper.removeSongDTO(it) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun bookmarkIconTogglesAndBookmarkTabListsAndPlaysBookmarks() {
        val activity = AppRunner.launchLoaded()
        val vm = (activity.application as NewTrotApp).mainViewModel
        val main = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        val tabs = main.requireView().findViewById<SegmentTabLayout>(R.id.tl_1)
        // Tab index 4 is the fifth title, Search, in the order Songs, Online, Singers, Bookmarks,
        // Search.
        tabs.getChildAt(4).performClick()
        // Fragments and views are looked up anew on each call, so one recreated after a tab switch
        // is still found.
        val search = { main.childFragmentManager.fragments.filterIsInstance<SearchFragment>().single() }
        val bookmarks = { main.childFragmentManager.fragments.filterIsInstance<VideoBookmarkFragment>().single() }
        val searchRv = { search().requireView().findViewById<RecyclerView>(R.id.searchRecyclerView) }
        assertTrue(AppRunner.settle(5000) { search().view != null && searchRv().childCount > 0 })

        fun songRow(): YoutubeItemViewHolder {
            // The song is found by its videoId in the data source, then scrolled to, since
            // RecyclerView binds holders only for laid-out rows.
            val position = search().dataSource.toList().indexOfFirst { (it as ContentData.Item).videoId == "LocalSong01" }
            searchRv().scrollToPosition(position)
            AppRunner.settle(1000) { searchRv().findViewHolderForAdapterPosition(position) != null }
            return searchRv().findViewHolderForAdapterPosition(position) as YoutubeItemViewHolder
        }
        // createdFromResId is the resource the drawable came from, so icons compare against
        // R.drawable ids.
        fun icon() = shadowOf(songRow().videoBookmarkImageView.drawable).createdFromResId

        assertEquals(R.drawable.icon_bookmark, icon())
        songRow().videoBookmarkImageView.performClick()
        AppRunner.settle(300)
        assertEquals(setOf("LocalSong01"), SharedHelper.getBookmarkDTO().keys)
        assertEquals(R.drawable.icon_bookmarked, icon())
        // The bookmark fragment's list is already updated although its tab has not been opened
        // yet.
        assertEquals(listOf("LocalSong01"), bookmarks().dataSource.toList().map { it.songvideo.videoId })

        // Index 3 is the Bookmarks tab.
        tabs.getChildAt(3).performClick()
        val bookmarkRv = { bookmarks().requireView().findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(AppRunner.settle(3000) { bookmarkRv().childCount == 1 })
        val row = bookmarkRv().findViewHolderForAdapterPosition(0) as MusicCollectionViewHolder
        assertEquals("Spring Road", row.titleTextView.text.toString())
        row.itemView.performClick()
        AppRunner.settle(300)
        // Playing a bookmark sets a one-song list and starts the player activity.
        assertEquals(listOf("LocalSong01"), vm.currentPlayingMusicList.value!!.map { it.videoId })
        assertEquals(MusicPlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        songRow().videoBookmarkImageView.performClick()
        AppRunner.settle(300)
        assertTrue(SharedHelper.getBookmarkDTO().isEmpty())
        assertEquals(R.drawable.icon_bookmark, icon())
        // A second tap undoes all three: storage, icon and bookmark list are empty again.
        assertTrue(bookmarks().dataSource.toList().isEmpty())
    }
}
