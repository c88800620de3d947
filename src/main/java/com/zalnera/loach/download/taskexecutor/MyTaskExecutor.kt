/*
 * Runs Runnables on a shared cached thread pool, either at once or after a delay timed on the main
 * looper, and lets callers cancel them by the Runnable they passed in. Three maps keyed by that
 * Runnable track where a task sits: waiting on the main handler, handed to the pool, or registered
 * as an idle handler. A delayed task is posted to the main thread as a DelayedTask, which drops
 * its map entry and then submits the wrapper to the pool.
 */
package com.zalnera.loach.download.taskexecutor

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.util.Log

import java.lang.reflect.Field
import java.util.HashMap

object MyTaskExecutor{
    /**
     * Entries are added only when the delay is positive, and are removed when the DelayedTask
     * fires or on cancel.
     */
    private val delayedTasks: HashMap<Runnable,DelayedTask> = HashMap()
    /**
     * Lets cancel find the pool wrapper for a caller's task; only cancel removes entries.
     */
    private val pendingTasks: HashMap<Runnable, ExecutorRunnable> = HashMap()
    private val idleHandlers: HashMap<Runnable, IdleTaskHandler> = HashMap()

    @Volatile
    private var mainHandler:HandlerEx? = null
    private val threadPool: MyCacheThreadPoolExecutor = MyCacheThreadPoolExecutor()


    private fun getMainHandler(): Handler{
        if(mainHandler == null){
            mainHandler = HandlerEx("MyTaskExecutor-MainHandler",Looper.getMainLooper())
        }
        return mainHandler!!
    }

    fun execute(task:Runnable){
        executeDelayed(task,0)
    }

    fun executeDelayed(task: Runnable, delayMillis:Long){
        execute(task,null,delayMillis,Priority.BACKGROUND)
    }

    /**
     * Negative delays become zero, so a delay of -5 sends the task straight to the pool.
     */
    fun execute(task: Runnable, callbackInMainThread: Runnable?, delayMillis: Long, priority: Priority) {
        var msDelay=delayMillis
        if(msDelay<0){
            msDelay=0
        }

        // Reuses a wrapper when obtain() returns one; otherwise a new anonymous subclass is built
        // with the given priority.
        var runnable = ExecutorRunnable.obtain()
        if(runnable == null){
            runnable = object : ExecutorRunnable(priority) {}
        }
        runnable.setTasks(task, callbackInMainThread, priority)

        // With a delay of 300 the main handler waits 300 ms and then hands the same wrapper to the
        // pool, so the work itself never runs on the main thread.
        if(msDelay > 0){
            val delayTask = DelayedTask(task, runnable)
            synchronized(delayedTasks){
                delayedTasks.put(task, delayTask)
            }
            postToMainThreadDelayed(delayTask, delayMillis)
        } else{
            submitToPool(runnable)
        }
    }

    private fun submitToPool(task: ExecutorRunnable){
        try {
            if(!threadPool.isShutdown){
                synchronized(pendingTasks){
                    // The key must equal the Runnable that callers later pass to cancel.
                    pendingTasks[task.getPrimaryTask()!!] = task
                }
                threadPool.execute(task)
            }
        }catch (t:Throwable){

        }
    }

    fun postToMainThread(task: Runnable){
        getMainHandler().post(task)
    }

    fun postToMainThreadDelayed(task: Runnable, delayMillis: Long){
        getMainHandler().postDelayed(task, delayMillis)
    }

    fun cancelIdleTask(task: Runnable) {
        getMainHandler().removeCallbacks(task)
        val idleTask: IdleTaskHandler?
        synchronized(idleHandlers) { idleTask = idleHandlers.remove(task) }
        idleTask?.cancel()
        Message.obtain()
    }

    /**
     * Clears each stage in turn: a pending delayed post, then a queued pool wrapper, then any idle
     * registration.
     */
    fun cancel(task: Runnable) {
        try {
            var delayedTask: Runnable?
            synchronized(delayedTasks) { delayedTask = delayedTasks.remove(task) }
            if (delayedTask != null) {
                getMainHandler().removeCallbacks(delayedTask!!)
            }
            var runnable: ExecutorRunnable?
            synchronized(pendingTasks) { runnable = pendingTasks.remove(task) }
            cancelIdleTask(task)
            if (runnable != null) {
                threadPool.remove(runnable)
            }
        } catch (t: Throwable) {

        }
    }

    /**
     * Runs on the main thread after the delay and clears its entry before submitting, so a later
     * cancel skips removing the post.
     */
    private class DelayedTask(private val task: Runnable,private val runnable:ExecutorRunnable ) : Runnable{
        override fun run() {
            synchronized(delayedTasks) { delayedTasks.remove(task) }
            submitToPool(runnable)
        }

    }

    /**
     * Runs the task when the main queue next goes idle, or through timeoutRunnable; whichever runs
     * first removes the other.
     */
    private class IdleTaskHandler(mRunnable:Runnable): MessageQueue.IdleHandler{
        private var task: Runnable = mRunnable
        /**
         * Read by reflection from the main looper's mQueue field; when this is null, cancel does
         * nothing.
         */
        private val messageQueue = getFieldValue(Looper.getMainLooper(), "mQueue") as MessageQueue?
        private val handler : Handler = HandlerEx("MyTaskExecutor-IdleHandler",Looper.getMainLooper())
        private val timeoutMillis: Long = 5000
        private  val timeoutRunnable = Runnable {
            if (messageQueue != null) {
                // Here this is the IdleTaskHandler, because a Kotlin lambda has no this of its
                // own.
                messageQueue.removeIdleHandler(this)
            }
            task.run()
            synchronized(idleHandlers) { idleHandlers.remove(task) }
        }

        // Reads a (possibly private) field by reflection; returns null on failure.
        private fun getFieldValue(instance: Any, name: String): Any? {
            var ret: Any? = null
            val c: Class<*> = instance.javaClass
            try {
                val fild: Field = c.getDeclaredField(name)
                fild.isAccessible = true
                ret = fild[instance]
            } catch (e: NoSuchFieldException) {
                Log.e("MyTaskExecutor", "Empty Catch on getFieldValue", e)
            } catch (e: Exception) {
                Log.e("MyTaskExecutor", "Empty Catch on getFieldValue", e)
            }
            return ret
        }

        fun cancel() {
            if (messageQueue != null) {
                messageQueue.removeIdleHandler(this)
                handler.removeCallbacks(timeoutRunnable)
            }
        }

        override fun queueIdle(): Boolean {
            handler.removeCallbacks(timeoutRunnable)
            task.run()
            synchronized(idleHandlers) { idleHandlers.remove(task) }
            // Returning false makes MessageQueue drop this handler after one call, so the task
            // runs once.
            return false
        }

    }
}
