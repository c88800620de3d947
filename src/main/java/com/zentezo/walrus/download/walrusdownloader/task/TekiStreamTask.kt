/*
 * Downloads one URL into a local file through a TekiStream stream, driven by the lifecycle hooks
 * of its AbsTask base. onBeforeExecute creates and opens the stream only when none is held,
 * resuming at the bytes already cached, and doExecute then reads buffers until end of data, a read
 * error or a stop, updating progress and applying speed-limit changes. onExecuteFinished,
 * onExecuteError and onStopped detach the listener, release the stream and drop the reference, so
 * the next attempt builds a new stream. Each hook that ends a timed span calls recordDownloadTime,
 * which adds the elapsed milliseconds to taskInfo.downloadCost. Stream callbacks report back
 * through currentControl and through the bandwidth totals in taskInfo.
 */
package com.zentezo.walrus.download.walrusdownloader.task

import android.database.sqlite.SQLiteFullException
import android.os.SystemClock
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.Requirements
import com.zentezo.component.tekistream.Stream
import com.zentezo.component.tekistream.StreamMode
import com.zentezo.component.tekistream.TekiStreamManager
import com.zentezo.component.tekistream.analyzer.BandwidthListener
import com.zentezo.component.tekistream.datasource.DataSourceCallback
import com.zentezo.component.tekistream.datasource.DataSourceStrategy
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.walrusdownloader.DLContext
import com.zentezo.walrus.download.walrusdownloader.file.FileManager
import com.zentezo.walrus.download.walrusdownloader.statistic.DownloadStatistic
import com.zentezo.walrus.download.walrusdownloader.task.execpt.TaskExecuteException
import com.zentezo.walrus.download.walrusdownloader.utils.LogUtils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The task is its own data-source callback and bandwidth listener, so stream events reach it
 * directly.
 */
class TekiStreamTask(
    override val dlContext: DLContext,
    override val taskManager: TaskManager,
    override val taskInfo: TaskInfo,
    override val retryTimes: Int,
    private val reconnectInterval: Int,
) : AbsTask(),
    DataSourceCallback,
    BandwidthListener {
    private var stream: Stream? = null
    /**
     * Set only from the result of stream.open in onBeforeExecute; when it is false, doExecute
     * fails the attempt.
     */
    private var opened = false
    /**
     * Elapsed-realtime milliseconds at which the current timing span began; each
     * recordDownloadTime call closes the span and returns the start of the next one.
     */
    private var lastTickTime = 0L
    /**
     * Byte offset into the resource: it starts at the cached length, grows with each read, and
     * serves both as the open position and as the progress numerator.
     */
    private var bytesRead = 0L
    private var currentSpeed = 0
    private var currentSpeedLimit = 0
    private val logTag = "TekiStreamTask"

    // set whenever the speed limit changes so that the stream requirements get refreshed
    private val needsRequirementsUpdate = AtomicBoolean(true)

    /**
     * Speed in KiB/s as last reported by the bandwidth callback; both accessors synchronize on the
     * task instance.
     */
    override var speed: Int
        @Synchronized get() = currentSpeed
        @Synchronized set(value) {
            currentSpeed = value
        }

    override var speedLimit: Int
        @Synchronized get() = currentSpeedLimit
        /**
         * The refresh flag is raised only on a real change, so setting 200 twice raises it once.
         */
        @Synchronized set(value) {
            MethodTracer.i(69242)
            val old = currentSpeedLimit
            currentSpeedLimit = value
            if (old != value) {
                needsRequirementsUpdate.set(true)
            }
            MethodTracer.o(69242)
        }

    override val retryInterval: Int
        get() = reconnectInterval

    /**
     * Sends an exception statistic only for attempts whose index is below retryTimes.
     */
    override fun onPrepare(executeControl: ExecuteControl) {
        MethodTracer.i(69235)
        LogUtils.info("TekiStreamTask_onBeforeRetry:consumeRetry=${executeControl.attemptIndex}")
        if (executeControl.attemptIndex < retryTimes) {
            // Mean of the recorded KiB/s samples, or zero when there are none; for example, a
            // total of 300.0 over 3 samples gives 100.0.
            val averageSpeed = if (taskInfo.bandWidthCount == 0) 0.0 else (taskInfo.bandWidthTotally / taskInfo.bandWidthCount)
            DownloadStatistic.statTaskException(
                "0.1.0", taskInfo.transactionId ?: "", taskInfo.url, taskInfo.status, taskInfo.downloadCost,
                executeControl.attemptIndex, taskInfo.progress.toFloat(), bytesRead, taskInfo.totalSize, averageSpeed,
                dlContext.runningCount, taskInfo.errorCode, taskInfo.errorMsg
            )
        }
        MethodTracer.o(69235)
    }

    /**
     * The reference is cleared even when release throws, so the next onBeforeExecute creates a
     * fresh stream.
     */
    override fun onExecuteFinished(control: ExecuteControl) {
        MethodTracer.i(69236)
        LogUtils.info("onLoadCompleted")
        speed = 0
        stream?.removeBandwidthListener(this)
        try {
            stream?.release()
        } catch (ex: SQLiteFullException) {
            ex.printStackTrace()
            WalrusLog.e(logTag, "onLoadCompleted_SQLiteFullException." + ex.message)
        } catch (ex: Exception) {
            ex.printStackTrace()
            WalrusLog.e(logTag, "onLoadCompleted_Exception." + ex.message)
        }
        stream = null

        lastTickTime = recordDownloadTime(lastTickTime)
        val averageSpeed = if (taskInfo.bandWidthCount == 0) 0.0 else (taskInfo.bandWidthTotally / taskInfo.bandWidthCount)
        DownloadStatistic.statTaskState(
            "0.1.0", taskInfo.transactionId ?: "", taskInfo.url, 20,
            taskInfo.downloadCost,
            control.attemptIndex, taskInfo.progress.toFloat(), bytesRead, taskInfo.totalSize, averageSpeed,
            dlContext.runningCount, taskInfo.errorCode, taskInfo.errorMsg
        )
        MethodTracer.o(69236)
    }

    /**
     * Returns early when the control is not runnable, and fails with code 1000 when
     * onBeforeExecute did not open a stream.
     */
    override fun doExecute(control: ExecuteControl) {
        MethodTracer.i(69240)
        if (!control.isRunnable()) {
            MethodTracer.o(69240)
            return
        }

        // A local copy lets the mutable property be smart-cast to non-null for the rest of the
        // method.
        val stream = stream

        if (!opened || stream == null) {
            control.fail(TaskExecuteException(1000, "stream did not open"))

            MethodTracer.o(69240)
            return
        }

        try {
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)

            // Re-syncs the offset with what the stream already holds before counting new reads.
            bytesRead = stream.getAvailableBytesLength() ?: 0L

            // Reads once before the loop; the body adds the previous length and then reads again,
            // so the final negative status is never added to bytesRead.
            var length = stream.read(buffer, 0, buffer.size)
            lastTickTime = recordDownloadTime(lastTickTime)
            // checkExecutable is tested on every pass, so a stop or cancel ends the loop between
            // buffers.
            while (length >= 0 && checkExecutable(control)) {

                if (needsRequirementsUpdate.getAndSet(false)) {
                    try {
                        stream.setRequirements(Requirements.build {
                            // Requirements take bytes per second while speedLimit is kept in KiB/s, so
                            // a limit of 200 becomes 204800. The flag is cleared before the call and
                            // set again if it throws, so a throwing setRequirements is tried again next time.
                            setSpeedLimit(this@TekiStreamTask.speedLimit * 1024L)
                        })
                    } catch (ex: Throwable) {
                        needsRequirementsUpdate.set(true)
                        throw ex
                    }
                }

                bytesRead += length
                length = stream.read(buffer, 0, buffer.size)
                lastTickTime = recordDownloadTime(lastTickTime)
                // Progress is a percentage capped at 100; for example, 512000 of 1024000 bytes
                // gives 50. An unknown or zero length leaves progress unchanged.
                stream.getContentLength()?.let { contentLength ->
                    if (contentLength > 0) {
                        taskInfo.progress = ((bytesRead * 100 / contentLength).coerceAtMost(100)).toInt()

                    }
                }
            }

            // A stopped task returns here without completing or failing, and the finally block
            // still records the time.
            if (!control.isRunnable()) {
                return
            }

            // A non-negative length, reachable when checkExecutable ended the loop, matches
            // neither branch, so this attempt is neither completed nor failed here.
            when (length) {
                // end of data
                -1 -> {
                    control.complete()
                }

                // data read error
                -2 -> {
                    // Failing only when no retry was requested keeps a pending retry from becoming
                    // a failure.
                    if (!control.isRetryRequested()) {
                        control.fail(TaskExecuteException(1000, "read error"))
                    }
                }
            }

            stream.close()

        } catch (ex: Throwable) {
            // Every throwable, including a rethrown setRequirements error, fails the attempt with
            // code 2000.
            control.fail(TaskExecuteException(2000, ex))
        } finally {
            // Runs on every exit, so the time of the last read is always counted.
            lastTickTime = recordDownloadTime(lastTickTime)
            MethodTracer.o(69240)
        }
    }

    /**
     * If release throws, the method logs and returns at once, so stream keeps its reference and no
     * state statistic is sent.
     */
    override fun onExecuteError(control: ExecuteControl, tr: Throwable?) {
        MethodTracer.i(69237)
        LogUtils.error("onLoadFailed", tr)
        speed = 0
        stream?.removeBandwidthListener(this)
        try {
            stream?.release()
        } catch (ex: SQLiteFullException) {
            ex.printStackTrace()
            WalrusLog.e(logTag, "onLoadFailed_SQLiteFullException." + ex.message)
            MethodTracer.o(69237)

            return

        } catch (ex: Exception) {
            ex.printStackTrace()
            WalrusLog.e(logTag, "onLoadFailed_Exception." + ex.message)
            MethodTracer.o(69237)
            return
        }
        stream = null
        lastTickTime = recordDownloadTime(lastTickTime)
        val averageSpeed = if (taskInfo.bandWidthCount == 0) 0.0 else (taskInfo.bandWidthTotally / taskInfo.bandWidthCount)
        DownloadStatistic.statTaskState(
            "0.1.0", taskInfo.transactionId ?: "", taskInfo.url, -10,
            taskInfo.downloadCost,
            control.attemptIndex, taskInfo.progress.toFloat(), bytesRead, taskInfo.totalSize, averageSpeed,
            dlContext.runningCount, taskInfo.errorCode, taskInfo.errorMsg
        )
        MethodTracer.o(69237)
    }

    /**
     * Releases the stream and records time but sends no statistic; only SQLiteFullException is
     * caught around release.
     */
    override fun onStopped(stopReason: Int) {
        MethodTracer.i(69238)
        LogUtils.info("onLoadStop:$stopReason")
        speed = 0
        stream?.removeBandwidthListener(this)
        try {
            stream?.release()
        } catch (ex: SQLiteFullException) {
            ex.printStackTrace()
            WalrusLog.e(logTag, "onLoadStop_SQLiteFullException." + ex.message)
        }
        stream = null
        lastTickTime = recordDownloadTime(lastTickTime)
        MethodTracer.o(69238)
    }

    override fun onBeforeExecute(control: ExecuteControl) {
        MethodTracer.i(69239)
        // Restarting the clock here keeps the time between attempts out of downloadCost.
        lastTickTime = SystemClock.elapsedRealtime()
        if (!checkExecutable(control)) {
            MethodTracer.o(69239)
            return
        }

        if (stream == null) {
            // The cache is keyed by the digest of the URL; taskInfo.localPath must not be null, or
            // the !! throws.
            stream = TekiStreamManager.create(
                taskInfo.url,
                mode = StreamMode.DOWNLOAD,
                File(taskInfo.localPath!!),
                FileManager.digestUrl(taskInfo.url),
                DataSourceStrategy.Builder().apply {
                    // Timeouts are configured in seconds and converted to milliseconds, so 30
                    // becomes 30000.
                    setConnectTimeoutMillis(dlContext.timeoutSeconds * 1000)
                    setReadTimeoutMillis(dlContext.timeoutSeconds * 1000)
                    setRejectedContentType(listOf())
                }.build()
            )

            bytesRead = stream?.getAvailableBytesLength() ?: 0
            // A fully cached resource completes at once, without opening the stream.
            if (stream?.isFullyCache() == true) {
                control.complete()
                MethodTracer.o(69239)
                return
            }

            // When FileManager does not treat the URL as cached, the stream's cache is discarded
            // and the download restarts from zero.
            if (!FileManager.isCached(taskInfo.url)) {
                stream?.deleteCache()
                taskInfo.progress = 0
                bytesRead = 0
            }

            stream?.updateDataSourceCallback(this)
            stream?.addBandwidthListener(this)

            LogUtils.info("onLoadStart:stream open at $bytesRead")
            // Opens at the resume offset; opened is false both when open returns false and when no
            // stream exists.
            opened = stream?.open(bytesRead) == true

            if (opened) {
                LogUtils.info("onLoadStart:stream open success")
                // totalSize is only updated when the stream reports a content length.
                stream?.getContentLength()?.let {
                    taskInfo.totalSize = it
                }
            } else {
                LogUtils.warn("onLoadStart:stream open failed")
            }
        }
        lastTickTime = recordDownloadTime(lastTickTime)
        MethodTracer.o(69239)
    }

    /**
     * Adds the elapsed time, clamped to zero, to downloadCost; for example, a start of 1000 and a
     * now of 1450 add 450. Returning now lets callers chain spans without counting time twice.
     */
    private fun recordDownloadTime(downloadTimeStart: Long): Long {
        MethodTracer.i(69241)
        val endTime = SystemClock.elapsedRealtime()
        val recordTime = (endTime - downloadTimeStart).coerceAtLeast(0L)
        taskInfo.downloadCost += recordTime
        LogUtils.debug("TekiStreamTask_recordDownloadTime:downloadTimeStart=$downloadTimeStart,endTime=$endTime,recordTime=$recordTime,downloadCost=${taskInfo.downloadCost}")
        MethodTracer.o(69241)
        return endTime
    }

    /**
     * A stream error fails whichever attempt is current; when there is no current control, the
     * error is dropped.
     */
    override fun onErrorOccurred(throwable: Throwable) {
        MethodTracer.i(69244)
        val control = currentControl
        control?.fail(TaskExecuteException(1000, throwable))

        MethodTracer.o(69244)
    }

    /**
     * End of data from the stream completes the current attempt, if there is one.
     */
    override fun onEndEncountered() {
        MethodTracer.i(69243)
        val control = currentControl
        control?.complete()
        MethodTracer.o(69243)
    }

    override fun onReadyRead() {

    }

    override fun onNetError(timeout: Boolean) {
    }

    override fun onBandwidthQualityChanged(quality: Int, bitsPerSecond: Int) {
        MethodTracer.i(69245)
        // Converts bits per second to KiB/s, so 819200 gives 100. Speed uses integer division; the
        // recorded sample keeps the fraction.
        speed = bitsPerSecond / 1024 / 8
        // Samples of zero or less are not recorded, so they do not lower the average used in the
        // statistics.
        if (bitsPerSecond > 0) {
            recordBandwidth(bitsPerSecond / 1024.0 / 8.0)
        }
        MethodTracer.o(69245)
    }

    /**
     * Keeps a running sum and count, which the statistics divide to get the mean bandwidth.
     */
    private fun recordBandwidth(bandWidth: Double) {
        MethodTracer.i(69246)
        taskInfo.bandWidthTotally = taskInfo.bandWidthTotally + bandWidth
        taskInfo.bandWidthCount += 1
        LogUtils.debug("TekiStreamTask_recordBandWidthChanged:bandWidthTotally=${taskInfo.bandWidthTotally},bandWidthCount=${taskInfo.bandWidthCount}")
        MethodTracer.o(69246)
    }

    override fun toString(): String {
        MethodTracer.i(69247)
        val methodTracerToString = "TekiStreamTask[${taskInfo.url}]"
        MethodTracer.o(69247)
        return methodTracerToString
    }

}
