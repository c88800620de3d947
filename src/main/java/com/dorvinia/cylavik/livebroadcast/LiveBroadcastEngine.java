/*
 * Holds a LiveBroadcastController built for a given mode and triggers RtcEngineLoad.init() once,
 * when the class loads. It also declares the callback interfaces that the live broadcast modules
 * use to report stream push, file saving, audio playback and voice connection events. Only the
 * boolean flag survives a Parcelable round trip: writeToParcel stores it as one byte and the
 * Parcel constructor reads it back, leaving controller unset and mode at its default.
 */
package com.dorvinia.cylavik.livebroadcast;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AudioSpeakerInfo;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;

public class LiveBroadcastEngine implements Parcelable {
    private LiveBroadcastController controller;
    /**
     * Defaults to RtcEngineLoad.TYPE_DORIME; only the int constructor overwrites it, so an engine
     * rebuilt from a Parcel keeps this default.
     */
    private int mode = RtcEngineLoad.TYPE_DORIME;

    /**
     * Public mutable statics; codeNext is computed once, during class initialisation, as codeBase
     * + 1 (10001) and does not follow later changes to codeBase.
     */
    public static int codeBase = 10000;
    public static int codeNext = codeBase + 1;

    /**
     * The only state that crosses a Parcel: it is written as byte 1 for true and 0 for false, and
     * any non-zero byte reads back as true.
     */
    private boolean flag;

    /**
     * Parcelable factory: createFromParcel and newArray each delegate to a helper method and
     * bracket the call with a MethodTracer enter/exit pair that shares one id.
     */
    public static final Creator<LiveBroadcastEngine> CREATOR = new Creator<LiveBroadcastEngine>() {

        @Override
        public LiveBroadcastEngine createFromParcel(Parcel source) {
            MethodTracer.i(70021);
            LiveBroadcastEngine LiveBroadcastEngine = readFromParcel(source);
            MethodTracer.o(70021);
            return LiveBroadcastEngine;
        }

        public LiveBroadcastEngine readFromParcel(Parcel source) {
            MethodTracer.i(70019);
            LiveBroadcastEngine LiveBroadcastEngine = new LiveBroadcastEngine(source);
            MethodTracer.o(70019);
            return LiveBroadcastEngine;
        }

        @Override
        public LiveBroadcastEngine[] newArray(int size) {
            MethodTracer.i(70020);
            LiveBroadcastEngine[] LiveBroadcastEngines = newEngineArray(size);
            MethodTracer.o(70020);
            return LiveBroadcastEngines;
        }

        public LiveBroadcastEngine[] newEngineArray(int size) {
            LiveBroadcastEngine[] LiveBroadcastEngines = new LiveBroadcastEngine[size];
            return LiveBroadcastEngines;
        }

    };

    /**
     * Restores only flag, so controller stays null here; the read must mirror writeToParcel, which
     * writes exactly one byte.
     */
    protected LiveBroadcastEngine(Parcel in) {
        flag = in.readByte() != 0;
    }

    /**
     * Writes the single byte that the Parcel constructor consumes; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(70689);
        dest.writeByte((byte) (flag ? 1 : 0));
        MethodTracer.o(70689);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    //动态加载
    static {
        // Runs once, when the class is first initialised and before any constructor or CREATOR
        // call, so RtcEngineLoad.init() has completed before any LiveBroadcastController is built.
        RtcEngineLoad.init();
    }

    /**
     * The only path that creates a controller; the same mode value is passed to it and kept in the
     * field.
     */
    public LiveBroadcastEngine(int mode) {
        controller = new LiveBroadcastController(mode);
        this.mode = mode;
    }

    /**
     * Callbacks for stream push setup, stream health and periodic statistics.
     */
    public static interface LiveBroadcastStreamPushListener {

        /**
         * 初始化成功失败回调
         */
        void onInitSuccess(boolean success, int streamType);

        /**
         * 流地址
         *
         * @param url
         */
        void onRtmpInitStart(String url);

        /**
         * PCM数据为0时提示
         *
         * @param duration
         */
        void onAudioDataNULL(int duration);

        /**
         * 中断提示
         *
         * @param msg
         */
        void onNetworkInterrupt(String msg);

        /**
         * 抖动情况
         *
         * @param count 间隔内抖动次数
         */
        void onNetworkJitter(int count);


        /**
         * 输出音频组运行状态
         *
         * @param status
         */
        void onStreamPushRunStatus(int status);

        /**
         * 如果输出内容为0时提示
         *
         * @param status
         */
        void onStreamPushZero(int status);


        /**
         * 上报数据
         *
         * @param costTime         耗时
         * @param outputBitRate    输出码率
         * @param discontinuousCnt 输出不连续次数
         * @param reconnectCount   重连次数
         */
        void reportData(long costTime, long outputBitRate, int discontinuousCnt, long reconnectCount);
    }

    /**
     * Callbacks for file writing; each success callback passes the file path together with a
     * LiveBroadcastStreamPushModule.AudioInfo, while errors carry a message and a numeric code.
     */
    public static interface LiveBroadcastFileSaveListener {

        void onWriteLenMAX(String filePath, LiveBroadcastStreamPushModule.AudioInfo audioInfo);

        void onWriteLenMAXComing(String filePath, LiveBroadcastStreamPushModule.AudioInfo audioInfo);

        void onWriteFinished(String fileStr, LiveBroadcastStreamPushModule.AudioInfo audioInfo);

        void onWriteError(String errorMsg, long errno);

    }

    public static interface LiveBroadcastAudioListener {

        void onMusicPlayFinished();

        void onEffectPlayFinished();

        void onAudioVolumeChanged(float curVolume);

        void onUpdataMusicPosition(long time);
    }

    /**
     * LiveBroadcastMixerModule calls onRenderVolumeWave on this listener with a value from 0 to
     * 100. LiveBroadcastOpenslesRecord calls onRecordPermissionProhibited when opening the native
     * recorder returns a zero handle.
     */
    public static interface LiveVoiceConnectListener {


        void onUserMuteAudio(long uid, boolean muted);

        /**
         * 我加入通道成功回调
         */
        void onJoinChannelSuccess(long id);

        /**
         * 他人加入当前通道回调
         */
        void onOtherJoinChannelSuccess(long id);

        /**
         * 他人离开通道回调
         */
        void onOtherUserOffline(long id);

        /**
         * 网络质量回调
         */
        void onNetworkQuality(long id, int quality, int remoteQuality);

        /**
         * 通道错误回调
         */
        void onEngineChannelError(int err);

        /**
         * 发生错误回调
         */
        void onError(int error);

        /**
         * 连麦状态回调
         */
        void onVoiceConnectStatus(int status);

        /**
         * 连接中断回调
         */
        void onConnectionInterrupt();

        void onTokenWillExpire();

        /**
         * 开始推送声音数据
         */
        void onConnectDataStarted();

        /**
         * 离开频道成功回调
         */
        void onLeaveChannelSuccess();

        void onAudioVolumeIndication(AudioSpeakerInfo[] speakerInfos, int totalVolume);

        void onAudioEffectFinished();

        void onRecvSideInfoDelay(int delay);

        /**
         * 使用usb mic录音时回调
         */
        void onUsbRecording();

        void onRPSError(int err);

        /**
         * 输出音量波形回调
         */
        void onRenderVolumeWave(int sum);

        void onRPSAddSuccess();

        void onRPSRemoveSuccess();

        void onRPSAddFailure();

        /**
         * 检测到禁录报警回调
         */
        void onRecordPermissionProhibited();


    }
}
