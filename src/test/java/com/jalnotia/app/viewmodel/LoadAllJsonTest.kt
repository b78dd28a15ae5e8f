/*
 * Robolectric tests for MainViewModel.loadAllJson, taking the view model from the NewTrotApp of a
 * launched, loaded app. Remote rows come from the MockWebServer that AppRunner.serveRemoteList
 * returns, and local rows from asset files. reload sets notifyAllEvent to false, runs loadAllJson
 * with tab and resource pairs, then waits up to 30 s for the flag to turn true, so assertions see
 * finished lists.
 */
package com.jalnotia.app.viewmodel

import com.jalnotia.app.AppRunner
import com.jalnotia.app.NewTrotApp
import com.jalnotia.app.R
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.data.ContentDataEntityList
import com.jalnotia.app.util.JsonUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectOutputStream
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoadAllJsonTest {
    /**
     * Only some tests start a server, so it is nullable and tearDown shuts it down through ?.
     */
    private var server: MockWebServer? = null

    @After
    fun tearDown() {
        server?.shutdown()
        stopKoin()
    }

    private fun startApp(): MainViewModel {
        return (AppRunner.launchLoaded().application as NewTrotApp).mainViewModel
    }

    /** Runs loadAllJson again with [pairs] and waits for it to finish. */
    private fun reload(vm: MainViewModel, pairs: List<Pair<String, String>>) {
        // Without this reset, the true left over from start would meet the wait at once, before
        // the reload finishes.
        vm.notifyAllEvent.value = false
        vm.loadAllJson(RuntimeEnvironment.getApplication(), ArrayList(pairs))
        assertTrue(AppRunner.settle(30000) { vm.notifyAllEvent.value == true })
    }

    @Test
    fun startFillsLocalAndRemoteListsAndSingerPreviewWithTabNames() {
        server = AppRunner.serveRemoteList()
        val vm = startApp()

        assertEquals(
            mapOf("RemoteSong1" to "tab2", "RemoteSong2" to "tab2"),
            vm.allSongsFromGithubDb.value!!.associate { it.videoId to it.tabnum })
        assertEquals(
            mapOf("LocalSong01" to "tab1", "LocalSong02" to "tab1", "LocalSong03" to "tab1",
                "SingerA0001" to "tab3", "SingerA0002" to "tab3", "SingerA0003" to "tab3", "SingerB0001" to "tab3"),
            vm.allSongsFromLocalDb.value!!.associate { it.videoId to it.tabnum })
        assertEquals(listOf("Choi Minho", "Kim Haneul", "Lee Bada", "Park Sora"),
            vm.collectionGridListPreview.value!!.map { it.singer }.sorted())
    }

    @Test
    fun parsedSongRowsSerializeAndOnlyTheTextNullCountsAsEmpty() {
        // The relative path resolves against the test's working directory.
        val rows = JsonUtil.getDtoFromJson(File("src/main/assets/songs.json").readText(), ContentDataEntityList::class.java)
        // writeObject throws NotSerializableException if any parsed row is not Serializable.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(rows)
        assertFalse(ContentData.Item().isNullOrEmpty("nullify"))
        // Only the exact text "null" counts as empty; "nullify" does not.
        assertTrue(ContentData.Item().isNullOrEmpty("null"))
    }

    @Test
    fun failedFetchKeepsStoredRemoteRows() {
        server = AppRunner.serveRemoteList()
        server!!.enqueue(MockResponse().setResponseCode(500))
        val vm = startApp()
        assertEquals(2, vm.allSongsFromGithubDb.value!!.size)

        // Emptying the live list means the rows asserted below must come back from storage during
        // reload.
        vm.allSongsFromGithubDb.value = arrayListOf()
        reload(vm, listOf("tab2" to RuntimeEnvironment.getApplication().getString(R.string.tab2_resource)))

        // Two requests, one at start and one from reload, reached the server.
        assertEquals(2, server!!.requestCount)
        assertEquals(listOf("RemoteSong1" to "tab2", "RemoteSong2" to "tab2"),
            vm.allSongsFromGithubDb.value!!.map { it.videoId to it.tabnum }.sortedBy { it.first })
    }

    @Test
    fun unreadableLocalFileShowsToastAndOtherFilesStillLoad() {
        val vm = startApp()

        // A tab's resource may list several files separated by commas; nope.json is not among the
        // assets.
        reload(vm, listOf("tab1" to "songs.json", "tab3" to "nope.json,singer_b.json"))

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("nope.json"))
        // Only songs.json and singer_b.json rows remain, because the SingerA file is not in these
        // pairs.
        assertEquals(setOf("LocalSong01", "LocalSong02", "LocalSong03", "SingerB0001"),
            vm.allSongsFromLocalDb.value!!.map { it.videoId }.toSet())
        assertEquals(listOf("Choi Minho", "Kim Haneul", "Lee Bada"), vm.collectionGridListPreview.value!!.map { it.singer }.sorted())
    }
}
