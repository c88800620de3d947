/*
 * Collects breadcrumbs in three concurrent queues (fixed, network, other) and attaches a
 * time-sorted snapshot of them to reported events. Non-fixed breadcrumbs are expired by age and
 * capped by count on tekiApmHandler as they are added; fixed ones are only ever added. reportEvent
 * keeps a per-event-name queue of recent call times and leaves breadcrumbs out of the report once
 * too many calls fall in the debounce window. Breadcrumbs created locally are broadcast through
 * CrossProcessBreadcrumbManager, while ones injected from other processes are checked for
 * duplicates and stored without being broadcast again. Building an instance registers it with
 * GlobalBreadcrumbReporter.
 */
package com.zentezo.component.tekiapm.breadcrumbs.processor

import android.content.Context
import com.zentezo.component.basetool.common.BreadcrumbReporter
import com.zentezo.component.basetool.common.GlobalBreadcrumbReporter
import com.zentezo.component.tekiapm.breadcrumbs.config.BreadcrumbsConfig
import com.zentezo.component.tekiapm.breadcrumbs.ipc.CrossProcessBreadcrumbManager
import com.zentezo.component.tekiapm.breadcrumbs.model.Breadcrumb
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.utils.isInMainProcess
import com.zentezo.component.tekiapm.utils.tekiApmHandler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.absoluteValue

/**
 * 面包屑管理器，负责管理面包屑和上报事件。
 */
internal class BreadcrumbProcessor(context: Context) : BreadcrumbReporter {

    /**
     * Fixed breadcrumbs are never expired or trimmed, and the breadcrumbs getter returns them
     * without an age filter.
     */
    private val fixedBreadcrumbs = ConcurrentLinkedQueue<Breadcrumb>()
    private val networkBreadcrumbs = ConcurrentLinkedQueue<Breadcrumb>()
    private val otherBreadcrumbs = ConcurrentLinkedQueue<Breadcrumb>()
    /**
     * Keyed by event name; each queue holds the call times of reportEvent that are still inside
     * the debounce window.
     */
    internal val reportEventTimestamps = ConcurrentHashMap<String, ConcurrentLinkedQueue<Long>>()

    /**
     * Evaluated once at construction; it decides whether a startup breadcrumb is registered as the
     * main process launch breadcrumb.
     */
    private val isMainProcess = context.isInMainProcess()

    init {
        GlobalBreadcrumbReporter.init(this)
        ApmLog.i(TAG, "BreadcrumbProcessor initialized.")
    }

    private fun ConcurrentLinkedQueue<Breadcrumb>.addAndTrimQueue(
        breadcrumb: Breadcrumb, maxSize: Int, isNetwork: Boolean
    ) {
        // Adding and trimming are deferred to the handler, so a non-fixed breadcrumb is not
        // visible to the breadcrumbs getter until this task has run.
        tekiApmHandler.post {
            this.add(breadcrumb)

            // Read after the add and before expiry, so the log shows the total drop from both age
            // and count trimming.
            val oldSize = this.size
            val expireMillis = breadcrumbExpireMillis

            // abs() also drops entries stamped further in the future than the expiry; with a 60000
            // ms expiry, an entry 70 s old is removed.
            this.removeAll { b ->
                val timeDiff = kotlin.math.abs(System.currentTimeMillis() - b.timestamp)
                timeDiff > expireMillis
            }

            var isQueueTrimmed = false
            // poll() removes from the head, i.e. the earliest inserted entry, not necessarily the
            // one with the smallest timestamp; with max 3 and size 5, two polls run.
            while (this.size > maxSize) {
                this.poll()
                isQueueTrimmed = true
            }

            if (isQueueTrimmed) {
                ApmLog.d(
                    TAG,
                    "Queue trimmed: from $oldSize to ${this.size} | " +
                            "Config: ${if (isNetwork) "Network" else "Other"} queue, Max size: $maxSize, Expire time: ${expireMillis}ms"
                )
            }
        }
    }

    /**
     * 向管理器中添加一条新的面包屑。
     * @param breadcrumb 要添加的面包屑。
     * @param isFixed 是否为固定面包屑（不会被清理）。
     */
    internal fun appendBreadcrumb(breadcrumb: Breadcrumb, isFixed: Boolean = false) {
        ApmLog.d(
            TAG,
            "Appending breadcrumb: type=${breadcrumb.type}, category=${breadcrumb.category}, fixed=$isFixed"
        )

        // Fixed breadcrumbs are stored synchronously and even when BreadcrumbsConfig.enable is
        // false.
        if (isFixed) {
            fixedBreadcrumbs.add(breadcrumb)
        } else {
            if (!BreadcrumbsConfig.enable) {
                ApmLog.d(TAG, "Breadcrumbs not enabled, skip appending non-fixed breadcrumb")
                return
            }
            if (isNetworkEventType(breadcrumb.type)) {
                networkBreadcrumbs.addAndTrimQueue(breadcrumb, maxNetworkBreadcrumbs, true)
            } else {
                otherBreadcrumbs.addAndTrimQueue(breadcrumb, maxOtherBreadcrumbs, false)
            }
        }
    }

    /**
     * Read from the config on every access, so a changed expiry applies to the next trim or
     * snapshot.
     */
    internal val breadcrumbExpireMillis: Long
        get() = BreadcrumbsConfig.breadcrumbExpireMillis

    internal val breadcrumbs: List<Breadcrumb>
        get() {
            val now = System.currentTimeMillis()
            val expireMillis = breadcrumbExpireMillis
            // The filter binds only to the parenthesized network and other list, so fixed
            // breadcrumbs join the result whatever their age.
            val allBreadcrumbs = fixedBreadcrumbs.toList() + (networkBreadcrumbs.toList() + otherBreadcrumbs.toList())
                .filter { kotlin.math.abs(now - it.timestamp) <= expireMillis }
            // Ascending timestamp order; each access builds a new list from the current queue
            // contents.
            return allBreadcrumbs.sortedBy { it.timestamp }
        }

    private val maxNetworkBreadcrumbs: Int
        get() = BreadcrumbsConfig.maxNetworkBreadcrumbs

    private val maxOtherBreadcrumbs: Int
        get() = BreadcrumbsConfig.maxOtherBreadcrumbs

    internal val reportDebounceLimit: Int
        get() = BreadcrumbsConfig.reportDebounceLimit

    internal val reportDebounceWindowMillis: Long
        get() = BreadcrumbsConfig.reportDebounceWindowMillis

    /**
     * 跨进程面包屑去重逻辑
     * 只用于跨进程广播注入时，判断本进程是否已存在完全一致的面包屑，防止A/B进程无限循环。
     * 1000ms时间窗口
     */
    internal fun isCrossProcessBreadcrumbDuplicate(breadcrumb: Breadcrumb): Boolean {
        // Matches within 1000 ms on either side of the incoming timestamp.
        val timeWindow = 1000L
        // Only stored entries are compared, and the comparison does not check them for expiry.
        val allBreadcrumbs = fixedBreadcrumbs.toList() + networkBreadcrumbs.toList() + otherBreadcrumbs.toList()
        return allBreadcrumbs.any { existing ->
            val isMatch = (existing.type == breadcrumb.type
                    && existing.category == breadcrumb.category
                    && existing.message == breadcrumb.message
                    && existing.fixed == breadcrumb.fixed
                    && kotlin.math.abs(existing.timestamp - breadcrumb.timestamp) <= timeWindow
                    && run {
                        // data 按 key 排序后拼成 "key=value" 字符串进行比较
                        val existingDataKey = existing.data?.let { data ->
                            data.entries.sortedBy { it.key }.joinToString(",") { "${it.key}=${it.value}" }
                        } ?: ""
                        // Data maps are normalized by sorting entries by key and comparing the
                        // values' string forms, so {b=2, a=1} and {a=1, b=2} both give "a=1,b=2";
                        // a null map and an empty map give the same key and match.
                        val breadcrumbDataKey = breadcrumb.data?.let { data ->
                            data.entries.sortedBy { it.key }.joinToString(",") { "${it.key}=${it.value}" }
                        } ?: ""
                        existingDataKey == breadcrumbDataKey
                    })
            if (isMatch) {
                ApmLog.d(TAG, "Cross-process breadcrumb duplicate detected, discarding: ${breadcrumb.message}")
            }
            isMatch
        }
    }

    /**
     * Exact string match; any other type, including differently cased ones, goes to the other
     * queue.
     */
    private fun isNetworkEventType(type: String): Boolean = type == "network"

    private fun isProcessLaunchEvent(type: String): Boolean = type == "startup"

    /**
     * 通知其他进程新增了一条面包屑
     * @param breadcrumb 新增的面包屑
     */
    private fun shareToOtherProcesses(breadcrumb: Breadcrumb) {
        CrossProcessBreadcrumbManager.instance.shareBreadcrumbToOtherProcess(breadcrumb)
    }

    /**
     * 跨进程面包屑添加方法
     * 只允许跨进程业务在此调用
     */
    fun appendCrossProcessBreadcrumb(timestamp: Long, type: String, category: String, message: String, data: Map<String, Any?>?, fixed: Boolean) {
        // The breadcrumb is built and checked on the handler thread, and a duplicate is dropped
        // with only the log line from the check.
        tekiApmHandler.post {
            val breadcrumb = Breadcrumb(timestamp, type, category, message, data, fixed)
            if (isCrossProcessBreadcrumbDuplicate(breadcrumb)) {
                return@post
            }
            // 直接添加面包屑，不调用shareToOtherProcesses，防止无限循环
            appendBreadcrumb(breadcrumb, fixed)
            ApmLog.d(TAG, "Cross-process breadcrumb accepted: $message")
        }
    }

    /**
     * Throttles per event name: with a limit of 3, calls at 0 s, 1 s and 2 s carry breadcrumbs,
     * and a fourth at 3 s inside the window is reported without them.
     */
    override fun reportEvent(eventName: String, eventData: Map<String, Any?>?) {

        // Captured on the caller thread, so both the window check and the stored time use the
        // moment of the call, not when the handler runs the task.
        val currentTime = System.currentTimeMillis()
        var isBreadcrumbDiscarded = false

        //如果此事件从未被记录过(key不存在)，需要创建一个新的时间戳队列。
        // 使用 reportEventTimestamps[eventName] 确保总是操作Map中的实际实例
        val timestamps = reportEventTimestamps[eventName]
            ?: ConcurrentLinkedQueue<Long>().let { newQueue ->
                // 将新的队列实例放入Map，如果并发中有其他线程已经放入，则使用已存在的队列。
                // 这确保了后续操作的 timestamps 都是Map中唯一的实例。
                reportEventTimestamps.putIfAbsent(eventName, newQueue) ?: newQueue
            }

        tekiApmHandler.post {
            // 清理队列中所有超出防抖窗口的旧时间戳
            if (timestamps.removeAll { (currentTime - it).absoluteValue > reportDebounceWindowMillis }) {
                ApmLog.d(
                    TAG,
                    "Removed outdated timestamps (> $reportDebounceWindowMillis ms) outside debounce window"
                )
            }

            // 检查当前是否已达到防抖上限。
            // 是在添加当前事件时间戳之前检查，判断是否超出防抖上限
            if (timestamps.size >= reportDebounceLimit) {
                // A discarded call is still recorded below, so a steady burst keeps being
                // discarded until earlier times leave the window.
                isBreadcrumbDiscarded = true
                ApmLog.d(
                    TAG,
                    "Report event debounce limit reached for event '$eventName'. Discarding breadcrumbs for this report."
                )
            }

            // 将当前时间戳添加到队列中，记录本次事件发生的时间
            timestamps.add(currentTime)

            // 构造最终上报的事件数据 Map, 复制原始数据
            val finalEventData = eventData?.toMutableMap() ?: mutableMapOf()
            // The flag is present in every report, whether or not breadcrumbs are attached.
            finalEventData["isBreadcrumbDiscarded"] = isBreadcrumbDiscarded

            // The breadcrumbs key is left out both when the limit is reached and when breadcrumbs
            // are disabled.
            if (!isBreadcrumbDiscarded) {
                // 仅当未被丢弃时才附加面包屑信息
                if (BreadcrumbsConfig.enable) {
                    // 获取当前所有的面包屑
                    finalEventData["breadcrumbs"] = breadcrumbs
                } else {
                    ApmLog.d(TAG, "Breadcrumbs not enabled, skip appending breadcrumbs for event $eventName")
                }
            }

            // 直接调用 ApmReporter.forceReport 上报
            ApmReporter.forceReport(eventName, finalEventData)
            ApmLog.i(TAG, "Reporting event: $eventName (Breadcrumbs discarded: $isBreadcrumbDiscarded)")
        }
    }

    /**
     * 添加面包屑，并按需同步给其他进程
     */
    fun appendBreadcrumb(timestamp: Long, type: String, category: String, message: String, data: Map<String, Any?>?, fixed: Boolean, sharable: Boolean = true) {
        // Shared by both the interface entry point, which always passes sharable as true, and
        // callers that can turn broadcasting off.
        val breadcrumb = Breadcrumb(timestamp, type, category, message, data, fixed)
        // Storage comes before sharing; when breadcrumbs are disabled a non-fixed breadcrumb is
        // not stored here but is still shared if sharable.
        appendBreadcrumb(breadcrumb, fixed)
        // Fixed startup breadcrumbs are never broadcast; outside the main process they are only
        // stored locally.
        if (fixed && isProcessLaunchEvent(type)) {
            if (isMainProcess) {
                // A failure to register the launch breadcrumb is logged and does not undo the
                // local add.
                try {
                    CrossProcessBreadcrumbManager.instance.setMainProcessLaunchBreadcrumb(breadcrumb)
                    ApmLog.d(TAG, "Set main process launch breadcrumb: $message")
                } catch (e: Exception) {
                    ApmLog.e(TAG, "Failed to set main process launch breadcrumb", e)
                }
            }
        } else {
            // 本地产生面包屑时自动广播，其他进程通过appendCrossProcessBreadcrumb注入时不会再广播
            if (sharable) {
                shareToOtherProcesses(breadcrumb)
            }
        }
    }

    /**
     * BreadcrumbReporter 接口实现
     */
    override fun appendBreadcrumb(timestamp: Long, type: String, category: String, message: String, data: Map<String, Any?>?, fixed: Boolean) {
        // sharable 固定为 true
        appendBreadcrumb(timestamp, type, category, message, data, fixed, true)
    }

    companion object {
        const val TAG = "BreadcrumbProcessor"

        const val CROSS_PROCESS_DEDUP_WINDOW_MILLIS = 1000L
    }
}
