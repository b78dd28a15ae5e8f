package com.jalnotia.app.util

import android.content.Context
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.jalnotia.app.R

/**
 * Duration in seconds as "m:ss", or "h:mm:ss" from one hour up.
 */
fun makeShortTimeString(context: Context, duration: Long): String {
    val hours = duration / 3600
    // Minutes never go past 59, because the hours are taken out first.
    val format = if (hours == 0L) R.string.durationformatshort else R.string.durationformatlong
    // For example, 3725 passes 1, 2 and 5, and 125 passes 0, 2 and 5.
    return context.getString(format, hours, duration % 3600 / 60, duration % 60)
}

/**
 * Shows the text with its HTML markup rendered.
 */
fun TextView.html(text: String) {
    this.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
