/*
 * Coordinates every download task: it creates or reuses tasks keyed by URL, moves them through
 * their statuses, hands them to the scheduler, and drives the network engine. Each change is saved
 * to task storage, and events go to global listeners on the main thread. Components are built
 * lazily on the first configure or task creation. The scheduler calls back into onTaskReady and
 * onTaskPreempted, and network callbacks feed handleResponseInfo, handleProgressUpdate and
 * handleDownloadComplete. The task map, URL map, state manager and database are kept in step by
 * hand on every path, mostly under one shared lock. Network changes and app foreground changes
 * suspend or resume tasks automatically.
 */
package com.zentezo.bizarch.oceandl.core.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.zentezo.bizarch.oceandl.api.constants.OceanDLError
import com.zentezo.bizarch.oceandl.api.constants.OceanDLEvent
import com.zentezo.bizarch.oceandl.api.constants.OceanDLNetworkStatus
import com.zentezo.bizarch.oceandl.api.constants.OceanDLNetworkType
import com.zentezo.bizarch.oceandl.api.constants.OceanDLTaskStatus
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import com.zentezo.bizarch.oceandl.api.listener.OceanDLGlobalListenerProtocol
import com.zentezo.bizarch.oceandl.api.model.OceanDLGlobalConfigParam
import com.zentezo.bizarch.oceandl.api.model.OceanDLNetworkResponseInfo
import com.zentezo.bizarch.oceandl.api.model.OceanDLResult
import com.zentezo.bizarch.oceandl.api.model.OceanDLTask
import com.zentezo.bizarch.oceandl.core.protocol.OceanDLTaskSchedulerProtocol
import com.zentezo.bizarch.oceandl.core.utils.logD
import com.zentezo.bizarch.oceandl.core.utils.logE
import com.zentezo.bizarch.oceandl.core.utils.logI
import com.zentezo.bizarch.oceandl.core.utils.OceanDLTracker
import com.zentezo.bizarch.oceandl.platform.impl.network.OceanDLOkHttpNetworkEngine
import com.zentezo.bizarch.oceandl.platform.impl.storage.OceanDLDBTaskStorage
import com.zentezo.bizarch.oceandl.platform.impl.storage.OceanDLDiskFileStorage
import com.zentezo.bizarch.oceandl.platform.protocol.OceanDLFileStorageProtocol
import com.zentezo.bizarch.oceandl.platform.protocol.OceanDLNetworkEngineProtocol
import com.zentezo.bizarch.oceandl.platform.protocol.OceanDLTaskStorageProtocol
import java.io.File
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.zentezo.bizarch.oceandl.core.manager.handleCompletedTask as verifyCompletedTask

/**
 * 默认下载目录名称
 */
private const val DEFAULT_DOWNLOAD_DIRECTORY = "OceanDownloader"

/**
 * [Trace] 任务管理器
 * [Trace] 负责管理所有任务的生命周期和调度
 */
@Suppress("TooManyFunctions")
internal class OceanDLTaskManager(private val context: Context) {
    companion object {
        private const val TAG = "OceanDLTaskManager"
    }

    // [Trace] 组件
    internal var taskStorage: OceanDLTaskStorageProtocol? = null
    /**
     * taskStorage, fileStorage and stateManager are internal so the HandleCompletedTask extension
     * can reach them. Every component stays null until initializeIfNeeded builds it, and each call
     * site uses safe calls.
     */
    internal var fileStorage: OceanDLFileStorageProtocol? = null
    private var networkEngine: OceanDLNetworkEngineProtocol? = null
    private var scheduler: OceanDLTaskScheduler? = null
    internal var stateManager: OceanDLStateManager? = null
    private var retryManager: OceanDLRetryManager? = null
    private var networkMonitor: OceanDLNetworkMonitor? = null

    // [Trace] 任务集合
    private val tasks = ConcurrentHashMap<String, OceanDLTask>()
    /**
     * Maps the key URL to a task ID so createTaskIfNeeded can find a task by URL. The key is the
     * full URL, or the URL without its query when needDiffURLParam is false. Whenever a task
     * leaves the tasks map, its entry here must be removed with it.
     */
    private val urlTaskMap = ConcurrentHashMap<String, String>()

    // [Trace] 全局监听器
    private val globalListeners = CopyOnWriteArrayList<OceanDLGlobalListenerProtocol>()

    // [Trace] 进度节流状态
    private val lastCallbackTime = ConcurrentHashMap<String, Long>()
    /**
     * Throttle state per task for handleProgressUpdate: the time of the last listener callback,
     * the time of the last DB write, and the progress percentage written then.
     * cleanupThrottleState drops all three together.
     */
    private val lastDBWriteTime = ConcurrentHashMap<String, Long>()
    private val lastDBWriteProgress = ConcurrentHashMap<String, Double>()

    // [Trace] 配置
    private var config: OceanDLGlobalConfigParam? = null

    // [Trace] 同步锁
    private val lock = Any()

    // [Trace] 主线程 Handler
    private val mainHandler = Handler(Looper.getMainLooper())

    // [Trace] 协程作用域
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // [Trace] 应用前后台生命周期跟踪
    @Volatile
    private var isAppInForeground: Boolean = true
    /**
     * Number of started activities. The app counts as foreground when it reaches 1 and as
     * background when it falls to 0. It is changed under the manager instance's own monitor, not
     * under lock.
     */
    @Volatile
    private var foregroundActivityCount: Int = 0
    private var appLifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    /**
     * Lets registerAppLifecycleIfNeeded register the callbacks with the Application only once.
     */
    @Volatile
    private var isAppLifecycleRegistered: Boolean = false

    // [Trace] 初始化标志
    private var isInitialized: Boolean = false

    // [Trace] 带宽监控启停状态
    @Volatile
    private var isBandwidthMonitoring: Boolean = false

    /**
     * [Trace] 配置管理器
     * [Trace] 根据 GlobalConfig 创建 Manager
     */
    fun configure(config: OceanDLGlobalConfigParam) {
        // On the first call the scheduler is still null, so setting maxConcurrent does nothing
        // here; initializeIfNeeded then builds the scheduler from the new config. On later calls
        // only the scheduler's limit changes. The retry manager keeps the defaults it was built
        // with, but failures pass per-call values anyway.
        synchronized(lock) {
            logI(
                TAG,
                "configure: Configuring TaskManager with maxConcurrent=${config.maxConcurrent}, " +
                    "retryCount=${config.retryCount}"
            )
            // The config is stored before initializeIfNeeded so that a first initialization builds
            // components from it instead of installing a default config.
            this.config = config

            // [Trace] 更新调度器的最大并发数
            scheduler?.maxConcurrent = config.maxConcurrent

            // [Trace] 初始化组件
            initializeIfNeeded()

            // [Trace] 埋点：初始化成功
            OceanDLTracker.trackInitSuccess(config)
        }

        // [Trace] 同步全局 enableBackgroundDownload 到已有任务
        syncEnableBackgroundToAllTasks(config.enableBackgroundDownload)

        // [Trace] 应用后台下载策略
        applyBackgroundDownloadPolicy()
    }

    /**
     * [Trace] 创建任务（如果不存在）
     * [Trace] 如果任务已存在，直接返回现有任务
     */
    fun createTaskIfNeeded(
        url: URL,
        fileDir: String?,
        needDiffURLParam: Boolean = true
    ): OceanDLTask? {
        // Initialization comes first so that config, storage and the state manager exist before
        // any lookup. initializeIfNeeded installs a default config when none is set, which is why
        // the config!! reads below are non-null.
        initializeIfNeeded()

        // [Trace] 验证 URL scheme
        val scheme = url.protocol?.lowercase()
        // The scheme is lowercased before the check. Anything other than http or https returns
        // null without creating a task; for example, an ftp URL is rejected and only the tracker
        // hears about it.
        if (scheme != "http" && scheme != "https") {
            if (config != null) {
                OceanDLTracker.trackTaskCreateFailed(
                    url = url.toString(),
                    errorCode = null,
                    errorMessage = "Invalid URL scheme: $scheme",
                    reason = "URL scheme must be http or https"
                )
            }
            return null
        }

        // Examples: null or blank becomes <filesDir>/OceanDownloader, "movies/" becomes
        // <filesDir>/movies, and "/data/x/" becomes "/data/x".
        val normalizedDir = normalizeDirectory(fileDir)

        // [Trace] 构建 key URL（用于查找）
        val keyURL = if (needDiffURLParam) {
            url.toString()
        } else {
            stripQueryParameters(url).toString()
        }

        // Lookup and insert run under lock, so two concurrent calls with the same key cannot both
        // create a task. The order is memory first, then the database, then a new task.
        synchronized(lock) {
            // [Trace] 1. 检查内存中是否已有任务
            val existingTaskID = urlTaskMap[keyURL]
            val existingTask = existingTaskID?.let { tasks[it] }

            if (existingTask != null) {
                logD(
                    TAG,
                    "createTaskIfNeeded: Found existing task in memory, taskID=${existingTask.taskID}, " +
                        "status=${existingTask.status}"
                )
                // [Trace] 处理已存在的任务
                return handleExistingTask(existingTask, normalizedDir)
            }

            // [Trace] 2. 查询数据库
            val dbTask = try {
                // The database is asked with the URL as given. A query failure is logged and
                // treated as no match, so the call goes on to create a new task.
                taskStorage?.getTasksByURL(url)
            } catch (e: Exception) {
                logE(TAG, "createTaskIfNeeded: Failed to query task from DB, url=$url", e)
                null
            }

            if (dbTask != null) {
                logI(
                    TAG,
                    "createTaskIfNeeded: Found existing task in DB, taskID=${dbTask.taskID}, " +
                        "status=${dbTask.status}"
                )
                // [Trace] 加入内存并处理
                tasks[dbTask.taskID] = dbTask
                // A task found in the database goes into both maps and is registered with the
                // state manager before handleExistingTask, which may reset it or report it
                // complete.
                urlTaskMap[keyURL] = dbTask.taskID
                stateManager?.registerTask(dbTask)
                return handleExistingTask(dbTask, normalizedDir)
            }

            // [Trace] 3. 创建新任务
            logI(
                TAG,
                "createTaskIfNeeded: Creating new task, url=$url, fileDir=$normalizedDir"
            )
            val newTask = OceanDLTask(
                url = url,
                fileDir = normalizedDir,
                needDiffURLParam = needDiffURLParam
            )
            // A new task starts IDLE and copies enableBackground, retry count, reconnect interval
            // and timeout from the current config. A later configure call re-syncs only
            // enableBackground onto existing tasks.
            newTask.status = OceanDLTaskStatus.IDLE
            // [Trace] 将全局 enableBackgroundDownload 同步到新任务
            newTask.enableBackground = config!!.enableBackgroundDownload
            // [Trace] 同步 retryCount、reconnectInterval 和 timeout 到任务
            newTask.retryCount = config!!.retryCount
            newTask.reconnectInterval = config!!.reconnectInterval
            newTask.timeout = config!!.timeout

            try {
                // A save failure is only logged; the task is still kept in memory, registered and
                // returned.
                taskStorage?.saveTask(newTask)
                logD(TAG, "createTaskIfNeeded: Task saved to DB, taskID=${newTask.taskID}")
            } catch (e: Exception) {
                logE(TAG, "Failed to save task: taskID=${newTask.taskID}", e)
            }
            tasks[newTask.taskID] = newTask
            urlTaskMap[keyURL] = newTask.taskID

            // [Trace] 注册到状态管理器
            stateManager?.registerTask(newTask)

            // [Trace] 通知全局监听器
            notifyGlobalListeners(OceanDLEvent.TaskStatusChanged(newTask.taskID, OceanDLTaskStatus.IDLE))

            logI(TAG, "createTaskIfNeeded: New task created successfully, taskID=${newTask.taskID}")

            // [Trace] 埋点：创建任务成功
            if (config != null) {
                OceanDLTracker.trackTaskCreateSuccess(newTask)
            }

            return newTask
        }
    }

    /**
     * [Trace] 启动任务
     */
    fun startTask(taskID: String) {
        // Every public task operation resolves the ID through getTaskOrLoadFromDB, so a task known
        // only to the database is first loaded into memory and registered.
        val task = getTaskOrLoadFromDB(taskID)
        if (task == null) {
            logE(TAG, "startTask: Task not found, taskID=$taskID")
            return
        }

        logI(
            TAG,
            "startTask: Starting task, taskID=$taskID, currentStatus=${task.status}, progress=${task.progress}%"
        )

        // [Trace] 验证文件完整性并校准进度
        calibrateTaskProgressIfNeeded(task)

        // [Trace] 已完成的不重复触发
        if (task.status == OceanDLTaskStatus.END) {
            logD(TAG, "startTask: Task already completed, taskID=$taskID")
            // An END task is not scheduled again. handleCompletedTask checks the file on a
            // background coroutine and reports success or FILE_MISSING through the task's
            // completion callback.
            handleCompletedTask(task)
            return
        }

        // [Trace] 已等待的不重复调度
        if (task.status == OceanDLTaskStatus.WAITING) {
            // A WAITING task is handed to the scheduler again with no status change and no
            // listener event; bandwidth monitoring is then re-evaluated.
            scheduler?.schedule(task)
            updateBandwidthMonitoringState()
            return
        }

        // [Trace] 直接转换到 WAITING 状态并调度
        if (stateManager?.canTransition(task.status, OceanDLTaskStatus.WAITING) == true) {
            // The check uses the task's own status, not the one the state manager has recorded.
            // Updates go to the task, then the state manager, then the database, then the
            // scheduler, then listeners. A status from PAUSED, SUSPENDED, CANCELLED, FAILED,
            // FILE_DELETED, DELETED, IDLE or RUNNING passes the table.
            task.status = OceanDLTaskStatus.WAITING
            stateManager?.handleTransition(task, OceanDLTaskStatus.WAITING)
            try {
                taskStorage?.updateTask(task)
            } catch (e: Exception) {
                logE(TAG, "Failed to update task status to WAITING: taskID=$taskID", e)
            }
            scheduler?.schedule(task)
            logD(TAG, "startTask: Task scheduled, taskID=$taskID")
            notifyGlobalListeners(OceanDLEvent.TaskStatusChanged(taskID, OceanDLTaskStatus.WAITING))
            updateBandwidthMonitoringState()
            return
        }

        // Reached when canTransition does not return true, which includes the case where the state
        // manager is null.
        logE(
            TAG,
            "startTask: Invalid state transition, taskID=$taskID, from=${task.status} to WAITING"
        )
    }

    /**
     * [Trace] 暂停任务
     */
    fun pauseTask(taskID: String) {
        val task = getTaskOrLoadFromDB(taskID)
        if (task == null) {
            logE(TAG, "pauseTask: Task not found, taskID=$taskID")
            return
        }

        logI(
            TAG,
            "pauseTask: Pausing task, taskID=$taskID, currentStatus=${task.status}, progress=${task.progress}%"
        )

        // [Trace] 验证状态转换
        if (stateManager?.canTransition(task.status, OceanDLTaskStatus.PAUSED) == true) {
            // [Trace] 取消网络请求
            if (task.status == OceanDLTaskStatus.RUNNING) {
                logD(TAG, "pauseTask: Pausing network engine, taskID=$taskID")
                // Only a RUNNING task has a live network request. pause gets no completion
                // callback, so the steps below do not wait for the engine. The in-memory progress
                // is written straight to the database because throttled writes may lag behind.
                // Throttle state is then cleared so the next run starts fresh.
                networkEngine?.pause(taskID, null)
                // [Trace] 暂停时强制 flush 一次进度
                flushProgressToDB(taskID)
                cleanupThrottleState(taskID)
            }

            // [Trace] 更新状态
            task.status = OceanDLTaskStatus.PAUSED
            // The table allows PAUSED from WAITING, RUNNING, SUSPENDED and PAUSED itself, so
            // pausing an already paused task repeats the updates and the events.
            stateManager?.handleTransition(task, OceanDLTaskStatus.PAUSED)

            // [Trace] 从调度器移除
            scheduler?.removeTask(taskID)
            // Bandwidth monitoring follows the scheduler's running count, so it is checked again
            // after every removal or schedule.
            updateBandwidthMonitoringState()

            // [Trace] 更新数据库
            try {
                taskStorage?.updateTask(task)
            } catch (e: Exception) {
                logE(TAG, "Failed to update task status to PAUSED: taskID=$taskID", e)
            }

            // [Trace] 通知全局监听器
            notifyGlobalListeners(OceanDLEvent.TaskStatusChanged(taskID, OceanDLTaskStatus.PAUSED))
            logD(TAG, "pauseTask: Task paused successfully, taskID=$taskID")

            // [Trace] 埋点：暂停下载
            if (config != null) {
                OceanDLTracker.trackUserPause(task)
            }
        } else {
            logE(
                TAG,
                "pauseTask: Invalid state transition, taskID=$taskID, from=${task.status} to PAUSED"
            )
        }
    }

    /**
     * [Trace] 恢复任务
     */
    fun resumeTask(taskID: String) {
        val task = getTaskOrLoadFromDB(taskID)
        if (task == null) {
            logE(TAG, "resumeTask: Task not found, taskID=$taskID")
            return
        }

        logI(
            TAG,
            "resumeTask: Resuming task, taskID=$taskID, currentStatus=${task.status}, progress=${task.progress}%"
        )

        // [Trace] 验证状态转换
        if (stateManager?.canTransition(task.status, OceanDLTaskStatus.WAITING) == true) {
            // Unlike startTask, there is no progress calibration and no END or WAITING shortcut.
            // Any status with an edge to WAITING is scheduled, including CANCELLED, FAILED,
            // FILE_DELETED and DELETED. The scheduler is called before the database update.
            task.status = OceanDLTaskStatus.WAITING
            stateManager?.handleTransition(task, OceanDLTaskStatus.WAITING)

            // [Trace] 加入调度队列
            scheduler?.schedule(task)

            // [Trace] 更新数据库
            try {
                taskStorage?.updateTask(task)
            } catch (e: Exception) {
                logE(TAG, "Failed to update task status to WAITING (resume): taskID=$taskID", e)
            }

            // [Trace] 通知全局监听器
            notifyGlobalListeners(OceanDLEvent.TaskStatusChanged(taskID, OceanDLTaskStatus.WAITING))
            logD(TAG, "resumeTask: Task resumed successfully, taskID=$taskID")

            // [Trace] 埋点：恢复下载
            if (config != null) {
                OceanDLTracker.trackUserResume(task)
            }
        } else {
            logE(
                TAG,
                "resumeTask: Invalid state transition, taskID=$taskID, from=${task.status} to WAITING"
            )
        }
    }

    /**
     * [Trace] 取消任务
     */
    fun cancelTask(taskID: String) {
        val task = getTaskOrLoadFromDB(taskID)
        if (task == null) {
            logE(TAG, "cancelTask: Task not found, taskID=$taskID")
            return
        }

        logI(
            TAG,
            "cancelTask: Cancelling task, taskID=$taskID, currentStatus=${task.status}, progress=${task.progress}%"
        )

        // [Trace] 取消网络请求
        if (task.status == OceanDLTaskStatus.RUNNING) {
            logD(TAG, "cancelTask: Cancelling network engine, taskID=$taskID")
            networkEngine?.cancel(taskID)
            cleanupThrottleState(taskID)
        }

        // [Trace] 更新状态
        task.status = OceanDLTaskStatus.CANCELLED
        // The status is set without first calling canTransition. The state manager updates its own
        // record only when its table allows the move to CANCELLED.
        stateManager?.handleTransition(task, OceanDLTaskStatus.CANCELLED)

        // [Trace] 从调度器移除
        scheduler?.removeTask(taskID)
        updateBandwidthMonitoringState()

        // [Trace] 删除临时文件（安全调用，避免 getTempFileURL 返回 null）
        val tempFile = fileStorage?.getTempFileURL(task)
        // Only the partial temp file is removed. A finished file at filePath stays in place,
        // unlike in deleteTask.
        if (tempFile != null) {
            try {
                fileStorage?.deleteFile(tempFile)
                logD(
                    TAG,
                    "cancelTask: Temp file deleted, taskID=$taskID, " +
                        "path=${tempFile.absolutePath}"
                )
            } catch (e: Exception) {
                logE(
                    TAG,
                    "Failed to delete temp file: taskID=$taskID, " +
                        "path=${tempFile.absolutePath}",
                    e
                )
            }
        }

        // [Trace] 更新数据库
        try {
            taskStorage?.updateTask(task)
        } catch (e: Exception) {
            logE(TAG, "Failed to update task status to CANCELLED: taskID=$taskID", e)
        }

        // [Trace] 通知全局监听器
        notifyGlobalListeners(OceanDLEvent.TaskStatusChanged(taskID, OceanDLTaskStatus.CANCELLED))
        logD(TAG, "cancelTask: Task cancelled successfully, taskID=$taskID")

        // [Trace] 埋点：取消下载
        if (config != null) {
            OceanDLTracker.trackUserCancel(task)
        }
    }

    /**
     * [Trace] 删除任务
     */
    fun deleteTask(taskID: String) {
        // The whole body runs under lock. getTaskOrLoadFromDB and notifyGlobalListeners lock the
        // same object again, which works because JVM monitors are reentrant.
        synchronized(lock) {
            val task = getTaskOrLoadFromDB(taskID)
            if (task == null) {
                logE(TAG, "deleteTask: Task not found in memory or DB, taskID=$taskID")
                return
            }

            logI(
                TAG,
                "deleteTask: Deleting task, taskID=$taskID, currentStatus=${task.status}, " +
                    "progress=${task.progress}%"
            )

            // [Trace] 取消网络请求
            if (task.status == OceanDLTaskStatus.RUNNING) {
                logD(TAG, "deleteTask: Cancelling running task, taskID=$taskID")
                networkEngine?.cancel(taskID)
                cleanupThrottleState(taskID)
            }

            // [Trace] 从调度器移除
            scheduler?.removeTask(taskID)
            updateBandwidthMonitoringState()

            // [Trace] 删除临时文件（安全调用，避免 getTempFileURL 返回 null）
            val tempFile = fileStorage?.getTempFileURL(task)
            if (tempFile != null) {
                try {
                    fileStorage?.deleteFile(tempFile)
                    logD(
                        TAG,
                        "deleteTask: Temp file deleted, taskID=$taskID, " +
                            "path=${tempFile.absolutePath}"
                    )
                } catch (e: Exception) {
                    logE(
                        TAG,
                        "Failed to delete temp file: taskID=$taskID, " +
                            "path=${tempFile.absolutePath}",
                        e
                    )
                }
            }

            // [Trace] 删除已下载文件
            val finalPath = task.filePath
            // The recorded filePath takes priority. Only when it is null is the final location
            // from file storage deleted, so a task that never finished still has any file at its
            // expected path removed.
            if (finalPath != null) {
                try {
                    fileStorage?.deleteFile(File(finalPath))
                    logD(TAG, "deleteTask: Final file deleted, taskID=$taskID, path=$finalPath")
                } catch (e: Exception) {
                    logE(TAG, "Failed to delete final file: taskID=$taskID, path=$finalPath", e)
                }
            } else {
                val fileURL = fileStorage?.getFinalFileURL(task)
                if (fileURL != null) {
                    try {
                        fileStorage?.deleteFile(fileURL)
                        logD(
                            TAG,
                            "deleteTask: Final file deleted (from finalFilePath), " +
                                "taskID=$taskID, path=${fileURL.absolutePath}"
                        )
                    } catch (e: Exception) {
                        logE(
                            TAG,
                            "Failed to delete final file (from finalFilePath): taskID=$taskID, " +
                                "path=${fileURL.absolutePath}",
                            e
                        )
                    }
                }
            }

            // [Trace] 更新状态
            task.status = OceanDLTaskStatus.DELETED
            // The database record stays, with status DELETED. A later createTaskIfNeeded for the
            // same URL therefore finds it, and resetDeletedTask brings back the same task ID.
            stateManager?.handleTransition(task, OceanDLTaskStatus.DELETED)

            // [Trace] 更新数据库（保留任务记录）
            try {
                taskStorage?.updateTask(task)
                logD(TAG, "deleteTask: Task status updated to DELETED in DB, taskID=$taskID")
            } catch (e: Exception) {
                logE(TAG, "Failed to update task status to DELETED: taskID=$taskID", e)
            }

            // [Trace] 从内存中移除
            tasks.remove(taskID)
            // The key URL is recomputed from the task's own URL and needDiffURLParam, matching how
            // the entry was stored.
            urlTaskMap.remove(getKeyURL(task))
            // Once unregistered, the state manager no longer knows the ID, so a later load
            // registers the stored status afresh.
            stateManager?.unregisterTask(taskID)
            retryManager?.clearRetryRecord(task)

            // [Trace] 通知全局监听器
            notifyGlobalListeners(OceanDLEvent.TaskStatusChanged(taskID, OceanDLTaskStatus.DELETED))
            logD(TAG, "deleteTask: Task deleted successfully, taskID=$taskID")

            // [Trace] 埋点：删除下载
            if (config != null) {
                OceanDLTracker.trackUserDelete(task)
            }
        }
    }

    /**
     * [Trace] 暂停所有任务
     */
    fun pauseAll() {
        val allTasks = tasks.values.filter { it.status == OceanDLTaskStatus.RUNNING || it.status == OceanDLTaskStatus.WAITING }
        logI(TAG, "pauseAll: Pausing ${allTasks.size} active tasks")
        // The loop re-checks each task's status on the live map. The filtered list above only
        // supplies the logged count.
        for (task in tasks.values) {
            if (task.status == OceanDLTaskStatus.RUNNING || task.status == OceanDLTaskStatus.WAITING) {
                pauseTask(task.taskID)
            }
        }
        logD(TAG, "pauseAll: Completed pausing all active tasks")
    }

    /**
     * [Trace] 恢复所有任务
     */
    fun resumeAll() {
        val pausedTasks = tasks.values.filter { it.status == OceanDLTaskStatus.PAUSED }
        logI(TAG, "resumeAll: Resuming ${pausedTasks.size} paused tasks")
        for (task in tasks.values) {
            if (task.status == OceanDLTaskStatus.PAUSED) {
                // Paused tasks go through startTask, not resumeTask, so progress is calibrated
                // against the temp file before they are rescheduled.
                startTask(task.taskID)
            }
        }
        logD(TAG, "resumeAll: Completed resuming all paused tasks")
    }

    /**
     * [Trace] 取消所有任务
     */
    fun cancelAll() {
        logI(TAG, "cancelAll: Cancelling all ${tasks.size} tasks")
        for (task in tasks.values) {
            // END and FAILED tasks are skipped. Every other in-memory task is cancelled, including
            // PAUSED, SUSPENDED, IDLE and already CANCELLED ones.
            if (task.status == OceanDLTaskStatus.END || task.status == OceanDLTaskStatus.FAILED) {
                continue
            }
            cancelTask(task.taskID)
        }
        logD(TAG, "cancelAll: Completed cancelling all tasks")
    }

    /**
     * [Trace] 删除所有任务
     */
    fun deleteAll() {
        // Unlike cancelAll, this also reaches tasks that exist only in the database.
        synchronized(lock) {
            // [Trace] 从数据库加载所有任务，确保包括不在内存中的任务
            val tasksFromDB = try {
                // A null storage or a storage failure gives an empty list, leaving the in-memory
                // tasks as the only source.
                taskStorage?.getAllTasks() ?: emptyList()
            } catch (e: Exception) {
                logE(TAG, "deleteAll: Failed to load all tasks from DB", e)
                emptyList()
            }

            // [Trace] 获取内存中的所有任务（作为补充）
            val memoryTasks = tasks.values.toList()

            // [Trace] 合并任务列表（优先使用数据库中的任务，同时包含内存中可能不在数据库中的任务）
            // [Trace] 使用去重：基于 taskID 合并两个来源
            val allTasksSet = mutableSetOf<String>()
            val allTasks = mutableListOf<OceanDLTask>()

            // [Trace] 优先添加数据库中的任务
            for (task in tasksFromDB) {
                // Set.add returns false for an ID already seen, so a task present in both sources
                // is handled once, as its database copy. For example, database {a, b} and memory
                // {b, c} give a, b (database copy), c.
                if (allTasksSet.add(task.taskID)) {
                    allTasks.add(task)
                }
            }

            // [Trace] 再添加内存中不在数据库中的任务（可能是未持久化的新任务）
            for (task in memoryTasks) {
                if (allTasksSet.add(task.taskID)) {
                    allTasks.add(task)
                }
            }

            logD(
                TAG,
                "deleteAll: Found ${tasksFromDB.size} tasks in DB, " +
                    "${memoryTasks.size} tasks in memory, ${allTasks.size} unique tasks total"
            )

            // [Trace] 遍历所有任务，执行删除操作
            for (task in allTasks) {
                val taskID = task.taskID

                // [Trace] 取消网络请求
                networkEngine?.cancel(taskID)
                // Cancel goes to the network engine for every task whatever its status, whereas
                // deleteTask cancels only RUNNING ones.
                cleanupThrottleState(taskID)

                // [Trace] 从调度器移除
                scheduler?.removeTask(taskID)
                updateBandwidthMonitoringState()

                // [Trace] 删除临时文件（安全调用）
                val tempFile = fileStorage?.getTempFileURL(task)
                try {
                    // Here each file's existence is checked before deleting; in deleteTask the
                    // call is made unconditionally.
                    if (tempFile != null && tempFile.exists()) {
                        fileStorage?.deleteFile(tempFile)
                        logD(
                            TAG,
                            "deleteAll: Temp file deleted, taskID=$taskID, path=${tempFile.absolutePath}"
                        )
                    }
                } catch (e: Exception) {
                    logE(
                        TAG,
                        "Failed to delete temp file (deleteAll): taskID=$taskID, path=${tempFile?.absolutePath}",
                        e
                    )
                }

                // [Trace] 删除已下载文件（带存在性检查）
                val finalPath = task.filePath
                if (finalPath != null) {
                    try {
                        val finalFile = File(finalPath)
                        if (finalFile.exists()) {
                            fileStorage?.deleteFile(finalFile)
                            logD(TAG, "deleteAll: Final file deleted, taskID=$taskID, path=$finalPath")
                        }
                    } catch (e: Exception) {
                        logE(TAG, "Failed to delete final file (deleteAll): taskID=$taskID, path=$finalPath", e)
                    }
                } else {
                    // [Trace] 如果 filePath 为 null，尝试从 FileStorage 获取最终文件路径
                    val fileURL = fileStorage?.getFinalFileURL(task)
                    if (fileURL != null) {
                        try {
                            fileStorage?.deleteFile(fileURL)
                            logD(
                                TAG,
                                "deleteAll: Final file deleted (from finalFilePath), taskID=$taskID, " +
                                    "path=${fileURL.absolutePath}"
                            )
                        } catch (e: Exception) {
                            logE(
                                TAG,
                                "Failed to delete final file from finalFilePath (deleteAll): taskID=$taskID, " +
                                    "path=${fileURL.absolutePath}",
                                e
                            )
                        }
                    }
                }

                // [Trace] 更新状态
                task.status = OceanDLTaskStatus.DELETED
                // As in deleteTask, the database keeps the record with status DELETED, and memory,
                // the state manager and retry records are cleared.
                stateManager?.handleTransition(task, OceanDLTaskStatus.DELETED)

                // [Trace] 更新数据库（保留任务记录）- 在所有操作完成后再更新
                try {
                    taskStorage?.updateTask(task)
                } catch (e: Exception) {
                    logE(TAG, "Failed to update task status to DELETED (deleteAll): taskID=$taskID", e)
                }

                // [Trace] 从内存中移除
                tasks.remove(taskID)
                // The URL key comes from the task itself, so the database copy of a task removes
                // the same key as the in-memory copy would.
                urlTaskMap.remove(getKeyURL(task))
                stateManager?.unregisterTask(taskID)
                retryManager?.clearRetryRecord(task)

                // [Trace] 通知全局监听器
                notifyGlobalListeners(OceanDLEvent.TaskStatusChanged(taskID, OceanDLTaskStatus.DELETED))
            }

            // [Trace] 清理所有内存映射
            // [Trace] 验证并清理可能遗漏的任务
            val remainingTasks = tasks.values.toList()
            // Sweeps any entries still left in the task map after the loop. It clears them from
            // memory only, without touching files, the database or listeners.
            if (remainingTasks.isNotEmpty()) {
                logD(
                    TAG,
                    "deleteAll: Found ${remainingTasks.size} remaining tasks in memory, clearing them"
                )
                for (task in remainingTasks) {
                    tasks.remove(task.taskID)
                    urlTaskMap.remove(getKeyURL(task))
                    stateManager?.unregisterTask(task.taskID)
                    retryManager?.clearRetryRecord(task)
                }
            }

            logD(TAG, "deleteAll: Completed deleting all tasks")
        }
    }

    /**
     * [Trace] 更新任务优先级
     */
    fun updateTaskPriority(taskID: String, priority: TaskPriority) {
        val task = getTaskOrLoadFromDB(taskID)
        if (task == null) {
            logE(TAG, "updateTaskPriority: Task not found, taskID=$taskID")
            return
        }

        logI(
            TAG,
            "updateTaskPriority: Updating priority, taskID=$taskID, " +
                "oldPriority=${task.priority}, newPriority=$priority"
        )

        // The priority changes whatever the status. Only a WAITING task is handed to the scheduler
        // again; the others are not resubmitted here.
        task.priority = priority

        // [Trace] 如果任务在 WAITING 状态，重新调度
        if (task.status == OceanDLTaskStatus.WAITING) {
            logD(TAG, "updateTaskPriority: Rescheduling waiting task, taskID=$taskID")
            scheduler?.schedule(task)
        }

        // [Trace] 更新数据库
        try {
            taskStorage?.updateTask(task)
        } catch (e: Exception) {
            logE(
                TAG,
                "Failed to update task priority: taskID=$taskID, priority=$priority",
                e
            )
        }
        logD(TAG, "updateTaskPriority: Priority updated successfully, taskID=$taskID")
    }

    /**
     * [Trace] 获取任务
     * [Trace] 优先从内存获取，如果不存在则从数据库加载
     */
    fun getTask(taskID: String): OceanDLTask? {
        return getTaskOrLoadFromDB(taskID)
    }

    /**
     * [Trace] 通过 URL 获取任务
     */
    fun getTaskByURL(url: URL): OceanDLTask? {
        synchronized(lock) {
            // Memory is checked with url.toString() as given. On a miss the database is asked by
            // URL, and a hit is loaded into both maps and registered, as getTaskOrLoadFromDB does
            // for IDs.
            val taskID = urlTaskMap[url.toString()]
            val task = taskID?.let { tasks[it] }

            if (task == null) {
                // [Trace] 尝试从数据库查询
                val dbTask = try {
                    taskStorage?.getTasksByURL(url)
                } catch (e: Exception) {
                    logE(TAG, "getTaskByURL: Failed to load task from DB, url=$url", e)
                    null
                }
                if (dbTask != null) {
                    // [Trace] 加入内存
                    tasks[dbTask.taskID] = dbTask
                    urlTaskMap[getKeyURL(dbTask)] = dbTask.taskID
                    stateManager?.registerTask(dbTask)
                }
                return dbTask
            }

            return task
        }
    }

    /**
     * [Trace] 获取所有任务
     * [Trace] 从数据库获取，失败时返回空列表
     */
    fun getAllTasks(): List<OceanDLTask> {
        // These list queries go to storage, not to the in-memory map. A null storage or any
        // exception gives an empty list, so a caller cannot tell an error from having no tasks.
        return try {
            taskStorage?.getAllTasks() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * [Trace] 获取运行中的任务
     */
    fun getRunningTasks(): List<OceanDLTask> {
        return try {
            taskStorage?.getRunningTasks() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * [Trace] 获取已完成的任务
     */
    fun getCompletedTasks(): List<OceanDLTask> {
        return try {
            taskStorage?.getCompletedTasks() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * [Trace] 获取失败的任务
     */
    fun getFailedTasks(): List<OceanDLTask> {
        return try {
            taskStorage?.getFailedTasks() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * [Trace] 注册全局监听器
     */
    fun registerGlobalListener(listener: OceanDLGlobalListenerProtocol) {
        synchronized(lock) {
            // notifyGlobalListeners copies the list under the same lock, so a listener added here
            // is seen by every notification delivered after this call returns.
            globalListeners.add(listener)
        }
    }

    /**
     * [Trace] 取消注册全局监听器
     */
    fun unregisterGlobalListener(listener: OceanDLGlobalListenerProtocol) {
        synchronized(lock) {
            globalListeners.remove(listener)
        }
    }

    /**
     * [Trace] 初始化组件（仅执行一次），并异步恢复中断的任务
     */
    private fun initializeIfNeeded() {
        synchronized(lock) {
            if (isInitialized) {
                logD(TAG, "initializeIfNeeded: Already initialized, skip")
                return
            }
            logI(TAG, "initializeIfNeeded: Starting initialization")
            // The flag is set before components are built, so a re-entrant call returns early. The
            // check and setup run under lock, so a concurrent caller waits until components exist.
            isInitialized = true

            // [Trace] 如果没有配置，使用默认配置
            if (config == null) {
                logI(TAG, "initializeIfNeeded: Using default config")
                // Reached only when createTaskIfNeeded runs before any configure call; configure
                // stores its config before calling here.
                config = OceanDLGlobalConfigParam()
            }

            // [Trace] 此处配置已非空
            val cfg = config!!

            // [Trace] 初始化组件
            logD(TAG, "initializeIfNeeded: Initializing components")
            // The storage, network engine, scheduler, state manager, retry manager and network
            // monitor are created here and nowhere else. setup() prepares the database before any
            // later query.
            taskStorage = OceanDLDBTaskStorage(context).apply { setup() }
            fileStorage = OceanDLDiskFileStorage()
            networkEngine = OceanDLOkHttpNetworkEngine()
            scheduler = OceanDLTaskScheduler(maxConcurrent = cfg.maxConcurrent)
            stateManager = OceanDLStateManager()
            // Retry defaults come from the config in force now. A task's own retryCount and
            // reconnectInterval, or the current config, override them when a failure occurs.
            retryManager = OceanDLRetryManager(
                defaultMaxRetries = cfg.retryCount,
                defaultRetryInterval = cfg.reconnectInterval
            )
            networkMonitor = OceanDLNetworkMonitor(context)
            // Next, the retry callback sends a task straight back to the scheduler when its delay
            // ends, without going through startTask; the failure path has already set the task to
            // WAITING.
            logI(TAG, "initializeIfNeeded: Components initialized successfully")

            // [Trace] 设置重试管理器的回调
            retryManager?.onRetryReady = { task ->
                scheduler?.schedule(task)
            }

            // [Trace] 设置调度器的委托
            scheduler?.delegate = (
                object : OceanDLTaskSchedulerProtocol {
                    // This anonymous delegate forwards scheduler events to the manager's private
                    // handlers. onTaskReady starts the download, onTaskPreempted pauses a running
                    // one, and queue changes go to listeners.
                    override fun onTaskReady(task: OceanDLTask) {
                        this@OceanDLTaskManager.onTaskReady(task)
                    }

                    override fun onTaskPreempted(task: OceanDLTask, completion: () -> Unit) {
                        this@OceanDLTaskManager.onTaskPreempted(task, completion)
                    }

                    override fun onWaitingQueueChanged(waitingTasks: List<OceanDLTask>) {
                        this@OceanDLTaskManager.onWaitingQueueChanged(waitingTasks)
                    }

                    override fun onTaskQueued(task: OceanDLTask) {
                        // [Trace] 预留回调，目前无需处理
                    }
                }
            )

            // addObserver starts listening to network status and the app lifecycle, so suspend and
            // resume reactions can begin before recovery has finished.
            addObserver()
            logD(TAG, "initializeIfNeeded: Observer added, starting task recovery")

            // [Trace] 任务恢复（异步，避免阻塞）
            coroutineScope.launch {
                // Recovery runs on a Default-dispatcher coroutine. It takes lock when loading
                // tasks, so it waits until this initialization block has finished.
                recoverInterruptedTasks()
            }
            logI(TAG, "initializeIfNeeded: Initialization completed")
        }
    }

    /**
     * [Trace] 任务 ready 回调
     * [Trace] 任务从 WAITING 切到 RUNNING，由调度器通知
     */
    private fun onTaskReady(task: OceanDLTask) {
        // The scheduler calls this when the task gets a running slot. It calibrates progress,
        // marks the task RUNNING, then starts either a resume or a fresh download.
        logI(
            TAG,
            "onTaskReady: Task ready to start, taskID=${task.taskID}, " +
                "downloadedSize=${task.downloadedSize}, totalSize=${task.totalSize}"
        )

        // [Trace] 验证文件完整性并校准进度
        calibrateTaskProgressIfNeeded(task)

        // [Trace] 启动下载
        val needResume = task.downloadedSize > 0 && task.supportsResume
        // A resume needs both bytes on record (after calibration against the temp file) and a
        // server that reported range support. For example, 4 MB downloaded with supportsResume
        // false goes through download(), which takes no offset.
        logD(
            TAG,
            "onTaskReady: needResume=$needResume, supportsResume=${task.supportsResume}, " +
                "taskID=${task.taskID}"
        )

        // [Trace] 先更新为 RUNNING 状态（保存到数据库）
        task.status = OceanDLTaskStatus.RUNNING
        // startedAt is set only on the first run, so retries and resumes keep the original start
        // time.
        if (task.startedAt == null) {
            task.startedAt = System.currentTimeMillis()
        }
        try {
            taskStorage?.updateTask(task)
        } catch (e: Exception) {
            logE(TAG, "Failed to update task status to RUNNING: taskID=${task.taskID}", e)
        }

        notifyGlobalListeners(OceanDLEvent.TaskStatusChanged(task.taskID, OceanDLTaskStatus.RUNNING))

        logD(
            TAG,
            "onTaskReady: Starting download, taskID=${task.taskID}, mode=${if (needResume) "resume" else "new"}"
        )

        // [Trace] 埋点：开始下载或恢复下载
        if (config != null) {
            if (needResume) {
                OceanDLTracker.trackResumeStart(task)
            } else {
                OceanDLTracker.trackDownloadStart(task)
            }
        }

        // [Trace] 安全获取用于写入的临时文件路径
        val targetFile = fileStorage?.getTempFileURL(task) ?: return
        // The engine writes into the temp file, and handleDownloadComplete later moves it to
        // finalFilePath.
        val targetPath = targetFile.absolutePath
        // The task's own timeout wins over the global one. The allowsCellular and
        // enableBackgroundDownload values passed below come from the global config, not from the
        // task's enableBackground.
        val taskTimeout = task.timeout ?: config!!.timeout

        if (needResume) {
            // The callbacks identify the task by ID and look it up again through
            // getTaskOrLoadFromDB instead of using the captured object.
            networkEngine?.resume(
                url = task.url,
                toPath = targetPath,
                taskID = task.taskID,
                headers = task.headers,
                fromOffset = task.downloadedSize,
                timeout = taskTimeout,
                allowsCellular = config!!.allowsCellular,
                enableBackgroundDownload = config!!.enableBackgroundDownload,
                onResponse = { info -> handleResponseInfo(info) },
                onProgress = { _, downloadedSize, speed ->
                    handleProgressUpdate(task.taskID, downloadedSize, speed)
                },
                onComplete = { _, result ->
                    handleDownloadComplete(task.taskID, result)
                },
            )
        } else {
            // A fresh download takes the same arguments without fromOffset.
            networkEngine?.download(
                url = task.url,
                toPath = targetPath,
                taskID = task.taskID,
                headers = task.headers,
                timeout = taskTimeout,
                allowsCellular = config!!.allowsCellular,
                enableBackgroundDownload = config!!.enableBackgroundDownload,
                onResponse = { info -> handleResponseInfo(info) },
                onProgress = { _, downloadedSize, speed ->
                    handleProgressUpdate(task.taskID, downloadedSize, speed)
                },
                onComplete = { _, result ->
                    handleDownloadComplete(task.taskID, result)
                },
            )
        }
    }

    /**
     * [Trace] 任务抢占回调
     * [Trace] 任务被抢占，由调度器通知
     */
    private fun onTaskPreempted(task: OceanDLTask, completion: () -> Unit) {
        // The scheduler takes a running slot away from this task and passes completion, which the
        // engine calls when the pause has finished.
        val taskID = task.taskID
        logI(
            TAG,
            "onTaskPreempted: Task preempted, taskID=$taskID, progress=${task.progress}%"
        )

        // [Trace] 抢占前强制 flush 一次进度到 DB
        flushProgressToDB(taskID)
        cleanupThrottleState(taskID)

        // [Trace] 先更新状态（在暂停之前）
        task.status = OceanDLTaskStatus.WAITING
        try {
            // Only the status column is written, via updateStatus, instead of the whole task. The
            // state manager's record is left unchanged.
            taskStorage?.updateStatus(taskID, OceanDLTaskStatus.WAITING)
        } catch (e: Exception) {
            logE(
                TAG,
                "Failed to update task status to WAITING (onTaskPreempted): taskID=$taskID",
                e
            )
        }
        notifyGlobalListeners(OceanDLEvent.TaskStatusChanged(taskID, OceanDLTaskStatus.WAITING))

        // [Trace] 暂停下载，完成后回调 completion
        networkEngine?.pause(taskID, completion)
        logD(TAG, "onTaskPreempted: Task paused, taskID=$taskID")
    }

    /**
     * [Trace] 等待队列变化回调
     * [Trace] 等待队列变化，由调度器通知
     */
    private fun onWaitingQueueChanged(waitingTasks: List<OceanDLTask>) {
        // [Trace] 通知全局监听器
        notifyGlobalListeners(OceanDLEvent.WaitingQueueChanged(waitingTasks))
    }

    /**
     * [Trace] 处理进度更新
     * [Trace] 节流策略：内存回调 200ms + DB 写入 3s 且 ≥5%
     */
    private fun handleProgressUpdate(taskID: String, downloadedSize: Long, speed: Long) {
        // Called on each network progress tick. A task found neither in memory nor in the database
        // drops the update.
        val task = getTaskOrLoadFromDB(taskID) ?: return

        val now = System.currentTimeMillis()

        // [Trace] 更新任务对象（内存中始终更新）
        task.downloadedSize = downloadedSize
        task.speed = speed
        // Progress is a percentage: 25 MB of 100 MB gives 25.0. An unknown totalSize of 0 reports
        // 0.0 even while bytes arrive.
        val progress = if (task.totalSize > 0) {
            (downloadedSize.toDouble() / task.totalSize.toDouble()) * 100.0
        } else {
            0.0
        }
        task.progress = progress

        // [Trace] 传输级节流：200ms 内最多一次回调
        val lastCallback = lastCallbackTime[taskID] ?: 0L
        // The first tick always passes because the default last time is 0. After that, with ticks
        // every 50 ms, callbacks fire at most every 200 ms, for example at 0, 200 and 400 ms.
        // Listener events and the task's own progress callback share this gate.
        if (now - lastCallback >= 200L) {
            lastCallbackTime[taskID] = now
            notifyGlobalListeners(OceanDLEvent.ProgressUpdate(taskID, progress, speed))
            task.notifyProgress()
        }

        // [Trace] 业务级节流：3s 且进度变化 ≥5% 才写 DB
        val lastWrite = lastDBWriteTime[taskID] ?: 0L
        val lastWriteProgress = lastDBWriteProgress[taskID] ?: 0.0
        val timeDiffSec = (now - lastWrite) / 1000.0
        val progressDiff = kotlin.math.abs(progress - lastWriteProgress)

        // Both conditions must hold. With 40% written 3.5 s ago, 44% is skipped (4 points) and 45%
        // is written. Small changes are not persisted here, which is why pause, suspend,
        // preemption and completion call flushProgressToDB.
        if (timeDiffSec >= 3.0 && progressDiff >= 5.0) {
            lastDBWriteTime[taskID] = now
            lastDBWriteProgress[taskID] = progress
            // The write runs on a coroutine so the network callback thread does not wait on the
            // database. downloadedSize is captured as of this tick.
            coroutineScope.launch {
                try {
                    taskStorage?.updateProgress(taskID, downloadedSize)
                } catch (e: Exception) {
                    logE(
                        TAG,
                        "Failed to update progress in background: taskID=$taskID, downloadedSize=$downloadedSize",
                        e
                    )
                }
            }
        }
    }

    /**
     * [Trace] 处理下载完成
     */
    private fun handleDownloadComplete(taskID: String, result: OceanDLResult<File, Throwable>) {
        // Runs under lock, so completion handling does not interleave with deleteTask,
        // createTaskIfNeeded or other locked paths.
        synchronized(lock) {
            val task = getTaskOrLoadFromDB(taskID)
            if (task == null) {
                logE(TAG, "handleDownloadComplete: Task not found, taskID=$taskID")
                return
            }

            logI(
                TAG,
                "handleDownloadComplete: Download completed, taskID=$taskID, " +
                    "result=${if (result is OceanDLResult.Success) "Success" else "Failure"}, " +
                    "progress=${task.progress}%"
            )

            // [Trace] 从调度器移除
            scheduler?.removeTask(taskID)
            updateBandwidthMonitoringState()

            // [Trace] 完成/失败前强制 flush 一次进度到 DB
            flushProgressToDB(taskID)
            cleanupThrottleState(taskID)

            when (result) {
                is OceanDLResult.Success -> {
                    val tempFile = result.value
                    val finalPathValue = task.finalFilePath
                    try {
                        val finalFile = File(finalPathValue)

                        // [Trace] 只有在目标文件不存在时才移动
                        if (!finalFile.exists()) {
                            // If a file already sits at the final path it is kept and the temp
                            // file is not moved; the check below then reports that existing final
                            // file.
                            fileStorage?.moveFile(tempFile, finalFile)
                            logD(
                                TAG,
                                "handleDownloadComplete: File moved successfully, " +
                                    "taskID=$taskID, finalPath=$finalPathValue"
                            )
                        }
                    } catch (e: Exception) {
                        logE(
                            TAG,
                            "Failed to move file from temp to final: taskID=$taskID, " +
                                "tempPath=${tempFile.absolutePath}, finalPath=$finalPathValue",
                            e
                        )
                    }

                    // [Trace] 更新任务状态
                    task.status = OceanDLTaskStatus.END

                    // [Trace] 检查文件是否存在
                    val checkFile = File(finalPathValue)
                    // The reported path is the final file if present, else the temp file (when the
                    // move failed or was skipped), else nothing. For example, a failed move makes
                    // the temp path the result.
                    val finalPath = if (checkFile.exists()) {
                        finalPathValue
                    } else if (tempFile.exists()) {
                        tempFile.absolutePath
                    } else {
                        null
                    }

                    if (finalPath == null) {
                        val error = OceanDLError.FILE_MISSING
                        // The status goes from END to FAILED inside one locked block, so only
                        // FAILED reaches the state manager, storage and listeners.
                        task.status = OceanDLTaskStatus.FAILED
                        task.updateError(error)
                        task.failedAt = System.currentTimeMillis()
                        stateManager?.handleTransition(task, OceanDLTaskStatus.FAILED)
                        // [Trace] 更新数据库
                        try {
                            taskStorage?.updateTask(task)
                        } catch (e: Exception) {
                            logE(
                                TAG,
                                "Failed to update task status to FAILED (file missing): taskID=$taskID",
                                e
                            )
                        }
                        // [Trace] 通知全局监听器
                        notifyGlobalListeners(OceanDLEvent.TaskStatusChanged(taskID, OceanDLTaskStatus.FAILED))
                        notifyGlobalListeners(OceanDLEvent.TaskFailed(taskID, error))
                        task.notifyComplete(OceanDLResult.failure(error))
                        return
                    }

                    // [Trace] 使用统一的更新方法
                    task.updateFilePath(finalPath)
                    // completedAt is stamped and the last error cleared only on this path; the
                    // FILE_MISSING path above returns before reaching it.
                    task.completedAt = System.currentTimeMillis()
                    task.updateError(null)

                    // [Trace] 更新状态（使用状态管理器）
                    stateManager?.handleTransition(task, OceanDLTaskStatus.END)

                    // [Trace] 更新数据库
                    try {
                        taskStorage?.updateTask(task)
                    } catch (e: Exception) {
                        logE(TAG, "Failed to update task status to END: taskID=$taskID", e)
                    }
                    // [Trace] 通知全局监听器
                    notifyGlobalListeners(OceanDLEvent.ProgressUpdate(taskID, 100.0, task.speed))
                    // The 100.0 progress event just posted comes before these two, because
                    // throttling can swallow the last ticks. All three are posted to the main
                    // thread in this order.
                    notifyGlobalListeners(OceanDLEvent.TaskStatusChanged(taskID, OceanDLTaskStatus.END))
                    notifyGlobalListeners(OceanDLEvent.TaskCompleted(taskID, finalPath))

                    // [Trace] 用户回调
                    task.notifyComplete(OceanDLResult.success(finalPath))

                    logI(
                        TAG,
                        "handleDownloadComplete: Task completed successfully, " +
                            "taskID=$taskID, finalPath=$finalPath"
                    )

                    // [Trace] 埋点：下载完成
                    val retryCount = retryManager?.getRetryCount(task.taskID) ?: 0
                    // The count is read before clearRetryRecord, so the success event reports how
                    // many retries it took.
                    if (config != null) {
                        OceanDLTracker.trackDownloadSuccess(task, retryCount)
                    }

                    // [Trace] 清除重试记录
                    retryManager?.clearRetryRecord(task)
                }

                is OceanDLResult.Failure -> {
                    val error = result.error
                    // OceanDLError.from turns the throwable into a library error; its isRetryable
                    // decides whether shouldRetry may grant another attempt.
                    val downloadError = OceanDLError.from(error)
                    logE(
                        TAG,
                        "handleDownloadComplete: Download failed, " +
                            "taskID=$taskID, error=$downloadError, errorMsg=${error.message}"
                    )

                    // [Trace] 检查是否需要重试
                    val maxRetries = task.retryCount ?: config!!.retryCount
                    // Task values override the config. The interval is passed to scheduleRetry in
                    // seconds.
                    val baseInterval = task.reconnectInterval ?: config!!.reconnectInterval

                    // [Trace] 获取当前重试次数
                    val currentRetryCount = retryManager?.getRetryCount(taskID) ?: 0

                    // shouldRetry both decides and uses up an attempt, so the count read just
                    // above is the value before this failure. For example, currentRetryCount 1
                    // means this is retry number 2.
                    if (retryManager?.shouldRetry(task, downloadError, maxRetries) == true) {
                        logI(
                            TAG,
                            "handleDownloadComplete: Will retry, " +
                                "taskID=$taskID, retryInterval=${baseInterval}ms, maxRetries=$maxRetries"
                        )

                        // [Trace] 埋点：重试开始（在状态更新前，保留 progress）
                        if (this.config != null) {
                            OceanDLTracker.trackRetryStart(
                                task = task,
                                config = this.config!!,
                                retryCount = currentRetryCount + 1,
                                maxRetry = maxRetries,
                                errorCode = downloadError.rawValue,
                                errorMessage = error.message,
                                reason = "Download failed, starting retry"
                            )
                        }

                        // [Trace] 更新状态为 WAITING（保留 progress）
                        task.status = OceanDLTaskStatus.WAITING
                        task.updateError(downloadError)
                        // The error is recorded even though the task is retrying. The task leaves
                        // the scheduler queue until scheduleRetry's delay ends and onRetryReady
                        // schedules it.
                        stateManager?.handleTransition(task, OceanDLTaskStatus.WAITING)

                        // [Trace] 更新数据库
                        try {
                            taskStorage?.updateTask(task)
                        } catch (e: Exception) {
                            logE(
                                TAG,
                                "Failed to update task status to WAITING (retry): taskID=$taskID",
                                e
                            )
                        }

                        // [Trace] 通知全局监听器
                        notifyGlobalListeners(OceanDLEvent.TaskStatusChanged(taskID, OceanDLTaskStatus.WAITING))

                        // [Trace] 安排重试
                        retryManager?.scheduleRetry(task, baseInterval)
                    } else {
                        // [Trace] 不需要重试或重试次数已达上限，标记为失败
                        logI(
                            TAG,
                            "handleDownloadComplete: No more retries, marking as FAILED, taskID=$taskID"
                        )

                        // [Trace] 埋点：重试耗尽或下载失败（在状态更新前，保留 progress）
                        if (this.config != null) {
                            // currentRetryCount is the count before this failure. Above zero means
                            // earlier retries were granted: for example, 3 with maxRetries 3 means
                            // the budget is used up. Zero means either no retries are allowed or
                            // the error is not retryable.
                            if (currentRetryCount > 0) {
                                // [Trace] 有重试次数但耗尽了
                                OceanDLTracker.trackRetryExhausted(
                                    task = task,
                                    retryCount = currentRetryCount,
                                    maxRetry = maxRetries,
                                    errorCode = downloadError.rawValue,
                                    errorMessage = error.message,
                                    reason = "Retry exhausted"
                                )
                            } else {
                                // [Trace] 无重试次数，直接失败
                                OceanDLTracker.trackDownloadFailed(
                                    task = task,
                                    errorCode = downloadError.rawValue,
                                    errorMessage = error.message,
                                    reason = if (!downloadError.isRetryable()) "Non-retryable error" else "Download failed",
                                    retryCount = 0
                                )
                            }
                        }

                        // [Trace] 只有在重试全部完成后才更新状态为 FAILED
                        task.status = OceanDLTaskStatus.FAILED
                        // [Trace] 使用统一的更新方法
                        task.updateError(downloadError)
                        task.failedAt = System.currentTimeMillis()
                        // After this the retry record is cleared, so a later start gets the full
                        // retry budget again.
                        stateManager?.handleTransition(task, OceanDLTaskStatus.FAILED)

                        // [Trace] 更新数据库
                        try {
                            taskStorage?.updateTask(task)
                        } catch (e: Exception) {
                            logE(
                                TAG,
                                "Failed to update task status to FAILED: taskID=$taskID, error=$downloadError",
                                e
                            )
                        }

                        // [Trace] 清除重试记录
                        retryManager?.clearRetryRecord(task)

                        // [Trace] 通知全局监听器
                        notifyGlobalListeners(OceanDLEvent.TaskStatusChanged(taskID, OceanDLTaskStatus.FAILED))
                        notifyGlobalListeners(OceanDLEvent.TaskFailed(taskID, downloadError))
                        task.notifyComplete(OceanDLResult.failure(downloadError))
                    }
                }
            }
        }
    }

    /**
     * [Trace] 处理响应信息
     * [Trace] 记录响应信息并更新任务
     */
    private fun handleResponseInfo(responseInfo: OceanDLNetworkResponseInfo) {
        // Stores what the server reported about the resource. Each field is updated only when the
        // response carries a useful value, so a response with totalSize 0 leaves the earlier size
        // in place.
        synchronized(lock) {
            val task = getTaskOrLoadFromDB(responseInfo.taskID)
            if (task == null) {
                logE(TAG, "handleResponseInfo: Task not found, taskID=${responseInfo.taskID}")
                return
            }

            logD(
                TAG,
                "handleResponseInfo: Received response info, taskID=${responseInfo.taskID}, " +
                    "totalSize=${responseInfo.totalSize}, supportsResume=${responseInfo.supportsResume}, " +
                    "etag=${responseInfo.etag}"
            )

            // [Trace] 使用统一的更新方法
            // [Trace] 设置 totalSize
            if (responseInfo.totalSize > 0) {
                task.updateTotalSize(responseInfo.totalSize)
                logD(
                    TAG,
                    "handleResponseInfo: Updated totalSize, " +
                        "taskID=${responseInfo.taskID}, totalSize=${responseInfo.totalSize}"
                )
            }

            // [Trace] 设置 supportsResume
            if (responseInfo.supportsResume) {
                // supportsResume is only raised here, never cleared; the reset methods set it back
                // to false.
                task.updateSupportsResume(true)
                logD(
                    TAG,
                    "handleResponseInfo: Updated supportsResume=true, taskID=${responseInfo.taskID}"
                )
            }

            // [Trace] 设置 etag（用于验证文件完整性）
            if (!responseInfo.etag.isNullOrEmpty()) {
                task.updateEtag(responseInfo.etag)
                logD(
                    TAG,
                    "handleResponseInfo: Updated etag, taskID=${responseInfo.taskID}, etag=${responseInfo.etag}"
                )
            }

            // [Trace] 更新数据库
            try {
                taskStorage?.updateTask(task)
            } catch (e: Exception) {
                logE(
                    TAG,
                    "Failed to update task after handleResponseInfo: taskID=${responseInfo.taskID}",
                    e
                )
            }

            // [Trace] 埋点：响应成功
            if (config != null) {
                val httpErrorCode = responseInfo.httpStatusCode
                OceanDLTracker.trackResponseSuccess(task, httpErrorCode)
            }
        }
    }

    /**
     * [Trace] 应用后台下载策略
     * [Trace] 处于后台且未开启后台下载时挂起任务，否则按网络条件恢复挂起的任务
     */
    private fun applyBackgroundDownloadPolicy() {
        // Does nothing until a config exists. In the background with background download disabled,
        // tasks are suspended. In every other case, suspended tasks are resumed if the network
        // allows, so coming back to the foreground also resumes tasks that network loss suspended.
        val cfg = config ?: return
        if (!cfg.enableBackgroundDownload && !isAppInForeground) {
            suspendTasksNotAllowedInBackground()
        } else {
            resumeSuspendedTasksIfNetworkAllowed()
        }
    }

    /**
     * [Trace] 注册前后台生命周期监听
     */
    private fun registerAppLifecycleIfNeeded() {
        if (isAppLifecycleRegistered) return

        // Without an Application context no callbacks are registered, isAppInForeground stays
        // true, and the background branch of the policy does not run.
        val app = context.applicationContext as? Application ?: return
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}

            override fun onActivityStarted(activity: Activity) {
                // The counter changes under the manager instance's monitor, a different lock from
                // lock, and the policy runs after that monitor is released.
                val current = synchronized(this@OceanDLTaskManager) {
                    foregroundActivityCount += 1
                    foregroundActivityCount
                }
                // Only the change from 0 to 1 counts as entering the foreground. Opening a second
                // activity gives 2 and changes nothing.
                if (current == 1) {
                    isAppInForeground = true
                    applyBackgroundDownloadPolicy()
                }
            }

            override fun onActivityStopped(activity: Activity) {
                // 配置变更（如旋转屏幕）引起的停止不计入前后台切换
                if (activity.isChangingConfigurations) return
                val current = synchronized(this@OceanDLTaskManager) {
                    foregroundActivityCount -= 1
                    // Clamped at 0 in case a stop arrives without a matching counted start, for
                    // example for an activity started before registration.
                    if (foregroundActivityCount < 0) foregroundActivityCount = 0
                    foregroundActivityCount
                }
                // Only the change from 1 to 0 marks the app as in the background.
                if (current == 0) {
                    isAppInForeground = false
                    applyBackgroundDownloadPolicy()
                }
            }
        }

        app.registerActivityLifecycleCallbacks(callbacks)
        appLifecycleCallbacks = callbacks
        isAppLifecycleRegistered = true
    }

    // ==================== Private Methods ====================

    /**
     * [Trace] 添加观察者（网络监听）
     */
    private fun addObserver() {
        // Disconnected suspends RUNNING and WAITING tasks. Connected resumes SUSPENDED tasks on
        // Wi-Fi, or on cellular when cellular is allowed. Changed additionally suspends on a move
        // from Wi-Fi to cellular when cellular is not allowed.
        networkMonitor?.registerNetworkStatusCallback { status ->
            when (status) {
                is OceanDLNetworkStatus.Disconnected -> {
                    suspendAllActiveTasks()
                }

                is OceanDLNetworkStatus.Connected -> {
                    if (status.type == OceanDLNetworkType.WIFI) {
                        resumeSuspendedTasks()
                    } else if (status.type == OceanDLNetworkType.CELLULAR && config!!.allowsCellular) {
                        resumeSuspendedTasks()
                    }
                }

                is OceanDLNetworkStatus.Changed -> {
                    // [Trace] 记录网络变化（轻量操作）
                    if (config != null) {
                        val fromType = when (status.from) {
                            OceanDLNetworkType.WIFI -> "WIFI"
                            OceanDLNetworkType.CELLULAR -> "CELLULAR"
                            OceanDLNetworkType.NONE -> "NONE"
                        }
                        val toType = when (status.to) {
                            OceanDLNetworkType.WIFI -> "WIFI"
                            OceanDLNetworkType.CELLULAR -> "CELLULAR"
                            OceanDLNetworkType.NONE -> "NONE"
                        }
                        OceanDLTracker.trackNetworkChanged(fromType, toType)
                    }

                    // [Trace] 网络从 WIFI 切到 CELLULAR 时，如果不允许蜂窝网络，暂停所有任务
                    if (status.from == OceanDLNetworkType.WIFI &&
                        status.to == OceanDLNetworkType.CELLULAR &&
                        !config!!.allowsCellular
                    ) {
                        suspendAllActiveTasks()
                    }

                    // [Trace] 网络条件改善时，恢复等待的任务
                    if (status.to == OceanDLNetworkType.WIFI) {
                        // After the Wi-Fi-to-cellular suspend above, this check does not resume
                        // anything, because cellular is not allowed; a move to Wi-Fi does resume.
                        resumeSuspendedTasks()
                    } else if (status.to == OceanDLNetworkType.CELLULAR && config!!.allowsCellular) {
                        // [Trace] 切到 CELLULAR（且允许蜂窝网络），恢复任务
                        resumeSuspendedTasks()
                    }
                }
            }
        }
        // Lifecycle registration happens together with the network observer, once, inside
        // initializeIfNeeded.
        registerAppLifecycleIfNeeded()
    }

    /**
     * [Trace] 任务恢复
     * [Trace] 1. 从数据库加载任务到内存，修复异常状态（如 WAITING/RUNNING → SUSPENDED）
     * [Trace] 2. 只有在网络条件满足时才恢复下载（SUSPENDED → WAITING）
     */
    private fun recoverInterruptedTasks() {
        // The whole body is inside the try, so any storage failure ends recovery after being
        // logged.
        try {
            logI(TAG, "recoverInterruptedTasks: Starting task recovery")
            // The query runs before lock is taken, so the database read does not hold up other
            // callers.
            val unfinishedTasks = taskStorage?.getUnfinishedTasks() ?: emptyList()
            logD(
                TAG,
                "recoverInterruptedTasks: Found ${unfinishedTasks.size} unfinished tasks"
            )

            synchronized(lock) {
                // [Trace] 第一步：从数据库加载任务到内存，修复异常状态
                for (task in unfinishedTasks) {
                    // Tasks already in memory, such as ones created or loaded between
                    // initialization and this coroutine, are left as they are.
                    if (tasks.containsKey(task.taskID)) {
                        continue
                    }
                    // [Trace] 修复异常状态：如果任务在数据库中是 WAITING 或 RUNNING 状态
                    // [Trace] 而客户端是全新启动，说明之前被中断了
                    // [Trace] 设置为 SUSPENDED，等待网络条件满足后再恢复
                    if (task.status == OceanDLTaskStatus.WAITING ||
                        task.status == OceanDLTaskStatus.RUNNING
                    ) {
                        logD(
                            TAG,
                            "recoverInterruptedTasks: Converting ${task.status} task to SUSPENDED, taskID=${task.taskID}"
                        )
                        // WAITING or RUNNING in the database at a fresh start means the earlier
                        // process stopped mid-download. SUSPENDED is used because the table lets
                        // it go back to WAITING once the network allows.
                        task.status = OceanDLTaskStatus.SUSPENDED
                        try {
                            taskStorage?.updateStatus(task.taskID, OceanDLTaskStatus.SUSPENDED)
                        } catch (e: Exception) {
                            logE(
                                TAG,
                                "Failed to update task status to SUSPENDED (recoverInterrupted): taskID=${task.taskID}",
                                e
                            )
                        }
                    }

                    // [Trace] 加载任务到内存
                    tasks[task.taskID] = task
                    val url = getKeyURL(task)
                    urlTaskMap[url] = task.taskID

                    // [Trace] 注册到状态管理器
                    stateManager?.registerTask(task)
                    logD(
                        TAG,
                        "recoverInterruptedTasks: Task loaded to memory, " +
                            "taskID=${task.taskID}, status=${task.status}, progress=${task.progress}%"
                    )
                }
            }

            // [Trace] 第二步：只有在网络条件满足时才恢复下载
            val currentNetworkType = networkMonitor?.getNetworkType()
            // A null network type is logged as "null".
            val currentNetworkTypeStr = currentNetworkType.toString()

            logD(
                TAG,
                "recoverInterruptedTasks: Current network type=$currentNetworkTypeStr, " +
                    "allowsCellular=${config!!.allowsCellular}"
            )

            // The same network rule as resumeSuspendedTasksIfNetworkAllowed: Wi-Fi always,
            // cellular only when allowed, anything else (null included) keeps tasks suspended.
            val shouldResume = when (currentNetworkType) {
                OceanDLNetworkType.WIFI -> true
                OceanDLNetworkType.CELLULAR -> config!!.allowsCellular
                else -> false
            }

            if (shouldResume) {
                logI(
                    TAG,
                    "recoverInterruptedTasks: Network condition satisfied, resuming suspended tasks"
                )
                // resumeSuspendedTasks resumes every SUSPENDED task in memory, not only the
                // recovered ones, and it does not check the background policy.
                resumeSuspendedTasks()
            } else {
                logD(
                    TAG,
                    "recoverInterruptedTasks: Network condition not satisfied, keeping tasks suspended"
                )
                // [Trace] 任务保持在 SUSPENDED 状态，等待网络条件满足后再恢复
            }

            logI(
                TAG,
                "recoverInterruptedTasks: Task recovery completed, loaded ${unfinishedTasks.size} tasks"
            )
        } catch (e: Exception) {
            logE(TAG, "Failed to recover interrupted tasks", e)
        }
    }

    /**
     * [Trace] 恢复挂起的任务
     */
    private fun resumeSuspendedTasks() {
        val suspendedTasks = tasks.values.filter { it.status == OceanDLTaskStatus.SUSPENDED }
        logI(
            TAG,
            "resumeSuspendedTasks: Resuming ${suspendedTasks.size} suspended tasks"
        )

        // Status is checked again per task inside the loop, so a task whose status changed since
        // the filter above is skipped.
        for (task in tasks.values) {
            if (task.status == OceanDLTaskStatus.SUSPENDED) {
                // [Trace] 验证状态转换
                if (stateManager?.canTransition(task.status, OceanDLTaskStatus.WAITING) == true) {
                    logD(
                        TAG,
                        "resumeSuspendedTasks: Resuming task, " +
                            "taskID=${task.taskID}, progress=${task.progress}%"
                    )
                    // The order is task status, state manager, scheduler, database, listeners,
                    // then the tracker.
                    task.status = OceanDLTaskStatus.WAITING
                    stateManager?.handleTransition(task, OceanDLTaskStatus.WAITING)
                    scheduler?.schedule(task)

                    // [Trace] 更新数据库
                    try {
                        taskStorage?.updateTask(task)
                    } catch (e: Exception) {
                        logE(
                            TAG,
                            "Failed to update task status to WAITING (resumeSuspended): taskID=${task.taskID}",
                            e
                        )
                    }

                    // [Trace] 通知全局监听器
                    notifyGlobalListeners(OceanDLEvent.TaskStatusChanged(task.taskID, OceanDLTaskStatus.WAITING))

                    // [Trace] 埋点：系统自动恢复任务
                    if (config != null) {
                        OceanDLTracker.trackSystemResume(task)
                    }
                } else {
                    logE(
                        TAG,
                        "resumeSuspendedTasks: Invalid state transition, " +
                            "taskID=${task.taskID}, from=${task.status} to WAITING"
                    )
                }
            }
        }
        logD(TAG, "resumeSuspendedTasks: Completed resuming suspended tasks")
    }

    /**
     * [Trace] 暂停所有活动任务
     */
    private fun suspendAllActiveTasks() {
        val activeTasks = tasks.values.filter { it.status == OceanDLTaskStatus.RUNNING || it.status == OceanDLTaskStatus.WAITING }
        logI(
            TAG,
            "suspendAllActiveTasks: Suspending ${activeTasks.size} active tasks"
        )
        // WAITING tasks are suspended as well as RUNNING ones, so queued tasks are taken out of
        // the scheduler too.
        for (task in tasks.values) {
            if (task.status == OceanDLTaskStatus.RUNNING || task.status == OceanDLTaskStatus.WAITING) {
                suspendTask(task.taskID)
            }
        }
        logD(TAG, "suspendAllActiveTasks: Completed suspending all active tasks")
    }

    /**
     * [Trace] 挂起任务（内部使用）
     * [Trace] 与 pauseTask 不同，suspendTask 是系统触发的暂停（如网络断开、后台模式）
     */
    private fun suspendTask(taskID: String) {
        val task = getTaskOrLoadFromDB(taskID)
        if (task == null) {
            logE(TAG, "suspendTask: Task not found, taskID=$taskID")
            return
        }

        logI(
            TAG,
            "suspendTask: Suspending task, taskID=$taskID, currentStatus=${task.status}"
        )

        // [Trace] 验证状态转换
        if (stateManager?.canTransition(task.status, OceanDLTaskStatus.SUSPENDED) == true) {
            // [Trace] 如果是 RUNNING 状态，先暂停网络请求
            if (task.status == OceanDLTaskStatus.RUNNING) {
                logD(TAG, "suspendTask: Pausing running task, taskID=$taskID")
                // The same pause-and-flush as pauseTask. The difference is the target status:
                // resumeSuspendedTasks later picks SUSPENDED tasks up automatically, while PAUSED
                // tasks wait for a user resume or start.
                networkEngine?.pause(taskID, null)
                // [Trace] 暂停时强制 flush 一次进度
                flushProgressToDB(taskID)
                cleanupThrottleState(taskID)
            }

            // [Trace] 更新状态为 SUSPENDED
            task.status = OceanDLTaskStatus.SUSPENDED
            stateManager?.handleTransition(task, OceanDLTaskStatus.SUSPENDED)

            // [Trace] 从调度器移除
            scheduler?.removeTask(taskID)
            updateBandwidthMonitoringState()

            // [Trace] 更新数据库
            try {
                taskStorage?.updateTask(task)
            } catch (e: Exception) {
                logE(TAG, "Failed to update task status to SUSPENDED: taskID=$taskID", e)
            }

            // [Trace] 通知全局监听器
            notifyGlobalListeners(
                OceanDLEvent.TaskStatusChanged(
                    taskID,
                    OceanDLTaskStatus.SUSPENDED
                )
            )
            logD(TAG, "suspendTask: Task suspended successfully, taskID=$taskID")

            // [Trace] 埋点：系统自动暂停任务
            if (config != null) {
                OceanDLTracker.trackSystemSuspend(task)
            }
        } else {
            logE(
                TAG,
                "suspendTask: Invalid state transition, " +
                    "taskID=$taskID, from=${task.status} to SUSPENDED"
            )
        }
    }

    /**
     * [Trace] 挂起后台任务（内部使用）
     * [Trace] 当后台下载未开启且应用进入后台时，暂停 RUNNING 和 WAITING 状态的任务
     */
    private fun suspendTasksNotAllowedInBackground() {
        // [Trace] 收集需要挂起的任务（避免在遍历中修改集合）
        val tasksToSuspend = synchronized(lock) {
            // The filter runs on a snapshot taken under lock, and the suspends happen after the
            // lock is released. A task whose enableBackground is true keeps running, and configure
            // syncs that flag from the global setting.
            tasks.values.filter { task ->
                // [Trace] 只处理 RUNNING 或 WAITING 状态的任务
                // [Trace] 使用任务自身的 enableBackground 判断，而非全局
                when (task.status) {
                    OceanDLTaskStatus.RUNNING,
                    OceanDLTaskStatus.WAITING -> {
                        // [Trace] 不允许后台下载时，暂停所有活跃任务
                        !task.enableBackground
                    }
                    else -> false
                }
            }
        }

        logI(
            TAG,
            "suspendTasksNotAllowedInBackground: Suspending ${tasksToSuspend.size} tasks"
        )

        // [Trace] 逐个挂起任务
        for (task in tasksToSuspend) {
            suspendTask(task.taskID)
        }
    }

    /**
     * [Trace] 同步全局 enableBackgroundDownload 到所有已有任务的 enableBackground
     * [Trace] 仅在 configure 时调用
     */
    private fun syncEnableBackgroundToAllTasks(enabled: Boolean) {
        // Only in-memory tasks are updated, and only those whose flag differs are written. A task
        // known only to the database gets synced when createTaskIfNeeded passes it through
        // handleExistingTask.
        val allTasks = synchronized(lock) { tasks.values.toList() }
        for (task in allTasks) {
            if (task.enableBackground != enabled) {
                task.enableBackground = enabled
                try {
                    taskStorage?.updateTask(task)
                } catch (e: Exception) {
                    logE(
                        TAG,
                        "syncEnableBackgroundToAllTasks: updateTask failed, taskID=${task.taskID}",
                        e
                    )
                }
            }
        }
    }

    /**
     * [Trace] 网络条件满足时恢复挂起的任务
     */
    private fun resumeSuspendedTasksIfNetworkAllowed() {
        val cfg = config ?: return

        val networkType = networkMonitor?.getNetworkType()
        // Wi-Fi always qualifies. Cellular qualifies only with allowsCellular. No network or an
        // unknown type leaves tasks suspended.
        val isNetworkSatisfied = when (networkType) {
            OceanDLNetworkType.WIFI -> true
            OceanDLNetworkType.CELLULAR -> cfg.allowsCellular
            else -> false
        }

        if (isNetworkSatisfied) {
            resumeSuspendedTasks()
        }
    }

    /**
     * [Trace] 根据运行中的任务数启停带宽监控
     */
    private fun updateBandwidthMonitoringState() {
        // Monitoring starts when at least one task runs and stops when none does. The flag turns
        // repeated calls with an unchanged count into no-ops.
        val runningCount = scheduler?.runningCount ?: 0
        if (runningCount > 0) {
            if (!isBandwidthMonitoring) {
                isBandwidthMonitoring = true
                networkMonitor?.startBandwidthMonitoring()
            }
        } else {
            if (isBandwidthMonitoring) {
                isBandwidthMonitoring = false
                networkMonitor?.stopBandwidthMonitoring()
            }
        }
    }

    /**
     * [Trace] 清理进度节流状态
     */
    private fun cleanupThrottleState(taskID: String) {
        // After this, the next progress tick notifies at once, and the next DB write needs only a
        // 5-point change from 0, since missing entries default to 0.
        lastCallbackTime.remove(taskID)
        lastDBWriteTime.remove(taskID)
        lastDBWriteProgress.remove(taskID)
    }

    /**
     * [Trace] 强制将内存中的进度 flush 到数据库
     * [Trace] 用于：暂停、挂起、完成、失败、抢占等关键节点，防止业务级节流导致进度回退
     */
    private fun flushProgressToDB(taskID: String) {
        // Records the write time and progress so the throttle counts from this flush. The write
        // happens on the caller's thread, unlike the throttled coroutine write.
        val task = getTaskOrLoadFromDB(taskID) ?: return
        val now = System.currentTimeMillis()
        lastDBWriteTime[taskID] = now
        lastDBWriteProgress[taskID] = task.progress
        try {
            taskStorage?.updateProgress(taskID, task.downloadedSize)
        } catch (e: Exception) {
            logE(
                TAG,
                "Failed to flush progress to DB: taskID=$taskID, downloadedSize=${task.downloadedSize}",
                e
            )
        }
    }

    /**
     * [Trace] 获取键 URL（根据 needDiffURLParam 决定是否去除参数）
     */
    private fun getKeyURL(task: OceanDLTask): String {
        return if (task.needDiffURLParam) {
            task.url.toString()
        } else {
            stripQueryParameters(task.url).toString()
        }
    }

    /**
     * [Trace] 规范化目录路径
     * [Trace] 如果 fileDir 为 null，使用默认路径：filesDir + "/OceanDownloader"
     * [Trace] 如果 fileDir 不是绝对路径，拼接 filesDir
     */
    private fun normalizeDirectory(fileDir: String?): String {
        val trimmed = fileDir?.trim()
        if (trimmed.isNullOrBlank()) {
            // [Trace] 使用默认路径：filesDir + "/OceanDownloader"
            return "${context.filesDir.absolutePath}/OceanDownloader"
        }

        // Trailing slashes are removed, so "a/" and "a" give the same directory in
        // handleExistingTask's fileDir comparison.
        val cleaned = trimmed.trimEnd('/')

        // [Trace] 如果不是绝对路径，拼接 filesDir
        return if (cleaned.startsWith("/")) {
            // [Trace] 绝对路径，直接使用
            cleaned
        } else {
            // [Trace] 相对路径，拼接 filesDir
            "${context.filesDir.absolutePath}/$cleaned"
        }
    }

    /**
     * [Trace] 剥离 URL 查询参数
     */
    private fun stripQueryParameters(url: URL): URL {
        return URL(url.protocol, url.host, url.port, url.path)
    }

    /**
     * [Trace] 处理已存在的任务
     * [Trace] 处理 deleted、end、fileDir 改变等场景
     */
    private fun handleExistingTask(
        existingTask: OceanDLTask,
        normalizedDir: String
    ): OceanDLTask {
        // Called under lock from createTaskIfNeeded. The steps fall through in order. A DELETED
        // task is reset and returned at once. A directory change can reset the task to IDLE before
        // the END and FILE_DELETED checks, while a finished file that was moved keeps END and is
        // then verified at its new path.
        logD(
            TAG,
            "handleExistingTask: Handling existing task, taskID=${existingTask.taskID}, " +
                "status=${existingTask.status}, fileDir=$normalizedDir"
        )

        // [Trace] 同步全局 enableBackgroundDownload 到现有任务
        config?.let { cfg ->
            if (existingTask.enableBackground != cfg.enableBackgroundDownload) {
                // Only a changed flag is written back to storage.
                existingTask.enableBackground = cfg.enableBackgroundDownload
                try {
                    taskStorage?.updateTask(existingTask)
                } catch (e: Exception) {
                    logE(
                        TAG,
                        "handleExistingTask: updateTask failed when syncing enableBackground, taskID=${existingTask.taskID}",
                        e
                    )
                }
            }
        }

        // [Trace] 1. 检查任务是否已删除
        if (existingTask.status == OceanDLTaskStatus.DELETED) {
            // [Trace] 已删除的任务，重置状态
            logD(
                TAG,
                "handleExistingTask: Task was deleted, resetting, taskID=${existingTask.taskID}"
            )
            resetDeletedTask(existingTask, normalizedDir)
            return existingTask
        }

        // [Trace] 2. 检查 fileDir 是否改变
        if (existingTask.fileDir != normalizedDir) {
            logD(
                TAG,
                "handleExistingTask: File directory changed, " +
                    "taskID=${existingTask.taskID}, oldDir=${existingTask.fileDir}, newDir=$normalizedDir"
            )
            handleFileDirChange(existingTask, normalizedDir)
        }

        // [Trace] 3. 检查任务是否已完成
        if (existingTask.status == OceanDLTaskStatus.END) {
            // [Trace] 检查文件是否存在
            val filePath = existingTask.filePath
            // A null path, missing file storage, or a file no longer on disk all count as lost.
            if (filePath == null || fileStorage?.fileExists(File(filePath)) != true) {
                // [Trace] 文件已删除，重置任务
                logI(
                    TAG,
                    "handleExistingTask: Completed task file missing, resetting, " +
                        "taskID=${existingTask.taskID}, filePath=$filePath"
                )
                resetTaskForFileLost(existingTask)
            } else {
                // [Trace] 已完成，通知完成
                logD(
                    TAG,
                    "handleExistingTask: Completed task file exists, " +
                        "taskID=${existingTask.taskID}, filePath=$filePath"
                )
                // The caller's completion callback gets the existing path, so asking again for a
                // finished URL reports completion straight away.
                existingTask.notifyComplete(OceanDLResult.success(filePath))
                notifyGlobalListeners(
                    OceanDLEvent.TaskCompleted(
                        existingTask.taskID,
                        filePath
                    )
                )
            }
        }

        // [Trace] 4. 检查任务是否被用户手动删除文件
        if (existingTask.status == OceanDLTaskStatus.FILE_DELETED) {
            // [Trace] 重置任务
            logD(
                TAG,
                "handleExistingTask: Task file was deleted, resetting, taskID=${existingTask.taskID}"
            )
            // After resetTaskForFileLost in the END branch the status is IDLE, so this check does
            // not reset the task a second time.
            resetTaskForFileLost(existingTask)
        }

        return existingTask
    }

    /**
     * [Trace] 处理文件目录变化
     * [Trace] 如果任务已完成且文件存在，移动文件到新目录；否则删除临时文件并重置进度
     */
    private fun handleFileDirChange(task: OceanDLTask, newFileDir: String) {
        // [Trace] 如果任务已完成且文件存在，移动文件
        if (task.status == OceanDLTaskStatus.END) {
            // Only a finished task whose file exists is moved. The file keeps its name: /old/a.zip
            // with new dir /new goes to /new/a.zip. The method then returns without any reset,
            // even if the move threw.
            val filePath = task.filePath
            if (filePath != null) {
                val oldFile = File(filePath)
                if (fileStorage?.fileExists(oldFile) == true) {
                    val newPath = newFileDir + "/" + oldFile.name
                    try {
                        fileStorage?.moveFile(oldFile, File(newPath))
                        // [Trace] 使用统一的更新方法
                        task.updateFilePath(newPath)
                        try {
                            taskStorage?.updateTask(task)
                        } catch (e: Exception) {
                            logE(
                                TAG,
                                "Failed to update task after moving file: taskID=${task.taskID}, newPath=$newPath",
                                e
                            )
                        }
                    } catch (e: Exception) {
                        logE(
                            TAG,
                            "Failed to move file: taskID=${task.taskID}, " +
                                "oldPath=$filePath, newPath=$newPath",
                            e
                        )
                    }
                    return
                }
            }
        }

        // [Trace] 如果任务未完成或文件不存在，重置进度（安全删除旧文件）
        val tempFile = fileStorage?.getTempFileURL(task)
        if (tempFile != null) {
            try {
                fileStorage?.deleteFile(tempFile)
            } catch (e: Exception) {
                logE(
                    TAG,
                    "Failed to delete old temp file: taskID=${task.taskID}, " +
                        "path=${tempFile.absolutePath}",
                    e
                )
            }
        }
        // Every other case discards progress. The temp file has been deleted, and the path, size
        // and progress are cleared before the status goes to IDLE.
        task.updateFilePath(null)
        task.downloadedSize = 0
        task.progress = 0.0
        if (task.status != OceanDLTaskStatus.IDLE) {
            task.status = OceanDLTaskStatus.IDLE
            stateManager?.handleTransition(task, OceanDLTaskStatus.IDLE)
        }
        try {
            taskStorage?.updateTask(task)
        } catch (e: Exception) {
            logE(
                TAG,
                "Failed to update task after handleFileDirChange: taskID=${task.taskID}",
                e
            )
        }
    }

    /**
     * [Trace] 重置已删除的任务
     */
    private fun resetDeletedTask(task: OceanDLTask, fileDir: String) {
        // [Trace] 完全重置任务状态（统一使用统一更新方法）
        task.status = OceanDLTaskStatus.IDLE
        // Clears every field derived from a download so the next start fetches from scratch.
        task.downloadedSize = 0
        task.progress = 0.0
        task.speed = 0
        task.totalSize = 0
        task.updateFilePath(null)
        task.updateError(null)
        task.updateSupportsResume(false)
        task.updateEtag("")
        task.isConfigLocked = false

        // registerTask is used instead of handleTransition because the table has no edge back to
        // IDLE; it overwrites the record directly.
        stateManager?.registerTask(task)

        // [Trace] 统一更新方法已更新内存，只需更新数据库
        try {
            taskStorage?.updateTask(task)
        } catch (e: Exception) {
            logE(
                TAG,
                "Failed to update task after resetDeletedTask: taskID=${task.taskID}",
                e
            )
        }
        // The task goes back into both maps, because deleteTask removed it from memory.
        tasks[task.taskID] = task
        val keyURL = getKeyURL(task)
        urlTaskMap[keyURL] = task.taskID
        notifyGlobalListeners(OceanDLEvent.TaskStatusChanged(task.taskID, OceanDLTaskStatus.IDLE))
    }

    /**
     * [Trace] 重置因文件丢失的任务
     * [Trace] 完全重置任务，使其可以重新下载
     */
    private fun resetTaskForFileLost(task: OceanDLTask) {
        // [Trace] 更新状态为 FILE_DELETED
        task.status = OceanDLTaskStatus.FILE_DELETED
        // FILE_DELETED is announced first; the task is then reset and announced again as IDLE, so
        // listeners see both steps.
        stateManager?.handleTransition(task, OceanDLTaskStatus.FILE_DELETED)
        notifyGlobalListeners(
            OceanDLEvent.TaskStatusChanged(
                task.taskID,
                OceanDLTaskStatus.FILE_DELETED
            )
        )

        // [Trace] 完全重置任务，使其可以重新下载（统一使用统一更新方法）
        task.downloadedSize = 0
        task.progress = 0.0
        task.speed = 0
        task.totalSize = 0
        task.updateFilePath(null)
        task.updateError(null)
        task.updateSupportsResume(false)
        task.updateEtag("")
        task.isConfigLocked = false

        // [Trace] 状态设为 IDLE，准备重新下载
        task.status = OceanDLTaskStatus.IDLE
        // As in resetDeletedTask, registerTask sets IDLE directly because the table has no edge
        // into IDLE.
        stateManager?.registerTask(task)

        // [Trace] 统一更新方法已更新内存，只需更新数据库
        try {
            taskStorage?.updateTask(task)
        } catch (e: Exception) {
            logE(
                TAG,
                "Failed to update task after resetTaskForFileLost: taskID=${task.taskID}",
                e
            )
        }

        // [Trace] 通知全局监听器（状态已更新为 IDLE）
        notifyGlobalListeners(OceanDLEvent.TaskStatusChanged(task.taskID, OceanDLTaskStatus.IDLE))
    }

    /**
     * [Trace] 重置终态任务（已完成、已失败、已取消）
     */
    @Suppress("ComplexMethod", "TooGenericExceptionCaught")
    private fun resetTerminalStateTask(task: OceanDLTask) {
        // Unlike the IDLE resets, this deletes the final file as well as the temp file and leaves
        // the task WAITING. It does not hand the task to the scheduler itself.
        logI(
            TAG,
            "resetTerminalStateTask: Resetting terminal state task, " +
                "taskID=${task.taskID}, status=${task.status}"
        )

        // [Trace] 清理临时文件和最终文件（安全调用，避免 getTempFileURL 返回 null）
        val tempFile = fileStorage?.getTempFileURL(task)
        if (tempFile != null) {
            try {
                fileStorage?.deleteFile(tempFile)
                logD(
                    TAG,
                    "resetTerminalStateTask: Temp file deleted, taskID=${task.taskID}, " +
                        "path=${tempFile.absolutePath}"
                )
            } catch (e: Exception) {
                logE(
                    TAG,
                    "resetTerminalStateTask: Failed to delete temp file, taskID=${task.taskID}, " +
                        "path=${tempFile.absolutePath}",
                    e
                )
            }
        }
        // [Trace] 删除最终文件（如果存在）
        val finalPath = task.filePath
        if (finalPath != null) {
            try {
                val finalFile = File(finalPath)
                fileStorage?.deleteFile(finalFile)
                logD(
                    TAG,
                    "resetTerminalStateTask: Final file deleted, " +
                        "taskID=${task.taskID}, path=$finalPath"
                )
            } catch (e: Exception) {
                logE(
                    TAG,
                    "resetTerminalStateTask: Failed to delete final file, " +
                        "taskID=${task.taskID}, path=$finalPath",
                    e
                )
            }
        } else {
            // [Trace] 如果 filePath 为 null，尝试从 FileStorage 获取最终文件路径
            val fileURL = fileStorage?.getFinalFileURL(task)
            if (fileURL != null) {
                try {
                    fileStorage?.deleteFile(fileURL)
                    logD(
                        TAG,
                        "resetTerminalStateTask: Final file deleted (from finalFilePath), " +
                            "taskID=${task.taskID}, path=${fileURL.absolutePath}"
                    )
                } catch (e: Exception) {
                    logE(
                        TAG,
                        "resetTerminalStateTask: Failed to delete final file (from finalFilePath), " +
                            "taskID=${task.taskID}, path=${fileURL.absolutePath}",
                        e
                    )
                }
            }
        }

        // [Trace] 重置任务状态（统一使用统一更新方法）
        task.downloadedSize = 0
        task.progress = 0.0
        task.speed = 0
        task.totalSize = 0
        task.updateFilePath(null)
        task.updateError(null)
        task.updateSupportsResume(false)
        task.updateEtag("")
        task.isConfigLocked = false

        // [Trace] 状态设为 WAITING，准备重新下载
        task.status = OceanDLTaskStatus.WAITING
        stateManager?.handleTransition(task, OceanDLTaskStatus.WAITING)

        // [Trace] 统一更新方法已更新内存，只需更新数据库
        try {
            taskStorage?.updateTask(task)
            logD(
                TAG,
                "resetTerminalStateTask: Task updated in DB, taskID=${task.taskID}, newStatus=WAITING"
            )
        } catch (e: Exception) {
            logE(
                TAG,
                "resetTerminalStateTask: Failed to update task in DB, taskID=${task.taskID}",
                e
            )
        }

        // [Trace] 通知全局监听器（状态已更新为 WAITING）
        notifyGlobalListeners(OceanDLEvent.TaskStatusChanged(task.taskID, OceanDLTaskStatus.WAITING))

        logI(
            TAG,
            "resetTerminalStateTask: Task reset successfully, taskID=${task.taskID}, newStatus=WAITING"
        )
    }

    /**
     * [Trace] 校准任务进度（以临时文件实际大小为准）
     */
    private fun calibrateTaskProgressIfNeeded(task: OceanDLTask) {
        // The temp file on disk is taken as the truth. If the database says 3,000,000 bytes but
        // the file holds 3,200,000, downloadedSize becomes 3,200,000, and with totalSize 8,000,000
        // progress becomes 40.0. A missing or empty temp file leaves the record untouched.
        val tempFile = fileStorage?.getTempFileURL(task) ?: return
        // A null size from file storage counts as 0.
        val fileSize: Long = fileStorage?.getFileSize(tempFile) ?: 0
        val dbRecordedSize = task.downloadedSize

        // [Trace] 进度一致性校准
        if (fileSize > 0 && fileSize != dbRecordedSize) {
            logI(
                TAG,
                "calibrateTaskProgressIfNeeded: Progress mismatch detected, " +
                    "taskID=${task.taskID}, dbRecordedSize=$dbRecordedSize, " +
                    "actualFileSize=$fileSize, calibrating"
            )
            task.downloadedSize = fileSize
            if (task.totalSize > 0) {
                task.progress = fileSize.toDouble() / task.totalSize.toDouble() * 100.0
            }
            try {
                taskStorage?.updateProgress(task.taskID, fileSize)
                logD(
                    TAG,
                    "calibrateTaskProgressIfNeeded: Progress calibrated, " +
                        "taskID=${task.taskID}, newProgress=${task.progress}%"
                )
            } catch (e: Exception) {
                logE(
                    TAG,
                    "Failed to update progress after calibration: " +
                        "taskID=${task.taskID}, actualFileSize=$fileSize",
                    e
                )
            }
        } else {
            logD(
                TAG,
                "calibrateTaskProgressIfNeeded: Progress consistent, " +
                    "taskID=${task.taskID}, dbRecordedSize=$dbRecordedSize, " +
                    "actualFileSize=$fileSize"
            )
        }
    }

    /**
     * [Trace] 获取任务（从内存或数据库）
     * [Trace] 如果内存中不存在，从数据库加载并加入内存
     */
    private fun getTaskOrLoadFromDB(taskID: String): OceanDLTask? {
        // Shared lookup for task operations and network callbacks. Loading from the database puts
        // the task into both maps and registers its stored status, so later state checks have a
        // record to work from.
        synchronized(lock) {
            // [Trace] 1. 检查内存中是否存在
            val memoryTask = tasks[taskID]
            if (memoryTask != null) {
                return memoryTask
            }

            // [Trace] 2. 从数据库加载
            logD(
                TAG,
                "getTaskOrLoadFromDB: Task not in memory, loading from DB, taskID=$taskID"
            )
            val dbTask = try {
                taskStorage?.getTask(taskID)
            } catch (e: Exception) {
                logE(
                    TAG,
                    "getTaskOrLoadFromDB: Failed to load task from DB, taskID=$taskID",
                    e
                )
                null
            }

            val loadedTask: OceanDLTask? = dbTask
            if (loadedTask != null) {
                // [Trace] 加入内存
                tasks[loadedTask.taskID] = loadedTask
                urlTaskMap[getKeyURL(loadedTask)] = loadedTask.taskID
                stateManager?.registerTask(loadedTask)
                logD(
                    TAG,
                    "getTaskOrLoadFromDB: Task loaded from DB and added to memory, taskID=$taskID"
                )
            }
            return loadedTask
        }
    }

    /**
     * [Trace] 处理已完成的任务
     */
    private fun handleCompletedTask(task: OceanDLTask) {
        // [Trace] 验证文件完整性并处理
        logD(
            TAG,
            "handleCompletedTask: Verifying completed task, " +
                "taskID=${task.taskID}, filePath=${task.filePath}"
        )
        // Runs the file check on the Default dispatcher instead of the caller's thread. The
        // extension is imported under another name so it does not clash with this private method.
        coroutineScope.launch {
            this@OceanDLTaskManager.verifyCompletedTask(task)
        }
    }

    /**
     * [Trace] 通知全局监听器
     */
    private fun notifyGlobalListeners(event: OceanDLEvent) {
        // Each event is posted to the main thread, so listeners run there in posting order. lock
        // is held while the list is copied and while the callbacks run; a listener that calls back
        // into the manager re-enters lock on the same thread.
        mainHandler.post {
            synchronized(lock) {
                val listeners = globalListeners.toList()
                for (listener in listeners) {
                    when (event) {
                        is OceanDLEvent.TaskStatusChanged -> {
                            listener.onTaskStatusChanged(event.taskID, event.status)
                        }

                        is OceanDLEvent.ProgressUpdate -> {
                            listener.onProgressUpdate(event.taskID, event.progress, event.speed)
                        }

                        is OceanDLEvent.TaskCompleted -> {
                            listener.onTaskCompleted(event.taskID, event.filePath)
                        }

                        is OceanDLEvent.TaskFailed -> {
                            // Listeners receive the error's rawValue, not the enum itself.
                            listener.onTaskFailed(event.taskID, event.error.rawValue)
                        }

                        is OceanDLEvent.WaitingQueueChanged -> {
                            listener.onWaitingQueueChanged(event.waitingTasks)
                        }
                    }
                }
            }
        }
    }
}
