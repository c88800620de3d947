/*
 * Uploads one file as numbered parts: it asks MultiPartService for an upload id, cuts the file
 * into slices, sends each slice as a signed PUT, and asks the service to complete the upload once
 * every part has a recorded ETag. A Channel with capacity CONCURRENT counts the parts in flight.
 * start suspends on send when the channel is full, and each successful response frees a slot with
 * tryReceive. The launching loop and the response coroutines share notUploadNum, isOnFailCallback,
 * totalUploadSize and requestQueue, and start resets them before each pass. resume either
 * completes at once when all parts are recorded, or reruns start, which skips recorded parts.
 */
package com.zentezo.component.itnet.upload.passway

import com.zentezo.component.itnet.base.appContext
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.upload.common.UploadApi
import com.zentezo.component.itnet.upload.common.UploadRequest
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.common.tag
import com.zentezo.component.itnet.upload.model.PartInfo
import com.zentezo.component.itnet.upload.model.PartResult
import com.zentezo.component.itnet.upload.model.PassEvent
import com.zentezo.component.itnet.upload.model.UploadResponse
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zentezo.component.itnet.upload.observer.ProgressListener
import com.zentezo.component.itnet.upload.sign.SignService
import com.zentezo.component.itnet.upload.transport.IRequest
import com.zentezo.component.itnet.upload.transport.TransportFactory
import com.zentezo.component.itnet.upload.transport.TransportProgress
import com.zentezo.component.itnet.upload.utils.CoroutineUtils
import com.zentezo.component.itnet.upload.utils.FileUtils

import java.io.StringReader
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Every launch here runs on CoroutineUtils.coroutineContext, so part responses are handled
 * concurrently with the loop in start and with each other.
 */
class UploadMultiPart : CoroutineScope, IPassway {
    private val TAG = tag + ".UploadMultiPart"
    private val multiPartService = MultiPartService()
    /**
     * Channel capacity, which caps how many parts start sends before its send suspends waiting for
     * a freed slot.
     */
    private val CONCURRENT = 2
    /**
     * Replaced on every start, because a failed part closes it and a closed channel would block
     * the next run from sending.
     */
    private var channel: Channel<Int> = Channel(CONCURRENT)
    /**
     * Parts of the current run that have no recorded ETag yet; the decrement that reaches zero
     * triggers completion. It stays null until start runs.
     */
    private var notUploadNum: AtomicInteger? = null
    /**
     * Makes onFail fire at most once per run when several parts fail concurrently; it is read and
     * set only under synchronized(this).
     */
    private var isOnFailCallback = false
    /**
     * Requests still awaiting a response; pause and cancel cancel every entry.
     */
    internal val requestQueue = ConcurrentLinkedQueue<IRequest>()
    /**
     * Bytes reported to the progress listener, including the full size of parts skipped as already
     * uploaded.
     */
    internal var totalUploadSize = 0L

    override val coroutineContext: CoroutineContext
        get() = CoroutineUtils.coroutineContext

    override fun upload(task: UploadTask, eventListener: PassEventListener?, progressListener: ProgressListener?) {
        val fileInfo = task.fileInfo
        val sessionVoucher = task.voucher
        if (fileInfo == null || sessionVoucher == null) {
            eventListener?.onFail(task.taskId, -9, "fileInfo or sessionVoucher is null", null, null, null)
            return
        }
        if (sessionVoucher.host.isNullOrEmpty()) {
            eventListener?.onFail(task.taskId, -9, "upload host is null!", null, null, null)
            return
        }
        launch(Dispatchers.IO) {
            val createResp = multiPartService.createMultipartUpload(task)
            // Built before the status check, so it is empty when the response carries no data.
            val uploadId = String(createResp.data ?: byteArrayOf())
            // The create result is reported to the listener whether it succeeded or not.
            eventListener?.onChange(task.taskId, PassEvent(PassEvent.EventId.CREATE_MULTIPART, createResp))
            if (createResp.code != 200 || createResp.data == null) {
                eventListener?.onFail(task.taskId, createResp.code, createResp.errMsg, null, createResp, null)
                return@launch
            }
            task.uploadId = uploadId
            start(task, uploadId, eventListener, progressListener)
        }
    }

    override fun resume(task: UploadTask, eventListener: PassEventListener?, progressListener: ProgressListener?) {
        if (task.uploadId.isNullOrEmpty()) {
            upload(task, eventListener, progressListener)
        } else {
            // Completion is tried only when the recorded count equals totalPart and is nonzero,
            // and every number 1..totalPart must then be present: totalPart 3 with parts [1, 1, 3]
            // passes the count check but fails here and reruns start.
            if (task.totalPart == task.uploadParts.size && task.uploadParts.size > 0) {
                // sortedBy -> 声明新的list， sort -> 同一list排序
                val sortedPart = task.uploadParts.sortedBy { it.partName }
                var checkPart = true
                // 校验分片是否完整
                for (i in 1..task.totalPart) {
                    val isCheck = sortedPart.any { partInfo -> partInfo.partName == i }
                    if (!isCheck) {
                        checkPart = false
                        break
                    }
                }
                if (!checkPart) {
                    LogUtils.debug(TAG, "resume() 检测到分片不完整，重新开始上传，taskId=${task.taskId}")
                    launch {
                        // The non-null assertion relies on the non-empty check above; start is
                        // suspending, hence the launch.
                        start(task, task.uploadId!!, eventListener, progressListener)
                    }
                    return
                }
                LogUtils.debug(TAG, "resume() 所有分片已完整上传，准备合并，taskId=${task.taskId}")
                val uploadParts = arrayListOf<PartInfo>()
                uploadParts.addAll(task.uploadParts)
                // Completion runs directly on the caller's thread here, not inside launch.
                uploadComplete(task, task.uploadId ?: "", uploadParts, eventListener)
            } else {
                // Covers a count mismatch or no recorded parts; start skips whatever is already in
                // task.uploadParts.
                launch {
                    start(task, task.uploadId!!, eventListener, progressListener)
                }
            }
        }
    }

    override fun cancel(task: UploadTask, eventListener: PassEventListener?) {
        LogUtils.warn(TAG, "cancel() taskId=${task.taskId}")
        requestQueue.forEach {
            TransportFactory.defaultInstance().cancel(it)
        }
        requestQueue.clear()
        // The abort is sent with an empty id when none was created; its outcome reaches the
        // listener only as an ABORT_MULTIPART event, never as onFail.
        val abortMultiResult = multiPartService.abortMultipartUpload(task, task.uploadId ?: "")
        eventListener?.onChange(task.taskId, PassEvent(
            PassEvent.EventId.ABORT_MULTIPART,
            PartResult(abortMultiResult.code, abortMultiResult.errMsg, 0, task, abortMultiResult.cost)))
    }

    override fun pause(task: UploadTask, eventListener: PassEventListener?) {
        LogUtils.info(TAG, "pause() taskId=${task.taskId}")
        // With nothing in flight, TRY_NEXT_TASK is emitted instead; parseUploadResp calls pause
        // with a null listener, so that event is never sent from there.
        if (requestQueue.isNotEmpty()) {
            requestQueue.forEach {
                TransportFactory.defaultInstance().cancel(it)
            }
            requestQueue.clear()
        } else {
            eventListener?.onChange(task.taskId, PassEvent(PassEvent.EventId.TRY_NEXT_TASK, null))
        }
    }

    private suspend fun start(task: UploadTask, uploadId: String, eventListener: PassEventListener?, progressListener: ProgressListener?) {
        val fileSize: Long = task.fileInfo?.fileSize ?: 0L
        var offset = 0L
        var partNum = 1
        var partSize = getPartSize(task.voucher?.fileSystem, offset, fileSize)
        // For 1,200,000 bytes with 524288-byte parts: ceil(2.29) = 3 parts of 524288, 524288 and
        // 151424. For an empty file, partSize is 0, 0.0/0 is NaN, toInt gives 0, and the loop
        // below never runs.
        task.totalPart = ceil(fileSize.toDouble() / partSize).toInt()
        notUploadNum = AtomicInteger(task.totalPart)
        channel = Channel(CONCURRENT)
        // Reset under the same lock that the progress callbacks and failure guard use.
        synchronized(this) { isOnFailCallback = false; totalUploadSize = 0L }
        LogUtils.debug(TAG, "start() 分片上传信息: 文件总大小=${fileSize}字节, 分片大小=${partSize}字节, 总分片数=${task.totalPart}, 文件系统类型=${task.voucher?.fileSystem}")


        // getPartSize returns 0 once offset reaches fileSize, which ends the loop after the last
        // slice. The status checks let a pause or cancel stop further sends between parts.
        while (partSize > 0 && (offset + partSize <= fileSize) && task.status != UploadStatus.SUSPENDED
                && task.status != UploadStatus.CANCELED) {

            // 重试检测
            val uploadedPart = task.uploadParts.find { part ->
                part.partName == partNum
            }
            // Recorded parts still count toward notUploadNum and totalUploadSize, so completion
            // and progress cover them.
            if (uploadedPart != null) {
              LogUtils.info(TAG, "start() the part already upload, partNum=$partNum")
              notUploadNum?.decrementAndGet()
                synchronized(this) { totalUploadSize += partSize }
                offset += partSize
                partNum++
                partSize = getPartSize(task.voucher?.fileSystem, offset, fileSize)
              continue
            }

            // After a failure closes the channel, no more parts are sent, but offsets still
            // advance, so the loop runs to the end without sending.
            val isSendChannel = !channel.isClosedForSend && !channel.isClosedForReceive
            if (isSendChannel) {
                // Suspends while CONCURRENT parts hold slots; the slot is freed in
                // parseUploadResp.
                channel.send(partNum)
                uploadPart(task,uploadId, offset, partNum, partSize, eventListener, progressListener)
            }
            offset += partSize
            partNum++
            partSize = getPartSize(task.voucher?.fileSystem, offset, fileSize)

        }
    }

    /**
     * Returns a full slice while more than a slice remains, otherwise the remainder. For s3 with
     * 12,000,000 bytes: offsets 0 and 5242880 give 5242880, offset 10485760 gives 1514240, and
     * offset 12,000,000 gives 0.
     */
    private fun getPartSize(fileSystem: String?, offset: Long, totalSize: Long): Int {
        return when (fileSystem) {
            "s3" -> {
                if (offset + 5242880 < totalSize) 5242880
                else (totalSize - offset).toInt()
            }
            "romefs", "oss" -> {
                if (offset + 524288 < totalSize) 524288
                else (totalSize - offset).toInt()
            }
            else -> {
                if (offset + 524288 < totalSize) 524288
                else (totalSize - offset).toInt()
            }
        }
    }

    private fun uploadComplete(task: UploadTask, uploadId: String, uploadParts: List<PartInfo>, eventListener: PassEventListener?) {
        val completeUploadInfo = multiPartService.completeMultipartUpload(task, uploadId, uploadParts)
        eventListener?.onChange(task.taskId, PassEvent(PassEvent.EventId.COMPLETE_MULTIPART, completeUploadInfo))
        if (completeUploadInfo.code == 200) {
            eventListener?.onComplete(task.taskId)
        } else {
            eventListener?.onFail(task.taskId, completeUploadInfo.code, completeUploadInfo.errMsg, null, completeUploadInfo, null)
        }
    }

    companion object {
      /**
       * Allows one extra attempt after an S3 checksum rejection.
       */
      const val PARTS_MAX_RETRY_COUNT = 1
    }

    private fun uploadPart(
        task: UploadTask,
        uploadId: String,
        offset: Long,
        partNum: Int,
        partSize: Int,
        eventListener: PassEventListener?,
        progressListener: ProgressListener?,
        retryCount: Int = 0
    ) {
        // Counts every attempt, retries included.
        task.attemptedPartUploads.incrementAndGet()
        LogUtils.debug(TAG, "uploadPart() 当前分片信息: taskId=${task.taskId}, uploadId=$uploadId, " +
            "分片序号=$partNum, 起始位置=${offset}字节, 分片大小=${partSize}字节, 重试次数=$retryCount")

        // The part number and upload id go in the query, and offset plus size select the slice of
        // the file. fileInfo and voucher must be non-null here.
        val uploadRequest = UploadRequest(SignService())
            .setMethod(IRequest.Method.PUT)
            .setHost(task.voucher?.host ?: "")
            .setPath(task.uploadPath)
            .setAppId(task.appId)
            .setHostApp(task.hostAPP)
            .appendQueryParams(UploadApi.uploadPartParam(partNum, uploadId))
            .setOffset(offset)
            .setUploadSize(partSize)
            .setFileInfo(task.fileInfo!!)
            .setContentLength(partSize.toLong())
            .setVoucher(task.voucher!!)

        // 为S3设置分片MD5
        if (task.voucher?.fileSystem == "s3") {
            // The MD5 covers the same slice and is added to the signed headers; when it comes back
            // null, no header is sent.
            val checkSum = task.fileInfo?.let { FileUtils.calculatePartMD5(appContext, it, offset, partSize) }
            if (checkSum != null) {
                uploadRequest.header["Content-MD5"] = checkSum
                uploadRequest.addSignHeader("content-md5")
            }
        }
        // Queued before launch, so a pause or cancel can reach the request while it is in flight.
        requestQueue.add(uploadRequest)

        launch {
            val startTime = System.currentTimeMillis()
            // A null transport result becomes a -1 "unknown error" response, handled like any
            // other failure.
            val uploadResult = TransportFactory.defaultInstance().request(uploadRequest, object : TransportProgress {
                var preUploadSize = 0L
                override fun onProgress(currentSize: Long, totalSize: Long) {
                    // Retries report no progress, because the first attempt's bytes for this slice
                    // were already added.
                    if(retryCount > 0) return
                    val uploaded = synchronized(this@UploadMultiPart) {
                        // Callbacks report cumulative bytes for this part, so only the delta is
                        // added: reports of 100 then 300 add 100 then 200. The lock is taken on
                        // the outer instance because parts report concurrently.
                        totalUploadSize += (currentSize - preUploadSize)
                        preUploadSize = currentSize
                        totalUploadSize
                    }
                    progressListener?.onProgress(task.taskId, uploaded, task.fileInfo?.fileSize ?: totalSize)
                }
            }) ?: UploadResponse().code(-1).errMsg("unknown error")

            // Removed before parsing, so the pause triggered by a failure does not try to cancel
            // this finished request.
            requestQueue.remove(uploadRequest)
            uploadResult.cost(System.currentTimeMillis() - startTime)
            parseUploadResp(task, uploadId, offset, partNum, partSize, uploadRequest, uploadResult, eventListener, progressListener, retryCount)
        }
    }

    private fun parseUploadResp(
        task: UploadTask,
        uploadId: String,
        offset: Long,
        partNum: Int,
        partSize: Int,
        req: IRequest,
        resp: UploadResponse,
        eventListener: PassEventListener?,
        progressListener: ProgressListener?,
        retryCount: Int = 0
    ) {
        LogUtils.info(TAG, "parseUploadResp() taskId=${task.taskId} partNum=$partNum code=${resp.code}, msg=${resp.errMsg}")
        try {
            when (resp.code) {
                200 -> {
                    // Only the first value of the ETag header is used.
                    val eTag = resp.headers?.get("ETag")?.get(0)
                    LogUtils.debug(TAG, "parseUploadResp() eTag=$eTag")
                    // A 200 without an ETag is not recorded: its slot is freed, no more parts are
                    // sent, and the task fails once.
                    if (eTag.isNullOrEmpty()) {
                        channel.tryReceive()
                        channel.close()
                        if (synchronized(this) { (!isOnFailCallback).also { isOnFailCallback = true } }) {
                            eventListener?.onFail(task.taskId, resp.code, "ETag is missing", req, resp, partNum)
                        }
                        return
                    }
                    // Recording the part lets resume and a later start skip it.
                    task.uploadParts.add(PartInfo(partNum, eTag))

                    if (!channel.isClosedForReceive && !channel.isClosedForSend) {
                        channel.tryReceive()
                    }
                    eventListener?.onChange(task.taskId, PassEvent(PassEvent.EventId.UPLOAD_MULTIPART,
                        PartResult(resp.code, null, partNum, task, resp.cost)))
                    // The decrement that reaches zero completes the upload with a copy of the
                    // recorded parts.
                    if (notUploadNum?.decrementAndGet() == 0) {
                        val uploadParts = arrayListOf<PartInfo>()
                        uploadParts.addAll(task.uploadParts)
                        uploadComplete(task, uploadId, uploadParts, eventListener)
                    }
                }
                else -> {
                    // parseError may clear task.uploadId on NoSuchUpload, so a later resume starts
                    // over through upload.
                    val msg = parseError(task, resp.data)
                    // S3专用校验
                    if(resp.code == 400 && task.voucher?.fileSystem == "s3"){
                        // 检查是否是校验错误
                        val isChecksumError = msg?.contains("InvalidDigest") == true ||
                                             msg?.contains("BadDigest") == true

                        if (isChecksumError) {
                           if (retryCount < PARTS_MAX_RETRY_COUNT) {
                              LogUtils.info(TAG, "分片校验失败: $msg")
                              LogUtils.info(TAG, "重试上传分片: partNum=$partNum, 第${retryCount+1}次")
                              // The retry keeps this part's channel slot, since no tryReceive
                              // happens on this path.
                              uploadPart(task, uploadId, offset, partNum, partSize, eventListener, progressListener, retryCount + 1)
                              return
                          } else {
                             LogUtils.info(TAG, "分片校验失败且超过最大重试次数: partNum=$partNum")
                              // 继续走原来的错误处理逻辑
                          }
                        }
                    }
                    // 上传失败，关闭通道
                    if (!channel.isClosedForReceive && !channel.isClosedForSend) {
                        // Closing stops start from sending new parts; requests already in flight
                        // still finish.
                        channel.close()
                    }
                    eventListener?.onChange(task.taskId, PassEvent(PassEvent.EventId.UPLOAD_MULTIPART,
                        PartResult(resp.code, msg, partNum, task, resp.cost)))

                    // Only the first failing part pauses and reports. Code -8 skips the pause; any
                    // other code cancels the remaining in-flight requests.
                    val firstFail = synchronized(this) { (!isOnFailCallback).also { isOnFailCallback = true } }
                    if (firstFail) {
                        when (resp.code) {
                            -8 -> {

                            }
                            else -> {
                                pause(task, null)
                            }
                        }
                        eventListener?.onFail(task.taskId, resp.code, msg ?: resp.errMsg, req, resp, partNum)
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown during handling, listener callbacks included, are reported here
            // without the once-only guard.
            eventListener?.onFail(task.taskId, resp.code, e.message, req, resp, partNum)
            LogUtils.error(TAG, e)
        }
    }

    /**
     * Walks an XML error body. For <Error><Code>NoSuchUpload</Code><Message>x</Message></Error> it
     * returns "Code:NoSuchUpload; Message:x" and clears task.uploadId. A null body gives null.
     */
    private fun parseError(task: UploadTask, uploadResult: ByteArray?): String? {
        var msg: String? = null
        if (uploadResult != null) {
            try {
                val factory = XmlPullParserFactory.newInstance()
                val xmlPullParser = factory.newPullParser()
                xmlPullParser.setInput(StringReader(String(uploadResult)))
                var eventType = xmlPullParser.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // Text and end events have no matching name here, so only start tags named
                    // Code or Message are read.
                    val nodeName = xmlPullParser.name
                    when (nodeName) {
                        "Code" -> {
                            val code = xmlPullParser.nextText()
                            if (code == "NoSuchUpload") {
                                task.uploadId = null
                            }
                            msg = "Code:$code"
                        }
                        "Message" -> {
                            msg = (msg?.let { "$it; " } ?: "") + "Message:" + xmlPullParser.nextText()
                            LogUtils.debug(TAG, "parseUploadResp() msg=$msg")
                            // Parsing stops once Message is read; without an earlier Code, msg
                            // begins with "Message:".
                            break
                        }
                        else -> {
                        }
                    }
                    eventType = xmlPullParser.next()
                }
            } catch (e: Exception) {
                // A body that cannot be parsed returns the exception text, which the caller still
                // searches for digest errors.
                msg = e.toString()
            }
        }
        return msg
    }
}
