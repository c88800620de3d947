/*
 * Counts frames drawn by the Choreographer and reports the count to every listener about once a
 * second. FrameTicker serves as both the per-frame callback, which increments frameCount and
 * re-posts itself, and the one-second handler task, which reports, resets and reschedules. Both
 * loops start with the first listener and stop when the last listener is removed.
 */
package com.zalnera.common.utils

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * @Description FPS帧率监控器，通过Choreographer统计每秒帧数并回调给监听者
 */
object FpsMonitor {

    private val listeners = arrayListOf<(Int) -> Unit>()
    private var frameCount = 0
    private const val INTERVAL_MS = 1000L
    @Volatile
    private var isMonitoring = false

    private val monitorFrameCallback: FrameTicker by lazy {
        FrameTicker()
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun addListener(listener: (Int) -> Unit) {
        listeners.add(listener)
        if (isMonitoring) {
            return
        }
        isMonitoring = true
        // Choreographer.getInstance() is per looper thread, so frames are counted on the caller's
        // thread, while reports run on the main looper.
        Choreographer.getInstance().postFrameCallback(monitorFrameCallback)
        mainHandler.postDelayed(monitorFrameCallback, INTERVAL_MS)
    }

    fun removeListener(listener: (Int) -> Unit) {
        // Removal uses lambda equality and drops one occurrence, so a listener added twice must be
        // removed twice.
        listeners.remove(listener)
        if (listeners.isNotEmpty()) {
            return
        }
        isMonitoring = false
        frameCount = 0
        Choreographer.getInstance().removeFrameCallback(monitorFrameCallback)
        mainHandler.removeCallbacks(monitorFrameCallback)
    }

    /**
     * @Description 逐帧计数，并定时汇报FPS、重置计数
     */
    class FrameTicker : Choreographer.FrameCallback, Runnable {
        override fun doFrame(frameTimeNanos: Long) {
            frameCount++
            Choreographer.getInstance().postFrameCallback(this)
        }

        override fun run() {
            // Reports the frames counted since the last tick; for example, 58 frames drawn in the
            // past second delivers 58.
            listeners.forEach { it.invoke(frameCount) }
            frameCount = 0
            mainHandler.postDelayed(this, INTERVAL_MS)
        }
    }
}
