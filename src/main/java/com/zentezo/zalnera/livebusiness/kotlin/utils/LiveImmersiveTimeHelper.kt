/*
 * Measures time on an immersive live room for analytics: visible segments are summed for
 * reportClick, while reportWatch sends the time since tracking started or visibility was last
 * gained. startTracking must run first, since a liveId of 0 suppresses both reports.
 */
package com.zentezo.zalnera.livebusiness.kotlin.utils

import android.os.SystemClock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveImmersiveTimeHelper(private val scope: CoroutineScope) {
    private var watchStartTime = 0L
    private var visibleStartTime = 0L  // 当前可见段开始时间
    private var accumulatedTime = 0L   // 可见时长
    private var liveId: Long = 0

    fun startTracking(liveId: Long) {
        this.liveId = liveId
        this.watchStartTime = SystemClock.elapsedRealtime()
        this.visibleStartTime = SystemClock.elapsedRealtime()
        this.accumulatedTime = 0L
    }

    private fun accumulateVisibleTime() {
        // Zero marks no open segment, so a second call before the next visible event adds nothing.
        if (visibleStartTime > 0) {
            // Each closed visible segment is added to the running total.
            accumulatedTime += SystemClock.elapsedRealtime() - visibleStartTime
            visibleStartTime = 0L
        }
    }

    fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            visibleStartTime = SystemClock.elapsedRealtime()
            // Becoming visible also restarts the watch timer, so reportWatch measures from the
            // latest visibility gain.
            watchStartTime = SystemClock.elapsedRealtime()
        } else {
            accumulateVisibleTime()
        }
    }

    fun reportClick() {
        accumulateVisibleTime()
        val liveId = this@LiveImmersiveTimeHelper.liveId
        // Values are copied before launching because the total is reset right after, while the
        // coroutine runs later on IO.
        val totalTime = accumulatedTime
        if (liveId != 0L) {
            scope.launch(Dispatchers.IO) {
                LiveHomeCobuber.trackEnterImmersiveRoom(totalTime, liveId)
            }
        }
        accumulatedTime = 0L
    }

    fun reportWatch(type: Int) {
        val liveId = this@LiveImmersiveTimeHelper.liveId
        if (liveId != 0L && watchStartTime > 0) {
            val duration = SystemClock.elapsedRealtime() - watchStartTime
            scope.launch(Dispatchers.IO) {
                LiveHomeCobuber.trackImmersiveSwitchResult(duration, liveId, type)
            }
        }
        watchStartTime = 0L
    }

    fun reset() {
        liveId = 0
        watchStartTime = 0L
        visibleStartTime = 0L
        accumulatedTime = 0L
    }
}
