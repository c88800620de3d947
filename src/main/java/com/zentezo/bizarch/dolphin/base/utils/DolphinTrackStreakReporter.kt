/*
 * Throttles failure tracking events. reportApiFailure and reportBizFailure pass each failure
 * through apiTracker or bizTracker. The tracker counts the failure per key and returns either
 * null, which drops the event, or the running count, which is sent to DolphinTrackUtil as
 * consecutiveFailures. The reset methods remove a key's record, so the next failure for that key
 * counts as the first again.
 */
package com.zentezo.bizarch.dolphin.base.utils

import com.zentezo.bizarch.dolphin.base.report.DolphinFaultDomain
import com.zentezo.bizarch.dolphin.base.report.DolphinSdkErrorCode
import com.zentezo.bizarch.dolphin.base.report.DolphinTrackUtil

/**
 * 失败连续上报节流：每次失败都计入内存记录；首次失败、或距上次上报达间隔(30s)、或累计达阈值条数(每 10 次)时上报。
 */
object DolphinTrackStreakReporter {

    private const val MAX_RECORD_SIZE = 256
    private const val MIN_REPORT_INTERVAL_MS = 30_000L
    private const val REPORT_COUNT_THRESHOLD = 10

    /**
     * Holds the failure count for one key and the time that key was last reported; lastTimeMillis
     * changes only when a report goes out.
     */
    private class FailureRecord {
        var count: Int = 0
        var lastTimeMillis: Long = 0L
    }

    private class PollFailureTracker {
        // 按访问顺序排列的 LRU 表，超过容量时淘汰最久未访问的记录
        private class RecordMap : LinkedHashMap<String, FailureRecord>(
            MAX_RECORD_SIZE,
            0.75f,
            true
        ) {
            /**
             * Called after each insert. Once more than 256 keys are held, the least recently
             * accessed key is dropped and its count is lost.
             */
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, FailureRecord>?): Boolean =
                size > MAX_RECORD_SIZE
        }

        private val records = RecordMap()

        /**
         * The increment, the check and the timestamp update must happen as one step.
         * Access-ordered lookups also reorder the map, so every caller takes the tracker's lock.
         */
        @Synchronized
        fun shouldReport(key: String): Int? {
            val now = System.currentTimeMillis()
            val record = records.getOrPut(key) { FailureRecord() }
            record.count++

            val isFirst = record.count == 1
            // On the first failure lastTimeMillis is still 0, so this is true as well. Example:
            // failures arrive every 2s, so count 1 reports, counts 2–9 are suppressed, and count
            // 10 reports.
            val pastInterval = now - record.lastTimeMillis >= MIN_REPORT_INTERVAL_MS
            val reachThreshold = record.count % REPORT_COUNT_THRESHOLD == 0

            if (!isFirst && !pastInterval && !reachThreshold) return null
            record.lastTimeMillis = now
            return record.count
        }

        @Synchronized
        fun reset(key: String) {
            records.remove(key)
        }
    }

    private val apiTracker = PollFailureTracker()
    private val bizTracker = PollFailureTracker()
    private val reportTracker = PollFailureTracker()

    private fun buildKey(api: String, bizID: String?): String {
        // A null or empty bizID gives the bare api as the key, so those calls share one record.
        return if (bizID.isNullOrEmpty()) api else "$api|$bizID"
    }

    /**
     * API 失败上报，按 api 与 bizID 节流。
     */
    fun reportApiFailure(
        api: String,
        traceID: String?,
        bizID: String?,
        fetchSource: String?,
        faultDomain: DolphinFaultDomain,
        errorCode: DolphinSdkErrorCode,
        responseCode: Int?,
        errorMsg: String
    ) {
        val failCount = apiTracker.shouldReport(buildKey(api, bizID)) ?: return
        DolphinTrackUtil.trackIdlRequestFail(
            traceID = traceID,
            bizID = bizID,
            api = api,
            fetchSource = fetchSource,
            faultDomain = faultDomain,
            errorCode = errorCode,
            responseCode = responseCode,
            errorMsg = errorMsg,
            consecutiveFailures = failCount
        )
    }

    /**
     * 业务失败上报，按 bizID 节流。
     */
    fun reportBizFailure(
        traceID: String?,
        bizID: String,
        fetchSource: String,
        errorCode: DolphinSdkErrorCode,
        errorMsg: String
    ) {
        val failCount = bizTracker.shouldReport(bizID) ?: return
        DolphinTrackUtil.trackScenePollStreak(
            traceID = traceID,
            bizID = bizID,
            fetchSource = fetchSource,
            errorCode = errorCode,
            errorMsg = errorMsg,
            consecutiveFailures = failCount
        )
    }

    fun resetApiFailure(api: String, bizID: String?) {
        apiTracker.reset(buildKey(api, bizID))
    }

    fun resetBizFailure(bizID: String) { bizTracker.reset(bizID) }
}
