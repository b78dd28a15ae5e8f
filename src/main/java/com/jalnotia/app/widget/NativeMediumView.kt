/*
 * Hosts a medium native ad. The ad_medium_native layout is inflated into this frame, setNativeAd
 * copies the ad's text and icon into its views and registers them with the UnifiedNativeAdView,
 * and destroyNativeAd releases the stored ad.
 */
package com.jalnotia.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.jalnotia.app.R
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class NativeMediumView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
):FrameLayout(context,attrs,defStyleAttr) {

    /**
     * Holds the ad last passed to setNativeAd so that destroyNativeAd can release it; it stays
     * null until the first setNativeAd call.
     */
    private var nativeAd: UnifiedNativeAd? = null
    init {
        // With this as the root, inflate attaches the layout's views directly into the frame, so
        // findViewById on this finds them.
        val inflater: LayoutInflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.ad_medium_native, this)
    }
    /**
     * Must be called on a view inflated from ad_medium_native, since every id below is used
     * without a null check.
     */
    fun setNativeAd(ad: UnifiedNativeAd) {
        this.nativeAd = ad
        val headline = ad.headline
        val cta = ad.callToAction
        val icon = ad.icon
        val body = ad.body
        val headlineView = this.findViewById<TextView>(R.id.headline)
        val adIcon = this.findViewById<ImageView>(R.id.adIcon)
        val callToActionView = this.findViewById<TextView>(R.id.cta)
        val bodyView = this.findViewById<TextView>(R.id.secondline)
        val adContainer = this.findViewById<UnifiedNativeAdView>(R.id.ad_frame)
        val mediaView = this.findViewById<MediaView>(R.id.mediaView)
        headlineView.text = ad.headline
        adContainer.headlineView = headlineView
        bodyView.text = body
        adContainer.bodyView = bodyView
        adContainer.callToActionView = callToActionView
        adContainer.mediaView = mediaView
        headlineView.text = headline
        callToActionView.text = cta
        // A missing icon collapses its slot with GONE rather than leaving an empty image in the
        // layout.
        if (icon != null) {
            adIcon.visibility = View.VISIBLE
            adIcon.setImageDrawable(icon.drawable)
        } else {
            adIcon.visibility = View.GONE
        }
        // Called after every asset view is assigned, so the container binds the ad to the views
        // already registered.
        adContainer.setNativeAd(ad)
    }

    fun destroyNativeAd(){
        // Does nothing when setNativeAd was never called.
        if(nativeAd!=null) {
            nativeAd!!.destroy()
        }
    }

}
