/*
 * Public entry point of the real-time engine. It is an abstract API for channels, audio and video
 * control, push streams, probing and media sources, plus static methods that manage one shared
 * DrtcImpl. create requires DrtcSDK to be initialized, builds the implementation on the first call
 * and reinitializes it on later ones. destroy tears it down, so the next create builds a fresh
 * one. All three static methods are synchronized on the class, so creation and destruction never
 * overlap.
 */
package com.tellato;

import android.content.Context;
import android.view.TextureView;

import com.tellato.env.DrtcSDK;
import com.tellato.video.DrtcTextureViewRenderer;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public abstract class DrtcInterface {

    public abstract boolean joinChannel(String channelId, long uid, String token);

    public abstract boolean leaveChannel(int reason);

    public abstract boolean setAppID(String appId);

    public abstract boolean setEnabledSpeakerphone(boolean enabled);

    public abstract boolean isSpeakerphoneEnabled();

    public abstract boolean adjustPlaybackSignalVolume(int volume);

    public abstract boolean adjustRemoteAudioVolume(long uid, int streamType, int volume);

    public abstract boolean muteLocalStream(int streamType, int mediaType, boolean mute);

    public abstract boolean muteRemoteAllStream(int streamType, int mediaType, boolean mute);

    public abstract boolean muteRemoteStream(long uid, int streamType, int mediaType, boolean mute);

    public abstract boolean enableAudioVolumeIndication(int interval);

    public abstract boolean setEnableAec(DrtcAecType aecType);

    public abstract boolean setEnableAgc(DrtcAgcType agcType, float gainDb);

    public abstract boolean setEnableAns(DrtcAnsType ansType);

    public abstract boolean setBuiltIn3A(DrtcAudioModeType modeType, boolean useSysAec, boolean useSysAgc);

    public abstract boolean setAgcGainDB(float gainDb);

    public abstract boolean setupLocalVideo(TextureView textureView);

    public abstract void bindRemoteVideoView(long uid, int streamType, DrtcTextureViewRenderer renderer);

    public abstract void unbindRemoteVideoView(DrtcTextureViewRenderer renderer);

    public abstract void setLogFile(String path);

    public abstract boolean enablePlayout(boolean enable);

    public abstract boolean enableVideo();

    public abstract boolean disableVideo();

    public abstract boolean enableRecord(boolean enable);

    public abstract boolean addPushRtmpStreamUrl(String url, int width, int height, int bitrate);

    public abstract boolean addPushRtmpStreamUrl(PushStreamConfig config);

    public abstract boolean removePushRtmpStreamUrl();

    public abstract boolean dumpAudioEnable(long uid, String dir, boolean enable, int duration, String fileName, DrtcAudioDumpType dumpType);

    public abstract boolean setClientRole(int role);

    public abstract boolean registerAudioFrameObserver(IAudioFrameObserver observer);

    public abstract boolean unregisterAudioFrameObserver();

    public abstract boolean setAudioProcessPar(int streamType, DrtcAudioProcessPar processPar);

    public abstract boolean setAudioEncoderPar(int streamType, DrtcAudioEncoderPar encoderPar);

    public abstract void sendMsgToPeer(String msg);

    public abstract void debug(String msg);

    public abstract void probeStart(String appId, String config, String extra);

    public abstract void probeStop();

    public abstract boolean probeUpdate(int state, String info);

    public abstract String probeRequestNode(String request);

    public abstract void addMediaSource(DrtcMediaSource source);

    public abstract void removeMediaSource(DrtcMediaSource source);

    public abstract void addMutiMediaSource(DrtcMediaSource[] source);

    public abstract void removeMutiMediaSource(DrtcMediaSource[] source);

    /**
     * 是否回传rds
     */
    public abstract void setEnableRdsDataCallback(boolean enable);

    /**
     * Throws IllegalStateException if DrtcSDK is not initialized, and returns null when context is
     * null or the native libraries fail to load. When the instance is reused, only context, appId
     * and observer reach reinitialize; webrtcContext, customVersionInfo and liveStateContext from
     * a later call are not passed on.
     */
    public static synchronized DrtcInterface create(Context context, WebrtcContext webrtcContext, String appId, String customVersionInfo, DrtcObserver observer, LiveStateContext liveStateContext) {
        MethodTracer.i(71294);
        if (!DrtcSDK.isInited()) {
            IllegalStateException exception = new IllegalStateException("need call DrtcSDK.initialize()");
            // The tracer exit is recorded before the throw, so every path through create closes
            // its entry.
            MethodTracer.o(71294);
            throw exception;
        } else if (context != null && DrtcImpl.initializeNativeLibs()) {
            if (mInstance == null) {
                mInstance = new DrtcImpl(context, webrtcContext, appId, customVersionInfo, observer, liveStateContext);
            } else {
                mInstance.reinitialize(context, appId, observer);
            }

            DrtcInterface drtcInterface = mInstance;
            MethodTracer.o(71294);
            return drtcInterface;
        } else {
            MethodTracer.o(71294);
            return null;
        }
    }

    public static synchronized void destroy() {
        MethodTracer.i(71295);
        if (null != mInstance) {
            // doDestroy runs before the field is cleared, and System.gc is requested afterwards.
            // Calling destroy with no instance does nothing.
            mInstance.doDestroy();
            mInstance = null;

            System.gc();
        }

        MethodTracer.o(71295);
    }

    public static synchronized String getSdkVersion() {
        MethodTracer.i(71296);
        // Reads the version statically from DrtcImpl without touching mInstance.
        String sdkVersion = DrtcImpl.getSdkVersion();
        MethodTracer.o(71296);
        return sdkVersion;

    }

    /**
     * The single shared implementation: null before the first successful create and after destroy.
     */
    private static DrtcImpl mInstance;
}
