/*
 * Base class for one queued download: it ties a DownloadTask to the shared downloader, turns its
 * callbacks into abstract hooks, and hands control back to DownloadQueue when done. Calling
 * download asks the downloader to run the URL and registers an IWalrusDownloadCallback. On
 * completion the caller's lambda runs, then onCompleteHook, then finishTask. finishTask
 * unregisters and removes the task and triggers the queue's next step. Subclasses supply the
 * success, failure and completion hooks, and they can use the cache path helpers and
 * deleteLocalZip. Every downloader call is skipped while WalrusTekiDownload.downloader is null.
 */
package com.zentezo.walrus.resource.downloadqueue

import android.annotation.SuppressLint
import com.zentezo.component.basetool.io.FileUtils
import com.zentezo.walrus.common.cache.WalrusLruCache
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.bean.DownloadTask
import com.zentezo.walrus.download.bean.WalrusAvatarRequest
import com.zentezo.walrus.download.bean.WalrusEffectRequest
import com.zentezo.walrus.download.bean.WalrusFontRequest
import com.zentezo.walrus.download.bean.WalrusImageRequest
import com.zentezo.walrus.download.bean.WalrusNormalRequest
import com.zentezo.walrus.download.bean.WalrusResourceConfig
import com.zentezo.walrus.download.bean.WalrusResourceRequest
import com.zentezo.walrus.download.walrusdownloader.Downloader
import com.zentezo.walrus.download.walrusdownloader.WalrusTekiDownload
import com.zentezo.walrus.monitor.report.WalrusReportUtils
import com.zentezo.walrus.resource.callback.IWalrusDownloadCallback
import com.zentezo.walrus.resource.manager.WalrusDownloadListenerManager
import com.zentezo.walrus.resource.manager.WalrusResourceManager
import com.zentezo.walrus.resource.utils.getResourceType
import java.io.File

/**
 * Download Processor
 */
@SuppressLint("LogUsage")
abstract class DownloadProcessor(
    @get:JvmName("taskValue")
    protected val task: DownloadTask,
    @get:JvmName("lruCacheValue")
    protected var lruCache: WalrusLruCache?,
    @get:JvmName("configValue")
    protected val config: WalrusResourceConfig,
) {

    /**
     * Highest priority value accepted so far. It starts at -1, so the first task with priority 0
     * or above is accepted.
     */
    private var lastPriority: Int = -1

    /**
     * Volatile, so a write from one thread is visible to readers on another. This class only
     * stores and exposes the flag.
     */
    private @Volatile
    var suspended: Boolean = false

    private val logTag = "WalrusDownloadProcessor"

    private @Volatile
    /**
     * Last progress value reported by the download callback, kept volatile for reads from other
     * threads.
     */
    var progress: Int = 0

    /**
     * Set by download and kept so that unregisterCallback can detach the same instance.
     */
    private var callback: IWalrusDownloadCallback? = null

    /**
     * Unregisters by URL alone, unlike unregisterCallback, which also passes the specific callback
     * instance.
     */
    private fun cancelDownload(url: String) {
        getDownloader()?.apply {
            unregisterTaskCallback(url)
        }
    }

    private fun fetchFilePath(url: String) = getDownloader()?.getFilePath(url)

    private fun registerCallback(url: String, callback: IWalrusDownloadCallback) {
        getDownloader()?.registerTaskCallback(url, callback)
    }

    private fun removeTaskByUrl(url: String) {
        WalrusLog.i(logTag, "removeTask_url=$url")
        getDownloader()?.removeTask(url)
    }

    /**
     * All downloader access goes through here, so each wrapper becomes a no-op when the shared
     * downloader is null.
     */
    private fun getDownloader(): Downloader? {
        return WalrusTekiDownload.downloader
    }

    fun setSuspended(suspended: Boolean) {
        this.suspended = suspended
    }

    /**
     * 挂起当前任务
     */
    fun suspendCurrentTask() {
        getDownloader()?.suspendTask(getUrl2())
    }

    /**
     * 尝试更新优先级
     * @return 是否更新成功：true 更新成功，false 优先级不高于当前
     */
    fun tryUpdatePriority(newTask: DownloadTask): Boolean {
        // Only a strictly greater value wins. Example: with lastPriority 2, a priority-3 task sets
        // it to 3 and returns true; a second priority-3 task returns false.
        if (newTask.priority.value > lastPriority) {
            lastPriority = newTask.priority.value
            return true
        }
        return false
    }

    /**
     * 解绑回调
     */
    fun unregisterCallback() {
        getDownloader()?.unregisterTaskCallback(getUrl2(), callback)
    }

    /**
     * 下载逻辑
     * @param completion Function1<DownloadProcessor, Unit>
     */
    fun download(completion: (DownloadProcessor) -> Unit) {
        // A null or empty URL does nothing: no callback is created, and completion is never
        // invoked.
        if (!getUrl2().isNullOrEmpty()) {
            getDownloader()?.runImmediately(getUrl2())
            callback = object : IWalrusDownloadCallback() {

                override fun onStart(url: String) {
                    WalrusLog.i(logTag, "onStart")
                }

                override fun onProgress(url: String, progress: Int, speed: Int) {
                    setProgress(progress)
                    onProgressUpdate(url, progress, speed)
                    WalrusDownloadListenerManager.onItemProgress(getTask(), progress)
                }

                override fun onSuccess(url: String) {
                    WalrusLog.i(logTag, "onSuccess")
                    // A missing file path reaches onSuccessHook as an empty string, so the hook
                    // must handle an empty path.
                    onSuccessHook(fetchFilePath(url) ?: "", url)
                }

                override fun onFail(url: String, error: Throwable?) {
                    WalrusLog.i(logTag, "onFail")
                    onFailHook(url, error)
                }

                override fun onComplete() {
                    WalrusLog.i(logTag, "onComplete")
                    // Order matters: the caller's lambda runs first, then the subclass hook, then
                    // finishTask, which advances the queue.
                    completion.invoke(this@DownloadProcessor)
                    onCompleteHook()
                    finishTask()
                }
            }
            // The non-null assertion holds because callback was assigned just above, under the
            // same URL that was asked to run.
            registerCallback(getUrl2(), callback!!)
        }
    }

    /**
     * 任务完成，移除当前任务
     */
    fun finishTask() {
        //任务完成，尝试移除任务
        cancelDownload(getUrl2())
        // The callbacks are detached before the task is removed, so no further events for this URL
        // reach this processor.
        removeTaskByUrl(getUrl2())

        //尝试移除队列
        if (DownloadQueue.isQueueEmpty()) {
            // The ready callback fires before clearQueue, and only when the queue reports empty.
            DownloadQueue.readyCallback?.invoke()
            DownloadQueue.clearQueue()
        }
        // The next-download action runs in every case, whether or not the queue was empty.
        DownloadQueue.downloadNextAction.invoke()
    }

    fun getBindKey() = task.getBindDownloadProcessorKey()

    fun getConfig() = config

    fun getLastPriority() = lastPriority

    fun getCacheParentPath(request: WalrusResourceRequest): String {
        return config.getCacheParentPath(request)
    }

    fun getCachePath(request: WalrusResourceRequest): String {
        return config.getCachePath(request)
    }

    /**
     * Effect, font and avatar requests get a .zip name keyed by their id. Image and normal
     * requests use the bare id, and any other request type yields an empty string. Example: a font
     * request with fontId 7 maps to downloadCachePath/7.zip.
     */
    fun getDownloadFilePath(request: WalrusResourceRequest): String {
        return when (request) {
            is WalrusEffectRequest -> "${config.downloadCachePath}/${request.effectId}.zip"
            is WalrusFontRequest -> "${config.downloadCachePath}/${request.fontId}.zip"
            is WalrusAvatarRequest -> "${config.downloadCachePath}/${request.packageId}.zip"
            is WalrusImageRequest -> "${config.downloadCachePath}/${request.id}"
            is WalrusNormalRequest -> "${config.downloadCachePath}/${request.resourceId}"
            else -> ""
        }
    }

    fun getLruCache() = lruCache

    fun getUrl2() = task.request.url
    fun getResourceId() = task.getResourceId()
    fun getTask() = task

    fun isSuspended() = suspended

    /**
     * 自定义位置，用于 override 重写
     */
    open fun onProgressUpdate(url: String, progress: Int, speed: Int) {
        // Per-update logging is gated by the global manager config, because this runs on every
        // progress callback.
        if (WalrusResourceManager.config.progressLogEnable) {
            WalrusLog.d(logTag, "$url 下载中, progress:$progress, speed:$speed")
        }
    }

    /**
     * 下载完成 处理逻辑
     */
    abstract fun onSuccessHook(path: String, url: String)

    abstract fun onCompleteHook()

    /**
     * 下载失败 处理逻辑
     */
    abstract fun onFailHook(url: String, error: Throwable?)

    fun setProgress(progress: Int) {
        this.progress = progress
    }

    /**
     * The success event is reported whenever deleteFile returns without throwing, whatever it
     * returns. Any Throwable is caught and reported as a failure event with code 3005 instead of
     * propagating to the subclass.
     */
    protected fun deleteLocalZip(localZipPath: String) {
        try {
            FileUtils.deleteFile(File(localZipPath))
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_FILE_PROCESS_SUCCESS",
                mutableMapOf<String, Any>().apply {
                    put("url", task.request.url)
                    put("resourceType", getResourceType(task.request))
                }
            )
        } catch (e: Throwable) {
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_FILE_PROCESS_FAIL",
                mutableMapOf<String, Any>().apply {
                    put("url", task.request.url)
                    put("code", 3005)
                    put("message", "删除zip失败")
                    put("resourceType", getResourceType(task.request))
                }
            )
        }
    }
}
