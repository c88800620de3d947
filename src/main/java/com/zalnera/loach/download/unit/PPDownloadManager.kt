/*
 * Adds queue-jumping downloads on top of the shared DownloadManager, which the init block
 * configures with one task and one thread. It uses reflection to reach the manager's map of
 * running downloaders and its queue of pending requests, and it builds pending-request objects
 * through a reflected private constructor. The public submit methods post Runnables to the main
 * thread through MyTaskExecutor. InsertDownloadTask chooses between pushing a tag to the head of
 * the queue and placing it relative to the previous insert, which is tracked by lastDownloadTag.
 * jumpRecordList holds the ordered tags that must stay in front, and the finish listener drops
 * finished tags and re-applies that order.
 */
package com.zalnera.loach.download.unit

import com.zalnera.loach.download.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.download.DownloadConfiguration
import com.dorvinia.cylavik.download.DownloadListener
import com.dorvinia.cylavik.download.DownloadManager
import com.dorvinia.cylavik.download.DownloadRequest
import com.dorvinia.cylavik.download.DownloadTaskFinishListener
import com.dorvinia.cylavik.download.utils.DownloadWaitQueue
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.TextUtils
import java.lang.reflect.Constructor
import java.util.LinkedList

object PPDownloadManager {

    /**
     * Reflected reference to the manager's own wait queue; edits here change the manager's pending
     * order directly. It stays null until findRequestWaitQueue succeeds. An element matches a tag
     * when its equals returns true for the tag string.
     */
    private var requestWaitQueue: LinkedList<Any>? = null
    /**
     * Reflected reference to the manager's running downloaders, keyed by tag. The presence of a
     * key is treated as "already downloading".
     */
    private var downloaderMap: LinkedHashMap<String, Any>? = null
    /**
     * Resolved once by createRequest and reused for every request after that.
     */
    private var requestConstructor: Constructor<*>? = null
    /**
     * 记录最后一个插队下载任务的tag
     */
    private var lastDownloadTag: String = ""

    /**
     * Runs on first access to this object, so the single-task configuration and the finish
     * listener are in place before any submit call reaches DownloadManager.
     */
    init {
        val configuration = DownloadConfiguration.Builder()
            .setMaxTaskNum(1)
            .setThreadNum(1)
            .build()
        DownloadManager
            .getInstance()
            .init(
                ApplicationContext.getAppContext(),
                configuration
            )
        DownloadManager
            .getInstance()
            .registerDownloadFinishListener(DownloadFinishListener)
    }

    /**
     * 存储插队下载任务的Tag，下载任务结束后从这个列表中移除
     */
    private val jumpRecordList = ArrayList<String>()

    /**
     * 将jumpRecordList里面的所有插队任务都插入到队列最顶端
     */
    private fun reorderWaitQueue() {

        // An empty jumpRecordList means no priority tags, so the queue is left untouched.
        if (jumpRecordList.isEmpty()) {
            return
        }
        // Each matching tag is moved to the head in list order, so the last list entry ends up
        // first. For example, with queue [A,B,C,D] and list [D,B], moving D gives [D,A,B,C], and
        // then moving B gives [B,D,A,C]. Tags that are not in the queue are skipped.
        requestWaitQueue?.let {
            if (it.isEmpty()) {
                return
            }

            // jumpRecordList中的元素是有序的
            jumpRecordList.forEach { tag ->
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    val request = iterator.next()
                    if (request != null && request == tag) {
                        iterator.remove()
                        requestWaitQueue?.addFirst(request)
                        break
                    }
                }
            }
        }
    }

    /**
     * 下载任务结束时将其从jumpRecordList中移除，若仍有插队任务，则重新将它们排到队列顶端
     */
    private object DownloadFinishListener : DownloadTaskFinishListener {

        /**
         * Removing a null or unknown tag leaves the list unchanged. The reorder is posted to the
         * main thread, where the submit tasks also edit the queue and the list.
         */
        override fun onDownloadTaskFinish(downloadTag: String?) {
            jumpRecordList.remove(downloadTag)
            if (jumpRecordList.isNotEmpty()) {
                MyTaskExecutor.postToMainThread(ReorderWaitQueueTask)
            }
        }

        /**
         * 将jumpRecordList中的元素都插入到队列最前端
         */
        private object ReorderWaitQueueTask : Runnable {
            override fun run() {
                reorderWaitQueue()
            }
        }
    }

    /**
     * 尝试将下载任务插入到队列最前面，如果任务已经存在于下载列表中，则返回false
     * 如果任务已在requestWaitQueue中，则将其提到队首；否则创建请求并插入到队首，让任务先执行
     * 同时会将任务加入jumpRecordList列表中
     *
     * @return true: 任务已插入队列或已开始下载 false: 任务未插入队列
     */
    private fun tryEnqueueDownloadFront(downloadRequest: DownloadRequest, tag: String, callBack: DownloadListener): Boolean {
        // The tag doubles as the key for both downloaderMap and the wait queue.
        val url = tag

        if (TextUtils.isEmpty(url)) {
            return false
        }

        // 反射获取downloaderMap
        if (downloaderMap == null) {
            // If reflection fails, the field stays null, every ?. check below is skipped, and the
            // request falls through to a plain download.
            findDownloaderMap()
        }

        // 反射获取requestWaitQueue
        if (requestWaitQueue == null) {
            findRequestWaitQueue()
        }

        // 如果下载列表中已经存在同样的任务，则不再创建下载任务
        if (downloaderMap?.containsKey(url) == true) {
            // A running download with this tag is neither queued again nor recorded, and false is
            // returned.
            return false
        }

        // 查看requestWaitQueue中是否已经存在url，如果存在，那么将命中的url提到队列之前
        var isContain = false
        // An empty or unavailable queue skips the jump logic and goes straight to
        // DownloadManager.download.
        requestWaitQueue?.let {
            if (it.isNotEmpty()) {
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    val request = iterator.next()
                    if (request != null && request == url) {
                        iterator.remove()
                        requestWaitQueue?.addFirst(request)
                        isContain = true
                        break
                    }
                }
                // An existing queued request is moved to the head instead of being duplicated, and
                // its tag is recorded so later reorders keep it in front.
                if (isContain) {
                    addToJumpRecord(tag)
                    return true
                }

                // 如果url不存在，那么将url封装成request，并加入到requestWaitQueue列表中
                val request: Any? = createRequest(downloadRequest, tag, callBack)

                // A null result from createRequest falls through to DownloadManager.download.
                request?.let {
                    requestWaitQueue?.addFirst(request)
                    addToJumpRecord(tag)
                    return true
                }
            }
        }

        // 以上条件都未命中，直接下载
        return DownloadManager.getInstance().download(downloadRequest, tag, callBack)
    }

    /**
     * 尝试将下载任务排在上一个插队任务之前，如果任务已经存在于下载列表中，则返回false
     * 如果任务不在requestWaitQueue中，则创建请求并加入到队列末尾
     * 之后按顺序将任务记录到jumpRecordList列表中
     * 并将jumpRecordList的任务们排到队列顶端
     *
     * @return true: 任务已插入队列或已开始下载 false: 任务未插入队列
     */
    private fun tryEnqueueDownload(downloadRequest: DownloadRequest, tag: String, callBack: DownloadListener): Boolean {
        // Unlike tryEnqueueDownloadFront, a request found in the queue is not moved here. Its
        // position comes only from where the tag lands in jumpRecordList and from the
        // reorderWaitQueue call that follows.
        val url = tag

        if (TextUtils.isEmpty(url)) {
            return false
        }

        // 反射获取downloaderMap
        if (downloaderMap == null) {
            findDownloaderMap()
        }

        // 反射获取requestWaitQueue
        if (requestWaitQueue == null) {
            findRequestWaitQueue()
        }

        // 如果下载列表中已经存在同样的任务，则不再创建下载任务
        if (downloaderMap?.containsKey(url) == true) {
            return false
        }

        // 查看requestWaitQueue中是否已经存在url，如果存在，那么记录到jumpRecordList并重排队列
        var isContain = false
        requestWaitQueue?.let {
            if (it.isNotEmpty()) {
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    val request = iterator.next()
                    if (request != null && request == url) {
                        isContain = true
                        break
                    }
                }
                if (isContain) {
                    // The tag goes just before lastDownloadTag in the list, which after reordering
                    // places its request right behind lastDownloadTag's request. For example, list
                    // [X,L] with new tag T becomes [X,T,L], and the queue front becomes L,T,X.
                    if (jumpRecordList.contains(tag) && jumpRecordList.indexOf(lastDownloadTag) > 0) {
                        jumpRecordList.remove(tag)
                        // The index is looked up again because removing the tag can shift
                        // lastDownloadTag. For example, [T,X,L] becomes [X,L] after removal, L is
                        // now at index 1, and the insert gives [X,T,L].
                        if (jumpRecordList.indexOf(lastDownloadTag) > 0) {
                            jumpRecordList.add(jumpRecordList.indexOf(lastDownloadTag), tag)
                        } else {
                            jumpRecordList.add(tag)
                        }
                    } else {
                        // When lastDownloadTag is at index 0 or is absent, the tag is appended,
                        // and appending makes it the head after the reorder.
                        if (jumpRecordList.indexOf(lastDownloadTag) > 0) {
                            jumpRecordList.add(jumpRecordList.indexOf(lastDownloadTag), tag)
                        } else {
                            jumpRecordList.add(tag)
                        }

                    }
                    reorderWaitQueue()
                    return true
                }

                // 如果url不存在，那么将url封装成request，并加入到requestWaitQueue列表中
                val request: Any? = createRequest(downloadRequest, tag, callBack)

                request?.let {
                    // The new request is appended to the tail. The reorderWaitQueue call below
                    // then pulls it forward according to its place in jumpRecordList.
                    requestWaitQueue?.add(request)
                    // Uses the same placement rule as the branch for a tag already in the queue.
                    if (jumpRecordList.contains(tag) && jumpRecordList.indexOf(lastDownloadTag) > 0) {
                        jumpRecordList.remove(tag)
                        if (jumpRecordList.indexOf(lastDownloadTag) > 0) {
                            jumpRecordList.add(jumpRecordList.indexOf(lastDownloadTag), tag)
                        } else {
                            jumpRecordList.add(tag)
                        }
                    } else {
                        if (jumpRecordList.indexOf(lastDownloadTag) > 0) {
                            jumpRecordList.add(jumpRecordList.indexOf(lastDownloadTag), tag)
                        } else {
                            jumpRecordList.add(tag)
                        }

                    }
                    reorderWaitQueue()
                    return true
                }
            }
        }

        // 以上条件都未命中，直接下载
        return DownloadManager.getInstance().download(downloadRequest, tag, callBack)
    }

    /**
     * 创建下载请求对象，该类为DownloadManager的私有内部类，只能反射获取构造方法并实例化
     */
    private fun createRequest(
        downloadRequest: DownloadRequest,
        tag: String,
        callBack: DownloadListener
    ): Any? {
        // Returns null on any reflection failure, after logging it, so callers fall back to a
        // direct download.
        var o: Any? = null
        try {
            if (requestConstructor == null) {
                requestConstructor = Class.forName("com.dorvinia.cylavik.download.DownloadManager\$PendingRequest")
                    .getDeclaredConstructor(
                        String::class.java,
                        DownloadRequest::class.java,
                        DownloadListener::class.java
                    )
                requestConstructor?.isAccessible = true
            }

            requestConstructor?.let {
                // The argument order must match the declared parameter types (String,
                // DownloadRequest, DownloadListener).
                o = it.newInstance(tag, downloadRequest, callBack)
            }
        } catch (e: Exception) {
            Logz.tag("PPDownloadManager").e("fail create request: $e")
        }
        return o
    }

    /**
     * A failure is logged and leaves requestWaitQueue null, so the lookup is tried again on the
     * next enqueue.
     */
    private fun findRequestWaitQueue() {
        runCatching {
            val field = DownloadManager.getInstance().javaClass.getDeclaredField("requestWaitQueue")
            field?.isAccessible = true
            // Assigning to a LinkedList<Any>? variable means DownloadWaitQueue must be a
            // LinkedList subtype for this code to compile.
            requestWaitQueue = field?.get(DownloadManager.getInstance()) as DownloadWaitQueue<Any>
        }.onFailure {
            Logz.tag("PPDownloadManager").e("fail find queue: $it")
        }
    }

    /** Whether the download tagged [tag] is running now (not only waiting). */
    fun isRunningForTag(tag: String?): Boolean {
        // A null tag, or a map that could not be reflected, gives false.
        if (tag == null) return false
        if (downloaderMap == null) {
            findDownloaderMap()
        }
        // The map is read while holding the DownloadManager instance's monitor.
        return synchronized(DownloadManager.getInstance()) {
            downloaderMap?.containsKey(tag) == true
        }
    }

    /**
     * Looks up the manager's private "mDownloaderMap" field. A failure is logged and leaves the
     * map null, so the lookup is retried on later calls.
     */
    private fun findDownloaderMap() {
        runCatching {
            val field = DownloadManager.getInstance().javaClass.getDeclaredField("mDownloaderMap")
            field?.isAccessible = true
            downloaderMap = field?.get(DownloadManager.getInstance()) as LinkedHashMap<String, Any>?
        }.onFailure {
            Logz.tag("PPDownloadManager").e("fail find downloader map: $it")
        }
    }


    /**
     * 通过 MyTaskExecutor 提交一个下载任务，执行 DownloadTask2 任务的 run, 启动下载
     */
    fun submitDownload(
        downloadRequest: DownloadRequest,
        tag: String,
        callBack: DownloadListener
    ) {
        // Returns right away; the download starts later on the main thread, and its result is not
        // reported back.
        MyTaskExecutor.postToMainThread(
            DownloadTask2(
                request = downloadRequest,
                tag = tag,
                listener = callBack
            )
        )
    }

    /**
     * 通过 MyTaskExecutor 提交一个要插队下载的任务，执行 InsertDownloadTask 任务的 run
     */
    fun submitInsertDownload(
        isClearBeforeTop: Boolean,
        downloadRequest: DownloadRequest,
        tag: String,
        callBack: DownloadListener
    ) {
        // Queue placement happens later on the main thread inside InsertDownloadTask, not during
        // this call.
        MyTaskExecutor.postToMainThread(
            InsertDownloadTask(
                isClearBeforeTop, tag,
                downloadRequest, callBack
            )
        )
    }

    /**
     * Duplicates are skipped. A new tag goes to the end of the list, which makes it the head on
     * the next reorder.
     */
    private fun addToJumpRecord(tag: String) {
        if (!jumpRecordList.contains(tag)) {
            jumpRecordList.add(tag)
        }
    }

    /**
     * 包装 DownloadManager.getInstance().download() 并执行
     */
    private class DownloadTask2(
        private val request: DownloadRequest,
        private val tag: String,
        private val listener: DownloadListener
    ): Runnable {
        override fun run() {
            // Makes a plain download with no jump record, and the boolean result is discarded.
            DownloadManager.getInstance().download(request, tag, listener)
        }
    }

    /**
     * 包装插队下载并执行
     */
    private class InsertDownloadTask(
        private val isClearBeforeTop: Boolean,
        private val tag: String,
        private val request: DownloadRequest,
        private val listener: DownloadListener
    ): Runnable {
        override fun run() {
            // When isClearBeforeTop is set, or no insert has happened yet, lastDownloadTag is
            // updated first and the request goes to the head.
            if (isClearBeforeTop || lastDownloadTag.isEmpty()) {
                lastDownloadTag = tag
                tryEnqueueDownloadFront(request, tag, listener)
            } else {

                // A result of -1 means the previous insert has finished and was removed, and 0
                // means it sits first in the list. In both cases the request goes to the head.
                val lastIndex = jumpRecordList.indexOf(lastDownloadTag)
                DownloadLog.logInfo("lastIndex = $lastIndex")
                if (lastIndex <= 0) {
                    tryEnqueueDownloadFront(request, tag, listener)
                } else {
                    tryEnqueueDownload(request, tag, listener)
                }

                // Updated only after the call, so tryEnqueueDownload places the new tag relative
                // to the previous insert rather than to itself.
                lastDownloadTag = tag
            }
            // Logs the list and the queue after this task's changes.
            DownloadLog.logInfo("downloadInsert isClearBeforeTop = $isClearBeforeTop， jumpRecordList= $jumpRecordList, tag = $tag， requestWaitQueue = $requestWaitQueue")
        }

    }
}
