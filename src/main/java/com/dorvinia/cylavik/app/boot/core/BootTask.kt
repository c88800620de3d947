/*
 * Base class for a startup task that runs once, after every event named in predecessorEvents has
 * arrived. onEvent records each matching event in hitEvents, and once allEventsHit agrees it
 * launches runWithLock on the manager's scope. runWithLock moves runState from none to running,
 * reports the start, calls the subclass's execute and then finish. finish marks the task done,
 * reports the elapsed time and sends the task's own name through the manager as a new event.
 */
package com.dorvinia.cylavik.app.boot.core

import android.util.Log
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class BootTask(private val taskName: String, vararg predecessorEvents: String = emptyArray()) {

    private val hitEvents: MutableList<String> = mutableListOf()

    /**
     * Filled only from the constructor varargs; with an empty list no event ever matches, so
     * onEvent never launches the task.
     */
    var predecessorEvents: MutableList<String> = ArrayList()
        private set

    init {
        if (predecessorEvents.isNotEmpty()) {
            this.predecessorEvents.addAll(predecessorEvents)
        }
    }

    /**
     * Must be assigned before the first matching event, since scope, reporting and dispatch all
     * read it and an unassigned lateinit throws.
     */
    lateinit var manager: BootTaskManager

    /**
     * Goes from 0 (none) to 1 (running) to 2 (finish); volatile because coroutines on
     * Dispatchers.Default write it.
     */
    @Volatile
    var runState = 0
        private set

    private val scope: BootScope
        get() {
            MethodTracer.i(184)
            val bootScope = manager.scope
            MethodTracer.o(184)
            return bootScope
        }

    open fun onEvent(event: String) {
        MethodTracer.i(186)
        if (predecessorEvents.contains(event)) {
            if (!hitEvents.contains(event)) {
                hitEvents.add(event)
            }
            // Example: with predecessors [A, B], after A alone the sizes are 1 and 2, so nothing
            // runs; when B arrives the task launches. Later repeats of A or B launch again, but
            // runWithLock turns them away.
            if (allEventsHit(hitEvents, predecessorEvents)) {
                scope.launch(Dispatchers.Default) {
                    runWithLock()
                }
            }
        }
        MethodTracer.o(186)
    }

    open fun onEventSynchronized(event: String) {
        MethodTracer.i(187)
        if (predecessorEvents.contains(event)) {
            if (!hitEvents.contains(event)) {
                hitEvents.add(event)
            }
            if (allEventsHit(hitEvents, predecessorEvents)) {
                scope.launch(Dispatchers.Default) {
                    runWithLock()
                }
            }
        }
        MethodTracer.o(187)
    }

    private suspend fun runWithLock() {
        MethodTracer.i(185)
        mutex.withLock {
            try {
                // The check sits inside the mutex, so repeated launches run one at a time and only
                // the first one executes.
                if (runState != RUN_STATE_NONE) {
                    Log.e("BootTask", "$taskName already run")
                } else {
                    runState = RUN_STATE_RUNNING
                    timeCounter.start()
                    reportStart(
                        timeCounter.startTime)
                    execute()
                    // With no completeHandler, finish follows execute directly; a non-null handler
                    // skips that call and leaves finish to BootTaskCompleteCallBack.complete.
                    completeHandler?.run { } ?: finish()
                }
            } catch (t: Throwable) {
                Logz.tag("BootTaskManager").e(t)
                // A failure while running still finishes the task, so its name is still
                // dispatched; a failure after finish has changed the state is only logged.
                if (runState == RUN_STATE_RUNNING) {
                    finish()
                }
            }
        }
        MethodTracer.o(185)
    }

    abstract suspend fun execute()

    open fun isEnabled(): Boolean {
        return true
    }

    private var completeHandler: CompleteHandler? = null

    protected open fun allEventsHit(hitEvent: List<String>, requestEvent: List<String>): Boolean {
        MethodTracer.i(189)
        // Equal sizes plus every requested name being present mean both lists hold the same names,
        // because onEvent never adds a duplicate to hitEvents.
        if (hitEvent.size != requestEvent.size) {
            MethodTracer.o(189)
            return false
        }
        for (newRequestEvent in requestEvent) {
            if (!hitEvent.contains(newRequestEvent)) {
                MethodTracer.o(189)
                return false
            }
        }
        MethodTracer.o(189)
        return true
    }

    /**
     * 执行成功后再执行事件
     */
    protected open fun dispatchEvent(event: String) {
        MethodTracer.i(188)
        manager.sendEvent(event)
        MethodTracer.o(188)
    }

    protected fun finish() {
        MethodTracer.i(193)
        // The state is set before reporting and dispatch, so if either of them throws,
        // runWithLock's catch does not call finish a second time.
        runState = RUN_STATE_FINISH
        timeCounter.stop()
        reportCost(timeCounter.costTime, timeCounter.endTime)
        dispatchEvent(taskName)
        MethodTracer.o(193)
    }

    protected open fun reportCost(costTime: Long, endTime: Long) {
        MethodTracer.i(192)
        manager.logTaskFinished(taskName, costTime, endTime)
        MethodTracer.o(192)
    }

    protected open fun reportStart(startTime: Long) {
        MethodTracer.i(191)
        manager.logTaskStarted(taskName, startTime)
        MethodTracer.o(191)
    }

    private val timeCounter = TimeCounter()

    private val mutex = Mutex()

    /**
     * 任务完成后手动回调，结束任务
     */
    inner class BootTaskCompleteCallBack : CompleteHandler.CallBack {

        override fun complete() {
            MethodTracer.i(195)
            finish()
            MethodTracer.o(195)
        }
    }

    companion object {
        private const val RUN_STATE_NONE = 0
        private const val RUN_STATE_RUNNING = 1
        private const val RUN_STATE_FINISH = 2
    }
}
