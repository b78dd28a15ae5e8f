// A plain stand-in for the Google Mobile Ads service (com.google.android.gms.ads), written from the
// app's calls: an ad service that never has an ad. initialize does nothing and every loadAd tells
// the app's AdListener, on the main thread, that the load failed (no ad to show).
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.formats.UnifiedNativeAd

/** The error code a failed load reports: there was no ad to fill the request. */
private const val NO_AD = 3

private fun reportNoAd(listener: AdListener?) {
    Handler(Looper.getMainLooper()).post { listener?.onAdFailedToLoad(NO_AD) }
}

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, appId: String) {
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdOpened() {}
    open fun onAdClosed() {}
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    /** Never: no ad is ever loaded. */
    val isLoaded = false

    fun loadAd(request: AdRequest) = reportNoAd(adListener)

    fun show() {}
}

/** Loads native ads; its native-ad listener is never called, its AdListener hears of every failed load. */
class AdLoader private constructor(private val adListener: AdListener?) {
    fun loadAd(request: AdRequest) = reportNoAd(adListener)

    class Builder(context: Context, adUnitId: String) {
        private var adListener: AdListener? = null

        fun forUnifiedNativeAd(listener: (UnifiedNativeAd) -> Unit) = this

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun build() = AdLoader(adListener)
    }
}
