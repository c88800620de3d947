/*
 * Downloads a URL into a local file with OkHttp, either from the start or resumed from a byte
 * offset using a Range header, and reports response metadata, progress and completion through
 * caller-supplied lambdas. Both download and resume go through startDownloadInternal, which
 * prepares the file and a RandomAccessFile, registers the task's state and enqueues the call.
 * handleResponse then checks the status, reports response info and launches an IO coroutine that
 * streams the body into the handle. Per-task state lives in concurrent maps keyed by task ID and
 * changes together under one lock. The coroutine compares the handle and callbacks it started with
 * against the maps, so a stopped or restarted task stops writing and reports nothing.
 */
package com.zentezo.bizarch.oceandl.platform.impl.network

import com.zentezo.bizarch.oceandl.api.constants.OceanDLError
import com.zentezo.bizarch.oceandl.api.model.OceanDLNetworkResponseInfo
import com.zentezo.bizarch.oceandl.api.model.OceanDLResult
import com.zentezo.bizarch.oceandl.core.model.OceanDLSpeedCalculator
import com.zentezo.bizarch.oceandl.core.utils.logE
import com.zentezo.bizarch.oceandl.core.utils.logI
import com.zentezo.bizarch.oceandl.platform.protocol.OceanDLNetworkEngineProtocol
import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * One instance can run many tasks at once, each identified by its task ID string; starting again
 * with the same ID overwrites that ID's map entries.
 */
class OceanDLOkHttpNetworkEngine : OceanDLNetworkEngineProtocol {

    /**
     * Groups a task's handle, callbacks, speed tracker and start offset in one value; the engine
     * keeps these same items in the separate maps below.
     */
    internal data class TaskData(
        val handle: RandomAccessFile,
        val callback: DownloadCallbacks,
        val speedTracker: OceanDLSpeedCalculator?,
        val offset: Long
    )

    /**
     * In-flight call for each task, kept so that pause, cancel and cancelAll can cancel it.
     */
    private val activeTasks = ConcurrentHashMap<String, Call>()

    /**
     * Open output file for each task. Its identity acts as the stop signal: pause, cancel, cleanup
     * or a restart remove or replace the entry, and the streaming loop quits once the entry is no
     * longer the handle it began with.
     */
    internal val fileHandles = ConcurrentHashMap<String, RandomAccessFile>()

    /**
     * Counts bytes from the resume offset, not from zero, so progress reports absolute positions;
     * e.g. resuming at 1000 and then writing a 500-byte chunk reports 1500.
     */
    internal val downloadedBytes = ConcurrentHashMap<String, Long>()

    internal val callbacks = ConcurrentHashMap<String, DownloadCallbacks>()

    /**
     * Offset the current request started from. It is reset to 0 when a server answers a ranged
     * request with 200, and it is added to Content-Length to get the expected total.
     */
    internal val offsets = ConcurrentHashMap<String, Long>()

    /**
     * Clients keyed by timeout in seconds, so tasks that use the same timeout share one client.
     */
    private val okHttpClientCache = ConcurrentHashMap<Long, OkHttpClient>()
    /**
     * Guards compound updates across the per-task maps, so a task's entries are added or removed
     * as one step.
     */
    internal val lock = Any()
    /**
     * SupervisorJob keeps one failing streaming coroutine from cancelling the others in this
     * scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val downloadJobs = ConcurrentHashMap<String, Job>()

    internal val speedTrackers = ConcurrentHashMap<String, OceanDLSpeedCalculator>()

    /**
     * Write count for each task; it decides when to flush to disk.
     */
    private val writeCounters = ConcurrentHashMap<String, Int>()
    /**
     * Time of the last sync log line for each task; it only throttles that log line.
     */
    private val lastLogTimes = ConcurrentHashMap<String, Long>()

    /**
     * filePath becomes the File passed to onComplete on success. onProgress receives the task ID,
     * the bytes so far and the expected total, or -1 when the total is unknown.
     */
    internal data class DownloadCallbacks(
        val onResponse: (OceanDLNetworkResponseInfo) -> Unit,
        val onProgress: (String, Long, Long) -> Unit,
        val onComplete: (String, OceanDLResult<File, Throwable>) -> Unit,
        val filePath: String
    )

    init {
        logI(TAG, "init")
    }

    companion object {
        private const val TAG = "OceanDLOkHttpNetworkEngine"
        /**
         * Number of writes between forced flushes; with 8192-byte reads this is at most 409600
         * bytes between flushes.
         */
        private const val SYNC_THRESHOLD = 50
        /**
         * Minimum gap between sync log lines for one task; the flush itself is not throttled.
         */
        private const val LOG_THROTTLE_INTERVAL_MS = 200L

        /**
         * Wraps an OceanDLError in a RuntimeException whose message carries its name, raw value
         * and description, because onComplete takes a Throwable.
         */
        internal fun toThrowable(error: com.zentezo.bizarch.oceandl.api.constants.OceanDLError): Throwable {
            return RuntimeException("OceanDLError: ${error.name} (${error.rawValue}) - ${error.getErrorDescription()}")
        }
    }

    /**
     * Removes all of a task's state and syncs and closes its file. It runs after completion or
     * failure and drops the call from the map without cancelling it. For an unknown ID it only
     * logs.
     */
    internal fun cleanup(taskID: String) {
        logI(TAG, "cleanup: taskID: $taskID")
        // The streaming loop has no suspension points, so cancelling the job alone does not stop
        // it; removing the file handle below is what makes the loop exit.
        downloadJobs.remove(taskID)?.cancel()

        synchronized(lock) {
            activeTasks.remove(taskID)
            val handle = fileHandles.remove(taskID)
            callbacks.remove(taskID)
            speedTrackers.remove(taskID)
            downloadedBytes.remove(taskID)
            offsets.remove(taskID)
            writeCounters.remove(taskID)
            lastLogTimes.remove(taskID)

            // Flushes pending writes before closing. A failure is only logged, so the state
            // removal above still stands.
            try {
                handle?.channel?.force(false)
                handle?.close()
            } catch (e: Exception) {
                logE(TAG, "close file handle failed: taskID: $taskID", e)
            }
        }

        logI(TAG, "cleanup completed: taskID: $taskID")
    }

    /**
     * Returns 0 if reading the length throws; File.length also returns 0 for a missing file.
     */
    private fun getFileSize(file: File): Long {
        return try {
            val size = file.length()
            logI(TAG, "path: ${file.absolutePath}, size: $size")
            size
        } catch (e: Exception) {
            logE(TAG, "get file size failed: path: ${file.absolutePath}", e)
            0L
        }
    }

    /**
     * Timeouts below 1 second become 1, so 0 or negative values share the 1-second client. If two
     * threads build a client at the same moment, putIfAbsent keeps the first one and returns it to
     * both.
     */
    private fun getOkHttpClient(timeoutSeconds: Long): OkHttpClient {
        val timeout = timeoutSeconds.coerceAtLeast(1L)
        val current = okHttpClientCache[timeout]
        if (current != null) return current
        val client = TekiOkHttp.newBuilder()
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .build()
        return okHttpClientCache.putIfAbsent(timeout, client) ?: client
    }


    /**
     * Runs on OkHttp's callback thread and accepts only 200 and 206. It reports response info
     * before the body is read, then hands the body to a coroutine so this callback returns
     * promptly.
     */
    private fun handleResponse(taskID: String, response: Response, fromOffset: Long) {
        logI(TAG, "didReceive response, taskID: $taskID")

        val callback = callbacks[taskID]
        val handle = fileHandles[taskID]

        // A missing callback means the task was paused or cancelled after the request was sent, so
        // the response is dropped without any report.
        if (callback == null) {
            logI(TAG, "callback not found, closing response: taskID: $taskID")
            response.close()
            return
        }

        val statusCode = response.code
        logI(TAG, "taskID: $taskID, statusCode: $statusCode")


        val validStatusCodes = listOf(200, 206)
        // Any other status, such as 416 for a range past the end, ends the task with an error
        // mapped from the code, or UNKNOWN when no mapping exists.
        if (statusCode !in validStatusCodes) {
            logI(TAG, "invalid statusCode: $statusCode, closing response: taskID: $taskID")
            response.close()
            val error = OceanDLError.fromHTTPStatusCode(statusCode) ?: OceanDLError.UNKNOWN
            invokeOnComplete(callback, taskID, OceanDLResult.Failure(toThrowable(error)))
            cleanup(taskID)
            return
        }

        // A 200 answer to a Range request carries the whole resource, so appending it would
        // duplicate data. For example, a resume at 1000 that gets 200 truncates the file and
        // writes from byte 0.
        if (fromOffset > 0 && statusCode == 200) {
            logI(TAG, "server doesn't support resume, truncating file: taskID: $taskID")
            try {
                handle?.setLength(0)
                handle?.seek(0)
            } catch (e: Exception) {
                logE(TAG, "truncate file failed: taskID: $taskID", e)
            }
            synchronized(lock) {
                downloadedBytes[taskID] = 0L
                offsets[taskID] = 0L
            }
        }

        // The offset counts toward the total only for a 206; for a 200 the total is the plain
        // Content-Length.
        val responseInfo = parseResponseInfo(taskID, response, if (statusCode == 206) fromOffset else 0L)
        invokeOnResponse(callback, responseInfo)

        val responseBody = response.body
        if (responseBody == null) {
            logI(TAG, "response body is null: taskID: $taskID")
            response.close()
            invokeOnComplete(callback, taskID, OceanDLResult.Failure(toThrowable(OceanDLError.UNKNOWN)))
            cleanup(taskID)
            return
        }

        // From here the coroutine owns the response and closes it in its finally block.
        val job = coroutineScope.launch {
            // Streams the body into the task's file handle; a removed handle means the task was stopped
            val contentLength = responseBody.contentLength()
            // e.g. offset 1000 with Content-Length 4000 gives 5000. offsets is read after any
            // reset above, so a 200 answer uses 0.
            val expectedTotal = if (contentLength > 0) (offsets[taskID] ?: 0L) + contentLength else -1L
            var error: Exception? = null
            try {
                responseBody.byteStream().use { input ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        // The handle is looked up again for each chunk. If pause or cancel removed
                        // or replaced it, the coroutine exits without calling onComplete, and the
                        // finally block still closes the response.
                        val target = fileHandles[taskID]?.takeIf { it === handle } ?: return@launch
                        error = writeData(buffer, 0, read, target, taskID)
                        if (error != null) break
                        // Checked again under the lock, so a pause or cancel that ran after the
                        // write does not get a downloadedBytes entry put back.
                        val downloaded = synchronized(lock) {
                            if (fileHandles[taskID] !== target) return@launch
                            val total = (downloadedBytes[taskID] ?: 0L) + read
                            downloadedBytes[taskID] = total
                            total
                        }
                        // Progress goes out only through the same callbacks this response started
                        // with, and outside the lock.
                        callbacks[taskID]?.takeIf { it === callback }?.onProgress?.invoke(taskID, downloaded, expectedTotal)
                    }
                }
            } catch (e: Exception) {
                // Read errors and any exception thrown by onProgress are reported as the failure.
                error = e
            } finally {
                response.close()
            }
            // If the callbacks were removed or replaced during streaming, the task was stopped and
            // no completion is reported.
            val currentCallback = callbacks[taskID]?.takeIf { it === callback } ?: return@launch
            val failure = error
            if (failure != null) {
                invokeOnComplete(currentCallback, taskID, OceanDLResult.Failure(failure))
            } else {
                // Success means the stream reached end of input; the result wraps the stored path.
                invokeOnComplete(currentCallback, taskID, OceanDLResult.Success(File(currentCallback.filePath)))
            }
            // Cleanup runs after onComplete, so the handle is synced and closed only after the
            // caller has been told.
            cleanup(taskID)
        }
        // Stored so that pause, cancel, cancelAll and cleanup can cancel the job.
        downloadJobs[taskID] = job
    }

    /**
     * Logs the outcome, then calls the caller's onComplete. It does no cleanup itself, so callers
     * pair it with cleanup wherever state was registered.
     */
    internal fun invokeOnComplete(callback: DownloadCallbacks, taskID: String, result: OceanDLResult<File, Throwable>) {
        when (result) {
            is OceanDLResult.Success -> {
                logI(TAG, "onComplete taskID: $taskID, success: ${result.value.path}")
            }
            is OceanDLResult.Failure -> {
                logE(TAG, "onComplete taskID: $taskID, failure: ${result.error}")
            }
        }
        callback.onComplete.invoke(taskID, result)
    }

    private fun invokeOnResponse(callback: DownloadCallbacks, responseInfo: OceanDLNetworkResponseInfo) {
        logI(TAG, "onResponse taskID: ${responseInfo.taskID}, totalSize: ${responseInfo.totalSize}, " +
                "supportsResume: ${responseInfo.supportsResume}, etag: ${responseInfo.etag}")
        callback.onResponse.invoke(responseInfo)
    }


    /**
     * For a 206, the total comes from the part after "/" in Content-Range, e.g. "bytes
     * 1000-4999/5000" gives 5000. If that part is "*" or does not parse, the total falls back to
     * fromOffset plus Content-Length. For a 200, the total is Content-Length. An unknown total is
     * -1.
     */
    private fun parseResponseInfo(taskID: String, response: Response, fromOffset: Long): OceanDLNetworkResponseInfo {
        logI(TAG, "taskID: $taskID, statusCode: ${response.code}, fromOffset: $fromOffset")

        val totalSize = if (response.code == 206) {
            logI(TAG, "parsing 206 response: taskID: $taskID")
            val contentRange = response.header("Content-Range")
            var size = contentRange?.let { range ->
                logI(TAG, "Content-Range: $range: taskID: $taskID")
                val parts = range.split("/")
                if (parts.size == 2) {
                    parts[1].toLongOrNull()?.takeIf { it > 0 }?.also {
                        logI(TAG, "totalSize from Content-Range: $it: taskID: $taskID")
                    }
                } else {
                    null
                }
            } ?: -1L

            if (size <= 0) {
                val contentLength = response.body?.contentLength() ?: -1L
                if (contentLength > 0) {
                    size = fromOffset + contentLength
                    logI(TAG, "totalSize from Content-Length + offset: $size: taskID: $taskID")
                }
            }
            size
        } else {
            logI(TAG, "parsing 200 response: taskID: $taskID")
            response.body?.contentLength()?.takeIf { it > 0 }?.also {
                logI(TAG, "totalSize from Content-Length: $it: taskID: $taskID")
            } ?: -1L
        }

        val acceptRangesHeader = response.header("Accept-Ranges")
        val acceptRanges = acceptRangesHeader?.lowercase()
        // Resume counts as supported if the server advertises byte ranges, compared
        // case-insensitively, or has already answered a range request with 206.
        val supportsResume = acceptRanges == "bytes" || response.code == 206
        logI(TAG, "Accept-Ranges: $acceptRangesHeader, supportsResume: $supportsResume: taskID: $taskID")

        val etag = response.header("ETag")
        logI(TAG, "ETag: $etag: taskID: $taskID")

        return OceanDLNetworkResponseInfo(
            taskID,
            totalSize,
            supportsResume,
            response.code,
            etag
        )
    }

    /**
     * Prepares the file and handle for the requested offset, registers the task's state and
     * enqueues the request. Failures before the enqueue call onComplete directly, because no state
     * exists yet. When the stored file cannot back a resume, the method calls itself with offset
     * 0, which takes the fresh branch, so it recurses at most once.
     */
    private fun startDownloadInternal(
        url: URL,
        toPath: String,
        taskID: String,
        headers: Map<String, String>?,
        fromOffset: Long,
        timeout: Long,
        allowsCellular: Boolean,
        enableBackgroundDownload: Boolean,
        onResponse: (OceanDLNetworkResponseInfo) -> Unit,
        onProgress: (String, Long, Long) -> Unit,
        onComplete: (String, OceanDLResult<File, Throwable>) -> Unit
    ) {
        logI(TAG, "taskID: $taskID, fromOffset: $fromOffset, toPath: $toPath")

        val file = File(toPath)
        // Only a thrown exception counts as failure here; if mkdirs returns false, the file
        // operations below report the problem.
        file.parentFile?.let { parentDir ->
            if (!parentDir.exists()) {
                try {
                    parentDir.mkdirs()
                } catch (e: Exception) {
                    logE(TAG, "create directory failed: taskID: $taskID", e)
                    val callback = DownloadCallbacks(onResponse, onProgress, onComplete, toPath)
                    invokeOnComplete(callback, taskID, OceanDLResult.Failure(e))
                    return
                }
            }
        }

        val handle: RandomAccessFile
        var adjustedOffset = fromOffset

        if (fromOffset > 0) {
            logI(TAG, "resume mode, fromOffset: $fromOffset")
            // A missing partial file cannot be resumed, so the download starts over.
            if (!file.exists()) {
                logI(TAG, "temp file not exists, restarting from 0")
                startDownloadInternal(
                    url, toPath, taskID, headers, 0L, timeout,
                    allowsCellular, enableBackgroundDownload, onResponse, onProgress, onComplete
                )
                return
            }
            val actualFileSize = getFileSize(file)
            logI(TAG, "actualFileSize: $actualFileSize, expectedOffset: $fromOffset")

            // Compares the bytes on disk with the caller's offset. With an offset of 1000: 1000
            // bytes stored resumes at 1000, 800 bytes resumes at 800, and 1200 bytes starts over
            // from 0.
            when {
                actualFileSize == fromOffset -> {
                    logI(TAG, "file size matches, can resume")
                    try {
                        handle = RandomAccessFile(file, "rw")
                        // Positions the handle at the end so new writes append after the stored
                        // bytes.
                        handle.seek(handle.length())
                    } catch (e: Exception) {
                        logE(TAG, "failed to open file handle: taskID: $taskID", e)
                        val callback = DownloadCallbacks(onResponse, onProgress, onComplete, toPath)
                        invokeOnComplete(callback, taskID, OceanDLResult.Failure(toThrowable(OceanDLError.FILE_MISSING)))
                        return
                    }
                }

                actualFileSize < fromOffset -> {
                    logI(TAG, "file smaller than expected, using actual size")
                    try {
                        handle = RandomAccessFile(file, "rw")
                        handle.seek(handle.length())
                        // The file wins over the caller: the Range header and the progress counts
                        // both start from what is actually stored.
                        adjustedOffset = actualFileSize
                    } catch (e: Exception) {
                        logE(TAG, "failed to open file handle: taskID: $taskID", e)
                        val callback = DownloadCallbacks(onResponse, onProgress, onComplete, toPath)
                        invokeOnComplete(callback, taskID, OceanDLResult.Failure(toThrowable(OceanDLError.FILE_MISSING)))
                        return
                    }
                }

                else -> {
                    // The stored bytes cannot be matched to the offset, so they are discarded by
                    // restarting.
                    logI(TAG, "file larger than expected, restarting from 0")
                    startDownloadInternal(
                        url, toPath, taskID, headers, 0L, timeout,
                        allowsCellular, enableBackgroundDownload, onResponse, onProgress, onComplete
                    )
                    return
                }
            }
        } else {
            logI(TAG, "new download mode")
            // A fresh download always begins from an empty file.
            if (file.exists()) {
                logI(TAG, "existing file found, removing")
                try {
                    file.delete()
                } catch (e: Exception) {
                    logE(TAG, "remove existing file failed: taskID: $taskID", e)
                    val callback = DownloadCallbacks(onResponse, onProgress, onComplete, toPath)
                    invokeOnComplete(callback, taskID, OceanDLResult.Failure(e))
                    return
                }
            }

            try {
                file.createNewFile()
            } catch (e: Exception) {
                logE(TAG, "create file failed: taskID: $taskID", e)
                val callback = DownloadCallbacks(onResponse, onProgress, onComplete, toPath)
                invokeOnComplete(callback, taskID, OceanDLResult.Failure(toThrowable(OceanDLError.FILE_MISSING)))
                return
            }

            try {
                handle = RandomAccessFile(file, "rw")
            } catch (e: Exception) {
                logE(TAG, "failed to open new file handle: taskID: $taskID", e)
                val callback = DownloadCallbacks(onResponse, onProgress, onComplete, toPath)
                invokeOnComplete(callback, taskID, OceanDLResult.Failure(toThrowable(OceanDLError.FILE_MISSING)))
                return
            }
        }

        val requestBuilder = Request.Builder().url(url)
        headers?.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }

        // Open-ended range starting at the first missing byte, e.g. "bytes=1000-" when 1000 bytes
        // are stored.
        if (adjustedOffset > 0) {
            logI(TAG, "adding Range header: bytes=$adjustedOffset-")
            requestBuilder.addHeader("Range", "bytes=$adjustedOffset-")
        }

        val request = requestBuilder.build()

        // All per-task entries are registered together before the call exists, so the response
        // handler finds them unless the task is stopped in between. A previous run under the same
        // ID is overwritten here, and its coroutine stops at its next identity check.
        synchronized(lock) {
            fileHandles[taskID] = handle
            speedTrackers[taskID] = OceanDLSpeedCalculator()
            downloadedBytes[taskID] = adjustedOffset
            offsets[taskID] = adjustedOffset
            writeCounters[taskID] = 0
            lastLogTimes[taskID] = 0L
            callbacks[taskID] = DownloadCallbacks(onResponse, onProgress, onComplete, toPath)
        }

        val client = getOkHttpClient(timeout)
        val call = client.newCall(request)
        // Registered before the enqueue, so pause or cancel can reach the call as soon as it is
        // sent.
        synchronized(lock) {
            activeTasks[taskID] = call
        }
        logI(TAG, "call created and enqueued: taskID=$taskID")

        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Pause, cancel and cancelAll cancel the call only after removing the task's
                // state, so nothing is reported here.
                if (call.isCanceled()) {
                    logI(TAG, "task was cancelled, not calling callback: taskID: $taskID")
                    return
                }

                logE(TAG, "task failed with error: taskID: $taskID", e)
                // If the callbacks are already gone, only cleanup runs.
                val callback = synchronized(lock) { callbacks[taskID] }
                callback?.let { invokeOnComplete(it, taskID, OceanDLResult.Failure(e)) }
                cleanup(taskID)
            }

            override fun onResponse(call: Call, response: Response) {
                // Passes adjustedOffset rather than fromOffset, because adjustedOffset is what the
                // Range header asked for.
                handleResponse(taskID, response, adjustedOffset)
            }
        })
    }

    /**
     * Writes one chunk at the handle's current position and returns the exception instead of
     * throwing, so the streaming loop can stop and report it. Every SYNC_THRESHOLD-th write of a
     * task forces data to disk, e.g. writes 50, 100 and 150.
     */
    internal fun writeData(
        data: ByteArray,
        offset: Int,
        length: Int,
        handle: RandomAccessFile,
        taskID: String
    ): Exception? {
        return try {
            handle.write(data, offset, length)
            synchronized(lock) {
                val count = (writeCounters[taskID] ?: 0) + 1
                writeCounters[taskID] = count
                if (count % SYNC_THRESHOLD == 0) {
                    val now = System.currentTimeMillis()
                    val last = lastLogTimes[taskID] ?: 0L
                    if (now - last >= LOG_THROTTLE_INTERVAL_MS) {
                        logI(TAG, "syncing file to disk, writeCount: $count: taskID: $taskID")
                        lastLogTimes[taskID] = now
                    }
                    // force(false) flushes the file content without requiring metadata such as the
                    // modification time to be written.
                    handle.channel.force(false)
                }
            }
            null
        } catch (e: Exception) {
            logE(TAG, "write data failed: taskID: $taskID", e)
            e
        }
    }

    /**
     * Stops the task but keeps the partial file, so a later resume can continue from its size.
     * State is removed under the lock first; the streaming coroutine and onFailure then see the
     * removal and skip onComplete. completion runs on the caller's thread after the file is synced
     * and closed.
     */
    override fun pause(taskID: String, completion: (() -> Unit)?) {
        logI(TAG, "pause: taskID: $taskID")

        val call: Call?
        val handle: RandomAccessFile?

        synchronized(lock) {
            call = activeTasks.remove(taskID)
            handle = fileHandles.remove(taskID)
            callbacks.remove(taskID)
            speedTrackers.remove(taskID)
            downloadedBytes.remove(taskID)
            offsets.remove(taskID)
            writeCounters.remove(taskID)
            lastLogTimes.remove(taskID)
        }

        downloadJobs.remove(taskID)?.cancel()

        logI(TAG, "cancelling network request")
        call?.cancel()

        logI(TAG, "syncing and closing file handle")
        try {
            handle?.channel?.force(false)
            handle?.close()
        } catch (e: Exception) {
            logE(TAG, "close file handle failed: taskID: $taskID", e)
        }

        logI(TAG, "pause completed")
        completion?.invoke()
    }

    /**
     * Always starts at offset 0, which makes startDownloadInternal delete any existing file at
     * toPath.
     */
    override fun download(
        url: URL,
        toPath: String,
        taskID: String,
        headers: Map<String, String>?,
        timeout: Long,
        allowsCellular: Boolean,
        enableBackgroundDownload: Boolean,
        onResponse: (OceanDLNetworkResponseInfo) -> Unit,
        onProgress: (String, Long, Long) -> Unit,
        onComplete: (String, OceanDLResult<File, Throwable>) -> Unit
    ) {
        logI(TAG, "download: taskID: $taskID, url: ${url.toExternalForm()}")
        logI(TAG, "starting new download from offset 0")
        startDownloadInternal(url, toPath, taskID, headers, 0L, timeout, allowsCellular, enableBackgroundDownload, onResponse, onProgress, onComplete)
    }

    /**
     * Passes the caller's offset through unchanged; startDownloadInternal checks it against the
     * file on disk and may lower it or restart from 0.
     */
    override fun resume(
        url: URL,
        toPath: String,
        taskID: String,
        headers: Map<String, String>?,
        fromOffset: Long,
        timeout: Long,
        allowsCellular: Boolean,
        enableBackgroundDownload: Boolean,
        onResponse: (OceanDLNetworkResponseInfo) -> Unit,
        onProgress: (String, Long, Long) -> Unit,
        onComplete: (String, OceanDLResult<File, Throwable>) -> Unit
    ) {
        logI(TAG, "resumeTask: taskID: $taskID, url: ${url.toExternalForm()}, fromOffset: $fromOffset")
        startDownloadInternal(url, toPath, taskID, headers, fromOffset, timeout, allowsCellular, enableBackgroundDownload, onResponse, onProgress, onComplete)
    }

    /**
     * Same teardown as pause, but the file is closed before the call is cancelled and there is no
     * completion callback; the partial file is not deleted here.
     */
    override fun cancel(taskID: String) {
        logI(TAG, "cancel: taskID: $taskID")
        val call: Call?
        val handle: RandomAccessFile?

        synchronized(lock) {
            call = activeTasks.remove(taskID)
            handle = fileHandles.remove(taskID)
            callbacks.remove(taskID)
            speedTrackers.remove(taskID)
            downloadedBytes.remove(taskID)
            offsets.remove(taskID)
            writeCounters.remove(taskID)
            lastLogTimes.remove(taskID)
        }

        downloadJobs.remove(taskID)?.cancel()

        try {
            handle?.channel?.force(false)
            handle?.close()
        } catch (e: Exception) {
            logE(TAG, "close file handle failed: taskID: $taskID", e)
        }

        call?.cancel()
        logI(TAG, "cancel completed")
    }

    /**
     * Copies and clears every task's state in one locked step. It then cancels jobs, syncs and
     * closes handles, and cancels calls outside the lock, so no file I/O runs while the lock is
     * held.
     */
    override fun cancelAll() {
        logI(TAG, "cancelAll")

        val tasksToCancel: List<Call>
        val handlesToClose: List<RandomAccessFile>

        synchronized(lock) {
            tasksToCancel = activeTasks.values.toList()
            handlesToClose = fileHandles.values.toList()

            activeTasks.clear()
            fileHandles.clear()
            callbacks.clear()
            speedTrackers.clear()
            downloadedBytes.clear()
            offsets.clear()
            writeCounters.clear()
            lastLogTimes.clear()
        }

        // downloadJobs is not guarded by the lock, so it is copied and cleared separately.
        val jobsToCancel = downloadJobs.values.toList()
        downloadJobs.clear()
        jobsToCancel.forEach { it.cancel() }

        logI(TAG, "cancelling ${tasksToCancel.size} tasks, closing ${handlesToClose.size} handles")

        // A failure on one handle is logged, and the remaining handles are still closed.
        handlesToClose.forEach { handle ->
            try {
                handle.channel.force(false)
                handle.close()
            } catch (e: Exception) {
                logE(TAG, "close file handle failed in cancelAll", e)
            }
        }

        tasksToCancel.forEach { it.cancel() }
        logI(TAG, "cancelAll completed")
    }
}
