package com.jalnotia.app.util

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Hides the activity's action bar and system bars for the fullscreen player, and shows them again.
 */
class FullScreenHelper(private val activity: AppCompatActivity) {

    fun enterFullScreen() {
        activity.supportActionBar?.hide()
        // With IMMERSIVE_STICKY, a swipe shows the bars only for a moment before they hide again.
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    fun exitFullScreen() {
        activity.supportActionBar?.show()
        // This replaces all the flags, so every flag set by enterFullScreen is cleared.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
}
