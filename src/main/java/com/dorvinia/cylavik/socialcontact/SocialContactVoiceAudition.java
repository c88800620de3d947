/*
 * Plays a mix of audio channels on the device while passing RTC engine events on to listeners. The
 * RTC engine calls localSpeakerData with microphone frames. That method filters and scales the
 * frame, mixes every playing channel slot into a stereo buffer, writes that buffer to the static
 * mixBuffer and adds its left channel back into the microphone frame. The thread's run loop reads
 * mixBuffer into an AudioTrack and reports the played position. The static running flag and
 * mixBuffer are shared by every instance, and release stops the loop and frees the engine, filters
 * and music channels.
 */
package com.dorvinia.cylavik.socialcontact;

import android.media.AudioTrack;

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
import com.dorvinia.cylavik.livebroadcast.LiveBroadcastAudioDelay;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;
import com.dorvinia.cylavik.audio.CycleBuffer;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;
import com.dorvinia.cylavik.record.audiomixerclient.modules.AudioDataMath;
import com.dorvinia.cylavik.record.audiomixerclient.modules.MusicChannel;
import com.dorvinia.cylavik.record.audiomixerclient.modules.RubberbandFilter;
import com.dorvinia.cylavik.record.audiomixerclient.modules.SoundConsoleFilter;
import com.dorvinia.cylavik.soundconsole.LZSoundConsole;

//声音片段的试听放音
public class SocialContactVoiceAudition extends Thread implements IRtcEngineListener {

    static {
        // Runs once when the class loads, so it always comes before any constructor calls
        // RtcEngineLoad.getEngine.
        RtcEngineLoad.init();
    }
    private static final String TAG = "SocialContactVoiceAudition";

    private BaseThirdRTC rtcEngine = null;
    private boolean localEffectEnabled = false;//为true时清空麦克风采集数据
    private boolean remoteEffectEnabled = false;//为true时清空远端数据
    private SocialContactEngine.SocialContactAudioListener audioListener;
    private RubberbandFilter rubberbandFilter;
    private SoundConsoleFilter soundConsoleFilter;
    /**
     * Used both to build the AudioTrack and to turn played shorts into milliseconds in run, so the
     * two uses must agree.
     */
    private final int sampleRate = 44100;
    private final int channelCount = 2;
    /**
     * Number of shorts each run loop pass asks mixBuffer for; it also sizes channelMixBuffer and
     * singBuffer.
     */
    private final int frameSize = 1024;
    private final int maxFilters = 4;
    private LZSoundConsole.LZSoundConsoleType soundConsoleType = LZSoundConsole.LZSoundConsoleType.Sweet;
    private final int maxChannels = 4;
    /**
     * Holds 1024 × 2 × 2 = 4096 shorts and is reused for each channel in turn by localSpeakerData
     * and singMusicData.
     */
    short[] channelMixBuffer = new short[frameSize * channelCount * 2];

    /**
     * Static, so one flag serves every instance: a constructor sets it true for all of them, and
     * release on any instance stops every run loop.
     */
    private static volatile boolean running = false;
    private boolean paused = false;
    /**
     * Holds 2048 shorts; singMixData writes size × 2 stereo shorts here, so size can be at most
     * 1024.
     */
    private short[] singBuffer = new short[frameSize * channelCount];
    SocialContactVoiceListener voiceListener;
    /**
     * Counts interleaved shorts written to the AudioTrack, not frames; run divides by channelCount
     * when it converts this count to time.
     */
    private int playedSamples = 0;

    SocialContactEngine.SocialDataSaveListener dataSaveListener;
    /**
     * Capacity in shorts of the localBuffer that localSpeakerData creates on demand.
     */
    private int localBufferLength = 1024;
    private int rtcType = RtcEngineLoad.TYPE_RESERVED;//sdk类型
    private CycleBuffer localBuffer;

    /**
     * The engine for the given type may be null; release and its wait loop both check for that.
     */
    public SocialContactVoiceAudition(int rtcType) {
        this.rtcType = rtcType;
        running = true;
        rtcEngine = RtcEngineLoad.getEngine(rtcType);
        AVLog.debug(TAG, "rtcType = " + this.rtcType);
        AVLog.debug(TAG, "mRTCEngine = " + rtcEngine);
    }

    @Override
    public void OnRemotePeerMsg(long peerId, String msg) {
        // Passes the peer id and message to the notifier's onChannelJoined, with this instance as
        // the source.
        RtcEngineListenerNotifier.onChannelJoined(this, peerId, msg);
    }

    /**
     * Mix settings for one channel: output is scaled by volume × gain, and the first filterCount
     * entries of filters run in order. Only maxFilters (4) filters fit. mainChannel has a null
     * channelAction, so it can serve only for its filters and gain, because the channel mix loops
     * call channelAction.
     */
    private class ChannelSlot {
        private float volume;
        private float gain;
        private boolean enabled;
        private AudioController.ChannelAction channelAction;
        private AudioController.FilterAction[] filters;
        private int filterCount;

        public ChannelSlot(AudioController.ChannelAction channelAction) {
            volume = 1.0f;
            gain = 1.0f;
            enabled = false;
            filters = new AudioController.FilterAction[maxFilters];
            this.channelAction = channelAction;
        }
    }

    /**
     * The mix loops visit channels[0] through channels[channelCount − 1], so every slot in that
     * range must be set and must carry a channelAction; at most maxChannels (4) fit.
     */
    private class ChannelList {
        private ChannelSlot[] channels = new ChannelSlot[maxChannels];
        private int channelCount;

        public ChannelList() {
        }
    }

    /**
     * Forwards each music event to audioListener, and drops it when no listener is set.
     */
    MusicChannel.MusicListener musicListener = new MusicChannel.MusicListener() {
        @Override
        public void onMusicPlayFinished() {
            MethodTracer.i(99212);
            if (null != audioListener) {
                audioListener.onMusicPlayFinished();
            }
            MethodTracer.o(99212);
        }

        @Override
        public void onMusicUpdataPosition(long position) {
            MethodTracer.i(99213);
            if (null != audioListener) {
                audioListener.onUpdataMusicPosition(position);
            }
            MethodTracer.o(99213);
        }

        @Override
        public void onMusicPlayStateChanged(int state) {
            MethodTracer.i(99214);
            if (null != audioListener) {
                audioListener.onMusicPlayStateChanged(state);
            }
            MethodTracer.o(99214);
        }
    };
    /**
     * Reports only completion of an effect; position and state events from the effect channel are
     * ignored.
     */
    MusicChannel.MusicListener effectListener = new MusicChannel.MusicListener() {
        @Override
        public void onMusicPlayFinished() {
            MethodTracer.i(99221);
            if (null != audioListener) {
                audioListener.onEffectPlayFinished();
            }
            MethodTracer.o(99221);
        }

        @Override
        public void onMusicUpdataPosition(long position) {

        }

        @Override
        public void onMusicPlayStateChanged(int state) {

        }
    };

    private ChannelList channelList;
    private MusicChannel musicChannel;
    private MusicChannel effectChannel;
    private ChannelSlot mainChannel;
    private LiveBroadcastAudioDelay audioDelay;
    /**
     * Static, so each new instance's initializer replaces the buffer for all of them;
     * localSpeakerData writes into it and run reads from it.
     */
    public static CycleBuffer mixBuffer;

    {
        channelList = new ChannelList();
        musicChannel = new MusicChannel();
        musicChannel.setAudioListener(musicListener);
        effectChannel = new MusicChannel();
        effectChannel.setAudioListener(effectListener);
        mainChannel = new ChannelSlot(null);
        audioDelay = new LiveBroadcastAudioDelay(frameSize, 30);
        // 1024 × 20 × 10 = 204800 shorts, about 2.3 seconds of 44100 Hz stereo audio.
        mixBuffer = new CycleBuffer(1024 * 20 * 10);
    }

    /**
     * Clears running first so that run's loop exits and frees its AudioTrack. For the Agora type
     * it then checks every 2 ms, for up to 2000 ms, until BaseThirdRTC.isLeaveChannel is true, so
     * that the engine is released only after the channel is left. An interrupt ends the wait early
     * through the catch. Each resource is nulled after it is released, so a second call skips the
     * wait and all the releases.
     */
    public void release() {
        MethodTracer.i(99303);
        AVLog.debug(TAG, "release ! ");
        running = false;
        try {
            long start = System.currentTimeMillis();
            while (rtcType == RtcEngineLoad.TYPE_AGORA && System.currentTimeMillis() - start < 2000 && rtcEngine != null && !BaseThirdRTC.isLeaveChannel) {
                Thread.sleep(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AVLog.error(TAG, "release e = " + e);
        } finally {
            AVLog.error(TAG, "release finally ");
        }
        if (rtcEngine != null) {
            rtcEngine.liveEngineRelease();
            rtcEngine = null;
        }
        if (rubberbandFilter != null) {
            rubberbandFilter.release();
            rubberbandFilter = null;
        }

        if (soundConsoleFilter != null) {
            soundConsoleFilter.release();
            soundConsoleFilter = null;
        }

        if (musicChannel != null) {
            musicChannel.release();
            musicChannel = null;
        }

        if (effectChannel != null) {
            effectChannel.release();
            effectChannel = null;
        }

        if (localBuffer != null) {
            localBuffer.reset();
            localBuffer = null;
        }
        MethodTracer.o(99303);
    }

    @Override
    public String getSignal() {
        // Asks the notifier for the stream id it holds for this listener.
        return RtcEngineListenerNotifier.getCurrentStreamId(this);
    }

    @Override
    public void localSpeakerData(int frame, short[] data, final int datalen, byte[] streamid, int[] streamIdLen) {
        MethodTracer.i(99307);
        AVLog.info(TAG, "localSpeakerData Process.myTid()  = " + android.os.Process.myTid());
        AVLog.info(TAG, "localSpeakerData Thread.currentThread().getId()  = " + Thread.currentThread().getId());
        if (data != null && datalen > 0) {
            // Created on the first frame that carries data, then reused until release.
            if (localBuffer == null) {
                AVLog.error(TAG, "localSpeakerData buffer  = " + localBuffer);
                localBuffer = new CycleBuffer(localBufferLength);
                AVLog.error(TAG, "localSpeakerData buffer.getUnreadLen() = " + localBuffer.getAvailable());
                // When the new buffer reports less room than localBufferLength − datalen, that
                // many zero shorts are written first; with datalen 480 that is 1024 − 480 = 544
                // zeros.
                if (localBuffer.getAvailable() < (localBufferLength - datalen)) {
                    AVLog.error(TAG, "localSpeakerData datalen = " + datalen);
                    AVLog.error(TAG, "localSpeakerData LOCALBUFFERLEN - datalen = " + (localBufferLength - datalen));
                    short[] tmpBuffer = new short[localBufferLength - datalen];
                    localBuffer.write(tmpBuffer, localBufferLength - datalen);
                }
            }
            localBuffer.write(data, datalen);
        }

        short[] localdata = new short[datalen];//返回的数据
        localBuffer.read(localdata, datalen);
        // Muting comes before the filters and gain, so the filters still run on a silent frame
        // here.
        if (localEffectEnabled) {//为true时清空麦克风采集数据
            if (data != null) {
                AudioDataMath.clear(data);
            }
        }
        for (int i = 0; i < mainChannel.filterCount; ++i) {
            mainChannel.filters[i].renderFilterData(datalen, data);
        }
        // The microphone frame is scaled by mainChannel.gain after its filters have run.
        AudioDataMath.applyGain(data, mainChannel.gain, datalen);
        // Stereo mix buffer: datalen mono microphone samples line up with datalen × 2 interleaved
        // music shorts.
        short[] musicbuffer = new short[datalen * 2];
        short[] msDataOriginal = new short[datalen];
        // Must start at zero because each playing channel is added onto it.
        AudioDataMath.clear(musicbuffer);
        for (int j = 0; j < channelList.channelCount; ++j) {
            ChannelSlot channel = channelList.channels[j];
            // Only playing channels are mixed. If renderChannelData returns false the filters are
            // skipped, but channelMixBuffer is still added at volume × gain.
            if (channel.channelAction.getChannelPlaying()) {
                AudioDataMath.clear(channelMixBuffer);
                if (channel.channelAction.renderChannelData(datalen * 2, channelMixBuffer)) {
                    for (int i = 0; i < channel.filterCount; ++i) {
                        channel.filters[i].renderFilterData(datalen * 2, channelMixBuffer);
                    }
                }

                // With volume 0.5 and gain 2.0 the channel is added at 0.5 × 2.0 = 1.0, that is,
                // unchanged.
                AudioDataMath.mixWithGain(musicbuffer, channelMixBuffer, channel.volume * channel.gain, datalen * 2);
            }
        }
        // The full stereo music mix goes to run's playback queue before any of it is added to the
        // microphone frame.
        if (mixBuffer != null) {
            mixBuffer.write(musicbuffer, datalen * 2);
        }
        // 取立体声音乐数据的左声道混入麦克风数据
        for (int k = 0; k < datalen; k++) {
            msDataOriginal[k] = musicbuffer[k * 2];
        }
        // The left music channel is added with mainChannel.gain, the same factor applied to the
        // microphone at the earlier step.
        AudioDataMath.mixWithGain(data, msDataOriginal, mainChannel.gain, datalen);
        if (dataSaveListener != null) {
            // Writes 2 times datalen shorts into the 1024-short callbackBuffer, so datalen must
            // stay at or below 512. The listener gets only the 2 times datalen shorts written.
            AudioDataMath.monoToStereo(data, callbackBuffer, datalen);
            dataSaveListener.onChannelDateCB(callbackBuffer, datalen * 2);
        }
        MethodTracer.o(99307);
    }

    /**
     * Static, so every instance shares this 1024-short array for its save callbacks.
     */
    static short[] callbackBuffer = new short[1024];

    @Override
    public void localSpeakerZegoProcessData(short[] data, int count) {
        MethodTracer.i(99308);
        if (localEffectEnabled && data != null) {
            AudioDataMath.clear(data);
        } else {
            for (int i = 0; i < mainChannel.filterCount; ++i) {
                mainChannel.filters[i].renderFilterData(count, data);
            }
            AudioDataMath.applyGain(data, mainChannel.gain, count);
        }
        MethodTracer.o(99308);
    }

    @Override
    public void remoteSpeakerData(short[] data, int frame, byte[] streamid, int streamIdLen) {
        MethodTracer.i(99309);
        if (remoteEffectEnabled) {
            if (data != null) {
                AudioDataMath.clear(data);
            }
        }
        MethodTracer.o(99309);
    }

    @Override
    public void singMixData(short[] mixdata, int size) {
        MethodTracer.i(99310);
        if (dataSaveListener != null) {
            AudioDataMath.monoToStereo(mixdata, singBuffer, size);
            dataSaveListener.onChannelDateCB(singBuffer, size * 2);
        }
        MethodTracer.o(99310);
    }

    @Override
    public void singEffectFinished() {

    }

    @Override
    public void singMusicData(short[] data, int size) {
        MethodTracer.i(99312);
        AudioDataMath.clear(data);
        for (int j = 0; j < channelList.channelCount; ++j) {
            ChannelSlot channel = channelList.channels[j];
            if (channel.channelAction.getChannelPlaying()) {
                AudioDataMath.clear(channelMixBuffer);
                if (channel.channelAction.renderChannelData(size, channelMixBuffer)) {
                    for (int i = 0; i < channel.filterCount; ++i) {
                        channel.filters[i].renderFilterData(size, channelMixBuffer);
                    }
                }
                AudioDataMath.mixWithGain(data, channelMixBuffer, channel.volume * channel.gain, size);
            }
        }
        MethodTracer.o(99312);
    }

    @Override
    public void onConnectionInterrupt() {
        MethodTracer.i(99314);
        AVLog.debug(TAG, "onConnectionInterrupt ! ");
        if (voiceListener != null) {
            voiceListener.onConnectionInterrupt();
        }
        MethodTracer.o(99314);
    }

    @Override
    public void onError(int error) {
        MethodTracer.i(99327);
        if (voiceListener != null) {
            voiceListener.onError(error);
        }
        MethodTracer.o(99327);
    }

    @Override
    public void onJoinChannelSuccess(long uid) {
        MethodTracer.i(99319);
        AVLog.debug(TAG, "onJoinChannelSuccess ! ");
        if (voiceListener != null) {
            voiceListener.onJoinChannelSuccess(uid);
        }
        // Reset after the listener is told, so that a later Agora release waits for a new leave
        // event.
        BaseThirdRTC.isLeaveChannel = false;
        MethodTracer.o(99319);
    }

    @Override
    public void onRejoinChannelSuccess(long l) {
    }

    @Override
    public void onRPSError(int error) {
    }

    @Override
    public void onRPSAddFailure() {
    }

    @Override
    public void onRPSAddSuccess() {
    }

    @Override
    public void onRPSRemoveSuccess() {
    }

    @Override
    public void onOtherJoinChannelSuccess(long userId, String streamId) {
        MethodTracer.i(99320);
        if (voiceListener != null) {
            voiceListener.onOtherJoinChannelSuccess(userId, streamId);
        }
        MethodTracer.o(99320);
    }

    @Override
    public void onOtherUserOffline(long userId, String streamId) {
        MethodTracer.i(99321);
        if (voiceListener != null) {
            voiceListener.onOtherUserOffline(userId, streamId);
        }
        MethodTracer.o(99321);
    }

    @Override
    public void onLeaveChannelSuccess() {
        MethodTracer.i(99322);
        AVLog.debug(TAG, "onLeaveChannelSuccess ! ");
        if (rtcType == RtcEngineLoad.TYPE_RESERVED) {
            release();
        }
        BaseThirdRTC.isLeaveChannel = true;
        if (voiceListener != null) {
            voiceListener.onLeaveChannelSuccess();
        }
        if (rtcType == RtcEngineLoad.TYPE_AGORA) {
            release();
        }
        MethodTracer.o(99322);
    }

    @Override
    public void onVideoSizeChanged(int i, int i1, int i2, int i3) {
    }

    @Override
    public void onUserMuteAudio(long uid, String streamId, boolean muted) {
        MethodTracer.i(99324);
        if (voiceListener != null) {
            voiceListener.onUserMuteAudio(uid, streamId, muted);
        }
        MethodTracer.o(99324);
    }

    @Override
    public void onUsbRecording() {
        MethodTracer.i(99317);
        if (voiceListener != null) {
            voiceListener.onUsbRecording();
        }
        MethodTracer.o(99317);
    }

    @Override
    public void onNetworkQuality(long uid, String streamId, int txQuality, int rxQuality) {
        MethodTracer.i(99326);
        if (voiceListener != null) {
            voiceListener.onNetworkQuality(uid, streamId, txQuality, rxQuality);
        }
        MethodTracer.o(99326);
    }

    @Override
    public void onAllUserNetworkQuality(long[] uids, String[] streamIds, int[] qualities, int[] delaysMSes) {
        // Passes the quality arrays to the notifier's onSpeakerVolumes, with this instance as the
        // source.
        RtcEngineListenerNotifier.onSpeakerVolumes(this, uids, streamIds, qualities, delaysMSes);
    }

    @Override
    public void onRemoteMuteStateChange(long userId, long muteState, boolean mute, int RemoteMuteState, int isSpeaking) {
        // Passes the mute and speaking state on to the notifier's onRemoteStreamStatus.
        RtcEngineListenerNotifier.onRemoteStreamStatus(this, userId, muteState, mute, RemoteMuteState, isSpeaking);
    }

    @Override
    public void onRemoteRoleStateChange(long userId, BaseRoleType roleType) {
        RtcEngineListenerNotifier.onRemoteRoleStateChange(this, userId, roleType);
    }

    @Override
    public void onFirstLocalAudioFrame() {
    }

    @Override
    public void onFirstRemoteVideoFrame(int i, int i1, int i2, int i3) {
    }

    @Override
    public void onFirstRemoteAudioFrame() {
    }

    @Override
    public void onLocalAudioStats(RtcLocalAudioStats rtcLocalAudioStats) {
    }

    @Override
    public void onRemoteAudioStats(RtcRemoteAudioStats rtcRemoteAudioStats) {
    }

    @Override
    public void onDispatchError(String userId) {
    }

    @Override
    public void onAudioEffectFinished() {
        MethodTracer.i(99329);
        AVLog.debug(TAG, "onAudioEffectFinished ! ");
        if (voiceListener != null) {
            voiceListener.onAudioEffectFinished();
        }
        MethodTracer.o(99329);
    }


    @Override
    public void onAudioRouteChanged(int routing) {
    }


    @Override
    public void onEngineChannelError(int errorNumber) {
        MethodTracer.i(99316);
        AVLog.debug(TAG, "onEngineChannelError ! ");
        if (voiceListener != null) {
            voiceListener.onEngineChannelError(errorNumber);
        }
        MethodTracer.o(99316);
    }

    @Override
    public void onAudioRecoderVolume(long userId, int volume, boolean vad) {
    }

    @Override
    public void onAudioVolumeIndication(AudioSpeakerInfo[] audioSpeakerInfos, int totalVolume) {
        MethodTracer.i(99318);
        if (voiceListener != null) {
            voiceListener.onAudioVolumeIndication(audioSpeakerInfos, totalVolume);
        }
        MethodTracer.o(99318);
    }

    @Override
    public void onRenderVolumeWave(int level) {
    }

    @Override
    public void onUserMediaTrackUpdate(long l, MediaStreamDes[] mediaChannelDes) {
    }

    @Override
    public void onAecLatencyPredictUpdate(int latencyPredictMS) {
        // Passes the predicted latency in milliseconds to the notifier's onErrorCode.
        RtcEngineListenerNotifier.onErrorCode(this, latencyPredictMS);
    }

    @Override
    public void onLocalMediaChannelDestroyed(MediaStreamDes localMediaChannel, MediaChannelDestroyReson reason) {
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
    }

    @Override
    public void onAudioMixingStateChanged(int state, int errorCode) {
    }

    @Override
    public void onSetAiVoiceResult(String streamId, boolean enable, int code) {
        // Passes the stream id, enable flag and result code to the notifier's onStreamPublished.
        RtcEngineListenerNotifier.onStreamPublished(this, streamId, enable, code);
    }


    /**
     * KTV 抽象RTC的各种状态回调
     */
    @Override
    public void onKTVLineScoreValue(long uid, String streamId, int lineScore, int curLineCount, int totalLineCount) {
        // Passes the line score and line counts to the notifier's onUserJoined.
        RtcEngineListenerNotifier.onUserJoined(this, uid, streamId, lineScore, curLineCount, totalLineCount);
    }

    @Override
    public void onKTVPitchValueUpdate(long uid, String streamId, int midiPitch, int pitchLevel) {
        // Passes the pitch values to the notifier's onUserOffline.
        RtcEngineListenerNotifier.onUserOffline(this, uid, streamId, midiPitch, pitchLevel);
    }

    @Override
    public void onKTVMediaPlayerStateUpdate(BaseAudioPlayerState baseAudioPlayerState, int errorCode, String streamId) {
        RtcEngineListenerNotifier.onAudioPlayerStateChanged(this, baseAudioPlayerState, errorCode, streamId);
    }

    @Override
    public void onKTVMediaPlayerInfo(BaseMediaPlayerInfo baseMediaPlayerInfo) {
        RtcEngineListenerNotifier.onMediaPlayerInfo(this, baseMediaPlayerInfo);
    }

    @Override
    public void onKTVRoleChanged(long uid, long currentVol, BaseRoleType baseRoleType, BaseKTVRoleType baseKTVRoleType) {
        RtcEngineListenerNotifier.onKtvRoleChanged(this, uid, currentVol, baseRoleType, baseKTVRoleType);
    }

    @Override
    public void onKTVSingerStatus(BaseKTVSingerStatus status) {
        RtcEngineListenerNotifier.onKtvSingerStatusChanged(this, status);
    }

    @Override
    public void onStreamidUpdate(String streamid) {
        MethodTracer.i(99331);
        if (voiceListener != null) {
            voiceListener.onStreamidUpdate(streamid);
        }
        MethodTracer.o(99331);
    }

    @Override
    public void onRecvSideInfoDelay(int delay) {
        MethodTracer.i(99330);
        if (voiceListener != null) {
            voiceListener.onRecvSideInfoDelay(delay);
        }
        MethodTracer.o(99330);
    }

    @Override
    public void onReceiveSyncInfo(byte[] data) {
        MethodTracer.i(99333);
        if (voiceListener != null) {
            voiceListener.onReceiveSyncInfo(data);
        }
        MethodTracer.o(99333);
    }

    @Override
    public void onRecordPermissionProhibited() {
        MethodTracer.i(99313);
        if (voiceListener != null) {
            voiceListener.onRecordPermissionProhibited();
        }
        MethodTracer.o(99313);
    }

    @Override
    public void run() {
        MethodTracer.i(99306);
        AudioTrack track = AudioTrackFactory.createBuilder().setSampleRate(sampleRate)
                .setChannelConfig(channelCount).build();
        if (track == null) {
            AVLog.error(TAG, "faile to create AudioTrack");
            // The trace exit is recorded on this early return too, so every MethodTracer.i call
            // here has a matching o.
            MethodTracer.o(99306);
            return;
        }
        // The track must be playing before the loop writes to it.
        track.play();

        // running is set when the instance is built, so a release before this point is kept. If
        // the track cannot be created, nothing plays.
        short[] pcm = new short[frameSize];
        try {
            while (running) {
                // Reads whatever is buffered, up to frameSize shorts; size 0 means
                // localSpeakerData has not written anything new yet.
                final int size = mixBuffer.read(pcm, frameSize);
                if (size > 0) {
                    playedSamples += size;
                    if (audioListener != null) {
                        // After 88200 shorts the position is 88200 × 1000 / 44100 / 2 = 1000 ms.
                        // The product is computed in float, so the int count does not overflow in
                        // the multiplication.
                        audioListener.onUpdataMusicPosition((long) (playedSamples * 1000.0f / sampleRate / channelCount));
                    }
                    track.write(pcm, 0, size);
                } else {
                    // Waiting 2 ms when the buffer is empty keeps the loop from spinning while it
                    // waits for the next engine frame.
                    sleep(2);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the track is stopped and released whether the loop ends through
            // release or through an exception; clearing audioListener stops any further position
            // updates.
            track.stop();
            track.release();
            if (audioListener != null) {
                audioListener = null;
            }
        }
        MethodTracer.o(99306);
    }
}
