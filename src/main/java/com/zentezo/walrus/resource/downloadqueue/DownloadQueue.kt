/*
 * A singleton scheduler for resource downloads: pending DownloadTasks wait in a LinkedList sorted
 * by priority, and executeDownload peeks at its head to choose a path. An Immediately task pauses
 * lower-priority work. Any other task first resumes suspended processors and then starts the next
 * pending task. Each started task becomes a DownloadProcessor, stored by bind key in
 * downloadingProcessors and filed in one of four priority maps, while downloadingCount tracks how
 * many run against maxConcurrent. Completion callbacks remove processors and release their slot.
 * init must run first, because it sets the config that the lazy LRU caches read when they are
 * first accessed.
 */
package com.zentezo.walrus.resource.downloadqueue

import android.annotation.SuppressLint
import android.content.Context
import com.zentezo.component.tekistream.TekiStreamManager
import com.zentezo.walrus.common.cache.WalrusLruCache
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.bean.DownloadTask
import com.zentezo.walrus.download.bean.IMaxConcurrentDown
import com.zentezo.walrus.download.bean.WalrusAvatarRequest
import com.zentezo.walrus.download.bean.WalrusAvatarResult
import com.zentezo.walrus.download.bean.WalrusEffectRequest
import com.zentezo.walrus.download.bean.WalrusEffectResult
import com.zentezo.walrus.download.bean.WalrusFontRequest
import com.zentezo.walrus.download.bean.WalrusFontResult
import com.zentezo.walrus.download.bean.WalrusImageRequest
import com.zentezo.walrus.download.bean.WalrusImageResult
import com.zentezo.walrus.download.bean.WalrusNormalRequest
import com.zentezo.walrus.download.bean.WalrusNormalResult
import com.zentezo.walrus.download.bean.WalrusResourceConfig
import com.zentezo.walrus.download.bean.WalrusResourcePriority
import com.zentezo.walrus.download.bean.WalrusResourceRequest
import com.zentezo.walrus.download.bean.WalrusResourceResult
import com.zentezo.walrus.download.walrusdownloader.Downloader
import com.zentezo.walrus.download.walrusdownloader.WalrusTekiDownload
import com.zentezo.walrus.monitor.WalrusMonitorManager
import com.zentezo.walrus.monitor.bean.GiftEvent
import com.zentezo.walrus.resource.downloadqueue.impl.AvatarZipDownloadProcessor
import com.zentezo.walrus.resource.downloadqueue.impl.EffectZipDownloadProcessor
import com.zentezo.walrus.resource.downloadqueue.impl.FontZipDownloadProcessor
import com.zentezo.walrus.resource.downloadqueue.impl.ImageDownloadProcessor
import com.zentezo.walrus.resource.downloadqueue.impl.NormalDownloadProcessor
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
@SuppressLint("LogUsage")
object DownloadQueue {

    private const val TAG = "WalrusDownloadQueue"

    /**
     * Replaced only by init; because the caches below read it lazily, any cache access before init
     * builds them from a default WalrusResourceConfig and they keep those values.
     */
    var config = WalrusResourceConfig()
        private set

    private var debugEnabled = false

    /**
     * The limit that canStartDownload compares against; it is written by init and
     * setMaxConcurrent, and marked volatile so other threads see the new value.
     */
    @Volatile
    private var maxConcurrent = 1

    /**
     * 下载队列总控
     * priority高的优先执行
     */
    private val taskQueue = LinkedList<DownloadTask>()
    /**
     * Only this object can assign it, and nothing shown here assigns it, so outside code reads
     * null unless it is set internally.
     */
    var readyCallback: (() -> Unit)? = null
        private set

    /**
     * Built on first access with the effect size limit and path from the current config;
     * fontLruCache below follows the same rule.
     */
    internal val effectLruCache by lazy {
        WalrusLruCache(
            "walrus_resource_effect_lru",
            config.maxEffectSize.toLong(),
            config.effectCachePath
        )
    }

    internal val fontLruCache by lazy {
        WalrusLruCache(
            "walrus_resource_font_lru",
            config.maxFontSize.toLong(),
            config.fontCachePath
        )
    }

    /**
     * 调此回调触发一次executeDownload()
     */
    var downloadNextAction = {
        executeDownload()
    }
        /**
         * Only this object can replace the action; invoking it runs executeDownload once against
         * the current queue and maps.
         */
        private set

    /**
     * Incremented when a processor starts or resumes and decremented when it is paused or
     * completes; onTaskComplete clamps it back to 0 when it goes negative or nothing remains
     * running.
     */
    @Volatile
    private var downloadingCount = AtomicInteger(0)

    /**
     * 下载任务集合
     */
    private val downloadingProcessors = ConcurrentHashMap<String, DownloadProcessor>()

    // 多优先级任务池
    private var immediateTasks = ConcurrentHashMap<String, DownloadProcessor>()
    /**
     * Together with immediateTasks, these maps file started processors by bind key under their
     * last priority; removeFromPriorityMaps clears all four before a processor is re-filed, so it
     * sits in at most one map.
     */
    private var topTasks = ConcurrentHashMap<String, DownloadProcessor>()
    private var normalTasks = ConcurrentHashMap<String, DownloadProcessor>()
    private var lowTasks = ConcurrentHashMap<String, DownloadProcessor>()

    /**
     * Suspends every processor in the given maps that is not already suspended and frees one slot
     * per processor; already suspended ones are skipped, so no processor releases its slot twice.
     */
    private fun pauseAll2(vararg taskQueues: ConcurrentHashMap<String, DownloadProcessor>) {
        logState("pauseAll(start)")
        taskQueues.forEach {
            it.forEach { (_, downloadProcessor) ->
                if (!downloadProcessor.isSuspended()) {
                    downloadProcessor.suspendCurrentTask()
                    downloadProcessor.setSuspended(true)
                    downloadingCount.decrementAndGet()
                    logState("pauseAll:requestUrl=${downloadProcessor.getUrl2()}")
                }
            }
        }
        logState("pauseAll(end)")
    }

    /**
     * The processor's current map is not stored anywhere, so the key is removed from all four
     * maps.
     */
    private fun removeFromPriorityMaps(downloadProcessor: DownloadProcessor) {
        val key = downloadProcessor.getBindKey()
        immediateTasks.remove(key)
        topTasks.remove(key)
        normalTasks.remove(key)
        lowTasks.remove(key)
    }

    /**
     * Walks the whole map but resumes only while slots remain; with maxConcurrent 2 and one
     * running, the first suspended processor resumes and the rest stay suspended.
     */
    private fun resumeTasks(
        taskQueue: ConcurrentHashMap<String, DownloadProcessor>
    ) {
        taskQueue.forEach {
            if (canStartDownload()) {
                resumeDownloadProcessor(it.value)
            }
        }
    }

    /**
     * Acts only on the registered processor when it is suspended, so running or already completed
     * (removed) processors are ignored; the old callback is unregistered before download so
     * onTaskComplete is attached only once.
     */
    private fun resumeDownloadProcessor(downloadProcessor: DownloadProcessor) {
        val downloadProcessorInMap = downloadingProcessors[downloadProcessor.getBindKey()]
        if (downloadProcessorInMap?.isSuspended() == true) {
            downloadProcessorInMap.setSuspended(false)
            downloadingCount.incrementAndGet()
            downloadProcessorInMap.unregisterCallback()
            downloadProcessorInMap.download {
                onTaskComplete(it)
            }
            logState(
                "resumeDownloadProcessor:DownloadProcessor info：bindKey=${downloadProcessorInMap.getBindKey()}," +
                        "url=${downloadProcessorInMap.getUrl2()},${downloadProcessorInMap.getLastPriority()}"
            )
        }
    }

    /**
     * 任务优先级更新时，重新放入对应优先级的map
     */
    private fun updateProcessorPriority(downloadProcessor: DownloadProcessor, task: DownloadTask): Boolean {
        // When tryUpdatePriority changes the processor's last priority, the processor moves into
        // the map for the new value; the method returns true only in that case.
        val oldPriority = downloadProcessor.getLastPriority()
        downloadProcessor.tryUpdatePriority(task)
        if (oldPriority != downloadProcessor.getLastPriority()) {
            // 从所有优先级 map 中移除旧任务
            removeFromPriorityMaps(downloadProcessor)
            // 将新任务放入对应优先级 map
            putInPriorityMap(downloadProcessor, downloadProcessor.getLastPriority())
            return true
        }
        return false
    }

    /**
     * Reads the head without removing it, under the queue lock; it returns null when the queue is
     * empty.
     */
    fun peekTask(): DownloadTask? = synchronized(taskQueue) {
        taskQueue.peek()
    }

    /**
     * The caller must hold the taskQueue lock, as addTasks does; the task is appended at the tail
     * and sortQueue puts it into order afterwards.
     */
    private fun addToQueue(task: DownloadTask) {
        val request = task.request
        // 监控进入下载队列事件
        if (request is WalrusEffectRequest) {
            WalrusMonitorManager.instance
                .postEvent(
                    GiftEvent.enterDQEvent,
                    request.monitorTaskId
                )
        }
        // 直接添加新任务
        taskQueue.add(task)
    }

    fun pollTask(): DownloadTask? = synchronized(taskQueue) {
        taskQueue.poll()
    }

    /**
     * Maps are resumed from highest to lowest priority, so freed slots go to immediate processors
     * first.
     */
    fun resumeAll2() {
        logState("resumeAll(start)")
        this.resumeTasks(immediateTasks)
        this.resumeTasks(topTasks)
        this.resumeTasks(normalTasks)
        this.resumeTasks(lowTasks)
        logState("resumeAll(end)")
    }

    /**
     * 按优先级放入对应的任务map
     *
     * priorityValue ：请求的优先级
     */
    private fun putInPriorityMap(downloadProcessor: DownloadProcessor, priorityValue: Int) {
        val taskPutKey = downloadProcessor.getBindKey()
        if (priorityValue == WalrusResourcePriority.Immediately.value) {
            immediateTasks[taskPutKey] = downloadProcessor
        } else if (priorityValue == WalrusResourcePriority.Top.value) {
            topTasks[taskPutKey] = downloadProcessor
        } else if (priorityValue == WalrusResourcePriority.Normal.value) {
            normalTasks[taskPutKey] = downloadProcessor
        } else if (priorityValue == WalrusResourcePriority.Low.value) {
            lowTasks[taskPutKey] = downloadProcessor
        }
    }

    /**
     * 下载任务完成后移除任务，并在需要时重置下载计数
     * */
    private fun onTaskComplete(downloadProcessor: DownloadProcessor) {
        logState("taskComplete(start):bindKey=${downloadProcessor.getBindKey()}")
        val overTaskKey = downloadProcessor.getBindKey()
        // 从 Map 中移除已完成的任务
        removeFromPriorityMaps(downloadProcessor)
        downloadingProcessors.remove(overTaskKey)
        downloadingCount.decrementAndGet()
        // Since && binds tighter than ||, the count resets when all four maps are empty, when no
        // processor remains, or when the count went negative.
        if (immediateTasks.isEmpty() &&
            topTasks.isEmpty() &&
            normalTasks.isEmpty() &&
            lowTasks.isEmpty() ||
            downloadingProcessors.isEmpty() ||
            downloadingCount.get() < 0
        ) {
            logState("taskComplete(reset downloadingCount):")
            downloadingCount.set(0)
        }
        logState("taskComplete(end):")
    }

    /**
     * Reuses a processor that is already registered under the same key but still counts a new
     * slot; then it files the processor by priority and starts it with the completion callback.
     */
    private fun startDownloadTask(downloadTask: DownloadTask) {
        if (downloadingProcessors.containsKey(downloadTask.getBindDownloadProcessorKey())) {
            WalrusLog.e(TAG, "去重流程可能存在问题，应该在开始的阶段就去重了。")
        }

        val downloadProcessor =
            downloadingProcessors[downloadTask.getBindDownloadProcessorKey()] ?: createDownloadProcessor(downloadTask)

        downloadingProcessors[downloadTask.getBindDownloadProcessorKey()] = downloadProcessor
        downloadingCount.incrementAndGet()
        updateProcessorPriority(downloadProcessor, downloadTask)
        downloadProcessor.download { onTaskComplete(it) }
    }


    /**
     * The request type picks the processor: image, font, avatar and normal requests map directly,
     * and any other request is treated as an effect zip that uses the effect cache.
     */
    private fun createDownloadProcessor(downloadTask: DownloadTask): DownloadProcessor {
        val downloadProcessor = when (downloadTask.request) {
            is WalrusImageRequest -> {
                ImageDownloadProcessor(downloadTask, config)
            }

            is WalrusFontRequest -> {
                FontZipDownloadProcessor(downloadTask, fontLruCache, config)
            }

            is WalrusAvatarRequest -> {
                AvatarZipDownloadProcessor(downloadTask, config)
            }

            is WalrusNormalRequest -> {
                NormalDownloadProcessor(downloadTask, null, config)
            }

            else -> {
                EffectZipDownloadProcessor(downloadTask, effectLruCache, config)
            }
        }
        return downloadProcessor
    }

    private fun getDownloader(): Downloader? = WalrusTekiDownload.downloader

    /**
     * For an Immediately head, running low, normal and top processors are suspended and suspended
     * immediate ones resume. The head is then started if a slot is free, and the recursion fills
     * the remaining slots. Returning true makes the caller skip the non-immediate path.
     */
    private fun handlePriorityImmediately(task: DownloadTask): Boolean {
        if (task.priority == WalrusResourcePriority.Immediately) {
            pauseAll2(lowTasks, normalTasks, topTasks)
            resumeTasks(immediateTasks)
            if (!isQueueEmpty() && canStartDownload()) {
                val nextTask = pollTask()
                nextTask?.let {
                    startDownloadTask(nextTask)
                    executeDownload()
                }
            }
            logState(
                "handlePriorityImmediately:priority=${task.priority},url=${
                    task.request.url
                }"
            )
            return true
        }
        return false
    }

    /**
     * While any immediate processor is still filed, only those resume and nothing new leaves the
     * queue. Otherwise everything resumes in priority order and the head starts; the recursion
     * stops once the queue is empty or no slot is free.
     */
    private fun handlePriorityNoImmediately(task: DownloadTask?) {
        if (immediateTasks.isNotEmpty()) {
            resumeTasks(immediateTasks)
        } else {
            resumeAll2()
            if (!isQueueEmpty() && canStartDownload()) {
                val nextTask = pollTask()
                nextTask?.let {
                    startDownloadTask(nextTask)
                    executeDownload()
                }
            }
            logState("handlePriorityNoImmediately:priority=${task?.priority},url=${task?.request?.url}")
        }
    }

    /**
     * With maxConcurrent 3 and downloadingCount 3 this is false, so nothing new starts or resumes.
     */
    private fun canStartDownload(): Boolean {
        return downloadingCount.get() < maxConcurrent
    }

    private fun logState(msg: String) {
        WalrusLog.i(TAG,
            "$msg-(queue=${taskQueue.size},downloadingDownloadProcessor=${downloadingProcessors.size}," +
                    "ImmediatelyTask=${immediateTasks.size},TopTask=${topTasks.size},NormalTask=${normalTasks.size}," +
                    "LowTask=${lowTasks.size}," +
                    "downloadingCount=${downloadingCount.get()},maxConcurrent=$maxConcurrent,"
        )
    }

    /**
     * 由 DownloadQueue 决定是复用下载器（[DownloadProcessor]）
     * 还是从排队中取一个任务进行下载
     */
    fun executeDownload() {
        // An empty queue still resumes suspended processors, so paused work continues after the
        // last pending task has started.
        logState("executeDownload:")
        if (!isQueueEmpty()) {
            val task = peekTask()
            task?.let {
                logState("executeDownload:priority=${it.priority},url=${it.request.url}")
                if (!handlePriorityImmediately(it)) {
                    handlePriorityNoImmediately(it)
                }
            }
        } else {
            resumeAll2()
        }
    }

    /**
     * Updates both this limit and the downloader's, and schedules again only if the value changed.
     */
    fun setMaxConcurrent(maxConcurrent: IMaxConcurrentDown) {
        val preMaxConcurrentDown = this.maxConcurrent
        this.maxConcurrent = maxConcurrent.getMaxConcurrentCount()
        getDownloader()?.setMaxConcurrent(maxConcurrent.getMaxConcurrentCount())
        logState("setMaxConcurrent:preMaxConcurrentDown=${preMaxConcurrentDown},maxConcurrent=${maxConcurrent.getMaxConcurrentCount()}")
        val isNeedExecuteDownload = preMaxConcurrentDown != this.maxConcurrent
        if (isNeedExecuteDownload) {
            // For example, going from 3 to 1 pauses all three running processors, then resumeAll2
            // restarts just one, taking the highest-priority map first.
            val isDownloadReduction = preMaxConcurrentDown > this.maxConcurrent
            if(isDownloadReduction){
                // 下载数量减少时，暂停所有任务，然后按照最新下载数量及任务优先级重新执行
                pauseAll2(lowTasks, normalTasks, topTasks, immediateTasks)
                resumeAll2()
            }
            if (canStartDownload()) {
                executeDownload()
            }
        }
    }

    /**
     * The comparator subtracts task1's value from task2's, giving descending priority; sortWith is
     * stable, so equal priorities keep their insertion order.
     */
    fun sortQueue() {
        if (taskQueue.isNotEmpty()) {
            synchronized(taskQueue) {
                taskQueue.sortWith { task1, task2 ->
                    task2.priority.value - task1.priority.value
                }
            }
        }
    }

    /**
     * Hands the path to effectLruCache.setCachePath; this method deletes nothing itself, and
     * deleteFontFile does the same with the font cache.
     */
    fun deleteEffectFile(path: String) {
        effectLruCache.setCachePath(path)
    }

    fun removeEffectCache(key: String) {
        effectLruCache.removeKey(key)
    }

    fun deleteFontFile(path: String) {
        fontLruCache.setCachePath(path)
    }

    fun removeFontCache(key: String) {
        fontLruCache.removeKey(key)
    }

    /**
     * Read under the queue lock so it agrees with concurrent add and poll calls.
     */
    fun isQueueEmpty(): Boolean = synchronized(taskQueue) {
        taskQueue.isEmpty()
    }

    /**
     * Returns false when no processor runs under the task's key, so the caller can queue the task
     * instead. Otherwise the task's priority and requests merge into the running processor's task,
     * and the processor may move to another priority map.
     */
    fun addTaskToDownloadingProcessor(
        task: DownloadTask
    ): Boolean {
        WalrusLog.i(TAG,
            "addTaskInDownloadingProcessor task.getBindDownloadProcessorKey()=${task.getBindDownloadProcessorKey()}"
        )
        val downloadProcessor = downloadingProcessors[task.getBindDownloadProcessorKey()] ?: return false
        WalrusLog.i(TAG, "addTaskInDownloadingProcessor downloadProcessor")
        downloadProcessor.getTask().updatePriority(task)
        downloadProcessor.getTask().addSameRequests(task)
        updateProcessorPriority(downloadProcessor, task)
        return true
    }

    /**
     * 若等待队列中已有相同下载key的任务，则合并到该任务
     */
    fun mergeIntoPendingTask(task: DownloadTask): Boolean {
        synchronized(taskQueue) {
            val downloadTaskExisted =
                taskQueue.firstOrNull { it.getBindDownloadProcessorKey() == task.getBindDownloadProcessorKey() }
            if (downloadTaskExisted != null) {
                downloadTaskExisted.updatePriority(task)
                downloadTaskExisted.addSameRequests(task)
                return true
            }
            return false
        }
    }

    /**
     * All tasks are appended under one lock, and the sort takes the lock again afterwards.
     */
    fun addTasks(tasks: List<DownloadTask>) {
        synchronized(taskQueue) {
            for (task in tasks) {
                addToQueue(task)
            }
        }
        sortQueue()
    }

    /**
     * Removes only pending tasks; running or suspended processors and their maps are untouched.
     */
    fun clearQueue() = synchronized(taskQueue) {
        taskQueue.clear()
    }

    /**
     * The result id comes from the request's own id field; an unrecognised request type yields an
     * effect result with empty strings. The requestId is copied in every case.
     */
    fun buildResult(request: WalrusResourceRequest): WalrusResourceResult {
        val resultData = when (request) {
            is WalrusEffectRequest -> {
                WalrusEffectResult(request.effectId,request.monitorTaskId)
            }

            is WalrusImageRequest -> {
                WalrusImageResult(request.id)
            }

            is WalrusFontRequest -> {
                WalrusFontResult(request.fontId)
            }

            is WalrusAvatarRequest -> {
                WalrusAvatarResult(request.packageId)
            }

            is WalrusNormalRequest -> {
                WalrusNormalResult(request.resourceId)
            }

            else -> WalrusEffectResult("","")
        }
        resultData.requestId = request.requestId
        return resultData
    }

    /**
     * Clears the effect cache first and then the font cache, suspending until both finish.
     */
    suspend fun deleteAllFiles() {
        effectLruCache.clearAllSuspend()
        fontLruCache.clearAllSuspend()
        WalrusLog.d(TAG,"deleteAllFiles 文件删除成功")
    }

    /**
     * Trims both caches by the same factor, the effect cache first.
     */
    suspend fun deleteOldFilesWithFactor(factor:Float) {
        effectLruCache.trimToRatio(factor)
        fontLruCache.trimToRatio(factor)
        WalrusLog.d(TAG,"deleteOldFilesWithFactor 文件删除成功")
    }

    /**
     * Assigns config before anything else so the lazy caches and later downloads see it; the
     * concurrency limit from config goes both to this object and to the downloader's init
     * parameters.
     */
    fun init(
        context: Context,
        config: WalrusResourceConfig
    ) {
        DownloadQueue.config = config
        val includeErrorFile = false
        // 确保TekiStreamManager初始化
        MMKV.initialize(context)
        TekiStreamManager.init(context)
        maxConcurrent = config.maxConcurrentDown.getMaxConcurrentCount()
        val cacheRootStr = File(config.downloadCachePath).path
        val initParam = WalrusTekiDownload.InitParam(
            cacheRootStr,
            isDebug = debugEnabled || includeErrorFile,
            maxConcurrent = maxConcurrent,
            downloadTimeout = config.readTimeout
        )
        WalrusTekiDownload.init(context, initParam)
        WalrusLog.d(TAG, "初始化下载器 param:$initParam")
    }

    /**
     * onReady runs only when the downloader reports true; if no downloader exists yet, nothing is
     * called and nothing is logged.
     */
    fun whenReady(onReady: () -> Unit) {
        getDownloader()?.whenReady {
            if (it) {
                onReady()
            } else {
                WalrusLog.e(TAG, "下载器还未初始化")
            }
        }
    }

}
