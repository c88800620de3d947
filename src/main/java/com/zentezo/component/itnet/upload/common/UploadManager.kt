/*
 * Runs upload tasks for one app id. It takes a file path or content Uri, holds each task in a
 * waiting or a sending queue, and lets at most config.maxUploadingTask tasks send at once.
 * UploadPolicy starts or resumes a task and may return a passway, which is kept per task id. The
 * passway reports back through onProgress, onComplete, onFail and onChange. Every status change
 * goes through changeStatus, which persists it, notifies observers asynchronously and reports it
 * to UploadRds. A finished, failed or cancelled task frees its slot through tryNextTask, which
 * moves the next runnable waiting task into sending.
 */
package com.zentezo.component.itnet.upload.common

import android.net.Uri
import com.zentezo.component.basetool.ntp.NtpTime
import com.zentezo.component.itnet.base.appContext
import com.zentezo.component.itnet.base.newTransactionId
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.dispatch.utils.ExceptionMapper
import com.zentezo.component.itnet.upload.model.PassEvent
import com.zentezo.component.itnet.upload.model.Progress
import com.zentezo.component.itnet.upload.model.SessionVoucher
import com.zentezo.component.itnet.upload.model.UploadAccessControl
import com.zentezo.component.itnet.upload.model.UploadConfig
import com.zentezo.component.itnet.upload.model.UploadResponse
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zentezo.component.itnet.upload.observer.ProgressListener
import com.zentezo.component.itnet.upload.observer.StatusObserver
import com.zentezo.component.itnet.upload.passway.IPassway
import com.zentezo.component.itnet.upload.passway.PassEventListener
import com.zentezo.component.itnet.upload.policy.UploadPolicy
import com.zentezo.component.itnet.upload.rds.UploadRds
import com.zentezo.component.itnet.upload.storage.UploadDBHelper
import com.zentezo.component.itnet.upload.storage.UploadStorage
import com.zentezo.component.itnet.upload.transport.IRequest
import com.zentezo.component.itnet.upload.utils.CoroutineUtils
import com.zentezo.component.itnet.upload.utils.TimeUtils
import java.io.File
import java.net.URI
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
 * The class is its own coroutine scope, so every bare launch below runs in
 * CoroutineUtils.coroutineContext. It also implements both listener interfaces, which is why it is
 * passed twice to the policy's start and resume calls.
 */
class UploadManager(
        var config: UploadConfig
) : CoroutineScope, PassEventListener, ProgressListener {
    /**
     * Nullable and built on first use. Every caller goes through ?., so without storage the
     * lookups give null, 0 or UploadStatus.INVALID, and persisting does nothing.
     */
    internal val storage: UploadStorage? by lazy {
        UploadDBHelper(appContext, config.appId).getStorage(UploadStorage::class.java)
    }
    /**
     * Built on first use with this manager's coroutine context, so the policy's work shares the
     * manager's dispatcher and jobs.
     */
    private val policy: UploadPolicy by lazy {
        UploadPolicy(coroutineContext)
    }
    
    companion object {
        internal val TAG = tag + ".UploadManager"
    }
    
    init {
        // 初始化时异步重置存储中的任务状态
        launch {
            // The launched block touches only the lazy storage, so it does not depend on the
            // queues declared below having been initialised. Because it runs asynchronously, calls
            // made right after construction may see statuses that have not been reset yet.
            storage?.resetStatus()
        }
    }
    
    /**
     * Holds tasks that are not sending: new or resumed tasks, paused tasks, and tasks that failed
     * after all retries. tryNextTask skips entries that are SUSPENDED, FAIL, SUCCESS or CANCELED,
     * so those stay here until resumed or cancelled.
     */
    internal val waitingQueue = ConcurrentLinkedQueue<UploadTask>()
    /**
     * Tasks currently holding an upload slot. tryNextTask compares its size with
     * config.maxUploadingTask and is the only place in this class that adds to it.
     */
    internal val sendingQueue = ConcurrentLinkedQueue<UploadTask>()
    /**
     * Observers keyed by task id. The empty-string key holds observers that were registered
     * without a task id.
     */
    internal val statusObserver = ConcurrentHashMap<String, ConcurrentLinkedQueue<StatusObserver>>()
    /**
     * Progress observers have the same layout. The queue under the empty key is called for every
     * task, next to that task's own queue.
     */
    private val progressObserver = ConcurrentHashMap<String, ConcurrentLinkedQueue<ProgressListener>>()
    /**
     * This is a concurrent map used from many coroutines. Each entry is written when an upload starts
     * and removed on pause, cancel, completion or failure.
     */
    private val passWayMap: MutableMap<String, IPassway> = ConcurrentHashMap()
    
    /**
     * A getter, so CoroutineUtils.coroutineContext is read on each access rather than captured
     * once.
     */
    override val coroutineContext: CoroutineContext
        get() = CoroutineUtils.coroutineContext
    
    /**
     * Upload file from filePath
     *
     * @param filePath full filePath of upload resource
     * @param targetDirectory path for save
     * @param accessControl file's access control, default is public
     * @param contentType file's media type
     * @param customFileName custom file name
     *
     * @return uploadTask
     */
    fun upload(filePath: String,
               targetDirectory: String? = null,
               accessControl: UploadAccessControl = UploadAccessControl.PUBLIC,
               contentType: String? = null,
               customFileName: String? = ""
    ): UploadTask {
        LogUtils.info(TAG, "upload() filePath=$filePath, targetDir=$targetDirectory, accessControl=$accessControl, contentType=$contentType")
        // Delegates with a null Uri. The Uri overload below passes a null path instead, so exactly
        // one source is set on each task.
        return doUpload(null, filePath, targetDirectory, accessControl, contentType, customFileName)
    }
    
    /**
     * upload file from uri
     *
     * @param uri resource uri of upload
     * @param targetDirectory path for save
     * @param accessControl file's access control, default is public
     * @param contentType file's media type
     * @param customFileName custom file name
     *
     * @return uploadTask
     */
    fun upload(uri: Uri,
               targetDirectory: String? = null,
               accessControl: UploadAccessControl = UploadAccessControl.PUBLIC,
               contentType: String? = null,
               customFileName: String? = ""
    ): UploadTask {
        LogUtils.info(TAG, "upload() uri=$uri, targetDir=$targetDirectory, accessControl=$accessControl, contentType=$contentType")
        return doUpload(uri, null, targetDirectory, accessControl, contentType, customFileName)
    }
    
    /**
     * For example, on Android, directory "docs" with name "a.txt" gives "docs/a.txt", which is
     * accepted. A directory of "/docs" is rejected because of its leading '/', and "a b.txt" is
     * rejected because of the space.
     */
    fun checkCustomName(targetDirectory: String?, customFileName: String?): Boolean {
        // The name must be 1 to 255 characters. The whole path, made by joining the directory, if any, and
        // the name with the platform separator, may use only the characters in the regex, and its
        // first character may not be '/'.
        if (customFileName.isNullOrBlank() || customFileName.length !in 1..255) return false
        
        // A null or blank directory becomes "", so only the name itself is matched.
        val dir = targetDirectory?.takeIf { it.isNotBlank() } ?: ""
        val separator = File.separator
        // Adds the separator only when needed. "docs/" and "a.txt" give "docs/a.txt" rather than
        // "docs//a.txt".
        val fullPath = if (dir.isEmpty() || dir.endsWith(separator)) "$dir$customFileName" else "$dir$separator$customFileName"
        
        val regex = "^[a-zA-Z0-9!_.*'()-][a-zA-Z0-9!_.*'()-/]*$".toRegex()
        return regex.matches(fullPath)
    }
    
    /**
     * do upload
     *
     * @param uri resource uri of upload
     * @param filePath full filePath of upload resource
     * @param targetDirectory path for save
     * @param accessControl file's access control, default is public
     * @param contentType file's media type
     * @param customFileName custom file name
     *
     * @return uploadTask
     */
    private fun doUpload(uri: Uri?,
                         filePath: String?,
                         targetDirectory: String?,
                         accessControl: UploadAccessControl,
                         contentType: String?,
                         customFileName: String? = ""
    ): UploadTask {
        val task = UploadTask()
        task.taskId = createID()
        task.localResUri = uri
        task.localResPath = filePath
        task.customFileName = customFileName
        task.contentType = contentType
        task.targetDir = targetDirectory
        task.accessControl = accessControl
        // The app id and host app come from config at creation time. A later replacement of config
        // does not change a task that has already been created.
        task.appId = config.appId
        task.hostAPP = config.hostAPP
        
        // An invalid name fails at once with code -9 through changeStatus. The task is in no queue
        // then, so the status is changed on the task object directly.
        if (!customFileName.isNullOrBlank() && !checkCustomName(targetDirectory, customFileName)) {
            LogUtils.debug(TAG, "doUpload():TaskId=${task.taskId}:The TargetDirectory $targetDirectory or CustomFileName invalid: $customFileName")
            changeStatus(task, UploadStatus.FAIL.message(-9, "custom file name invalid"))
            return task
        }
        
        // 异步执行实际上传逻辑，不阻塞线程
        launch {
            // The task is returned at once without waiting for doUploadSuspend, which runs in this
            // manager's scope.
            doUploadSuspend(this, uri, contentType, filePath, task, targetDirectory, customFileName, accessControl)
        }
        return task
    }
    
    fun getTasksByTaskID(taskId: String): UploadTask? {
        // Reads only storage, not the in-memory queues.
        return storage?.getTask(taskId)
    }
    
    fun getTasks(): List<UploadTask>? {
        return storage?.getTasks()
    }
    
    fun avgSpeed(taskId: String): Int {
        sendingQueue.forEach {
            // Only a sending task with a positive uploadCost is used, which avoids dividing by
            // zero. uploadCost is refreshed on every progress callback by updateAvgSpeed.
            if (it.taskId == taskId && it.uploadCost > 0) {
                LogUtils.debug(TAG, "avgSpeed() uploadSize=${it.uploadSize}, cost=${it.uploadCost}")
                // This multiplies before dividing. For example, 1500 bytes over 2000
                // ms gives 750. Speed is in bytes per second.
                return (it.uploadSize * 1000 / it.uploadCost).toInt()
            }
        }
        // Waiting tasks and tasks that are not in memory fall back to the stored average, or to 0
        // when there is no storage.
        return storage?.avgSpeed(taskId) ?: 0
    }
    
    fun currentSpeed(taskId: String): Int {
        sendingQueue.filter { it.taskId == taskId }
                .forEach {
                    // The window's first entry is treated as the newest sample and its last as the
                    // oldest. For example, first (3000 ms, 9000 bytes) and last (1000 ms, 1000
                    // bytes) give 8000 * 1000 / 2000 = 4000 bytes per second.
                    val dTime = (it.progressWindow.first?.first ?: 0) - (it.progressWindow.last?.first ?: 0)
                    val dSize = (it.progressWindow.first?.second ?: 0) - (it.progressWindow.last?.second ?: 0)
                    // An empty window or a single sample gives dTime 0, and so 0. Pause clears the
                    // window, so a resumed task reports 0 until two samples are 500 ms apart.
                    return if (dTime > 0) {
                        (dSize * 1000 / dTime).toInt()
                    } else 0
                }
        return 0
    }
    
    /**
     * Creates the queue on the first observer for an id and appends after that. The queue does not
     * remove duplicates, so the same observer can be stored twice.
     */
    fun addStatusObserver(taskId: String, observer: StatusObserver) {
        if (statusObserver[taskId] == null) {
            val queue = ConcurrentLinkedQueue<StatusObserver>()
            queue.add(observer)
            statusObserver[taskId] = queue
        } else {
            statusObserver[taskId]?.add(observer)
        }
    }
    
    /**
     * Same as above, but under the empty-string key used for observers not bound to one task.
     */
    fun addStatusObserver(observer: StatusObserver) {
        if (statusObserver[""] == null) {
            val queue = ConcurrentLinkedQueue<StatusObserver>()
            queue.add(observer)
            statusObserver[""] = queue
        } else {
            statusObserver[""]?.add(observer)
        }
    }
    
    /**
     * Drops every observer for that task id. Observers under the empty key are not touched.
     */
    fun removeStatusObserver(taskId: String) {
        if (statusObserver.containsKey(taskId)) {
            statusObserver.remove(taskId)
        }
    }
    
    /**
     * Searches every key, including the empty one, and removes at most the first matching entry
     * from each queue.
     */
    fun removeStatusObserver(observer: StatusObserver) {
        statusObserver.values.forEach {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() == observer) {
                    iterator.remove()
                    LogUtils.info(TAG, "removeStatusObserver() observer=$observer")
                    break
                }
            }
        }
    }
    
    /**
     * Mirrors addStatusObserver for progress listeners.
     */
    fun addProgressObserver(taskId: String, observer: ProgressListener) {
        if (progressObserver[taskId] == null) {
            val queue = ConcurrentLinkedQueue<ProgressListener>()
            queue.add(observer)
            progressObserver[taskId] = queue
        } else {
            progressObserver[taskId]?.add(observer)
        }
    }
    
    /**
     * Listeners stored here receive progress for every task, as notifyProgress and
     * completeNotifyProcess show.
     */
    fun addProgressObserver(observer: ProgressListener) {
        if (progressObserver[""] == null) {
            val queue = ConcurrentLinkedQueue<ProgressListener>()
            queue.add(observer)
            progressObserver[""] = queue
        } else {
            progressObserver[""]?.add(observer)
        }
    }
    
    fun removeProgressObserver(taskId: String) {
        if (progressObserver.containsKey(taskId)) {
            progressObserver.remove(taskId)
        }
    }
    
    /**
     * Like removeStatusObserver, this removes at most one matching entry per queue across all
     * keys.
     */
    fun removeProgressObserver(observer: ProgressListener) {
        progressObserver.values.forEach {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() == observer) {
                    iterator.remove()
                    LogUtils.info(TAG, "removeStatusObserver() observer=$observer")
                    break
                }
            }
        }
    }
    
    /**
     * 暂停任务
     *
     * 任务在waitingQueue或sendingQueue中时暂停，否则返回任务不存在
     *
     * 可暂停的状态：UPLOADING、WAITING，且任务当前允许暂停
     * 其他情况不可暂停，会返回对应状态消息码
     */
    fun pause(taskId: String) {
        LogUtils.info(TAG, "pause() taskId=$taskId")
        launch {
            // 1. 先检测暂停条件：任务状态是否可暂停
            
            // 1.1 检查 waitingQueue
            var taskFound = false
            // forEach is inline, so the return@launch inside it ends the whole coroutine after the
            // first matching task.
            waitingQueue.forEach { task ->
                if (taskId == task.taskId) {
                    taskFound = true
                    // 检测状态是否可暂停
                    if ((task.status == UploadStatus.UPLOADING || task.status == UploadStatus.WAITING)
                            && task.ispausable) {
                        // 清空进度窗口
                        task.progressWindow.clear()
                        // 可以暂停
                        changeStatus(taskId, UploadStatus.SUSPENDED)
                        // A task that is still waiting usually has no passway, and then the ?.
                        // skips the pause call.
                        passWayMap.remove(taskId)?.pause(task, this@UploadManager)
                    } else {
                        // 不可暂停：返回当前状态的消息码
                        statusNotify(taskId, 
                                UploadStatus.valueOf(task.status.name)
                                        .message(0, "This status or this moment cannot be paused"))
                    }
                    // Stops here so the sendingQueue search and the not-found message below are
                    // skipped.
                    return@launch
                }
            }
            
            // 1.2 检查 sendingQueue
            sendingQueue.forEach { task ->
                if (!taskFound && taskId == task.taskId) {
                    taskFound = true
                    // 检测状态是否可暂停
                    if ((task.status == UploadStatus.UPLOADING || task.status == UploadStatus.WAITING)
                            && task.ispausable) {
                        // 可以暂停
                        task.progressWindow.clear()
                        changeStatus(taskId, UploadStatus.SUSPENDED)
                        // 从 sendingQueue 移动到 waitingQueue
                        waitingQueue.add(task)
                        sendingQueue.remove(task)
                        passWayMap.remove(taskId)?.pause(task, this@UploadManager)
                    } else {
                        // 不可暂停：返回当前状态的消息码
                        statusNotify(taskId,
                                UploadStatus.valueOf(task.status.name)
                                        .message(0, "This status or this moment cannot  be paused"))
                    }
                    return@launch
                }
            }
            
            if (!taskFound) {
                // Reached only when neither queue holds the id. Unlike cancel, pause does not look
                // in storage.
                statusNotify(taskId, UploadStatus.INVALID.message(-201, "task not exist"))
            }
        }
    }
    
    /**
     * 恢复任务
     *
     * 先在waitingQueue、sendingQueue中查找任务，找不到时从数据库获取并添加到waitingQueue
     *
     * 可恢复的状态：SUSPENDED、FAIL
     * 其他状态会返回当前状态的消息码，任务不存在时返回INVALID消息码
     */
    fun resume(taskId: String) {
        LogUtils.info(TAG, "resume() taskId=$taskId")
        launch {
            // 1. 先检测恢复条件：任务状态是否可恢复
            var task: UploadTask? = null
            
            // 1.1 检查 waitingQueue
            waitingQueue.forEach {
                if (it.taskId == taskId) {
                    task = it
                    // return@forEach acts only as a continue, so the scan goes on and the last
                    // matching task is kept.
                    return@forEach
                }
            }
            
            // 1.2 检查 sendingQueue
            if (task == null) {
                sendingQueue.forEach {
                    if (it.taskId == taskId) {
                        task = it
                        return@forEach
                    }
                }
            }
            
            // 1.3 如果队列中没有，尝试从数据库获取
            if (task == null) {
                // A task found only in storage is put in waitingQueue, where tryNextTask can later
                // pick it up.
                task = storage?.getTask(taskId)
                task?.let {
                    waitingQueue.add(it)
                }
            }
            
            // 文件信息不存在时直接置为失败
            task?.let {
                if(it.fileInfo == null){
                    // Uses the overload that takes the task object, so the status change does not
                    // depend on a queue lookup.
                    changeStatus(it, UploadStatus.FAIL.message(-200, "The file not exist or no permission to access"))
                    return@launch
                }
            }
            
            // 检测状态是否可恢复，不能恢复则返回消息码
            if (task != null) {
                // 暂停或失败的任务可以恢复
                if (task!!.status == UploadStatus.SUSPENDED || task!!.status == UploadStatus.FAIL) {
                    // 重置状态
                    task!!.status = UploadStatus.INVALID
                    // If no slot is free, the task is marked WAITING and stays in waitingQueue for
                    // a later tryNextTask.
                    tryNextAndNotify(task!!)
                } else {
                    // 不可恢复：返回当前状态的消息码
                    statusNotify(taskId, task!!.status.message(-1, "this status can not resume or The task waiting to upload"))
                }
            } else {
                statusNotify(taskId, UploadStatus.INVALID.message(-201, "task not exist"))
            }
        }
    }
    
    /**
     * 取消任务
     * 从等待队列、发送队列或数据库中取消任务
     *
     * 支持三种情况：
     * 1. 任务在waitingQueue中
     * 2. 任务在sendingQueue中
     * 3. 任务不在队列中，但在数据库中
     *
     * 取消操作会将任务状态改为CANCELED，从相应队列中移除任务，
     * 通过通道取消上传或中断分片，并清除观察者及存储记录
     */
    fun cancel(taskId: String) {
        LogUtils.info(TAG, "cancel() taskId=$taskId")
        launch {
            // 1. 检查 waitingQueue
            waitingQueue.forEach {
                if (taskId == it.taskId) {
                    // The status is changed before the task is removed, because the taskId
                    // overload of changeStatus finds the task only through the queues.
                    changeStatus(taskId, UploadStatus.CANCELED)
                    waitingQueue.remove(it)
                    // The elvis branch runs when this chain gives null, which includes the case
                    // where no passway is registered. A task that never started still gets
                    // policy.abortMultiPart.
                    passWayMap.remove(taskId)?.cancel(it, this@UploadManager)
                        ?: policy.abortMultiPart(it, this@UploadManager)
                    cancelClear(taskId)
                    return@launch
                }
            }
            
            // 2. 检查 sendingQueue
            sendingQueue.forEach {
                if (taskId == it.taskId) {
                    changeStatus(taskId, UploadStatus.CANCELED)
                    sendingQueue.remove(it)
                    passWayMap.remove(taskId)?.cancel(it, this@UploadManager)
                        ?: policy.abortMultiPart(it, this@UploadManager)
                    cancelClear(taskId)
                    return@launch
                }
            }
            
            // 3. 不在内存里，则检查数据库里有没有这个任务
            val task = storage?.getTask(taskId)
            if (task != null) {
                changeStatus(task, UploadStatus.CANCELED)
                policy.abortMultiPart(task, this@UploadManager)
                cancelClear(taskId)
                return@launch
            }
            
            // 4. 如果没有，返回任务不存在
            statusNotify(taskId, UploadStatus.INVALID.message(-201, "task not exist"))
        }
    }
    
    /**
     * In-memory state comes first, because queued tasks can be ahead of the stored status. Storage
     * is the fallback, and INVALID is returned when there is nothing at all.
     */
    fun getStatus(taskId: String): UploadStatus {
        waitingQueue.forEach {
            if (it.taskId == taskId) {
                return it.status
            }
        }
        sendingQueue.forEach {
            if (it.taskId == taskId) {
                return it.status
            }
        }
        return storage?.getStatus(taskId) ?: UploadStatus.INVALID
    }
    
    /**
     * Only tasks with fileInfo count. Others fall through to the stored progress, which may be
     * null.
     */
    fun getProgress(taskId: String): Progress? {
        sendingQueue.forEach {
            if (it.taskId == taskId && it.fileInfo != null) {
                return Progress(it.uploadSize, it.fileInfo?.fileSize ?: 0)
            }
        }
        
        waitingQueue.forEach {
            if (it.taskId == taskId && it.fileInfo != null) {
                return Progress(it.uploadSize, it.fileInfo?.fileSize ?: 0)
            }
        }
        
        return storage?.getProgress(taskId)
    }

    /**
     * start upload file
     *
     * @param task uploadTask
     */
    private suspend fun startUpload(task: UploadTask) {
        // The policy may return null, and then no passway is registered for the task.
        policy.start(config, task, this@UploadManager, this@UploadManager)?.let {
            passWayMap.put(task.taskId, it)
        }
    }
    
    /**
     * resume upload file
     *
     * @param task uploadTask
     */
    private fun resumeUpload(task: UploadTask) {
        // The same registration as startUpload, but it continues from the task's recorded state
        // instead of starting over.
        policy.resume(task, this@UploadManager, this@UploadManager)?.let {
            passWayMap.put(task.taskId, it)
        }
    }
    
    /**
     * Removes the first matching entry from each queue, then the observers and the stored record.
     * It does not touch passWayMap.
     */
    internal fun release(taskId: String) {
        val sendingIterator = sendingQueue.iterator()
        while (sendingIterator.hasNext()) {
            if (sendingIterator.next().taskId == taskId) {
                sendingIterator.remove()
                break
            }
        }
        val waitingIterator = waitingQueue.iterator()
        while (waitingIterator.hasNext()) {
            if (waitingIterator.next().taskId == taskId) {
                waitingIterator.remove()
                break
            }
        }
        statusObserver.remove(taskId)
        progressObserver.remove(taskId)
        storage?.clearRecord(taskId)
    }
    
    /**
     * 取消任务时清除观察者及存储记录
     */
    private fun cancelClear(taskId: String) {
        // Same clean-up as release, minus the queues, which cancel has already handled.
        statusObserver.remove(taskId)
        progressObserver.remove(taskId)
        storage?.clearRecord(taskId)
    }
    
    /**
     * upload success from passway
     *
     * @param taskId task uuid
     */
    override fun onComplete(taskId: String) {
        LogUtils.info(TAG, "onComplete() taskId=$taskId")
        launch {
            // Must run before anything takes the task out of sendingQueue, since it searches only
            // there.
            completeNotifyProcess(taskId)
            changeStatus(taskId, UploadStatus.SUCCESS.message(200, null), isRelease = true)
            passWayMap.remove(taskId)
            // Fills the slot with the next waiting task.
            tryNextTask()
        }
    }
    
    /**
     * upload error from passway
     *
     * @param taskId task uuid
     * @param errCode err code
     * @param errMsg err msg
     */
    override fun onFail(taskId: String, errCode: Int, errMsg: String?, request: IRequest?, response: UploadResponse?, partNum: Int?, fromUploadProcess: Boolean) {
        LogUtils.error(TAG, "onFail() taskId=$taskId, errCode=$errCode, errMsg=$errMsg, request=$request, response=$response, partNum=$partNum")
        // Runs on Dispatchers.IO instead of the scope's dispatcher but keeps this scope's job,
        // because it parses URLs and decodes bodies for the report.
        launch(Dispatchers.IO) {
            val task = sendingQueue.firstOrNull { it?.taskId == taskId }
            if (task != null) {
                // 提取 URL 信息用于错误上报
                val urlStr = if (request != null && response != null) request.getUrl() else null
                var urlHost: String? = null
                var urlPath: String? = null
                var urlProtocol: String? = null
                var urlHeaders: String? = null 
                var urlBody: String? = null
                
                if (request != null && response != null) {
                    try {
                        // A malformed URL throws a URISyntaxException, which is caught below and
                        // leaves host, path and scheme null.
                        val uri = URI(request.getUrl())
                        urlHost = uri.host
                        urlPath = uri.path
                        urlProtocol = try {
                            uri.scheme
                        } catch (e: Exception) {
                            LogUtils.warn(TAG, "Failed to parse URL for error reporting: $urlStr", e)
                            null
                        }
                    } catch (e: Exception) {
                        LogUtils.warn(TAG, "Failed to parse URL for error reporting: $urlStr", e)
                    }

                    try {
                        // Flattens the headers to "k1=v1,v2;k2=v3" form.
                        urlHeaders = response.headers?.map { "${it.key}=${it.value.joinToString(",")}" }?.joinToString(";")
                        // Decodes the body as UTF-8 and keeps at most its first 500 characters,
                        // trimmed.
                        urlBody = response.data?.toString(Charsets.UTF_8)?.take(500)?.trim()
                    } catch (e: Exception) {
                        LogUtils.warn(TAG, "Failed to get headers/body for error reporting", e)
                    }

                }
                
                // 提取错误码（优先从 response.throwable 映射，没有则从 response.code 获取）
                val throwable = response?.throwable
                // This code is only for the report. Its priority is the mapped throwable, then the
                // response code, then 0. The FAIL status below uses the callback's errCode
                // instead.
                val errorCode = when {
                    throwable != null -> ExceptionMapper.mapExceptionToCode(throwable)
                    response != null -> response.code
                    else -> 0
                }

                // The error event is reported only for failures raised by the upload process
                // itself. The retry logic below runs either way.
                if (fromUploadProcess) {
                    UploadRds.reportUploadErrorEvent(
                        appId = config.appId,
                        hostApp = config.hostAPP,
                        errDomain = "UploadManager.onFail.task",
                        errCode = errorCode.toString(),
                        errMsg = errMsg,
                        stage = 1,
                        url = urlStr,
                        domain = urlHost,
                        path = urlPath,
                        scheme = urlProtocol,
                        errBody = urlBody,
                        errRespHeader = urlHeaders,
                        uploadId = task.uploadId,
                        taskId = taskId,
                        part = partNum,
                        cost = response?.cost ?: (System.currentTimeMillis() - task.startTime),
                        partCount = task.totalPart,
                        uploadedPartCount = task.uploadParts.size,
                        dataSize = task.fileInfo?.fileSize,
                        uploadSize = task.uploadSize,
                        localFileName = task.fileInfo?.getLocalFilePath(),
                        remoteFileName = task.uploadPath
                    )
                }
                LogUtils.debug(TAG, "onFail retry times=${task.retryTimes.get()}")
                // onProgress may have set this to false. Resetting it lets the task be paused
                // again while it waits for a retry.
                task.ispausable = true
                // The passway is dropped before either branch. A retry goes through uploadTask, which
                // registers a new passway from startUpload or resumeUpload.
                passWayMap.remove(taskId)
                // getAndIncrement returns the old count, so counts 0 to 7 retry, giving 8 retries.
                // The 9th failure takes the else branch, and its FAIL status resets the count to 0
                // through changeStatus.
                if (task.retryTimes.getAndIncrement() < 8) {
                    // 间隔 5s 再开始重连
                    task.delay = 5000
                    uploadTask(task)
                } else {
                    task.delay = 0
                    // The task leaves its slot but stays in waitingQueue as FAIL, where resume can
                    // find it. tryNextTask then gives the slot to another task.
                    sendingQueue.remove(task)
                    waitingQueue.add(task)
                    changeStatus(taskId, UploadStatus.FAIL.message(errCode, errMsg))
                    tryNextTask()
                }
            } else {
                // 任务不在发送队列中，尝试下一个任务
                tryNextTask()
            }
        }
    }
    
    /**
     * task progress from passWay
     *
     * @param taskId task uuid
     * @param uploadSize uploaded size
     * @param totalSize task totalSize
     */
    override fun onProgress(taskId: String, uploadSize: Long, totalSize: Long) {
        // Not launched: this runs on whichever thread the passway calls from. A task that was just
        // paused is in waitingQueue, so that queue is searched as well.
        var task: UploadTask? = sendingQueue.firstOrNull { it.taskId == taskId }
        if (task == null) {
            LogUtils.debug(TAG, "onProgress() from waitingQueue taskId=$taskId, uploadSize=$uploadSize, totalSize=$totalSize")
            task = waitingQueue.firstOrNull { it.taskId == taskId }
        }
        task?.let {
            it.uploadSize = uploadSize
            // 已上传完成时不可再暂停
            if (it.uploadSize >= (it.fileInfo?.fileSize ?: 0)) {
                it.ispausable = false
            }
            // Order matters: the speed sample and the cost are updated before observers are told.
            updateProgressWindow(it)
            updateAvgSpeed(it)
            notifyProgress(it)
        }
    }
    
    /**
     * change passWay
     *
     * @param taskId task uuid
     * @param event event obj
     */
    override fun onChange(taskId: String, event: PassEvent) {
        LogUtils.debug(TAG, "onChange() taskId=$taskId, eventId=${event.eventId}")
        launch {
            onChangeSuspend(event, taskId)
        }
    }
    
    /**
     * 上传完成时将进度置为文件大小并通知进度观察者
     *
     * @param taskId task uuid
     */
    private fun completeNotifyProcess(taskId: String) {
        sendingQueue.forEach {
            if (it.taskId == taskId) {
                // Forces progress to the full file size, so getProgress and observers see 100%
                // whatever the last callback said.
                val size = (it.fileInfo?.fileSize ?: 0)
                it.uploadSize = size
                LogUtils.debug(TAG, "upload complete taskID: ${taskId}, uploadPath: ${it.uploadPath}")
                
                // 异步执行进度通知
                launch {
                    // Sends the final (size, size) event directly, without the throttling in
                    // notifyProgress.
                    progressObserver[taskId]?.forEach { observer ->
                        observer.onProgress(taskId, size, size)
                    }
                    progressObserver[""]?.forEach { observer ->
                        observer.onProgress(taskId, size, size)
                    }
                }
            }
        }
    }
    
    private fun updateProgressWindow(it: UploadTask) {
        // Locks the whole manager, because onProgress is not confined to a coroutine and may
        // arrive concurrently.
        synchronized(this) {
            val currentTime = System.currentTimeMillis()
            val firstTime = it.progressWindow.first?.first ?: 0
            
            // Adds a sample only when 500 ms have passed since the newest one. With an empty
            // window, firstTime is 0, so the first sample is always added. For example, with the
            // newest sample at 10000 ms, a call at 10300 is skipped and one at 10600 is added.
            if (currentTime - firstTime >= 500) {
                LogUtils.info(TAG, "currentTime=$currentTime, firstTime=$firstTime, uploadSize=${it.uploadSize}")
                it.progressWindow.put(Pair(System.currentTimeMillis(), it.uploadSize))
            }
        }
    }
    
    private fun updateAvgSpeed(it: UploadTask) {
        // The time since startTime, which uploadTask resets on every attempt, including retries.
        it.uploadCost = System.currentTimeMillis() - it.startTime
    }
    
    private fun notifyProgress(task: UploadTask) {
        val size = (task.fileInfo?.fileSize ?: 0)
        val now = System.currentTimeMillis()
        val timeDiff = now - task.progressTime
        // Both deltas are measured from the last notification, not from the last callback, so
        // small steps add up until a threshold is reached.
        val sizeDiff = task.uploadSize - task.lastUploadSize
        
        // 判断逻辑：
        // 1. 增量超过总量的 5%（时间间隔不固定）
        // 2. 或者 时间间隔超过 1 秒 且 进度超过 0 且 增量超过总量的 1%
        val shouldNotify =
                (sizeDiff >= size / 20) ||  // 情况1：5% 增量，时间间隔不固定
                        (timeDiff > 1000 && task.uploadSize > 0 && sizeDiff >= size / 100)  // 情况2：1秒间隔 + 进度超过0 + 1% 增量
        
        if (shouldNotify) {
            // 更新进度通知的时间戳和大小
            task.progressTime = now
            task.lastUploadSize = task.uploadSize
            // 异步执行进度回调
            launch {
                progressObserver[task.taskId]?.forEach {
                    it.onProgress(task.taskId, task.uploadSize, size)
                }
                progressObserver[""]?.forEach {
                    it.onProgress(task.taskId, task.uploadSize, size)
                }
            }
        }
    }
    
    private fun statusNotify(taskId: String, status: UploadStatus, isRelease: Boolean = false) {
        // 异步执行状态通知
        launch {
            statusNotifySuspend(taskId, status, isRelease)
        }
    }
    
    /**
     * Scans both queues without stopping, so a match in sendingQueue overrides one in
     * waitingQueue. If neither holds the id, null is passed on.
     */
    internal fun changeStatus(taskId: String, status: UploadStatus, isRelease: Boolean = false) {
        var task: UploadTask? = null
        waitingQueue.forEach {
            if (it.taskId == taskId) {
                task = it
            }
        }
        sendingQueue.forEach {
            if (it.taskId == taskId) {
                task = it
            }
        }
        changeStatus(task, status, isRelease)
    }
    
    private fun changeStatus(task: UploadTask?, status: UploadStatus, isRelease: Boolean = false) {
        LogUtils.debug(TAG, "changeStatus() taskId=${task?.taskId}, status=$status")
        // Persisting and notifying happen only on a real change. Repeating the same status is
        // silent, apart from the report below.
        if (task?.status != status) {
            task?.status = status
            // 更新存储中的状态
            storage?.updateStatus(task?.taskId ?: "", status)
            // 异步通知状态观察者
            statusNotify(task?.taskId ?: "", status, isRelease)
        }
        // Reset on every call. This is why onFail sets delay immediately before uploadTask.
        task?.delay = 0
        
        // 只有在任务结束（成功或失败）时才清空重试计数
        if (status == UploadStatus.SUCCESS || status == UploadStatus.FAIL) {
            task?.retryTimes?.set(0)
        }
        // Reported on every call, changed or not. tryUploadPartScale reads as attempts over total,
        // for example "3/10".
        UploadRds.uploadStatus(
            appId = config.appId,
            hostApp = config.hostAPP,
            taskId = task?.taskId ?: "",
            uploadId = task?.uploadId,
            status = status.ordinal,
            partCount = task?.totalPart ?: 0,
            uploadPartCount = task?.uploadParts?.size ?: 0,
            tryUploadPartScale = "${task?.attemptedPartUploads?.get() ?: 0}/${task?.totalPart ?: 0}",
            dataSize = task?.fileInfo?.fileSize ?: 0,
            uploadSize = task?.uploadSize ?: 0,
            liveTime = System.currentTimeMillis() - (task?.createTime ?: 0),
            costTime = task?.uploadCost ?: 0,
            baseCode = status.code,
            errorCode = status.code,
            errorMsg = status.msg,
        )
    }
    
    /**
     * 尝试开始下一个任务，未能开始时将任务状态置为等待
     */
    internal suspend fun tryNextAndNotify(task: UploadTask) {
        // tryNextTask returns false only when every slot is taken, so only then is this task
        // marked WAITING.
        if (!tryNextTask()) {
            changeStatus(task.taskId, UploadStatus.WAITING.message(0, ""))
        }
    }
    
    /**
     * try upload next task
     */
    internal suspend fun tryNextTask(): Boolean {
        var task: UploadTask? = null
        // Holds the size check and the move between queues under one lock, so concurrent callers
        // cannot both pass the check and fill more slots than maxUploadingTask.
        mutex.withLock {
            if (sendingQueue.size >= config.maxUploadingTask) {
                LogUtils.warn(TAG, "tryNextTask() sendingQueue is full. sendingQueue.size=${sendingQueue.size}, maxTask=${config.maxUploadingTask}")
                return false
            }
            // 从 waitingQueue 中取出任务，并放入 sendingQueue 中
            val iterator = waitingQueue.iterator()
            while (iterator.hasNext()) {
                task = iterator.next()
                if (task?.status == UploadStatus.SUSPENDED
                        || task?.status == UploadStatus.FAIL
                        || task?.status == UploadStatus.SUCCESS
                        || task?.status == UploadStatus.CANCELED) {
                    LogUtils.warn(TAG, "tryNextTask() the task is pause or fail. taskId=${task?.taskId}, waitingQueue.size=${waitingQueue.size}")
                    // 跳过该任务，继续寻找下一个可上传的任务
                    task = null
                } else {
                    // The task is added to sendingQueue before it is removed from waitingQueue, so
                    // it is never absent from both.
                    sendingQueue.add(task)
                    iterator.remove()
                    break
                }
            }
        }
        // 开始上传任务
        uploadTask(task)
        // True means a slot was free, even when no runnable task was found.
        return true
    }
    
    /**
     * doUpload internal
     */
    private suspend fun uploadTask(task: UploadTask?) {
        task ?: return
        // 重试时延迟执行
        if (task.delay > 0) {
            // While suspended here, the task keeps its place in sendingQueue, and pause or cancel
            // may change its status in the meantime.
            delay(task.delay)
            // 延迟期间任务已被暂停或失败，放回等待队列
            if (task.status == UploadStatus.SUSPENDED || task.status == UploadStatus.FAIL) {
                // Removing from both queues before adding leaves exactly one entry in
                // waitingQueue.
                sendingQueue.remove(task)
                waitingQueue.remove(task)
                waitingQueue.add(task)
                tryNextTask()
                return
            } else if (task.status == UploadStatus.CANCELED) {
                tryNextTask()
                return
            }
        }
        LogUtils.debug(TAG, "uploadTask() try next task. taskId=${task.taskId}")
        // This also resets delay to 0, so a later resume starts with no wait.
        changeStatus(task.taskId, UploadStatus.UPLOADING)
        task.startTime = System.currentTimeMillis()
        
        // A missing or expired voucher means a fresh upload, so the recorded parts are dropped.
        // Otherwise the upload continues from those parts.
        if (checkCVoucher(task.voucher)) {
            // 重新开始上传，清空已上传分片
            task.uploadParts.clear()
            startUpload(task)
        } else {
            resumeUpload(task)
        }
    }
    
    // 凭证为空或已过期时需要重新开始上传
    private fun checkCVoucher(voucher: SessionVoucher?): Boolean {
        // The expiration is parsed with the given UTC pattern and compared with NTP time. The
        // voucher counts as expired when that time is at or before now. A null voucher, credential
        // or expiration also counts as expired.
        return voucher?.credentials?.expiration?.let {
            TimeUtils.getTime(it, "yyyy-MM-dd'T'HH:mm:ss'Z'") <= NtpTime.nowForce()
        } ?: true
    }
    
    private fun createID(): String {
        return newTransactionId()
    }

    /**
     * Used only by tryNextTask.
     */
    private val mutex = Mutex()

}
