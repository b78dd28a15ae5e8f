// A small replacement for the unserved library com.github.chrisbanes:PhotoView, written from the
// app's calls: an ImageView usable in layouts that Glide loads into (no zooming).
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class PhotoView(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs)
