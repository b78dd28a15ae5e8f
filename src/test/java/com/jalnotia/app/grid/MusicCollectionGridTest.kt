/*
 * Drives the singer grid end to end under Robolectric. The first test launches the loaded app and
 * switches the main tab bar to its third segment. It then reads each tile's title and song count,
 * opens one singer's detail list, re-sends the selected collection so the list refills, plays a
 * song and closes the detail with back. The second test fills the view model directly and runs
 * loadMusicians twice in one coroutine, then checks the resulting preview list.
 */
package com.jalnotia.app.grid

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.dueeeke.tablayout.SegmentTabLayout
import com.jalnotia.app.AppRunner
import com.jalnotia.app.NewTrotApp
import com.jalnotia.app.R
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.player.MusicPlayerActivity
import com.jalnotia.app.share.ShareData
import com.jalnotia.app.util.multi.fragment.MainFragment
import kotlinx.coroutines.launch
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MusicCollectionGridTest {
    @After
    fun tearDown() {
        // Runs after every test because each Robolectric test builds a new application, so the
        // global Koin context must not carry over into the next one.
        stopKoin()
    }

    /**
     * Scrolling first makes the RecyclerView create a holder for an off-screen position, and
     * settle then polls until that holder exists. If it never appears, the !! throws, so the test
     * fails at this row.
     */
    private fun rowAt(rv: RecyclerView, position: Int): RecyclerView.ViewHolder {
        rv.scrollToPosition(position)
        AppRunner.settle(1000) { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun singerTileOpensThatSingersSongsWhichPlayAndBackCloses() {
        val activity = AppRunner.launchLoaded()
        val vm = (activity.application as NewTrotApp).mainViewModel
        val main = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        main.requireView().findViewById<SegmentTabLayout>(R.id.tl_1).getChildAt(2).performClick()
        // These are lambdas rather than values so each call looks the fragment and its list up
        // again instead of keeping a stale reference. The grid lives in MainFragment's child
        // fragment manager, not the activity's.
        val grid = { main.childFragmentManager.fragments.filterIsInstance<MusicCollectionGridFragment>().single() }
        val gridRv = { grid().requireView().findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(AppRunner.settle(5000) { grid().view != null && gridRv().childCount > 0 })

        // the second pass binds the tiles again
        repeat(2) {
            // Each tile maps its title to its count text, and the map comparison ignores tile
            // order. Song counts are compared as the strings the tiles show.
            assertEquals(mapOf("Park Sora" to "3", "Choi Minho" to "1", "Kim Haneul" to "2", "Lee Bada" to "1"),
                (0 until 4).map { rowAt(gridRv(), it) as MusicCollectionViewHolder }
                    .associate { it.titleTextView.text.toString() to it.songCount.text.toString() })
        }
        // Finds the singer's position in the grid's data instead of assuming one, because the grid
        // order is not asserted.
        rowAt(gridRv(), grid().dataSource.toList().indexOfFirst { it.singer == "Park Sora" }).itemView.performClick()
        // The detail list is added to the activity's fragment manager, so it is looked up there
        // rather than under MainFragment.
        val detail = { activity.supportFragmentManager.fragments.filterIsInstance<MusicCollectionDetailListFragment>() }
        assertTrue(AppRunner.settle(3000) { detail().singleOrNull()?.view != null })
        val view = detail()[0].requireView()
        assertEquals("Park Sora", view.findViewById<TextView>(R.id.toolbar_title).text.toString())
        val rows = detail()[0].dataSource.toList()
        // Only ContentData.Item rows are songs. ShareData rows are mixed in, which the next
        // assertion requires, so the ids are sorted before comparing.
        val songs = rows.filterIsInstance<ContentData.Item>().map { it.videoId }
        assertEquals(listOf("SingerA0001", "SingerA0002", "SingerA0003"), songs.sorted())
        assertTrue(rows.any { it is ShareData })
        // the collection sent again refills the list, and a song whose thumbnail fails while its
        // row binds is dropped from it
        vm.selectedMusicCollection.value!!.first { it.videoId == "SingerA0003" }.thumbnails = null
        // Setting the same list back makes LiveData notify its observers again, which rebuilds the
        // detail list from the edited songs.
        vm.selectedMusicCollection.value = vm.selectedMusicCollection.value
        assertTrue(AppRunner.settle(3000) {
            // Scrolling inside the poll makes the last row bind, which is when its missing
            // thumbnail is reported. `songs - "SingerA0003"` keeps the other two ids in their
            // original order.
            view.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(3)
            detail()[0].dataSource.toList().filterIsInstance<ContentData.Item>().map { it.videoId } == songs - "SingerA0003"
        })

        rowAt(view.findViewById(R.id.recyclerView), 0).itemView.performClick()
        AppRunner.settle(300)
        // The tapped song becomes current, but the playlist is compared with the full original
        // three ids, sorted.
        assertEquals(songs[0], vm.currentPlayingMusic.value!!.videoId)
        assertEquals(songs.sorted(), vm.currentPlayingMusicList.value!!.map { it.videoId }.sorted())
        // nextStartedActivity pops the intent the shadow recorded for the click.
        assertEquals(MusicPlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        view.findViewById<ImageView>(R.id.btnBack).performClick()
        AppRunner.settle(300)
        assertTrue(detail().isEmpty())
    }

    @Test
    fun loadMusiciansCountsEachSingersSongsOnceAgainOnRerun() {
        // No activity is launched here; the view model comes from the Robolectric application.
        val vm = (RuntimeEnvironment.getApplication() as NewTrotApp).mainViewModel
        fun song(id: String, singer: String) = ContentData.Item().apply { videoId = id; this.singer = singer }
        // three songs by A (a1 listed twice), one by B, one without a singer
        vm.allSongsFromLocalDb.value = listOf("a1" to "A", "a2" to "A", "b1" to "B", "a1" to "A", "a3" to "A", "x1" to "")
            .map { song(it.first, it.second) }
        // Both calls run in one coroutine, so the second starts only after the first returns, and
        // the job must complete within the wait.
        val job = vm.viewModelScope.launch { vm.loadMusicians(); vm.loadMusicians() }
        assertTrue(AppRunner.settle(3000) { job.isCompleted })

        val preview = vm.collectionGridListPreview.value!!
        // Worked case: A has a1, a2, a1, a3, so three distinct songs give 2; B has one song,
        // giving 0; "x1" with an empty singer makes no entry. The rerun does not double either
        // count.
        assertEquals(mapOf("A" to 2L, "B" to 0L), preview.associate { it.singer to it.sameSingerSize.get() })
        assertEquals("a1", preview.first { it.singer == "A" }.videoId)
    }
}
