/*
 * Runs an optional primary task on whatever thread calls run, then passes the optional secondary
 * task to MyTaskExecutor.postToMainThread; instances order against each other by their Priority
 * value. Instances can be reused: recycle clears the tasks and pushes the instance onto a shared
 * free list linked through next, and obtain pops one off. Callers then set the tasks and priority
 * again. The list head and its size are shared by all threads and read or changed only under
 * POOL_LOCK.
 */
package com.zalnera.loach.download.taskexecutor

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 多任务链抽象实现
 *
 */
open class ExecutorRunnable : Runnable, Prioritized, Comparable<Prioritized?> {
    private var primaryTask: Runnable? = null
    private var secondaryTask: Runnable? = null
    /**
     * BACKGROUND is the default, and reset restores it.
     */
    private var priority: Priority = Priority.BACKGROUND

    constructor()

    constructor(priority: Priority) {
        this.priority = priority
    }

    /** Sets the work, the main-thread callback and the priority of a (pooled) instance. */
    fun setTasks(primaryTask: Runnable?, secondaryTask: Runnable?, priority: Priority) {
        this.primaryTask = primaryTask
        this.secondaryTask = secondaryTask
        this.priority = priority
    }
    /**
     * Delegates to comparePriority, so a subclass that overrides it also changes how instances
     * sort, for example in a PriorityQueue.
     */
    override fun compareTo(loadTask: Prioritized?): Int {
        MethodTracer.i(67987)
        val h = comparePriority(loadTask)
        MethodTracer.o(67987)
        return h
    }

    override fun getPriority(): Priority {
        return this.priority
    }

    /**
     * Returns the difference of the two priority values, so if this value is 3 and the other is 1
     * the result is 2 and this instance sorts after the other; a null argument is compared as if
     * its value were 0.
     */
    open fun comparePriority(loadTask: com.zalnera.loach.download.taskexecutor.Prioritized?): Int {
        MethodTracer.i(67986)
        if (loadTask == null) {
            val value = getPriority().getValue()
            MethodTracer.o(67986)
            return value
        }
        val i = getPriority().getValue() - loadTask.getPriority().getValue()
        MethodTracer.o(67986)
        return i
    }

    /**
     * Built only from the priority, so instances with the same priority share a hash; equals is
     * not overridden and stays identity-based.
     */
    override fun hashCode(): Int {
        MethodTracer.i(67985)
        val hashCode = getPriority().hashCode()
        MethodTracer.o(67985)
        return hashCode
    }

    fun getSecondaryTask(): Runnable? {
        return secondaryTask
    }


    fun getPrimaryTask(): Runnable? {
        return primaryTask
    }

    /** Runs the work on the pool's thread, then posts its callback to the main thread. */
    override fun run() {
        // A null task is skipped; the secondary task is posted only after the primary returns, and
        // not at all if the primary throws.
        primaryTask?.run()
        secondaryTask?.let { MyTaskExecutor.postToMainThread(it) }
    }
    /**
     * @return A recycled instance of this class if there is one, otherwise null.
     */
    companion object {
        /**
         * Head of the free list; the list is never longer than 50 because recycle stops adding at
         * that size.
         */
        private var sPool: ExecutorRunnable? = null
        private val POOL_LOCK = Any()
        private var sPoolSize: Int = 0
        fun obtain(): ExecutorRunnable? {
            MethodTracer.i(67977)
            synchronized(POOL_LOCK) {
                val runnable = sPool
                if (runnable != null) {
                    sPool = runnable.next
                    // Unlinks the popped instance so it no longer holds the rest of the pool.
                    runnable.next = null
                    sPoolSize--
                    MethodTracer.o(67977)
                    return runnable
                }
            }
            MethodTracer.o(67977)
            return null
        }

    }

    /**
     * Non-null only while the instance sits in the pool behind another one.
     */
    private var next: ExecutorRunnable? = null


    /**
     * Reset all state for reuse.
     */
    private fun reset() {
        this.primaryTask = null
        this.secondaryTask = null
        this.priority = Priority.BACKGROUND
    }

    /**
     * Recycle the current instance back into the pool.
     */
    fun recycle() {
        MethodTracer.i(67988)
        // Clears the tasks even when the pool is full and the instance is not kept, so a dropped
        // instance keeps no task references.
        reset()
        synchronized(POOL_LOCK) {
            if (sPoolSize < 50) {
                this.next = sPool
                sPool = this
                sPoolSize++
            }
        }
        MethodTracer.o(67988)
    }

    fun setSecondaryTask(secondaryTask: Runnable?) {
        this.secondaryTask = secondaryTask
    }

    fun setPriority(priority: Priority) {
        MethodTracer.i(67984)
        this.priority = priority
        MethodTracer.o(67984)
    }

    fun setPrimaryTask(primaryTask: Runnable?) {
        this.primaryTask = primaryTask

    }

}
