/*
 * Callback interface through which the interactive RTC layer reports engine events to a listener.
 * The events cover channel join and leave, remote users with their media tracks and mute states,
 * audio volume and stats, effect and music playback, network quality, token expiry, and KTV roles,
 * positions, singer status and scores. They also cover video frame sizes, local and remote speaker
 * sample buffers, peer and sync messages, and errors. Every method is abstract, so an
 * implementation must supply all of them.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import com.dorvinia.cylavik.audio.BaseAudioPlayerState;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus;
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.IRtcEngineListener;
import com.dorvinia.cylavik.audio.MediaChannelDestroyReson;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaStreamDes;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState;
import com.dorvinia.cylavik.liveinteractive.utils.msg.LiveInteractiveMsg;

import java.util.HashMap;
import java.util.List;

public interface IInteractiveRtcListener {
    void onUserMediaTrackUpdate(long channel, MediaStreamDes[] medias);
    void onUserJoined(long uid);
    void onUserOffline(long uid);

    void onJoinChannelSuccess(long channel);
    void onLeaveChannelSuccess();
    void onRemoteMuteStateChange(long uid, long channel, boolean isMuted, MediaType mediaType, MediaContentType contentType);

    void onUserMuteAudio(long uid, boolean muted);

    void onAudioRecoderVolume(long speakers, int totalVolume, boolean vad);

    void onAudioEffectPlayStateChanged(int code);
    void onAudioEffectPlayFinished();

    void onMusicPlayStateChanged(int code);
    void onMusicPlayFinished();
    void onNetworkQuality(long channel, int tx, int rx);
    void onAllUserNetworkQuality(long[] channels, int[] tx, int[] rx);

    void onTokenPrivilegeWillExpire(String token);

    void onKTVRoleChanged(long channelId, long originRole, BaseRoleType newRole, BaseKTVRoleType ktvRole);

    void onVideoSizeChanged(int uid, int width, int height, int rotation);
    void onFirstLocalAudioFrame();
    void onFirstRemoteAudioFrame();
    void onFirstRemoteVideoFrame(int uid, int width, int height, int rotation);

    void onError(int error);
    void onAudioMixingStateChanged(int aid, int state);

    void onSpeakingStates(List<LiveInteractiveSeatState> states);

    void onPlayerStateChanged(LiveInteractiveConstant.PlayerStatus state);

    void onTestRds(String event, HashMap<String, Object> associatedData);
    void onKTVLocalMusicPlayPosition(long positionMs);
    void onKTVRemoteMusicPlayPosition(long positionMs);
    void onKTVMediaPlayerInfo(BaseMediaPlayerInfo mediaPlayerInfo);
    void onKTVMediaPlayerStateUpdate(BaseAudioPlayerState state, int err, String msg);
    void onKTVSingerStatus(BaseKTVSingerStatus singerStatus);
    void onKTVPitchValueUpdate(long userId, String fileId, int value, int timestamp);
    void onKTVLineScoreValue(long userId, String fileId, int curPitch, int targetPitch, int lineWeight);

    void onLocalMediaChannelDestroyed(MediaStreamDes media, MediaChannelDestroyReson reason);
    void onRemoteRoleStateChange(long channel, BaseRoleType role);

    void localSpeakerData(int sampleRate, short[] data, int channels, byte[] extraInfo, int[] extraInfoLen);
    void remoteSpeakerData(short[] data, int sampleRate, byte[] extraInfo, int extraInfoLen);

    void onLocalAudioStats(IRtcEngineListener.RtcLocalAudioStats stats);
    void onRemoteAudioStats(IRtcEngineListener.RtcRemoteAudioStats stats);
    void onRemotePeerMsg(LiveInteractiveMsg msg);

    void onReceiveSyncInfo(byte[] data);

    void onLIERecvExtraInfo(byte[] data);

    void onAecLatencyPredictUpdate(int offsetMs);
    void onDispatchError(String reason);

    void onSetAiVoiceResult(String requestId, boolean success, int errcode);
}
