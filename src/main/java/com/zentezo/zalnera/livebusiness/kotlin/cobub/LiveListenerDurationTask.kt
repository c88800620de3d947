/*
 * Measures how long the user listens to a live room. startTask saves the room's id, session and
 * mode plus a start timestamp to LiveMmKvUtils storage. It then runs a repeat task that refreshes
 * a stored end timestamp on every tick and sends a fixed-length report every 60th tick, restarting
 * the span. reportDuration reports end minus start, stops the repeat task and clears storage; with
 * isCrash it reads the end time, id and mode from storage instead of from the player.
 */
package com.zentezo.zalnera.livebusiness.kotlin.cobub

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LiveCommonRepeatTask
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.zalnera.common.utils.LaunchTimer
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils
import com.dorvinia.cylavik.livebusiness.common.utils.LiveMmKvUtils
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 统计听播时长
 */
object LiveListenerDurationTask {

    /**
     * Only one repeat task is kept: startTask stops the previous one before replacing it, and
     * reportDuration stops it after reporting.
     */
    private var repeatTask: LiveCommonRepeatTask? = null

    /**
     * 启动定时任务
     */
    fun startTask() {
        MethodTracer.i(103728)
        // 停止定时任务
        repeatTask?.stop()
        // 开始记录
        val timestamp = LaunchTimer.getCurrentServerTime()
        // Saving id, session and mode before the timer starts lets reportDuration with isCrash
        // report the room that was playing, not whatever is current later.
        val liveId = LivePlayerHelper.getInstance().liveId
        val sessionId = LivePlayerHelper.getInstance().sessionId
        val liveMode = getLiveMode()
        LiveMmKvUtils.savePlayDurationInfo(liveId, sessionId, liveMode)
    // 记录上次时间戳
        LiveMmKvUtils.setStartListenTimestamp(timestamp)
        // 创建定时任务，每5s执行一次
        repeatTask = LiveCommonRepeatTask(this).apply {
            setInterval(5L)
            start {
                MethodTracer.i(103722)
                // 更新临时时间戳
                LiveMmKvUtils.setTempEndListenTimestamp(LaunchTimer.getCurrentServerTime())
                // 5min上报一次，更新数据
                if (it != 0 && it * 5L % 300L == 0L) {
                    LiveMmKvUtils.setStartListenTimestamp(LaunchTimer.getCurrentServerTime())
                    LiveHomeCobuber.trackPartyDuration(
                        "4", 300 * 1000L, LivePlayerHelper.getInstance().liveId, LivePlayerHelper.getInstance().sessionId, getLiveMode()
                    )
                }
                MethodTracer.o(103722)
            }
        }
        MethodTracer.o(103728)
    }

    private fun getLiveMode(): String {
        MethodTracer.i(103732)
        // Any mode other than Radio, Interactive and Sing maps to "entertainment".
        val liveMode = if (LiveModeManager.getCurrentMode() == LiveModeType.Radio) {
            "radio"
        } else if (LiveModeManager.getCurrentMode() == LiveModeType.Interactive) {
            "interact"
        } else if (LiveModeManager.getCurrentMode() == LiveModeType.Sing) {
            "sing"
        } else {
            "entertainment"
        }
        MethodTracer.o(103732)
        return liveMode
    }

    /**
     * 清空存储时长数据
     */
    private fun clearStoredDuration() {
        MethodTracer.i(103731)
        LiveMmKvUtils.clearPlayDurationData()
        MethodTracer.o(103731)
    }

    /**
     * 上报时长数据
     */
    fun reportDuration(optType: String, isCrash: Boolean = false) {
        MethodTracer.i(103729)
        // 获取存储数据
        val startTimestamp = LiveMmKvUtils.getStartListenTimestamp()
        // A start timestamp of zero or less means nothing was recorded, so stored data is cleared
        // and nothing is reported.
        if (startTimestamp <= 0) {
            // 释放数据
            clearStoredDuration()
            MethodTracer.o(103729)
            return
        }
        // 获取结束时间戳
        val endTimestamp: Long
        // 直播ID
        val liveId: Long
        // 当前模式
        val liveMode: String
        // 判断是否是崩溃
        if (isCrash) {
            // 从存储中获取模式
            liveMode = LiveMmKvUtils.getPlayDurationLiveMode()
            // 获取临时时间戳
            endTimestamp = LiveMmKvUtils.getTempEndListenTimestamp()
            // 获取直播id
            liveId = LiveMmKvUtils.getPlayDurationLiveId()
        } else {
            // 获取当前模式
            liveMode = getLiveMode()
            endTimestamp = LaunchTimer.getCurrentServerTime()
            liveId = LivePlayerHelper.getInstance().liveId
        }
        // 计算时间差
        val duration = endTimestamp - startTimestamp
        // Only a positive span is reported; e.g. start 1000 and end 61000 give 60000. An end not
        // after the start sends nothing but still clears storage.
        if (duration > 0) {
            LiveHomeCobuber.trackPartyDuration(optType, duration, liveId,
                LiveMmKvUtils.getPlayDurationRoomSessionId(), liveMode)
            // The session id above always comes from storage, while this event takes the current
            // mode's value even on the crash path.
            CobubEventUtils.reportAudioPlayEvent(
                ApplicationContext.getAppContext(),
                "EVENT_PLAY_DURATION",
                0,
                liveId,
                0L,
                0L,
                0L,
                duration,
                2,
                LiveModeManager.getCurrentMode().value,
                1,
                1
            )
        }
        // 停止定时任务
        repeatTask?.stop()
        // 每次记录后需要重置
        clearStoredDuration()
        MethodTracer.o(103729)
    }
}
