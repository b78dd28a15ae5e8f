package com.jalnotia.app.util.multi.controller

import android.content.Context
import com.jalnotia.app.R

/**
 * Two rows: the repeat state and fullscreen above, previous, play/pause and next below.
 */
class BController(context: Context) : BaseController(context, R.layout.layout_b_controller)
