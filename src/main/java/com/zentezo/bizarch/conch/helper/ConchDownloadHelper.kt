/*
 * Wraps a shared download library in a blocking call. init runs once and stores the resource
 * config, whose retry and reconnect values each later task reuses, so it should run before
 * downloadFile. downloadFile checks the URL and creates a task that targets the output file's
 * directory. It attaches progress and completion callbacks, starts the task and blocks on a latch
 * until the task finishes or times out. If the reported path differs from the requested file, the
 * result is copied to that file. Every failure ends in an empty string rather than an exception.
 */
package com.zentezo.bizarch.conch.helper

import android.content.Context
import com.zentezo.bizarch.conch.constants.ConchMusicResourceConfig
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.zentezo.bizarch.conch.util.logW
import com.zentezo.bizarch.oceandl.api.OceanDownloader
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import com.zentezo.bizarch.oceandl.api.model.OceanDLGlobalConfigParam
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * ConchDownloadHelper
 * <p>
 * 封装 OceanDownloader 的核心 API
 *
 * 封装逻辑：
 * - 创建下载任务
 * - 挂载进度和完成回调
 * - 启动任务并同步等待
 * - 输出路径标准化
 *
 * 使用方式：
 * 1. 先调用 init 初始化
 * 2. 再调用 downloadFile 执行下载
 */
object ConchDownloadHelper {
    private const val TAG = "ConchDownloadHelper"
    /**
     * On timeout, downloadFile cancels the task and returns an empty string, so a download needs
     * to finish within this window.
     */
    private const val DOWNLOAD_TIMEOUT_MINUTES = 30L  // 同步等待超时时间，30 分钟

    // 资源配置，使用默认值进行初始化
    private var resourceConfig: ConchMusicResourceConfig = ConchMusicResourceConfig()
    /**
     * This flag is set only after the downloader's init returns, so if that call throws, a later
     * init can try again, even though resourceConfig has already been replaced.
     */
    private var isInitialized = false // 初始化标记

    /**
     * 初始化 Ocean 下载器和 ConchDownloadHelper 资源配置
     * <p>
     * <b>注意：</b>此方法只能调用一次，多次调用会被忽略
     * 
     * @param context Android 上下文
     * @param resourceConfig ConchDownloadHelper 的资源下载配置
     */
    fun init(
        context: Context,
        resourceConfig: ConchMusicResourceConfig
    ) {
        MethodTracer.i(64941)
        // 防止重复初始化
        if (isInitialized) {
            logW(TAG, "init: already initialized")
            MethodTracer.o(64941)
            return
        }
        
        // Stored before the downloader is set up, because downloadFile reads retryCount and
        // reconnectInterval from it for each task.
        this.resourceConfig = resourceConfig
        
        // 直接用 ConchMusicResourceConfig 的属性初始化全局配置
        val globalConfig = OceanDLGlobalConfigParam(
            retryCount = resourceConfig.retryCount,
            maxConcurrent = 3,
            reconnectInterval = resourceConfig.reconnectInterval,
            timeout = 15
        )
        OceanDownloader.getInstance().init(context, globalConfig)
        isInitialized = true

        logI(TAG, "init: ConchDownloadHelper initialized | resourceConfig=$resourceConfig")
        MethodTracer.o(64941)
    }

    /**
     * 验证 URL
     *
     * 验证规则：
     * 1. URL 格式必须正确（可解析为 URL 对象）
     * 2. 协议必须为 http 或 https（不允许其他协议如 file://、content:// 等）
     *
     * @param url 待验证的 URL 字符串
     * @return 验证通过 true，失败返回 false
     */
    private fun isValidUrl(url: String): Boolean {
        MethodTracer.i(64942)
        // Blank input is rejected before building a URL, which would otherwise throw and be caught
        // below.
        if (url.isBlank()) {
            MethodTracer.o(64942)
            return false
        }

        return try {
            val urlObj = URL(url)
            // 验证协议安全性
            val protocol = urlObj.protocol.lowercase()
            protocol == "http" || protocol == "https"
        } catch (e: Exception) {
            false
        }.also {
            // Runs on both the true and false result paths, so the tracer exit matches the entry.
            MethodTracer.o(64942)
        }
    }


    /**
     * 下载文件到指定路径，可指定进度回调并同步等待下载完成
     *
     * 实现流程：
     * 1. 将字符串 URL 转换为 Ocean 下载器支持的 URL 对象
     * 2. 创建下载任务，并设置任务优先级和其他相关参数
     * 3. 注册进度回调，调用外部传入的 onProgress 通知进度
     * 4. 注册下载完成回调，处理下载结果，并利用 CountDownLatch 同步等待
     * 5. 启动任务，等待超时或完成
     * 6. 输出路径标准化
     *
     * @param url 下载地址
     * @param outputFile 输出文件路径
     * @param priority 请求优先级
     * @param onProgress 进度回调，可选，参数为：已下载大小、总大小
     * @param traceID 日志追踪 ID
     * @return 下载成功返回文件路径，失败返回空字符串
     */
    fun downloadFile(
        url: String,
        outputFile: File,
        priority: TaskPriority = TaskPriority.NORMAL,
        onProgress: ((Long, Long) -> Unit)? = null,
        traceID: String
    ): String {
        MethodTracer.i(64943)
        return try {
            logI(TAG, "[TraceID:$traceID] downloadFile | url=$url, outputFile=${outputFile.path}, priority=$priority")

            // ========== 第一步：验证 URL 合法性（格式和协议） ==========
            if (!isValidUrl(url)) {
                logE(TAG, "[TraceID:$traceID] downloadFile: invalid URL format | url=$url")
                MethodTracer.o(64943)
                return ""
            }

            // 保证输出目录存在
            outputFile.parentFile?.let { parent ->
                if (!parent.exists()) {
                    // The directory is created up front because the task is given only this
                    // directory as its download target.
                    parent.mkdirs()
                }
            }

            // 用于异步回调同步等待（阻塞当前线程直到完成）
            val taskLatch = CountDownLatch(1)
            // The completion callback writes this value and the waiting thread reads it.
            // CountDownLatch countDown/await ordering makes the write visible after await returns
            // true.
            var resultFilePath = ""

            // 构建下载任务
            val taskUrl = URL(url)
            // If addTask or a builder step yields null, no callback can be registered, so the
            // call returns an empty string at once instead of waiting on the latch.
            val task = OceanDownloader.getInstance().addTask(
                url = taskUrl,
                fileDir = outputFile.parentFile?.absolutePath ?: outputFile.parent
            )?.priority(priority)?.retryCount(resourceConfig.retryCount)
                ?.reconnectInterval(resourceConfig.reconnectInterval)

            // Logged before the null check, so a failed creation shows taskID=null here before the
            // error line.
            logI(TAG, "[TraceID:$traceID] downloadFile: task created | url=$url, taskID=${task?.taskID}")
            if (task == null) {
                logE(TAG, "[TraceID:$traceID] downloadFile: task not created | url=$url")
                MethodTracer.o(64943)
                return ""
            }

            // 注册进度回调
            task.onProgress { _, _, _ ->
                val total = task.totalSize
                val downloaded = task.downloadedSize
                // Exceptions from the caller's progress handler are logged and swallowed so they
                // never propagate into the download library.
                try {
                    onProgress?.invoke(downloaded, total)
                } catch (e: Exception) {
                    logE(TAG, "[TraceID:$traceID] downloadFile: onProgress callback failed | url=$url", e)
                }
            }

            // 注册完成回调，处理下载成功或失败
            task.onComplete { _, result ->
                try {
                    if (result.isSuccess) {
                        // A success with no path leaves resultFilePath empty, and the method then
                        // returns an empty string, just as it does on failure.
                        val fileName = result.getOrNull() ?: ""
                        resultFilePath = fileName
                        logI(TAG, "[TraceID:$traceID] downloadFile: download completed | url=$url, filePath=$resultFilePath")

                        // 验证返回的文件路径是否真的存在
                        if (!File(resultFilePath).exists()) {
                            logE(TAG, "[TraceID:$traceID] downloadFile: downloaded file not found | url=$url, filePath=$resultFilePath")
                        }
                    } else {
                        val error = result.errorOrNull()
                        logE(TAG, "[TraceID:$traceID] downloadFile: download failed | url=$url, errorCode=${error?.rawValue}, errMsg=${error?.getErrorDescription()}")
                    }
                } catch (e: Exception) {
                    logE(TAG, "[TraceID:$traceID] downloadFile: exception in onComplete | url=$url", e)
                } finally {
                    // Counting down in finally releases the blocked caller even when result
                    // handling throws.
                    taskLatch.countDown()
                }
            }

            // 启动任务
            task.start()

            // 阻塞当前线程，等待下载完成或超时
            val completed = try {
                // Returns true once the completion callback counts down, or false after the
                // timeout expires.
                taskLatch.await(DOWNLOAD_TIMEOUT_MINUTES, TimeUnit.MINUTES)
            } catch (e: InterruptedException) {
                logE(TAG, "[TraceID:$traceID] downloadFile: interrupted | url=$url", e)
                OceanDownloader.getInstance().cancelTask(task.taskID)
                // Restores the interrupt flag that await cleared, so the calling thread still sees
                // the interruption.
                Thread.currentThread().interrupt()
                MethodTracer.o(64943)
                return ""
            }
            if (!completed) {
                logE(TAG, "[TraceID:$traceID] downloadFile: download timeout | url=$url")
                // 超时后取消任务
                OceanDownloader.getInstance().cancelTask(task.taskID)
                MethodTracer.o(64943)
                return ""
            }

            // 输出标准化，保证文件路径和目标一致
            if (resultFilePath.isNotEmpty()) {
                val actualFile = File(resultFilePath)
                if (actualFile.absolutePath != outputFile.absolutePath) {
                    // 若路径不匹配，拷贝到期望路径
                    logI(TAG, "[TraceID:$traceID] downloadFile: normalize path | actual=${actualFile.path}, expected=${outputFile.path}")
                    try {
                        // The file is copied, not moved, and overwrite replaces any existing
                        // outputFile. If the source file does not exist, the copy throws and the
                        // method returns an empty string.
                        actualFile.copyTo(outputFile, overwrite = true)

                        // 拷贝完成后删除下载任务
                        OceanDownloader.getInstance().deleteTask(task.taskID)
                        // The returned path is always absolute, so a relative outputFile such as
                        // cache/a.mp3 comes back resolved against the working directory.
                        resultFilePath = outputFile.absolutePath
                    } catch (e: Exception) {
                        logE(TAG, "[TraceID:$traceID] downloadFile: failed to move to output path", e)
                        MethodTracer.o(64943)
                        return ""
                    }
                }
            }

            resultFilePath
        } catch (e: Exception) {
            // Catches anything the steps above throw, including failures in addTask or task setup,
            // and returns an empty string.
            logE(TAG, "[TraceID:$traceID] downloadFile: err | url=$url", e)
            ""
        }.also {
            // The early returns inside the try skip this block and call MethodTracer.o themselves.
            MethodTracer.o(64943)
        }
    }
}
