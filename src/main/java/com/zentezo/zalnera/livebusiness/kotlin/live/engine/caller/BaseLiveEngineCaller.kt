/*
 * Implements IEngineCaller on top of the LiveInteractiveEngine singleton while keeping its own
 * record of the joined channel, uid, role, mic state and report flags. joinChannel drops any
 * previous engine session, sets the role, joins, records whether the engine returned 0, and sends
 * join reports. leaveChannel sends leave reports only after a successful join, then resets the
 * per-channel state even when the engine call throws. The role and mic setters cache the last
 * value: setClientRole skips repeat engine calls, and isOpenMic and openOrCloseMic read the cached
 * mic state. Open hooks with empty bodies are left for subclasses.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.engine.caller

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.livebusiness.kotlin.common.rds.LiveRdsUtil
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.rds.LiveInteractiveRdsUtil
import com.zalnera.common.bean.CallChannel
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.dore.IEngineCaller
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveEngine
import com.dorvinia.cylavik.lzlogan.Logz

open class BaseLiveEngineCaller : IEngineCaller {

    /**
     * Set by joinChannel and cleared by leaveChannel; when non-null it gates the engine leave and
     * the mic reports.
     */
    private var callChannel: CallChannel? = null

    /**
     * The uid used for the last join; it is reset to 0 on leave.
     */
    private var joinUid: Long = 0L

    /**
     * The last role pushed through setClientRole; null after joinChannel, leaveChannel and
     * onExitLive.
     */
    private var clientRole: BaseRoleType? = null

    /**
     * Tri-state mic flag: null means no choice has been made since creation or onExitLive, and
     * isOpenMic reads null as open.
     */
    private var micOpen: Boolean? = null

    /**
     * Changed only through setChannelSwitching; onExitLive clears it.
     */
    private var channelSwitching = false

    /**
     * True only when the last engine joinChannel returned 0; leaveChannel uses it to decide
     * whether to send leave reports.
     */
    @Volatile
    private var joined = false//当前实例是否加入过频道

    /**
     * Reset to false on every join and leave; only setSourceReported can set it to true.
     */
    @Volatile
    private var sourceReported = false//当前是否上报了roomChannel

    fun toRoleType(isAudience: Boolean): BaseRoleType {
        return if (isAudience) {
            BaseRoleType.audience
        } else BaseRoleType.broadcaster
    }

    fun getCallChannel(): CallChannel? {
        return callChannel
    }

    fun getRoleType(): BaseRoleType? {
        return clientRole
    }

    override fun getClientRole(): BaseRoleType? = clientRole

    /**
     * Any role other than audience maps to broadcaster.
     */
    override fun setClientRole(clientRole: BaseRoleType) = setClientRole(clientRole == BaseRoleType.audience)

    /**
     * A brief leave is a full leave, including the state reset.
     */
    override fun briefLeaveChannel() = leaveChannel()

    override fun muteRemoteAudioStream(uid: Int, mute: Boolean) {
        LiveInteractiveEngine.getInstance().muteRemoteAudioStream(uid, mute)
    }

    override fun closeMic() {
        MethodTracer.i(105075)
        micOpen = false
        // micOpen is set to false before the engine call whatever code comes back; the report
        // sends "0" for close and "1" for open.
        val code: Int = LiveInteractiveEngine.getInstance().muteLocalAudioStream(true)
        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live->onGameRtc  closeMic = $code")
        callChannel?.let {
            LiveInteractiveRdsUtil
                .reportOperateMic(it.channelId, joinUid.toString(), code.toString(), "0")
        }
        MethodTracer.o(105075)
    }

    fun getJoinUid(): Long {
        return joinUid
    }

    fun isSourceReported(): Boolean {
        return sourceReported
    }

    fun isChannelSwitching(): Boolean {
        return channelSwitching
    }

    // 以下回调供子类按需重写
    open fun onUserJoined(uid: Long) {}

    open fun onRoleChanged(oldRole: BaseRoleType?, newRole: BaseRoleType?) {}

    open fun onChannelPrepared() {}

    open fun onChannelLeft() {}

    override fun hadJoinedChannel(): Boolean {
        return joined
    }

    override fun isOpenMic(): Boolean {
        MethodTracer.i(105078)
        // Example: right after onExitLive micOpen is null, so this returns true and
        // openOrCloseMic's first call closes the mic.
        val isOpenMic = micOpen ?: true
        MethodTracer.o(105078)
        return isOpenMic
    }

    override fun joinChannel(joinUid: Long, callChannel: CallChannel?, isAudience: Boolean): Boolean {
        MethodTracer.i(105069)
        // A null channel returns false without changing any state.
        if (callChannel == null) {
            MethodTracer.o(105069)
            return false
        }
        //登录状态下uid为0不加入
        if (LoginUserInfoUtil.isLoggedIn()) {
            if (joinUid == 0L) {
                MethodTracer.o(105069)
                return false
            }
        }
        // This leaves the engine directly rather than through leaveChannel, so no leave reports
        // are sent for the previous session; the fields are overwritten below instead.
        LiveInteractiveEngine.getInstance().leaveChannel()
        this.joinUid = joinUid
        this.callChannel = callChannel
        // The role is set on the engine directly before joining and clientRole is cleared, so a
        // later setClientRole always reaches the engine.
        clientRole = null
        LiveInteractiveEngine.getInstance().setClientRole(toRoleType(isAudience))
        val code = LiveInteractiveEngine.getInstance().joinChannel(callChannel.appKey, this.callChannel!!.channelId, this.joinUid)
        joined = code == 0
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .i("live-> joinChannel, uid: ${this.joinUid}, callChannel:${this.callChannel}，errorCode:$code")

        LiveInteractiveRdsUtil.reportJoinChannel(
            callChannel.channelId, joinUid.toString(), callChannel.appKey,
            code.toString(), toRoleType(isAudience).value
        )

        sourceReported = false//每个新频道上报channel都是新的
        //交友房麦位用户或嘉宾上报roomChannel
        if (FunModeManager.getInstance().isSelfOnSeat() ||
            LivePlayerHelper.getInstance().getGuestId() == LoginUserInfoUtil.getUserId()
        ) {
            PPCommonLogServiceProvider.get().doreLog.liveLog.d("live-> reportSource--->joinChannel}")
            LiveEngineManager.updateRoomChannel(callChannel.channelId)
        }
        MethodTracer.o(105069)
        // On a nonzero code callChannel and joinUid stay set, so a later leaveChannel still calls
        // the engine but skips the reports because joined is false.
        return code == 0
    }

    fun setJoinedChannel(hasJoin: Boolean) {
        joined = hasJoin
    }

    fun setSourceReported(reported: Boolean) {
        sourceReported = reported
    }


    override fun leaveChannel() {
        MethodTracer.i(105071)
        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> leaveChannel invoke, callChannel:$callChannel")
        try {
            // Without a channel there is nothing to leave on the engine, but the fields below are
            // still reset.
            if (callChannel != null) {
                val code: Int = LiveInteractiveEngine.getInstance().leaveChannel()
                PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> leaveChannel errorCode = $code")
                if (joined) {
                    val seat = FunModeManager.getInstance().getSeatOfUser(joinUid)
                    LiveRdsUtil.reportLeaveRoom(
                        callChannel!!.channelId, joinUid,
                        seat?.seat?.plus(1) ?: -1
                    )
                    LiveInteractiveRdsUtil.reportLeaveChannel(
                        callChannel!!.channelId,
                        joinUid.toString(), code.toString()
                    )
                }
            }
        } catch (e: Exception) {
            // The exception is only logged, and the state reset below runs regardless.
            Logz.e(e)
        }
        sourceReported = false
        joined = false
        callChannel = null
        joinUid = 0L
        clientRole = null
        MethodTracer.o(105071)
    }

    fun setMicOpen(openMic: Boolean) {
        MethodTracer.i(105076)
        micOpen = openMic
        MethodTracer.o(105076)
    }

    override fun muteAllRemoteAudioStream(mute: Boolean) {
        MethodTracer.i(105080)
        // Muting maps to a remote volume of 0f, unmuting to 1f.
        LiveInteractiveEngine.getInstance().muteAllRemoteAudioStream(if (mute) 0f else 1f)
        MethodTracer.o(105080)
    }

    /**
     * Returns true without touching the engine.
     */
    override fun muteLocalAudioStream(mute: Boolean) = true

    open fun onMiniLive() {
    }

    open fun onExitLive() {
        MethodTracer.i(105079)
        // Only mic, switching and role state are cleared here; channel, uid and joined are kept.
        micOpen = null
        channelSwitching = false
        clientRole = null
        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live->  mClientRole = null onExitLive")
        MethodTracer.o(105079)
    }

    fun setChannelSwitching(switching: Boolean) {
        channelSwitching = switching
    }

    /**
     * Example: incoming active channel A against a current active A gives false; a current channel
     * that is null, inactive or B gives true; an incoming channel that is null or inactive always
     * gives false.
     */
    override fun needSwitchChannel(callChannel: CallChannel?): Boolean {
        MethodTracer.i(105072)
        if (callChannel != null && callChannel.isActiveChannel()) {
            if (getCallChannel() != null) {
                if (getCallChannel()!!.isActiveChannel()) {
                    if (callChannel.channelId == getCallChannel()!!.channelId) {
                        MethodTracer.o(105072)
                        return false
                    }
                }
            }
            MethodTracer.o(105072)
            return true
        }
        MethodTracer.o(105072)
        return false
    }

    override fun openMic() {
        MethodTracer.i(105074)
        micOpen = true
        val code = LiveInteractiveEngine.getInstance().muteLocalAudioStream(false)
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .i("live->onGameRtc openMic = $code")
        callChannel?.let {
            LiveInteractiveRdsUtil
                .reportOperateMic(it.channelId, joinUid.toString(), code.toString(), "1")
        }
        MethodTracer.o(105074)
    }

    override fun openOrCloseMic() {
        MethodTracer.i(105077)
        if (isOpenMic()) {
            closeMic()
        } else {
            openMic()
        }
        MethodTracer.o(105077)
    }

    fun setClientRole(isAudience: Boolean) {
        MethodTracer.i(105070)
        val roleType: BaseRoleType = if (isAudience) {
            BaseRoleType.audience
        } else {
            BaseRoleType.broadcaster
        }
        // Repeat requests are skipped. Because joinChannel nulls clientRole, the first call after
        // a join always reaches the engine.
        if (clientRole == roleType) {
            PPCommonLogServiceProvider.get().doreLog.liveLog.i("live->  mClientRole == clientRole = $clientRole")
            MethodTracer.o(105070)
            return
        }
        clientRole = roleType

        val code: Int = LiveInteractiveEngine.getInstance().setClientRole(roleType)
        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> setClientRole isAudience:$isAudience")
        // Reports use the engine manager's stored channel, not this instance's callChannel.
        val callChannel: CallChannel? = LiveEngineManager.getLiveCallChannel()
        if (callChannel != null) {
            // roomChannel is updated only when switching to broadcaster.
            if (!isAudience) {
                PPCommonLogServiceProvider.get().doreLog.liveLog.d("live->reportSource--->setClientRole")
                LiveEngineManager.updateRoomChannel(callChannel.channelId)
            }
            LiveInteractiveRdsUtil.reportClientRole(
                callChannel.channelId, code.toString(), roleType.value
            )
        }
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .i("live-> setClientRole isAudience:$isAudience，errorCode:$code")
        MethodTracer.o(105070)
    }

    override fun setEnableSpeakerphone(isSpeaker: Boolean): Boolean {
        MethodTracer.i(105073)
        val code = LiveInteractiveEngine.getInstance().setSpeakerphone(isSpeaker)
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .i("live-> setSpeakerphone，isSpeaker:$isSpeaker,errorCode:$code")
        MethodTracer.o(105073)
        // Returns true whatever code the engine gives back; the code is only logged.
        return true
    }
}
