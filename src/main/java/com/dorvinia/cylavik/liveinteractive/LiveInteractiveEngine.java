package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tellato.DrtcProbeUpdateType;
import com.tellato.LiveStateContext;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.audio.BaseAecType;
import com.dorvinia.cylavik.audio.BaseAgcType;
import com.dorvinia.cylavik.audio.BaseAgoraAudioProfilePar;
import com.dorvinia.cylavik.audio.BaseAnsType;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioProcessPar;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo;
import com.dorvinia.cylavik.audio.BasePullAudioStreamType;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseSceneType;
import com.dorvinia.cylavik.audio.LeaveChannelReason;
import com.dorvinia.cylavik.audio.VideoRenderFactory;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventObserver;
import com.dorvinia.cylavik.audio.camera.CameraCaptureServiceInterface;
import com.dorvinia.cylavik.liveinteractive.idl.IDLClientCenter;
import com.dorvinia.cylavik.liveinteractive.idl.IDLLiveInteractiveDispatchServer;
import com.dorvinia.cylavik.liveinteractive.internal.AudioDeviceStateHandler;
import com.dorvinia.cylavik.liveinteractive.internal.CameraEventHandlerAdapter;
import com.dorvinia.cylavik.liveinteractive.internal.CameraRtcController;
import com.dorvinia.cylavik.liveinteractive.internal.ChannelStatusCache;
import com.dorvinia.cylavik.liveinteractive.internal.IInteractiveRtcListener;
import com.dorvinia.cylavik.liveinteractive.internal.InteractiveEventNotifiter;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveAudioProcessor;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBaseEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveDoreEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveZegoEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveLocalConfigs;
import com.dorvinia.cylavik.liveinteractive.internal.LiveScreenCaptureController;
import com.dorvinia.cylavik.liveinteractive.internal.LiveTextureViewPool;
import com.dorvinia.cylavik.liveinteractive.internal.LyricsParser;
import com.dorvinia.cylavik.liveinteractive.internal.MediaMuteTable;
import com.dorvinia.cylavik.liveinteractive.utils.AiVoiceInfo;
import com.dorvinia.cylavik.liveinteractive.utils.AudioRoutesCache;
import com.dorvinia.cylavik.liveinteractive.utils.CompatibilityReportUtil;
import com.dorvinia.cylavik.liveinteractive.utils.GetIpv4Util;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveDispatcherServer;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.PollingUtil;
import com.dorvinia.cylavik.liveinteractive.utils.retry.InteractiveHttpRetryGate;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;
import com.dorvinia.cylavik.utilities.CpuInfoUtils;
import com.dorvinia.cylavik.utilities.RtcTelephoneManager;
import com.dorvinia.cylavik.utilities.audiomanager.AudioDeviceRouteRDSHelper;
import com.dorvinia.cylavik.utilities.audiomanager.AudioRouteManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveInteractiveEngine implements IInteractiveEngineInterface, RtcTelephoneManager.TelephoneEvents,
        LiveInteractiveDispatcherServer.ILiveRequestListener, PollingUtil.PollingStatusObserver,
        GetIpv4Util.GetIpv4StatusObserver, IInteractiveRtcListener, CameraCaptureEventObserver {

    private VideoRenderFactory videoRenderFactory = new VideoRenderFactory();
    private LiveTextureViewPool textureViewPool = new LiveTextureViewPool(14, 60000L, videoRenderFactory);

    final InteractiveEventNotifiter eventNotifier = new InteractiveEventNotifiter();
    private RtcTelephoneManager telephoneManager = null;
    private BaseRoleType roleType = BaseRoleType.broadcaster;
    private Set activeSet = new HashSet<>();
    private String channelName3 = "";
    private String appKey = "";
    private float remoteVolume = 1.0f;
    private MediaMuteTable muteTable = new MediaMuteTable();
    private final AtomicBoolean inChannelFlag = new AtomicBoolean(false);
    private boolean destroyed = false;
    private long localUid;
    Context context;
    private String appId;
    private String channelName;
    private String cacheRoot;
    private ArrayList cachedItems;
    private ArrayList pendingItems;
    private LiveInteractiveConstant.SoundConsoleType soundConsoleType = LiveInteractiveConstant.SoundConsoleType.SOUND_CONSOLE_NONE;
    private AiVoiceInfo aiVoiceInfo = new AiVoiceInfo();
    private final InteractiveHttpRetryGate retryGate = new InteractiveHttpRetryGate();
    private CameraRtcController cameraRtcController;
    private LiveScreenCaptureController screenCaptureController;
    private String channelName2;

    private volatile LiveInteractiveInfo interactiveInfo;

    private String dispatchServerUrl = "";
    private boolean assignJanusIp = false;
    private String janusIp = "";
    private boolean assignRecordDelay = false;
    private int audioDelay = 0;
    private boolean debugEnabled = false;
    private String extraConfig;
    private boolean extraConfigEnabled = false;
    private int pcWorkMode = -1;
    private int connectMode = 0;
    private int quicMode = 0;
    private boolean configOverridden = false;

    private LiveInteractiveDispatcherServer dispatcherServer;

    private volatile LiveInteractiveBaseEngine baseEngine;
    private LiveInteractiveDoreEngine doreEngine;
    private LiveInteractiveZegoEngine zegoEngine;

    private LiveLocalConfigs localConfigs;

    private GetIpv4Util ipv4Util;

    volatile long channelStartMs;
    boolean isAiVoiceOpened;
    boolean audioFocusSuppressed;
    boolean isFirstJoin;
    long dispatcherCreateTimeMs;
    int dispatchRetryCount;
    long responseTimeMs;
    boolean probeStarted;
    private CameraCaptureServiceInterface cameraService;
    volatile boolean loadEffects = true;
    boolean useTestServer = false;
    boolean isAudioPaused = false;
    boolean isCameraPaused = false;
    boolean isCameraOn = false;
    int playbackVolume = 100;
    boolean audioMonitorEnabled = false;

    private CameraCaptureServiceInterface cameraCaptureService;
    private CameraCaptureServiceInterface cameraCaptureService2;
    private CameraEventHandlerAdapter cameraEventHandler;

    AudioDeviceStateHandler audioDeviceStateHandler;

    private InteractiveConnectionRds connectionRds;
    private Bundle extraBundle;

    private boolean httpFlowActive = false;
    private long httpFlowStartTime = 0L;
    private int httpFlowCount = 0;
    private String lockEventName = "";
    private String lockEventCallback = "";
    private boolean leaving = false;

    private int effectsLoadState = RtcEngineLoad.SECONDARY_ENGINE;

    private long lastStatsTime = 0L;
    private long lastNetworkTime = 0L;
    private long lastCpuTime = 0L;
    private long lastProbeTime = 0L;
    private long lastDispatchTime = 0L;
    private long lastReportTime = 0L;
    boolean exited = false;
    boolean isChannelOpen = false;
    volatile int lastStateCode = -1;
    boolean stateReported = false;

    private final ArrayList muteInfoList = new ArrayList<>();
    private final HashMap mediaParams = new HashMap<>();
    private long lastPollTime = 0L;

    private LeaveChannelReason lastLeaveReason;
    private CpuInfoUtils cpuInfo;
    private BaseMediaPlayerInfo mediaPlayerInfo;
    public BaseAgoraAudioProfilePar audioProfilePar;
    private BaseSceneType sceneType;
    private InteractiveSceneImpl sceneImpl;
    private BaseAudioProcessPar audioProcessPar;
    private BaseAecType aecType;
    private BaseAnsType ansType;
    private BaseAgcType agcType;
    private final boolean audioRouteDisabled;

    private LeaveChannelReason leaveReason;
    private BaseKTVRoleType ktvRoleType;

    enum RoomStatus {
        kJoining,
        kJoined,
        kUnjoined,
    }

    RoomStatus roomStatus;
    private volatile AtomicBoolean isLeavingRoom;
    private LiveStateContext liveStateContext;
    private AudioDeviceRouteRDSHelper audioRouteHelper;
    private ChannelStatusCache channelStatusCache;

    AudioRoutesCache audioRoutesCache;
    BaseAudioRouterType audioRouterType;
    BaseAudioModeType audioModeType;

    boolean isSpeakerphoneOn;

    private LyricsParser lyricsParser;
    private final Runnable pollTask;

    AudioRouteManager.Observer routeObserver;
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener;
    int audioFocusState;

    private AudioRouteManager audioRouteManager;

    private AudioFocusRequest audioFocusRequest;

    private LiveInteractiveConstant.PlayerStatus playerStatus;
    private PollingUtil pollingUtil;

    private IDLLiveInteractiveDispatchServer idlDispatchServer;

    final Handler eventHandler;
    private final Handler workHandler;
    final Handler delayHandler;
    final Handler workHandler2;
    private final Handler pollHandler;
    private final Handler eventHandler2;
    private final Handler timerHandler;
    private InteractiveInvokeReason invokeReason;

    static {
        RtcEngineLoad.loadLibraries();
    }

    public static String getVersion() {
        return "6.4.5.1";
    }

    private boolean isHttpPull(LiveInteractiveInfo info) {
        return info.pullAudioStreamType == BasePullAudioStreamType.http;
    }

    private boolean isInitialized() {
        return context != null;
    }

    private boolean isRtmpPull(LiveInteractiveInfo info) {
        return info.pullAudioStreamType == BasePullAudioStreamType.rtmp;
    }

    private boolean isUdpPull(LiveInteractiveInfo info) {
        return info.pullAudioStreamType == BasePullAudioStreamType.udp;
    }

    /**
     * Must run before other engine use; the application context is stored so later calls do not
     * hold an activity.
     */
    public static void init(Context context, String config) {
        MethodTracer.i(76933);
        AVLog.setLogPath("/sdcard/Download/doreme/log/");
        ApplicationContext.setContext(context.getApplicationContext());
        getInstance().initialize(context.getApplicationContext(), config);
        MethodTracer.o(76933);
    }

    private void disableDebugBuildType() {
        MethodTracer.i(76941);
        // Mode 4 is Context.MODE_MULTI_PROCESS; this forces the stored debug build flag to false.
        ApplicationContext.getContext().getSharedPreferences("doreme_sp", 4).edit().putBoolean("build_type_debug", false).apply();
        MethodTracer.o(76941);
    }

    private void interactiveRequest(String vendorKey, String roomId) {
        MethodTracer.i(76952);
        AVLog.info("LiveInteractiveEngine", "interactiveRequest appid=" + vendorKey + " channel=" + roomId);
        // Each request builds a fresh info object; any previous one is dropped.
        interactiveInfo = new LiveInteractiveInfo();
        interactiveInfo.context = context;
        interactiveInfo.vendorKey = vendorKey;
        interactiveInfo.userId = localUid;
        interactiveInfo.roleType = roleType;
        interactiveInfo.roomId = roomId;
        // -1 marks the engine choice as not yet decided; the dispatch response is expected to
        // supply the real liveMode.
        interactiveInfo.liveMode = -1;
        interactiveInfo.engineVersion = "6.4.5.1";
        interactiveInfo.sessionToken = "";
        interactiveInfo.optionalInfo = "";
        interactiveInfo.extraKeys = "";
        interactiveInfo.profileId = 66;
        interactiveInfo.useTestServer = useTestServer;
        interactiveInfo.maxUpBitrate = 999999;
        interactiveInfo.maxDownBitrate = 999999;
        interactiveInfo.minUpBitrate = 0;
        interactiveInfo.minDownBitrate = 0;
        interactiveInfo.startBitrate = 0;
        interactiveInfo.timeoutSeconds = 10;
        interactiveInfo.enabledFlag = Boolean.FALSE;
        interactiveInfo.loadState = RtcEngineLoad.loadState;
        interactiveInfo.requestTimeMs = System.currentTimeMillis();
        // IPs in activeSet are sent joined with commas, e.g. {a, b} becomes "a,b".
        interactiveInfo.unavailableIps = joinSetToString(activeSet, ",");
        interactiveInfo.reportEnabled = true;
        interactiveInfo.dispatchServerUrl = dispatchServerUrl;
        interactiveInfo.cpuName = cpuInfo.getCpuName();
        AVLog.debug("LiveInteractiveEngine", "[scene] scene=" + sceneType.getName() + " cpu=" + interactiveInfo.cpuName);
        RDSAgentUtils.getInstance().clear();
        try {
            JSONObject object = new JSONObject();
            object.put("vendorKey", vendorKey);
            object.put("engineVersion", "6.4.5.1");
            object.put("roomId", roomId);
            object.put("userId", localUid);
            // Reported as 2 for broadcaster and 3 for any other role.
            object.put("liveMode", roleType == BaseRoleType.broadcaster ? 2 : 3);
            if (interactiveInfo.liveMode != RtcEngineLoad.PRIMARY_ENGINE) {
                object.put("clientType", getClientType());
            }
            RDSAgentUtils.getInstance().setCommonParams("EVENT_AUDIO_INTERACTIVE_SERVER", object);
            RDSAgentUtils.getInstance().setCommonParams("EVENT_VIDEO_RTC_STATUS", object);
            RDSAgentUtils.getInstance().setCommonParams("EVENT_AUDIO_DEVICE_COMPATIBILITY", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject object = new JSONObject();
            object.put("vendorKey", vendorKey);
            object.put("engineVersion", "6.4.5.1");
            object.put("roomId", roomId);
            object.put("userId", localUid);
            RDSAgentUtils.getInstance().setCommonParams("EVENT_AUDIO_INTERACTIVE_DNS", object);
            RDSAgentUtils.getInstance().setCommonParams("EVENT_AUDIO_PUSH", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject object = new JSONObject();
            object.put("vendorKey", vendorKey);
            object.put("engineVersion", "6.4.5.1");
            object.put("roomId", roomId);
            object.put("userId", localUid);
            RDSAgentUtils.getInstance().setCommonParams("EVENT_AUDIO_INTERACTIVE_TCP", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject object = new JSONObject();
            object.put("firstJoinEvent", 1);
            object.put("module", Build.MODEL);
            object.put("info", "firstJoinEvent");
            object.put("actionId", "80003");
            if (interactiveInfo.liveMode != RtcEngineLoad.PRIMARY_ENGINE) {
                object.put("clientType", getClientType());
            }
            RDSAgentUtils.getInstance().postEvent("EVENT_AUDIO_INTERACTIVE_SERVER", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Per-request counters and timers are reset before the dispatcher is created, so timing is
        // measured from this request.
        channelStartMs = 0L;
        responseTimeMs = 0L;
        probeStarted = false;
        dispatchRetryCount = 0;
        isFirstJoin = true;
        playerStatus = LiveInteractiveConstant.PlayerStatus.STATE_IDLE;
        dispatcherCreateTimeMs = System.currentTimeMillis();
        dispatcherServer = new LiveInteractiveDispatcherServer(connectionRds);
        invokeReason.onRequestStart();
        // 1: HTTP only, 2: IDL only, otherwise IDL when connected with HTTP as fallback
        int mode = connectMode;
        // A mode of 2 with IDL not connected only logs an error and sends no request at all.
        if (mode == 1) {
            requestByHttp();
        } else if (mode == 2) {
            if (IDLClientCenter.isConnected()) {
                requestByIdl();
            } else {
                AVLog.error("LiveInteractiveEngine", "interactive idl pre connect not ready");
            }
        } else if (IDLClientCenter.isConnected()) {
            requestByIdl();
        } else {
            requestByHttp();
        }
        MethodTracer.o(76952);
    }

    private boolean isOnEventThread() {
        MethodTracer.i(76934);
        // True only when called on the looper backing eventHandler.
        boolean onEventThread = Looper.myLooper() == eventHandler.getLooper();
        MethodTracer.o(76934);
        return onEventThread;
    }

    private void joinChannelInternal(LiveInteractiveInfo liveInteractiveInfo) {
        MethodTracer.i(77041);
        AVLog.info(
                "LiveInteractiveEngine", "joinChannelInternal. lastLeaveReason:" + lastLeaveReason);

        // A room already marked unjoined means a leave happened while the request was in flight,
        // so the late dispatch result is dropped.
        if (roomStatus == RoomStatus.kUnjoined) {
            AVLog.warn("LiveInteractiveEngine", "[debug]joinChannelInternal skip");
            MethodTracer.o(77041);
            return;
        }

        if (baseEngine == null) {
            AVLog.error("LiveInteractiveEngine", "joinChannelInternal mCurrentInternalEngine is null");
            MethodTracer.o(77041);
            return;
        }

        if (liveInteractiveInfo == null) {
            AVLog.error("LiveInteractiveEngine", "joinChannelInternal liveInteractiveInfo is null");
            MethodTracer.o(77041);
            return;
        }

        // Remembers which engine load state this join used, taken from the dispatched liveMode.
        effectsLoadState = liveInteractiveInfo.liveMode;

        // Overrides only keys already present in the region JSON; a region without signalServerIp
        // or stunServerIp is left as is. Parse failures keep the original region string.
        if (assignJanusIp && !janusIp.isEmpty()) {
            try {
                JSONObject regionJson = new JSONObject(liveInteractiveInfo.region);
                if (regionJson.has("signalServerIp")) {
                    regionJson.put("signalServerIp", janusIp);
                }
                if (regionJson.has("stunServerIp")) {
                    regionJson.put("stunServerIp", janusIp);
                }
                liveInteractiveInfo.region = regionJson.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Applied only for a positive delay; zero or negative leaves the processor's delay
        // untouched.
        if (assignRecordDelay && audioDelay > 0) {
            LiveInteractiveAudioProcessor.getInstance().setUserDelay(audioDelay);
        }
        // -1 means no override, so pcWorkMode is added to the region only when set explicitly.
        if (pcWorkMode != -1) {
            try {
                JSONObject regionJson = new JSONObject(liveInteractiveInfo.region);
                regionJson.put("pcWorkMode", pcWorkMode);
                liveInteractiveInfo.region = regionJson.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 0 leaves QUIC untouched; 2 writes enableQuic=true and any other non-zero value writes
        // false.
        if (quicMode != 0) {
            try {
                JSONObject regionJson = new JSONObject(liveInteractiveInfo.region);
                regionJson.put("enableQuic", quicMode == 2);
                liveInteractiveInfo.region = regionJson.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Camera and screen capture are only wired for the dore engine, and must be told before
        // the engine receives the join info.
        if (baseEngine == doreEngine) {
            cameraRtcController.onInternalEngineBeforeJoin(baseEngine);
            screenCaptureController.notifyEngineReadyToJoin(baseEngine);
        }

        // The region config is pushed to the engine as a parameter update before the join or
        // switch call below.
        try {
            if (baseEngine != null) {
                JSONObject changeJson = new JSONObject();
                changeJson.put("interactiveCfg", liveInteractiveInfo.region);
                baseEngine.setOption(DrtcProbeUpdateType.kUpdateParemeters.getValue(),
                        changeJson.toString());
            }

        } catch (JSONException e) {
            AVLog.error("LiveInteractiveEngine", "Failed to create probe update JSON:" + e);
        } catch (Exception e) {
            AVLog.error("LiveInteractiveEngine", "Unexpected error during probe update:" + e);
        }

        // enabledFlag marks a switch within an existing session; it is cleared here so the next
        // join goes through the normal path.
        if (interactiveInfo.enabledFlag) {
            AVLog.info("LiveInteractiveEngine", "do switchChannel "
                    + liveInteractiveInfo.roomId + " " + liveInteractiveInfo.accessKey);
            interactiveInfo.enabledFlag = false;
            if (liveInteractiveInfo.liveMode == RtcEngineLoad.SECONDARY_ENGINE) {
                baseEngine.setLogLevel(
                        LeaveChannelReason.SDK_CHANGED.ordinal());
                baseEngine.setInteractiveInfo(liveInteractiveInfo);
            } else {
                baseEngine.setFilePath(liveInteractiveInfo.roomId,
                        liveInteractiveInfo.accessKey);
                resetJoinState();
            }
        } else {
            baseEngine.setInteractiveInfo(liveInteractiveInfo);

        }
        MethodTracer.o(77041);
    }

    private void leaveChannelInternal(LeaveChannelReason reason) {
        MethodTracer.i(77043);
        AVLog.info("LiveInteractiveEngine", "leaveChannelInternal " + reason);
        if (interactiveInfo == null) {
            AVLog.warn("LiveInteractiveEngine", "have been leave channel");
            MethodTracer.o(77043);
            return;
        }
        // Stored so the next joinChannelInternal can log why the previous session ended.
        lastLeaveReason = reason;

        isChannelOpen = false;
        if (pollingUtil != null) {
            pollingUtil.stopPolling();
            pollingUtil = null;
        }
        if (dispatcherServer != null) {
            // Pending dispatch requests are cancelled before leaving so a late response cannot
            // start a join after the leave.
            dispatcherServer.cancelRequests(false);
            dispatcherServer = null;
        }

        // Set before the engine call so code checking this flag sees the leave already in
        // progress.
        isLeavingRoom.set(true);

        timerHandler.removeCallbacks(pollTask);
        releaseIdlServer();

        if (baseEngine != null) {
            baseEngine.setLogLevel(reason.ordinal());
        } else {
            AVLog.warn("LiveInteractiveEngine", "[debug]internal engine leave skip");
        }
        cameraRtcController.onInternalEngineUnavailable();
        screenCaptureController.notifyEngineUnavailable();

        reportLeaveChannel(reason);

        // Only a user-initiated leave resets routing, processing modes, volumes, mute state and
        // audio focus; other reasons keep them for a following rejoin.
        if (reason == LeaveChannelReason.USER_CALL) {
            AVLog.info("LiveInteractiveEngine", "leaveChannelInternal clear interface state");

            audioRouteManager.reset();
            delayHandler.removeCallbacksAndMessages(null);
            audioRoutesCache.clear();
            audioRouterType = null;
            audioModeType = null;
            CompatibilityReportUtil.getInstance().reportLeaveChannel();

            sceneImpl = new InteractiveSceneImpl();

            aecType = BaseAecType.auto;
            ansType = BaseAnsType.auto;
            agcType = BaseAgcType.auto;
            muteTable.clear();
            inChannelFlag.getAndSet(false);
            destroyed = false;
            remoteVolume = 1.0f;
            playbackVolume = 100;
            audioMonitorEnabled = false;

            muteInfoList.clear();
            mediaParams.clear();

            unregisterAudioFocus();
            soundConsoleType = LiveInteractiveConstant.SoundConsoleType.SOUND_CONSOLE_NONE;
            aiVoiceInfo = new AiVoiceInfo();
        }

        // Cleared last; a second call returns early on the null check above, so leave work runs
        // once per session.
        interactiveInfo = null;
        MethodTracer.o(77043);
    }

    // Waits until the event lock is free and takes it; returns true when the wait is cancelled.
    final boolean lockEvent(boolean isEventName, String name) {
        MethodTracer.i(76937);
        httpFlowCount += 1;
        if (isEventName) {
            lockEventName = name;
        } else {
            lockEventCallback = name;
        }
        // Busy-waits in 5 ms steps while another event holds the lock. The counter is bumped each
        // step (not a start time), so every 200 steps (about 1 s) it logs elapsed time as counter
        // × 5 ms, e.g. 400 steps gives 2000 ms.
        while (httpFlowActive) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
            // Checked after every sleep so a pending leave ends the wait without taking the lock;
            // the caller then sees true and must skip its work.
            if (leaving) {
                MethodTracer.o(76937);
                return true;
            }
            if ((httpFlowStartTime += 1L) % 200L == 0) {
                AVLog.error("LiveInteractiveEngine", "lockEvent elapsed time=" + httpFlowStartTime * 5L + "ms lockEventCnt=" + httpFlowCount + " name=" + lockEventName + " cb=" + lockEventCallback);
            }
        }
        // Taken only after the loop sees the flag clear; the caller is expected to release it
        // through resetJoinState, including on the cancelled path.
        httpFlowActive = true;
        MethodTracer.o(76937);
        return false;
    }

    private void notifyMusicStatusChanged(boolean isMusicOn) {
        MethodTracer.i(76990);

        AVLog.info("LiveInteractiveEngine", "musicStatusChanged isMusicOn=: " + isMusicOn);

        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76990);
            return;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77235);
            // Runs on the event handler's thread, so the busy-wait in lockEvent blocks that thread
            // until the lock frees or a leave starts.
            if (lockEvent(true, "musicStatusChanged")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: musicStatusChanged");
                // Called even when cancelled so the lock state is reset the same way as on the
                // normal path.
                resetJoinState();
                MethodTracer.o(77235);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec musicStatusChanged isMusicOn=: " + isMusicOn);

            LiveInteractiveAudioProcessor.getInstance().setMusicStatus(isMusicOn);

            resetJoinState();
            MethodTracer.o(77235);
        });

        MethodTracer.o(76990);
    }

    private void parseDispatchUrl(JSONObject object, LiveInteractiveInfo info) {
        MethodTracer.i(77102);
        // A missing dispatchUrl yields an empty string, which splits to one empty entry and leaves
        // the list empty; empty parts such as from "a;;b" are skipped.
        String dispatchUrl = object.optString("dispatchUrl");
        info.dispatchMode = object.optInt("dispatchMode");
        String[] urls = dispatchUrl.split(";");
        info.dispatchUrls = new ArrayList<>();
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                info.dispatchUrls.add(url);
            }
        }
        MethodTracer.o(77102);
    }

    private void parsePullType(String pullType, LiveInteractiveInfo info) {
        MethodTracer.i(77103);
        if (TextUtils.isEmpty(pullType)) {
            AVLog.error("LiveInteractiveEngine", "parsePullType is empty");
            MethodTracer.o(77103);
            return;
        }
        // Checked anyway; split on a non-empty string always returns at least one element.
        String[] types = pullType.split(",");
        if (types.length <= 0) {
            AVLog.error("LiveInteractiveEngine", "parsePullType length is zero");
            MethodTracer.o(77103);
            return;
        }
        // Stays invalid when no entry parses as an integer, e.g. "x,y"; for "x,3" the value 3 is
        // used.
        info.pullAudioStreamType = BasePullAudioStreamType.invalid;
        // The first entry that parses as a number wins
        for (String type : types) {
            try {
                info.pullAudioStreamType = BasePullAudioStreamType.fromValue(Integer.parseInt(type));
                break;
            } catch (NumberFormatException e) {
                AVLog.error("LiveInteractiveEngine", String.format("parsePullType %s", pullType));
            }
        }
        MethodTracer.o(77103);
    }
}
