/*
 * Adapts the engine-caller interface for one business type onto the shared PPDoreEngineManager.
 * Channel joins and leaves are delegated to the manager with this instance's bizType. Mic,
 * speaker, role and remote-mute settings are written into the per-bizType IEngineCaller2 state
 * object, which the manager creates on first use. The local mic flag is bit 0 (value 1) of
 * muteAudioStream and the all-remote mute is bit 1 (value 2), so both share one integer. Settings
 * changed while another business type holds the engine are only stored, and the manager reapplies
 * them on a later join.
 */
package com.zalnera.dore2

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.bean.CallChannel
import com.zalnera.dore.IEngineCaller
import com.zalnera.dore2.caller2.IEngineCaller2
import com.dorvinia.cylavik.audio.BaseRoleType

abstract class BaseEngineCaller constructor(
    val bizType: Int
) : IEngineCaller {

    /**
     * The caller is fetched once and cached. getOrCreateCaller keys by bizType, so every instance
     * with the same bizType shares one state object.
     */
    private val engineCallerLazy = lazy {
        MethodTracer.i(49994)
        MethodTracer.i(49993)
        val caller = PPDoreEngineManager.getOrCreateCaller(bizType)
        MethodTracer.o(49993)
        MethodTracer.o(49994)
        caller
    }

    val engineCaller: IEngineCaller2
        get() {
            MethodTracer.i(50007)
            val loadEngineCaller = loadEngineCaller()
            MethodTracer.o(50007)
            return loadEngineCaller
        }

    private fun loadEngineCaller(): IEngineCaller2 {
        MethodTracer.i(49995)
        val value = engineCallerLazy.value
        MethodTracer.o(49995)
        return value
    }

    /**
     * Passes reset=false so stored settings survive; leaveChannel uses the default reset=true and
     * clears them.
     */
    override fun briefLeaveChannel() {
        MethodTracer.i(50008)
        PPDoreEngineManager.leaveBizChannel(bizType, false)
        MethodTracer.o(50008)
    }

    override fun closeMic() {
        MethodTracer.i(49999)
        muteLocalAudioStream(true)
        MethodTracer.o(49999)
    }

    override fun getClientRole(): BaseRoleType? {
        MethodTracer.i(50002)
        val clientRole = loadEngineCaller().clientRole
        MethodTracer.o(50002)
        return clientRole
    }

    /**
     * True only when this bizType is the manager's current one and a join was accepted; the
     * success callback may still be pending.
     */
    override fun hadJoinedChannel(): Boolean {
        MethodTracer.i(50006)
        val hadJoined = bizType == PPDoreEngineManager.getBizTypeValue() && PPDoreEngineManager.isJoined()
        MethodTracer.o(50006)
        return hadJoined
    }

    override fun isOpenMic(): Boolean {
        MethodTracer.i(50001)
        // Example: muteAudioStream 3 gives 3 and 1 = 1, so the mic is closed; a value of 2 gives
        // 0, so the mic is open.
        val isOpen = (loadEngineCaller().muteAudioStream and 1) == 0
        MethodTracer.o(50001)
        return isOpen
    }

    override fun joinChannel(joinUid: Long, callChannel: CallChannel?, isAudience: Boolean): Boolean {
        MethodTracer.i(50010)
        // A null channel fails without touching the manager.
        if (callChannel == null) {
            MethodTracer.o(50010)
            return false
        }
        // The manager returns 0 on success, -1 for an inactive channel, or the engine's join error
        // code.
        val joinChannel2 = PPDoreEngineManager.joinChannel2(bizType, joinUid, callChannel, isAudience) == 0
        MethodTracer.o(50010)
        return joinChannel2
    }

    override fun leaveChannel() {
        MethodTracer.i(50011)
        PPDoreEngineManager.leaveBizChannel(bizType)
        MethodTracer.o(50011)
    }

    override fun muteAllRemoteAudioStream(mute: Boolean) {
        MethodTracer.i(49997)
        val engineCaller = loadEngineCaller()
        val remoteAudioStreams = engineCaller.muteAudioStream

        // Only bit 1 is changed. Example: unmuting from 3 gives 3 and 2.inv() = 1, which keeps the
        // mic bit.
        engineCaller.muteAudioStream = if (mute) {
            remoteAudioStreams or 2
        }  else {
            val i = 2
            remoteAudioStreams and i.inv()
        }
        MethodTracer.o(49997)
    }

    override fun muteLocalAudioStream(mute: Boolean): Boolean {
        MethodTracer.i(50004)
        val engineCaller = loadEngineCaller()
        val localAudioStreams = engineCaller.muteAudioStream

        engineCaller.muteAudioStream = if (mute) {
            localAudioStreams or 1
        }  else {
            val i = 1
            localAudioStreams and i.inv()
        }

        val isCurrentCaller = PPDoreEngineManager.getBizTypeValue() == bizType

        MethodTracer.o(50004)

        // 本地推流只对当前Caller生效，其他的目前只做备份，等下次join就会启用
        return isCurrentCaller
    }

    /**
     * Goes straight to the state object; the manager replays these per-uid entries on join and
     * when that user joins.
     */
    override fun muteRemoteAudioStream(uid: Int, mute: Boolean) {
        MethodTracer.i(50009)
        loadEngineCaller().muteRemoteAudioStream(uid, mute)
        MethodTracer.o(50009)
    }

    override fun needSwitchChannel(callChannel: CallChannel?): Boolean {
        MethodTracer.i(50005)
        // A null or inactive channel never counts as needing a switch.
        return if (callChannel == null || !callChannel.isActiveChannel) {
            MethodTracer.o(50005)
            false
        } else {
            val r = PPDoreEngineManager.isChannelChanged(callChannel)
            MethodTracer.o(50005)
            r
        }
    }

    override fun openMic() {
        MethodTracer.i(49998)
        muteLocalAudioStream(false)
        MethodTracer.o(49998)
    }

    override fun openOrCloseMic() {
        MethodTracer.i(50000)
        if (isOpenMic()) {
            closeMic()
        } else {
            openMic()
        }
        MethodTracer.o(50000)
    }

    override fun setClientRole(clientRole: BaseRoleType) {
        MethodTracer.i(50003)
        loadEngineCaller().clientRole = clientRole
        MethodTracer.o(50003)
    }

    override fun setEnableSpeakerphone(enable: Boolean): Boolean {
        MethodTracer.i(49996)
        // Always stored; the manager applies it in restoreOperations, and only while the role is
        // broadcaster.
        loadEngineCaller().enableSpeakerphone = enable

        val isCurrentCaller = PPDoreEngineManager.getBizTypeValue() == bizType
        MethodTracer.o(49996)

        // 扬声器只对当前Caller生效，其他的目前只做备份，等下次join就会启用
        return isCurrentCaller
    }
}
