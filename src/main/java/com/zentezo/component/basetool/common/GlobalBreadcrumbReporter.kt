/*
 * Holds one process-wide BreadcrumbReporter that forwards breadcrumbs and events to a swappable
 * target. Until init is called, the target is an internal buffer that queues each call as a
 * ReportItem. init swaps in the real reporter, replays the queue in arrival order, then empties
 * it.
 */
package com.zentezo.component.basetool.common

import java.util.LinkedList

object GlobalBreadcrumbReporter: BreadcrumbReporter {
    /**
     * Shared queue of buffered items and also the lock object; it is only read or changed inside
     * synchronized blocks.
     */
    private val reportItemsList by lazy { LinkedList<ReportItem>() }

    // Buffers breadcrumbs and events until a real reporter is set via init()
    private val backReporter: BreadcrumbReporter = @Suppress("unused")
    object : BreadcrumbReporter{
        override fun appendBreadcrumb(
            timestamp: Long,
            type: String,
            category: String,
            message: String,
            data: Map<String, Any?>?,
            fixed: Boolean
        ) {
            synchronized(reportItemsList) {
                reportItemsList.add(ReportItem.BreadcrumbItem(timestamp, type, category, message, data, fixed))
            }
        }

        override fun reportEvent(eventName: String, eventData: Map<String, Any?>?) {
            synchronized(reportItemsList) {
                reportItemsList.add(ReportItem.EventItem(eventName, eventData))
            }
        }
    }
    /**
     * Starts as the buffer, so calls made before init are queued rather than lost.
     */
    private var reporter: BreadcrumbReporter = backReporter

    override fun appendBreadcrumb(
        timestamp: Long,
        type: String,
        category: String,
        message: String,
        data: Map<String, Any?>?,
        fixed: Boolean
    ) {
        reporter.appendBreadcrumb(timestamp, type, category, message, data, fixed)
    }

    /**
     * Assigns the target first, so later calls go straight to it, then replays under the queue
     * lock so that a concurrent buffered add waits instead of interleaving with the drain.
     */
    fun init(reporter: BreadcrumbReporter) {
        this.reporter = reporter

        synchronized(reportItemsList) {
            reportItemsList.forEach { item ->
                when(item) {
                    is ReportItem.BreadcrumbItem ->
                        reporter.appendBreadcrumb(item.timestamp, item.type, item.category, item.message, item.data, item.fixed)
                    is ReportItem.EventItem ->
                        reporter.reportEvent(item.eventName, item.eventData)
                }
            }
            // Clearing after the replay means a second init call does not deliver the same items
            // again.
            reportItemsList.clear()
        }
    }

    override fun reportEvent(eventName: String, eventData: Map<String, Any?>?) {
        reporter.reportEvent(eventName, eventData)
    }

    private sealed class ReportItem {
        data class BreadcrumbItem(
            val timestamp: Long,
            val type: String,
            val category: String,
            val message: String,
            val data: Map<String, Any?>?,
            val fixed: Boolean
        ) : ReportItem()

        data class EventItem(val eventName: String, val eventData: Map<String, Any?>?) : ReportItem()
    }
}
