/*
 * Declares the callbacks an RTC engine implementation delivers to the app: channel join and leave
 * results, volume and network reports, raw audio data, media player and KTV scoring events, role
 * and mute changes, and errors. Every method is abstract with no default, so an implementer must
 * define all of them, and adding a method breaks each existing implementer.
 */
package com.dorvinia.cylavik.audio;

public interface IRtcEngineListener {
    void onEngineChannelError(int error);

    void onJoinChannelSuccess(long uid);

    void onLeaveChannelSuccess();

    void onRejoinChannelSuccess(long uid);

    void onKTVLineScoreValue(long audioPlayUid, String msg, int lineIndex, int score, int cumulativeScore);

    void onOtherJoinChannelSuccess(long uid, String channelName);

    void OnRemotePeerMsg(long uid, String msg);

    void onAudioRecoderVolume(long channelSeed, int level, boolean vad);

    void onAudioVolumeIndication(AudioSpeakerInfo[] speakerInfos, int totalVolume);

    void onRenderVolumeWave(int level);

    void onFirstRemoteVideoFrame(int channelSeed, int width, int height, int elapsed);

    void onFirstLocalAudioFrame();

    void onFirstRemoteAudioFrame();

    void onNetworkQuality(long uid, String quality, int leng, int badTime);

    void onAllUserNetworkQuality(long[] uids, String[] audioTrackIndexes, int[] volumes, int[] indexes);

    void onLocalAudioStats(RtcLocalAudioStats stats);

    void onRemoteAudioStats(RtcRemoteAudioStats stats);

    /**
     * This is the only method that returns a value; all the others are void notifications.
     */
    String getSignal();

    void onAudioMixingStateChanged(int state, int errorCode);

    void onAudioEffectFinished();

    void onOtherUserOffline(long uid, String changer);

    void onDispatchError(String msg);

    void localSpeakerData(int type, short[] left, int num, byte[] right, int[] result);

    void localSpeakerZegoProcessData(short[] left, int num);

    void remoteSpeakerData(short[] left, int num, byte[] right, int result);

    void onStreamidUpdate(String streamInfo);

    void onTokenPrivilegeWillExpire(String token);

    void onConnectionInterrupt();

    void onAecLatencyPredictUpdate(int delay);

    void onRemoteRoleStateChange(long channelSeed, BaseRoleType baseRoleType);

    void onError(int error);

    void onAudioRouteChanged(int routing);

    void onVideoSizeChanged(int uid, int width, int height, int rotation);

    void onSetAiVoiceResult(String json, boolean successful, int errorCode);

    void onKTVMediaPlayerStateUpdate(BaseAudioPlayerState state, int type, String url);

    void onKTVMediaPlayerInfo(BaseMediaPlayerInfo mediaPlayerInfo);

    void singEffectFinished();

    void singMusicData(short[] singData, int extra);

    void singMixData(short[] singData, int extra);

    void onRPSRemoveSuccess();

    void onRPSAddSuccess();

    void onRPSAddFailure();

    void onKTVSingerStatus(BaseKTVSingerStatus ktvSingerStatus);

    void onKTVRoleChanged(long channelSeed, long streamId, BaseRoleType baseRoleType, BaseKTVRoleType ktvRoleType);

    void onRPSError(int code);

    /**
     * Reports per-stream mute state with audio and video track indexes, separately from
     * onUserMuteAudio, which is keyed by uid.
     */
    void onRemoteMuteStateChange(long channelSeed, long streamId, boolean isMute, int audioTrackIndex, int videoTrackIndex);

    void onUserMuteAudio(long uid, String info, boolean mute);

    void onReceiveSyncInfo(byte[] msg);

    void onUsbRecording();

    void onLocalMediaChannelDestroyed(MediaStreamDes mediaStream, MediaChannelDestroyReson mediaChannelDestroyedReason);

    void onUserMediaTrackUpdate(long channelSeed, MediaStreamDes[] mediaStreams);

    void onKTVPitchValueUpdate(long md, String msg, int e, int time);

    void onRecordPermissionProhibited();

    void onRecvSideInfoDelay(int time);

    /**
     * Member classes of an interface are implicitly public and static, so these can be created
     * without any listener instance. They carry only public fields, with no checks on the ranges
     * of quality or lossRate.
     */
    class RtcLocalAudioStats {
        public int quality;
    }

    /**
     * Adds the remote uid and lossRate alongside quality. It shares no type with
     * RtcLocalAudioStats, so code handling both must read each class separately.
     */
    class RtcRemoteAudioStats {
        public long uid;
        public int lossRate;
        public int quality;
    }
}
