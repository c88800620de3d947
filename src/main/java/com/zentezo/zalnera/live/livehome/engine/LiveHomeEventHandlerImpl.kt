/*
 * Receives engine callbacks for the live-home preview once LiveHomeEngineManager registers it
 * under business type 4. Only a few callbacks do work of their own: errors, joins and rejoins are
 * logged, and speaking states are turned into speaker beans and posted on the default EventBus as
 * a LiveHomeLivePreviewSpeakerEvent. Every other override either forwards unchanged to the
 * interface's default body through super or, for user joins and departures, does nothing. The
 * class has no fields, so it keeps no state between callbacks, and the manager shares one instance
 * of it.
 */
package com.zentezo.zalnera.live.livehome.engine

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.event.LiveHomeLivePreviewSpeakerEvent
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.dore.IBizInteractiveEventHandler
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
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState
import org.greenrobot.eventbus.EventBus

/**
 * Suppresses unused-symbol warnings for this class and its overrides.
 */
@Suppress("unused")
class LiveHomeEventHandlerImpl : IBizInteractiveEventHandler {


    /**
     * Engine errors are only logged. The preview takes no recovery step and does not notify the
     * manager.
     */
    override fun onLIEError(err: Int) {
        MethodTracer.i(9588)
        PPCommonLogServiceProvider.get().doreLog.livePreviewLog.i("livePreview onLIEError err=$err")
        MethodTracer.o(9588)
    }

    /**
     * Logged at info level, while the caller writes a debug line when it asks to join, so both the
     * request and this callback leave an entry.
     */
    override fun onLIEJoinChannelSuccess(uid: Long) {
        MethodTracer.i(9589)
        PPCommonLogServiceProvider.get().doreLog.livePreviewLog.i("livePreview onLIEJoinChannelSuccess uid=$uid")
        MethodTracer.o(9589)
    }

    /**
     * A rejoin is logged the same way and does not change the uid the caller recorded at join
     * time.
     */
    override fun onLIERejoinChannelSuccess(uid: Long) {
        MethodTracer.i(9590)
        PPCommonLogServiceProvider.get().doreLog.livePreviewLog.i("livePreview onLIERejoinChannelSuccess uid=$uid")
        MethodTracer.o(9590)
    }

    override fun onLIESpeakingStates(speakingStates: MutableList<out LiveInteractiveSeatState>?) {
        MethodTracer.i(9591)
        // A null list posts nothing. An empty list still posts one event, carrying an empty bean
        // list.
        speakingStates?.let { speakingList ->
            val speakingStateBeanList: MutableList<LiveSpeakerStateBean> = mutableListOf()
            for (index in speakingList.indices) {
                // Each bean is built from the current live id in LivePlayerHelper and the state's
                // timestamp field, which is also written into uniqueId below.
                val scene = FunModeManager.getInstance().buildSpeakerState(
                    LivePlayerHelper.getInstance().liveId,
                    speakingList[index].timestamp
                )
                // States for which buildSpeakerState returns null are dropped. For example, three
                // incoming states with one null result produce an event carrying two beans.
                if (scene != null) {
                    scene.uniqueId = speakingList[index].timestamp
                    // seatId is copied into status, and source is set to 1 for every bean this
                    // handler builds.
                    scene.status = speakingList[index].seatId
                    scene.source = 1
                    speakingStateBeanList.add(scene)
                }
            }
            // One event is posted per callback, from the thread that delivered it. The thread each
            // subscriber runs on depends on that subscriber's EventBus thread mode.
            EventBus.getDefault().post(LiveHomeLivePreviewSpeakerEvent(speakingStateBeanList))
        }
        MethodTracer.o(9591)
    }

    /**
     * KTV scoring has no preview-specific handling and goes straight to the interface default.
     */
    override fun onLIEKTVLineScoreValue(uid: Long, singUserId: String?, score: Int, totalPitch: Int, lastPitch: Int) {
        super.onLIEKTVLineScoreValue(
            uid,
            singUserId,
            score,
            totalPitch,
            lastPitch
        )
    }

    override fun onLIERemoteSetAiVoice(mediaStream: Long, errors: String?) {
        super.onLIERemoteSetAiVoice(
            mediaStream,
            errors
        )
    }

    /**
     * Remote mute changes are not tracked here; they only reach the interface default.
     */
    override fun onLIERemoteMuteStateChange(uid: Long, reason: Long, mute: Boolean, mediaType: MediaType?, mediaContentType: MediaContentType?) {
        super.onLIERemoteMuteStateChange(
            uid,
            reason,
            mute,
            mediaType,
            mediaContentType
        )
    }

    override fun onUserMuteAudio(uid: Long, muted: Boolean) {
        MethodTracer.i(9616)
        super.onUserMuteAudio(uid, muted)
        MethodTracer.o(9616)
    }

    override fun onLIELocalAudioQuality(quality: Int) {
        MethodTracer.i(9604)
        super.onLIELocalAudioQuality(quality)
        MethodTracer.o(9604)
    }

    /**
     * Destruction of the local media channel is not observed here, so it does not reset joinedUid
     * in the caller. Only leaveChannel resets that field.
     */
    override fun onLIELocalMediaChannelDestroyed(streamDes: MediaStreamDes?, reason: MediaChannelDestroyReson?) {
        super.onLIELocalMediaChannelDestroyed(
            streamDes,
            reason
        )
    }

    override fun onLIELocalSetAiVoiceResult(userId: String?, success: Boolean, invalidArgument: LiveInteractiveConstant.LZAISoundEffectError?) {
        super.onLIELocalSetAiVoiceResult(
            userId,
            success,
            invalidArgument
        )
    }

    override fun onLIEKTVMediaPlayerStateUpdate(state: BaseAudioPlayerState?, errorCode: Int, errorMessage: String?) {
        super.onLIEKTVMediaPlayerStateUpdate(
            state,
            errorCode,
            errorMessage
        )
    }

    override fun onLIEKTVRoleChanged(playId: Long, singerUserId: Long, roleType: BaseRoleType?, ktvRoleType: BaseKTVRoleType?) {
        super.onLIEKTVRoleChanged(
            playId,
            singerUserId,
            roleType,
            ktvRoleType
        )
    }

    /**
     * Video size changes pass through untouched.
     */
    override fun onLIEVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {
        MethodTracer.i(9615)
        super.onLIEVideoSizeChanged(uid, width, height, rotation)
        MethodTracer.o(9615)
    }

    override fun onLIEAudioEffectPlayFinished() {
        MethodTracer.i(9597)
        super.onLIEAudioEffectPlayFinished()
        MethodTracer.o(9597)
    }

    override fun onKTVRemoteMusicPlayPosition(position: Long) {
        MethodTracer.i(9593)
        super.onKTVRemoteMusicPlayPosition(position)
        MethodTracer.o(9593)
    }

    override fun onLIEAudioMixingStateChanged(state: Int, errorCode: Int) {
        MethodTracer.i(9600)
        super.onLIEAudioMixingStateChanged(state, errorCode)
        MethodTracer.o(9600)
    }

    override fun onKTVLocalMusicPlayPosition(position: Long) {
        MethodTracer.i(9592)
        super.onKTVLocalMusicPlayPosition(position)
        MethodTracer.o(9592)
    }

    override fun onLIECallStateChanged(state: String?) {
        MethodTracer.i(9601)
        super.onLIECallStateChanged(state)
        MethodTracer.o(9601)
    }

    override fun onLIEMusicPlayFinished() {
        MethodTracer.i(9605)
        super.onLIEMusicPlayFinished()
        MethodTracer.o(9605)
    }

    /**
     * The sync payload here and the extra-info payload below reach only the default body; this
     * class neither reads nor keeps the byte arrays.
     */
    override fun onLIEReceiveSyncInfo(info: ByteArray?) {
        MethodTracer.i(9609)
        super.onLIEReceiveSyncInfo(info)
        MethodTracer.o(9609)
    }

    override fun onLIENetworkQuality(
        uid: Long,
        txQuality: Int,
        rxQuality: Int
    ) {
        MethodTracer.i(9607)
        super.onLIENetworkQuality(uid, txQuality, rxQuality)
        MethodTracer.o(9607)
    }

    /**
     * Lyrics lines are forwarded with all six arguments in the same order.
     */
    override fun onLIERecvLyrics(
        playId: Long,
        position: Int,
        duration: Int,
        lineIndex: Int,
        lyrics: String?,
        extra: String?
    ) {
        MethodTracer.i(9612)
        super.onLIERecvLyrics(playId, position, duration, lineIndex, lyrics, extra)
        MethodTracer.o(9612)
    }

    /**
     * Audio focus changes are left to the default body. The preview does not pause or mute itself
     * here.
     */
    override fun onLIEAudioFocusChange(focusChange: Int) {
        MethodTracer.i(9599)
        super.onLIEAudioFocusChange(focusChange)
        MethodTracer.o(9599)
    }

    override fun onLIERemoteAudioQualityOfUid(uid: Long, quality: Int) {
        MethodTracer.i(9613)
        super.onLIERemoteAudioQualityOfUid(uid, quality)
        MethodTracer.o(9613)
    }

    override fun onLIEAudioEffectPlayStateChanged(state: Int) {
        MethodTracer.i(9598)
        super.onLIEAudioEffectPlayStateChanged(state)
        MethodTracer.o(9598)
    }

    override fun onTestCallBack(key: String?, value: String?) {
        super.onTestCallBack(
            key,
            value
        )
    }

    /**
     * Volume reports are forwarded to the default body and, unlike onLIESpeakingStates, are not
     * converted into speaker events.
     */
    override fun onLIEReportVolumeOfSpeakers(speakers: MutableList<LiveInteractiveSeatState>?) {
        MethodTracer.i(9614)
        super.onLIEReportVolumeOfSpeakers(speakers)
        MethodTracer.o(9614)
    }

    /**
     * This overload and the next share a name and are chosen by parameter type: this one takes an
     * Int route type, the next a Boolean changed flag.
     */
    override fun onLIEAudioDeviceChange(routeType: Int) {
        MethodTracer.i(9595)
        super.onLIEAudioDeviceChange(routeType)
        MethodTracer.o(9595)
    }

    override fun onLIEAudioDeviceChange(changed: Boolean) {
        MethodTracer.i(9594)
        super.onLIEAudioDeviceChange(changed)
        MethodTracer.o(9594)
    }

    /**
     * A third device-change callback, also forwarded without local handling.
     */
    override fun onLIEAudioDeviceChangeForAgora(changed: Boolean) {
        MethodTracer.i(9596)
        super.onLIEAudioDeviceChangeForAgora(changed)
        MethodTracer.o(9596)
    }

    /**
     * Role changes between the old and new role types are not reflected in the caller, which
     * always joins with isAudience set to true.
     */
    override fun onLIEClientRoleChanged(oldRole: BaseRoleType?, newRole: BaseRoleType?) {
        MethodTracer.i(9602)
        super.onLIEClientRoleChanged(oldRole, newRole)
        MethodTracer.o(9602)
    }

    override fun onLIEMusicPlayStateChanged(state: Int) {
        MethodTracer.i(9606)
        super.onLIEMusicPlayStateChanged(state)
        MethodTracer.o(9606)
    }

    /**
     * Player status changes go only to the interface default.
     */
    override fun onLIEPlayerStateChanged(status: LiveInteractiveConstant.PlayerStatus?) {
        MethodTracer.i(9608)
        super.onLIEPlayerStateChanged(status)
        MethodTracer.o(9608)
    }

    override fun onLIERecorderVolume(state: LiveInteractiveSeatState?) {
        MethodTracer.i(9610)
        super.onLIERecorderVolume(state)
        MethodTracer.o(9610)
    }

    override fun onLIERecvExtraInfo(info: ByteArray?) {
        MethodTracer.i(9611)
        super.onLIERecvExtraInfo(info)
        MethodTracer.o(9611)
    }

    /**
     * Pitch updates are forwarded with the same argument order and nothing else happens.
     */
    override fun onLIEKTVPitchValueUpdate(uid: Long, userId: String?, localPitch: Int, remotePitch: Int) {
        super.onLIEKTVPitchValueUpdate(uid, userId, localPitch, remotePitch)
    }

    override fun onLIEFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        MethodTracer.i(9603)
        super.onLIEFirstRemoteVideoFrame(uid, width, height, elapsed)
        MethodTracer.o(9603)
    }

    override fun onLIEAecLatencyPredictUpdate(latency: Int) {
        super.onLIEAecLatencyPredictUpdate(latency)
    }

    override fun onLIEAudioDeviceAllRoutesUpdate(routes: Array<out BaseAudioRouterType>?) {
        super.onLIEAudioDeviceAllRoutesUpdate(routes)
    }

    override fun onLIEKTVMediaPlayerInfo(info: BaseMediaPlayerInfo?) {
        super.onLIEKTVMediaPlayerInfo(info)
    }

    override fun onLIEKTVSingerStatus(status: BaseKTVSingerStatus?) {
        super.onLIEKTVSingerStatus(status)
    }

    /**
     * Stream updates for a uid are forwarded; the array may be null and is not inspected here.
     */
    override fun onLIEUserMediaStreamUpdate(uid: Long, streams: Array<out MediaStreamDes>?) {
        super.onLIEUserMediaStreamUpdate(uid, streams)
    }

    /**
     * Warnings, unlike errors above, are not logged.
     */
    override fun onLIEWarn(warn: Int) {
        super.onLIEWarn(warn)
    }

    /**
     * This body and the one below are empty, so other users joining or going offline are ignored
     * rather than passed to the interface default.
     */
    override fun onLIEUserJoined(uid: Long) {}

    override fun onLIEUserOffline(uid: Long) {}
}
