/*
 * Runs delayed, optionally repeating callbacks on a dedicated HandlerThread and passes each task
 * id and optional extra string to the supplied TimerHandle. post packs the id, delay, repeat flag
 * and extra into a Bundle on a message with what 2457. TimerHandler unpacks the message when the
 * delay ends. cancel marks an id for the handler to skip, and destroy drops queued timer messages
 * and stops the thread.
 */
package com.dorvinia.socket.network.timer

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.TAGUtils
import java.util.concurrent.ConcurrentLinkedQueue

class TimerTask(var timerHandle: TimerHandle) {
    private val TAG = TAGUtils.TAG_SUPPORT+".TimerTask"
    private var mHandlerThread: HandlerThread? = null
    private var mHandler: Handler? = null
    /**
     * Holds cancelled ids the handler has not yet reached; each entry suppresses one firing of
     * that id and is then removed, so an id that never fires again stays here.
     */
    private val cancelQueue: ConcurrentLinkedQueue<Long> = ConcurrentLinkedQueue()

    init {
        checkHandlerThread()
    }

    /**
     * Builds a new thread and handler when there is none or the old thread has died; the lock is
     * the class object, so all instances share it.
     */
    private fun checkHandlerThread() {
        if (mHandlerThread != null) {
            if (!(mHandlerThread?.isAlive!!)) {
                mHandlerThread = null
            }
        }
        if (mHandlerThread == null) {
            synchronized(TimerTask::class.java) {
                if (mHandlerThread == null) {
                    mHandlerThread = HandlerThread("timer_thread")
                    mHandlerThread!!.start()
                    mHandlerThread?.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e ->
                        LogUtils.error(TAG, "timer thread exception:" + e.message)
                        // Clearing the reference lets the next post start a fresh thread.
                        mHandlerThread = null
                    }
                    LogUtils.info(TAG, "checkHandlerThread init.")
                    mHandler = TimerHandler(mHandlerThread?.looper)
                }
            }
        }
    }

    fun cancel(taskId: Long) {
        cancelQueue.add(taskId)
    }

    fun destroy() {
        // 2457 is the timer message id
        mHandler?.removeMessages(2457)
        mHandler = null
        // A later post starts a new thread through checkHandlerThread, so the timer can be used
        // again after destroy.
        mHandlerThread?.quit()
        mHandlerThread?.interrupt()
        mHandlerThread = null
    }

    inner class TimerHandler : Handler {

        constructor(looper: Looper?) : super(looper) {}

        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            if (message.what == 2457) {
                val taskId = message.data.getLong("taskId")
                val delay = message.data.getLong("delay")
                val isRepeat = message.data.getBoolean("isRepeat")
                val extend = message.data.getString("extend")
                // A cancelled id skips its callback and ends a repeat chain, since no follow-up
                // message is posted.
                if (cancelQueue.contains(taskId)) {
                    cancelQueue.remove(taskId)
                    LogUtils.warn(TAG, "handleMessage() The task has been cancelled. task=$taskId")
                    return
                }
                timerHandle.handle(taskId, extend)
                if (isRepeat) {
                    // The extra string is not passed on, so post(5, 1000, true, "x") calls
                    // handle(5, "x") after 1 s, then handle(5, null) every 1 s.
                    post(taskId, delay, isRepeat, null)
                }
            }
        }
    }

    fun post(taskId: Long, delay: Long, isRepeat: Boolean, extend: String? = null) {
        checkHandlerThread()
        val message = Message.obtain()
        message.what = 2457
        val bundle = Bundle()
        bundle.putLong("taskId", taskId)
        bundle.putLong("delay", delay)
        bundle.putBoolean("isRepeat", isRepeat)
        if (extend != null) {
            bundle.putString("extend", extend)
        }
        message.data = bundle
        mHandler?.sendMessageDelayed(message, delay)
    }

    fun post(taskId: Long, delay: Long, extend: String? = null) {
        post(taskId, delay, false, extend)
    }

}
