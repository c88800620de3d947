/*
 * Ties the stream push, mixer and voice-connect modules together and acts as the listener for both
 * the mixer and the RTMP pusher. Mixer callbacks pull voice-connect frames and ask whether the
 * connection is up. Pusher callbacks are passed on to the push module and to the stream-push
 * listener. The first successful RTMP init starts the push module, and every init result switches
 * the mixer speaker on or off. When parceled, only sizes and status flags travel; modules are not
 * recreated on the receiving side.
 */
package com.dorvinia.cylavik.livebroadcast;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;
import com.dorvinia.cylavik.soundconsole.LZSoundConsole;

public class LiveBroadcastController implements LiveBroadcastMixerModule.MixerModuleListener,
        LiveBroadcastRtmpPusher.RtmpPusherListener, Parcelable {

    /**
     * Static, so shared by every controller instance; onUsbMicStatusChanged sets or clears it.
     */
    private static boolean usbMicPending = false;

    /**
     * 推流模块
     */
    private LiveBroadcastStreamPushModule streamPushModule = null;
    /**
     * 音频数据缓冲区
     */
    private LiveBroadcastCycleBuffer cycleBuffer = null;

    private int bufferSize = 2048;
    private int sampleRate = 44100;
    private int channelCount = 2;

    private boolean voiceConnectEnabled = false;
    private boolean usbMicConnected = false;
    private boolean musicInitialized = false;
    private boolean musicPlaying = false;
    private boolean effectPlaying = false;

    private LiveBroadcastEngine.LiveBroadcastStreamPushListener streamPushListener;

    /**
     * 混音模块
     */
    private LiveBroadcastMixerModule mixerModule = null;
    /**
     * 连麦模块
     */
    private LiveBroadcastVoiceConnectModule voiceConnectModule = null;
    /**
     * 是否已经启动推流线程
     */
    private boolean pusherStarted = false;
    /**
     * 高品质
     */
    private boolean highQuality;
    /**
     * 是否开始录音：默认false
     */
    private boolean recording = false;

    /**
     * 声卡类型
     */
    private LZSoundConsole.LZSoundConsoleType soundConsoleType = LZSoundConsole.LZSoundConsoleType.Default;

    private boolean audioProcessing = false;

    /**
     * Engine type given to the constructor, which also passes it to the voice-connect module.
     */
    private int controllerType = RtcEngineLoad.TYPE_AGORA;

    /**
     * 初始化各个模块(主要是推流模块初始化)
     */
    public LiveBroadcastController(int type) {

        // All three modules are created here while cycleBuffer stays null. setThreadPriority
        // affects only the thread that constructs the controller.
        AVLog.error("LiveBroadcastController", "LiveBroadcastEngine LiveBroadcastController type = " + type);
        this.controllerType = type;
        streamPushModule = new LiveBroadcastStreamPushModule();
        voiceConnectModule = new LiveBroadcastVoiceConnectModule(type);
        mixerModule = new LiveBroadcastMixerModule();
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
    }

    boolean oneShotEffect = false;
    boolean originalState = false;
    boolean openState = false;
    int effectPlayIndex = 0;

    float musicSampleStep = 0.0f;


    // ==========================================================
    // ================== implements Parcelable  ================
    // ==========================================================

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 是否开启高品质
     */
    @Override
    public boolean getEnableHighQuality() {
        MethodTracer.i(69685);
        if (voiceConnectModule != null) {
            // The answer comes from the voice-connect module's connection state rather than the
            // highQuality field; it is false when there is no module.
            boolean enabled = voiceConnectModule.isConnected();
            MethodTracer.o(69685);
            return enabled;
        }
        MethodTracer.o(69685);
        return false;
    }

    /**
     * 连麦数据获取
     */
    @Override
    public short[] getVoiceConnectData(int size) {
        MethodTracer.i(69684);
        if (voiceConnectModule != null) {
            // Returns null when there is no module, which is the case after unparceling because
            // the Parcel constructor leaves voiceConnectModule null.
            short[] frame = voiceConnectModule.pullAudioFrame(size);
            MethodTracer.o(69684);
            return frame;
        }
        MethodTracer.o(69684);
        return null;
    }

    @Override
    public void onInitRtmpStart(String rtmpUrl) {
        MethodTracer.i(69680);
        if (streamPushModule != null) {
            streamPushModule.notifyRtmpInitStart(rtmpUrl);
        }
        MethodTracer.o(69680);
    }

    @Override
    public void onInitRtmpfinished() {
        MethodTracer.i(69681);
        if (streamPushModule != null) {
            streamPushModule.notifyRtmpInitFinished();
        }
        MethodTracer.o(69681);
    }

    @Override
    public void onInitRtmpSuccess(boolean isSuc, int shundt) {
        MethodTracer.i(69682);
        AVLog.error("LiveBroadcastController", "LiveBroadcastController onInitRtmpSuccess isSuc = " + isSuc);
        AVLog.error("LiveBroadcastController", "LiveBroadcastController onInitRtmpSuccess isPusherStart = " + pusherStarted);
        // pusherStarted lets start run only on the first success. A later init result still
        // updates the speaker, the listener and the push module below.
        if (!pusherStarted) {
            if (isSuc) {
                if (streamPushModule != null) {
                    //初始化成功之后，开启音频推流模块
                    streamPushModule.start();
                    pusherStarted = true;
                }
            }
        }
        if (this.mixerModule != null) {
            // The speaker follows the result, so a failed init turns it off.
            this.mixerModule.setSpeakerEnabled(isSuc);
        }
        if (streamPushListener != null) {
            streamPushListener.onInitSuccess(isSuc, shundt);
        }
        if (streamPushModule != null) {
            streamPushModule.onRtmpInitResult(isSuc);
        }
        MethodTracer.o(69682);
    }

    /**
     * 网络中断回调
     */
    @Override
    public void onNetworkInterrupt(String rtmpUrl) {
        MethodTracer.i(69683);
        AVLog.error("LiveBroadcastController", "LiveBroadcastController onNetworkInterrupt, maybe the network is intterrupt ! rtmpUrl = " + rtmpUrl);
        if (streamPushListener != null) {
            streamPushListener.onNetworkInterrupt(rtmpUrl);
        }
        MethodTracer.o(69683);
    }

    //android 热插拔监听
    @Override
    public void onUsbMicStatusChanged(boolean isConnction) {
        MethodTracer.i(69686);
        // Example: music playing, voice connect off and the mic unplugged set usbMicPending true;
        // any other combination clears it.
        if (musicPlaying && (!voiceConnectEnabled) && !isConnction) {
            usbMicPending = true;
        } else {
            usbMicPending = false;
        }

        usbMicConnected = isConnction;
        // In this branch voiceConnectEnabled is true, so setConnectMode receives false.
        if (voiceConnectEnabled && !isConnction && voiceConnectModule != null) {
            voiceConnectModule.setConnectMode(!voiceConnectEnabled);
        }
        MethodTracer.o(69686);
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        MethodTracer.i(69743);
        // The order must match the Parcel constructor's reads: three ints, then eight flag bytes
        // in the same sequence.
        dest.writeInt(bufferSize);
        dest.writeInt(sampleRate);
        dest.writeInt(channelCount);
        dest.writeByte((byte) (voiceConnectEnabled ? 1 : 0));
        dest.writeByte((byte) (usbMicConnected ? 1 : 0));
        dest.writeByte((byte) (musicInitialized ? 1 : 0));
        dest.writeByte((byte) (musicPlaying ? 1 : 0));
        dest.writeByte((byte) (effectPlaying ? 1 : 0));
        dest.writeByte((byte) (pusherStarted ? 1 : 0));
        dest.writeByte((byte) (recording ? 1 : 0));
        dest.writeByte((byte) (highQuality ? 1 : 0));
        MethodTracer.o(69743);
    }

    protected LiveBroadcastController(Parcel in) {
        // Fields are reset to defaults before the parceled values are read. All module references,
        // streamPushModule included through its initializer, stay null, so module-backed callbacks
        // do nothing on an unparceled controller, while pusherStarted is restored from the parcel.
        voiceConnectEnabled = false;
        usbMicConnected = false;
        musicInitialized = false;
        musicPlaying = false;
        effectPlaying = false;
        mixerModule = null;
        voiceConnectModule = null;
        pusherStarted = false;
        recording = false;
        soundConsoleType = LZSoundConsole.LZSoundConsoleType.Default;
        audioProcessing = false;
        controllerType = RtcEngineLoad.TYPE_AGORA;
        oneShotEffect = false;
        originalState = false;
        openState = false;
        effectPlayIndex = 0;
        musicSampleStep = 0.0f;
        bufferSize = in.readInt();
        sampleRate = in.readInt();
        channelCount = in.readInt();
        voiceConnectEnabled = in.readByte() != 0;
        usbMicConnected = in.readByte() != 0;
        musicInitialized = in.readByte() != 0;
        musicPlaying = in.readByte() != 0;
        effectPlaying = in.readByte() != 0;
        pusherStarted = in.readByte() != 0;
        recording = in.readByte() != 0;
        highQuality = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LiveBroadcastController> CREATOR = new Parcelable.Creator<LiveBroadcastController>() {
        @Override
        public LiveBroadcastController createFromParcel(Parcel in) {
            MethodTracer.i(69553);
            // Builds the object through the Parcel constructor, so it carries only the flags and
            // sizes written by writeToParcel.
            LiveBroadcastController controller = new LiveBroadcastController(in);
            MethodTracer.o(69553);
            return controller;
        }

        @Override
        public LiveBroadcastController[] newArray(int size) {
            return new LiveBroadcastController[size];
        }
    };
}
