/*
 * Each subclass passes only a layout id; this class inflates it into itself, full width, and
 * exposes the shared controls as properties.
 */
package com.jalnotia.app.util.multi.controller

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnotia.app.R

/**
 * The player's controls, inflated from the subclass's layout; every controller layout holds these
 * six ids.
 */
abstract class BaseController(context: Context, layout: Int) : LinearLayout(context) {

    /**
     * Must stay above the properties: Kotlin runs initialisers in order, and findViewById before
     * inflation returns null, which fails the non-null declarations.
     */
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        View.inflate(context, layout, this)
    }

    val btnPrevious: View = findViewById(R.id.btnPrevious)
    val btnNext: View = findViewById(R.id.btnNext)
    val btnRepeat: View = findViewById(R.id.btnRepeat)
    val btnStatus: TextView = findViewById(R.id.btnStatus)
    val playPauseButton: ImageView = findViewById(R.id.playPauseButton)
    val enterExitFullscreenButton: View = findViewById(R.id.enterExitFullscreenButton)
}
