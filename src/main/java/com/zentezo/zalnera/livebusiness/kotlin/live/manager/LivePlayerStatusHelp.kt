/*
 * Tracks whether live audio is paused because another channel, such as a voice call, took over,
 * and brings it back later. startLeavePause records a pause type and saves the engine's client
 * role, then leaves the live channel. startRestoreLive must come after it: it acts only while
 * pauseType reads as paused, then resets it and either rejoins the call channel or restores the
 * room channel role. pauseType and clientRole are shared object state that carries across that
 * pause-and-restore pair.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomPk.utils.LiveStatusPauseRdsUtils
import com.zentezo.zalnera.live.component.roomSeat.event.FunDataInitiativeEvent
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveJoinChannelHelper
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.dore2.PPDoreEngineManager
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import org.greenrobot.eventbus.EventBus

object LivePlayerStatusHelp {

    /**
     * 0 means not paused; 5 and 6 both count as paused, and only 5 counts as a leave pause.
     */
    private var pauseType: Int = 0


    /**
     * The role saved at pause time and reapplied on restore in the mini-window path.
     */
    private var clientRole: BaseRoleType? = null

    /**
     * Checks are ordered by priority, so game RTC wins. For example, when a game RTC is running
     * and live is also playing, the getter returns 3, not 1.
     */
    private val liveStatus: Int
        get() {
            MethodTracer.i(105240)
            if (ZalneRaStateUtils.isGameRtcing) {//游戏
                MethodTracer.o(105240)
                return 3
            }
            if (LiveEngineManager.isLivePlaying()) {//直播
                MethodTracer.o(105240)
                return 1
            }
            if (LiveEngineManager.isMyLiveEngineActive()) {// 我的直播
                MethodTracer.o(105240)
                return 2
            }
            MethodTracer.o(105240)
            return 0
        }


    private fun setPauseType(pauseType: Int) {
        this.pauseType = pauseType
    }

    fun isPaused(): Boolean {
        return pauseType == 5 || pauseType == 6
    }

    fun isLeavePause(): Boolean {
        return pauseType == 5
    }

    /**
     * 清除暂停状态
     */
    fun clearPauseType() {
        MethodTracer.i(105236)
        setPauseType(0)
        MethodTracer.o(105236)
    }

    /**
     * 开始暂停，退出对应频道
     */
    fun startLeavePause(pauseType: Int = 5) {
        MethodTracer.i(105237)
        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live->startLeavePause, pauseType = $pauseType")
        setPauseType(pauseType)
        LiveStatusPauseRdsUtils.reportLeavingPause(pauseType)
        // The saved role is only overwritten when the engine reports one, so a null role here
        // keeps the role saved by an earlier pause.
        if (LiveEngineManager.getClientRole() != null) {
            clientRole = LiveEngineManager.getClientRole()
        }
        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> onGameRtc  startLeavePause mClientRole=$clientRole")
        val value = PPDoreEngineManager.getChannelRole()
        // The live channel is left only when the channel role is 1 or 2; any other role keeps the
        // channel.
        if (value == 1 || value == 2) {
            LiveEngineManager.leaveChannel()
        }
        MethodTracer.o(105237)
    }

    /**
     * 恢复直播声音
     */
    fun startRestoreLive() {
        MethodTracer.i(105239)
        // Without a pending pause, this method does nothing, so a second call or a call with no
        // pause has no effect.
        if (isPaused()) {
            ModuleServiceUtil.MusicService.musicModuleService.pause()
            PPCommonLogServiceProvider.get().doreLog.liveLog.i("live->startRestoreLive")
            // The pause is cleared before rejoining, so isPaused already reads false while the
            // channel is being restored.
            setPauseType(0)
            val isGameRtcing = ZalneRaStateUtils.isGameRtcing
            // When a game RTC is running with a known call channel, the channel role is set from
            // the mini-window state. If neither mini window is shown, the role is left unchanged.
            if (isGameRtcing && LiveEngineManager.getLiveCallChannel() != null) { // 小窗
                if (ZalneRaStateUtils.isGameMIniWindow) {
                    PPDoreEngineManager.setChannelRole(1)
                } else if (ZalneRaStateUtils.isLiveMIniWindow) {
                    PPDoreEngineManager.setChannelRole(2)
                }
                PPCommonLogServiceProvider.get().doreLog.liveLog.i("live->startRestoreLive  最小化 mClientRole=$clientRole")
                LiveEngineManager.setClientRoleType(clientRole)
                val liveJoinChannelHelper = LiveJoinChannelHelper()
                val callChannel = LiveEngineManager.getLiveCallChannel()
                // Rejoins by handing the engine's current call channel to a new
                // LiveJoinChannelHelper.
                liveJoinChannelHelper.onCallChannelReceived(callChannel!!)
            } else {
                // Outside the game path, the role is restored only when the user is still in a
                // room: 1 for the user's own live engine, 2 for a live being played.
                if (LiveEngineManager.isLivePlaying() || LiveEngineManager.isMyLiveEngineActive()) { //房间
                    PPCommonLogServiceProvider.get().doreLog.liveLog.d("live->onGameRtc startRestoreLive 在房间")// 恢复
                    if (LiveEngineManager.isMyLiveEngineActive()) {
                        PPDoreEngineManager.setChannelRole(1)
                    } else {
                        PPDoreEngineManager.setChannelRole(2)
                    }
                    // Tells room-seat listeners to refresh their data after the role change.
                    EventBus.getDefault().post(FunDataInitiativeEvent())
                }
            }
            // Reports 0 as the pause type once the pause has ended.
            LiveStatusPauseRdsUtils.reportLeavingPause(0)
        }
        MethodTracer.o(105239)
    }
}
