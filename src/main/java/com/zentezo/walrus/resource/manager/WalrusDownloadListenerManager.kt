/*
 * Collects download events for resource requests and hands them to per-call listener delegates.
 * requestResources wraps the caller's listeners in a WalrusResourceListenerDelegate. Cached
 * requests are answered at once, and uncached ones are merged into pending, downloading or freshly
 * prepared tasks; only the tasks that still need to run are returned. Progress is reported on the
 * calling thread. Success, failure and completion are posted to the main thread and go to one
 * target delegate or to every registered delegate. A delegate leaves the shared list when its
 * onRequestComplete returns true, or through removeListListener.
 */
package com.zentezo.walrus.resource.manager

import android.os.Handler
import android.os.Looper
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.bean.DownloadTask
import com.zentezo.walrus.download.bean.WalrusEffectRequest
import com.zentezo.walrus.download.bean.WalrusFontRequest
import com.zentezo.walrus.download.bean.WalrusImageRequest
import com.zentezo.walrus.download.bean.WalrusNormalResult
import com.zentezo.walrus.download.bean.WalrusResourceError
import com.zentezo.walrus.download.bean.WalrusResourcePriority
import com.zentezo.walrus.download.bean.WalrusResourceRequest
import com.zentezo.walrus.download.bean.WalrusResourceResult
import com.zentezo.walrus.helper.WalrusResourceUtil
import com.zentezo.walrus.resource.callback.WalrusResourceListListener
import com.zentezo.walrus.resource.callback.WalrusResourceListener
import com.zentezo.walrus.resource.downloadqueue.DownloadQueue
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
/**
 * 多监听器管理器
 */
internal object WalrusDownloadListenerManager {

    /**
     * Created on first use and bound to the main looper. Cache hits and the success, failure and
     * completion events are all posted through it, so those listener calls run on the main thread.
     */
    private val mainHandle: Handler by lazy {
        MethodTracer.i(75916)
        val handler = Handler(Looper.getMainLooper())
        MethodTracer.o(75916)
        handler
    }

    /**
     * Shared by every call. Being copy-on-write, the forEach loops below can run while entries are
     * added or removed without a ConcurrentModificationException.
     */
    private val delegates = CopyOnWriteArrayList<WalrusResourceListenerDelegate>()

    /**
     * 执行请求
     * @return 返回需要执行的任务数组
     */
    fun requestResources(
        requests: List<WalrusResourceRequest>,
        priority: WalrusResourcePriority,
        listener: WalrusResourceListener?,
        listListener: WalrusResourceListListener?
    ): List<DownloadTask> {
        MethodTracer.i(76037)
        // 过滤处理File已经存在的请求
        val needRequests = mutableListOf<WalrusResourceRequest>()
        // 新增下载队列
        val prepareQueue = mutableListOf<DownloadTask>()
        // 构建delegate监听器
        val listenerDelegate = WalrusResourceListenerDelegate(
            requests.size,
            priority,
            listener,
            listListener
        )

        // A request is kept only if its id is non-empty and the delegate's registerRequest accepts
        // it. Dropped requests get no task and no cache lookup.
        requests.forEach {
            // 去除空字符串的资源
            if (it.resourceId.isNotEmpty() && listenerDelegate.registerRequest(it)) {
                needRequests.add(it)
            }
        }

        // 设置进度百分比，将会在listenerDelegate中参与计算
        listenerDelegate.setProgressWeight(1.0 / needRequests.size)

        // The weight set above is 1.0 / needRequests.size, so 4 kept requests count 0.25 each.
        // With none kept, the Double division yields Infinity rather than throwing.
        WalrusLog.i("WalrusDownloadListenerManager", "needRequests[${needRequests.size}]")

        // Becomes true once any request misses the cache. A batch answered fully from cache is
        // never registered, because its callbacks reach the delegate directly through
        // notifyCachedSuccess.
        var hasListener = false
        for (request in needRequests) {
            // 如果文件存在就立即返回，不下载内容
            if (tryLoadFromCache(request, listenerDelegate)) {
                WalrusLog.i("WalrusDownloadListenerManager", "request=$request processRequestIfFileExist=true")
                continue
            }

            hasListener = true

            val newDownloadTask = DownloadTask(request, priority)

            // Merging is tried in a fixed order: the pending queue, then the downloading side,
            // then tasks already built earlier in this same call. A true result at any step means
            // no new task is returned for this request.
            if (DownloadQueue.mergeIntoPendingTask(newDownloadTask)) {
                WalrusLog.i("WalrusDownloadListenerManager", "request=$request mergeToQueueIfExist=true")
                continue
            }

            if (DownloadQueue.addTaskToDownloadingProcessor(newDownloadTask)) {
                WalrusLog.i("WalrusDownloadListenerManager", "request=$request mergeToDownloadingQueueIfExist=true")
                continue
            }

            // Two requests in one call with the same processor key end up as a single task, with
            // the second request folded into the first.
            if (mergeIntoPrepareQueue(newDownloadTask, prepareQueue)) {
                WalrusLog.i("WalrusDownloadListenerManager", "request=$request mergeToPrepareQueueIfExist=true")
            } else {
                prepareQueue.add(newDownloadTask)
            }
        }

        // The delegate is added once per call, however many of its requests are still downloading.
        if (hasListener) {
            // TODO 监听器是否需要去重
            delegates.add(listenerDelegate)
        }
        MethodTracer.o(76037)
        // Holds only newly created tasks, and may be empty when every request was cached, merged
        // or filtered out.
        return prepareQueue
    }

    /**
     * 若准备队列中已有相同下载key的任务，则将新任务合并到该任务中。
     */
    private fun mergeIntoPrepareQueue(downloadTask: DownloadTask, prepareQueue: List<DownloadTask>): Boolean {
        MethodTracer.i(76038)
        // The first task with an equal processor key wins. After updatePriority and
        // addSameRequests, that task's sameRequests include the new request, which later progress
        // and completion events iterate.
        val mergeTask = prepareQueue.find { it.getBindDownloadProcessorKey() == downloadTask.getBindDownloadProcessorKey() }

        if (mergeTask != null) {
            mergeTask.updatePriority(downloadTask)
            mergeTask.addSameRequests(downloadTask)

            MethodTracer.o(76038)
            return true
        }

        MethodTracer.o(76038)
        return false
    }

    /**
     * Returns true and schedules a success callback when WalrusResourceUtil.isCacheExist finds a
     * cache for the request. Otherwise it returns false so that the caller downloads the request.
     */
    private fun tryLoadFromCache(
        request: WalrusResourceRequest,
        listenerDelegate: WalrusResourceListenerDelegate
    ): Boolean {
        MethodTracer.i(76039)
        if (WalrusResourceUtil.isCacheExist(request)) {
            val result = DownloadQueue.buildResult(request)
            val config = WalrusResourceManager.config
            // For a normal result the cache path is either a plain file or, when it is not a file,
            // an unpacked directory that is reported with isZip set and unzipPath.
            if (result is WalrusNormalResult) {
                val path = config.getCachePath(request)
                val cacheFile = File(path)
                result.localPath = config.getCacheParentPath(request)
                if (cacheFile.isFile) {
                    result.filePath = path
                } else {
                    result.isZip = true
                    result.unzipPath = path
                }
            } else if (request is WalrusImageRequest) {
                result.filePath = WalrusResourceManager.config.getCachePath(request)
            } else {
                result.localPath = WalrusResourceManager.config.getCachePath(request)
                result.filePath = WalrusResourceUtil.findFilePath(request, result.localPath)
            }

            if (request is WalrusEffectRequest) {
                DownloadQueue.removeEffectCache(result.localPath)
            } else if (request is WalrusFontRequest) {
                DownloadQueue.removeFontCache(result.localPath)
            }

            // Even a cache hit is delivered asynchronously on the main thread, after
            // requestResources has returned.
            mainHandle.post {
                notifyCachedSuccess(listenerDelegate, request, result)
            }
            MethodTracer.o(76039)
            return true
        }
        MethodTracer.o(76039)
        return false
    }

    private fun notifyCachedSuccess(
        delegate: WalrusResourceListenerDelegate,
        request: WalrusResourceRequest,
        result: WalrusResourceResult
    ) {
        // Reports full progress, then success, then completion, in that order. The completion
        // result is ignored here, since this delegate may never be added to delegates.
        MethodTracer.i(76054)
        delegate.reportItemProgress(request, 1.0.toFloat())
        delegate.reportItemSuccess(request, result)
        delegate.onRequestComplete(request)
        MethodTracer.o(76054)
    }

    fun removeListListener(listListener: WalrusResourceListListener) {
        MethodTracer.i(76041)
        // Only the first delegate whose listListener is equal to the argument is removed.
        delegates.find { it.listListener == listListener }?.also { delegates.remove(it) }
        MethodTracer.o(76041)
    }


    @Synchronized
    fun onItemFail(
        request: WalrusResourceRequest,
        priority: WalrusResourcePriority,
        error: WalrusResourceError
    ) {
        MethodTracer.i(76042)
        // The lock covers only the post. Delivery happens later on the main thread.
        mainHandle.post {
            notifyItemFail(priority, request, error)
        }
        MethodTracer.o(76042)
    }

    /**
     * @param isCallProgress 解析成功之后是否需要进度回调
     */
    @Synchronized
    fun onItemSuccess(
        request: WalrusResourceRequest,
        result: WalrusResourceResult,
        priority: WalrusResourcePriority,
        isCallProgress: Boolean = true,
        targetWalrusResourceListener: WalrusResourceListenerDelegate? = null
    ) {
        MethodTracer.i(76043)
        // With no target delegate, every registered delegate receives the success.
        mainHandle.post {
            notifyItemSuccess(priority, request, targetWalrusResourceListener, result, isCallProgress)
        }
        MethodTracer.o(76043)
    }

    /**
     * @param targetWalrusResourceListener 指定监听器
     */
    @Synchronized
    fun onItemProgress(
        task: DownloadTask,
        itemProcess: Int,
        targetWalrusResourceListener: WalrusResourceListenerDelegate? = null
    ) {
        MethodTracer.i(76045)
        // Repeated identical percentages are dropped. This path is not posted, so it runs on the
        // caller's thread.
        if (task.downloadItemProcess != itemProcess) {
            task.downloadItemProcess = itemProcess

            // For example, itemProcess 42 becomes 0.42f.
            val progress = (itemProcess / 100.toDouble()).toFloat()
            WalrusLog.i("WalrusDownloadListenerManager", "onItemProgress：priority=${task.priority}, url=${task.request.url}")

            // Each request merged into the task is reported. The elvis falls back to every
            // delegate when its left side yields null, which happens when there is no target.
            task.sameRequests.forEach { request ->
                targetWalrusResourceListener?.reportItemProgress(request, progress)
                    ?: delegates.forEach { listener ->
                        listener.reportItemProgress(request, progress)
                    }
            }
        }
        MethodTracer.o(76045)
    }

    @Synchronized
    fun onComplete(task: DownloadTask) {
        MethodTracer.i(76052)
        mainHandle.post {
            notifyComplete(task)
        }
        MethodTracer.o(76052)
    }

    private fun notifyComplete(task: DownloadTask) {
        // Runs on the main thread, and lets each delegate mark every merged request of the
        // finished task as complete.
        MethodTracer.i(76059)
        WalrusLog.i("WalrusDownloadListenerManager", "onComplete：priority=${task.priority}, url=${task.request.url}")

        task.sameRequests.forEach {
            removeDelegatesFor(it)
        }
        MethodTracer.o(76059)
    }

    @Synchronized
    private fun removeDelegatesFor(request: WalrusResourceRequest) {
        MethodTracer.i(76053)
        // Delegates are collected first and removed afterwards. Any delegate whose
        // onRequestComplete returns true is dropped from the shared list.
        val needRemoveDelegates = mutableListOf<WalrusResourceListenerDelegate>()
        delegates.forEach {
            if (it.onRequestComplete(request)) {
                needRemoveDelegates.add(it)
            }
        }

        needRemoveDelegates.forEach {
            delegates.remove(it)
        }
        MethodTracer.o(76053)
    }

    private fun notifyItemFail(
        priority: WalrusResourcePriority,
        request: WalrusResourceRequest,
        e: WalrusResourceError
    ) {
        MethodTracer.i(76055)
        WalrusLog.e("WalrusDownloadListenerManager", "onItemFail：priority=${priority}, url=${request.url}")

        // The failure goes to every registered delegate, whatever the priority or the originating
        // call.
        delegates.forEach {
            // TODO 是否只需要通知与priority相同的监听器
            it.failItem(request, e)
        }
        MethodTracer.o(76055)
    }

    private fun notifyItemSuccess(
        priority: WalrusResourcePriority,
        request: WalrusResourceRequest,
        delegate: WalrusResourceListenerDelegate?, // 只通知到当前下载的监听器
        result: WalrusResourceResult,
        isCallProgress: Boolean
    ) {
        MethodTracer.i(76056)
        WalrusLog.i("WalrusDownloadListenerManager", "onItemSuccess：priority=${priority}, url=${request.url}")

        // Success goes only to the given delegate, or to every registered delegate when the left
        // side yields null.
        delegate?.reportItemSuccess(request, result, isCallProgress) ?: delegates.forEach {
            // TODO 是否只需要通知与priority相同的监听器
            it.reportItemSuccess(request, result, isCallProgress)
        }
        MethodTracer.o(76056)
    }

}
