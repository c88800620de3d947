/*
 * Finishes a font-zip download: the success hook checks the file's MD5, moves it to the download
 * path, extracts it into each request's cache directory, tells listeners per request, then hands
 * the zip to deleteLocalZip. Every failure before extraction goes through handleFailure, which
 * fails all requests in task.sameRequests with one shared error, while an extraction failure fails
 * only its own request. The failure hook turns a TaskExecuteException error code into a reason
 * code. Each method brackets its work with MethodTracer.i and MethodTracer.o using one id, and
 * each early return calls o first.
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
import com.zentezo.walrus.download.bean.WalrusFontRequest
import com.zentezo.walrus.download.bean.WalrusResourceConfig
import com.zentezo.walrus.download.bean.WalrusResourceError
import com.zentezo.walrus.download.bean.WalrusResourceRequest
import com.zentezo.walrus.download.unit.DownloadFileUtils
import com.zentezo.walrus.download.walrusdownloader.task.execpt.TaskExecuteException
import com.zentezo.walrus.helper.WalrusResourceUtil
import com.zentezo.walrus.monitor.report.WalrusReportUtils
import com.zentezo.walrus.resource.downloadqueue.DownloadProcessor
import com.zentezo.walrus.resource.downloadqueue.DownloadQueue
import com.zentezo.walrus.resource.manager.WalrusDownloadListenerManager
import com.zentezo.walrus.resource.utils.getResourceType
import com.zentezo.walrus.resource.utils.WalrusParser
import java.io.File

/**
 * 字体包资源下载队列处理器
 */
@SuppressLint("LogUsage")
@Suppress("ktlint:standard:no-unused-imports")
class FontZipDownloadProcessor(task: DownloadTask, lruCache: WalrusLruCache, config: WalrusResourceConfig) :
    DownloadProcessor(task, lruCache, config) {

    private val logTag4 = "WalrusFontZipDownloadProcessor"

    override fun onSuccessHook(
        path: String,
        url: String,
    ) {
        MethodTracer.i(75424)
        // A file whose MD5 does not match task.request.md5 fails every request at once; the event
        // reports code 3002 while listeners receive reason 1010, and the message records whether
        // the file was on disk at all.
        if (!DownloadFileUtils.checkFileMd5(path, task.request.md5)) {
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_FILE_PROCESS_FAIL",
                map =
                    mutableMapOf(
                        Pair("url", task.request.url),
                        Pair("code", 3002),
                        Pair("message", "md5校验失败"),
                        Pair(
                            "resourceType",
                            getResourceType(task.request),
                        ),
                    ),
            )
            handleFailure("zip包md5校验失败,fileExist:${File(path).exists()},md5:${task.request.md5},url:$url", 1010)
            MethodTracer.o(75424)
            return
        }
        // Success is reported only after the MD5 matches; effectId is the font id when the main
        // request is a WalrusFontRequest, otherwise its requestId.
        WalrusReportUtils.reportEvent(
            "EVENT_WALRUS_DOWNLOAD_SUCCESS",
            map =
                mutableMapOf(
                    Pair("url", task.request.url),
                    Pair("effectId", (task.request as? WalrusFontRequest)?.fontId ?: task.request.requestId),
                    Pair("priority", task.priority.value),
                    Pair("md5", task.request.md5),
                    Pair(
                        "resourceType",
                        getResourceType(task.request),
                    ),
                ),
        )
        // The destination comes from the task's main request, so all same requests share one zip;
        // deleteOnExit only registers the file for removal when the VM exits normally and does not
        // delete it now.
        val destPath = getDownloadFilePath(task.request)
        File(destPath).apply {
            deleteOnExit()
        }
        // The downloaded file is moved rather than copied; a failed rename is reported as event
        // code 3004 but reaches listeners as reason 3000, and no extraction is tried.
        val isSuccess = FileUtil.renameFile(File(path), File(destPath))
        if (!isSuccess) {
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_FILE_PROCESS_FAIL",
                map =
                    mutableMapOf(
                        Pair("url", task.request.url),
                        Pair("code", 3004),
                        Pair("message", "重命名失败"),
                        Pair(
                            "resourceType",
                            getResourceType(task.request),
                        ),
                    ),
            )
            handleFailure("获取压缩包路径失败", 3000)
            MethodTracer.o(75424)
            return
        }
        // A rename that returns true but leaves no file at destPath still fails every request with
        // reason 3000.
        if (!File(destPath).exists()) {
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_FILE_PROCESS_FAIL",
                map =
                    mutableMapOf(
                        Pair("url", task.request.url),
                        Pair("code", 3000),
                        Pair("message", "文件不存在"),
                        Pair(
                            "resourceType",
                            getResourceType(task.request),
                        ),
                    ),
            )
            handleFailure("字体压缩包不存在", 3000)
            MethodTracer.o(75424)
            return
        }
        // Each request is served from its own cache path: one whose cache already exists is
        // answered without extracting, the rest each get their own extraction of the same zip, so
        // two requests with different cache paths cost two extractions.
        task.sameRequests.forEach { request ->
            val unZipPath = getCachePath(request)
            if (WalrusResourceUtil.isCacheExist(request)) {
                WalrusLog.i(logTag4, "无需重复解压")
                notifySuccess(request, "字体包下载完成", unZipPath)
                return@forEach
            }
            unzipResource(destPath, unZipPath, request) {
                notifySuccess(request, "字体包下载完成", unZipPath)
            }
        }
        // Extraction runs synchronously inside the loop, so the zip reaches deleteLocalZip only
        // after every request has been answered.
        deleteLocalZip(destPath)
        MethodTracer.o(75424)
    }

    /**
     * Extracts the zip for one request and calls onSuccess only after the extraction time is
     * reported and the directory hash is stored under that request's local MD5 key; any failure
     * here is sent to that request alone.
     */
    private fun unzipResource(
        zipPath: String,
        unZipPath: String,
        request: WalrusResourceRequest,
        onSuccess: () -> Unit,
    ) {
        MethodTracer.i(75425)
        try {
            // Only font requests are extracted; any other type fails with reason 1010 and the zip
            // is left untouched.
            if (request !is WalrusFontRequest) {
                notifyFailure(request, WalrusResourceError(1010, "下载Task资源添加异常"))
                MethodTracer.o(75425)
                return
            }

            // timeCost is wall-clock milliseconds around extractZipTo only, e.g. a start of 1000
            // and an end of 1350 report 350.
            val startTime = System.currentTimeMillis()
            ZipUtils.extractZipTo(zipPath, unZipPath)
            val currentTime = System.currentTimeMillis()
            val timeCost = currentTime - startTime
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_UNCOMPRESSE_TIMECOST",
                map =
                    mutableMapOf(
                        Pair("localPath", unZipPath),
                        Pair("filePath", zipPath),
                        Pair("fileSize", FileUtil.getFileSize(zipPath) / 1000),
                        Pair("timeCost", timeCost),
                        Pair("resourceType", getResourceType(task.request)),
                    ),
            )
            WalrusPreferences.putString(
                key = WalrusResourceUtil.getResourceLocalMD5Key(request),
                value = WalrusParser.getDirectoryHash(unZipPath),
            )
            // onSuccess runs inside the try, so a throw from the success callback also lands in
            // the catch and the same request then receives a failure.
            onSuccess()
        } catch (e: Throwable) {
            e.printStackTrace()
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_FILE_PROCESS_FAIL",
                map =
                    mutableMapOf(
                        Pair("url", task.request.url),
                        Pair("code", 3004),
                        Pair("message", "解压失败"),
                        Pair(
                            "resourceType",
                            getResourceType(task.request),
                        ),
                    ),
            )
            // Catching Throwable covers extraction, reporting, preference and hash errors alike;
            // the failure carries reason 3000 with the exception message, or a default text when
            // that message is null.
            notifyFailure(request, WalrusResourceError(3000, e.message ?: "字体包解压失败"))
        }
        MethodTracer.o(75425)
    }

    /**
     * Error code 1 maps to 1011, codes 2 and 3 map to 1013, and anything else maps to 1010. For
     * example, a TaskExecuteException with code 3 and a null message yields 1013, and
     * handleFailure gets its own default text. A null error or any other Throwable keeps the
     * initial text and reason 1010.
     */
    override fun onFailHook(
        url: String,
        error: Throwable?,
    ) {
        MethodTracer.i(75426)
        var message: String? = "错误类型未知"
        val reasonCode = if (error is TaskExecuteException) {
            when (error.errorCode) {
                1 -> {
                    message = error.message
                    1011
                }

                2 -> {
                    message = error.message
                    1013
                }

                3 -> {
                    message = error.message
                    1013
                }

                4 -> {
                    message = error.message
                    1010
                }

                else -> {
                    message = error.message
                    1010
                }
            }
        } else {
            1010
        }
        handleFailure(message ?: "下载字体失败", reasonCode)
        MethodTracer.o(75426)
    }

    override fun onCompleteHook() {
        MethodTracer.i(75427)
        WalrusDownloadListenerManager.onComplete(task = task)
        MethodTracer.o(75427)
    }

    /**
     * Builds one WalrusResourceError and sends that same instance to every request in
     * task.sameRequests; the log names the resource by getResourceId() with a .zip suffix.
     */
    private fun handleFailure(
        msg: String,
        reasonCode: Int,
    ) {
        MethodTracer.i(75430)
        WalrusLog.e(logTag4, "handleFail : $msg, reasonCode:$reasonCode ${getResourceId()}.zip")
        val error = WalrusResourceError(reasonCode, msg)
        task.sameRequests.forEach {
            notifyFailure(it, error)
        }
        MethodTracer.o(75430)
    }

    private fun notifyFailure(
        request: WalrusResourceRequest,
        error: WalrusResourceError,
    ) {
        MethodTracer.i(75432)
        WalrusDownloadListenerManager.onItemFail(request, task.priority, error)
        MethodTracer.o(75432)
    }

    /**
     * The result's localPath is the extraction directory and its filePath is what findFilePath
     * resolves inside it; after listeners are told, localFontPath is removed from the LRU cache
     * when this processor has one.
     */
    private fun notifySuccess(request: WalrusResourceRequest, msg: String, localFontPath: String) {
        MethodTracer.i(75428)
        WalrusLog.i(logTag4, "$msg, path:$localFontPath")
        val walrusResourceResult = DownloadQueue.buildResult(request)
        walrusResourceResult.localPath = localFontPath
        walrusResourceResult.filePath = WalrusResourceUtil.findFilePath(request = request, localResourcePath = localFontPath)
        WalrusDownloadListenerManager.onItemSuccess(request, walrusResourceResult, task.priority)
        lruCache?.removeKey(localFontPath)
        MethodTracer.o(75428)
    }
}
