/*
 * Singleton front end for live interactive rooms. It validates public API calls, posts almost all
 * of them onto eventHandler's "interface thread", and drives whichever internal engine the
 * dispatch reply selects: doreEngine, or a zegoEngine built on first use. A join runs joinChannel,
 * joinChannel3, interactiveRequest, a WebSocket or HTTP dispatch, onRequestSuccess and
 * joinChannelInternal, and ends in onJoinChannelSuccess, whose restoreState replays cached mute,
 * volume and audio settings. Posted tasks take the lock with lockEvent and must release it with
 * resetJoinState. interactiveInfo is non-null only while a session is being set up or is live, and
 * failed dispatches retry with backoff through retryGate.
 */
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
import android.os.Environment;
import com.tellato.MediaStatus;
import com.dorvinia.cylavik.audio.BaseAudioDumpType;
import com.dorvinia.cylavik.audio.BaseRtcMode;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.liveinteractive.idl.IDLResultCallback;
import com.dorvinia.cylavik.liveinteractive.utils.LIEMuteInfoStruct;
import com.dorvinia.cylavik.liveinteractive.utils.retry.HttpRetryScheduleResult;
import java.io.File;
import android.content.IntentFilter;
import android.os.HandlerThread;
import com.tellato.device.DeviceScore;
import com.tellato.modules.DrtcNtpManager;
import com.dorvinia.lizhi.identify.DeviceIdManger;
import com.dorvinia.cylavik.audio.DoremeBase;
import com.dorvinia.cylavik.liveinteractive.utils.DeviceReportUtil;
import com.dorvinia.cylavik.liveinteractive.utils.HttpClientHelper;
import com.dorvinia.cylavik.liveinteractive.utils.NetworkStateReceive;
import java.util.Random;
import android.media.AudioAttributes;
import com.zentezo.component.basetool.env.Component;
import com.zentezo.component.basetool.env.Environments;
import com.zentezo.itnet.lthrift.websocket.ConnectStatus;
import com.dorvinia.cylavik.audio.BaseScene;
import com.dorvinia.cylavik.audio.LiveTextureView;
import com.dorvinia.cylavik.utilities.audiomanager.AudioManagerImpl.StrategyType;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import com.dorvinia.cylavik.audio.BaseChannelStatus;
import com.dorvinia.cylavik.audio.PitchScoreType;
import com.dorvinia.cylavik.liveinteractive.utils.SignalLevelUtil;
import java.util.Arrays;
import java.util.List;
import com.dorvinia.cylavik.audio.BaseResourceType;
import com.dorvinia.cylavik.audio.PitchScoreDifficulty;
import java.nio.ByteBuffer;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState;
import com.dorvinia.cylavik.audio.BaseAudioPlayerState;
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus;
import com.dorvinia.cylavik.audio.IRtcEngineListener;
import com.dorvinia.cylavik.audio.MediaChannelDestroyReson;
import com.dorvinia.cylavik.audio.MediaStreamDes;
import com.dorvinia.cylavik.liveinteractive.utils.msg.LiveInteractiveMsg;
import com.dorvinia.cylavik.liveinteractive.utils.msg.LiveSetAiVoiceMsg;
import java.util.Objects;
import com.dorvinia.cylavik.audio.JsonUtils;
import com.dorvinia.cylavik.audio.BaseUtils;
import com.dorvinia.cylavik.audio.camera.CameraCaptureService;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveJoinConfig;
/**
 * Registers itself as the listener for telephone events, dispatch results, polling status, the
 * IPv4 lookup, engine callbacks and camera capture events, so this one instance receives the
 * events of every internal component. Most of these callbacks repost their work onto eventHandler
 * before they touch shared fields, which keeps field access on one thread.
 */
public class LiveInteractiveEngine implements IInteractiveEngineInterface,
        RtcTelephoneManager.TelephoneEvents,
        LiveInteractiveDispatcherServer.ILiveRequestListener,
        PollingUtil.PollingStatusObserver,
        GetIpv4Util.GetIpv4StatusObserver,
        IInteractiveRtcListener,
        CameraCaptureEventObserver {

    /**
     * videoRenderFactory is initialised later, in initEngine. Its EGL base context feeds the
     * screen capture controller, and the same factory is passed to both camera services and to
     * doreEngine, so they all share one render setup.
     */
    private VideoRenderFactory videoRenderFactory = new VideoRenderFactory();
    private LiveTextureViewPool textureViewPool = new LiveTextureViewPool(14, 60000L, videoRenderFactory);

    /**
     * Fans out to every handler registered through addEventHandler. Almost every callback the app
     * sees leaves the engine through it, including errors 8003 to 8008 and warning 9004.
     */
    final InteractiveEventNotifiter eventNotifier = new InteractiveEventNotifiter();
    private RtcTelephoneManager telephoneManager = null;
    /**
     * Current client role. It defaults to broadcaster, is changed only by setClientRole and is
     * reset to broadcaster by leaveChannel. It sets the liveMode value reported by
     * interactiveRequest (2 for broadcaster, 3 otherwise) and decides whether switchChannel is
     * allowed.
     */
    private BaseRoleType roleType = BaseRoleType.broadcaster;
    /**
     * IP strings the dispatcher is asked to avoid: interactiveRequest joins them with commas into
     * unavailableIpList. setUnavailableIpList and onDispatchError add to the set and leaveChannel
     * clears it, so the list carries over through rejoins within one session.
     */
    private Set activeSet = new HashSet<>();
    /**
     * Holds the appId given to joinChannel, while appKey holds the channel name. The rejoin paths
     * (rejoinChannelDynamically, onDispatchError, setClientRole) reuse both verbatim, and
     * channelName3 is the key for the localConfigs entries that onRequestSuccess writes.
     */
    private String channelName3 = "";
    private String appKey = "";
    /**
     * Gain for all remote audio, clamped to 0..1 by muteAllRemoteAudioStream. A value of exactly 0
     * also makes muteRemoteAudioStream ignore per-user calls. applyRemoteVolume pushes the value
     * again after every join and whenever the player reaches STATE_NORMAL.
     */
    private float remoteVolume = 1.0f;
    /**
     * Local mute state per media and content type. muteLocalMedia writes it even before an engine
     * exists, restoreState replays it into the engine after each join, and only a USER_CALL leave
     * clears it.
     */
    private MediaMuteTable muteTable = new MediaMuteTable();
    /**
     * Mirrors the last muteLocalAudioStream value. While it is true, localSpeakerData overwrites
     * the samples it receives with silence.
     */
    private final AtomicBoolean inChannelFlag = new AtomicBoolean(false);
    /**
     * Passed as the first argument to createAudioProcessor in onJoinChannelSuccess; a USER_CALL
     * leave resets it to false.
     */
    boolean destroyed = false;
    private long localUid;
    /**
     * Non-null only after initEngine has run, and isInitialized uses it as the init flag. It is
     * assigned after the local config file is opened but before loadServerConfig, which returns
     * early while it is null.
     */
    Context context;
    private String appId;
    private String channelName;
    /**
     * NTP server from the ntpURL server config entry; when present, initEngine hands it to
     * DrtcNtpManager before calling Start.
     */
    private String cacheRoot;

    /**
     * HTTP dispatch hosts passed to every requestLiveInfo and startPolling call. initEngine seeds
     * two defaults, and loadServerConfig replaces them when lirtServerHost is configured. An empty
     * list makes joinChannel3 return -2 and post error 8004.
     */
    private ArrayList<String> cachedItems;
    private ArrayList pendingItems;
    private LiveInteractiveConstant.SoundConsoleType soundConsoleType = LiveInteractiveConstant.SoundConsoleType.SOUND_CONSOLE_NONE;
    private AiVoiceInfo aiVoiceInfo = new AiVoiceInfo();
    /**
     * Backoff state for dispatch retries. It is reset on joinChannel, on leaveChannel and on each
     * successful join, and every dispatch reply reconfigures its maximum retry count (10 when the
     * reply has no maxRetryCount).
     */
    private final InteractiveHttpRetryGate retryGate = new InteractiveHttpRetryGate();
    private CameraRtcController cameraRtcController;
    private LiveScreenCaptureController screenCaptureController;
    /**
     * Config folder passed to init; doremeLocalConfig.json and the dore/ subfolder are created
     * under it.
     */
    private String channelName2;

    /**
     * Per-session request and configuration. Every interactiveRequest rebuilds it and
     * leaveChannelInternal sets it to null. It is volatile because dispatch and engine callbacks
     * read it off the event thread. Many APIs read null as not joined and then cache their setting
     * or skip the call.
     */
    private volatile LiveInteractiveInfo interactiveInfo;

    /**
     * initEngine's worker task sets this to the probe_config.ini path under the app's files
     * directory. It is passed to startProbe and copied into each request's dispatchServerUrl.
     */
    private String dispatchServerUrl = "";
    /**
     * assignJanusIp, janusIp, assignRecordDelay, audioDelay, debugEnabled, pcWorkMode, connectMode
     * and quicMode are all written by setDebugParam. joinChannelInternal applies the Janus IP, the
     * record delay, pcWorkMode and quicMode to each join, and interactiveRequest uses connectMode
     * to pick the transport.
     */
    private boolean assignJanusIp = false;
    private String janusIp = "";
    private boolean assignRecordDelay = false;
    private int audioDelay = 0;
    /**
     * When true, onRequestSuccess merges the qosParams string, kept in channelName, into the
     * server's doreConfigInfo through applyParameters.
     */
    private boolean debugEnabled = false;
    private String extraConfig;
    private boolean extraConfigEnabled = false;
    private int pcWorkMode = -1;
    private int connectMode = 0;
    /**
     * 0 leaves the region config untouched; any other value writes enableQuic, which is true only
     * for 2.
     */
    private int quicMode = 0;
    private boolean configOverridden = false;

    private LiveInteractiveDispatcherServer dispatcherServer;

    /**
     * Engine currently in use. initEngine's worker task sets it to doreEngine, and
     * onRequestSuccess may switch it to zegoEngine. It is null until that worker task has run,
     * which is why most calls check it and either return -1 or defer the setting.
     */
    private volatile LiveInteractiveBaseEngine baseEngine;
    private LiveInteractiveDoreEngine doreEngine;
    private LiveInteractiveZegoEngine zegoEngine;

    /**
     * Cache of the last server config per app and role. onRequestSuccess writes the scenario,
     * sdkType and communicateModel, and joinChannel3 reads them back so it can start the audio
     * route manager before the next dispatch reply arrives.
     */
    private LiveLocalConfigs localConfigs;

    private GetIpv4Util ipv4Util;

    /**
     * Set at the first onJoinChannelSuccess after joinChannel3, and zeroed by interactiveRequest
     * for each new request. reportLeaveChannel turns it into durationSec and reports -1 while it
     * is still 0.
     */
    volatile long channelStartMs;

    boolean isAiVoiceOpened = false;
    boolean audioFocusSuppressed = false;
    boolean isFirstJoin;
    long dispatcherCreateTimeMs;
    int dispatchRetryCount;
    long responseTimeMs;
    boolean probeStarted;
    private CameraCaptureServiceInterface cameraService;
    /**
     * Passed on to setMusicPath and createAudioProcessor, and shown in their log lines.
     */
    volatile boolean loadEffects = true;
    boolean useTestServer = false;
    boolean isAudioPaused = false;
    boolean isCameraPaused = false;
    boolean isCameraOn = false;
    int playbackVolume = 100;
    boolean audioMonitorEnabled = false;

    /**
     * One shared state object: the built-in camera service, CameraRtcController and doreEngine all
     * receive this instance, and camera mute, AI voice and communication-type updates are all
     * written into it.
     */
    private LiveStateContext liveStateContext = new LiveStateContext();
    private CameraCaptureServiceInterface cameraCaptureService = new CameraCaptureService(liveStateContext);

    /**
     * Capture service currently in use. It starts as the built-in service; startCameraCapture
     * swaps it for the UVC service and back again, moving the engine and CameraRtcController
     * observers along with it.
     */
    private CameraCaptureServiceInterface cameraCaptureService2 = cameraCaptureService;
    private CameraEventHandlerAdapter cameraEventHandler = new CameraEventHandlerAdapter();

    /**
     * Created on the audio device thread inside initEngine's worker task. joinChannel3,
     * onRequestSuccess and setClientRole call it without a null check, so they depend on that task
     * having run first.
     */
    AudioDeviceStateHandler audioDeviceStateHandler;

    private InteractiveConnectionRds connectionRds;
    private Bundle extraBundle;

    /**
     * Lock state shared by posted tasks. httpFlowActive is the lock itself, and httpFlowStartTime
     * counts 5 ms waits for the slow-wait log. httpFlowCount and the two names only feed that log,
     * while leaving cancels any waiter while a leaveChannel is queued.
     */
    private boolean httpFlowActive = false;
    private long httpFlowStartTime = 0L;
    private int httpFlowCount = 0;
    private String lockEventName = "";
    private String lockEventCallback = "";
    private boolean leaving = false;
    
    /**
     * liveMode of the last info passed to joinChannelInternal. onError uses it to drop error 1017
     * in TYPE_AGORA mode and error 500 in TYPE_DORIME mode. setClientRole recreates the audio
     * processor only when it is TYPE_DORIME.
     */
    private int effectsLoadState = RtcEngineLoad.TYPE_DORIME;

    /**
     * lastStatsTime, lastCpuTime and lastDispatchTime hold the window start, the callback count
     * and the last progress value for onKTVSingerStatus. lastNetworkTime and lastPollTime play the
     * same roles in onKTVPitchValueUpdate.
     */
    private long lastStatsTime = 0L;
    private long lastNetworkTime = 0L;
    private long lastCpuTime = 0L;
    /**
     * Publish delay in ms measured by onFirstLocalAudioFrame. While it is still 0, the first local
     * mute also reports pubNoiseFactor.
     */
    long lastProbeTime = 0L;
    private long lastDispatchTime = 0L;
    private long lastReportTime = 0L;
    /**
     * Set when setClientRole rejoins for a role change in MCU mode; restoreState applies the role
     * once more and then clears it.
     */
    boolean exited = false;
    /**
     * appResumeForeground requests audio focus again only while this is true, and then clears it.
     * leaveChannelInternal clears it as well.
     */
    boolean isChannelOpen = false;
    volatile int lastStateCode = -1;
    boolean stateReported = false;

    /**
     * Remote mute records per uid and content type, where volume 0 means muted.
     * muteRemoteAudioStream, muteAllRemoteAudioStream and onUserMediaTrackUpdate maintain the
     * list, restoreState replays it into the engine, and only a USER_CALL leave clears it.
     */
    private final ArrayList<LIEMuteInfoStruct> muteInfoList = new ArrayList<>();
    /**
     * Per-user volumes requested before an engine existed, keyed by uid and then by content type.
     * restoreState replays them after a join and a USER_CALL leave clears them.
     */
    private final HashMap<Long, HashMap<MediaContentType, Integer>> mediaParams = new HashMap<>();
    private long lastPollTime = 0L;

    /**
     * Reason passed to the last leaveChannelInternal. joinChannel3 redoes route, focus and device
     * setup only when it is USER_CALL, so internal rejoins keep the current audio path.
     */
    private LeaveChannelReason lastLeaveReason = LeaveChannelReason.USER_CALL;
    private CpuInfoUtils cpuInfo;
    private BaseMediaPlayerInfo mediaPlayerInfo= new BaseMediaPlayerInfo();
    public BaseAgoraAudioProfilePar audioProfilePar = new BaseAgoraAudioProfilePar();
    private BaseSceneType sceneType = BaseSceneType.entertainment;
    private InteractiveSceneImpl sceneImpl = new InteractiveSceneImpl();
    private BaseAudioProcessPar audioProcessPar = new BaseAudioProcessPar();
    private BaseAecType aecType = BaseAecType.auto;
    private BaseAnsType ansType = BaseAnsType.auto;
    private BaseAgcType agcType = BaseAgcType.auto;
    /**
     * True on an emulator. The route and focus APIs then return early, and updateSoft3AConfig
     * forces the route to others.
     */
    private final boolean audioRouteDisabled = BaseUtils.isEmulator();
    /**
     * Reason recorded by the most recent leave trigger. DORE_DISPATCH_ERROR makes
     * onJoinChannelSuccess keep the existing audio processor instead of recreating it.
     */
    private LeaveChannelReason leaveReason = LeaveChannelReason.USER_CALL;
    /**
     * KTV role, cached for restoreState. The audio processor's KTV mode is enabled only for a role
     * other than audience combined with a KTV role other than guest.
     */
    private BaseKTVRoleType ktvRoleType = BaseKTVRoleType.guest;

    /**
     * 房间状态
     */
    enum RoomStatus {
        /**
         * kJoining is set by joinChannel3's posted join task, kJoined at the end of
         * onJoinChannelSuccess, and kUnjoined synchronously by leaveChannel. While the room is
         * kUnjoined, onRequestSuccess, onRequestFailure, joinChannelInternal and
         * updateSoft3AConfig drop their work, so dispatch replies that arrive after a leave start
         * nothing.
         */
        kJoining,
        kJoined,
        kUnjoined,
    }

    /**
     * 房间状态
     */
    RoomStatus roomStatus = RoomStatus.kUnjoined;

    // 退房信号量
    private volatile AtomicBoolean isLeavingRoom = new AtomicBoolean(false);


    /**
     * Route helper tagged "interactiveEngine". joinChannel3, onJoinChannelSuccess, setClientRole
     * and leaveChannel report join, leave and role changes to it.
     */
    private AudioDeviceRouteRDSHelper audioRouteHelper = new AudioDeviceRouteRDSHelper("interactiveEngine");

    /**
     * Backs getChannelStatus. Engine type, role, channel name, token and mic flag are written as
     * the session changes, and leaveChannel resets it.
     */
    private ChannelStatusCache channelStatusCache = new ChannelStatusCache();
    /**
     * audioRouterType and audioModeType are the last known route and mode. When both are set,
     * joinChannel3 pushes them to the device handler and onRequestSuccess passes them to
     * updateSoft3AConfig. A USER_CALL leave and releaseResourceOutsideRoom clear these two and the
     * route cache.
     */
    AudioRoutesCache audioRoutesCache = new AudioRoutesCache();
    BaseAudioRouterType audioRouterType = null;
    BaseAudioModeType audioModeType = null;
    boolean isSpeakerphoneOn = true;

    /**
     * Parses the text decoded from sync info bytes; onLyricsBytesReceived forwards each entry it
     * reports as onLIERecvLyrics.
     */
    private LyricsParser lyricsParser = new LyricsParser();

    /**
     * 每 2 秒定期上报状态的任务，退房后停止
     */
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(76320);
            // The audio state and focus result are logged on every tick, including the tick that
            // ends the loop after a leave.
            CompatibilityReportUtil.getInstance().logAudioState(null, LiveInteractiveEngine.this.audioFocusResult);
            // isLeavingRoom is set by leaveChannelInternal and cleared by onRequestSuccess just
            // before the first tick is scheduled, so each session runs one chain that stops at its
            // leave.
            if (LiveInteractiveEngine.this.isLeavingRoom.get()) {
                AVLog.warn("LiveInteractiveEngine", "poll task stop, because leave room " );
                MethodTracer.o(76320);
                return;
            }
            // Reposting from inside run keeps a single chain alive. onRequestSuccess starts it
            // 2000 ms after a dispatch reply, and leaveChannelInternal also removes any pending
            // tick.
            LiveInteractiveEngine.this.timerHandler.postDelayed(LiveInteractiveEngine.this.pollTask, 2000L);
            MethodTracer.o(76320);
        }
    };

    /**
     * 音频路由变化观察者
     */
    AudioRouteManager.Observer routeObserver = new LiveInteractiveEngine$AudioRouteObserver(this);
    /**
     * Both listeners are constructed with this engine and built with the instance, so they exist
     * before initEngine runs.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new LiveInteractiveEngine$AudioFocusListener(this);

    /**
     * Starts at AUDIOFOCUS_NONE (0), but onSpeakingStates increments it as a callback counter so
     * that it logs only every 25th seat update.
     */
    int audioFocusState = AudioManager.AUDIOFOCUS_NONE;

    private AudioRouteManager audioRouteManager;

    /**
     * Built by registerAudioFocus on API 26 and above, and needed by unregisterAudioFocus to
     * abandon that same request. On older releases it stays null and the listener is used instead.
     */
    private AudioFocusRequest audioFocusRequest;

    /**
     * 歌曲播放器状态
     */
    private LiveInteractiveConstant.PlayerStatus playerStatus = LiveInteractiveConstant.PlayerStatus.STATE_IDLE;
    /**
     * Created by the first successful dispatch reply of a session; leaveChannelInternal and the
     * retry path stop it and set it to null.
     */
    private PollingUtil pollingUtil;

    /**
     * IDL request object of the current WebSocket dispatch. releaseIdlServer cancels it on leave
     * and on switchChannel.
     */
    private IDLLiveInteractiveDispatchServer idlDispatchServer;

    /**
     * eventHandler, workHandler and delayHandler share the "interface thread", so their tasks run
     * in post order with respect to each other. eventHandler2, workHandler2 and pollHandler share
     * the "internal thread", and timerHandler has the "report thread" to itself.
     */
    final Handler eventHandler;
    final Handler workHandler;
    final Handler delayHandler;
    final Handler workHandler2;
    private final Handler pollHandler;
    final Handler eventHandler2;
    private final Handler timerHandler;
    /**
     * Records which path triggered a dispatch request. The value from resolveReason is passed to
     * requestLiveInfo, and reset clears it afterwards.
     */
    private InteractiveInvokeReason invokeReason;

    static {
        // Runs once when the class is initialised, before the singleton or any engine is created.
        RtcEngineLoad.init();
    }

    /**
     * Same literal as engineVersion in interactiveRequest and the SDK_VERSION log in initEngine;
     * all of them must change together.
     */
    public static String getVersion() {
        return "6.4.5.1";
    }

    /**
     * The three pull helpers compare pullAudioStreamType, which parsePullType sets for audiences
     * on TYPE_DORIME. onRequestSuccess uses them to choose between the rtmp and flv URLs and to
     * decide whether a vendorKey is required.
     */
    private boolean isHttpPull(LiveInteractiveInfo info) {
        return info.pullAudioStreamType == BasePullAudioStreamType.http;
    }

    /**
     * context is assigned only in initEngine, so this is the init check used by nearly every
     * public API.
     */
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
     * Static entry point. It sets the log folder and the application context, then initialises the
     * singleton with the application context. A repeated call only logs "already init".
     */
    public static void init(Context context, String config) {
        // In every method here, MethodTracer.i at entry is matched by MethodTracer.o with the same
        // id on each return path, including paths that throw; a new early return needs the same
        // pairing.
        MethodTracer.i(76933);
        AVLog.init("/sdcard/Download/doreme/log/");
        ApplicationContext.init(context.getApplicationContext());
        getInstance().initEngine(context.getApplicationContext(), config);
        MethodTracer.o(76933);
    }

    private void disableDebugBuildType() {
        MethodTracer.i(76941);
        // Mode 4 is Context.MODE_MULTI_PROCESS. apply writes the false flag asynchronously.
        ApplicationContext.getContext().getSharedPreferences("doreme_sp", 4).edit().putBoolean("build_type_debug", false).apply();
        MethodTracer.o(76941);
    }

    /**
     * Starts one dispatch attempt for the appId (vendorKey) and channel (roomId). It builds a
     * fresh interactiveInfo, registers common RDS parameters, resets per-request timing, creates a
     * new dispatcher and chooses the WebSocket or HTTP path. Callers are joinChannel3's task,
     * rejoinChannelDynamically and onDispatchError, all running on the event thread.
     */
    private void interactiveRequest(String vendorKey, String roomId) {
        MethodTracer.i(76952);
        AVLog.info("LiveInteractiveEngine", "interactiveRequest appid=" + vendorKey + " channel=" + roomId);
        // A new object drops the previous request's flags (enabledFlag, reportedTotalMs,
        // retryCount), so each attempt reports its timing and its first failure once.
        interactiveInfo = new LiveInteractiveInfo();
        interactiveInfo.context = context;
        interactiveInfo.vendorKey = vendorKey;
        interactiveInfo.userId = localUid;
        interactiveInfo.roleType = roleType;
        interactiveInfo.roomId = roomId;
        // Defaults for every attempt. onRequestSuccess later overwrites the session-specific
        // fields (sdkType, rtcMode, keys, URLs and scene) from the server reply.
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
        // activeSet is joined with commas: {"a","b"} becomes "a,b" in HashSet iteration order, and
        // an empty set gives "".
        interactiveInfo.unavailableIpList = joinSetToString(activeSet, ",");
        interactiveInfo.reportEnabled = true;
        interactiveInfo.dispatchServerUrl = dispatchServerUrl;
        // cpuInfo is created in the constructor, so it is always set by the time a request runs.
        interactiveInfo.cpuInfo = cpuInfo.getCpuName();
        AVLog.debug("LiveInteractiveEngine", "[scene] scene=" + sceneType.getName() + " cpu=" + interactiveInfo.cpuInfo);
        // putEventParams attaches fields to later events of the named types. The blocks below
        // attach vendorKey, engine version, room and user to different groups of events.
        RDSAgentUtils.getInstance().clearCachedEvents();
        try {
            JSONObject object = new JSONObject();
            object.put("vendorKey", vendorKey);
            object.put("engineVersion", "6.4.5.1");
            object.put("roomId", roomId);
            object.put("userId", localUid);
            // liveMode is 2 for a broadcaster and 3 for any other role.
            object.put("liveMode", roleType == BaseRoleType.broadcaster ? 2 : 3);
            if (interactiveInfo.liveMode != RtcEngineLoad.TYPE_AGORA) {
                object.put("clientType", getRoleName());
            }
            RDSAgentUtils.getInstance().putEventParams("EVENT_AUDIO_INTERACTIVE_SERVER", object);
            RDSAgentUtils.getInstance().putEventParams("EVENT_VIDEO_RTC_STATUS", object);
            RDSAgentUtils.getInstance().putEventParams("EVENT_AUDIO_DEVICE_COMPATIBILITY", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject object = new JSONObject();
            object.put("vendorKey", vendorKey);
            object.put("engineVersion", "6.4.5.1");
            object.put("roomId", roomId);
            object.put("userId", localUid);
            RDSAgentUtils.getInstance().putEventParams("EVENT_AUDIO_INTERACTIVE_DNS", object);
            RDSAgentUtils.getInstance().putEventParams("EVENT_AUDIO_PUSH", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject object = new JSONObject();
            object.put("vendorKey", vendorKey);
            object.put("engineVersion", "6.4.5.1");
            object.put("roomId", roomId);
            object.put("userId", localUid);
            RDSAgentUtils.getInstance().putEventParams("EVENT_AUDIO_INTERACTIVE_TCP", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // firstJoinEvent with actionId 80003 marks the start of this attempt in the server event
        // stream.
        try {
            JSONObject object = new JSONObject();
            object.put("firstJoinEvent", 1);
            object.put("module", Build.MODEL);
            object.put("info", "firstJoinEvent");
            object.put("actionId", "80003");
            if (interactiveInfo.liveMode != RtcEngineLoad.TYPE_AGORA) {
                object.put("clientType", getRoleName());
            }
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Per-request timing and retry counters are zeroed here, so a dynamic rejoin or a
        // dispatch-error retry measures from this point.
        channelStartMs = 0L;
        responseTimeMs = 0L;
        probeStarted = false;
        dispatchRetryCount = 0;
        isFirstJoin = true;
        playerStatus = LiveInteractiveConstant.PlayerStatus.STATE_IDLE;
        dispatcherCreateTimeMs = System.currentTimeMillis();
        // Each attempt gets a new dispatcher. leaveChannelInternal and the retries cancel and null
        // the old one, and startHttpDispatch depends on this field being set.
        dispatcherServer = new LiveInteractiveDispatcherServer(connectionRds);
        invokeReason.reset();
        // 1: HTTP only, 2: IDL only, otherwise IDL when connected with HTTP as fallback
        int mode = connectMode;
        if (mode == 1) {
            requestByHttp();
        } else if (mode == 2) {
            if (IDLClientCenter.isConnected()) {
                requestByWebSocket();
            } else {
                // In mode 2 with no IDL connection, nothing is requested and no retry is
                // scheduled, so the room stays kJoining until another call changes it.
                AVLog.error("LiveInteractiveEngine", "interactive idl pre connect not ready");
            }
        } else if (IDLClientCenter.isConnected()) {
            requestByWebSocket();
        } else {
            requestByHttp();
        }
        MethodTracer.o(76952);
    }

    /**
     * workHandler and delayHandler run on the same looper, so this is also true inside their
     * tasks.
     */
    private boolean isOnEventThread() {
        MethodTracer.i(76934);
        boolean onEventThread = Looper.myLooper() == eventHandler.getLooper();
        MethodTracer.o(76934);
        return onEventThread;
    }

    /**
     * Final step after a dispatch reply. It applies debug overrides to the server's region JSON
     * and pushes it to the engine as interactiveCfg. Then it either starts the engine with the
     * info or, when switchChannel set enabledFlag, moves the running engine to the new room.
     */
    private void joinChannelInternal(LiveInteractiveInfo liveInteractiveInfo) {
        MethodTracer.i(77041);
        AVLog.info(
                "LiveInteractiveEngine", "joinChannelInternal. lastLeaveReason:" + lastLeaveReason);

        // kUnjoined means leaveChannel ran after the request was sent, so a late reply must not
        // start the engine.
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

        // Kept for onError's filtering and for setClientRole's decision to recreate the audio
        // processor.
        effectsLoadState = liveInteractiveInfo.liveMode;

        // Only keys already present are replaced: a region with signalServerIp but no stunServerIp
        // gets only the first rewritten. A parse failure, including a null region, leaves region
        // unchanged.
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
        // The record delay is pushed on every join, but only when the debug switch is on and the
        // delay is positive.
        if (assignRecordDelay && audioDelay > 0) {
            LiveInteractiveAudioProcessor.getInstance().setUserDelay(audioDelay);
        }
        // pcWorkMode and enableQuic are added to the region whether or not the server sent them;
        // -1 and 0 respectively mean keep what was sent.
        if (pcWorkMode != -1) {
            try {
                JSONObject regionJson = new JSONObject(liveInteractiveInfo.region);
                regionJson.put("pcWorkMode", pcWorkMode);
                liveInteractiveInfo.region = regionJson.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (quicMode != 0) {
            try {
                JSONObject regionJson = new JSONObject(liveInteractiveInfo.region);
                regionJson.put("enableQuic", quicMode == 2);
                liveInteractiveInfo.region = regionJson.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Camera and screen capture are attached only when doreEngine is the engine in use;
        // leaveChannelInternal detaches them again.
        if (baseEngine == doreEngine) {
            cameraRtcController.onInternalEngineBeforeJoin(baseEngine);
            screenCaptureController.notifyEngineReadyToJoin(baseEngine);
        }

        try {
            if (baseEngine != null) {
                // The region JSON is sent as the interactiveCfg string before the engine starts,
                // so the probe parameters are current when it joins.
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

        // switchChannel is the only place that sets enabledFlag, and it is consumed here, so the
        // next dispatch reply takes the normal start path.
        if (interactiveInfo.enabledFlag) {
            AVLog.info("LiveInteractiveEngine", "do switchChannel "
                    + liveInteractiveInfo.roomId + " " + liveInteractiveInfo.accessKey);
            interactiveInfo.enabledFlag = false;
            // For TYPE_DORIME the engine receives SDK_CHANGED's ordinal through setLogLevel, the
            // same call leaveChannelInternal makes with its leave reason, and then
            // setInteractiveInfo starts the new room.
            if (liveInteractiveInfo.liveMode == RtcEngineLoad.TYPE_DORIME) {
                baseEngine.setLogLevel(
                        LeaveChannelReason.SDK_CHANGED.ordinal());
                baseEngine.setInteractiveInfo(liveInteractiveInfo);
            } else {
                baseEngine.setFilePath(liveInteractiveInfo.roomId,
                        liveInteractiveInfo.accessKey);
                // Other engine types switch rooms through setFilePath with roomId and accessKey;
                // only this branch calls resetJoinState.
                resetJoinState();
            }
        } else {
            // First start for this request: the engine receives the complete interactiveInfo,
            // including scene and server config.
            baseEngine.setInteractiveInfo(liveInteractiveInfo);

        }
        MethodTracer.o(77041);
    }

    /**
     * Tears down the current session for the given reason; once interactiveInfo is null, repeat
     * calls return early. Only USER_CALL also clears cached settings, audio focus and routes.
     * ROLE_CHANGE, DYNAMIC_REJOIN_CHANNEL and DORE_DISPATCH_ERROR keep them, so restoreState can
     * replay them after the rejoin that follows.
     */
    private void leaveChannelInternal(LeaveChannelReason reason) {
        MethodTracer.i(77043);
        AVLog.info("LiveInteractiveEngine", "leaveChannelInternal " + reason);
        if (interactiveInfo == null) {
            AVLog.warn("LiveInteractiveEngine", "have been leave channel");
            MethodTracer.o(77043);
            return;
        }
        // Stored before teardown so the next joinChannel3 knows whether to redo audio setup.
        lastLeaveReason = reason;

        isChannelOpen = false;
        // Polling and dispatch stop first, so no reply for this session can arrive after
        // interactiveInfo is cleared.
        if (pollingUtil != null) {
            pollingUtil.stopPolling();
            pollingUtil = null;
        }
        if (dispatcherServer != null) {
            dispatcherServer.cancelRequests(false);
            dispatcherServer = null;
        }

        // Set before pollTask is removed, so a tick that is already running sees the flag and does
        // not repost.
        isLeavingRoom.set(true);

        timerHandler.removeCallbacks(pollTask);
        releaseIdlServer();

        if (baseEngine != null) {
            // The leave reason reaches the engine as an ordinal through setLogLevel; with no
            // engine this step is skipped.
            baseEngine.setLogLevel(reason.ordinal());
        } else {
            AVLog.warn("LiveInteractiveEngine", "[debug]internal engine leave skip");
        }
        cameraRtcController.onInternalEngineUnavailable();
        screenCaptureController.notifyEngineUnavailable();

        // Must run before interactiveInfo is cleared at the end, because the report reads its
        // timing fields.
        reportLeaveChannel(reason);

        if (reason == LeaveChannelReason.USER_CALL) {
            AVLog.info("LiveInteractiveEngine", "leaveChannelInternal clear interface state");

            // On a user leave, the route manager stops and delayHandler's pending tasks are
            // dropped before the route cache and the cached route and mode are cleared.
            audioRouteManager.stop();
            delayHandler.removeCallbacksAndMessages(null);
            audioRoutesCache.clear();
            audioRouterType = null;
            audioModeType = null;
            CompatibilityReportUtil.getInstance().reportLeaveChannel();

            // A fresh scene object keeps settings from this room out of the next one, and AEC, ANS
            // and AGC return to auto.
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

            // Audio focus is abandoned only on a user leave; internal rejoins keep it.
            unregisterAudioFocus();
            soundConsoleType = LiveInteractiveConstant.SoundConsoleType.SOUND_CONSOLE_NONE;
            aiVoiceInfo = new AiVoiceInfo();
        }

        // Clearing this ends the session; joinChannel3's join task refuses to start while it is
        // non-null.
        interactiveInfo = null;
        MethodTracer.o(77043);
    }

    // Waits until the event lock is free and takes it; returns true when the wait is cancelled.
    final boolean lockEvent(boolean isEventName, String name) {
        MethodTracer.i(76937);
        // The counter goes up here and down in resetJoinState, and its value appears only in the
        // slow-wait log.
        httpFlowCount += 1;
        // isEventName true records the name of an API or engine task, false the name of a
        // callback; both names only feed the log.
        if (isEventName) {
            lockEventName = name;
        } else {
            lockEventCallback = name;
        }
        // Polls every 5 ms. Tasks posted on eventHandler run one at a time, so the flag is
        // normally free here. It stays set while a task that took it has not yet called
        // resetJoinState.
        while (httpFlowActive) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
            // leaveChannel sets leaving, so a waiter gives up and reports cancellation; its caller
            // then calls resetJoinState.
            if (leaving) {
                MethodTracer.o(76937);
                return true;
            }
            // httpFlowStartTime counts the waits, so the error is logged every 200 waits: at 1000
            // ms, 2000 ms and so on, counted from the last resetJoinState.
            if ((httpFlowStartTime += 1L) % 200L == 0) {
                AVLog.error("LiveInteractiveEngine", "lockEvent elapsed time=" + httpFlowStartTime * 5L + "ms lockEventCnt=" + httpFlowCount + " name=" + lockEventName + " cb=" + lockEventCallback);
            }
        }
        // The lock is taken only once it is free. Every caller must later call resetJoinState, or
        // each later posted task waits here.
        httpFlowActive = true;
        MethodTracer.o(76937);
        return false;
    }

    /**
     * Passes the music on/off flag to the audio processor. pauseMusicPlay and startMusicPlay call
     * it from inside their own task, so this nested task runs after the outer one has released the
     * lock.
     */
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
            if (lockEvent(true, "musicStatusChanged")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: musicStatusChanged");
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

    /**
     * Reads dispatchMode (0 when absent) and splits dispatchUrl on semicolons, dropping empty
     * parts: "a;;b" gives [a, b], and a missing key gives an empty list.
     */
    private void parseDispatchUrl(JSONObject object, LiveInteractiveInfo info) {
        MethodTracer.i(77102);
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

    /**
     * Sets pullAudioStreamType from a comma-separated list of numeric codes. An empty string
     * leaves the previous value untouched.
     */
    private void parsePullType(String pullType, LiveInteractiveInfo info) {
        MethodTracer.i(77103);
        if (TextUtils.isEmpty(pullType)) {
            AVLog.error("LiveInteractiveEngine", "parsePullType is empty");
            MethodTracer.o(77103);
            return;
        }
        String[] types = pullType.split(",");
        // split drops trailing empty strings, so "," yields zero parts and also leaves the type
        // unchanged.
        if (types.length <= 0) {
            AVLog.error("LiveInteractiveEngine", "parsePullType length is zero");
            MethodTracer.o(77103);
            return;
        }
        // The type is reset to invalid first, so a list with no numeric entry, such as "x,y", ends
        // as invalid and onRequestSuccess reports error 8006.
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
    /**
     * restoreState replays this value into LiveInteractiveAudioProcessor.muteLocalVoice.
     */
    private boolean localVoiceMuted = false;

    /**
     * Set true by joinChannel3 and cleared by the first onJoinChannelSuccess, which then sends the
     * join timing report and onLIEJoinChannelSuccess (or the rejoin callback when pendingRejoin is
     * set). Later successes in the same session report a rejoin.
     */
    boolean isFirstJoin2;
    /**
     * One-shot flag read by onFirstRemoteAudioFrame and onPlayerStateChanged; whichever of them
     * sees it true first clears it and sends the subscribe timing report.
     */
    boolean awaitingFirstRemoteAudio;
    /**
     * Reported as reportedNoiseFactor, 1 or 0, in the leave report.
     */
    boolean noiseFactorEnabled;
    /**
     * WebSocket hosts from lthriftServerHost; requestByWebSocket lists them in its test callback.
     */
    private ArrayList<String> wsUrlList = new ArrayList<>();

    /**
     * While true, registerAudioFocus does not forward its result to the app; onJoinChannelSuccess
     * clears it.
     */
    boolean focusLost = false;
    /**
     * Set while a delayed retry is running, and cleared when the retries are exhausted.
     */
    boolean retryInProgress = false;
    private long wsRequestStartTime = 0;

    /**
     * Comes from debugDumpAudioEnable. When it is set, restoreState starts a PCM dump into
     * Download/debug_audio_dump on each join.
     */
    private boolean audioDumpEnabled = false;
    long dispatchCreateTime;

    /**
     * Writes "key:value" or "key=value" pairs, separated by commas, into the json object,
     * keeping the type of a value that is already present.
     */
    private void applyParameters(String parameters, JSONObject json) {
        MethodTracer.i(77104);
        // Example with json {"rate":64,"fec":false}: "rate:128,fec=1,mode=x" stores rate as
        // Integer 128, fec as Boolean true, and adds mode as the string "x". A pair with neither
        // separator is skipped.
        String[] pairs = parameters.split(",");
        for (String pair : pairs) {
            String[] keyValue;
            if (pair.contains(":")) {
                // Only the first two parts are used, so "k:v:w" sets k to "v".
                keyValue = pair.split(":");
            } else {
                if (!pair.contains("=")) {
                    continue;
                }
                keyValue = pair.split("=");
            }
            try {
                // The class of the existing value picks the parser. An unknown key, or an existing
                // String, Long or nested value, stores the raw text.
                if (json.has(keyValue[0])) {
                    String className = json.get(keyValue[0]).getClass().getName();
                    switch (className) {
                        case "java.lang.Integer":
                            json.put(keyValue[0], Integer.parseInt(keyValue[1]));
                            break;
                        case "java.lang.Boolean":
                            json.put(keyValue[0], keyValue[1].equals("1") || keyValue[1].equalsIgnoreCase("true"));
                            break;
                        case "java.lang.Double":
                            json.put(keyValue[0], Double.parseDouble(keyValue[1]));
                            break;
                        case "java.lang.Float":
                            json.put(keyValue[0], Float.parseFloat(keyValue[1]));
                            break;
                        default:
                            json.put(keyValue[0], keyValue[1]);
                            break;
                    }
                } else {
                    json.put(keyValue[0], keyValue[1]);
                }
            } catch (JSONException e) {
                // A JSONException escapes as an unchecked RuntimeException, so onRequestSuccess's
                // JSONException handler does not catch it.
                RuntimeException exception = new RuntimeException(e);
                MethodTracer.o(77104);
                throw exception;
            }
        }
        MethodTracer.o(77104);
    }

    /**
     * Posts the leave report for the current interactiveInfo, which must still be set.
     * durationSecOfJoin is whole seconds since joinStartTime (90500 ms gives 90, and an unset
     * joinStartTime gives 0). durationSec is measured from channelStartMs and is -1 when the first
     * join never succeeded.
     */
    private void reportLeaveChannel(LeaveChannelReason reason) {
        MethodTracer.i(77042);
        long joinDurationSec = interactiveInfo.joinStartTime != 0
                ? (System.currentTimeMillis() - interactiveInfo.joinStartTime) / 1000 : 0;
        long durationSec = channelStartMs != 0 ? (System.currentTimeMillis() - channelStartMs) / 1000 : -1;
        try {
            JSONObject json = new JSONObject();
            json.put("durationSec", durationSec);
            json.put("durationSecOfJoin", joinDurationSec);
            json.put("reportedNoPubData", interactiveInfo.reportedNoPubData);
            json.put("noPubVideoData", interactiveInfo.noPubVideoData);
            json.put("reportedTotalMs", interactiveInfo.reportedTotalMs);
            json.put("flowType", interactiveInfo.flowType);
            json.put("info", "leave" + reason.toString());
            json.put("reportedNoiseFactor", noiseFactorEnabled ? 1 : 0);
            if (interactiveInfo.liveMode != RtcEngineLoad.TYPE_AGORA) {
                json.put("clientType", getRoleName());
            }
            RDSAgentUtils.getInstance().postRdsEventReadTime("EVENT_AUDIO_INTERACTIVE_SERVER", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(77042);
    }

    /**
     * Reports which transport the request used, plus whether the WebSocket is connected and
     * whether it is enabled.
     */
    private void reportRequestFlow(boolean wsConnected, String flowType) {
        MethodTracer.i(76960);
        try {
            JSONObject json = new JSONObject();
            json.put("isWebSocketConnected", wsConnected);
            json.put("isWebSocketConfiged", IDLClientCenter.isWebSocketEnable());
            json.put("flowType", flowType);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_FLOW", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(76960);
    }

    private void reportTotalTime(String flowType) {
        MethodTracer.i(76965);
        // reported only once per request
        if (interactiveInfo != null && interactiveInfo.reportedTotalMs == 0) {
            // The flag is set before posting so the report is sent once. It lives in
            // interactiveInfo, so each new request can report again.
            interactiveInfo.reportedTotalMs = 1;
            try {
                JSONObject json = new JSONObject();
                // Milliseconds since joinStartTime on this request's info.
                json.put("totalTimeoutMs", System.currentTimeMillis() - interactiveInfo.joinStartTime);
                json.put("flowType", flowType);
                json.put("isWebSocketConnected", interactiveInfo.isWsConnected);
                if (interactiveInfo.liveMode != RtcEngineLoad.TYPE_AGORA) {
                    json.put("clientType", getRoleName());
                }
                json.put("info", "reportInteractiveTotalTime");
                RDSAgentUtils.getInstance().postRdsEventReadTime("EVENT_AUDIO_INTERACTIVE_SERVER", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MethodTracer.o(76965);
    }

    /**
     * HTTP dispatch path; it needs the dispatcher created in interactiveRequest. The URL list sent
     * to the test callback ends with a trailing separator, e.g. "a, b, ".
     */
    private void requestByHttp() {
        MethodTracer.i(76953);
        AVLog.info("LiveInteractiveEngine", "[net][http] request");
        reportHttpFlowStart("joinChannel");
        invokeReason.markHttpRequest();
        interactiveInfo.isWsConnected = false;
        startHttpDispatch();
        reportRequestFlow(false, "http");
        StringBuilder builder = new StringBuilder();
        for (String url : cachedItems) {
            builder.append(url);
            builder.append(", ");
        }
        eventNotifier.onTestCallBack("requestHttpUrl", builder.toString());
        MethodTracer.o(76953);
    }

    /**
     * WebSocket (IDL) dispatch path. The callbacks can arrive after a leave, so both check
     * interactiveInfo first. A failure falls back to the HTTP dispatcher of the same attempt, and
     * a success passes the reply to onRequestSuccess tagged "ws".
     */
    private void requestByWebSocket() {
        MethodTracer.i(76954);
        AVLog.info("LiveInteractiveEngine", "[net][ws] req");
        interactiveInfo.isWsConnected = true;
        wsRequestStartTime = System.currentTimeMillis();
        interactiveInfo.flowType = "ws";
        idlDispatchServer = new IDLLiveInteractiveDispatchServer(new IDLResultCallback() {
            @Override
            public void onResultFailure(int errorCode, String errorMessage, String extra) {
                MethodTracer.i(76318);
                AVLog.error("LiveInteractiveEngine", "[net][ws] req fail err=" + errorCode + " msg=" + errorMessage);
                // The failure is reported to connectionRds even when the session is already gone.
                connectionRds.reportWsFailure(errorCode, errorMessage);
                if (interactiveInfo == null) {
                    MethodTracer.o(76318);
                    return;
                }
                idlDispatchServer.reportResult(interactiveInfo, 0, errorCode, errorMessage, extra);
                onRequestFailure(errorCode, errorMessage, "ws");
                invokeReason.markIdlFailure();
                // fall back to the http dispatcher
                reportHttpFlowStart("idlCallback");
                startHttpDispatch();
                MethodTracer.o(76318);
            }

            @Override
            public void onResultSuccess(String result) {
                MethodTracer.i(76319);
                // Error code 0 with an empty message records a success.
                connectionRds.reportWsFailure(0, "");
                AVLog.info("LiveInteractiveEngine", "[net][ws] req success");
                if (interactiveInfo == null) {
                    MethodTracer.o(76319);
                    return;
                }
                idlDispatchServer.reportResult(interactiveInfo, 1, 0, "", "");
                reportTotalTime("ws");
                interactiveInfo.wsTime = 0;
                interactiveInfo.flowType = "http";
                onRequestSuccess(result, "ws");
                MethodTracer.o(76319);
            }
        });
        // The failure timer starts before requestConfig, so even a fast callback measures from
        // this point.
        connectionRds.markFailStart();
        idlDispatchServer.requestConfig(interactiveInfo, sceneType);
        reportRequestFlow(true, "ws");
        StringBuilder builder = new StringBuilder();
        for (String url : wsUrlList) {
            builder.append(url);
            builder.append(", ");
        }
        eventNotifier.onTestCallBack("requestWsUrl", builder.toString());
        MethodTracer.o(76954);
    }

    /**
     * 音频相关
     */
    final void restoreSpeakerPhoneOut() {
        MethodTracer.i(77040);
        AVLog.info("LiveInteractiveEngine", "restoreSpeakerPhoneOut");
        LiveInteractiveInfo v = interactiveInfo;
        // All four must be set, so before a join or after a leave this only logs.
        if (v == null || v.context == null || audioRouteManager == null || baseEngine == null) {
            AVLog.warn("LiveInteractiveEngine", "restoreSpeakerPhoneOut fail cos info/context/engine is null");
            MethodTracer.o(77040);
            return;
        }
        if (audioRouteDisabled) {
            AVLog.warn("LiveInteractiveEngine", "restoreSpeakerPhoneOut skip");
            MethodTracer.o(77040);
            return;
        }
        audioRouteManager.restoreAudioRoute();
        MethodTracer.o(77040);
    }

    /**
     * Replays cached state into the engine after each join success. It is posted without
     * lockEvent, so it can run between locked tasks. Each step checks baseEngine on its own, and
     * an exception only skips the remaining steps.
     */
    private void restoreState() {
        MethodTracer.i(77068);
        AVLog.info("LiveInteractiveEngine", "restoreState");
        eventHandler.post(() -> {
            MethodTracer.i(77186);
            AVLog.info("LiveInteractiveEngine", "do restoreState");
            try {
                // In SFU communication scenes the role is always applied again; after a
                // role-change rejoin in MCU mode, exited forces it once as well.
                if (baseEngine != null && interactiveInfo != null && interactiveInfo.rtcMode == BaseRtcMode.sfu && sceneType == BaseSceneType.communication) {
                    baseEngine.setRole(roleType);
                    AVLog.warn("LiveInteractiveEngine", "restore RoleType=" + getRoleName());
                }
                if (exited) {
                    exited = false;
                    if (baseEngine != null) {
                        AVLog.warn("LiveInteractiveEngine", "restore RoleType=" + getRoleName() + " for old The business");
                        baseEngine.setRole(roleType);
                    }
                }
                // Audiences get no KTV role, matching setKTVRole's refusal for that role.
                if (roleType != BaseRoleType.audience) {
                    if (baseEngine != null) {
                        AVLog.info("LiveInteractiveEngine", "restore setKTVRole(" + ktvRoleType + ")");
                        baseEngine.setKtvRole(ktvRoleType);
                    }
                }

                if (baseEngine != null) {
                    cameraRtcController.onInternalEngineJoinSuccess(baseEngine);
                }

                if (baseEngine != null) {
                    // Local mutes cached by muteLocalMedia before or during the rejoin are
                    // applied, and camera video mutes also update liveStateContext.
                    muteTable.dispatchMuteStates((type, contentType, mute) -> {
                        MethodTracer.i(77187);
                        baseEngine.muteMedia(type, contentType, mute);

                        if (contentType == MediaContentType.camera && type == MediaType.video) {

                            liveStateContext.updateCameraState(MediaStatus.MEDIA_STATUS_NONE, MediaStatus.MEDIA_STATUS_NONE,
                                    mute ? MediaStatus.MEDIA_STATUS_YES : MediaStatus.MEDIA_STATUS_NO);
                        }

                        AVLog.warn("LiveInteractiveEngine", "restore muteLocalStream mediaType:" + type + " contentType:" + contentType + " mute:" + mute);
                        MethodTracer.o(77187);
                    });
                }

                // A record with volume 0 mutes its stream; a record with volume 100 unmutes it
                // again.
                for (LIEMuteInfoStruct info : muteInfoList) {
                    if (baseEngine != null) {
                        baseEngine.setRemoteMedia(info.uid, info.mediaType, info.contentType, info.volume == 0);
                        AVLog.info("LiveInteractiveEngine", "restore muteRemoteStream uid=" + info.uid + " muted= " + (info.volume == 0 ? 1 : 0));
                    }
                }

                for (Long uid : mediaParams.keySet()) {
                    // Long.parseLong of the key's text yields the key's own long value.
                    long adjustUid = Long.parseLong(uid.toString());
                    HashMap<MediaContentType, Integer> contentMap = mediaParams.get(uid);
                    if (contentMap == null) {
                        continue;
                    }
                    for (MediaContentType contentType : contentMap.keySet()) {
                        Integer volume = contentMap.get(contentType);
                        if (volume != null && baseEngine != null) {
                            baseEngine.setRemoteVolume(adjustUid, contentType, volume);

                            AVLog.warn("LiveInteractiveEngine", "restore adjustUserPlaybackSignalVolume uid=" + adjustUid + "contentType:" + contentType + " volume=" + volume);

                        }
                    }
                }

                // playbackVolume starts at 100 and a user leave resets it to 100.
                if (baseEngine != null) {
                    baseEngine.setRecordMode(playbackVolume);
                    AVLog.warn("LiveInteractiveEngine", "restore adjustPlaybackSignalVolume=" + playbackVolume);
                }

                AVLog.warn("LiveInteractiveEngine", "[ap] restore exec muteLocalVoice=" + localVoiceMuted);
                LiveInteractiveAudioProcessor.getInstance().muteLocalVoice(localVoiceMuted);
                AVLog.warn("LiveInteractiveEngine", "[ap] restore exec SoundConsoleType=" + soundConsoleType);
                LiveInteractiveAudioProcessor.getInstance().setSoundConsoleTypeInternal(soundConsoleType);
                AVLog.warn("LiveInteractiveEngine", "[ap] restore exec aiVoiceInfo=" + aiVoiceInfo);
                // The stored voiceId already ends in .mnn when it is non-empty, so setAIVoice does
                // not append it twice. setAIVoice posts its own task, which runs after this one.
                AiVoiceInfo info = aiVoiceInfo;
                setAIVoice(info.enabled, info.voiceName, info.voiceId, info.voiceDesc);
                if (audioMonitorEnabled) {
                    LiveInteractiveAudioProcessor.getInstance().setVoiceMonitor(audioMonitorEnabled);
                    AVLog.warn("LiveInteractiveEngine", "[ap] restore monitor=" + audioMonitorEnabled);
                }

                // Dump files go to the external storage Download/debug_audio_dump folder, which is
                // created if missing, and are tied to localUid and channelName3.
                if (audioDumpEnabled && baseEngine != null) {
                    String dumpPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File dir = new File(dumpPath + File.separator + Environment.DIRECTORY_DOWNLOADS + "/debug_audio_dump");
                    // 判断文件夹是否存在
                    if (!dir.exists()) {
                        // 创建文件夹
                        dir.mkdirs();
                    }
                    String debugPath = dumpPath + "/Download/debug_audio_dump/";

                    baseEngine.enableAudioDump(localUid, channelName3, true, 100,
                            debugPath, BaseAudioDumpType.pcm);
                }

                AVLog.warn("LiveInteractiveEngine", "[ap] restore exec setAllRemoteAudioVolume=" + remoteVolume);
                // The global remote volume is applied after all per-user settings above.
                applyRemoteVolume();

            } catch (Exception e) {
                e.printStackTrace();
            }
            MethodTracer.o(77186);
        });
        MethodTracer.o(77068);
    }

    /**
     * Clears the lock state first, then runs retryToConnect on the event thread: inline when
     * already there, posted otherwise.
     */
    private void scheduleRetryToConnect(boolean isHttp) {
        MethodTracer.i(77100);
        resetJoinState();
        runOnEngineThread(() -> {
            MethodTracer.i(77154);
            retryToConnect(isHttp);
            MethodTracer.o(77154);
        });
        MethodTracer.o(77100);
    }

    /**
     * Asks retryGate for the next attempt. When retries are exhausted, all dispatch work stops and
     * the app gets error 8008; otherwise a fresh HTTP dispatch runs after the gate's delay. isHttp
     * only changes the reported flowType and whether a flow-start event is logged.
     */
    private void retryToConnect(boolean isHttp) {
        MethodTracer.i(77101);
        AVLog.info("LiveInteractiveEngine", "[backoff] retryToConnect");
        HttpRetryScheduleResult scheduleResult = retryGate.scheduleNextRetry();
        // When exhausted, the dispatcher and polling stop so no later reply can restart the
        // session, and 8008 goes to the app on the internal thread.
        if (scheduleResult.exhausted) {
            AVLog.warn("LiveInteractiveEngine", "[backoff] retryToConnect exhausted attempt_index="
                    + scheduleResult.attemptIndex + " max_retry_count=" + retryGate.getMaxRetryCount());
            if (dispatcherServer != null) {
                dispatcherServer.cancelRequests(true);
                dispatcherServer = null;
            }
            if (pollingUtil != null) {
                pollingUtil.stopPolling();
                pollingUtil = null;
            }
            retryInProgress = false;
            try {
                JSONObject reportDict = new JSONObject();
                reportDict.put("retryAttemptIndex", scheduleResult.attemptIndex);
                reportDict.put("maxRetryCount", retryGate.getMaxRetryCount());

                JSONObject errInfo = new JSONObject();
                errInfo.put("errMsg", reportDict.toString());
                errInfo.put("errCode", 8008);
                errInfo.put("flowType", "http");
                errInfo.put("info", "retryToConnect exhausted");
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", errInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            eventHandler2.post(() -> {
                MethodTracer.i(77153);
                AVLog.info("LiveInteractiveEngine", "[backoff] exec onLIEError retry exhausted");
                LiveInteractiveEngine.this.eventNotifier.onLIEError(8008);
                MethodTracer.o(77153);
            });
            MethodTracer.o(77101);
            return;
        }

        long timeInterval = scheduleResult.delayMillis;
        // The gate's reset count is captured now and compared when the delayed task runs, so a
        // leaveChannel, joinChannel or successful join in between makes this retry drop itself.
        long firstIndex = retryGate.getResetCount();
        AVLog.info("LiveInteractiveEngine", "[backoff] retryToConnect schedule delay_ms=" + timeInterval
                + " attempt_index=" + scheduleResult.attemptIndex);
        eventHandler.postDelayed(() -> {
            MethodTracer.i(77152);
            // A leave during the delay cleared interactiveInfo, which also cancels this retry.
            if (interactiveInfo == null) {
                MethodTracer.o(77152);
                return;
            }
            // a reset of the gate makes callbacks scheduled before it stale
            if (firstIndex != retryGate.getResetCount()) {
                AVLog.info("LiveInteractiveEngine", "[backoff] retryToConnect skip stale callback schedule_generation=" + firstIndex
                        + " gate_generation=" + retryGate.getResetCount());
                MethodTracer.o(77152);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "[backoff] retryToConnect run");
            retryInProgress = true;
            if (dispatcherServer != null) {
                dispatcherServer.cancelRequests(true);
                dispatcherServer = null;
            }
            if (pollingUtil != null) {
                pollingUtil.stopPolling();
                pollingUtil = null;
            }
            dispatchCreateTime = System.currentTimeMillis();
            // Each retry uses a new dispatcher that carries the current role, since setClientRole
            // may have changed it during the wait.
            dispatcherServer = new LiveInteractiveDispatcherServer(connectionRds);
            dispatcherServer.setRoleType(roleType);
            interactiveInfo.roleType = roleType;
            try {
                JSONObject json = new JSONObject();
                json.put("flowType", isHttp ? "http" : "ws");
                json.put("info", "retryToConnect");
                json.put("retryDelayMs", timeInterval);
                json.put("retryAttemptIndex", scheduleResult.attemptIndex);
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isHttp) {
                LiveInteractiveDispatcherServer.mHttpRequestStartTime = System.currentTimeMillis();
                reportHttpFlowStart("retryToConnect");
            }
            interactiveInfo.flowType = "http";
            // The retried request always goes over HTTP, even when the failed attempt used the
            // WebSocket path.
            dispatcherServer.requestLiveInfo(cachedItems, interactiveInfo, sceneType, LiveInteractiveEngine.this, invokeReason.resolveReason());
            invokeReason.markHttpFailure();

            // 9004 is the same warning sent when a session is torn down for a rejoin.
            eventNotifier.onLIEWarn(9004);
            MethodTracer.o(77152);
        }, timeInterval);
        MethodTracer.o(77101);
    }
	/**
	 * Failed dispatch attempts since the last success; onRequestSuccess reports the count and
	 * resets it to 0.
	 */
	int failConnectCount;

	/**
	 * Result of the last requestAudioFocus, or -1 when focus is not held. 1
	 * (AUDIOFOCUS_REQUEST_GRANTED) is the value the outside-room and switchCallRouter checks test
	 * for.
	 */
	volatile int audioFocusResult = -1;
	Handler notifyHandler;

	/**
	 * Runs inline when already on the event looper, so callers there keep their ordering;
	 * otherwise posts to eventHandler.
	 */
	private void runOnEngineThread(Runnable runnable) {
		MethodTracer.i(76936);
		if (isOnEventThread()) {
			runnable.run();
		} else {
			eventHandler.post(runnable);
		}
		MethodTracer.o(76936);
	}

	/**
	 * Pushes remoteVolume to the audio processor and, when an engine exists, to the engine's mic
	 * volume. The flag passed to enableMedia is true only when the volume is exactly 0.
	 */
	private void applyRemoteVolume() {
		MethodTracer.i(76974);
		AVLog.info("LiveInteractiveEngine", "setAllRemoteAudioStreamVolume mMuteAllRemoteAudioStreamVolume=" + remoteVolume);

		LiveInteractiveAudioProcessor audioProcessor = LiveInteractiveAudioProcessor.getInstance();
		audioProcessor.setAllRemoteAudioVolume(remoteVolume);

		if (baseEngine != null) {
			baseEngine.setMicVolume(remoteVolume);
			boolean enabled = remoteVolume == 0.0f;
			baseEngine.enableMedia(MediaType.audio, MediaContentType.mic, enabled);
		}
		MethodTracer.o(76974);
	}

	/**
	 * Added to the dispatch reply before it is stored as serverConfig, so the engine sees the same
	 * transactionId as the RDS events.
	 */
	private static void addTransactionId(JSONObject jsonObject) throws JSONException {
		MethodTracer.i(76964);
		jsonObject.put("transactionId", RDSAgentUtils.getInstance().getTransactionId());
		MethodTracer.o(76964);
	}

	/**
	 * Sends the HTTP dispatch for the current request; it needs dispatcherServer and
	 * interactiveInfo to be set. The reason is resolved before reset, so the request carries it.
	 */
	private void startHttpDispatch() {
		MethodTracer.i(76959);
		invokeReason.markAuthorized();

		dispatcherServer.setRoleType(roleType);
		interactiveInfo.extraInfo = "http";
		// The start time is a static field on LiveInteractiveDispatcherServer, so only the latest
		// HTTP attempt is timed.
		LiveInteractiveDispatcherServer.mHttpRequestStartTime = System.currentTimeMillis();
		dispatcherServer.requestLiveInfo(
				cachedItems,
				interactiveInfo,
				sceneType,
				this,
				invokeReason.resolveReason());
		invokeReason.reset();
		MethodTracer.o(76959);
	}

	/**
	 * Logs the start of an HTTP flow together with the caller, e.g. "startHttpFlowReport from
	 * retryToConnect".
	 */
	private void reportHttpFlowStart(String from) {
		MethodTracer.i(76958);
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("requestStartEvent", 1);
			jsonObject.put("module", Build.MODEL);
			jsonObject.put("flowType", "http");
			jsonObject.put("info", "startHttpFlowReport from " + from);
			RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MethodTracer.o(76958);
	}

	// Called once a posted engine event has finished or was cancelled.
	final void resetJoinState() {
		// Clearing the flag lets the next waiter in lockEvent proceed, and zeroing the wait count
		// restarts its slow-wait log at 1000 ms.
		httpFlowActive = false;
		httpFlowStartTime = 0L;
		httpFlowCount--;
	}

	/**
	 * Abandons audio focus. On API 26 and above it needs the stored request and returns quietly
	 * without one. audioFocusResult drops to -1 only when the abandon is granted.
	 */
	private void unregisterAudioFocus() {
		MethodTracer.i(77066);
		AudioManager audioManager = (AudioManager) ApplicationContext.getContext().getSystemService(Context.AUDIO_SERVICE);
		if (audioManager == null) {
			MethodTracer.o(77066);
			return;
		}
		int result;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (audioFocusRequest == null) {
				MethodTracer.o(77066);
				return;
			}
			result = audioManager.abandonAudioFocusRequest(audioFocusRequest);
		} else {
			result = audioManager.abandonAudioFocus(audioFocusListener);
		}
		if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			audioFocusResult = -1;
		}
		AVLog.info("LiveInteractiveEngine", "[device] unregisterAudioFocus " + audioFocusResult);
		MethodTracer.o(77066);
	}

	/**
	 * Applies the route plus the scene's AEC, ANS, AGC and audio mode to the engine. It does
	 * nothing while kUnjoined and needs the engine, the info and its scene config. On real devices
	 * the routes others and unknown are refused; emulators always use others.
	 */
	final void updateSoft3AConfig(BaseAudioRouterType route, BaseAudioModeType audioMode) {
		MethodTracer.i(77039);
		AVLog.info("LiveInteractiveEngine", "updateSoft3AConfig route:" + route + " audioMode:" + audioMode);
		if (roomStatus == RoomStatus.kUnjoined) {
			AVLog.info("LiveInteractiveEngine", "skip");
			MethodTracer.o(77039);
			return;
		}

		if (baseEngine != null && interactiveInfo != null && interactiveInfo.sceneConfig != null) {
			if (!audioRouteDisabled) {
				if (route == BaseAudioRouterType.others || route == BaseAudioRouterType.unknown) {
					AVLog.error("LiveInteractiveEngine", "updateSoft3AConfig. index is other style");
					MethodTracer.o(77039);
					return;
				}
				interactiveInfo.sceneConfig.setAudioRouter(route);
			} else {
				interactiveInfo.sceneConfig.setAudioRouter(BaseAudioRouterType.others);
			}

			BaseAecType softAec = interactiveInfo.sceneConfig.getAecType();
			BaseAnsType softAns = interactiveInfo.sceneConfig.getAnsType();
			BaseAgcType softAgc = interactiveInfo.sceneConfig.getAgcType();
			AVLog.info("LiveInteractiveEngine", "updateSoft3AConfig exec. source: route:" + route + " softAec:" +
					softAec + " softAns:" + softAns + " softAgc:" + softAgc);

			//do update
			baseEngine.setAecType(softAec);
			baseEngine.setAnsType(softAns);

			// AGC also takes the scene's volume value.
			baseEngine.setAgcType(softAgc, interactiveInfo.sceneConfig.getVolume());

			baseEngine.setAudioMode(audioMode,
					interactiveInfo.sceneConfig.isHighQuality(),
					interactiveInfo.sceneConfig.isStereo());
		} else {
			AVLog.info("LiveInteractiveEngine", "update3AConfig skip");
		}
		MethodTracer.o(77039);
	}

	/**
	 * Only cancels; the object stays referenced until the next WebSocket request replaces it.
	 */
	private void releaseIdlServer() {
		MethodTracer.i(77044);
		if (idlDispatchServer != null) {
			idlDispatchServer.cancelRequest();
		}
		MethodTracer.o(77044);
	}

	/**
	 * Joins the elements with split: {"a","b"} with "," gives "a,b" in iteration order, while null
	 * or an empty set gives "".
	 */
	private String joinSetToString(Set set, String split) {
		MethodTracer.i(76951);
		if (set == null || set.isEmpty()) {
			MethodTracer.o(76951);
			return "";
		}

		String ret = String.join(split, set);
		MethodTracer.o(76951);
		return ret;
	}

	/**
	 * Initialises the singleton once. Steps run in order: local config, host lists, RDS, NTP, IPv4
	 * lookup, the dore base, the render factory and screen capture; then, on the event thread, the
	 * audio device thread, the route manager and doreEngine. Later calls only log, because context
	 * is already set.
	 */
	private void initEngine(Context context2, String configFolderPath) {
		MethodTracer.i(76940);
		AVLog.info("LiveInteractiveEngine", "SDK_VERSION = 6.4.5.1 Emulator = " + audioRouteDisabled + " configFolderPath:" + configFolderPath);
		if (isInitialized()) {
			AVLog.warn("LiveInteractiveEngine", "already init");
			MethodTracer.o(76940);
			return;
		}

		this.channelName2 = configFolderPath;
		File folder = new File(channelName2);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		File configPath = new File(channelName2, "doremeLocalConfig.json");
		AVLog.debug("LiveInteractiveEngine", "config file path:" + configPath);
		// open returns null when the file cannot be read; load then creates defaults at the same
		// path.
		this.localConfigs = LiveLocalConfigs.open(configPath.getAbsolutePath());
		if (this.localConfigs == null) {
			AVLog.info("LiveInteractiveEngine", "loadConfigs failed use default config");
			this.localConfigs = LiveLocalConfigs.load(configPath.getAbsolutePath());
		}

		// Set here, after the config is loaded: isInitialized depends on it, and loadServerConfig
		// below needs it to do anything.
		this.context = context2;

		this.disableDebugBuildType();

		new PreloadLib(); //加载库
		this.cachedItems = new ArrayList();
		// Default dispatch hosts and probe host; loadServerConfig may replace both from the
		// environment config.
		this.cachedItems.add("https://interactionwx.rtc-gateway.example");
		this.cachedItems.add("https://interaction.rtc-gateway.example");
		this.appId = "probe-pre.rtc-gateway.example";

		this.loadServerConfig();
		// The HTTP client gets the final host list, after any server config override.
		HttpClientHelper.getInstance().setHosts(this.cachedItems);

		RDSAgentUtils.init(context);

		connectionRds = new InteractiveConnectionRds(this.context);
		IDLClientCenter.setConnection(connectionRds);
		// The NTP server is set only when configured, and it must be set before Start.
		if (cacheRoot != null) {
			DrtcNtpManager.SetNtpServer(cacheRoot);
		}
		DrtcNtpManager.Start();

		// request the public ipv4 address
		if (ipv4Util == null) {
			// Looked up once; the result arrives in onGetIpv4.
			ipv4Util = new GetIpv4Util();
			ipv4Util.requestIpv4("https://myip.rtc-gateway.example", this, 3000);
		}

		DoremeBase.initialize(context2, new File(channelName2, "dore/").getAbsolutePath());

		// The render factory must be initialised before the screen capture controller reads its
		// EGL base context.
		this.videoRenderFactory.init();
		if (this.screenCaptureController == null) {
			this.screenCaptureController = new LiveScreenCaptureController(this.videoRenderFactory.getEglBaseContext(), workHandler2);
		}

		// Posted to the event looper, so every eventHandler task posted after init runs only once
		// doreEngine, the route manager and the device handler exist.
		workHandler.post(() -> {
			MethodTracer.i(77275);
			// Route and device state changes run on this separate audioDeviceThread looper.
			HandlerThread audioDeviceThread = new HandlerThread("audioDeviceThread");
			audioDeviceThread.start();
			if (audioRouteManager == null) {
				audioRouteManager = new AudioRouteManager(context, audioDeviceThread.getLooper(), routeObserver,
						audioRouteHelper);
			}
			if (audioDeviceStateHandler == null) {
				audioDeviceStateHandler = new AudioDeviceStateHandler(audioDeviceThread.getLooper(), audioRouteHelper, audioRouteManager);
				audioDeviceStateHandler.init(roleType, eventNotifier);
			}

			// doreEngine is built with the device handler's fake audio device module, so
			// audioDeviceStateHandler must be created first.
			doreEngine =
					new LiveInteractiveDoreEngine(context2, videoRenderFactory, audioDeviceStateHandler.getFakeAudioDeviceModule(),
							liveStateContext);
			doreEngine.setRtcListener(LiveInteractiveEngine.this);

			baseEngine = doreEngine;

			dispatchServerUrl = context2.getFilesDir().getAbsolutePath() + "/probe_config.ini";
			AVLog.info("LiveInteractiveEngine", "[probe]Probe File Path=" + dispatchServerUrl);
			// Probing starts at init with the probe host, the probe file path and the device id,
			// independently of any join.
			doreEngine.startProbe(appId, dispatchServerUrl, DeviceIdManger.INSTANCE.getDeviceId());

			try {
				JSONObject jsonObject = new JSONObject();
				String hWType = DeviceReportUtil.getHWEncodeType();

				String supportHWCodeList = DeviceReportUtil.getSupportHWCodecList();
				jsonObject.put("isSupportHWEncode", !TextUtils.isEmpty(hWType));
				jsonObject.put("HWEncodeType", hWType);
				jsonObject.put("HWType", DeviceReportUtil.getCpuModel());
				jsonObject.put("deviceScoreInfo", DeviceScore.getInstance().getScoreInfoString());
				RDSAgentUtils.getInstance().postRdsEvent("EVENT_RTC_DEVICE", jsonObject);

				JSONObject cpuJsonObject = new JSONObject();
				String cpuName = DeviceReportUtil.getCpuModel();
				cpuJsonObject.put("cpuModel", cpuName);
				cpuJsonObject.put("supportHWCodecList",
						supportHWCodeList == null || TextUtils.isEmpty(supportHWCodeList) ? "unSupportHWCodec" : supportHWCodeList);
				RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", cpuJsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			MethodTracer.o(77275);
		});

		// On every connectivity change the WebSocket is preconnected when online, the state is
		// reported, and a locked task passes the network status to doreEngine.
		NetworkStateReceive.register(this.context, connect -> {
			MethodTracer.i(77273);
			AVLog.info("LiveInteractiveEngine", "[probe]net connect:" + connect + ", type: none");
			connectionRds.setNetEnabled(connect);

			if (connect) {
				watchWebSocketStatus();
			}

			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("network", connect ? "connected" : "disconnect");
				RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", jsonObject);
			} catch (JSONException e) {
				AVLog.error("LiveInteractiveEngine", "[net] error " + e.getMessage());
			}

			// This task is posted to the same looper as the init task above and after it, so
			// doreEngine is already set when it runs.
			eventHandler.post(() -> {
				MethodTracer.i(77274);
				if (lockEvent(true, "doInit")) {
					AVLog.warn("LiveInteractiveEngine", "cancel event: doInit");
					resetJoinState();
					MethodTracer.o(77274);
					return;
				}

				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("isConnected", connect ? "1" : "0");
					jsonObject.put("networkType", "1");
					doreEngine.setOption(
							DrtcProbeUpdateType.kUpdateNetworkStatus.getValue(), jsonObject.toString());
				} catch (JSONException e) {
					RuntimeException exception = new RuntimeException(e);
					MethodTracer.o(77274);
					throw exception;
				}
				resetJoinState();
				MethodTracer.o(77274);
			});
			MethodTracer.o(77273);
		});

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		intentFilter.addAction("android.intent.action.AIRPLANE_MODE");

		// Registers a NetworkStateReceive for connectivity and airplane-mode broadcasts on the
		// application context.
		NetworkStateReceive liveRtcNetworkStateReceiver = new NetworkStateReceive();
		this.context.registerReceiver(liveRtcNetworkStateReceiver, intentFilter);

		if (this.screenCaptureController == null) {
			this.screenCaptureController = new LiveScreenCaptureController(this.videoRenderFactory.getEglBaseContext(), workHandler2);
			this.screenCaptureController.setCaptureEnabled(localConfigs.isOpenScreenAudioOnNormalAudioMode());
		}

		// The built-in camera service and CameraRtcController are wired last, and both observe
		// camera events alongside this engine.
		this.cameraCaptureService.init(videoRenderFactory);

		if (this.cameraRtcController == null) {
			this.cameraRtcController = new CameraRtcController(this.liveStateContext, this.pollHandler);
			this.cameraRtcController.setCameraService(this.cameraCaptureService);
		}
		this.cameraCaptureService2.addObserver(this);
		this.cameraCaptureService2.addObserver(this.cameraRtcController);
		MethodTracer.o(76940);
	}

	/**
	 * Validates and queues a join. Returns -2 before init, -1 for an empty appId or channel, and
	 * -2 plus async error 8004 when no dispatch host is known; otherwise 0. Two tasks are posted
	 * in order: audio route and focus preparation, then the locked join that calls
	 * interactiveRequest.
	 */
	private int joinChannel3(String appId2, String token, long uid) {

		MethodTracer.i(76957);
		AVLog.info("LiveInteractiveEngine", "doJoinChannel appid=" + appId2 + " channel=" + token + " uid=" + uid);
		if (!isInitialized()) {
			AVLog.error("LiveInteractiveEngine", "does not init!");
			MethodTracer.o(76957);
			return -2;
		}
		if (TextUtils.isEmpty(appId2)) {
			AVLog.error("LiveInteractiveEngine", "doJoinChannel appid is empty");
			MethodTracer.o(76957);
			return -1;
		}
		if (TextUtils.isEmpty(token)) {
			AVLog.error("LiveInteractiveEngine", "doJoinChannel channel is empty");
			MethodTracer.o(76957);
			return -1;
		}

		if (this.cachedItems.isEmpty()) {
			AVLog.error("LiveInteractiveEngine", "doJoinChannel interactive addr is null");

			eventHandler2.post(() -> {
				MethodTracer.i(77261);
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("errMsg", "interactive addr is null");
					jsonObject.put("errCode", 8007);
					jsonObject.put("info", "onRequestFailure");
					RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				this.eventNotifier.onLIEError(8004);
				MethodTracer.o(77261);
			});
			MethodTracer.o(76957);
			return -2;
		}

		// A new transactionId per join attempt ties all following RDS events together.
		RDSAgentUtils.getInstance().renewTransactionId();
		AVLog.info("LiveInteractiveEngine", "new transactionId = " + RDSAgentUtils.getInstance().getTransactionId());


		this.eventHandler.post(() -> {
			MethodTracer.i(77260);
			AVLog.info("LiveInteractiveEngine", "exec doJoinChannel lastLeaveReason=" + LiveInteractiveEngine.this.lastLeaveReason);
			// sdkType, scene and communicate model come from localConfigs as saved by the last
			// successful dispatch for this appId and role; -1 or null means nothing is cached.
			int sdkType = this.localConfigs.getSdkType(appId2, roleType);
			// Only a first join, or a previous leave the user asked for, triggers focus and device
			// setup; internal rejoins keep the current route.
			if (lastLeaveReason == LeaveChannelReason.USER_CALL) {
				this.audioRouteHelper.onLiveUserCallJoin(appId2, token, uid, roleType);
				this.audioRouteManager.refreshCurrentRoute();
				this.registerAudioFocus();

				this.audioDeviceStateHandler.onJoinChannelStart(sdkType);

				// A route and mode learned before joining are pushed to the device handler and
				// announced to the app twice: as the route value and as a speaker-or-handset flag.
				if (this.audioModeType != null && this.audioRouterType != null) {
					AVLog.info("LiveInteractiveEngine", "current have route and mode, setting to device...");
					this.audioDeviceStateHandler.onRouteOrModeChange(this.audioRouterType, this.audioModeType);
					eventNotifier.onLIEAudioDeviceChange(this.audioRouterType.getValue());
					boolean enable = this.audioRouterType == BaseAudioRouterType.speaker ||
							this.audioRouterType == BaseAudioRouterType.handset;
					eventNotifier.onLIEAudioDeviceChange(enable);
				}
			}

			String sceneConfigStr = localConfigs.getSceneConfig(appId2, roleType, sceneType);
			String communicateModel = localConfigs.getCommunicateModel(appId2, roleType);
			BaseRtcMode rtcMode = null;
			if (communicateModel != null) {
				// Any cached value other than "SFU" is treated as MCU.
				rtcMode = communicateModel.equals("SFU") ? BaseRtcMode.sfu : BaseRtcMode.mcu;
			}

			InteractiveSceneImpl sceneImpl = null;
			if (sceneConfigStr != null && rtcMode != null) {
				sceneImpl = new InteractiveSceneImpl();
				sceneImpl.setScene(sceneType, roleType, rtcMode);
				if (!sceneConfigStr.isEmpty()) {
					sceneImpl.parseConfig(sceneConfigStr);
				}
			}

			// The route manager is prestarted only when the cached sdkType, scene and mode are all
			// present, so the route is set before the dispatch reply arrives.
			if (sdkType >= 0 && sceneImpl != null && rtcMode != null) {
				AVLog.info("LiveInteractiveEngine", "prestart route manager, sdkType:" + sdkType + " sceneConfigStr:" + sceneConfigStr + " rtcMode:" + rtcMode);
				this.updateRouteManager(sdkType, sceneImpl, rtcMode);
			}

			if (sceneImpl != null) {
				AVLog.info("LiveInteractiveEngine", "update sceneConfig for audio device");
				this.audioDeviceStateHandler.onSceneConfigUpdate(sceneImpl);
			}

			// Created on the first join and kept for later joins.
			if (this.telephoneManager == null) {
				AVLog.info("LiveInteractiveEngine", "[phone] RtcTelephoneManager.create");
				this.telephoneManager = RtcTelephoneManager.create(this.context);
				this.telephoneManager.startListening(this);
			}
			MethodTracer.o(77260);
		});

		this.eventHandler.post(() -> {
			MethodTracer.i(77259);
			if (lockEvent(true, "doJoinChannel")) {
				AVLog.warn("LiveInteractiveEngine", "cancel event: joinChannel");
				resetJoinState();
				MethodTracer.o(77259);
				return;
			}
			// A non-null interactiveInfo means a session is already running or being set up, so a
			// second join is refused.
			if (interactiveInfo != null) {
				AVLog.error("LiveInteractiveEngine", "doJoinChannel already call doJoinChannel");
				resetJoinState();
				MethodTracer.o(77259);
				return;
			}

			roomStatus = RoomStatus.kJoining;

			AVLog.info("LiveInteractiveEngine", "exec doJoinChannel appid=" + appId2 + " channel=" + token + " uid=" + uid);

			// uid 0 means generate one: eight random digits with the current time as seed.
			// "04719382" becomes 4719382, so the result can have fewer than eight digits.
			if (uid == 0) {
				Random random = new Random(System.currentTimeMillis());
				StringBuilder stringBuilder = new StringBuilder();
				String chars = "0123456789";
				int strLength = 8;
				for (int i = 0; i < strLength; i++) {
					char nextChar = chars.charAt(random.nextInt(chars.length()));
					stringBuilder.append(nextChar);
				}
				this.localUid = Long.parseLong(stringBuilder.toString());
			} else {
				this.localUid = uid;
			}

			// appId and channel are kept for the rejoin paths that call interactiveRequest again.
			channelName3 = appId2;
			appKey = token;
			isFirstJoin2 = true;

			invokeReason.markJoinInternal();

			channelStatusCache.setChannelName(appId2);
			channelStatusCache.setChannelToken(token);

			LiveInteractiveEngine.this.interactiveRequest(appId2, token);
			MethodTracer.o(77259);
		});
		MethodTracer.o(76957);
		return 0;
	}
    /**
     * Receives the lthriftServerHost list in loadServerConfig.
     */
    private ArrayList eventQueue;

    // 单例持有者
    private abstract static class InstanceHolder {
        /**
         * Holder idiom: the JVM initialises this class, and with it the engine, only on the first
         * getInstance call.
         */
        private static final LiveInteractiveEngine instance = new LiveInteractiveEngine();
    }

    /**
     * 单例入口。
     */
    public static LiveInteractiveEngine getInstance() {
        MethodTracer.i(76939);
        LiveInteractiveEngine engine = LiveInteractiveEngine.InstanceHolder.instance;
        MethodTracer.o(76939);
        return engine;
    }

    /**
     * Chooses the route strategy. TYPE_AGORA gets its own strategy; TYPE_RESERVED uses the
     * engine's third-party device strategy, but only while zegoEngine is the engine in use. SFU
     * uses MULTI_STRATEGY and anything else BUILTIN_STRATEGY; the scene extras are passed in every
     * case.
     */
    private void updateRouteManager(int engineType, BaseScene config, BaseRtcMode rtcMode) {
        MethodTracer.i(77106);
        AVLog.info("LiveInteractiveEngine", "doStartOrUpdateRouteManager sdkType:" + engineType + " sceneConfig:" + config + " rtcMode:" + rtcMode);
        if (engineType == RtcEngineLoad.TYPE_AGORA) {
            this.audioRouteManager.startOrUpdate(StrategyType.AGORA_STRATEGY, config.getExtras(), null);
        } else if (engineType == RtcEngineLoad.TYPE_RESERVED) {
            if (this.zegoEngine != null && this.baseEngine == this.zegoEngine) {
                this.audioRouteManager.startOrUpdate(StrategyType.EXTERN_STRATEGY, config.getExtras(), this.baseEngine.getThirdDeviceStrategy());
            }
        } else if (rtcMode == BaseRtcMode.sfu) {
            this.audioRouteManager.startOrUpdate(StrategyType.MULTI_STRATEGY, config.getExtras(), null);
        } else {
            this.audioRouteManager.startOrUpdate(StrategyType.BUILTIN_STRATEGY, config.getExtras(), null);
        }
        MethodTracer.o(77106);
    }

    /**
     * Reconnects after engine error 500. First a locked task leaves with DYNAMIC_REJOIN_CHANNEL,
     * keeping cached settings, and warns 9004; 200 ms later a second locked task sends a new
     * dispatch for the same appId and channel.
     */
    private void rejoinChannelDynamically() {
        MethodTracer.i(77069);
        AVLog.info("LiveInteractiveEngine", "dynamicRejoinChannel");
        // The lock state is cleared before the two tasks are posted.
        this.resetJoinState();
        AtomicReference rejoinInfo = new AtomicReference();
        this.eventHandler.post(new Runnable() {
            public void run() {
                MethodTracer.i(77185);
                if (LiveInteractiveEngine.this.lockEvent(true, "dynamicRejoinChannel")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: dynamicRejoinChannel");
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77185);
                } else {
                    rejoinInfo.set(LiveInteractiveEngine.this.interactiveInfo);
                    LiveInteractiveEngine.this.leaveChannelInternal(
                            LiveInteractiveEngine.this.leaveReason = LeaveChannelReason.DYNAMIC_REJOIN_CHANNEL
                    );
                    LiveInteractiveEngine.this.eventNotifier.onLIEWarn(9004);
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77185);
                }
            }
        });
        this.eventHandler.postDelayed(new Runnable() {
            public void run() {
                MethodTracer.i(77184);
                if (LiveInteractiveEngine.this.lockEvent(true, "dynamicRejoinChannel")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: dynamicRejoinChannel");
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77184);
                } else {
                    AVLog.info("LiveInteractiveEngine", "exec dynamicRejoinChannel");
                    String probeMsg = "[probe] rejoin with request interactive";
                    AVLog.warn("LiveInteractiveEngine", probeMsg);
                    LiveInteractiveEngine.this.invokeReason.markDynamicRejoin();
                    LiveInteractiveEngine.this.interactiveRequest(
                            LiveInteractiveEngine.this.channelName3, LiveInteractiveEngine.this.appKey
                    );
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77184);
                }
            }
        }, 200L);
        MethodTracer.o(77069);
    }

    /**
     * Same nested pattern as notifyMusicStatusChanged, for sound effects.
     */
    private void notifyEffectStatus(boolean isEffectOn) {
        MethodTracer.i(77000);
        AVLog.info("LiveInteractiveEngine", "effectStatusChanged isEffectOn=: " + isEffectOn);
        this.eventHandler.post(new Runnable() {
            public void run() {
                MethodTracer.i(77228);
                if (LiveInteractiveEngine.this.lockEvent(true, "effectStatusChanged")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: effectStatusChanged");
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77228);
                } else {
                    AVLog.info("LiveInteractiveEngine", "exec effectStatusChanged isEffectOn=: " + isEffectOn);
                    LiveInteractiveAudioProcessor.getInstance().setEffectStatus(isEffectOn);
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77228);
                }
            }
        });
        MethodTracer.o(77000);
    }

    /**
     * Reads SuperAudioEngine.env for the current environment and overrides hosts only for keys
     * that are present. Without a context, an environment or a component it changes nothing.
     */
    private void loadServerConfig() {
        MethodTracer.i(77067);
        if (this.context == null) {
            MethodTracer.o(77067);
        } else {
            String env = Environments.getEnv(this.context);
            String serverConfigPath = "SuperAudioEngine.env";
            Component component = Environments.readComponentConfigSync(this.context, serverConfigPath);
            if (component != null && !TextUtils.isEmpty(env)) {
                Map serverConfig = component.getServerConfigOnEnv(env);
                if (serverConfig != null) {
                    Object highRateMediaHost = serverConfig.get("lirtServerHost");
                    if (highRateMediaHost != null) {
                        ArrayList lirtHosts = (ArrayList) highRateMediaHost;
                        // The default hosts are replaced as a whole and null entries are skipped,
                        // so a list holding only nulls empties cachedItems.
                        this.cachedItems.clear();

                        for (String str : (ArrayList<String>) lirtHosts) {
                            if (str != null) {
                                this.cachedItems.add(str);
                            }
                        }
                    }

                    Object lthriftHost = serverConfig.get("lthriftServerHost");
                    if (lthriftHost != null) {
                        ArrayList lthriftHosts = (ArrayList) lthriftHost;
                        // An empty host list leaves the IDL client URLs, eventQueue and wsUrlList
                        // unchanged, so a blank config entry cannot wipe hosts set earlier.
                        if (!lthriftHosts.isEmpty()) {
                            IDLClientCenter.setUrls(lthriftHosts);
                            this.eventQueue = lthriftHosts;
                            this.wsUrlList = lthriftHosts;
                        }
                    }

                    Object highrateMediaHttpHost = serverConfig.get("probeServerHost");
                    if (highrateMediaHttpHost != null) {
                        ArrayList probeHosts = (ArrayList) highrateMediaHttpHost;
                        this.appId = "";

                        // The last non-null entry wins: [a, null, b] sets b, and an all-null list
                        // leaves appId as "".
                        for (String str2 : (ArrayList<String>) probeHosts) {
                            if (str2 != null) {
                                this.appId = str2;
                            }
                        }
                    }

                    Object lthriftServerHost = serverConfig.get("ntpURL");
                    if (lthriftServerHost != null) {
                        // Stored for initEngine, which passes it to DrtcNtpManager.
                        this.cacheRoot = lthriftServerHost.toString();
                    }

                    Object pushWsHost = serverConfig.get("pushWSHost");
                    if (pushWsHost != null) {
                        ArrayList pushWsHosts = (ArrayList) pushWsHost;
                    }

                    Object pushHttpHost = serverConfig.get("pushHttpHost");
                    if (pushHttpHost != null) {
                        ArrayList pushHttpHosts = (ArrayList) pushHttpHost;
                    }
                }
            }

            MethodTracer.o(77067);
        }
    }

    private String getRoleName() {
        MethodTracer.i(77105);
        String name = this.roleType.getName();
        MethodTracer.o(77105);
        return name;
    }

    /**
     * Asks the IDL client to preconnect from the event thread; the status callback only logs.
     */
    public void watchWebSocketStatus() {
        MethodTracer.i(76935);
        this.runOnEngineThread(new Runnable() {
            public void run() {
                MethodTracer.i(77276);
                IDLClientCenter.preConnect(status -> {
                    MethodTracer.i(77277);
                    if (status == ConnectStatus.CONNECTED) {
                        String connectedMsg = "[net][ws] status connected";
                        AVLog.info("LiveInteractiveEngine", connectedMsg);
                    } else {
                        String statusMsg = "[net][ws] status " + status;
                        AVLog.info("LiveInteractiveEngine", statusMsg);
                    }
                    MethodTracer.o(77277);
                });
                MethodTracer.o(77276);
            }
        });
        MethodTracer.o(76935);
    }

    /**
     * Decodes the sync bytes as UTF-8 and posts one locked notification for each lyric entry the
     * parser reports.
     */
    public void onLyricsBytesReceived(byte[] data) {
        MethodTracer.i(77116);
        String rawLyrics = new String(data, StandardCharsets.UTF_8);
        this.lyricsParser.parse(rawLyrics, (uid, type, lineNum, offset, sid, lyrics) -> {
            MethodTracer.i(77150);
            this.eventHandler.post(new Runnable() {
                public void run() {
                    MethodTracer.i(77151);
                    if (LiveInteractiveEngine.this.lockEvent(false, "onRecvLyrics")) {
                        AVLog.warn("LiveInteractiveEngine", "cancel event: onRecvLyrics");
                        LiveInteractiveEngine.this.resetJoinState();
                        MethodTracer.o(77151);
                    } else {
                        String logMsg = "[lyr][rx]uid=" + uid + " type=" + type + " lineNum=" + lineNum + " offset=" + offset
                                + " sid=" + sid + " size=" + lyrics.length()
                                + " lyrics=" + lyrics;
                        AVLog.info("LiveInteractiveEngine", logMsg);
                        LiveInteractiveEngine.this.eventNotifier.onLIERecvLyrics(uid, type, lineNum, offset, sid, lyrics);
                        LiveInteractiveEngine.this.resetJoinState();
                        MethodTracer.o(77151);
                    }
                }
            });
            MethodTracer.o(77150);
        });
        MethodTracer.o(77116);
    }

    /**
     * Requests audio focus for the session and reports the result to the app through a locked
     * task. The numeric literals are the platform values USAGE_MEDIA, CONTENT_TYPE_MUSIC,
     * AUDIOFOCUS_GAIN and STREAM_MUSIC.
     */
    public void registerAudioFocus() {
        MethodTracer.i(77065);
        AVLog.info("LiveInteractiveEngine", "registerAudioFocus");
        AudioManager audioManager = (AudioManager) ApplicationContext.getContext().getSystemService("audio");
        if (audioManager == null) {
            MethodTracer.o(77065);
        } else {
            int focusRequest;
            if (Build.VERSION.SDK_INT >= 26) {
                AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                        .setUsage(1)
                        .setContentType(2)
                        .build();
                // Focus changes for this request are delivered on the main looper; delayed focus
                // gain is accepted, and playback is expected to pause when ducked.
                this.audioFocusRequest = new AudioFocusRequest.Builder(1)
                        .setAudioAttributes(playbackAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(this.audioFocusListener, new Handler(Looper.getMainLooper()))
                        .build();
                focusRequest = audioManager.requestAudioFocus(this.audioFocusRequest);
            } else {
                // compat: Android 8.0 以下使用老版 API
                focusRequest = audioManager.requestAudioFocus(this.audioFocusListener, 3, 1);
            }

            String result = "[device] registerAudioFocus, result is " + focusRequest;
            AVLog.info("LiveInteractiveEngine", result);
            this.audioFocusResult = focusRequest;
            // Any result but granted (1), including a delayed grant (2), reports -1 to the app,
            // while granted reports 1. Both reports are suppressed while audioFocusSuppressed or
            // focusLost is set.
            if (focusRequest != 1) {
                this.eventHandler.post(new Runnable() {
                    public void run() {
                        MethodTracer.i(77189);
                        if (LiveInteractiveEngine.this.lockEvent(false, "onLIEAudioFocusChange")) {
                            AVLog.warn("LiveInteractiveEngine", "cancel event: onLIEAudioFocusChange");
                            LiveInteractiveEngine.this.resetJoinState();
                            MethodTracer.o(77189);
                        } else {
                            AVLog.info("LiveInteractiveEngine", "exec onLIEAudioFocusChange");
                            if (!LiveInteractiveEngine.this.audioFocusSuppressed && !LiveInteractiveEngine.this.focusLost) {
                                LiveInteractiveEngine.this.eventNotifier.onLIEAudioFocusChange(-1);
                            }
                            LiveInteractiveEngine.this.resetJoinState();
                            MethodTracer.o(77189);
                        }
                    }
                });
            } else {
                this.eventHandler.post(new Runnable() {
                    public void run() {
                        MethodTracer.i(77188);
                        if (LiveInteractiveEngine.this.lockEvent(false, "onLIEAudioFocusChange")) {
                            AVLog.warn("LiveInteractiveEngine", "cancel event: onLIEAudioFocusChange");
                            LiveInteractiveEngine.this.resetJoinState();
                            MethodTracer.o(77188);
                        } else {
                            AVLog.info("LiveInteractiveEngine", "exec onLIEAudioFocusChange");
                            if (!LiveInteractiveEngine.this.audioFocusSuppressed && !LiveInteractiveEngine.this.focusLost) {
                                LiveInteractiveEngine.this.eventNotifier.onLIEAudioFocusChange(1);
                            }
                            LiveInteractiveEngine.this.resetJoinState();
                            MethodTracer.o(77188);
                        }
                    }
                });
            }

            MethodTracer.o(77065);
        }
    }

    /**
     * Camera callbacks are fanned out to every handler added here.
     */
    @Override
    public void addCameraEventHandler(CameraEventHandler listener) {
        MethodTracer.i(77014);
        this.cameraEventHandler.addHandler(listener);
        MethodTracer.o(77014);
    }

    @Override
    public void addEventHandler(IInteractiveEventHandler eventHandler) {
        MethodTracer.i(76943);
        AVLog.info("LiveInteractiveEngine", "[api] addEventHandler eventHandler=" + eventHandler);
        this.eventNotifier.addEventHandler(eventHandler);
        MethodTracer.o(76943);
    }

    /**
     * Synchronous; returns -1 until an engine exists.
     */
    @Override
    public int adjustAudioMixingVolume(int volume) {
        MethodTracer.i(77032);
        AVLog.info("LiveInteractiveEngine", "[api] adjustAudioMixingVolume volume = " + volume);
        if (this.baseEngine == null) {
            AVLog.warn("LiveInteractiveEngine", "adjustAudioMixingVolume will take effect after joined channel");
            MethodTracer.o(77032);
            return -1;
        } else {
            int retCode = this.baseEngine.setPlayMode(volume);
            MethodTracer.o(77032);
            return retCode;
        }
    }

    /**
     * The volume is stored at once, so restoreState replays it even if the posted task is
     * cancelled. The task applies it only when an engine exists.
     */
    @Override
    public int adjustPlaybackSignalVolume(int volume) {
        MethodTracer.i(77006);
        String msg = "adjustPlaybackSignalVolume volume=" + volume;
        AVLog.info("LiveInteractiveEngine", "[api] " + msg);
        this.playbackVolume = volume;
        this.eventHandler.post(new Runnable() {
            public void run() {
                MethodTracer.i(77222);
                if (LiveInteractiveEngine.this.lockEvent(true, "adjustPlaybackSignalVolume")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: adjustPlaybackSignalVolume");
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77222);
                } else {
                    AVLog.info("LiveInteractiveEngine", "exec adjustPlaybackSignalVolume volume=" + volume);
                    LiveInteractiveEngine.this.playbackVolume = volume;
                    if (LiveInteractiveEngine.this.baseEngine == null) {
                        AVLog.warn("LiveInteractiveEngine", "adjustPlaybackSignalVolume will take effect after joined channel");
                        LiveInteractiveEngine.this.resetJoinState();
                        MethodTracer.o(77222);
                    } else {
                        try {
                            JSONObject e = new JSONObject();
                            e.put("actionId", "80015");
                            e.put("info", "adjustPlaybackSignalVolume = " + volume);
                            e.put("actionInfo", "{\"volume\":" + volume + "}");
                            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", e);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }

                        LiveInteractiveEngine.this.baseEngine.setRecordMode(volume);
                        LiveInteractiveEngine.this.resetJoinState();
                        MethodTracer.o(77222);
                    }
                }
            }
        });
        MethodTracer.o(77006);
        return 0;
    }

    /**
     * Without an engine the volume is cached in mediaParams, e.g. uid 5 with mic at 80 gives {5:
     * {mic: 80}}, and a later call for the same pair overwrites it. With an engine it is applied
     * immediately and not cached.
     */
    @Override
    public int adjustUserPlaybackSignalVolume(final long uid, final MediaContentType contentType, final int volume) {
        MethodTracer.i(77007);
        String msg = "adjustUserPlaybackSignalVolume uid=" + uid + " volume=" + volume;
        AVLog.info("LiveInteractiveEngine", "[api] " + msg);
        this.eventHandler.post(new Runnable() {
            public void run() {
                MethodTracer.i(77221);
                if (LiveInteractiveEngine.this.lockEvent(true, "adjustUserPlaybackSignalVolume")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: adjustUserPlaybackSignalVolume");
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77221);
                } else {
                    AVLog.info("LiveInteractiveEngine", "exec adjustUserPlaybackSignalVolume uid=" + uid + " volume=" + volume);
                    if (LiveInteractiveEngine.this.baseEngine == null) {
                        AVLog.warn("LiveInteractiveEngine", "adjustUserPlaybackSignalVolume will take effect after joined channel");
                        HashMap contentItem2;
                        if (LiveInteractiveEngine.this.mediaParams.containsKey(uid)) {
                            contentItem2 = (HashMap) LiveInteractiveEngine.this.mediaParams.get(uid);
                            contentItem2.put(contentType, volume);
                        } else {
                            contentItem2 = new HashMap();
                            contentItem2.put(contentType, volume);
                            LiveInteractiveEngine.this.mediaParams.put(uid, contentItem2);
                        }

                        LiveInteractiveEngine.this.resetJoinState();
                        MethodTracer.o(77221);
                    } else {
                        try {
                            JSONObject e = new JSONObject();
                            e.put("actionId", "80016");
                            e.put("info", msg);
                            e.put("actionInfo", "{\"uid\":" + uid + ",\"volume\":" + volume + "}");
                            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", e);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }

                        LiveInteractiveEngine.this.baseEngine.setRemoteVolume(uid, contentType, volume);
                        LiveInteractiveEngine.this.resetJoinState();
                        MethodTracer.o(77221);
                    }
                }
            }
        });
        MethodTracer.o(77007);
        return 0;
    }

    /**
     * After the app returns to the foreground, focus is dropped and requested again only while
     * isChannelOpen is set, and the flag is then cleared.
     */
    @Override
    public void appResumeForeground() {
        MethodTracer.i(77003);
        AVLog.info("LiveInteractiveEngine", "[api] appResumeForeground");
        this.eventHandler.post(new Runnable() {
            public void run() {
                MethodTracer.i(77225);
                if (LiveInteractiveEngine.this.interactiveInfo == null) {
                    MethodTracer.o(77225);
                } else {
                    if (LiveInteractiveEngine.this.isChannelOpen) {
                        LiveInteractiveEngine.this.unregisterAudioFocus();
                        LiveInteractiveEngine.this.registerAudioFocus();
                        LiveInteractiveEngine.this.isChannelOpen = false;
                    }

                    MethodTracer.o(77225);
                }
            }
        });
        MethodTracer.o(77003);
    }

    /**
     * The capture service checks the view before the engine binds it to the given uid and content
     * type. Released views are refused and nothing happens without an engine.
     */
    @Override
    public void bindRemoteVideoView(final long uid, final MediaContentType contentType, final LiveTextureView view) {
        MethodTracer.i(77024);
        AVLog.info("LiveInteractiveEngine",
                "[api] bindRemoteVideoView uid:" + uid + " contentType:" + contentType + " viewID:" + (view != null ? view.getViewID() : -1));
        this.eventHandler.post(new Runnable() {
            public void run() {
                MethodTracer.i(77212);
                AVLog.info("LiveInteractiveEngine", "exec bindRemoteVideoView uid:" + uid + " contentType:" + contentType + " viewID:" + (view != null ? view.getViewID() : -1));
                if (LiveInteractiveEngine.this.baseEngine == null) {
                    AVLog.warn("LiveInteractiveEngine", "[api] without joinchannel");
                    MethodTracer.o(77212);
                } else if (view.isReleased()) {
                    AVLog.error("LiveInteractiveEngine", "[api] bindRemoteVideoView view already release");
                    MethodTracer.o(77212);
                } else {
                    LiveInteractiveEngine.this.cameraCaptureService2.checkStopPreviewForView(view);
                    LiveInteractiveEngine.this.baseEngine.setRemoteView(uid, contentType, view);
                    MethodTracer.o(77212);
                }
            }
        });
        MethodTracer.o(77024);
    }

    /**
     * Reported as actionId 90012, then handled by whichever capture service is active.
     */
    @Override
    public void changeCameraDevice(final boolean isFront) {
        MethodTracer.i(77021);
        this.eventHandler.post(new Runnable() {
            public void run() {
                MethodTracer.i(77213);
                AVLog.info("LiveInteractiveEngine", "[api] changeCameraDevice isFront:" + isFront);

                try {
                    JSONObject e = new JSONObject();
                    e.put("actionId", "90012");
                    e.put("info", "changeCameraDevice isFront:" + isFront);
                    e.put("actionInfo", "{\"isFront\":" + (isFront ? 1 : 0) + "}");
                    RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", e);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                LiveInteractiveEngine.this.cameraCaptureService2.changeCameraDevice(isFront);
                MethodTracer.o(77213);
            }
        });
        MethodTracer.o(77021);
    }

    /**
     * Synchronous; the view comes from textureViewPool and may be null, in which case nothing is
     * logged.
     */
    @Override
    public LiveTextureView createTextureView(Context context) {
        MethodTracer.i(77023);
        AVLog.info("LiveInteractiveEngine", "[api] CreateTextureView");
        LiveTextureView textureView = this.textureViewPool.createTextureView(context);
        if (textureView != null) {
            AVLog.info("LiveInteractiveEngine", "[api] createTextureView success viewid:" + textureView.getViewID());
        }

        MethodTracer.o(77023);
        return textureView;
    }

    /**
     * The message is passed to the engine's setRoomId inside a locked task.
     */
    @Override
    public void debug(final String msg1) {
        MethodTracer.i(77055);
        this.eventHandler.post(new Runnable() {
            public void run() {
                MethodTracer.i(77198);
                if (LiveInteractiveEngine.this.lockEvent(false, "debug")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: debug");
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77198);
                } else {
                    AVLog.info("LiveInteractiveEngine", "[debug]debugMsg=" + msg1);
                    LiveInteractiveEngine.this.baseEngine.setRoomId(msg1);
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77198);
                }
            }
        });
        MethodTracer.o(77055);
    }

    /**
     * Only reports actionId 90008 and returns 0; enableVideo does the same with 90007.
     */
    @Override
    public int disableVideo() {
        MethodTracer.i(77012);
        AVLog.debug("LiveInteractiveEngine", "[api] disableVideo");

        try {
            JSONObject e = new JSONObject();
            e.put("actionId", "90008");
            e.put("info", "disable video");
            e.put("actionInfo", "{\"result\":0}");
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", e);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        MethodTracer.o(77012);
        return 0;
    }

    /**
     * Queues the AEC choice; an unchanged value does nothing. Otherwise the choice is stored for
     * the next onRequestSuccess, where any value but auto overrides the server scene, and it is
     * applied at once when a scene config and engine exist. Always returns true.
     */
    @Override
    public boolean enableAEC(BaseAecType baseAecType) {
        MethodTracer.i(76947);
        AVLog.info("LiveInteractiveEngine", "[api][scene][xapm] enableAEC type=" + baseAecType);
        final BaseAecType requestedType = baseAecType;
        this.eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77269);
                if (LiveInteractiveEngine.this.lockEvent(true, "enableAEC")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: enableAEC");
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77269);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "[api][scene] exec enableAEC type=" + requestedType + " current type=" + LiveInteractiveEngine.this.aecType);
                if (requestedType == LiveInteractiveEngine.this.aecType) {
                    AVLog.debug("LiveInteractiveEngine", "[api][scene] same as prv " + requestedType.getName());
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77269);
                    return;
                }
                LiveInteractiveEngine engine = LiveInteractiveEngine.this;
                engine.aecType = requestedType;
                if (engine.interactiveInfo != null && LiveInteractiveEngine.this.interactiveInfo.sceneConfig != null && LiveInteractiveEngine.this.baseEngine != null) {
                    LiveInteractiveEngine.this.interactiveInfo.sceneConfig.setAecType(requestedType);
                    LiveInteractiveEngine.this.baseEngine.setAecType(requestedType);
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77269);
                    return;
                }
                AVLog.warn("LiveInteractiveEngine", "[api][scene] enableAEC will take effect after join");
                LiveInteractiveEngine.this.resetJoinState();
                MethodTracer.o(77269);
            }
        });
        MethodTracer.o(76947);
        return true;
    }

    /**
     * Same flow as enableAEC; the engine also receives the scene's volume value.
     */
    @Override
    public boolean enableAGC(BaseAgcType baseAgcType) {
        MethodTracer.i(76949);
        AVLog.info("LiveInteractiveEngine", "[api][scene][xapm] enableAGC type=" + baseAgcType);
        final BaseAgcType requestedType = baseAgcType;
        this.eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77267);
                if (LiveInteractiveEngine.this.lockEvent(true, "enableAGC")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: enableAGC");
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77267);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "[api][scene] exec enableAGC type=" + requestedType + " current type=" + LiveInteractiveEngine.this.agcType);
                if (requestedType == LiveInteractiveEngine.this.agcType) {
                    AVLog.debug("LiveInteractiveEngine", "[api][scene] same as prv " + requestedType.getName());
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77267);
                    return;
                }
                LiveInteractiveEngine engine = LiveInteractiveEngine.this;
                engine.agcType = requestedType;
                if (engine.interactiveInfo != null && LiveInteractiveEngine.this.interactiveInfo.sceneConfig != null && LiveInteractiveEngine.this.baseEngine != null) {
                    LiveInteractiveEngine.this.interactiveInfo.sceneConfig.setAgcType(requestedType);
                    LiveInteractiveEngine.this.baseEngine.setAgcType(requestedType, LiveInteractiveEngine.this.interactiveInfo.sceneConfig.getVolume());
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77267);
                    return;
                }
                AVLog.warn("LiveInteractiveEngine", "[api][scene] enableAGC will take effect after join");
                LiveInteractiveEngine.this.resetJoinState();
                MethodTracer.o(77267);
            }
        });
        MethodTracer.o(76949);
        return true;
    }

    /**
     * Same flow as enableAEC, for noise suppression.
     */
    @Override
    public boolean enableANS(BaseAnsType baseAnsType) {
        MethodTracer.i(76948);
        AVLog.info("LiveInteractiveEngine", "[api][scene][xapm] enableANS type=" + baseAnsType);
        final BaseAnsType requestedType = baseAnsType;
        this.eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77268);
                if (LiveInteractiveEngine.this.lockEvent(true, "enableANS")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: enableANS");
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77268);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "[api][scene] exec enableANS type=" + requestedType + " current type=" + LiveInteractiveEngine.this.ansType);
                if (requestedType == LiveInteractiveEngine.this.ansType) {
                    AVLog.debug("LiveInteractiveEngine", "[api][scene] same as prv " + requestedType.getName());
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77268);
                    return;
                }
                LiveInteractiveEngine engine = LiveInteractiveEngine.this;
                engine.ansType = requestedType;
                if (engine.interactiveInfo != null && LiveInteractiveEngine.this.interactiveInfo.sceneConfig != null && LiveInteractiveEngine.this.baseEngine != null) {
                    LiveInteractiveEngine.this.interactiveInfo.sceneConfig.setAnsType(requestedType);
                    LiveInteractiveEngine.this.baseEngine.setAnsType(requestedType);
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77268);
                    return;
                }
                AVLog.warn("LiveInteractiveEngine", "[api][scene] enableANS will take effect after join");
                LiveInteractiveEngine.this.resetJoinState();
                MethodTracer.o(77268);
            }
        });
        MethodTracer.o(76948);
        return true;
    }

    @Override
    public int enableVideo() {
        MethodTracer.i(77011);
        AVLog.debug("LiveInteractiveEngine", "[api] enableVideo");
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("actionId", "90007");
            jSONObject.put("info", "enable video");
            jSONObject.put("actionInfo", "{\"result\":0}");
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(77011);
        return 0;
    }

    /**
     * Applied only when joined; before that the choice is dropped, and restoreState replays the
     * monitor only when it was last set to true.
     */
    @Override
    public int enableVoiceMonitor(final boolean z) {
        MethodTracer.i(76971);
        AVLog.info("LiveInteractiveEngine", "[api] enableVoiceMonitor isMonitor=" + z);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76971);
            return -2;
        }
        this.eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77246);
                if (LiveInteractiveEngine.this.lockEvent(true, "enableVoiceMonitor")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: enableVoiceMonitor");
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77246);
                    return;
                }
                LiveInteractiveEngine liveInteractiveEngine = LiveInteractiveEngine.this;
                if (liveInteractiveEngine.interactiveInfo != null && liveInteractiveEngine.baseEngine != null) {
                    AVLog.info("LiveInteractiveEngine", "exec enableVoiceMonitor isMonitor=" + z);
                    LiveInteractiveEngine.this.baseEngine.setEarBackEnabled(z);
                    LiveInteractiveEngine.this.audioMonitorEnabled = z;
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77246);
                    return;
                }
                AVLog.warn("LiveInteractiveEngine", "enableVoiceMonitor will take effect after joined");
                LiveInteractiveEngine.this.resetJoinState();
                MethodTracer.o(77246);
            }
        });
        MethodTracer.o(76971);
        return 0;
    }

    /**
     * Splits on every semicolon and keeps empty parts: "a;;b;" gives [a, "", b, ""], and null or
     * "" gives an empty list. onDispatchError uses it for the server list.
     */
    public List splitSemicolonList(String str) {
        MethodTracer.i(77072);
        ArrayList arrayList = new ArrayList();
        if (str == null || str.isEmpty()) {
            MethodTracer.o(77072);
            return arrayList;
        }
        int i = 0;
        while (true) {
            int indexOf = str.indexOf(';', i);
            if (indexOf == -1) {
                break;
            }
            arrayList.add(str.substring(i, indexOf));
            i = indexOf + 1;
        }
        arrayList.add(str.substring(i));
        MethodTracer.o(77072);
        return arrayList;
    }

    /**
     * The synchronous engine getters here each return -1 until an engine exists.
     */
    @Override
    public int getAudioMixingCurrentPosition() {
        MethodTracer.i(77033);
        AVLog.info("LiveInteractiveEngine", "[api] getAudioMixingCurrentPosition");
        if (this.baseEngine == null) {
            AVLog.warn("LiveInteractiveEngine", "getAudioMixingCurrentPosition will take effect after joined channel");
            MethodTracer.o(77033);
            return -1;
        }
        int position = this.baseEngine.getStatus();
        MethodTracer.o(77033);
        return position;
    }

    @Override
    public int getAudioMixingDuration() {
        MethodTracer.i(77035);
        AVLog.info("LiveInteractiveEngine", "[api] getAudioMixingDuration");
        if (this.baseEngine == null) {
            AVLog.warn("LiveInteractiveEngine", "getAudioMixingDuration will take effect after joined channel");
            MethodTracer.o(77035);
            return -1;
        }
        int duration = this.baseEngine.getLastError();
        MethodTracer.o(77035);
        return duration;
    }

    @Override
    public int getAudioMixingPlayoutVolume() {
        MethodTracer.i(77036);
        AVLog.info("LiveInteractiveEngine", "[api] getAudioMixingPlayoutVolume");
        if (this.baseEngine == null) {
            AVLog.warn("LiveInteractiveEngine", "getAudioMixingPlayoutVolume will take effect after joined channel");
            MethodTracer.o(77036);
            return -1;
        }
        int playoutVolume = this.baseEngine.getAudioStatus();
        MethodTracer.o(77036);
        return playoutVolume;
    }

    /**
     * Returns the cached status without calling the engine.
     */
    @Override
    public BaseChannelStatus getChannelStatus() {
        MethodTracer.i(77056);
        BaseChannelStatus status = this.channelStatusCache.getStatus();
        MethodTracer.o(77056);
        return status;
    }

    /**
     * Returns the cached routes; a user leave and releaseResourceOutsideRoom clear the cache.
     */
    @Override
    public BaseAudioRouterType[] getDeviceRoutes() {
        MethodTracer.i(76975);
        BaseAudioRouterType[] routers = this.audioRoutesCache.getRouters();
        MethodTracer.o(76975);
        return routers;
    }

    /**
     * These music getters read the audio processor on the caller's thread and return 0 before
     * init.
     */
    @Override
    public long getMusicDuration() {
        MethodTracer.i(76981);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76981);
            return 0L;
        }
        long musicLength = LiveInteractiveAudioProcessor.getInstance().getMusicLength();
        MethodTracer.o(76981);
        return musicLength;
    }

    @Override
    public long getMusicPosition() {
        MethodTracer.i(76995);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76995);
            return 0L;
        }
        long musicPosition = LiveInteractiveAudioProcessor.getInstance().getMusicPosition();
        MethodTracer.o(76995);
        return musicPosition;
    }

    @Override
    public float getMusicVolume() {
        MethodTracer.i(76993);
        AVLog.info("LiveInteractiveEngine", "[api] getMusicVolume");
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76993);
            return 0.0f;
        }
        float currentVolume = LiveInteractiveAudioProcessor.getInstance().getCurrentVolume();
        MethodTracer.o(76993);
        return currentVolume;
    }

    /**
     * Returns -2 both before init and while no engine exists.
     */
    @Override
    public int getPitchScore(PitchScoreType pitchScoreType) {
        MethodTracer.i(77133);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77133);
            return -2;
        }
        if (this.baseEngine == null) {
            AVLog.error("LiveInteractiveEngine", "mediaPlayerLoadWithScoring not called!");
            MethodTracer.o(77133);
            return -2;
        }
        int score = this.baseEngine.getScore(pitchScoreType);
        MethodTracer.o(77133);
        return score;
    }

    /**
     * Throws IllegalStateException until initEngine has created the controller.
     */
    @Override
    public ScreenCaptureControllerInterface getScreenCapture() {
        MethodTracer.i(77013);
        LiveScreenCaptureController liveScreenCaptureController = this.screenCaptureController;
        if (liveScreenCaptureController != null) {
            MethodTracer.o(77013);
            return liveScreenCaptureController;
        }
        IllegalStateException illegalStateException = new IllegalStateException("without inited");
        MethodTracer.o(77013);
        throw illegalStateException;
    }

    /**
     * Returns -1 for an empty path; otherwise a locked task hands the path to the processor's
     * effect decoder.
     */
    @Override
    public int importAudioEffectPath(final String str) {
        MethodTracer.i(76996);
        AVLog.info("LiveInteractiveEngine", "[api] setEffectPath musicPath=: " + str);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76996);
            return -2;
        }
        if (TextUtils.isEmpty(str)) {
            MethodTracer.o(76996);
            return -1;
        }
        this.eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77231);
                if (LiveInteractiveEngine.this.lockEvent(true, "importAudioEffectPath")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: importAudioEffectPath");
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77231);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "exec setEffectPath musicPath=" + str);
                LiveInteractiveAudioProcessor.getInstance().setEffectDecoder(str);
                LiveInteractiveEngine.this.resetJoinState();
                MethodTracer.o(77231);
            }
        });
        MethodTracer.o(76996);
        return 0;
    }

    /**
     * Music import also passes loadEffects to the processor.
     */
    @Override
    public int importMusicPath(final String str) {
        MethodTracer.i(76980);
        AVLog.info("LiveInteractiveEngine", "[api] importMusicPath musicPath=: " + str);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76980);
            return -2;
        }
        if (TextUtils.isEmpty(str)) {
            MethodTracer.o(76980);
            return -1;
        }
        this.eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77240);
                if (LiveInteractiveEngine.this.lockEvent(true, "importMusicPath")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: importMusicPath");
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77240);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", String.format("exec importMusicPath musicPath=%s, mIsLoadEffects=%b", str, Boolean.valueOf(LiveInteractiveEngine.this.loadEffects)));
                LiveInteractiveAudioProcessor.getInstance().setMusicPath(str, LiveInteractiveEngine.this.loadEffects);
                LiveInteractiveEngine.this.resetJoinState();
                MethodTracer.o(77240);
            }
        });
        MethodTracer.o(76980);
        return 0;
    }

    @Override
    public boolean isAudioEffectPlaying() {
        MethodTracer.i(76999);
        AVLog.info("LiveInteractiveEngine", "[api] isAudioEffectPlaying");
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76999);
            return false;
        }
        boolean isEffectPlaying = LiveInteractiveAudioProcessor.getInstance().isEffectPlaying();
        MethodTracer.o(76999);
        return isEffectPlaying;
    }

    @Override
    public boolean isMusicPlaying() {
        MethodTracer.i(76986);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76986);
            return false;
        }
        boolean isMusicPlaying = LiveInteractiveAudioProcessor.getInstance().isMusicPlaying();
        MethodTracer.o(76986);
        return isMusicPlaying;
    }

    /**
     * Three-argument form: behaves like passing a null join config, so the scene stays as set by
     * setScene.
     */
    @Override
    public int joinChannel(String appId, String channelName, long uid) {
        MethodTracer.i(76955);
        AVLog.info("LiveInteractiveEngine", "[api] joinChannel appid=" + appId + " channel=" + channelName + " uid=" + uid);
        int joinChannel = joinChannel(appId, channelName, uid, null);
        MethodTracer.o(76955);
        return joinChannel;
    }

    /**
     * Queues a full user leave; returns -2 before init. Synchronously it resets connectionRds,
     * marks the room kUnjoined, drops every task still queued on eventHandler and delayHandler,
     * and sets leaving so a task waiting in lockEvent gives up. The leave task then runs.
     */
    @Override
    public int leaveChannel() {
        MethodTracer.i(76961);
        AVLog.info("LiveInteractiveEngine", "[api] leaveChannel");
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76961);
            return -2;
        }
        InteractiveConnectionRds interactiveConnectionRds = this.connectionRds;
        if (interactiveConnectionRds != null) {
            interactiveConnectionRds.reset();
        }
        this.eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77258);
                LiveInteractiveEngine liveInteractiveEngine = LiveInteractiveEngine.this;
                LiveInteractiveBaseEngine baseEngine = liveInteractiveEngine.baseEngine;
                LiveInteractiveDoreEngine doreEngine = LiveInteractiveEngine.this.doreEngine;
                if (baseEngine == doreEngine && doreEngine != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("isJoined", "0");
                        LiveInteractiveEngine.this.doreEngine.setOption(DrtcProbeUpdateType.kUpdateJoinStatus.getValue(), jsonObject.toString());
                    } catch (JSONException jsonException) {
                        AVLog.error("LiveInteractiveEngine", "Failed to create probe update JSON:" + jsonException);
                    } catch (Exception e) {
                        AVLog.error("LiveInteractiveEngine", "Unexpected error during probe update:" + e);
                    }
                }
                MethodTracer.o(77258);
            }
        });
        // Set before the queue is cleared, so dispatch replies arriving meanwhile are ignored.
        this.roomStatus = RoomStatus.kUnjoined;
        // Only tasks posted through these two handlers are removed, including delayed retries and
        // rejoin steps; workHandler tasks on the same thread stay queued.
        this.eventHandler.removeCallbacksAndMessages(null);
        this.delayHandler.removeCallbacksAndMessages(null);
        // The leave task clears this again as its first step, before it takes the lock.
        this.leaving = true;
        this.eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77257);
                LiveInteractiveEngine.this.leaving = false;
                if (LiveInteractiveEngine.this.lockEvent(true, "leaveChannel")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: leaveChannel");
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77257);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "exec leaveChannel");
                // The retry gate reset makes any retry that is already scheduled drop itself.
                LiveInteractiveEngine.this.retryGate.reset();
                LiveInteractiveEngine.this.activeSet.clear();
                LiveInteractiveEngine.this.exited = false;
                LiveInteractiveEngine engine = LiveInteractiveEngine.this;
                LeaveChannelReason leaveChannelReason = LeaveChannelReason.USER_CALL;
                engine.leaveReason = leaveChannelReason;
                // USER_CALL makes leaveChannelInternal clear cached mutes, volumes, routes and
                // focus.
                engine.leaveChannelInternal(leaveChannelReason);
                CameraRtcController cameraController = LiveInteractiveEngine.this.cameraRtcController;
                if (cameraController != null) {
                    cameraController.stopCameraStream();
                }
                LiveScreenCaptureController captureController = LiveInteractiveEngine.this.screenCaptureController;
                if (captureController != null) {
                    captureController.stopCapture(3);
                    // Both only-capture modes are switched off after capture stops.
                    LiveInteractiveEngine.this.screenCaptureController.setOnlyCaptureMode(true, false);
                    LiveInteractiveEngine.this.screenCaptureController.setOnlyCaptureMode(false, false);
                }
                LiveInteractiveEngine.this.textureViewPool.clearAllUnuseRender();
                LiveInteractiveAudioProcessor.getInstance().releaseAudioProcessor();
                SignalLevelUtil.getInstance().stopListening();
                LiveInteractiveEngine.this.interactiveInfo = null;
                // The role returns to broadcaster, and the status cache, device handler and route
                // helper are all told.
                LiveInteractiveEngine.this.roleType = BaseRoleType.broadcaster;
                LiveInteractiveEngine.this.isCameraOn = false;
                LiveInteractiveEngine.this.channelStatusCache.reset();
                LiveInteractiveEngine.this.channelStatusCache.setRole(LiveInteractiveEngine.this.roleType);
                AudioDeviceStateHandler deviceStateHandler = LiveInteractiveEngine.this.audioDeviceStateHandler;
                if (deviceStateHandler != null) {
                    deviceStateHandler.onLeaveChannel();
                    LiveInteractiveEngine.this.audioDeviceStateHandler.onRoleTypeChange(LiveInteractiveEngine.this.roleType);
                }
                LiveInteractiveEngine.this.audioRouteHelper.onLiveUserCallLeave();
                LiveInteractiveEngine.this.audioRouteHelper.onLiveRoleChanged(LiveInteractiveEngine.this.roleType);
                LiveInteractiveEngine.this.resetJoinState();
                MethodTracer.o(77257);
            }
        });
        MethodTracer.o(76961);
        return 0;
    }

    /**
     * While muteLocalAudioStream(true) is in effect, the samples are overwritten with zeros in
     * place; null or empty arrays are left alone.
     */
    @Override
    public void localSpeakerData(int i, short[] samples, int i2, byte[] bArr, int[] iArr) {
        MethodTracer.i(77053);
        if (this.inChannelFlag.get()) {
            if (samples == null || samples.length == 0) {
                MethodTracer.o(77053);
                return;
            }
            Arrays.fill(samples, (short) 0);
        }
        MethodTracer.o(77053);
    }

    /**
     * The media player calls below share one pattern: -2 before init, then a locked task that
     * drops the call unless both interactiveInfo and an engine exist. Nothing is cached for later.
     */
    @Override
    public int mediaPlayerEnableRepeat(final boolean z) {
        MethodTracer.i(77126);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerEnableRepeat enabled=: " + z);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77126);
            return -2;
        }
        this.eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77140);
                if (LiveInteractiveEngine.this.lockEvent(true, "mediaPlayerEnableRepeat")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerEnableRepeat");
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77140);
                    return;
                }
                LiveInteractiveEngine liveInteractiveEngine = LiveInteractiveEngine.this;
                if (liveInteractiveEngine.interactiveInfo != null && liveInteractiveEngine.baseEngine != null) {
                    AVLog.info("LiveInteractiveEngine", "exec mediaPlayerEnableRepeat enabled:" + z);
                    LiveInteractiveEngine.this.baseEngine.setAccompanimentEnabled(z);
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77140);
                    return;
                }
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerEnableRepeat will take effect after joined");
                LiveInteractiveEngine.this.resetJoinState();
                MethodTracer.o(77140);
            }
        });
        MethodTracer.o(77126);
        return 0;
    }
    Handler taskHandler;
    private Handler statusHandler;
    private Handler extraHandler;

    @Override
    public int mediaPlayerGetInfo() {
        MethodTracer.i(77131);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerGetInfo");
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77131);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77135);
            if (lockEvent(true, "mediaPlayerGetInfo")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerGetInfo");
                resetJoinState();
                MethodTracer.o(77135);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerGetInfo will take effect after joined");
                resetJoinState();
                MethodTracer.o(77135);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerGetInfo");
            baseEngine.stopEngine();
            resetJoinState();
            MethodTracer.o(77135);
        });
        MethodTracer.o(77131);
        return 0;
    }

    @Override
    public int mediaPlayerLoad(String sid, String filePath, BaseResourceType resourceType) {
        MethodTracer.i(77118);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerLoad sid=: " + sid + " filePath=: " + filePath + " type=: " + resourceType);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77118);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77148);
            if (lockEvent(true, "mediaPlayerLoad")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerLoad");
                resetJoinState();
                MethodTracer.o(77148);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerLoad will take effect after joined");
                resetJoinState();
                MethodTracer.o(77148);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerLoad sid=" + sid + ", filePath=" + filePath + ", ResourceType=" + resourceType.name());
            baseEngine.loadResource(sid, filePath, resourceType);
            resetJoinState();
            MethodTracer.o(77148);
        });
        MethodTracer.o(77118);
        return 0;
    }

    /**
     * A null or empty buffer is rejected inside the task, after the joined check.
     */
    @Override
    public int mediaPlayerLoadMemory(String sid, ByteBuffer mediaData) {
        MethodTracer.i(77119);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerLoadMemory sid=: " + sid);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77119);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77147);
            if (lockEvent(true, "mediaPlayerLoadMemory")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerLoadMemory");
                resetJoinState();
                MethodTracer.o(77147);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerLoadMemory will take effect after joined");
                resetJoinState();
                MethodTracer.o(77147);
                return;
            }

            if (mediaData == null || !mediaData.hasRemaining()) {
                AVLog.error("LiveInteractiveEngine", "mediaData is null or empty");
                resetJoinState();
                MethodTracer.o(77147);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerLoadMemory sid=" + sid + ", mediaData=" + mediaData.remaining());
            baseEngine.pushAudioData(sid, mediaData);
            resetJoinState();
            MethodTracer.o(77147);
        });
        MethodTracer.o(77119);
        return 0;
    }

    /**
     * songDataLength must equal the buffer's remaining bytes: a buffer with position 0 and limit
     * 4096 needs 4096, otherwise scoring does not start.
     */
    @Override
    public int mediaPlayerLoadWithScoring(String sid, ByteBuffer songData, int songDataLength, String saveSpecifyPath, String scoreResultPath, PitchScoreDifficulty scoreDifficulty, int isContinuousMode, int beginTime, int decodeDelayTime) {
        MethodTracer.i(77120);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerLoadWithScoring sid=: " + sid);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77120);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77146);
            if (lockEvent(true, "mediaPlayerLoadWithScoring")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerLoadWithScoring");
                resetJoinState();
                MethodTracer.o(77146);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerLoadWithScoring will take effect after joined");
                resetJoinState();
                MethodTracer.o(77146);
                return;
            }
            if (songData == null || !songData.hasRemaining()) {
                AVLog.error("LiveInteractiveEngine", "songData is null or empty");
                resetJoinState();
                MethodTracer.o(77146);
                return;
            }
            if (songDataLength != songData.remaining()) {
                AVLog.error("LiveInteractiveEngine", "songDataLength mismatch with actual buffer size");
                resetJoinState();
                MethodTracer.o(77146);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerLoadWithScoring sid=" + sid + ", songData length=" + songDataLength);
            baseEngine.startScoring(sid, songData, songDataLength, saveSpecifyPath, scoreResultPath, scoreDifficulty, isContinuousMode, beginTime, decodeDelayTime);
            resetJoinState();
            MethodTracer.o(77146);
        });
        MethodTracer.o(77120);
        return 0;
    }

    @Override
    public int mediaPlayerPause() {
        MethodTracer.i(77123);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerPause");
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77123);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77143);
            if (lockEvent(true, "mediaPlayerPause")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerPause");
                resetJoinState();
                MethodTracer.o(77143);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerPause will take effect after joined");
                resetJoinState();
                MethodTracer.o(77143);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerPause ");
            baseEngine.pauseEngine();
            resetJoinState();
            MethodTracer.o(77143);
        });
        MethodTracer.o(77123);
        return 0;
    }

    @Override
    public int mediaPlayerPlay() {
        MethodTracer.i(77121);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerPlay");
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77121);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77145);
            if (lockEvent(true, "mediaPlayerPlay")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerPlay");
                resetJoinState();
                MethodTracer.o(77145);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerPlay will take effect after joined");
                resetJoinState();
                MethodTracer.o(77145);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerPlay ");
            baseEngine.resumeEngine();
            resetJoinState();
            MethodTracer.o(77145);
        });
        MethodTracer.o(77121);
        return 0;
    }

    @Override
    public int mediaPlayerResume() {
        MethodTracer.i(77124);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerResume");
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77124);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77142);
            if (lockEvent(true, "mediaPlayerResume")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerResume");
                resetJoinState();
                MethodTracer.o(77142);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerResume will take effect after joined");
                resetJoinState();
                MethodTracer.o(77142);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerResume ");
            baseEngine.stopScoring();
            resetJoinState();
            MethodTracer.o(77142);
        });
        MethodTracer.o(77124);
        return 0;
    }

    /**
     * Passes positionMs through unchanged to baseEngine.setAccompanimentVolume.
     */
    @Override
    public int mediaPlayerSeek(int positionMs) {
        MethodTracer.i(77125);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerSeek positionMs=: " + positionMs);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77125);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77141);
            if (lockEvent(true, "mediaPlayerSeek")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerSeek");
                resetJoinState();
                MethodTracer.o(77141);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerSeek will take effect after joined");
                resetJoinState();
                MethodTracer.o(77141);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerSeek positionMs:" + positionMs);
            baseEngine.setAccompanimentVolume(positionMs);
            resetJoinState();
            MethodTracer.o(77141);
        });
        MethodTracer.o(77125);
        return 0;
    }

    @Override
    public int mediaPlayerSetAudioTrackIndex(int index) {
        MethodTracer.i(77129);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerSetAudioTrackIndex index=: " + index);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77129);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77137);
            if (lockEvent(true, "mediaPlayerSetAudioTrackIndex")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerSetAudioTrackIndex");
                resetJoinState();
                MethodTracer.o(77137);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerSetAudioTrackIndex will take effect after joined");
                resetJoinState();
                MethodTracer.o(77137);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerSetAudioTrackIndex index:" + index);
            baseEngine.setPitchOffset(index);
            resetJoinState();
            MethodTracer.o(77137);
        });
        MethodTracer.o(77129);
        return 0;
    }

    @Override
    public int mediaPlayerSetAudioTrackPublishIndex(int index) {
        MethodTracer.i(77130);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerSetAudioTrackPublishIndex index=: " + index);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77130);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77136);
            if (lockEvent(true, "mediaPlayerSetAudioTrackPublishIndex")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerSetAudioTrackPublishIndex");
                resetJoinState();
                MethodTracer.o(77136);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerSetAudioTrackPublishIndex will take effect after joined");
                resetJoinState();
                MethodTracer.o(77136);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerSetAudioTrackPublishIndex index:" + index);
            baseEngine.setReverbLevel(index);
            resetJoinState();
            MethodTracer.o(77136);
        });
        MethodTracer.o(77130);
        return 0;
    }

    @Override
    public int mediaPlayerSetPlayVolume(int volume) {
        MethodTracer.i(77127);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerSetPlayVolume volume=: " + volume);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77127);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77139);
            if (lockEvent(true, "mediaPlayerSetPlayVolume")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerSetPlayVolume");
                resetJoinState();
                MethodTracer.o(77139);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerSetPlayVolume will take effect after joined");
                resetJoinState();
                MethodTracer.o(77139);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerSetPlayVolume volume:" + volume);
            baseEngine.setEarBackVolume(volume);
            resetJoinState();
            MethodTracer.o(77139);
        });
        MethodTracer.o(77127);
        return 0;
    }

    @Override
    public int mediaPlayerSetProgressInterval(int intervalTime) {
        MethodTracer.i(77132);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerSetProgressInterval ms= " + intervalTime);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77132);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77134);
            if (lockEvent(true, "mediaPlayerSetProgressInterval")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerSetProgressInterval");
                resetJoinState();
                MethodTracer.o(77134);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerSetProgressInterval will take effect after joined");
                resetJoinState();
                MethodTracer.o(77134);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerSetProgressInterval ms=" + intervalTime);
            baseEngine.setMusicVolume(intervalTime);
            resetJoinState();
            MethodTracer.o(77134);
        });
        MethodTracer.o(77132);
        return 0;
    }

    @Override
    public int mediaPlayerSetPublishVolume(int volume) {
        MethodTracer.i(77128);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerSetPublishVolume volume=: " + volume);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77128);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77138);
            if (lockEvent(true, "mediaPlayerSetPublishVolume")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerSetPublishVolume");
                resetJoinState();
                MethodTracer.o(77138);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerSetPublishVolume will take effect after joined");
                resetJoinState();
                MethodTracer.o(77138);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerSetPublishVolume volume:" + volume);
            baseEngine.setMicVolume(volume);
            resetJoinState();
            MethodTracer.o(77138);
        });
        MethodTracer.o(77128);
        return 0;
    }

    @Override
    public int mediaPlayerStop() {
        MethodTracer.i(77122);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerStop");
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77122);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77144);
            if (lockEvent(true, "mediaPlayerStop")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerStop");
                resetJoinState();
                MethodTracer.o(77144);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerStop will take effect after joined");
                resetJoinState();
                MethodTracer.o(77144);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerStop ");
            baseEngine.release();
            resetJoinState();
            MethodTracer.o(77144);
        });
        MethodTracer.o(77122);
        return 0;
    }

    /**
     * Clamps to 0..1, so 1.5 stores 1.0. Before a join the value is only stored; applyRemoteVolume
     * replays it later.
     */
    @Override
    public int muteAllRemoteAudioStream(float volume) {
        MethodTracer.i(76973);
        AVLog.info("LiveInteractiveEngine", "[api] muteAllRemoteAudioStream volume=" + volume);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76973);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77244);
            if (lockEvent(true, "muteAllRemoteAudioStream")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: muteAllRemoteAudioStream");
                resetJoinState();
                MethodTracer.o(77244);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec muteAllRemoteAudioStream volume=" + volume);
            // 保存远端音量并限制在 [0, 1] 之间
            remoteVolume = volume;
            if (volume > 1.0f) {
                remoteVolume = 1.f;
            }
            if (remoteVolume < 0) {
                remoteVolume = 0f;
            }
            if (interactiveInfo == null) {
                AVLog.warn("LiveInteractiveEngine", "muteAllRemoteAudioStream volume not join channel, will take effect after join");

                resetJoinState();
                MethodTracer.o(77244);
                return;
            }
            // 如果当前有play的话, 直接处理play
            LIEMuteInfoStruct playStruct = null;
            // Only the first player record in the list is used.
            for (Object anInfoList : muteInfoList) {
                LIEMuteInfoStruct tmp = (LIEMuteInfoStruct) anInfoList;
                if (tmp.contentType == MediaContentType.player) {
                    playStruct = tmp;
                    break;
                }
            }
            applyRemoteVolume();
            if (playStruct == null) {
                resetJoinState();
                MethodTracer.o(77244);
                return;
            }
            // When a player stream is recorded, a full mute also mutes the mic of that player's
            // uid.
            if (volume == 0.f) {
                AVLog.info("LiveInteractiveEngine", "[api] muteAllRemoteAudioStream have play stream, un mute all, need mute play uid:" + playStruct.uid + " mic stream"
                );
                baseEngine.setRemoteMedia(playStruct.uid, MediaType.audio, MediaContentType.mic, true);
            }
            resetJoinState();
            MethodTracer.o(77244);
        });
        MethodTracer.o(76973);
        return 0;
    }

    /**
     * Sets the flag read by localSpeakerData synchronously, then queues the regular mic mute.
     */
    @Override
    public int muteLocalAudioStream(boolean mute) {
        MethodTracer.i(76967);
        AVLog.info("LiveInteractiveEngine", "[api] muteLocalAudioStream muted=" + mute);
        inChannelFlag.getAndSet(mute);
        int ret = muteLocalMedia(MediaType.audio, MediaContentType.mic, mute);
        MethodTracer.o(76967);
        return ret;
    }

    private boolean micRecordMuted = false;
    boolean statusFlag;

    /**
     * Set once "pubNoiseFactor" has been reported with a local mute
     */
    boolean noiseFactorReported;

    /**
     * Records and applies a local mute. The state goes into muteTable before the engine check, so
     * it is replayed after join. An unchanged state stops early, but screen video still updates
     * the capture mode first.
     */
    @Override
    public int muteLocalMedia(final MediaType mediaType, final MediaContentType contentType, final boolean mute) {
        MethodTracer.i(76968);
        AVLog.info("LiveInteractiveEngine", "[api] muteLocalMedia mediaType:" + mediaType + " contentType:" + contentType + " muted=" + mute);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76968);
            return -2;
        }
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77249);
                if (lockEvent(true, "muteLocalMedia")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: muteLocalAudioStream");
                    resetJoinState();
                    MethodTracer.o(77249);
                    return;
                }

                AVLog.info("LiveInteractiveEngine", "exec muteLocalMedia mediaType:" + mediaType + " contentType:" + contentType + " muted=" + mute);
                if (contentType == MediaContentType.screen && mediaType == MediaType.video) {
                    screenCaptureController.setOnlyCaptureMode(true, mute);
                }
                if (muteTable.isMuted(mediaType, contentType) == mute) {
                    AVLog.warn("LiveInteractiveEngine", "muteLocalMedia mute is same");
                    resetJoinState();
                    MethodTracer.o(77249);
                    return;
                }
                muteTable.setMuted(mediaType, contentType, mute);
                if (baseEngine == null) {
                    AVLog.warn("LiveInteractiveEngine", "muteLocalAudioStream mInternalEngine or mLiveInteractiveInfo is null, will take effect after join");
                    resetJoinState();
                    MethodTracer.o(77249);
                    return;
                }
                baseEngine.muteMedia(mediaType, contentType, mute);
                if (contentType == MediaContentType.camera && mediaType == MediaType.video) {
                    liveStateContext.updateCameraState(MediaStatus.MEDIA_STATUS_NONE,
                            MediaStatus.MEDIA_STATUS_NONE, mute ? MediaStatus.MEDIA_STATUS_YES : MediaStatus.MEDIA_STATUS_NO);
                }

                try {
                    JSONObject contexts = new JSONObject();
                    contexts.put("muteLocalMedia", mute ? 1 : 0);
                    // pubNoiseFactor is reported once, on the first mute while lastProbeTime is
                    // still 0.
                    if (mute && lastProbeTime == 0 && !noiseFactorReported) {
                        noiseFactorReported = true;
                        contexts.put("pubNoiseFactor", 1);
                    }
                    if (interactiveInfo != null && interactiveInfo.liveMode != RtcEngineLoad.TYPE_AGORA) {
                        contexts.put("clientType", getRoleName());
                    }
                    contexts.put("info", "muteLocalMedia " + mute);
                    contexts.put("actionId", "80011");
                    contexts.put("actionInfo", "{\"muteLocalMedia\":" + mute + ",\"mediaType\":" + mediaType.getValue() + ",\"contentType\":" + contentType.getValue() + "}");
                    RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", contexts);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                resetJoinState();
                MethodTracer.o(77249);
            }
        });
        MethodTracer.o(76968);
        return 0;
    }

    /**
     * Reported every time, but the flag is stored and applied only when an engine exists.
     */
    @Override
    public int muteMicRecord(final boolean mute) {
        MethodTracer.i(76969);
        AVLog.info("LiveInteractiveEngine", "[api] muteMicRecord muted=" + mute);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76969);
            return -2;
        }
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77248);
                if (lockEvent(true, "muteMicRecord")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: muteMicRecord");
                    resetJoinState();
                    MethodTracer.o(77248);
                    return;
                }

                AVLog.info("LiveInteractiveEngine", "exec muteMicRecord muted=" + mute);
                try {
                    JSONObject contexts = new JSONObject();
                    contexts.put("muteMicRecord", mute ? 1 : 0);
                    if (interactiveInfo != null && interactiveInfo.liveMode != RtcEngineLoad.TYPE_AGORA) {
                        contexts.put("clientType", getRoleName());
                    }
                    contexts.put("info", "muteMicRecord " + mute);
                    contexts.put("actionId", "80009");
                    contexts.put("actionInfo", "{\"muteMicRecord\":" + mute + "}");
                    RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", contexts);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (baseEngine == null) {
                    AVLog.warn("LiveInteractiveEngine", "muteMicRecord mInternalEngine or mLiveInteractiveInfo is null, will take effect after join");
                    resetJoinState();
                    MethodTracer.o(77248);
                    return;
                }
                micRecordMuted = mute;
                baseEngine.setMicMuted(mute);
                resetJoinState();
                MethodTracer.o(77248);
            }
        });
        MethodTracer.o(76969);
        return 0;
    }

    /**
     * Remote mic mute per uid. Skipped entirely while all remote audio is at 0, and an unmute with
     * no earlier mute record is ignored. The record is kept for restoreState. When the uid also
     * has a player stream, that stream is muted instead: muting uid 7 with a player record calls
     * setRemoteMedia(7, audio, player, true).
     */
    @Override
    public int muteRemoteAudioStream(final int uid, final boolean muted) {
        MethodTracer.i(77008);
        AVLog.info("LiveInteractiveEngine", "[api] muteRemoteAudioStream uid=" + uid + " muted=" + muted);
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77220);
                if (lockEvent(true, "muteRemoteAudioStream")) {
                    AVLog.warn("LiveInteractiveEngine", "[api] muteRemoteAudioStream cancel event: muteRemoteAudioStream");
                    resetJoinState();
                    MethodTracer.o(77220);
                    return;
                }

                LIEMuteInfoStruct micMuteInfo = null;
                LIEMuteInfoStruct playerMuteInfo = null;
                for (LIEMuteInfoStruct muteInfo : muteInfoList) {
                    if (muteInfo.uid != uid || muteInfo.mediaType != MediaType.audio) {
                        continue;
                    }
                    if (muteInfo.contentType == MediaContentType.mic) {
                        micMuteInfo = muteInfo;
                    } else if (muteInfo.contentType == MediaContentType.player) {
                        playerMuteInfo = muteInfo;
                    }
                }
                if (remoteVolume == 0) {
                    AVLog.info("LiveInteractiveEngine", "[api] muteRemoteAudioStream mute all audio, not call mute remote audio uid: " + uid + " mute: " + muted);
                    resetJoinState();
                    MethodTracer.o(77220);
                    return;
                }
                if (micMuteInfo == null && !muted) {
                    AVLog.info("LiveInteractiveEngine", "[api] muteRemoteAudioStream not set mute, ignore unmute");
                    resetJoinState();
                    MethodTracer.o(77220);
                    return;
                }
                if (micMuteInfo == null) {
                    micMuteInfo = new LIEMuteInfoStruct(uid, MediaType.audio, MediaContentType.mic, 0);
                    muteInfoList.add(micMuteInfo);
                }
                // 100 marks an explicit unmute so that restoreState applies it again.
                micMuteInfo.volume = muted ? 0 : 100;

                if (baseEngine == null) {
                    AVLog.warn("LiveInteractiveEngine", "[api] muteRemoteAudioStream will take effect after joined channel");
                    resetJoinState();
                    MethodTracer.o(77220);
                    return;
                }
                if (playerMuteInfo != null) {
                    // a player stream exists for this uid: mute that one instead of the mic
                    AVLog.info("LiveInteractiveEngine", "[api] muteRemoteAudioStream have play stream, set uid: "
                            + uid + ", mute: " + muted + ", don't set mic mute state");
                    baseEngine.setRemoteMedia(uid, MediaType.audio, MediaContentType.player, muted);
                    resetJoinState();
                    MethodTracer.o(77220);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "[api] muteRemoteAudioStream not play stream, set uid=" + uid + " muted=" + muted);
                baseEngine.setRemoteMedia(uid, MediaType.audio, MediaContentType.mic, muted);
                resetJoinState();
                MethodTracer.o(77220);
            }
        });
        MethodTracer.o(77008);
        return 0;
    }

    /**
     * Reports the predicted AEC latency with the current route name, then notifies the app.
     */
    @Override
    public void onAecLatencyPredictUpdate(final int delay) {
        MethodTracer.i(77052);
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77200);
                if (lockEvent(false, "onAecLatencyPredictUpdate")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: onAecLatencyPredictUpdate");
                    resetJoinState();
                    MethodTracer.o(77200);
                    return;
                }

                try {
                    JSONObject obj = new JSONObject();
                    obj.put("aecLatency", delay);
                    obj.put("route", audioRouterType == null ? "" : audioRouterType.getName());
                    JSONObject contexts = new JSONObject();
                    contexts.put("actionId", "80080");
                    contexts.put("actionInfo", obj.toString());
                    RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", contexts);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AVLog.info("LiveInteractiveEngine", "onAecLatencyPredictUpdate delay:" + delay);
                eventNotifier.onLIEAecLatencyPredictUpdate(delay);
                resetJoinState();
                MethodTracer.o(77200);
            }
        });
        MethodTracer.o(77052);
    }

    /**
     * Walks the shortest of the three arrays, so 3 uids with 2 quality entries handles 2. uid 0
     * and the local uid report local quality as the larger of tx and rx (2 and 4 give 4); other
     * uids report tx only.
     */
    @Override
    public void onAllUserNetworkQuality(final long[] uids, final int[] txQualities, final int[] rxQualities) {
        MethodTracer.i(77071);
        AVLog.debug("LiveInteractiveEngine", "onAllUserNetworkQuality uid size:" + uids.length);
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77182);
                if (lockEvent(false, "onAllUserNetworkQuality")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: onAllUserNetworkQuality");
                    resetJoinState();
                    MethodTracer.o(77182);
                    return;
                }

                StringBuilder text = new StringBuilder();
                int uidLen = Math.min(uids.length, Math.min(txQualities.length, rxQualities.length));
                for (int i = 0; i < uidLen; i++) {
                    long uid = uids[i];
                    if (uid != 0 && uids[i] != localUid) {
                        eventNotifier.onLIERemoteAudioQualityOfUid(uid, txQualities[i]);
                    } else {
                        int mq = Math.max(txQualities[i], rxQualities[i]);
                        eventNotifier.onLIELocalAudioQuality(mq);
                    }

                    text.append("(").append(uids[i]).append(" tx:").append(txQualities[i])
                            .append(",rx:").append(rxQualities[i]).append(")");
                }
                AVLog.info("LiveInteractiveEngine", "exec onAllUserNetworkQuality:" + text.toString());
                resetJoinState();
                MethodTracer.o(77182);
            }
        });
        MethodTracer.o(77071);
    }

    @Override
    public void onAudioEffectPlayFinished() {
        MethodTracer.i(77088);
        AVLog.info("LiveInteractiveEngine", "onAudioEffectPlayFinished");
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77162);
                if (lockEvent(false, "onAudioEffectPlayFinished")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: onAudioEffectPlayFinished");
                    resetJoinState();
                    MethodTracer.o(77162);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "exec onLIEAudioEffectPlayFinished");
                eventNotifier.onLIEAudioEffectPlayFinished();
                resetJoinState();
                MethodTracer.o(77162);
            }
        });
        MethodTracer.o(77088);
    }

    @Override
    public void onAudioEffectPlayStateChanged(final int state) {
        MethodTracer.i(77098);
        AVLog.info("LiveInteractiveEngine", "onAudioEffectPlayStateChanged state=" + state);
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77155);
                if (lockEvent(false, "onAudioEffectPlayStateChanged")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: onAudioEffectPlayStateChanged");
                    resetJoinState();
                    MethodTracer.o(77155);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "exec onAudioEffectPlayStateChanged");
                eventNotifier.onLIEAudioEffectPlayStateChanged(state);
                resetJoinState();
                MethodTracer.o(77155);
            }
        });
        MethodTracer.o(77098);
    }

    @Override
    public void onAudioMixingStateChanged(final int state, final int errorCode) {
        MethodTracer.i(77096);
        AVLog.info("LiveInteractiveEngine", "onAudioMixingStateChanged state=" + state + " reason=" + errorCode);
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77157);
                if (lockEvent(false, "onAudioMixingStateChanged")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: onAudioMixingStateChanged");
                    resetJoinState();
                    MethodTracer.o(77157);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "exec onAudioMixingStateChanged");
                eventNotifier.onLIEAudioMixingStateChanged(state, errorCode);
                resetJoinState();
                MethodTracer.o(77157);
            }
        });
        MethodTracer.o(77096);
    }

    /**
     * Packs the values into LiveInteractiveSeatState as timestamp = uid, seatStatus = volume and
     * seatId = 1 or 0 for vad; onSpeakingStates logs the same fields as volume and speaking.
     */
    @Override
    public void onAudioRecoderVolume(final long uid, final int volume, final boolean vad) {
        MethodTracer.i(77081);
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77170);
                if (lockEvent(false, "onLIERecvExtraInfo")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: onLIERecvExtraInfo");
                    resetJoinState();
                    MethodTracer.o(77170);
                    return;
                }

                LiveInteractiveSeatState stateInfo = new LiveInteractiveSeatState();
                stateInfo.timestamp = uid;
                stateInfo.seatStatus = volume;
                stateInfo.seatId = vad ? 1 : 0;
                eventNotifier.onLIERecorderVolume(stateInfo);
                resetJoinState();
                MethodTracer.o(77170);
            }
        });
        MethodTracer.o(77081);
    }

    @Override
    public void onCallStateChanged(final String data) {
        MethodTracer.i(77045);
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77207);
                if (lockEvent(false, "onCallStateChanged")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: onCallStateChanged");
                    resetJoinState();
                    MethodTracer.o(77207);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "exec onCallStateChanged " + data);
                eventNotifier.onLIECallStateChanged(data);
                resetJoinState();
                MethodTracer.o(77207);
            }
        });
        MethodTracer.o(77045);
    }

    /**
     * Camera callbacks notify the camera handlers directly on the calling thread, not through
     * eventHandler, and then report a 900xx action.
     */
    @Override
    public void onCameraCaptureFrameLost() {
        MethodTracer.i(77111);
        AVLog.info("LiveInteractiveEngine", "onCameraCaptureFrameLost");
        cameraEventHandler.onCameraCaptureFrameLost();
        try {
            JSONObject contexts = new JSONObject();
            contexts.put("actionId", "90016");
            contexts.put("info", "onCameraCaptureFrameLost");
            contexts.put("actionInfo", "");
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", contexts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(77111);
    }

    @Override
    public void onCameraDeviceChanged(boolean isFront) {
        MethodTracer.i(77109);
        AVLog.info("LiveInteractiveEngine", "onCameraDeviceChanged isFront:" + isFront);
        cameraEventHandler.onCameraDeviceChanged(isFront);
        MethodTracer.o(77109);
    }

    @Override
    public void onCameraDeviceDisconnected() {
        MethodTracer.i(77110);
        AVLog.info("LiveInteractiveEngine", "onCameraDeviceDisconnected");
        cameraEventHandler.onCameraDeviceDisconnected();
        try {
            JSONObject contexts = new JSONObject();
            contexts.put("actionId", "90015");
            contexts.put("info", "onCameraDeviceDisconnected");
            contexts.put("actionInfo", "");
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", contexts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(77110);
    }

    @Override
    public void onCameraDevicePaused() {
        MethodTracer.i(77112);
        AVLog.warn("LiveInteractiveEngine", "onCameraDevicePaused");
        cameraEventHandler.onCameraDevicePaused();
        try {
            JSONObject contexts = new JSONObject();
            contexts.put("actionId", "90017");
            contexts.put("info", "onCameraDevicePaused");
            contexts.put("actionInfo", "{\"interrupt\":\"begin\"}");
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", contexts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(77112);
    }

    @Override
    public void onCameraDeviceResume(boolean is_success) {
        MethodTracer.i(77113);
        AVLog.info("LiveInteractiveEngine", "onCameraDeviceResume success:" + is_success);
        cameraEventHandler.onCameraDeviceResume(is_success);
        try {
            JSONObject contexts = new JSONObject();
            contexts.put("actionId", "90018");
            contexts.put("info", "onCameraDeviceResume success=" + is_success);
            contexts.put("actionInfo", "{\"interrupt\":\"end\",\"success\":" + is_success + "}");
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", contexts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(77113);
    }

    /**
     * Forwards any camera event as actionId 90030; a null or empty name or null data is only
     * logged.
     */
    @Override
    public void onCameraEventRDS(String eventName, String data) {
        MethodTracer.i(77115);
        if (eventName == null || eventName.isEmpty() || data == null) {
            AVLog.error("LiveInteractiveEngine", "onCameraEventRDS data involid");
            MethodTracer.o(77115);
            return;
        }
        AVLog.info("LiveInteractiveEngine", "onCameraEventRDS actionEvent:" + eventName + " actionInfo:" + data);
        try {
            JSONObject contexts = new JSONObject();
            contexts.put("actionId", "90030");
            contexts.put("info", eventName);
            contexts.put("actionInfo", data);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", contexts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(77115);
    }

    /**
     * resultOrTime is the time cost on success and the error code otherwise: (0, 350) reports 350,
     * and (-3, 350) reports -3.
     */
    @Override
    public void onCaptureChangeDone(final int rtcErrCode, final long timeCost) {
        MethodTracer.i(77108);
        AVLog.info("LiveInteractiveEngine", "onCaptureChangeDone result:" + rtcErrCode + " time:" + timeCost + "ms");
        cameraEventHandler.onCaptureChangeDone(rtcErrCode, timeCost);
        long resultOrTime = rtcErrCode >= 0 ? timeCost : rtcErrCode;
        try {
            JSONObject contexts = new JSONObject();
            contexts.put("actionId", "90014");
            contexts.put("info", "onCaptureChangeDone result=" + rtcErrCode + ", time=" + timeCost);
            contexts.put("actionInfo", "{\"resultOrTime\":" + resultOrTime + "}");
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", contexts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(77108);
    }

    @Override
    public void onCaptureStartDone(int rtcErrCode, long timeCost) {
        MethodTracer.i(77107);
        AVLog.info("LiveInteractiveEngine", "onCaptureStartDone result:" + rtcErrCode + " time:" + timeCost + "ms");
        cameraEventHandler.onCaptureStartDone(rtcErrCode, timeCost);
        long resultOrTime = rtcErrCode >= 0 ? timeCost : rtcErrCode;
        try {
            JSONObject contexts = new JSONObject();
            contexts.put("actionId", "90013");
            contexts.put("info", "onCaptureStartDone result=" + rtcErrCode + ", time=" + timeCost);
            contexts.put("actionInfo", "{\"resultOrTime\":" + resultOrTime + "}");
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", contexts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(77107);
    }

    private ArrayList pendingList;
    private String sessionInfo;
    private ArrayList cachedList;
    boolean pendingRejoin = false;
    private String deviceTag = "";
    private Handler callbackHandler;

    /**
     * Error 500 also starts a dynamic rejoin. Every error is reported, but 1017 in TYPE_AGORA mode
     * and 500 in TYPE_DORIME mode are not passed on to the app.
     */
    @Override
    public void onError(int err) {
        MethodTracer.i(77075);
        AVLog.error("LiveInteractiveEngine", "onLIEError err=" + err);
        if (err == 500) {
            rejoinChannelDynamically();
        }
        eventHandler.post(() -> {
            MethodTracer.i(77178);
            AVLog.info("LiveInteractiveEngine", "exec onLIEError");
            try {
                JSONObject e = new JSONObject();
                e.put("errCode", err);
                e.put("info", "error " + err);
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", e);
            } catch (JSONException jsonEx) {
                jsonEx.printStackTrace();
            }
            // 以下错误不回调给上层
            if (effectsLoadState == RtcEngineLoad.TYPE_AGORA && err == 1017) {
                resetJoinState();
                MethodTracer.o(77178);
                return;
            }
            if (effectsLoadState == RtcEngineLoad.TYPE_DORIME && err == 500) {
                resetJoinState();
                MethodTracer.o(77178);
                return;
            }
            eventNotifier.onLIEError(err);
            resetJoinState();
            MethodTracer.o(77178);
        });
        MethodTracer.o(77075);
    }

    @Override
    public void onCapturerDeviceErrored() {
        MethodTracer.i(77114);
        AVLog.info("LiveInteractiveEngine", "onCapturerDeviceErrored");
        try {
            JSONObject t = new JSONObject();
            t.put("actionId", "90033");
            t.put("info", "onCapturerDeviceErrored");
            t.put("actionInfo", "");
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", t);
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        }
        MethodTracer.o(77114);
    }

    /**
     * Dispatch failure reported by the engine. A locked task leaves with DORE_DISPATCH_ERROR,
     * keeping cached settings, warns 9004 and clears the mic flag. 200 ms later a second task adds
     * the servers named in extraMsg to activeSet and dispatches again.
     */
    @Override
    public void onDispatchError(String extraMsg) {
        MethodTracer.i(77073);
        AVLog.info("LiveInteractiveEngine", "onDispatchError retry: " + extraMsg);
        resetJoinState();
        AtomicReference<LiveInteractiveInfo> data = new AtomicReference<>();
        eventHandler.post(() -> {
            MethodTracer.i(77181);
            if (this.lockEvent(true, "onDispatchError")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: onDispatchError");
                resetJoinState();
                MethodTracer.o(77181);
                return;
            }
            data.set(this.interactiveInfo);
            this.leaveReason = LeaveChannelReason.DORE_DISPATCH_ERROR;
            leaveChannelInternal(this.leaveReason);
            this.eventNotifier.onLIEWarn(9004);
            this.channelStatusCache.setMicEnabled(false);
            resetJoinState();
            MethodTracer.o(77181);
        });
        eventHandler.postDelayed(() -> {
            MethodTracer.i(77180);
            if (this.lockEvent(true, "onDispatchError")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: onDispatchError");
                resetJoinState();
                MethodTracer.o(77180);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec onDispatchError");
            if (null != extraMsg && !TextUtils.isEmpty(extraMsg)) {
                // "a;b" adds a and b, which the new request sends as unavailableIpList.
                List activateServer = splitSemicolonList(extraMsg);
                this.activeSet.addAll(activateServer);
            }
            AVLog.warn("LiveInteractiveEngine", "[probe] rejoin with request interactive");
            this.invokeReason.markDispatchError();
            interactiveRequest(this.channelName3, this.appKey);
            resetJoinState();
            MethodTracer.o(77180);
        }, 200L);
        MethodTracer.o(77073);
    }

    /**
     * Publish delay is now minus timeStamp when timeStamp is set, so a timeStamp 1200 ms ago gives
     * 1200. With no timeStamp, the previous value is reported.
     */
    @Override
    public void onFirstLocalAudioFrame() {
        MethodTracer.i(77089);
        AVLog.info("LiveInteractiveEngine", "onFirstLocalAudioFrame");
        LiveInteractiveInfo hunter = this.interactiveInfo;
        if (hunter == null) {
            AVLog.info("LiveInteractiveEngine", "onFirstLocalAudioFrame mLiveInteractiveInfo is null");
            MethodTracer.o(77089);
            return;
        }
        try {
            JSONObject e = new JSONObject();
            if (hunter.timeStamp != 0L) {
                this.lastProbeTime = System.currentTimeMillis() - hunter.timeStamp;
            }
            e.put("pubTimeoutMs", this.lastProbeTime);
            if (hunter.liveMode != RtcEngineLoad.TYPE_AGORA) {
                e.put("clientType", this.getRoleName());
            }
            e.put("info", "onFirstLocalAudioFrame " + this.lastProbeTime);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", e);
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        }
        MethodTracer.o(77089);
    }

    @Override
    public void onFirstRemoteAudioFrame() {
        MethodTracer.i(77090);
        AVLog.info("LiveInteractiveEngine", "onFirstRemoteAudioFrame");
        LiveInteractiveInfo hunter = this.interactiveInfo;
        if (hunter == null) {
            AVLog.info("LiveInteractiveEngine", "onFirstRemoteAudioFrame mLiveInteractiveInfo is null");
            MethodTracer.o(77090);
            return;
        }
        // Sent once per arming of the flag; onPlayerStateChanged may already have consumed it.
        if (this.awaitingFirstRemoteAudio) {
            this.awaitingFirstRemoteAudio = false;
            try {
                JSONObject e = new JSONObject();
                long subElapsedMs = System.currentTimeMillis() - hunter.timeStamp;
                e.put("subTimeoutMs", subElapsedMs);
                e.put("pubElapsedMs", this.lastProbeTime);
                if (hunter.liveMode != RtcEngineLoad.TYPE_AGORA) {
                    e.put("clientType", this.getRoleName());
                }
                e.put("info", "onFirstRemoteAudioFrame " + subElapsedMs);
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", e);
            } catch (JSONException jsonEx) {
                jsonEx.printStackTrace();
            }
        }
        MethodTracer.o(77090);
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        MethodTracer.i(77094);
        AVLog.info("LiveInteractiveEngine", "onFirstRemoteVideoFrame uid=" + uid + " width=" + width + " height=" + height + " elapsed=" + elapsed);
        eventHandler.post(() -> {
            MethodTracer.i(77159);
            if (this.lockEvent(false, "onFirstRemoteVideoFrame")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: onFirstRemoteVideoFrame");
                resetJoinState();
                MethodTracer.o(77159);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec onFirstRemoteVideoFrame");
            this.eventNotifier.onLIEFirstRemoteVideoFrame(uid, width, height, elapsed);
            resetJoinState();
            MethodTracer.o(77159);
        });
        MethodTracer.o(77094);
    }

    /**
     * Stores the address as deviceTag even when the lookup failed; only a missing context or
     * handler skips it.
     */
    @Override
    public void onGetIpv4(int code, String ip) {
        MethodTracer.i(77099);
        AVLog.info("LiveInteractiveEngine", "onGetIpv4 code=" + code + " ip=" + ip);
        if (this.context == null || this.eventHandler == null) {
            AVLog.error("LiveInteractiveEngine", "onGetIpv4 context is null");
            MethodTracer.o(77099);
            return;
        }
        if (code != 0 || ip.isEmpty()) {
            AVLog.error("LiveInteractiveEngine", "onGetIpv4 cannot get ip");
        }
        this.deviceTag = ip;
        MethodTracer.o(77099);
    }

    /**
     * Engine join success. It recreates the audio processor unless the last leave was a dispatch
     * error or the engine type is TYPE_RESERVED, replays cached state, sends either a join or a
     * rejoin callback, and marks the room joined.
     */
    @Override
    public void onJoinChannelSuccess(long uid) {
        MethodTracer.i(77076);
        AVLog.info("LiveInteractiveEngine", "onJoinChannelSuccess " + uid);
        LiveInteractiveInfo hunter = this.interactiveInfo;
        if (hunter == null) {
            AVLog.error("LiveInteractiveEngine", "onJoinChannelSuccess mLiveInteractiveInfo is null");
            resetJoinState();
            MethodTracer.o(77076);
            return;
        }
        if (localUid == 0L) {
            localUid = uid;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77177);
            if (this.lockEvent(true, "createAudioProcessor")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: createAudioProcessor");
                resetJoinState();
                MethodTracer.o(77177);
                return;
            }
            // After a dispatch-error rejoin, the existing processor and the retry gate count are
            // kept.
            if (this.leaveReason != LeaveChannelReason.DORE_DISPATCH_ERROR) {
                if (this.effectsLoadState != RtcEngineLoad.TYPE_RESERVED) {
                    this.retryGate.reset();
                    AVLog.debug("LiveInteractiveEngine", String.format("onJoinChannelSuccess mIsLoadEffects=%b", this.loadEffects));
                    LiveInteractiveAudioProcessor.getInstance().releaseAudioProcessor();
                    LiveInteractiveAudioProcessor.getInstance().createAudioProcessor(this.destroyed, this.loadEffects, this);
                }
            }
            LiveInteractiveAudioProcessor.getInstance().setMicOn(this.roleType == BaseRoleType.broadcaster);
            resetJoinState();
            MethodTracer.o(77177);
        });
        restoreState();

        // The first success after joinChannel3 records channelStartMs and the join timing; later
        // successes in the session are reported as rejoins.
        if (this.isFirstJoin2) {
            this.isFirstJoin2 = false;
            this.channelStartMs = System.currentTimeMillis();
            long connTimeoutMs = 0L;
            if (hunter.timeStamp != 0L) {
                connTimeoutMs = System.currentTimeMillis() - hunter.timeStamp;
            }
            audioRouteHelper.onLiveJoinSuccess();
            try {
                JSONObject e = new JSONObject();
                e.put("connTimeoutMs", connTimeoutMs);
                e.put("isWebSocketConnected", hunter.localFlag);
                e.put("clientType", this.getRoleName());
                e.put("info", "onJoinChannelSuccess " + connTimeoutMs);
                e.put("actionId", "80004");
                e.put("actionInfo", "{\"timeoutMs\":" + connTimeoutMs + ",\"clientRole\":\"" + this.getRoleName() + "\", \"enableVideo\":" + 1 + "}");
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", e);
            } catch (JSONException jsonEx) {
                jsonEx.printStackTrace();
            }
            if (this.pendingRejoin) {
                this.pendingRejoin = false;
                eventHandler.post(() -> {
                    MethodTracer.i(77176);
                    if (this.lockEvent(false, "onLIERejoinChannelSuccess")) {
                        AVLog.warn("LiveInteractiveEngine", "cancel event: onLIERejoinChannelSuccess");
                        resetJoinState();
                        MethodTracer.o(77176);
                        return;
                    }
                    AVLog.info("LiveInteractiveEngine", "exec onLIERejoinChannelSuccess");
                    this.eventNotifier.onLIERejoinChannelSuccess(localUid);
                    resetJoinState();
                    MethodTracer.o(77176);
                });

            } else {
                eventHandler.post(() -> {
                    MethodTracer.i(77175);
                    if (this.lockEvent(false, "onLIEJoinChannelSuccess")) {
                        AVLog.warn("LiveInteractiveEngine", "cancel event: onLIEJoinChannelSuccess");
                        resetJoinState();
                        MethodTracer.o(77175);
                        return;
                    }
                    AVLog.info("LiveInteractiveEngine", "exec onLIEJoinChannelSuccess");
                    this.eventNotifier.onLIEJoinChannelSuccess(localUid);
                    resetJoinState();
                    MethodTracer.o(77175);
                });
            }
        } else {
            eventHandler.post(() -> {
                MethodTracer.i(77174);
                if (this.lockEvent(false, "onLIERejoinChannelSuccess")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: onLIERejoinChannelSuccess");
                    resetJoinState();
                    MethodTracer.o(77174);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "exec onLIERejoinChannelSuccess");
                try {
                    JSONObject e = new JSONObject();
                    e.put("actionId", "80005");
                    e.put("info", "rejoin channel success");
                    e.put("actionInfo", "{\"status\":\"success\"}");
                    RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", e);
                } catch (JSONException jsonEx) {
                    jsonEx.printStackTrace();
                }
                this.eventNotifier.onLIERejoinChannelSuccess(localUid);
                resetJoinState();
                MethodTracer.o(77174);
            });
        }

        resetJoinState();
        this.focusLost = false;
        this.channelStatusCache.setMicEnabled(true);
        // Set last, after every task above has been posted.
        roomStatus = RoomStatus.kJoined;
        MethodTracer.o(77076);
    }

    @Override
    public void onKTVLineScoreValue(long uid, final String songId, int actionScore, int lyricScore, int totalScore) {
        MethodTracer.i(77051);
        eventHandler.post(() -> {
            MethodTracer.i(77201);
            if (this.lockEvent(false, "onKTVLineScoreValue")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: onKTVLineScoreValue");
                resetJoinState();
                MethodTracer.o(77201);
                return;
            }
            AVLog.debug("LiveInteractiveEngine", "onKTVLineScoreValue uid:" + uid + " songId:" + songId + " averageScore:" + actionScore + " totalScore:" + lyricScore + " previousScore:" + totalScore);
            this.eventNotifier.onLIEKTVLineScoreValue(uid, songId, actionScore, lyricScore, totalScore);
            resetJoinState();
            MethodTracer.o(77201);
        });
        MethodTracer.o(77051);
    }

    @Override
    public void onKTVLocalMusicPlayPosition(long playPosition) {
        MethodTracer.i(77086);
        eventHandler.post(() -> {
            MethodTracer.i(77164);
            if (this.lockEvent(false, "onKTVLocalMusicPlayPosition")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: onKTVLocalMusicPlayPosition");
                resetJoinState();
                MethodTracer.o(77164);
                return;
            }
            this.eventNotifier.onKTVLocalMusicPlayPosition(playPosition);
            resetJoinState();
            MethodTracer.o(77164);
        });
        MethodTracer.o(77086);
    }

    @Override
    public void onKTVMediaPlayerInfo(BaseMediaPlayerInfo mediaPlayerInfo) {
        MethodTracer.i(77049);
        eventHandler.post(() -> {
            MethodTracer.i(77203);
            if (this.lockEvent(false, "onKTVMediaPlayerInfo")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: onKTVMediaPlayerInfo");
                resetJoinState();
                MethodTracer.o(77203);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "onKTVMediaPlayerInfo mediaPlayerInfo:" + mediaPlayerInfo.toString());
            eventNotifier.onLIEKTVMediaPlayerInfo(mediaPlayerInfo);
            this.mediaPlayerInfo = mediaPlayerInfo;
            resetJoinState();
            MethodTracer.o(77203);
        });
        MethodTracer.o(77049);
    }

    @Override
    public void onKTVMediaPlayerStateUpdate(BaseAudioPlayerState baseAudioPlayerState, int errorCode, String errorMsg) {
        MethodTracer.i(77048);
        eventHandler.post(() -> {
            MethodTracer.i(77204);
            if (this.lockEvent(false, "onKTVMediaPlayerStateUpdate")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: onKTVMediaPlayerStateUpdate");
                resetJoinState();
                MethodTracer.o(77204);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "onKTVMediaPlayerStateUpdate playerState:" + baseAudioPlayerState.getName() + " errorCode:" + errorCode + " errorMsg:" + errorMsg);
            eventNotifier.onLIEKTVMediaPlayerStateUpdate(baseAudioPlayerState, errorCode, errorMsg);
            resetJoinState();
            MethodTracer.o(77204);
        });
        MethodTracer.o(77048);
    } // 窗口内回调次数计数
    private long lastPitchProgress = 0; // 用于检测是否递增

    @Override
    public void onKTVPitchValueUpdate(long uid, String songId, int prog, int pitchValue) {
        MethodTracer.i(77050);
        eventHandler.post(() -> {
            MethodTracer.i(77202);
            if (this.lockEvent(false, "onKTVPitchValueUpdate")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: onKTVPitchValueUpdate");
                resetJoinState();
                MethodTracer.o(77202);
                return;
            }

            // Window bookkeeping: the first callback opens a window, and once it spans at least
            // 1000 ms the count and average interval are logged and the window restarts. 50
            // callbacks over 1000 ms give 20 ms.
            long currentTime = System.currentTimeMillis();
            if (lastNetworkTime == 0) {
                lastNetworkTime = currentTime;
                lastPollTime = 0;
                lastPitchProgress = prog; // 初始化原始值
            }

            // A progress value lower than the previous one is only logged; it is still forwarded.
            if (prog < lastPitchProgress) {
                AVLog.warn("LiveInteractiveEngine",
                        "[onKTVPitchValueUpdate]prog NOT increasing! last:" + lastPitchProgress + " current:" + prog);
            }
            lastPitchProgress = prog;

            lastPollTime++;// 每次回调计数+1

            // 字段顺序：uid -> songId -> prog -> pitchValue
            JSONObject t = new JSONObject();
            try {
                t.put("uid", uid);
                t.put("songId", songId);
                t.put("prog", prog);
                t.put("pitchValue", pitchValue);
            } catch (JSONException e) {
                RuntimeException wrapped = new RuntimeException(e);
                MethodTracer.o(77202);
                throw wrapped;
            }
            long timeWindow = currentTime - lastNetworkTime;

            if (timeWindow >= 1000) { // 每1秒输出一次统计
                int averageInterval = timeWindow > 0 ? (int) (timeWindow / lastPollTime) : 0;

                AVLog.info("LiveInteractiveEngine", "[onKTVPitchValueUpdate]" +
                        " receive_count:" + lastPollTime +
                        " avg_interval_ms:" + averageInterval +
                        " time_window_ms:" + timeWindow +
                        " latest_json:" + t);

                lastNetworkTime = currentTime;
                lastPollTime = 0; // 重置计数器
            }

            this.eventNotifier.onLIEKTVPitchValueUpdate(uid, songId, prog, pitchValue);
            resetJoinState();
            MethodTracer.o(77202);
        });
        MethodTracer.o(77050);
    }

    @Override
    public void onKTVRemoteMusicPlayPosition(long playPosition) {
        MethodTracer.i(77087);
        eventHandler.post(() -> {
            MethodTracer.i(77163);
            if (this.lockEvent(false, "onKTVRemoteMusicPlayPosition")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: onKTVRemoteMusicPlayPosition");
                resetJoinState();
                MethodTracer.o(77163);
                return;
            }
            this.eventNotifier.onKTVRemoteMusicPlayPosition(playPosition);
            resetJoinState();
            MethodTracer.o(77163);
        });
        MethodTracer.o(77087);
    }

    @Override
    public void onKTVRoleChanged(long localUserId, long changeUserId, BaseRoleType baseRoleType, BaseKTVRoleType keyRoleType) {
        MethodTracer.i(77047);
        eventHandler.post(() -> {
            MethodTracer.i(77205);
            if (this.lockEvent(false, "onKTVRoleChanged")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: onKTVRoleChanged");
                resetJoinState();
                MethodTracer.o(77205);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "onKTVRoleChanged localUserId:" + localUserId + " changeUserId:" + changeUserId + " roleType:" + baseRoleType + " keyRoleType:" + keyRoleType);
            this.eventNotifier.onLIEKTVRoleChanged(localUserId, changeUserId, baseRoleType, keyRoleType);
            resetJoinState();
            MethodTracer.o(77205);
        });
        MethodTracer.o(77047);
    }
    private static final long STATS_INTERVAL_MS = 1000;

    @Override
    public void onKTVSingerStatus(BaseKTVSingerStatus latestSingerStatus) {
        MethodTracer.i(77046);
        eventHandler.post(
                () -> {
                    MethodTracer.i(77206);
                    if (this.lockEvent(false, "onKtvSingerStatus")) {
                        AVLog.warn("LiveInteractiveEngine", "cancel event: onKtvSingerStatus");
                        this.resetJoinState();
                        MethodTracer.o(77206);
                        return;
                    }

                    // Same window logic as onKTVPitchValueUpdate, using STATS_INTERVAL_MS and
                    // playerProgress.
                    long currentTime = System.currentTimeMillis();

                    if (lastStatsTime == 0) {
                        lastStatsTime = currentTime;
                        lastCpuTime = 0L;
                        lastDispatchTime = latestSingerStatus.playerProgress;
                    }

                    if (latestSingerStatus.playerProgress < lastDispatchTime) {
                        AVLog.warn(
                                "LiveInteractiveEngine",
                                "[onKTVSingerStatus]prog NOT increasing! last:"
                                        + lastDispatchTime
                                        + " current:"
                                        + latestSingerStatus.playerProgress);
                    }
                    lastDispatchTime = latestSingerStatus.playerProgress;
                    lastCpuTime += 1L;

                    long timeWindow = currentTime - lastStatsTime;
                    if (timeWindow >= STATS_INTERVAL_MS) {
                        int avgIntervalMs =
                                (timeWindow > 0) ? (int) (timeWindow / lastCpuTime) : 0;
                        AVLog.info(
                                "LiveInteractiveEngine",
                                "[onKTVSingerStatus] receive_count:"
                                        + lastCpuTime
                                        + " avgIntervalMs:"
                                        + avgIntervalMs
                                        + " timeWindow:"
                                        + timeWindow
                                        + " latestSingerStatus:"
                                        + latestSingerStatus.toString());
                        lastStatsTime = currentTime;
                        lastCpuTime = 0L;
                    }

                    eventNotifier.onLIEKTVSingerStatus(latestSingerStatus);
                    this.resetJoinState();

                    MethodTracer.o(77206);
                });

        MethodTracer.o(77046);
    }

    @Override
    public void onLIERecvExtraInfo(final byte[] bytes) {
        MethodTracer.i(77082);

        eventHandler.post(
                () -> {
                    MethodTracer.i(77169);
                    if (this.lockEvent(false, "onLIERecvExtraInfo")) {
                        AVLog.warn("LiveInteractiveEngine", "cancel event: onLIERecvExtraInfo");
                        this.resetJoinState();
                        MethodTracer.o(77169);
                        return;
                    }

                    eventNotifier.onLIERecvExtraInfo(bytes);
                    this.resetJoinState();

                    MethodTracer.o(77169);
                });

        MethodTracer.o(77082);
    }

    /**
     * Only logs; leaveChannel and leaveChannelInternal do the cleanup.
     */
    @Override
    public void onLeaveChannelSuccess() {
        MethodTracer.i(77077);
        AVLog.info("LiveInteractiveEngine", "onLIELeaveChannelSuccess");
        MethodTracer.o(77077);
    }

    @Override
    public void onLocalAudioStats(final IRtcEngineListener.RtcLocalAudioStats stats) {
        MethodTracer.i(77091);

        eventHandler.post(
                () -> {
                    MethodTracer.i(77161);
                    if (this.lockEvent(false, "onLocalAudioStats")) {
                        AVLog.warn("LiveInteractiveEngine", "cancel event: onLocalAudioStats");
                        this.resetJoinState();
                        MethodTracer.o(77161);
                        return;
                    }

                    AVLog.info("LiveInteractiveEngine", "exec onLIELocalAudioQuality");
                    eventNotifier.onLIELocalAudioQuality(stats.quality);
                    this.resetJoinState();

                    MethodTracer.o(77161);
                });

        MethodTracer.o(77091);
    }

    /**
     * Forwarded without lockEvent.
     */
    @Override
    public void onLocalMediaChannelDestroyed(
            final MediaStreamDes mediaStreamDes,
            final MediaChannelDestroyReson destroyResion) {
        MethodTracer.i(77058);

        eventHandler.post(
                () -> {
                    MethodTracer.i(77196);
                    AVLog.info(
                            "LiveInteractiveEngine",
                            "onLocalMediaChannelDestroyed"
                                    + " mediaType="
                                    + mediaStreamDes.getMediaType()
                                    + " contentType:"
                                    + mediaStreamDes.getContentType()
                                    + " streamid:"
                                    + mediaStreamDes.getId()
                                    + " resion:"
                                    + destroyResion);
                    eventNotifier.onLIELocalMediaChannelDestroyed(mediaStreamDes, destroyResion);

                    MethodTracer.o(77196);
                });

        MethodTracer.o(77058);
    }

    @Override
    public void onMusicPlayFinished() {
        MethodTracer.i(77085);

        AVLog.info("LiveInteractiveEngine", "onMusicPlayFinished");

        eventHandler.post(
                () -> {
                    MethodTracer.i(77165);
                    if (this.lockEvent(false, "onMusicPlayFinished")) {
                        AVLog.warn("LiveInteractiveEngine", "cancel event: onMusicPlayFinished");
                        this.resetJoinState();
                        MethodTracer.o(77165);
                        return;
                    }

                    AVLog.info("LiveInteractiveEngine", "exec onLIEMusicPlayFinished");
                    eventNotifier.onLIEMusicPlayFinished();
                    this.resetJoinState();

                    MethodTracer.o(77165);
                });

        MethodTracer.o(77085);
    }

    @Override
    public void onMusicPlayStateChanged(final int state) {
        MethodTracer.i(77097);
        AVLog.info("LiveInteractiveEngine", "onMusicPlayStateChanged state=" + state);

        eventHandler.post(
                () -> {
                    MethodTracer.i(77156);
                    if (this.lockEvent(false, "onMusicPlayStateChanged")) {
                        AVLog.warn("LiveInteractiveEngine", "cancel event: onMusicPlayStateChanged");
                        this.resetJoinState();
                        MethodTracer.o(77156);
                        return;
                    }

                    AVLog.info("LiveInteractiveEngine", "exec onMusicPlayStateChanged");
                    eventNotifier.onLIEMusicPlayStateChanged(state);
                    this.resetJoinState();

                    MethodTracer.o(77156);
                });

        MethodTracer.o(77097);
    }

    /**
     * uid 0 and the local uid report local quality as max(tx, rx); any other uid reports tx.
     */
    @Override
    public void onNetworkQuality(final long interactiveUid, int txQuality, int rxQuality) {
        MethodTracer.i(77070);
        AVLog.debug(
                "LiveInteractiveEngine",
                "onNetworkQuality uid: "
                        + interactiveUid
                        + "; txQuality:"
                        + txQuality
                        + "; rxQuality:"
                        + rxQuality);

        this.eventHandler.post(
                () -> {
                    MethodTracer.i(77183);
                    if (this.lockEvent(false, "onNetworkQuality")) {
                        AVLog.warn("LiveInteractiveEngine", "cancel event: onNetworkQuality");
                        this.resetJoinState();
                        MethodTracer.o(77183);
                        return;
                    }

                    AVLog.info(
                            "LiveInteractiveEngine",
                            "exec onLIENetworkQuality uid: "
                                    + interactiveUid
                                    + "; txQuality:"
                                    + txQuality
                                    + "; rxQuality:"
                                    + rxQuality);

                    if (interactiveUid == 0 || interactiveUid == this.localUid) {
                        int quality = Math.max(txQuality, rxQuality);
                        this.eventNotifier.onLIELocalAudioQuality(quality);
                    } else {
                        this.eventNotifier.onLIERemoteAudioQualityOfUid(interactiveUid, txQuality);
                    }

                    this.resetJoinState();

                    MethodTracer.o(77183);
                });

        MethodTracer.o(77070);
    }

    /**
     * Forwards only status changes, on the internal thread. On reaching STATE_NORMAL the remote
     * volume is applied again and, if still pending, the subscribe timing is reported;
     * subTimeoutMs is included only when the request has not failed yet (retryCount 0).
     */
    @Override
    public void onPlayerStateChanged(final LiveInteractiveConstant.PlayerStatus status) {
        MethodTracer.i(77084);
        AVLog.info("LiveInteractiveEngine", "onLIEPlayerStateChanged status=: " + status);

        if (this.playerStatus != status) {
            this.playerStatus = status;

            this.eventHandler2.post(
                    () -> {
                        MethodTracer.i(77167);
                        AVLog.info("LiveInteractiveEngine", "exec onLIEPlayerStateChanged");
                        this.eventNotifier.onLIEPlayerStateChanged(status);
                        MethodTracer.o(77167);
                    });

            if (this.playerStatus == LiveInteractiveConstant.PlayerStatus.STATE_NORMAL) {
                this.eventHandler2.post(
                        () -> {
                            MethodTracer.i(77166);
                            if (this.interactiveInfo == null) {
                                MethodTracer.o(77166);
                                return;
                            }
                            AVLog.info(
                                    "LiveInteractiveEngine",
                                    "onLIEPlayerStateChanged muteAllRemoteAudioStream="
                                            + this.remoteVolume);
                            this.applyRemoteVolume();

                            if (this.awaitingFirstRemoteAudio) {
                                this.awaitingFirstRemoteAudio = false;
                                AVLog.info(
                                        "LiveInteractiveEngine",
                                        "onLIEPlayerStateChanged realPullType=: "
                                                + this.interactiveInfo.pullAudioStreamType
                                                .getName());
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put(
                                            "protocolInterval",
                                            this.interactiveInfo.maxRetry);

                                    if (this.interactiveInfo.retryCount == 0) {
                                        // first time
                                        jsonObject.put(
                                                "subTimeoutMs",
                                                System.currentTimeMillis()
                                                        - this.interactiveInfo
                                                        .timeStamp);
                                    }

                                    if (this.interactiveInfo.liveMode != RtcEngineLoad.TYPE_AGORA) {
                                        String roleName = this.getRoleName();
                                        jsonObject.put("clientType", roleName);
                                    }

                                    jsonObject.put("info", "onPlayerStateChanged ");
                                    RDSAgentUtils.getInstance()
                                            .postRdsEvent(
                                                    "EVENT_AUDIO_INTERACTIVE_SERVER",
                                                    jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            MethodTracer.o(77166);
                        });
            }
        }

        MethodTracer.o(77084);
    }

    /**
     * The bytes are copied first, so the lyric parser and the app callback both work on an array
     * the caller cannot change afterwards.
     */
    @Override
    public void onReceiveSyncInfo(final byte[] playerCursorSyncInfo) {
        MethodTracer.i(77083);

        byte[] rawData = new byte[playerCursorSyncInfo.length];
        System.arraycopy(playerCursorSyncInfo, 0, rawData, 0, playerCursorSyncInfo.length);
        this.onLyricsBytesReceived(rawData);

        this.eventHandler.post(
                () -> {
                    MethodTracer.i(77168);
                    if (this.lockEvent(false, "onReceiveSyncInfo")) {
                        AVLog.warn("LiveInteractiveEngine", "cancel event: onReceiveSyncInfo");
                        this.resetJoinState();
                        MethodTracer.o(77168);
                        return;
                    }

                    this.eventNotifier.onLIEReceiveSyncInfo(rawData);
                    this.resetJoinState();

                    MethodTracer.o(77168);
                });

        MethodTracer.o(77083);
    }

    @Override
    public void onRecvLyrics(
            final long uid,
            final int isStart,
            final int totalLine,
            final int line,
            final String lyrics,
            final String lyricsTransform) {
        InteractiveEngineHelper.reportEvent(
                this, uid, isStart, totalLine, line, lyrics, lyricsTransform);
    }

    /**
     * Calls setTokenAndUid(0, 0) on polling and hands the new token to the engine;
     * onTokenPrivilegeWillExpire calls setTokenAndUid(1, localUid) instead.
     */
    @Override
    public void onRefreshToken(String token) {
        MethodTracer.i(76966);
        AVLog.info("LiveInteractiveEngine", "onRefreshToken");
        if (this.pollingUtil != null) {
            this.pollingUtil.setTokenAndUid(0, 0L);
        }
        if (this.baseEngine != null) {
            this.baseEngine.renewToken(token);
        }
        MethodTracer.o(76966);
    }

    @Override
    public void onRemoteAudioStats(final IRtcEngineListener.RtcRemoteAudioStats stats) {
        MethodTracer.i(77092);

        eventHandler.post(
                () -> {
                    MethodTracer.i(77160);
                    if (this.lockEvent(false, "onRemoteAudioStats")) {
                        AVLog.warn("LiveInteractiveEngine", "cancel event: onRemoteAudioStats");
                        this.resetJoinState();
                        MethodTracer.o(77160);
                        return;
                    }

                    eventNotifier.onLIERemoteAudioQualityOfUid(stats.uid, stats.quality);
                    this.resetJoinState();

                    MethodTracer.o(77160);
                });

        MethodTracer.o(77092);
    }

    @Override
    public void onRemoteMuteStateChange(
            final long uid,
            final long streamId,
            final boolean muted,
            final MediaType mediaType,
            final MediaContentType contentType) {
        MethodTracer.i(77059);

        this.eventHandler.post(
                () -> {
                    MethodTracer.i(77195);

                    eventNotifier.onLIERemoteMuteStateChange(
                            uid, streamId, muted, mediaType, contentType);

                    MethodTracer.o(77195);
                });

        MethodTracer.o(77059);
    }

    /**
     * Only AI voice messages are handled: the voice names Ghost, Damon and Dark set communication
     * type 0, any other name sets 1, and then the app is notified.
     */
    @Override
    public void onRemotePeerMsg(final LiveInteractiveMsg interactiveMsg) {
        MethodTracer.i(77061);

        eventHandler.post(
                () -> {
                    MethodTracer.i(77193);
                    if (interactiveMsg.type
                            == LiveInteractiveMsg.LZLiveInteractiveMsgType.kLZMsgSetAiVoiceType) {
                        LiveSetAiVoiceMsg liveSetAiVoiceMsg =
                                (LiveSetAiVoiceMsg) interactiveMsg;
                        if (Objects.equals(liveSetAiVoiceMsg.voiceName, "Ghost")
                                || Objects.equals(liveSetAiVoiceMsg.voiceName, "Damon")
                                || Objects.equals(liveSetAiVoiceMsg.voiceName, "Dark")) {
                            this.liveStateContext.updateCommunicationType(0);
                        } else {
                            this.liveStateContext.updateCommunicationType(1);
                        }
                        eventNotifier.onLIERemoteSetAiVoice(
                                interactiveMsg.sequence, liveSetAiVoiceMsg.voiceName);
                    }
                    MethodTracer.o(77193);
                });

        MethodTracer.o(77061);
    }

    /**
     * Reaches the app only through the test callback "remoteRole".
     */
    @Override
    public void onRemoteRoleStateChange(
            final long uid, final BaseRoleType commonEngineLiveRoleType) {
        MethodTracer.i(77060);

        this.eventHandler.post(
                () -> {
                    MethodTracer.i(77194);

                    StringBuffer sb = new StringBuffer();
                    sb.append("远端用户: ");
                    sb.append(uid);
                    sb.append(", 角色切换为: ");
                    sb.append(commonEngineLiveRoleType.getName());
                    eventNotifier.onTestCallBack("remoteRole", sb.toString());
                    MethodTracer.o(77194);
                });

        MethodTracer.o(77060);
    }

    /**
     * Handles a failed dispatch; failures after a leave are dropped. WebSocket failures only
     * report here, because the WebSocket callback itself falls back to HTTP. HTTP failures report,
     * notify the app (8004 for 404, otherwise the code for the first failure of a request only)
     * and retry, except 501, which stops.
     */
    @Override
    public void onRequestFailure(final int code, final String message, String connectWay) {
        MethodTracer.i(76962);
        AVLog.info(
                "LiveInteractiveEngine",
                "[net][" + connectWay + "] request fail code=" + code + " msg=" + message);

        // check room state
        if (this.roomStatus == RoomStatus.kUnjoined) {
            AVLog.warn("LiveInteractiveEngine", "[debug] onRequestFailure skip");
            MethodTracer.o(76962);
            return;
        }

        // report http failure
        if (Objects.equals(connectWay, "http")) {
            this.invokeReason.markHttpFailure();
        }

        // report rds
        this.connectionRds.reportConnectResult(0, connectWay);
        if (Objects.equals(connectWay, "ws")) {
            MethodTracer.o(76962);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errMsg", message);
            jsonObject.put("errCode", code);
            jsonObject.put("flowType", "http");
            jsonObject.put("info", "onRequestFailure");
            RDSAgentUtils.getInstance()
                    .postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (interactiveInfo == null) {
            AVLog.info("LiveInteractiveEngine", "onRequestFailure mLiveInteractiveInfo is null");
            MethodTracer.o(76962);
            return;
        }
        if (code == 404) {
            eventHandler2.post(
                    () -> {
                        MethodTracer.i(77256);
                        AVLog.info("LiveInteractiveEngine", "exec onLIEError");
                        eventNotifier.onLIEError(8004);
                        MethodTracer.o(77256);
                    });
        } else if (this.interactiveInfo.retryCount == 0) {
            this.interactiveInfo.retryCount = 1;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("noPubDataInRoom", 1);
                String codeStr = "none";
                // errCode is read from the message when it is JSON: {"errCode":"E12"} gives "E12",
                // and anything else gives "none".
                try {
                    JSONObject object = new JSONObject(message);
                    codeStr = object.optString("errCode", "none");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonObject.put("errCode", codeStr);

                LiveInteractiveInfo liveInteractiveInfo = this.interactiveInfo;

                if (liveInteractiveInfo != null
                        && liveInteractiveInfo.liveMode != RtcEngineLoad.TYPE_AGORA) {
                    String roleName = this.getRoleName();
                    jsonObject.put("clientType", roleName);
                }

                jsonObject.put("flowType", "http");
                jsonObject.put("info", "onRequestFailure error");
                RDSAgentUtils.getInstance()
                        .postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            eventHandler2.post(
                    () -> {
                        MethodTracer.i(77255);
                        AVLog.info("LiveInteractiveEngine", "exec onLIEError");
                        eventNotifier.onLIEError(code);
                        MethodTracer.o(77255);
                    });
        }

        // 404 still falls through to a retry; only 501 ends the attempt.
        if (code == 501) {
            AVLog.error("LiveInteractiveEngine", "request parameters is invalid");
            this.resetJoinState();
            MethodTracer.o(76962);
            return;
        }

        // retry connecting
        this.failConnectCount++;
        // isHttp false only affects the reported flowType; the retry itself goes over HTTP.
        this.scheduleRetryToConnect(false);

        MethodTracer.o(76962);
    }

    static final String TAG = "LiveInteractiveEngine";
    private String deviceId;
    long requestStartTimeMs;
    boolean isReconnecting;
    private String cacheRootDir;
    private Set uidSet = new HashSet<>();
    private String userIdText = "";
    private MediaMuteTable mediaMuteTable = new MediaMuteTable();
    private final AtomicBoolean isInitialized = new AtomicBoolean(false);
    private boolean isEngineCreated = false;
    volatile boolean retryEnabled = true;
    boolean isRejoining = false;
    boolean isScreenRecording = false;
    private int retryCount = 0;
    Handler mainHandler;
    Handler audioHandler;
    private Handler reportHandler;
    private Handler deviceHandler;



    /**
     * Parses the dispatch reply, chooses and configures the engine, builds the scene, saves the
     * config for the next join and calls joinChannelInternal. An empty reply, an unsupported
     * sdkType, a missing pull type or vendorKey, or a JSON error schedules a retry instead.
     */
    @Override
    public void onRequestSuccess(String info, String flowTpye) {
        MethodTracer.i(76963);
        AVLog.info(TAG, "[net][" + flowTpye + "] onRequestSuccess msgLen=" + (info == null ? 0 : info.length()));

        if(roomStatus == RoomStatus.kUnjoined) {
            AVLog.warn(TAG, "[debug]onRequestSuccess skip");
            MethodTracer.o(76963);
            return;
        }

        invokeReason.markHttpSuccess();
        connectionRds.reportConnectResult(1, flowTpye);
        eventNotifier.onTestCallBack("requestInfo", info);
        if ("http".equals(flowTpye)) {
            reportTotalTime(flowTpye);
        }

        if (TextUtils.isEmpty(info)) {
            AVLog.error(TAG, "onRequestSuccess msg is empty");

            scheduleRetryToConnect("ws".equals(flowTpye));
            MethodTracer.o(76963);
            return;
        }

        // interactiveInfo非空的时候，才能进行后续的配置写入操作
        if(interactiveInfo == null) {
            AVLog.error(TAG, "onRequestSuccess interactive Info is empty");
            MethodTracer.o(76963);
            return;
        }

        try {
            JSONObject msgObj = new JSONObject(info);
            final int sdkType = msgObj.optInt("sdkType", -1);
            final String netSvrUrlInfo = msgObj.optString("urlInfo");
            String cdnFirm = msgObj.optString("cdnFirm");
            final String netSvrRtcKey = msgObj.optString("vendorKey");
            final String netSvrtoken = msgObj.optString("token");
            int noPubData = msgObj.optInt("noPubData", 0);
            int noPubVideoData = msgObj.optInt("noPubVideoData", 0);
            final String callId = msgObj.optString("callId");
            String pullType = msgObj.optString("pullType");

            int protocolInterval = msgObj.optInt("protocolInterval", -1);
            int tcpPullInterval = msgObj.optInt("tcpPullInterval", -1);

            int volIndicateType = msgObj.optInt("volIndicateType", -1);
            int heartbeatInterval = msgObj.optInt("heartbeatInterval", -1);
            String speedUpThres = msgObj.optString("speedUpThres");//加速阀值
            String speedNormalThres  = msgObj.optString("speedNormalThres");
            String speedStatisticsDuration = msgObj.optString("speedStatisticsDuration");//统计周期
            String speedDataDelay = msgObj.optString("speedDataDelay");
            String speedUpRate = msgObj.optString("speedUpRate");//倍速加速倍率
            String communicateModel = msgObj.optString("communicateModel");
            String doreConfigInfo = msgObj.optString("doreConfigInfo");

            String device = msgObj.optString("device");
            String requestId = msgObj.optString("requestId");
            // The gate's limit is updated on the event thread, with 10 as the default.
            int maxRetryCount = msgObj.has("maxRetryCount") ? msgObj.optInt("maxRetryCount", 10) : 10;
            runOnEngineThread(() -> {
                MethodTracer.i(77254);
                retryGate.configure(retryGate.getConfig(), maxRetryCount);
                MethodTracer.o(77254);
            });
            int captureInterval = msgObj.optInt("captureInterval", -1);
            int captureWidth = msgObj.optInt("captureWidth", -1);
            int captureHeight = msgObj.optInt("captureHeight", -1);

            int mediaDelay = msgObj.optInt("mediaDelay", -1);
            int commDelay = msgObj.optInt("commDelay", -1);
            // MCU or SFU sets the mode and any other non-empty value falls back to MCU. An empty
            // value sets SFU only for SDK_ZEGO and otherwise leaves rtcMode as it was.
            if(!TextUtils.isEmpty(communicateModel))
            {
                if(communicateModel.equals("MCU")) {
                    interactiveInfo.rtcMode = BaseRtcMode.mcu;
                } else if(communicateModel.equals("SFU")) {
                    interactiveInfo.rtcMode = BaseRtcMode.sfu;
                } else {
                    AVLog.warn(TAG, "onRequestSuccess communicateModel invalid " + communicateModel);
                    interactiveInfo.rtcMode = BaseRtcMode.mcu;
                }
                AVLog.debug(TAG, "[mode] onRequestSuccess rtcMode=" + interactiveInfo.rtcMode.getName());
            } else if (sdkType == RtcEngineLoad.SDK_ZEGO){
                interactiveInfo.rtcMode = BaseRtcMode.sfu;
            }

            interactiveInfo.callId = callId;
            interactiveInfo.requestId = requestId;
            RDSAgentUtils.getInstance().setCallId(callId);

            // Extra fields are merged into the server's doreConfigInfo; when parseObject returns
            // null, mediaServerConfig is not written.
            JSONObject doreConfig = JsonUtils.parseObject(doreConfigInfo);
            if (doreConfig != null) {
                doreConfig.put("device", device);
                doreConfig.put("noPubData", noPubData);
                doreConfig.put("noPubVideoData", noPubVideoData);
                doreConfig.put("localFileModel", isCameraPaused);
                doreConfig.put("recordScreenForTest", isCameraOn);
                doreConfig.put("requestId", requestId);

                if (debugEnabled) {
                    applyParameters(channelName, doreConfig);
                }

                //保存媒体服务器的相关参数
                interactiveInfo.mediaServerConfig = doreConfig.toString();
            }
            // sdkType picks the engine. TYPE_DORIME uses doreEngine with the dispatch URLs;
            // SDK_ZEGO builds zegoEngine once under cacheRootDir and clears the pull type; any
            // other value reports 8003 and retries.
            if (sdkType == RtcEngineLoad.TYPE_DORIME) {
                baseEngine = doreEngine;
                interactiveInfo.sdkType = RtcEngineLoad.TYPE_DORIME;

                parseDispatchUrl(msgObj, interactiveInfo);

                channelStatusCache.setEngineType("dore");

            }
            else if (sdkType == RtcEngineLoad.SDK_ZEGO) {
                if (zegoEngine == null) {
                    File sysCacheRoot = new File(cacheRootDir, "zego/");
                    zegoEngine = new LiveInteractiveZegoEngine(sysCacheRoot.getAbsolutePath());
                    zegoEngine.setRtcListener(this);
                }

                baseEngine = zegoEngine;
                interactiveInfo.sdkType = RtcEngineLoad.SDK_ZEGO;
                //提供拉流方式
                interactiveInfo.pullAudioStreamType = BasePullAudioStreamType.invalid;

                channelStatusCache.setEngineType("zego");
            } else {

                workHandler.post(() -> {
                    MethodTracer.i(77253);
                    AVLog.info(TAG, "exec onLIEError");
                    eventNotifier.onLIEError(8003);
                    MethodTracer.o(77253);
                });

                try {
                    JSONObject report = new JSONObject();
                    report.put("errMsg", "not support sdkType: " + sdkType);
                    if(interactiveInfo.sdkType != RtcEngineLoad.SDK_DEFAULT) {
                        report.put("clientType", getRoleName());
                    }
                    report.put("info", "not support sdkType: " + sdkType);
                    RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", report);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AVLog.error(TAG, String.format("not support sdkType: %d", sdkType));
                scheduleRetryToConnect("ws".equals(flowTpye));
                MethodTracer.o(76963);
                return;
            }

            if (roleType == BaseRoleType.audience && sdkType == RtcEngineLoad.TYPE_DORIME) {
                if (protocolInterval > 0) {
                    interactiveInfo.protocolInterval = protocolInterval;
                }

                if (tcpPullInterval > 0) {
                    interactiveInfo.tcpPullInterval = tcpPullInterval;
                }

                parsePullType(pullType, interactiveInfo);
                if (interactiveInfo.pullAudioStreamType == BasePullAudioStreamType.invalid) {
                    AVLog.error(TAG, "interactive param error: no pullType");
                    workHandler.post(() -> {
                        MethodTracer.i(77252);
                        AVLog.info(TAG, "exec onLIEError");
                        eventNotifier.onLIEError(8006);
                        MethodTracer.o(77252);
                    });

                    scheduleRetryToConnect("ws".equals(flowTpye));
                    MethodTracer.o(76963);
                        return;
                }

                if (isUdpPull(interactiveInfo)) {
                    if (netSvrRtcKey.isEmpty()) {
                        AVLog.error(TAG, "interactive param error: vendorKey is empty");
                        workHandler.post(() -> {
                            MethodTracer.i(77251);
                            AVLog.info(TAG, "exec onLIEError");
                            eventNotifier.onLIEError(8005);
                            MethodTracer.o(77251);
                        });

                        try {
                            JSONObject report = new JSONObject();
                            report.put("errMsg", "vendorKey is empty");
                            if(interactiveInfo.sdkType != RtcEngineLoad.SDK_DEFAULT) {
                                report.put("clientType", getRoleName());
                            }
                            report.put("info", "vendorKey is empty1");
                            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", report);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        scheduleRetryToConnect("ws".equals(flowTpye));
                        MethodTracer.o(76963);
                        return;
                    }
                }
                if (isRtmpPull(interactiveInfo) || isHttpPull(interactiveInfo)) {
                    if (!netSvrUrlInfo.isEmpty()) {
                        if (isRtmpPull(interactiveInfo)) {
                            interactiveInfo.baseUrlInfo = "rtmp://" + netSvrUrlInfo;
                        } else {
                            interactiveInfo.baseUrlInfo = "http://" + netSvrUrlInfo + ".flv";
                        }
                    }
                }
            } else {
                // Everyone else must receive a vendorKey, otherwise 8005 and a retry follow, and
                // gets an rtmp URL when urlInfo is set.
                if (netSvrRtcKey.isEmpty()) {
                    AVLog.error(TAG, "interactive param error: vendorKey is empty");
                    workHandler.post(() -> {
                        MethodTracer.i(77250);
                        AVLog.info(TAG, "exec onLIEError");
                        eventNotifier.onLIEError(8005);
                        MethodTracer.o(77250);
                    });
                    try {
                        JSONObject report = new JSONObject();
                        report.put("errMsg", "vendorKey is empty");
                        if(interactiveInfo.sdkType != RtcEngineLoad.SDK_DEFAULT) {
                            report.put("clientType", getRoleName());
                        }
                        report.put("info", "vendorKey is empty2");
                        RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", report);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    scheduleRetryToConnect("ws".equals(flowTpye));
                    MethodTracer.o(76963);
                    return;
                }

                if (!netSvrUrlInfo.isEmpty() && netSvrUrlInfo.length() > 0) {
                    interactiveInfo.baseUrlInfo = "rtmp://" + netSvrUrlInfo;
                }
            }

            interactiveInfo.sessionToken = netSvrtoken;

            if (!cdnFirm.isEmpty()) {
                interactiveInfo.cdnFirm = cdnFirm;
            }

            if (!netSvrRtcKey.isEmpty()) {
                interactiveInfo.rtcKey = netSvrRtcKey;
            }

            // Numeric overrides apply only when positive and string overrides only when non-empty,
            // so a missing field keeps the request default.
            if (volIndicateType > 0) {
                interactiveInfo.volIndicateType = volIndicateType;
            }

            if (heartbeatInterval > 0) {
                interactiveInfo.heartbeatInterval = heartbeatInterval;
            }

            if (mediaDelay > 0) {
                interactiveInfo.mediaDelay = mediaDelay;
            }

            if (commDelay > 0) {
                interactiveInfo.commDelay = commDelay;
            }

            if(!speedUpThres.isEmpty()) {
                interactiveInfo.audioRatio = speedUpThres;
            }

            if(!speedNormalThres.isEmpty()) {
                interactiveInfo.volumeRatio = speedNormalThres;
            }

            if(!speedStatisticsDuration.isEmpty()) {
                interactiveInfo.gainRatio = speedStatisticsDuration;
            }

            if(!speedDataDelay.isEmpty()) {
                interactiveInfo.delayMs = speedDataDelay;
            }

            if(!speedUpRate.isEmpty()) {
                interactiveInfo.qualityFactor = speedUpRate;
            }

            if (captureInterval > 0) {
                interactiveInfo.captureInterval = captureInterval;
            }

            if (captureWidth > 0) {
                interactiveInfo.captureWidth = captureWidth;
            }

            if (captureHeight > 0) {
                interactiveInfo.captureHeight = captureHeight;
            }

            try {
                JSONObject ext = new JSONObject();
                ext.put("pullType", interactiveInfo.pullAudioStreamType.getName());
                RDSAgentUtils.getInstance().putEventParams("EVENT_AUDIO_INTERACTIVE_TCP", ext);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                JSONObject extraInfo = new JSONObject();
                extraInfo.put("failConnectCount", failConnectCount);
                extraInfo.put("timeoutMs", (System.currentTimeMillis() - dispatcherCreateTimeMs));
                extraInfo.put("sdkType", interactiveInfo.sdkType);

                extraInfo.put("pullType", interactiveInfo.pullAudioStreamType.getName());
                extraInfo.put("baseUrlInfo", interactiveInfo.baseUrlInfo);
                extraInfo.put("cdnFirm", interactiveInfo.cdnFirm);

                extraInfo.put("rtcKey", interactiveInfo.rtcKey);
                extraInfo.put("flowType", flowTpye);
                // noPubDataInRoom and noPubVideoData latch to 1 once per request and are reported
                // only the first time.
                if (noPubData == 1 && interactiveInfo.noPubDataInRoom == 0) {
                    interactiveInfo.noPubDataInRoom = 1;
                    extraInfo.put("noPubDataInRoom", 1);
                }
                if (noPubVideoData == 1  && interactiveInfo.noPubVideoData == 0) {
                    interactiveInfo.noPubVideoData = 1;
                    extraInfo.put("noPubVideoData", 1);
                }
                extraInfo.put("volIndicateType", interactiveInfo.volIndicateType);
                extraInfo.put("protocolInterval", interactiveInfo.protocolInterval);
                extraInfo.put("info", "onRequestSuccess");
                extraInfo.put("testInfo", callId);
                if(interactiveInfo.sdkType != RtcEngineLoad.SDK_DEFAULT) {
                    extraInfo.put("clientType", getRoleName());
                }

                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", extraInfo);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Polling starts once per session; later replies only update uid and role.
            if (pollingUtil == null) {
                pollingUtil = new PollingUtil();

                pollingUtil.startPolling(cachedItems, interactiveInfo, LiveInteractiveEngine.this);
                pollingUtil.setUidAndLiveMode(localUid, roleType);
            } else {
                pollingUtil.setUidAndLiveMode(localUid, roleType);
            }

            // Cleared before pollTask is scheduled, so the new chain keeps running until the next
            // leave.
            isLeavingRoom.set(false);

            timerHandler.postDelayed(pollTask, 2000);
            failConnectCount = 0;


            addTransactionId(msgObj);

            interactiveInfo.serverConfig = msgObj.toString();
            interactiveInfo.audioProfilePar.channelProfile = audioProfilePar.channelProfile;
            interactiveInfo.audioProfilePar.audioProfile = audioProfilePar.audioProfile;
            interactiveInfo.audioProfilePar.audioScenario = audioProfilePar.audioScenario;

            sceneImpl.setScene(sceneType, roleType, interactiveInfo.rtcMode);
            if(msgObj.has("scenario")) {
                sceneImpl.parseConfig(msgObj.optString("scenario"));
            }
            AVLog.info(TAG, "[scene] interactive config: " + sceneImpl.getSceneName());
            BaseScene scene = sceneImpl;

            baseEngine.setScene(sceneType);
            // API settings win over the server scenario: a non-auto AEC, ANS or AGC replaces the
            // scene value, and sample rate and channels override it only when both are non-auto.
            BaseAudioProcessPar override = audioProcessPar;
            if(override.channels() != null && override.channels() != BaseAudioProcessPar.InteractiveAudioChannels.auto
                    && override.sampleRate() != null && override.sampleRate() != BaseAudioProcessPar.InteractiveAudioSampleRate.auto) {
                scene.setAudioFormat(override.sampleRate(), override.channels());
            }
            if(aecType != BaseAecType.auto) {
                scene.setAecType(aecType);
            }
            if(ansType != BaseAnsType.auto) {
                scene.setAnsType(ansType);
            }
            if(agcType != BaseAgcType.auto) {
                scene.setAgcType(agcType);
            }

            interactiveInfo.sceneConfig = scene;

            AVLog.info(TAG, "[scene] used config:" + scene.getSceneName());
            audioDeviceStateHandler.onSdkTypeChange(sdkType);
            audioDeviceStateHandler.onSceneConfigUpdate(interactiveInfo.sceneConfig);

            updateRouteManager(sdkType, interactiveInfo.sceneConfig, interactiveInfo.rtcMode);
            // 1.如果上层设置有，那么按照设置的，进行切换
            // 2.如果上层没有设置，那么默认输出到扬声器
            if(audioRouterType != null && audioModeType != null) {
                updateSoft3AConfig(audioRouterType, audioModeType);
            } else {
                interactiveInfo.sceneConfig.setAudioRouter(BaseAudioRouterType.speaker);
            }

            // The screen-audio flag and camera smoothing from this reply are saved locally;
            // startCameraCapture reads the smoothing when no camera property was set.
            final boolean isOpenScreenAudio = msgObj.optInt("isOpenScreenAudioOnNormalAudioMode", 0) != 0;
            localConfigs.setOpenScreenAudioOnNormalAudioMode(isOpenScreenAudio);
            screenCaptureController.setCaptureEnabled(isOpenScreenAudio);

            final float smoothStrength = (float) msgObj.optDouble("cameraSmoothStrength", 0);

            localConfigs.setCameraSmoothStrength(smoothStrength);

            // 保存当前房间的配置
            localConfigs.setSceneConfig(channelName3, roleType, sceneType, msgObj.optString("scenario", ""));
            localConfigs.setSdkType(channelName3, roleType, msgObj.optInt("sdkType", -1));
            localConfigs.setCommunicateModel(channelName3, roleType, msgObj.optString("communicateModel"));

            // Last step; joinChannelInternal itself refuses to run after a leave.
            joinChannelInternal(interactiveInfo);
        } catch (JSONException e) {
            e.printStackTrace();

            // A JSON error in the reply is handled like an empty reply and retried.
            scheduleRetryToConnect("ws".equals(flowTpye));
        }
        MethodTracer.o(76963);
    }

    @Override
    public void onSdkTypeChanged(int sdkType) {
    }

    /**
     * Applies the local AI voice result only while joined. A success with an empty name when no
     * voice is open returns without notifying the app; otherwise the engine gets the voice when
     * err is kNone or kLowPerformanceDevice. A failure clears the voice, sending an empty name
     * only if one was open or err is kNone.
     */
    @Override
    public void onSetAiVoiceResult(String voiceName, boolean success, int err) {
        eventHandler.post(() -> {
            AVLog.info(TAG, "exec onSetAiVoiceResult " + voiceName + ", success: " + success + ", err: "
                    + err + ", RoomStatus: " + roomStatus + ", mIsOpenAiVoiceSuccess: " + isAiVoiceOpened);
            if (roomStatus == RoomStatus.kJoined) {
                LiveSetAiVoiceMsg msg = new LiveSetAiVoiceMsg();
                if (success) {
                    if (!voiceName.isEmpty() || isAiVoiceOpened) {
                        msg.voiceName = voiceName;
                        if (!voiceName.equals("Ghost") && !voiceName.equals("Damon") && !voiceName.equals("Dark")) {
                            liveStateContext.updateCommunicationType(1);
                        }
                    } else {
                        return;
                    }
                    if (err == LiveInteractiveConstant.LZAISoundEffectError.kLowPerformanceDevice.getIndex()
                            || err == LiveInteractiveConstant.LZAISoundEffectError.kNone.getIndex()) {
                        baseEngine.onMessage(msg);
                        isAiVoiceOpened = true;
                    }
                } else {
                    msg.voiceName = "";
                    liveStateContext.updateCommunicationType(0);
                    if (isAiVoiceOpened || err == LiveInteractiveConstant.LZAISoundEffectError.kNone.getIndex()) {
                        baseEngine.onMessage(msg);
                    }
                    isAiVoiceOpened = false;
                }
                eventNotifier.onLIELocalSetAiVoiceResult(voiceName, success,
                        LiveInteractiveConstant.LZAISoundEffectError.fromInt(err));
            }
        });
    }

    /**
     * Increments audioFocusState as a counter and logs the seat states every 25th call; the
     * speaking and volume callbacks receive the same list.
     */
    @Override
    public void onSpeakingStates(List microphones) {
        eventHandler.post(() -> {
            if (lockEvent(false, "onSpeakingStates")) {
                AVLog.warn(TAG, "cancel event: " + "onSpeakingStates");
                resetJoinState();
                return;
            }

            // log the seat states only every 25th callback
            audioFocusState++;
            if (audioFocusState % 25 == 0) {
                StringBuilder builder = new StringBuilder();
                for (Object o : microphones) {
                    LiveInteractiveSeatState microphone =
                            (LiveInteractiveSeatState) o;
                    builder.append("(").append(microphone.timestamp).append(" volume:").append(microphone.seatStatus)
                            .append("speaking:").append(microphone.seatId).append(")");
                }
                AVLog.info(TAG, "seatStates:" + builder.toString());
            }
            eventNotifier.onLIESpeakingStates(microphones);
            eventNotifier.onLIEReportVolumeOfSpeakers(microphones);

            resetJoinState();
        });
    }

    @Override
    public void onTestRds(String roomName, HashMap paramsMap) {

    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        AVLog.info(TAG, "onTokenPrivilegeWillExpire token=" + token);
        if (pollingUtil != null) {
            pollingUtil.setTokenAndUid(1, localUid);
        }
    }


    @Override
    public void onUserJoined(long uid) {
        AVLog.info(TAG, "onUserJoined uid=" + uid);
        eventHandler.post(() -> {
            if (lockEvent(false, "onLIEUserJoined")) {
                AVLog.warn(TAG, "cancel event: " + "onLIEUserJoined");
                resetJoinState();
                return;
            }

            AVLog.info(TAG, "exec " + "onLIEUserJoined");
            eventNotifier.onLIEUserJoined(uid);

            resetJoinState();
        });
    }

    /**
     * Keeps remote mic and player mutes in step with published tracks, without lockEvent. While
     * joining it only records; once joined it also tells the engine. If uid 9 starts a player
     * track and has no records, its mic is recorded as muted by the player, a player record at 100
     * is added and the mic is muted. When the player track disappears, the mic is unmuted and the
     * player record dropped.
     */
    @Override
    public void onUserMediaTrackUpdate(long uid, MediaStreamDes currentTracks[]) {
        eventHandler.post(() -> {
            AVLog.info(TAG, "onUserMediaTrackUpdate streams=" + currentTracks);

            boolean player = false;
            for (MediaStreamDes stream : currentTracks) {
                if (stream.getContentType() == MediaContentType.player) {
                    player = true;
                }
            }

            // 这里会收到所有人麦， 包括本人麦
            LIEMuteInfoStruct muteMicStruct = null;
            LIEMuteInfoStruct mutePlayerStruct = null;

            for (LIEMuteInfoStruct struct : muteInfoList) {
                if (struct.uid == uid && struct.mediaType == MediaType.audio) {
                    if (struct.contentType == MediaContentType.mic) {
                        muteMicStruct = struct;
                    } else if (struct.contentType == MediaContentType.player) {
                        mutePlayerStruct = struct;
                    }
                }
            }

            if (roomStatus == RoomStatus.kJoining) {
                if (player) {
                    if (muteMicStruct == null || muteMicStruct.volume != 0) {
                        if (muteMicStruct == null) {
                            muteMicStruct = new LIEMuteInfoStruct(uid, MediaType.audio, MediaContentType.mic, 0);
                            muteInfoList.add(muteMicStruct);
                        }
                        muteMicStruct.volume = 0;
                        muteMicStruct.mutedByPlayer = true;
                        LIEMuteInfoStruct struct = new LIEMuteInfoStruct(uid, MediaType.audio, MediaContentType.player,
                                100);
                        muteInfoList.add(struct);
                    } else if (muteMicStruct != null && (muteMicStruct.volume == 0)) {
                        LIEMuteInfoStruct struct = new LIEMuteInfoStruct(uid, MediaType.audio, MediaContentType.player,
                                0);
                        muteInfoList.add(struct);
                    }
                }
            }

            if (roomStatus == RoomStatus.kJoined) {
                if (player) {
                    if (muteMicStruct == null || muteMicStruct.volume != 0) {
                        if (muteMicStruct == null) {
                            muteMicStruct = new LIEMuteInfoStruct(uid, MediaType.audio, MediaContentType.mic, 0);
                            muteInfoList.add(muteMicStruct);
                        }
                        muteMicStruct.mutedByPlayer = true;
                        if (mutePlayerStruct == null) {
                            LIEMuteInfoStruct struct = new LIEMuteInfoStruct(uid, MediaType.audio,
                                    MediaContentType.player,
                                    100);
                            muteInfoList.add(struct);
                        }

                        baseEngine.setRemoteMedia(uid, MediaType.audio, MediaContentType.mic, true);
                    } else if (muteMicStruct != null && (muteMicStruct.volume == 0)) {
                        if (mutePlayerStruct == null) {
                            LIEMuteInfoStruct struct = new LIEMuteInfoStruct(uid, MediaType.audio,
                                    MediaContentType.player,
                                    0);
                            muteInfoList.add(struct);
                        }
                        baseEngine.setRemoteMedia(uid, MediaType.audio, MediaContentType.player, true);
                    }
                }

                // Only mic mutes caused by a player are undone; a mute set by the app stays.
                if (!player) {
                    if (muteMicStruct != null && muteMicStruct.mutedByPlayer) {
                        muteMicStruct.volume = 100;
                        muteMicStruct.mutedByPlayer = false;
                        baseEngine.setRemoteMedia(uid, MediaType.audio, MediaContentType.mic, false);
                    }
                    if (mutePlayerStruct != null) {
                        muteInfoList.remove(mutePlayerStruct);
                    }
                }
            }

            eventNotifier.onLIEUserMediaStreamUpdate(uid, currentTracks);
        });
    }

    @Override
    public void onUserMuteAudio(long uid, boolean muted) {
        eventHandler.post(() -> {
            if (lockEvent(false, "onUserMuteAudio")) {
                AVLog.warn(TAG, "cancel event: " + "onUserMuteAudio");
                resetJoinState();
                return;
            }
            AVLog.info(TAG, "onUserMuteAudio uid=" + uid + " muted=" + muted);
            eventNotifier.onUserMuteAudio(uid, muted);
            resetJoinState();
        });
    }

    @Override
    public void onUserOffline(long uid) {
        AVLog.info(TAG, "onUserOffline uid=" + uid);
        eventHandler.post(() -> {
            if (lockEvent(false, "onLIEUserOffline")) {
                AVLog.warn(TAG, "cancel event: " + "onLIEUserOffline");
                resetJoinState();
                return;
            }

            AVLog.info(TAG, "exec " + "onLIEUserOffline");
            eventNotifier.onLIEUserOffline(uid);

            resetJoinState();
        });
    }

    @Override
    public void onVideoSizeChanged(int videoCodec, int width, int height, int rotation) {
        AVLog.info(TAG, "onVideoSizeChanged uid=" + videoCodec + " width=" + width + " height=" + height + " rotation="
                + rotation);
        eventHandler.post(() -> {
            if (lockEvent(false, "onVideoSizeChanged")) {
                AVLog.warn(TAG, "cancel event: " + "onVideoSizeChanged");
                resetJoinState();
                return;
            }

            AVLog.info(TAG, "exec " + "onLIEVideoSizeChanged");
            eventNotifier.onLIEVideoSizeChanged(videoCodec, width, height, rotation);

            resetJoinState();
        });
    }

    /**
     * Posts a locked task that in turn queues notifyEffectStatus(false).
     */
    @Override
    public int pauseAudioEffectPlay() {
        AVLog.info(TAG, "[api] pauseAudioEffectPlay");
        if (!isInitialized()) {
            AVLog.error(TAG, "does not init!");
            return -2;
        }

        eventHandler.post(() -> {
            if (lockEvent(true, "pauseAudioEffectPlay")) {
                AVLog.warn(TAG, "cancel event: " + "pauseAudioEffectPlay");
                resetJoinState();
                return;
            }

            AVLog.info(TAG, "exec " + "pauseAudioEffectPlay");
            notifyEffectStatus(false);

            resetJoinState();
        });

        return 0;
    }

    /**
     * Synchronous; returns -1 until an engine exists.
     */
    @Override
    public int pauseAudioMixing() {
        AVLog.info(TAG, "[api] pauseAudioMixing");
        int result;
        if (baseEngine == null) {
            AVLog.warn(TAG, "pauseAudioMixing will take effect after joined channel");
            result = -1;
        } else {
            result = baseEngine.getMediaCount();
        }

        return result;
    }

    /**
     * Posted without lockEvent; reported as 90031 before the camera stream is paused.
     */
    @Override
    public void pauseCameraCapture() {
        eventHandler.post(() -> {
            AVLog.info(TAG, "[api] pauseCameraCapture");

            try {
                JSONObject tempObject = new JSONObject();
                tempObject.put("actionId", "90031");
                tempObject.put("info", "pauseCameraCapture");
                tempObject.put("actionInfo", "{}");
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", tempObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cameraRtcController.pauseCameraStream();
        });
    }

    @Override
    public int pauseMusicPlay() {
        AVLog.info(TAG, "[api] pauseMusicPlay");
        if (!isInitialized()) {
            AVLog.error(TAG, "does not init!");
            return -2;
        }
        eventHandler.post(() -> {
            if (lockEvent(true, "pauseMusicPlay")) {
                AVLog.warn(TAG, "cancel event: " + "pauseMusicPlay");
                resetJoinState();
                return;
            }

            AVLog.info(TAG, "exec " + "pauseMusicPlay");
            notifyMusicStatusChanged(false);

            resetJoinState();
        });

        return 0;
    }

    /**
     * Prepares audio before a join; returns -1 on emulators. Only while kUnjoined, it stores the
     * current audio state, requests focus unless already granted, and starts MULTI_STRATEGY with
     * communication mode for speaker, handset, wired earphone and bluetooth.
     */
    @Override
    public int prepareResourceOutsideRoom() {
        AVLog.info(TAG, "[api] prepareResourceOutsideRoom");
        if (!isInitialized()) {
            AVLog.error(TAG, "[device] does not init!");
            return -2;
        }
        if (audioRouteDisabled) {
            AVLog.warn(TAG, "[api] prepareResourceOutsideRoom skip");
            return -1;
        }
        eventHandler.post(() -> {
            if (lockEvent(true, "prepareResourceOutsideRoom")) {
                AVLog.warn(TAG, "[device] cancel event: " + "prepareResourceOutsideRoom");
                resetJoinState();
                return;
            }


            AVLog.info(
                    TAG, "[device] " + "prepareResourceOutsideRoom mInternalEngine:" +
                    baseEngine + " mAudioFocusType:" + audioFocusResult);

            if (roomStatus == RoomStatus.kUnjoined) {
                audioRouteManager.storeAudioState();

                if (audioFocusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    registerAudioFocus();
                }

                Map preferconfigMap = new HashMap();
                BaseAudioRouterType outRouter = BaseAudioRouterType.speaker;
                BaseAudioModeType outMode = BaseAudioModeType.communication;
                preferconfigMap.put(outRouter, outMode);
                outRouter = BaseAudioRouterType.handset;
                outMode = BaseAudioModeType.communication;
                preferconfigMap.put(outRouter, outMode);
                outRouter = BaseAudioRouterType.wiredEarphone;
                outMode = BaseAudioModeType.communication;
                preferconfigMap.put(outRouter, outMode);
                outRouter = BaseAudioRouterType.bluetooth;
                outMode = BaseAudioModeType.communication;
                preferconfigMap.put(outRouter, outMode);
                audioRouteManager.startOrUpdate(
                        StrategyType.MULTI_STRATEGY, preferconfigMap, null);
            }


            resetJoinState();
        });

        return 0;
    }

    /**
     * Undoes prepareResourceOutsideRoom while kUnjoined: abandons granted focus, stops the route
     * manager and clears the cached routes.
     */
    @Override
    public int releaseResourceOutsideRoom() {
        AVLog.info(TAG, "[api] releaseResourceOutsideRoom");
        if (!isInitialized()) {
            AVLog.error(TAG, "[device] does not init!");
            return -2;
        }

        if (audioRouteDisabled) {
            AVLog.warn(TAG, "[api] releaseResourceOutsideRoom skip");
            return -1;
        }

        eventHandler.post(() -> {
            if (lockEvent(true, "releaseResourceOutsideRoom")) {
                AVLog.warn(TAG, "[device] cancel event: " + "releaseResourceOutsideRoom");
                resetJoinState();
                return;
            }

            AVLog.info(
                    TAG, "[device] " + "releaseResourceOutsideRoom mInternalEngine:" +
                    baseEngine + " mAudioFocusType:" + audioFocusResult);

            if (roomStatus == RoomStatus.kUnjoined) {
                if (audioFocusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    unregisterAudioFocus();
                }
                audioRouteManager.stop();

                delayHandler.removeCallbacksAndMessages(null);
                audioRoutesCache.clear();
                audioRouterType = null;
                audioModeType = null;
            }

            resetJoinState();
        });

        return 0;
    }

    @Override
    public void remoteSpeakerData(short[] src, int width, byte[] infoBytes, int i) {

    }

    @Override
    public void removeCameraEventHandler(CameraEventHandler eventHandler) {
        cameraEventHandler.removeHandler(eventHandler);
    }

    @Override
    public void removeEventHandler(IInteractiveEventHandler eventHandler) {
        AVLog.info(TAG, "[api] removeEventHandler eventHandler=" + eventHandler);
        eventNotifier.removeEventHandler(eventHandler);
    }

    @Override
    public int resumeAudioMixing() {
        AVLog.info(TAG, "[api] resumeAudioMixing");
        int result;
        if (baseEngine == null) {
            AVLog.warn(TAG, "resumeAudioMixing will take effect after joined channel");
            result = -1;
        } else {
            result = baseEngine.getChannelCount();
        }
        return result;
    }

    @Override
    public void resumeCameraCapture() {
        eventHandler.post(() -> {
            AVLog.info(TAG, "[api] resumeCameraCapture");

            try {
                JSONObject tempObject = new JSONObject();
                tempObject.put("actionId", "90032");
                tempObject.put("info", "resumeCameraCapture");
                tempObject.put("actionInfo", "{}");
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", tempObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cameraRtcController.resumeCameraStream();
        });
    }

    /**
     * The bytes are logged as text in the platform default charset; without an engine the task
     * only releases the lock.
     */
    @Override
    public int sendSyncInfo(byte[] byteSyncInfo) {
        AVLog.info(TAG, "[api] sendSyncInfo info=" + new String(byteSyncInfo));
        if (!isInitialized()) {
            AVLog.error(TAG, "does not init!");
            return -2;
        }
        eventHandler.post(() -> {
            if (lockEvent(true, "sendSyncInfo")) {
                AVLog.warn(TAG, "cancel event: " + "sendSyncInfo");
                resetJoinState();
                return;
            }

            AVLog.info(TAG, "exec " + "sendSyncInfo info" + new String(byteSyncInfo));
            if (baseEngine != null) {
                baseEngine.onSynchronData(byteSyncInfo);
            }

            resetJoinState();
        });

        return 0;
    }
    private Bundle cameraProperty;
    private boolean useUvcCapture = false;

    /**
     * Accepted only before a join, and passing the same object again is ignored. onRequestSuccess
     * reads it to override sample rate and channels.
     */
    @Override
    public boolean setAudioProcessPar(BaseAudioProcessPar audioProcessPar)
    {
        MethodTracer.i(76946);
        AVLog.info("LiveInteractiveEngine", "[api][scene] setAudioProcessPar par=" + audioProcessPar);
        this.eventHandler.post(() -> {
            MethodTracer.i(77270);
            if (lockEvent(true, "setAudioProcessPar"))
            {
                AVLog.warn("LiveInteractiveEngine", "cancel event: setAudioProcessPar");
                resetJoinState();
                MethodTracer.o(77270);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "[api][scene] exec setAudioProcessPar par=" + audioProcessPar);
            if (audioProcessPar == this.audioProcessPar)
            {
                AVLog.warn("LiveInteractiveEngine", "[api][scene] same as prv ");
                resetJoinState();
                MethodTracer.o(77270);
                return;
            }
            if (this.interactiveInfo != null)
            {
                AVLog.error("LiveInteractiveEngine", "setAudioProcessPar unsupported invoker after join");
                resetJoinState();
                MethodTracer.o(77270);
                return;
            }
            this.audioProcessPar = audioProcessPar;
            resetJoinState();
            MethodTracer.o(77270);
        });
        MethodTracer.o(76946);
        return true;
    }



    /**
     * Applied synchronously; once set, startCameraCapture no longer applies the default smoothing
     * strength.
     */
    @Override
    public void setCameraProperty(Bundle bundle)
    {
        MethodTracer.i(77022);
        AVLog.info("LiveInteractiveEngine", "[api] setCameraProperty attribute:" + bundle);
        this.cameraProperty = bundle;
        this.cameraCaptureService2.setProperty(this.cameraProperty);
        MethodTracer.o(77022);
    }

    /**
     * Always stores the setting in aiVoiceInfo, which restoreState replays; it reaches
     * liveStateContext only while joined. A module name without .mnn gets the suffix, so "voiceA"
     * becomes "voiceA.mnn", while an empty name stays empty.
     */
    @Override
    public void setAIVoice(boolean enable, String assertPath, String moduleName, String roleName)
    {
        MethodTracer.i(77026);
        this.eventHandler.post(() -> {
            String module = moduleName;
            MethodTracer.i(77210);
            AVLog.info("LiveInteractiveEngine", "[api] setAIVoice enable: " + enable + " assert_path: " + assertPath + " module_name: "
                    + module + " role_name: " + roleName);
            if (!module.isEmpty() && !module.endsWith(".mnn"))
            {
                module += ".mnn";
            }
            this.aiVoiceInfo.enabled = enable;
            this.aiVoiceInfo.voiceName = assertPath;
            this.aiVoiceInfo.voiceId = module;
            this.aiVoiceInfo.voiceDesc = roleName;

            if (this.roomStatus != RoomStatus.kJoined)
            {
                MethodTracer.o(77210);
                return;
            }
            this.liveStateContext.updateAiVoiceType(enable, assertPath, module, roleName);
            MethodTracer.o(77210);
        });
        MethodTracer.o(77026);
    }

    /**
     * Dropped unless joined; the offset is not cached.
     */
    @Override
    public void setAIVCPitchOffset(int offset)
    {
        MethodTracer.i(77027);
        this.eventHandler.post(() -> {
            MethodTracer.i(77209);
            AVLog.info("LiveInteractiveEngine", "[api] setAIVCPitchOffset offset=" + offset + " mRoomStatus=" + this.roomStatus);
            if (this.roomStatus != RoomStatus.kJoined)
            {
                MethodTracer.o(77209);
                return;
            }
            this.liveStateContext.updateAiVoiceOffset(offset);
            MethodTracer.o(77209);
        });
        MethodTracer.o(77027);
    }

    @Override
    public int setAudioMixingPosition(int pos)
    {
        MethodTracer.i(77034);
        AVLog.info("LiveInteractiveEngine", "[api] setAudioMixingPosition pos=" + pos);
        if (this.baseEngine == null)
        {
            AVLog.warn("LiveInteractiveEngine", "setAudioMixingPosition will take effect after joined channel");
            MethodTracer.o(77034);
            return -1;
        }
        int result = this.baseEngine.adjustVolume(pos);
        MethodTracer.o(77034);
        return result;
    }

    @Override
    public void setEnableSyncInfo(boolean enableSyncInfo)
    {
        MethodTracer.i(77037);
        AVLog.info("LiveInteractiveEngine", "[api] setEnableSyncInfo enableSyncInfo=" + enableSyncInfo);
        this.eventHandler.post(() -> {
            MethodTracer.i(77208);
            if (lockEvent(true, "setEnableSyncInfo"))
            {
                AVLog.warn("LiveInteractiveEngine", "cancel event: setEnableSyncInfo");
                resetJoinState();
                MethodTracer.o(77208);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec setEnableSyncInfo enableSyncInfo=" + enableSyncInfo);
            this.isAudioPaused = enableSyncInfo;
            resetJoinState();
            MethodTracer.o(77208);
        });
        MethodTracer.o(77037);
    }

    /**
     * Parses debug switches from JSON. recordDelay goes through Integer.parseInt, so a missing or
     * non-numeric value throws after the first three fields are set, and the remaining fields keep
     * their old values.
     */
    @Override
    public void setDebugParam(String param)
    {
        MethodTracer.i(77038);
        AVLog.info("LiveInteractiveEngine", "[api] setDebugParam param=" + param);
        try
        {
            JSONObject jsonObject = new JSONObject(param);
            this.assignJanusIp = jsonObject.optBoolean("assignJanusIp");
            this.janusIp = jsonObject.optString("janusIp");
            this.assignRecordDelay = jsonObject.optBoolean("mAssignRecordDelay");
            this.audioDelay = Integer.parseInt(jsonObject.optString("recordDelay"));
            this.debugEnabled = jsonObject.optBoolean("enableAutoTest");
            this.channelName = jsonObject.optString("qosParams");
            this.audioDumpEnabled = jsonObject.optBoolean("debugDumpAudioEnable");
            this.pcWorkMode = jsonObject.optInt("pcWorkMode", -1);
            this.connectMode = jsonObject.optInt("interactiveConnectMode", 0);
            this.quicMode = jsonObject.optInt("signalSelect", 0);
            this.useUvcCapture = jsonObject.optBoolean("useUVCCapture", false);
            AVLog.info("LiveInteractiveEngine",
                    "setDebugParam assignJanusIp=" + this.assignJanusIp + " janusIp="
                            + this.janusIp + " mAssignRecordDelay=" + this.assignRecordDelay + " janusIp="
                            + this.janusIp + " recordDelay=" + this.audioDelay + " enableAutoTest="
                            + this.debugEnabled + " qosParams=" + this.channelName + " debugDumpAudioEnable="
                            + this.audioDumpEnabled + " pcWorkMode=" + this.pcWorkMode + " interactiveConnectMode="
                            + this.connectMode + " mDrtcsignalSelect=" + this.quicMode);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        MethodTracer.o(77038);
    }

    /**
     * Accompany selects track 0. Any other mode selects track 1 when the last reported player info
     * has more than one track, and falls back to 0 otherwise. The calls go through getInstance and
     * queue another locked task.
     */
    @Override
    public int setKTVAccompanyMode(LiveInteractiveConstant.MusicTrackType mode)
    {
        MethodTracer.i(76979);
        AVLog.info("LiveInteractiveEngine", "[api] setKTVAccompanyMode mode=: " + mode);
        if (!isInitialized())
        {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76979);
            return -2;
        }
        this.eventHandler.post(() -> {
            MethodTracer.i(77241);
            if (lockEvent(true, "setKTVAccompanyMode"))
            {
                AVLog.warn("LiveInteractiveEngine", "cancel event: setKTVAccompanyMode");
                resetJoinState();
                MethodTracer.o(77241);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec setKTVAccompanyMode mode=: " + mode);
            switch (mode)
            {

                case Accompany:
                    getInstance().mediaPlayerSetAudioTrackIndex(0);
                    break;
                default:
                    if (this.mediaPlayerInfo.audioTrackCount > 1)
                    {
                        getInstance().mediaPlayerSetAudioTrackIndex(1);
                        break;
                    }
                    getInstance().mediaPlayerSetAudioTrackIndex(0);
                    AVLog.warn("LiveInteractiveEngine", "Only one audio track available, using accompany");
                    break;
            }
            resetJoinState();
            MethodTracer.o(77241);
        });
        MethodTracer.o(76979);
        return 0;
    }

    @Override
    public int setKTVRecordDelay(int delay)
    {
        MethodTracer.i(76978);
        AVLog.info("LiveInteractiveEngine", "[api] setKTVRecordDelay delay=: " + delay);
        if (!isInitialized())
        {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76978);
            return -2;
        }
        this.eventHandler.post(() -> {
            MethodTracer.i(77242);
            if (lockEvent(true, "setKTVRecordDelay"))
            {
                AVLog.warn("LiveInteractiveEngine", "cancel event: setKTVRecordDelay");
                resetJoinState();
                MethodTracer.o(77242);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec setKTVRecordDelay delay=: " + delay);
            LiveInteractiveAudioProcessor.getInstance().setUserDelay(delay);
            resetJoinState();
            MethodTracer.o(77242);
        });
        MethodTracer.o(76978);
        return 0;
    }

    /**
     * Rejected for audiences. The role is cached for restoreState and sent to the engine when one
     * exists; KTV mode is enabled only for a role other than guest.
     */
    @Override
    public int setKTVRole(BaseKTVRoleType ktvRole)
    {
        MethodTracer.i(77117);
        AVLog.info("LiveInteractiveEngine", "[api] setKTVRole ktvRole=: " + ktvRole);
        if (!isInitialized())
        {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77117);
            return -2;
        }
        this.eventHandler.post(() -> {
            MethodTracer.i(77149);
            if (lockEvent(true, "setKTVRole"))
            {
                AVLog.warn("LiveInteractiveEngine", "cancel event: setKTVRole");
                resetJoinState();
                MethodTracer.o(77149);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec setKTVRole ktvRole=" + ktvRole.getName());
            if (this.roleType == BaseRoleType.audience)
            {
                AVLog.error("LiveInteractiveEngine", "not support setKTVRole on audience role");
                resetJoinState();
                MethodTracer.o(77149);
                return;
            }
            this.ktvRoleType = ktvRole;

            if (this.baseEngine != null)
            {
                this.baseEngine.setKtvRole(this.ktvRoleType);
            }
            AVLog.debug("LiveInteractiveEngine", "setKTVRole mRoleType=" + this.roleType.getName() + ", mKTVRoleType=" + this.ktvRoleType.getName());
            boolean enabled = (this.roleType != BaseRoleType.audience) && (this.ktvRoleType != BaseKTVRoleType.guest);
            LiveInteractiveAudioProcessor.getInstance().setKTVmode(enabled);

            resetJoinState();

            MethodTracer.o(77149);
        });
        MethodTracer.o(77117);
        return 0;
    }

    /**
     * Both profile setters only store their values in audioProfilePar, which onRequestSuccess
     * copies into the next request's info.
     */
    @Override
    public void setChannelProfileAgora(int channelProfile)
    {
        MethodTracer.i(77004);
        AVLog.info("LiveInteractiveEngine", "[api] setChannelProfileAgora profile=" + channelProfile);
        this.eventHandler.post(() -> {
            MethodTracer.i(77224);
            if (lockEvent(true, "setChannelProfileAgora"))
            {
                AVLog.warn("LiveInteractiveEngine", "cancel event: setChannelProfileAgora");
                resetJoinState();
                MethodTracer.o(77224);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec setChannelProfileAgora profile=" + channelProfile);
            this.audioProfilePar.channelProfile = channelProfile;
            resetJoinState();
            MethodTracer.o(77224);
        });
        MethodTracer.o(77004);
    }

    @Override
    public void setAudioProfileAgora(int audioProfile, int audioScenario)
    {
        MethodTracer.i(77005);
        AVLog.info("LiveInteractiveEngine", "[api] setAudioProfileAgora profile=" + audioProfile + " scenario="
                + audioScenario);
        this.eventHandler.post(() -> {
            MethodTracer.i(77223);
            if (lockEvent(true, "setAudioProfileAgora"))
            {
                AVLog.warn("LiveInteractiveEngine", "cancel event: setAudioProfileAgora");
                resetJoinState();
                MethodTracer.o(77223);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec setAudioProfileAgora profile=" + audioProfile + " scenario=" + audioScenario);
            this.audioProfilePar.audioProfile = audioProfile;
            this.audioProfilePar.audioScenario = audioScenario;
            resetJoinState();
            MethodTracer.o(77223);
        });
        MethodTracer.o(77005);
    }

    /**
     * Changes the client role; before a join the role is only cached. In MCU mode it leaves with
     * ROLE_CHANGE and joins again through joinChannel3. In SFU mode the engine switches role in
     * place, and a failure reports -3.
     */
    @Override
    public int setClientRole(BaseRoleType role)
    {
        MethodTracer.i(76950);
        AVLog.info("LiveInteractiveEngine", "[api] setClientRole roleType=" + role);
        if (!isInitialized())
        {
            AVLog.error("LiveInteractiveEngine", "setClientRole sdk not init");
            MethodTracer.o(76950);
            return -2;
        }

        this.eventHandler.post(() -> {
            MethodTracer.i(77264);
            if (lockEvent(true, "setClientRole"))
            {
                AVLog.warn("LiveInteractiveEngine", "cancel event: setClientRole");
                resetJoinState();
                MethodTracer.o(77264);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec setClientRole roleType=" + role + " current roleType=" + this.roleType);
            if (this.roleType == role)
            {
                AVLog.debug("LiveInteractiveEngine", "setClientRole skip");
                resetJoinState();
                MethodTracer.o(77264);
                return;
            }

            try
            {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("interruptEvent", "client role changed to " + role.getName());
                jSONObject.put("info", "client role changed to " + role.getName());
                jSONObject.put("clientType", role.getName());
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", jSONObject);
            }
            catch (JSONException e2)
            {
                e2.printStackTrace();
            }

            BaseRoleType baseRoleType = this.roleType;
            // Queued behind this task, so the app hears about the change only after the role
            // fields below are updated.
            this.eventHandler.post(() -> {
                MethodTracer.i(77266);
                if (lockEvent(false, "onLIEClientRoleChanged"))
                {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: onLIEClientRoleChanged");
                    resetJoinState();
                    MethodTracer.o(77266);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "exec onLIEClientRoleChanged old=" + baseRoleType + " new=" + role);
                this.eventNotifier.onLIEClientRoleChanged(baseRoleType, role);
                resetJoinState();
                MethodTracer.o(77266);
            });

            this.roleType = role;
            this.audioDeviceStateHandler.onRoleTypeChange(role);
            this.audioRouteHelper.onLiveRoleChanged(this.roleType);
            boolean enabled = (this.roleType != BaseRoleType.audience) && (this.ktvRoleType != BaseKTVRoleType.guest);
            LiveInteractiveAudioProcessor.getInstance().setKTVmode(enabled);
            LiveInteractiveAudioProcessor.getInstance().setMicOn(this.roleType == BaseRoleType.broadcaster);
            this.channelStatusCache.setRole(this.roleType);
            if (this.interactiveInfo == null || this.baseEngine == null)
            {
                AVLog.warn("LiveInteractiveEngine", "setClientRole will take effect after joined");
                resetJoinState();
                MethodTracer.o(77264);
                return;
            }
            // In MCU mode a role change means leaving and joining the channel again
            if (this.interactiveInfo.rtcMode == BaseRtcMode.mcu)
            {
                // The lock is released first so joinChannel3's join task can take it;
                // leaveChannelInternal clears interactiveInfo, which that task requires to be
                // null.
                resetJoinState();
                this.leaveReason = LeaveChannelReason.ROLE_CHANGE;
                leaveChannelInternal(this.leaveReason);
                if (this.effectsLoadState == RtcEngineLoad.TYPE_DORIME)
                {
                    LiveInteractiveAudioProcessor.getInstance().releaseAudioProcessor();
                    AVLog.debug("LiveInteractiveEngine", "setClientRole mIsLoadEffects=" + this.loadEffects);
                    LiveInteractiveAudioProcessor.getInstance().createAudioProcessor(this.audioMonitorEnabled, this.loadEffects, this);

                }
                // exited makes restoreState apply the role again after the rejoin.
                this.exited = true;
                this.invokeReason.markDynamicRejoin();
                joinChannel3(this.channelName3, this.appKey, this.localUid);
                MethodTracer.o(77264);
            }
            else
            {
                if (this.baseEngine.setRole(this.roleType) != 0)
                {
                    this.eventHandler2.post(() -> {
                        MethodTracer.i(77265);
                        AVLog.info("LiveInteractiveEngine", "exec onLIEError");
                        this.eventNotifier.onLIEError(-3);
                        MethodTracer.o(77265);
                    });
                    resetJoinState();
                    MethodTracer.o(77264);
                    return;
                }
                this.pollingUtil.setUidAndLiveMode(this.localUid, this.roleType);
                resetJoinState();
                MethodTracer.o(77264);
            }
        });
        MethodTracer.o(76950);
        return 0;
    }

    @Override
    public int setDefaultAudioRoute(int audioRoute)
    {
        MethodTracer.i(77062);
        AVLog.info("LiveInteractiveEngine", "[api] setDefaultAudioRoute route=" + audioRoute);
        if (!isInitialized())
        {
            AVLog.error("LiveInteractiveEngine", "[device] does not init!");
            MethodTracer.o(77062);
            return -2;
        }
        if (this.audioRouteDisabled)
        {
            AVLog.warn("LiveInteractiveEngine", "[api] setDefaultAudioRoute skip");
            MethodTracer.o(77062);
            return -1;
        }
        this.eventHandler.post(() -> {
            MethodTracer.i(77192);
            if (lockEvent(true, "setDefaultAudioRoute"))
            {
                AVLog.warn("LiveInteractiveEngine", "[device] cancel event: setDefaultAudioRoute");
                resetJoinState();
                MethodTracer.o(77192);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "[device] setDefaultAudioRoute exec " + audioRoute);
            this.audioRouteManager.setDefaultRoute(BaseAudioRouterType.fromValue(audioRoute));
            resetJoinState();
            MethodTracer.o(77192);
        });
        MethodTracer.o(77062);
        return 0;
    }
    boolean routeEnabled;

    /**
     * Values outside 0..1, such as 1.2, return -1. Otherwise the call reports 80010 and applies
     * the volume only when an engine exists.
     */
    @Override
    public int setMicVolume(float volume) {
        MethodTracer.i(76970);
        String callingApi = "setMicVolume";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi + " volume=: " + volume);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76970);
            return -2;
        }
        if (volume < 0 || volume > 1) {
            MethodTracer.o(76970);
            return -1;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77247);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77247);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec " + callingApi + " volume=: " + volume);

            try {
                JSONObject item = new JSONObject();
                item.put("actionId", "80010");
                item.put("info", "set mic volume " + volume);
                item.put("actionInfo", "{\"volume\":" + volume + "}");

                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (this.baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", callingApi + " mInternalEngine or mLiveInteractiveInfo is null, will take effect after join");
                resetJoinState();
                MethodTracer.o(77247);
                return;
            }

            this.baseEngine.setMicVolume(volume);

            resetJoinState();
            MethodTracer.o(77247);
            return;
        });
        MethodTracer.o(76970);
        return 0;
    }

    /**
     * 自身说话时，耳返音量
     */
    @Override
    public int setMonitorVolume(int volume) {
        MethodTracer.i(76972);
        String callingApi = "setMonitorVolume";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi + " volume=" + volume);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76972);
            return -2;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77245);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77245);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", callingApi + " will take effect after joined");
                resetJoinState();
                MethodTracer.o(77245);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec " + callingApi + " volume=" + volume);

            this.baseEngine.setScoreLevel(volume);
            resetJoinState();
            MethodTracer.o(77245);
            return;
        });
        MethodTracer.o(76972);
        return 0;
    }

    /**
     * Semitone range is -12..12; anything outside returns -1.
     */
    @Override
    public int setMusicPitch(int pitch) {
        MethodTracer.i(76988);
        String callingApi = "setMusicPitch";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi + " pitch=: " + pitch);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76988);
            return -2;
        }
        if (pitch < -12 || pitch > 12) {
            MethodTracer.o(76988);
            return -1;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77236);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77236);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec " + callingApi + " pitch=: " + pitch);

            //变调
            LiveInteractiveAudioProcessor.getInstance().setMusicPitch(pitch);

            resetJoinState();
            MethodTracer.o(77236);
            return;
        });
        MethodTracer.o(76988);
        return 0;
    }

    @Override
    public int setMusicPosition(long position) {
        MethodTracer.i(76994);
        String callingApi = "setMusicPosition";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi + " position=: " + position);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76994);
            return -2;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77232);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77232);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec " + callingApi + " position=: " + position);

            //设置播放位置
            LiveInteractiveAudioProcessor.getInstance().setMusicPosition(position);

            resetJoinState();
            MethodTracer.o(77232);
            return;
        });
        MethodTracer.o(76994);
        return 0;
    }

    @Override
    public int setMusicVolume(float volume) {
        MethodTracer.i(76991);
        String callingApi = "setMusicVolume";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi + " volume=: " + volume);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76991);
            return -2;
        }
        if (volume < 0 || volume > 1) {
            MethodTracer.o(76991);
            return -1;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77234);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77234);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec " + callingApi + " volume=: " + volume);

            //设置播放音量
            LiveInteractiveAudioProcessor.getInstance().setMusicVolume(volume);

            resetJoinState();
            MethodTracer.o(77234);
            return;
        });
        MethodTracer.o(76991);
        return 0;
    }

    /**
     * Accepted only before a join; joinChannel3 and the dispatch request use it. A joinChannel
     * config with a scene other than auto overrides it.
     */
    @Override
    public boolean setScene(BaseSceneType sceneType) {
        MethodTracer.i(76945);
        String callingApi = "setScene";
        AVLog.info("LiveInteractiveEngine", "[api][scene] " + callingApi + " sceneType=" + sceneType);

        eventHandler.post(() -> {
            MethodTracer.i(77271);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77271);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "[api][scene] exec " + callingApi + " sceneType=" + sceneType);

            if (this.interactiveInfo != null) {
                // can not support change scene type after join
                AVLog.error("LiveInteractiveEngine", callingApi + " unsupported invoker after join");
                resetJoinState();
                MethodTracer.o(77271);
                return;
            }

            if (sceneType == this.sceneType) {
                AVLog.warn("LiveInteractiveEngine", "[api][scene] same as prv " + sceneType.getName());
                resetJoinState();
                MethodTracer.o(77271);
                return;
            }

            this.sceneType = sceneType;

            resetJoinState();
            MethodTracer.o(77271);
            return;
        });
        MethodTracer.o(76945);
        return true;
    }

    /**
     * Before the processor exists the type is only cached and -2 is returned; restoreState replays
     * it. The task checks again because the processor can go away in between.
     */
    @Override
    public int setSoundConsoleType(LiveInteractiveConstant.SoundConsoleType soundConsoleType) {
        MethodTracer.i(77001);
        String callingApi = "setSoundConsoleType";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi + " type=" + soundConsoleType + " audioProcesser is started=" + LiveInteractiveAudioProcessor.getInstance().isInitialized());
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77001);
            return -2;
        }
        // 调音台并未初始化，只缓存数据
        if (!LiveInteractiveAudioProcessor.getInstance().isInitialized()) {
            this.soundConsoleType = soundConsoleType;
            MethodTracer.o(77001);
            return -2;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77227);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77227);
                return;
            }
            if (!LiveInteractiveAudioProcessor.getInstance().isInitialized()) {
                AVLog.error("LiveInteractiveEngine", callingApi + " ap is null start");
                resetJoinState();
                MethodTracer.o(77227);
                return;
            }
            this.soundConsoleType = soundConsoleType;
            AVLog.info("LiveInteractiveEngine", "exec " + callingApi + " type=" + soundConsoleType);
            LiveInteractiveAudioProcessor.getInstance().setSoundConsoleTypeInternal(soundConsoleType);

            resetJoinState();
            MethodTracer.o(77227);
            return;
        });
        MethodTracer.o(77001);
        return 0;
    }

    /**
     * Runs synchronously on the caller's thread without lockEvent; on emulators it returns 0
     * without switching.
     */
    @Override
    public int setSpeakerphone(boolean isSpeaker) {
        MethodTracer.i(76977);
        String callingApi = "setSpeakerphone";
        AVLog.info("LiveInteractiveEngine", "[api][device][sp] " + callingApi + " isSpeaker=" + isSpeaker);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "[device][sp] LiveInteractiveEngine haven't init");
            MethodTracer.o(76977);
            return -2;
        }
        if (this.audioRouteDisabled) {
            AVLog.info("LiveInteractiveEngine", "[api][device][sp] " + callingApi + " skip");
            MethodTracer.o(76977);
            return 0;
        }
        this.isSpeakerphoneOn = isSpeaker;
        this.audioRouteManager.switchRoute(isSpeaker ? BaseAudioRouterType.speaker : BaseAudioRouterType.handset);

        MethodTracer.o(76977);
        return 0;
    }

    /**
     * The whole string becomes one set entry: "a,b" stays a single element but still appears as
     * "a,b" in the joined list.
     */
    @Override
    public void setUnavailableIpList(String ipList) {
        MethodTracer.i(77010);
        AVLog.info("LiveInteractiveEngine", "[api] setUnavailableIpList ipList=" + ipList);
        this.activeSet.add(ipList);
        MethodTracer.o(77010);
    }

    @Override
    public int startAudioEffectPlay() {
        MethodTracer.i(76997);
        String callingApi = "startAudioEffectPlay";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76997);
            return -2;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77230);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77230);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec " + callingApi);
            //音效播放
            notifyEffectStatus(true);

            resetJoinState();
            MethodTracer.o(77230);
            return;
        });
        MethodTracer.o(76997);
        return 0;
    }

    /**
     * Synchronous; returns -1 until an engine exists.
     */
    @Override
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle, int startPos) {
        MethodTracer.i(77028);
        String callingApi = "startAudioMixing";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi + " filePath=" + filePath + " loopback=" + loopback + " replace=" + replace + " cycle=" + cycle + " startPos=" + startPos);
        if (this.baseEngine != null) {
            int result = this.baseEngine.joinChannel(filePath, loopback, replace, cycle, startPos);
            MethodTracer.o(77028);
            return result;
        }
        AVLog.warn("LiveInteractiveEngine", callingApi + " will take effect after joined channel");
        MethodTracer.o(77028);
        return -1;
    }

    /**
     * Starts camera capture. It swaps to the UVC capture service, loaded by reflection and created
     * once, when isFirstJoin is set and the built-in service is active, and swaps back when
     * isFirstJoin is clear, moving both observers each time. Without a camera property it applies
     * the saved smoothing strength.
     */
    @Override
    public void startCameraCapture(Context context, LiveTextureView videoView, boolean isFront) {
        MethodTracer.i(77016);
        String callingApi = "startCameraCapture";
        eventHandler.post(() -> {
            MethodTracer.i(77218);
            int viewid = videoView != null ? videoView.getViewID() : -1;
            AVLog.info("LiveInteractiveEngine", "[api] " + callingApi + " viewid:" + viewid);

            try {
                JSONObject item = new JSONObject();
                item.put("actionId", "90010");
                item.put("info", callingApi + " viewid=" + viewid + ", isFront=" + isFront);
                item.put("actionInfo", "{\"viewId\":" + viewid + ",\"isFront\":" + (isFront ? 1 : 0) + "}");

                RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (videoView != null && videoView.isReleased()) {
                AVLog.error("LiveInteractiveEngine", "[api] " + callingApi + " view already released");
                MethodTracer.o(77218);
                return;
            }
            if (videoView != null && this.baseEngine != null) {
                this.baseEngine.setVideoView(videoView);
            }

            // 按需在UVC摄像头与自带摄像头之间切换采集服务
            if (this.isFirstJoin && this.cameraCaptureService2 == this.cameraCaptureService) {
                AVLog.info("LiveInteractiveEngine", "need switch uvc camera capturer");
                this.cameraCaptureService2.removeObserver(this);
                this.cameraCaptureService2.removeObserver(this.cameraRtcController);
                // 初始化UVC摄像头
                if (this.cameraService == null) {
                    AVLog.info("LiveInteractiveEngine", "create new uvc capture service");
                    try {
                        // Class.forName 可能引发 ClassNotFoundException 异常，所以使用 try-catch 捕获异常
                        Class<?> cameraClass = Class.forName("com.dorvinia.cylavik.audio.uvccamera.UVCCameraCaptureService");
                        this.cameraService = (CameraCaptureServiceInterface) cameraClass.getConstructor().newInstance();
                        AVLog.debug("LiveInteractiveEngine", "uvccapture = " + this.cameraService);
                    } catch (Exception e) {
                        AVLog.error("LiveInteractiveEngine", "create uvc capture failed:" + e);
                    }
                    this.cameraService.init(this.videoRenderFactory);
                }
                this.cameraCaptureService2 = this.cameraService;
                this.cameraCaptureService2.addObserver(this);
                this.cameraCaptureService2.addObserver(this.cameraRtcController);
                this.cameraRtcController.setCameraService(this.cameraCaptureService2);
            } else if (!this.isFirstJoin && this.cameraCaptureService2 != this.cameraCaptureService) {
                AVLog.info("LiveInteractiveEngine", "need switch normal camera capturer");
                if (this.cameraCaptureService2 != null) {
                    this.cameraCaptureService2.removeObserver(this);
                    this.cameraCaptureService2.removeObserver(this.cameraRtcController);
                }
                this.cameraCaptureService2 = this.cameraCaptureService;
                this.cameraCaptureService2.addObserver(this);
                this.cameraCaptureService2.addObserver(this.cameraRtcController);
                this.cameraRtcController.setCameraService(this.cameraCaptureService2);
            }

            // 初始化美颜相关参数
            if (this.cameraProperty == null) {
                Bundle cameraProp = new Bundle();
                cameraProp.putFloat("beautyFaceSmoothStrength", this.localConfigs.getCameraSmoothStrength());
                this.cameraCaptureService2.setProperty(cameraProp);
            }
            // 启动摄像头采集
            this.cameraRtcController.startCameraStream(context, videoView, isFront);

            MethodTracer.o(77218);
            return;
        });
        MethodTracer.o(77016);
        return;
    }

    @Override
    public int startMusicPlay() {
        MethodTracer.i(76982);
        String callingApi = "startMusicPlay";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76982);
            return -2;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77239);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77239);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec " + callingApi);

            //音乐播放
            notifyMusicStatusChanged(true);

            resetJoinState();
            MethodTracer.o(77239);
            return;
        });
        MethodTracer.o(76982);
        return 0;
    }

    @Override
    public int stopAudioMixing() {
        MethodTracer.i(77031);
        String callingApi = "stopAudioMixing";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi);
        if (this.baseEngine != null) {
            int result = this.baseEngine.leaveChannel();
            MethodTracer.o(77031);
            return result;
        }
        AVLog.warn("LiveInteractiveEngine", callingApi + " will take effect after joined channel");
        MethodTracer.o(77031);
        return -1;
    }

    @Override
    public void stopCameraCapture() {
        MethodTracer.i(77018);
        String callingApi = "stopCameraCapture";
        eventHandler.post(() -> {
            MethodTracer.i(77216);
            AVLog.info("LiveInteractiveEngine", "[api] " + callingApi);
            try {
                JSONObject item = new JSONObject();
                item.put("actionId", "90011");
                item.put("info", callingApi);
                item.put("actionInfo", "{}");

                RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.cameraRtcController.stopCameraStream();

            MethodTracer.o(77216);
            return;
        });
        MethodTracer.o(77018);
        return;
    }

    @Override
    public int stopMusicPlay() {
        MethodTracer.i(76985);
        String callingApi = "stopMusicPlay";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76985);
            return -2;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77237);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77237);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec " + callingApi);

            //重置播放器
            LiveInteractiveAudioProcessor.getInstance().resetMusicDecoder();

            resetJoinState();
            MethodTracer.o(77237);
            return;
        });
        MethodTracer.o(76985);
        return 0;
    }

    /**
     * Before an engine exists and without granted focus, it requests focus first; then it switches
     * the route and reports the switch.
     */
    @Override
    public int switchCallRouter(int callRouter) {
        MethodTracer.i(76976);
        String callingApi = "switchCallRouter";
        AVLog.info("LiveInteractiveEngine", "[api][device] " + callingApi + " route=" + callRouter);
        if (!isInitialized()) {
            AVLog.error("LiveInteractiveEngine", "[device] does not init!");
            MethodTracer.o(76976);
            return -2;
        }
        if (this.audioRouteDisabled) {
            AVLog.info("LiveInteractiveEngine", "[api][device] " + callingApi + " skip");
            MethodTracer.o(76976);
            return 0;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77243);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "[device] cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77243);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "[device] exec " + callingApi + " route=" + callRouter);

            if (this.baseEngine == null && this.audioFocusResult != 1) {
                AVLog.warn("LiveInteractiveEngine", "[device] " + callingApi + " has no focus");
                registerAudioFocus();
            }
            this.audioRouteManager.switchRoute(BaseAudioRouterType.fromValue(callRouter));

            CompatibilityReportUtil.getInstance().reportRouterSwitch("" + callRouter, 0);

            resetJoinState();
            MethodTracer.o(77243);
            return;
        });
        MethodTracer.o(76976);
        return 0;
    }

    /**
     * Audience only: broadcasters get -5. It needs an engine, updates the room and timestamp, and
     * sets enabledFlag so joinChannelInternal switches rooms instead of starting. It then sends a
     * fresh HTTP dispatch under a new transactionId.
     */
    @Override
    public int switchChannel(final String channelName) {
        MethodTracer.i(77009);
        AVLog.info("LiveInteractiveEngine", "[api] switchChannel channel="+channelName);
        if (roleType == BaseRoleType.broadcaster) {
            AVLog.error("LiveInteractiveEngine","switchChannel invoke fail, current role is not audience");
            MethodTracer.o(77009);
            return -5;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77219);
            if (lockEvent(true, "switchChannel")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: switchChannel");
                resetJoinState();
                MethodTracer.o(77219);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec switchChannel channel="+channelName);
            if (baseEngine == null) {
                AVLog.error("LiveInteractiveEngine","switchChannel invoke fail, not joined channel");
                resetJoinState();
                MethodTracer.o(77219);
                return;
            }
            appKey = channelName;
            interactiveInfo.roomId = channelName;
            interactiveInfo.enabledFlag = true;
            interactiveInfo.timeStamp = System.currentTimeMillis();
            //释放旧选服类，取消选服任务，注册新的http回调
            if (null != dispatcherServer){
                dispatcherServer.cancelRequests(false);
                dispatcherServer = null;
                dispatcherServer = new LiveInteractiveDispatcherServer(connectionRds);
            }
            releaseIdlServer();

            interactiveInfo.extraInfo = "http";
            LiveInteractiveDispatcherServer.mHttpRequestStartTime = System.currentTimeMillis();
            reportHttpFlowStart("switchChannel");

            RDSAgentUtils.getInstance().renewTransactionId();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("actionId", "80018");
                jsonObject.put("info", "switch channel : " + channelName);
                jsonObject.put("actionInfo", "{\"channel\":" + channelName + "}");
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            invokeReason.markSwitchChannel();
            dispatcherServer.requestLiveInfo(cachedItems, interactiveInfo, sceneType, this, invokeReason.resolveReason());
            invokeReason.reset();
            MethodTracer.o(77219);
        });

        MethodTracer.o(77009);
        return 0;
    }
    
    /**
     * Null views are ignored and released views are refused.
     */
    @Override
    public void unbindRemoteVideoView(LiveTextureView surface) {
        MethodTracer.i(77025);
        AVLog.info("LiveInteractiveEngine","[api] unbindRemoteVideoView viewID" + (surface != null ? surface.getViewID() : -1));
        eventHandler.post(() -> {
            MethodTracer.i(77211);
            if (surface == null) {
                MethodTracer.o(77211);
                return;
            }
            AVLog.info("LiveInteractiveEngine","exec unbindRemoteVideoView viewID" + surface.getViewID());
            if (baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine","[api] without joinchannel");
                MethodTracer.o(77211);
                return;
            }
            if (surface.isReleased()) {
                AVLog.error("LiveInteractiveEngine","[api] unbindRemoteVideoView view already release");
                MethodTracer.o(77211);
                return;
            }

            baseEngine.setVideoView(surface);
            MethodTracer.o(77211);
        });
        MethodTracer.o(77025);
    }

    /**
     * The active capture service always receives the view, even null; the engine receives it only
     * when it is non-null and not released.
     */
    @Override
    public void updateCameraView(LiveTextureView surface) {
        MethodTracer.i(77017);
        eventHandler.post(() -> {
            MethodTracer.i(77217);
            AVLog.info("LiveInteractiveEngine","[api] updateCameraView viewid:" + (surface == null ? -1 : surface.getViewID()));
            if (surface != null && surface.isReleased()) {
                AVLog.error("LiveInteractiveEngine","[api] updateCameraView view already released");
                MethodTracer.o(77217);
                return;
            }

            if(null != surface && baseEngine != null){
                baseEngine.setVideoView(surface);
            }
            cameraCaptureService2.updateCameraView(surface);
            MethodTracer.o(77217);
        });
        MethodTracer.o(77017);
    }

    /**
     * 初始化
     */
    private LiveInteractiveEngine() {
        // Starts the three handler threads and the CPU info library; InstanceHolder guarantees it
        // runs once.
        HandlerThread eventHandlerThread = new HandlerThread("interface thread");
        eventHandlerThread.start();
        eventHandler = new Handler(eventHandlerThread.getLooper());
        workHandler = new Handler(eventHandlerThread.getLooper());
        delayHandler = new Handler(eventHandlerThread.getLooper());
        
        
        HandlerThread eventHandlerThread2 = new HandlerThread("internal thread");
        eventHandlerThread2.start();
        eventHandler2 = new Handler(eventHandlerThread2.getLooper());
        workHandler2 = new Handler(eventHandlerThread2.getLooper());
        pollHandler = new Handler(eventHandlerThread2.getLooper());

        HandlerThread timerThread = new HandlerThread("report thread");
        timerThread.start();
        timerHandler = new Handler(timerThread.getLooper());
        
        
        if (cpuInfo == null) {
            cpuInfo = new CpuInfoUtils();
            cpuInfo.initLibrary();
        }
        invokeReason = new InteractiveInvokeReason(eventHandler);
    }

    /**
     * Full join entry. It starts the connection session, applies a non-auto scene from config
     * synchronously, and posts a probe join-status update whose nested retry gate reset queues
     * behind any tasks joinChannel3 posts. It then returns joinChannel3's result.
     */
    @Override
    public int joinChannel(String appkey, String channel, long nSelfUid, LiveInteractiveJoinConfig config){
        MethodTracer.i(76956);
        AVLog.info("LiveInteractiveEngine","[api] joinChannel appid=" + appkey + " channel=" + channel + " uid=" + nSelfUid);
        if(connectionRds != null){
            connectionRds.startSession(channel, nSelfUid);
            connectionRds.markConnectStart();
        }
        if(invokeReason != null){
            invokeReason.markJoinChannel();
        }
        if(config != null){
            if (config.sceneType != BaseSceneType.auto) {
                sceneType = config.sceneType;
            }
        }
        eventHandler.post(() -> {
            MethodTracer.i(77262);
            if(baseEngine == doreEngine && doreEngine != null ){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("isJoined", "1");
                    doreEngine.setOption(DrtcProbeUpdateType.kUpdateJoinStatus.getValue(), jsonObject.toString());
                } catch (JSONException jsonException) {
                    AVLog.error("LiveInteractiveEngine", "Failed to create probe update JSON:" + jsonException);
                } catch (Exception e) {
                    AVLog.error("LiveInteractiveEngine", "Unexpected error during probe update:" + e);
                }
            }
            eventHandler.post(() -> {
                MethodTracer.i(77263);
                retryGate.reset();
                MethodTracer.o(77263);
            });
            MethodTracer.o(77262);
        });
        int result = joinChannel3(appkey, channel, nSelfUid);
        MethodTracer.o(76956);
        return result;
    }
}
