/*
 * Connects voice-call actions to the shared engine layer through BaseEngineCaller, which is
 * constructed with 3. Join and leave go to PPDoreEngineManager under the inherited bizType.
 * joinChannel should run first, because it stores the CallChannel that leaveChannel and
 * muteLocalAudioStream later read for logs and event reports. Mic state is read from
 * VoiceCallManager, not kept here.
 */
package com.zalnera.voicecall.biz.engine

import com.zalnera.voicecall.biz.VoiceCallManager

import com.zalnera.common.bean.CallChannel
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.dore2.BaseEngineCaller
import com.zalnera.dore2.PPDoreEngineManager
import com.zalnera.voicecall.utils.VoiceCallRdsEventUtil

class VoiceCallEngineCaller : BaseEngineCaller(3) {

    /**
     * 获取通话的房间信息
     */
    var callChannel: CallChannel? = null
        private set

    /**
     * 发起加入房间的逻辑
     */
    override fun joinChannel(joinUid: Long, callChannel: CallChannel?, isAudience: Boolean): Boolean {
        //保存房间信息
        this.callChannel = callChannel
        // The channel is saved before this check, so a null argument also clears the previous
        // channel, and later leave reports then send empty strings.
        if (callChannel == null) {
            return false
        }
        // The engine result is only logged, and the method returns true whenever a channel was
        // given.
        val ret = PPDoreEngineManager.joinChannel2(bizType, joinUid, callChannel, false)
        this.callChannel?.apply {
            PPCommonLogServiceProvider.get().doreLog.voiceLog.i("voiceCall-> call joinChannel invoke, appId = "
                    + this.appKey + ", channelId = " + this.channelId + ", return:" + ret)
        }
        return true
    }

    override fun leaveChannel() {
        val ret = PPDoreEngineManager.leaveBizChannel(bizType)

        // Missing channel fields fall back to empty strings, so the report is still sent after a
        // failed or absent join.
        VoiceCallRdsEventUtil.reportLeaveChannel(
            callChannel?.appKey ?: "",
            callChannel?.channelId ?: "",
                callChannel?.uidNew?.toString() ?: "",
                1
        )
        PPCommonLogServiceProvider.get().doreLog.voiceLog.i("voiceCall-> call leaveChannel invoke, return:" + ret)
    }

    /**
     * 是否禁麦
     */
    override fun muteLocalAudioStream(mute: Boolean): Boolean {
        // The base class does the muting; the event is reported only when a channel is stored.
        super.muteLocalAudioStream(mute)
        PPCommonLogServiceProvider.get().doreLog.voiceLog.i("voiceCall-> muteLocalAudioStream mute=$mute ")
        callChannel?.let {
            VoiceCallRdsEventUtil.reportMute(it.appKey, it.channelId, it.uidNew.toString(), mute, 1)
        }
        return true
    }

    /**
     * The mic is open unless the call has muted it.
     */
    override fun isOpenMic(): Boolean = !VoiceCallManager.micMuted

    /**
     * 扬声器模式下，是否使用外置扬声器
     */
    override fun setEnableSpeakerphone(enable: Boolean): Boolean {
        super.setEnableSpeakerphone(enable)
        PPCommonLogServiceProvider.get().doreLog.voiceLog.i("voiceCall-> setEnableSpeakerphone enable=$enable ")
        return true
    }


}
