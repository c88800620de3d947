/*
 * Turns the asynchronous OceanDownloader task API into a blocking download of one URL into a local
 * directory. init must run first: it configures the shared downloader and keeps the caller's
 * MusicResourceConfig, whose retry settings are applied again to each task. downloadFile validates
 * the URL, creates the target directory, starts a task and parks the calling thread on a
 * CountDownLatch. The thread waits until the task's completion listener releases it or the timeout
 * passes. The path reported by the listener comes back through a local variable, and every failure
 * yields an empty string instead of an exception.
 */
package com.zentezo.bizarch.conch.helper

import android.content.Context

import com.zentezo.bizarch.conch.constants.MusicResourceConfig
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.zentezo.bizarch.conch.util.logW
import com.zentezo.bizarch.oceandl.api.OceanDownloader
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import com.zentezo.bizarch.oceandl.api.model.OceanDLGlobalConfigParam

import java.io.File
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Holds process-wide state, so one configuration and one initialized flag serve every caller.
 */
object DownloadHelper {

    private const val TAG = "DownloadHelper"

    /**
     * 下载超时时间（分钟）
     */
    private const val DOWNLOAD_TIMEOUT_MINUTES = 30L

    /**
     * 是否已初始化
     */
    private var isInitialized = false

    /**
     * 资源配置参数
     */
    private var resourceConfig: MusicResourceConfig = MusicResourceConfig()

    /**
     * 初始化下载组件
     * @param context Context
     * @param resourceConfig 资源配置，包含重连次数和重连间隔
     */
    fun init(context: Context, resourceConfig: MusicResourceConfig) {
        // A second init is ignored, including its resourceConfig, so the first configuration stays
        // in force for all later tasks.
        if (isInitialized) {
            logW(TAG, "init: already initialized")
            return
        }
        // Stored before the downloader is set up because downloadFile reads retryCount and
        // reconnectInterval from it for each task.
        this.resourceConfig = resourceConfig
        // Only retryCount and reconnectInterval come from the caller; the other arguments are
        // fixed literals.
        val globalConfig = OceanDLGlobalConfigParam(
            resourceConfig.retryCount,
            3,
            resourceConfig.reconnectInterval,
            15L,
            true,
            true
        )
        OceanDownloader.getInstance().init(context, globalConfig)
        // Set only after the downloader's init returns; if that call throws, the flag stays false
        // and a later init can try again.
        isInitialized = true
        logI(TAG, "init: DownloadHelper initialized, resourceConfig: $resourceConfig")
    }

    /**
     * 验证URL格式是否有效
     * @param urlString URL字符串
     * @return 是否有效
     */
    private fun isValidUrl(urlString: String): Boolean {
        if (urlString.isBlank()) return false
        return try {
            val url = URL(urlString)
            val protocol = url.protocol.lowercase()
            protocol == "http" || protocol == "https"
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 下载文件到指定路径
     * @param url 文件 url
     * @param outputFile 下载目标文件
     * @param priority 任务优先级
     * @param onProgress 下载进度回调 (downloadedSize, totalSize)
     * @param traceID 响应链路 ID
     * @return 下载成功则返回输出文件的绝对路径，失败返回空字符串
     */
    fun downloadFile(
        url: String,
        outputFile: File,
        priority: TaskPriority = TaskPriority.NORMAL,
        onProgress: ((downloadedSize: Long, totalSize: Long) -> Unit)? = null,
        traceID: String,
    ): String {
        // The outer try turns any unexpected exception, such as one from addTask or start, into an
        // empty-string result, so callers only check for "".
        return try {
            logI(TAG, "downloadFile: url=$url, outputFile=${outputFile.path}, priority=$priority, traceID=$traceID")
            
            // 验证URL格式
            if (!isValidUrl(url)) {
                logE(TAG, "downloadFile: invalid URL format, url=$url, traceID=$traceID")
                return ""
            }
            
            // Written by the completion listener and read after the latch opens; it stays empty
            // when the download fails.
            var resultPath: String = ""

            // 创建目标文件目录
            val parentDir = outputFile.parentFile
            // Only the directory, not outputFile's own name, is handed to addTask, so the returned
            // path is whatever the downloader reports.
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs()
            }

            // 创建下载任务
            val task = OceanDownloader.getInstance()
                .addTask(
                    URL(url),
                    parentDir?.absolutePath ?: outputFile.parent,
                    true
                )
                ?.priority(priority)
                ?.retryCount(resourceConfig.retryCount)
                ?.reconnectInterval(resourceConfig.reconnectInterval)

            logI(TAG, "downloadFile: task created, url=$url, taskID=${task?.taskID}, traceID=$traceID")
            // task is null when addTask or any chained builder call returns null; the log line
            // above then prints taskID as null.
            if (task == null) {
                logE(TAG, "downloadFile: task not created, url=$url, traceID=$traceID")
                return ""
            }

            val latch = CountDownLatch(1)

            // If addTask returns null, the call has already returned an empty string above, so a
            // listener is always attached here to release the latch.
            task.onProgress { _, _, _ ->
                // 回调进度监听
                val totalSize = task.totalSize
                // Sizes are read from the task rather than from the listener arguments. Exceptions
                // from the caller's callback are logged and swallowed so they do not escape the
                // listener.
                val downloadedSize = task.downloadedSize
                try {
                    onProgress?.invoke(downloadedSize, totalSize)
                } catch (e: Exception) {
                    logE(TAG, "downloadFile: onProgress callback failed, url=$url, traceID=$traceID", e)
                }
            }.onComplete { _, result ->
                // 回调完成监听
                try {
                    if (result.isSuccess) {
                        // getOrNull() may give null, which orEmpty turns into "", so a success
                        // without a path still returns an empty string.
                        resultPath = result.getOrNull().orEmpty()
                        logI(TAG, "downloadFile: download completed, url=$url, filePath=$resultPath, traceID=$traceID")
                        
                        // This existence check only logs; resultPath is kept either way.
                        val file = File(resultPath)
                        if (!file.exists()) {
                            logE(TAG, "downloadFile: downloaded file not found, url=$url, filePath=$resultPath, traceID=$traceID")
                        }
                    } else {
                        val error = result.errorOrNull()
                        logE(TAG, "downloadFile: download failed, url=$url, errorCode=${error?.rawValue}, errMsg=${error?.getErrorDescription()}, traceID=$traceID")
                    }
                } catch (e: Exception) {
                    logE(TAG, "downloadFile: exception in onComplete, url=$url, traceID=$traceID", e)
                } finally {
                    // Counting down in finally releases the waiting thread even if logging or the
                    // file check throws. countDown also makes the resultPath written here visible
                    // to the thread returning from await.
                    latch.countDown()
                }
            }.start()

            // 等待下载完成，防止当前线程阻塞过久
            val completed = try {
                // Blocks the calling thread for up to 30 minutes.
                latch.await(DOWNLOAD_TIMEOUT_MINUTES, TimeUnit.MINUTES)
            } catch (e: InterruptedException) {
                logE(TAG, "downloadFile: interrupted, url=$url, traceID=$traceID", e)
                // The task is cancelled, and the interrupt flag cleared by await's exception is
                // set again for the caller.
                OceanDownloader.getInstance().cancelTask(task.taskID)
                Thread.currentThread().interrupt()
                return ""
            }
            // await returns false when the timeout passes before countDown, so the still-running
            // task is cancelled before returning "".
            if (!completed) {
                logE(TAG, "downloadFile: download timeout, url=$url, traceID=$traceID")
                // 取消任务
                OceanDownloader.getInstance().cancelTask(task.taskID)
                return ""
            }

            resultPath
        } catch (e: Exception) {
            logE(TAG, "downloadFile: err, url=$url, traceID=$traceID", e)
            ""
        }
    }

}
