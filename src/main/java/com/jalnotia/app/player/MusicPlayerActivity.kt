/*
 * Plays a queue of songs as YouTube videos, with the queue in a RecyclerView and a play
 * controller's buttons beneath the player. Data comes from mainViewModel: currentPlayingMusicList
 * refills dataSource, and each currentPlayingMusic value goes to playMusic, which loads the video
 * and marks the matching row selected. The YouTubePlayer arrives later, in onReady. Until then
 * playMusic only updates the list, and onReady plays the current song and wires the play/pause and
 * fullscreen buttons. Both fullscreen buttons and Back toggle fullscreen through
 * doEnterAndExitFullScreen.
 */
package com.jalnotia.app.player

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem
import com.jalnotia.app.BaseActivity
import com.jalnotia.app.R
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.notification.NotificationUtils
import com.jalnotia.app.util.FullScreenHelper
import com.jalnotia.app.util.multi.controller.BaseController
import com.jalnotia.app.util.multi.getPlayController
import com.jalnotia.app.viewholder.PlayerItemViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource as GlideDataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class MusicPlayerActivity : BaseActivity() {

    /**
     * Set in onCreate from getPlayController, and its view becomes the only child of the controls
     * layout. It must be assigned before setUpViews and onReady run, because both set listeners on
     * its buttons.
     */
    lateinit var baseController: BaseController
    /**
     * Refreshed from the player view on each toggle, so a stale value here is overwritten before
     * it is used.
     */
    private var fullscreen = false

    companion object {
        /**
         * Plain launch, with no parent back stack and no deep-link mark.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MusicPlayerActivity::class.java))
        }

        /**
         * Builds a back stack from the declared parent activities, so Back from the player returns
         * to the parent and does not exit the app. Only a deep-link launch starts the player this
         * way, so it marks one for the player, which then cancels the notifications once.
         */
        fun startOnTop(context: Context) {
            (context as BaseActivity).mainViewModel.isFromDeeplink.value = true
            TaskStackBuilder.create(context)
                .addParentStack(MusicPlayerActivity::class.java)
                .addNextIntent(
                    Intent(context, MusicPlayerActivity::class.java)
                )
                .startActivities()
        }

        enum class FROM {
            SELECTED_SONG, SELECTED_CHECKBOX, BOOKMARK
        }
    }

    /**
     * Null until onReady. Every call through it is null-checked, so a song chosen earlier only
     * updates the list.
     */
    var youTubePlayer: YouTubePlayer? = null
    /**
     * Backing list for the RecyclerView. It is replaced whole when the view model's list changes,
     * and it loses rows whose thumbnail fails to load.
     */
    val dataSource = dataSourceTypedOf(ArrayList<ContentData.Item>())
    /**
     * Receives player events once onReady adds it, and its state decides whether the play/pause
     * button pauses or plays.
     */
    val playerTracker = YouTubePlayerTracker()
    val fullScreenHelper = FullScreenHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_music_player)
        // Must come before setUpViews, which reaches into this controller's buttons.
        baseController = getPlayController(this)
        setUpViews()
        setUpYoutube()
        // Clearing first leaves the controller view as the layout's only child.
        findViewById<LinearLayout>(R.id.controls).removeAllViews()
        findViewById<LinearLayout>(R.id.controls).addView(baseController as View)

        mainViewModel.currentPlayingMusicList.observe(this,
            Observer<MutableList<ContentData.Item>> {
                // Clear then add replaces the queue rather than appending to it, and an empty list
                // leaves the queue empty.
                dataSource.clear()
                dataSource.addAll(it)
            })
    }

    internal fun clickShare() {
        // The chooser offers a plain-text message made of the app name, the share string and a
        // store link built from this package's name.
        val sharingIntent = Intent(Intent.ACTION_SEND)
        val shareMessage = getString(R.string.feel_free_message)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT, getString(R.string.appname) + " " + shareMessage + " \n" +
                    "https://play.google.com/store/apps/details?id=" + packageName
        )
        startActivity(Intent.createChooser(sharingIntent, "Share"))
    }

    private fun setUpViews() {
        // moveToNextMusic gets false from this button and true from btnNext.
        baseController.btnPrevious.setOnClickListener {
            mainViewModel.moveToNextMusic(false)
        }
        baseController.btnRepeat.setOnClickListener {
            // This needs isRepeatMusic to already hold a value, because the !! throws on null.
            mainViewModel.isRepeatMusic.value = !mainViewModel.isRepeatMusic.value!!
        }
        baseController.btnNext.setOnClickListener {
            mainViewModel.moveToNextMusic(true)
        }

        mainViewModel.isRepeatMusic.observe(this, Observer {
            // Shows "1" while repeat is on and "All" while it is off.
            baseController.btnStatus.text = if (it) "1" else "All"
        })

        findViewById<RecyclerView>(R.id.music_player_recyclerview).setup {
            withDataSource(dataSource)
            withLayoutManager(LinearLayoutManager(this@MusicPlayerActivity))

            withItem<ContentData.Item, PlayerItemViewHolder>(R.layout.item_play_list) {
                onBind(::PlayerItemViewHolder) { index, item ->
                    this.bind(index, item, false)
                    content_layout.setOnClickListener {
                        if (item.sourceUrl == null) {
                            mainViewModel.cueMusic(item)
                            return@setOnClickListener
                        }
                        mainViewModel.cueMusic(item)
                    }

                    // Built on each bind: crop to centre, then round the corners with radius 10,
                    // with an error drawable for failures.
                    val requestOptions = RequestOptions()
                        .transforms(
                            CenterCrop(),
                            RoundedCorners(10)
                        )
                        .error(R.drawable.error)

                    Glide.with(itemView.context)
                        .load(item.thumbnails)
                        .apply(requestOptions)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: GlideDataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide put the loaded drawable into the
                                // image view as usual.
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // A row whose thumbnail fails to load is dropped from the list, by
                                // identity of the item, on the next main-thread turn, since Glide
                                // may report the failure while the list is binding the row.
                                findViewById<RecyclerView>(R.id.music_player_recyclerview).post { dataSource.remove(item) }
                                // Returning true marks the failure as handled, so Glide does not
                                // hand it to the target and the error drawable is not set.
                                return true
                            }
                        }).into(thumnailsImageView)
                    // The bookmark icon opens the share chooser rather than bookmarking.
                    videoBookmarkImageView.setOnClickListener {
                        clickShare()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Only a ready player needs pausing, and only then is the player view released.
        if (youTubePlayer != null) {
            youTubePlayer?.pause()
            findViewById<YouTubePlayerView>(R.id.youtube_player_view)?.release()
        }
        // Tells the shared view model to show the main screen's fab and player layout again once
        // this screen is gone.
        mainViewModel.visibilityForMainActivityFabAndPlayerlayout.value = true
        super.onDestroy()
    }

    private fun setUpYoutube() {
        // The player view follows the activity lifecycle from here on.
        lifecycle.addObserver(findViewById<YouTubePlayerView>(R.id.youtube_player_view))
        mainViewModel.currentPlayingMusic.observe(this, Observer<ContentData.Item> {
            playMusic(it)
            // The flag is cleared on the first song played after a deep-link launch, so
            // notifications are cancelled once and not on every song change.
            if (mainViewModel.isFromDeeplink.value == true) {
                mainViewModel.isFromDeeplink.value = false
                NotificationUtils.cancelNotification(this)
            }
        })

        findViewById<YouTubePlayerView>(R.id.youtube_player_view)
            .addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    this@MusicPlayerActivity.youTubePlayer = youTubePlayer
                    // Turning background playback off keeps the video from playing while the app
                    // is not in front.
                    findViewById<YouTubePlayerView>(R.id.youtube_player_view).enableBackgroundPlayback(
                        false
                    )
                    findViewById<YouTubePlayerView>(R.id.youtube_player_view).addFullScreenListener(

                        object :
                            YouTubePlayerFullScreenListener {
                            override fun onYouTubePlayerEnterFullScreen() {
                                // Fullscreen locks the screen to landscape and hands the system UI
                                // to fullScreenHelper, and exiting restores portrait.
                                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                fullScreenHelper.enterFullScreen()
                            }

                            override fun onYouTubePlayerExitFullScreen() {
                                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                fullScreenHelper.exitFullScreen()
                            }
                        })

                    this@MusicPlayerActivity.youTubePlayer?.apply {
                        // Replays the current song now that the player exists, because values sent
                        // before this point reached playMusic with a null player.
                        mainViewModel.currentPlayingMusic.value?.let(this@MusicPlayerActivity::playMusic)
                        addListener(playerTracker)
                        // Hides the loading bar once the player is ready.
                        findViewById<ProgressBar>(R.id.music_progressbar)?.visibility = View.GONE
                        baseController.playPauseButton.setOnClickListener {
                            // If the tracker reports PLAYING, the video pauses and the icon
                            // becomes play_now. Any other state, such as paused, ended, buffering
                            // or unknown, calls play and shows play_pause.
                            if (playerTracker.state == PlayerConstants.PlayerState.PLAYING) {
                                pause()
                                baseController.playPauseButton.setImageResource(R.drawable.play_now)
                            } else {
                                play()
                                baseController.playPauseButton.setImageResource(R.drawable.play_pause)
                            }
                        }
                        baseController.enterExitFullscreenButton.setOnClickListener {
                            doEnterAndExitFullScreen()
                        }
                        findViewById<ImageView>(R.id.enterExitFullscreenButtonInScreen).setOnClickListener {
                            doEnterAndExitFullScreen()
                        }
                    }
                }
            })
    }

    internal fun playMusic(song: ContentData.Item) {
        youTubePlayer?.apply {
            // Passing lifecycle lets loadOrCueVideo choose: it loads and autoplays while the
            // activity is resumed, and otherwise only cues. Either way playback starts at 0
            // seconds.
            loadOrCueVideo(lifecycle, song.videoId, 0f)
        }
        // Rows are matched by videoId. With no match this stays 0 and the list scrolls to the top.
        // With duplicate ids, every match is flagged and the last index is used.
        var selectedPosition = 0
        dataSource.toList().forEachIndexed { index, item ->
            if (item.videoId == song.videoId) {
                item.isSelected = true
                selectedPosition = index
            } else
                item.isSelected = false
        }
        findViewById<RecyclerView>(R.id.music_player_recyclerview).scrollToPosition(
            selectedPosition
        )
        // Rebinds every row so the changed isSelected flags show.
        dataSource.invalidateAll()
    }

    /**
     * The fullscreen flag is read from the player view first, so entering fullscreen through the
     * player's own control is seen too. It decides which player call to make and whether the
     * in-screen exit button is shown.
     */
    internal fun doEnterAndExitFullScreen() {
        // For example, if the view is not fullscreen, this reads false and enterFullScreen is
        // called. The flag then flips to true and the in-screen button is shown.
        fullscreen = findViewById<YouTubePlayerView>(R.id.youtube_player_view).isFullScreen()
        if (fullscreen)
            findViewById<YouTubePlayerView>(R.id.youtube_player_view).exitFullScreen()
        else
            findViewById<YouTubePlayerView>(R.id.youtube_player_view).enterFullScreen()
        fullscreen = !fullscreen
        findViewById<ImageView>(R.id.enterExitFullscreenButtonInScreen).visibility =
            if (fullscreen) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        // In fullscreen, Back leaves fullscreen and keeps the activity open, and a second Back
        // closes it.
        if (findViewById<YouTubePlayerView>(R.id.youtube_player_view).isFullScreen()) {
            doEnterAndExitFullScreen()
            return
        }
        super.onBackPressed()
    }
}
