/*
 * Implements the engine as a process-wide singleton that translates Java calls into calls on
 * ZegoExpressEngineJniAPI. The static block loads the native library, and createEngine checks the
 * native version, initializes the native engine and builds the single instance. Most instance
 * methods turn enums into their value(), lists into arrays and null arguments into defaults, then
 * forward everything to native. Asynchronous requests park their callback in a static map, keyed
 * by a sequence number, a channel value or a stream ID, so a later result can be matched to it.
 * destroyEngine stores its completion callback and clears Java-side state through release before
 * it starts the asynchronous native uninit.
 */
package im.zego.zegoexpress.internal;

import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import im.zego.zegoexpress.ZegoAIVoiceChanger;
import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.ZegoAudioVADClient;
import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.ZegoCustomAudioSource;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaDataPublisher;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.ZegoPictureCapturer;
import im.zego.zegoexpress.ZegoRangeAudio;
import im.zego.zegoexpress.ZegoRangeScene;
import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;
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
import im.zego.zegoexpress.callback.IZegoTestNetworkConnectivityCallback;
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
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoElectronicEffectsMode;
import im.zego.zegoexpress.constants.ZegoExpLowlightEnhancementType;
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
import im.zego.zegoexpress.constants.ZegoResourceType;
import im.zego.zegoexpress.constants.ZegoReverbPreset;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.constants.ZegoRoomStreamListType;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamAlignmentMode;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.constants.ZegoStreamResourceSwitchMode;
import im.zego.zegoexpress.constants.ZegoStreamResourceType;
import im.zego.zegoexpress.constants.ZegoSwitchPlayingStreamType;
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
import im.zego.zegoexpress.entity.ZegoCustomPlayerResourceConfig;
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
import im.zego.zegoexpress.entity.ZegoMixerOutput;
import im.zego.zegoexpress.entity.ZegoMixerOutputVideoConfig;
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
import im.zego.zegoexpress.entity.ZegoSwitchPlayingStreamConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoDenoiseParams;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoEncoderEnhancementConfig;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;
import im.zego.zegoexpress.entity.ZegoWatermark;
import im.zego.zegoexpress.utils.ZegoLibraryLoadUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Nearly all state is static rather than per instance, so it is shared with the sub-module
 * implementations and survives as long as the class does. The public static fields can be read and
 * written from outside this class. Only destroyEngine, through release, resets them together.
 */
public class ZegoExpressEngineInternalImpl extends ZegoExpressEngine {

    /**
     * The single live instance: null before createEngine succeeds and null again after
     * destroyEngine. It is written only inside the class lock, in createEngine and in release. It
     * is volatile so getEngine can read it without taking the lock and still see the latest write.
     */
    private static volatile ZegoExpressEngine engine = null;

    /**
     * A main-thread Handler created by createEngine and set to null by release. showToastMsg and
     * the failure paths of the codec-support queries post through it. Those paths either check it
     * for null or catch the exception a null handler causes.
     */
    public static Handler mUIHandler;

    /**
     * The application context stored by createEngine once native init succeeds. release does not
     * clear it.
     */
    private static Context mContext;

    /**
     * The user event handler, written through setEventHandler under the class lock. release sets
     * it to null, which is what lets setEventHandler accept a new handler after a destroy and
     * re-create.
     */
    public static IZegoEventHandler eventHandler;
    /**
     * Written by setApiCalledCallback under the class lock. release does not touch it, so it stays
     * set across destroyEngine and a later createEngine.
     */
    public static IZegoApiCalledEventHandler apiCalledEventHandler;
    /**
     * The completion callback from destroyEngine, stored before the asynchronous native uninit
     * starts. release leaves it in place.
     */
    public static IZegoDestroyCompletionCallback iZegoDestroyCompletionCallback;
    /**
     * The custom render, capture, crypto and process hooks are stored as Object although their
     * setters take specific interfaces. Each setter writes its field without the class lock, and
     * release sets all four to null.
     */
    public static Object mCustomVideoRenderHandler;
    public static Object mCustomVideoCaptureHandler;
    public static Object mCustomMediaCryptoFactory;
    public static Object mCustomVideoProcessHandler;
    /**
     * The audio mixing, audio data, data record and custom audio process hooks are written by
     * their setters without locking and set to null by release.
     */
    public static IZegoAudioMixingHandler iZegoAudioMixingHandler;
    public static IZegoAudioDataHandler iZegoAudioDataHandler;
    public static IZegoDataRecordEventHandler iZegoDataRecordEventHandler;
    public static IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler;

    /**
     * The value is stored after setRoomExtraInfoJni returns, under the number that call gives
     * back. The write happens inside the class lock, and a null callback is stored as a null
     * value.
     */
    public static HashMap<Integer, IZegoRoomSetRoomExtraInfoCallback> sRoomSetExtraInfoHandler = new HashMap<>();

    /**
     * Login and logout entries are keyed by a getIncreaseSeq number taken before the native call.
     * A callback is stored only when it is non-null.
     */
    public static HashMap<Integer, IZegoRoomLoginCallback> sRoomLoginResultHandler = new HashMap<>();
    public static HashMap<Integer, IZegoRoomLogoutCallback> sRoomLogoutResultHandler = new HashMap<>();

    /**
     * CDN add and remove requests share this map, each keyed by the task ID its native call
     * returns. Stream extra info uses the sequence that setStreamExtraInfoJni returns.
     */
    public static HashMap<Integer, IZegoPublisherUpdateCdnUrlCallback> sPublisherUpdateCDNURLHandler = new HashMap<>();
    public static HashMap<Integer, IZegoPublisherSetStreamExtraInfoCallback> sPublisherUpdateStreamExtraInfoHandler = new HashMap<>();

    /**
     * Barrage messages are keyed by the sequence that sendBarrageMessageJni returns, stored after
     * the call under the class lock.
     */
    public static HashMap<Integer, IZegoIMSendBarrageMessageCallback> sIMSendBarrageMessageHandler = new HashMap<>();
    /**
     * Manual and auto mixer tasks share these two maps: start results go in one and stop results
     * in the other. Each is keyed by the number its native call returns.
     */
    public static HashMap<Integer, IZegoMixerStartCallback> sMixerStartResultHandler = new HashMap<>();
    public static HashMap<Integer, IZegoMixerStopCallback> sMixerStopResultHandler = new HashMap<>();

    /**
     * Broadcast, custom command and transparent messages each have their own map. Each is keyed by
     * the sequence its native send returns, and the callback is stored even when it is null.
     */
    public static HashMap<Integer, IZegoIMSendBroadcastMessageCallback> sIMSendBroadcastMessageHandler = new HashMap<>();
    public static HashMap<Integer, IZegoIMSendCustomCommandCallback> sIMSendCustomCommandHandler = new HashMap<>();
    public static HashMap<Integer, IZegoRoomSendTransparentMessageCallback> sIMSendTransparentMessageHandler = new HashMap<>();

    /**
     * Publisher snapshots are keyed by channel value and player snapshots by stream ID, not by a
     * request number. A second request on the same channel or stream before the first result
     * therefore overwrites the waiting callback.
     */
    public static HashMap<Integer, IZegoPublisherTakeSnapshotCallback> sPublisherTakeSnapshotResultHandler = new HashMap<>();
    public static HashMap<String, IZegoPlayerTakeSnapshotCallback> sPlayerTakeSnapshotResultHandler = new HashMap<>();

    /**
     * Both maps are keyed by the task ID that testNetworkConnectivityJni or startNetworkProbeJni
     * returns.
     */
    public static HashMap<Integer, IZegoTestNetworkConnectivityCallback> sTestNetworkConnectivityHandler = new HashMap<>();
    public static HashMap<Integer, IZegoNetworkProbeResultCallback> sNetworkProbeResultHandler = new HashMap<>();

    /**
     * Upload results are keyed by the number uploadLogJni returns. Async capture-device results
     * are keyed by a getIncreaseSeq number taken before the native call.
     */
    public static HashMap<Integer, IZegoUploadLogResultCallback> sUploadLogResultHandler = new HashMap<>();
    public static HashMap<Integer, IZegoAudioCaptureDeviceEnableCallback> sAudioCaptureDeviceEnableHandler = new HashMap<>();


    /**
     * These two maps are ConcurrentHashMaps and are written without the class lock, unlike the
     * HashMaps above. Their entries are removed again right away when the native query fails to
     * start.
     */
    public static ConcurrentHashMap<Integer, IZegoPublisherGetVideoEncoderSupportedCallback> sPublisherGetVideoEncoderSupported = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<Integer, IZegoPlayerGetVideoDecoderSupportedCallback> sPlayerGetVideoDecoderSupported = new ConcurrentHashMap<>();

    /**
     * Set to true once the native library is loaded, either by the static block or by
     * ensureSoLoaded. It is volatile so a load recorded on one thread is seen on others.
     */
    private static volatile boolean hasSoLoaded = false;

    static {
        // Runs once, when the class is initialized. A failed load is logged rather than rethrown,
        // so the class still initializes and ensureSoLoaded can load the library later from a
        // given path or by file name.
        try {
            // 加载 SDK 引擎库
            System.loadLibrary("ZegoExpressEngine");
            hasSoLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("ZEGO", "load ZegoExpressSDK native library failed", e);
            hasSoLoaded = false;
        }
    }

    /**
     * The profile variant unpacks appID, appSign, scenario and application, and always passes
     * false for the test-environment flag. engineProfile must be non-null.
     */
    public static ZegoExpressEngine createEngine(ZegoEngineProfile engineProfile, IZegoEventHandler eventHandler) {
        ZegoExpressEngine engine = ZegoExpressEngine.createEngine(engineProfile.appID, engineProfile.appSign, false, engineProfile.scenario, engineProfile.application, eventHandler);
        return engine;
    }

    /**
     * Creates the singleton inside the class lock. If an instance already exists it is returned
     * unchanged, and every argument, the event handler included, is ignored. Otherwise the checks
     * run in order: the native version must match the jar, application must be non-null, and
     * native init must return 0.
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario, Application application, IZegoEventHandler eventHandler) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            if (engine != null) {
                return engine;
            }
            // The jar and the native library must match exactly. Any other version string stops
            // creation with a RuntimeException before native init is attempted.
            if (!"3.24.1.50121".equals(getVersion())) {
                throw new RuntimeException("[ZEGO] The version of SDK jar and native shared library (.so) does not match!");
            }

            if (application == null) {
                throw new RuntimeException("[ZEGO] Android application context not set!");
            }

            // scenario is dereferenced here, so it must be non-null. The application is handed to
            // native as the context.
            int result = ZegoExpressEngineJniAPI.engineInitJni(appID, appSign, isTestEnv, scenario.value(), application);
            // A non-zero init code is reported through onDebugError when a handler was given, and
            // null is returned. engine stays null, so a later createEngine call tries again from
            // the start.
            if (result != 0) {
                if (eventHandler != null) {
                    eventHandler.onDebugError(result, "createEngine", "createEngine failed");
                }
                return null;
            }
            // The UI handler, the instance and the context are set only after native init has
            // succeeded. engine must be assigned before setEventHandler is called, because that
            // method does nothing while engine is null.
            mUIHandler = new Handler(Looper.getMainLooper());
            engine = new ZegoExpressEngineInternalImpl();
            mContext = application;
            // Only a non-null handler is installed; with null, eventHandler keeps whatever value
            // it already holds.
            if (eventHandler != null) {
                engine.setEventHandler(eventHandler);
            }
            return engine;
        }
    }

    /**
     * An unsynchronized read of the volatile field. It returns null when no engine exists.
     */
    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    /**
     * The last config passed to setEngineConfig, or a default one when null was passed. It is null
     * until the first call and is not cleared by release.
     */
    private static ZegoEngineConfig mEngineConfig;

    public static ZegoEngineConfig getEngineConfig() {
        return mEngineConfig;
    }

    public static void setEngineConfig(ZegoEngineConfig engineConfig) {
        setEngineConfig(engineConfig, null);
    }

    /**
     * Stores the config, or a fresh default when null is given, and flattens advancedConfig into
     * one key=value; string. For example, {a=1, b=2} becomes "a=1;b=2;", in HashMap iteration
     * order. The string is sent to native together with the log path, size and count. logConfig is
     * dereferenced without a check, so it must be non-null.
     */
    public static void setEngineConfig(ZegoEngineConfig engineConfig, Application application) {
        if (engineConfig != null) {
            mEngineConfig = engineConfig;
        } else {
            mEngineConfig = new ZegoEngineConfig();
        }
        StringBuilder extraConfigStr = new StringBuilder();
        HashMap<String, String> advancedConfig = mEngineConfig.advancedConfig;
        // A null advancedConfig leaves the string empty, and the JNI call still runs.
        if (advancedConfig != null) {
            for (String key : advancedConfig.keySet()) {
                extraConfigStr.append(key);
                extraConfigStr.append("=");
                extraConfigStr.append(mEngineConfig.advancedConfig.get(key));
                extraConfigStr.append(";");
            }
        }
        // A custom library path triggers a load first, so the library is in place before the JNI
        // call that follows.
        if (!TextUtils.isEmpty(mEngineConfig.soFullPath)) {
            ensureSoLoaded(application, mEngineConfig.soFullPath, mEngineConfig.enableExtractLibFromAPK);
        }
        ZegoExpressEngineJniAPI.setEngineInitConfigToJni(mEngineConfig, mEngineConfig.logConfig.logPath, mEngineConfig.logConfig.logSize, mEngineConfig.logConfig.logCount, extraConfigStr.toString());
    }

    /**
     * Tries to load the native library only while none is loaded. It tries the given full path
     * first, then falls back to loadSoFile by file name when the path is empty or its load failed.
     * hasSoLoaded records each result, so after a success, later calls load nothing.
     */
    static void ensureSoLoaded(Context context, String soFullPath, boolean isExtractLibs) {
        if (!hasSoLoaded && !TextUtils.isEmpty(soFullPath)) {
            hasSoLoaded = ZegoLibraryLoadUtil.loadSpecialLibrary(soFullPath, context);
        }

        if (!hasSoLoaded) {
            // The fallback runs both when no path was tried and when the path load returned false.
            // isExtractLibs is passed along unchanged.
            hasSoLoaded = ZegoLibraryLoadUtil.loadSoFile("libZegoExpressEngine.so", context, isExtractLibs);
        }
    }

    public static String getVersion() {
        String version = ZegoExpressEngineJniAPI.getVersionJni();
        return version;
    }

    /**
     * feature must be non-null; its value() is what native checks.
     */
    public static boolean isFeatureSupported(ZegoFeatureType feature) {
        boolean result = ZegoExpressEngineJniAPI.isFeatureSupportedJni(feature.value());
        return result;
    }

    /**
     * Runs inside the class lock. With a live engine, it stores the callback, runs release, then
     * starts the asynchronous native uninit. Because release runs first, engine is already null
     * when uninit begins, so getEngine reports no instance from then on.
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            if (engine != null) {
                iZegoDestroyCompletionCallback = callback;
                ZegoExpressEngineInternalImpl internalEngine = (ZegoExpressEngineInternalImpl) engine;
                internalEngine.release();
                ZegoExpressEngineJniAPI.engineUninitAsyncJni();
            } else {
                // Without an engine, the callback, if given, runs at once on the calling thread
                // while the class lock is still held.
                if (callback != null) {
                    callback.onDestroyCompletion();
                }
            }
        }
    }

    private void release() {
        eventHandler = null;
        if (sRoomSetExtraInfoHandler != null) {
            sRoomSetExtraInfoHandler.clear();
        }
        if (sRoomLoginResultHandler != null) {
            sRoomLoginResultHandler.clear();
        }
        if (sRoomLogoutResultHandler != null) {
            sRoomLogoutResultHandler.clear();
        }
        if (sPublisherUpdateCDNURLHandler != null) {
            sPublisherUpdateCDNURLHandler.clear();
        }
        if (sPublisherUpdateStreamExtraInfoHandler != null) {
            sPublisherUpdateStreamExtraInfoHandler.clear();
        }
        if (sMixerStartResultHandler != null) {
            sMixerStartResultHandler.clear();
        }
        if (sMixerStopResultHandler != null) {
            sMixerStopResultHandler.clear();
        }
        if (sIMSendBroadcastMessageHandler != null) {
            sIMSendBroadcastMessageHandler.clear();
        }
        if (sIMSendCustomCommandHandler != null) {
            sIMSendCustomCommandHandler.clear();
        }
        if (sIMSendTransparentMessageHandler != null) {
            sIMSendTransparentMessageHandler.clear();
        }
        if (sIMSendBarrageMessageHandler != null) {
            sIMSendBarrageMessageHandler.clear();
        }
        if (sPublisherTakeSnapshotResultHandler != null) {
            sPublisherTakeSnapshotResultHandler.clear();
        }
        if (sPlayerTakeSnapshotResultHandler != null) {
            sPlayerTakeSnapshotResultHandler.clear();
        }
        if (sTestNetworkConnectivityHandler != null) {
            sTestNetworkConnectivityHandler.clear();
        }
        if (sNetworkProbeResultHandler != null) {
            sNetworkProbeResultHandler.clear();
        }
        if (sUploadLogResultHandler != null) {
            sUploadLogResultHandler.clear();
        }
        if (sAudioCaptureDeviceEnableHandler != null) {
            sAudioCaptureDeviceEnableHandler.clear();
        }
        if (sPublisherGetVideoEncoderSupported != null) {
            sPublisherGetVideoEncoderSupported.clear();
        }
        if (sPlayerGetVideoDecoderSupported != null) {
            sPlayerGetVideoDecoderSupported.clear();
        }
        iZegoAudioMixingHandler = null;
        iZegoAudioDataHandler = null;
        mCustomVideoRenderHandler = null;
        mCustomVideoCaptureHandler = null;
        mCustomMediaCryptoFactory = null;
        mCustomVideoProcessHandler = null;
        iZegoDataRecordEventHandler = null;
        iZegoCustomAudioProcessHandler = null;
        // engine and mUIHandler become null before the sub-module teardown below, so any toast or
        // codec-failure post made after this point finds no handler.
        engine = null;
        mUIHandler = null;
        ZegoMediaPlayerInternalImpl.destroyAllMediaPlayer();
        ZegoRangeSceneInternalImpl.destroyAllRangeSceneInstance();
        ZegoAudioEffectPlayerInternalImpl.destroyAllAudioEffectPlayer();
        ZegoAIVoiceChangerInternalImpl.destroyAllAIVoiceChangerInstance();
    }

    /**
     * Replaced under the class lock. Passing null removes it, and release never does.
     */
    public static void setApiCalledCallback(IZegoApiCalledEventHandler callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            apiCalledEventHandler = callback;
        }
    }

    /**
     * A null list is sent as an empty array, so null and an empty list behave the same. toArray
     * with a sized array keeps list order.
     */
    public static void setLocalProxyConfig(ArrayList<ZegoProxyInfo> proxyList, boolean enable) {
        if (proxyList == null) {
            proxyList = new ArrayList<ZegoProxyInfo>();
        }
        ZegoExpressEngineJniAPI.setLocalProxyConfigToJni(proxyList.toArray(new ZegoProxyInfo[proxyList.size()]), enable);
    }

    /**
     * The same null-to-empty rule as the local proxy setter. The token passes through unchanged.
     */
    public static void setCloudProxyConfig(ArrayList<ZegoProxyInfo> proxyList, String token, boolean enable) {
        if (proxyList == null) {
            proxyList = new ArrayList<ZegoProxyInfo>();
        }
        ZegoExpressEngineJniAPI.setCloudProxyConfigToJni(proxyList.toArray(new ZegoProxyInfo[proxyList.size()]), token, enable);
    }

    /**
     * Unboxes the list into an int array in list order. A null list is passed as a null array,
     * unlike the proxy setters, and a null element would fail on intValue(). type must be
     * non-null.
     */
    public static void setGeoFence(ZegoGeoFenceType type, List<Integer> areaList) {
        int[] areas = null;
        if (areaList != null) {
            areas = new int[areaList.size()];
            for (int i = 0; i < areaList.size(); i++) {
                areas[i] = areaList.get(i).intValue();
            }
        }
        ZegoExpressEngineJniAPI.setGeoFenceJni(type.value(), areas);
    }

    public static void setLicense(String license) {
        ZegoExpressEngineJniAPI.setLicenseToJni(license);
    }

    /**
     * A null config falls back to a default ZegoLogConfig, whose path, size and count are sent.
     */
    public static void setLogConfig(ZegoLogConfig config) {
        if (config == null) {
            config = new ZegoLogConfig();
        }
        ZegoExpressEngineJniAPI.setLogConfigToJni(config.logPath, config.logSize, config.logCount);
    }

    public static void setRoomMode(ZegoRoomMode mode) {
        ZegoExpressEngineJniAPI.setRoomModeJni(mode.value());
    }

    private static void setPlatformLanguage(int language) {
        ZegoExpressEngineJniAPI.setPlatformLanguageJni(language);
    }

    private static void logNotice(String content, String module) {
        ZegoExpressEngineJniAPI.logNoticeJni(content, module);
    }

    /**
     * Shows a long toast. On the main thread it is shown right away; on any other thread it is
     * posted through mUIHandler and appears later. If mUIHandler is null, before createEngine or
     * after release, the exception is caught and no toast appears. A null context does nothing at
     * all.
     */
    public static void showToastMsg(final String msg, final Context context) {
        if (context != null) {
            try {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                } else {
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } catch (Exception e) {
                // The toast is best effort only
            }
        }
    }

    /**
     * A static upload with no callback; the number uploadLogJni returns is discarded.
     */
    public static void submitLog() {
        ZegoExpressEngineJniAPI.uploadLogJni();
    }

    /**
     * Acts only while an engine exists, and then under the class lock. A non-null handler is
     * refused while another is set, and a fixed error code is reported through
     * handleApiCalledResult instead. Passing null always clears the field, after which a new
     * handler can be set.
     */
    @Override
    public void setEventHandler(IZegoEventHandler handler) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            if (engine != null) {
                if (eventHandler != null && handler != null) {
                    // An event handler is already set
                    ZegoExpressEngineJniAPI.handleApiCalledResult("setEventHandler", 1000008);
                } else {
                    eventHandler = handler;
                }
            }
        }
    }

    @Override
    public void enableAlphaChannelVideoEncoder(boolean enable, ZegoAlphaLayoutType alphaLayoutType, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableAlphaChannelVideoEncoderJni(enable, alphaLayoutType.value(), channel.value());
    }

    @Override
    public void enableAudioCaptureDevice(boolean enable) {
        ZegoExpressEngineJniAPI.enableAudioCaptureDeviceJni(enable);
    }

    /**
     * The request number comes from getIncreaseSeq, and the callback is stored before the native
     * call, so the entry is already in place when the request starts. A null callback is not
     * stored, but the request is still sent with its number.
     */
    @Override
    public void enableAudioCaptureDeviceAsync(boolean enable, IZegoAudioCaptureDeviceEnableCallback callback) {
        int requestID = ZegoExpressEngineJniAPI.getIncreaseSeq();
        if (callback != null) {
            synchronized (ZegoExpressEngineInternalImpl.class) {
                sAudioCaptureDeviceEnableHandler.put(requestID, callback);
            }
        }
        ZegoExpressEngineJniAPI.enableAudioCaptureDeviceAsyncJni(enable, requestID);
    }

    @Override
    public String callExperimentalAPI(String params) {
        String callResult = ZegoExpressEngineJniAPI.callExperimentalAPIJni(params);
        return callResult;
    }

    /**
     * The sub-module factories below delegate to the static create and destroy methods of the
     * matching internal implementation. Only media players, range scenes, effect players and AI
     * voice changers are also destroyed in bulk by release.
     */
    @Override
    public ZegoMediaPlayer createMediaPlayer() {
        ZegoMediaPlayer result = ZegoMediaPlayerInternalImpl.createMediaPlayer();
        return result;
    }

    @Override
    public void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        ZegoMediaPlayerInternalImpl.destroyMediaPlayer(mediaPlayer);
    }

    @Override
    public ZegoAudioEffectPlayer createAudioEffectPlayer() {
        ZegoAudioEffectPlayer result = ZegoAudioEffectPlayerInternalImpl.createAudioEffectPlayer();
        return result;
    }

    @Override
    public void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer) {
        ZegoAudioEffectPlayerInternalImpl.destroyAudioEffectPlayer(audioEffectPlayer);
    }

    @Override
    public ZegoAIVoiceChanger createAIVoiceChanger() {
        ZegoAIVoiceChanger result = ZegoAIVoiceChangerInternalImpl.createAIVoiceChanger();
        return result;
    }

    @Override
    public void destroyAIVoiceChanger(ZegoAIVoiceChanger aiVoiceChanger) {
        ZegoAIVoiceChangerInternalImpl.destroyAIVoiceChanger(aiVoiceChanger);
    }

    @Override
    public boolean isAIVoiceChangerSupported() {
        boolean result = ZegoAIVoiceChangerInternalImpl.isAIVoiceChangerSupported();
        return result;
    }

    @Override
    public ZegoCopyrightedMusic createCopyrightedMusic() {
        ZegoCopyrightedMusic result = ZegoCopyrightedMusicInternalImpl.createCopyrightedMusic();
        return result;
    }

    @Override
    public void destroyCopyrightedMusic(ZegoCopyrightedMusic copyrightedMusic) {
        ZegoCopyrightedMusicInternalImpl.destroyCopyrightedMusic(copyrightedMusic);
    }

    @Override
    public ZegoCustomAudioSource createCustomAudioSource() {
        ZegoCustomAudioSource result = ZegoCustomAudioSourceInternalImpl.createCustomAudioSource();
        return result;
    }

    @Override
    public void destroyCustomAudioSource(ZegoCustomAudioSource customAudioSource) {
        ZegoCustomAudioSourceInternalImpl.destroyCustomAudioSource(customAudioSource);
    }

    @Override
    public ZegoAudioVADClient createAudioVADClient() {
        ZegoAudioVADClient result = ZegoAudioVADClientInternalImpl.createAudioVADClient();
        return result;
    }

    @Override
    public void destroyAudioVADClient(ZegoAudioVADClient client) {
        ZegoAudioVADClientInternalImpl.destroyAudioVADClient(client);
    }

    /**
     * Only config.mode and config.channel reach the factory, so config and its mode must be
     * non-null.
     */
    @Override
    public ZegoMediaDataPublisher createMediaDataPublisher(ZegoMediaDataPublisherConfig config) {
        ZegoMediaDataPublisher result = ZegoMediaDataInternalImpl.createMediaDataPublisher(config.mode.value(), config.channel);
        return result;
    }

    @Override
    public void destroyMediaDataPublisher(ZegoMediaDataPublisher mediaDataPublisher) {
        ZegoMediaDataInternalImpl.destroyMediaDataPublisher(mediaDataPublisher);
    }

    @Override
    public ZegoPictureCapturer createPictureCapturer() {
        ZegoPictureCapturer result = ZegoPictureCapturerInternalImpl.createPictureCapturer();
        return result;
    }

    @Override
    public void destroyPictureCapturer(ZegoPictureCapturer pictureCapturer) {
        ZegoPictureCapturerInternalImpl.destroyPictureCapturer(pictureCapturer);
    }

    @Override
    public ZegoRangeAudio createRangeAudio() {
        ZegoRangeAudio result = ZegoRangeAudioInternalImpl.createRangeAudio();
        return result;
    }

    @Override
    public void destroyRangeAudio(ZegoRangeAudio rangeAudio) {
        ZegoRangeAudioInternalImpl.destroyRangeAudio(rangeAudio);
    }

    @Override
    public ZegoRangeScene createRangeScene() {
        ZegoRangeScene result = ZegoRangeSceneInternalImpl.createRangeScene();
        return result;
    }

    /**
     * The public name destroyRangeScene maps to destroyRangeSceneInstance, the same per-instance
     * teardown that release performs for all scenes at once.
     */
    @Override
    public void destroyRangeScene(ZegoRangeScene rangeScene) {
        ZegoRangeSceneInternalImpl.destroyRangeSceneInstance(rangeScene);
    }

    @Override
    public ZegoRealTimeSequentialDataManager createRealTimeSequentialDataManager(String param) {
        ZegoRealTimeSequentialDataManager result = ZegoRealTimeSequentialDataManagerInternalImpl.createRealTimeSequentialDataManager(param);
        return result;
    }

    @Override
    public void destroyRealTimeSequentialDataManager(ZegoRealTimeSequentialDataManager manager) {
        ZegoRealTimeSequentialDataManagerInternalImpl.destroyRealTimeSequentialDataManager(manager);
    }

    /**
     * The audio processing switches below pass booleans and numbers unchanged and convert each
     * enum with value(), so every enum argument must be non-null.
     */
    @Override
    public void enableAEC(boolean enable) {
        ZegoExpressEngineJniAPI.enableAECJni(enable);
    }

    @Override
    public void setAECMode(ZegoAECMode mode) {
        ZegoExpressEngineJniAPI.setAECModeJni(mode.value());
    }

    @Override
    public void enableHeadphoneAEC(boolean enable) {
        ZegoExpressEngineJniAPI.enableHeadphoneAECJni(enable);
    }

    @Override
    public void enableAGC(boolean enable) {
        ZegoExpressEngineJniAPI.enableAGCJni(enable);
    }

    @Override
    public void enableCheckPoc(boolean checkPoc) {
        ZegoExpressEngineJniAPI.enableCheckPocJni(checkPoc);
    }


    @Override
    public void enableANS(boolean enable) {
        ZegoExpressEngineJniAPI.enableANSJni(enable);
    }

    @Override
    public void setANSMode(ZegoANSMode mode) {
        ZegoExpressEngineJniAPI.setANSModeJni(mode.value());
    }

    @Override
    public void enableTransientANS(boolean enable) {
        ZegoExpressEngineJniAPI.enableTransientANSJni(enable);
    }

    /**
     * level goes to native unchecked, alongside the switch.
     */
    @Override
    public void enableSpeechEnhance(boolean enable, int level) {
        ZegoExpressEngineJniAPI.enableSpeechEnhanceJni(enable, level);
    }

    @Override
    public void enableHeadphoneMonitor(boolean enable) {
        ZegoExpressEngineJniAPI.enableHeadphoneMonitorJni(enable);
    }

    /**
     * The angle is forwarded unchecked. The per-stream variant adds the stream ID.
     */
    @Override
    public void enableVirtualStereo(boolean enable, int angle) {
        ZegoExpressEngineJniAPI.enableVirtualStereoJni(enable, angle);
    }

    @Override
    public void enablePlayStreamVirtualStereo(boolean enable, int angle, String streamID) {
        ZegoExpressEngineJniAPI.enablePlayStreamVirtualStereoJni(enable, angle, streamID);
    }

    /**
     * bandIndex and bandGain are passed through without a range check.
     */
    @Override
    public void setAudioEqualizerGain(int bandIndex, float bandGain) {
        ZegoExpressEngineJniAPI.setAudioEqualizerGainJni(bandIndex, bandGain);
    }

    @Override
    public void setReverbPreset(ZegoReverbPreset preset) {
        ZegoExpressEngineJniAPI.setReverbPresetJni(preset.value());
    }

    /**
     * A null param is ignored, with no native call. Otherwise all ten fields are sent as separate
     * arguments in a fixed order, from roomSize to stereoWidth.
     */
    @Override
    public void setReverbAdvancedParam(ZegoReverbAdvancedParam param) {
        if (param != null) {
            ZegoExpressEngineJniAPI.setReverbAdvancedParam(param.roomSize, param.reverberance, param.damping, param.wetOnly, param.wetGain, param.dryGain, param.toneLow, param.toneHigh, param.preDelay, param.stereoWidth);
        }
    }

    /**
     * Null is ignored; otherwise the param object itself is handed to native.
     */
    @Override
    public void setReverbEchoParam(ZegoReverbEchoParam param) {
        if (param != null) {
            ZegoExpressEngineJniAPI.setReverbEchoParamJni(param);
        }
    }

    @Override
    public void setVoiceChangerPreset(ZegoVoiceChangerPreset preset) {
        ZegoExpressEngineJniAPI.setVoiceChangerPresetJni(preset.value());
    }

    /**
     * Only the pitch field is forwarded, and a null param is ignored.
     */
    @Override
    public void setVoiceChangerParam(ZegoVoiceChangerParam param) {
        if (param != null) {
            ZegoExpressEngineJniAPI.setVoiceChangerParamJni(param.pitch);
        }
    }

    @Override
    public void enableMixEnginePlayout(boolean enable) {
        ZegoExpressEngineJniAPI.enableMixEnginePlayoutJni(enable);
    }

    /**
     * Only stores the handler in the static field that release clears; nothing is sent to native
     * here.
     */
    @Override
    public void setAudioDataHandler(IZegoAudioDataHandler handler) {
        ZegoExpressEngineInternalImpl.iZegoAudioDataHandler = handler;
    }

    /**
     * A null param falls back to a default ZegoAudioFrameParam, whose sample rate and channel are
     * sent along with the observer bit mask.
     */
    @Override
    public void startAudioDataObserver(int observerBitMask, ZegoAudioFrameParam param) {
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        ZegoExpressEngineJniAPI.startAudioDataObserver(observerBitMask, param.sampleRate.value(), param.channel.value());
    }

    @Override
    public void stopAudioDataObserver() {
        ZegoExpressEngineJniAPI.stopAudioDataObserver();
    }

    /**
     * Unlike startAudioDataObserver, param has no null fallback here or in
     * enableBeforeAudioPrepAudioData, so it must be non-null.
     */
    @Override
    public void enableAlignedAudioAuxData(boolean enable, ZegoAudioFrameParam param) {
        ZegoExpressEngineJniAPI.enableAlignedAudioAuxData(enable, param.sampleRate.value(), param.channel.value());
    }

    @Override
    public void enableBeforeAudioPrepAudioData(boolean enable, ZegoAudioFrameParam param) {
        ZegoExpressEngineJniAPI.enableBeforeAudioPrepAudioData(enable, param.sampleRate.value(), param.channel.value());
    }

    /**
     * mode must be non-null. tonal passes through.
     */
    @Override
    public void setElectronicEffects(boolean enable, ZegoElectronicEffectsMode mode, int tonal) {
        ZegoExpressEngineJniAPI.setElectronicEffectsJni(enable, mode.value(), tonal);
    }

    @Override
    public void enableEffectsBeauty(boolean enable) {
        ZegoExpressEngineJniAPI.enableEffectsBeautyJni(enable);
    }

    /**
     * The param object goes to native whole.
     */
    @Override
    public void setEffectsBeautyParam(ZegoEffectsBeautyParam param) {
        ZegoExpressEngineJniAPI.setEffectsBeautyParamJni(param);
    }

    @Override
    public void startEffectsEnv() {
        ZegoExpressEngineJniAPI.startEffectsEnvJni();
    }

    @Override
    public void stopEffectsEnv() {
        ZegoExpressEngineJniAPI.stopEffectsEnvJni();
    }

    /**
     * Overloads without a channel, here and throughout the class, fill in ZegoPublishChannel.MAIN
     * and call the channel variant.
     */
    @Override
    public void enableBeautify(int feature) {
        enableBeautify(feature, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enableBeautify(int feature, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableBeautifyJni(feature, channel.value());
    }

    @Override
    public void setBeautifyOption(ZegoBeautifyOption option) {
        setBeautifyOption(option, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setBeautifyOption(ZegoBeautifyOption option, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setBeautifyOptionJni(option, channel.value());
    }

    /**
     * Always sends the NORMAL low-light type. setLowlightEnhancementParams reaches the same native
     * call with the caller's type instead.
     */
    @Override
    public void setLowlightEnhancement(ZegoLowlightEnhancementMode mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setLowlightEnhancementJni(mode.value(), ZegoExpLowlightEnhancementType.NORMAL.value(), channel.value());
    }

    @Override
    public void setLowlightEnhancementParams(ZegoExpLowlightEnhancementParams params, ZegoPublishChannel channel) {
        // params, its mode and its type must all be non-null.
        ZegoExpressEngineJniAPI.setLowlightEnhancementJni(params.mode.value(), params.type.value(), channel.value());
    }

    @Override
    public void enableColorEnhancement(boolean enable, ZegoColorEnhancementParams params, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableColorEnhancementJni(enable, params, channel.value());
    }

    @Override
    public void setVideoDenoiseParams(ZegoVideoDenoiseParams params, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setVideoDenoiseParams(params, channel.value());
    }

    /**
     * With a null config, samples, channel type and sample rate are all sent as 0. The same
     * defaulting is repeated in the three processing switches that follow.
     */
    @Override
    public void enableCustomAudioCaptureProcessing(boolean enable, ZegoCustomAudioProcessConfig config) {
        int samples =
                0, channelType =
                0, sampleRate =
                0;
        if (config != null) {
            samples = config.samples;
            channelType = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        ZegoExpressEngineJniAPI.enableCustomAudioCaptureProcessingJni(enable, samples, channelType, sampleRate);
    }

    @Override
    public void enableCustomAudioCaptureProcessingAfterHeadphoneMonitor(boolean enable, ZegoCustomAudioProcessConfig config) {
        int samples =
                0, channelType =
                0, sampleRate =
                0;
        if (config != null) {
            samples = config.samples;
            channelType = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        ZegoExpressEngineJniAPI.enableCustomAudioCaptureProcessingAfterHeadphoneMonitorJni(enable, samples, channelType, sampleRate);
    }

    @Override
    public void enableCustomAudioRemoteProcessing(boolean enable, ZegoCustomAudioProcessConfig config) {
        int samples =
                0, channelType =
                0, sampleRate =
                0;
        if (config != null) {
            samples = config.samples;
            channelType = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        ZegoExpressEngineJniAPI.enableCustomAudioRemoteProcessingJni(enable, samples, channelType, sampleRate);
    }

    @Override
    public void enableCustomAudioPlaybackProcessing(boolean enable, ZegoCustomAudioProcessConfig config) {
        int samples =
                0, channelType =
                0, sampleRate =
                0;
        if (config != null) {
            samples = config.samples;
            channelType = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        ZegoExpressEngineJniAPI.enableCustomAudioPlaybackProcessingJni(enable, samples, channelType, sampleRate);
    }

    /**
     * A null param falls back to the default sample rate and channel. data and dataLength pass
     * through unchecked.
     */
    @Override
    public void fetchCustomAudioRenderPCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        ZegoExpressEngineJniAPI.fetchCustomAudioRenderPCMDataJni(data, dataLength, param.sampleRate.value(), param.channel.value());
    }

    /**
     * Stored in the static field only; release sets it to null.
     */
    @Override
    public void setAudioMixingHandler(IZegoAudioMixingHandler handler) {
        ZegoExpressEngineInternalImpl.iZegoAudioMixingHandler = handler;
    }

    @Override
    public void enableAudioMixing(boolean enable) {
        ZegoExpressEngineJniAPI.enableAudioMixingJni(enable);
    }

    @Override
    public void setAudioMixingVolume(int volume) {
        ZegoExpressEngineJniAPI.setAudioMixingVolumeJni(volume);
    }

    /**
     * The typed form uses a separate native call and needs a non-null volumeType.
     */
    @Override
    public void setAudioMixingVolume(int volume, ZegoVolumeType volumeType) {
        ZegoExpressEngineJniAPI.setAudioMixingVolumeJniWithType(volume, volumeType.value());
    }

    @Override
    public void muteLocalAudioMixing(boolean mute) {
        ZegoExpressEngineJniAPI.muteLocalAudioMixingJni(mute);
    }

    @Override
    public void setAppOrientationMode(ZegoOrientationMode mode) {
        ZegoExpressEngineJniAPI.setAppOrientationModeJni(mode.value());
    }

    @Override
    public void enableVideoSuperResolution(String streamID, boolean enable) {
        ZegoExpressEngineJniAPI.enableVideoSuperResolutionJni(streamID, enable);
    }

    @Override
    public void initVideoSuperResolution() {
        ZegoExpressEngineJniAPI.initVideoSuperResolutionJni();
    }

    @Override
    public void uninitVideoSuperResolution() {
        ZegoExpressEngineJniAPI.uninitVideoSuperResolutionJni();
    }

    /**
     * Both shorter overloads pass null for the missing canvas and config into the three-argument
     * form, which supplies every default.
     */
    @Override
    public void startPlayingStream(String streamID) {
        startPlayingStream(streamID, null, null);
    }

    @Override
    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        startPlayingStream(streamID, canvas, null);
    }

    /**
     * Resolves each player option from config and keeps a default when config or the field is
     * null. The defaults are DEFAULT resource mode, UNKNOWN codec, RTC source, no CDN config and
     * template 0. roomID becomes "" only when config itself is null; a config whose roomID is null
     * passes null.
     */
    @Override
    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        int templateID = 0;
        ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;
        ZegoCDNConfig cdnConfig = null;
        ZegoVideoCodecID videoCodecID = ZegoVideoCodecID.UNKNOWN;
        ZegoResourceType sourceType = ZegoResourceType.RTC;
        if (config != null) {
            if (config.resourceMode != null) {
                resourceMode = config.resourceMode;
            }
            if (config.videoCodecID != null) {
                videoCodecID = config.videoCodecID;
            }
            if (config.cdnConfig != null) {
                cdnConfig = config.cdnConfig;
            }
            if (config.sourceResourceType != null) {
                sourceType = config.sourceResourceType;
            }
            templateID = config.codecTemplateID;
        }

        // The switch mode and the resource used when publishing stops both default to DEFAULT.
        // Each is overridden only by a non-null config field.
        ZegoStreamResourceSwitchMode resourceSwitchMode = ZegoStreamResourceSwitchMode.DEFAULT;
        if (config != null && config.resourceSwitchMode != null) {
            resourceSwitchMode = config.resourceSwitchMode;
        }
        ZegoStreamResourceType resourceType = ZegoStreamResourceType.DEFAULT;
        if (config != null && config.resourceWhenStopPublish != null) {
            resourceType = config.resourceWhenStopPublish;
        }
        // Adaptive switching defaults to 0 with a null template list. A config passes both as they
        // are.
        int adaptiveSwitch = 0;
        int[] adaptiveTemplateIDList = null;
        if (config != null) {
            adaptiveSwitch = config.adaptiveSwitch;
            adaptiveTemplateIDList = config.adaptiveTemplateIDList;
        }
        ZegoResourceType beforePublishResourceType = ZegoResourceType.RTC;
        ZegoResourceType publishingResourceType = ZegoResourceType.RTC;
        ZegoResourceType afterPublishResourceTYpe = ZegoResourceType.RTC;
        // When customResourceConfig is present, its three phase types are used as they are, so
        // each must be non-null for the value() calls below. Otherwise all three stay RTC.
        if (config != null && config.customResourceConfig != null) {
            ZegoCustomPlayerResourceConfig customPlayerResourceConfig = config.customResourceConfig;
            beforePublishResourceType = customPlayerResourceConfig.beforePublish;
            publishingResourceType = customPlayerResourceConfig.publishing;
            afterPublishResourceTYpe = customPlayerResourceConfig.afterPublish;
        }

        // Without a canvas, no view is attached: null view, view mode 0, background 0, no alpha
        // blend, rotation 0 and no mirror.
        if (canvas == null) {
            ZegoExpressEngineJniAPI.startPlayingStreamJni(streamID, null, 0, 0, cdnConfig, resourceMode.value(), config == null ? "" : config.roomID, videoCodecID.value(), sourceType.value(), templateID, false, resourceSwitchMode.value(), resourceType.value(), adaptiveSwitch, adaptiveTemplateIDList, beforePublishResourceType.value(), publishingResourceType.value(), afterPublishResourceTYpe.value(), 0, false);
        } else {
            // A canvas without a view mode plays with ASPECT_FIT. setPlayingCanvas,
            // updatePlayingCanvas and startPreview default to ASPECT_FILL instead.
            ZegoViewMode viewMode = canvas.viewMode;
            if (viewMode == null) {
                viewMode = ZegoViewMode.ASPECT_FIT;
            }
            ZegoExpressEngineJniAPI.startPlayingStreamJni(streamID, canvas.view, viewMode.value(), canvas.backgroundColor, cdnConfig, resourceMode.value(), config == null ? "" : config.roomID, videoCodecID.value(), sourceType.value(), templateID, canvas.alphaBlend, resourceSwitchMode.value(), resourceType.value(), adaptiveSwitch, adaptiveTemplateIDList, beforePublishResourceType.value(), publishingResourceType.value(), afterPublishResourceTYpe.value(), canvas.rotation, canvas.mirror);
        }
    }

    @Override
    public void startPlayingStreamInScene(String streamID, ZegoScenePlayerConfig config) {
        startPlayingStreamInScene(streamID, null, config);
    }

    /**
     * The scene variant takes only resource mode and CDN config from config. When config is null,
     * the range scene handle is sent as -1.
     */
    @Override
    public void startPlayingStreamInScene(String streamID, ZegoCanvas canvas, ZegoScenePlayerConfig config) {
        ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;
        ZegoCDNConfig cdnConfig = null;
        if (config != null) {
            if (config.resourceMode != null) {
                resourceMode = config.resourceMode;
            }

            if (config.cdnConfig != null) {
                cdnConfig = config.cdnConfig;
            }
        }
        if (canvas == null) {
            ZegoExpressEngineJniAPI.startPlayingStreamInSceneJni(
                    streamID, null, 0, 0, false, config == null ? -1 : config.rangeSceneHandle, resourceMode.value(), cdnConfig, 0, false);
        } else {
            // The same ASPECT_FIT fallback as startPlayingStream; the canvas rotation and mirror
            // are passed too.
            ZegoViewMode viewMode = canvas.viewMode;
            if (viewMode == null) {
                viewMode = ZegoViewMode.ASPECT_FIT;
            }
            ZegoExpressEngineJniAPI.startPlayingStreamInSceneJni(streamID, canvas.view, viewMode.value(), canvas.backgroundColor, canvas.alphaBlend, config == null ? -1 : config.rangeSceneHandle, resourceMode.value(), cdnConfig, canvas.rotation, canvas.mirror);
        }
    }

    @Override
    public void stopPlayingStream(String streamID) {
        ZegoExpressEngineJniAPI.stopPlayingStreamJni(streamID);
    }

    @Override
    public void setPlayStreamDecryptionKey(String streamID, String key) {
        ZegoExpressEngineJniAPI.setPlayStreamDecryptionKeyJni(streamID, key);
    }

    /**
     * crossAppInfo must be non-null; only its appID and token are sent.
     */
    @Override
    public void setPlayStreamCrossAppInfo(String streamID, ZegoCrossAppInfo crossAppInfo) {
        ZegoExpressEngineJniAPI.setPlayStreamCrossAppInfoJni(streamID, crossAppInfo.appID, crossAppInfo.token);
    }

    @Override
    public void setPlayStreamVideoType(String streamID, ZegoVideoStreamType streamType) {
        ZegoExpressEngineJniAPI.setPlayStreamVideoTypeJni(streamID, streamType.value());
    }

    /**
     * The minimum and maximum are forwarded without checking that the minimum is not above the
     * maximum.
     */
    @Override
    public void setPlayStreamBufferIntervalRange(String streamID, int minInterval, int maxInterval) {
        ZegoExpressEngineJniAPI.setPlayStreamBufferIntervalRangeJni(streamID, minInterval, maxInterval);
    }

    @Override
    public void setPlayStreamFocusOn(String streamID) {
        ZegoExpressEngineJniAPI.setPlayStreamFocusOnJni(streamID);
    }

    @Override
    public void muteAllPlayStreamAudio(boolean mute) {
        ZegoExpressEngineJniAPI.muteAllPlayStreamAudioJni(mute);
    }

    @Override
    public void muteAllPlayStreamVideo(boolean mute) {
        ZegoExpressEngineJniAPI.muteAllPlayStreamVideoJni(mute);
    }

    @Override
    public void muteAllPlayAudioStreams(boolean mute) {
        ZegoExpressEngineJniAPI.muteAllPlayAudioStreamsJni(mute);
    }

    @Override
    public void muteAllPlayVideoStreams(boolean mute) {
        ZegoExpressEngineJniAPI.muteAllPlayVideoStreamsJni(mute);
    }

    @Override
    public void setAllPlayStreamVolume(int volume) {
        ZegoExpressEngineJniAPI.setAllPlayStreamVolume(volume);
    }

    @Override
    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
        ZegoExpressEngineJniAPI.setAudioRouteToSpeakerJni(defaultToSpeaker);
    }

    /**
     * Converts the native int route code back to the enum through getZegoAudioRoute.
     */
    @Override
    public ZegoAudioRoute getAudioRouteType() {
        ZegoAudioRoute audioRoute = ZegoAudioRoute.getZegoAudioRoute(ZegoExpressEngineJniAPI.getAudioRouteTypeJni());
        return audioRoute;
    }

    @Override
    public void setPlayVolume(String streamID, int volume) {
        ZegoExpressEngineJniAPI.setPlayVolumeJni(streamID, volume);
    }

    @Override
    public void setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode mode) {
        ZegoExpressEngineJniAPI.setPlayStreamsAlignmentPropertyJni(mode.value());
    }

    /**
     * Returns the native result code. A null canvas detaches the view, using ASPECT_FILL,
     * background 0 and an empty view context. A canvas with a null view mode is also drawn with
     * ASPECT_FILL. type must be non-null.
     */
    @Override
    public int setPlayingCanvas(String streamID, ZegoViewUpdateType type, ZegoCanvas canvas) {
        int playCanvasResult;
        if (canvas == null) {
            playCanvasResult = ZegoExpressEngineJniAPI.setPlayingCanvas(streamID, null, ZegoViewMode.ASPECT_FILL.value(), 0, false, 0, false, "", type.value());
        } else {
            ZegoViewMode viewMode = canvas.viewMode;
            if (viewMode == null) {
                playCanvasResult = ZegoExpressEngineJniAPI.setPlayingCanvas(streamID, canvas.view, ZegoViewMode.ASPECT_FILL.value(), canvas.backgroundColor, canvas.alphaBlend, canvas.rotation, canvas.mirror, canvas.viewContext, type.value());
            } else {
                playCanvasResult = ZegoExpressEngineJniAPI.setPlayingCanvas(streamID, canvas.view, viewMode.value(), canvas.backgroundColor, canvas.alphaBlend, canvas.rotation, canvas.mirror, canvas.viewContext, type.value());
            }
        }
        return playCanvasResult;
    }

    /**
     * The same defaulting as setPlayingCanvas, without alpha blend, view context or update type.
     * The native result code is returned.
     */
    @Override
    public int updatePlayingCanvas(String streamID, ZegoCanvas canvas) {
        int playCanvasResult;
        if (canvas == null) {
            playCanvasResult = ZegoExpressEngineJniAPI.updatePlayingCanvas(streamID, null, ZegoViewMode.ASPECT_FILL.value(), 0, 0, false);
        } else {
            ZegoViewMode viewMode = canvas.viewMode;
            if (viewMode == null) {
                playCanvasResult = ZegoExpressEngineJniAPI.updatePlayingCanvas(streamID, canvas.view, ZegoViewMode.ASPECT_FILL.value(), canvas.backgroundColor, canvas.rotation, canvas.mirror);
            } else {
                playCanvasResult = ZegoExpressEngineJniAPI.updatePlayingCanvas(streamID, canvas.view, viewMode.value(), canvas.backgroundColor, canvas.rotation, canvas.mirror);
            }
        }
        return playCanvasResult;
    }

    /**
     * Builds switch options with the same defaults as startPlayingStream, plus DEFAULT switch type
     * and a switch timeout of 30 when no switchStreamConfig is given. There is no adaptive
     * template list or stop-publish resource type here. roomID is "" only when config is null.
     */
    @Override
    public void switchPlayingStream(String fromStreamID, String toStreamID, ZegoPlayerConfig config) {
        ZegoCDNConfig cdnConfig = null;
        ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;
        ZegoVideoCodecID videoCodecID = ZegoVideoCodecID.UNKNOWN;
        ZegoResourceType resourceType = ZegoResourceType.RTC;
        int codecID = 0;
        ZegoStreamResourceSwitchMode resourceSwitchMode = ZegoStreamResourceSwitchMode.DEFAULT;
        ZegoResourceType beforePublish = ZegoResourceType.RTC;
        ZegoResourceType publishing = ZegoResourceType.RTC;
        ZegoResourceType afterPublish = ZegoResourceType.RTC;
        ZegoSwitchPlayingStreamType switchType = ZegoSwitchPlayingStreamType.DEFAULT;
        int switchTimeout = 30;
        if (config != null) {
            if (config.cdnConfig != null) {
                cdnConfig = config.cdnConfig;
            }

            if (config.resourceMode != null) {
                resourceMode = config.resourceMode;
            }

            if (config.videoCodecID != null) {
                videoCodecID = config.videoCodecID;
            }

            if (config.sourceResourceType != null) {
                resourceType = config.sourceResourceType;
            }

            codecID = config.codecTemplateID;

            if (config.resourceSwitchMode != null) {
                resourceSwitchMode = config.resourceSwitchMode;
            }
            // The custom resource fields are copied without null checks, so each must be non-null
            // for value() below.
            if (config.customResourceConfig != null) {
                ZegoCustomPlayerResourceConfig customPlayerResourceConfig = config.customResourceConfig;
                beforePublish = customPlayerResourceConfig.beforePublish;
                publishing = customPlayerResourceConfig.publishing;
                afterPublish = customPlayerResourceConfig.afterPublish;
            }
            // switchType and switchTimeout are taken as they are, so a switchStreamConfig with a
            // null switchType fails at value().
            if(config.switchStreamConfig != null){
                ZegoSwitchPlayingStreamConfig zegoSwitchPlayingStreamConfig = config.switchStreamConfig;
                switchType = zegoSwitchPlayingStreamConfig.switchType;
                switchTimeout = zegoSwitchPlayingStreamConfig.switchTimeout;
            }
        }
        ZegoExpressEngineJniAPI.switchPlayingStreamJni(fromStreamID, toStreamID, cdnConfig, resourceMode.value(), config != null ? config.roomID : "", videoCodecID.value(), resourceType.value(), codecID, resourceSwitchMode.value(), beforePublish.value(), publishing.value(), afterPublish.value(), switchType.value(),switchTimeout);
    }

    @Override
    public void mutePlayStreamAudio(String streamID, boolean mute) {
        ZegoExpressEngineJniAPI.mutePlayStreamAudioJni(streamID, mute);
    }

    @Override
    public void mutePlayStreamVideo(String streamID, boolean mute) {
        ZegoExpressEngineJniAPI.mutePlayStreamVideoJni(streamID, mute);
    }

    @Override
    public void setHeadphoneMonitorVolume(int volume) {
        ZegoExpressEngineJniAPI.setHeadphoneMonitorVolumeJni(volume);
    }

    /**
     * The enableCamera overloads chain down to the three-argument form, defaulting to MAIN and to
     * the OPEN notify mode.
     */
    @Override
    public void enableCamera(boolean enable) {
        enableCamera(enable, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enableCamera(boolean enable, ZegoPublishChannel channel) {
        enableCamera(enable, ZegoExpNotifyDeviceStateMode.OPEN, channel);
    }

    @Override
    public void enableCamera(boolean enable, ZegoExpNotifyDeviceStateMode mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableCameraJni(enable, mode.value(), channel.value());
    }

    @Override
    public void useFrontCamera(boolean enable) {
        useFrontCamera(enable, ZegoPublishChannel.MAIN);
    }

    @Override
    public void useFrontCamera(boolean enable, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.useFrontCameraJni(enable, channel.value());
    }

    @Override
    public void muteMicrophone(boolean mute) {
        ZegoExpressEngineJniAPI.muteMicrophoneJni(mute);
    }

    /**
     * The native mute state is read directly, with no cached copy on the Java side.
     */
    @Override
    public boolean isMicrophoneMuted() {
        return ZegoExpressEngineJniAPI.isMicrophoneMutedJni();
    }

    @Override
    public void muteSpeaker(boolean mute) {
        ZegoExpressEngineJniAPI.muteSpeakerJni(mute);
    }

    @Override
    public boolean isSpeakerMuted() {
        return ZegoExpressEngineJniAPI.isSpeakerMutedJni();
    }

    /**
     * minimumFPS and captureHeight are sent unchecked for the given channel.
     */
    @Override
    public void enableCameraAdaptiveFPS(boolean enable, int minimumFPS, int captureHeight, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableCameraAdaptiveFPSJni(enable, minimumFPS, captureHeight, channel.value());
    }

    @Override
    public void setCameraExposureMode(ZegoCameraExposureMode mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraExposureModeJni(mode.value(), channel.value());
    }

    /**
     * The preview point coordinates are forwarded unchanged for the given channel.
     */
    @Override
    public void setCameraExposurePointInPreview(float pointX, float pointY, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraExposurePointInPreviewJni(pointX, pointY, channel.value());
    }

    @Override
    public void setCameraFocusMode(ZegoCameraFocusMode mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraFocusModeJni(mode.value(), channel.value());
    }

    @Override
    public void setCameraFocusPointInPreview(float pointX, float pointY, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraFocusPointInPreviewJni(pointX, pointY, channel.value());
    }

    @Override
    public boolean isCameraFocusSupported(ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.isCameraFocusSupportedJni(channel.value());
    }

    @Override
    public void setCameraZoomFactor(float factor) {
        setCameraZoomFactor(factor, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCameraZoomFactor(float factor, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraZoomFactorJni(factor, channel.value());
    }

    @Override
    public void setCameraExposureCompensation(float factor) {
        setCameraExposureCompensation(factor, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCameraExposureCompensation(float factor, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraExposureCompensationJni(factor, channel.value());
    }

    /**
     * The no-argument form reads MAIN's maximum. The float comes straight from native.
     */
    @Override
    public float getCameraMaxZoomFactor() {
        return getCameraMaxZoomFactor(ZegoPublishChannel.MAIN);
    }

    @Override
    public float getCameraMaxZoomFactor(ZegoPublishChannel channel) {
        float cameraMaxZoomResult = ZegoExpressEngineJniAPI.getCameraMaxZoomFactorJni(channel.value());
        return cameraMaxZoomResult;
    }

    @Override
    public void setAudioDeviceMode(ZegoAudioDeviceMode mode) {
        ZegoExpressEngineJniAPI.setAudioDeviceModeJni(mode.value());
    }

    @Override
    public void useAudioDevice(String deviceID, ZegoAudioDeviceType type) {
        ZegoExpressEngineJniAPI.useAudioDeviceJni(deviceID, type.value());
    }

    /**
     * The default interval is 100.
     */
    @Override
    public void startAudioSpectrumMonitor() {
        startAudioSpectrumMonitor(100);
    }

    @Override
    public void startAudioSpectrumMonitor(int millisecond) {
        ZegoExpressEngineJniAPI.startFrequencySpectrumMonitorJni(millisecond);
    }

    @Override
    public void stopAudioSpectrumMonitor() {
        ZegoExpressEngineJniAPI.stopFrequencySpectrumMonitorJni();
    }

    /**
     * When no interval is given, 3000 is passed.
     */
    @Override
    public void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type) {
        ZegoExpressEngineJniAPI.startAudioVADStableStateMonitorJni(type.value(), 3000);
    }

    @Override
    public void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type, int millisecond) {
        ZegoExpressEngineJniAPI.startAudioVADStableStateMonitorJni(type.value(), millisecond);
    }

    @Override
    public void stopAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type) {
        ZegoExpressEngineJniAPI.stopAudioVADStableStateMonitorJni(type.value());
    }

    @Override
    public void startPerformanceMonitor(int millisecond) {
        ZegoExpressEngineJniAPI.startPerformanceMonitorJni(millisecond);
    }

    @Override
    public void stopPerformanceMonitor() {
        ZegoExpressEngineJniAPI.stopPerformanceMonitorJni();
    }

    /**
     * The interval-only form and the no-argument form, which uses 100, both turn VAD off. The
     * config form sends config.millisecond and config.enableVAD, so config must be non-null.
     */
    @Override
    public void startSoundLevelMonitor(int millisecond) {
        ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(millisecond, false);
    }

    @Override
    public void startSoundLevelMonitor(ZegoSoundLevelConfig config) {
        ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(config.millisecond, config.enableVAD);
    }

    @Override
    public void startSoundLevelMonitor() {
        ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(100, false);
    }

    @Override
    public void stopSoundLevelMonitor() {
        ZegoExpressEngineJniAPI.stopSoundLevelMonitorJni();
    }

    /**
     * Starts with a freshly built default ZegoScreenCaptureConfig.
     */
    @Override
    public void startScreenCapture() {
        startScreenCapture(new ZegoScreenCaptureConfig());
    }

    @Override
    public void startScreenCapture(ZegoScreenCaptureConfig captureConfig) {
        ZegoExpressEngineJniAPI.startScreenCaptureJni(captureConfig);
    }

    @Override
    public void stopScreenCapture() {
        ZegoExpressEngineJniAPI.stopScreenCaptureJni();
    }

    @Override
    public void updateScreenCaptureConfig(ZegoScreenCaptureConfig captureConfig) {
        ZegoExpressEngineJniAPI.updateScreenCaptureConfigJni(captureConfig);
    }

    /**
     * A null param falls back to the default sample rate and channel.
     */
    @Override
    public void sendReferenceAudioPCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        ZegoExpressEngineJniAPI.sendReferenceAudioPCMDataJni(data, dataLength, param.sampleRate.value(), param.channel.value());
    }

    @Override
    public void setCaptureVolume(int volume) {
        ZegoExpressEngineJniAPI.setCaptureVolumeJni(volume);
    }

    @Override
    public void setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode mode) {
        ZegoExpressEngineJniAPI.setAudioCaptureStereoModeJni(mode.value());
    }

    /**
     * The three-argument form sends a timeout of 0.
     */
    @Override
    public void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        addPublishCdnUrl(streamID, targetURL, 0, callback);
    }

    /**
     * The native call returns the task ID used as the key. The callback, null included, is stored
     * after the call, inside the class lock.
     */
    @Override
    public void addPublishCdnUrl(String streamID, String targetURL, int timeout, IZegoPublisherUpdateCdnUrlCallback callback) {
        int updateTaskID = ZegoExpressEngineJniAPI.addPublishCdnUrlJni(streamID, targetURL, timeout);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateCDNURLHandler.put(updateTaskID, callback);
        }
    }

    /**
     * Removal stores into the same map as add, keyed by the task ID its own native call returns.
     */
    @Override
    public void removePublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        int updateTaskID = ZegoExpressEngineJniAPI.removePublishCdnUrlJni(streamID, targetURL);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateCDNURLHandler.put(updateTaskID, callback);
        }
    }

    @Override
    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config) {
        enablePublishDirectToCDN(enable, config, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enablePublishDirectToCDNJni(enable, config, channel.value());
    }

    @Override
    public void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible) {
        setPublishWatermark(watermark, isPreviewVisible, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setPublishWatermarkJni(watermark, isPreviewVisible, channel.value());
    }

    @Override
    public void setSEIConfig(ZegoSEIConfig config) {
        ZegoExpressEngineJniAPI.setSEIConfigJni(config);
    }

    /**
     * The side-info bytes and timestamp pass through for the given channel.
     */
    @Override
    public void sendAudioSideInfo(byte[] data, double timeStampMs, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.sendAudioSideInfoJni(data, timeStampMs, channel.value());
    }

    @Override
    public void enableH265EncodeFallback(boolean enable) {
        ZegoExpressEngineJniAPI.enableH265EncodeFallbackJni(enable);
    }

    @Override
    public void enableHardwareEncoder(boolean enable) {
        ZegoExpressEngineJniAPI.enableHardwareEncoderJni(enable);
    }

    @Override
    public void enableHardwareDecoder(boolean enable) {
        ZegoExpressEngineJniAPI.enableHardwareDecoderJni(enable);
    }

    /**
     * Registers the callback under a new getIncreaseSeq number before the query. If native returns
     * non-zero, the entry is removed and the callback is posted to the main thread with result 0.
     * If mUIHandler is null at that moment, the callback is never called. A null callback skips
     * both storing and posting.
     */
    @Override
    public void getVideoEncoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend, IZegoPublisherGetVideoEncoderSupportedCallback callback) {
        int requestID = ZegoExpressEngineJniAPI.getIncreaseSeq();
        if (callback != null) {
            sPublisherGetVideoEncoderSupported.put(requestID, callback);
        }
        int result = ZegoExpressEngineJniAPI.getVideoEncoderSupportedJni(codecID.value(), codecBackend.value(), requestID);

        if (result != 0 && callback != null) {
            sPublisherGetVideoEncoderSupported.remove(requestID);
            if (mUIHandler != null) {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onPublisherGetVideoEncoderSupportedResult(0);
                        }
                    }
                });
            }
        }
    }

    /**
     * The decoder query follows the same flow as getVideoEncoderSupported: registration first,
     * removal on a non-zero native return, then a result of 0 posted through mUIHandler.
     */
    @Override
    public void getVideoDecoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend, IZegoPlayerGetVideoDecoderSupportedCallback callback) {
        int requestID = ZegoExpressEngineJniAPI.getIncreaseSeq();
        if (callback != null) {
            sPlayerGetVideoDecoderSupported.put(requestID, callback);
        }
        int result = ZegoExpressEngineJniAPI.getVideoDecoderSupportedJni(codecID.value(), codecBackend.value(), requestID);

        if (result != 0 && callback != null) {
            sPlayerGetVideoDecoderSupported.remove(requestID);
            if (mUIHandler != null) {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onPlayerGetVideoDecoderSupportedResult(0);
                        }
                    }
                });
            }
        }
    }

    /**
     * Queries the ANY backend and treats any non-zero native value as supported. The overload with
     * a backend returns the raw int.
     */
    @Override
    public boolean isVideoEncoderSupported(ZegoVideoCodecID codecID) {
        return (ZegoExpressEngineJniAPI.isVideoEncoderSupportedJni(codecID.value(), ZegoVideoCodecBackend.ANY.value()) != 0);
    }

    @Override
    public int isVideoEncoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend) {
        return ZegoExpressEngineJniAPI.isVideoEncoderSupportedJni(codecID.value(), codecBackend.value());
    }

    @Override
    public boolean isVideoDecoderSupported(ZegoVideoCodecID codecID) {
        return (ZegoExpressEngineJniAPI.isVideoDecoderSupportedJni(codecID.value(), ZegoVideoCodecBackend.ANY.value()) != 0);
    }

    @Override
    public int isVideoDecoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend) {
        return ZegoExpressEngineJniAPI.isVideoDecoderSupportedJni(codecID.value(), codecBackend.value());
    }

    @Override
    public void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode) {
        ZegoExpressEngineJniAPI.setCapturePipelineScaleModeJni(mode.value());
    }

    /**
     * Sends 0 as the enhancement level mode. The config variant sends config.enhanceLevelMode
     * through the same native call.
     */
    @Override
    public void enableVideoEncoderEnhancement(boolean enable, float degree, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableVideoEncoderEnhancementJni(enable, degree, 0, channel.value());
    }

    @Override
    public void enableVideoEncoderEnhancementWithConfig(boolean enable, ZegoVideoEncoderEnhancementConfig config, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableVideoEncoderEnhancementJni(enable, config.enhanceLevel, config.enhanceLevelMode.value(), channel.value());
    }

    @Override
    public void enableVideoObjectSegmentation(boolean enable, ZegoObjectSegmentationType segmentType, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableVideoObjectSegmentationJni(enable, segmentType.value(), channel.value());
    }

    /**
     * The segmentation config object goes to native whole, through a separate JNI entry from the
     * type-only form.
     */
    @Override
    public void enableVideoObjectSegmentation(boolean enable, ZegoObjectSegmentationConfig segmentConfig, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableVideoObjectSegmentationWithConfigJni(enable, segmentConfig, channel.value());
    }

    @Override
    public void enableFaceDetection(boolean enable, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableFaceDetection(enable, channel.value());
    }

    @Override
    public void setCameraStabilizationMode(int mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraStabilizationModeJni(mode, channel.value());
    }

    @Override
    public void enableAuxBgmBalance(boolean enable) {
        ZegoExpressEngineJniAPI.enableAuxBgmBalance(enable);
    }

    @Override
    public void setDummyCaptureImagePath(String resourcePath, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setDummyCaptureImagePathJni(resourcePath, channel.value());
    }

    @Override
    public void setDummyCaptureImageParams(ZegoDummyCaptureImageParams param, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setDummyCaptureImageParamsJni(param, channel.value());
    }

    /**
     * Stored in the static field only; release sets it to null.
     */
    @Override
    public void setDataRecordEventHandler(IZegoDataRecordEventHandler handler) {
        ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler = handler;
    }

    /**
     * A null config is replaced by a default one. A null recordType is set to DEFAULT on the
     * caller's own config object, which keeps that value afterwards. A null channel means MAIN,
     * here and in stopRecordingCapturedData.
     */
    @Override
    public void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel) {
        if (config == null) {
            config = new ZegoDataRecordConfig();
        }
        ZegoDataRecordType type = config.recordType;
        if (type == null) {
            config.recordType = ZegoDataRecordType.DEFAULT;
        }
        ZegoExpressEngineJniAPI.startRecordingCapturedDataJni(config.filePath, config.recordType.value(), channel == null ? ZegoPublishChannel.MAIN.value() : channel.value());
    }

    @Override
    public void stopRecordingCapturedData(ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.stopRecordingCapturedDataJni(channel == null ? ZegoPublishChannel.MAIN.value() : channel.value());
    }

    /**
     * config and its dataType must be non-null.
     */
    @Override
    public void startDumpData(ZegoDumpDataConfig config) {
        ZegoExpressEngineJniAPI.startDumpDataJni(config.dataType.value());
    }

    @Override
    public void stopDumpData() {
        ZegoExpressEngineJniAPI.stopDumpDataJni();
    }

    @Override
    public void uploadDumpData() {
        ZegoExpressEngineJniAPI.uploadDumpDataJni();
    }

    @Override
    public void removeDumpData() {
        ZegoExpressEngineJniAPI.removeDumpDataJni();
    }

    @Override
    public void setCustomAudioProcessHandler(IZegoCustomAudioProcessHandler customeProcessHandler) {
        ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler = customeProcessHandler;
    }

    /**
     * A null param and a null channel both fall back to defaults, so passing null here has the
     * same effect as the three-argument overload that passes MAIN.
     */
    @Override
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, ZegoPublishChannel channel) {
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        ZegoPublishChannel channel1 = channel;
        if (channel1 == null) {
            channel1 = ZegoPublishChannel.MAIN;
        }
        ZegoExpressEngineJniAPI.sendCustomAudioCapturePCMDataJni(data, dataLength, param.sampleRate.value(), param.channel.value(), channel1.value());
    }

    /**
     * The same fallbacks as the PCM path. The AAC config length, timestamp and sample count pass
     * through unchanged.
     */
    @Override
    public void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long timestamp, int samples, ZegoAudioFrameParam param, ZegoPublishChannel channel) {
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        ZegoPublishChannel channel1 = channel;
        if (channel1 == null) {
            channel1 = ZegoPublishChannel.MAIN;
        }
        ZegoExpressEngineJniAPI.sendCustomAudioCaptureAACDataJni(data, dataLength, configLength, timestamp, samples, param.sampleRate.value(), param.channel.value(), channel1.value());
    }

    /**
     * A null config gives a default ZegoCustomAudioConfig, whose sourceType is sent. A null
     * channel means MAIN.
     */
    @Override
    public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config, ZegoPublishChannel channel) {
        if (config == null) {
            config = new ZegoCustomAudioConfig();
        }
        ZegoPublishChannel tempChannel = channel;
        if (tempChannel == null) {
            tempChannel = ZegoPublishChannel.MAIN;
        }
        ZegoExpressEngineJniAPI.enableCustomAudioIOJni(enable, config.sourceType.value(), tempChannel.value());
    }

    @Override
    public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config) {
        this.enableCustomAudioIO(enable, config, ZegoPublishChannel.MAIN);
    }

    @Override
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        this.sendCustomAudioCapturePCMData(data, dataLength, param, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCustomAudioIOAudioRoute(ZegoAudioRoute audioRoute) {
        ZegoExpressEngineJniAPI.setCustomAudioIOAudioRoute(audioRoute.value());
    }

    /**
     * Returns the native result code. The config variant sends its config object and no channel.
     */
    @Override
    public int setAudioSource(ZegoAudioSourceType source) {
        return setAudioSource(source, ZegoPublishChannel.MAIN);
    }

    @Override
    public int setAudioSource(ZegoAudioSourceType source, ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.setAudioSourceJni(source.value(), channel.value());
    }

    @Override
    public int setAudioSource(ZegoAudioSourceType source, ZegoAudioSourceMixConfig config) {
        return ZegoExpressEngineJniAPI.setAudioSourceWithConfigJni(source.value(), config);
    }

    /**
     * The setVideoSource overloads fill in instance 0 and MAIN and end in the three-argument form,
     * which returns the native code.
     */
    @Override
    public int setVideoSource(ZegoVideoSourceType source) {
        return setVideoSource(source, 0);
    }

    @Override
    public int setVideoSource(ZegoVideoSourceType source, int instanceID) {
        return setVideoSource(source, instanceID, ZegoPublishChannel.MAIN);
    }

    @Override
    public int setVideoSource(ZegoVideoSourceType source, ZegoPublishChannel channel) {
        return setVideoSource(source, 0, channel);
    }

    @Override
    public int setVideoSource(ZegoVideoSourceType source, int instanceID, ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.setVideoSourceJni(source.value(), instanceID, channel.value());
    }

    @Override
    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config) {
        enableCustomVideoProcessing(enable, config, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config) {
        enableCustomVideoCapture(enable, config, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCustomVideoCaptureTransformMatrix(float[] matrix, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCustomVideoCaptureTransformMatrixJni(matrix, channel.value());
    }

    @Override
    public void setCustomVideoCaptureRotation(int rotation, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCustomVideoCaptureRotationJni(rotation, channel.value());
    }

    @Override
    public void setCustomVideoCaptureDeviceState(boolean enable, ZegoRemoteDeviceState remoteDeviceState, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCustomVideoCaptureDeviceStateJni(enable, remoteDeviceState.value(), channel.value());
    }

    @Override
    public SurfaceTexture getCustomVideoCaptureSurfaceTexture() {
        return getCustomVideoCaptureSurfaceTexture(ZegoPublishChannel.MAIN);
    }

    @Override
    public SurfaceTexture getCustomVideoCaptureSurfaceTexture(ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getCustomVideoCaptureSurfaceTextureJni(channel.value());
    }

    @Override
    public void resetCustomVideoCaptureTextureContext(ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.resetCustomVideoCaptureTextureContextJni(channel.value());
    }

    /**
     * A null list becomes an empty array.
     */
    @Override
    public void setCustomVideoCaptureRegionOfInterest(ArrayList<ZegoRoiRect> rois, ZegoPublishChannel channel) {
        if (rois == null) {
            rois = new ArrayList<ZegoRoiRect>();
        }
        ZegoExpressEngineJniAPI.setCustomVideoCaptureRegionOfInterestJni(rois.toArray(new ZegoRoiRect[rois.size()]), channel.value());
    }

    @Override
    public void setCustomVideoCaptureFillMode(ZegoViewMode mode) {
        setCustomVideoCaptureFillMode(mode, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCustomVideoCaptureFillMode(ZegoViewMode mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCustomVideoCaptureFillModeJni(mode.value(), channel.value());
    }

    @Override
    public void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode mode) {
        setCustomVideoCaptureFlipMode(mode, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCustomVideoCaptureFlipModeJni(mode.value(), channel.value());
    }

    @Override
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond) {
        sendCustomVideoCaptureRawData(data, dataLength, param, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    /**
     * The raw frame fields are unpacked from param, so param and its format must be non-null.
     * Rotation comes last in the native argument list.
     */
    @Override
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.sendCustomVideoCaptureRawDataJni(data, dataLength, param.format.value(), param.strides, param.width, param.height, referenceTimeMillisecond, channel.value(), param.rotation);
    }

    @Override
    public void sendCustomVideoCaptureTextureData(int texuteID, int width, int height, double timestamp) {
        sendCustomVideoCaptureTextureData(texuteID, width, height, timestamp, ZegoPublishChannel.MAIN);
    }

    @Override
    public void sendCustomVideoCaptureTextureData(int texuteID, int width, int height, double timestamp, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.sendCustomVideoCaptureTextureDataJni(texuteID, width, height, timestamp, channel.value());
    }

    @Override
    public void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam param, long referenceTimeMillisecond) {
        sendCustomVideoCaptureEncodedData(data, dataLength, param, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    /**
     * The format, key-frame flag, size, SEI bytes and length, rotation and external-clock flag are
     * all unpacked from param, so param must be non-null.
     */
    @Override
    public void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam param, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.sendCustomVideoCaptureEncodedDataJni(data, dataLength, param.format.value(), param.isKeyFrame, param.width, param.height, param.SEIData, param.SEIDataLength, param.rotation, referenceTimeMillisecond, param.isExternalClock, channel.value());
    }


    /**
     * The handler is stored in the Object-typed static field without a native call. release sets
     * it to null.
     */
    @Override
    public void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler videoCaptureHandler) {
        ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler = videoCaptureHandler;
    }


    @Override
    public void setCustomVideoRenderHandler(IZegoCustomVideoRenderHandler videoRenderHandler) {
        ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler = videoRenderHandler;
    }

    /**
     * Stores the factory and turns native custom crypto on only when it is non-null, so passing
     * null turns it off.
     */
    @Override
    public void setCustomMediaCryptoFactory(IZegoCustomMediaCryptoFactory customMediaCryptoFactory) {
        ZegoExpressEngineInternalImpl.mCustomMediaCryptoFactory = customMediaCryptoFactory;
        ZegoExpressEngineJniAPI.enableCustomMediaCryptoJni(customMediaCryptoFactory != null);
    }

    @Override
    public void sendSEI(byte[] data) {
        sendSEI(data, ZegoPublishChannel.MAIN);
    }

    @Override
    public void sendSEI(byte[] data, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.sendSEIJni(data, channel.value());
    }

    @Override
    public void sendSEISyncWithCustomVideo(byte[] content, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.sendSEISyncWithCustomVideoJni(content, referenceTimeMillisecond, channel.value());
    }

    @Override
    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler hwContext) {
        ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler = hwContext;
    }

    @Override
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond) {
        sendCustomVideoProcessedTextureData(textureID, width, height, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    /**
     * The usage type defaults to BOTH.
     */
    @Override
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        sendCustomVideoProcessedTextureData(textureID, width, height, referenceTimeMillisecond, ZegoProcessedDataUsageType.BOTH, channel);
    }


    @Override
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoProcessedDataUsageType usageType, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.sendCustomVideoProcessedTextureDataJni(textureID, width, height, referenceTimeMillisecond, usageType.value(), channel.value());
    }

    @Override
    public SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height) {
        return getCustomVideoProcessOutputSurfaceTexture(width, height, ZegoPublishChannel.MAIN);
    }

    /**
     * The output surface size is passed to native for the given channel.
     */
    @Override
    public SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height, ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getCustomVideoProcessOutputSurfaceTextureJni(width, height, channel.value());
    }

    /**
     * The config object passes to native unchanged, null included.
     */
    @Override
    public void enableCustomVideoRender(boolean enable, ZegoCustomVideoRenderConfig config) {
        ZegoExpressEngineJniAPI.enableCustomVideoRenderJni(enable, config);
    }

    @Override
    public void enableCapturedVideoCustomVideoRender(boolean enable, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableCapturedVideoCustomVideoRenderJni(enable, channel.value());
    }

    @Override
    public void enableRemoteVideoCustomVideoRender(boolean enable, String streamID) {
        ZegoExpressEngineJniAPI.enableRemoteVideoCustomVideoRenderJni(enable, streamID);
    }

    @Override
    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableCustomVideoProcessingJni(enable, config, channel.value());
    }


    @Override
    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableCustomVideoCaptureJni(enable, config, channel.value());
    }

    @Override
    public void enableDebugAssistant(boolean enable) {
        ZegoExpressEngineJniAPI.enableDebugAssistant(enable);
    }

    @Override
    public void setRoomScenario(ZegoScenario scenario) {
        ZegoExpressEngineJniAPI.setRoomScenario(scenario.value());
    }

    @Override
    public void loginRoom(String roomID, ZegoUser user) {
        loginRoom(roomID, user, null, null);
    }

    @Override
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        loginRoom(roomID, user, config, null);
    }

    /**
     * A null roomID is sent as an empty string. The callback is stored under a getIncreaseSeq
     * number before the login call, so the entry exists when the request starts. Without a
     * callback, the number is still sent.
     */
    @Override
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback) {
        if (roomID == null) {
            roomID = "";
        }

        int requestID = ZegoExpressEngineJniAPI.getIncreaseSeq();
        if (callback != null) {
            synchronized (ZegoExpressEngineInternalImpl.class) {
                sRoomLoginResultHandler.put(requestID, callback);
            }
        }
        ZegoExpressEngineJniAPI.loginRoomWithCallbackJni(user, roomID, config, requestID);
    }

    /**
     * Logs out of all rooms with request number 0 and stores no callback.
     */
    @Override
    public void logoutRoom() {
        ZegoExpressEngineJniAPI.logoutAllRoomWithCallbackJni(0);
    }

    /**
     * An all-room logout with a new request number. The callback, if given, is stored before the
     * native call.
     */
    @Override
    public void logoutRoom(IZegoRoomLogoutCallback callback) {
        int requestID = ZegoExpressEngineJniAPI.getIncreaseSeq();
        if (callback != null) {
            synchronized (ZegoExpressEngineInternalImpl.class) {
                sRoomLogoutResultHandler.put(requestID, callback);
            }
        }
        ZegoExpressEngineJniAPI.logoutAllRoomWithCallbackJni(requestID);
    }

    @Override
    public void logoutRoom(String roomID) {
        logoutRoom(roomID, null);
    }

    /**
     * A single-room logout with the same register-then-call order as loginRoom. roomID is not
     * defaulted.
     */
    @Override
    public void logoutRoom(String roomID, IZegoRoomLogoutCallback callback) {
        int requestID = ZegoExpressEngineJniAPI.getIncreaseSeq();
        if (callback != null) {
            synchronized (ZegoExpressEngineInternalImpl.class) {
                sRoomLogoutResultHandler.put(requestID, callback);
            }
        }
        ZegoExpressEngineJniAPI.logoutRoomWithCallbackJni(roomID, requestID);
    }

    @Override
    public void switchRoom(String fromRoomID, String toRoomID) {
        switchRoom(fromRoomID, toRoomID, null);
    }

    /**
     * config passes straight through, null included.
     */
    @Override
    public void switchRoom(String fromRoomID, String toRoomID, ZegoRoomConfig config) {
        ZegoExpressEngineJniAPI.switchRoomJni(fromRoomID, toRoomID, config);
    }

    @Override
    public void renewToken(String roomID, String token) {
        ZegoExpressEngineJniAPI.renewTokenJni(roomID, token);
    }

    /**
     * The native call returns the sequence used as the key, and the callback is stored after it.
     */
    @Override
    public void setRoomExtraInfo(String roomID, String key, String value, IZegoRoomSetRoomExtraInfoCallback callback) {
        int seq = ZegoExpressEngineJniAPI.setRoomExtraInfoJni(roomID, key, value);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sRoomSetExtraInfoHandler.put(seq, callback);
        }
    }

    /**
     * streamListType must be non-null. The list object comes back from native.
     */
    @Override
    public ZegoRoomStreamList getRoomStreamList(String roomID, ZegoRoomStreamListType streamListType) {
        return ZegoExpressEngineJniAPI.getRoomStreamListJni(roomID, streamListType.value());
    }

    /**
     * The callback is stored after the send, under the sequence it returns.
     */
    @Override
    public void sendBroadcastMessage(String roomID, String message, IZegoIMSendBroadcastMessageCallback callback) {
        int seq = ZegoExpressEngineJniAPI.sendBroadcastMessageJni(roomID, message);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendBroadcastMessageHandler.put(seq, callback);
        }
    }

    @Override
    public void sendBarrageMessage(String roomID, String message, IZegoIMSendBarrageMessageCallback callback) {
        int seq = ZegoExpressEngineJniAPI.sendBarrageMessageJni(roomID, message);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendBarrageMessageHandler.put(seq, callback);
        }
    }

    /**
     * A null recipient list is sent as an empty array. The callback is stored under the returned
     * sequence.
     */
    @Override
    public void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList, IZegoIMSendCustomCommandCallback callback) {
        if (toUserList == null) {
            toUserList = new ArrayList<ZegoUser>();
        }
        int seq = ZegoExpressEngineJniAPI.sendCustomerMessageJni(command, toUserList.toArray(new ZegoUser[toUserList.size()]), roomID);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendCustomCommandHandler.put(seq, callback);
        }
    }

    /**
     * A null message returns at once: there is no native call, and the callback is neither stored
     * nor called. A null recvUserList is replaced with an empty list on the caller's message
     * object. sendMode and sendType must be non-null.
     */
    @Override
    public void sendTransparentMessage(String roomID, ZegoRoomSendTransparentMessage message, IZegoRoomSendTransparentMessageCallback callback) {
        if (message == null) {
            return;
        }
        if (message.recvUserList == null) {
            message.recvUserList = new ArrayList<ZegoUser>();
        }
        ZegoUser[] users = message.recvUserList.toArray(new ZegoUser[message.recvUserList.size()]);
        int seq = ZegoExpressEngineJniAPI.sendTransparentMessageJni(roomID, message.sendMode.value(), message.sendType.value(), users, message.content, message.timeOut);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendTransparentMessageHandler.put(seq, callback);
        }
    }

    @Override
    public void startPreview() {
        startPreview(null, ZegoPublishChannel.MAIN);
    }

    @Override
    public void startPreview(ZegoCanvas canvas) {
        startPreview(canvas, ZegoPublishChannel.MAIN);
    }

    /**
     * A null canvas previews with no view, ASPECT_FILL, background 0, no alpha blend and rotation
     * 0. A canvas without a view mode also uses ASPECT_FILL. The canvas mirror flag is not passed
     * here. channel must be non-null.
     */
    @Override
    public void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel) {
        if (canvas == null) {
            ZegoExpressEngineJniAPI.startPreviewJni(null, ZegoViewMode.ASPECT_FILL.value(), 0, channel.value(), false, 0);
        } else {
            ZegoViewMode viewMode = canvas.viewMode;
            if (viewMode == null) {
                ZegoExpressEngineJniAPI.startPreviewJni(canvas.view, ZegoViewMode.ASPECT_FILL.value(), canvas.backgroundColor, channel.value(), canvas.alphaBlend, canvas.rotation);
            } else {
                ZegoExpressEngineJniAPI.startPreviewJni(canvas.view, viewMode.value(), canvas.backgroundColor, channel.value(), canvas.alphaBlend, canvas.rotation);
            }
        }
    }

    @Override
    public void stopPreview() {
        stopPreview(ZegoPublishChannel.MAIN);
    }

    @Override
    public void stopPreview(ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.stopPreviewJni(channel.value());
    }

    @Override
    public void startPublishingStream(String streamID) {
        startPublishingStream(streamID, ZegoPublishChannel.MAIN);
    }


    @Override
    public void startPublishingStream(String streamID, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.startPublishingStreamJni(streamID, channel.value());
    }

    /**
     * The config object is handed to native together with the channel value.
     */
    @Override
    public void startPublishingStream(String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.startPublishingStreamWithConfigJni(streamID, channel.value(), config);
    }

    @Override
    public void startPublishingStreamInScene(String streamID, ZegoPublishChannel channel, ZegoScenePublisherConfig config) {
        ZegoExpressEngineJniAPI.startPublishingStreamInScene(streamID, channel.value(), config);
    }

    @Override
    public void setPublishStreamEncryptionKey(String key) {
        setPublishStreamEncryptionKey(key, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setPublishStreamEncryptionKey(String key, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setPublishStreamEncryptionKeyJni(key, channel.value());
    }

    @Override
    public void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback callback) {
        setStreamExtraInfo(extraInfo, ZegoPublishChannel.MAIN, callback);
    }

    /**
     * The native call returns the sequence first, then the callback is stored under it.
     */
    @Override
    public void setStreamExtraInfo(String extraInfo, ZegoPublishChannel channel, IZegoPublisherSetStreamExtraInfoCallback callback) {
        int seq = ZegoExpressEngineJniAPI.setStreamExtraInfoJni(extraInfo, channel.value());
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateStreamExtraInfoHandler.put(seq, callback);
        }
    }

    @Override
    public void setStreamAlignmentProperty(int alignment, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setStreamAlignmentPropertyJni(alignment, channel.value());
    }

    @Override
    public void mutePublishStreamAudio(boolean mute) {
        mutePublishStreamAudio(mute, ZegoPublishChannel.MAIN);
    }

    @Override
    public void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.mutePublishStreamAudioJni(mute, channel.value());
    }

    @Override
    public void mutePublishStreamVideo(boolean mute) {
        mutePublishStreamVideo(mute, ZegoPublishChannel.MAIN);
    }

    @Override
    public void mutePublishStreamVideo(boolean mute, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.mutePublishStreamVideoJni(mute, channel.value());
    }

    @Override
    public void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback callback) {
        takePublishStreamSnapshot(callback, ZegoPublishChannel.MAIN);
    }

    /**
     * The callback is stored before the snapshot call, keyed by channel value. A repeated call on
     * the same channel overwrites the waiting callback.
     */
    @Override
    public void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback callback, ZegoPublishChannel channel) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherTakeSnapshotResultHandler.put(channel.value(), callback);
        }
        ZegoExpressEngineJniAPI.takePublishStreamSnapshotJni(channel.value());
    }

    /**
     * The same channel-keyed registration. snapshotConfig and its position must be non-null.
     */
    @Override
    public void takePublishStreamSnapshotByConfig(ZegoPublisherTakeSnapshotConfig snapshotConfig, IZegoPublisherTakeSnapshotCallback callback, ZegoPublishChannel channel) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherTakeSnapshotResultHandler.put(channel.value(), callback);
        }
        ZegoExpressEngineJniAPI.takePublishStreamSnapshotByConfigJni(snapshotConfig.position.value(), channel.value());
    }

    @Override
    public void stopPublishingStream() {
        stopPublishingStream(ZegoPublishChannel.MAIN);
    }

    @Override
    public void stopPublishingStream(ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.stopPublishingStreamJni(channel.value());
    }

    @Override
    public ZegoVideoConfig getVideoConfig() {
        return getVideoConfig(ZegoPublishChannel.MAIN);
    }

    @Override
    public ZegoVideoConfig getVideoConfig(ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getVideoConfigJni(channel.value());
    }

    @Override
    public void setVideoConfig(ZegoVideoConfig config) {
        setVideoConfig(config, ZegoPublishChannel.MAIN);
    }

    /**
     * codecID defaults to DEFAULT when config or its codecID is null. config itself is passed on,
     * null included.
     */
    @Override
    public void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel) {
        ZegoVideoCodecID codecID = ZegoVideoCodecID.DEFAULT;

        if (config != null && config.codecID != null) {
            codecID = config.codecID;
        }

        ZegoExpressEngineJniAPI.setVideoConfigJni(config, channel.value(), codecID.value());
    }

    @Override
    public void setVideoMirrorMode(ZegoVideoMirrorMode mode) {
        setVideoMirrorMode(mode, ZegoPublishChannel.MAIN);
    }

    /**
     * A null mode means ONLY_PREVIEW_MIRROR.
     */
    @Override
    public void setVideoMirrorMode(ZegoVideoMirrorMode mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.ZegoVideoMirrorModeJni(mode == null ? ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR.value() : mode.value(), channel.value());
    }

    @Override
    public void setAppOrientation(ZegoOrientation orientation) {
        setAppOrientation(orientation, ZegoPublishChannel.MAIN);
    }

    @Override
    public void startPlayingStream(String streamID, ZegoPlayerConfig config) {
        startPlayingStream(streamID, null, config);
    }

    @Override
    public void setAudioConfig(ZegoAudioConfig config) {
        setAudioConfig(config, ZegoPublishChannel.MAIN);
    }

    /**
     * With a config, bitrate, channel, codec and publish channel are sent. With null, -1 is sent
     * in all four positions, so the channel argument is not passed on in that case.
     */
    @Override
    public void setAudioConfig(ZegoAudioConfig config, ZegoPublishChannel channel) {
        if (config != null) {
            ZegoExpressEngineJniAPI.setAudioConfigJni(config.bitrate, config.channel.value(), config.codecID.value(), channel.value());
        } else {
            ZegoExpressEngineJniAPI.setAudioConfigJni(-1, -1, -1, -1);
        }

    }

    @Override
    public ZegoAudioConfig getAudioConfig() {
        return getAudioConfig(ZegoPublishChannel.MAIN);
    }

    @Override
    public ZegoAudioConfig getAudioConfig(ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getAudioConfigJni(channel.value());
    }

    /**
     * A null orientation means ORIENTATION_0.
     */
    @Override
    public void setAppOrientation(ZegoOrientation orientation, ZegoPublishChannel channel) {
        if (orientation == null) {
            ZegoExpressEngineJniAPI.setAppOrientationJni(ZegoOrientation.ORIENTATION_0.value(), channel.value());
        } else {
            ZegoExpressEngineJniAPI.setAppOrientationJni(orientation.value(), channel.value());
        }
    }

    /**
     * A null list becomes an empty array, in list order otherwise.
     */
    @Override
    public void setPublishDualStreamConfig(ArrayList<ZegoPublishDualStreamConfig> config, ZegoPublishChannel channel) {
        if (config == null) {
            config = new ArrayList<ZegoPublishDualStreamConfig>();
        }
        ZegoExpressEngineJniAPI.setPublishDualStreamConfigJni(config.toArray(new ZegoPublishDualStreamConfig[config.size()]), channel.value());
    }

    @Override
    public void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode) {
        setTrafficControlFocusOn(mode, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setTrafficControlFocusOnJni(mode.value(), channel.value());
    }

    @Override
    public void enableTrafficControl(boolean enable, int properties) {
        enableTrafficControl(enable, properties, ZegoPublishChannel.MAIN);
    }

    /**
     * properties is passed as a raw int for the given channel.
     */
    @Override
    public void enableTrafficControl(boolean enable, int properties, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableTrafficControlJni(enable, properties, channel.value());
    }


    @Override
    public void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode) {
        setMinVideoBitrateForTrafficControl(bitrate, mode, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setMinVideoBitrateForTrafficControlJni(bitrate, mode.value(), channel.value());
    }

    @Override
    public void setMinVideoFpsForTrafficControl(int fps, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setMinVideoFpsForTrafficControlJni(fps, channel.value());
    }


    @Override
    public void setMinVideoResolutionForTrafficControl(int width, int height, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setMinVideoResolutionForTrafficControlJni(width, height, channel.value());
    }

    /**
     * Changes the caller's task in place before sending it. task.outputList, every output's
     * videoConfig and task.videoConfig must all be non-null for the loop.
     */
    @Override
    public void startMixerTask(ZegoMixerTask task, IZegoMixerStartCallback callback) {
        // An output still at the default bitrate is replaced by one carrying the task's bitrate
        for (int i = 0; i < task.outputList.size(); i++) {
            // Builds a new output for the same target. Its videoConfig holds the constructor's
            // default bitrate, which is the value compared below.
            ZegoMixerOutput output = new ZegoMixerOutput(task.outputList.get(i).target);
            ZegoMixerOutputVideoConfig videoConfig = output.videoConfig;
            // When the caller left this output at that default, the new output also takes the old
            // one's codec, profile, latency and low-bitrate-HD flag, and replaces it in the list.
            // For example, with task.videoConfig.bitrate 1500 and an untouched output, the entry
            // sent has bitrate 1500. An output whose bitrate was changed is sent as it is.
            if (task.outputList.get(i).videoConfig.bitrate == videoConfig.bitrate) {
                videoConfig.bitrate = task.videoConfig.bitrate;
                videoConfig.videoCodecID = task.outputList.get(i).videoConfig.videoCodecID;
                videoConfig.encodeProfile = task.outputList.get(i).videoConfig.encodeProfile;
                videoConfig.encodeLatency = task.outputList.get(i).videoConfig.encodeLatency;
                videoConfig.enableLowBitrateHD = task.outputList.get(i).videoConfig.enableLowBitrateHD;
                task.outputList.set(i, output);
            }
        }
        // The native call returns the key for the start result, and the callback is stored after
        // it.
        int seq = ZegoExpressEngineJniAPI.startMixerJni(task);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStartResultHandler.put(seq, callback);
        }
    }

    @Override
    public void stopMixerTask(ZegoMixerTask task, IZegoMixerStopCallback callback) {
        int seq = ZegoExpressEngineJniAPI.stopMixerJni(task);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStopResultHandler.put(seq, callback);
        }
    }

    /**
     * Auto mixer start and stop use one native call with a flag, true to start and false to stop,
     * and share the manual mixer's maps.
     */
    @Override
    public void startAutoMixerTask(ZegoAutoMixerTask task, IZegoMixerStartCallback callback) {
        int seq = ZegoExpressEngineJniAPI.startOrStopAutoMixerJni(task, true);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStartResultHandler.put(seq, callback);
        }
    }

    @Override
    public void stopAutoMixerTask(ZegoAutoMixerTask task, IZegoMixerStopCallback callback) {
        int seq = ZegoExpressEngineJniAPI.startOrStopAutoMixerJni(task, false);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStopResultHandler.put(seq, callback);
        }
    }

    /**
     * Keyed by stream ID and stored before the native call. A second snapshot of the same stream
     * before the first result overwrites the waiting callback.
     */
    @Override
    public void takePlayStreamSnapshot(String streamID, IZegoPlayerTakeSnapshotCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPlayerTakeSnapshotResultHandler.put(streamID, callback);
        }

        ZegoExpressEngineJniAPI.takePlayStreamSnapshotJni(streamID);
    }

    /**
     * The default interval is 3000.
     */
    @Override
    public void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config) {
        startNetworkSpeedTest(config, 3000);
    }

    @Override
    public void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config, int interval) {
        ZegoExpressEngineJniAPI.startNetworkSpeedTest(config, interval);
    }

    @Override
    public void stopNetworkSpeedTest() {
        ZegoExpressEngineJniAPI.stopNetworkSpeedTest();
    }

    /**
     * Keyed by the task ID returned when the native probe starts.
     */
    @Override
    public void startNetworkProbe(ZegoNetworkProbeConfig config, IZegoNetworkProbeResultCallback callback) {
        int taskID = ZegoExpressEngineJniAPI.startNetworkProbeJni(config);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sNetworkProbeResultHandler.put(taskID, callback);
        }
    }

    @Override
    public void stopNetworkProbe() {
        ZegoExpressEngineJniAPI.stopNetworkProbeJni();
    }

    @Override
    public ZegoNetworkTimeInfo getNetworkTimeInfo() {
        return ZegoExpressEngineJniAPI.getNetworkTimeInfo();
    }

    public void testNetworkConnectivity(IZegoTestNetworkConnectivityCallback callback) {
        int taskID = ZegoExpressEngineJniAPI.testNetworkConnectivityJni();
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sTestNetworkConnectivityHandler.put(taskID, callback);
        }
    }

    /**
     * An upload with no callback; the returned sequence is discarded.
     */
    @Override
    public void uploadLog() {
        ZegoExpressEngineJniAPI.uploadLogJni();
    }

    /**
     * Stores the callback under the sequence uploadLogJni returns.
     */
    @Override
    public void uploadLog(IZegoUploadLogResultCallback callback) {
        int seq = ZegoExpressEngineJniAPI.uploadLogJni();
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sUploadLogResultHandler.put(seq, callback);
        }
    }

}
