/*
 * Finishes one download task for every request that shares it. On failure, the error is mapped to
 * a numeric code and each request in task.sameRequests is failed. On success, the file's existence
 * and MD5 are checked, then the file is unzipped or copied into each request's cache path, and the
 * downloaded file is deleted. Results and failures reach WalrusDownloadListenerManager tagged with
 * the task's priority, and each step sends an analytics event through reportEvent. The private
 * helpers are reached only from the three overridden hooks.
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
import com.zentezo.walrus.download.bean.WalrusNormalResult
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

@SuppressLint("LogUsage")
abstract class AbsDownloadProcessor(
    task: DownloadTask,
    lruCache: WalrusLruCache?,
    config: WalrusResourceConfig,
) : DownloadProcessor(task, lruCache, config) {

    /**
     * Sends one request's failure to the listener manager, tagged with this task's priority.
     */
    private fun notifyItemFail(request: WalrusResourceRequest, error: WalrusResourceError) {
        MethodTracer.i(73758)
        WalrusDownloadListenerManager.onItemFail(request, task.priority, error)
        MethodTracer.o(73758)
    }

    /**
     * The result comes from DownloadQueue.buildResult; only a WalrusNormalResult gets the path, as
     * unzipPath with isZip set for archives or as filePath otherwise, and any other result type is
     * passed on unchanged.
     */
    private fun deliverSuccess(request: WalrusResourceRequest, targetPath: String, isZip: Boolean) {
        MethodTracer.i(73756)
        val result = DownloadQueue.buildResult(request)
        if (result is WalrusNormalResult) {
            if (isZip) {
                result.isZip = true
                result.unzipPath = targetPath
            } else {
                result.filePath = targetPath
            }
        }
        WalrusDownloadListenerManager.onItemSuccess(request, result, task.priority)
        MethodTracer.o(73756)
    }

    /**
     * One shared error object goes to every request in task.sameRequests, because they all depend
     * on the same download.
     */
    private fun failAllRequests(message: String, reasonCode: Int) {
        MethodTracer.i(73757)
        val error = WalrusResourceError(reasonCode, message)
        task.sameRequests.forEach {
            notifyItemFail(it, error)
        }
        MethodTracer.o(73757)
    }

    /**
     * When the cache for this request already exists, extraction is skipped and the existing cache
     * directory is delivered. Otherwise success is delivered only from unzipFile's callback, after
     * extraction has finished.
     */
    private fun processZip(request: WalrusResourceRequest, filePath: String) {
        MethodTracer.i(73751)

        val unzipPath = config.getCachePath(request)
        if (WalrusResourceUtil.isCacheExist(request)) {
            WalrusLog.i(this, "无需重复解压")
            reportEvent(
                "EVENT_WALRUS_FILE_PROCESS_SUCCESS",
                request,
                unzipPath = unzipPath
            )
            deliverSuccess(request, unzipPath, true)
        } else {
            unzipFile(filePath, unzipPath, request) {
                reportEvent(
                    "EVENT_WALRUS_FILE_PROCESS_SUCCESS",
                    request,
                    unzipPath = unzipPath
                )
                deliverSuccess(request, unzipPath, true)
            }
        }

        MethodTracer.o(73751)
    }

    /**
     * Builds a map of fields for the event. The optional fields are added only when non-null, and
     * effectId falls back to an empty string when resourceId is null.
     */
    fun reportEvent(
        event: String,
        request: WalrusResourceRequest,
        message: String? = null,
        code: Int? = null,
        unzipPath: String? = null,
        filePath: String? = null,
        fileSize: Long? = null,
        uncompressTimeCost: Long? = null,
    ) {
        MethodTracer.i(73747)
        mutableMapOf<String, Any?>().apply {
            this["url"] = request.url
            this["effectId"] = request.resourceId ?: ""
            this["priority"] = task.priority.value
            this["md5"] = request.md5
            this["resourceType"] = getResourceType(request)
            message?.let {
                this["message"] = it
            }
            code?.let {
                this["code"] = it
            }
            unzipPath?.let {
                this["unzipPath"] = it
            }
            filePath?.let {
                this["filePath"] = it
            }
            fileSize?.let {
                this["fileSize"] = it
            }
            uncompressTimeCost?.let {
                this["uncompressTimeCost"] = it
            }
        }.let {
            WalrusReportUtils.reportEvent(
                event,
                it
            )
        }
        MethodTracer.o(73747)
    }

    private fun unzipFile(
        filePath: String,
        unzipPath: String,
        request: WalrusResourceRequest,
        onSuccess: () -> Unit,
    ) {
        MethodTracer.i(73753)
        runCatching {
            // Only extractZipTo falls inside the timed span; hashing and reporting come after the
            // elapsed time is taken.
            var time = System.currentTimeMillis()
            // 解压文件
            ZipUtils.extractZipTo(filePath, unzipPath)
            time = System.currentTimeMillis() - time
            // Stores the hash of the extracted directory under this request's local MD5 key, so it
            // is available for later cache checks.
            WalrusPreferences.putString(
                WalrusResourceUtil.getResourceLocalMD5Key(request),
                WalrusParser.getDirectoryHash(unzipPath)
            )
            // fileSize is divided by 1000 using whole-number division, so 2,500,000 becomes 2500.
            reportEvent(
                "EVENT_WALRUS_UNCOMPRESSE_TIMECOST",
                request,
                unzipPath = unzipPath,
                filePath = filePath,
                fileSize = FileUtil.getFileSize(unzipPath) / 1000,
                uncompressTimeCost = time
            )
            onSuccess()
        }.onFailure {
            reportEvent(
                "EVENT_WALRUS_FILE_PROCESS_FAIL",
                request,
                message = "解压失败,message=${it.message}",
                code = 3004,
                unzipPath = unzipPath,
                filePath = filePath
            )
            notifyItemFail(
                request,
                WalrusResourceError(
                    3004,
                    "解压失败,message=${it.message}"
                )
            )
        }
        MethodTracer.o(73753)
    }

    /**
     * Deletion failures are swallowed after printing the stack trace, so cleanup never interrupts
     * the success path.
     */
    fun cleanUpFile(filePath: String) {
        MethodTracer.i(73750)
        runCatching {
            FileUtil.deleteFile(File(filePath))
        }.onFailure {
            it.printStackTrace()
        }
        MethodTracer.o(73750)
    }

    /**
     * Copies a non-archive download into the request's cache path, or reuses an existing cache
     * entry, then delivers success or a 3003 failure.
     */
    fun copyToCache(request: WalrusResourceRequest, filePath: String) {

        MethodTracer.i(73752)

        val targetPath = config.getCachePath(request)
        if (WalrusResourceUtil.isCacheExist(request)) {
            WalrusLog.i(this, "无需重复复制文件")
            deliverSuccess(request, targetPath, false)
        } else {
            val targetFile = File(targetPath)
            // Missing parent directories are created first so the copy has somewhere to write.
            targetFile.parentFile?.apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            try {
                // check turns a false return from copyFile into an IllegalStateException, which
                // lands in the same catch block as thrown copy errors.
                check(FileUtil.copyFile(File(filePath), targetFile)) { "copy to $targetPath failed" }
                deliverSuccess(request, targetPath, false)
            } catch (e: Exception) {
                reportEvent(
                    "EVENT_WALRUS_FILE_PROCESS_FAIL",
                    request,
                    message = e.message,
                    code = 3003,
                    filePath = targetPath
                )
                notifyItemFail(
                    request,
                    WalrusResourceError(
                        3003,
                        "copy fail,message=${e.message}"
                    )
                )
                // The early return closes the tracer span itself, keeping each MethodTracer.i
                // paired with one o.
                MethodTracer.o(73752)
                return
            }
        }

        // Reached after both a cache hit and a successful copy, so both paths report
        // EVENT_WALRUS_FILE_PROCESS_SUCCESS.
        reportEvent(
            "EVENT_WALRUS_FILE_PROCESS_SUCCESS",
            request,
            filePath = targetPath
        )

        MethodTracer.o(73752)
    }

    override fun onCompleteHook() {
        MethodTracer.i(73755)
        WalrusLog.i(this, "onDownloadComplete")
        WalrusDownloadListenerManager.onComplete(task)
        MethodTracer.o(73755)
    }

    override fun onFailHook(url: String, error: Throwable?) {
        MethodTracer.i(73754)

        // For a TaskExecuteException, errorCode 1 maps to 1011, 2 or 3 map to 1013, and 4 or any
        // other value maps to 1010. Any other throwable, including null, also gets 1010 with a
        // fixed message.
        val (message, code) = if (error is TaskExecuteException) {
            when (error.errorCode) {
                1 -> {
                    error.message to 1011
                }

                2, 3 -> {
                    error.message to 1013
                }

                4 -> {
                    error.message to 1010
                }

                else -> {
                    error.message to 1010
                }
            }
        } else {
            // 错误类型未知
            "错误类型未知" to 1010
        }

        // The failure is reported once against task.request, and then every sharing request is
        // failed with the same code.
        reportEvent(
            "EVENT_WALRUS_DOWNLOAD_FAIL",
            task.request,
            message = "下载失败,message=${message}",
            code = code
        )
        failAllRequests("下载失败", code)
        MethodTracer.o(73754)
    }

    override fun onSuccessHook(path: String, url: String) {
        MethodTracer.i(73749)
        // The download itself is reported as successful before the file checks, so a later
        // file-process failure can follow this event.
        reportEvent("EVENT_WALRUS_DOWNLOAD_SUCCESS", task.request)

        // 检查文件是否存在
        if (!File(path).exists()) {
            reportEvent(
                "EVENT_WALRUS_FILE_PROCESS_FAIL",
                task.request,
                message = "下载文件不存在",
                code = 3000,
                filePath = path
            )
            failAllRequests("下载文件不存在", 3000)
            MethodTracer.o(73749)
            return
        }

        // 检查文件md5
        val request = task.request
        // A null or empty md5 skips verification entirely; otherwise a mismatch fails all sharing
        // requests.
        if (request.md5.isNullOrEmpty()) {
            WalrusLog.i(this, "skip md5 check, md5 is empty.")
        } else {
            if (!DownloadFileUtils.checkFileMd5(
                    path,
                    request.md5
                )
            ) {
                reportEvent(
                    "EVENT_WALRUS_FILE_PROCESS_FAIL",
                    task.request,
                    message = "md5校验失败,fileExist:${File(path).exists()},md5:${request.md5},url:$url",
                    filePath = path
                )
                // An MD5 mismatch uses 1010, the same code as generic download failures, and its
                // report event carries no code field.
                failAllRequests("md5校验失败", 1010)
                MethodTracer.o(73749)
                return
            }
        }

        // 获取文件是否为zip
        val isZip = ZipUtils.isArchiveFile(path)

        // 处理相同资源的回调
        task.sameRequests.forEach { finalRequest ->
            if (isZip) {
                // 处理zip的情况
                processZip(finalRequest, path)
            } else {
                // 处理文件的情况
                copyToCache(finalRequest, path)
            }
        }

        // The downloaded file is deleted only after every sharing request has been unzipped or
        // copied from it, because each of those steps reads from this path.
        cleanUpFile(path)

        MethodTracer.o(73749)
    }
}
