/*
 * Wraps the base engine caller for one bizType and records the channel and uid it joined, for the
 * leave and role reports. Mic open and close also drive a record-mute gate. When captureEnabled is
 * on, the wanted state is kept in pendingMute. A mute is applied at once, but an unmute waits
 * until the channel is joined, and joinChannel applies it on success. applyMicMute skips the
 * engine call when the state has not changed. leaveChannel and exitLive reset the gate, while
 * briefLeaveChannel keeps captureEnabled and pendingMute for the next join.
 */
package com.zentezo.zalnera.live.service.common.engine.caller

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zentezo.zalnera.live.service.common.engine.rds.LiveInteractiveRdsUtil
import com.zentezo.zalnera.live.service.common.rds.LiveRdsUtil
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.common.bean.CallChannel
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.dore2.BaseEngineCaller
import com.zalnera.dore2.PPDoreEngineManager
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveEngine
import com.dorvinia.cylavik.lzlogan.Logz

open class BaseLiveEngineCaller(bizType: Int) : BaseEngineCaller(bizType) {
    /**
     * Set on each join that passes the checks and cleared on leave. It is null-checked before
     * posting mic events.
     */
    private var callChannel: CallChannel? = null
    private var joinUid: Long = 0L
    private var audience = false
    /**
     * While false, openMic and closeMic leave the record mute alone.
     */
    @Volatile
    private var captureEnabled = false
    /**
     * The last state sent to the engine. Null means unknown, so the next applyMicMute always
     * reaches the engine.
     */
    @Volatile
    private var micMuted: Boolean? = null
    /**
     * The wanted record-mute state; null means no request is waiting.
     */
    @Volatile
    private var pendingMute: Boolean? = null

    // region 麦克风
    override fun openMic() {
        MethodTracer.i(11980)
        super.openMic()
        if (captureEnabled) {
            setPendingMute(false)
        }
        callChannel?.let {
            LiveInteractiveRdsUtil.postOperateMicEvent(
                it.channelId, joinUid.toString(), operateMic = "1"
            )
        }
        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live->onGameRtc openMic")
        MethodTracer.o(11980)
    }

    override fun closeMic() {
        MethodTracer.i(11981)
        super.closeMic()
        if (captureEnabled) {
            setPendingMute(true)
        }
        callChannel?.let {
            LiveInteractiveRdsUtil.postOperateMicEvent(
                it.channelId, joinUid.toString(), operateMic = "0"
            )
        }
        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live->onGameRtc  closeMic")
        MethodTracer.o(11981)
    }

    /**
     * 麦克风开关是否可以直接作用于引擎。
     * 不改 clientRole。
     */
    fun setMicRecordCaptureEnabled(enabled: Boolean) {
        MethodTracer.i(11978)
        // Repeat calls return early, so they neither drop a pending request nor re-apply it.
        if (captureEnabled == enabled) {
            MethodTracer.o(11978)
            return
        }

        captureEnabled = enabled
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .i("live-> setMicRecordCaptureEnabled=$enabled joined=${hadJoinedChannel()}")

        if (enabled) {
            applyPendingMute()
        } else {
            // Turning the gate off drops any request and unmutes recording, so no mute set through
            // the gate stays in force.
            pendingMute = null
            applyMicMute(false)
        }
        MethodTracer.o(11978)
    }

    fun setPendingMute(muted: Boolean) {
        MethodTracer.i(11979)
        if (!captureEnabled) {
            PPCommonLogServiceProvider.get().doreLog.liveLog
                .i("live-> muteMicRecord skip muted=$muted captureEnabled=false")
            MethodTracer.o(11979)
            return
        }
        // The request is stored before the join check. A deferred unmute is picked up later by
        // applyPendingMute, on a successful join or when the gate is re-enabled.
        pendingMute = muted
        if (!muted && !hadJoinedChannel()) {
            PPCommonLogServiceProvider.get().doreLog.liveLog
                .i("live-> muteMicRecord skip unmute, not joined, pending")
            MethodTracer.o(11979)
            return
        }
        applyMicMute(muted)
        MethodTracer.o(11979)
    }

    private fun applyPendingMute() {
        MethodTracer.i(11982)
        pendingMute?.let { muted ->
            if (!captureEnabled) {
                MethodTracer.o(11982)
                return
            }
            if (muted || hadJoinedChannel()) {
                applyMicMute(muted)
            }
        }
        MethodTracer.o(11982)
    }

    private fun applyMicMute(muted: Boolean) {
        MethodTracer.i(11983)
        // Example: micMuted is true and applyMicMute(true) is called, so it returns without an
        // engine call. After resetMicState, micMuted is null and the call goes through.
        if (micMuted == muted) {
            MethodTracer.o(11983)
            return
        }
        val errorCode = LiveInteractiveEngine.getInstance().muteMicRecord(muted)
        // micMuted is recorded whatever errorCode the engine returned.
        micMuted = muted
        LiveEngineManager.setMicRecordMuted(muted)
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .i("live-> muteMicRecord muted=$muted code=$errorCode")
        MethodTracer.o(11983)
    }

    private fun resetMicState() {
        MethodTracer.i(11984)
        captureEnabled = false
        micMuted = null
        pendingMute = null
        LiveEngineManager.setMicRecordMuted(false)
        MethodTracer.o(11984)
    }
    // endregion

    fun getCallChannel(): CallChannel? = callChannel

    fun getJoinUid(): Long = joinUid

    open fun isAudience(): Boolean = audience

    fun setAudience(audience: Boolean) {
        this.audience = audience
    }

    /**
     * Clears the audience flag and the mic gate but keeps callChannel and joinUid.
     */
    open fun exitLive() {
        MethodTracer.i(11985)
        audience = false
        resetMicState()
        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live->  mClientRole = null onExitLive")
        MethodTracer.o(11985)
    }

    // region 加入频道
    override fun joinChannel(
        joinUid: Long, callChannel: CallChannel?, isAudience: Boolean
    ): Boolean {
        MethodTracer.i(11974)
        if (callChannel == null) {
            MethodTracer.o(11974)
            return false
        }
        // A logged-in user with uid 0 is rejected; a logged-out user may join with uid 0.
        if (LoginUserInfoUtil.isLoggedIn() && joinUid == 0L) {
            MethodTracer.o(11974)
            return false
        }
        // These are stored before the engine join, so they stay set even when errorCode is
        // nonzero.
        this.joinUid = joinUid
        this.callChannel = callChannel
        val channelId = callChannel.channelId
        val errorCode = PPDoreEngineManager.joinChannel2(bizType, this.joinUid, callChannel, isAudience)
        LiveInteractiveRdsUtil.postJoinChannelEvent(
            channelId, joinUid.toString(), callChannel.appKey, errorCode.toString(),
            getClientRole()?.value ?: 0
        )
        if (FunModeManager.getInstance().isSelfOnSeat || LivePlayerHelper.getInstance().onlineCount == LoginUserInfoUtil.getUserId()) {
            PPCommonLogServiceProvider.get().doreLog.liveLog.d("live-> reportSource--->joinChannel}")
            LiveEngineManager.reportAudioClient(channelId)
        }
        // A deferred unmute is applied only after a join that returned 0.
        if (errorCode == 0) {
            applyPendingMute()
        }
        val result = errorCode == 0
        MethodTracer.o(11974)
        return result
    }

    open fun onJoinSucceeded() {}
    // endregion

    // region 离开频道
    override fun leaveChannel() {
        MethodTracer.i(11976)
        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> leaveChannel invoke, callChannel:$callChannel")
        // This is read before leaveBizChannel, so the reports below reflect the state before the
        // leave call.
        val hadJoined = hadJoinedChannel()
        val errorCode = PPDoreEngineManager.leaveBizChannel(bizType)
        // A reporting exception is logged and swallowed, so the reset below always runs.
        try {
            callChannel?.let {
                PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> leaveChannel errorCode = $errorCode")
                if (hadJoined) {
                    val liveFunSeat = FunModeManager.getInstance().getSeatOfUser(joinUid)
                    LiveRdsUtil.reportLeaveRoom(
                        it.channelId, joinUid, if (liveFunSeat == null) -1 else liveFunSeat.seat + 1
                    )
                    LiveInteractiveRdsUtil.postLeaveChannelEvent(
                        it.channelId, joinUid.toString(), errorCode.toString()
                    )
                }
            }
        } catch (e: Exception) {
            Logz.e(e)
        }
        callChannel = null
        joinUid = 0L
        resetMicState()
        MethodTracer.o(11976)
    }

    /**
     * Unlike leaveChannel, this keeps captureEnabled and pendingMute, so a waiting request
     * survives to the next join. Only micMuted is cleared, which forces the next engine call.
     */
    override fun briefLeaveChannel() {
        MethodTracer.i(11977)
        super.briefLeaveChannel()
        callChannel = null
        joinUid = 0L
        micMuted = null
        LiveEngineManager.setMicRecordMuted(false)
        MethodTracer.o(11977)
    }
    // endregion

    open fun onUidJoined(uid: Long) {}

    open fun onClientRoleChanged(oldRole: BaseRoleType?, newRole: BaseRoleType?) {}

    open fun onChannelLeft() {}

    open fun onReleased() {}

    override fun setClientRole(clientRole: BaseRoleType) {
        MethodTracer.i(11975)
        super.setClientRole(clientRole)
        // The reports use LiveEngineManager's stored channel, not this caller's field. With no
        // stored channel, only the role change and the log happen. A null role is posted as 0.
        LiveEngineManager.getLiveCallChannel()?.let {
            if (clientRole == BaseRoleType.broadcaster) {
                PPCommonLogServiceProvider.get().doreLog.liveLog.d("live->reportSource--->setClientRole")
                LiveEngineManager.reportAudioClient(it.channelId)
            }
            LiveInteractiveRdsUtil.postClientRoleEvent(
                it.channelId, audience = getClientRole()?.value ?: 0
            )
        }
        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> setClientRole :$clientRole")
        MethodTracer.o(11975)
    }
}
