/*
 * Factory for a ConsentSDK per publisher id and a bare AdRequest.
 */
package com.jalnotia.app.util.ad

import android.content.Context
import com.google.android.gms.ads.AdRequest

object AdKey {
    fun getConsentSdk(context: Context, publisherId: String) = ConsentSDK(context, publisherId)

    fun getAdRequest(): AdRequest = AdRequest.Builder().build()
}
