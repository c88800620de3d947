package com.dorvinia.cylavik.lzlogan.upload.task.base.interfaces

import android.content.Context
import com.dorvinia.cylavik.lzlogan.upload.RealSendRunnable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * One log upload job, run by LogSendProxy in the main process.
 */
interface IUTask {

    fun runTask(context: Context?, runnable: RealSendRunnable)

    interface TaskBuilder<T> {
        fun setCallback(callback: ((Int, String?) -> Unit)?): TaskBuilder<T>
        fun build(): T
    }

    companion object {
        private val scheduler = Executors.newSingleThreadScheduledExecutor()

        /** runs the block on the upload thread, after delayTime ms */
        fun execute(delayTime: Long = 0L, block: () -> Unit) {
            scheduler.schedule(block, delayTime, TimeUnit.MILLISECONDS)
        }
    }
}
