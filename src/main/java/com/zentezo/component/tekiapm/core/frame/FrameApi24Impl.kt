/*
 * On Android 7.0 and later, reports per-frame UI time from the platform's FrameMetrics. Lifecycle
 * callbacks attach this listener to each activity's window when the activity starts while enabled,
 * and detach it when the activity stops; listenPages records which activities were attached.
 * Metrics arrive on the shared frame handler thread. There, the durations are summed and converted
 * to dropped frames using an interval taken from the frame deadline or the display refresh rate.
 */
package com.zentezo.component.tekiapm.core.frame

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.view.FrameMetrics
import android.view.Window
import androidx.annotation.RequiresApi
import androidx.annotation.WorkerThread
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.tracer.startup.internal.ActivityLifecycleCallbacksAdapter

@RequiresApi(Build.VERSION_CODES.N)
class FrameApi24Impl(
    context: Context
) : FrameBase(), ActivityLifecycleCallbacksAdapter, Window.OnFrameMetricsAvailableListener {

    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    private val listenPages = HashSet<Activity>()

    private fun Window.getFrameInterval(frameMetrics: FrameMetrics): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            frameMetrics.getMetric(FrameMetrics.DEADLINE).let {
                // Deadlines longer than one 60 Hz frame, or not positive, fall back to the refresh
                // rate; e.g. a 120 Hz deadline near 8,333,333 ns is used as is.
                if (it > 16666667L || it <= 0) {
                    // 拿不到 DEADLINE 或者取到的fps低于60，使用window的fps
                    1000000000L / this.getRefreshRate()
                } else {
                    it
                }
            }
        } else {
            1000000000L / this.getRefreshRate()
        }
    }

    private fun Window.getRefreshRate(): Long {
        return ((this.decorView?.display?.refreshRate) ?: 60f)
            .toLong()
            .let {
                // e.g. 90 Hz gives 1e9 / 90 = 11,111,111 ns per frame; rates below 30 or above 200
                // are treated as 60.
                if (it < 30L || it > 200L) {
                    // 拿到奇怪的fps，使用默认值
                    60L
                } else {
                    it
                }
            }
    }

    override fun onActivityStarted(activity: Activity) {
        activity.window?.let {
            // Only windows started while enabled get a listener, so enabling later takes effect at
            // the activity's next start.
            if (enable) {
                it.addOnFrameMetricsAvailableListener(this, frameHandler)
                listenPages.add(activity)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        activity.window?.let {
            if (listenPages.contains(activity)) {
                try {
                    it.removeOnFrameMetricsAvailableListener(this)
                } catch (e: Exception) {
                    ApmReporter.reportUnExpectedResult(
                        "tracer",
                        "removeOnFrameMetricsAvailableListener",
                        e.message.toString()
                    )
                }
                listenPages.remove(activity)
            }
        }
    }


    @WorkerThread
    override fun onFrameMetricsAvailable(window: Window?, frameMetrics: FrameMetrics?, dropCountSinceLastInvocation: Int) {
        window?.let { safeWindow ->
            frameMetrics?.let { safeMetric ->
                val uiDuration = safeMetric.getMetric(FrameMetrics.ANIMATION_DURATION) +
                        safeMetric.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION) +
                        safeMetric.getMetric(FrameMetrics.DRAW_DURATION) +
                        safeMetric.getMetric(FrameMetrics.INPUT_HANDLING_DURATION) +
                        safeMetric.getMetric(FrameMetrics.SYNC_DURATION) +
                        safeMetric.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION)

                val frameInterval = safeWindow.getFrameInterval(safeMetric)
                // Adds the frames the platform skipped reporting to the whole intervals this frame
                // overran; e.g. 25 ms at 11,111,111 ns with none skipped gives 2.
                val dropFrame = dropCountSinceLastInvocation + (uiDuration / frameInterval).toInt()

                callback?.onFrame(uiDuration, dropFrame, frameInterval)
            }
        }
    }

    override fun start() {
        enable = true
        ApmLog.i(TAG, "start impl")
    }

    override fun stop() {
        // Only clears the flag; listeners stay attached until their activity stops.
        enable = false
        ApmLog.i(TAG, "stop impl")
    }


    companion object {
        private const val TAG = "FrameApi24Impl"
    }
}
