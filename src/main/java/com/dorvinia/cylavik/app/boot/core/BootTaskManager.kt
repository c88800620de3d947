/*
 * Singleton that registers boot tasks under each event they wait for, then fires events to them.
 * start() registers a config's tasks, fires BOOT_START on the calling thread and then runs the
 * optional barrier callback. dispatchEvent notifies tasks on the caller's thread via
 * onEventSynchronized, while sendEvent does the same work on an IO coroutine via onEvent. Both
 * record the event in firedEvents under its lock, and the done checks read that list to see
 * whether a group of events has fired.
 */
package com.dorvinia.cylavik.app.boot.core

import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.app.boot.config.MainBootConfig
import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class BootTaskManager private constructor() {

    companion object {
        private val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BootTaskManager()
        }

        @JvmStatic
        fun get(): BootTaskManager {
            return instance
        }
    }

    /**
     * Also serves as the lock for both dispatch paths and the done checks; each event name is
     * stored once, however often it fires.
     */
    protected val firedEvents = mutableListOf<String>()
    /**
     * A task with several predecessor events sits in each of their lists, so it can be offered
     * once per event.
     */
    private val tasksByEvent = hashMapOf<String, MutableList<BootTask>>()
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings.
     */
    val scope = BootScope(SupervisorJob() + Dispatchers.Main.immediate)

    protected val ioScope by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        CoroutineScope(Dispatchers.IO)
    }
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logz.tag("BootTaskManager").e("CoroutineExceptionHandler： $exception")
        }
    }

    private fun notifyBootStart(onBarrier: OnBeforeBarrier?) {
        try {
            dispatchEvent("BOOT_START")
            onBarrier?.onBarrier(this)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    fun addTask(task: BootTask) {
        for (eventName in task.predecessorEvents) {
            if (!tasksByEvent.containsKey(eventName)) {
                tasksByEvent[eventName] = mutableListOf()
            }
            // Set inside the loop, so a task with no predecessor events is neither registered nor
            // given a manager.
            task.manager = this
            tasksByEvent[eventName]?.add(task)
        }
    }

    fun start(config: IBootTaskConfig, onBarrier: OnBeforeBarrier?) {
        for (bootTask in config.tasks) {
            addTask(bootTask)
        }
        notifyBootStart(onBarrier)
    }

    fun isDispatchActivityDone(): Boolean {
        // If the block holds A and B, this returns true only after A, B and
        // BOOT_DISPATCH_ACTIVITY_TASK have all fired.
        val last = MainBootConfig.dispatchActivityBlock + "BOOT_DISPATCH_ACTIVITY_TASK"
        return synchronized(firedEvents) { firedEvents.containsAll(last.toList()) }
    }

    /**
     * 业务基本完成
     */
    fun isEntryLogicDone(): Boolean {
        return synchronized(firedEvents) { firedEvents.containsAll(MainBootConfig.entryLogicBlock.toList()) }
    }

    fun logTaskFinished(taskName: String, costTime: Long, endTime: Long) {
        PPLogUtil.logTagged("BootTaskManager", "onTaskFinished " +
                "taskName = $taskName " +
                "costTime = $costTime " +
                "endAt = $endTime " +
                "thread = ${Thread.currentThread().name}")
    }

    fun logTaskStarted(taskName: String, startTime: Long) {
        PPLogUtil.logTagged("BootTaskManager", "taskName = $taskName startAt = $startTime")
    }

    fun sendEvent(event: String) {
        // Returns at once, so the event may not be recorded yet when sendEvent returns; errors are
        // logged, not rethrown.
        ioScope.launch(exceptionHandler) {
            synchronized(firedEvents) {
                try {
                    if (!firedEvents.contains(event)) {
                        firedEvents.add(event)
                    }
                    tasksByEvent[event]?.let { tasks ->
                        for (bootTask in tasks) {
                            // Tasks whose runState is not 0, or that are disabled, are skipped for
                            // this event.
                            if (bootTask.runState == 0 && bootTask.isEnabled()) {
                                bootTask.onEvent(event)
                            }
                        }
                    }
                } catch (e: Throwable) {
                        Logz.tag("BootTaskManager").e(e)
                }
            }
        }
    }

    fun dispatchEvent(event: String) {
        synchronized(firedEvents) {
            try {
                if (!firedEvents.contains(event)) {
                    firedEvents.add(event)
                }
                tasksByEvent[event]?.let { tasks ->
                    for (bootTask in tasks) {
                        if (bootTask.runState == 0 && bootTask.isEnabled()) {
                            // Runs while holding the lock, so each task's synchronous work blocks
                            // other dispatches until it returns.
                            bootTask.onEventSynchronized(event)
                        }
                    }
                }
            } catch (e: Throwable) {
                Logz.tag("BootTaskManager").e(e)
            }
        }
    }

    /**
     * 在 start() 派发 BOOT_START 之后回调
     */
    public interface OnBeforeBarrier {
        fun onBarrier(taskManager: BootTaskManager)
    }
}
