package com.zentezo.component.fdogsdk.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date helpers of the update rules: whole days or minutes between two dates, and a time stamp as
 * text for the update dialog.
 */
object DateUtils {

    @JvmStatic
    fun spaceDay(date1: Date, date2: Date): Long =
        TimeUnit.MILLISECONDS.toDays(Math.abs(date1.time - date2.time))

    @JvmStatic
    fun spaceMin(date1: Date, date2: Date): Long =
        TimeUnit.MILLISECONDS.toMinutes(Math.abs(date1.time - date2.time))

    /** Formats a time in milliseconds as "yyyy-MM-dd HH:mm". */
    @JvmStatic
    fun formatData(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))
}
