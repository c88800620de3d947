/*
 * Coordinates download tasks by keeping each one either in runningTasks (keyed by url) or in
 * taskQueue and moving them between the two. Events reach dispatchTaskEvent directly or as handler
 * messages on the work thread, and are routed to the state machine, the queue or the option
 * setters. scheduleNext moves one queued task into a free slot when dlContext.isStarted is true
 * and fewer than dlContext.state tasks run, and fillRunningTasks repeats it until the free slots
 * are used. Task callbacks are reposted to the work thread and handled by companion helpers, which
 * free the slot and schedule the next task; when nothing runs they post delayed message 10, which
 * releases the ServiceHandler on the main thread, while each newly scheduled task cancels that
 * pending message. The nullable collaborators must be assigned after construction.
 */
package com.zentezo.walrus.download.walrusdownloader.task

import android.os.Handler
import android.os.Message

import com.zentezo.walrus.download.walrusdownloader.DLContext
import com.zentezo.walrus.download.walrusdownloader.ServiceHandler
import com.zentezo.walrus.download.walrusdownloader.control.Event
import com.zentezo.walrus.download.walrusdownloader.control.Scheduler
import com.zentezo.walrus.download.walrusdownloader.control.TaskBatchTransform
import com.zentezo.walrus.download.walrusdownloader.control.TaskQueue
import com.zentezo.walrus.download.walrusdownloader.control.TaskStateMachine
import com.zentezo.walrus.download.walrusdownloader.data.TaskStore
import com.zentezo.walrus.download.walrusdownloader.file.FileManager
import com.zentezo.walrus.download.walrusdownloader.task.execpt.TaskExecuteException
import com.zentezo.walrus.download.walrusdownloader.utils.LogUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * 默认任务管理器
 */
class TaskManagerImpl(private val dlContext: DLContext) : TaskManager, TaskBatchTransform, Handler.Callback {
    /**
     * The factory is handed this manager; createTask is its only use here.
     */
    private val taskFactory: TaskFactory = DefaultTaskFactory(this)
    /**
     * One entry per url; findTask looks here before the queue. It is a concurrent map because the
     * same map is also passed to CallbackManager.startProgressGathering while this class changes
     * it.
     */
    private val runningTasks: MutableMap<String, Task> = ConcurrentHashMap()
    /**
     * Every use of these collaborators goes through ?., so while one is unset that step silently
     * does nothing, except scheduler, which scheduleNext dereferences with !!.
     */
    var stateMachine: TaskStateMachine? = null
    var taskQueue: TaskQueue? = null
    var batchTransform: TaskBatchTransform? = null
    var scheduler: Scheduler? = null
    var taskStore: TaskStore? = null
    /**
     * Created lazily on the work thread's looper with this as callback, so messages are handled by
     * handleMessage on that thread.
     */
    val handler: Handler by lazy { Handler(dlContext.workThread.looper, this) }

    init {
        CallbackManager.bindTaskManager(this)
        CallbackManager.startProgressGathering(dlContext, runningTasks) {
            // Tasks in status 50 are marked updated on every tick but saved only when the tick's
            // whole seconds are even, e.g. it = 2500 gives 2 and saves, 3500 gives 3 and skips.
            val activeTasks = runningTasks.filterValues { it.taskInfo.status == 50 }
            activeTasks.forEach { (_, task:Task) ->
                if(task.taskInfo.status == 50){
                    task.taskInfo.markUpdated()
                }
            }
            // 每两秒保存一次进度
            if((it/1000)%2==0L){
                saveProgress(activeTasks)
            }
        }
    }

    /**
     * Receives only the filtered status-50 subset, not the field of the same name; flushTaskInfo
     * marks each task updated before the store saves it.
     */
    private fun saveProgress(runningTasks: Map<String, Task>) {
        runningTasks.forEach { (_, task) ->
            flushTaskInfo(task)
            taskStore?.doSave(task.taskInfo)
            LogUtils.info("${this}_saveProgress:$task")
        }
    }

    /**
     * Actions 1 to 6 are cast to TaskEvent and 8 and 9 to OptionEvent, so an event of the other
     * type throws ClassCastException; unknown actions are ignored.
     */
    override fun dispatchTaskEvent(event: Event) {
        when (event.action) {
            1 -> {
                event as Event.TaskEvent
                // A single-item list stops early if the file is already done, otherwise reuses the
                // task for that url or builds one from a reset copy. Any other size, including an
                // empty list, goes through addAll, which still saves and fills slots.
                event.infoList?.let { addTasks ->
                    if (addTasks.size == 1) {
                        val taskInfo = addTasks[0]
                        // 判断文件是否已经下载完成
                        if (isFileReady(taskInfo.url)) {
                            CallbackManager.markCompleted(taskInfo.url)
                            return
                        }
                        // 单任务
                        val task = findTask(taskInfo.url) ?: run {
                            attachContext(taskInfo)
                            createTask(taskInfo.copy())
                        }
                        stateMachine?.transform(task, event)
                    } else {
                        // 批量任务
                        addAll(addTasks)
                    }
                }
            }
            2 -> {
                event as Event.TaskEvent
                // Urls with no running or queued task are skipped by return@forEach.
                event.infoList?.forEach { taskInfo ->
                    val task = findTask(taskInfo.url) ?: return@forEach
                    stateMachine?.transform(task, event)
                }
            }
            3 -> {
                event as Event.TaskEvent
                event.infoList?.forEach { taskInfo ->
                    val task = findTask(taskInfo.url) ?: return@forEach
                    stateMachine?.transform(task, event)
                }
            }
            4 -> {
                stateMachine?.transform(null, event as Event.TaskEvent)
            }
            5 -> {
                stateMachine?.transform(null, event as Event.TaskEvent)
            }
            6 -> {
                stateMachine?.transform(null, event as Event.TaskEvent)
            }
            8 -> {
                setMaxConcurrent((event as Event.OptionEvent).maxConcurrent)
            }
            9 -> {
                val speedLimit = (event as Event.OptionEvent).speedLimit
                setSpeedLimit(speedLimit)
            }
            else -> {

            }
        }
    }

    /**
     * Returns null when the url is neither running nor queued.
     */
    override fun findTask(url: String): Task? {
        runningTasks[url]?.let {
            return it
        }
        taskQueue?.find(url)?.let {
            return it
        }
        return null
    }

    /**
     * At the cap, one low-priority running task is fallen back and requeued to free a slot. If
     * none is found, scheduleNext still sees running >= state and starts nothing, so the grabbed
     * task waits in the queue.
     */
    override fun grabTask(task: Task) {
        LogUtils.info("$this->grabTask")
        taskQueue?.add(task, true)
        if (dlContext.isStarted) {
            if (runningTasks.size >= dlContext.state) {
                val lowPriorityTask = pickLowPriorityTask()
                if (lowPriorityTask != null) {
                    lowPriorityTask.fallback()
                    runningTasks.remove(lowPriorityTask.taskInfo.url)
                    taskQueue?.add(lowPriorityTask)
                    scheduleNext()
                } else {
                    scheduleNext()
                }
            } else {
                scheduleNext()
            }
        } else {
            startAll()
        }
    }

    /**
     * A non-null obj must be an Event; an empty message 10 is the idle check; anything else is
     * reported as unhandled.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (null != msg.obj) {
            val event = msg.obj as Event
            dispatchTaskEvent(event)
        } else if (msg.what == 10) {
            dlContext.postToMain {
                runServiceCleanup(this@TaskManagerImpl)
            }
        } else {
            return false
        }
        return true
    }


    /**
     * Each callback is handed to dlContext.postToWork and handled by a companion helper there.
     */
    override fun onTaskCompleted(task: Task) {
        dlContext.postToWork {
            handleTaskCompleted(task, this)
        }
    }

    override fun onTaskFailed(task: Task) {
        dlContext.postToWork {
            handleTaskFailed(task,this)
        }
    }

    override fun onTaskFallback(task: Task) {
        dlContext.postToWork {
            handleTaskFallback(task)
        }
    }

    override fun onTaskRemoved(task: Task) {
        dlContext.postToWork {
            handleTaskRemoved(task, this)
        }
    }

    override fun onTaskScheduleReject(task: Task) {
        dlContext.postToWork {
            handleTaskScheduleReject(task, this)
        }
    }

    /**
     * The exception is attached when task.status is -10, whatever the reported status is; every
     * change is persisted.
     */
    override fun onTaskStatusChanged(task: Task, status: Int) {
        if (task.status == -10) {
            CallbackManager.updateStatus(
                task.taskInfo.url,
                status,
                TaskExecuteException(task.taskInfo.errorCode, task.taskInfo.errorMsg)
            )
        } else {
            CallbackManager.updateStatus(task.taskInfo.url, status)
        }
        if (status == 50) {
            task.taskInfo.markUpdated()
        }
        taskStore?.doSave(task.taskInfo)
    }

    override fun onTaskSuspend(task: Task) {
        dlContext.postToWork {
            handleTaskSuspended(task, this)
        }
    }

    /**
     * isStarted is cleared first so that removal callbacks cannot schedule new tasks. The url list
     * is read from the store before removal so that caches can be deleted afterwards, and the loop
     * runs over a copy so runningTasks may change during task.remove().
     */
    override fun removeAll() {
        dlContext.isStarted = false
        val tasks = taskStore?.getWithState(fields = setOf("url"))
        val copyMap = HashMap(runningTasks)
        copyMap.forEach { (_, task) ->
            task.remove()
        }
        batchTransform?.removeAll()
        CallbackManager.listUrls().forEach {
            CallbackManager.updateStatus(it, 10)
        }
        tasks?.forEach { FileManager.deleteCache(it.url) }
    }

    /**
     * The task is dropped from store, queue, cache and running map before the freed slot is
     * refilled.
     */
    override fun removeTask(task: Task) {
        taskStore?.deleteTask(task.taskInfo.url)
        taskQueue?.remove(task)
        FileManager.deleteCache(task.taskInfo.url)
        runningTasks.remove(task.taskInfo.url)
        scheduleNext()
    }

    /**
     * When not started, startAll sets the flag and fills every slot instead of one.
     */
    override fun resumeTask(task: Task) {
        // 保存任务到队列
        LogUtils.info("$this->doSave")
        LogUtils.info("$this->addQueue")
        taskQueue?.add(task)
        if (dlContext.isStarted) {
            // 从队列中取出任务
            LogUtils.info("$this->scheduleNext")
            scheduleNext()
        } else {
            LogUtils.info("$this->startAll")
            startAll()
        }
    }

    /**
     * Example: 5 running with count 3 picks 2 low-priority tasks, which are fallen back and
     * requeued; 1 running with count 3 calls fillRunningTasks, which fills up to dlContext.state.
     */
    override fun setMaxConcurrent(count: Int) {
        LogUtils.info("${this}_setMaxConcurrent:$count, ${runningTasks.size}")
        scheduler?.setMaxConcurrent(count)
        if (dlContext.isStarted) {
            if (runningTasks.size < count) {
                fillRunningTasks()
            } else if (runningTasks.size > count) {
                val list = runningTasks.toList().map { it.second }.findLowPriorityRunningTasks(runningTasks.size - count)
                list.forEach {
                    it.fallback()
                    runningTasks.remove(it.taskInfo.url)
                    taskQueue?.add(it)
                }
            }
        }
    }

    /**
     * Only running tasks get the new limit; queued ones keep theirs.
     */
    private fun setSpeedLimit(speedLimit: Int) {
        LogUtils.info("${this}_setSpeedLimit:$speedLimit, ${runningTasks.size}")
        runningTasks.forEach { (_, task) ->
            task.speedLimit = speedLimit
        }
    }

    /**
     * The flag is set before filling because scheduleNext starts nothing while it is false.
     */
    override fun startAll() {
        LogUtils.info("${this}_startAll")
        dlContext.isStarted = true
        batchTransform?.startAll()
        CallbackManager.listUrls().forEach { initTaskStatus ->
            findTask(initTaskStatus)?.let { task ->
                if (task.taskInfo.status == 40) {
                    CallbackManager.updateStatus(initTaskStatus, 40)
                }
            }
        }
        fillRunningTasks()
    }

    /**
     * Iterates over a copy for the same reason as removeAll; registered urls whose task is in
     * status 30 are reported as 30.
     */
    override fun suspendAll() {
        dlContext.isStarted = false
        val copyMap = HashMap(runningTasks)
        copyMap.forEach { (_, task) ->
            task.suspend()
        }
        batchTransform?.suspendAll()
        CallbackManager.listUrls().forEach { initTaskStatus ->
            findTask(initTaskStatus)?.let { task ->
                if (task.taskInfo.status == 30) {
                    CallbackManager.updateStatus(initTaskStatus, 30)
                }
            }
        }
    }

    override fun suspendTask(task: Task) {
        runningTasks.remove(task.taskInfo.url)
        taskQueue?.add(task)
        scheduleNext()
    }

    /**
     * An existing task in status -10 gets its info reset to 40, one in status 20 passes its info
     * through unchanged, and any other gets its info copied with status 40. Unknown urls are reset
     * and set to 40. All of them are then saved, handed to batchTransform and reported.
     */
    override fun addAll(tasks: List<TaskInfo>) {
        tasks.forEach { taskInfo ->
            findTask(taskInfo.url)?.let {
                when (it.status) {
                    -10 -> {
                        taskInfo.reset(dlContext)
                        taskInfo.status = 40
                    }
                    20 -> {
                        taskInfo.copyFrom(it.taskInfo)
                    }
                    else -> {
                        taskInfo.copyFrom(it.taskInfo)
                        taskInfo.status = 40
                    }
                }
            } ?: run {
                attachContext(taskInfo)
                taskInfo.status = 40
            }
        }
        taskStore?.saveTasks(tasks, 1)
        batchTransform?.addAll(tasks)
        // 更新任务状态
        CallbackManager.listUrls().forEach { url ->
            findTask(url)?.let {
                if (it.taskInfo.status == 40) {
                    CallbackManager.updateStatus(url, 40)
                }
            }
        }
        if (dlContext.isStarted) {
            fillRunningTasks()
        } else {
            startAll()
        }
    }

    /**
     * Starts at most one task per call. Example: state 3 and 2 running polls one task, runs it,
     * registers it and starts the service task; an empty queue does nothing.
     */
    private fun scheduleNext() {
        val count = runningTasks.size
        if (dlContext.isStarted && count < dlContext.state) {
            LogUtils.info("$this->scheduleNext->runTask,runningTasks:$count, maxConcurrent:${dlContext.state}")
            taskQueue?.poll()?.let { task ->
                task.run(scheduler!!)
                task.speedLimit = dlContext.runningCount
                runningTasks[task.taskInfo.url] = task
                scheduleServiceTask(task.taskInfo.copy())
            }
        }
    }

    /**
     * Cancelling a pending message 10 keeps the service from being released just as a task starts.
     */
    private fun scheduleServiceTask(taskInfo: TaskInfo) {
        handler.removeMessages(10)
        dlContext.postToMain {
            runServiceTask(this@TaskManagerImpl, taskInfo)
        }
    }

    /**
     * The message is handled 3000 ms later by handleMessage, which posts the service release to
     * the main thread.
     */
    private fun postIdleCheck() {
        handler.sendEmptyMessageDelayed(10, 3000L)
    }

    private fun pickLowPriorityTask(): Task? {
        return runningTasks.toList().map { it.second }.findLowPriorityRunningTask()
    }

    private fun createTask(taskInfo: TaskInfo): Task {
        return taskFactory.createTask(dlContext, taskInfo)
    }

    /**
     * 填满运行中的任务
     */
    private fun fillRunningTasks() {
        // Example: state 4 and 1 running gives 3 free slots and three scheduleNext calls, each
        // doing nothing once the queue is empty.
        LogUtils.info("${this}_fillRunningTasks")
        val count = runningTasks.size
        if (count < dlContext.state) {
            val frees = dlContext.state - count
            LogUtils.info("fill Tasks:$frees")
            for (i in 0 until frees) {
                scheduleNext()
            }
        }
    }

    /**
     * Both the stored status 20 and a fully cached file are required.
     */
    private fun isFileReady(url: String): Boolean {
        return (taskStore?.queryTask(url)?.status == 20)
                && FileManager.isFullyCached(url)
    }

    private fun attachContext(taskInfo: TaskInfo) {
        taskInfo.reset(dlContext)
    }

    /**
     * Only marks the info updated; saving is left to the caller.
     */
    private fun flushTaskInfo(task: Task) {
        task.taskInfo.markUpdated()
    }

    /**
     * Used in log lines to tell instances apart.
     */
    override fun toString(): String {
        return "${this::class.java.simpleName}@${hashCode()}"
    }

    /**
     * The helpers take the manager explicitly, and a new ServiceHandler is built on each call.
     */
    companion object{
        private fun runServiceTask(taskManager: TaskManagerImpl, taskInfo: TaskInfo) {
            ServiceHandler(taskManager.dlContext).handleTask(taskInfo)
        }

        private fun runServiceCleanup(taskManager: TaskManagerImpl) {
            ServiceHandler(taskManager.dlContext).release()
        }

        /**
         * The task is requeued with status 40, but no scheduleNext is called, so its slot is
         * refilled only on the next trigger.
         */
        private fun handleTaskScheduleReject(task: Task, taskManager: TaskManagerImpl){
            LogUtils.info("TaskManager_onTaskScheduleReject:$task")
            taskManager.runningTasks.remove(task.taskInfo.url)
            task.status = 40
            // 重新加入队列
            LogUtils.info("$taskManager->addQueue")
            taskManager.taskQueue?.add(task)
        }

        /**
         * runningTasks is left unchanged here; only the next task is scheduled and, if none run,
         * the idle check is posted.
         */
        private fun handleTaskSuspended(task: Task, taskManager: TaskManagerImpl){
            LogUtils.info("TaskManager_onTaskSuspend:$task")
            // 继续从队列中取并运行任务
            taskManager.scheduleNext()
            if (taskManager.runningTasks.isEmpty()) {
                taskManager.postIdleCheck()
            }
        }

        /**
         * Completion and failure are handled the same way: free the slot, schedule the next task,
         * and check for idle.
         */
        private fun handleTaskCompleted(task: Task, taskManager: TaskManagerImpl){
            LogUtils.info("TaskManager_OnTaskCompleted:$task")
            taskManager.runningTasks.remove(task.taskInfo.url)
            // 继续从队列中取并运行任务
            taskManager.scheduleNext()
            if (taskManager.runningTasks.isEmpty()) {
                taskManager.postIdleCheck()
            }
        }

        private fun handleTaskFailed(task: Task, taskManager: TaskManagerImpl){
            LogUtils.info("TaskManager_OnTaskFailed:$task")
            taskManager.runningTasks.remove(task.taskInfo.url)
            // 继续从队列中取并运行任务
            taskManager.scheduleNext()
            if (taskManager.runningTasks.isEmpty()) {
                taskManager.postIdleCheck()
            }
        }

        /**
         * Only logs; grabTask and setMaxConcurrent do the bookkeeping themselves after calling
         * fallback.
         */
        private fun handleTaskFallback(task: Task){
            LogUtils.info("TaskManager_onTaskFallback:$task")
        }

        /**
         * Deletes the cache but leaves runningTasks unchanged; removeTask is what drops the entry.
         */
        private fun handleTaskRemoved(task: Task, taskManager: TaskManagerImpl) {
            LogUtils.info("TaskManager_onTaskRemoved:$task")
            FileManager.deleteCache(task.taskInfo.url)
            taskManager.scheduleNext()
            if (taskManager.runningTasks.isEmpty()) {
                taskManager.postIdleCheck()
            }
        }
    }
}
