/*
 * Decides how this client joins the live room's audio channel, or rejoins it or changes role in
 * it. The host path joins with its own live record's call channel. The listener path joins as a
 * seated speaker or as audience, depending on fun-mode seat data. onCallChannelReceived stores a
 * newly received channel in LiveEngineManager and re-runs the matching join when the app is in a
 * mini state. All channel, role and mic state lives in LiveEngineManager, so each path first
 * leaves a stale channel and then checks hasJoinedChannel.
 */
package com.zentezo.zalnera.live.service.common.engine

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.datastore.MyLiveCache
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.base.ext.isNull
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.common.bean.CallChannel
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.dorvinia.cylavik.audio.BaseRoleType

/**
 * Live Guest Engine Helper
 * 负责管理直播间语聊引擎加入频道的Helper类
 */
class LiveJoinChannelHelper {

    /**
     * 主播端加入频道逻辑
     */
    fun joinChannelForJockey(onScheduleJoin: (() -> Unit)? = null) {
        MethodTracer.i(11971)
        val liveId = LivePlayerHelper.getInstance().liveId
        // A live id of 0 means there is no current room, so the method returns before touching the
        // engine.
        if (liveId == 0L) {
            MethodTracer.o(11971)
            return
        }
        LiveEngineManager.initEngine(true)
        // Leaving a channel that differs from the stored one makes hasJoinedChannel false, so the
        // join below runs for the new channel.
        if (LiveEngineManager.needSwitchChannel(LiveEngineManager.getLiveCallChannel())) {
            PPCommonLogServiceProvider.get().doreLog.liveLog
                .i("live-> joinChannelForJockey needSwitchChannel")
            LiveEngineManager.leaveChannel()
        }
        if (!LiveEngineManager.hasJoinedChannel()) {
            PPCommonLogServiceProvider.get().doreLog.liveLog
                .i("live-> LiveJoinChannelHelper joinChannelForJockey")
            // The host's own live record supplies the channel first. The engine's stored channel
            // is used only when that record exists but has no callChannel, because the check below
            // still requires the record.
            val call = MyLiveCache.getInstance().getMyLive(liveId)?.callChannel
                ?: LiveEngineManager.getLiveCallChannel()
            if (MyLiveCache.getInstance().getMyLive(liveId) != null) {
                if (call != null && call.uidNew != 0L) {
                    onScheduleJoin?.invoke()
                    LiveEngineManager.joinChannel(call.uidNew, call, false)
                    // After joining, the mic is set again to match isMicOpen, so the host's
                    // earlier mic switch carries into the new channel.
                    if (LiveEngineManager.isMicOpen()) {
                        LiveEngineManager.openMic()
                    } else {
                        LiveEngineManager.closeMic()
                    }
                }
            }
        }
        MethodTracer.o(11971)
    }

    /**
     * 听众端加入频道逻辑
     */
    fun joinChannelForListen(checkRecordPermissionFunc: (Boolean) -> Boolean) {
        MethodTracer.i(11970)
        val callChannel = LiveEngineManager.getLiveCallChannel() ?: run {
            MethodTracer.o(11970)
            return
        }
        val liveId = LivePlayerHelper.getInstance().liveId
        if (liveId == 0L) {
            MethodTracer.o(11970)
            return
        }
        // Engine init always gets false here. isAudience becomes true only for a seated fun-mode
        // user, who then joins with the non-audience flag.
        var isAudience = false
        LiveEngineManager.initEngine(isAudience)
        if (LiveEngineManager.needSwitchChannel(callChannel)) {
            PPCommonLogServiceProvider.get().doreLog.liveLog
                .i("live-> joinChannelForListen needSwitchChannel")
            LiveEngineManager.leaveChannel()
        }
        val liveFunData = FunModeManager.getInstance().getLiveFunData(liveId)
        var shouldOpenMic = false
        // Fun mode counts only when funSwitch exists, carries a call channel and has isFunMode
        // set; a null anywhere makes this false.
        if (liveFunData?.funSwitch?.run { this.callChannel != null && isFunMode }
                ?: false
        ) {
            isAudience = FunModeManager.getInstance()
                .isSelfInSeats(liveId) && liveFunData?.isValidCallClient() == true
            shouldOpenMic = if (isAudience) FunModeManager.getInstance().isSpeakingOnSeat(liveId) else false
        }

        // If the client has not joined, a seated user joins under their seat uid with the mic on
        // only while speaking. Anyone else joins as audience under uidNew with the mic closed.
        if (!LiveEngineManager.hasJoinedChannel()) {
            if (!checkRecordPermissionFunc(isAudience)) {
                MethodTracer.o(11970)
                return
            }
            if (isAudience) {
                LiveEngineManager.joinChannel(
                    FunModeManager.getInstance().getUniqueIdOfUser(liveId), callChannel, false
                )
            } else {
                LiveEngineManager.joinChannel(callChannel.uidNew, callChannel, true)
            }
            if (shouldOpenMic) {
                LiveEngineManager.openMic()
            } else {
                LiveEngineManager.closeMic()
            }
        } else if (isAudience) {
            val seatUid = FunModeManager.getInstance().getUniqueIdOfUser(liveId)
            val engineLogInstance21 = PPCommonLogServiceProvider.get().doreLog.liveLog
            engineLogInstance21.i("live-> Onseat seatUid: $seatUid")
            // If the seat uid is already in the channel, the client leaves and rejoins under it.
            // Otherwise the role is switched to broadcaster in place. isAudience2 is only logged.
            if (LiveEngineManager.isUidInChannel(seatUid)) {
                if (!checkRecordPermissionFunc(isAudience)) {
                    MethodTracer.o(11970)
                    return
                }
                LiveEngineManager.leaveChannel()
                LiveEngineManager.joinChannel(seatUid, callChannel, false)
            } else {
                if (!checkRecordPermissionFunc(isAudience)) {
                    MethodTracer.o(11970)
                    return
                }
                val isAudience2 =
                    LiveEngineManager.isLiveReady() || LiveEngineManager.clientRole.isNull()
                LiveEngineManager.setClientRole(BaseRoleType.broadcaster)
                engineLogInstance21.i("live-> joinChannelForListen isAudience=$isAudience2")
            }
            // The mic is toggled only when its current state differs from the wanted one, to avoid
            // redundant engine calls.
            if (LiveEngineManager.isMicOpen() != shouldOpenMic) {
                if (shouldOpenMic) {
                    LiveEngineManager.openMic()
                } else {
                    LiveEngineManager.closeMic()
                }
            }
        } else {
            // A joined listener without a seat is demoted to audience in place. The client leaves
            // and rejoins as audience only when uidNew is already in the channel.
            if (!LiveEngineManager.isUidInChannel(callChannel.uidNew)) {
                LiveEngineManager.setClientRole(BaseRoleType.audience)
            } else {
                LiveEngineManager.leaveChannel()
                LiveEngineManager.joinChannel(callChannel.uidNew, callChannel, true)
            }
        }
        MethodTracer.o(11970)
    }

    fun onCallChannelReceived(callChannel: CallChannel) {
        MethodTracer.i(11973)
        // Outside both mini states this method does nothing.
        if (ZalneRaStateUtils.isJockeyMiniState()) {
            PPCommonLogServiceProvider.get().doreLog.liveLog
                .i("live-> LiveWrapDispatcher Rec callChannel: $callChannel")
            LiveEngineManager.setLiveCallChannel(callChannel)
            joinChannelForJockey()
        } else if (ZalneRaStateUtils.isListenMiniState()) {
            PPCommonLogServiceProvider.get().doreLog.liveLog
                .i("live-> LiveWrapDispatcher Rec callChannel: $callChannel")
            LiveEngineManager.setLiveCallChannel(callChannel)
            // The listener branch joins only once the live is ready. It always joins under uidNew
            // as audience with the mic closed, whatever the seat state.
            if (!LiveEngineManager.isLiveReady()) {
                MethodTracer.o(11973)
                return
            }
            if (LiveEngineManager.needSwitchChannel(LiveEngineManager.getLiveCallChannel())) {
                LiveEngineManager.leaveChannel()
            }
            if (!LiveEngineManager.hasJoinedChannel()) {
                val liveId = LivePlayerHelper.getInstance().liveId
                if (liveId == 0L) {
                    MethodTracer.o(11973)
                    return
                }
                val callChannel = LiveEngineManager.getLiveCallChannel()
                if (callChannel != null && callChannel.uidNew != 0L) {
                    LiveEngineManager.initEngine(false)
                    LiveEngineManager.closeMic()
                    LiveEngineManager.joinChannel(callChannel.uidNew, callChannel, true)
                }
            }
        }
        MethodTracer.o(11973)
    }
}
