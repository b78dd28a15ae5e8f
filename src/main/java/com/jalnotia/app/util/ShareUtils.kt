package com.jalnotia.app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

/**
 * Puts the text on the clipboard under the given label, then shows toastText.
 */
fun copyText(context: Context, text: String, label: String, toastText: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // This replaces whatever the clipboard held. The label only describes the clip.
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    shortToast(context, toastText)
}

/**
 * Uses LENGTH_SHORT.
 */
fun shortToast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
