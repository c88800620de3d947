package com.dorvinia.cylavik.common.base.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间工具
 */
object TimeTransUtils {

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * How far the day of [timeMillis] lies before today: 0 the same day, 1 yesterday, 2 earlier,
     * -1 a later day.
     */
    fun getIntervalType(timeMillis: Long): Int {
        // rounded, so that a day of 23 or 25 hours still counts as one
        val days = Math.round((dayStart(System.currentTimeMillis()) - dayStart(timeMillis)) / 86_400_000.0)
        return if (days < 0) -1 else minOf(days, 2L).toInt()
    }

    private fun dayStart(timeMillis: Long): Long = java.util.Calendar.getInstance().apply {
        timeInMillis = timeMillis
        set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
        set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** 距 startTime 已过去的毫秒数 */
    fun elapsedSince(startTime: Long): Long = System.currentTimeMillis() - startTime

    /** 截止时间戳：早于它的时间视为已过去（当前时间） */
    fun getCutoffTimestamp(): Long = System.currentTimeMillis()

    /** 日期，如 20240131 */
    fun formatDate(timeMillis: Long): String =
        SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(timeMillis))

    /** 日期到分钟，如 2024-01-31 08:05 */
    fun getDateFormatWithMinute(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(timeMillis))

    /**
     * 时间段（毫秒），如 01-31 08:00-10:00；同一天且 omitSameDay 时结束只写时分，否则也写日期
     */
    fun formatTimeRange(beginTime: Long, endTime: Long, omitSameDay: Boolean): String {
        val dayTime = SimpleDateFormat("MM-dd HH:mm", Locale.US)
        val end = if (omitSameDay && dayStart(beginTime) == dayStart(endTime)) {
            SimpleDateFormat("HH:mm", Locale.US).format(Date(endTime))
        } else {
            dayTime.format(Date(endTime))
        }
        return dayTime.format(Date(beginTime)) + "-" + end
    }

    /** 倒计时文字：不足一小时为 mm:ss，否则 HH:mm:ss；负数按 0 */
    fun formatSeconds(seconds: Int): String {
        val total = if (seconds < 0) 0 else seconds
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }

    /** 时长文字（秒），同 formatSeconds：不足一小时为 mm:ss，否则 HH:mm:ss */
    @JvmStatic
    fun formatTime(seconds: Int): String = formatSeconds(seconds)

    /** 消息时间（秒，自 1970 年起），如 2024-01-31 08:05 */
    @JvmStatic
    fun formatTime(context: Context, seconds: Long): String = getDateFormatWithMinute(seconds * 1000)

    /** 有效期文字（分钟），如 1d 2h、3h 5m、45m；负数按 0 */
    @JvmStatic
    fun formatMinutes(minutes: Int): String {
        val total = if (minutes < 0) 0 else minutes
        val d = total / 1440
        val h = total % 1440 / 60
        val m = total % 60
        return when {
            d > 0 -> if (h > 0) "${d}d ${h}h" else "${d}d"
            h > 0 -> if (m > 0) "${h}h ${m}m" else "${h}h"
            else -> "${m}m"
        }
    }

    /** 倒计时（秒）拆成 [天, 时, 分, 秒] 的文字，如 90061 为 [1, 1, 1, 1]；负数按 0 */
    fun formatCountDownTime(seconds: Long): Array<String> {
        val total = if (seconds < 0) 0 else seconds
        return arrayOf(total / 86400, total % 86400 / 3600, total % 3600 / 60, total % 60).map { it.toString() }.toTypedArray()
    }

    /** 时长文字（毫秒），同 formatSeconds：不足一小时为 mm:ss，否则 HH:mm:ss */
    fun formatDuration(millis: Long): String = formatSeconds((millis / 1000).toInt())

    /**
     * 剩余时间文字（秒），如 2天、05:03:09；withSeconds 为 false 时不足一天只写到分，如 05:03；负数按 0
     */
    fun formatRemainTime(seconds: Long, withSeconds: Boolean = true): String {
        val total = if (seconds < 0) 0 else seconds
        val d = total / 86400
        val h = total % 86400 / 3600
        val m = total % 3600 / 60
        return when {
            d > 0 -> "${d}天"
            withSeconds -> String.format(Locale.US, "%02d:%02d:%02d", h, m, total % 60)
            else -> String.format(Locale.US, "%02d:%02d", h, m)
        }
    }
}
