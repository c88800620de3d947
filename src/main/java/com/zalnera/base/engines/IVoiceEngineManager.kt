/*
 * Declares what a voice engine manager offers: starting an engine and joining a call channel,
 * switching speakerphone, local mute and ear monitoring, handling remote mute and errors, and
 * destroying the engine.
 */
package com.zalnera.base.engines

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.audio.IRtcEngineListener

interface IVoiceEngineManager {
    fun initEngineAndJoinChannel(callChannelInfo: ZalneRaBusiness.structPPCallChannelInfo)
    /**
     * Overload that also takes an isPlayer flag and a listener.
     */
    fun initEngineAndJoinChannel(callChannelInfo: ZalneRaBusiness.structPPCallChannelInfo, isPlayer: Boolean, linkListener: IRtcEngineListener)
    fun setEnableSpeakerphone(enable: Boolean): Boolean
    fun onOtherUserMuteAudio(muted: Boolean)
    fun setEarMonitor(enable: Boolean)
    fun destroyEngine()
    fun muteLocalAudioStream(mute: Boolean): Boolean
    fun onVoiceEngineError(error: String)
}
