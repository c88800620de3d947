/*
 * Receives interactive engine callbacks and passes them on to the BaseLiveEngineCaller it was
 * built with. A join or rejoin success registers the uid with the caller and sends a join-result
 * event, an error sends one too, and role changes and speaking states update the caller. The join,
 * rejoin and speaking-state paths first read LivePlayerHelper's liveId and leave the channel when
 * it is 0. Every handled callback wraps its work in MethodTracer.i and .o with the same id, early
 * returns included, and several callbacks have empty bodies.
 */
package com.zentezo.zalnera.live.service.common.engine.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zentezo.zalnera.live.service.common.engine.caller.BaseLiveEngineCaller
import com.zentezo.zalnera.live.service.common.engine.rds.LiveInteractiveRdsUtil
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.base.ext.isNotNull
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.dore.IBizInteractiveEventHandler
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState

/**
 *
 * 基础消息处理
 */
open class BaseInteractiveEventHandlerImpl(private val caller: BaseLiveEngineCaller) :
    IBizInteractiveEventHandler {

    override fun onLIEError(err: Int) {
        MethodTracer.i(12020)
        PPCommonLogServiceProvider.get().doreLog.liveLog.d("live-> onLIEError err=$err")
        // 引擎错误上报
        val channel = caller.getCallChannel()
        channel?.let {
            LiveInteractiveRdsUtil.postJoinResultEvent(
                channel.channelId,
                caller.getJoinUid().toString(),
                "3",
                err.toString()
            )
        }
        // For error 20 the dialog is first flagged as pending and then checked, so the check
        // already sees the flag.
        if (err == 20) {
            LiveEngineManager.setAudioClientDialogPending(true)
            LiveEngineManager.checkAudioClientDialog()
        }
        MethodTracer.o(12020)
    }

    override fun onLIERejoinChannelSuccess(uid: Long) {
        MethodTracer.i(12022)
        // With no current live (liveId 0) a rejoin leaves the channel instead of registering the
        // uid, and the tracer is closed before the early return so i/o stay paired.
        if (LivePlayerHelper.getInstance().liveId == 0L) {
            caller.leaveChannel()
            MethodTracer.o(12022)
            return
        }

        caller.onUidJoined(uid)
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .i("live-> onLIERejoinChannelSuccess, uid: $uid")
        val channel = caller.getCallChannel()
        // A rejoin is reported as type "2" with result "0" and, unlike a first join, carries no
        // seat index.
        channel?.let { LiveInteractiveRdsUtil.postJoinResultEvent(channel.channelId, uid.toString(), "2", "0") }
        MethodTracer.o(12022)
    }

    override fun onLIERemoteAudioQualityOfUid(uid: Long, quality: Int) {
    }

    /**
     * 角色变更
     */
    override fun onLIEClientRoleChanged(
        oldRole: BaseRoleType?,
        newRole: BaseRoleType?
    ) {
        MethodTracer.i(12023)
        // The interface's default handling runs before the log line and the caller notification,
        // and either role may be null.
        super.onLIEClientRoleChanged(oldRole, newRole)
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .i("live->onGameRtc onLIEClientRoleChanged, oldRole: ${oldRole?.name}, newRole: ${newRole?.name}")
        caller.onClientRoleChanged(oldRole, newRole)
        MethodTracer.o(12023)
    }

    override fun onUserMuteAudio(uid: Long, muted: Boolean) {
    }

    override fun onLIEUserJoined(uid: Long) {
        MethodTracer.i(12024)
        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> onLIEUserJoined, uid: $uid")
        MethodTracer.o(12024)
    }

    override fun onLIEUserOffline(uid: Long) {
        MethodTracer.i(12025)
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .i("live-> onLIEUserOffline, uid: $uid")
        MethodTracer.o(12025)
    }

    override fun onLIESpeakingStates(states: MutableList<out LiveInteractiveSeatState>?) {
        MethodTracer.i(12026)
        if (LivePlayerHelper.getInstance().liveId == 0L) {
            caller.leaveChannel()
            MethodTracer.o(12026)
            return
        }
        // The null-list return comes after the liveId check, so a null list still leaves the
        // channel when there is no live.
        if (states == null) {
            MethodTracer.o(12026)
            return
        }
        // Only a broadcaster acts on speaking states. The first entry whose timestamp equals the
        // caller's join uid sets audience (true when its seatId is 1) and then calls onReleased.
        // The loop then stops, so any later matching entries are ignored.
        if (caller.getClientRole() == BaseRoleType.broadcaster) {
            // 只处理自己的第一条状态
            for (state in states) {
                if (state.isNotNull() && state != null && state.timestamp == caller.getJoinUid()) {
                    caller.setAudience(state.seatId == 1)
                    caller.onReleased()
                    break
                }
            }
        }
        MethodTracer.o(12026)
    }

    override fun onLIEReceiveSyncInfo(info: ByteArray?) {
    }

    override fun onLIERecvExtraInfo(info: ByteArray?) {
    }

    override fun onLIELocalAudioQuality(quality: Int) {
    }

    override fun onLIEAudioEffectPlayFinished() {
    }

    override fun onLIEJoinChannelSuccess(uid: Long) {
        MethodTracer.i(12021)
        if (LivePlayerHelper.getInstance().liveId == 0L) {
            caller.leaveChannel()
            MethodTracer.o(12021)
            return
        }

        caller.onUidJoined(uid)
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .i("live-> onLIEJoinChannelSuccess, uid: $uid")
        val channel = caller.getCallChannel()
        channel?.let {
            // A first join is reported as type "1" with result "0", plus the seat index from
            // getSeatIndex.
            LiveInteractiveRdsUtil.postJoinResultEvent(
                channel.channelId,
                uid.toString(),
                "1",
                "0",
                getSeatIndex(uid)
            )
        }
        MethodTracer.o(12021)
    }

    override fun onLIEPlayerStateChanged(state: LiveInteractiveConstant.PlayerStatus?) {
    }

    override fun onLIEAudioMixingStateChanged(state: Int, error: Int) {
    }

    override fun onLIEMusicPlayFinished() {
        MethodTracer.i(12027)
        // The end of music playback is what reports join success to the caller.
        caller.onJoinSucceeded()
        MethodTracer.o(12027)
    }

    /**
     * 当前用户的麦位：嘉宾为座位号+1，不在座位上为-100，主持为0，其他为-2
     */
    private fun getSeatIndex(uid: Long): Int {
        MethodTracer.i(12028)
        var seatIndex: Int
        // The result comes from FunModeManager and the logged-in user. For example, a user on seat
        // 2 gives 3, and a user marked on seat but with no seat found gives -100. When the user is
        // not on a seat, an online count equal to the user id gives 0, and anything else gives -2.
        if (FunModeManager.getInstance().isSelfOnSeat) {
            val onGuestSeat =
                FunModeManager.getInstance().getSeatOfUser(LoginUserInfoUtil.getUserId())
            seatIndex = if (onGuestSeat != null) {
                onGuestSeat.seat + 1
            } else {
                -100
            }
        } else {
            if (LivePlayerHelper.getInstance().getOnlineCount() == LoginUserInfoUtil.getUserId()) {
                seatIndex = 0
            } else {
                seatIndex = -2
            }
        }
        MethodTracer.o(12028)
        return seatIndex
    }

}
