/*
 * Exposes one process-wide download service that sends every call on to a single
 * OceanDLTaskManager, built from the application context. init must run first: until then the
 * manager is null, so commands do nothing and queries return null or an empty list. Adding tasks,
 * queries and listener calls run on the caller's thread. Start, pause, resume, cancel, priority
 * and delete commands are launched on a private coroutine scope and return before the manager
 * handles them.
 */
package com.zentezo.bizarch.oceandl.api

import android.content.Context
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import com.zentezo.bizarch.oceandl.api.listener.OceanDLGlobalListenerProtocol
import com.zentezo.bizarch.oceandl.api.model.OceanDLGlobalConfigParam
import com.zentezo.bizarch.oceandl.api.model.OceanDLTask
import com.zentezo.bizarch.oceandl.core.manager.OceanDLTaskManager
import com.zentezo.bizarch.oceandl.core.utils.logI
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * OceanDownloader
 *
 * 单例模式，统一的服务入口
 */
class OceanDownloader private constructor() {

    /**
     * Kept from init so that configure can build the manager later without being given a context.
     */
    private var applicationContext: Context? = null
    /**
     * Null until init, or until configure runs after a context has been saved; every call below
     * uses a safe call on it.
     */
    private var taskManager: OceanDLTaskManager? = null
    /**
     * SupervisorJob stops one failed command from cancelling the scope, so later commands still
     * launch. limitedParallelism(1) lets only one launched command run at a time.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))

    companion object {
        private const val TAG = "OceanDownloader"

        @JvmStatic
        @Volatile
        private var INSTANCE: OceanDownloader? = null

        @JvmStatic
        fun getInstance(): OceanDownloader {
            // Double-checked locking. Once the volatile field is set, the first read skips the
            // lock. The second check inside synchronized stops two racing threads from each
            // building an instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: OceanDownloader().also { INSTANCE = it }
            }
        }
    }

    /**
     * 初始化
     */
    fun init(
        context: Context,
        config: OceanDLGlobalConfigParam
    ) {
        // Only the application context is stored, so a passed-in Activity is not held past its
        // life.
        val appContext = context.applicationContext
        applicationContext = appContext
        // A second init keeps the existing manager and its tasks and only applies the new config.
        if (taskManager == null) {
            taskManager = OceanDLTaskManager(appContext)
        }
        taskManager?.configure(config)
    }

    /**
     * 配置全局参数
     */
    fun configure(config: OceanDLGlobalConfigParam) {
        logI(TAG, "configure: config: $config")
        // Before init the saved context is null, so the config is dropped rather than applied.
        if (taskManager == null && applicationContext != null) {
            taskManager = OceanDLTaskManager(applicationContext!!)
        }
        taskManager?.configure(config)
    }

    /**
     * 添加任务
     */
    fun addTask(url: URL, fileDir: String? = null, needDiffURLParam: Boolean = true): OceanDLTask? {
        logI(TAG, "addTask: url: $url, fileDir: $fileDir, needDiffURLParam: $needDiffURLParam")
        // Runs at once on the caller's thread, unlike the launched commands. A task returned here
        // may not yet reflect a command launched just before.
        val result = taskManager?.createTaskIfNeeded(url, fileDir, needDiffURLParam)
        logI(TAG, "addTask: result: $result")
        return result
    }

    /**
     * 获取任务
     */
    fun getTask(taskID: String): OceanDLTask? {
        return taskManager?.getTask(taskID)
    }

    /**
     * 根据 URL 获取任务
     */
    fun getTaskByURL(url: URL): OceanDLTask? {
        logI(TAG, "getTaskByURL: url: $url")
        val result = taskManager?.getTaskByURL(url)
        logI(TAG, "getTaskByURL: result: $result")
        return result
    }

    /**
     * 获取所有任务
     */
    fun getAllTasks(): List<OceanDLTask> {
        // Before init the manager is null, so this gives an empty list rather than null.
        return taskManager?.getAllTasks() ?: emptyList()
    }

    /**
     * 开始任务
     */
    internal fun startTask(taskID: String) {
        logI(TAG, "startTask: taskID: $taskID")
        // The launch returns at once and the manager call runs later on a one-at-a-time view of
        // Dispatchers.Default, so calls made in a row reach the manager in that order.
        coroutineScope.launch {
            taskManager?.startTask(taskID)
        }
    }

    /**
     * 暂停任务
     */
    fun pauseTask(taskID: String) {
        logI(TAG, "pauseTask: taskID: $taskID")
        coroutineScope.launch {
            taskManager?.pauseTask(taskID)
        }
    }

    /**
     * 恢复任务
     */
    fun resumeTask(taskID: String) {
        logI(TAG, "resumeTask: taskID: $taskID")
        coroutineScope.launch {
            taskManager?.resumeTask(taskID)
        }
    }

    /**
     * 取消任务
     */
    fun cancelTask(taskID: String) {
        logI(TAG, "cancelTask: taskID: $taskID")
        coroutineScope.launch {
            taskManager?.cancelTask(taskID)
        }
    }

    /**
     * 更新任务优先级
     */
    fun updateTaskPriority(taskID: String, priority: TaskPriority) {
        logI(TAG, "updateTaskPriority: taskID: $taskID, priority: $priority")
        coroutineScope.launch {
            taskManager?.updateTaskPriority(taskID, priority)
        }
    }

    /**
     * 删除任务
     */
    fun deleteTask(taskID: String) {
        logI(TAG, "deleteTask: taskID: $taskID")
        coroutineScope.launch {
            taskManager?.deleteTask(taskID)
        }
    }

    /**
     * 暂停全部
     */
    fun pauseAll() {
        logI(TAG, "pauseAll:")
        coroutineScope.launch {
            taskManager?.pauseAll()
        }
    }

    /**
     * 恢复全部
     */
    fun resumeAll() {
        logI(TAG, "resumeAll:")
        coroutineScope.launch {
            taskManager?.resumeAll()
        }
    }

    /**
     * 取消全部
     */
    fun cancelAll() {
        logI(TAG, "cancelAll:")
        coroutineScope.launch {
            taskManager?.cancelAll()
        }
    }

    /**
     * 删除全部
     */
    fun deleteAll() {
        logI(TAG, "deleteAll")
        coroutineScope.launch {
            taskManager?.deleteAll()
        }
    }

    /**
     * 注册全局监听
     */
    fun registerGlobalListener(listener: OceanDLGlobalListenerProtocol) {
        logI(TAG, "registerGlobalListener: listener: $listener")
        // Runs at once. A listener registered before init is not kept anywhere, so register after
        // init.
        taskManager?.registerGlobalListener(listener)
    }

    /**
     * 注销全局监听
     */
    fun unregisterGlobalListener(listener: OceanDLGlobalListenerProtocol) {
        logI(TAG, "unregisterGlobalListener: listener: $listener")
        taskManager?.unregisterGlobalListener(listener)
    }
}
