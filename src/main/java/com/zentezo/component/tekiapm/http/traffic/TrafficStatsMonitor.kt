/*
 * Reports how many bytes this app's UID sent and received between successive calls to flowStats,
 * keeping the earlier counter readings in ApmPrefs between calls. Each call reads the current
 * TrafficStats counters. If a nonzero earlier reading exists, it reports the differences together
 * with the network type through StatsReport. The current readings are then stored as the baseline
 * for the next call.
 */
package com.zentezo.component.tekiapm.http.traffic

import android.content.Context
import android.net.TrafficStats
import android.os.Process

import com.zentezo.component.tekiapm.http.NetUtils
import com.zentezo.component.tekiapm.http.StatsReport
import com.zentezo.component.tekiapm.utils.ApmPrefs

class TrafficStatsMonitor {
    companion object {
        private const val TAG = "apm.TrafficStatsMonitor"
        private const val STATS_SEND_SIZE = "stats_send_size"
        private const val STATS_RECEIVER_SIZE = "stats_receiver_size"
    }

    private fun save(context: Context, sendSize: Long, receiverSize: Long) {
        ApmPrefs.getInstance(context).apply {
            putLong(STATS_SEND_SIZE, sendSize)
            putLong(STATS_RECEIVER_SIZE, receiverSize)
        }
    }

    fun flowStats(context: Context) {
        val uid = Process.myUid()

        val currentSendSize = TrafficStats.getUidTxBytes(uid)
        val currentReceiverSize = TrafficStats.getUidRxBytes(uid)

        val prefs = ApmPrefs.getInstance(context)
        // Both values default to 0 when nothing is stored yet.
        val lastSendSize = prefs.getLong(STATS_SEND_SIZE, 0)
        val lastReceiverSize = prefs.getLong(STATS_RECEIVER_SIZE, 0)
        // On the first call ever, both stored values are 0, so the call only records a baseline
        // and reports nothing.
        if (lastSendSize > 0 || lastReceiverSize > 0) {
            // Differences since the previous call. For example, last 1000 and current 1500 gives
            // 500. The counters reset at reboot, so a lower current value counts from zero.
            val offSendSize = if (currentSendSize >= lastSendSize) currentSendSize - lastSendSize else currentSendSize
            val offReceiverSize = if (currentReceiverSize >= lastReceiverSize) currentReceiverSize - lastReceiverSize else currentReceiverSize
            save(context, offSendSize, offReceiverSize)
            StatsReport.flowStatsEvent(
                NetUtils.getNetworkType(context),
                "TrafficStats",
                true,
                "",
                "",
                "",
                offSendSize,
                offReceiverSize,
                0
            )
        }
        // Runs on every call, after any report, so the stored values end up as this call's raw
        // readings and the next call measures from here.
        save(context, currentSendSize, currentReceiverSize)
    }
}
