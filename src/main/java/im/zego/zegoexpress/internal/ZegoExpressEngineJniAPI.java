/*
 * Declares the Java half of the engine's JNI bridge: every member is a static native method with
 * no Java body, so a call hands its arguments directly to native code and returns whatever native
 * code produces. The class is final, has no fields and is package-private, so it holds no Java
 * state and only code in im.zego.zegoexpress.internal can call it. Modes and types cross as plain
 * ints, and structured settings cross as entity objects or arrays of them. Most methods return an
 * int; the rest return void, boolean, float, String, SurfaceTexture or an entity.
 */
package im.zego.zegoexpress.internal;

import android.content.Context;
import android.graphics.SurfaceTexture;

import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioSourceMixConfig;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoColorEnhancementParams;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoDummyCaptureImageParams;
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoObjectSegmentationConfig;
import im.zego.zegoexpress.entity.ZegoProxyInfo;
import im.zego.zegoexpress.entity.ZegoPublishDualStreamConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoReverbEchoParam;
import im.zego.zegoexpress.entity.ZegoRoiRect;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoRoomStreamList;
import im.zego.zegoexpress.entity.ZegoSEIConfig;
import im.zego.zegoexpress.entity.ZegoScenePublisherConfig;
import im.zego.zegoexpress.entity.ZegoScreenCaptureConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoDenoiseParams;
import im.zego.zegoexpress.entity.ZegoWatermark;

import java.nio.ByteBuffer;

/**
 * A native method links to a native function either by this class's fully qualified name plus the
 * method name or by explicit registration, so renaming the class or its package, or changing a
 * method's name, parameter types or return type, must be matched natively or linking fails at run
 * time.
 */
final class ZegoExpressEngineJniAPI {
    /**
     * Native code can reach a passed entity's data only through JNI lookups by name and type, so
     * renaming or retyping a field of ZegoProxyInfo, or of any entity passed in this class, still
     * compiles in Java yet can fail on the native side.
     */
    public static native void setCloudProxyConfigToJni(ZegoProxyInfo[] proxyInfos, String username,
            boolean useSameProxy);

    /**
     * Takes the same proxy array and flag as the cloud variant but no username; both return void,
     * so the call's result cannot show whether a proxy list was rejected.
     */
    public static native void setLocalProxyConfigToJni(ZegoProxyInfo[] proxyInfos, boolean useSameProxy);

    /**
     * Modes like this one cross as a bare int, so the value chosen in Java must use the numbering
     * the native code expects; channelIndex is passed through unchanged.
     */
    public static native int setCustomVideoCaptureFillModeJni(int mode, int channelIndex);

    /**
     * The matrix is a plain float array of whatever length the caller built; no Java code checks
     * its size before it reaches native code.
     */
    public static native int setCustomVideoCaptureTransformMatrixJni(float[] transformMatrix, int channelIndex);

    public static native int setCustomVideoCaptureFlipModeJni(int mode, int channelIndex);

    public static native int renewTokenJni(String roomID, String token);

    public static native int enableCheckPocJni(boolean check);

    /**
     * Enable, index and latency are positional, and two of them are ints, so swapping index and
     * latency at a call site still compiles.
     */
    public static native int enableCustomAudioIOJni(boolean enable, int index, int latency);

    /**
     * This declaration and the next three share one signature (enable, index, bufferSize,
     * channelCount); only the method name decides which native function runs, so calling the wrong
     * one compiles cleanly.
     */
    public static native int enableCustomAudioCaptureProcessingJni(boolean enable, int index,
            int bufferSize, int channelCount);

    public static native int enableCustomAudioCaptureProcessingAfterHeadphoneMonitorJni(
            boolean enable, int index, int bufferSize, int channelCount);

    public static native int enableCustomAudioRemoteProcessingJni(boolean enable, int index,
            int bufferSize, int channelCount);

    public static native int enableCustomAudioPlaybackProcessingJni(boolean enable, int index,
            int bufferSize, int channelCount);

    /**
     * The buffer and its dataLength travel as separate arguments, and nothing in Java checks one
     * against the other, so callers must keep them consistent; the same holds for every
     * buffer-and-length pair in this class.
     */
    public static native int sendCustomAudioCapturePCMDataJni(ByteBuffer data, int dataLength,
            int sampleRate, int channel, int channelIndex);

    /**
     * On top of the PCM arguments this adds configLength, a long timestamp and a samples count,
     * giving eight positional values whose neighbouring ints can be swapped without a compile
     * error.
     */
    public static native int sendCustomAudioCaptureAACDataJni(ByteBuffer data, int dataLength,
            int configLength, long timestamp, int samples, int sampleRate, int channel,
            int channelIndex);

    /**
     * Has the same buffer-and-length shape as the PCM send call, but no channel index argument.
     */
    public static native int fetchCustomAudioRenderPCMDataJni(ByteBuffer data, int dataLength,
            int sampleRate, int channel);

    public static native int sendReferenceAudioPCMDataJni(ByteBuffer data, int dataLength,
            int sampleRate, int channel);

    /**
     * Here the SEI length is a long and comes with a configIndex, whereas sendSEIJni takes an int
     * size and no index.
     */
    public static native int sendSEISyncWithCustomVideoJni(byte[] data, long dataLength,
            int configIndex);

    public static native int initVideoSuperResolutionJni();

    public static native int uninitVideoSuperResolutionJni();

    public static native void setPlatformLanguageJni(int language);

    /**
     * Like enableDebugAssistant, setReverbAdvancedParam, getNetworkTimeInfo and several others,
     * this name has no Jni suffix; the native function is bound to the exact name, so adding a
     * suffix would break the link.
     */
    public static native void setRoomScenario(int scenario);

    public static native int enablePlayStreamVirtualStereoJni(boolean enable, int modeType,
            String streamID);

    public static native int enableVirtualStereoJni(boolean enable, int modeType);

    public static native void setDummyCaptureImagePathJni(String imagePath, int index);

    public static native void setDummyCaptureImageParamsJni(ZegoDummyCaptureImageParams params,
            int index);

    /**
     * Apart from getVersionJni, this is the only declaration that returns a String; one String
     * goes in and one comes out.
     */
    public static native String callExperimentalAPIJni(String params);

    public static native void enableDebugAssistant(boolean enable);

    /**
     * The app ID is a long and the Android Context is handed to native code as a reference; the
     * int result is the call's only outcome.
     */
    public native static int engineInitJni(long appID, String appSign, boolean isTestEnv,
            int scene, Context context);

    public native static int engineUninitAsyncJni();

    public native static int getIncreaseSeq();

    public native static void handleApiCalledResult(String apiName, int errorCode);

    public native static String getVersionJni();

    /**
     * Returns void, so the caller cannot learn from this call whether the config was taken;
     * serverSecret and originalKey are both Strings, so mixing them up at a call site still
     * compiles.
     */
    public native static void setEngineInitConfigToJni(ZegoEngineConfig engineConfig,
            String serverSecret, long ts, int engineType, String originalKey);

    public native static boolean isFeatureSupportedJni(int feature);

    public native static void logNoticeJni(String content, String info);

    public native static int muteMicrophoneJni(boolean mute);

    public native static int muteSpeakerJni(boolean mute);

    public native static boolean isMicrophoneMutedJni();

    public native static boolean isSpeakerMutedJni();

    public native static int setAudioRouteToSpeakerJni(boolean enable);

    public native static int getAudioRouteTypeJni();

    public native static int enableHeadphoneAECJni(boolean enable);

    public native static int enableHeadphoneMonitorJni(boolean enable);

    public native static int setHeadphoneMonitorVolumeJni(int volume);

    public native static int enableTransientANSJni(boolean enable);

    public native static int setANSModeJni(int mode);

    public native static int setAECModeJni(int mode);

    public native static int enableAGCJni(boolean enable);

    public native static int setVoiceChangerParamJni(float pitch);

    public native static int setReverbEchoParamJni(ZegoReverbEchoParam echoParam);

    /**
     * Ten positional values: nine floats around a single boolean, monotone, which comes fourth;
     * any two floats can be exchanged at a call site without a compile error.
     */
    public native static int setReverbAdvancedParam(float roomSize, float reverberance,
            float damping, boolean monotone, float echoWidth, float echoVolume, float wetVolume,
            float dryVolume, float stereoWidth, float wetOnly);

    public native static int setVoiceChangerPresetJni(int voiceChangerPreset);

    public native static int setReverbPresetJni(int reverbPreset);

    public native static int setAudioEqualizerGainJni(int bandIndex, float bandGain);

    /**
     * Takes a configIndex, unlike enableAudioCaptureDeviceJni, which has the same enable flag and
     * no index; the two bind to different native functions.
     */
    public native static int enableAudioCaptureDeviceAsyncJni(boolean enable, int configIndex);

    public native static void setLicenseToJni(String authentication);

    public native static int setLowlightEnhancementJni(int mode, int level, int channel);

    public native static int enableAlphaChannelVideoEncoderJni(boolean enable, int layout, int index);

    public native static int enableVideoObjectSegmentationJni(boolean enable, int targetType, int index);

    public native static int enableVideoSuperResolutionJni(String streamID, boolean enable);

    public native static int setEffectsBeautyParamJni(ZegoEffectsBeautyParam effectsBeautyParam);

    public native static int enableEffectsBeautyJni(boolean enable);

    public native static int startEffectsEnvJni();

    public native static int stopEffectsEnvJni();

    public native static int setElectronicEffectsJni(boolean enable, int effectsMode, int voiceChangerParam);

    /**
     * The only declaration here that returns a float.
     */
    public native static float getCameraMaxZoomFactorJni(int index);

    public native static int useFrontCameraJni(boolean enable, int index);

    public native static int setCameraZoomFactorJni(float factor, int index);

    /**
     * The preview point comes as two separate floats, x then y, followed by the camera index; the
     * exposure and focus point calls share this order.
     */
    public native static int setCameraExposurePointInPreviewJni(float x, float y, int index);

    public native static int setCameraFocusPointInPreviewJni(float x, float y, int index);

    public native static boolean isCameraFocusSupportedJni(int index);

    public native static int setCameraFocusModeJni(int mode, int index);

    public native static int setCameraExposureModeJni(int mode, int index);

    public native static int setCameraExposureCompensationJni(float value, int index);

    public native static int setCaptureVolumeJni(int volume);

    /**
     * Takes a volume and a volumeType, while setAudioMixingVolumeJni takes the volume alone; each
     * binds to its own native function.
     */
    public native static int setAudioMixingVolumeJniWithType(int localVolume, int volumeType);

    public native static int setCapturePipelineScaleModeJni(int mode);

    public native static int enableCameraJni(boolean enable, int deviceType, int index);

    public native static int muteAllPlayStreamAudioJni(boolean mute);

    public native static int muteAllPlayStreamVideoJni(boolean mute);

    public native static int enableSpeechEnhanceJni(boolean enable, int index);

    /**
     * muteAllPlayVideoStreamsJni and muteAllPlayAudioStreamsJni have the same boolean signature as
     * muteAllPlayStreamVideoJni and muteAllPlayStreamAudioJni but different names, so each binds
     * to its own native function.
     */
    public native static int muteAllPlayVideoStreamsJni(boolean mute);

    public native static int muteAllPlayAudioStreamsJni(boolean mute);

    /**
     * Returns a ZegoNetworkTimeInfo entity built by native code rather than an int status.
     */
    public native static ZegoNetworkTimeInfo getNetworkTimeInfo();

    public native static int setCameraStabilizationModeJni(int mode, int index);

    public native static int enableBeautifyJni(int featureBitmask, int index);

    public native static int setBeautifyOptionJni(ZegoBeautifyOption beautifyOption, int index);

    public native static int addPublishCdnUrlJni(String targetUrl, String streamID, int publishIndex);

    public native static int removePublishCdnUrlJni(String targetUrl, String streamID);

    public native static int enablePublishDirectToCDNJni(boolean enable, ZegoCDNConfig CDNConfig,
            int config);

    public native static int setPublishDualStreamConfigJni(
            ZegoPublishDualStreamConfig[] dualStreamConfigArray, int index);

    public native static int setPlayStreamsAlignmentPropertyJni(int mode);

    public native static int enableH265EncodeFallbackJni(boolean enable);

    public native static void setLogConfigToJni(String logPath, long LogSize, int logLevel);

    public native static int setAppOrientationJni(int orientation, int index);

    /**
     * Logout takes a quitIndex, and loginRoomWithCallbackJni takes a loginIndex; both are plain
     * ints passed through, and logoutAllRoomWithCallbackJni takes the quitIndex alone.
     */
    public native static int logoutRoomWithCallbackJni(String roomID, int quitIndex);

    public native static int logoutAllRoomWithCallbackJni(int quitIndex);

    public native static ZegoRoomStreamList getRoomStreamListJni(String streamID, int rtcStreamID);

    public native static int sendBroadcastMessageJni(String roomID, String message);

    public native static int setSEIConfigJni(ZegoSEIConfig seiConfig);

    public native static int sendSEIJni(byte[] seiData, int size);

    /**
     * The method name starts with an uppercase letter; the native symbol is derived from it
     * exactly, so it must stay as written.
     */
    public native static int ZegoVideoMirrorModeJni(int mirrorMode, int index);

    public native static int enableAECJni(boolean enable);

    public native static int enableANSJni(boolean enable);

    public native static int enableAlignedAudioAuxData(boolean enable, int sampleRate, int channel);

    public native static int enableAudioCaptureDeviceJni(boolean enable);

    public native static int enableAudioMixingJni(boolean enable);

    public native static int enableAuxBgmBalance(boolean enable);

    public native static int enableBeforeAudioPrepAudioData(boolean enable, int sampleRate, int channel);

    /**
     * minFPS and maxFPS are adjacent ints, so passing them in the wrong order compiles; index
     * comes last, as elsewhere.
     */
    public native static int enableCameraAdaptiveFPSJni(boolean enable, int minFPS, int maxFPS,
            int index);

    public native static int enableCapturedVideoCustomVideoRenderJni(boolean enable, int index);

    public native static int enableColorEnhancementJni(boolean enable,
            ZegoColorEnhancementParams params, int index);

    public native static int enableCustomMediaCryptoJni(boolean enable);

    public native static int enableCustomVideoCaptureJni(boolean enable,
            ZegoCustomVideoCaptureConfig config, int index);

    public native static int enableCustomVideoProcessingJni(boolean enable,
            ZegoCustomVideoProcessConfig config, int index);

    public native static int enableCustomVideoRenderJni(boolean enable,
            ZegoCustomVideoRenderConfig config);

    public native static int enableFaceDetection(boolean enable, int index);

    public native static int enableHardwareDecoderJni(boolean enable);

    public native static int enableHardwareEncoderJni(boolean enable);

    public native static int enableMixEnginePlayoutJni(boolean enable);

    public native static int enableRemoteVideoCustomVideoRenderJni(boolean enable, String streamID);

    public native static int enableTrafficControlJni(boolean enable, int property, int index);

    public native static int enableVideoEncoderEnhancementJni(boolean enable, float level,
            int mode, int index);

    public native static int enableVideoObjectSegmentationWithConfigJni(boolean enable,
            ZegoObjectSegmentationConfig config, int index);

    public native static ZegoAudioConfig getAudioConfigJni(int index);

    public native static SurfaceTexture getCustomVideoCaptureSurfaceTextureJni(int index);

    public native static SurfaceTexture getCustomVideoProcessOutputSurfaceTextureJni(int width,
            int height, int index);

    public native static ZegoVideoConfig getVideoConfigJni(int index);

    /**
     * The get and is supported queries all return an int, not a boolean, and all take a seq value
     * last; the get forms add a codecBackend.
     */
    public native static int getVideoDecoderSupportedJni(int codecID, int codecBackend, int seq);

    public native static int getVideoEncoderSupportedJni(int codecID, int codecBackend, int seq);

    public native static int isVideoDecoderSupportedJni(int codecID, int seq);

    public native static int isVideoEncoderSupportedJni(int codecID, int seq);

    public native static int loginRoomWithCallbackJni(ZegoUser user, String roomID,
            ZegoRoomConfig config, int loginIndex);

    public native static int muteLocalAudioMixingJni(boolean mute);

    public native static int mutePlayStreamAudioJni(String streamID, boolean mute);

    public native static int mutePlayStreamVideoJni(String streamID, boolean mute);

    public native static int mutePublishStreamAudioJni(boolean mute, int index);

    public native static int mutePublishStreamVideoJni(boolean mute, int index);

    public native static int removeDumpDataJni();

    public native static int resetCustomVideoCaptureTextureContextJni(int index);

    /**
     * The timestamp is a double here, as in sendCustomVideoCaptureTextureDataJni, while the other
     * senders use a long.
     */
    public native static int sendAudioSideInfoJni(byte[] data, double timeStampMs, int index);

    public native static int sendBarrageMessageJni(String roomID, String message);

    /**
     * Twelve positional values with two buffer-and-length pairs, one for frame data and one for
     * SEI data; rotation comes before timestamp here but after it in the raw-data call below.
     */
    public native static int sendCustomVideoCaptureEncodedDataJni(ByteBuffer data, int dataLength,
            int format, boolean isKeyFrame, int width, int height, ByteBuffer seiData,
            int seiLength, int rotation, long timestamp, boolean isExternalClock, int index);

    /**
     * Strides go as an int array beside a single format int; timestamp precedes rotation, the
     * reverse of the encoded-data call.
     */
    public native static int sendCustomVideoCaptureRawDataJni(ByteBuffer data, int dataLength,
            int format, int[] strides, int width, int height, long timestamp, int rotation,
            int index);

    public native static int sendCustomVideoCaptureTextureDataJni(int textureID, int width,
            int height, double timestamp, int index);

    /**
     * Unlike the capture texture call, this one takes a long timestamp and an extra usage int
     * before the index.
     */
    public native static int sendCustomVideoProcessedTextureDataJni(int textureID, int width,
            int height, long timestamp, int usage, int index);

    public native static int sendCustomerMessageJni(String roomID, ZegoUser[] toUserList,
            String command);

    /**
     * sendMode and sendType are adjacent ints and easy to swap; recipients go as a ZegoUser array
     * and the content as raw bytes, followed by an int timeout.
     */
    public native static int sendTransparentMessageJni(String roomID, int sendMode, int sendType,
            ZegoUser[] recvUserList, byte[] content, int timeout);

    public native static int setAllPlayStreamVolume(int volume);

    public native static int setAppOrientationModeJni(int mode);

    public native static int setAudioCaptureStereoModeJni(int mode);

    /**
     * The setter takes four separate ints, while getAudioConfigJni returns a ZegoAudioConfig
     * entity, so the two directions do not share a type.
     */
    public native static int setAudioConfigJni(int bitrate, int channel, int codecID, int index);

    public native static int setAudioDeviceModeJni(int mode);

    public native static int setAudioMixingVolumeJni(int volume);

    public native static int setAudioSourceJni(int source, int index);

    /**
     * The config variant has no index argument, unlike setAudioSourceJni above.
     */
    public native static int setAudioSourceWithConfigJni(int source, ZegoAudioSourceMixConfig config);

    public native static int setCustomAudioIOAudioRoute(int audioRoute);

    public native static int setCustomVideoCaptureDeviceStateJni(boolean isEnable, int state,
            int index);

    public native static int setCustomVideoCaptureRegionOfInterestJni(ZegoRoiRect[] rectList,
            int index);

    public native static int setCustomVideoCaptureRotationJni(int rotation, int index);

    public native static int setGeoFenceJni(int type, int[] areaList);

    public native static int setMinVideoBitrateForTrafficControlJni(int bitrate, int mode, int index);

    public native static int setMinVideoFpsForTrafficControlJni(int fps, int index);

    public native static int setMinVideoResolutionForTrafficControlJni(int width, int height,
            int index);

    /**
     * minBufferInterval and maxBufferInterval are adjacent ints, so only the caller keeps their
     * order right.
     */
    public native static int setPlayStreamBufferIntervalRangeJni(String streamID, int minBufferInterval,
            int maxBufferInterval);

    /**
     * The app ID here is a long, matching engineInitJni.
     */
    public native static int setPlayStreamCrossAppInfoJni(String streamID, long appID, String token);

    public native static int setPlayStreamDecryptionKeyJni(String streamID, String key);

    public native static int setPlayStreamFocusOnJni(String streamID);

    public native static int setPlayStreamVideoTypeJni(String streamID, int streamType);

    public native static int setPlayVolumeJni(String streamID, int volume);

    /**
     * The view is typed Object, so the compiler accepts any reference and only native code decides
     * which kinds of view it can draw on; the same holds for the view in the preview, play and
     * canvas update calls.
     */
    public native static int setPlayingCanvas(String streamID, Object view, int viewMode,
            int backgroundColor, boolean alphaBlend, int rotation, boolean hasCanvas, String roomID,
            int seq);

    public native static int setPublishStreamEncryptionKeyJni(String key, int index);

    public native static int setPublishWatermarkJni(ZegoWatermark watermark, boolean isPreviewVisible,
            int index);

    public native static int setRoomExtraInfoJni(String roomID, String key, String value);

    public native static int setRoomModeJni(int mode);

    public native static int setStreamAlignmentPropertyJni(int alignment, int index);

    public native static int setStreamExtraInfoJni(String extraInfo, int index);

    public native static int setTrafficControlFocusOnJni(int mode, int index);

    /**
     * Takes the whole ZegoVideoConfig entity plus index and seq, unlike the separate ints of
     * setAudioConfigJni.
     */
    public native static int setVideoConfigJni(ZegoVideoConfig config, int index, int seq);

    public native static int setVideoDenoiseParams(ZegoVideoDenoiseParams params, int index);

    public native static int setVideoSourceJni(int source, int instanceID, int index);

    public native static int startAudioDataObserver(int bitmask, int sampleRate, int channel);

    public native static int startAudioVADStableStateMonitorJni(int type, int millisecond);

    public native static int startDumpDataJni(int dataType);

    public native static int startFrequencySpectrumMonitorJni(int millisecond);

    public native static int startMixerJni(ZegoMixerTask task);

    public native static int startNetworkProbeJni(ZegoNetworkProbeConfig config);

    public native static int startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config, int interval);

    /**
     * A single native function takes the task plus a start flag, instead of the separate start and
     * stop pair used for ZegoMixerTask.
     */
    public native static int startOrStopAutoMixerJni(ZegoAutoMixerTask task, boolean start);

    public native static int startPerformanceMonitorJni(int millisecond);

    /**
     * Takes alphaBlend before rotation, like setPlayingCanvas, and has a sceneID but no roomID or
     * seq.
     */
    public native static int startPlayingStreamInSceneJni(String streamID, Object view, int viewMode,
            int backgroundColor, boolean alphaBlend, int rotation, int resourceMode,
            ZegoCDNConfig cdnConfig, int sceneID, boolean hasCanvas);

    /**
     * Twenty positional values, many of them adjacent ints such as resourceMode, videoCodecID and
     * sourceResourceType; a misordered int compiles and reaches native code unchanged, so edits
     * here and at call sites must keep the exact order.
     */
    public native static int startPlayingStreamJni(String streamID, Object view, int viewMode,
            int backgroundColor, ZegoCDNConfig cdnConfig, int videoLayer, String roomID,
            int resourceMode, int videoCodecID, int sourceResourceType, boolean alphaBlend,
            int rotation, int codecTemplateID, int resourceSwitchMode, int[] customResourceList,
            int resourceWhenStopPublish, int adaptiveSwitch, int adaptiveTemplateID, int seq,
            boolean hasCanvas);

    public native static int startPreviewJni(Object view, int viewMode, int backgroundColor,
            int rotation, boolean alphaBlend, int index);

    /**
     * All three publishing entry points start with streamID and index; the scene form adds a
     * ZegoScenePublisherConfig, and the config form adds a ZegoPublisherConfig.
     */
    public native static int startPublishingStreamInScene(String streamID, int index,
            ZegoScenePublisherConfig config);

    public native static int startPublishingStreamJni(String streamID, int index);

    public native static int startPublishingStreamWithConfigJni(String streamID, int index,
            ZegoPublisherConfig config);

    public native static int startRecordingCapturedDataJni(String filePath, int recordType, int index);

    public native static int startScreenCaptureJni(ZegoScreenCaptureConfig config);

    public native static int startSoundLevelMonitorJni(int millisecond, boolean enableVAD);

    /**
     * Each stop call takes either nothing or one value its start call also takes (type, task,
     * index or streamID), so settings given only at start are not repeated.
     */
    public native static int stopAudioDataObserver();

    public native static int stopAudioVADStableStateMonitorJni(int type);

    public native static int stopDumpDataJni();

    public native static int stopFrequencySpectrumMonitorJni();

    public native static int stopMixerJni(ZegoMixerTask task);

    public native static int stopNetworkProbeJni();

    public native static int stopNetworkSpeedTest();

    public native static int stopPerformanceMonitorJni();

    public native static int stopPlayingStreamJni(String streamID);

    public native static int stopPreviewJni(int index);

    public native static int stopPublishingStreamJni(int index);

    public native static int stopRecordingCapturedDataJni(int index);

    public native static int stopScreenCaptureJni();

    public native static int stopSoundLevelMonitorJni();

    /**
     * Fourteen positional values in the same order as the stream options of startPlayingStreamJni,
     * without the view, canvas, rendering and customResourceList arguments; the run of ints from
     * resourceMode to adaptiveTemplateID must keep that order.
     */
    public native static int switchPlayingStreamJni(String fromStreamID, String toStreamID,
            ZegoCDNConfig cdnConfig, int videoLayer, String roomID, int resourceMode,
            int videoCodecID, int sourceResourceType, int codecTemplateID, int resourceSwitchMode,
            int resourceWhenStopPublish, int adaptiveSwitch, int adaptiveTemplateID, int seq);

    public native static int switchRoomJni(String fromRoomID, String toRoomID, ZegoRoomConfig config);

    public native static int takePlayStreamSnapshotJni(String streamID);

    /**
     * The config form adds a position int ahead of the index; the plain form takes the index
     * alone.
     */
    public native static int takePublishStreamSnapshotByConfigJni(int position, int index);

    public native static int takePublishStreamSnapshotJni(int index);

    public native static int testNetworkConnectivityJni();

    /**
     * Rotation comes before alphaBlend here, the reverse of setPlayingCanvas; because the types
     * differ, a swap is a compile error rather than a silent mix-up.
     */
    public native static int updatePlayingCanvas(String streamID, Object view, int viewMode,
            int backgroundColor, int rotation, boolean alphaBlend);

    /**
     * Takes the same ZegoScreenCaptureConfig type as startScreenCaptureJni.
     */
    public native static int updateScreenCaptureConfigJni(ZegoScreenCaptureConfig config);

    public native static int uploadDumpDataJni();

    public native static int uploadLogJni();

    /**
     * The device is named by a String ID together with an int deviceType.
     */
    public native static int useAudioDeviceJni(String deviceID, int deviceType);
}
