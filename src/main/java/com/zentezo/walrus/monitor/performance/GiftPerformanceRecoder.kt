/*
 * Runs the performance record for one gift effect. beginRecord starts FPS and memory sampling for
 * a task id, and endRecord gathers both aggregates into a GiftPerformanceBean and logs it as JSON.
 */
package com.zentezo.walrus.monitor.performance

import com.zentezo.walrus.monitor.common.WalrusMonitorLog
import com.zentezo.walrus.monitor.common.WalrusMonitorUtils
import com.zentezo.walrus.monitor.performance.bean.GiftPerformanceBean

object GiftPerformanceRecoder {

    var isRecording = false
        private set

    /**
     * Maps each active task id to its effect id, and its size shows whether tasks overlapped.
     */
    private val effectIds = HashMap<String, String>()

    fun beginRecord(taskId: String, effectId: String) {
        isRecording = true
        WalrusMonitorLog.logDebug("begin task $taskId performance record")
        effectIds[taskId] = effectId
        FPSRecoder.startRecord(taskId, true)
        MemoryRecoder.beginRecord(taskId)
    }

    fun endRecord(taskId: String, success: Boolean): GiftPerformanceBean {
        // The flag stays set while any other task is still recording.
        isRecording = effectIds.keys.any { it != taskId }
        WalrusMonitorLog.logDebug("end task $taskId performance record")
        val fpsBean = FPSRecoder.takeFpsData(taskId)
        val memoryBean = MemoryRecoder.endRecord(taskId)
        fpsBean?.isSuccess = success
        memoryBean?.isSuccess = success
        // This is counted before the removal below, so it is true when another task was still
        // active as this one ended.
        val multipleGift = effectIds.size > 1
        // An unknown task id gives an empty gift id, and either bean may be null when no samples
        // were taken.
        val giftId = effectIds[taskId].orEmpty()
        effectIds.remove(taskId)
        val bean = GiftPerformanceBean(fpsBean, memoryBean, taskId, giftId, multipleGift)
        WalrusMonitorLog.logDebug("------------------------------------------------------------")
        WalrusMonitorLog.logDebug("show task $taskId performance data :\n${WalrusMonitorUtils.toJson(bean)}")
        WalrusMonitorLog.logDebug("------------------------------------------------------------")
        return bean
    }
}
