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
}
