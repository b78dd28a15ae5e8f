package com.jalnotia.app.util.multi.controller

import android.content.Context
import com.jalnotia.app.R

/**
 * All the controls in one row.
 */
class AController(context: Context) : BaseController(context, R.layout.layout_a_controller)
