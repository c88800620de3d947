/*
 * Receives engine events as an IRtcEngineListener on the audience side and routes each one of
 * three ways. Some go to a LiveLinkCallListener, and each of these relays checks the listener for
 * null first, so with no listener the event is dropped. Others go to the static
 * RtcEngineListenerNotifier with this instance as the source, and the rest have empty bodies and
 * are ignored. The static block runs RtcEngineLoad.init() once before any instance exists, and the
 * constructor then asks RtcEngineLoad for the engine matching the given type.
 */
package com.dorvinia.cylavik.socialcontact;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AudioSpeakerInfo;
import com.dorvinia.cylavik.audio.BaseAudioPlayerState;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus;
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseThirdRTC;
import com.dorvinia.cylavik.audio.IRtcEngineListener;
import com.dorvinia.cylavik.audio.MediaChannelDestroyReson;
import com.dorvinia.cylavik.audio.MediaStreamDes;
import com.dorvinia.cylavik.audio.RtcEngineListenerNotifier;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;

/**
 * 观众端
 */
public class SocialContactAudienceModule implements IRtcEngineListener {
    /**
     * Engine obtained from RtcEngineLoad for the engineType passed to the constructor.
     */
    private BaseThirdRTC thirdRtc = null;
    /**
     * Receiver for the relayed link-call events; it is null-checked on every use, so a null value
     * silently drops those events.
     */
    private LiveLinkCallListener listener;
    private int engineType;

    static {
        // Runs during class initialisation, so RtcEngineLoad.init() has completed before any
        // constructor calls getEngine.
        RtcEngineLoad.init();
    }

    public SocialContactAudienceModule(int engineType) {
        int type = RtcEngineLoad.TYPE_AGORA;
        this.engineType = engineType;
        thirdRtc = RtcEngineLoad.getEngine(engineType);
    }

    /**
     * The raw local audio callbacks are empty, so captured PCM is not processed by this module.
     */
    @Override
    public void localSpeakerData(int samplePerSecond, short[] audioData, int channelNumber, byte[] config,
                                 int[] extKtvReport) {

    }

    @Override
    public void localSpeakerZegoProcessData(short[] bytes, int nums) {

    }

    /**
     * Remote peer messages are passed to the notifier's onChannelJoined with the sender id and
     * body, not to the listener.
     */
    @Override
    public void OnRemotePeerMsg(long userid, String body) {
        RtcEngineListenerNotifier.onChannelJoined(this, userid, body);
    }

    /**
     * The signal string is whatever stream id the notifier currently holds for this module.
     */
    @Override
    public String getSignal() {
        return RtcEngineListenerNotifier.getCurrentStreamId(this);
    }

    @Override
    public void onError(int errorCode) {
        MethodTracer.i(97937);
        if (this.listener != null) {
            this.listener.onError(errorCode);
        }
        MethodTracer.o(97937);
    }

    @Override
    public void onDispatchError(String msg) {

    }

    @Override
    public void onAudioRecoderVolume(long soundLevel, int volumeWave, boolean vad) {

    }

    @Override
    public void onRenderVolumeWave(int vvalue) {
    }

    /**
     * 当语音引擎断开连接之时调用回调
     */
    @Override
    public void onConnectionInterrupt() {
        MethodTracer.i(97928);
        if (this.listener != null) {
            this.listener.onConnectionInterrupt();
        }
        MethodTracer.o(97928);
    }

    /**
     * 语音引擎频道错误
     */
    @Override
    public void onEngineChannelError(int error) {
        // The engine's error value is dropped, because the listener method takes no arguments.
        MethodTracer.i(97929);
        if (this.listener != null) {
            this.listener.onEngineChannelError();
        }
        MethodTracer.o(97929);
    }

    /**
     * 本地加入频道成功后回调。
     */
    @Override
    public void onJoinChannelSuccess(long elapsed) {
        // The engine's elapsed value is passed unchanged into the listener's channel parameter.
        MethodTracer.i(97931);
        if (this.listener != null) {
            this.listener.onJoinChannelSuccess(elapsed);
        }
        MethodTracer.o(97931);
    }

    /**
     * 其他用户成功加入频道后回调
     */
    @Override
    public void onOtherJoinChannelSuccess(long uid, String userId) {
        MethodTracer.i(97932);
        if (this.listener != null) {
            this.listener.onOtherJoinChannelSuccess(uid, userId);
        }
        MethodTracer.o(97932);
    }

    /**
     * A rejoin is not relayed, so the listener hears of joins only through onJoinChannelSuccess
     * above.
     */
    @Override
    public void onRejoinChannelSuccess(long elapsed) {

    }

    /**
     * 其他用户离开频道后回调
     */
    @Override
    public void onOtherUserOffline(long uid, String userId) {
        MethodTracer.i(97933);
        if (this.listener != null) {
            this.listener.onOtherUserOffline(uid, userId);
        }
        MethodTracer.o(97933);
    }

    /**
     * 退出频道
     */
    @Override
    public void onLeaveChannelSuccess() {
        MethodTracer.i(97934);
        if (this.listener != null) {
            this.listener.onLeaveChannelSuccess();
        }
        MethodTracer.o(97934);
    }

    /**
     * 麦克风被禁回调
     */
    @Override
    public void onUserMuteAudio(long uid, String username, boolean muted) {
        MethodTracer.i(97935);
        if (this.listener != null) {
            this.listener.onUserMuteAudio(uid, username, muted);
        }
        MethodTracer.o(97935);
    }

    /**
     * Audio route changes, video sizes and frames, RPS results, USB recording, media tracks, token
     * expiry, stream id updates and audio statistics all land in empty bodies below and have no
     * effect.
     */
    @Override
    public void onAudioRouteChanged(int routing) {

    }

    /**
     * AEC latency predictions are reported through the notifier's onErrorCode, with the prediction
     * value as the code.
     */
    @Override
    public void onAecLatencyPredictUpdate(int predictRet) {
        RtcEngineListenerNotifier.onErrorCode(this, predictRet);
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onFirstLocalAudioFrame() {

    }

    @Override
    public void onFirstRemoteAudioFrame() {

    }

    @Override
    public void onRPSError(int error) {

    }

    @Override
    public void onRPSAddSuccess() {

    }

    @Override
    public void onRPSRemoveSuccess() {

    }

    @Override
    public void onRPSAddFailure() {

    }

    @Override
    public void onUsbRecording() {

    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onUserMediaTrackUpdate(long userId, MediaStreamDes[] streams) {

    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {

    }

    @Override
    public void onStreamidUpdate(String streamid) {

    }

    @Override
    public void onLocalAudioStats(RtcLocalAudioStats stats) {


    }

    @Override
    public void onRemoteAudioStats(RtcRemoteAudioStats stats) {


    }

    /**
     * 实时音视频回调信息
     *
     * @param uid      用户标识
     * @param username 用户名
     * @param quality  当前网络质量
     * @param vquality 上行网络质量
     */
    @Override
    public void onNetworkQuality(long uid, String username, int quality, int vquality) {
        // Arguments map by position: quality goes to the listener's lastmileq and vquality to
        // rxQuality.
        MethodTracer.i(97936);
        if (this.listener != null) {
            this.listener.onNetworkQuality(uid, username, quality, vquality);
        }
        MethodTracer.o(97936);
    }

    @Override
    public void onAllUserNetworkQuality(long[] uids, String[] usernames, int[] qualities, int[] vqualities) {
        // The per-user arrays are handed over as they arrive, so the notifier gets every user's
        // values in a single call.
        RtcEngineListenerNotifier.onAllUserNetworkQuality(this, uids, usernames, qualities, vqualities);
    }

    @Override
    public void onLocalMediaChannelDestroyed(MediaStreamDes streamDes, MediaChannelDestroyReson reason) {

    }

    /**
     * Remote PCM data is ignored here.
     */
    @Override
    public void remoteSpeakerData(short[] audioData, int samplePerSecond, byte[] config, int err) {

    }

    /**
     * 在连麦的时候回调。
     *
     * @param audioVolumeInfo 提示有关谁讲话和他们的音量的信息 数组。
     * @param totalVolume     总扬声器的音量
     */
    @Override
    public void onAudioVolumeIndication(AudioSpeakerInfo[] audioVolumeInfo, int totalVolume) {
        // The listener receives the same array reference this method was given.
        MethodTracer.i(97930);
        if (this.listener != null) {
            this.listener.onAudioVolumeIndication(audioVolumeInfo, totalVolume);
        }
        MethodTracer.o(97930);
    }

    @Override
    public void onAudioMixingStateChanged(int state, int error) {


    }

    /**
     * 获得SyncInfo数据
     *
     * @param data sideinfo数据
     */
    @Override
    public void onReceiveSyncInfo(byte[] data) {
        MethodTracer.i(97940);
        if (this.listener != null) {
            this.listener.onReceiveSyncInfo(data);
        }
        MethodTracer.o(97940);
    }

    /**
     * 音效文件播放完毕
     */
    @Override
    public void onAudioEffectFinished() {
        MethodTracer.i(97938);
        if (this.listener != null) {
            this.listener.onAudioEffectFinished();
        }
        MethodTracer.o(97938);
    }

    /**
     * 同步信息延时
     *
     * @param index 延时时长
     */
    @Override
    public void onRecvSideInfoDelay(int index) {
        MethodTracer.i(97939);
        if (this.listener != null) {
            this.listener.onRecvSideInfoDelay(index);
        }
        MethodTracer.o(97939);
    }

    /**
     * 录音权限被禁止
     */
    @Override
    public void onRecordPermissionProhibited() {
        MethodTracer.i(97927);
        if (this.listener != null) {
            this.listener.onRecordPermissionProhibited();
        }
        MethodTracer.o(97927);
    }

    /**
     * Singing-mode audio callbacks are empty.
     */
    @Override
    public void singMusicData(short[] audioData, int samplePerSecond) {

    }

    @Override
    public void singMixData(short[] audioData, int samplePerSecond) {

    }

    @Override
    public void singEffectFinished() {

    }

    /**
     * From here on, KTV and role events go only to the notifier, each under its own notifier
     * method: role changes to onRoleChanged, mute state to onRemoteStreamStatus, line scores to
     * onUserJoined and pitch updates to onUserOffline. KTV role, singer status, player state and
     * player info go to their matching methods, and AI voice results go to onStreamPublished.
     */
    @Override
    public void onRemoteRoleStateChange(long userId, BaseRoleType newRole) {
        RtcEngineListenerNotifier.onRoleChanged(this, userId, newRole);
    }

    @Override
    public void onRemoteMuteStateChange(long userId, long token, boolean muted, int remotePublish, int error) {
        RtcEngineListenerNotifier.onRemoteStreamStatus(this, userId, token, muted, remotePublish, error);
    }

    @Override
    public void onKTVLineScoreValue(long userId, String nickname, int score, int nLineScore, int nTotalScore) {
        RtcEngineListenerNotifier.onUserJoined(this, userId, nickname, score, nLineScore,
                nTotalScore);
    }

    @Override
    public void onKTVPitchValueUpdate(long userId, String nickname, int score, int nLineScore) {
        RtcEngineListenerNotifier.onUserOffline(this, userId, nickname, score, nLineScore);
    }

    @Override
    public void onKTVRoleChanged(long userId, long channelId, BaseRoleType newRole, BaseKTVRoleType newKtvRole) {
        RtcEngineListenerNotifier.onKtvRoleChanged(this, userId, channelId, newRole, newKtvRole);
    }

    @Override
    public void onKTVSingerStatus(BaseKTVSingerStatus status) {
        RtcEngineListenerNotifier.onKtvSingerStatusChanged(this, status);
    }

    @Override
    public void onKTVMediaPlayerStateUpdate(BaseAudioPlayerState state, int reason, String trackId) {
        RtcEngineListenerNotifier.onAudioPlayerStateChanged(this, state, reason, trackId);
    }

    @Override
    public void onKTVMediaPlayerInfo(BaseMediaPlayerInfo info) {
        RtcEngineListenerNotifier.onMediaPlayerInfo(this, info);
    }

    @Override
    public void onSetAiVoiceResult(String trackId, boolean success, int code) {
        RtcEngineListenerNotifier.onStreamPublished(this, trackId, success, code);
    }
}
