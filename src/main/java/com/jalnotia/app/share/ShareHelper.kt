/*
 * Prepares text for sharing: content items are interleaved with random wisdom texts into one
 * ItemContent list, and a bottom sheet previews a chosen text. The sheet's positive button hands
 * that text to the system chooser. A further helper picks a random share background.
 */
package com.jalnotia.app.share

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.jalnotia.app.R
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.share.resource.getWisdomText

/**
 * For items [a, b, c, d] the result is [a, w, b, c, w, d], so there is one wisdom text for every
 * two items. Each text is drawn independently from the list looked up by the content_type string.
 */
fun mixDataAndShuffle(context: Context, items: List<ContentData.Item>): ArrayList<ItemContent> {
    val mixedList = ArrayList<ItemContent>()
    val contentType = context.getString(R.string.content_type)
    val wisdomText = getWisdomText(contentType)
    // A random wisdom text is placed before every item at an odd index
    items.forEachIndexed { index, item ->
        if (index % 2 == 1) mixedList.add(ShareData(wisdomText.random()))
        mixedList.add(item)
    }
    return mixedList
}

fun showShareBottomSheet(context: Context, text: String) {
    val dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
    val customView =
        dialog.customView(R.layout.share_text_bottom_sheet, scrollable = true, horizontalPadding = true)
    dialog.positiveButton(text = context.getString(R.string.share_bottom_sheet_positive_text)) {
        clickTextShare(it.context, text)
    }
    dialog.negativeButton(text = context.getString(R.string.share_bottom_sheet_negative_text)) {
        it.dismiss()
    }
    customView.findViewById<TextView>(R.id.shareTextView).text = text
    dialog.show()
}

fun clickTextShare(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    // The chooser is titled "Share" and lets the user pick the target app each time.
    context.startActivity(Intent.createChooser(intent, "Share"))
}

/**
 * Each call picks one of ten drawable ids with equal chance.
 */
fun getRandomResource() =
    listOf(
        R.drawable.bg_share1,
        R.drawable.bg_share2,
        R.drawable.bg_share3,
        R.drawable.bg_share4,
        R.drawable.bg_share5,
        R.drawable.bg_share6,
        R.drawable.bg_share7,
        R.drawable.bg_share8,
        R.drawable.bg_share9,
        R.drawable.bg_share10
    ).random()
