/*
 * Runs named periodic suspend tasks, each as a loop that waits out its interval or an early
 * signal, runs the task, emits non-null results and adopts the interval the task returns. Each
 * loop is shared in the given scope while it has collectors and is stored in the tasks map under a
 * unique id. A manager-wide paused flag makes every loop park after its wait, and resume() wakes
 * each parked loop through its handle's cancel(). The tasks map is the lock for registering,
 * looking up, removing and parking tasks.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.manager

import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 基于 Kotlin Flow 的多任务轮询管理器
 *
 * 特性：
 * - 支持多任务管理
 * - True Pause/Resume (停止轮询/恢复轮询)
 * - 独特的 Immediate Refresh 机制 (强制突破计数立即执行)
 * - Lifecycle 友好 (shareIn)
 */
class FlowPollingManager(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) {
    // 任务句柄
    abstract class TaskHandle<T>(
        private val id: String,
        private val shareFlow: Flow<TaskResult<T>>,
        private val setInterval: (Int) -> Unit,
        private val stop: () -> Unit
    ) {
        fun getShareFlow(): Flow<TaskResult<T>> = shareFlow
        fun getStop(): () -> Unit = stop
        @PublishedApi
        internal abstract fun cancel()
    }

    /**
     * Carries the task id so results from merged flows can be told apart.
     */
    data class TaskResult<T>(
        val taskId: String,
        val data: T
    )

    /**
     * Keyed by task id; it is also the monitor for every synchronized block, including the parking
     * step in each loop.
     */
    private val tasks = mutableMapOf<String, TaskHandle<*>>()
    /**
     * Written by pause() and resume(); each loop reads it after every wait.
     */
    @Volatile
    private var paused = false

    /**
     * 添加轮询任务
     *
     * @param initialInterval 初始轮询间隔（秒）
     * @param immediate 是否立即执行一次
     * @param task 轮询任务
     * @return 任务句柄
     */
    fun <T> addTask(
        id: String,
        initialInterval: Int,
        immediate: Boolean,
        task: suspend () -> Pair<T?, Int?>
    ): TaskHandle<T> {
        // Intervals are in seconds, so a value of zero or less is rejected before any state is
        // built.
        require(initialInterval > 0) { "轮询间隔必须大于0" }

        synchronized(tasks) {
            // A duplicate id throws instead of replacing, so the existing handle stays valid.
            if (id in tasks) {
                throw IllegalArgumentException("Task $id already exists")
            }

            // 当前轮询间隔（秒）
            val intervalFlow = MutableStateFlow(initialInterval)
            // 控制状态
            var running = true
            // 立即执行信号
            val immediateChannel = Channel<Unit>(Channel.CONFLATED)
            // 暂停时挂起的协程，恢复时唤醒
            var innerContinuation: Continuation<Unit>? = null
            // The loop body runs only while shareIn keeps the upstream active.
            val taskFlow = flow {
                Logz.tag("FlowPollingManager").i("task=$id start.")
                while (running && currentCoroutineContext().isActive) {
                    // Read once per iteration, so a setInterval call takes effect at the next
                    // wait, not the current one.
                    val currentInterval = intervalFlow.value
                    // 等待间隔 或者 立即信号
                    select<Unit> {
                        immediateChannel.onReceive { }
                        onTimeout(currentInterval * 1000L) { }
                    }
                    if (paused) {
                        Logz.tag("FlowPollingManager").i("task=$id mutexPause.")
                        // Checking paused again under the lock covers a resume() that lands before
                        // parking: either resume() finds the stored continuation, or this block
                        // sees false and continues at once.
                        suspendCancellableCoroutine<Unit> { continuation ->
                            synchronized(tasks) {
                                if (paused) {
                                    innerContinuation = continuation
                                } else {
                                    innerContinuation = null
                                    continuation.resume(Unit)
                                }
                            }
                        }
                        Logz.tag("FlowPollingManager").i("task=$id mutexResume.")
                    }
                    // 任务异常时不产出数据，沿用当前间隔
                    val (data, nextInterval) = try {
                        task()
                    } catch (e: Throwable) {
                        null to intervalFlow.value
                    }
                    if (data != null) {
                        emit(TaskResult<T>(id, data))
                    }
                    // With initial 5 and current 10, a returned null resets to 5, 0 keeps 10, and
                    // 2 switches to 2.
                    val newInterval = nextInterval ?: initialInterval
                    if (newInterval > 0) {
                        intervalFlow.value = newInterval
                    }
                }
                Logz.tag("FlowPollingManager").i("task=$id end.")
            }.flowOn(Dispatchers.Default)
                .shareIn(
                    scope,
                    SharingStarted.WhileSubscribed(5000),
                    0
                ).onStart {
                    if (immediate) {
                        immediateChannel.send(Unit)
                    }
                }
            val handle = object : TaskHandle<T>(
                id,
                taskFlow,
                {
                    // Same rule as initialInterval; applies from the next wait.
                    require(it > 0)
                    intervalFlow.value = it
                },
                {
                    // Only sets a flag; the loop exits when it next checks running.
                    running = false
                    synchronized(tasks) {
                        tasks.remove(id)
                    }
                }
            ){
                // Wakes a loop parked by pause(); runCatching absorbs a failed resume.
                override fun cancel() {
                    innerContinuation?.let {
                        runCatching {
                            it.resume(Unit)
                            innerContinuation = null
                        }
                    }
                }

            }
            // Stored inside the lock, so two concurrent adds of one id cannot both pass the check.
            tasks[id] = handle
            return handle
        }
    }

    /**
     * 获取所有 Flow
     */
    private fun getAllTasksFlow(): Flow<TaskResult<*>> {
        return synchronized(tasks) {
            // Merges a snapshot, so tasks added later are not part of the returned flow.
            if (tasks.isEmpty()) return emptyFlow()
            tasks.values.map { it.getShareFlow() }.merge()
        }
    }

    /**
     * 获取指定任务的 Flow
     * @param taskIds 指定任务ID列表，不传或为空则返回全部
     */
    fun getTasksFlow(vararg taskIds: String): Flow<TaskResult<*>> {
        if (taskIds.isEmpty()) return getAllTasksFlow()

        return synchronized(tasks) {
            // Unknown ids are skipped without error.
            val flows = taskIds.mapNotNull { id -> 
                tasks[id]?.getShareFlow()
            }
            if (flows.isEmpty()) emptyFlow() else flows.merge()
        }
    }

    /**
     * 暂停所有任务的轮询
     */
    fun pause() {
        // A running task finishes; each loop parks only after its current wait ends.
        paused = true
    }

    /**
     * 恢复所有任务
     */
    fun resume() {
        // Cleared before waking so a loop parking concurrently sees false under the lock.
        paused = false
        synchronized(tasks) {
            tasks.values.forEach {
                it.cancel()
            }
        }
    }


    /**
     * 移除所有或者指定任务
     */
    fun remove(vararg taskIds: String) {
        // No ids means remove every task.
        if (taskIds.isEmpty()) {
            removeAll()
            return
        }
        synchronized(tasks) {
            taskIds.forEach { taskId ->
                tasks.remove(taskId)?.getStop()?.invoke()
            }
        }
    }
    private fun removeAll() {
        synchronized(tasks) {
            with(tasks.values){
                // Handles are copied and the map cleared under the lock; stop then runs on each
                // copy, where its own removal finds nothing left.
                toList().apply {
                    tasks.clear()
                }
            }
        }.forEach {
            it.getStop().invoke()
        }
    }

    companion object {
    }
}
