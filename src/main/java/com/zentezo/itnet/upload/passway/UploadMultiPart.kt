/*
 * Uploads a file in numbered parts: it obtains an upload id from the create call, sends each part
 * as a signed PUT, records each part's ETag and finally posts the collected part list to the
 * complete call. upload creates the id and then runs start. resume either creates the id,
 * completes directly, or restarts start for the parts not yet recorded in task.uploadParts. start
 * walks the file by offset and uses a small bounded channel to limit how many parts are in flight,
 * while response handlers free slots and count down remainingParts until completion. pause and
 * cancel stop in-flight requests through activeRequests, and cancel also aborts the upload on the
 * server.
 */
package com.zentezo.itnet.upload.passway

import com.zentezo.component.itnet.upload.common.UploadApi
import com.zentezo.component.itnet.upload.model.PartInfo
import com.zentezo.component.itnet.upload.utils.CoroutineUtils
import com.zentezo.itnet.upload.common.UploadRequest
import com.zentezo.itnet.upload.common.UploadTask
import com.zentezo.itnet.upload.model.EventPayload
import com.zentezo.itnet.upload.model.PassEvent
import com.zentezo.itnet.upload.model.RetryConfig
import com.zentezo.itnet.upload.model.TransportResponse
import com.zentezo.itnet.upload.model.UploadStatus
import com.zentezo.component.itnet.upload.observer.ProgressListener
import com.zentezo.itnet.upload.sign.SignService
import com.zentezo.itnet.upload.transport.IRequest
import com.zentezo.itnet.upload.transport.TransportManager
import com.zentezo.itnet.upload.transport.TransportProgress
import com.dorvinia.socket.network.util.CommErrorCode
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.TAGUtils
import java.io.StringReader
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class UploadMultiPart : CoroutineScope, IPassway {

    private val logTag = TAGUtils.TAG_UPLOAD + ".UploadMultiPart"
    private val multiPartApi = MultiPartApi()
    private var uploadedBytes: Long = 0L
    /**
     * Buffer size of partChannel, which bounds how many sent part numbers can wait for a response
     * before start's send suspends.
     */
    private val channelCapacity = 2
    /**
     * Used only as a counting gate: start sends a part number before each upload and a successful
     * response removes one. Closing it stops further parts from being queued, so start replaces it
     * when it is found closed.
     */
    private var partChannel = Channel<Int>(channelCapacity)
    /**
     * Stays null until start sets it to totalPart. Skipped parts and successful parts each
     * decrement it, and only the decrement that reaches 0 triggers completion.
     */
    private var remainingParts: AtomicInteger? = null
    /**
     * In-flight part requests, added before launch and removed after the response, so pause and
     * cancel can cancel exactly these.
     */
    private val activeRequests = ConcurrentLinkedQueue<IRequest>()
    /**
     * Ensures onFail is reported once per start run. It is set by a read-and-set under the
     * instance lock in the response handler.
     */
    private var failureReported = false

    /**
     * Every launch in this class runs in this shared context unless a dispatcher is passed, as
     * upload does with Dispatchers.IO.
     */
    override val coroutineContext: CoroutineContext
        get() = CoroutineUtils.coroutineContext

    /**
     * A whole part size is returned while offset plus that size stays strictly below totalSize,
     * otherwise the remainder. With part size 4 and totalSize 10, offsets 0, 4 and 8 give 4, 4 and
     * 2, and offset 10 gives 0, which ends start's loop.
     */
    private fun calcPartSize(fileSystem: String?, offset: Long, totalSize: Long) =
            if (fileSystem == RetryConfig.largePartFileSystem) {
                if (offset + RetryConfig.largePartSize < totalSize) {
                    RetryConfig.largePartSize
                } else {
                    (totalSize - offset).toInt()
                }
            } else {
                if (offset + RetryConfig.partSize < totalSize) {
                    RetryConfig.partSize
                } else {
                    (totalSize - offset).toInt()
                }
            }

    override fun upload(
            task: UploadTask,
            eventListener: PassEventListener?,
            progressListener: ProgressListener?
    ) {
        if (task.fileInfo == null || task.voucher == null) {
            eventListener?.onFail(
                    task.taskId,
                    CommErrorCode.ERROR_CODE_PARAM_ERROR,
                    "fileInfo or sessionVoucher is null"
            )
            return
        }
        if (task.voucher?.host.isNullOrEmpty()) {
            eventListener?.onFail(
                    task.taskId,
                    CommErrorCode.ERROR_CODE_PARAM_ERROR,
                    "upload host is null!"
            )
            return
        }
        launch(Dispatchers.IO) {
            val response = multiPartApi.create(task)
            // Read before the status check; a null body yields an empty id, but that case is
            // rejected just below.
            val uploadId = String(response.body ?: ByteArray(0))
            // Emitted before the success check, so the listener receives the create response
            // whether or not it succeeded.
            eventListener?.onChange(
                    task.taskId,
                    PassEvent(PassEvent.EventId.CREATE_MULTIPART, response)
            )
            if (response.code != 200 || response.body == null) {
                eventListener?.onFail(task.taskId, response.code, response.message)
                return@launch
            }
            task.uploadId = uploadId
            start(task, uploadId, eventListener, progressListener)
        }
    }

    override fun resume(
            task: UploadTask,
            eventListener: PassEventListener?,
            progressListener: ProgressListener?
    ) {
        if (task.uploadId.isNullOrEmpty()) {
            // uploadId未创建，则先调用创建接口
            upload(task, eventListener, progressListener)
        } else {
            // A non-empty recorded part list that covers every part needs no more PUTs.
            // completeUpload then runs synchronously on the caller's thread.
            if (task.totalPart == task.uploadParts.size && task.uploadParts.size > 0) {
                // 已全部上传完成,调用完成接口
                completeUpload(task, task.uploadId ?: "", task.uploadParts.toList(), eventListener)
            } else {
                launch {
                    start(task, task.uploadId!!, eventListener, progressListener)
                }
            }
        }
    }

    private suspend fun start(
            task: UploadTask,
            uploadId: String,
            eventListener: PassEventListener?,
            progressListener: ProgressListener?
    ) {
        var offset = 0L
        var partNum = 1
        // Reset per run. Bytes of already recorded parts are added back in the loop, so progress
        // resumes from the real total.
        synchronized(this) { uploadedBytes = 0L }
        failureReported = false
        // Reopens the gate if an earlier failure or missing ETag closed it. Otherwise every part
        // would be skipped.
        if (partChannel.isClosedForSend) partChannel = Channel(channelCapacity)
        val totalSize = task.fileInfo?.fileSize ?: 0L
        var partSize: Int = calcPartSize(task.voucher?.fileSystem, offset, totalSize)
        // With totalSize 10 and first partSize 4 this gives ceil(2.5) = 3. A zero-size file gives
        // partSize 0, and 0/0 is NaN, which converts to 0 parts, so the loop does not run.
        task.totalPart = ceil(totalSize.toDouble() / partSize).toInt()
        remainingParts = AtomicInteger(task.totalPart)
        LogUtils.debug(logTag, "start() " +
                "totalSize=$totalSize, partSize=$partSize, notUploadNum=$remainingParts")
        // Status is checked only between parts. Parts already launched continue until pause or
        // cancel cancels them.
        while (
                partSize > 0 &&
                offset + partSize <= totalSize &&
                task.status != UploadStatus.SUSPENDED &&
                task.status != UploadStatus.CANCELED
        ) {
            // 该分片已上传过，则略过
            val isUploaded = task.uploadParts.any { it.partName == partNum }
            if (isUploaded) {
                LogUtils.info(logTag, "start() the part already upload, partNum=$partNum")
                // Counts the recorded part as done so the last newly uploaded part can still bring
                // the counter to 0.
                remainingParts?.decrementAndGet()
                synchronized(this) { uploadedBytes += partSize }
            } else if (!partChannel.isClosedForSend && !partChannel.isClosedForReceive) {
                // Suspends while the channel is full, holding back the next part until a
                // successful response frees a slot.
                partChannel.send(partNum)
                uploadPart(task, uploadId, offset, partNum, partSize, eventListener, progressListener)
            }
            partNum++
            offset += partSize
            partSize = calcPartSize(task.voucher?.fileSystem, offset, totalSize)
        }
    }

    private fun uploadPart(
            task: UploadTask,
            uploadId: String,
            offset: Long,
            partNum: Int,
            partSize: Int,
            eventListener: PassEventListener?,
            progressListener: ProgressListener?
    ) {
        LogUtils.info(logTag, "uploadPart() taskId=${task.taskId}, " +
                "uploadId=$uploadId, offset=$offset, partNum=$partNum, partSize=$partSize")
        // The query carries the part number and upload id, and offset with partSize selects the
        // byte range of fileInfo to send.
        val request = UploadRequest(SignService())
                .method(IRequest.Method.PUT)
                .host(task.voucher?.host ?: "")
                .path(task.uploadPath)
                .query(UploadApi.uploadPartParam(partNum, uploadId))
                .offset(offset)
                .partSize(partSize)
                .fileInfo(task.fileInfo!!)
                .contentLength(partSize)
                .sign(task.voucher!!)
        // Registered before launching so a pause issued while the request runs can find and cancel
        // it.
        activeRequests.add(request)
        launch {
            val start = System.currentTimeMillis()
            val response = TransportManager.transport().request(request, object: TransportProgress {
                // Per-request baseline, so only the increase since the previous callback is added
                // to the shared total.
                var lastBytes = 0L
                override fun onProgress(bytes: Long, total: Long) {
                    // Locks the outer instance, the same monitor start uses, so concurrent parts
                    // do not lose updates.
                    val uploaded = synchronized(this@UploadMultiPart) {
                        uploadedBytes += (bytes - lastBytes)
                        lastBytes = bytes
                        uploadedBytes
                    }
                    progressListener?.onProgress(task.taskId, uploaded, task.fileInfo?.fileSize ?: total)
                }
            })
            activeRequests.remove(request)
            response.elapsed = System.currentTimeMillis() - start
            handleUploadPartResponse(task, uploadId, partNum, partSize, response, eventListener)
        }
    }

    private fun handleUploadPartResponse(
            task: UploadTask,
            uploadId: String,
            partNum: Int,
            partSize: Int,
            response: TransportResponse,
            eventListener: PassEventListener?
    ) {
        LogUtils.info(
                logTag,
                "parseUploadResp() taskId=${task.taskId} " +
                        "partNum=$partNum, code=${response.code}, msg=${response.message}"
        )
        try {
            if (response.code == 200) {
                // 解析并保存eTag
                val eTag = response.headers?.get("ETag")?.get(0)
                LogUtils.debug(logTag, "parseUploadResp() eTag=$eTag")
                // Without an ETag the part is not recorded: its slot is freed, no more parts are
                // queued, and the task fails once.
                if (eTag.isNullOrEmpty()) {
                    partChannel.tryReceive()
                    partChannel.close()
                    if (synchronized(this) { (!failureReported).also { failureReported = true } }) {
                        eventListener?.onFail(task.taskId, response.code, "ETag is missing")
                    }
                    return
                }
                task.uploadParts.add(PartInfo(partNum, eTag))
                // 激活其他分片上传
                if (!partChannel.isClosedForReceive && !partChannel.isClosedForSend) {
                    // Frees one slot so start's suspended send can queue the next part.
                    partChannel.tryReceive()
                }
                eventListener?.onChange(
                        task.taskId,
                        PassEvent(
                                PassEvent.EventId.UPLOAD_MULTIPART,
                                EventPayload(response.code, null, partNum, task, response.elapsed)
                        )
                )
                // 所有分片都上传成功，则向服务端发起合并
                if (remainingParts?.decrementAndGet() == 0) {
                    // Copies the parts so the list passed to complete does not change if
                    // task.uploadParts is modified later.
                    val parts = mutableListOf<PartInfo>().apply {
                        addAll(task.uploadParts)
                    }
                    completeUpload(task, uploadId, parts, eventListener)
                }
            } else {
                // 当一个分片失败后则停止后续分片的上传
                if (!partChannel.isClosedForReceive && !partChannel.isClosedForSend) {
                    // Closing the gate makes start skip every later part. Parts already in flight
                    // still finish and report.
                    partChannel.close()
                }
                // 解析错误信息
                val errorMsg = parseErrorMessage(task, response.body)
                eventListener?.onChange(
                        task.taskId,
                        PassEvent(
                                PassEvent.EventId.UPLOAD_MULTIPART,
                                EventPayload(response.code, errorMsg, partNum, task, response.elapsed)
                        )
                )
                // 通知一次失败提示即可
                val firstFail = synchronized(this) { (!failureReported).also { failureReported = true } }
                if (firstFail) {
                    // Cancelled requests come back with this code, so they do not call pause
                    // again. Other first failures pause to stop the parts still in flight.
                    if (response.code != CommErrorCode.ERROR_CODE_REQUEST_CANCEL) {
                        pause(task, null)
                    }
                    eventListener?.onFail(
                            task.taskId,
                            response.code,
                            errorMsg ?: response.message
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception in handling is reported through onFail directly, without the once-only
            // check.
            eventListener?.onFail(task.taskId, response.code, e.message)
            LogUtils.error(logTag, e)
        }
    }

    private fun parseErrorMessage(task: UploadTask, content: ByteArray?): String? {
        return try {
            if (content == null) return null
            // Scans the XML error body until the first Message element, keeping the most recent
            // Code before it.
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            parser.setInput(StringReader(String(content)))
            var code: String
            var message: String
            var msg: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                val nodeName = parser.name
                when (nodeName) {
                    "Code" -> {
                        code = parser.nextText()
                        if (code == "NoSuchUpload") {
                            // Clearing the id makes the next resume call upload, which creates a
                            // new multipart upload instead of reusing this one.
                            task.uploadId = null
                        }
                        msg = "Code:$code"
                    }
                    "Message" -> {
                        message = parser.nextText()
                        // For example, a Code of AccessDenied followed by a Message of denied
                        // gives "Code:AccessDenied; Message:denied".
                        msg = (msg?.let { "$it; " } ?: "") + "Message:${message}"
                        LogUtils.debug(logTag, "parseUploadResp() msg=$msg")
                        break
                    }
                }
                event = parser.next()
            }
            msg
        } catch (e: Exception) {
            // A parse failure returns the exception text as the message instead of throwing.
            e.toString()
        }
    }

    private fun completeUpload(
            task: UploadTask,
            uploadId: String,
            parts: List<PartInfo>,
            eventListener: PassEventListener?
    ) {
        // Synchronous call; it runs on whichever thread invoked completeUpload.
        val response = multiPartApi.complete(task, uploadId, parts)
        eventListener?.onChange(
                task.taskId,
                PassEvent(PassEvent.EventId.COMPLETE_MULTIPART, response)
        )
        if (response.code == 200) {
            eventListener?.onComplete(task.taskId)
        } else {
            eventListener?.onFail(task.taskId, response.code, response.message)
        }
    }

    override fun pause(task: UploadTask, listener: PassEventListener?) {
        LogUtils.info(logTag, "pause() taskId=${task.taskId}")
        // 没有正在上传的请求时需要通知调度器
        if (activeRequests.isEmpty()) {
            listener?.onChange(task.taskId, PassEvent(PassEvent.EventId.TRY_NEXT_TASK, null))
            return
        }
        // 取消正在进行的请求（但不主动取消任务，因此不发送ABORT接口）
        activeRequests.forEach {
            TransportManager.transport().cancel(it)
        }
        // Cleared because cancelled requests may not reach the removal after their response before
        // the next pause or cancel runs.
        activeRequests.clear()
    }

    override fun cancel(task: UploadTask, listener: PassEventListener?) {
        LogUtils.warn(logTag, "cancel() taskId=${task.taskId}")
        // 取消正在进行时的请求
        activeRequests.forEach {
            TransportManager.transport().cancel(it)
        }
        activeRequests.clear()
        // 主动调用取消接口
        val response = multiPartApi.abort(task, task.uploadId ?: "")
        listener?.onChange(
                task.taskId,
                PassEvent(
                        PassEvent.EventId.ABORT_MULTIPART,
                        EventPayload(response.code, response.message, 0, task, response.elapsed)
                )
        )
    }
}
