/*
 * Defines the public entry surface of a media engine: static methods create, look up and destroy
 * the engine and set process-wide options, and a long list of abstract instance methods declares
 * the operations on a live engine (rooms, stream publishing and playing, devices, audio and video
 * processing, custom capture and render, messaging). Every static method follows one pattern: a
 * MethodTracer.i call, a forward of its arguments unchanged to the same-named static on
 * ZegoExpressEngineInternalImpl, then a MethodTracer.o call with the same number, returning the
 * forwarded result where there is one. The class declares no fields, so it keeps no state of its
 * own. All instance methods are abstract, so their behavior comes from the concrete subclass
 * instance that createEngine or getEngine returns.
 */
package im.zego.zegoexpress;

import android.app.Application;
import android.graphics.SurfaceTexture;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioCaptureDeviceEnableCallback;
import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomMediaCryptoFactory;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoNetworkProbeResultCallback;
import im.zego.zegoexpress.callback.IZegoPlayerGetVideoDecoderSupportedCallback;
import im.zego.zegoexpress.callback.IZegoPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherGetVideoEncoderSupportedCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomLogoutCallback;
import im.zego.zegoexpress.callback.IZegoRoomSendTransparentMessageCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoUploadLogResultCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoAlphaLayoutType;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoAudioDeviceType;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioSourceType;
import im.zego.zegoexpress.constants.ZegoAudioVADStableStateMonitorType;
import im.zego.zegoexpress.constants.ZegoCameraExposureMode;
import im.zego.zegoexpress.constants.ZegoCameraFocusMode;
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode;
import im.zego.zegoexpress.constants.ZegoElectronicEffectsMode;
import im.zego.zegoexpress.constants.ZegoExpNotifyDeviceStateMode;
import im.zego.zegoexpress.constants.ZegoFeatureType;
import im.zego.zegoexpress.constants.ZegoGeoFenceType;
import im.zego.zegoexpress.constants.ZegoLowlightEnhancementMode;
import im.zego.zegoexpress.constants.ZegoObjectSegmentationType;
import im.zego.zegoexpress.constants.ZegoOrientation;
import im.zego.zegoexpress.constants.ZegoOrientationMode;
import im.zego.zegoexpress.constants.ZegoProcessedDataUsageType;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoReverbPreset;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.constants.ZegoRoomStreamListType;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamAlignmentMode;
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode;
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode;
import im.zego.zegoexpress.constants.ZegoVideoCodecBackend;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoVideoSourceType;
import im.zego.zegoexpress.constants.ZegoVideoStreamType;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.constants.ZegoViewUpdateType;
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset;
import im.zego.zegoexpress.constants.ZegoVolumeType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoAudioSourceMixConfig;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoColorEnhancementParams;
import im.zego.zegoexpress.entity.ZegoCrossAppInfo;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDummyCaptureImageParams;
import im.zego.zegoexpress.entity.ZegoDumpDataConfig;
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoExpLowlightEnhancementParams;
import im.zego.zegoexpress.entity.ZegoLogConfig;
import im.zego.zegoexpress.entity.ZegoMediaDataPublisherConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoObjectSegmentationConfig;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoProxyInfo;
import im.zego.zegoexpress.entity.ZegoPublishDualStreamConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoPublisherTakeSnapshotConfig;
import im.zego.zegoexpress.entity.ZegoReverbAdvancedParam;
import im.zego.zegoexpress.entity.ZegoReverbEchoParam;
import im.zego.zegoexpress.entity.ZegoRoiRect;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoRoomSendTransparentMessage;
import im.zego.zegoexpress.entity.ZegoRoomStreamList;
import im.zego.zegoexpress.entity.ZegoSEIConfig;
import im.zego.zegoexpress.entity.ZegoScenePlayerConfig;
import im.zego.zegoexpress.entity.ZegoScenePublisherConfig;
import im.zego.zegoexpress.entity.ZegoScreenCaptureConfig;
import im.zego.zegoexpress.entity.ZegoSoundLevelConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoDenoiseParams;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoEncoderEnhancementConfig;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;
import im.zego.zegoexpress.entity.ZegoWatermark;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract and without a declared constructor, so it is never instantiated directly; only concrete
 * subclasses can produce instances, and subclasses supply every abstract method below.
 */
public abstract class ZegoExpressEngine {
    /**
     * This wrapper checks nothing itself. The profile and handler go through untouched, and
     * whatever engine object, or null, the internal factory yields is returned as is.
     */
    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        MethodTracer.i(115051);
        // The result is held in a local so that MethodTracer.o runs after the factory call has
        // finished but before the value is returned. The same pattern recurs in getEngine,
        // getVersion and isFeatureSupported.
        ZegoExpressEngine engine = ZegoExpressEngineInternalImpl.createEngine(profile, eventHandler);
        MethodTracer.o(115051);
        return engine;
    }

    @Deprecated
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario, Application application, IZegoEventHandler eventHandler) {
        MethodTracer.i(115066);
        ZegoExpressEngine engine = ZegoExpressEngineInternalImpl.createEngine(appID, appSign, isTestEnv, scenario, application, eventHandler);
        MethodTracer.o(115066);
        return engine;
    }

    /**
     * Static and without an engine argument, so which engine is torn down is decided inside
     * ZegoExpressEngineInternalImpl. Completion is reported only through the callback, because the
     * method returns nothing.
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        MethodTracer.i(115052);
        ZegoExpressEngineInternalImpl.destroyEngine(callback);
        MethodTracer.o(115052);
    }

    /**
     * Lets code reach the engine without holding on to the reference from createEngine. This
     * wrapper adds no lookup logic of its own.
     */
    public static ZegoExpressEngine getEngine() {
        MethodTracer.i(115053);
        ZegoExpressEngine engine = ZegoExpressEngineInternalImpl.getEngine();
        MethodTracer.o(115053);
        return engine;
    }

    /**
     * The one-argument form passes only the config. The overload below also hands over an
     * Application, and the internal class decides how the two differ.
     */
    public static void setEngineConfig(ZegoEngineConfig engineConfig) {
        MethodTracer.i(115054);
        ZegoExpressEngineInternalImpl.setEngineConfig(engineConfig);
        MethodTracer.o(115054);
    }

    public static void setEngineConfig(ZegoEngineConfig engineConfig, Application application) {
        MethodTracer.i(115055);
        ZegoExpressEngineInternalImpl.setEngineConfig(engineConfig, application);
        MethodTracer.o(115055);
    }

    /**
     * Static, like the other configuration setters here, so it can be called without an engine
     * instance.
     */
    public static void setLogConfig(ZegoLogConfig config) {
        MethodTracer.i(115056);
        ZegoExpressEngineInternalImpl.setLogConfig(config);
        MethodTracer.o(115056);
    }

    /**
     * The parameter type is ArrayList, not List, so callers holding another List implementation
     * must copy it into an ArrayList first. The enable flag travels with the list in a single
     * call.
     */
    public static void setLocalProxyConfig(ArrayList<ZegoProxyInfo> proxy, boolean enable) {
        MethodTracer.i(115057);
        ZegoExpressEngineInternalImpl.setLocalProxyConfig(proxy, enable);
        MethodTracer.o(115057);
    }

    /**
     * Same shape as the local proxy setter plus a userID string. All three values are forwarded
     * together.
     */
    public static void setCloudProxyConfig(ArrayList<ZegoProxyInfo> proxy, String userID, boolean enable) {
        MethodTracer.i(115058);
        ZegoExpressEngineInternalImpl.setCloudProxyConfig(proxy, userID, enable);
        MethodTracer.o(115058);
    }

    /**
     * The license string is passed through without any checks in this class.
     */
    public static void setLicense(String license) {
        MethodTracer.i(115059);
        ZegoExpressEngineInternalImpl.setLicense(license);
        MethodTracer.o(115059);
    }

    public static void setRoomMode(ZegoRoomMode mode) {
        MethodTracer.i(115060);
        ZegoExpressEngineInternalImpl.setRoomMode(mode);
        MethodTracer.o(115060);
    }

    /**
     * The fence type and the list of integer area codes are forwarded together. The list is typed
     * as List, so any implementation is accepted here.
     */
    public static void setGeoFence(ZegoGeoFenceType keyCenterType, List<Integer> areaList) {
        MethodTracer.i(115061);
        ZegoExpressEngineInternalImpl.setGeoFence(keyCenterType, areaList);
        MethodTracer.o(115061);
    }

    /**
     * Returns the internal class's version string directly. No caching happens at this level.
     */
    public static String getVersion() {
        MethodTracer.i(115062);
        String version = ZegoExpressEngineInternalImpl.getVersion();
        MethodTracer.o(115062);
        return version;
    }

    /**
     * Registers a handler object at class level, with no engine instance involved. Whatever is
     * stored is kept by the internal class, not here.
     */
    public static void setApiCalledCallback(IZegoApiCalledEventHandler callHandler) {
        MethodTracer.i(115063);
        ZegoExpressEngineInternalImpl.setApiCalledCallback(callHandler);
        MethodTracer.o(115063);
    }

    /**
     * Returns the internal yes/no answer for the given feature type unchanged.
     */
    public static boolean isFeatureSupported(ZegoFeatureType type) {
        MethodTracer.i(115064);
        boolean featureSupported = ZegoExpressEngineInternalImpl.isFeatureSupported(type);
        MethodTracer.o(115064);
        return featureSupported;
    }

    /**
     * Takes no arguments and returns nothing, so any outcome is invisible to the caller at this
     * level.
     */
    public static void submitLog() {
        MethodTracer.i(115065);
        ZegoExpressEngineInternalImpl.submitLog();
        MethodTracer.o(115065);
    }

    /**
     * From here to the end every method is abstract: this class fixes only names, parameter lists
     * and return types. Defaults for the shorter overloads, validation and threading all belong to
     * the concrete engine.
     */
    public abstract void setEventHandler(IZegoEventHandler eventHandler);

    public abstract void setRoomScenario(ZegoScenario scenario);

    /**
     * The three loginRoom overloads add, in order, a room config and then a login callback. Only
     * the four-argument form can report its result through a callback.
     */
    public abstract void loginRoom(String roomID, ZegoUser user);

    public abstract void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config);

    public abstract void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback);

    /**
     * Takes both the room being left and the room being entered. The overload below adds a room
     * config for the target room.
     */
    public abstract void switchRoom(String fromRoomID, String toRoomID);

    public abstract void switchRoom(String fromRoomID, String toRoomID, ZegoRoomConfig config);

    /**
     * The four logoutRoom forms are every combination of an optional roomID and an optional logout
     * callback. The forms without a roomID leave the choice of room to the implementation.
     */
    public abstract void logoutRoom();

    public abstract void logoutRoom(String roomID);

    public abstract void logoutRoom(IZegoRoomLogoutCallback callback);

    public abstract void logoutRoom(String roomID, IZegoRoomLogoutCallback callback);

    /**
     * Sets a key/value pair scoped to one room. The outcome arrives only through the callback,
     * since the return type is void.
     */
    public abstract void setRoomExtraInfo(String roomID, String key, String value, IZegoRoomSetRoomExtraInfoCallback callback);

    public abstract void renewToken(String roomID, String token);

    /**
     * The startPublishingStream overloads grow from a stream ID, to ID plus channel, to ID plus
     * publisher config plus channel. In the three-argument form the config comes before the
     * channel.
     */
    public abstract void startPublishingStream(String streamID);

    public abstract void startPublishingStream(String streamID, ZegoPublishChannel channel);

    public abstract void startPublishingStream(String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel);

    /**
     * Stopping is keyed by channel, not by stream ID, so the ID given to startPublishingStream is
     * not passed again.
     */
    public abstract void stopPublishingStream();

    public abstract void stopPublishingStream(ZegoPublishChannel channel);

    /**
     * The key is set per publish channel; the single-argument form does not name a channel.
     * Compare setPlayStreamDecryptionKey, which is keyed by stream ID instead.
     */
    public abstract void setPublishStreamEncryptionKey(String key);

    public abstract void setPublishStreamEncryptionKey(String key, ZegoPublishChannel channel);

    /**
     * The overload below adds an int timeout between the URL and the callback. removePublishCdnUrl
     * has no timeout variant.
     */
    public abstract void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback);

    public abstract void addPublishCdnUrl(String streamID, String targetURL, int timeout, IZegoPublisherUpdateCdnUrlCallback callback);

    public abstract void removePublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback);

    /**
     * Takes an ArrayList of dual-stream configs plus the channel they apply to.
     */
    public abstract void setPublishDualStreamConfig(ArrayList<ZegoPublishDualStreamConfig> configList, ZegoPublishChannel channel);

    /**
     * The four startPlayingStream overloads combine an optional canvas and an optional player
     * config around the stream ID. When both are given, the canvas comes first.
     */
    public abstract void startPlayingStream(String streamID);

    public abstract void startPlayingStream(String streamID, ZegoPlayerConfig config);

    public abstract void startPlayingStream(String streamID, ZegoCanvas canvas);

    public abstract void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config);

    /**
     * Unlike stopPublishingStream, playback is stopped by stream ID, so each played stream is
     * stopped on its own.
     */
    public abstract void stopPlayingStream(String streamID);

    public abstract void setPlayStreamDecryptionKey(String streamID, String key);

    /**
     * Attaches cross-app info to a single played stream, identified by its ID.
     */
    public abstract void setPlayStreamCrossAppInfo(String streamID, ZegoCrossAppInfo info);

    /**
     * The publish snapshot forms put the callback first and the channel second. The ByConfig
     * variant takes a snapshot config and always needs an explicit channel.
     */
    public abstract void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback callback);

    public abstract void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback callback, ZegoPublishChannel channel);

    public abstract void takePublishStreamSnapshotByConfig(ZegoPublisherTakeSnapshotConfig config, IZegoPublisherTakeSnapshotCallback callback, ZegoPublishChannel channel);

    /**
     * A played stream is snapshotted by its stream ID, not by channel.
     */
    public abstract void takePlayStreamSnapshot(String streamID, IZegoPlayerTakeSnapshotCallback callback);

    /**
     * The volume is an int, set either per stream or, with setAllPlayStreamVolume, for every
     * played stream.
     */
    public abstract void setPlayVolume(String streamID, int volume);

    public abstract void setAllPlayStreamVolume(int volume);

    /**
     * Per-stream mute. The "all" variants that follow take only the flag.
     */
    public abstract void mutePlayStreamAudio(String streamID, boolean mute);

    public abstract void muteAllPlayStreamAudio(boolean mute);

    public abstract void muteAllPlayAudioStreams(boolean mute);

    public abstract void mutePlayStreamVideo(String streamID, boolean mute);

    public abstract void muteAllPlayStreamVideo(boolean mute);

    public abstract void muteAllPlayVideoStreams(boolean mute);

    /**
     * Decoder and encoder hardware use are switched by two separate boolean setters.
     */
    public abstract void enableHardwareDecoder(boolean enable);

    public abstract void enableHardwareEncoder(boolean enable);

    /**
     * Unlike startPlayingStream, both canvas methods return an int that the caller can inspect.
     * setPlayingCanvas also takes a view update type, while updatePlayingCanvas takes only the new
     * canvas.
     */
    public abstract int setPlayingCanvas(String streamID, ZegoViewUpdateType viewUpdateType, ZegoCanvas canvas);

    public abstract int updatePlayingCanvas(String streamID, ZegoCanvas canvas);

    /**
     * Query and setter come in pairs: isMicrophoneMuted with muteMicrophone, and isSpeakerMuted
     * with muteSpeaker.
     */
    public abstract boolean isMicrophoneMuted();

    public abstract void muteMicrophone(boolean mute);

    /**
     * A separate method from muteMicrophone, with per-channel overloads. Muting the published
     * audio is declared apart from muting the capture device.
     */
    public abstract void mutePublishStreamAudio(boolean mute);

    public abstract void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel);

    public abstract void mutePublishStreamVideo(boolean mute);

    public abstract void mutePublishStreamVideo(boolean mute, ZegoPublishChannel channel);

    public abstract boolean isSpeakerMuted();

    public abstract void muteSpeaker(boolean mute);

    /**
     * The capture volume is one int with no channel argument.
     */
    public abstract void setCaptureVolume(int volume);

    /**
     * Two different alignment setters: the play-side one takes an enum mode, while
     * setStreamAlignmentProperty takes a raw int plus a publish channel.
     */
    public abstract void setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode mode);

    public abstract void setStreamAlignmentProperty(int alignment, ZegoPublishChannel channel);

    /**
     * The range is given as a min and max pair of ints for a single stream ID.
     */
    public abstract void setPlayStreamBufferIntervalRange(String streamID, int minBufferInterval, int maxBufferInterval);

    /**
     * The dump methods form a lifecycle of start with a config, then stop, upload and remove, none
     * of which takes arguments.
     */
    public abstract void startDumpData(ZegoDumpDataConfig config);

    public abstract void stopDumpData();

    public abstract void uploadDumpData();

    public abstract void removeDumpData();

    /**
     * Two uploadLog forms; only the one with a callback can report a result.
     */
    public abstract void uploadLog();

    public abstract void uploadLog(IZegoUploadLogResultCallback callback);

    /**
     * The orientation mode setter is separate from setAppOrientation, whose overload adds a
     * publish channel.
     */
    public abstract void setAppOrientationMode(ZegoOrientationMode mode);

    public abstract void setAppOrientation(ZegoOrientation orientation);

    public abstract void setAppOrientation(ZegoOrientation orientation, ZegoPublishChannel channel);

    /**
     * The three sound level monitor starts take nothing, an int interval, or a config object. A
     * single stop method ends the monitor whichever start was used.
     */
    public abstract void startSoundLevelMonitor();

    public abstract void startSoundLevelMonitor(int millisecond);

    public abstract void startSoundLevelMonitor(ZegoSoundLevelConfig config);

    public abstract void stopSoundLevelMonitor();

    /**
     * The spectrum monitor mirrors the sound level monitor's no-argument and int forms, with its
     * own stop method.
     */
    public abstract void startAudioSpectrumMonitor();

    public abstract void startAudioSpectrumMonitor(int millisecond);

    public abstract void stopAudioSpectrumMonitor();

    /**
     * Reverb can be set from a preset enum, or from advanced or echo parameter objects in the
     * following methods.
     */
    public abstract void setReverbPreset(ZegoReverbPreset preset);

    /**
     * Takes an int band index and a float gain per call, so several bands need several calls.
     */
    public abstract void setAudioEqualizerGain(int bandIndex, float bandGain);

    public abstract void setReverbAdvancedParam(ZegoReverbAdvancedParam param);

    public abstract void setReverbEchoParam(ZegoReverbEchoParam param);

    public abstract void enableHeadphoneAEC(boolean enable);

    public abstract void setPlayStreamVideoType(String streamID, ZegoVideoStreamType verStreamType);

    /**
     * Virtual stereo takes an int angle. The per-stream variant below adds a stream ID as its last
     * argument.
     */
    public abstract void enableVirtualStereo(boolean enable, int angle);

    public abstract void enablePlayStreamVirtualStereo(boolean enable, int angle, String streamID);

    public abstract void startEffectsEnv();

    public abstract void stopEffectsEnv();

    public abstract ZegoAudioEffectPlayer createAudioEffectPlayer();

    public abstract void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer);

    /**
     * The voice changer is configured either by a preset enum or by a parameter object in the next
     * method.
     */
    public abstract void setVoiceChangerPreset(ZegoVoiceChangerPreset preset);

    public abstract void setVoiceChangerParam(ZegoVoiceChangerParam param);

    public abstract ZegoCopyrightedMusic createCopyrightedMusic();

    public abstract void destroyCopyrightedMusic(ZegoCopyrightedMusic copyrightedMusic);

    /**
     * Three enableCamera forms: flag only, flag plus channel, and flag plus a device state notify
     * mode plus channel.
     */
    public abstract void enableCamera(boolean enable);

    public abstract void enableCamera(boolean enable, ZegoPublishChannel channel);

    public abstract void enableCamera(boolean enable, ZegoExpNotifyDeviceStateMode mode, ZegoPublishChannel channel);

    public abstract void useFrontCamera(boolean enable);

    public abstract void useFrontCamera(boolean enable, ZegoPublishChannel channel);

    /**
     * Only a channel-taking form is declared; there is no no-argument overload.
     */
    public abstract boolean isCameraFocusSupported(ZegoPublishChannel channel);

    /**
     * Zoom has a getter for the maximum factor and a float setter, each with a channel overload.
     */
    public abstract float getCameraMaxZoomFactor();

    public abstract float getCameraMaxZoomFactor(ZegoPublishChannel channel);

    public abstract void setCameraZoomFactor(float factor);

    public abstract void setCameraZoomFactor(float factor, ZegoPublishChannel channel);

    /**
     * The stabilization mode is a raw int, not an enum, alongside its channel.
     */
    public abstract void setCameraStabilizationMode(int mode, ZegoPublishChannel channel);

    /**
     * Adaptive FPS takes a minimum and a maximum int frame rate in one call, together with the
     * enable flag.
     */
    public abstract void enableCameraAdaptiveFPS(boolean enable, int minimumFPS, int maximumFPS, ZegoPublishChannel channel);

    public abstract void setCameraExposureMode(ZegoCameraExposureMode mode, ZegoPublishChannel channel);

    /**
     * The exposure and focus points are float x/y pairs set per channel, each next to its matching
     * mode setter.
     */
    public abstract void setCameraExposurePointInPreview(float x, float y, ZegoPublishChannel channel);

    public abstract void setCameraFocusMode(ZegoCameraFocusMode mode, ZegoPublishChannel channel);

    public abstract void setCameraFocusPointInPreview(float x, float y, ZegoPublishChannel channel);

    public abstract void setCameraExposureCompensation(float value);

    public abstract void setCameraExposureCompensation(float value, ZegoPublishChannel channel);

    /**
     * setVideoConfig and getVideoConfig each have a default form and a channel form.
     */
    public abstract void setVideoConfig(ZegoVideoConfig config);

    public abstract void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel);

    public abstract ZegoVideoConfig getVideoConfig();

    public abstract ZegoVideoConfig getVideoConfig(ZegoPublishChannel channel);

    /**
     * Encoder support can be queried three ways: asynchronously through a callback, as a boolean
     * from codec alone, or as an int from codec plus backend. The int form returns a code rather
     * than a flag, so it must not be read as true or false.
     */
    public abstract void getVideoEncoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend, IZegoPublisherGetVideoEncoderSupportedCallback callback);

    public abstract boolean isVideoEncoderSupported(ZegoVideoCodecID codecID);

    public abstract int isVideoEncoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend);

    /**
     * Decoder queries mirror the encoder ones: a callback form, a boolean form and an int form.
     */
    public abstract void getVideoDecoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend, IZegoPlayerGetVideoDecoderSupportedCallback callback);

    public abstract boolean isVideoDecoderSupported(ZegoVideoCodecID codecID);

    public abstract int isVideoDecoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend);

    /**
     * The audio config setter and getter follow the same default-or-channel overload pattern as
     * video config.
     */
    public abstract void setAudioConfig(ZegoAudioConfig config);

    public abstract void setAudioConfig(ZegoAudioConfig config, ZegoPublishChannel channel);

    public abstract ZegoAudioConfig getAudioConfig();

    public abstract ZegoAudioConfig getAudioConfig(ZegoPublishChannel channel);

    /**
     * Preview starts with nothing, a canvas, or a canvas plus channel, and stops with or without a
     * channel.
     */
    public abstract void startPreview();

    public abstract void startPreview(ZegoCanvas canvas);

    public abstract void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel);

    public abstract void stopPreview();

    public abstract void stopPreview(ZegoPublishChannel channel);

    /**
     * The audio mixing handler is set separately from enableAudioMixing.
     */
    public abstract void setAudioMixingHandler(IZegoAudioMixingHandler audioMixingHandler);

    public abstract void enableAudioMixing(boolean enable);

    /**
     * The second volume overload adds a volume type.
     */
    public abstract void setAudioMixingVolume(int volume);

    public abstract void setAudioMixingVolume(int volume, ZegoVolumeType volumeType);

    public abstract void muteLocalAudioMixing(boolean mute);

    public abstract void enableAuxBgmBalance(boolean enable);

    public abstract ZegoMediaPlayer createMediaPlayer();

    public abstract void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer);

    /**
     * Unlike the other factories here, this one takes a stream ID at creation.
     */
    public abstract ZegoRealTimeSequentialDataManager createRealTimeSequentialDataManager(String streamID);

    public abstract void destroyRealTimeSequentialDataManager(ZegoRealTimeSequentialDataManager realTimeSequentialDataManager);

    /**
     * Created from a config object. Its destroy method takes back the returned publisher.
     */
    public abstract ZegoMediaDataPublisher createMediaDataPublisher(ZegoMediaDataPublisherConfig config);

    public abstract void destroyMediaDataPublisher(ZegoMediaDataPublisher mediaDataPublisher);

    public abstract ZegoCustomAudioSource createCustomAudioSource();

    public abstract void destroyCustomAudioSource(ZegoCustomAudioSource customAudioSource);

    public abstract ZegoPictureCapturer createPictureCapturer();

    public abstract void destroyPictureCapturer(ZegoPictureCapturer pictureCapturer);

    public abstract ZegoRangeScene createRangeScene();

    public abstract void destroyRangeScene(ZegoRangeScene rangeScene);

    public abstract ZegoRangeAudio createRangeAudio();

    public abstract void destroyRangeAudio(ZegoRangeAudio rangeAudio);

    public abstract ZegoAudioVADClient createAudioVADClient();

    public abstract void destroyAudioVADClient(ZegoAudioVADClient audioVADClient);

    /**
     * Custom audio IO is switched with a config, optionally per channel. The route setter below
     * takes no channel.
     */
    public abstract void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config);

    public abstract void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config, ZegoPublishChannel channel);

    public abstract void setCustomAudioIOAudioRoute(ZegoAudioRoute audioRoute);

    /**
     * A boolean capability check declared next to the AI voice changer's create/destroy pair.
     */
    public abstract boolean isAIVoiceChangerSupported();

    public abstract ZegoAIVoiceChanger createAIVoiceChanger();

    public abstract void destroyAIVoiceChanger(ZegoAIVoiceChanger aiVoiceChanger);

    /**
     * One process handler serves the four enable methods that follow. All of them take the same
     * flag and config types and differ only in name.
     */
    public abstract void setCustomAudioProcessHandler(IZegoCustomAudioProcessHandler audioProcessHandler);

    public abstract void enableCustomAudioCaptureProcessing(boolean enable, ZegoCustomAudioProcessConfig config);

    public abstract void enableCustomAudioCaptureProcessingAfterHeadphoneMonitor(boolean enable, ZegoCustomAudioProcessConfig config);

    public abstract void enableCustomAudioRemoteProcessing(boolean enable, ZegoCustomAudioProcessConfig config);

    public abstract void enableCustomAudioPlaybackProcessing(boolean enable, ZegoCustomAudioProcessConfig config);

    /**
     * This setAudioSource overload, with a mix config, sits apart from the one- and
     * channel-argument forms declared near the end. All of them return an int.
     */
    public abstract int setAudioSource(ZegoAudioSourceType audioSourceType, ZegoAudioSourceMixConfig config);

    /**
     * Side info is a raw byte array with a double timestamp and a channel.
     */
    public abstract void sendAudioSideInfo(byte[] data, double timestamp, ZegoPublishChannel channel);

    public abstract void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config);

    public abstract void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config, ZegoPublishChannel channel);

    /**
     * In the channel form, the channel comes before the callback.
     */
    public abstract void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback callback);

    public abstract void setStreamExtraInfo(String extraInfo, ZegoPublishChannel channel, IZegoPublisherSetStreamExtraInfoCallback callback);

    public abstract void setVideoMirrorMode(ZegoVideoMirrorMode mirrorMode);

    public abstract void setVideoMirrorMode(ZegoVideoMirrorMode mirrorMode, ZegoPublishChannel channel);

    /**
     * Sets a boolean default route. getAudioRouteType reads back the route as an enum.
     */
    public abstract void setAudioRouteToSpeaker(boolean defaultToSpeaker);

    public abstract ZegoAudioRoute getAudioRouteType();

    /**
     * Takes a watermark plus a flag for whether it also shows in preview, with an optional
     * channel.
     */
    public abstract void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible);

    public abstract void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible, ZegoPublishChannel channel);

    public abstract void enableHeadphoneMonitor(boolean enable);

    public abstract void setHeadphoneMonitorVolume(int volume);

    public abstract void setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode mode);

    /**
     * Both audio data switches take a frame parameter along with the flag.
     */
    public abstract void enableAlignedAudioAuxData(boolean enable, ZegoAudioFrameParam frameParam);

    public abstract void enableBeforeAudioPrepAudioData(boolean enable, ZegoAudioFrameParam frameParam);

    /**
     * Custom render of captured video is selected by channel, while remote video is selected by
     * stream ID.
     */
    public abstract void enableCapturedVideoCustomVideoRender(boolean enable, ZegoPublishChannel channel);

    public abstract void enableRemoteVideoCustomVideoRender(boolean enable, String streamID);

    /**
     * The AAC path takes a data length and a separate config length, a long timestamp, a sample
     * count, and the frame parameters and channel.
     */
    public abstract void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long timestamp, int samples, ZegoAudioFrameParam audioFrameParam, ZegoPublishChannel channel);

    /**
     * The buffer is passed with an explicit length, so the caller states how many bytes are valid
     * rather than relying only on the buffer itself.
     */
    public abstract void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam audioFrameParam);

    public abstract void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam audioFrameParam, ZegoPublishChannel channel);

    /**
     * Returns void, so any rendered data can only come back through the ByteBuffer that the caller
     * passes in, sized by dataLength.
     */
    public abstract void fetchCustomAudioRenderPCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam audioFrameParam);

    public abstract void sendReferenceAudioPCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam audioFrameParam);

    /**
     * The enable flag, mode and int root note are set together in one call.
     */
    public abstract void setElectronicEffects(boolean enable, ZegoElectronicEffectsMode mode, int rootNote);

    /**
     * The handler is declared apart from startAudioDataObserver, whose observe mode is a raw int.
     */
    public abstract void setAudioDataHandler(IZegoAudioDataHandler audioDataHandler);

    public abstract void startAudioDataObserver(int observeMode, ZegoAudioFrameParam frameParam);

    public abstract void stopAudioDataObserver();

    public abstract void enableMixEnginePlayout(boolean enable);

    /**
     * Takes an int interval. stopPerformanceMonitor takes no arguments.
     */
    public abstract void startPerformanceMonitor(int interval);

    public abstract void stopPerformanceMonitor();

    /**
     * Returns the stream list for a room ID and list type directly, with no callback.
     */
    public abstract ZegoRoomStreamList getRoomStreamList(String roomID, ZegoRoomStreamListType listType);

    public abstract void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler videoProcessHandler);

    public abstract void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config);

    public abstract void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel);

    /**
     * Returns an Android SurfaceTexture sized by the given width and height, with an optional
     * channel.
     */
    public abstract SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height);

    public abstract SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height, ZegoPublishChannel channel);

    public abstract void enableAlphaChannelVideoEncoder(boolean enable, ZegoAlphaLayoutType alphaLayout, ZegoPublishChannel channel);

    /**
     * The capture handler is set separately; the enable methods take a config and an optional
     * channel.
     */
    public abstract void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler videoCaptureHandler);

    public abstract void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config);

    public abstract void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel);

    public abstract ZegoNetworkTimeInfo getNetworkTimeInfo();

    public abstract void setCustomVideoRenderHandler(IZegoCustomVideoRenderHandler videoRenderHandler);

    public abstract void enableCustomVideoRender(boolean enable, ZegoCustomVideoRenderConfig config);

    public abstract void useAudioDevice(String deviceID, ZegoAudioDeviceType type);

    /**
     * Synchronous and callback-based forms of the same switch; only the async form reports
     * completion.
     */
    public abstract void enableAudioCaptureDevice(boolean enable);

    public abstract void enableAudioCaptureDeviceAsync(boolean enable, IZegoAudioCaptureDeviceEnableCallback callback);

    /**
     * The record handler is separate from the start/stop pair. Both of those take a channel, and
     * start also takes a record config.
     */
    public abstract void setDataRecordEventHandler(IZegoDataRecordEventHandler dataRecordEventHandler);

    public abstract void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel);

    public abstract void stopRecordingCapturedData(ZegoPublishChannel channel);

    /**
     * The dummy capture image can be given as a file path or, in the next method, as a params
     * object, both per channel.
     */
    public abstract void setDummyCaptureImagePath(String filePath, ZegoPublishChannel channel);

    public abstract void setDummyCaptureImageParams(ZegoDummyCaptureImageParams params, ZegoPublishChannel channel);

    public abstract void setAudioDeviceMode(ZegoAudioDeviceMode mode);

    public abstract void enableColorEnhancement(boolean enable, ZegoColorEnhancementParams params, ZegoPublishChannel channel);

    /**
     * The probe result comes back through a callback. stopNetworkProbe ends it.
     */
    public abstract void startNetworkProbe(ZegoNetworkProbeConfig config, IZegoNetworkProbeResultCallback callback);

    public abstract void stopNetworkProbe();

    /**
     * The speed test has a config-only form and a config-plus-int-interval form.
     */
    public abstract void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config);

    public abstract void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config, int interval);

    public abstract void stopNetworkSpeedTest();

    /**
     * The traffic control property is a raw int, set with or without a channel.
     */
    public abstract void enableTrafficControl(boolean enable, int property);

    public abstract void enableTrafficControl(boolean enable, int property, ZegoPublishChannel channel);

    /**
     * Minimum bitrate comes with a mode, and fps and resolution have their own setters. The fps
     * and resolution setters only declare channel forms.
     */
    public abstract void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode);

    public abstract void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode, ZegoPublishChannel channel);

    public abstract void setMinVideoFpsForTrafficControl(int fps, ZegoPublishChannel channel);

    public abstract void setMinVideoResolutionForTrafficControl(int width, int height, ZegoPublishChannel channel);

    public abstract void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode);

    public abstract void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode, ZegoPublishChannel channel);

    public abstract void enableH265EncodeFallback(boolean enable);

    public abstract void enableCheckPoc(boolean enable);

    public abstract void enableTransientANS(boolean enable);

    public abstract void enableEffectsBeauty(boolean enable);

    public abstract void setEffectsBeautyParam(ZegoEffectsBeautyParam param);

    /**
     * Super resolution takes a model path and an auth flag, with separate init and uninit methods
     * that take no arguments.
     */
    public abstract void enableVideoSuperResolution(String pathModel, boolean engineAuth);

    public abstract void initVideoSuperResolution();

    public abstract void uninitVideoSuperResolution();

    public abstract void setCustomMediaCryptoFactory(IZegoCustomMediaCryptoFactory factory);

    /**
     * SEI data is a raw byte array, optionally per channel. setSEIConfig has no channel argument.
     */
    public abstract void sendSEI(byte[] data);

    public abstract void sendSEI(byte[] data, ZegoPublishChannel channel);

    public abstract void setSEIConfig(ZegoSEIConfig config);

    /**
     * This variant ties the SEI data to a long frame index for custom video.
     */
    public abstract void sendSEISyncWithCustomVideo(byte[] data, long frameIndex, ZegoPublishChannel channel);

    /**
     * The raw and encoded capture sends both pass a buffer with an explicit data length, a frame
     * parameter and a long reference time, with channel overloads.
     */
    public abstract void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam frameParam, long refTimeMills);

    public abstract void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam frameParam, long refTimeMills, ZegoPublishChannel channel);

    public abstract void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam params, long referenceTimeMillisecond);

    public abstract void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam params, long referenceTimeMillisecond, ZegoPublishChannel channel);

    /**
     * Three processed-texture forms; the longest inserts a data usage type before the channel.
     */
    public abstract void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long refTimeMills);

    public abstract void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long refTimeMills, ZegoPublishChannel channel);

    public abstract void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long refTimeMills, ZegoProcessedDataUsageType dataUsageType, ZegoPublishChannel channel);

    public abstract SurfaceTexture getCustomVideoCaptureSurfaceTexture();

    public abstract SurfaceTexture getCustomVideoCaptureSurfaceTexture(ZegoPublishChannel channel);

    public abstract void resetCustomVideoCaptureTextureContext(ZegoPublishChannel channel);

    /**
     * The timestamp here is a double, while the raw, encoded and processed sends take a long, so
     * callers must convert between the two.
     */
    public abstract void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double timestamp);

    public abstract void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double timestamp, ZegoPublishChannel channel);

    /**
     * Takes both a boolean device state and a remote device state enum for a channel.
     */
    public abstract void setCustomVideoCaptureDeviceState(boolean deviceState, ZegoRemoteDeviceState state, ZegoPublishChannel channel);

    /**
     * Regions of interest are passed as an ArrayList of rects per channel.
     */
    public abstract void setCustomVideoCaptureRegionOfInterest(ArrayList<ZegoRoiRect> rectList, ZegoPublishChannel channel);

    public abstract void setCustomVideoCaptureFillMode(ZegoViewMode fillMode);

    public abstract void setCustomVideoCaptureFillMode(ZegoViewMode fillMode, ZegoPublishChannel channel);

    public abstract void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode flipMode);

    public abstract void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode flipMode, ZegoPublishChannel channel);

    /**
     * Rotation is an int and the transform matrix a float array, each set per channel.
     */
    public abstract void setCustomVideoCaptureRotation(int rotation, ZegoPublishChannel channel);

    public abstract void setCustomVideoCaptureTransformMatrix(float[] matrix, ZegoPublishChannel channel);

    /**
     * All three IM sends take a room ID and report through their own callback type. Only the
     * custom command takes a list of target users.
     */
    public abstract void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList, IZegoIMSendCustomCommandCallback callback);

    public abstract void sendBarrageMessage(String roomID, String message, IZegoIMSendBarrageMessageCallback callback);

    public abstract void sendBroadcastMessage(String roomID, String message, IZegoIMSendBroadcastMessageCallback callback);

    /**
     * The stable state monitor starts with a type and an optional int interval, and is stopped by
     * type.
     */
    public abstract void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type);

    public abstract void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type, int interval);

    public abstract void stopAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type);

    public abstract int setAudioSource(ZegoAudioSourceType audioSourceType);

    public abstract int setAudioSource(ZegoAudioSourceType audioSourceType, ZegoPublishChannel channel);

    /**
     * The four setVideoSource forms combine an optional int instance ID and an optional channel.
     * Every form returns an int.
     */
    public abstract int setVideoSource(ZegoVideoSourceType videoSourceType);

    public abstract int setVideoSource(ZegoVideoSourceType videoSourceType, ZegoPublishChannel channel);

    public abstract int setVideoSource(ZegoVideoSourceType videoSourceType, int instanceID);

    public abstract int setVideoSource(ZegoVideoSourceType videoSourceType, int instanceID, ZegoPublishChannel channel);

    /**
     * Auto and regular mixer tasks each have their own start/stop pair with start and stop
     * callbacks.
     */
    public abstract void startAutoMixerTask(ZegoAutoMixerTask autoMixerTask, IZegoMixerStartCallback callback);

    public abstract void stopAutoMixerTask(ZegoAutoMixerTask autoMixerTask, IZegoMixerStopCallback callback);

    public abstract void startMixerTask(ZegoMixerTask mixerTask, IZegoMixerStartCallback callback);

    public abstract void stopMixerTask(ZegoMixerTask mixerTask, IZegoMixerStopCallback callback);

    /**
     * Moves playback from one stream ID to another using the given player config.
     */
    public abstract void switchPlayingStream(String fromStreamID, String toStreamID, ZegoPlayerConfig playerConfig);

    public abstract void startPublishingStreamInScene(String publishStreamID, ZegoPublishChannel channel, ZegoScenePublisherConfig config);

    public abstract void startPlayingStreamInScene(String playStreamID, ZegoCanvas canvas, ZegoScenePlayerConfig playerConfig);

    public abstract void startPlayingStreamInScene(String playStreamID, ZegoScenePlayerConfig playerConfig);

    /**
     * Segmentation is enabled either from an enum type or from a config object, always per
     * channel.
     */
    public abstract void enableVideoObjectSegmentation(boolean enable, ZegoObjectSegmentationType segmentationType, ZegoPublishChannel channel);

    public abstract void enableVideoObjectSegmentation(boolean enable, ZegoObjectSegmentationConfig config, ZegoPublishChannel channel);

    /**
     * The speech enhance mode is a raw int.
     */
    public abstract void enableSpeechEnhance(boolean enable, int speechEnhanceMode);

    /**
     * AEC, AGC and ANS switches sit next to the AEC and ANS mode setters. None of them takes a
     * channel.
     */
    public abstract void setAECMode(ZegoAECMode AECMode);

    public abstract void enableAEC(boolean enable);

    public abstract void enableAGC(boolean enable);

    public abstract void enableANS(boolean enable);

    public abstract void setANSMode(ZegoANSMode ANSMode);

    public abstract void enableDebugAssistant(boolean enable);

    /**
     * Screen capture has no-argument and config start forms, an update that takes a config, and a
     * stop.
     */
    public abstract void startScreenCapture();

    public abstract void startScreenCapture(ZegoScreenCaptureConfig config);

    public abstract void updateScreenCaptureConfig(ZegoScreenCaptureConfig config);

    public abstract void stopScreenCapture();

    public abstract void setLowlightEnhancement(ZegoLowlightEnhancementMode mode, ZegoPublishChannel channel);

    public abstract void setLowlightEnhancementParams(ZegoExpLowlightEnhancementParams params, ZegoPublishChannel channel);

    public abstract void setVideoDenoiseParams(ZegoVideoDenoiseParams params, ZegoPublishChannel channel);

    /**
     * Encoder enhancement takes either a float level or a config object, per channel.
     */
    public abstract void enableVideoEncoderEnhancement(boolean enable, float level, ZegoPublishChannel channel);

    public abstract void enableVideoEncoderEnhancementWithConfig(boolean enable, ZegoVideoEncoderEnhancementConfig config, ZegoPublishChannel channel);

    public abstract void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode);

    public abstract void enableFaceDetection(boolean enable, ZegoPublishChannel channel);

    @Deprecated
    public abstract void setBeautifyOption(ZegoBeautifyOption option);

    @Deprecated
    public abstract void setBeautifyOption(ZegoBeautifyOption option, ZegoPublishChannel channel);

    @Deprecated
    public abstract void enableBeautify(int feature);

    @Deprecated
    public abstract void enableBeautify(int feature, ZegoPublishChannel channel);

    public abstract void setPlayStreamFocusOn(String focusStreamID);

    /**
     * Sends a transparent message object to a room and reports the result through the callback.
     */
    public abstract void sendTransparentMessage(String roomID, ZegoRoomSendTransparentMessage message, IZegoRoomSendTransparentMessageCallback callback);

    /**
     * Takes a string and returns a string. Any format of apiStr and of the reply is defined by the
     * implementation, not by this class.
     */
    public abstract String callExperimentalAPI(String apiStr);

}
