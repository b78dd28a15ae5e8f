/*
 * Exercises the song tabs and the music player under Robolectric. openSongs starts MainActivity
 * and polls until each named tab's list holds the expected row count. songPage finds a
 * SongFragment by its tabNum argument, and row scrolls a position into view before returning its
 * item view. openPlayer checks three tab1 songs and builds MusicPlayerActivity from the intent the
 * selection bar recorded. It stores the MainActivity in main so later checks can still read it
 * after the player closes. Player tests find the playing row through highlighted, which compares
 * row background colours.
 */
package com.jalnotia.app.player

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.jalnotia.app.AppRunner
import com.jalnotia.app.MainActivity
import com.jalnotia.app.R
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.player.song.SongFragment
import com.jalnotia.app.share.resource.getWisdomText
import com.jalnotia.app.util.SharedHelper
import com.jalnotia.app.util.multi.controller.AController
import com.jalnotia.app.viewholder.YoutubeItemViewHolder
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Song lists, share rows, the selection bar, the player screen and the "video" launch. */
@RunWith(RobolectricTestRunner::class)
class SongPlayerTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private val playerClass: String = MusicPlayerActivity::class.java.name
    /**
     * Pops the next recorded intent; gives null when nothing was started, which assertNull relies
     * on.
     */
    private fun started(activity: MainActivity) = shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * SongFragments are children of the activity's fragments, so the child managers are flattened.
     * first throws until the wanted tab is attached.
     */
    private fun songPage(activity: MainActivity, tab: String) = activity.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<SongFragment>().first { it.arguments?.getString("tabNum") == tab }

    private fun songList(activity: MainActivity, tab: String): RecyclerView = songPage(activity, tab).requireView().findViewById(R.id.recyclerView)

    /** The row at [position], scrolled into view. */
    private fun row(list: RecyclerView, position: Int): View {
        // Scrolling makes the RecyclerView create a holder for an off-screen position before it is
        // looked up.
        list.scrollToPosition(position)
        AppRunner.settle(1000) { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Starts MainActivity ([intent] or the launcher's) and waits until each tab shows its number of rows. */
    private fun openSongs(intent: Intent? = null, rows: Map<String, Int> = mapOf("tab1" to 4)): MainActivity {
        // A given intent is passed through buildActivity(...).setup(); otherwise AppRunner.launch
        // starts the activity.
        val activity = (intent?.let { Robolectric.buildActivity(MainActivity::class.java, it).setup() } ?: AppRunner.launch()).get()
        assertTrue(AppRunner.settle(8000) {
            // runCatching turns start-up failures into false, such as a missing fragment, view or
            // adapter, so polling continues. childCount > 0 also requires rows to be laid out, not
            // only counted.
            runCatching { rows.all { (tab, n) -> songList(activity, tab).let { it.adapter!!.itemCount == n && it.childCount > 0 } } }.getOrDefault(false)
        })
        return activity
    }

    private fun ids(activity: MainActivity, tab: String) =
        songPage(activity, tab).dataSource.toList().map { (it as? ContentData.Item)?.videoId ?: "share" }
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
    private fun click(view: View, id: Int) = view.findViewById<View>(id).performClick()
    private fun checkBox(list: RecyclerView, position: Int) = row(list, position).findViewById<CheckBox>(R.id.animatedCheckbox)

    /**
     * Set by openPlayer and by the thumbnail test; the full-screen test reads it after the player
     * finishes.
     */
    private lateinit var main: MainActivity

    /** Checks the three tab1 songs and plays them, as the selection bar does; returns the started player. */
    private fun openPlayer(): ActivityController<MusicPlayerActivity> {
        main = openSongs()
        val songs = songList(main, "tab1")
        // Position 1 is a share row, so 0, 2 and 3 are the three songs. They are checked in that
        // order, which becomes the playlist order.
        listOf(0, 2, 3).forEach { checkBox(songs, it).performClick() }
        main.findViewById<View>(R.id.btnPlay).performClick()
        // Robolectric only records started activities, so the player is built from the recorded
        // intent.
        return Robolectric.buildActivity(MusicPlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    /** The shown rows of the player list that have the selected (playing) background. */
    private fun highlighted(player: MusicPlayerActivity): List<String> {
        val list = player.findViewById<RecyclerView>(R.id.music_player_recyclerview)
        // A row counts as playing when its item layout has this grey; the cast fails for any row
        // whose background is not a ColorDrawable.
        val grey = ContextCompat.getColor(player, R.color.eeeeee)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .filter { (it.findViewById<View>(R.id.item_layout).background as ColorDrawable).color == grey }
            .map { player.dataSource.toList()[list.getChildAdapterPosition(it)].videoId }
    }

    @Test
    fun songTabShowsItsSongsWithShareRowsAndTapOpensPlayerWithWholeList() {
        val server = AppRunner.serveRemoteList()
        val activity = openSongs(rows = mapOf("tab1" to 4, "tab2" to 3))
        // The mock server only needs to serve tab2's remote list, so it shuts down once both tabs
        // have loaded.
        server.shutdown()
        assertEquals(listOf("LocalSong01", "share", "LocalSong02", "LocalSong03"), ids(activity, "tab1"))
        assertEquals(listOf("RemoteSong1", "share", "RemoteSong2"), ids(activity, "tab2"))

        val first = row(songList(activity, "tab1"), 0)
        assertEquals("Kim Haneul - Spring Road", text(first, R.id.titleTxt))
        assertTrue(text(first, R.id.viewCountTextView).startsWith("Views"))
        assertFalse(first.findViewById<View>(R.id.durationTextView).isShown)
        assertTrue(first.findViewById<RatingBar>(R.id.ratingBar).rating in 1f..5f && first.findViewById<View>(R.id.animatedCheckbox).isShown)
        // The expected icon follows whatever bookmark is stored for the song, so the test does not
        // fix it.
        val icon = if (SharedHelper.getBookmarkDTO()["LocalSong01"] != null) R.drawable.icon_bookmarked else R.drawable.icon_bookmark
        assertEquals(icon, shadowOf(first.findViewById<ImageView>(R.id.videoBookmarkImageView).drawable).createdFromResId)

        val remote = row(songList(activity, "tab2"), 0)
        assertEquals(listOf("Blue Ferry", "Views 1200", "3:20"), listOf(R.id.titleTxt, R.id.viewCountTextView, R.id.durationTextView).map { text(remote, it) })
        assertTrue(remote.findViewById<View>(R.id.durationTextView).isShown)
        // the same row bound again to a song without a duration hides it
        (songList(activity, "tab2").getChildViewHolder(remote) as YoutubeItemViewHolder)
            .bind(0, activity.mainViewModel.allSongsFromLocalDb.value!![0], true, isShowDuration = true)
        assertFalse(remote.findViewById<View>(R.id.durationTextView).isShown)
        // Once the lists are filled, no tab shows its progress bar.
        listOf("tab1", "tab2").forEach { assertFalse(songPage(activity, it).requireView().findViewById<View>(R.id.llProgressBar).isShown) }

        click(first, R.id.content_layout)
        assertEquals(playerClass, started(activity))
        val vm = activity.mainViewModel
        assertEquals("LocalSong01", vm.currentPlayingMusic.value!!.videoId)
        // Tapping a single row sets the playlist to the local list followed by the remote one, not
        // just that tab's songs.
        assertEquals(vm.allSongsFromLocalDb.value!! + vm.allSongsFromGithubDb.value!!, vm.currentPlayingMusicList.value)
    }

    @Test
    fun shareRowShowsTextOnShareBackgroundAndItsSheetSharesTheText() {
        val activity = openSongs()
        val share = row(songList(activity, "tab1"), 1)
        val text = text(share, R.id.shareTextView)
        // The text must come from getWisdomText for the app's content type, and the background
        // from one of bg_share1 to bg_share10.
        assertTrue(text in getWisdomText(activity.getString(R.string.content_type)))
        val background = shadowOf(share.findViewById<View>(R.id.shareTextView).background).createdFromResId
        assertTrue((1..10).any { background == activity.resources.getIdentifier("bg_share$it", "drawable", activity.packageName) })

        share.performClick()
        // Clicking a share row opens a MaterialDialog with the same text; its positive button
        // sends that text through a chooser.
        val sheet = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(sheet.isShowing)
        assertEquals(text, text(sheet.getCustomView(), R.id.shareTextView))
        sheet.getActionButton(WhichButton.POSITIVE).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(text, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun songWhoseThumbnailFailsIsDroppedFromItsTabAndThePlayer() {
        main = openSongs()
        val vm = main.mainViewModel
        // the last tab1 song has no thumbnail: Glide reports that while its row binds
        vm.allSongsFromLocalDb.value!!.first { it.videoId == "LocalSong03" }.thumbnails = null
        // Setting the same list back makes LiveData notify observers again, so the tab rebuilds
        // its rows.
        vm.allSongsFromLocalDb.value = vm.allSongsFromLocalDb.value
        assertTrue(AppRunner.settle(3000) {
            // Scrolling inside the poll binds the last row, which is when its missing thumbnail is
            // reported.
            songList(main, "tab1").scrollToPosition(3)
            ids(main, "tab1") == listOf("LocalSong01", "share", "LocalSong02")
        })

        click(row(songList(main, "tab1"), 0), R.id.content_layout)
        val player = Robolectric.buildActivity(MusicPlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val local = vm.allSongsFromLocalDb.value!!.map { it.videoId }
        assertTrue(AppRunner.settle(3000) {
            // The player drops the same song once its row binds, leaving the local list without
            // LocalSong03.
            player.findViewById<RecyclerView>(R.id.music_player_recyclerview).scrollToPosition(2)
            player.dataSource.toList().map { it.videoId } == local - "LocalSong03"
        })
    }

    @Test
    fun checkedSongsShowSelectionBarPlayJustThemAndCancelClearsThem() {
        val activity = openSongs()
        val screen = activity.window.decorView
        val list = songList(activity, "tab1")
        val vm = activity.mainViewModel
        val cancel = activity.findViewById<View>(R.id.btnCancelAll)
        assertFalse(cancel.isShown)
        // play with nothing checked only asks for a check
        click(screen, R.id.btnPlay)
        AppRunner.settle(100)
        // Compares the toast text exactly, so this literal must match the app's string.
        assertEquals("보고싶은 영상의 왼쪽 체크박스를 클릭해주세요.", ShadowToast.getTextOfLatestToast())
        assertNull(started(activity))

        // Checking 3 and then 0 gives the playlist LocalSong03 then LocalSong01: check order, not
        // list order.
        checkBox(list, 3).performClick()
        val first = checkBox(list, 0).apply { performClick() }
        assertEquals("2 selected", text(screen, R.id.selectedTextView))
        assertTrue(cancel.isShown && first.isChecked)

        click(screen, R.id.btnPlay)
        assertEquals(playerClass, started(activity))
        assertEquals(listOf("LocalSong03", "LocalSong01"), vm.currentPlayingMusicList.value!!.map { it.videoId })
        assertEquals("LocalSong03", vm.currentPlayingMusic.value!!.videoId)
        // Starting playback hides the selection bar with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.selectedPlayerLayout).visibility)

        click(screen, R.id.btnCancelAll)
        AppRunner.settle(300)
        // Cancel clears the count to zero, hides its own button and unchecks the rows.
        assertEquals("0 selected", text(screen, R.id.selectedTextView))
        assertEquals(View.GONE, cancel.visibility)
        assertFalse(first.isChecked)
    }

    @Test
    fun videoLaunchOpensNextSongOnTopOfMainAndPlayerCancelsNotificationsOnce() {
        val app = RuntimeEnvironment.getApplication()
        // the intent NotificationUtils.showNotification builds
        val intent = Intent(app, MainActivity::class.java).setAction(app.packageName + ".action.main")
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("video", ContentData.Item())
        val activity = openSongs(intent)
        val list = songList(activity, "tab1")
        val notifications = app.getSystemService(NotificationManager::class.java)
        val notification = Notification.Builder(app, "test").setSmallIcon(R.mipmap.ic_launcher).build()
        // Posted before the player opens, so the test can see the player cancel it.
        notifications.notify(1, notification)

        click(row(list, 0), R.id.content_layout)
        // After a "video" launch the first tap starts MainActivity and then the player on top of
        // it.
        val stack = List(2) { shadowOf(activity).nextStartedActivity }.reversed() // popped newest first
        assertEquals(listOf(MainActivity::class.java.name, playerClass), stack.map { it.component!!.className })

        val player = Robolectric.buildActivity(MusicPlayerActivity::class.java, stack[1]).setup().get()
        AppRunner.settle(100)
        // Opening the player cancels every notification. The second one survives the next press,
        // so that cancel happens once per player.
        assertEquals(0, shadowOf(notifications).allNotifications.size)
        notifications.notify(2, notification)
        player.baseController.btnNext.performClick()
        AppRunner.settle(100)
        assertEquals(1, shadowOf(notifications).allNotifications.size)

        // the launch counts once: the next song tapped starts the player alone
        click(row(list, 2), R.id.content_layout)
        assertEquals(playerClass, started(activity))
        assertNull(started(activity))
    }

    @Test
    fun playerListsPlaylistAndMovesWrapsCuesAndRepeats() {
        val player = openPlayer().get()
        val c = player.baseController
        // the playcontroller setting is "acontroller"
        assertTrue(c is AController && c === player.findViewById<LinearLayout>(R.id.controls).getChildAt(0))
        // The playlist holds the three checked songs in check order.
        assertEquals(listOf("LocalSong01", "LocalSong02", "LocalSong03"), player.dataSource.toList().map { it.videoId })
        // Presses a button and expects exactly one highlighted row: the song that should be
        // playing.
        fun press(button: View, playing: String) {
            button.performClick()
            AppRunner.settle(100)
            assertEquals(listOf(playing), highlighted(player))
        }
        // Previous from the first song wraps to the last, next from the last wraps to the first,
        // and a row tap cues that row's song.
        press(c.btnPrevious, "LocalSong03")
        press(c.btnNext, "LocalSong01")
        press(c.btnNext, "LocalSong02")
        press(row(player.findViewById(R.id.music_player_recyclerview), 2).findViewById(R.id.content_layout), "LocalSong03")
        press(c.btnNext, "LocalSong01")

        // Reads the status text and then presses repeat, three times: All, then 1, then All again,
        // so repeat toggles between two modes.
        assertEquals(listOf("All", "1", "All"), List(3) { c.btnStatus.text.toString().also { c.btnRepeat.performClick() } })
    }

    @Test
    fun readyPlayerLoadsSongAndPlaysPausesGoesFullScreenAndLeavingShowsSelectionBar() {
        val controller = openPlayer()
        val player = controller.get()
        val c = player.baseController
        // the YouTube page's script reports the player ready through the library's bridge
        player.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppRunner.settle(100)
        val view = player.findViewById<YouTubePlayerView>(R.id.youtube_player_view)
        // The WebView is the first child of the player view's first child; the shadow hands back
        // the object registered under the bridge's name.
        val web = (view.getChildAt(0) as ViewGroup).getChildAt(0) as WebView
        val bridge = shadowOf(web).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        // Reports API-ready and then ready, in that order, as the page would.
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        AppRunner.settle(200)
        // Once ready, the progress bar is gone and the first song is both highlighted and in the
        // loaded URL.
        assertEquals(View.GONE, player.findViewById<View>(R.id.music_progressbar).visibility)
        assertEquals(listOf("LocalSong01"), highlighted(player))
        assertTrue(shadowOf(web).lastLoadedUrl.contains("LocalSong01"))

        fun playPause(icon: Int, call: String) {
            AppRunner.settle(100) // the bridge hands reports to the main thread
            c.playPauseButton.performClick()
            AppRunner.settle(100)
            assertEquals(icon, shadowOf(c.playPauseButton.drawable).createdFromResId)
            assertEquals("javascript:$call()", shadowOf(web).lastLoadedUrl)
        }
        // Before any state report, the press sends playVideo. After the bridge reports PLAYING,
        // the press sends pauseVideo, so the button acts on the reported state.
        playPause(R.drawable.play_pause, "playVideo")
        bridge.sendStateChange("PLAYING")
        playPause(R.drawable.play_now, "pauseVideo")

        val inScreen = player.findViewById<View>(R.id.enterExitFullscreenButtonInScreen)
        c.enterExitFullscreenButton.performClick()
        assertTrue(view.isFullScreen() && inScreen.isShown)
        // Full screen forces landscape. The first back only leaves full screen and restores
        // portrait, without finishing.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.requestedOrientation)
        player.onBackPressed()
        assertFalse(view.isFullScreen() || inScreen.isShown || player.isFinishing)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.requestedOrientation)

        // The main screen's selection bar stays INVISIBLE while the player lives.
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.selectedPlayerLayout).visibility)
        player.onBackPressed()
        assertTrue(player.isFinishing)
        // Driving the player through pause, stop and destroy is what makes the main screen show
        // the bar again.
        controller.pause().stop().destroy()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.selectedPlayerLayout).visibility)
    }
}
