package com.jalnotia.app.util.ad

import android.content.Context
import com.google.android.gms.ads.AdRequest

/**
 * The consent service behind this belongs to the ad service, which isn't here, so checkConsent
 * answers with the location unknown and the ad requests are plain ones.
 */
class ConsentSDK(val context: Context, val publisherId: String) {

    interface ConsentCallback {
        fun onResult(isRequestLocationInEeaOrUnknown: Boolean)
    }

    fun checkConsent(callback: ConsentCallback) {
        // Always reports EEA-or-unknown, and answers before checkConsent returns.
        callback.onResult(true)
    }

    companion object {
        /**
         * context is not used here.
         */
        fun getAdRequest(context: Context): AdRequest = AdRequest.Builder().build()
    }
}
