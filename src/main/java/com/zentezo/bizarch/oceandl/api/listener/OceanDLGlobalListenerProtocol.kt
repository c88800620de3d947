package com.zentezo.bizarch.oceandl.api.listener

import com.zentezo.bizarch.oceandl.api.constants.OceanDLTaskStatus
import com.zentezo.bizarch.oceandl.api.model.OceanDLTask
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * OceanDL global listener protocol.
 *
 * 全局监听器协议，用于接收所有任务的全局事件。
 * 所有回调均有空的默认实现。
 */
interface OceanDLGlobalListenerProtocol {
    /**
     * 下载进度更新回调
     * @param taskID 任务ID
     * @param progress 下载进度
     * @param speed 下载速度
     */
    fun onProgressUpdate(taskID: String, progress: Double, speed: Long) {
        // Each default body only runs the tracer pair, so implementers override just the callbacks
        // they need.
        MethodTracer.i(64275)
        MethodTracer.o(64275)
    }

    /**
     * 任务状态变更回调
     * @param taskID 任务ID
     * @param status 任务状态
     */
    fun onTaskStatusChanged(taskID: String, status: OceanDLTaskStatus) {
        MethodTracer.i(64276)
        MethodTracer.o(64276)
    }

    /**
     * 任务完成回调
     * @param taskID 任务ID
     * @param filePath 本地文件路径
     */
    fun onTaskCompleted(taskID: String, filePath: String) {
        // The same task may also be reported through onTaskStatusChanged; this callback
        // additionally carries the local file path.
        MethodTracer.i(64277)
        MethodTracer.o(64277)
    }

    /**
     * 任务失败回调
     * @param taskID 任务ID
     * @param errorCode 错误码
     */
    fun onTaskFailed(taskID: String, errorCode: Int) {
        // Only an integer code is passed here; no message or exception reaches global listeners.
        MethodTracer.i(64278)
        MethodTracer.o(64278)
    }

    /**
     * 等待队列变化回调
     * @param waitingTasks 等待队列中的所有任务列表
     */
    fun onWaitingQueueChanged(waitingTasks: List<OceanDLTask>) {
        // The whole current waiting list is passed each time, not a delta, so a receiver can
        // replace its copy outright.
        MethodTracer.i(64279)
        MethodTracer.o(64279)
    }
}
