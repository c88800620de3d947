package com.dorvinia.cylavik.itnet2.service.stn

import java.util.concurrent.atomic.AtomicLong

/**
 * Counters of the itnet2 long link's task queue (LongLinkTaskManager records into DEFAULT, the
 * process's one set): tasks added, cancelled, started, finished, replies and their bytes, total wait
 * and send times, and the time the scan timer has run.
 */
class Statistics {
    val added = AtomicLong()
    val cancelled = AtomicLong()
    val started = AtomicLong()
    val finished = AtomicLong()
    val responses = AtomicLong()
    val sentBytes = AtomicLong()
    val receivedBytes = AtomicLong()
    val waitTime = AtomicLong()
    val taskTime = AtomicLong()
    val responseTime = AtomicLong()
    val runTime = AtomicLong()

    fun recordAdd() { added.incrementAndGet() }
    fun recordCancel() { cancelled.incrementAndGet() }

    /** A task goes on the link: the wait since it was queued. */
    fun recordStart(sendTime: Long, startTime: Long) {
        started.incrementAndGet()
        if (sendTime > startTime) waitTime.addAndGet(sendTime - startTime)
    }

    /** A task is final: its time from queued to completed. */
    fun recordSend(completeTime: Long, startTime: Long) {
        finished.incrementAndGet()
        if (completeTime > startTime) taskTime.addAndGet(completeTime - startTime)
    }

    fun recordResponse(sendTime: Long, errCode: Int, requestSize: Int, responseSize: Int) {
        responses.incrementAndGet()
        if (sendTime > 0) responseTime.addAndGet(sendTime)
        sentBytes.addAndGet(requestSize.toLong())
    }

    /** A reply was decoded: its bytes. */
    fun recordRecv(responseSize: Int, endTime: Long) {
        receivedBytes.addAndGet(responseSize.toLong())
    }

    fun tick(ms: Long) { runTime.addAndGet(ms) }

    companion object {
        @JvmField
        val DEFAULT = Statistics()
    }
}
