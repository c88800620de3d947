/*
 * Converts a Date to a Calendar and formats millisecond counts as countdown text. The formatter
 * gives "mm:ss" below one hour and "hh:mm:ss" from one hour up, with every field padded to two
 * digits.
 */
package com.zalnera.base.ext

import java.util.Calendar
import java.util.Date

/**
 * Date 转 Calendar
 */
fun Date.toCalendar(): Calendar {
    return Calendar.getInstance().also {
        it.time = this
    }
}

/**
 * 毫秒转字符串 (00:00)
 */
val Long.countDownTimeStr: String
    get() =  run {
        // Integer division drops partial seconds, so 999 ms gives "00:00".
        val counter = this / 1000
        //0秒返回默认字符串
        if (counter == 0L) return@run "00:00"
        val hours: Long    //小时
        val minute: Long   //分钟
        val second: Long   //秒数
        // leave holds the seconds within the current hour, which is then split into minutes and
        // seconds.
        var leave: Long = counter % 3600
        // Example: 3725000 ms gives 3725 s, hours 1, leave 125, minute 2, second 5, so the result
        // is "01:02:05".
        if (counter  >= 3600) {
            hours = counter  / 3600 //小时
            if (leave == 0L) {
                second = 0
                minute = 0
            } else {
                if (leave >= 60) {
                    minute = leave / 60
                    leave %= 60
                    second = if (leave == 0L) {
                        0
                    } else {
                        leave
                    }
                } else {
                    minute = 0
                    second = leave
                }
            }
        } else {
            // Example for less than an hour: 125 s gives minute 2 and second 5, so the result is
            // "02:05".
            minute = counter  / 60
            leave %= 60
            second = if (leave == 0L) {
                hours = 0
                0
            } else {
                hours = 0
                leave
            }
        }
        // Hours appear only when positive; values of 100 or more are printed in full without
        // padding.
        if (hours > 0) {
            val hourStr = StringBuilder()
            if (hours  < 10) {
                hourStr.append("0").append(hours) //00 04
            } else {
                hourStr.append(hours)
            }
            val mm = if (minute  < 10) {
                "0$minute"
            } else "$minute"
            val ss = if (second  < 10) {
                "0$second"
            } else "$second"
            "$hourStr:$mm:$ss"
        } else {
            (if (minute  < 10) {
                "0$minute"
            } else "$minute") + ":" +
                    if (second  < 10) {
                        "0$second"
                    } else "$second"
        }
    }
