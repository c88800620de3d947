/*
 * Records enter and exit events of instrumented methods on the main thread into a ring buffer of
 * one million packed longs. Each long holds an enter/exit flag, the method id and a millisecond
 * offset. The offset comes from TimeBeat, a background thread that refreshes it every
 * UPDATE_TIME_INTERVAL ms while a looper message is being dispatched and pauses between messages.
 * maskIndex marks the last written slot with an IndexRecord kept in a sorted linked list, and
 * copyStack copies the events between two marks, handling the wrap. The first i() call starts
 * TimeBeat, and stop() turns i() and o() into no-ops.
 */
package com.zentezo.component.tekiapm.tracer.block

import android.os.Looper
import android.os.SystemClock
import android.util.Log

import com.zentezo.component.tekiapm.core.LooperCore
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.report.ApmReporter

import java.lang.System.arraycopy
import kotlin.math.max

/**
 *@description: 主线程方法调度跟踪器，方法调度通过 method id 标示
 */
@PublishedApi
internal object MethodTracer {
    private const val TAG = "MethodTracer"

    private const val STATUS_DEFAULT = Int.MAX_VALUE
    private const val STATUS_STARTED = 1
    private const val STATUS_READY = 0
    private const val STATUS_STOPPED = -1

    const val UPDATE_TIME_INTERVAL = 5L
    const val BUFFER_SIZE = 1000000
    const val METHOD_ID_DISPATCH = 0xFFFFE

    private const val METHOD_ID_MAX = 0XFFFFF

    private val statusLock = Any()
    private val buffer: LongArray
    private val mainTid = Looper.getMainLooper().thread.id
    /**
     * Re-entry guard used only by i(): an i() that runs while another i() is still writing is
     * dropped rather than nested.
     */
    private var assertIn = false

    @Volatile
    private var status = STATUS_DEFAULT

    /**
     * Head of the live IndexRecord list, ordered by ascending index and shared by maskIndex,
     * checkPileup and release.
     */
    private var sIndexRecordHead: IndexRecord? = null
    /**
     * currIndex is the next slot to write and may equal BUFFER_SIZE until the next call resets it;
     * lastIndex is the last slot written, -1 before any write.
     */
    var currIndex: Int = 0
    var lastIndex: Int = -1

    init {
        buffer = LongArray(BUFFER_SIZE)
    }

    /**
     * The list is kept in ascending index order, but after a ring wrap older records can sit
     * behind newer low-index ones, so the whole list is checked against the slot just written.
     * Records hit lose their data to the ring wrap, so they are invalidated and dropped.
     */
    private fun checkPileup(index: Int) {
        var record = sIndexRecordHead
        var previous: IndexRecord? = null
        while (record != null) {
            // A record is hit if it marks the slot just rewritten, or if it was taken at -1
            // (before any write) and the ring has just wrapped from BUFFER_SIZE - 1 back to slot
            // 0.
            if (record.index == index || (record.index == -1 && lastIndex == BUFFER_SIZE - 1)) {
                // 出现堆叠
                record.isValid = false
                Log.w(TAG, "[checkPileup] %s$record")
                // Advance before unlinking so the scan continues; previous stays put because the
                // removed node is skipped.
                record = record.next
                if (previous == null) {
                    sIndexRecordHead = record
                } else {
                    previous.next = record
                }
            } else {
                previous = record
                record = record.next
            }
        }
    }

    @JvmStatic
    fun i(methodId: Int) {
        if (status <= STATUS_STOPPED || methodId >= METHOD_ID_MAX) {
            return
        }

        // The first instrumented call on any thread moves DEFAULT to READY and starts TimeBeat, so
        // this runs before the main-thread check.
        if (status == STATUS_DEFAULT) {
            synchronized(statusLock) {
                status = STATUS_READY
                TimeBeat.onStart()
            }
        }

        if (Thread.currentThread().id != mainTid) {
            // 只针对主线程的方法调度监测
            return
        }

        if (assertIn) {
            ApmLog.w(TAG, "method:$methodId recursive in!")
            return
        }
        assertIn = true

        // After slot 999999 is written currIndex is 1000000, and the next call resets it to 0,
        // overwriting the oldest event.
        if (currIndex >= BUFFER_SIZE) {
            currIndex = 0
        }

        mergeData(methodId, currIndex, true)

        ++currIndex
        assertIn = false
    }

    private fun mergeData(methodId: Int, index: Int, isIn: Boolean) {
        // A dispatch marker takes a fresh time rather than the value TimeBeat may have left up to
        // 5 ms stale.
        if (methodId == METHOD_ID_DISPATCH) {
            TimeBeat.sCurrentDiffTime = SystemClock.uptimeMillis() - TimeBeat.sDiffTime
        }

        val methodType = isIn.let { if (isIn) 1 else 0 }
        // 最高位表示进入/退出，43~62位表示 methodId，0~42位表示 time
        val trueId: Long = methodType.toLong() shl 63 or (methodId.toLong() shl 43)
        try {
            buffer[index] = trueId or (TimeBeat.sCurrentDiffTime and 0x7ffffffffffL)
            // checkPileup runs before lastIndex is updated, so it still sees the previous slot,
            // which its wrap case relies on.
            checkPileup(index)
            lastIndex = index
        } catch (e: Throwable) {
            ApmLog.e(TAG, e.message ?: "")
        }
    }

    @JvmStatic
    fun o(methodId: Int) {
        // Unlike i(), o() neither leaves DEFAULT nor checks the re-entry guard.
        if (status <= STATUS_STOPPED || methodId >= METHOD_ID_MAX || Thread.currentThread().id != mainTid) {
            // 已停止、id 越界或非主线程，则直接退出
            return
        }

        if (currIndex >= BUFFER_SIZE) {
            currIndex = 0
        }

        mergeData(methodId, currIndex, false)
        ++currIndex
    }

    /**
     * Runs [block] between i(methodId) and o(methodId) and returns its value.
     */
    inline fun <T> invokeOut(methodId: Int, block: () -> T): T {
        // The finally block writes the exit event even when block throws, so enter and exit events
        // stay paired.
        i(methodId)
        try {
            return block()
        } finally {
            o(methodId)
        }
    }

    inline fun invokeVoid(methodId: Int, block: () -> Unit) {
        invokeOut(methodId, block)
    }

    /**
     * Form without a method id: runs [block] and records nothing.
     */
    inline fun <T> invoke(block: () -> T): T = block()

    /**
     * Copies from the record up to the slot written last.
     */
    fun copyStack(record: IndexRecord): LongArray {
        return copyStack(record, IndexRecord(currIndex - 1))
    }

    /**
     * Uptime captured once when TimeBeat loads; every stored time is an offset from it.
     */
    val diffTime: Long
        get() = TimeBeat.sDiffTime

    /**
     * Marks the slot written last and inserts the record before the first one whose index is equal
     * or larger, so equal indices put the newest first. Callers release the record when done,
     * otherwise it stays in the list until checkPileup drops it.
     */
    fun maskIndex(source: String): IndexRecord? {
        if (sIndexRecordHead == null) {
            sIndexRecordHead = IndexRecord(currIndex - 1)
            sIndexRecordHead!!.source = source
            return sIndexRecordHead
        }
        val record = IndexRecord(currIndex - 1)
        record.source = source
        var last: IndexRecord? = null
        var current = sIndexRecordHead

        while (current != null) {
            if (record.index <= current.index) {
                val head = if (last == null) {
                    // apply returns the old head after the new record becomes head; the old head
                    // is then linked behind it.
                    sIndexRecordHead.apply { sIndexRecordHead = record }
                } else {
                    last.next
                }
                if (last != null) {
                    last.next = record
                }
                record.next = head
                return record
            }
            last = current
            current = current.next
        }
        if (last == null) {
            return record
        }
        // Larger than every existing index, so it becomes the tail.
        last.next = record
        return record
    }

    fun copyStack(start: IndexRecord, end: IndexRecord): LongArray {
        try {
            // 索引可能为 -1，下限取 0
            val startIndex = max(0, start.index)
            val endIndex = max(0, end.index)

            // Both ends are inclusive: start 10 and end 15 copy 6 entries.
            if (endIndex > startIndex) {
                val length = endIndex - startIndex + 1
                return LongArray(length).apply {
                    arraycopy(buffer, startIndex, this, 0, length)
                }
            } else if (startIndex > endIndex) {
                // The range wraps: start 999998 and end 1 give 1000000 - 999998 + 1 + 1 = 4
                // entries, slots 999998, 999999, 0 and 1.
                val length = buffer.size - startIndex + endIndex + 1
                val copy = LongArray(length)
                arraycopy(buffer, startIndex, copy, 0, buffer.size - startIndex)
                arraycopy(buffer, 0, copy, buffer.size - startIndex, endIndex + 1)
                return copy
            } else {
                // Equal indices are treated as unexpected and yield an empty array instead of one
                // event.
                val errMsg = "copyStack return null, start=${start.index}, end=${end.index}"
                ApmReporter.reportUnExpectedResult("trace", "copyStack", errMsg)
                return LongArray(0)
            }
        } catch (e: Throwable) {
            ApmLog.w(TAG, "copy stack error: ${e.message}")
            val errMsg = "copy stack error: ${e.message}"
            ApmReporter.reportUnExpectedResult("trace", "copyStack", errMsg)
            return LongArray(0)
        }
    }

    /**
     * Only changes the status; TimeBeat is started by the first i() call.
     */
    fun start() {
        synchronized(statusLock) {
            status = STATUS_STARTED
        }
    }

    fun stop() {
        synchronized(statusLock) {
            // Unregisters from the looper first; once the status is STOPPED the time thread falls
            // into its wait.
            TimeBeat.onStop()
            status = STATUS_STOPPED
        }
    }

    /**
     * Keeps sCurrentDiffTime current only while a looper message runs, so the thread sleeps while
     * the main thread is idle.
     */
    private object TimeBeat : LooperCore.LooperDispatchObserver() {
        private const val MSG_UPDATE_TIME = 1000

        @Volatile
        private var isPauseUpdateTime = false

        @Volatile
        var sCurrentDiffTime = SystemClock.uptimeMillis()
        val sDiffTime = sCurrentDiffTime
        private val lock = Object()

        private val timeThread = Thread(
            {
                // Runs below normal priority to leave the main thread more CPU time.
                Thread.currentThread().apply { priority = Thread.NORM_PRIORITY - 2 }

                while (true) {
                    // Refreshes the offset every UPDATE_TIME_INTERVAL ms until a dispatch ends or
                    // tracing stops.
                    while (!isPauseUpdateTime && status > STATUS_STOPPED) {
                        sCurrentDiffTime = SystemClock.uptimeMillis() - sDiffTime
                        SystemClock.sleep(UPDATE_TIME_INTERVAL)
                    }
                    synchronized(lock) {
                        // Rechecks under the lock and waits until onDispatchStart calls notify.
                        if (isPauseUpdateTime || status <= STATUS_STOPPED) {
                            lock.wait()
                        }
                    }
                }
            },
            "tekiapm-timebeat"
        )

        override fun onDispatchStart(msg: String?) {
            // Sets the time before waking the thread so events at the start of a message are not
            // stale.
            sCurrentDiffTime = SystemClock.uptimeMillis() - sDiffTime
            isPauseUpdateTime = false
            synchronized(lock) { lock.notify() }
        }

        override fun onDispatchEnd(msg: String?) {
            isPauseUpdateTime = true
        }

        /**
         * DEFAULT, READY and STARTED are all at least READY, so only STOPPED disables the
         * observer.
         */
        override fun isEnable(): Boolean {
            return status >= STATUS_READY
        }

        fun onStart() {
            with(timeThread) {
                // A Thread can be started only once, so a second onStart leaves the running thread
                // alone.
                if (state == Thread.State.NEW) {
                    start()
                }
            }
            LooperCore.registerObserver(this)
        }

        fun onStop() {
            // The time thread is not ended; it stays parked in its wait.
            LooperCore.unregisterObserver(this)
        }
    }

    /**
     * A mark on one ring slot and a node of the list headed by sIndexRecordHead; isValid turns
     * false once the slot is overwritten or the record is released.
     */
    class IndexRecord(var index: Int) {
        var source: String? = null
        var next: IndexRecord? = null
        var isValid: Boolean = true

        fun release() {
            isValid = false
            var previous: IndexRecord? = null
            var record = sIndexRecordHead
            while (record != null) {
                // The class does not override equals, so this compares identity; a record no
                // longer in the list is just marked invalid.
                if (record == this) {
                    if (previous != null) {
                        previous.next = record.next
                    } else {
                        sIndexRecordHead = record.next
                    }
                    record.next = null
                    break
                }
                previous = record
                record = record.next
            }
        }
    }
}
