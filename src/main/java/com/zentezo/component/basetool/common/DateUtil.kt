package com.zentezo.component.basetool.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    /**
     * [timeMillis] as local time in the form yyyyMMddHHmmss, e.g. 20240131235959.
     */
    @JvmStatic
    fun getyyyyMMddHHmmss(timeMillis: Long): String {
        return SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date(timeMillis))
    }

    /**
     * [timeMillis] as local time in the given [pattern], e.g. "yyyy-MM-dd HH:mm:ss".
     */
    @JvmStatic
    fun transforTime(timeMillis: Long, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))
    }
}
