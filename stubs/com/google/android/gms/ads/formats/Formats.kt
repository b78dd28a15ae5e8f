// A plain stand-in for the Google Mobile Ads service's native-ad formats
// (com.google.android.gms.ads.formats), written from the app's calls: the ad type (never made,
// since the stand-in service has no ads) and the two views ad layouts hold.
package com.google.android.gms.ads.formats

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class UnifiedNativeAd {
    abstract class Image {
        abstract val drawable: Drawable?
    }

    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val icon: Image?
    abstract val starRating: Double?

    abstract fun destroy()
}

class UnifiedNativeAdView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var mediaView: MediaView? = null

    /**
     * Empty here, unlike the SDK, which registers the ad with the view.
     */
    fun setNativeAd(ad: UnifiedNativeAd) {}
}

class MediaView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
