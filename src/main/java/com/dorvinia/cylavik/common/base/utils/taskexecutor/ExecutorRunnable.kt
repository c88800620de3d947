/*
 * Wraps two runnables into a prioritized task: run executes preRunnable on the calling thread,
 * then hands postRunnable to MyTaskExecutor.postToMain. Tasks order by priority value through
 * compareTo, so they can sit in a PriorityQueue. A pool shared by the class and guarded by
 * poolLock is a singly linked list through next. recycle clears the fields and pushes the instance
 * while fewer than 50 are held. obtain pops one, or returns null when the pool is empty, in which
 * case the caller must construct a new task.
 */
package com.dorvinia.cylavik.common.base.utils.taskexecutor

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

open class ExecutorRunnable : Runnable, Prioritized, Comparable<Prioritized?> {

    var preRunnable: Runnable? = null
    var postRunnable: Runnable? = null
    override var priority: Priority = Priority.BACKGROUND
    /**
     * Link to the next pooled instance; it is set only while this instance is in the pool, and
     * obtain clears it on the way out.
     */
    private var next: ExecutorRunnable? = null

    constructor()

    constructor(priority: Priority) {
        this.priority = priority
    }

    private fun reset() {
        preRunnable = null
        postRunnable = null
        priority = Priority.BACKGROUND
    }

    override fun compareTo(other: Prioritized?): Int {
        MethodTracer.i(53739)
        return comparePriority(other).apply {
            MethodTracer.o(53739)
        }
    }

    fun comparePriority(loadTask: Prioritized?): Int {
        MethodTracer.i(53737)
        if (loadTask == null) return priority.value.apply {
            MethodTracer.o(53737)
        }
        // A lower priority value sorts first: values 1 and 3 give -2. A null other compares as
        // this task's own value.
        return priority.value - loadTask.priority.value.apply {
            MethodTracer.o(53737)
        }
    }

    override fun hashCode(): Int {
        MethodTracer.i(53736)
        return priority.hashCode().apply {
            MethodTracer.o(53736)
        }
    }

    fun recycle() {
        MethodTracer.i(53738)
        reset()
        // Return this instance to the shared pool, which keeps at most 50 entries
        synchronized(poolLock) {
            if (sPoolSize < 50) {
                next = sPool
                sPool = this
                sPoolSize++
            }
        }
        MethodTracer.o(53738)
    }

    /** Runs the task on the pool's thread, then posts its callback to the main thread. */
    override fun run() {
        preRunnable?.run()
        postRunnable?.let { MyTaskExecutor.postToMain(it) }
    }

    companion object {
        private val poolLock = Any()
        private var sPool: ExecutorRunnable? = null
        private var sPoolSize = 0
        fun obtain(): ExecutorRunnable? {
            MethodTracer.i(53734)
            synchronized(poolLock) {
                if (sPool != null) {
                    val m: ExecutorRunnable? = sPool
                    // m!! cannot fail, because sPool was checked under the same lock.
                    sPool = m!!.next
                    m.next = null
                    sPoolSize--
                    MethodTracer.o(53734)
                    return m
                }
            }
            MethodTracer.o(53734)
            return null
        }
    }
}
