/*
 * Builds JSON events and posts them through RDSAgent, one kind for package downloads and one for
 * process status. It keeps per-package timestamps so it can compute download durations.
 * reportDownload stamps the start time on status "1" and the end time on "3". The "3" event
 * carries the duration and, for trigger "2", a duration measured from the time markReimburseStart
 * recorded. Status "4" adds the error code and message, timings live in a ConcurrentHashMap keyed
 * by package id, and the shared instance is reached through get().
 */
package com.zalnera.loach.download.rds

import com.dorvinia.cylavik.download.DownloadException
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.sdk.platformtools.ConnectivityUtils
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Rds资源库打点上报
 */
class RDSPakExcutor {

    /**
     * 简单收集链路打点状态
     * 1 用于链路时长统计
     * 2 有效性校验
     */
    private class PackageTiming(val packageId: Long) {
        /**
         * Epoch milliseconds; each stays 0 until the matching status or markReimburseStart sets
         * it.
         */
        var startTime = 0L
        var endTime = 0L
        var reimburseStartTime = 0L
    }

    //链路缓存
    private val statsByPackage = ConcurrentHashMap<Long, PackageTiming>()

    private fun currentNetworkType(): String {
        return ConnectivityUtils.getNetworkTypeName()
    }

    /**
     * Returns the cached timing for the id or creates and stores a new one, so later calls for the
     * same id share their start and end times.
     */
    private fun getPackageTiming(packageId: Long): PackageTiming {
        var timing =
            if (statsByPackage.containsKey(packageId)) {
                statsByPackage[packageId]
            } else {
                null
            }
        if (timing == null || timing.packageId != packageId) {
            timing = PackageTiming(packageId)
            statsByPackage[packageId] = timing
        }
        return timing
    }

    private fun isValidPackage(packageId: Long): Boolean =
        packageId > 0

    /**
     * 打点下载包的下载状态
     */
    fun reportDownload(
        packageId: Long,
        url: String,
        triggerMethod: String,
        downloadStatus: String,
        e: DownloadException? = null,
    ) {
        // Ids of 0 or below are ignored and produce no event.
        if (!isValidPackage(packageId)) return

        val timing = getPackageTiming(packageId)
        when (downloadStatus) {
            "1" -> timing.startTime = System.currentTimeMillis()

            "3" -> timing.endTime = System.currentTimeMillis()

            else -> {
            }
        }

        val jsonObject = JSONObject()
        try {
            jsonObject.put("networkType", currentNetworkType())
            jsonObject.put("packageId", packageId)
            jsonObject.put("url", url)
            jsonObject.put("triggerMethod", triggerMethod)
            jsonObject.put("downloadStatus", downloadStatus)

            if ("3" == downloadStatus) {
                // End minus start in milliseconds; for example, start 1000 and end 4500 give
                // "3500".
                jsonObject.put("duration", (timing.endTime - timing.startTime).toString() + "")
                if ("2" == triggerMethod) {
                    jsonObject.put(
                        "reimburseDuration",
                        (timing.endTime - timing.reimburseStartTime).toString() + "",
                    )
                }
            }
            if ("4" == downloadStatus) {
                // Without an exception the event carries errorCode -1 and the text "null".
                val errorCode = e?.errorCode ?: -1
                val errorMsg = if (e != null) e.message else "null";
                jsonObject.put("errorCode", errorCode)
                jsonObject.put("errorMsg", errorMsg)
            }
            RDSAgent.postEvent(RDSConfig.EVENT_LIVE_LOACH_PAK_DOWNLOAD, jsonObject.toString())
        } catch (e: Exception) {
            // An exception while building or posting the event is logged here and not passed to
            // the caller.
            Logz.e(e)
        }
    }

    /**
     * 打点下载进程状态
     */
    fun reportProcessStatus(
        triggerMethod: String,
        status: String,
    ) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("triggerMethod", triggerMethod)
            jsonObject.put("status", status)
            RDSAgent.postEvent(
                RDSConfig.EVENT_LIVE_LOACH_DOWNLOAD_PROCESS_STATUS,
                jsonObject.toString(),
            )
        } catch (e: Exception) {
            Logz.e(e)
        }
    }

    /**
     * 对已经回补的资源包打点 reimburseStartTime
     */
    fun markReimburseStart(packageId: Long) {
        // Uses the same id rule as reportDownload; the stored time lets a later "3" with trigger
        // "2" report reimburseDuration.
        if (!isValidPackage(packageId)) return
        val timing = getPackageTiming(packageId)
        timing.reimburseStartTime = System.currentTimeMillis()
    }

    companion object {
        private var instance: RDSPakExcutor? = null

        private fun getInstance(): RDSPakExcutor? {
            if (instance == null) {
                this.setInstance(RDSPakExcutor())
            }
            return this.instance
        }

        private fun setInstance(rdsPakExcutor: RDSPakExcutor) {
            instance = rdsPakExcutor
        }

        /**
         * Synchronized so that concurrent first calls create only one instance.
         */
        @Synchronized
        fun get(): RDSPakExcutor = getInstance()!!
    }
}
