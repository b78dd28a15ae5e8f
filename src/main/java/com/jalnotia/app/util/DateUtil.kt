/*
 * Today as eight ASCII digits, year-month-day, default time zone.
 */
package com.jalnotia.app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    fun getyyyyMMdd(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
