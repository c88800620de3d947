/*
 * Measures two time spans for one live room with SystemClock.elapsedRealtime, which keeps counting
 * while the device sleeps. The visible span adds up across show and hide cycles, and the watch
 * span runs from the last start or show. startTracking sets liveId and starts both clocks.
 * setVisible(true) restarts both clocks, and setVisible(false) adds the running visible span into
 * visibleDuration. Each report copies its values on the calling thread, sends them from an IO
 * coroutine on the given scope, and then zeroes what it used. While liveId is 0, which reset
 * restores, nothing is sent.
 */
package com.zentezo.zalnera.live.livehome.buriedPoint

import android.os.SystemClock
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 沉浸式直播时长统计辅助类
 * 用于可见时长、观看直播时长上报
 */
internal class LiveImmersiveTimeHelper(private val coroutineScope: CoroutineScope) {

    /**
     * A value of 0 means no room is tracked, and both report methods skip sending while it holds.
     */
    private var liveId: Long = 0L
    private var watchStartTime = 0L
    /**
     * A value of 0 means the visible clock is stopped, and recordVisibleDuration checks for that.
     */
    private var visibleStartTime = 0L
    private var visibleDuration = 0L

    /**
     * 开始追踪
     */
    fun startTracking(liveId: Long) {
        MethodTracer.i(9555)
        this.liveId = liveId
        watchStartTime = SystemClock.elapsedRealtime()
        visibleStartTime = SystemClock.elapsedRealtime()
        visibleDuration = 0L
        MethodTracer.o(9555)
    }

    /**
     * 上报可见时长
     */
    fun reportClickTime() {
        MethodTracer.i(9557)
        recordVisibleDuration()
        // These are copied before the launch because visibleDuration is zeroed below, likely
        // before the coroutine runs. Example: shown at 1000 ms, hidden at 4000, shown at 5000,
        // clicked at 6000 sends 3000 + 1000 = 4000.
        val currentLiveId = liveId
        val duration = visibleDuration
        if (currentLiveId != 0L) {
            coroutineScope.launch(Dispatchers.IO) {
                LiveHomeCobuber.reportEnterLiveRoom(duration, currentLiveId)
            }
        }
        // This is zeroed even when nothing was sent, so the span is dropped. Because the visible
        // clock was stopped above, a second click with no setVisible(true) in between sends 0.
        visibleDuration = 0L
        MethodTracer.o(9557)
    }

    /**
     * 上报观看直播时长
     */
    fun reportWatchTime(type: Int) {
        MethodTracer.i(9559)
        val currentLiveId = liveId
        // After one report this is 0, so a repeated call sends nothing until startTracking or
        // setVisible(true) sets it again.
        if (currentLiveId != 0L && watchStartTime > 0) {
            // Hiding does not stop this clock, so the span includes hidden time since the last
            // show.
            val duration = SystemClock.elapsedRealtime() - watchStartTime
            coroutineScope.launch(Dispatchers.IO) {
                LiveHomeCobuber.reportSwitchRoomResult(duration, currentLiveId, type)
            }
        }
        watchStartTime = 0L
        MethodTracer.o(9559)
    }

    /**
     * 重置所有状态
     */
    fun reset() {
        liveId = 0L
        watchStartTime = 0L
        visibleStartTime = 0L
        visibleDuration = 0L
    }

    /**
     * 设置可见性（用于时长统计）
     */
    fun setVisible(visible: Boolean) {
        MethodTracer.i(9558)
        if (visible) {
            // Showing restarts both clocks, so the next watch report counts only from this point.
            visibleStartTime = SystemClock.elapsedRealtime()
            watchStartTime = SystemClock.elapsedRealtime()
        } else {
            recordVisibleDuration()
        }
        MethodTracer.o(9558)
    }

    private fun recordVisibleDuration() {
        MethodTracer.i(9556)
        // Guarding on a non-zero start means a second hide does not add the span again.
        // The zeroing that follows makes this step run only once per visible period.
        if (visibleStartTime > 0) {
            visibleDuration += SystemClock.elapsedRealtime() - visibleStartTime
            visibleStartTime = 0L
        }
        MethodTracer.o(9556)
    }
}
