/*
 * Launches the app from its launcher intent and checks that the splash ad view goes away and all
 * five home tab titles appear.
 */
package com.jalnotia.app

import android.view.View
import com.jalnotia.app.widget.InterstitialAdView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() {
        // Koin's context is global in the JVM, so it is stopped for the next test's launch.
        stopKoin()
    }

    @Test
    fun launcherStartShowsHomeTabsAndHidesSplashWithoutAd() {
        val activity = AppRunner.launch().get()
        val splash = activity.findViewById<InterstitialAdView>(R.id.interstitialAdView)
        // The splash leaves once the ad service answers that it has no ad.
        assertTrue(AppRunner.settle(5000) { splash.visibility == View.GONE })
        val texts = AppRunner.texts(activity.window.decorView)
        // Each title is its own failure message, naming the missing tab.
        listOf("Songs", "Online", "Singers", "Bookmarks", "Search").forEach { assertTrue(it, it in texts) }
    }
}
