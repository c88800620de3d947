/*
 * Engine-to-app callbacks for channel membership, errors, first frames, audio levels and stats,
 * push-stream results, peer messages, and mute or track changes. Implementers must provide every
 * method except getRouteDevice and onRecvLyrics, which have defaults. getRouteDevice and getSignal
 * return values to the caller rather than only notifying.
 */
package com.tellato;

public interface DrtcObserver {
    void onUserJoined(long remoteUid, long elapsedMs);

    void onUserOffline(long remoteUid);

    void onWarning(int warnCode, String warnReason);

    void onError(int errCode, String errReason);

    void onConnectionLost();

    void onJoinChannelSuccess(String localUid, long channelId, long elapsedMs);

    void onLeaveChannelSuccess();

    void onUserMuteAudio(long uid, boolean mute);

    void onFirstRemoteAudioFrame(long uid);

    void onFirstRemoteVideoPackage(long uid);

    /**
     * uid arrives as an int here and in onVideoSizeChanged, while the other callbacks use long.
     */
    void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsedMs);

    void onSendLocalVideoPackage(long uid);

    void onVideoSizeChanged(int uid, int width, int height, int rotate);

    void onRemotePeerMsg(long uid, String msg);

    void onLocalMediaChannelDestroyed(String reason, int errcode, int keepTime, int duration);

    void onAudioVolumeIndication(DrtcAudioVolumeInfo[] speakers);

    void onRemoteRoleStateChange(long uid, int role);

    /**
     * Override this to report a route; the default returns an empty string.
     */
    default String getRouteDevice() {
        return "";
    }

    String getSignal();

    void onDispatchError(String errMsg);

    void onFirstLocalAudioFrame(long elapsed);

    void onRPSAddSuccess();

    void onRPSRemoveSuccess();

    void onRPSError(int reason);

    void onRemoteMuteStateChange(long uid, long peerUid, boolean isMute, int mute, int streamType);

    void onUserMediaTrackUpdate(long peerUid, String[] mids, int[] streamTypes, int[] mediaSubTypes, int[] isMute);

    void onSetAiVoiceResult(String reason, boolean result, int errCode);

    /**
     * The default does nothing, so lyric events are dropped unless this is overridden.
     */
    default void onRecvLyrics(long peerUid, int type, int position, int duration, String songId, String lyrics) {
    }

    void onReceiveSyncInfo(long peerUid, byte[] bytes);

    void onAllUserNetworkQuality(long[] uids, int[] remoteQuality, int[] lastRtt);

    void onAudioRecoderVolume(long uid, int volume, boolean VoiceActive);

    void onRemoteAudioStats(RemoteAudioStats remoteAudioStats);

    void onLocalAudioStats(LocalAudioStats localAudioStats);
}
