package com.dorvinia.cylavik.liveinteractive.internal;

import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.AudioSpeakerInfo;
import com.dorvinia.cylavik.audio.BaseAecType;
import com.dorvinia.cylavik.audio.BaseAgcType;
import com.dorvinia.cylavik.audio.BaseAnsType;
import com.dorvinia.cylavik.audio.BaseAudioDumpType;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioPlayerState;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus;
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo;
import com.dorvinia.cylavik.audio.BaseResourceType;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseSceneType;
import com.dorvinia.cylavik.audio.BaseThirdRTC;
import com.dorvinia.cylavik.audio.IRtcEngineListener;
import com.dorvinia.cylavik.audio.MediaChannelDestroyReson;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaStreamDes;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.audio.PitchScoreDifficulty;
import com.dorvinia.cylavik.audio.RtcEngineListenerNotifier;
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveEngine;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapts a BaseThirdRTC engine to this interactive engine. Engine callbacks are forwarded to the
 * listener, and most control calls are posted to the main looper instead of running on the
 * caller's thread.
 */
public class LiveInteractiveAgoraEngine extends LiveInteractiveBaseEngine implements IRtcEngineListener {
    private BaseThirdRTC rtcEngine;
    private IInteractiveRtcListener listener;
    private Handler handler;
    private BaseRoleType roleType=BaseRoleType.broadcaster;
    /**
     * These statics are shared by every instance. Set them before calling setInteractiveInfo so the
     * posted setup picks them up.
     */
    public static boolean localFileMode;
    public static String qosTestIndex="";
    /**
     * Holds -1 until the engine first reports an audio route.
     */
    private int audioRouting=-1;
    /**
     * Holds 0 until a join or rejoin succeeds. The volume callback substitutes this value for the
     * local user.
     */
    private long localUid;

    public LiveInteractiveAgoraEngine() {
        // Tasks run on the main looper in the order they were posted. The setup posted by
        // setInteractiveInfo therefore runs before any leave, mute or role call posted after it.
        handler=new Handler(Looper.getMainLooper());
    }

    /**
     * The engine keeps no status, error, channel or media counts of its own, and joins and leaves
     * through setInteractiveInfo/setLogLevel: these answer -1 (not supported), as the Zego
     * engine's do.
     */
    @Override
    public int getStatus() {
        return -1;
    }

    @Override
    public int getLastError() {
        return -1;
    }

    @Override
    public int getAudioStatus() {
        return -1;
    }

    @Override
    public int getMediaCount() {
        return -1;
    }

    @Override
    public int getChannelCount() {
        return -1;
    }

    @Override
    public int adjustVolume(int volume) {
        return -1;
    }

    @Override
    public int joinChannel(String channelType, boolean noice, boolean enableTransmission, int clientRole, int sampleRate) {
        return -1;
    }

    @Override
    public int leaveChannel() {
        return -1;
    }

    @Override
    public int setPlayMode(int playMode) {
        return -1;
    }

    /**
     * The engine plays no KTV accompaniment: like its other KTV members, these do nothing.
     */
    @Override
    public void setAccompanimentVolume(int volume) {
    }

    @Override
    public void setAccompanimentEnabled(boolean isEnabled) {
    }

    @Override
    public void setEarBackVolume(int volume) {
    }

    @Override
    public void setScoreLevel(int level) {
    }

    @Override
    public void setPitchOffset(int offset) {
    }

    @Override
    public void release() {
    }

    @Override
    public void setInteractiveInfo(LiveInteractiveInfo info) {
        MethodTracer.i(81366);
        AVLog.info("LiveInteractiveAgoraEngine","joinChannel");
        if(null==info){
            MethodTracer.o(81366);
            return;
        }
        // The engine is fetched only once, on the first join with a non-null info. Later joins
        // reuse it, so a different liveMode in a later info has no effect.
        if(null==rtcEngine){
            AVLog.info("LiveInteractiveAgoraEngine","get agora engine");
            rtcEngine = RtcEngineLoad.getEngine(info.liveMode);
        }
        // Set right away rather than in the posted task, so onAudioVolumeIndication sees the new
        // role even before the engine setup has run.
        roleType=info.roleType;
        // The setup runs later on the main thread. The static qosTestIndex and localFileMode
        // fields are read at that point, not when setInteractiveInfo is called.
        handler.post(() -> {
            MethodTracer.i(81444);
            rtcEngine.setEngineVersion(LiveInteractiveEngine.getVersion());
            rtcEngine.setQosTestIndex(qosTestIndex);
            rtcEngine.setLocalFileMode(localFileMode);
            long transactionId = RDSAgentUtils.getInstance().getTransactionId();
            // The listener is registered before initEngine, so callbacks fired during
            // initialisation already reach this adapter.
            rtcEngine.setEngineListener(LiveInteractiveAgoraEngine.this);
            rtcEngine.initEngine(info.context,false,info.autoReconnect,info.channelName,info.accessKey,0L,null,
                    info.roleType,info.roomId,info.userId, "",info.retryCount,0,
                    transactionId,info.muted,info.audioProfilePar,info.audioProfilePar.audioScenario);
            rtcEngine.setScreenshotSize(info.decoderIndex,info.mixerIndex);
            // The role is applied only after initEngine. Calling it before the engine is set up
            // would hit an engine that has not been initialised.
            rtcEngine.setClientRole(info.roleType);
            MethodTracer.o(81444);
        });
        MethodTracer.o(81366);
    }

    @Override
    public void setLogLevel(int reason) {
        MethodTracer.i(81367);
        AVLog.debug("LiveInteractiveAgoraEngine","leaveChannel");
        handler.post(() -> {
            MethodTracer.i(81443);
            // The null check runs when the task executes, so a leave posted before any join does
            // nothing.
            if (null != rtcEngine) {
                rtcEngine.leaveLiveChannel(reason);
            }
            MethodTracer.o(81443);
        });
        MethodTracer.o(81367);
    }

    @Override
    public void onJoinChannelSuccess(long uid) {
        MethodTracer.i(81400);
        AVLog.debug("LiveInteractiveAgoraEngine","onJoinChannelSuccess uid:"+uid);
        // Stored so that volume entries with userId 0, which stand for the local user, can be
        // reported under the real uid.
        localUid=uid;
        if(null!=listener){
            listener.onJoinChannelSuccess(uid);
        }
        MethodTracer.o(81400);
    }

    @Override
    public void onLeaveChannelSuccess() {
        MethodTracer.i(81405);
        AVLog.debug("LiveInteractiveAgoraEngine","onLeaveChannelSuccess");
        if(null!=listener){
            listener.onLeaveChannelSuccess();
        }
        MethodTracer.o(81405);
    }

    @Override
    public void onRejoinChannelSuccess(long uid) {
        MethodTracer.i(81401);
        AVLog.debug("LiveInteractiveAgoraEngine","onRejoinChannelSuccess uid:"+uid);
        localUid=uid;
        if(null!=listener){
            // A rejoin is reported to the listener as an ordinary join success, under the possibly
            // new uid.
            listener.onJoinChannelSuccess(uid);
        }
        MethodTracer.o(81401);
    }

    @Override
    public void onError(int err) {
        MethodTracer.i(81410);
        AVLog.debug("LiveInteractiveAgoraEngine","onError err:"+err);
        if(null!=listener){
            listener.onError(err);
        }
        MethodTracer.o(81410);
    }

    @Override
    public void onNetworkQuality(long uid, String zegoUid, int txQuality, int rxQuality) {
        MethodTracer.i(81409);
        if(null!=listener){
            // The string uid is dropped. Only the numeric uid and the two quality values are
            // forwarded.
            listener.onNetworkQuality(uid,txQuality,rxQuality);
        }
        MethodTracer.o(81409);
    }

    @Override
    public void onAudioVolumeIndication(AudioSpeakerInfo[] info, int totalVolume) {
        MethodTracer.i(81399);
        // A null array produces no speaking-state callback at all. An empty array still sends an
        // empty list.
        if(null==info){
            MethodTracer.o(81399);
            return;
        }
        List<LiveInteractiveSeatState> seatStates=new ArrayList<>();
        for(AudioSpeakerInfo item:info){
            // volume is normalized to 0..1; above 0.18 counts as speaking
            double value=1.0*item.volume/255;
            LiveInteractiveSeatState seatState=new LiveInteractiveSeatState();
            // With the 0.18 cut, a raw volume of 46 gives 46/255 ≈ 0.1804, which yields 1. A raw
            // volume of 45 gives ≈ 0.176, which yields 0. Here seatId holds that speaking flag,
            // not a seat.
            seatState.seatId=value>0.18?1:0;
            // seatStatus carries the raw, unnormalised volume.
            seatState.seatStatus=item.volume;
            // In the audience role, the local entry (userId 0) is always reported as silent with
            // volume 0.
            if(roleType== BaseRoleType.audience&&item.userId==0){
                seatState.seatStatus=0;
                seatState.seatId=0;
            }
            // userId 0 marks the local user. It is replaced by localUid, which is still 0 if no
            // join has succeeded yet. The uid is carried in the timestamp field.
            if(item.userId==0){
                seatState.timestamp=localUid;
            } else {
                seatState.timestamp=item.userId;
            }
            seatStates.add(seatState);
        }
        if(null!=listener){
            listener.onSpeakingStates(seatStates);
        }
        MethodTracer.o(81399);
    }

    @Override
    public void onAudioRecoderVolume(long uid, int volume, boolean speaking) {

    }

    @Override
    public void onRemoteRoleStateChange(long uid, BaseRoleType roleType) {
        // Callbacks without a dedicated listener method are routed through
        // RtcEngineListenerNotifier with this adapter as the source.
        RtcEngineListenerNotifier.onRoleChanged(this,uid,roleType);
    }

    @Override
    public void onUserMuteAudio(long uid, String zegoUid, boolean muted) {
        MethodTracer.i(81408);
        if(null!=listener){
            listener.onUserMuteAudio(uid,muted);
        }
        MethodTracer.o(81408);
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        MethodTracer.i(81419);
        AVLog.debug("LiveInteractiveAgoraEngine","onAudioRouteChanged routing:"+routing);
        // The route is only recorded. Nothing is forwarded to the listener.
        audioRouting=routing;
        MethodTracer.o(81419);
    }

    @Override
    public void onConnectionInterrupt() {
        MethodTracer.i(81397);
        AVLog.debug("LiveInteractiveAgoraEngine","onConnectionInterrupt");
        MethodTracer.o(81397);
    }

    @Override
    public void onRPSError(int code) {

    }

    @Override
    public void onRecordPermissionProhibited() {
        MethodTracer.i(81396);
        AVLog.error("LiveInteractiveAgoraEngine","onRecordPermissionProhibited");
        if(null!=listener){
            // Denied recording permission reaches the listener as error code 1018. The same event
            // is also posted to RDS.
            listener.onError(1018);
        }
        try {
            JSONObject object = new JSONObject();
            object.put("errMsg","record permission prohibited");
            // roleType reflects the last setInteractiveInfo and is never null after construction, because
            // it starts out as broadcaster.
            object.put("clientType",roleType.getName());
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(81396);
    }

    @Override
    public void onSetAiVoiceResult(String streamId, boolean result, int errorCode) {
        RtcEngineListenerNotifier.onStreamPublished(this,streamId,result,errorCode);
    }

    @Override
    public void setEarBackEnabled(boolean b) {

    }

    @Override
    public void pauseEngine() {

    }

    @Override
    public void loadResource(String path, String fileName, BaseResourceType resourceType) {

    }

    @Override
    public void pushAudioData(String uid, ByteBuffer data) {

    }

    @Override
    public void startScoring(String uid, ByteBuffer data, int audioTs, String accompanyStreamId, String encodedMsg, PitchScoreDifficulty lyricKey, int msgTs, int gameTimeMs, int scoringAverageDelayMs) {

    }

    @Override
    public void resumeEngine() {

    }

    @Override
    public void stopEngine() {

    }

    @Override
    public void stopScoring() {

    }

    @Override
    public void onStreamidUpdate(String streamId) {

    }

    public void setVoiceChangeMode(int mode) {

    }

    @Override
    public void setReverbLevel(int mode) {

    }

    public void setEqualizerMode(int mode) {

    }

    public void setBufferSize(int size) {

    }

    public void setEffectMode(int mode) {

    }

    @Override
    public void setMusicVolume(int volume) {

    }

    public void resetEffects() {

    }

    @Override
    public void setMicVolume(int volume) {

    }

    public void setColorEnabled(boolean isColor) {

    }

    @Override
    public void muteMedia(MediaType mediaType, MediaContentType contentType, boolean isMute) {
        MethodTracer.i(81369);
        AVLog.debug("LiveInteractiveAgoraEngine","muteLocalStream muted:"+isMute);
        handler.post(() -> {
            MethodTracer.i(81441);
            if ( null != rtcEngine) {
                rtcEngine.muteLocalStream(mediaType,contentType,isMute);
            }
            MethodTracer.o(81441);
        });
        MethodTracer.o(81369);
    }

    @Override
    public void setMicMuted(boolean isMute) {

    }

    @Override
    public void setRemoteMedia(long streamUid, MediaType mediaType, MediaContentType contentType, boolean isMute) {
        MethodTracer.i(81370);
        AVLog.debug("LiveInteractiveAgoraEngine","muteRemoteStream uid="+streamUid+" muted="+isMute);
        handler.post(() -> {
            MethodTracer.i(81440);
            // Checked inside the task, because the engine reference is read at execution time.
            if ( null == rtcEngine) {
                MethodTracer.o(81440);
                return;
            }
            rtcEngine.muteRemoteStream(streamUid,mediaType,contentType, isMute);
            MethodTracer.o(81440);
        });
        MethodTracer.o(81370);
    }

    @Override
    public void enableMedia(MediaType mediaType, MediaContentType contentType, boolean isMute) {
        MethodTracer.i(81371);
        AVLog.debug("LiveInteractiveAgoraEngine","muteRemoteAllStream muted:"+isMute);
        handler.post(() -> {
            MethodTracer.i(81439);
            if (null != rtcEngine) {
                rtcEngine.muteRemoteAllStream(mediaType,contentType,isMute);
            }
            MethodTracer.o(81439);
        });
        MethodTracer.o(81371);
    }

    @Override
    public void onSynchronData(byte[] data) {
        MethodTracer.i(81373);
        // The payload is logged by decoding it with the platform default charset. A null data
        // array would throw here, before anything is posted.
        AVLog.debug("LiveInteractiveAgoraEngine","sendSyncInfo info:"+new String(data));
        handler.post(() -> {
            MethodTracer.i(81437);
            if (null != rtcEngine) {
                // The array is posted by reference. Changes the caller makes before the task runs
                // will be sent.
                rtcEngine.sendSynchroInfo(data);
            }
            MethodTracer.o(81437);
        });
        MethodTracer.o(81373);
    }

    @Override
    public int setRole(BaseRoleType roleType) {
        MethodTracer.i(81374);
        AVLog.debug("LiveInteractiveAgoraEngine","setClientRole roleType="+roleType);
        handler.post(() -> {
            MethodTracer.i(81436);
            if (null == rtcEngine) {
                MethodTracer.o(81436);
                return;
            }
            rtcEngine.setClientRole(roleType);
            MethodTracer.o(81436);
        });
        MethodTracer.o(81374);
        // Always returns 0 because the role change is only queued. The engine's actual result is
        // not reported back.
        return 0;
    }

    @Override
    public int setRecordMode(int volume) {
        MethodTracer.i(81375);
        AVLog.debug("LiveInteractiveAgoraEngine","adjustPlaybackSignalVolume volume="+volume);
        handler.post(() -> {
            MethodTracer.i(81435);
            if (null == rtcEngine) {
                MethodTracer.o(81435);
                return;
            }
            rtcEngine.adjustPlaybackSignalVolume(volume);
            MethodTracer.o(81435);
        });
        MethodTracer.o(81375);
        // Always returns 0. The volume change happens later on the main thread.
        return 0;
    }

    @Override
    public int setRemoteVolume(long uid, MediaContentType contentType, int volume) {
        MethodTracer.i(81376);
        AVLog.debug("LiveInteractiveAgoraEngine","adjustUserPlaybackSignalVolume uid="+uid+" volume="+volume);
        handler.post(() -> {
            MethodTracer.i(81431);
            if (null == rtcEngine) {
                MethodTracer.o(81431);
                return;
            }
            rtcEngine.adjustUserPlaybackSignalVolume(uid,contentType,volume);
            MethodTracer.o(81431);
        });
        MethodTracer.o(81376);
        return 0;
    }



    public int startAudioMixing(String path, boolean bLoop, boolean bReplace, int cycleCount, int startPos) {
        MethodTracer.i(81377);
        AVLog.debug("LiveInteractiveAgoraEngine","startAudioMixing");
        // Unlike the mute and role calls, the mixing calls run synchronously on the caller's
        // thread. They return -1 while no engine has been obtained, meaning before the first
        // setInteractiveInfo.
        if ( null == rtcEngine) {
            MethodTracer.o(81377);
            return -1;
        }
        int result= rtcEngine.startAudioMixing(path,bLoop,bReplace,cycleCount,startPos);
        MethodTracer.o(81377);
        return result;
    }

    public int pauseAudioMixing() {
        MethodTracer.i(81378);
        AVLog.debug("LiveInteractiveAgoraEngine","pauseAudioMixing");
        if ( null == rtcEngine) {
            MethodTracer.o(81378);
            return -1;
        }
        // Pause, resume and stop for mixing are routed to the engine's audio-effect playback
        // methods, not to mixing-specific ones.
        int result=rtcEngine.pauseAudioEffectPlaying();
        MethodTracer.o(81378);
        return result;
    }

    public int resumeAudioMixing() {
        MethodTracer.i(81379);
        AVLog.debug("LiveInteractiveAgoraEngine","resumeAudioMixing");
        if ( null == rtcEngine) {
            MethodTracer.o(81379);
            return -1;
        }
        int result=rtcEngine.resumeAudioEffectPlaying();
        MethodTracer.o(81379);
        return result;
    }

    public int stopAudioMixing() {
        MethodTracer.i(81380);
        AVLog.debug("LiveInteractiveAgoraEngine","stopAudioMixing");
        if ( null == rtcEngine) {
            MethodTracer.o(81380);
            return -1;
        }
        int result=rtcEngine.stopAudioEffectPlaying();
        MethodTracer.o(81380);
        return result;
    }

    public int adjustAudioMixingVolume(int volume) {
        MethodTracer.i(81382);
        AVLog.debug("LiveInteractiveAgoraEngine","adjustAudioMixingVolume volume = " + volume);
        if ( null == rtcEngine) {
            MethodTracer.o(81382);
            return -1;
        }
        int result=rtcEngine.adjustAudioMixingVolume(volume);
        MethodTracer.o(81382);
        return result;
    }

    public int getAudioMixingCurrentPosition() {
        MethodTracer.i(81383);
        AVLog.debug("LiveInteractiveAgoraEngine","getAudioMixingCurrentPosition");
        if ( null == rtcEngine) {
            MethodTracer.o(81383);
            return -1;
        }
        // Position and duration also come from the effect-playback methods. -1 here means no
        // engine, not an engine error.
        int result=rtcEngine.getAudioEffectCurrentPosition();
        MethodTracer.o(81383);
        return result;
    }

    public int getAudioMixingDuration() {
        MethodTracer.i(81386);
        AVLog.debug("LiveInteractiveAgoraEngine","getAudioMixingDuration");
        if ( null == rtcEngine) {
            MethodTracer.o(81386);
            return -1;
        }
        int result=rtcEngine.getAudioEffectDuration();
        MethodTracer.o(81386);
        return result;
    }

    public int getAudioMixingPlayoutVolume() {
        MethodTracer.i(81387);
        AVLog.debug("LiveInteractiveAgoraEngine","getAudioMixingPlayoutVolume");
        if ( null == rtcEngine) {
            MethodTracer.o(81387);
            return -1;
        }
        int result=rtcEngine.getAudioMixingPlayoutVolume();
        MethodTracer.o(81387);
        return result;
    }

    public int setAudioMixingPosition(int pos) {
        MethodTracer.i(81385);
        AVLog.debug("LiveInteractiveAgoraEngine","setAudioMixingPosition pos = " + pos);
        if ( null == rtcEngine) {
            MethodTracer.o(81385);
            return -1;
        }
        int result=rtcEngine.setAudioMixingPosition(pos);
        MethodTracer.o(81385);
        return result;
    }

    @Override
    public int setFilePath(String channel, String token) {
        MethodTracer.i(81390);
        AVLog.debug("LiveInteractiveAgoraEngine", "switchChannel channel=" + channel);
        handler.post(() -> {
            MethodTracer.i(81425);
            if (null == rtcEngine) {
                MethodTracer.o(81425);
                return;

            }
            rtcEngine.switchChannel(channel,token);
            MethodTracer.o(81425);
        });
        MethodTracer.o(81390);
        // Always returns 0. The switch is only queued, and it is skipped if the engine is still
        // null when the task runs.
        return 0;
    }

    @Override
    public void renewToken(String token) {
        MethodTracer.i(81368);
        AVLog.debug("LiveInteractiveAgoraEngine","renewToken");
        handler.post(() -> {
            MethodTracer.i(81442);
            if (null != rtcEngine) {
                rtcEngine.renewToken(token);
            }
            MethodTracer.o(81442);
        });
        MethodTracer.o(81368);
    }

    @Override
    public void OnRemotePeerMsg(long remoteUid, String msg) {
        RtcEngineListenerNotifier.onChannelJoined(this,remoteUid,msg);
    }

    @Override
    public boolean setAudioMode(BaseAudioModeType audioMode, boolean isVoip, boolean isBypassLimit) {
        return true;
    }

    @Override
    public boolean enableAudioDump(long sessionId, String path, boolean isboiInner, int dumpsize, String dumpType, BaseAudioDumpType audioDumpType) {
        return true;
    }

    @Override
    public boolean setAecType(BaseAecType type) {
        return true;
    }

    @Override
    public boolean setAgcType(BaseAgcType type, float channel) {
        return true;
    }

    @Override
    public boolean setAnsType(BaseAnsType type) {
        return true;
    }

    @Override
    public int setKtvRole(BaseKTVRoleType type) {
        return 0;
    }

    @Override
    public void setScene(BaseSceneType type) {

    }

    @Override
    public String getSignal() {
        // The stream id comes from the shared notifier, keyed by this adapter instance.
        return RtcEngineListenerNotifier.getCurrentStreamId(this);
    }

    @Override
    public void onEngineChannelError(int errorID) {
        MethodTracer.i(81398);
        AVLog.debug("LiveInteractiveAgoraEngine","onEngineChannelError errorID:"+errorID);
        if(null!=listener){
            listener.onError(errorID);
        }
        MethodTracer.o(81398);
    }

    @Override
    public void onDispatchError(String msg) {

    }

    @Override
    public void onFirstRemoteAudioFrame() {
        MethodTracer.i(81407);
        AVLog.debug("LiveInteractiveAgoraEngine","onFirstRemoteAudioFrame");
        if (listener != null) {
            listener.onFirstRemoteAudioFrame();
        }
        MethodTracer.o(81407);
    }

    @Override
    public void onFirstLocalAudioFrame() {
        MethodTracer.i(81406);
        AVLog.debug("LiveInteractiveAgoraEngine","onFirstLocalAudioFrame");
        if(null!=listener){
            listener.onFirstLocalAudioFrame();
        }
        MethodTracer.o(81406);
    }

    @Override
    public void onAudioMixingStateChanged(int state, int ec) {
        MethodTracer.i(81418);
        AVLog.debug("LiveInteractiveAgoraEngine","onAudioMixingStateChanged state:"+state+ " reason:"+ec);
        if(null!=listener){
            listener.onAudioMixingStateChanged(state,ec);
        }
        MethodTracer.o(81418);
    }

    @Override
    public void onUsbRecording() {

    }

    @Override
    public void onRemoteMuteStateChange(long uid, long streamId, boolean mute, int mediaTyp, int contentType) {
        RtcEngineListenerNotifier.onRemoteStreamStatus(this,uid,streamId,mute,mediaTyp,contentType);
    }

    @Override
    public void onUserMediaTrackUpdate(long uid, MediaStreamDes[] stream) {

    }

    @Override
    public void onLocalMediaChannelDestroyed(MediaStreamDes mediaStreamDes, MediaChannelDestroyReson mediaChannelDestroyReson) {

    }

    @Override
    public void onRenderVolumeWave(int avgVolume) {

    }

    @Override
    public void singEffectFinished() {
        MethodTracer.i(81394);
        AVLog.debug("LiveInteractiveAgoraEngine","singEffectFinished");
        if(null!=listener){
            // Both singEffectFinished and onAudioEffectFinished report the same
            // onAudioEffectPlayFinished event to the listener.
            listener.onAudioEffectPlayFinished();
        }
        MethodTracer.o(81394);
    }

    @Override
    public void localSpeakerData(int sampleSize, short[] samples, int sampleRate, byte[] AVAudioPlayerDelegate, int[] channel) {
        MethodTracer.i(81392);
        try {
            // Only the sample count, samples and rate are passed on. The last two arguments are
            // always null. Any exception is caught, so frame delivery from the engine is not
            // interrupted.
            LiveInteractiveAudioProcessor.getInstance().processLocalSpeakerData(sampleSize,samples,sampleRate,null,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(81392);
    }

    @Override
    public void remoteSpeakerData(short[] samples, int sampleData, byte[] hashkey, int hashkeySize) {

    }

    @Override
    public void singMusicData(short[] samples, int sampleSize) {

    }

    @Override
    public void localSpeakerZegoProcessData(short[] samples, int sampleSize) {

    }

    @Override
    public void singMixData(short[] samples, int sampleSize) {

    }

    @Override
    public void onAecLatencyPredictUpdate(int aecPrediction) {
        RtcEngineListenerNotifier.onErrorCode(this,aecPrediction);
    }

    @Override
    public void onAudioEffectFinished() {
        MethodTracer.i(81411);
        AVLog.debug("LiveInteractiveAgoraEngine","onAudioEffectFinished");
        if(null!=listener){
            listener.onAudioEffectPlayFinished();
        }
        MethodTracer.o(81411);
    }

    @Override
    public void onReceiveSyncInfo(byte[] data) {
        MethodTracer.i(81412);
        if(null!=listener){
            listener.onReceiveSyncInfo(data);
        }
        MethodTracer.o(81412);
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        MethodTracer.i(81416);
        AVLog.debug("LiveInteractiveAgoraEngine","onFirstRemoteVideoFrame uid:"+uid+" width:"+width+" height:"+height+" elapsed:"+elapsed);
        if(null!=listener){
            listener.onFirstRemoteVideoFrame(uid,width,height,elapsed);
        }
        MethodTracer.o(81416);
    }

    @Override
    public void onRecvSideInfoDelay(int ms) {

    }

    @Override
    public void onOtherJoinChannelSuccess(long uid, String channelId) {
        MethodTracer.i(81403);
        // The second argument is a channel id even though the log labels it zegoUid. Only the uid
        // reaches the listener.
        AVLog.debug("LiveInteractiveAgoraEngine","onOtherJoinChannelSuccess uid:"+uid+" zegoUid:"+channelId);
        if(null!=listener){
            listener.onUserJoined(uid);
        }
        MethodTracer.o(81403);
    }

    @Override
    public void onOtherUserOffline(long uid, String channelId) {
        MethodTracer.i(81404);
        AVLog.debug("LiveInteractiveAgoraEngine","onOtherUserOffline uid:"+uid+" zegoUid:"+channelId);
        if(null!=listener){
            listener.onUserOffline(uid);
        }
        MethodTracer.o(81404);
    }

    @Override
    public void onLocalAudioStats(IRtcEngineListener.RtcLocalAudioStats stats) {
        MethodTracer.i(81413);
        if(null!=listener){
            listener.onLocalAudioStats(stats);
        }
        MethodTracer.o(81413);
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineListener.RtcRemoteAudioStats stats) {
        MethodTracer.i(81414);
        if(null!=listener){
            listener.onRemoteAudioStats(stats);
        }
        MethodTracer.o(81414);
    }

    @Override
    public void onAllUserNetworkQuality(long[] uids, String[] zegoUids, int[] rxQualitys, int[] txQualitys) {
        RtcEngineListenerNotifier.onSpeakerVolumes(this,uids,zegoUids,rxQualitys,txQualitys);
    }

    @Override
    public void onKTVMediaPlayerInfo(BaseMediaPlayerInfo info) {
        RtcEngineListenerNotifier.onMediaPlayerInfo(this,info);
    }

    @Override
    public void onKTVLineScoreValue(long uid, String zegoUid, int lineScoreValue, int staticsIntervalLineIndex, int currentLineIndex) {
        // KTV line scores go through the notifier's five-value onUserJoined, as the Dore engine
        // sends them; the notifier, not this adapter, decides how they are delivered.
        RtcEngineListenerNotifier.onUserJoined(this, uid, zegoUid, lineScoreValue, staticsIntervalLineIndex, currentLineIndex);
    }

    @Override
    public void onKTVRoleChanged(long uid, long uid2, BaseRoleType roleType, BaseKTVRoleType ktvRoleType) {
        RtcEngineListenerNotifier.onKtvRoleChanged(this, uid, uid2, roleType,ktvRoleType);
    }

    @Override
    public void onKTVMediaPlayerStateUpdate(BaseAudioPlayerState state, int code, String path) {
        RtcEngineListenerNotifier.onAudioPlayerStateChanged(this,state,code,path);
    }

    @Override
    public void onKTVSingerStatus(BaseKTVSingerStatus singerStatus) {
        RtcEngineListenerNotifier.onKtvSingerStatusChanged(this,singerStatus);
    }

    @Override
    public void onKTVPitchValueUpdate(long uid, String zegoUid, int pitchValue, int timestamp) {
        // Pitch updates go through the notifier's onUserOffline, as the Dore engine sends them.
        RtcEngineListenerNotifier.onUserOffline(this, uid, zegoUid, pitchValue, timestamp);
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
        MethodTracer.i(81417);
        AVLog.debug("LiveInteractiveAgoraEngine","onVideoSizeChanged uid:"+uid+" width:"+width+" height:"+height+" rotation:"+rotation);
        if(null!=listener){
            listener.onVideoSizeChanged(uid,width,height,rotation);
        }
        MethodTracer.o(81417);
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        MethodTracer.i(81415);
        if(null!=listener){
            listener.onTokenPrivilegeWillExpire(token);
        }
        MethodTracer.o(81415);
    }

    @Override
    public void onRPSRemoveSuccess() {

    }

    @Override
    public void onRPSAddFailure() {

    }

    @Override
    public void onRPSAddSuccess() {

    }
}
