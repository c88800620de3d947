/*
 * Measures frame rate with a Choreographer frame callback that turns the nanosecond gap between
 * two frames into frames per second. A background executor keeps the latest value in fps and feeds
 * FPSCache. startRecord creates the per-task cache and starts the callback on the main thread, and
 * the callback reposts itself on every frame while fpsCallbackRunning is true. takeFpsData
 * aggregates one task's samples and clears that flag once no caches remain; stop clears it only
 * when neither WalrusApm nor gift recording is active.
 */
package com.zentezo.walrus.monitor.performance

import android.view.Choreographer
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.walrus.apm.WalrusApm
import com.zentezo.walrus.monitor.common.WalrusMonitorExecutor
import com.zentezo.walrus.monitor.common.WalrusMonitorLog
import com.zentezo.walrus.monitor.common.WalrusMonitorUtils
import com.zentezo.walrus.monitor.performance.bean.FPSBean
import com.zentezo.walrus.monitor.performance.caches.FPSCache

object FPSRecoder {

    private val cacheSize get() = FPSCache.size()

    private var lastUpdateTime = 0L

    var fps = 0
        private set

    private var createCache = true

    /**
     * This flag is read on every frame. Clearing it lets the callback chain end after its next
     * frame rather than removing the callback from the Choreographer.
     */
    private var fpsCallbackRunning = false

    private val frameCallback = FPSFrameCallback(this::onFPS)

    private fun postFrameCallback2() {
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    private fun onFPS(value: Int) {
        WalrusMonitorExecutor.execute {
            updateFps(value)
        }
        if (fpsCallbackRunning) {
            Choreographer.getInstance().postFrameCallback(frameCallback)
        }
    }

    private fun updateFps(value: Int) {
        // Drops the -1 sent for the first frame after a reset.
        if (value > 0) {
            fps = value

            val currentTime = System.currentTimeMillis()

            // Cache writes are limited to about ten per second, while fps still follows every
            // frame.
            if (currentTime - lastUpdateTime >= 100) {
                FPSCache.addFpsValue(value)
                lastUpdateTime = currentTime
            }
        }
    }

    fun startRecord(taskId: String, createCache: Boolean) {
        this.createCache = createCache
        if (createCache) {
            FPSCache.createCache(taskId)
        }
        if (!fpsCallbackRunning) {
            WalrusMonitorLog.logDebug("begin fps callback")
            if (WalrusMonitorUtils.isMainThread) {
                Choreographer.getInstance().postFrameCallback(frameCallback)
            } else {
                WalrusMonitorUtils.runOnMainThread {
                    postFrameCallback2()
                }
            }
            // The flag is set right after scheduling, so a second startRecord call made before the
            // main thread runs will not post a duplicate callback.
            fpsCallbackRunning = true
        }
    }

    fun takeFpsData(taskId: String): FPSBean? {
        val list = FPSCache.takeCache(taskId, true)
        WalrusMonitorLog.logDebug("take fps data size ${list?.size}")
        val data = if (!list.isNullOrEmpty()) {
            val aggregated = RecoderUtil.computeStats(list)
            FPSBean(aggregated[0], aggregated[1], aggregated[2], aggregated[3])
        } else {
            null
        }
        // Caches left by other tasks keep the callback alive, so only taking the last cache stops
        // it.
        if (cacheSize == 0) {
            fpsCallbackRunning = false
            WalrusMonitorLog.logDebug("fps callback canceled")
        }
        return data
    }

    fun stop() {
        if (!WalrusApm.isRunning() && !GiftPerformanceRecoder.isRecording) {
            fpsCallbackRunning = false
            FPSCache.clear()
        }
    }

    class FPSFrameCallback(private val onFps: (Int) -> Unit) : Choreographer.FrameCallback {

        private var lastFrameTime: Long? = null

        override fun doFrame(frameTimeNanos: Long) {
            if (AppStateWatcher.isForeground == true) {//不计算后台的帧率
                val lastFrameTimeNow = lastFrameTime
                if (lastFrameTimeNow == null) {
                    lastFrameTime = frameTimeNanos
                    onFps.invoke(-1)
                } else {
                    val deltaTime = frameTimeNanos - lastFrameTimeNow
                    if (deltaTime > 0) {
                        // This is integer division on nanoseconds, so a gap of 16,666,667 ns gives
                        // 59, not 60.
                        val newFps = 1000_000_000 / deltaTime
                        lastFrameTime = frameTimeNanos
                        onFps.invoke(newFps.toInt())
                    }
                }
            } else {
                // With the reset, the first frame back in the foreground reports -1 instead of a
                // rate that spans the whole time in the background.
                lastFrameTime = null
                onFps.invoke(-1)
            }
        }

    }
}
