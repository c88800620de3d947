/*
 * Runs named polling tasks as coroutine loops, each wrapped in a shared flow, and publishes their
 * results. addTask builds per-task state under the tasks lock: a conflated trigger channel, an
 * interval state flow, and a pause flag guarded by its own lock. It also builds a loop that waits
 * for a trigger or the interval, blocks while paused, runs the task, and emits a copy of its data
 * when the data is not Unit. The returned handle drives that state, and the bulk methods look
 * handles up in the tasks map. Each task flow is published in tasksFlow, where taskDataFlow merges
 * all tasks and observeTask follows one id.
 */
package com.zentezo.zalnera.live.service.common.manager

import android.os.SystemClock
import com.dorvinia.cylavik.lzlogan.Logz
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 基于flow的轮询管理者，特点包含：
 * - 添加轮询任务并运行：
 *   可设置首次调度是否立即执行
 *   可设置flow的replay数量等
 * - 切换：任务切换为暂停、继续
 * - 取消：任务可取消
 * - 触发：强制立即执行
 *
 * @param scope 协程作用域，默认：SupervisorJob + Dispatchers.Default
 * @param dispatcher 协程调度器，默认 Dispatchers.Default
 *
 * ```
 * // 添加轮询：
 * fun addTask(
 *      id: String,
 *      initialInterval: Int,
 *      immediate: Boolean = false,
 *      replay: Int = 0,
 *      task: suspend InnerTaskData.() -> Unit
 * ): TaskHandle
 * 参数说明：
 * 1. id: 任务id
 * 2. initialInterval: 时间间隔（秒），必须大于0
 * 3. immediate: 首次调度时是否立即执行一次
 * 4. replay: flow的replay数量，默认为0
 * 5. task: 具体执行任务
 * 返回值 TaskHandle 可以分别对该轮询做取消、暂停、恢复、触发立即执行
 *
 * // 观测轮询产生的数据
 * fun observeTask(key: String): Flow<ITaskData>
 * 任务执行成功且数据不为Unit时发射该任务数据
 * ```
 */
class FlowPollingManager(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val monotonicTimeMillis: () -> Long = SystemClock::elapsedRealtime,
    private val debugLogger: (String) -> Unit = { message -> Logz.tag("FlowPollingManager").i(message) }
) {

    // 内部记录task-flow
    private val tasks = mutableMapOf<String, TaskHandle>()

    // Holds the published flow of each live task by id; every update replaces the whole map, so
    // collectors see each add or cancel as a new map value.
    private val tasksFlow = MutableStateFlow<Map<String, Flow<InnerTaskData>>>(emptyMap())

    /**
     * 数据接口
     */
    interface ITaskData {
        val data:Any
        val taskId:String
    }

    /**
     * 内部数据：
     * 1. 可修改当前间隔
     *
     * [interval] : 对下一次运行生效，若要立即运行使用 [TaskHandle.trigger]
     * [data] : 任务数据
     * [extParams] : 扩展参数
     */
    class InnerTaskData(
        override val taskId:String,
        var interval: Int,
        override var data:Any = Unit,
        var extParams:Any? = null
    ): ITaskData

    /**
     * 轮询控制接口
     *
     * [trigger] : 强制执行，不等待下次
     * [pause] : 暂停轮询
     * [resume] : 恢复轮询
     * [cancel] : 取消轮询
     */
    abstract class TaskHandle(
        private val id: String
    ) {
        /**
         * Handles are created only by addTask, and each one acts on the state captured for its own
         * task.
         */
        abstract fun trigger()
        abstract fun pause()
        abstract fun resume()
        abstract fun cancel()
    }

    /**
     * 轮询任务数据流
     */
    val taskDataFlow: Flow<ITaskData> = channelFlow {
        // Each task flow is collected once while it stays in the map, so adding or cancelling a
        // task does not re-subscribe the others (a new subscription sends an immediate trigger).
        val collectors = mutableMapOf<Flow<InnerTaskData>, Job>()
        // The diff compares flow instances: if {a, b} is already collected and the new map is {b,
        // c}, a's collector is cancelled, c gets a new one, and b keeps running untouched.
        tasksFlow.collect { taskMap ->
            val current = taskMap.values.toSet()
            (collectors.keys - current).forEach { collectors.remove(it)?.cancel() }
            (current - collectors.keys).forEach { taskFlow ->
                collectors[taskFlow] = launch { taskFlow.collect { send(it) } }
            }
        }
    }

    /**
     * 添加轮询任务
     *
     * @param initialInterval 轮询间隔，秒，每次执行前重置为该值，执行后重新读取等待，必须 > 0
     * @param immediate 启动后是否立即执行一次
     * @param replay 函数返回值Flow的replay，默认不重复发射
     * @param task 该任务执行的suspend block，可自行在内更改等待间隔“header.interval = valueSecond”
     *
     * @return 任务控制句柄
     */
    fun addTask(
        id: String,
        initialInterval: Int,
        immediate: Boolean = false,
        replay: Int = 0,
        task: suspend InnerTaskData.() -> Unit
    ): TaskHandle {
        // A non-positive interval is rejected here, and later non-positive values set by the task
        // are ignored at the update step, so the timeout is never under 1000 ms.
        require(initialInterval > 0) { "轮询间隔必须大于0" }
        // The duplicate check, the map insert and publishing to tasksFlow share one lock, so two
        // concurrent calls with the same id cannot both register.
        val header = synchronized(tasks) {
            if (tasks.containsKey(id)) {
                throw IllegalArgumentException("Task $id already exists")
            }

            // 使用StateFlow自动处理并发
            val intervalFlow = MutableStateFlow(initialInterval)
            // Cleared only by cancel; it is checked at loop entry and again after the wait, so a
            // cancel during the wait or the pause skips the pending run.
            val running = AtomicBoolean(true)
            // Conflated: several trigger or subscription signals sent before the loop receives one
            // collapse into a single immediate run.
            val immediateChannel = Channel<Unit>(Channel.CONFLATED)
            val pauseLock = Any()
            // paused and resumeContinuation are read and written only under pauseLock; at most one
            // continuation, the loop's, is stored.
            var paused = false
            var resumeContinuation: CancellableContinuation<Unit>? = null
            val lastRunAt = AtomicLong(0L)

            // 暂停时挂起，直到被恢复或取消
            suspend fun awaitResumeIfPaused() {
                // Fast path without suspending; the flag is checked again inside the suspension
                // because resume may run between this check and storing the continuation.
                if (!synchronized(pauseLock) { paused }) return
                suspendCancellableCoroutine<Unit> { continuation ->
                    val shouldResume = synchronized(pauseLock) {
                        if (!paused) {
                            true
                        } else {
                            resumeContinuation = continuation
                            false
                        }
                    }

                    // Clears the stored continuation if the collecting coroutine is cancelled
                    // while paused, unless releaseWaiter has already taken it.
                    continuation.invokeOnCancellation {
                        synchronized(pauseLock) {
                            if (resumeContinuation === continuation) {
                                resumeContinuation = null
                            }
                        }
                    }

                    // Resume happened between the two checks, so the coroutine continues instead
                    // of waiting on a continuation nobody would resume.
                    if (shouldResume) {
                        resumeIfActive(continuation)
                    }
                }
            }

            // Shared by resume and cancel: it clears paused and takes the stored continuation
            // under the lock, then resumes it outside the lock.
            fun releaseWaiter() {
                val continuation = synchronized(pauseLock) {
                    paused = false
                    resumeContinuation
                        .also { resumeContinuation = null }
                }
                continuation?.let { resumeIfActive(it) }
            }

            // Cold loop: shareIn below starts it when the first subscriber arrives and stops it
            // 5000 ms after the last one leaves, while intervalFlow and the channel survive a
            // restart.
            val taskFlow = flow {

                // One header object is reused for every run; each emitted item is a copy, so a
                // replayed item keeps the data of its own run.
                val innerHeader = InnerTaskData(id, intervalFlow.value)
                // 核心调度循环
                while (running.get()&&currentCoroutineContext().isActive) {
                    // Whichever finishes first wins: a trigger signal or the timeout read from
                    // intervalFlow at each loop start, so an interval of 5 gives a 5000 ms
                    // timeout.
                    select<Unit> {
                        // 监听立即执行信号
                        immediateChannel.onReceive { }
                        // 等待间隔时间（动态读取当前间隔）
                        onTimeout(intervalFlow.value * 1000L) { }
                    }

                    // Pause takes effect only here, after a wait ends; a run already in progress
                    // finishes, and a trigger that arrives while paused is held until resume.
                    awaitResumeIfPaused()

                    if (!running.get()) return@flow

                    lastRunAt.set(monotonicTimeMillis())

                    // 每次执行前重置数据与间隔
                    innerHeader.data = Unit
                    // Example: with initialInterval 10, a task that sets interval = 3 makes the
                    // next wait 3 s; the following run starts from 10 again, so unless the task
                    // sets 3 again the wait returns to 10 s. extParams is not reset and carries
                    // over between runs.
                    innerHeader.interval = initialInterval
                    // 执行并获取最新间隔
                    val result = runCatching { task(innerHeader) }
                    result.onSuccess {
                        // A run that leaves data as Unit emits nothing, but its interval change
                        // below still applies.
                        if (innerHeader.data !is Unit) {
                            emit(
                                InnerTaskData(
                                    id,
                                    innerHeader.interval,
                                    innerHeader.data,
                                    innerHeader.extParams
                                )
                            )
                        }
                        // 更新间隔设置
                        if (innerHeader.interval > 0) {
                            // A value of 0 or less leaves the previous interval in place.
                            intervalFlow.value = innerHeader.interval
                        }
                    }.onFailure {
                        // A failed run is logged, emits nothing and keeps the current interval;
                        // the loop then goes on to the next wait.
                        Logz.tag("FlowPollingManager").e(it, "task=$id err.")
                    }
                }
            }
                // 在指定调度器上执行
                .flowOn(dispatcher)
                .shareIn(
                    scope = scope,
                    started = SharingStarted.WhileSubscribed(5000L),
                    replay = replay,
                )
                .onSubscription {
                    // 启动立即执行
                    if (immediate) {
                        // Runs for every new subscriber, not only the first, but the conflated
                        // channel merges signals that arrive before the loop consumes one.
                        immediateChannel.send(Unit)
                    }
                }

            val taskHandle = object : TaskHandle(id) {
                override fun trigger() {
                    // A send on the conflated channel does not suspend; launching lets trigger be
                    // called from non-suspending code.
                    scope.launch {
                        // 通知立即调度
                        immediateChannel.send(Unit)
                    }
                }

                override fun pause() {
                    // Only sets the flag; the loop notices it at its next pause check.
                    synchronized(pauseLock) { paused = true }
                }

                override fun resume() {
                    releaseWaiter()
                }

                override fun cancel() {
                    // The order matters: the loop flag is stopped first, then a paused loop is
                    // released so it reaches the running check and returns, and only then is the
                    // flow unpublished.
                    running.set(false)
                    releaseWaiter()
                    // Removing the id again is harmless when cancelTasks has already removed the
                    // handle under the same reentrant lock before calling cancel.
                    synchronized(tasks) {
                        tasks.remove(id)
                    }
                    // Removing the flow from tasksFlow cancels its collector in taskDataFlow and ends it in
                    // observeTask (flatMapLatest).
                    tasksFlow.update { it - (id) }
                }
            }
            tasks[id] = taskHandle
            tasksFlow.update { it + (id to taskFlow) }
            taskHandle
        }

        return header
    }

    /**
     * 是否存在该任务
     */
    fun hasTask(id: String):Boolean = synchronized(tasks){tasks.containsKey(id)}

    /**
     * 立即执行
     */
    fun triggerTask(id: String) {
        // Unknown ids are ignored.
        synchronized(tasks) {
            tasks[id]?.trigger()
        }
    }

    /**
     * 观测任务数据
     */
    fun observeTask(key:String):Flow<ITaskData> = tasksFlow
        .map { taskMap -> taskMap[key] }
        .distinctUntilChanged()
        .flatMapLatest { flow: Flow<InnerTaskData>? ->
            flow ?: emptyFlow()
        }

    /**
     * 暂停指定任务，为空 - 表示所有任务
     *
     * @param ids 任务ID
     */
    fun pauseTasks(vararg ids: String) {
        // Empty ids pauses every registered task.
        findTasks(ids).forEach { it.pause() }
    }

    /**
     * 取消指定任务，为空 - 表示所有任务
     *
     * @param ids 任务ID
     */
    fun cancelTasks(vararg ids: String) = synchronized(tasks) {
        // The keys are copied because removing entries while iterating the live key set would
        // fail; an empty vararg means every task.
        val targetIds = ids.ifEmpty { tasks.keys.toTypedArray() }
        for (id in targetIds) {
            tasks.remove(id)?.cancel()
        }
    }

    /**
     * 恢复指定任务，为空 - 表示所有任务
     *
     * @param ids 任务ID
     */
    fun resumeTasks(vararg ids: String) {
        findTasks(ids).forEach { it.resume() }
    }

    /**
     * 查找已记录的任务
     */
    private fun findTasks(ids: Array<out String>):List<TaskHandle> = synchronized(tasks) {
        // Returns a snapshot list, so pause and resume on the handles run after the lock is
        // released; ids with no task are skipped.
        if (ids.isEmpty()) {
            tasks.values.toList()
        } else {
            ids.mapNotNull { tasks[it] }
        }
    }

    private fun resumeIfActive(continuation: CancellableContinuation<Unit>) {
        // A continuation that has been cancelled meanwhile is skipped, and runCatching absorbs an
        // exception if its state changes between the check and resume.
        if (continuation.isActive) {
            runCatching { continuation.resume(Unit) }
        }
    }

}
