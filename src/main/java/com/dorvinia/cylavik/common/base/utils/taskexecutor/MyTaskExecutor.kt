/*
 * Sends Runnables to one of three places: a cached thread pool, the main-thread handler, or the
 * main looper's idle queue. Work with a delay is first posted to the main handler and sent to the
 * pool when it fires, while work with no delay goes straight to the pool. Three maps, each keyed
 * by the caller's own Runnable, hold the wrapper made at each stage, so that cancel can find the
 * task wherever it is. Each map is locked by synchronizing on that map.
 */
package com.dorvinia.cylavik.common.base.utils.taskexecutor

import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.util.Log

import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils

object MyTaskExecutor {

    @Volatile
    private var mainHandler: HandlerEx? = null

    /**
     * Maps a caller task to the Runnable posted on the main handler: either the delayed-dispatch
     * wrapper or the repeating check from executeWhen. Cancel uses it to unpost that Runnable.
     */
    private val delayedTasks = HashMap<Runnable, Runnable>()

    /**
     * Maps a caller task to the ExecutorRunnable given to the pool, so cancel can take it out of
     * the executor's queue.
     */
    private val pendingTasks = HashMap<Runnable, ExecutorRunnable>()

    /**
     * Maps a caller runnable to its IdleTask, so removeIdleHandler can unregister it and stop its
     * timeout.
     */
    private val idleHandlers = HashMap<Runnable, IdleTask>()

    private val executor: MyCacheThreadPoolExecutor =
            MyCacheThreadPoolExecutor()

    /**
     * 提交任务到线程池中执行
     */
    private fun dispatch(task: ExecutorRunnable) {
        try {
            // If the executor has been shut down, the task is dropped without any log.
            if (!executor.isShutdown) {
                // The entry is recorded before execute so that a cancel racing with the submit can
                // still find the task.
                synchronized(pendingTasks) {
                    pendingTasks[task.preRunnable!!] = task
                }
                executor.execute(task)
            }
        } catch (e: Throwable) {
            // In debug mode the failure is thrown again on the main thread, so it crashes where it
            // can be seen. Otherwise it is only logged.
            if (isDebugMode) {
                getMainHandler().post {
                    throw RuntimeException(getStackTraceString(e), e)
                }
            }
            Logz.tag("tag_pp_task_executor").e("MyTaskExecutor execute error two: $e")
        }
    }

    /**
     * Creates the main-looper handler the first time it is needed.
     */
    private fun getMainHandler(): HandlerEx {
        if (mainHandler == null) {
            val mainLooper = Looper.getMainLooper()
            mainHandler = HandlerEx("MyTaskExecutor-MainHandler", mainLooper)
        }
        return mainHandler!!
    }

    private fun getStackTraceString(tr: Throwable): String? {
        return Log.getStackTraceString(tr)
    }

    private val isDebugMode: Boolean
        get() = ApplicationUtils.enabled

    //============================
    //       基础调度方法
    //============================
    //投到主线程
    fun postToMain(task: Runnable) {
        getMainHandler().post(task)
    }

    //投到主线程延迟执行
    fun postToMainDelayed(task: Runnable, delayMillis: Long) {
        getMainHandler().postDelayed(task, delayMillis)
    }

    //============================
    // Idle移除
    //============================
    fun removeIdleHandler(task: Runnable) {
        // This also unposts the task if it was handed straight to postToMain or postToMainDelayed.
        getMainHandler().removeCallbacks(task)
        val handler: IdleTask?
        synchronized(idleHandlers) {
            handler = idleHandlers.remove(task)
        }
        handler?.cancel()
        Message.obtain()
    }

    //============================
    //      公共接口
    //============================
    fun cancel(task: Runnable) {
        // Checks every stage in turn: the delayed wrapper, the pool entry, then the idle task. Any
        // error is swallowed, so cancelling a task that is unknown or already done has no effect.
        try {
            var taskQueue: Runnable?
            synchronized(delayedTasks) {
                taskQueue = delayedTasks.remove(task)
            }
            if (taskQueue != null) {
                // Removing the wrapper before it fires means the task is never sent to the pool.
                getMainHandler().removeCallbacks(taskQueue!!)
            }
            synchronized(pendingTasks) {
                taskQueue = pendingTasks.remove(task)
            }
            removeIdleHandler(task)
            taskQueue?.let {
                executor.remove(it)
            }
        } catch (e: Throwable) {
            // 取消失败时忽略
        }
    }

    fun execute(task: Runnable) {
        executeDelayed(task, 0)
    }

    fun executeDelayed(task: Runnable, delayMillis: Long) {
        enqueue(task, null, delayMillis, Priority.BACKGROUND)
    }

    fun executeWithPriority(task: Runnable, priority: Priority) {
        enqueue(task, null, 0, priority)
    }

    fun executeWithCallback(task: Runnable, callbackInMainThread: Runnable) {
        executeWithCallbackDelayed(task, callbackInMainThread, 0)
    }

    fun executeWithCallbackDelayed(task: Runnable, callbackInMainThread: Runnable, delayMillis: Long) {
        enqueue(task, callbackInMainThread, delayMillis, Priority.BACKGROUND)
    }

    /**
     * 核心 调度方法，所有的调度，都会走到这里
     */
    fun enqueue(task: Runnable, callbackInMainThread: Runnable?, delayMillis: Long, priority: Priority) {
        var mDelay = delayMillis
        // A negative delay is clamped, so a call with -50 dispatches at once.
        mDelay = if (mDelay < 0) 0 else mDelay
        // Reuses an ExecutorRunnable from obtain() when one is available; otherwise it makes a new
        // anonymous one.
        val executorRunnable: ExecutorRunnable = ExecutorRunnable.obtain()
                ?: object : ExecutorRunnable(priority) {}
        executorRunnable.preRunnable = task
        executorRunnable.postRunnable = callbackInMainThread
        executorRunnable.priority = priority
        if (mDelay > 0) {
            val executorTask = executorRunnable
            // When it fires, the wrapper first removes its own entry, so a later cancel finds the
            // task through pendingTasks instead.
            val delayedTask = Runnable {
                synchronized(delayedTasks) {
                    delayedTasks.remove(task)
                }
                dispatch(executorTask)
            }
            synchronized(delayedTasks) {
                delayedTasks.put(task, delayedTask)
            }
            // Schedule a task.
            postToMainDelayed(delayedTask, delayMillis)
        } else {
            // Execute a task immediately.
            dispatch(executorRunnable)
        }
    }

    /**
     * Returns the wrapper Runnable, which is the key to pass to cancel. For example, if
     * runInThread returns 3 on a pool thread, runInMain(3) then runs on the main thread.
     */
    fun <T> runInThreadAndMain(
            runInThread: () -> T,
            runInMain: (T) -> Unit,
            delayMillis: Long = 0
    ): Runnable {
        val runnable = Runnable {
            // Inside run, this is the value that runInThread returned.
            runInThread().run {
                postToMain(Runnable {
                    runInMain(this)
                })
            }
        }
        executeDelayed(runnable, delayMillis)
        return runnable
    }

    fun isPoolBusy(): Boolean {
        return executor.isBusy
    }


    /**
     * Runs task on the main thread once condition holds, checking it there every intervalMillis;
     * cancel(task) stops the wait.
     */
    fun executeWhen(condition: () -> Boolean, task: Runnable, intervalMillis: Long) {
        // The check runs once at once on the main thread, then again every intervalMillis. It
        // reposts itself, and that same object is the map value, so cancel can unpost whichever
        // posting is pending.
        val check = object : Runnable {
            override fun run() {
                if (condition()) {
                    synchronized(delayedTasks) {
                        delayedTasks.remove(task)
                    }
                    task.run()
                } else {
                    getMainHandler().postDelayed(this, intervalMillis)
                }
            }
        }
        synchronized(delayedTasks) {
            delayedTasks[task] = check
        }
        getMainHandler().post(check)
    }

    //============================
    //  Idle
    //  在闲时执行的任务
    //============================
    fun executeWhenIdle(runnable: Runnable) {
        // The IdleTask is stored before schedule, so it can be cancelled while it waits.
        val task = IdleTask(runnable)
        synchronized(idleHandlers) {
            idleHandlers.put(runnable, task)
        }
        task.schedule()
    }

    /**
     * 在主线程空闲时执行任务，通过反射获取主线程消息队列，属于不稳定方法.
     */
    private class IdleTask(runnable: Runnable) : MessageQueue.IdleHandler {
        private var mRunnable: Runnable
        /**
         * Null if the reflective lookup fails, in which case schedule throws.
         */
        private val mQueue: MessageQueue? = getPrivateField(Looper.getMainLooper(), "mQueue") as MessageQueue?
        private val mHandler: HandlerEx
        /**
         * The most time the runnable waits for idle before it runs anyway.
         */
        private val mDelayMillis: Long = 5000
        /**
         * Stops the timeout so that the runnable runs only once. Returning false unregisters this
         * idle handler.
         */
        override fun queueIdle(): Boolean {
            mHandler.removeCallbacks(mTimeoutRunnable)
            mRunnable.run()
            synchronized(idleHandlers) { idleHandlers.remove(mRunnable) }
            return false
        }

        //在5000毫秒后就尝试执行任务
        private val mTimeoutRunnable = Runnable {
            // The timeout path unregisters the idle handler for the same reason: a later idle
            // moment would run the runnable again.
            if (mQueue != null) mQueue!!.removeIdleHandler(this@IdleTask)
            mRunnable.run()
            synchronized(idleHandlers) { idleHandlers.remove(mRunnable) }
        }

        /**
         * Returns null on any exception, after logging it.
         */
        private fun getPrivateField(thisClass: Any, fieldName: String): Any? {
            var ret: Any? = null
            try {
                val c: Class<*> = thisClass.javaClass
                val f = c.getDeclaredField(fieldName)
                f.isAccessible = true
                ret = f[thisClass]
            } catch (ex: NoSuchFieldException) {
                Logz.tag("tag_pp_task_executor").e("Empty Catch on getFieldValue", ex)
            } catch (ex: Exception) {
                Logz.tag("tag_pp_task_executor").e("Empty Catch on getFieldValue", ex)
            }
            return ret
        }

        fun schedule() {
            if (mQueue == null) {
                throw Error("CustomIdelHandler main thread queue is null!")
            }
            // Both triggers are armed. Whichever fires first disarms the other.
            mHandler.postDelayed(mTimeoutRunnable, mDelayMillis)
            mQueue!!.addIdleHandler(this)
        }

        fun cancel() {
            if (mQueue != null) {
                mQueue!!.removeIdleHandler(this)
                mHandler.removeCallbacks(mTimeoutRunnable)
            }
        }

        init {
            mRunnable = runnable
            mHandler = HandlerEx("MyTaskExecutor-IdleHandler", Looper.getMainLooper())
        }
    }
}
