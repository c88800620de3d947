package com.zentezo.component.tekiapm.anr.block

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.utils.AppInfoUtils
import com.zentezo.component.tekiapm.utils.mainHandler
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Finds ANRs by watching the main thread: a watch thread posts a tick to the main looper and
 * waits [start]'s threshold; a tick that has not run by then means the main thread is blocked,
 * and the block is reported as an ANR event (with the main thread's stack) once, until the main
 * thread runs again. Written from its caller (CrashModule: init, start with the config's
 * threshold, stop).
 */
class BlockAnrTracer {

    private var context: Context? = null

    @Volatile
    private var watchThread: Thread? = null

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    /** Starts watching with [threshold] milliseconds; a running watch keeps its threshold. */
    @Synchronized
    fun start(threshold: Int) {
        if (watchThread?.isAlive == true) {
            return
        }
        ApmLog.i(TAG, "start, threshold $threshold ms")
        val thread = Thread({ watch(threshold.toLong().coerceAtLeast(1L)) }, THREAD_NAME)
        thread.isDaemon = true
        watchThread = thread
        thread.start()
    }

    @Synchronized
    fun stop() {
        watchThread?.let {
            ApmLog.i(TAG, "stop")
            it.interrupt()
        }
        watchThread = null
    }

    private fun watch(threshold: Long) {
        try {
            while (!Thread.currentThread().isInterrupted) {
                val ran = AtomicBoolean(false)
                val postedAt = SystemClock.uptimeMillis()
                mainHandler.post { ran.set(true) }
                Thread.sleep(threshold)
                if (!ran.get()) {
                    report(SystemClock.uptimeMillis() - postedAt)
                    // one report per block: wait for the main thread to run again
                    while (!ran.get()) {
                        Thread.sleep(CHECK_INTERVAL_MS)
                    }
                }
            }
        } catch (e: InterruptedException) {
            // stopped
        }
    }

    private fun report(blockTime: Long) {
        try {
            val stack = Looper.getMainLooper().thread.stackTrace.joinToString("\n") { "    at $it" }
            ApmLog.w(TAG, "main thread blocked for $blockTime ms")
            val params = HashMap<String, Any?>()
            params["apm_session"] = TekiApm.getSessionId()
            params["anr_time"] = System.currentTimeMillis()
            params["anr_type"] = ANR_TYPE_BLOCK
            params["block_time"] = blockTime
            params["page"] = AppInfoUtils.getTopActivityName()
            params["foreground"] = AppStateWatcher.isForeground
            params["main_thread_trace"] = stack
            params["anr_session"] = UUID.randomUUID().toString()
            params["uuid"] = TekiApm.getUuid()
            ApmReporter.report(TAG, EVENT_ANR, params)
        } catch (e: Exception) {
            ApmLog.e(TAG, "report failed", e)
        }
    }

    private companion object {
        const val TAG = "BlockAnrTracer"
        const val THREAD_NAME = "block_anr_tracer"
        const val EVENT_ANR = "EVENT_INFRA_TEKI_APM_ANR"

        /** The signal tracer reports 2 (SIGQUIT) and 3; a block found by the watch is 1. */
        const val ANR_TYPE_BLOCK = 1
        const val CHECK_INTERVAL_MS = 100L
    }
}
