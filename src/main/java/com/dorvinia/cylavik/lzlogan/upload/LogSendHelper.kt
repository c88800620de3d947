/*
 * Groups the checks used before uploading: whether uploads are enabled in the Logz config and
 * whether the network is connected. It also maps the records of the days inside a time window to
 * their Uri and file name, and returns null when Logan.b() gives null.
 */
package com.dorvinia.cylavik.lzlogan.upload

import android.net.Uri
import com.dianping.logan.Logan
import com.dianping.logan.util.LoganUtil
import com.zentezo.component.basetool.common.NetStateWatcher
import com.dorvinia.cylavik.lzlogan.Logz

internal object LogSendHelper {
    @JvmStatic
    fun isLogEnabled() = Logz.getConfig().isUploadEnabled()

    @JvmStatic
    fun isNetworkConnected() = NetStateWatcher.isConnected

    @JvmStatic
    fun queryRecordsInRange(startTime: Long, endTime: Long): Map<Uri, String>? {
        val days = Logan.b() ?: return null
        val dayMillis = 24 * 60 * 60 * 1000
        val urls = days.map { d -> LoganUtil.parseDate(d) }
            .filter { dp ->
                val startDay = startTime * 1000 - dayMillis + 1
                val endDay = endTime * 1000
                dp in startDay..endDay
            }
            .flatMap { targetDay -> Logan.d(targetDay) }
            .associate { record -> record.uri to record.fileName }
        return urls
    }

    fun queryRecentRecords(timeStamp: Long): Map<Uri, String>? {
        // Turns a millisecond timestamp into a window in seconds that covers the preceding 24
        // hours.
        val endDay = timeStamp / 1000
        val startDay = (timeStamp - 24 * 60 * 60 * 1000) / 1000
        return queryRecordsInRange(startDay, endDay)
    }
}
