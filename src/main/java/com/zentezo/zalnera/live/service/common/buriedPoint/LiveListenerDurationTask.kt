/*
 * Measures how long the user listens to a live room and reports it in spans. startTask saves the
 * room id, session id and mode label plus a start timestamp through LiveMmKvUtils, then runs a
 * repeating task with interval 5. On each tick the task saves the current time as a temporary end
 * timestamp, and on every 60th tick it reports a fixed 300 000 ms span and moves the start
 * forward. reportDuration later reports what remains since that start, taken from the live player
 * or, for a crash, from the stored values, then stops the task and clears the stored state.
 */
package com.zentezo.zalnera.live.service.common.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.service.common.utils.LiveCommonRepeatTask
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zalnera.common.utils.LaunchTimer
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

object LiveListenerDurationTask {
    /**
     * The one running ticker: each startTask replaces it and reportDuration stops it.
     */
    private var repeatTask: LiveCommonRepeatTask? = null

    /**
     * 开始收听时长统计任务
     */
    fun startTask() {
        MethodTracer.i(11885)
        // Stops any earlier ticker first, so a restart does not leave two tasks writing the same
        // stored timestamps.
        repeatTask?.stop()
        val startTime = LaunchTimer.getCurrentServerTime()
        val liveId = LivePlayerHelper.getInstance().liveId
        val roomSessionId = LivePlayerHelper.getInstance().liveSessionId
        val liveMode = getModeLabel()
        // Saved up front so a crash-time report can still name the room, session and mode that
        // this start recorded.
        LiveMmKvUtils.savePlayDurationInfo(liveId,roomSessionId,liveMode)
        // 记录开始时间
        LiveMmKvUtils.saveStartListenTimestamp(startTime)
        repeatTask = LiveCommonRepeatTask(this, false)
        repeatTask?.setInterval(5)
        repeatTask?.start {
            // 存储到缓存
            val currentTime = LaunchTimer.getCurrentServerTime()
            // Saving on every tick lets reportDuration(isCrash = true) compute the duration as
            // last saved tick minus start, so at most one interval is lost.
            LiveMmKvUtils.saveTempEndListenTimestamp(currentTime)
            // The tick count is treated so that it * 5 % 300 is 0 on ticks 60, 120 and so on. Tick
            // 0 also gives 0, but it is excluded so nothing is reported at the start.
            val interval = (it * 5L) % 300L
            if (it != 0 && interval == 0L) {
                // 每五分钟上报一次，重置startTime后重新计算
                LiveMmKvUtils.saveStartListenTimestamp(LaunchTimer.getCurrentServerTime())
                // The span is the fixed 300 000 ms, not a measured difference. Because the start
                // was reset just before, the final reportDuration covers only the time after the
                // last full span.
                LiveHomeCobuber.reportPartyDuration(
                    "4", 300 * 1000L, LivePlayerHelper.getInstance().liveId,
                    LivePlayerHelper.getInstance().liveSessionId,
                    getModeLabel()
                )
                // The same span goes to a second channel, which carries the raw mode value rather
                // than the label.
                CobubEventUtils.reportAudioPlayEvent(ApplicationContext.getAppContext(),"EVENT_PLAY_DURATION", 0, LivePlayerHelper.getInstance().liveId, 0L,
                    0L, 0L, 300 * 1000L, 2, LiveModeManager.getCurrentMode().value, 1,1)
            }
        }
        MethodTracer.o(11885)
    }

    /**
     * 上报收听时长并停止统计任务
     */
    fun reportDuration(optType : String,isCrash : Boolean = false) {
        // optType is passed through to reportPartyDuration unchanged; the periodic reports use
        // "4".
        MethodTracer.i(11886)
        // 上报时长
        val startTime = LiveMmKvUtils.getStartListenTimestamp()
        // A start of 0 or below means nothing was recorded or it was already cleared, so the
        // stored info is wiped and nothing is reported.
        if (startTime <= 0) {
            clearStoredState()
            MethodTracer.o(11886)
            return
        }
        val duration : Long
        val liveId : Long
        // With isCrash, every value comes from what startTask and the ticks stored. Example: a
        // start of 1 000 000 and a last tick of 1 120 000 give 120 000. Otherwise the current
        // time, the player's live id and the current mode are used.
        val liveModeLabel = if (isCrash) {
            duration =  LiveMmKvUtils.getTempEndListenTimestamp() - startTime
            liveId = LiveMmKvUtils.getPlayDurationLiveId()
            LiveMmKvUtils.getPlayDurationLiveMode()
        } else {
            val endTime = LaunchTimer.getCurrentServerTime()
            duration = endTime - startTime
            liveId = LivePlayerHelper.getInstance().liveId
            getModeLabel()
        }
        // A zero or negative span is not reported, but the ticker is still stopped and the state
        // cleared.
        if (duration > 0) {
            LiveHomeCobuber.reportPartyDuration(optType, duration, liveId,
                LiveMmKvUtils.getPlayDurationRoomSessionId(),liveModeLabel)
            CobubEventUtils.reportAudioPlayEvent(ApplicationContext.getAppContext(),"EVENT_PLAY_DURATION" ,0,liveId,0L,0L,0L,
                duration,2,LiveModeManager.getCurrentMode().value,1,1)
        }
        repeatTask?.stop()
        clearStoredState()
        MethodTracer.o(11886)
    }

    private fun clearStoredState() {
        MethodTracer.i(11888)
        LiveMmKvUtils.clearPlayDurationInfo()
        MethodTracer.o(11888)
    }

    /**
     * Any mode other than Radio, Interactive or Sing is reported as "entertainment".
     */
    private fun getModeLabel(): String {
        MethodTracer.i(11889)
        val modeLabel = when {
            LiveModeManager.getCurrentMode() == LiveModeType.Radio -> "radio"
            LiveModeManager.getCurrentMode() == LiveModeType.Interactive -> "interact"
            LiveModeManager.getCurrentMode() == LiveModeType.Sing -> "sing"
            else -> "entertainment"
        }
        MethodTracer.o(11889)
        return modeLabel
    }

}
