/*
 * Runs a queue of cloud upload tasks for one app configuration. Callers create tasks from a file
 * path or content Uri, steer them with pause, resume and cancel, and watch them through status and
 * progress observers. A new task enters waitingQueue, and doUpload gets its file info and a
 * storage record. tryNextTask then moves it into sendingQueue while that queue holds fewer than
 * config.maxUploadingTask tasks, and scheduleUpload asks UploadPolicy for an IPassway, kept in
 * passways by task id. The passway calls back through onChange, onProgress, onComplete and onFail,
 * which persist state, report stats to UploadRds, notify observers and pull in the next waiting
 * task.
 */
package com.zentezo.itnet.upload.common

import android.net.Uri
import com.zentezo.component.basetool.ntp.NtpTime
import com.zentezo.component.itnet.upload.model.PartInfo
import com.zentezo.component.itnet.upload.model.Progress
import com.zentezo.component.itnet.upload.model.UploadAccessControl
import com.zentezo.component.itnet.upload.observer.ProgressListener
import com.zentezo.component.itnet.upload.rds.UploadRds
import com.zentezo.component.itnet.upload.utils.CoroutineUtils
import com.zentezo.component.itnet.upload.utils.FileUtils
import com.zentezo.component.itnet.upload.utils.TimeUtils
import com.zentezo.itnet.upload.model.EventPayload
import com.zentezo.itnet.upload.model.FileInfo
import com.zentezo.itnet.upload.model.PassEvent
import com.zentezo.itnet.upload.model.RetryConfig
import com.zentezo.itnet.upload.model.SessionVoucher
import com.zentezo.itnet.upload.model.TransportResponse
import com.zentezo.itnet.upload.model.UploadConfig
import com.zentezo.itnet.upload.model.UploadStatus
import com.zentezo.itnet.upload.observer.StatusObserver
import com.zentezo.itnet.upload.passway.IPassway
import com.zentezo.itnet.upload.passway.PassEventListener
import com.zentezo.itnet.upload.policy.UploadPolicy
import com.zentezo.itnet.upload.storage.DatabaseHelper
import com.zentezo.itnet.upload.storage.UploadStorage
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.CommErrorCode
import com.dorvinia.socket.network.util.CommErrorMsg
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.TAGUtils
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 管理云上传任务
 **/
class UploadManager(var config: UploadConfig) : CoroutineScope,
    PassEventListener, ProgressListener {
    private val tag = TAGUtils.TAG_UPLOAD + ".UploadManager"
    // 存储
    private val storage: UploadStorage? by lazy {
        // Storage is built on first use with the app id and may be null, so every use is
        // null-guarded. With no storage nothing is persisted, and lookups fall back to the
        // in-memory queues or to defaults such as UploadStatus.INVALID or 0.
        DatabaseHelper(ApplicationUtils.context, config.appId)
            .getUploader(UploadStorage::class.java)
    }
    private val policy: UploadPolicy by lazy {
        // Built lazily on the first start, resume or cancel call, with the same context that this
        // manager's coroutineContext returns.
        UploadPolicy(coroutineContext)
    }

    // 等待队列
    private val waitingQueue = ConcurrentLinkedQueue<UploadTask>()

    // 上传中队列（限制最大并发）
    private val sendingQueue = ConcurrentLinkedQueue<UploadTask>()

    // 状态/进度监听器和上传通道
    private val statusObservers = ConcurrentHashMap<String, ConcurrentLinkedQueue<StatusObserver>>()
    /**
     * Both observer maps are keyed by task id, and the empty-string key holds observers that hear
     * about every task. Per-task entries are dropped when a task is released on success or
     * cancelled.
     */
    private val progressObservers =
        ConcurrentHashMap<String, ConcurrentLinkedQueue<ProgressListener>>()
    /**
     * Holds at most one passway per task id. An entry is added only when startUpload or
     * attachPassway gets a passway back, and it is removed on completion, failure, pause and
     * cancel, so pause and cancel act only on a passway still registered.
     */
    private val passways = ConcurrentHashMap<String, IPassway>()

    /**
     * Guards tryNextTask, the only place that adds to sendingQueue, so each caller's size check
     * and its move from waitingQueue happen together.
     */
    private val mutex: Mutex = Mutex()

    /**
     * A random UUID with its hyphens stripped gives a 32-character hex id, which names the task in
     * the queues, observer maps, passways and storage.
     */
    private fun generateTaskId(): String {
        val uuid = UUID.randomUUID().toString()
        return uuid.replace("-", "")
    }

    /**
     * Runs in a coroutine on this manager's context, so construction does not wait for the storage
     * call, which is also what first creates the lazy storage.
     */
    init {
        // 挂起未完成的任务
        launch {
            storage?.suspendUnfinishedTasks()
        }
    }

    /**
     * Events are handled in a coroutine so the passway's callback returns at once; handleChange
     * records what the event carries in storage and stats.
     */
    override fun onChange(
        taskId: String,
        event: PassEvent,
    ) {
        LogUtils.debug(tag, "onChange() taskId=$taskId, eventId=${event.eventId}")
        launch { handleChange(event, taskId) }
    }

    override fun onComplete(taskId: String) {
        LogUtils.info(tag, "onComplete() taskId=$taskId")
        // The order matters. Full progress is reported first, then SUCCESS with isRelease true,
        // which removes the task from both queues, its observers and storage after notifying. Only
        // then is the passway dropped and the freed slot offered to the next waiting task.
        launch {
            notifyUploadComplete(taskId)
            notifyTaskStatus(taskId, UploadStatus.SUCCESS.message(200, null), true)
            passways.remove(taskId)
            tryNextTask()
        }
    }

    override fun onFail(taskId: String, errCode: Int, errMsg: String?) {
        LogUtils.error(tag, "onFail() taskId=$taskId, errCode=$errCode, errMsg=$errMsg")
        // Runs on Dispatchers.IO. A task that is no longer in sendingQueue, for example because
        // pause or cancel already took it out, only triggers tryNextTask.
        launch(Dispatchers.IO) {
            val task = sendingQueue.find { it.taskId == taskId }
            if (task == null) {
                tryNextTask()
                return@launch
            }
            LogUtils.debug(tag, "onFail retry times=" + task.retryTimes.get())
            // A failed task becomes pausable again, undoing the flag that onProgress clears when
            // the reported size reaches the file size.
            task.ispausable = true
            // Dropped before the retry, which registers a new passway in startUpload or attachPassway.
            passways.remove(taskId)
            // getAndIncrement compares the count before adding one. With a maxRetryTimes() of 3,
            // failures seen at counts 0, 1 and 2 are retried and the fourth gives up. A retry
            // stays in sendingQueue and goes straight to scheduleUpload after a 5000 ms delay,
            // without passing through tryNextTask.
            if (task.retryTimes.getAndIncrement() < RetryConfig.maxRetryTimes()) {
                task.delay = 5000L
                scheduleUpload(task)
            } else {
                // On giving up, the task goes back to waitingQueue with status FAIL, which
                // tryNextTask skips, so it waits until resume. changeStatus also resets its retry
                // count on FAIL.
                task.delay = 0L
                sendingQueue.remove(task)
                // 回退到等待队列，等待下次恢复
                waitingQueue.add(task)
                notifyTaskStatus(taskId, UploadStatus.FAIL.message(errCode, errMsg), false)
                tryNextTask()
            }
        }
    }

    /**
     * Runs synchronously on the passway's calling thread, for each matching task in sendingQueue.
     * Tasks in waitingQueue get no progress updates.
     */
    override fun onProgress(
        taskId: String,
        uploadSize: Long,
        totalSize: Long,
    ) {
        sendingQueue.forEach {
            if (it.taskId == taskId) {
                it.uploadSize = uploadSize
                // Observers never get uploadSize equal to the file size from here; that value is
                // set and reported only by notifyUploadComplete when onComplete arrives. For a
                // 1,000-byte file, a report of 1,000 is stored and sent as 999, and the task can
                // no longer be paused.
                if (it.uploadSize == it.fileInfo?.fileSize) {
                    // 进度达到文件大小时少报一字节，并设为不可暂停
                    it.uploadSize--
                    it.ispausable = false
                }
                // The sample window feeds getInstantSpeed and the cost feeds getAverageSpeed, so
                // both are refreshed before observers are told.
                updateProgressWindow(it)
                updateUploadCost(it)
                notifyProgress(it)
            }
        }
    }

    /**
     * 通知进度满
     */
    private fun notifyUploadComplete(taskId: String) {
        // For the matching task in sendingQueue, this sets uploadSize to the file size (0 with no
        // fileInfo) and reports size over size, first to the task's own listeners and then to the
        // global ones. A task not in sendingQueue gets no final report.
        for (task in sendingQueue) {
            if (task.taskId == taskId) {
                val totalSize = task.fileInfo?.fileSize ?: 0L
                task.uploadSize = totalSize
                LogUtils.debug(tag, "upload complete taskID: $taskId, uploadPath: ${task.uploadPath}")
                launch {
                    progressObservers[taskId]?.forEach { observer ->
                        observer.onProgress(
                            taskId,
                            totalSize,
                            totalSize
                        )
                    }
                    progressObservers[""]?.forEach { observer ->
                        observer.onProgress(
                            taskId,
                            totalSize,
                            totalSize
                        )
                    }
                }
            }
        }
    }

    /**
     * Every launch in this class and the UploadPolicy use this shared context from CoroutineUtils,
     * so its dispatcher and job are shared with whatever else uses CoroutineUtils.
     */
    override val coroutineContext: CoroutineContext
        get() = CoroutineUtils.coroutineContext

    // region 上传控制
    /**
     * 暂停上传任务
     *
     * @param taskId
     */
    fun pause(taskId: String) {
        LogUtils.info(tag, "pause() taskId=$taskId")
        launch {
            // Searches waitingQueue first, then sendingQueue, and stops at the first match. Only
            // UPLOADING or WAITING tasks that are still pausable get suspended. Other tasks have
            // their current status echoed back with a message, and an unknown id gets INVALID with
            // the not-exist code.
            var isMatch = false
            // 从等待队列中找taskId，如果找到并且状态是UPLOADING,并且是可暂停的
            for (task in waitingQueue) {
                if (taskId == task.taskId) {
                    if (task.status == UploadStatus.UPLOADING || task.status == UploadStatus.WAITING) {
                        if (task.ispausable) {
                            // Clearing the window makes getInstantSpeed return 0 until new samples
                            // arrive. A task found here stays in waitingQueue, and SUSPENDED makes
                            // tryNextTask pass it over.
                            task.progressWindow.clear()
                            notifyTaskStatus(taskId, UploadStatus.SUSPENDED, false)
                            val passway = passways.remove(taskId)
                            passway?.pause(task, this@UploadManager)
                        } else {
                            notifyStatusObservers(
                                taskId,
                                UploadStatus.valueOf(task.status.name).message(
                                    0,
                                    "This status or this moment cannot be paused"
                                ),
                                false
                            )
                        }
                    } else {
                        notifyStatusObservers(
                            taskId,
                            UploadStatus.valueOf(task.status.name)
                                .message(0, "This status or this moment cannot be paused"),
                            false
                        )
                    }
                    isMatch = true
                    break
                }
            }

            // 从上传中队列中找taskId
            if (!isMatch) {
                val iterator: MutableIterator<UploadTask> = sendingQueue.iterator()
                while (iterator.hasNext()) {
                    val task = iterator.next()
                    if (taskId == task.taskId) {
                        if (task.status == UploadStatus.UPLOADING || task.status == UploadStatus.WAITING) {
                            if (task.ispausable) {
                                task.progressWindow.clear()
                                notifyTaskStatus(taskId, UploadStatus.SUSPENDED, false)
                                // The suspended task moves from sendingQueue to waitingQueue
                                // through the iterator, freeing a slot. Its passway, if still
                                // registered, is then paused with this manager as listener.
                                waitingQueue.add(task)
                                iterator.remove()
                                val passway = passways.remove(taskId)
                                passway?.pause(task, this@UploadManager)
                            } else {
                                notifyStatusObservers(
                                    taskId,
                                    UploadStatus.valueOf(task.status.name).message(
                                        0,
                                        "This status or this moment cannot  be paused"
                                    ),
                                    false
                                )
                            }
                        } else {
                            notifyStatusObservers(
                                taskId,
                                UploadStatus.valueOf(task.status.name).message(
                                    0,
                                    "This status or this moment cannot  be paused"
                                ),
                                false
                            )
                        }
                        isMatch = true
                        break
                    }
                }
            }

            if (!isMatch) {
                notifyStatusObservers(
                    taskId, UploadStatus.INVALID.message(
                        CommErrorCode.UPLOAD_CODE_TASK_NOTEXIST,
                        CommErrorMsg.UPLOAD_MSG_TASK_NOTEXIST
                    ), false
                )
            }
        }
    }

    /**
     * 恢复上传任务
     *
     * @param taskId
     */
    fun resume(taskId: String) {
        LogUtils.info(tag, "resume() taskId=$taskId")
        launch {
            // Looks in waitingQueue, then sendingQueue, then storage. A task loaded from storage
            // is added to waitingQueue so tryNextTask can pick it up. findLast takes the latest
            // entry if an id appears more than once.
            var task = waitingQueue.findLast { it.taskId == taskId }
            task = task ?: sendingQueue.findLast { it.taskId == taskId }
            task = task ?: run {
                val t = storage?.getTask(taskId)
                if (t != null) {
                    waitingQueue.add(t)
                }
                t
            }
            var isResume = false
            task?.let {
                // A task without file info cannot be uploaded, so it is failed with the
                // file-not-exist code. The early return skips the INVALID not-exist notice below.
                if (task.fileInfo == null) {
                    changeStatus(
                        task,
                        UploadStatus.FAIL.message(
                            CommErrorCode.UPLOAD_CODE_FILE_NOTEXIST,
                            CommErrorMsg.UPLOAD_MSG_FILE_NOTEXIST
                        ),
                        false
                    )
                    return@launch
                }

                // Only SUSPENDED or FAIL tasks can resume. Any other state is reported back with
                // the unknown-error code and left unchanged.
                if (task.status != UploadStatus.SUSPENDED && task.status != UploadStatus.FAIL) {
                    notifyStatusObservers(
                        taskId,
                        task.status.message(
                            CommErrorCode.ERROR_CODE_UNKNOWN, "this status can not resume" +
                                    " or The task waiting to upload"
                        ), false
                    )
                } else {
                    // INVALID is not among the statuses tryNextTask skips, so this makes the task
                    // eligible again. If sendingQueue is full, observers are told WAITING instead,
                    // and the task starts when a later tryNextTask finds room.
                    task.status = UploadStatus.INVALID
                    tryNextAndNotify(task)
                }
                isResume = true
            }

            if (!isResume) {
                notifyStatusObservers(
                    taskId, UploadStatus.INVALID.message(
                        CommErrorCode.UPLOAD_CODE_TASK_NOTEXIST,
                        CommErrorMsg.UPLOAD_MSG_TASK_NOTEXIST
                    ), false
                )
            }
        }
    }

    /**
     * 取消上传任务
     *
     * @param taskId
     */
    fun cancel(taskId: String) {
        LogUtils.info(tag, "cancel() taskId=$taskId")
        // Searches waitingQueue, then sendingQueue, then storage. A registered passway cancels its
        // own transfer; otherwise UploadPolicy.cancelUpload is called. Every match ends with
        // removeTaskState dropping the task's observers and storage record.
        launch {
            var isMatch = false
            // 从等待队列中找taskId
            for (it in waitingQueue.iterator()) {
                if (taskId == it.taskId) {
                    // CANCELED is set before the task leaves the queue, because notifyTaskStatus
                    // finds the task only through the queues. scheduleUpload checks this status
                    // after a retry delay.
                    notifyTaskStatus(taskId, UploadStatus.CANCELED, false)
                    waitingQueue.remove(it)
                    val passway = passways.remove(taskId)
                    if (passway != null) {
                        passway.cancel(it, this@UploadManager)
                    } else {
                        policy.cancelUpload(it, this@UploadManager)
                    }
                    removeTaskState(taskId)
                    isMatch = true
                    break
                }
            }

            if (!isMatch) {
                // 从上传中队列中找taskId
                for (it in sendingQueue.iterator()) {
                    if (taskId == it.taskId) {
                        notifyTaskStatus(taskId, UploadStatus.CANCELED, false)
                        sendingQueue.remove(it)
                        val passway = passways.remove(taskId)
                        if (passway != null) {
                            passway.cancel(it, this@UploadManager)
                        } else {
                            policy.cancelUpload(it, this@UploadManager)
                        }
                        removeTaskState(taskId)
                        isMatch = true
                        break
                    }
                }
            }

            if (!isMatch) {
                // A task held only in storage has no passway and no queue entry, so its status
                // goes through changeStatus directly and UploadPolicy is asked to cancel it.
                storage?.getTask(taskId)?.let {
                    changeStatus(it, UploadStatus.CANCELED, false)
                    policy.cancelUpload(it, this@UploadManager)
                    isMatch = true
                    removeTaskState(taskId)
                }
            }

            if (!isMatch) {
                notifyStatusObservers(
                    taskId, UploadStatus.INVALID.message(
                        CommErrorCode.UPLOAD_CODE_TASK_NOTEXIST,
                        CommErrorMsg.UPLOAD_MSG_TASK_NOTEXIST
                    ), false
                )
            }
        }
    }

    /**
     * 发起上传任务
     *
     * @param filePath 文件路径
     * @param accessControl 访问权限（公有空间或私有空间）
     * @return 上传任务
     */
    fun uploadFile(
        filePath: String,
        targetDirectory: String? = null,
        accessControl: UploadAccessControl = UploadAccessControl.PUBLIC,
        contentType: String? = null,
    ): UploadTask {
        LogUtils.info(
            tag,
            "upload() filePath=$filePath, targetDir=$targetDirectory, accessControl=$accessControl, contentType=$contentType"
        )
        // Returns at once with the new task. The file is checked and the upload scheduled in a
        // coroutine, so a missing file shows up later as a FAIL status notification.
        return createTask(null, filePath, targetDirectory, accessControl, contentType)
    }

    fun upload(
        uri: Uri,
        targetDirectory: String? = null,
        accessControl: UploadAccessControl = UploadAccessControl.PUBLIC,
        contentType: String? = null,
    ): UploadTask {
        LogUtils.info(
            tag,
            "upload() uri=$uri, targetDir=$targetDirectory, accessControl=$accessControl, contentType=$contentType"
        )
        return createTask(uri, null, targetDirectory, accessControl, contentType)
    }

    private fun createTask(
        uri: Uri?, filePath: String?,
        targetDirectory: String?,
        accessControl: UploadAccessControl,
        contentType: String?
    ): UploadTask {
        // The task is added to waitingQueue before doUpload is launched, so pause, cancel and the
        // queries can find it by id straight away, even before its file info is known.
        val task = UploadTask()
        task.taskId = generateTaskId()
        task.localResUri = uri
        task.localResPath = filePath
        task.contentType = contentType
        task.targetDir = targetDirectory
        task.accessControl = accessControl
        waitingQueue.add(task)
        launch { doUpload(uri, contentType, filePath, task, targetDirectory, accessControl) }
        return task
    }
    // endregion

    // region 状态监听
    /**
     * 添加上传状态监听
     *
     * @param observer 监听器
     */
    fun addStatusObserver(observer: StatusObserver) {
        // The empty-string key is the global slot, so observers added here get status changes for
        // every task.
        if (statusObservers[""] == null) {
            statusObservers[""] = ConcurrentLinkedQueue<StatusObserver>().apply {
                add(observer)
            }
        } else {
            statusObservers[""]?.add(observer)
        }
    }

    fun addTaskStatusObserver(taskId: String, observer: StatusObserver) {
        // Per-task observers are dropped when the task is released on success or cancelled.
        if (statusObservers[taskId] == null) {
            statusObservers[taskId] = ConcurrentLinkedQueue<StatusObserver>().apply {
                add(observer)
            }
        } else {
            statusObservers[taskId]?.add(observer)
        }
    }

    /**
     * 移除上传状态监听
     *
     * @param observer 监听器
     */
    fun removeStatusObserver(observer: StatusObserver) {
        // Checks every key and removes at most one copy per queue, so an observer added twice
        // under one key keeps one registration.
        for (queue in statusObservers.values) {
            for (it in queue.iterator()) {
                if (it == observer) {
                    queue.remove(it)
                    LogUtils.info(tag, "removeStatusObserver() observer=$observer")
                    break
                }
            }
        }
    }

    private fun notifyTaskStatus(
        taskId: String,
        status: UploadStatus,
        isRelease: Boolean
    ) {
        // Checks sendingQueue after waitingQueue, so an entry in sendingQueue wins. When the id is
        // in neither queue, changeStatus receives null.
        var uploadTask: UploadTask? = null
        for (item in waitingQueue) {
            if (item.taskId == taskId) {
                uploadTask = item
            }
        }
        for (item in sendingQueue) {
            if (item.taskId == taskId) {
                uploadTask = item
            }
        }
        changeStatus(uploadTask, status, isRelease)
    }

    /**
     * 通知上传状态变化
     *
     * @param taskId 任务ID
     * @param status 任务状态
     */
    private fun notifyStatusObservers(taskId: String, status: UploadStatus, isRelease: Boolean) {
        // Observers are called in a coroutine, per-task ones before global ones. With isRelease,
        // the task's queue entries, observers and storage record are removed only after every
        // observer has been called.
        launch {
            LogUtils.warn(tag, "statusNotify() taskId=$taskId, status=$status")
            statusObservers[taskId]?.forEach { it.onChange(taskId, status) }
            statusObservers[""]?.forEach { it.onChange(taskId, status) }
            if (isRelease) {
                removeFromQueues(taskId)
            }
        }
    }

    private fun removeFromQueues(taskId: String) {
        // Removes at most one entry from each queue, then the per-task observers and the storage
        // record.
        for (task: UploadTask in sendingQueue) {
            if (task.taskId == taskId) {
                sendingQueue.remove(task)
                break
            }
        }
        for (task: UploadTask in waitingQueue) {
            if (task.taskId == taskId) {
                waitingQueue.remove(task)
                break
            }
        }
        statusObservers.remove(taskId)
        progressObservers.remove(taskId)
        storage?.deleteTask(taskId)
    }

    private fun removeTaskState(taskId: String) {
        // Does the same cleanup as removeFromQueues without touching the queues; cancel calls it
        // after taking the task out itself.
        statusObservers.remove(taskId)
        progressObservers.remove(taskId)
        storage?.deleteTask(taskId)
    }

    /**
     * 增加进度监听器
     *
     * @param listener 监听器
     */
    fun addProgressListener(listener: ProgressListener) {
        // Global progress listeners sit under the empty-string key and receive every task's
        // progress.
        if (progressObservers[""] == null) {
            progressObservers[""] = ConcurrentLinkedQueue<ProgressListener>().apply {
                add(listener)
            }
        } else {
            progressObservers[""]?.add(listener)
        }
    }

    fun addTaskProgressListener(taskId: String, listener: ProgressListener) {
        if (progressObservers[taskId] == null) {
            progressObservers[taskId] = ConcurrentLinkedQueue<ProgressListener>().apply {
                add(listener)
            }
        } else {
            progressObservers[taskId]?.add(listener)
        }
    }

    /**
     * 移除进度监听器
     *
     * @param listener 监听器
     */
    fun removeProgressListener(listener: ProgressListener) {
        // Checks every key and removes at most one copy of the listener per queue.
        for (queue in progressObservers.values) {
            for (it in queue.iterator()) {
                if (it == listener) {
                    queue.remove(it)
                    LogUtils.info(tag, "removeStatusObserver() observer=$listener")
                    break
                }
            }
        }
    }

    /**
     * 通知上传进度
     */
    private fun notifyProgress(task: UploadTask) {
        // Throttles reports, since totalSize / 20 is 5% of the file. For a 1,000,000-byte file, a
        // callback at 30,000 bytes reports only if more than 1,000 ms have passed since the last
        // report; from 50,000 bytes on, every callback reports. With an unknown size the threshold
        // is 0, so every callback reports.
        val totalSize = task.fileInfo?.fileSize ?: 0L
        val now = System.currentTimeMillis()
        if (task.uploadSize >= totalSize / 20 || now - task.progressTime > 1000) {
            task.progressTime = now
            launch {
                progressObservers[task.taskId]?.forEach {
                    it.onProgress(
                        task.taskId,
                        task.uploadSize,
                        totalSize
                    )
                }
                progressObservers[""]?.forEach {
                    it.onProgress(
                        task.taskId,
                        task.uploadSize,
                        totalSize
                    )
                }
            }
        }
    }
    // endregion

    // region 函数调控 不要随意改动
    private suspend fun tryNextTask(): Boolean {
        // Holds the mutex across the size check, the move out of waitingQueue and scheduleUpload.
        // Returns false only when sendingQueue is full. When no waiting task is eligible it still
        // returns true, having scheduled nothing.
        mutex.withLock {
            if (sendingQueue.size >= config.maxUploadingTask) {
                LogUtils.warn(
                    tag,
                    "tryNextTask() sendingQueue is full. sendingQueue.size=${sendingQueue.size}, maxTask=${config.maxUploadingTask}"
                )
                return false
            }

            var nextTask: UploadTask? = null
            val iterator = waitingQueue.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                // SUSPENDED, FAIL, SUCCESS and CANCELED tasks stay in waitingQueue and are logged.
                // The first task in queue order with any other status moves to sendingQueue.
                if (item.status != UploadStatus.SUSPENDED && item.status != UploadStatus.FAIL && item.status != UploadStatus.SUCCESS && item.status != UploadStatus.CANCELED) {
                    sendingQueue.add(item)
                    iterator.remove()
                    nextTask = item
                    break
                }
                LogUtils.warn(
                    tag,
                    "tryNextTask() the task is pause or fail. taskId=${item.taskId}, fileName=${item.fileInfo?.fileName}, waitingQueue.size=${waitingQueue.size}"
                )
            }

            scheduleUpload(nextTask)

            return true
        }
    }

    private fun updateProgressWindow(task: UploadTask) {
        // Adds a (time, uploadSize) sample only when at least 500 ms have passed since the time of
        // the window's first entry. An empty window gives that time as 0, so its first sample is
        // always added. The lock on this manager keeps concurrent callbacks from interleaving
        // their reads and puts.
        synchronized(this) {
            val current = System.currentTimeMillis()
            var firstTime = 0L
            task.progressWindow.first?.let { firstTime = it.first }
            if (current - firstTime >= 500) {
                LogUtils.info(
                    tag,
                    "current=$current, firstTime=$firstTime, uploadSize=${task.uploadSize}"
                )
                task.progressWindow.put(Pair(System.currentTimeMillis(), task.uploadSize))
            }
        }
    }

    private fun updateUploadCost(task: UploadTask) {
        // Milliseconds since scheduleUpload set startTime, read by getAverageSpeed and reported in
        // changeStatus.
        task.uploadCost = System.currentTimeMillis() - task.startTime
    }

    private suspend fun scheduleUpload(nextTask: UploadTask?) {
        // A null task means tryNextTask found nothing eligible. A positive delay comes only from a
        // retry in onFail, and the task stays in sendingQueue while it waits.
        if (nextTask == null) {
            return
        }
        if (nextTask.delay > 0L) {
            delay(nextTask.delay)
            // 延迟期间状态可能已变化
            if (nextTask.status == UploadStatus.SUSPENDED || nextTask.status == UploadStatus.FAIL) {
                // A task paused or failed during the delay goes to the tail of waitingQueue.
                // Removing it first keeps it from being listed twice, and its slot is offered to
                // the next task.
                sendingQueue.remove(nextTask)
                waitingQueue.remove(nextTask)
                waitingQueue.add(nextTask)
                tryNextTask()
                return
            }
            // A cancelled task was already taken out of the queues by cancel, so only the slot is
            // handed on.
            if (nextTask.status == UploadStatus.CANCELED) {
                tryNextTask()
                return
            }
        }
        LogUtils.debug(tag, "uploadTask() try next task. taskId=${nextTask.taskId}")
        // UPLOADING is set before any passway exists, and startTime starts the cost that
        // updateUploadCost measures.
        notifyTaskStatus(nextTask.taskId, UploadStatus.UPLOADING, false)
        nextTask.startTime = System.currentTimeMillis()
        // 续传凭证过期，续传无效，需要重新上传
        if (isVoucherExpired(nextTask.voucher)) {
            startUpload(nextTask)
        } else {
            attachPassway(nextTask)
        }
    }

    private fun attachPassway(
        nextTask: UploadTask,
    ) {
        // Only a non-null passway is registered. With none, a later cancel falls back to
        // UploadPolicy.cancelUpload.
        val passway = policy.resumeUpload(nextTask, this, this)
        if (passway != null) {
            passways[nextTask.taskId] = passway
        }
    }

    private suspend fun startUpload(nextTask: UploadTask) {
        // Starts a fresh upload with the current config. As in attachPassway, only a non-null
        // passway is registered.
        val passway = policy.start(config, nextTask, this, this)
        if (passway != null) {
            passways[nextTask.taskId] = passway
        }
    }

    private suspend fun tryNextAndNotify(item: UploadTask) {
        // tryNextTask returns false only when sendingQueue is full, so WAITING is announced only
        // in that case.
        if (!tryNextTask()) {
            notifyTaskStatus(item.taskId, UploadStatus.WAITING.message(0, ""), false)
        }
    }

    private fun isVoucherExpired(voucher: SessionVoucher?): Boolean {
        // A missing voucher, credentials or expiration counts as expired. Otherwise the expiration
        // text in the yyyy-MM-dd'T'HH:mm:ss'Z' form is parsed by TimeUtils and compared with
        // NtpTime.nowForce(); an expiration equal to that time still counts as valid.
        var isExpired = true
        voucher?.credentials?.expiration?.let {
            if (TimeUtils.getTime(it, "yyyy-MM-dd'T'HH:mm:ss'Z'") >= NtpTime.nowForce()) {
                isExpired = false
            }
        }
        return isExpired
    }

    // endregion

    // region private
    private fun changeStatus(task: UploadTask?, status: UploadStatus, isRelease: Boolean) {
        LogUtils.debug(tag, "changeStatus() taskId=${task?.taskId}, status=$status")
        // Observers are told only when the status actually changes, but the storage write, the
        // delay reset and the stat report below happen every time.
        if (task?.status != status) {
            notifyStatusObservers(task?.taskId ?: "", status, isRelease)
        }
        task?.status = status
        storage?.updateStatus(task?.taskId ?: "", status)
        // Clearing delay means a later scheduleUpload for this task starts at once unless onFail
        // sets a new delay.
        task?.delay = 0L
        // Resetting the retry count on SUCCESS or FAIL gives a resumed task its full number of
        // retries again.
        if (status == UploadStatus.SUCCESS || status == UploadStatus.FAIL) {
            task?.retryTimes?.set(0)
        }

        // Reports the change with the status ordinal, part counts and sizes. The lifetime argument
        // is now minus createTime, for example 1,600,000 - 1,000,000 = 600,000 ms.
        UploadRds.uploadStatus(
            config.appId,
            config.hostAPP,
            task?.taskId ?: "",
            task?.uploadId,
            status.ordinal,
            task?.totalPart ?: 0,
            task?.uploadParts?.size ?: 0,
            null,
            task?.fileInfo?.fileSize ?: 0L,
            task?.uploadSize ?: 0L,
            System.currentTimeMillis() - (task?.createTime ?: 0L),
            task?.uploadCost ?: 0L,
            status.code,
            status.code,
            status.msg
        )
    }
    // endregion

    // region 维度查询
    fun getProgress(taskId: String): Progress? {
        // Looks in sendingQueue, then waitingQueue, then storage. A queued task without file info
        // is passed over and the lookup goes on.
        for (it in sendingQueue) {
            if (it.taskId == taskId) {
                it.fileInfo?.let { fileInfo ->
                    return Progress(
                        it.uploadSize,
                        fileInfo.fileSize
                    )
                }
            }
        }
        for (it in waitingQueue) {
            if (it.taskId == taskId) {
                it.fileInfo?.let { fileInfo ->
                    return Progress(
                        it.uploadSize,
                        fileInfo.fileSize
                    )
                }
            }
        }
        return storage?.getProgress(taskId)
    }

    fun getStatus(taskId: String): UploadStatus {
        // Checks waitingQueue first here. An id not found in memory falls back to storage, and to
        // INVALID when storage is null or returns null.
        for (it in waitingQueue) {
            if (it.taskId == taskId) {
                return it.status
            }
        }
        for (it in sendingQueue) {
            if (it.taskId == taskId) {
                return it.status
            }
        }
        return storage?.getStatus(taskId) ?: UploadStatus.INVALID
    }

    fun getAverageSpeed(taskId: String): Int {
        // Gives bytes per second from uploadCost in milliseconds: 2,000,000 bytes over 4,000 ms
        // gives 500,000. Only tasks in sendingQueue with a positive cost are computed here; any
        // other case comes from storage, or 0.
        for (it in sendingQueue) {
            if (it.taskId == taskId) {
                if (it.uploadCost > 0) {
                    LogUtils.debug(tag, "avgSpeed() uploadSize=${it.uploadSize}, cost=${it.uploadCost}")
                    return (it.uploadSize * 1000 / it.uploadCost).toInt()
                }
            }
        }
        return storage?.getUploadSpeed(taskId) ?: 0
    }

    fun getInstantSpeed(taskId: String): Int {
        // Bytes per second between the window's first and last samples. A first entry of (10,500
        // ms, 600,000) and a last of (10,000 ms, 400,000) give 200,000 * 1000 / 500 = 400,000. An
        // empty or single-entry window, or a time difference that is not positive, gives 0, as
        // does a task not in sendingQueue.
        val task = sendingQueue.find { it.taskId == taskId }
        if (task != null) {
            val firstTime = task.progressWindow.first?.first ?: 0L
            val lastTime = task.progressWindow.last?.first ?: 0L
            val timeDiff = firstTime - lastTime

            val firstBytes = task.progressWindow.first?.second ?: 0L
            val lastBytes = task.progressWindow.last?.second ?: 0L
            val bytesDiff = firstBytes - lastBytes

            if (timeDiff > 0) {
                return (bytesDiff * 1000 / timeDiff).toInt()
            }
        }
        return 0
    }

    fun getStoredTasks(): List<UploadTask>? {
        // Comes only from storage, so this is null when storage is null, and tasks that failed in
        // doUpload before being saved are not included.
        return storage?.getAllTasks()
    }
    // endregion

    // region 上传处理
    /**
     * 上传处理
     */
    private suspend fun CoroutineScope.doUpload(
        uri: Uri?,
        contentType: String?,
        filePath: String?,
        task: UploadTask,
        targetDirectory: String?,
        accessControl: UploadAccessControl
    ) {
        // A media Uri takes precedence over filePath; a null filePath becomes an empty path, and no
        // file info is expected for it.
        val fileInfo: FileInfo? = if (uri != null) {
            FileUtils.getFileInfo(ApplicationUtils.context, uri, contentType)
        } else {
            FileUtils.getFileInfo(ApplicationUtils.context, filePath ?: "", contentType)
        }?.let { info ->
            FileInfo().apply {
                // The file info from FileUtils is copied field by field into the model FileInfo.
                // accessMode is mapped by enum name, and Enum.valueOf throws
                // IllegalArgumentException if no constant has that name.
                accessMode = FileInfo.AccessMode.valueOf(info.accessMode.name)
                absolutePath = info.absolutePath
                this.uri = info.uri
                this.contentType = info.contentType
                fileName = info.fileName
                fileSize = info.fileSize
            }
        }
        task.fileInfo = fileInfo
        // Without file info there is nothing to upload, so the task is failed with a parameter error
        // and is never persisted.
        if (fileInfo == null) {
            notifyTaskStatus(
                task.taskId,
                UploadStatus.FAIL.message(CommErrorCode.ERROR_CODE_PARAM_ERROR, CommErrorMsg.UPLOAD_MSG_FILE_NOTEXIST),
                false
            )
            LogUtils.warn(
                tag,
                "doUpload() The file not exist or no permission to access, taskId=${task.taskId}"
            )
            return
        }
        //存储待上传队列
        // Persisting completes before scheduling below, so later status updates follow the storage
        // insert.
        saveUploadTask(task, fileInfo, targetDirectory, accessControl)
        tryNextAndNotify(task)
    }

    /**
     * Records the task as WAITING so a pending upload can be found in storage again. When storage is
     * null, nothing is saved and no error is raised.
     */
    private fun saveUploadTask(
        task: UploadTask,
        fileInfo: FileInfo,
        targetDirectory: String?,
        accessControl: UploadAccessControl
    ) {
        storage?.insertTask(
            task.taskId,
            task.createTime,
            fileInfo,
            UploadStatus.WAITING,
            targetDirectory,
            accessControl = accessControl,
        )
    }

    private suspend fun handleChange(event: PassEvent, taskId: String) {
        // Records in storage and stats what each transport event carries, keyed by the task id
        // given to onChange. Each branch needs event.value to have the type it checks for.
        when (event.eventId) {
            PassEvent.EventId.APPLY_SESSION -> {
                // Each branch returns silently when the event carries no value or a value of an
                // unexpected type.
                val task = event.value ?: return
                val fileMark = taskId
                if (task !is UploadTask) return
                val voucher: SessionVoucher = task.voucher ?: return
                // Saves the session voucher and upload path under the task id.
                storage?.updateVoucher(fileMark, voucher, task.uploadPath)
            }

            PassEvent.EventId.CREATE_MULTIPART -> {
                val task = event.value ?: return
                val fileMark = taskId
                if (task !is TransportResponse) return
                // The uploadId is the UTF-8 text of the response body. It is empty when there is no
                // body, and that empty value is still stored and reported.
                val uploadId = task.body?.toString(Charsets.UTF_8) ?: ""
                UploadRds.createMultipart(
                    config.appId,
                    config.hostAPP,
                    fileMark,
                    uploadId,
                    task.elapsed,
                    task.code,
                    task.code,
                    task.message
                )
                storage?.updateUploadId(fileMark, uploadId)
            }

            PassEvent.EventId.UPLOAD_MULTIPART -> {
                val task = event.value ?: return
                val fileMark = taskId
                if (task !is EventPayload) return
                // Part progress is persisted only for a 200 response, but the stat below is reported
                // for every response.
                if (task.code == 200) {
                    val parts = ArrayList<PartInfo>()
                    // A copy of the part list is stored, so later changes to the task's list do not
                    // alter what was saved.
                    parts.addAll(task.task!!.uploadParts)
                    val currentTime = System.currentTimeMillis()
                    val startTime = task.task!!.startTime
                    // This is the elapsed time since the task's startTime, in milliseconds, for
                    // example 1,500,000 - 1,000,000 = 500,000.
                    val duration =
                        currentTime - startTime
                    val currentLength = task.task?.uploadSize ?: 0L
                    storage?.updatePartInfos(
                        fileMark,
                        parts,
                        currentLength,
                        duration,
                        task.task?.totalPart ?: 0
                    )
                }
                UploadRds.uploadPart(
                    config.appId,
                    config.hostAPP,
                    fileMark,
                    task.task?.uploadId,
                    task.partNumber,
                    task.cost,
                    task.code,
                    task.code,
                    task.message
                )
            }

            PassEvent.EventId.COMPLETE_MULTIPART -> {
                val task = event.value ?: return
                val fileMark = taskId
                if (task !is TransportResponse) return

                // Stats come from the matching entry in sendingQueue, not from the event. If no entry
                // matches, nothing is reported.
                for (item in sendingQueue) {
                    if (item.taskId == fileMark) {
                        // An empty uploadId means the file was missing and the upload failed before
                        // any part was made. It is still counted as one part instead of
                        // uploadParts.size.
                        val fileExistFail =
                            item.uploadId.isNullOrEmpty()//文件不存在时，直接失败，无partInfo
                        var totalPart = 1
                        if (!fileExistFail) {
                            totalPart = item.uploadParts.size
                        }
                        UploadRds.completeMultipart(
                            config.appId,
                            config.hostAPP,
                            fileMark,
                            item.uploadId,
                            totalPart,
                            task.elapsed,
                            task.code,
                            task.code,
                            null
                        )
                    }
                }
            }

            PassEvent.EventId.ABORT_MULTIPART -> {
                val task = event.value ?: return
                val fileMark = taskId
                if (task !is EventPayload) return
                // Abort only reports stats; nothing is written to storage and no status changes
                // here.
                UploadRds.abortMultipart(
                    config.appId,
                    config.hostAPP,
                    fileMark,
                    task.task?.uploadId,
                    task.task?.uploadParts?.size ?: 0,
                    task.cost,
                    task.code,
                    task.code,
                    task.message
                )
            }

            PassEvent.EventId.TRY_NEXT_TASK -> {
                // This event carries no value and only moves on to the next queued task.
                tryNextTask()
            }

            else -> {}
        }
    }
    // endregion
}
