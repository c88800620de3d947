/*
 * Collects per-page frame-rate statistics while the app is in the foreground and reports them in
 * time slices. init reads thresholds from the frame config, registers lifecycle callbacks that
 * track the resumed activity and flush a page's stats when it stops, and creates the frame
 * monitor. onStart attaches this object to that monitor, whose onFrame calls pass through
 * notifyListener into the FPSCollector. The collector keeps one FrameCollectItem per page, buckets
 * each frame by cost, and posts a report to the APM handler once a page has gathered timeSliceMs
 * of frame time. init must run before onStart, and onStop detaches the callback.
 */
package com.zentezo.component.tekiapm.tracer.frame

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.annotation.WorkerThread
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.config.Frame
import com.zentezo.component.tekiapm.core.LooperObserver
import com.zentezo.component.tekiapm.core.frame.FrameMonitor
import com.zentezo.component.tekiapm.core.frame.OnFrameCallback
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.tracer.startup.internal.ActivityLifecycleCallbacksAdapter
import com.zentezo.component.tekiapm.utils.tekiApmHandler
import java.util.Arrays
import java.util.HashMap
import kotlin.math.max
import kotlin.math.min
import org.json.JSONException

class FrameTracer : LooperObserver(), OnFrameCallback {

    companion object {
        const val TAG = "FrameTracer"
    }

    /**
     * index is the slot in FrameCollectItem's dropLevel and dropSum arrays, so the five indices
     * must stay 0 to 4, one per constant.
     */
    enum class DropStatus(var index: Int) {
        DROPPED_FROZEN(4),
        DROPPED_HIGH(3),
        DROPPED_MIDDLE(2),
        DROPPED_NORMAL(1),
        DROPPED_BEST(0);
    }


    private var config: Frame? = null
    private var fpsCollector: FPSCollector? = null
    private var frameMonitor: FrameMonitor? = null
    private var isFPSEnable = false
    /**
     * Compared against sumFrameCost, which statistic keeps in milliseconds.
     */
    private var timeSliceMs: Long = 0

    private var frozenThreshold = 0L
    private var highThreshold = 0L
    private var middleThreshold = 0L
    private var normalThreshold = 0L

    /**
     * Updated on each resume and used as the page key for every frame until the next resume;
     * frames before the first resume are grouped under unknown.
     */
    private var activityName: String = "unknown"

    private var droppedSum = 0
    private var durationSum = 0L

    private fun notifyListener(
        focusedActivity: String,
        frameCost: Long,
        droppedFrames: Int,
        frameIntervalNanos: Long
    ) {
        val start = System.currentTimeMillis()
        try {
            droppedSum += droppedFrames
            // Each frame adds at least one frame interval, even when its reported cost is zero or
            // negative.
            durationSum +=
                max(frameCost + droppedFrames * frameIntervalNanos, frameIntervalNanos)

            fpsCollector?.collect(focusedActivity, droppedFrames, frameIntervalNanos)
        } finally {
            val cost = System.currentTimeMillis() - start
        }
    }

    /**
     * A null context leaves tracing disabled, and a null config also disables it, so onStart and
     * onStop then do nothing.
     */
    fun init(context: Context?, config: Frame?) {
        if (context == null) {
            return
        }
        this.config = config
        this.isFPSEnable = config != null
        ApmLog.i(TAG, "[init] isFPSEnable:$isFPSEnable")
        if (isFPSEnable) {
            timeSliceMs = config!!.collectTime.toLong()
            frozenThreshold = config.frozenThreshold.toLong()
            // terribleThreshold feeds the HIGH bucket and badThreshold the MIDDLE bucket, matching
            // the terrible_fps and bad_fps keys in the report.
            highThreshold = config.terribleThreshold.toLong()
            normalThreshold = config.normalThreshold.toLong()
            middleThreshold = config.badThreshold.toLong()
            val applicationContext = context.applicationContext;
            // Callbacks are registered only for an Application context; otherwise activityName
            // stays unknown and pages are not flushed on stop.
            if (applicationContext is Application) {
                applicationContext.registerActivityLifecycleCallbacks(object :
                    ActivityLifecycleCallbacksAdapter {
                    override fun onActivityResumed(activity: Activity) {
                        activityName = activity.componentName.className
                    }

                    override fun onActivityStopped(activity: Activity) {
                        // Flushes the stopped page's partial slice, so its stats are reported even
                        // if they never reached timeSliceMs.
                        fpsCollector?.reportOnActivityPause(activity.componentName.className)
                    }
                })
            }

            frameMonitor = FrameMonitor(context)
            frameMonitor?.init()
        }

    }

    @WorkerThread
    override fun onFrame(uiDuration: Long, dropFrames: Int, frameIntervalNs: Long) {
        // A null foreground state counts as background, so those frames are skipped.
        if (AppStateWatcher.isForeground == true) {
            notifyListener(activityName, uiDuration, dropFrames, frameIntervalNs)
        }
    }

    fun onStart() {
        if (isFPSEnable) {
            // A new collector on each start discards any items still pending from an earlier
            // start.
            fpsCollector = FPSCollector()
            frameMonitor?.start()
            frameMonitor?.addOnFrameCallback(this)
        }
    }

    fun onStop() {
        if (isFPSEnable) {
            frameMonitor?.stop()
            frameMonitor?.removeOnFrameCallback(this)
        }
    }

    /**
     * Both methods are synchronized because collect runs on the frame monitor's worker thread,
     * while reportOnActivityPause comes from lifecycle callbacks on the main thread.
     */
    private inner class FPSCollector {

        private val map: HashMap<String, FrameCollectItem> = HashMap()

        @Synchronized
        fun collect(visibleScene: String?, droppedFrames: Int, frameIntervalNanos: Long) {
            if (visibleScene != null) {
                var frameCollectItem: FrameCollectItem? = map[visibleScene]
                if (frameCollectItem == null) {
                    frameCollectItem = FrameCollectItem(visibleScene)
                    map[visibleScene] = frameCollectItem
                }
                frameCollectItem.statistic(droppedFrames, frameIntervalNanos)
                // Removing the item before posting means the page's next frame starts a fresh
                // item, so the posted item is not updated while it is being reported.
                if (frameCollectItem.sumFrameCost >= timeSliceMs) {
                    map.remove(visibleScene)
                    tekiApmHandler.post(frameCollectItem::report)
                }
            }
        }

        @Synchronized
        fun reportOnActivityPause(name: String) {
            val record = map[name] ?: return
            map.remove(name)
            tekiApmHandler.post { record.report() }
        }
    }

    private inner class FrameCollectItem {
        var visibleScene: String
        var sumFrame = 0
        var sumDroppedFrames = 0
        var sumFrameCost: Long = 0
        var dropLevel = IntArray(DropStatus.values().size)
        var dropSum = IntArray(DropStatus.values().size)

        constructor(visibleScene: String) {
            this.visibleScene = visibleScene
        }

        fun report() {
            // Frames per second over the slice, capped at 60: 120 frames over 2400 ms give 50.
            val fps =
                min(
                    60f,
                    1000f * sumFrame / sumFrameCost
                )
            ApmLog.i(TAG, "[report] FPS:$fps $this")
            try {
                val map = HashMap<String, Any>()
                // Each *_fps value is the number of dropped frames summed in that bucket, not a
                // frame count; dropLevel holds the frame counts and appears only in toString.
                map["frozen_fps"] = dropSum[DropStatus.DROPPED_FROZEN.index]
                map["terrible_fps"] = dropSum[DropStatus.DROPPED_HIGH.index]
                map["bad_fps"] = dropSum[DropStatus.DROPPED_MIDDLE.index]
                map["normal_fps"] = dropSum[DropStatus.DROPPED_NORMAL.index]
                map["fast_fps"] = dropSum[DropStatus.DROPPED_BEST.index]
                map["page"] = visibleScene
                map["fps"] = fps
                map["total_fps"] = sumFrame
                map["total_duration"] = sumFrameCost
                map["apm_session"] = TekiApm.getSessionId()
                ApmReporter.report(TAG, "EVENT_INFRA_TEKI_APM_FPS", map)
            } catch (e: JSONException) {
                ApmLog.e(TAG, "json error", e)
            } finally {
                sumDroppedFrames = 0
                sumFrame = 0
                sumFrameCost = 0
            }
        }

        fun statistic(droppedFrames: Int, frameIntervalNanos: Long) {

            // Cost in whole milliseconds of this frame plus the frames it dropped: a 16,666,667 ns
            // interval with 2 dropped frames gives 16.67 × 3 = 50 ms.
            val frameCost = (frameIntervalNanos * 1.0f / 1_000_000 * (droppedFrames + 1)).toLong()

            sumFrameCost += frameCost
            sumDroppedFrames += droppedFrames
            sumFrame++
            if (frameCost >= frozenThreshold) {
                dropLevel[DropStatus.DROPPED_FROZEN.index]++
                dropSum[DropStatus.DROPPED_FROZEN.index] += droppedFrames
            } else if (frameCost >= highThreshold) {
                dropLevel[DropStatus.DROPPED_HIGH.index]++
                dropSum[DropStatus.DROPPED_HIGH.index] += droppedFrames
            } else if (frameCost >= middleThreshold) {
                dropLevel[DropStatus.DROPPED_MIDDLE.index]++
                dropSum[DropStatus.DROPPED_MIDDLE.index] += droppedFrames
            } else if (frameCost >= normalThreshold) {
                dropLevel[DropStatus.DROPPED_NORMAL.index]++
                dropSum[DropStatus.DROPPED_NORMAL.index] += droppedFrames
            } else {
                dropLevel[DropStatus.DROPPED_BEST.index]++
                dropSum[DropStatus.DROPPED_BEST.index] += Math.max(droppedFrames, 0)
            }
        }

        override fun toString(): String {
            return "visibleScene=${visibleScene}, sumFrame=$sumFrame, sumDroppedFrames=${sumDroppedFrames}, sumFrameCost=${sumFrameCost}, dropLevel=${Arrays.toString(dropLevel)}"
        }
    }
}
