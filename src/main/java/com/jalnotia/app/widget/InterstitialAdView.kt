/*
 * Shows a full-screen splash whose color and image are looked up by resource name, then loads an
 * interstitial ad, and hides itself once the ad has opened, closed, failed or cannot be shown.
 * showSplashAndAd waits one second off the main thread, then on the main thread showInterstitialAd
 * creates the ad, attaches its listener and starts the load. Every exit path ends in disappear,
 * which sets the view GONE through scope. onDetachedFromWindow cancels job, so after detachment
 * those launches no longer run.
 */
package com.jalnotia.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.jalnotia.app.NewTrotApp
import com.jalnotia.app.R
import com.jalnotia.app.util.ad.ConsentSDK
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InterstitialAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Parent of scope; it is cancelled on detach, so pending disappear calls stop touching a
     * detached view.
     */
    val job: CompletableJob = Job()
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)
    private lateinit var mInterstitialAd: InterstitialAd

    init {
        setUpViews(context)
    }

    private fun setUpViews(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.activity_splash, this)


        // The color name comes from a string resource; getIdentifier returns 0 when no such color
        // exists, and ContextCompat.getColor then throws.
        val splashColorId = context.resources.getIdentifier(
            context.getString(R.string.splash_color), "color", context.packageName
        )

        findViewById<FrameLayout>(R.id.splashLayout).setBackgroundColor(
            ContextCompat.getColor(
                context, splashColorId
            )
        )


        // inflate with a root returns that root, so this makes the whole view clickable and it
        // consumes touches meant for views below the splash.
        view.isClickable = true

        val splashImageId = context.resources.getIdentifier(
            context.getString(R.string.mipmapres), "mipmap", context.packageName
        )

        Glide.with(this).load(splashImageId).into(findViewById<ImageView>(R.id.splashImageView))
    }


    fun showInterstitialAd(context: Context) {

        // Each call builds a new ad and overwrites the field that the listener reads.
        mInterstitialAd = InterstitialAd(context)

        mInterstitialAd.adUnitId = context.getString(R.string.admob_front_key)
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // The ad shows only while the app reports an activity visible; otherwise the
                // splash is hidden without it.
                if (mInterstitialAd.isLoaded) {
                    val app = context.applicationContext as NewTrotApp
                    if (app.isActivityVisible()) {
                         mInterstitialAd.show()
                    } else {
                        disappear()
                    }
                } else {
                    disappear()
                }
            }

            override fun onAdOpened() {
                // Hides the splash 500 ms after the ad opens, while it sits behind the full-screen
                // ad; this GlobalScope coroutine is not cancelled by job.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(500)
                    disappear()
                }

            }

            override fun onAdFailedToLoad(errorCode: Int) {
                disappear()
            }

            override fun onAdClosed() {
                disappear()
            }
        }
        mInterstitialAd.loadAd(ConsentSDK.getAdRequest(getContext()))

    }

    fun disappear() {
        // Launched on scope, whose dispatcher is Main, so callers on any thread may use it; once
        // job is cancelled, the body never runs.
        scope.launch {
            visibility = View.GONE

        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancel()
    }

    /**
     * Waits one second, then loads the interstitial on the main thread.
     * Any failure hides the splash view.
     */

    fun showSplashAndAd(context: Context) {
        val handler = CoroutineExceptionHandler { _, _ ->
            disappear()
        }
        // The handler receives exceptions thrown by showInterstitialAd inside withContext, so a
        // failure during setup still hides the view.
        GlobalScope.launch(Dispatchers.Default + handler) {
            delay(1000)
            withContext(Dispatchers.Main + handler) {
                showInterstitialAd(context)
            }
        }

    }

}
