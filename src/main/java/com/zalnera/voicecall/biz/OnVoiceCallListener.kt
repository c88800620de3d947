/*
 * Declares voice-call event callbacks, each with an empty default body, so an implementer
 * overrides only the events it cares about.
 */
package com.zalnera.voicecall.biz

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.minigame.bean.MiniGameInfo

/**
 * 通话监听器
 */
interface OnVoiceCallListener {

    /**
     * 接通后通话时长
     */
    fun onCallDuration(duration: Long) {}

    fun onGameCall(isGameCall: Boolean) {}

    fun onOtherMicStateChange(muted: Boolean) {}

    /**
     * Delivers raw hint structs; VoiceCallNotification.parseFrom can turn each one into a list
     * item.
     */
    fun onNoticeMessage(noticeList: List<ZalneRaBusiness.structPPVoiceCallHint>) {}

    fun onMiniGameInfo(gameInfo: MiniGameInfo?){}
}
