/*
 * Turns live-interactive engine callbacks into calls on a BaseLiveEngineCaller, reports join
 * outcomes through LiveInteractiveRdsUtil, and logs callbacks that only need logging. Join and
 * rejoin success set the caller's joined and source-reported flags. onLIEError reads the
 * source-reported flag to decide whether to clear the joined flag, so the order of these callbacks
 * affects that state. Three callbacks first check the player helper's liveId and, when it is 0,
 * leave the channel instead of going on. Many hooks are empty or only call the interface defaults,
 * so subclasses can override them.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.engine.impl

import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.caller.BaseLiveEngineCaller
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.rds.LiveInteractiveRdsUtil
import com.zalnera.base.ext.isNotNull
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.dore.IBizInteractiveEventHandler
import com.zalnera.minigame.event.MiniGameAudioFocusWillLossEvent
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState
import org.greenrobot.eventbus.EventBus

open class BaseInteractiveEventHandlerImpl(private val caller: BaseLiveEngineCaller) :
    IBizInteractiveEventHandler {

    /**
     * Reports status "3" with the error code for the current channel, if there is one; the joined
     * flag is cleared only while the source-reported flag is false, which a join callback here
     * sets to true.
     */
    override fun onLIEError(err: Int) {
        PPCommonLogServiceProvider.get().doreLog.liveLog.d("live-> onLIEError err=$err")
        caller.getCallChannel()?.let {
            LiveInteractiveRdsUtil.reportJoinResult(it.channelId, caller.getJoinUid().toString(), "3", err.toString())
        }
        if (!caller.isSourceReported()) caller.setJoinedChannel(false)
        // For code 20 only, the pending-audio-dialog flag is set before the room is exited.
        if (err == 20) {
            LiveEngineManager.setPendingAudioDialog(true)
            LiveEngineManager.exitLiveRoom()
        }
    }

    /**
     * A liveId of 0 makes the handler leave the channel at once, so the flags stay unset and no
     * join result is reported.
     */
    override fun onLIEJoinChannelSuccess(uid: Long) {
        if (LivePlayerHelper.getInstance().liveId==0L){
            caller.leaveChannel()
            return
        }
        caller.setJoinedChannel(true)
        caller.setSourceReported(true)
        caller.onUserJoined(uid)
        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> onLIEJoinChannelSuccess, uid: $uid")
        // Reports status "1", error "0", and the seat index from getSeatIndex.
        caller.getCallChannel()?.let {
            LiveInteractiveRdsUtil.reportJoinResult(it.channelId, uid.toString(), "1", "0", getSeatIndex(uid))
        }
    }

    /**
     * Reads only the logged-in user's state. In fun mode it returns that user's seat plus one
     * (seat 0 gives 1), or -100 if they have no seat. Otherwise it returns 0 when they are the
     * player's guest and -2 when they are not.
     */
    private fun getSeatIndex(uid: Long): Int {
        if (FunModeManager.getInstance().isFunModeOn()) {
            var seat = FunModeManager.getInstance().getSeatOfUser(LoginUserInfoUtil.getUserId())
            return if (seat != null) {
                seat.seat + 1
            } else {
                -100
            }
        } else {
            return if (LivePlayerHelper.getInstance().guestId == LoginUserInfoUtil.getUserId()) {
                0
            } else {
                -2
            }
        }
    }

    /**
     * Works like the join handler but reports status "2" and no seat index.
     */
    override fun onLIERejoinChannelSuccess(uid: Long) {
        if (LivePlayerHelper.getInstance().liveId==0L){
            caller.leaveChannel()
            return
        }
        caller.setJoinedChannel(true)
        caller.setSourceReported(true)
        caller.onUserJoined(uid)
        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> onLIERejoinChannelSuccess, uid: $uid")
        caller.getCallChannel()?.let {
            LiveInteractiveRdsUtil.reportJoinResult(it.channelId, uid.toString(), "2", "0")
        }
    }

    /**
     * Only logs here; the studio subclasses add the guest-call manager hooks.
     */
    override fun onLIEUserJoined(uid: Long) {
        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> onLIEUserJoined, uid: $uid")
    }

    override fun onLIEUserOffline(uid: Long) {
        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> onLIEUserOffline, uid: $uid")
    }

    /**
     * Runs the interface default first, then passes both roles, which may be null, to the caller.
     */
    override fun onLIEClientRoleChanged(oldRole: BaseRoleType?, newRole: BaseRoleType?) {
        super.onLIEClientRoleChanged(oldRole, newRole)
        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live->onGameRtc onLIEClientRoleChanged, oldRole: ${oldRole?.name}, newRole: ${newRole?.name}")
        caller.onRoleChanged(oldRole, newRole)
    }

    override fun onLIESpeakingStates(states: MutableList<out LiveInteractiveSeatState>?) {
        if (LivePlayerHelper.getInstance().liveId==0L){
            caller.leaveChannel()
            return
        }
        // Only a broadcaster scans. The first state whose seatId matches the join uid decides the
        // result, and break ignores any later match. Example: join uid 42 and states
        // [{7,0},{42,1}] set switching to true and call onChannelLeft once.
        if (states != null && caller.getRoleType() == BaseRoleType.broadcaster) {
            for (state in states) {
                if (state.isNotNull() && state.seatId.toLong() == caller.getJoinUid()) {
                    caller.setChannelSwitching(state.seatStatus == 1)
                    caller.onChannelLeft()
                    break
                }
            }
        }
    }

    /**
     * A finished music play is treated as the channel being prepared.
     */
    override fun onLIEMusicPlayFinished() {
        caller.onChannelPrepared()
    }

    override fun onLIELocalAudioQuality(quality: Int) {
        //语音质量
    }

    override fun onLIERemoteAudioQualityOfUid(uid: Long, quality: Int) {
        //语音质量
    }

    override fun onLIEAudioFocusChange(focusChange: Int) {
        // Only a focusChange of 1 posts the mini-game event with 0; other values are ignored.
        if (focusChange == 1) {
            EventBus.getDefault().post(MiniGameAudioFocusWillLossEvent(0))
        }
    }

    /**
     * Empty hooks that do nothing; the subclass that overrides some of them still calls super.
     */
    override fun onLIEAudioEffectPlayFinished() {
    }

    override fun onLIEAudioMixingStateChanged(state: Int, reason: Int) {

    }

    override fun onLIERecvExtraInfo(info: ByteArray?) {

    }

    override fun onLIEReceiveSyncInfo(info: ByteArray?) {

    }

    override fun onLIEPlayerStateChanged(status: LiveInteractiveConstant.PlayerStatus?) {

    }

    /**
     * These only call the interface defaults.
     */
    override fun onLIEMusicPlayStateChanged(state: Int) {
        super.onLIEMusicPlayStateChanged(state)
    }

    override fun onLIEVideoSizeChanged(width: Int, height: Int, rotation: Int, elapsed: Int) {
        super.onLIEVideoSizeChanged(width, height, rotation, elapsed)
    }

    override fun onLIEFirstRemoteVideoFrame(width: Int, height: Int, rotation: Int, elapsed: Int) {
        super.onLIEFirstRemoteVideoFrame(width, height, rotation, elapsed)
    }

    override fun onUserMuteAudio(uid: Long, muted: Boolean) {

    }

    override fun onKTVLocalMusicPlayPosition(position: Long) {
        super.onKTVLocalMusicPlayPosition(position)
    }

    override fun onKTVRemoteMusicPlayPosition(position: Long) {
        super.onKTVRemoteMusicPlayPosition(position)
    }


    override fun onLIEReportVolumeOfSpeakers(speakers: MutableList<LiveInteractiveSeatState>?) {
        super.onLIEReportVolumeOfSpeakers(speakers)
    }

    override fun onTestCallBack(tag: String?, msg: String?) {
        super.onTestCallBack(tag, msg)
    }

    override fun onLIECallStateChanged(callState: String?) {
        super.onLIECallStateChanged(callState)
    }

    override fun onLIEAudioDeviceChange(value: Int) {
        super.onLIEAudioDeviceChange(value)
    }

    override fun onLIEAudioDeviceChangeForAgora(enabled: Boolean) {
        super.onLIEAudioDeviceChangeForAgora(enabled)
    }

}
