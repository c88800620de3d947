/*
 * Implements Downloader as a facade that moves almost every operation onto one HandlerThread. init
 * builds DLContext, then on the work thread wires a TaskManagerImpl to its store, queue, scheduler
 * and state machine and starts the TaskStore init; when that finishes, stored statuses are
 * rewritten, tasks may start, and ready callbacks fire on the main thread. Commands become Event
 * messages, posted to the work thread and sent on to the task manager's handler. Queries either
 * read FileManager on the caller's thread or hop to the work thread and answer on main. Calls
 * other than getReady, getFilePath, isDownloaded and setMaxConcurrent dereference dlContext, so
 * init has to come first.
 */
package com.zentezo.walrus.download.walrusdownloader

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.download.walrusdownloader.control.Event
import com.zentezo.walrus.download.walrusdownloader.control.SchedulerImpl
import com.zentezo.walrus.download.walrusdownloader.control.StoreTaskQueue
import com.zentezo.walrus.download.walrusdownloader.control.TaskStateMachineImpl
import com.zentezo.walrus.download.walrusdownloader.data.TaskStore
import com.zentezo.walrus.download.walrusdownloader.file.FileManager
import com.zentezo.walrus.download.walrusdownloader.task.CallbackManager
import com.zentezo.walrus.download.walrusdownloader.task.DefaultTaskFactory
import com.zentezo.walrus.download.walrusdownloader.task.TaskInfo
import com.zentezo.walrus.download.walrusdownloader.task.TaskManager
import com.zentezo.walrus.download.walrusdownloader.task.TaskManagerImpl
import com.zentezo.walrus.download.walrusdownloader.utils.LogUtils

internal class DownloaderImpl : Downloader {

    /**
     * Assigned in init; every post to the work or main thread goes through it.
     */
    private lateinit var dlContext: DLContext
    /**
     * Set on the work thread during setup and read only by getTaskInfo, which also runs on the
     * work thread.
     */
    private lateinit var taskManager: TaskManager

    private lateinit var workThread: HandlerThread

    @Volatile
    private lateinit var taskHandler: Handler
    /**
     * Written on the work thread after a successful store init and read from any thread by
     * getReady and on main by whenReady, hence volatile.
     */
    @Volatile
    private var isReady: Boolean = false
    /**
     * Only touched inside postToMain blocks, so the main thread alone adds, runs and clears these
     * callbacks.
     */
    private val readyCallbacks = arrayListOf<(Boolean) -> Unit>()

    /**
     * Returns as soon as setup is posted, so readiness has to be observed through whenReady or
     * getReady. dlContext gets the param synchronously, before the block is queued, so the block
     * already sees the applied rootPath.
     */
    internal fun init(applicationContext: Context, param: WalrusTekiDownload.InitParam) {
        MethodTracer.i(62462)
        LogUtils.info("walrusTekiDownloader[0.1.0] init start,param=$param.")
        workThread = HandlerThread("walrusTekiDownloader", 8)
        workThread.start()
        dlContext = DLContext(applicationContext, workThread)
        dlContext.init()
        dlContext.applyParam(param)

        LogUtils.debug(dlContext.isAutoStart)
        dlContext.postToWork {
            FileManager.setRootPath(dlContext.rootPath)
            val taskManager = TaskManagerImpl(dlContext)
            val taskFactory = DefaultTaskFactory(taskManager)
            val taskStore = dlContext.taskStore!!
            val taskQueue = StoreTaskQueue(dlContext, taskFactory, taskStore)
            val stateMachine = TaskStateMachineImpl(taskManager)

            // scheduler and stateMachine both receive this same taskManager, and the queue also
            // serves as batchTransform, so the manager and its parts refer to each other.
            taskManager.apply {
                this.taskStore = dlContext.taskStore
                this.taskQueue = taskQueue
                this.batchTransform = taskQueue
                this.scheduler = SchedulerImpl(taskManager, dlContext)
                this.stateMachine = stateMachine
            }
            // taskHandler is assigned only inside this work-thread block; add, remove, suspend
            // and start calls are posted to the work thread, so they run after it.
            taskHandler = taskManager.handler
            this.taskManager = taskManager
            // The outcome is posted back to the work thread before isReady or any record is
            // touched, whichever thread the store calls back on.
            taskManager.taskStore?.init(applicationContext) { success ->
                dlContext.postToWork {
                    if (success) {
                        // Set before notifyReady posts to main, so a whenReady block that runs on
                        // main after this point calls back directly instead of queueing.
                        isReady = true
                        LogUtils.info("taskStore init successfully.")
                        if (param.autoStart) {
                            // startAllTask only posts a StartAll event, which the work thread
                            // handles after this block returns, so the status rewrite is issued
                            // first.
                            correctTaskRecord(taskManager.taskStore, true)
                            startAllTask()
                        } else {
                            // Without autoStart, records in status 50 or 40 become 30 and nothing
                            // is started.
                            correctTaskRecord(taskManager.taskStore, false)
                        }
                        notifyReady(true)
                        LogUtils.info("walrusTekiDownloader[0.1.0] init successfully.")
                    } else {
                        notifyReady(false)
                        LogUtils.info("taskStore init failed.")
                        LogUtils.info("walrusTekiDownloader[0.1.0] init failed.")
                    }
                }
            }
        }
        MethodTracer.o(62462)
    }

    /**
     * Called only from init's store callback, before any task has been started, so it rewrites the
     * statuses stored in the store; the safe calls skip it when there is no store.
     */
    private fun correctTaskRecord(taskStore: TaskStore?, isStart: Boolean) {
        MethodTracer.i(62464)
        LogUtils.info("correctTaskRecord $taskStore,isStart=$isStart")
        val downloadingStatus = 50
        if (isStart) {
            //任务状态从50->40
            taskStore?.updateStatus(setOf(downloadingStatus), 40)
        } else {
            taskStore?.updateStatus(setOf(downloadingStatus, 40), 30)
        }
        MethodTracer.o(62464)
    }

    /**
     * The Event is built on the caller's thread; only the send to taskHandler happens on the work
     * thread.
     */
    override fun addTask(urls: List<String>, priority: Int) {
        MethodTracer.i(62470)
        LogUtils.info("addTask,priority=$priority,urls=$urls")
        val msg = Event.createAdd(urls, priority)
        dlContext.postToWork { msg.sendTo(taskHandler) }
        MethodTracer.o(62470)
    }

    override fun addTask(url: String, priority: Int) {
        MethodTracer.i(62469)
        LogUtils.info("addTask,priority=$priority,url=$url")
        val msg = Event.createAdd(url, priority)
        dlContext.postToWork { msg.sendTo(taskHandler) }
        MethodTracer.o(62469)
    }

    /**
     * Each queued callback runs once with the outcome and the list is emptied, so a later
     * registration goes through whenReady's own isReady check.
     */
    private fun notifyReady(ready: Boolean) {
        MethodTracer.i(62463)
        LogUtils.info("addTask,ready=$ready")
        dlContext.postToMain {
            for (callback in readyCallbacks) {
                callback.invoke(ready)
            }
            readyCallbacks.clear()
        }
        MethodTracer.o(62463)
    }

    override fun addTaskWithInfo(taskInfo: TaskInfo) {
        MethodTracer.i(62467)
        LogUtils.info("addTask,taskInfo=$taskInfo")
        val msg = Event.createAdd(taskInfo)
        dlContext.postToWork { msg.sendTo(taskHandler) }
        MethodTracer.o(62467)
    }

    override fun addTaskWithInfo(taskInfo: List<TaskInfo>) {
        MethodTracer.i(62468)
        LogUtils.info("addTask,taskInfo=$taskInfo")
        val msg = Event.createAdd(taskInfo)
        dlContext.postToWork { msg.sendTo(taskHandler) }
        MethodTracer.o(62468)
    }

    /**
     * Answered synchronously from FileManager on the caller's thread, without the work queue, so
     * it does not wait for init; before setup has set the root path it reads whatever FileManager
     * holds.
     */
    override fun getFilePath(url: String): String? {
        MethodTracer.i(62478)
        val result = FileManager.getCachePath(url)
        MethodTracer.o(62478)
        return result
    }

    /**
     * The lookup runs on the work thread and the answer is delivered on main: the callback gets
     * copy() of the task's info, or null when no task matches url.
     */
    override fun getTaskInfo(url: String, callback: (TaskInfo?) -> Unit) {
        MethodTracer.i(62473)
        dlContext.postToWork {
            val task = taskManager.findTask(url)
            val taskInfo = task?.taskInfo?.copy()
            dlContext.postToMain {
                callback(taskInfo)
            }
        }
        MethodTracer.o(62473)
    }

    /**
     * Throws NullPointerException through !! when DLContext has no store; it does not check
     * whether store init has finished.
     */
    override fun getTaskStore(): TaskStore {
        MethodTracer.i(62487)
        val result = dlContext.taskStore!!
        MethodTracer.o(62487)
        return result
    }

    /**
     * Like getFilePath, read directly from FileManager on the caller's thread.
     */
    override fun isDownloaded(url: String): Boolean {
        MethodTracer.i(62477)
        val cached = FileManager.isFullyCached(url)
        MethodTracer.o(62477)
        return cached
    }

    /**
     * False both while init is in progress and after a failed store init.
     */
    override fun getReady(): Boolean = isReady

    override fun isStart(): Boolean {
        MethodTracer.i(62465)
        val result = dlContext.isStarted
        MethodTracer.o(62465)
        return result
    }

    /**
     * Registration and unregistration both run on the work thread, so they never run concurrently
     * with each other.
     */
    override fun registerTaskCallback(url: String, callback: Downloader.TaskCallback) {
        MethodTracer.i(62471)
        dlContext.postToWork { CallbackManager.registerTaskCallback(url, callback) }
        MethodTracer.o(62471)
    }

    override fun removeAllTask() {
        MethodTracer.i(62482)
        LogUtils.info("removeAllTask")
        val msg = Event.createRemoveAll()
        dlContext.postToWork { msg.sendTo(taskHandler) }
        MethodTracer.o(62482)
    }

    override fun removeTask(url: String) {
        MethodTracer.i(62476)
        LogUtils.info("removeTask,url=$url")
        val msg = Event.createRemove(url)
        dlContext.postToWork { msg.sendTo(taskHandler) }
        MethodTracer.o(62476)
    }

    /**
     * No priority is passed here; isGrab = true is what sets this add apart from addTask.
     */
    override fun runImmediately(url: String) {
        MethodTracer.i(62474)
        LogUtils.info("runImmediately,url=$url")
        val msg = Event.createAdd(url, isGrab = true)
        dlContext.postToWork { msg.sendTo(taskHandler) }
        MethodTracer.o(62474)
    }

    /**
     * A call before init is dropped silently. The count is written to dlContext at once on the
     * caller's thread, while the event reaches taskHandler later through sendReplacing with 80.
     */
    override fun setMaxConcurrent(count: Int) {
        MethodTracer.i(62483)
        if (::dlContext.isInitialized) {
            LogUtils.info("setMaxConcurrent:$count")
            dlContext.state = count
            val msg = Event.createSetMaxConcurrent(count)
            dlContext.postToWork { msg.sendReplacing(taskHandler, 80) }
        }
        MethodTracer.o(62483)
    }

    /**
     * No isInitialized guard here, so dlContext must already be set; the value is stored on
     * dlContext before the event is posted.
     */
    override fun setMaxSpeedLimit(speed: Int) {
        MethodTracer.i(62485)
        LogUtils.info("setMaxSpeedLimit:$speed")
        dlContext.runningCount = speed
        val msg = Event.createSetSpeedLimit(speed)
        dlContext.postToWork { msg.sendReplacing(taskHandler, 80) }
        MethodTracer.o(62485)
    }

    /**
     * Also called from init's store callback when autoStart is set.
     */
    override fun startAllTask() {
        MethodTracer.i(62479)
        LogUtils.info("startAllTask")
        val msg = Event.createStartAll()
        dlContext.postToWork { msg.sendTo(taskHandler) }
        MethodTracer.o(62479)
    }

    override fun suspendAllTask() {
        MethodTracer.i(62480)
        LogUtils.info("suspendAllTask")
        val msg = Event.createSuspendAll()
        dlContext.postToWork { msg.sendTo(taskHandler) }
        MethodTracer.o(62480)
    }

    override fun suspendTask(url: String) {
        MethodTracer.i(62475)
        LogUtils.info("suspendTask,url=$url")
        val msg = Event.createSuspend(url)
        dlContext.postToWork { msg.sendTo(taskHandler) }
        MethodTracer.o(62475)
    }

    override fun unregisterTaskCallback(url: String, callback: Downloader.TaskCallback?) {
        MethodTracer.i(62472)
        dlContext.postToWork { CallbackManager.unregisterTaskCallback(url, callback) }
        MethodTracer.o(62472)
    }

    /**
     * isReady is checked on main, where readyCallbacks is drained. When ready, onReady is posted
     * again rather than called inline, so it always runs asynchronously on main; otherwise one
     * lambda instance is queued at most once, by the contains check.
     */
    override fun whenReady(onReady: (Boolean) -> Unit) {
        MethodTracer.i(62466)
        dlContext.postToMain {
            if (isReady) {
                dlContext.postToMain { onReady(isReady) }
            } else {
                if (!readyCallbacks.contains(onReady)) {
                    readyCallbacks.add(onReady)
                }
            }
        }
        MethodTracer.o(62466)
    }
}
