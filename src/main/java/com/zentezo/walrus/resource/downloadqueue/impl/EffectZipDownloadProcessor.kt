/*
 * Finishes the handling of a downloaded effect zip. On success it checks the file's md5, reports
 * the download, and moves the file to the request's download path. It then extracts that one
 * archive once for each request in the task's sameRequests list, stores a hash of the extracted
 * directory, and notifies listeners for each request. Every failure becomes a WalrusResourceError
 * with a numeric code and is sent to WalrusDownloadListenerManager. Reporting and monitor events
 * are added only when the task's request is a WalrusEffectRequest. The inherited hooks are the
 * entry points, and each private method below is reached only from them.
 */
package com.zentezo.walrus.resource.downloadqueue.impl

import android.annotation.SuppressLint
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.cache.WalrusLruCache
import com.zentezo.walrus.common.utils.FileUtil
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.common.utils.WalrusPreferences
import com.zentezo.walrus.common.utils.ZipUtils
import com.zentezo.walrus.download.bean.DownloadTask
import com.zentezo.walrus.download.bean.WalrusEffectRequest
import com.zentezo.walrus.download.bean.WalrusResourceConfig
import com.zentezo.walrus.download.bean.WalrusResourceError
import com.zentezo.walrus.download.bean.WalrusResourceRequest
import com.zentezo.walrus.download.bean.WalrusResourceResult
import com.zentezo.walrus.download.unit.DownloadFileUtils
import com.zentezo.walrus.download.walrusdownloader.task.execpt.TaskExecuteException
import com.zentezo.walrus.helper.WalrusResourceUtil
import com.zentezo.walrus.monitor.WalrusMonitorManager
import com.zentezo.walrus.monitor.bean.GiftEvent
import com.zentezo.walrus.monitor.report.WalrusReportUtils
import com.zentezo.walrus.resource.downloadqueue.DownloadProcessor
import com.zentezo.walrus.resource.downloadqueue.DownloadQueue
import com.zentezo.walrus.resource.manager.WalrusDownloadListenerManager
import com.zentezo.walrus.resource.utils.WalrusParser
import com.zentezo.walrus.resource.utils.getResourceType
import java.io.File
/**
 * @description 功能：下载特效包资源,对资源包进行解压以及处理特效md5值
 *
 */
@SuppressLint("LogUsage")
class EffectZipDownloadProcessor(
    task: DownloadTask,
    lruCache: WalrusLruCache,
    config: WalrusResourceConfig
) : DownloadProcessor(task, lruCache, config) {

    /**
     * Tag used for every log line this processor writes.
     */
    private val logTag3 = "WalrusEffectZipDownloadProcessor"
    /**
     * Forwards the whole task to the listener manager; per-request success is delivered
     * separately, through onEffectReady.
     */
    override fun onCompleteHook() {
        MethodTracer.i(74933)
        WalrusDownloadListenerManager.onComplete(task)
        MethodTracer.o(74933)
    }

    /**
     * Reason code starts at 1010. For a TaskExecuteException, errorCode 1 gives 1011 and errorCode
     * 2 or 3 gives 1013; errorCode 4 and any other value keep 1010. For example, errorCode 3 is
     * reported as 1013 with the exception's message.
     */
    override fun onFailHook(url: String, e: Throwable?) {
        MethodTracer.i(74932)
        var errorStr: String?
        var code = 1010
        if (e is TaskExecuteException) {
            when (e.errorCode) {
                1 -> {
                    errorStr = e.message
                    code = 1011
                }

                2, 3 -> {
                    errorStr = e.message
                    code = 1013
                }

                4 -> {
                    errorStr = e.message
                }

                else -> errorStr = e.message
            }
        } else {
            // Any other throwable, including a null one, gets this fixed text and keeps code 1010.
            errorStr = "错误类型未知"
        }
        // A null exception message falls back to a default text, so the listeners always receive a
        // non-null message.
        reportDownloadFail(errorStr ?: "下载特效失败", code)
        MethodTracer.o(74932)
    }

    /**
     * Each early return below ends processing for the whole task, so no request in sameRequests is
     * extracted once any check fails.
     */
    override fun onSuccessHook(filePath: String, url: String) {
        MethodTracer.i(74929)
        // 校验md5值
        val request = task.request
        // The md5 check runs before any rename or unzip, so a corrupt or partial file is never
        // moved or extracted; it counts as a download failure (1010), not an extraction failure.
        if (!DownloadFileUtils.checkFileMd5(filePath, request.md5)) {
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_FILE_PROCESS_FAIL",
                mutableMapOf(
                    "url" to task.request.url,
                    "code" to 3002,
                    "message" to "md5校验失败",
                    "resourceType" to getResourceType(task.request)
                )
            )
            reportDownloadFail(
                "zip包md5校验失败,fileExist:${File(filePath).exists()},md5:" +
                        "${request.md5},url:${url}", 1010
            )
            MethodTracer.o(74929)
            return
        }
        // Only effect requests go on to extraction; any other request type fails every same
        // request with 1010.
        if (request !is WalrusEffectRequest) {
            reportDownloadFail(
                "下载Task队列异常 request is not WalrusEffectRequest", 1010
            )
            MethodTracer.o(74929)
            return
        } else {
            // 下载成功上报
            WalrusMonitorManager.instance.postEvent(GiftEvent.downloadSuccessEvent, request.monitorTaskId)
            // Success is reported only after the md5 and type checks pass, and it carries the task
            // priority and the expected md5.
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_DOWNLOAD_SUCCESS",
                mutableMapOf(
                    "url" to request.url,
                    "effectId" to ((task.request as? WalrusEffectRequest)?.effectId ?: task.request.requestId),
                    "priority" to task.priority.value,
                    "md5" to request.md5,
                    "resourceType" to getResourceType(task.request)
                )
            )
        }
        // 重命名为下载文件路径
        val moveZipPath = getDownloadFilePath(task.request)
        // java.io.File.deleteOnExit only registers the path for deletion when the JVM exits; it
        // removes nothing before the rename.
        File(moveZipPath).deleteOnExit()
        // A failed rename is sent to the listeners as an extraction failure with code 3000, while
        // the report event records 3004.
        var reName = FileUtil.renameFile(File(filePath), File(moveZipPath))
        if (!reName) {
            // 重命名失败
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_FILE_PROCESS_FAIL",
                mutableMapOf(
                    "url" to task.request.url,
                    "code" to 3004,
                    "message" to "重命名失败",
                    "resourceType" to getResourceType(task.request)
                )
            )
            reportUncompressFail("重命名失败", 3000)
            MethodTracer.o(74929)
            return
        }
        // After a successful rename, the target's existence on disk is checked as well; if it is
        // missing, every same request fails with 3000.
        reName = File(moveZipPath).exists()
        if (!reName) {
            reportUncompressFail("压缩包不存在", 3000)
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_FILE_PROCESS_FAIL",
                mutableMapOf(
                    "url" to task.request.url,
                    "code" to 3000,
                    "message" to "重命名失败",
                    "resourceType" to getResourceType(task.request)
                )
            )
            MethodTracer.o(74929)
            return
        }
        // 逐个处理相同的请求
        WalrusLog.i(logTag3, "sameRequests.size=${task.sameRequests.size}")
        // Each request gets its own cache path from config. When WalrusResourceUtil.isCacheExist
        // reports that the cache is present, the request is marked ready without extracting again.
        for (req in task.sameRequests) {
            val localPath = config.getCachePath(req)
            val isDownloaded = WalrusResourceUtil.isCacheExist(req)
            if (isDownloaded) {
                WalrusLog.i(logTag3, "无需重复解压")
                onEffectReady(req, "特效包下载完成", true, localPath)
                continue
            }
            // The callback runs only if unzipEffect completes without throwing. A failure there is
            // reported for this request alone, and the loop moves on to the next one.
            unzipEffect(moveZipPath, localPath, req) {
                onEffectReady(req, "特效包下载完成", true, localPath)
            }
        }
        // The archive is deleted after every request has been handled, whether or not each
        // extraction succeeded.
        deleteLocalZip(moveZipPath)

        MethodTracer.o(74929)
    }

    /**
     * Extracts into localPath, adds index.svga when needed, stores the directory hash, reports
     * timing, and then calls success. Any Throwable from these steps is caught and becomes error
     * 3000 for this request only; success is then never called.
     */
    private fun unzipEffect(zipFilePath: String, localPath: String, request: WalrusResourceRequest, success: () -> Unit) {
        MethodTracer.i(74931)
        try {
            if (request !is WalrusEffectRequest) {
                notifyRequestError(
                    request, WalrusResourceError(1010, "下载Task资源添加异常")
                )
            } else {
                // The measured time covers extraction and the optional SVGA copy, but not hashing
                // or size calculation.
                val startTime = System.currentTimeMillis()
                ZipUtils.extractZipTo(zipFilePath, localPath)
                // 存在 SVGA 描述文件时，将压缩包复制为 index.svga
                if (WalrusResourceUtil.findSVGASpecFile(localPath)) {
                    val source = File(zipFilePath)
                    val specFile = File("$localPath/index.svga")
                    FileUtil.copyFile(source, specFile)
                }
                val endTime = System.currentTimeMillis()
                // 保存本地资源的 md5
                WalrusPreferences.putString(
                    WalrusResourceUtil.getResourceLocalMD5Key(request),
                    WalrusParser.getDirectoryHash(localPath)
                )
                val unzipTimeCost = endTime - startTime
                // The size from FileUtil.getFileSize is divided by 1000 before reporting; for
                // example, 2500000 is reported as 2500.
                val fileSize = FileUtil.getFileSize(localPath) / 1000
                WalrusReportUtils.reportEvent(
                    "EVENT_WALRUS_UNCOMPRESSE_TIMECOST",
                    mutableMapOf(
                        "localPath" to localPath,
                        "filePath" to zipFilePath,
                        "fileSize" to fileSize,
                        "timeCost" to unzipTimeCost,
                        "resourceType" to getResourceType(task.request)
                    ))
                success.invoke()
            }
        } catch (e: Throwable) {
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_FILE_PROCESS_FAIL",
                mutableMapOf(
                    "url" to task.request.url,
                    "code" to 3004,
                    "message" to "解压失败",
                    "resourceType" to getResourceType(task.request)
                )
            )
            val msg = e.message ?: "特效包解压失败"
            notifyRequestError(request, WalrusResourceError(3000, msg))
        }
        MethodTracer.o(74931)
    }

    /**
     * The report event, monitor event and error log are sent only for effect requests. The
     * listener failure goes to every request in sameRequests regardless of type, and all of them
     * share one error object.
     */
    private fun reportDownloadFail(msg: String, reasonCode: Int) {
        MethodTracer.i(74936)
        val request = task.request
        if (request is WalrusEffectRequest) {
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_DOWNLOAD_FAIL",
                mutableMapOf(
                    "url" to request.url,
                    "effectId" to request.effectId,
                    "priority" to task.priority.value,
                    "filePath" to getDownloadFilePath(request),
                    "code" to reasonCode,
                    "message" to msg,
                    "resourceType" to getResourceType(task.request)
                )
            )
            WalrusMonitorManager.instance.postEvent(
                GiftEvent.downloadFailEvent, request.monitorTaskId, reasonCode = reasonCode, message = msg
            )
            WalrusLog.e(logTag3, "$msg, ${request.effectId}.zip")
        }
        val error = WalrusResourceError(reasonCode, msg)
        WalrusLog.i(logTag3, "sameRequests.size=${task.sameRequests.size}")
        task.sameRequests.forEach {
            WalrusDownloadListenerManager.onItemFail(it, task.priority, error)
        }
        MethodTracer.o(74936)
    }

    /**
     * Logs and posts an uncompress-fail monitor event for effect requests, then fails every
     * request in sameRequests with one shared error.
     */
    private fun reportUncompressFail(msg: String, reason: Int) {
        MethodTracer.i(74938)
        val request = task.request
        if (request is WalrusEffectRequest) {
            WalrusLog.e(logTag3, "特效包解压失败, ${request.effectId}.zip")
            WalrusMonitorManager.instance.postEvent(
                GiftEvent.uncompressFailEvent, request.monitorTaskId, reasonCode = reason, message = msg
            )
        }

        // 统一失败
        val error = WalrusResourceError(reason, msg)
        // The zip path is taken from the first request in sameRequests and reused for all the
        // others.
        var zipFilePath = ""
        task.sameRequests.forEach {
            if (zipFilePath.isNullOrEmpty()) {
                zipFilePath = getDownloadFilePath(it)
            }
            notifyRequestError(it, error, zipFilePath)
        }

        MethodTracer.o(74938)
    }

    /**
     * The default zipFile value calls getDownloadFilePath whenever the caller leaves it out; the
     * listener receives the request, the task priority and the error.
     */
    private fun notifyRequestError(
        request: WalrusResourceRequest,
        error: WalrusResourceError,
        zipFile: String = getDownloadFilePath(request)
    ) {
        MethodTracer.i(74939)
        WalrusDownloadListenerManager.onItemFail(request, task.priority, error)
        MethodTracer.o(74939)
    }

    /**
     * Builds and delivers the success result for one request; a non-effect request returns with no
     * notification.
     */
    private fun onEffectReady(request: WalrusResourceRequest, msg: String, isDownloaded: Boolean, localPath: String) {
        MethodTracer.i(74934)
        if (request !is WalrusEffectRequest) {
            MethodTracer.o(74934)
            return
        }
        WalrusLog.i(logTag3, "$msg, path:$localPath")
        // The result is built by DownloadQueue.buildResult. Its localPath is set first, because
        // findFilePath searches inside that directory to fill in filePath.
        val result: WalrusResourceResult = DownloadQueue.buildResult(request)
        result.localPath = localPath
        result.filePath = WalrusResourceUtil.findFilePath(request, result.localPath)
        WalrusMonitorManager.instance.postEvent(GiftEvent.uncompressedEvent, request.monitorTaskId)
        WalrusDownloadListenerManager.onItemSuccess(
            request,
            result,
            task.priority
        )
        // 本地下载完成后清空缓存
        lruCache?.removeKey(localPath)
        MethodTracer.o(74934)
    }
}
