/*
 * Singleton front end that filters resource download requests through
 * WalrusDownloadListenerManager and feeds the resulting tasks to DownloadQueue. init must run
 * first, because it hands the lazily built config to DownloadQueue.init and sets the initialized
 * flag; before that, both download methods return false and do nothing else. Each accepted call
 * either enqueues new tasks or re-sorts the existing queue. It then schedules executeDownload once
 * the queue is ready and reports a request-download event with the requested and needed counts.
 */
package com.zentezo.walrus.resource.manager

import android.annotation.SuppressLint
import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.apm.WalrusApm
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.bean.WalrusResourceConfig
import com.zentezo.walrus.download.bean.WalrusResourcePriority
import com.zentezo.walrus.download.bean.WalrusResourceRequest
import com.zentezo.walrus.resource.callback.WalrusResourceListListener
import com.zentezo.walrus.resource.callback.WalrusResourceListener
import com.zentezo.walrus.resource.downloadqueue.DownloadQueue
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.rds.RdsParam

@SuppressLint("LogUsage")
object WalrusResourceManager {

    private const val TAG = "WalrusResourceManager"

    private const val RDS_EVENT_WALRUS_RESOURCE_REUQEST_DOWNLOAD = "EVENT_WALRUS_RESOURCE_REUQEST_DOWNLOAD"

    /**
     * Only init sets this, and nothing here resets it to false, so a second init call runs
     * DownloadQueue.init again.
     */
    private var initialized: Boolean = false

    /**
     * Built on first access, which init triggers, so DownloadQueue receives this one instance.
     */
    val config by lazy {
        WalrusResourceConfig()
    }

    internal val fontEffectManager by lazy {
        WalrusFontEffectManager()
    }

    val treasureManager by lazy {
        WalrusTreasureManager()
    }

    fun init(context: Context) {
        MethodTracer.i(77870)
        WalrusLog.i(TAG, "initDownloader")
        DownloadQueue.init(context, config)
        initialized = true
        MethodTracer.o(77870)
    }

    fun download(
        request: WalrusResourceRequest,
        priority: WalrusResourcePriority,
        listener: WalrusResourceListener?
    ): Boolean {
        MethodTracer.i(77871)
        // Before init the listener is never called, unlike the empty-URL case below, which does
        // notify it.
        if (!initialized) {
            WalrusLog.e(TAG, "walrusTekiDownloader hasn't init")
            MethodTracer.o(77871)
            return false
        }
        // An empty URL still counts as handled: the listener gets onFail followed by onComplete,
        // the method returns true, and no queue work or event follows.
        if (request.url.isEmpty()) {
            WalrusLog.e(TAG, "request url is empty")
            listener?.onFail(request)
            listener?.onComplete()
            MethodTracer.o(77871)
            return true
        }
        // The single request is wrapped in a one-element list with no list listener; an empty
        // result sends control to the re-sort branch.
        val tasks = WalrusDownloadListenerManager.requestResources(
            requests = listOf(request),
            priority = priority,
            listener = listener,
            listListener = null
        )
        // Both branches finish by scheduling executeDownload through whenReady, so a download pass
        // is requested even when no task was added.
        if (tasks.isNotEmpty()) {
            // 有资源需要下载，添加到队列中开始下载
            WalrusLog.i(
                TAG,
                "have need download tasks requests[${1}] tasks[${tasks.size}]"
            )
            DownloadQueue.addTasks(tasks)
            DownloadQueue.whenReady {
                DownloadQueue.executeDownload()
            }
        } else {
            // 重新排序一下队列
            WalrusLog.i(TAG, "have not need download tasks")
            DownloadQueue.sortQueue()
            DownloadQueue.whenReady {
                DownloadQueue.executeDownload()
            }
        }
        // For example, one request that yields no tasks reports downloadCount 1 and
        // needDownloadCount 0.
        WalrusApm.reportEvent(
            eventName = RDS_EVENT_WALRUS_RESOURCE_REUQEST_DOWNLOAD,
            paramsMap = mutableMapOf<String, Any?>(
                "downloadCount" to 1,
                "needDownloadCount" to tasks.size,
                "priority" to priority.value,
            )
        )
        MethodTracer.o(77871)
        return true
    }

    /**
     * 下载资源
     * @param requests 下载资源请求列表
     * @param listListener 下载监听器
     */
    fun downloadList(
        requests: List<WalrusResourceRequest>,
        priority: WalrusResourcePriority,
        listListener: WalrusResourceListListener?
    ): Boolean {
        MethodTracer.i(77873)
        if (!initialized) {
            WalrusLog.e(TAG, "walrusTekiDownloader hasn't init")
            MethodTracer.o(77873)
            return false
        }
        // An empty list completes at once with onComplete(true) and returns true, with no queue
        // work and no event.
        if (requests.isEmpty()) {
            WalrusLog.e(TAG, "download error: request list is empty")
            listListener?.onComplete(true)
            MethodTracer.o(77873)
            return true
        }
        // 请求过滤一下
        val tasks = WalrusDownloadListenerManager.requestResources(
            requests = requests,
            priority = priority,
            listener = null,
            listListener = listListener
        )
        WalrusLog.i(TAG, "download: tasks=${tasks.size}")
        if (tasks.isNotEmpty()) {
            // 有资源需要下载，添加到队列中开始下载
            WalrusLog.i(
                TAG,
                "have need download tasks requests[${requests.size}] tasks[${tasks.size}]"
            )
            DownloadQueue.addTasks(tasks)
            DownloadQueue.whenReady {
                DownloadQueue.executeDownload()
            }
        } else {
            // 重新排序一下队列
            WalrusLog.i(TAG, "have not need download tasks requests[${requests.size}]")
            DownloadQueue.sortQueue()
            DownloadQueue.whenReady {
                DownloadQueue.executeDownload()
            }
        }
        // 列表模式下载统计
        RDSAgent.postEvent(
            RDS_EVENT_WALRUS_RESOURCE_REUQEST_DOWNLOAD,
            RdsParam.create("downloadCount", requests.size).apply {
                put("needDownloadCount", tasks.size)
                put("priority", priority.value)
            }
        )
        MethodTracer.o(77873)
        return true
    }

    /**
     * 移除监听器
     * @param listener 下载监听器
     */
    fun removeListener(listener: WalrusResourceListListener) {
        MethodTracer.i(77876)
        // Removal is delegated entirely; this object keeps no listener references of its own.
        WalrusDownloadListenerManager.removeListListener(listener)
        MethodTracer.o(77876)
    }

}
