/*
 * Listens to each cache file's download, and only taskStart and taskEnd do any work. When a task
 * completes, it is matched back to its CacheFileTask through the URL tag. The temporary file is
 * renamed to the final file, recorded in the cache data manager and then removed from the download
 * set on the executor. When a task fails with an error, the retry counters in tags 10 and 11
 * decide whether to queue it again or to give up.
 */
package com.dorvinia.cylavik.sdk.webview.cache.download

import android.content.Context
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.zentezo.component.basetool.network.ConnectivityUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.cache.H5CacheManager
import com.dorvinia.cylavik.sdk.webview.cache.persistence.CacheDataManager
import com.dorvinia.cylavik.sdk.webview.cache.request.ResponseCacheInfoBean
import com.dorvinia.cylavik.sdk.webview.cache.utils.WebViewThreadExecutor
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils

/**
 * 下载队列监听
 */
class DownloadListenerImpl(
    private val context: Context,
    private val cacheFileTaskSet: HashMap<String, CacheFileTask>
) : DownloadListener {

    override fun taskStart(task: DownloadTask) {
        MethodTracer.i(72136)
        LogUtils.logDebugTagged("LZRushWeb", "download taskStart=" + task.tag)
        MethodTracer.o(72136)
    }

    override fun connectTrialStart(task: DownloadTask, requestHeaderFields: Map<String?, List<String>>) {
        MethodTracer.i(72138)
        MethodTracer.o(72138)
    }

    override fun connectTrialEnd(task: DownloadTask, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {
        MethodTracer.i(72133)
        MethodTracer.o(72133)
    }

    override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {
        MethodTracer.i(72135)
        MethodTracer.o(72135)
    }

    override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
        MethodTracer.i(72139)
        MethodTracer.o(72139)
    }

    override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: Map<String?, List<String>>) {
        MethodTracer.i(72143)
        MethodTracer.o(72143)
    }

    override fun connectEnd(
        task: DownloadTask,
        blockIndex: Int,
        responseCode: Int,
        responseHeaderFields: Map<String, List<String>>
    ) {
        MethodTracer.i(72142)
        MethodTracer.o(72142)
    }

    override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        MethodTracer.i(72140)
        MethodTracer.o(72140)
    }

    override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
        MethodTracer.i(72141)
        MethodTracer.o(72141)
    }

    override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        MethodTracer.i(72134)
        MethodTracer.o(72134)
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
        MethodTracer.i(72137)
        // Completion is judged by okdownload's own stored status for the task, not by the end
        // cause.
        if (StatusUtil.isCompleted(task)) {
            LogUtils.logDebugTagged("LZRushWeb", Thread.currentThread().name + " download taskCompleted=" + task.tag)
            // The tag is the URL set in startDownload. If no CacheFileTask is mapped to it,
            // nothing is recorded.
            val cacheFileTask = cacheFileTaskSet[task.tag.toString()] ?: run {
                MethodTracer.o(72137)
                return
            }
            val tempFile = cacheFileTask.getTempFile()
            try {
                // If renameTo returns false, no exception is thrown: the temporary file stays and
                // nothing is recorded.
                if (tempFile.renameTo(cacheFileTask.getCacheFile())) {
                    // The cache record is added first, and the entry is removed from the download
                    // set only afterwards.
                    H5CacheManager.cacheDataManager?.addCache(
                        cacheFileTask.url,
                        cacheFileTask.getCacheFile().path,
                        cacheFileTask.priority
                    )
                    LogUtils.logDebugTagged("LZRushWeb", "download renameSuccess=" + cacheFileTask.getCacheFile().path)

                    /**
                     * web缓存 如果下载成功,且重命名文件成功,既将该数据保存到数据库,并删除缓存任务中的数据
                     */
                    saveResourceAsync(cacheFileTask.toCacheResource())
                }
            } catch (e: Exception) {
                LogUtils.logErrorWithThrowable("LZRushWeb", e)
            }
        } else {
            // End causes other than ERROR, such as a stop for poor network, are only logged, and
            // their entries stay in the download set.
            LogUtils.logErrorTagged("LZRushWeb", "download failed taskEnd=" + task.tag + " cause=" + cause.name + " realCause=" + realCause?.message)
            if (cause == EndCause.ERROR) {
                // If either tag is missing or is not an Int, it reads as null. A null retryCnt
                // makes both branches below fail, so nothing else happens.
                val retryCnt = task.getTag(10) as? Int
                val hasNetFailTimes = task.getTag(11) as? Int
                LogUtils.logErrorTagged("LZRushWeb", "download failed retryCnt = $retryCnt hasNetFailTimes = $hasNetFailTimes")
                // Trace with tags starting at 3 and the device online: the first error leaves 2/2,
                // the second leaves 1/1, and the third reaches the else branch with 1 == 1. A file
                // that keeps failing is therefore downloaded three times.
                if (null != retryCnt && retryCnt > 1) {
                    task.addTag(10, retryCnt - 1)
                    // While offline, tag 11 is not lowered. For example, 3/3 becomes 2/3, and
                    // later both values cannot meet at 1, so the final failure neither retries nor
                    // removes the entry.
                    if (ConnectivityUtils.isConnect(context)) {
                        task.addTag(
                            11,
                            (hasNetFailTimes ?: 3) - 1
                        )
                    }

                    // The task is queued again on its own with this same listener, so its next end
                    // comes back to this method.
                    task.enqueue(this)
                    LogUtils.logErrorTagged("LZRushWeb", "download retry, count = " + (retryCnt - 1))
                } else if (null != retryCnt && retryCnt <= 1 && hasNetFailTimes == retryCnt) {
                    /**
                     * 重试次数用尽后，把该url从下载集合中移除
                     */
                    val cacheFileTask = cacheFileTaskSet[task.tag.toString()] ?: run {
                        MethodTracer.o(72137)
                        return
                    }
                    saveResourceAsync(cacheFileTask.toCacheResource())
                    LogUtils.logInfoTagged("LZRushWeb", "download failed, remove download set ${cacheFileTask.url}")
                }
            }
        }
        MethodTracer.o(72137)
    }

    /**
     * If H5CacheManager.init never created the cache data manager, the download set is left as it
     * is.
     */
    private fun saveResourceAsync(cacheResource: ResponseCacheInfoBean.CacheResource) {
        MethodTracer.i(72144)
        val cacheDataManager = H5CacheManager.cacheDataManager
        if (null == cacheDataManager) {
            MethodTracer.o(72144)
            return
        }
        // The removal from the download set runs on the executor instead of the download callback
        // thread.
        WebViewThreadExecutor.getExecutor().execute { saveResource(cacheDataManager, cacheResource) }
        MethodTracer.o(72144)
    }

    private fun saveResource(
        cacheDataManager: CacheDataManager,
        resource: ResponseCacheInfoBean.CacheResource
    ) {
        MethodTracer.i(72145)
        cacheDataManager.removeFromDownloadSet(resource)
        MethodTracer.o(72145)
    }
}
