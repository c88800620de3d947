package com.zentezo.component.tekiapm.tracer.page.activity.launch

import android.os.SystemClock
import android.view.Choreographer
import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.tracer.page.ActivityLifecycleListener
import com.zentezo.component.tekiapm.utils.mainHandler

/**
 * Times one page transition: the pause of the page that is left, the launch of the new one (as the
 * system's handler runs them, see ProxyHandlerCallback) and its first frame. When the frame is
 * drawn the transition is reported as the page-load event (func "ActivityCounter", which the
 * config switches on or off). Going to the background drops a transition under way. Written from
 * its caller (ActivityTimeCounterManager) and [ActivityCounterInfo].
 */
internal class ActivityCounter {

    private var pauseStart = 0L
    private var pauseEnd = 0L
    private var launchStart = 0L
    private var launchEnd = 0L
    private var previousActivityName: String? = null

    fun onActivityPause() {
        pauseStart = SystemClock.uptimeMillis()
        pauseEnd = 0L
        previousActivityName = ActivityLaunchCore.currentActivityName
    }

    fun onActivityPaused() {
        if (pauseStart != 0L) {
            pauseEnd = SystemClock.uptimeMillis()
        }
    }

    fun onActivityLaunch() {
        launchStart = SystemClock.uptimeMillis()
        launchEnd = 0L
        if (pauseStart == 0L) {
            // no page was left (the first page of the process): the transition starts here
            previousActivityName = null
        }
    }

    fun onActivityLaunchEnd() {
        if (launchStart == 0L) return
        launchEnd = SystemClock.uptimeMillis()
        val start = launchStart
        // The next frame callback runs before that frame's traversal; a message posted from it
        // runs once the frame is drawn.
        try {
            Choreographer.getInstance().postFrameCallback {
                mainHandler.post { onRendered(start) }
            }
        } catch (e: Exception) {
            ApmLog.w(TAG, "postFrameCallback failed: $e")
            mainHandler.post { onRendered(start) }
        }
    }

    fun onEnterBackground() {
        reset()
    }

    private fun onRendered(start: Long) {
        // a newer launch or the background replaced the one this frame was for
        if (start != launchStart || launchEnd == 0L) return
        val renderEnd = SystemClock.uptimeMillis()
        val begin = if (pauseStart != 0L) pauseStart else launchStart
        val totalCost = renderEnd - begin
        val pauseCost = if (pauseStart != 0L && pauseEnd != 0L) pauseEnd - pauseStart else 0L
        val launchCost = launchEnd - launchStart
        val renderCost = renderEnd - launchEnd
        val activity = ActivityLaunchCore.currentActivity
        val currentName = activity?.javaClass?.name
        val info = ActivityCounterInfo(
            time = System.currentTimeMillis(),
            title = activity?.title?.toString() ?: "",
            previousActivityName = previousActivityName,
            currentActivityName = currentName,
            totalCost = totalCost,
            pauseCost = pauseCost,
            launchCost = launchCost,
            renderCost = renderCost,
            otherCost = (totalCost - pauseCost - launchCost - renderCost).coerceAtLeast(0L),
            direction = activity?.let { ActivityLifecycleListener.getActivityDirection(it) }
                ?: ActivityLifecycleListener.DIRECTION_UNKNOWN
        )
        reset()
        report(info)
    }

    private fun report(info: ActivityCounterInfo) {
        ApmLog.d(TAG, "page load: $info")
        try {
            val params = HashMap<String, Any?>()
            params["apm_session"] = TekiApm.getSessionId()
            params["current_page_name"] = info.currentActivityName
            params["previous_page_name"] = info.previousActivityName
            params["page_title"] = info.title
            params["total_cost"] = info.totalCost
            params["pause_cost"] = info.pauseCost
            params["launch_cost"] = info.launchCost
            params["render_cost"] = info.renderCost
            params["other_cost"] = info.otherCost
            params["direction"] = info.direction
            params["fragment"] = false
            ApmReporter.report(TAG, ActivityLifecycleListener.EVENT_INFRA_TEKI_APM_PAGE_LOAD, params)
        } catch (e: Exception) {
            ApmLog.e(TAG, "failed to report page load event", e)
        }
    }

    private fun reset() {
        pauseStart = 0L
        pauseEnd = 0L
        launchStart = 0L
        launchEnd = 0L
        previousActivityName = null
    }

    private companion object {
        const val TAG = "ActivityCounter"
    }
}
