package com.dorvinia.cylavik.itnet2.utils

import android.os.Handler
import android.os.Looper
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import org.slf4j.Logger

/**
 * Helpers of the itnet2 stack: its logger, the clock the task manager times tasks with, and timers
 * run on the owner's looper.
 */
object ItNetUtils {

    @JvmStatic
    val logger: Logger
        get() = NetLogger.getLogger()

    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()

    /**
     * Runs `block` on `looper` after `delay` ms, then every `period` ms for as long as it answers
     * true. The timer counts as disposed once the block answers false or it is disposed.
     */
    @JvmStatic
    fun schedule(delay: Long, period: Long, looper: Looper, block: () -> Boolean): Disposable {
        val handler = Handler(looper)
        val timer = LooperTimer(handler)
        val runnable = object : Runnable {
            override fun run() {
                if (timer.isDisposed) return
                if (block()) {
                    handler.postDelayed(this, period)
                } else {
                    timer.dispose()
                }
            }
        }
        timer.runnable = runnable
        handler.postDelayed(runnable, delay)
        return timer
    }

    /** As schedule, repeating every `delay` ms while the block answers true. */
    @JvmStatic
    fun scheduleDelayed(delay: Long, looper: Looper, block: () -> Boolean): Disposable =
        schedule(delay, delay, looper, block)

    private class LooperTimer(private val handler: Handler) : Disposable {
        private val disposed = AtomicBoolean(false)
        var runnable: Runnable? = null

        override fun dispose() {
            if (disposed.compareAndSet(false, true)) {
                runnable?.let { handler.removeCallbacks(it) }
            }
        }

        override fun isDisposed(): Boolean = disposed.get()
    }
}
