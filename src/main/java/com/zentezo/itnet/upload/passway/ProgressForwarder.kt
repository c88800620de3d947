/*
 * Passes each transport progress report to the progress listener unchanged, adding the id of the
 * task given at construction. A null listener makes every report a no-op, and the two byte counts
 * are neither scaled nor throttled.
 */
package com.zentezo.itnet.upload.passway

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.observer.ProgressListener
import com.zentezo.itnet.upload.transport.TransportProgress

/**
 * 将 HTTP 传输进度转发到进度回调。
 */
class ProgressForwarder(
    private val listener: ProgressListener?,
    private val task: UploadTask
) : TransportProgress {
    /**
     * 上传进度状态回调。
     *
     * @param transferred 已传输字节数
     * @param total 全部字节数
     */
    override fun onProgress(transferred: Long, total: Long) {
        MethodTracer.i(37117)
        listener?.onProgress(task.taskId,transferred, total)
        MethodTracer.o(37117)
    }
}
