/*
 * Streams an HTTP response body into a task's file and reports progress and a final result through
 * the engine's callback. It first reads the task's file handle, callback, speed tracker and
 * starting offset from the engine's maps under engine.lock. It then loops: it reads up to
 * BUFFER_SIZE bytes into an okio Buffer, drains them into a byte array and hands that array to
 * engine.writeData. Each round checks again that fileHandles still holds the task, so a pause or
 * cancel made elsewhere ends the loop without reporting a result. Whatever the exit path, the
 * finally block closes the source and the response.
 */
package com.zentezo.bizarch.oceandl.platform.impl.network

import com.zentezo.bizarch.oceandl.api.constants.OceanDLError
import com.zentezo.bizarch.oceandl.api.model.OceanDLResult
import com.zentezo.bizarch.oceandl.core.utils.logE
import com.zentezo.bizarch.oceandl.core.utils.logI
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

/**
 * 响应数据下载作业
 *
 * 持有所需上下文（engine、responseBody、taskID、response），
 * [invoke] 方法封装 source 读取循环。
 */
internal class ResponseDownloadJob(
    private val engine: OceanDLOkHttpNetworkEngine,
    private val responseBody: ResponseBody,
    private val taskID: String,
    private val response: Response
) {
    /**
     * 执行下载循环
     *
     * 从响应流中逐块读取数据写入文件，处理暂停、取消、完成及错误场景。
     */
    suspend fun invoke(scope: CoroutineScope) {
        MethodTracer.i(70125)
        val source = responseBody.source()
        val buffer = Buffer()

        try {
            // These values are read only once, so later changes to the engine maps do not reach
            // them, except the file handle, which is read again each round. When either the file
            // or the callback is missing, the job returns with no callback, and the finally block
            // still closes the response.
            val taskData = synchronized(engine.lock) {
                val file = engine.fileHandles[taskID]
                val callback = engine.callbacks[taskID]
                val speedTrackingCalculator = engine.speedTrackers[taskID]
                // A missing offset means the download starts from zero. Otherwise progress counts
                // on from the resume point, for example from 1000 for a task already holding 1000
                // bytes.
                val offset = engine.offsets[taskID] ?: 0L
                if (file != null && callback != null) {
                    OceanDLOkHttpNetworkEngine.TaskData(file, callback, speedTrackingCalculator, offset)
                } else {
                    null
                }
            } ?: run {
                logI("OceanDLOkHttpNetworkEngine", "handle or callback not found, closing: taskID: $taskID")
                return
            }

            // One reusable array carries each chunk from the okio buffer to writeData.
            val bits = ByteArray(BUFFER_SIZE)
            var totalRead = taskData.offset

            while (true) {
                // ensureActive throws CancellationException once the scope is cancelled, so
                // cancellation leaves through the finally block without calling invokeOnComplete.
                scope.ensureActive()

                // 快速路径：暂停/取消时忽略缓冲数据，直接返回
                if (!synchronized(engine.lock) { engine.fileHandles.containsKey(taskID) }) {
                    logI("OceanDLOkHttpNetworkEngine", "task paused/cancelled during download, stopping: taskID: $taskID")
                    return
                }

                // read returns -1 at end of stream; otherwise it appends at most BUFFER_SIZE bytes
                // to buffer.
                val bytesRead = source.read(buffer, BUFFER_SIZE.toLong())
                if (bytesRead == -1L) {
                    logI("OceanDLOkHttpNetworkEngine", "task completed successfully, filePath: ${taskData.callback.filePath}: taskID: $taskID")
                    // 读取完成，校验文件并通知结果
                    val completedFile = File(taskData.callback.filePath)
                    // Success is reported only if a file exists at the callback's path; otherwise
                    // FILE_MISSING is reported.
                    if (completedFile.exists()) {
                        engine.invokeOnComplete(taskData.callback, taskID, OceanDLResult.Success(completedFile))
                    } else {
                        logI("OceanDLOkHttpNetworkEngine", "task completed but file not found: taskID: $taskID")
                        engine.invokeOnComplete(
                            taskData.callback, taskID, OceanDLResult.Failure(
                                OceanDLOkHttpNetworkEngine.toThrowable(OceanDLError.FILE_MISSING)
                            )
                        )
                    }
                    // On completion, cleanup runs only after the callback has been given the
                    // result.
                    engine.cleanup(taskID)
                    break
                }

                scope.ensureActive()

                // 再次检查 fileHandles，防止在 read() 期间被暂停/取消
                if (!synchronized(engine.lock) { engine.fileHandles.containsKey(taskID) }) {
                    logI("OceanDLOkHttpNetworkEngine", "task paused/cancelled during download, stopping: taskID: $taskID")
                    return
                }

                // 每轮重新获取最新的文件句柄
                val currentFile = synchronized(engine.lock) { engine.fileHandles[taskID] }
                if (currentFile == null) {
                    logI("OceanDLOkHttpNetworkEngine", "file handle removed, stopping: taskID: $taskID")
                    return
                }

                // 将本次读取的数据写入文件
                var remainingBytes = bytesRead
                // The buffer is drained in slices no larger than the bytes read, BUFFER_SIZE or
                // buffer.size. For a read of 5000 bytes, one slice of min(5000, min(8192, 5000)) =
                // 5000 bytes is written.
                while (remainingBytes > 0) {
                    if (buffer.size <= 0) break

                    scope.ensureActive()

                    val bytesToProcess = buffer.read(bits, 0, minOf(remainingBytes.toInt(), minOf(BUFFER_SIZE, buffer.size.toInt())))
                    if (bytesToProcess == -1) break

                    val error = engine.writeData(bits, 0, bytesToProcess, currentFile, taskID)
                    if (error != null) {
                        val errMsg = error.message ?: ""
                        // Errors are sorted by their message text. A closed descriptor is taken as
                        // a pause, so no result is reported and no cleanup runs.
                        val isHandleClosed = errMsg.contains("EBADF", ignoreCase = true) ||
                            errMsg.contains("Bad file descriptor", ignoreCase = true)

                        if (isHandleClosed) {
                            logI("OceanDLOkHttpNetworkEngine", "file handle closed (task paused), stopping: taskID: $taskID")
                        } else {
                            logE("OceanDLOkHttpNetworkEngine", "write failed, cleaning up, error: taskID: $taskID", error)
                            // On a real write failure, cleanup runs before the callback, the
                            // reverse of the completion order.
                            engine.cleanup(taskID)

                            // Messages about a full disk are mapped to INSUFFICIENT_DISK_SPACE;
                            // any other error is passed on as it is.
                            if (errMsg.contains("No space left", ignoreCase = true)
                                || errMsg.contains("ENOSPC", ignoreCase = true)
                            ) {
                                logI("OceanDLOkHttpNetworkEngine", "insufficient disk space: taskID: $taskID")
                                engine.invokeOnComplete(
                                    taskData.callback, taskID, OceanDLResult.Failure(
                                        OceanDLOkHttpNetworkEngine.toThrowable(OceanDLError.INSUFFICIENT_DISK_SPACE)
                                    )
                                )
                            } else {
                                engine.invokeOnComplete(taskData.callback, taskID, OceanDLResult.Failure(error))
                            }
                        }
                        return
                    }

                    remainingBytes -= bytesToProcess
                }

                // With offset 1000 and a read of 8192 bytes, totalRead becomes 9192, and the speed
                // tracker receives 8192, the bytes fetched during this run.
                totalRead += bytesRead
                synchronized(engine.lock) {
                    engine.downloadedBytes[taskID] = totalRead
                }
                // With no speed tracker, the reported speed is 0.
                val speed = taskData.speedTracker?.calculateSpeed(totalRead - taskData.offset) ?: 0L
                taskData.callback.onProgress(taskID, totalRead, speed)
            }
        } finally {
            try {
                // A failure to close is only logged, so it cannot hide the outcome already
                // reported or the exception in flight.
                source.close()
            } catch (e: Exception) {
                logE("OceanDLOkHttpNetworkEngine", "close source failed: taskID: $taskID", e)
            }
            try {
                response.close()
            } catch (e: Exception) {
                logE("OceanDLOkHttpNetworkEngine", "close response failed: taskID: $taskID", e)
            }
            MethodTracer.o(70125)
        }
    }

    private companion object {
        /**
         * Upper bound on the bytes in one read and on the size of one write slice.
         */
        const val BUFFER_SIZE = 8192
    }
}
