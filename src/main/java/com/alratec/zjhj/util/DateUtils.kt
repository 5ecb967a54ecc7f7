/*
 * Formats epoch milliseconds as local date-time text; history times in seconds need multiplying by
 * 1000.
 */
package com.alratec.zjhj.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    fun dateLongToString(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(timeMillis))
}
