/*
 * Connects an RTC engine's audio callbacks to shared cycle buffers and mixes them for a live voice
 * connection. The engine passes captured frames to localSpeakerData, which delays them one frame
 * through a sound-console stage and copies them into localBuffer and effectBuffer, then may add
 * aux audio in place. remoteSpeakerData queues remote mono samples into remoteBuffer. Run as a
 * thread, the class drains effectBuffer, widens it to stereo into processedBuffer and can play it
 * on an AudioTrack, while pullMixedFrame combines processedBuffer with remoteBuffer into the final
 * stereo frame. The buffers, flags and listener are static, so all instances share them, and many
 * other engine events are forwarded unchanged to connectListener or RtcEngineListenerNotifier.
 */
package com.dorvinia.cylavik.livebroadcast;

import android.media.AudioTrack;
import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.AudioSpeakerInfo;
import com.dorvinia.cylavik.audio.AudioTrackFactory;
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
import com.dorvinia.cylavik.liveutilities.JNIAudioASMR;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;
import com.dorvinia.cylavik.audio.CycleBuffer;
import com.dorvinia.cylavik.soundconsole.JNISoundConsole;

import java.util.Arrays;

public class LiveBroadcastVoiceAudition extends Thread implements IRtcEngineListener {
    /**
     * Shared by all instances; the callbacks that forward to it check for null first, so those
     * events are dropped while it is unset.
     */
    private static LiveBroadcastEngine.LiveVoiceConnectListener connectListener;

    /**
     * Read by localSpeakerData, where mixEnabled false together with localMuted skips the aux mix,
     * and by run, where both mixEnabled and outputEnabled must be true before a stereo frame
     * reaches audioTrack.
     */
    private static boolean mixEnabled;
    private static boolean outputEnabled;
    /**
     * Created on the first local frame with room for two frames; holds captured samples until a
     * whole frameLength block can go through the sound console.
     */
    private CycleBuffer speakerBuffer;
    /**
     * Holds sound-console output that localSpeakerData reads back into the engine's array, so the
     * engine receives the processed signal rather than the raw capture.
     */
    private CycleBuffer outputBuffer;
    private BaseThirdRTC rtcEngine = null;
    /**
     * 512 samples: the block size for processSC, the unit for the two cycle buffers' capacity (two
     * frames each) and the mono read size in run.
     */
    private int frameLength = 128 << 2;
    /**
     * When true, localSpeakerData zeroes the captured array before buffering, so silence flows
     * through every later stage and copy.
     */
    private boolean silenced = false;
    private boolean localMuted = false;

    /**
     * Scratch references replaced on each successful pullMixedFrame; nothing carries over between
     * calls.
     */
    private short[] processedData = null;
    private short[] remoteData = null;
    private int rtcType;
    private JNISoundConsole soundConsole;

    /**
     * Looks up the engine for rtcType through RtcEngineLoad and creates the sound console that
     * localSpeakerData passes each full frame through; no buffers are allocated here.
     */
    public LiveBroadcastVoiceAudition(int rtcType) {
        this.rtcType = rtcType;
        AVLog.error("LiveBroadcastVoiceAudition", "LiveBroadcastVoiceAudition rtcType = " + rtcType);
        rtcEngine = RtcEngineLoad.getEngine(rtcType);
        soundConsole = new JNISoundConsole();

    }

    /**
     * Copies each mono sample into both left and right slots, so output must hold at least 2 *
     * shortLen shorts; for example {5, -3} becomes {5, 5, -3, -3}.
     */
    private void toStereo(short[] input, short[] output, int shortLen) {
        for (int in = 0, out = 0; in < shortLen; in++) {
            output[out++] = input[in];
            output[out++] = input[in];
        }
    }

    /**
     * aux buffer
     */
    private static LiveBroadcastCycleBuffer auxBuffer = new LiveBroadcastCycleBuffer(282624);
    /**
     * Set on every feedAuxAudio call and checked by localSpeakerData before mixing; the aux buffer
     * above has a fixed capacity shared by all instances.
     */
    private static boolean auxEnabled = false;

    /**
     * Producer side of the aux mix: while enabled, each call appends auxLen samples that
     * localSpeakerData later consumes at the engine's pace; disabling clears whatever is queued so
     * stale aux audio is not mixed in once aux is enabled again.
     */
    public static void feedAuxAudio(short[] auxData, int auxLen, boolean audioEnable) {
        MethodTracer.i(73820);
        auxEnabled = audioEnable;
        if (auxEnabled) {
            if (auxBuffer != null) auxBuffer.write(auxData, auxLen);
        } else {
            auxBuffer.cleanBuffer();
            short[] silence = new short[512 * 2];
            auxBuffer.write(silence, 0);
        }
        MethodTracer.o(73820);
    }

    /**
     * localBuffer takes the processed local frame, remoteBuffer the remote mono samples and
     * processedBuffer the stereo frames from run; while localBuffer or remoteBuffer is null the
     * matching callback returns early, and a null buffer reports zero available.
     */
    public static LiveBroadcastCycleBuffer localBuffer = null;
    public static LiveBroadcastCycleBuffer remoteBuffer = null;
    public static LiveBroadcastCycleBuffer processedBuffer = null;


    /**
     * Returns 0 instead of failing when processedBuffer is null, which keeps pullMixedFrame's
     * readiness check false.
     */
    public int getProcessedAvailable() {
        MethodTracer.i(73874);
        if (processedBuffer != null) {
            int available = processedBuffer.getAvailable();
            MethodTracer.o(73874);
            return available;
        }
        MethodTracer.o(73874);
        return 0;
    }

    /**
     * Same null-to-zero rule for remoteBuffer; it counts mono samples, so pullMixedFrame asks it
     * for only half the stereo length.
     */
    public int getRemoteAvailable() {
        MethodTracer.i(73875);
        if (remoteBuffer != null) {
            int available = remoteBuffer.getAvailable();
            MethodTracer.o(73875);
            return available;
        }
        MethodTracer.o(73875);
        return 0;
    }

    /**
     * Allocates a fresh zero-filled array on each call and returns it when at least one sample was
     * read, so a short read leaves zeros in the tail; returns null when the buffer is null or
     * yields nothing.
     */
    public short[] readProcessed(int shortLen) {
        MethodTracer.i(73871);
        short[] shorts = new short[shortLen];
        if (processedBuffer != null) {
            int readLen = processedBuffer.read(shorts, shortLen);
            if (readLen > 0) {
                MethodTracer.o(73871);
                return shorts;
            }
        }
        MethodTracer.o(73871);
        return null;
    }

    /**
     * Same contract as readProcessed, applied to remoteBuffer.
     */
    public short[] readRemote(int shortLen) {
        MethodTracer.i(73872);
        short[] shorts = new short[shortLen];
        if (remoteBuffer != null) {
            int readLen = remoteBuffer.read(shorts, shortLen);
            if (readLen > 0) {
                MethodTracer.o(73872);
                return shorts;
            }
        }
        MethodTracer.o(73872);
        return null;
    }

    /**
     * Passes the connection mode on to the RTC engine.
     */
    public void setConnectMode(boolean mode) {
        MethodTracer.i(73831);
        // A null engine for rtcType makes this a no-op; the second argument is always false from
        // here.
        if (rtcEngine != null) {
            rtcEngine.setConnectMode(mode,false);
        }
        MethodTracer.o(73831);
    }

    public static boolean remoteReady = true;
    public static int remoteFrameCount = 0;

    /**
     * for mix final data
     */
    public short[] pullMixedFrame(int shortLen) {
        MethodTracer.i(73882);
        // Returns null unless both sides hold a full frame: shortLen interleaved stereo shorts of
        // processed audio and shortLen / 2 remote mono samples; with an odd shortLen the last
        // output slot stays zero.
        if (getProcessedAvailable() >= shortLen && getRemoteAvailable() >= shortLen / 2) {
            short[] finalOutputData = new short[shortLen];
            processedData = readProcessed(shortLen);
            remoteData = readRemote(shortLen / 2);
            // processed data is stereo, remote data is mono: each remote sample goes to both channels
            for (int i = 0; i < shortLen / 2; i++) {
                // Processed local audio gets a gain of 1.30 before the remote sample is added, and
                // the int sum is clamped to 16 bits: 10000 * 1.30 + 5000 = 18000 passes through,
                // while 30000 * 1.30 + 0 = 39000 clips to 32767.
                int left = (int) (1.30 * processedData[i * 2] + remoteData[i]);
                if (left > 32767)
                    left = 32767;
                else if (left < -32768)
                    left = -32768;

                finalOutputData[i * 2] = (short) left;

                // The right channel uses the same gain and clamp with the same remote sample.
                int right = (int) (1.30 * processedData[i * 2 + 1] + remoteData[i]);
                if (right > 32767)
                    right = 32767;
                else if (right < -32768)
                    right = -32768;

                finalOutputData[i * 2 + 1] = (short) right;
            }
            MethodTracer.o(73882);
            return finalOutputData;
        }

        MethodTracer.o(73882);
        return null;
    }

    @Override
    public void OnRemotePeerMsg(long uid, String msg) {
        // This and the other RtcEngineListenerNotifier calls below pass their arguments unchanged
        // along with this instance, under the notifier method named in each call.
        RtcEngineListenerNotifier.onChannelJoined(this, uid, msg);
    }

    @Override
    public String getSignal() {
        return RtcEngineListenerNotifier.getCurrentStreamId(this);
    }

    /**
     * Engine capture callback that rewrites data in place: samples are delayed one frame through
     * the sound console, copied to effectBuffer and localBuffer, and may then get aux audio added.
     * With len 512, the first call reads back the 512 priming zeros and the captured frame comes
     * out on the next call, so output lags input by one frame.
     */
    @Override
    public void localSpeakerData(int localDelay, short[] data, int len, byte[] localDatas, int[] singType) {
        MethodTracer.i(73849);
        // Until localBuffer exists nothing is processed or buffered, and the engine's array stays
        // as captured.
        if (localBuffer == null) {
            MethodTracer.o(73849);
            return;
        }
        if (silenced) {
            Arrays.fill(data, (short) 0);
        }
        if (data != null && len > 0) {
            // The first frame allocates both buffers at two frames each and primes speakerBuffer
            // with one frame of zeros, so the very first call can already read a full block.
            if (speakerBuffer == null) {
                Log.e("VoiceAudition", "localSpeakerData buffer  = " + speakerBuffer);
                speakerBuffer = new CycleBuffer(2 * frameLength);
                outputBuffer = new CycleBuffer(2 * frameLength);
                Log.e("VoiceAudition", "localSpeakerData buffer.getUnreadLen() = " + speakerBuffer.getAvailable());
                if (speakerBuffer.getAvailable() < frameLength) {
                    Log.e("VoiceAudition", "localSpeakerData datalen = " + len);
                    Log.e("VoiceAudition", "localSpeakerData FRAMELEN = " + frameLength);
                    short[] preData = new short[frameLength];
                    speakerBuffer.write(preData, frameLength);
                }
            }
            speakerBuffer.write(data, len);
        }
        short[] finalPro = new short[frameLength];
        // Only whole frameLength blocks go through processSC; with fewer samples queued, nothing
        // new is added to outputBuffer this call.
        if (speakerBuffer.getAvailable() >= frameLength) {
            speakerBuffer.read(finalPro, frameLength);
            if (soundConsole != null) {
                soundConsole.processSC(finalPro, frameLength, null, null);
            }
            // Writes only while outputBuffer holds at most one frame, so the new block still fits
            // within its 2 * frameLength capacity; otherwise the processed block is dropped.
            if (outputBuffer.getAvailable() <= frameLength) {
                outputBuffer.write(finalPro, frameLength);
            }
        }
        // From here on the engine's array holds processed samples, which the later steps and the
        // engine see.
        outputBuffer.read(data, len);
        // The field is read into a local once, so run setting effectBuffer to null between the
        // check and the write cannot cause a null dereference.
        LiveBroadcastCycleBuffer effect = effectBuffer;
        if (effect != null) {
            effect.write(data, len);
        }

        // localBuffer and effectBuffer are written before the aux mix, so the copies this method
        // makes for run and localBuffer carry no aux audio.
        localBuffer.write(data, len);
        // The aux mix is skipped only when mixing is off and the local user is muted; either flag
        // alone does not stop it.
        if (!mixEnabled && localMuted) {
            MethodTracer.o(73849);
            return;
        }
        //mix aux with local
        if (auxBuffer != null && auxEnabled) {
            // Mixes only as many samples as the aux read reports, so a short aux read leaves the
            // tail of data as it was; sums are clamped, for example 20000 + 15000 = 35000 becomes
            // 32767.
            short[] auxData = new short[len];
            int remainLen = auxBuffer.read(auxData, len);
            for (int i = 0; i < remainLen; i++) {
                double tmpData = data[i] + 1.0 * auxData[i];
                if (tmpData > 32767) {
                    tmpData = 32767;
                } else if (tmpData < -32768) {
                    tmpData = -32768;
                }
                data[i] = (short) tmpData;
            }
        }
        MethodTracer.o(73849);
    }

    @Override
    public void localSpeakerZegoProcessData(short[] data, int len) {
    }

    /**
     * Engine callback for remote audio: appends the samples to remoteBuffer for pullMixedFrame
     * and, on the third call, tells connectListener that connected audio has started;
     * remoteBufferTimeInSence is the count of samples written.
     */
    @Override
    public void remoteSpeakerData(short[] data, int remoteBufferTimeInSence, byte[] datas, int singType) {
        MethodTracer.i(73850);
        if (remoteBuffer == null) {
            MethodTracer.o(73850);
            return;
        }
        // The post-increment compares the old value: calls one to three see 0, 1 and 2, so
        // remoteReady is set from the fourth call on, while the check below sees the new value 3
        // on the third call and fires onConnectDataStarted then.
        if (remoteFrameCount++ >= 3) {
           remoteReady = true;
        }
        remoteBuffer.write(data, remoteBufferTimeInSence);

        if (remoteFrameCount == 3 && connectListener != null) {
            AVLog.error("LiveBroadcastVoiceAudition", "remoteSpeakerData timeCount = " + remoteFrameCount);
            connectListener.onConnectDataStarted();
        }

        MethodTracer.o(73850);
    }

    @Override
    public void onNetworkQuality(long uid, String MsgID, int timestamp, int isComplete) {
        MethodTracer.i(73862);
        if (connectListener != null) {
            connectListener.onNetworkQuality(uid, timestamp, isComplete);
        }
        MethodTracer.o(73862);
    }

    @Override
    public void onUserMuteAudio(long uid, String MsgID, boolean muted) {
        MethodTracer.i(73861);
        if (connectListener != null) {
            connectListener.onUserMuteAudio(uid, muted);
        }
        MethodTracer.o(73861);
    }

    @Override
    public void onAllUserNetworkQuality(long[] pTime, String[] userID, int[] qos, int[] frameLost) {
        // The four parallel arrays go to the notifier as received, with no length check here.
        RtcEngineListenerNotifier.onSpeakerVolumes(this, pTime, userID, qos, frameLost);
    }


    @Override
    public void onOtherJoinChannelSuccess(long uid, String MsgID) {
        MethodTracer.i(73857);
        AVLog.error("LiveBroadcastVoiceAudition", "onOtherJoinChannelSuccess uid = " + uid);
        if (connectListener != null) {
            connectListener.onOtherJoinChannelSuccess(uid);
        }
        MethodTracer.o(73857);
    }

    @Override
    public void onRenderVolumeWave(int len) {
        MethodTracer.i(73860);
        if (connectListener != null) {
            connectListener.onRenderVolumeWave(len);
        }
        MethodTracer.o(73860);
    }

    /**
     * Empty handlers like this one ignore their event; nothing is forwarded.
     */
    @Override
    public void onAudioRecoderVolume(long pTime, int recordingVolume, boolean vad) {
    }

    @Override
    public void onLocalAudioStats(RtcLocalAudioStats stats) {

    }

    @Override
    public void onRemoteAudioStats(RtcRemoteAudioStats stats) {

    }

    @Override
    public void onOtherUserOffline(long pTime, String MsgID) {
        MethodTracer.i(73858);
        if (connectListener != null) {
            connectListener.onOtherUserOffline(pTime);
        }
        MethodTracer.o(73858);
    }

    @Override
    public void onJoinChannelSuccess(long pTime) {
        MethodTracer.i(73856);
        AVLog.error("LiveBroadcastVoiceAudition", "onJoinChannelSuccess uid = " + pTime);
        if (connectListener != null) {
            connectListener.onJoinChannelSuccess(pTime);
        }
        MethodTracer.o(73856);
    }

    @Override
    public void onAudioRouteChanged(int ktvPlayerState) {

    }


    @Override
    public void singEffectFinished() {

    }

    @Override
    public void onLeaveChannelSuccess() {
        MethodTracer.i(73859);
        AVLog.error("LiveBroadcastVoiceAudition", "onOtherJoinChannelSuccess");
        if (connectListener != null) {
            connectListener.onLeaveChannelSuccess();
        }
        MethodTracer.o(73859);
    }

    @Override
    public void singMusicData(short[] len, int data) {

    }

    @Override
    public void singMixData(short[] len, int data) {

    }

    @Override
    public void onFirstLocalAudioFrame() {

    }

    @Override
    public void onFirstRemoteAudioFrame() {

    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {

    }

    @Override
    public void onConnectionInterrupt() {
        MethodTracer.i(73852);
        if (connectListener != null) {
            connectListener.onConnectionInterrupt();
        }
        MethodTracer.o(73852);
    }

    @Override
    public void onRecordPermissionProhibited() {
        MethodTracer.i(73851);
        if (connectListener != null) {
            connectListener.onRecordPermissionProhibited();
        }
        MethodTracer.o(73851);
    }


    /**
     * Hand-off between localSpeakerData, which writes frames, and run, which reads them; run
     * cleans, releases and nulls it after its loop ends, after which localSpeakerData skips the
     * write.
     */
    public static LiveBroadcastCycleBuffer effectBuffer = null;

    /**
     * Both tracks are created and started by run and stopped and released when it finishes; only
     * audioTrack is written to.
     */
    private static AudioTrack audioTrack = null;
    private static AudioTrack backupTrack = null;
    /**
     * run sets this true before looping, and the loop ends when it turns false or an exception is
     * thrown.
     */
    private static boolean running = false;
    /**
     * When asmrEnabled is set and asmr is non-null, run passes each mono frame and asmrHandle to
     * asmr.process to build the stereo frame instead of duplicating samples.
     */
    private static boolean asmrEnabled = false;
    private static JNIAudioASMR asmr = null;
    private static long asmrHandle = 0;
    private static int sampleRate = 44100;

    @Override
    public void onUsbRecording() {
        MethodTracer.i(73854);
        if (connectListener != null) {
            connectListener.onUsbRecording();
        }
        MethodTracer.o(73854);
    }

    @Override
    public void onEngineChannelError(int errorCode) {
        MethodTracer.i(73853);
        if (connectListener != null) {
            connectListener.onEngineChannelError(errorCode);
        }
        MethodTracer.o(73853);
    }

    @Override
    public void onError(int errorCode) {
        MethodTracer.i(73863);
        if (connectListener != null) {
            connectListener.onError(errorCode);
        }
        MethodTracer.o(73863);
    }

    @Override
    public void onDispatchError(String error) {

    }

    @Override
    public void onAudioEffectFinished() {
        MethodTracer.i(73864);
        if (connectListener != null) {
            connectListener.onAudioEffectFinished();
        }
        MethodTracer.o(73864);
    }

    @Override
    public void onAudioMixingStateChanged(int state, int reason) {

    }

    @Override
    public void onRecvSideInfoDelay(int delay) {
        MethodTracer.i(73865);
        if (connectListener != null) {
            connectListener.onRecvSideInfoDelay(delay);
        }
        MethodTracer.o(73865);
    }

    @Override
    public void onRPSAddSuccess() {
        MethodTracer.i(73866);
        if (connectListener != null) {
            connectListener.onRPSAddSuccess();
        }
        MethodTracer.o(73866);
    }

    @Override
    public void onRPSAddFailure() {
        MethodTracer.i(73867);
        if (connectListener != null) {
            connectListener.onRPSAddFailure();
        }
        MethodTracer.o(73867);
    }

    @Override
    public void onRPSRemoveSuccess() {
        MethodTracer.i(73868);
        if (connectListener != null) {
            connectListener.onRPSRemoveSuccess();
        }
        MethodTracer.o(73868);
    }

    @Override
    public void onRPSError(int errorCode) {
        MethodTracer.i(73869);
        if (connectListener != null) {
            connectListener.onRPSError(errorCode);
        }
        MethodTracer.o(73869);
    }

    @Override
    public void onReceiveSyncInfo(byte[] info) {

    }

    @Override
    public void onRejoinChannelSuccess(long uid) {

    }

    @Override
    public void onStreamidUpdate(String streamId) {

    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {

    }

    @Override
    public void onLocalMediaChannelDestroyed(MediaStreamDes des, MediaChannelDestroyReson reson) {

    }

    @Override
    public void onUserMediaTrackUpdate(long uid, MediaStreamDes[] streams) {

    }

    @Override
    public void onAecLatencyPredictUpdate(int latency) {
        RtcEngineListenerNotifier.onErrorCode(this, latency);
    }

    @Override
    public void onKTVLineScoreValue(long uid, String userId, int score, int lineIndex, int totalScore) {
        RtcEngineListenerNotifier.onUserJoined(this, uid, userId, score, lineIndex, totalScore);
    }

    @Override
    public void onKTVMediaPlayerInfo(BaseMediaPlayerInfo info) {
        RtcEngineListenerNotifier.onMediaPlayerInfo(this, info);
    }

    @Override
    public void onKTVMediaPlayerStateUpdate(BaseAudioPlayerState state, int errorCode, String message) {
        RtcEngineListenerNotifier.onAudioPlayerStateChanged(this, state, errorCode, message);
    }

    @Override
    public void onKTVPitchValueUpdate(long uid, String userId, int pitch, int time) {
        RtcEngineListenerNotifier.onUserOffline(this, uid, userId, pitch, time);
    }

    @Override
    public void onKTVRoleChanged(long uid, long otherUid, BaseRoleType roleType, BaseKTVRoleType ktvRoleType) {
        RtcEngineListenerNotifier.onKtvRoleChanged(this, uid, otherUid, roleType, ktvRoleType);
    }

    @Override
    public void onKTVSingerStatus(BaseKTVSingerStatus status) {
        RtcEngineListenerNotifier.onKtvSingerStatusChanged(this, status);
    }

    @Override
    public void onRemoteMuteStateChange(long uid, long time, boolean muted, int state, int reason) {
        RtcEngineListenerNotifier.onRemoteStreamStatus(this, uid, time, muted, state, reason);
    }

    @Override
    public void onRemoteRoleStateChange(long uid, BaseRoleType roleType) {
        RtcEngineListenerNotifier.onRoleChanged(this, uid, roleType);
    }

    @Override
    public void onSetAiVoiceResult(String voiceId, boolean success, int errorCode) {
        RtcEngineListenerNotifier.onStreamPublished(this, voiceId, success, errorCode);
    }

    /**
     * Volume indication callback: forwards the per-speaker volumes and the total volume
     * to the connect listener.
     */
    @Override
    public void onAudioVolumeIndication(AudioSpeakerInfo[] audioSpeakerInfos, int totalVolume) {
        MethodTracer.i(73855);
        if (connectListener != null) {
            connectListener.onAudioVolumeIndication(audioSpeakerInfos, totalVolume);
        }
        MethodTracer.o(73855);
    }


    @Override
    public void run() {
        // Consumer loop of the thread: drains effectBuffer one mono frame at a time, widens it to
        // stereo, queues it in processedBuffer for pullMixedFrame and plays it when both output
        // flags allow. The two tracks and effectBuffer are released after the loop ends.
        MethodTracer.i(73818);

        //注意这里两个Track
        audioTrack = AudioTrackFactory.createBuilder().setSampleRate(sampleRate).setChannelConfig(2).build();
        // A null track from the factory is tolerated: the loop still fills processedBuffer, and
        // only playback is skipped.
        if (audioTrack != null) {
            audioTrack.play();
        }
        backupTrack = AudioTrackFactory.createBuilder().setSampleRate(sampleRate).setChannelConfig(2).build();
        if (backupTrack != null) {
            backupTrack.play();
        }
        running = true;
        int len = frameLength;
        // A stereo frame is twice the mono frame: 512 mono samples become 1024 interleaved shorts.
        int stereoLen = len * 2;
        short[] data = new short[len];
        short[] stereoData = new short[stereoLen];

        try {
            while (running) {
                int remain;
                if (effectBuffer != null) {
                    remain = effectBuffer.read(data, len);
                } else {
                    remain = 0;
                }
                // An empty or absent effectBuffer makes the loop sleep 5 ms rather than spin while
                // waiting for the next frame.
                if (remain <= 0) {
                    Thread.sleep(5);
                    continue;
                }
                if ((asmrEnabled) && asmr != null) {
                    asmr.process(asmrHandle, data, len, stereoData);
                } else {
                    toStereo(data, stereoData, len);
                }
                // processedBuffer is filled whether or not playback is on, so pullMixedFrame keeps
                // getting frames while audioTrack stays silent.
                processedBuffer.write(stereoData, stereoLen);
                if (audioTrack != null) {
                    if (this.outputEnabled) {
                        if (this.mixEnabled) {
                            audioTrack.write(stereoData, 0, stereoLen);
                        }
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AVLog.error("LiveBroadcastVoiceAudition","run finally  ");
            // Each track is stopped before release and then nulled, leaving the shared static slot
            // clear.
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
            if (backupTrack != null) {
                backupTrack.stop();
                backupTrack.release();
                backupTrack = null;
            }
        }
        // Runs after the track cleanup. A null effectBuffer is skipped.
        LiveBroadcastCycleBuffer effect = effectBuffer;
        if (effect != null) {
            effect.cleanBuffer();
            effect.release();
        }
        // With the shared field null, localSpeakerData's local copy is null too and the effect
        // write is skipped.
        effectBuffer = null;
        MethodTracer.o(73818);

    }

}
