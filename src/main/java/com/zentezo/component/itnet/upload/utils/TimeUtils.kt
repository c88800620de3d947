/*
 * Parses a date string with a pattern the caller supplies into epoch milliseconds, giving 0 when
 * parsing fails.
 */
package com.zentezo.component.itnet.upload.utils

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.upload.common.tag
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class TimeUtils {
    companion object {
        private val TAG = tag + ".TimeUtils"

        fun getTime(timeStr: String, format: String): Long {
            MethodTracer.i(83898)
            try {
                // Locale.US keeps month and day names in English, whatever the device locale is.
                val sdf = SimpleDateFormat(format, Locale.US)
                // Text without a zone is read as GMT: "1970-01-02" with "yyyy-MM-dd" gives
                // 86400000.
                sdf.timeZone = TimeZone.getTimeZone("GMT")
                val date = sdf.parse(timeStr)
                val time = date.time
                LogUtils.debug(TAG, "getTime() time=$time")
                MethodTracer.o(83898)
                return time
            } catch (e: Exception) {
                LogUtils.error(TAG, "getTime() Exception:" + e.message)
            }
            MethodTracer.o(83898)
            // Reached after any exception, such as a bad pattern or unparseable text, so a failure
            // returns the same value as an input of 1970-01-01 00:00 GMT.
            return 0
        }
    }
}
