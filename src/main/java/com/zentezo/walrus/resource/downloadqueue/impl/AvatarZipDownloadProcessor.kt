/*
 * Finishes a downloaded avatar zip package: it checks the file's MD5, moves it to the path
 * `getDownloadFilePath` gives, extracts it once for each request that shares the task, and reports
 * the outcome to listeners. The base `DownloadProcessor` calls the hooks. `onSuccessHook` runs the
 * checks and then `unzipResource` and `notifySuccess` for each request. Early failures go through
 * `handleFail`, which sends one `notifyFailure` to every entry in `task.sameRequests`. All steps
 * read the shared `task` for its request, priority and grouped requests, and the zip is deleted
 * only after the per-request loop.
 */
package com.zentezo.walrus.resource.downloadqueue.impl

import android.annotation.SuppressLint
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.FileUtil
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.common.utils.WalrusPreferences
import com.zentezo.walrus.common.utils.ZipUtils
import com.zentezo.walrus.download.bean.DownloadTask
import com.zentezo.walrus.download.bean.WalrusAvatarRequest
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
import com.zentezo.walrus.resource.utils.WalrusParser
import com.zentezo.walrus.resource.utils.getResourceType
import java.io.File
/**
 * Passes null for the base constructor's second argument and handles all outcomes through the
 * three hooks below.
 */
@SuppressLint("LogUsage")
internal class AvatarZipDownloadProcessor(
    task: DownloadTask,
    config: WalrusResourceConfig
) : DownloadProcessor(task, null, config) {

    /**
     * Tag used for every log line written by this processor.
     */
    private val logTag2 = "WalrusAvatarZipDownloadProcessor"

    /**
     * Reports completion of the whole task once, separately from the per-request success and
     * failure calls.
     */
    override fun onCompleteHook() {
        MethodTracer.i(74453)
        WalrusDownloadListenerManager.onComplete(task)
        MethodTracer.o(74453)
    }

    /**
     * Maps the failure to a reason code and fails every grouped request. For example, a
     * `TaskExecuteException` with errorCode 2 gives 1013, errorCode 1 gives 1011, and any other
     * errorCode or exception type keeps 1010.
     */
    override fun onFailHook(url: String, error: Throwable?) {
        MethodTracer.i(74452)
        var errorCode = 1010
        val errorMsg = when (error) {
            is TaskExecuteException -> when (error.errorCode) {
                1 -> {
                    errorCode = 1011
                    error.message
                }
                2, 3 -> {
                    errorCode = 1013
                    error.message
                }
                else -> error.message
            }
            else -> {
                // A null error has no message, so a fixed text is used here.
                error?.message ?: "错误类型未知"
            }
        }
        // A null message from the exception falls back to a generic text, so `handleFail` always
        // receives a non-null string.
        handleFail(errorMsg ?: "下载虚拟形象失败", errorCode)
        MethodTracer.o(74452)
    }

    /**
     * Runs the steps in order: MD5 check, success report, move, existence check, per-request
     * extract, then delete. Each failing step reports, fails all grouped requests and returns
     * before the later steps run.
     */
    override fun onSuccessHook(path: String, url: String) {
        MethodTracer.i(74450)
        // Checks against the MD5 of `task.request`, the task's main request, and not against each
        // grouped request.
        val isMd5OK = DownloadFileUtils.checkFileMd5(path, task.request.md5)
        if (!isMd5OK) {
            handleFail(
                "zip包md5校验失败,fileExist:${File(path).exists()},md5:${task.request.md5},url:$url",
                1010
            )
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_FILE_PROCESS_FAIL",
                mutableMapOf("url" to task.request.url, "code" to 3002, "message" to "md5校验失败",
                    "resourceType" to getResourceType(task.request))
            )
            MethodTracer.o(74450)
            return
        }
        // For avatar requests the report's effectId is the packageId; for other request types it
        // is the requestId.
        WalrusReportUtils.reportEvent(
            "EVENT_WALRUS_DOWNLOAD_SUCCESS",
            mutableMapOf(
                "url" to task.request.url,
                "effectId" to (((task.request as? WalrusAvatarRequest))?.packageId ?: task.request.requestId),
                "priority" to task.priority.value,
                "md5" to task.request.md5,
                "resourceType" to getResourceType(task.request)
            )
        )


        val downloadFilePath = getDownloadFilePath(task.request)
        File(downloadFilePath).deleteOnExit()
        // Moves the downloaded file from the downloader's path to the fixed path, and the rest of
        // this method reads only that path.
        val catchMove = FileUtil.renameFile(File(path), File(downloadFilePath))
        if (!catchMove) {
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_FILE_PROCESS_FAIL",
                mutableMapOf("url" to task.request.url, "code" to 3004, "message" to "重命名失败",
                    "resourceType" to getResourceType(task.request))
            )
            handleFail("获取压缩包路径失败", 3000)
            MethodTracer.o(74450)
            return
        }
        // This check decides whether processing stops; a failed rename has already stopped
        // processing above.
        if (!File(downloadFilePath).exists()) {
            handleFail("虚拟形象压缩包不存在", 3000)
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_FILE_PROCESS_FAIL",
                mutableMapOf("url" to task.request.url, "code" to 3000, "message" to "文件不存在",
                    "resourceType" to getResourceType(task.request))
            )
            MethodTracer.o(74450)
            return
        }
        WalrusLog.i(logTag2, "onDownloadSuccess：tasks=${task.sameRequests.size} resourceId=${getResourceId()} requestUrl=${getUrl2()}")

        // Each grouped request gets its own cache directory and its own success or failure
        // notification, so one failed extraction does not stop the others.
        task.sameRequests.forEach { req ->
            val localPath = getCacheParentPath(req)
            // When the cache already exists, the extraction is skipped and success is reported
            // with the existing path.
            if (WalrusResourceUtil.isCacheExist(req)) {
                WalrusLog.i(logTag2, "无需重复解压")
                notifySuccess(req, "虚拟形象下载完成", localPath)
            } else {
                unzipResource(downloadFilePath, localPath, req) {
                    notifySuccess(req, "虚拟形象下载完成", localPath)
                }
            }
        }
        // Runs after the loop because every extraction in it reads from this zip.
        deleteLocalZip(downloadFilePath)
        MethodTracer.o(74450)
    }

    /**
     * Extracts the zip into `unZipPath`, reports how long it took, stores a directory hash under
     * the request's local MD5 key, and then calls `onSuccess`. Any Throwable becomes a 3000
     * failure for this request only.
     */
    private fun unzipResource(zipPath: String, unZipPath: String?, req: WalrusResourceRequest, onSuccess: () -> Unit) {
        MethodTracer.i(74451)
        try {
            // Only avatar requests can be extracted here; any other request type is failed with
            // code 1010.
            if (req is WalrusAvatarRequest) {
                if (!unZipPath.isNullOrEmpty()) {
                    //解压文件
                    val startTime = System.currentTimeMillis()
                    ZipUtils.extractZipTo(zipPath, unZipPath)
                    // The size is divided by 1000 before reporting; for example, a zip of
                    // 2,500,000 bytes is reported as 2500.
                    val fileSize = FileUtil.getFileSize(zipPath) / 1000
                    val timeCost = System.currentTimeMillis() - startTime
                    WalrusReportUtils.reportEvent(
                        "EVENT_WALRUS_UNCOMPRESSE_TIMECOST",
                        mutableMapOf("localPath" to unZipPath, "filePath" to zipPath, "fileSize" to fileSize, "timeCost" to timeCost,
                            "resourceType" to getResourceType(task.request))
                    )
                    val localPath = getCachePath(req)
                    // The hash is taken after extraction, so it describes the extracted files and
                    // not the zip.
                    val hash = WalrusParser.getDirectoryHash(localPath)

                    WalrusPreferences.putString(
                        WalrusResourceUtil.getResourceLocalMD5Key(req),
                        hash
                    )
                    WalrusLog.i(logTag2, "unzip file: id=${req.packageId}, md5=$hash")
                    onSuccess()
                }
            } else {
                notifyFailure(
                    req,
                    WalrusResourceError(1010, "下载Task资源添加异常")
                )
            }
        } catch (e: Throwable) {
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_FILE_PROCESS_FAIL",
                mutableMapOf("url" to task.request.url, "code" to 3004, "message" to "解压失败",
                    "resourceType" to getResourceType(task.request))
            )
            notifyFailure(
                req,
                WalrusResourceError(
                    3000,
                    e.message ?: "虚拟形象解压失败"
                )
            )
        }
        MethodTracer.o(74451)
    }

    /**
     * The parameter is named `task`, so the qualified `this@` reference is needed to read the
     * processor's task priority.
     */
    private fun notifyFailure(task: WalrusResourceRequest, error: WalrusResourceError) {
        MethodTracer.i(74458)
        WalrusDownloadListenerManager
            .onItemFail(task, this@AvatarZipDownloadProcessor.task.priority, error)
        MethodTracer.o(74458)
    }

    /**
     * Builds one error and sends it to every grouped request, including the main one.
     */
    private fun handleFail(error: String, reasonCode: Int) {
        MethodTracer.i(74456)
        WalrusLog.e(logTag2, "handleFail : $error, reasonCode:$reasonCode ${getResourceId()}.zip")
        val resourceError = WalrusResourceError(reasonCode, error)
        task.sameRequests.forEach {
            notifyFailure(it, resourceError)
        }
        MethodTracer.o(74456)
    }

    private fun notifySuccess(
        req: WalrusResourceRequest,
        message: String,
        localPath: String
    ) {
        MethodTracer.i(74454)
        WalrusLog.i(logTag2, "$message, path:$localPath")
        // Takes the queue's standard result for the request and replaces its localPath with the
        // directory given here.
        val result = DownloadQueue.buildResult(req).also {
            it.localPath = localPath
        }
        WalrusDownloadListenerManager.onItemSuccess(req, result, task.priority)
        MethodTracer.o(74454)
    }

}
