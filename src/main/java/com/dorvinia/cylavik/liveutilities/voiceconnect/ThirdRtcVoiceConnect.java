/*
 * Adapts one RTC engine, the one of the type a subclass passes to the constructor, to the voice
 * connection calls of the live pages. initEngine looks the engine up, registers this object as its
 * listener and lets the subclass start it. liveEngineRelease frees the engine and clears the
 * field, after which calls are no-ops again until the next initEngine. The role, the sing mode and
 * the left-channel flag are kept here rather than read from the engine, so they hold across engine
 * restarts. The role and the sing mode are read again on start, join, role change and connect
 * mode.
 */
package com.dorvinia.cylavik.liveutilities.voiceconnect;

import android.content.Context;

import com.dorvinia.cylavik.audio.AudioSpeakerInfo;
import com.dorvinia.cylavik.audio.BaseAudioPlayerState;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus;
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseThirdRTC;
import com.dorvinia.cylavik.audio.IRtcEngineListener;
import com.dorvinia.cylavik.audio.MediaChannelDestroyReson;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaStreamDes;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.liveinteractive.InteractiveSceneImpl;
import com.dorvinia.cylavik.livebroadcast.LiveBroadcastEngine;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.socialcontact.LiveLinkCallListener;

/**
 * A voice connection (mic link) on one of the app's RTC engines ({@link BaseThirdRTC}, chosen by
 * type through {@link RtcEngineLoad}): the connection's calls go to the engine, and the engine's
 * events go to the link listener and the mobile connect listener. Before initEngine (or when the
 * engine of the type failed to load) the calls do nothing. The subclasses give the engine type,
 * how the engine is started and its SDK version.
 */
abstract class ThirdRtcVoiceConnect implements VoiceConnectInterface, IRtcEngineListener {

    static {
        // Runs once, when the class is loaded, so engine loading is set up before any subclass
        // reaches getEngine in initEngine.
        RtcEngineLoad.init();
    }

    /**
     * Fixed by the subclass constructor and used only to pick which engine getEngine returns.
     */
    private final int engineType;
    /**
     * Protected so subclasses can reach it, as DorimeVoiceConnect does for its SDK version. It is
     * null before initEngine, after a failed lookup and after liveEngineRelease.
     */
    protected BaseThirdRTC engine;
    private LiveLinkCallListener linkListener;
    private LiveBroadcastEngine.LiveVoiceConnectListener mobileListener;
    /**
     * Starts true, so an engine started before any setBroadcastMode call starts and joins as
     * broadcaster.
     */
    private boolean broadcastMode = true;
    /**
     * True until the engine reports a join. It is set back to true by the leave event or by
     * liveEngineRelease.
     */
    private boolean leftChannel = true;
    /**
     * Remembered so that setConnectMode can pass along the last sing mode given, false if none was
     * given.
     */
    private boolean singMode;

    ThirdRtcVoiceConnect(int engineType) {
        this.engineType = engineType;
    }

    /** Starts the loaded engine for appId and uid, in the given role. */
    protected abstract void startEngine(BaseThirdRTC engine, Context context, String appId, int uid, BaseRoleType role);

    /**
     * Example: after setBroadcastMode(false), the engine start, the join and setClientRole all use
     * audience.
     */
    private BaseRoleType role() {
        return broadcastMode ? BaseRoleType.broadcaster : BaseRoleType.audience;
    }

    @Override
    public void setLiveLinkListener(LiveLinkCallListener mlistener) {
        linkListener = mlistener;
    }

    @Override
    public void setMobileConnectListener(LiveBroadcastEngine.LiveVoiceConnectListener mMobileConnectListener) {
        mobileListener = mMobileConnectListener;
    }

    @Override
    public void setConnectVolumeCallbcakTime(int mMills) {
        if (engine != null) {
            engine.enableAudioVolumeIndication(mMills);
        }
    }

    @Override
    public void addRtmpPushStreamUrl(String pushUrl, int width, int height, int bitRate) {
        if (engine != null) {
            engine.addRtmpPushStreamUrl(pushUrl, width, height, bitRate);
        }
    }

    @Override
    public void removeRtmpPushStreamUrl() {
        if (engine != null) {
            engine.removeRtmpPushStreamUrl();
        }
    }

    @Override
    public void initEngine(Context context, String appId, String playId, String nickName, int uid) {
        // If the lookup fails, engine stays null, so every later call stays a no-op until an
        // initEngine succeeds. The link listener hears about it only if it was set before this
        // call.
        engine = RtcEngineLoad.getEngine(engineType);
        if (engine == null) {
            Logger.e("ThirdRtcVoiceConnect initEngine: no engine of type " + engineType);
            if (linkListener != null) {
                linkListener.onEngineInitError();
            }
            return;
        }
        // The listener is registered before the engine starts, so events raised during startup
        // already reach this object.
        engine.setEngineListener(this);
        startEngine(engine, context, appId, uid, role());
    }

    @Override
    public void muteALLRemoteVoice(boolean muteALL) {
        if (engine != null) {
            engine.muteRemoteAllStream(MediaType.audio, MediaContentType.mic, muteALL);
        }
    }

    @Override
    public void setBroadcastMode(boolean isBroadcastMode) {
        // Stored even without an engine, so the choice takes effect at the next initEngine or
        // join.
        broadcastMode = isBroadcastMode;
        if (engine != null) {
            engine.setClientRole(role());
        }
    }

    @Override
    public long getEngineHandle() {
        // 0 is returned when there is no engine.
        return engine == null ? 0 : engine.getEngineHandle();
    }

    @Override
    public void setLowLatencyMode(boolean isLowLatencyMode) {
        if (engine != null) {
            engine.setLowLatencyMode(isLowLatencyMode);
        }
    }

    @Override
    public void setEarMonitor(boolean ismonitor) {
        if (engine != null) {
            engine.setEarMonitor(ismonitor);
        }
    }

    @Override
    public boolean isEarMonitoring() {
        return engine != null && engine.isEarMonitoring();
    }

    @Override
    public void joinLiveChannel(String channelKey, String channelName, int uid) {
        if (engine != null) {
            // Joining does not touch leftChannel; only onJoinChannelSuccess clears it.
            engine.joinChannel(channelName, role(), channelKey, uid, false, new InteractiveSceneImpl());
        }
    }

    @Override
    public void leaveLiveChannel() {
        if (engine != null) {
            // leftChannel stays false until the engine reports onLeaveChannelSuccess.
            engine.leaveLiveChannel(0);
        }
    }

    @Override
    public boolean isLeaveChannel() {
        // Answers from the flag that the join, leave and release paths keep, without asking the
        // engine.
        return leftChannel;
    }

    @Override
    public void muteLocalVoice(boolean isMute) {
        if (engine != null) {
            engine.muteLocalStream(MediaType.audio, MediaContentType.mic, isMute);
        }
    }

    @Override
    public void setSingRoles(boolean broadCaster) {
        if (engine != null) {
            engine.setSingRoles(broadCaster);
        }
    }

    @Override
    public void setConnectMode(boolean isSpeak) {
        if (engine != null) {
            // Passes the sing mode last given to setConnectSingMode, so the two settings reach the
            // engine together.
            engine.setConnectMode(isSpeak, singMode);
        }
    }

    @Override
    public boolean isSpeakerMode() {
        return engine != null && engine.isSpeakerMode();
    }

    @Override
    public void liveEngineRelease() {
        if (engine != null) {
            // Release does not wait for a leave event, so leftChannel is set to true below. That
            // happens even when no engine was loaded.
            engine.liveEngineRelease();
            engine = null;
        }
        leftChannel = true;
    }

    @Override
    public void renewToken(String token) {
        if (engine != null) {
            engine.renewToken(token);
        }
    }

    @Override
    public void setConnectSingMode(boolean isSingMode) {
        // Stored before the engine check, so a later setConnectMode on a new engine still uses it.
        singMode = isSingMode;
        if (engine != null) {
            engine.setConnectSingMode(isSingMode);
        }
    }

    @Override
    public int startAudioEffectPlaying(String filePath) {
        // -1 is returned when there is no engine; any other value comes from the engine.
        return engine == null ? -1 : engine.startAudioEffectPlaying(filePath);
    }

    @Override
    public int resumeAudioEffectPlaying() {
        return engine == null ? -1 : engine.resumeAudioEffectPlaying();
    }

    @Override
    public int pauseAudioEffectPlaying() {
        return engine == null ? -1 : engine.pauseAudioEffectPlaying();
    }

    @Override
    public void onEngineChannelError(int error) {
        // Each forwarded event goes to the link listener first and then to the mobile listener,
        // and a listener that is null is skipped. Only the mobile listener receives the error
        // code.
        if (linkListener != null) {
            linkListener.onEngineChannelError();
        }
        if (mobileListener != null) {
            mobileListener.onEngineChannelError(error);
        }
    }

    @Override
    public void onJoinChannelSuccess(long uid) {
        // Cleared before the listeners run, so isLeaveChannel already answers false inside their
        // callbacks.
        leftChannel = false;
        if (linkListener != null) {
            linkListener.onJoinChannelSuccess(uid);
        }
        if (mobileListener != null) {
            mobileListener.onJoinChannelSuccess(uid);
        }
    }

    @Override
    public void onLeaveChannelSuccess() {
        leftChannel = true;
        if (linkListener != null) {
            linkListener.onLeaveChannelSuccess();
        }
        if (mobileListener != null) {
            mobileListener.onLeaveChannelSuccess();
        }
    }

    /**
     * Events with an empty body, such as a rejoin, reach neither listener.
     */
    @Override
    public void onRejoinChannelSuccess(long uid) {
    }

    @Override
    public void onKTVLineScoreValue(long audioPlayUid, String msg, int lineIndex, int score, int cumulativeScore) {
    }

    @Override
    public void onOtherJoinChannelSuccess(long uid, String channelName) {
        if (linkListener != null) {
            linkListener.onOtherJoinChannelSuccess(uid, channelName);
        }
        if (mobileListener != null) {
            // The mobile listener gets only the uid; the channel name goes to the link listener
            // alone.
            mobileListener.onOtherJoinChannelSuccess(uid);
        }
    }

    @Override
    public void OnRemotePeerMsg(long uid, String msg) {
    }

    @Override
    public void onAudioRecoderVolume(long channelSeed, int level, boolean vad) {
    }

    @Override
    public void onAudioVolumeIndication(AudioSpeakerInfo[] speakerInfos, int totalVolume) {
        if (linkListener != null) {
            linkListener.onAudioVolumeIndication(speakerInfos, totalVolume);
        }
        if (mobileListener != null) {
            mobileListener.onAudioVolumeIndication(speakerInfos, totalVolume);
        }
    }

    @Override
    public void onRenderVolumeWave(int level) {
        // Render volume waves go to the mobile listener only.
        if (mobileListener != null) {
            mobileListener.onRenderVolumeWave(level);
        }
    }

    @Override
    public void onFirstRemoteVideoFrame(int channelSeed, int width, int height, int elapsed) {
    }

    @Override
    public void onFirstLocalAudioFrame() {
    }

    @Override
    public void onFirstRemoteAudioFrame() {
    }

    @Override
    public void onNetworkQuality(long uid, String quality, int leng, int badTime) {
        if (linkListener != null) {
            linkListener.onNetworkQuality(uid, quality, leng, badTime);
        }
        if (mobileListener != null) {
            // The mobile listener gets the same values without the quality string.
            mobileListener.onNetworkQuality(uid, leng, badTime);
        }
    }

    @Override
    public void onAllUserNetworkQuality(long[] uids, String[] audioTrackIndexes, int[] volumes, int[] indexes) {
    }

    @Override
    public void onLocalAudioStats(RtcLocalAudioStats stats) {
    }

    @Override
    public void onRemoteAudioStats(RtcRemoteAudioStats stats) {
    }

    @Override
    public String getSignal() {
        // Always returns null, since no signal is kept here.
        return null;
    }

    @Override
    public void onAudioMixingStateChanged(int state, int errorCode) {
    }

    @Override
    public void onAudioEffectFinished() {
        if (linkListener != null) {
            linkListener.onAudioEffectFinished();
        }
        if (mobileListener != null) {
            mobileListener.onAudioEffectFinished();
        }
    }

    @Override
    public void onOtherUserOffline(long uid, String changer) {
        if (linkListener != null) {
            linkListener.onOtherUserOffline(uid, changer);
        }
        if (mobileListener != null) {
            // The changer string goes to the link listener only.
            mobileListener.onOtherUserOffline(uid);
        }
    }

    @Override
    public void onDispatchError(String msg) {
    }

    @Override
    public void localSpeakerData(int type, short[] left, int num, byte[] right, int[] result) {
    }

    @Override
    public void localSpeakerZegoProcessData(short[] left, int num) {
    }

    @Override
    public void remoteSpeakerData(short[] left, int num, byte[] right, int result) {
    }

    @Override
    public void onStreamidUpdate(String streamInfo) {
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        // Only the mobile listener hears this, and the token string is not passed on. renewToken
        // is the call that hands the engine a new token.
        if (mobileListener != null) {
            mobileListener.onTokenWillExpire();
        }
    }

    @Override
    public void onConnectionInterrupt() {
        if (linkListener != null) {
            linkListener.onConnectionInterrupt();
        }
        if (mobileListener != null) {
            mobileListener.onConnectionInterrupt();
        }
    }

    @Override
    public void onAecLatencyPredictUpdate(int delay) {
    }

    @Override
    public void onRemoteRoleStateChange(long channelSeed, BaseRoleType baseRoleType) {
    }

    @Override
    public void onError(int error) {
        if (linkListener != null) {
            linkListener.onError(error);
        }
        if (mobileListener != null) {
            mobileListener.onError(error);
        }
    }

    @Override
    public void onAudioRouteChanged(int routing) {
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
    }

    @Override
    public void onSetAiVoiceResult(String json, boolean successful, int errorCode) {
    }

    @Override
    public void onKTVMediaPlayerStateUpdate(BaseAudioPlayerState state, int type, String url) {
    }

    @Override
    public void onKTVMediaPlayerInfo(BaseMediaPlayerInfo mediaPlayerInfo) {
    }

    @Override
    public void singEffectFinished() {
    }

    @Override
    public void singMusicData(short[] singData, int extra) {
    }

    @Override
    public void singMixData(short[] singData, int extra) {
    }

    @Override
    public void onRPSRemoveSuccess() {
        // The RPS events, success and failure alike, reach the mobile listener only.
        if (mobileListener != null) {
            mobileListener.onRPSRemoveSuccess();
        }
    }

    @Override
    public void onRPSAddSuccess() {
        if (mobileListener != null) {
            mobileListener.onRPSAddSuccess();
        }
    }

    @Override
    public void onRPSAddFailure() {
        if (mobileListener != null) {
            mobileListener.onRPSAddFailure();
        }
    }

    @Override
    public void onKTVSingerStatus(BaseKTVSingerStatus ktvSingerStatus) {
    }

    @Override
    public void onKTVRoleChanged(long channelSeed, long streamId, BaseRoleType baseRoleType, BaseKTVRoleType ktvRoleType) {
    }

    @Override
    public void onRPSError(int code) {
        if (mobileListener != null) {
            mobileListener.onRPSError(code);
        }
    }

    @Override
    public void onRemoteMuteStateChange(long channelSeed, long streamId, boolean isMute, int audioTrackIndex, int videoTrackIndex) {
    }

    @Override
    public void onUserMuteAudio(long uid, String info, boolean mute) {
        if (linkListener != null) {
            // The info string goes to the link listener only.
            linkListener.onUserMuteAudio(uid, info, mute);
        }
        if (mobileListener != null) {
            mobileListener.onUserMuteAudio(uid, mute);
        }
    }

    @Override
    public void onReceiveSyncInfo(byte[] msg) {
        // Sync info is passed to the link listener only.
        if (linkListener != null) {
            linkListener.onReceiveSyncInfo(msg);
        }
    }

    @Override
    public void onUsbRecording() {
        if (mobileListener != null) {
            // USB recording is reported to the mobile listener only.
            mobileListener.onUsbRecording();
        }
    }

    @Override
    public void onLocalMediaChannelDestroyed(MediaStreamDes mediaStream, MediaChannelDestroyReson mediaChannelDestroyedReason) {
    }

    @Override
    public void onUserMediaTrackUpdate(long channelSeed, MediaStreamDes[] mediaStreams) {
    }

    @Override
    public void onKTVPitchValueUpdate(long md, String msg, int e, int time) {
    }

    @Override
    public void onRecordPermissionProhibited() {
        if (linkListener != null) {
            linkListener.onRecordPermissionProhibited();
        }
        if (mobileListener != null) {
            mobileListener.onRecordPermissionProhibited();
        }
    }

    @Override
    public void onRecvSideInfoDelay(int time) {
        // The delay value is passed unchanged to both listeners.
        if (linkListener != null) {
            linkListener.onRecvSideInfoDelay(time);
        }
        if (mobileListener != null) {
            mobileListener.onRecvSideInfoDelay(time);
        }
    }
}
