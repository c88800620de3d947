/*
 * Finishes an image download by copying the downloaded file into each request's cache path, so
 * requests that share one download each get their own copy. The success hook answers requests
 * whose cache already exists without copying, copies the file for the rest, then deletes the
 * download. The failure hook fails every request with the error's message. All failures reach
 * listeners with reason 3000 through notifyFailure, and successes go through notifySuccess, which
 * also reports a processing event; no LRU cache is passed to the base processor.
 */
package com.zentezo.walrus.resource.downloadqueue.impl

import android.annotation.SuppressLint
import com.zentezo.component.basetool.io.FileUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.bean.DownloadTask
import com.zentezo.walrus.download.bean.WalrusImageRequest
import com.zentezo.walrus.download.bean.WalrusResourceConfig
import com.zentezo.walrus.download.bean.WalrusResourceError
import com.zentezo.walrus.download.bean.WalrusResourceRequest
import com.zentezo.walrus.helper.WalrusResourceUtil
import com.zentezo.walrus.monitor.report.WalrusReportUtils
import com.zentezo.walrus.resource.downloadqueue.DownloadProcessor
import com.zentezo.walrus.resource.downloadqueue.DownloadQueue
import com.zentezo.walrus.resource.manager.WalrusDownloadListenerManager
import com.zentezo.walrus.resource.manager.WalrusResourceManager
import com.zentezo.walrus.resource.utils.getResourceType
import java.io.File

/**
 * 图片下载类
 * 图片处理逻辑，使用文件拷贝的方式将下载的文件放到缓存路径
 */
@SuppressLint("LogUsage")
class ImageDownloadProcessor(task: DownloadTask, config: WalrusResourceConfig) : DownloadProcessor(task, null, config) {
    private val logTag5 = "WalrusImageDownloadProcessor"

    override fun onSuccessHook(
        path: String,
        url: String,
    ) {
        MethodTracer.i(75674)
        // A non-image request gets a failure callback, and the loop moves on to the next request.
        task.sameRequests.forEach { request ->
            if (request !is WalrusImageRequest) {
                WalrusLog.i(logTag5, "onDownloadSuccess:下载Task队列异常:request is not WalrusImageRequest")
                notifyFailure(request, "下载Task队列异常:request is not WalrusImageRequest")
                return@forEach
            }
            // One download-success event is sent per image request, but effectId comes from the
            // task's main request, so all events of a task carry the same effectId.
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_DOWNLOAD_SUCCESS",
                map =
                    mutableMapOf(
                        Pair("url", request.url),
                        Pair(
                            "effectId",
                            (task.request as? WalrusImageRequest)?.id ?: task.request.requestId,
                        ),
                        Pair("priority", task.priority.value),
                        Pair("md5", request.md5),
                        Pair(
                            "resourceType",
                            getResourceType(task.request),
                        ),
                    ),
            )
            // The cache path comes from WalrusResourceManager.config, not from the config given to
            // this processor's constructor.
            val desPath = WalrusResourceManager.config.getCachePath(request)
            if (WalrusResourceUtil.isCacheExist(request)) {
                WalrusLog.i(logTag5, "无需重复复制")
                notifySuccess(request, "图片下载完成", desPath)
                return@forEach
            }
            // copyImage runs synchronously and catches nothing, so a throw from the copy leaves
            // this hook before later requests are handled and before the downloaded file is
            // deleted.
            copyImage(path, desPath, request) {
                notifySuccess(request, "图片下载完成", desPath)
            }
        }
        // The downloaded file is deleted once every copy above has been made.
        File(path).delete()
        MethodTracer.o(75674)
    }

    private fun copyImage(
        srcPath: String,
        desPath: String,
        request: WalrusResourceRequest,
        onSuccess: () -> Unit,
    ) {
        MethodTracer.i(75675)
        // Missing parent directories are created before copying; parentFile is null when desPath
        // has no directory part, and then nothing is created.
        val parent = File(desPath).parentFile
        parent?.run {
            if (!exists()) mkdirs()
        }
        FileUtils.copyByFileChannel(File(srcPath), File(desPath))
        // This checks that the copy exists at the destination and is not empty.
        val desFile = File(desPath)
        // A zero-length copy counts as a failure: a 0-byte destination calls notifyFailure even
        // though the file exists.
        if (desFile.exists() && desFile.length() > 0) {
            onSuccess()
        } else {
            notifyFailure(request, "图片下载失败")
        }
        MethodTracer.o(75675)
    }

    override fun onFailHook(
        url: String,
        error: Throwable?,
    ) {
        MethodTracer.i(75677)
        // A null error, or one without a message, falls back to a default text, and every request
        // then fails with reason 3000.
        val message = error?.message ?: "未知失败"
        handleFailure(message)
        MethodTracer.o(75677)
    }

    override fun onCompleteHook() {
        MethodTracer.i(75678)
        WalrusDownloadListenerManager.onComplete(task = task)
        MethodTracer.o(75678)
    }

    /**
     * Every request in the task gets a failure callback.
     */
    private fun handleFailure(msg: String) {
        MethodTracer.i(75681)
        task.sameRequests.forEach { request ->
            notifyFailure(request, msg)
        }
        MethodTracer.o(75681)
    }

    /**
     * Every image failure carries reason 3000 whatever its cause, and the log names the resource
     * by getResourceId() with a .jpg suffix.
     */
    private fun notifyFailure(request: WalrusResourceRequest, msg: String) {
        MethodTracer.i(75683)
        WalrusLog.e(logTag5, "$msg, ${getResourceId()}.jpg")
        val error = WalrusResourceError(3000, msg)
        WalrusDownloadListenerManager.onItemFail(request, task.priority, error)
        MethodTracer.o(75683)
    }

    private fun notifySuccess(
        request: WalrusResourceRequest,
        msg: String,
        localImgPath: String,
    ) {
        MethodTracer.i(75679)
        WalrusLog.i(logTag5, "$msg, path:$localImgPath")
        val walrusResourceResult = DownloadQueue.buildResult(request)
        // Only filePath is set to the cached copy; localPath keeps whatever buildResult gave it.
        walrusResourceResult.filePath = localImgPath

        WalrusDownloadListenerManager.onItemSuccess(request, walrusResourceResult, task.priority)
        // The event uses the task's main request, so a task with three same requests sends three
        // identical events.
        WalrusReportUtils.reportEvent(
            "EVENT_WALRUS_FILE_PROCESS_SUCCESS",
            map =
                mutableMapOf(
                    Pair("url", task.request.url),
                    Pair(
                        "resourceType",
                        getResourceType(task.request),
                    ),
                ),
        )
        MethodTracer.o(75679)
    }
}
