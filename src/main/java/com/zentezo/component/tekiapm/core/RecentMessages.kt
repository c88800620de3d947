/*
 * Keeps a ring buffer of the last recordSize dispatched messages and can join it with the messages
 * still queued on the main looper. startRecord sets the size and registers first in
 * MessageDispatchCore. dispatchBegin fills the slot at currIndex. dispatchEnd stores that slot's
 * durations and advances the index. handling tells readers whether currIndex is still
 * mid-dispatch.
 */
package com.zentezo.component.tekiapm.core

import androidx.annotation.WorkerThread

import com.zentezo.component.tekiapm.logger.ApmLog

import kotlin.ExperimentalUnsignedTypes

@WorkerThread
@ExperimentalUnsignedTypes
internal fun RecentMessages.getRecordAndInQueueMessages(): List<RecordMessage> {
    val records: List<RecordMessage> = this.allRecord()

    val inQueueRecords: List<InQueueMessage> = InQueueMessage.getNowInQueueMessages()

    // Dispatched records come first, ordered oldest to newest, followed by up to 20 queued
    // messages.
    return records + inQueueRecords
}

/**
 * 监听近期消息执行情况
 *
 */
internal object RecentMessages : LooperObserver() {

    internal var recordSize = 16
    private var currIndex = 0
    private var handling = false
    private var started = false
    private var lock = Any()

    /**
     * Built on first access. startRecord sets recordSize before registering, so the array takes
     * the chosen size.
     */
    private val messages: Array<DispatchedMessage> by lazy {
        Array(recordSize) {
            DispatchedMessage(null)
        }
    }

    /**
     * Slot of the newest finished message. From currIndex 0 it wraps to recordSize - 1.
     */
    private val lastIndex: Int
        get() = if (currIndex - 1 >= 0) currIndex - 1 else recordSize - 1

    /**
     * 获取所有消息，可能是一个耗时操作
     *
     * @return  [RecordMessage]对象列表
     */
    @WorkerThread
    fun allRecord(): List<RecordMessage> {
        if (!started) {
            return emptyList()
        }

        synchronized(lock) {
            // Example with size 16: when idle with currIndex 5, startIndex is 4, so the list runs
            // slots 5..15 then 0..4, oldest first. While handling, the in-progress slot ends up
            // last.
            var startIndex = if (handling) currIndex else lastIndex
            val result = messages.toMutableList()
            return if (startIndex != recordSize - 1) {
                val list = ArrayList<RecordMessage>()
                list.addAll(result.subList(++startIndex, recordSize))
                list.addAll(result.subList(0, startIndex))
                list
            } else {
                result
            }
        }
    }

    override fun dispatchBegin(beginNs: Long, cpuBeginNs: Long, token: Long, msg: String?) {
        super.dispatchBegin(beginNs, cpuBeginNs, token, msg)
        synchronized(lock) {
            handling = true
            messages[currIndex].printerMsg = msg
            messages[currIndex].dispatchDuration = -1
            messages[currIndex].cpuDuration = -1
        }
    }

    override fun dispatchEnd(beginNs: Long, cpuBeginMs: Long, endNs: Long, cpuEndMs: Long, token: Long, isVsyncFrame: Boolean) {
        super.dispatchEnd(beginNs, cpuBeginMs, endNs, cpuEndMs, token, isVsyncFrame)
        synchronized(lock) {
            // Wall time is converted from nanos to whole ms. The CPU values are already in ms.
            messages[currIndex].dispatchDuration = (endNs - beginNs) / 1000 / 1000
            messages[currIndex].cpuDuration = cpuEndMs - cpuBeginMs
            if (++currIndex == recordSize) {
                currIndex = 0
            }
            handling = false
        }

    }

    /**
     * 获取最近一条消息，正在处理时返回当前消息
     *
     * @return 最近的消息，未开始记录时返回空
     */
    fun recentMessage(): RecordMessage? {
        if (!started) {
            return null
        }

        synchronized(lock) {
            return if (handling) {
                messages[currIndex]
            } else {
                messages[lastIndex]
            }
        }
    }

    /**
     * 开始监听
     *
     * @param size  最近的几条消息记录，默认16条，最小10条
     */
    fun startRecord(size: Int = 16) {
        if (started) {
            return
        }
        // Sizes below 10 keep the current recordSize and only log a warning.
        if (size < 10) {
            ApmLog.w(TAG, "size 过小, size=$size")
        } else {
            recordSize = size
        }
        started = true
        MessageDispatchCore.addObserver(0, this)
    }

    fun stop() {
        started = false
        MessageDispatchCore.removeObserver(this)
    }

    private const val TAG = "RecentMessages"
}
