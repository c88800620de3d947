/*
 * Wraps a native real-time audio engine, holding the `long` handle that every native call takes as
 * its first argument. The constructor builds the engine in a fixed order: it parses the config,
 * puts the observer settings on the `DrtcObserverInternal` instance, calls `NativeInit` with the
 * peer-connection factory pointer, sets up RDS reporting and registers a foreground/background
 * listener. Most public methods log, forward their arguments with `mNativeHandle` to a native
 * method and return its boolean, bracketed by `MethodTracer.i`/`o`. Background status reaches
 * native only after the app has stayed in the background for `BACKGROUND_DELAY_MS`. `doDestroy`
 * releases the handle and sets it to zero, and the lifecycle callback then ignores events.
 */
package com.tellato;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.dorvinia.cylavik.liveinteractive.utils.CommandUtil;
import com.dorvinia.cylavik.dore.utilities.RDSAgentReport;
import com.tellato.utilities.SystemInfo;
import com.tellato.video.DrtcTextureViewRenderer;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.HardwareVideoEncoder;
import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.voiceengine.WebRtcAudioRecord;
import org.webrtc.voiceengine.WebRtcAudioTrack;

/**
 * The only per-instance native state is `mNativeHandle`; the Java fields hold configuration,
 * reporting role and the background-timer state, which is touched only from the lifecycle callback
 * and the main-looper handler.
 */
public class DrtcImpl extends DrtcInterface {
    /**
     * Guarded by the two synchronized static methods. It becomes true only after `loadLibrary`
     * returns, so if loading throws, the flag stays false and the next `initializeNativeLibs` call
     * tries again.
     */
    private static boolean mIsLibLoaded = false;

    /**
     * 10000 ms. A trip to the background shorter than 10 s is never reported to native, and
     * neither is the matching return to the foreground.
     */
    private static final long BACKGROUND_DELAY_MS = 10000;
    private final String TAG = "DrtcImplJava";
    /**
     * Zero until `NativeInit` returns in the constructor and zero again after `doDestroy`; the
     * lifecycle callback uses zero to mean the engine is gone.
     */
    private long mNativeHandle;
    private AudioManager mAudioManager;
    /**
     * Reported to RDS as the client type; it changes only when `setClientRole` receives 0 or 1.
     */
    private String mRole = "broadcaster";
    PeerConnectionFactory mPeerConnectionFactory;
    /**
     * Defaults to 1 and is overwritten only when `joinChannel` finds a well-formed
     * `noPubVideoData` item in its `rsp` text.
     */
    private int mIsNoPubVideoData = 1;
    /**
     * Stays empty unless the constructor config contains `dispatchPolicy`, because `optString`
     * returns an empty string for a missing key.
     */
    private String mDispatchPolicy = "";
    /**
     * Holds the pending delayed background report so that a later lifecycle event can cancel it.
     * It is not cleared after it runs, but removing an already-run runnable is harmless.
     */
    private Runnable mBackgroundRunnable;
    /**
     * Bound to the main looper, so the delayed background report always runs on the main thread,
     * whatever thread posted it.
     */
    private final Handler mBackgroundHandler = new Handler(Looper.getMainLooper());
    /**
     * True only after the delayed runnable has sent `isBackground` "1". The foreground branch
     * sends "0" only when this is set, so the two reports stay paired.
     */
    private boolean mIsActuallyBackground = false;

    /**
     * Idempotent: the first successful call loads the `Drtc` library, and later calls just return
     * true. The native methods below cannot be linked until this library is loaded.
     */
    public static synchronized boolean initializeNativeLibs() {
        MethodTracer.i(70879);
        if (!mIsLibLoaded) {
            loadNativeLibrary();
            mIsLibLoaded = true;
        }
        boolean isLibLoaded = mIsLibLoaded;
        MethodTracer.o(70879);
        return isLibLoaded;
    }

    /**
     * Calling this directly does not set `mIsLibLoaded`. A repeated `System.loadLibrary` of the
     * same name in the same class loader is ignored by the runtime.
     */
    public static synchronized void loadNativeLibrary() {
        MethodTracer.i(70877);
        System.loadLibrary("Drtc");
        MethodTracer.o(70877);
    }

    /**
     * Order matters here. The config must be parsed before the dispatch policy is handed to the
     * observer instance. The observer must be set up before `NativeInit`, which receives it.
     * `NativeInit` must run before `NativeEnableVideo` and before the lifecycle listener can use
     * the handle.
     */
    public DrtcImpl(
        Context context,
        WebrtcContext webrtcContext,
        String appId,
        String params, DrtcObserver observer,
        LiveStateContext stateContext) {
        // Only a weak reference to the context is passed to the lifecycle registration, so that
        // registration does not by itself keep the context reachable.
        final WeakReference<Context> mContextRef = new WeakReference<>(context);
        // Must run before the dispatch policy is passed to the observer instance; a bad or null
        // `params` just leaves the policy empty.
        javaParseConfig(params);
        Logging.d(TAG, "DrtcImpl create");
        this.mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mPeerConnectionFactory = webrtcContext.getPcFactory();
        // The factory's native pointer is handed to `NativeInit`, so the engine works with the
        // same factory as the `WebrtcContext`.
        long pc = mPeerConnectionFactory.getNativePeerConnectionFactory();
        Logging.log(Logging.Severity.LS_INFO, TAG, "[test] pc=" + pc);
        mPeerConnectionFactory.printInternalStackTraces(false);

        // The same instance is then passed to `NativeInit`, so the user observer, this engine and
        // the dispatch policy are all set before native code can call back.
        DrtcObserverInternal.getInstance().setObserver(observer);
        DrtcObserverInternal.getInstance().setRtcEngineObserver(this);
        DrtcObserverInternal.getInstance().setDispatchPolicy(mDispatchPolicy);
        // Zero is passed to native when no `LiveStateContext` is supplied.
        long scPointer = 0;
        if (stateContext != null) {
            scPointer = stateContext.getNativeStateContext();
        }
        mNativeHandle = NativeInit(context, appId, DrtcObserverInternal.getInstance(), pc, scPointer);
        // Video is enabled in native at creation, independent of `checkVideoIsValid`, which gates
        // only the Java-side video paths.
        NativeEnableVideo(mNativeHandle, true);
        Logging.log(Logging.Severity.LS_INFO, TAG, "DrtcImpl create ptr=" + mNativeHandle);
        // rds agent report
        RDSAgentReport.create(context, 0, null);
        RDSAgentReport.setVendorKey(appId);
        // `mRole` is still its "broadcaster" default at this point; `setClientRole` updates the
        // reported type later.
        RDSAgentReport.setClientType(mRole);
        // 加前后台回调
        SystemInfo.getInstance().registerActivityLifecycleCallbacks(mContextRef, isForeground -> {
            MethodTracer.i(70889);
            // After `doDestroy` has zeroed the handle, lifecycle events are ignored rather than
            // reaching `probeUpdate` with a zero handle.
            if (mNativeHandle == 0) {
                MethodTracer.o(70889);
                return;
            }
            if (isForeground) {
                // 检查是否有进行中的任务，有就删除
                if (mBackgroundRunnable != null) {
                    // Returning within the 10 s window cancels the report. `mIsActuallyBackground`
                    // is then still false, so no foreground report is sent either.
                    mBackgroundHandler.removeCallbacks(mBackgroundRunnable);
                    mBackgroundRunnable = null;
                }
                // 检查当前是否在后台逻辑
                if (mIsActuallyBackground) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // The status is sent as the string "0", not a number; the background
                        // runnable uses "1" the same way.
                        jsonObject.put("isBackground", "0");
                        probeUpdate(DrtcProbeUpdateType.kUpdateBackgroundStatus.getValue(), jsonObject.toString());
                    } catch (JSONException e) {
                        // A `JSONException` is rethrown as a `RuntimeException`, and the tracer
                        // exit is recorded first so the trace bracket still closes.
                        RuntimeException exception = new RuntimeException(e);
                        MethodTracer.o(70889);
                        throw exception;
                    }
                    // Cleared only after the foreground report is sent, so a later background stay
                    // reports again.
                    mIsActuallyBackground = false;
                }
            } else {
                // 检查是否有进行中的任务，有就删除
                if (mBackgroundRunnable != null) {
                    // Each background event restarts the timer. For example, background events at
                    // 0 s and 4 s give a single report at 14 s.
                    mBackgroundHandler.removeCallbacks(mBackgroundRunnable);
                }
                mBackgroundRunnable = () -> {
                    MethodTracer.i(70892);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("isBackground", "1");
                        probeUpdate(DrtcProbeUpdateType.kUpdateBackgroundStatus.getValue(), jsonObject.toString());
                    } catch (JSONException e) {
                        RuntimeException exception = new RuntimeException(e);
                        MethodTracer.o(70892);
                        throw exception;
                    }
                    // Set after `probeUpdate` returns. If the JSON step throws, the flag stays
                    // false and no foreground report will follow.
                    mIsActuallyBackground = true;
                    MethodTracer.o(70892);
                };
                mBackgroundHandler.postDelayed(mBackgroundRunnable, BACKGROUND_DELAY_MS);
            }
            MethodTracer.o(70889);
        });
    }

    /**
     * Any parse failure, including a null or non-JSON `params`, is caught and printed, leaving
     * `mDispatchPolicy` empty.
     */
    private void javaParseConfig(String params) {
        MethodTracer.i(70882);
        try {
            JSONObject jsonObject = new JSONObject(params);
            mDispatchPolicy = jsonObject.optString("dispatchPolicy");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(70882);
    }

    /**
     * The native methods take the handle from `NativeInit` as their first argument; the
     * boolean-returning ones report the native result, which the wrappers pass back to callers.
     */
    protected static native boolean NativeUninit(long ptr);

    protected static native boolean NativeSetAppId(long handle, String appId);

    /**
     * Returns the handle that becomes `mNativeHandle`; the Java object keeps no other native
     * pointer.
     */
    private native long NativeInit(
            Context context,
            String appId,
            DrtcObserverInternal observer,
            long pcFactoryHandle,
            long scPointer);

    private native boolean NativeEnablePlayout(long handle, boolean enabled);

    private native boolean NativeEnableVideo(long handle, boolean enable);

    private native boolean NativeEnableRecord(long handle, boolean enable);

    private native boolean NativeSetEnabledSpeakerphone(long handle, boolean enabled);

    private native boolean NativeIsSpeakerphoneEnabled(long handle);

    private native boolean NativeAdjustRemoteAudioVolume(long handle, long uid, int mediaType, int volume);

    private native boolean NativeEnableAudioVolumeIndication(long handle, int ms);

    private native boolean NativeAdjustPlaybackSignalVolume(long handle, int volume);

    private native boolean NativeSetClientRole(long handle, int role);

    private native boolean NativeJoinChannel(long handle, String channelKey, long uid, String rsp);

    private native boolean NativeLeaveChannel(long handle, int reason);

    private native boolean NativeAddPushRtmpStreamUrl(long handle, String url, int bitRate, int sampleRate, int channel, int volIndicateType);

    private native boolean NativeRemovePushRtmpStreamUrl(long handle);

    private native boolean NativeRegisterAudioFrameObserver(long handle, IAudioFrameObserver observer);

    private native boolean NativeUnregisterAudioFrameObserver(long handle);

    private native void NativeUnBindRemoteVideoView(long handle, long videoSinkHandle);

    private native void NativeBindRemoteVideoView(long handle, long uid, int mediaType, long videoSinkHandle);

    private native boolean NativeMuteRemoteStream(long handle, long uid, int mediaType, int contentType, boolean mute);

    private native boolean NativeMuteRemoteAllStream(long handle, int mediaType, int contentType, boolean mute);

    private native boolean NativeMuteLocalStream(long handle, int mediaType, int contentType, boolean mute);

    private native boolean NativeSetLogFile(long handle, String path);

    /**
     * Receives an array of media-source handles, in which a null source is sent as 0;
     * `NativeRemoveMutiMediaSource` takes the same form.
     */
    private native void NativeAddMutiMediaSource(long handle, long[] source);

    private native void NativeRemoveMutiMediaSource(long handle, long[] source);

    /**
     * Returns a string that `probeRequestNode` hands back unchanged.
     */
    private native String NativeProbeRequestNode(long handle, String node);

    private native void NativeProbeStart(long handle, String callId, String uid, String roomId);

    private native void NativeProbeStop(long handle);

    private native boolean NativeProbeUpdate(long handle, int type, String json);

    private native boolean NativeSetAudioProcessPar(long handle, int bitSize, int sampleRate, int channels);

    // 写入音频编码参数
    private native boolean NativeSetAudioEncoderPar(long handle, int codeCard, int bitrate, int mode, int inBandFec);

    // dump音视频数据
    private native boolean NativeDumpAudioEnable(long handle, long uid, String roomId, boolean enable, int dumpSeconds, String dumpPath, int dumpAudioType);

    private native boolean  NativeSetEnableAec(long handle, int type);

    private native boolean  NativeSetEnableAgc(long handle, int type, float gainDb);

    private native boolean  NativeSetEnableAns(long handle, int type);

    private native boolean  NativeSetAgcGainDB(long handle, float gain);

    private static native String NativeGetSdkVersion();

    private native void NativeSendMsgToPeer(long handle, String message);

    private void release() {
    }

    /**
     * Updates the RDS vendor key before the native call, so the key changes even if
     * `NativeSetAppId` returns false.
     */
    @Override
    public boolean setAppID(String appId) {
        MethodTracer.i(70900);
        Logging.log(Logging.Severity.LS_INFO, TAG, "setAppID appID=" + appId);
        // rds agent report
        RDSAgentReport.setVendorKey(appId);
        boolean ret = NativeSetAppId(mNativeHandle, appId);
        MethodTracer.o(70900);
        return ret;
    }

    /**
     * Maps 0 to "broadcaster" and 1 to "audience" for RDS. Any other value, such as 2, keeps the
     * previous `mRole` but is still passed to native unchanged.
     */
    @Override
    public boolean setClientRole(int role) {
        MethodTracer.i(70903);
        Logging.log(Logging.Severity.LS_INFO, TAG, "setClientRole ptr=" + mNativeHandle);
        // rds agent report
        if (role == 0) {
            mRole = "broadcaster";
        } else if (role == 1) {
            mRole = "audience";
        }
        RDSAgentReport.setClientType(mRole);
        boolean ret = NativeSetClientRole(mNativeHandle, role);
        MethodTracer.o(70903);
        return ret;
    }

    /**
     * The observer object goes straight to native, and this class keeps no Java reference to it.
     */
    @Override
    public boolean registerAudioFrameObserver(IAudioFrameObserver iAudioFrameObserver) {
        MethodTracer.i(70905);
        Logging.log(Logging.Severity.LS_INFO, TAG, "registerAudioFrameObserver ptr=" + mNativeHandle);
        boolean ret = NativeRegisterAudioFrameObserver(mNativeHandle, iAudioFrameObserver);
        MethodTracer.o(70905);
        return ret;
    }

    @Override
    public boolean unregisterAudioFrameObserver() {
        MethodTracer.i(70907);
        Logging.log(Logging.Severity.LS_INFO, TAG, "unregisterAudioFrameObserver ptr=" + mNativeHandle);
        boolean ret = NativeUnregisterAudioFrameObserver(mNativeHandle);
        MethodTracer.o(70907);
        return ret;
    }

    /**
     * Parses `rsp` as JSON, copies `transactionId` and `callId` into RDS, and adds an `isEmulator`
     * flag. It then records the user and room on the observer, scans `rsp` for `noPubVideoData`
     * and joins with the augmented JSON. For example, `{"callId":"a"}` reaches native as
     * `{"callId":"a","isEmulator":false}` on a phone.
     */
    @Override
    public boolean joinChannel(String channelKey, long uid, String rsp) {
        MethodTracer.i(70909);
        Logging.log(Logging.Severity.LS_INFO, TAG, "joinChannel ptr=" + mNativeHandle + " roomId=" + channelKey + " uid=" + uid + " rsp=" + rsp);
        // Stays null only if `new JSONObject(rsp)` throws; a later exception in the try block
        // leaves it assigned, and the join goes ahead.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(rsp);
            if (jsonObject.has("transactionId")) {
                // `optLong` returns 0 when the value is present but not numeric.
                RDSAgentReport.setTransactionId(jsonObject.optLong("transactionId"));
            }
            if (jsonObject.has("callId")) {
                RDSAgentReport.setCallId(jsonObject.optString("callId", ""));
            }

            // Stored as a JSON boolean, so native receives a re-serialized object rather than the
            // caller's original text.
            jsonObject.put("isEmulator", checkEmulator());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs only when `checkVideoIsValid` returns true; the encoder callback then forwards each
        // DNS-resolve report to RDS.
        if (checkVideoIsValid()) {
            HardwareVideoEncoder.setReportCallback((rdsParam, domain) -> {
                MethodTracer.i(70887);
                RDSAgentReport.postEventDnsResolve(domain, rdsParam, true);
                MethodTracer.o(70887);
            });
        }

        // Set before the JSON check, so the observer holds the user and room even when the join
        // returns false.
        DrtcObserverInternal.getInstance().setUserId(uid);
        DrtcObserverInternal.getInstance().setRoomId(channelKey);
        // Separately from the JSON parsing, rsp is scanned as comma-separated text for the first
        // item containing "noPubVideoData". Only an item that splits on ':' into exactly two parts
        // is used. For example, the item "\"noPubVideoData\":0" yields 0. Whitespace, quotes and a
        // closing brace are stripped from the value first; any other non-integer value makes
        // parseInt throw NumberFormatException out of joinChannel.
        if (rsp != null && !rsp.isEmpty()) {
            String[] items = rsp.split(",");
            for (String item : items) {
                if (item.contains("noPubVideoData")) {
                    String[] kvItems = item.split(":");
                    if (kvItems.length == 2) {
                        mIsNoPubVideoData = Integer.parseInt(kvItems[1].replaceAll("[\\s\"}]", ""));
                    }
                    break;
                }
            }
        }

        // A `rsp` that does not parse makes the method return false without calling native,
        // although the RDS ids, observer ids and scan above may already have taken effect.
        if (jsonObject == null) {
            Logging.e(TAG, "joinChannel ptr=" + mNativeHandle + " rsp to json fail");
            MethodTracer.o(70909);
            return false;
        }
        // The serialized `jsonObject` is sent instead of `rsp`, so native receives the added
        // `isEmulator` field.
        boolean ret = NativeJoinChannel(mNativeHandle, channelKey, uid, jsonObject.toString());
        MethodTracer.o(70909);
        return ret;
    }

    @Override
    public boolean addPushRtmpStreamUrl(String url, int bitRate, int sampleRate, int channel) {
        MethodTracer.i(70914);
        Logging.log(Logging.Severity.LS_INFO, TAG, "addPushRtmpStreamUrl ptr=" + mNativeHandle);
        boolean ret = NativeAddPushRtmpStreamUrl(mNativeHandle, url, bitRate, sampleRate, channel, 1);
        MethodTracer.o(70914);
        return ret;
    }

    @Override
    public boolean addPushRtmpStreamUrl(PushStreamConfig config) {
        MethodTracer.i(70912);
        Logging.log(Logging.Severity.LS_INFO, TAG, "addPushRtmpStreamUrl ptr=" + mNativeHandle);
        boolean ret = NativeAddPushRtmpStreamUrl(mNativeHandle, config.url, config.bitRate, config.sampleRate, config.channel, config.volIndicateType);
        MethodTracer.o(70912);
        return ret;
    }

    /**
     * Makes no native call; the result is just `checkVideoIsValid`. Native video was switched on
     * once, in the constructor.
     */
    @Override
    public boolean enableVideo() {
        MethodTracer.i(70943);
        Logging.log(Logging.Severity.LS_INFO, TAG, "enableVideo ptr=" + mNativeHandle);
        if (!checkVideoIsValid()) {
            Logging.e(TAG, "build sdk not enable video");
            MethodTracer.o(70943);
            return false;
        }
        MethodTracer.o(70943);
        return true;
    }

    /**
     * RDS data is flushed before the native leave; `onCall` is passed as the leave reason.
     */
    @Override
    public boolean leaveChannel(int onCall) {
        MethodTracer.i(70911);
        // rds agent report
        RDSAgentReport.flushRDSAgent();
        Logging.log(Logging.Severity.LS_INFO, TAG, "leaveChannel ptr=" + mNativeHandle);

        boolean ret = NativeLeaveChannel(mNativeHandle, onCall);
        MethodTracer.o(70911);
        return ret;
    }

    @Override
    public boolean enablePlayout(boolean enabled) {
        MethodTracer.i(70921);
        Logging.log(Logging.Severity.LS_INFO, TAG, "enablePlayout ptr=" + mNativeHandle);
        boolean ret = NativeEnablePlayout(mNativeHandle, enabled);
        MethodTracer.o(70921);
        return ret;
    }

    @Override
    public boolean enableRecord(boolean enabled) {
        MethodTracer.i(70924);
        Logging.log(Logging.Severity.LS_INFO, TAG, "enableRecord ptr=" + mNativeHandle);
        boolean ret = NativeEnableRecord(mNativeHandle, enabled);
        MethodTracer.o(70924);
        return ret;
    }

    /**
     * Makes no native call and returns true.
     */
    @Override
    public boolean disableVideo() {
        MethodTracer.i(70944);
        Logging.log(Logging.Severity.LS_INFO, TAG, "disableVideo ptr=" + mNativeHandle);
        MethodTracer.o(70944);
        return true;
    }

    @Override
    public boolean removePushRtmpStreamUrl() {
        MethodTracer.i(70915);
        Logging.log(Logging.Severity.LS_INFO, TAG, "removePushRtmpStreamUrl ptr=" + mNativeHandle);
        boolean ret = NativeRemovePushRtmpStreamUrl(mNativeHandle);
        MethodTracer.o(70915);
        return ret;
    }

    @Override
    public boolean muteRemoteStream(long uid, int mediaType, int contentType, boolean mute) {
        MethodTracer.i(70918);
        Logging.log(Logging.Severity.LS_INFO, TAG, "muteRemoteStream ptr=" + mNativeHandle +
                " uid:" + uid + " mediaType:" + mediaType + " contentType:" + contentType + " muted:" + mute);
        boolean ret = NativeMuteRemoteStream(mNativeHandle, uid, mediaType, contentType, mute);
        MethodTracer.o(70918);
        return ret;
    }

    @Override
    public boolean muteRemoteAllStream(int mediaType, int contentType, boolean muted) {
        MethodTracer.i(70919);
        Logging.log(Logging.Severity.LS_INFO, TAG, "muteRemoteAllStream ptr=" + mNativeHandle +
                " mediaType:" + mediaType + " contentType:" + contentType + " muted:" + muted);
        boolean ret = NativeMuteRemoteAllStream(mNativeHandle, mediaType, contentType, muted);
        MethodTracer.o(70919);
        return ret;
    }

    @Override
    public boolean muteLocalStream(int mediaType, int contentType, boolean muted) {
        MethodTracer.i(70917);
        Logging.log(Logging.Severity.LS_INFO, TAG, "muteLocalStream ptr=" + mNativeHandle +
                " mediaType:" + mediaType + " contentType:" + contentType + " muted:" + muted);
        boolean ret = NativeMuteLocalStream(mNativeHandle, mediaType, contentType, muted);
        MethodTracer.o(70917);
        return ret;
    }


    /**
     * `ms` is passed to native unchanged as the indication interval.
     */
    @Override
    public boolean enableAudioVolumeIndication(int ms) {
        MethodTracer.i(70933);
        Logging.log(Logging.Severity.LS_INFO, TAG, "enableAudioVolumeIndication ptr=" + mNativeHandle);
        boolean ret = NativeEnableAudioVolumeIndication(mNativeHandle, ms);
        MethodTracer.o(70933);
        return ret;
    }

    /**
     * Queries the native engine, whereas `setEnabledSpeakerphone` changes `AudioManager` directly.
     */
    @Override
    public boolean isSpeakerphoneEnabled() {
        MethodTracer.i(70927);
        Logging.log(Logging.Severity.LS_INFO, TAG, "isSpeakerphoneEnabled ptr=" + mNativeHandle);
        boolean ret = NativeIsSpeakerphoneEnabled(mNativeHandle);
        MethodTracer.o(70927);
        return ret;
    }

    /**
     * Bypasses native and toggles the system speakerphone. It returns false only when
     * `getSystemService` gave no `AudioManager`.
     */
    @Override
    public boolean setEnabledSpeakerphone(boolean enabled) {
        MethodTracer.i(70925);
        Logging.log(Logging.Severity.LS_INFO, TAG, "setEnabledSpeakerphone enabled=" + enabled);
        AudioManager audioManager = mAudioManager;
        if (audioManager == null) {
            MethodTracer.o(70925);
            return false;
        }

        audioManager.setSpeakerphoneOn(enabled);
        MethodTracer.o(70925);
        return true;
    }

    /**
     * Sets one playback volume through native, with no uid; `adjustRemoteAudioVolume` below
     * targets a single uid and media type.
     */
    @Override
    public boolean adjustPlaybackSignalVolume(int volume) {
        MethodTracer.i(70931);
        Logging.log(Logging.Severity.LS_INFO, TAG, "adjustRemoteAudioVolume ptr=" + mNativeHandle);
        boolean ret = NativeAdjustPlaybackSignalVolume(mNativeHandle, volume);
        MethodTracer.o(70931);
        return ret;
    }

    @Override
    public boolean adjustRemoteAudioVolume(long uId, int mediaType, int volume) {
        MethodTracer.i(70929);
        Logging.log(Logging.Severity.LS_INFO, TAG, "adjustRemoteAudioVolume ptr=" + mNativeHandle);
        boolean ret = NativeAdjustRemoteAudioVolume(mNativeHandle, uId, mediaType, volume);
        MethodTracer.o(70929);
        return ret;
    }

    /**
     * Reuses the existing native handle: only the observer instance, the RDS vendor key and the
     * native app id are updated. The dispatch policy and the lifecycle listener keep their
     * constructor values, and the `NativeSetAppId` result is discarded.
     */
    public void reinitialize(Context context, String appId, DrtcObserver observer) {
        MethodTracer.i(70897);
        Logging.log(Logging.Severity.LS_INFO, TAG, "reinitialize context=" + context + " appId=" + appId + " observer=" + observer);
        DrtcObserverInternal.getInstance().setObserver(observer);
        DrtcObserverInternal.getInstance().setRtcEngineObserver(this);
        // rds agent report
        RDSAgentReport.setVendorKey(appId);
        NativeSetAppId(mNativeHandle, appId);
        MethodTracer.o(70897);
    }

    /**
     * Returns a constant defined in Java; `NativeGetSdkVersion` is not called.
     */
    public static String getSdkVersion() {
        return "3.5.5.1";
    }

    /**
     * Logs an error and returns false on every call; `enableVideo`, `bindRemoteVideoView`,
     * `setupLocalVideo` and the encoder-callback step in `joinChannel` branch on it.
     */
    private boolean checkVideoIsValid() {
        MethodTracer.i(70881);
        Logging.e(TAG, "checkVideoIsValid=false");
        MethodTracer.o(70881);
        return false;
    }

    /**
     * True if `CommandUtil` reports an emulator, if `Build.PRODUCT` contains any of the listed
     * substrings, or if the ABI contains `x86`, `i686` or `amd64`. For example, the ABI `x86_64`
     * contains `x86`, so the result is true.
     */
    private boolean checkEmulator() {
        MethodTracer.i(70884);
        boolean isEmulator = false;
        final String abi = Build.CPU_ABI;
        if (CommandUtil.getInstance().isEmulatorDevice()
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("vbox86p")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("simulator")
                || abi.contains("x86")
                || abi.contains("i686")
                || abi.contains("amd64")) {
            isEmulator = true;
        }
        Logging.log(Logging.Severity.LS_INFO, TAG, "[emu] isEmulator=" + isEmulator);
        MethodTracer.o(70884);
        return isEmulator;
    }

    /**
     * Passes the message straight to `NativeDebug` with the current handle.
     */
    @Override
    public void debug(String message) {
        MethodTracer.i(70956);
        NativeDebug(mNativeHandle, message);
        MethodTracer.o(70956);
    }

    private native void NativeDebug(long pointer, String message);

    @Override
    public void sendMsgToPeer(String message) {
        MethodTracer.i(70957);
        NativeSendMsgToPeer(mNativeHandle, message);
        MethodTracer.o(70957);
    }

    /**
     * Order: flush RDS, drop every task this handler posted (including a pending background
     * report), release the native engine, then zero the handle that the lifecycle callback checks.
     */
    public void doDestroy() {
        MethodTracer.i(70894);
        // rds agent report
        RDSAgentReport.flushRDSAgent();
        Logging.log(Logging.Severity.LS_INFO, TAG, "doDestroy ptr=" + mNativeHandle);
        mBackgroundHandler.removeCallbacksAndMessages(null);
        NativeUninit(mNativeHandle);
        mNativeHandle = 0;
        MethodTracer.o(70894);
    }

    /**
     * Unlike `bindRemoteVideoView`, this is not gated by `checkVideoIsValid`; the view's sink
     * handle identifies which binding to remove.
     */
    @Override
    public void unbindRemoteVideoView(DrtcTextureViewRenderer view) {
        MethodTracer.i(70946);
        NativeUnBindRemoteVideoView(mNativeHandle, view.getNativeRefVideoSink().getNativeHandle());
        MethodTracer.o(70946);
    }

    /**
     * Returns silently when `checkVideoIsValid` is false; otherwise it turns off mirroring before
     * binding the view's sink to the uid and media type.
     */
    @Override
    public void bindRemoteVideoView(long uid, int mediaType, DrtcTextureViewRenderer view) {
        MethodTracer.i(70945);
        if (!checkVideoIsValid()) {
            MethodTracer.o(70945);
            return;
        }
        view.setMirror(false);
        NativeBindRemoteVideoView(mNativeHandle, uid, mediaType, view.getNativeRefVideoSink().getNativeHandle());
        MethodTracer.o(70945);
    }

    /**
     * Calls `checkVideoIsValid` only for its log line and returns false on every call.
     */
    @Override
    public boolean setupLocalVideo(TextureView view) {
        MethodTracer.i(70958);
        checkVideoIsValid();
        MethodTracer.o(70958);
        return false;
    }

    /**
     * The enum's name is used only in the log; its `getValue` integer goes to native. A null
     * `dumpAudioType` throws before the native call.
     */
    @Override
    public boolean dumpAudioEnable(long uId, String roomId, boolean enabled, int dumpSeconds, String dumpPath, DrtcAudioDumpType dumpAudioType) {
        MethodTracer.i(70942);
        Logging.log(Logging.Severity.LS_INFO, TAG, "[dump] dumpAudioEnable uid=" + uId
                + " roomId=" + roomId + " enable=" + enabled + " size=" + dumpSeconds + " dumpPath=" + dumpPath + " dumpAudioType=" + dumpAudioType.getName());
        boolean ret = NativeDumpAudioEnable(mNativeHandle, uId, roomId, enabled, dumpSeconds, dumpPath, dumpAudioType.getValue());
        MethodTracer.o(70942);
        return ret;
    }

    @Override
    public void probeStart(String callId, String uid, String roomId) {
        MethodTracer.i(70952);
        NativeProbeStart(mNativeHandle, callId, uid, roomId);
        MethodTracer.o(70952);
    }

    @Override
    public void probeStop() {
        MethodTracer.i(70953);
        NativeProbeStop(mNativeHandle);
        MethodTracer.o(70953);
    }

    /**
     * Also called by the lifecycle callback with `kUpdateBackgroundStatus` and a one-field JSON
     * string.
     */
    @Override
    public boolean probeUpdate(int type, String json) {
        MethodTracer.i(70954);
        boolean ret = NativeProbeUpdate(mNativeHandle, type, json);
        MethodTracer.o(70954);
        return ret;
    }

    /**
     * A single source is wrapped in a one-element array so that it uses the same native entry as
     * `addMutiMediaSource`.
     */
    @Override
    public void addMediaSource(DrtcMediaSource mediaSource) {
        MethodTracer.i(70947);
        long[] newMediaSource = new long[]{mediaSource.getNativeHandle()};
        NativeAddMutiMediaSource(mNativeHandle, newMediaSource);
        MethodTracer.o(70947);
    }

    @Override
    public void removeMediaSource(DrtcMediaSource mediaSource) {
        MethodTracer.i(70948);
        long[] newMediaSource = new long[]{mediaSource.getNativeHandle()};
        NativeRemoveMutiMediaSource(mNativeHandle, newMediaSource);
        MethodTracer.o(70948);
    }

    /**
     * An empty array returns without a native call, and a null array throws at `length`. Null
     * entries become 0 at the same index, so `[a, null, b]` is sent as `[ha, 0, hb]`.
     */
    @Override
    public void addMutiMediaSource(DrtcMediaSource[] mediaSources) {
        MethodTracer.i(70949);
        if (mediaSources.length <= 0) {
            MethodTracer.o(70949);
            return;
        }

        long[] newMediaSources = new long[mediaSources.length];
        for (int i = 0; i < mediaSources.length; i++) {
            DrtcMediaSource mediaSource = mediaSources[i];
            if (mediaSource == null) {
                newMediaSources[i] = 0;
            } else {
                newMediaSources[i] = mediaSource.getNativeHandle();
            }

        }
        NativeAddMutiMediaSource(mNativeHandle, newMediaSources);
        MethodTracer.o(70949);
    }

    /**
     * Mirrors `addMutiMediaSource`: it builds an array of the same length, with 0 for null
     * entries, and makes no native call when the array is empty.
     */
    @Override
    public void removeMutiMediaSource(DrtcMediaSource[] mediaSources) {
        MethodTracer.i(70950);
        if (mediaSources.length <= 0) {
            MethodTracer.o(70950);
            return;
        }
        long[] newMediaSources = new long[mediaSources.length];
        for (int i = 0; i < mediaSources.length; i++) {
            DrtcMediaSource mediaSource = mediaSources[i];
            if (mediaSource == null) {
                newMediaSources[i] = 0;
            } else {
                newMediaSources[i] = mediaSource.getNativeHandle();
            }
        }
        NativeRemoveMutiMediaSource(mNativeHandle, newMediaSources);
        MethodTracer.o(70950);
    }

    /**
     * Only sets a flag on the observer instance; native is not called.
     */
    @Override
    public void setEnableRdsDataCallback(boolean enabled) {
        MethodTracer.i(70951);
        DrtcObserverInternal.getInstance().setEnableRdsDataCallback(enabled);
        MethodTracer.o(70951);
    }

    @Override
    public String probeRequestNode(String json) {
        MethodTracer.i(70955);
        String ret = NativeProbeRequestNode(mNativeHandle, json);
        MethodTracer.o(70955);
        return ret;
    }

    /**
     * `sampleBits` is passed to native as the bit size, alongside the sample rate and channel
     * count from `par`.
     */
    @Override
    public boolean setAudioProcessPar(int sampleBits, DrtcAudioProcessPar par) {
        MethodTracer.i(70935);
        Logging.log(Logging.Severity.LS_INFO, TAG, "setAudioProcessPar ptr=" + mNativeHandle + " type=" + sampleBits + " sampleRate=" + par.sampleRate + " channels=" + par.channels);
        boolean ret = NativeSetAudioProcessPar(mNativeHandle, sampleBits, par.sampleRate, par.channels);
        MethodTracer.o(70935);
        return ret;
    }

    /**
     * `codeCard` and the three `par` fields are forwarded unchanged; a null `par` throws while the
     * log line is built.
     */
    @Override
    public boolean setAudioEncoderPar(int codeCard, DrtcAudioEncoderPar par) {
        MethodTracer.i(70936);
        Logging.log(Logging.Severity.LS_INFO, TAG, "setAudioEncoderPar ptr=" + mNativeHandle + " type=" + codeCard + " bitrate=" + par.bitrate +
                " mode=" + par.mode + " inBandFec=" + par.inBandFec);
        boolean ret = NativeSetAudioEncoderPar(mNativeHandle, codeCard, par.bitrate, par.mode, par.inBandFec);
        MethodTracer.o(70936);
        return ret;
    }

    /**
     * The native result is discarded, so callers cannot tell whether the log path was accepted.
     */
    @Override
    public void setLogFile(String path) {
        MethodTracer.i(70901);
        NativeSetLogFile(mNativeHandle, path);
        MethodTracer.o(70901);
    }

    /**
     * Configures the static record and track classes with no engine handle, and always returns
     * true whatever those calls do.
     */
    @Override
    public boolean setBuiltIn3A(DrtcAudioModeType audioMode, boolean enableBuiltInAec, boolean enableBuiltInAns) {
        MethodTracer.i(70941);
        Logging.log(Logging.Severity.LS_INFO, TAG, "[scene] setBuiltIn3A audioMode=" + audioMode +
                " enableBuiltInAec=" + enableBuiltInAec + " enableBuiltInAns=" + enableBuiltInAns);
        WebRtcAudioRecord.config(audioMode, enableBuiltInAec, enableBuiltInAns);
        WebRtcAudioTrack.config(audioMode);
        MethodTracer.o(70941);
        return true;
    }

    @Override
    public boolean setAgcGainDB(float gainDB) {
        MethodTracer.i(70940);
        Logging.log(Logging.Severity.LS_INFO, TAG, "[scene] setAgcGainDB ptr=" + mNativeHandle + " gainDB=" + gainDB);
        boolean ret = NativeSetAgcGainDB(mNativeHandle, gainDB);
        MethodTracer.o(70940);
        return ret;
    }

    /**
     * An `undefined` type is rejected with false before native; any other type is sent as its
     * `getValue` integer.
     */
    @Override
    public boolean setEnableAec(DrtcAecType type) {
        MethodTracer.i(70937);
        Logging.log(Logging.Severity.LS_INFO, TAG, "[scene] setEnableAec ptr=" + mNativeHandle + " type=" + type);
        if (type == DrtcAecType.undefined) {
            Logging.e(TAG, "[scene] setEnableAec type is undefined");
            MethodTracer.o(70937);
            return false;
        }
        boolean ret = NativeSetEnableAec(mNativeHandle, type.getValue());
        MethodTracer.o(70937);
        return ret;
    }

    /**
     * Sends the type and gain in one call; `setAgcGainDB` can change the gain alone later.
     */
    @Override
    public boolean setEnableAgc(DrtcAgcType type, float agcGainDB) {
        MethodTracer.i(70939);
        Logging.log(Logging.Severity.LS_INFO, TAG, "[scene] setEnableAgc ptr=" + mNativeHandle + " type=" + type + " gainDB=" + agcGainDB);
        if (type == DrtcAgcType.undefined) {
            Logging.e(TAG, "[scene] setEnableAgc type is undefined");
            MethodTracer.o(70939);
            return false;
        }
        boolean ret = NativeSetEnableAgc(mNativeHandle, type.getValue(), agcGainDB);
        MethodTracer.o(70939);
        return ret;
    }

    @Override
    public boolean setEnableAns(DrtcAnsType type) {
        MethodTracer.i(70938);
        Logging.log(Logging.Severity.LS_INFO, TAG, "[scene] setEnableAns ptr=" + mNativeHandle + " type=" + type);
        // Same guard as AEC and AGC: `undefined` returns false without touching native.
        if (type == DrtcAnsType.undefined) {
            Logging.e(TAG, "[scene] setEnableAns type is undefined");
            MethodTracer.o(70938);
            return false;
        }
        boolean ret = NativeSetEnableAns(mNativeHandle, type.getValue());
        MethodTracer.o(70938);
        return ret;
    }

}
