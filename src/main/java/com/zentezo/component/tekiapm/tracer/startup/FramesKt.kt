/*
 * This calls back once with the time the frame with the given vsync timestamp finished. On API 26
 * and later, a fallback races a frame-metrics listener, and the shared frameEndSent flag lets only
 * the first one call back. Older versions report the time at the front of the main queue.
 */
package com.zentezo.component.tekiapm.tracer.startup

import android.os.Build
import android.view.FrameMetrics
import android.view.Window
import com.zentezo.component.tekiapm.tracer.startup.internal.onNextFrameMetrics
import com.zentezo.component.tekiapm.utils.enforceMainThread
import com.zentezo.component.tekiapm.utils.mainHandler
import com.zentezo.component.tekiapm.utils.postAtFrontOfQueueAsync
import java.util.concurrent.TimeUnit

internal fun Window.onCurrentFrameDisplayed(frameTimeNanos: Long, callback: (CpuDuration) -> Unit) {
    enforceMainThread()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        var frameEndSent = false

        // Fallback: report a time shortly after the frame if no frame metrics arrive
        mainHandler.postAtFrontOfQueueAsync {
            // The fallback time is taken when this front-of-queue message runs, not when the 100
            // ms delay ends.
            val currentCpuTime = CpuDuration.now()
            mainHandler.postDelayed(
                {
                    if (!frameEndSent) {
                        frameEndSent = true
                        callback(currentCpuTime)
                    }
                },
                100L
            )
        }

        onNextFrameMetrics { frameMetrics ->
            @Suppress("DEPRECATION")
            if (frameMetrics.getMetric(FrameMetrics.VSYNC_TIMESTAMP) == frameTimeNanos) {
                // For example, an intended vsync at 1000000000 ns plus a total duration of
                // 16000000 ns gives an end of 1016000000 ns uptime.
                val endTimeNanos =
                    frameMetrics.getMetric(FrameMetrics.INTENDED_VSYNC_TIMESTAMP) +
                            frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION)
                val callBackTimeNanos = CpuDuration.deriveRealtimeFromUptime(
                    TimeUnit.NANOSECONDS, endTimeNanos
                )

                mainHandler.post {
                    if (!frameEndSent) {
                        frameEndSent = true
                        callback(callBackTimeNanos)
                    }
                }
            }
        }
    } else {
        mainHandler.postAtFrontOfQueueAsync {
            callback(CpuDuration.now())
        }
    }
}
