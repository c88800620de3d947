/*
 * Narrows the engine callback contract IInteractiveEventHandler for business code: almost every
 * callback gets an empty default body, so an implementer overrides only the events it cares about.
 * Six callbacks are re-declared without a body and stay abstract (error, join, rejoin, speaking
 * states, user joined and user offline), so every implementer must supply them. That includes the
 * per-business handlers and the dispatcher InteractiveEventHandlerImpl. The dispatcher keeps
 * handlers of this type per business type and forwards engine events to those of the currently
 * selected type.
 */
package com.zalnera.dore

import com.dorvinia.cylavik.audio.BaseAudioPlayerState
import com.dorvinia.cylavik.audio.BaseAudioRouterType
import com.dorvinia.cylavik.audio.BaseKTVRoleType
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.audio.MediaChannelDestroyReson
import com.dorvinia.cylavik.audio.MediaContentType
import com.dorvinia.cylavik.audio.MediaStreamDes
import com.dorvinia.cylavik.audio.MediaType
import com.dorvinia.cylavik.liveinteractive.IInteractiveEventHandler
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState

interface IBizInteractiveEventHandler : IInteractiveEventHandler {

    /** 音乐播放过程中回调，本地端 */
    override fun onKTVLocalMusicPlayPosition(currentPos: Long) {}

    /** 音乐播放过程中回调, 远端 */
    override fun onKTVRemoteMusicPlayPosition(currentPos: Long) {}

    /**
     * Two overloads share this name, one taking an Int routing and one a Boolean. Kotlin picks
     * between them by argument type, and both are empty here, so a handler must override each
     * overload it wants to receive.
     */
    override fun onLIEAudioDeviceChange(routing: Int) {}

    override fun onLIEAudioDeviceChange(isPeripheral: Boolean) {}

    /**
     * InteractiveEventHandlerImpl does not override this callback, so it never reaches registered
     * handlers through the dispatcher. The same holds for both device-change overloads, the effect
     * and music play state callbacks, call state, network quality, recorder volume, lyrics and the
     * two KTV play positions.
     */
    override fun onLIEAudioDeviceChangeForAgora(isPeripheral: Boolean) {}

    override fun onLIEAudioEffectPlayFinished() {}

    override fun onLIEAudioEffectPlayStateChanged(state: Int) {}

    override fun onLIEAudioFocusChange(focusChange: Int) {}

    override fun onLIEAudioMixingStateChanged(state: Int, reason: Int) {}

    override fun onLIECallStateChanged(state: String?) {}

    override fun onLIEClientRoleChanged(oldRole: BaseRoleType?, newRole: BaseRoleType?) {}

    /**
     * Having no body keeps this member abstract, so a class implementing this interface does not
     * compile until it provides it.
     */
    override fun onLIEError(err: Int)

    override fun onLIEFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {}

    /**
     * Abstract like onLIEError, so every handler must handle a successful join even if it does
     * nothing with the uid.
     */
    override fun onLIEJoinChannelSuccess(uid: Long)

    override fun onLIELocalAudioQuality(quality: Int) {}

    override fun onLIEMusicPlayFinished() {}

    override fun onLIEMusicPlayStateChanged(state: Int) {}

    override fun onLIENetworkQuality(uid: Long, txQuality: Int, rxQuality: Int) {}

    override fun onLIEPlayerStateChanged(status: LiveInteractiveConstant.PlayerStatus?) {}

    override fun onLIEReceiveSyncInfo(info: ByteArray?) {}

    override fun onLIERecorderVolume(seatState: LiveInteractiveSeatState?) {}

    override fun onLIERecvExtraInfo(info: ByteArray?) {}

    override fun onLIERecvLyrics(uid: Long, type: Int, lineNum: Int, offset: Int, sid: String?, lyrics: String?) {}

    /**
     * Abstract as well; it is kept apart from the first join so a handler can tell a reconnect
     * from an initial entry.
     */
    override fun onLIERejoinChannelSuccess(uid: Long)

    override fun onLIERemoteAudioQualityOfUid(uid: Long, quality: Int) {}

    /**
     * Unlike onLIESpeakingStates, this list is invariant and mutable, so a handler can change its
     * contents.
     */
    override fun onLIEReportVolumeOfSpeakers(states: MutableList<LiveInteractiveSeatState>?) {}

    /**
     * The list is out-projected, so handlers can read seat states from it but cannot add to it. It
     * may also be null.
     */
    override fun onLIESpeakingStates(states: MutableList<out LiveInteractiveSeatState>?)

    override fun onLIEUserJoined(uid: Long)

    override fun onLIEUserOffline(uid: Long)

    override fun onLIEVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {}

    override fun onUserMuteAudio(uid: Long, muted: Boolean) {}

    override fun onLIEWarn(warn: Int) {}

    override fun onLIEAecLatencyPredictUpdate(latency: Int) {}

    override fun onLIERemoteMuteStateChange(uid: Long, channel: Long, isMute: Boolean, mediaType: MediaType?, mediaContentType: MediaContentType?) {}

    override fun onLIEAudioDeviceAllRoutesUpdate(routesDes: Array<out BaseAudioRouterType>?) {}

    override fun onLIEUserMediaStreamUpdate(remoteUid: Long, streamsDes: Array<out MediaStreamDes>?) {}

    override fun onLIELocalMediaChannelDestroyed(desc: MediaStreamDes?, mediaChannelDestroyReson: MediaChannelDestroyReson?) {}

    override fun onLIEKTVSingerStatus(errorCode: BaseKTVSingerStatus?) {}

    override fun onLIEKTVMediaPlayerStateUpdate(state: BaseAudioPlayerState?, ec: Int, msg: String?) {}

    override fun onLIEKTVMediaPlayerInfo(mpi: BaseMediaPlayerInfo?) {}

    override fun onLIEKTVLineScoreValue(remotemuid: Long, filename: String?, linenum: Int, primscore: Int, totalscore: Int) {}

    override fun onLIEKTVPitchValueUpdate(remotemuid: Long, filename: String?, localpitchValue: Int, remotepitchValue: Int) {}

    override fun onLIEKTVRoleChanged(muid: Long, rid: Long, reslt: BaseRoleType?, nerole: BaseKTVRoleType?) {}

    override fun onLIERemoteSetAiVoice(robot: Long, errorMsg: String?) {}

    override fun onLIELocalSetAiVoiceResult(result: String?, isQueue: Boolean, error: LiveInteractiveConstant.LZAISoundEffectError?) {}

    /**
     * Empty by default; the dispatcher still forwards it, so only handlers that override it see
     * the method name and parameter pair.
     */
    override fun onTestCallBack(methodName: String?, parameter: String?) {}
}
