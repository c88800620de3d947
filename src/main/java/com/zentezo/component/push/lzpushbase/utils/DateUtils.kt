/*
 * Null-tolerant date comparisons: any null argument yields false instead of throwing.
 */
package com.zentezo.component.push.lzpushbase.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

internal object DateUtils {

    fun isQuick(date1: Date?, date2: Date?, ms: Int): Boolean {

        MethodTracer.i(84229)
        try {
            if (date1 == null || date2 == null) {
                return false
            }
            // The comparison on the absolute gap is strict: times 1000 and 1500 with ms 500 give
            // 500 < 500, which is false.
            return abs(date1.time - date2.time) < ms
        } finally {
            MethodTracer.o(84229)
        }
    }

    fun isSameDay(date1: Date?, date2: Date?): Boolean {
        MethodTracer.i(84227)
        try {
            if (date1 == null || date2 == null) {
                return false
            }
            // Calendar.getInstance uses the default time zone and locale, so the day boundary
            // follows the device setting.
            val cal1 = Calendar.getInstance()
            cal1.time = date1
            val cal2 = Calendar.getInstance()
            cal2.time = date2
            return isSameDay(cal1, cal2)
        } finally {
            MethodTracer.o(84227)
        }
    }

    fun isSameDay(cal1: Calendar?, cal2: Calendar?): Boolean {
        MethodTracer.i(84228)
        try {
            if (cal1 == null || cal2 == null) {
                return false
            }

            // Each calendar's fields are read in its own zone. Era is compared so that the same
            // year number in different eras does not match.
            return cal1[Calendar.ERA] == cal2[Calendar.ERA] &&
                cal1[Calendar.YEAR] == cal2[Calendar.YEAR] &&
                cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
        } finally {
            MethodTracer.o(84228)
        }
    }
}
