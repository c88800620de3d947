package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.tellato.DrtcProbeUpdateType;
import com.tellato.LiveStateContext;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAecType;
import com.dorvinia.cylavik.audio.BaseAgcType;
import com.dorvinia.cylavik.audio.BaseAgoraAudioProfilePar;
import com.dorvinia.cylavik.audio.BaseAnsType;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioProcessPar;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseSceneType;
import com.dorvinia.cylavik.audio.BaseUtils;
import com.dorvinia.cylavik.audio.LeaveChannelReason;
import com.dorvinia.cylavik.audio.LiveTextureView;
import com.dorvinia.cylavik.audio.VideoRenderFactory;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventObserver;
import com.dorvinia.cylavik.audio.camera.CameraCaptureService;
import com.dorvinia.cylavik.audio.camera.CameraCaptureServiceInterface;
import com.dorvinia.cylavik.liveinteractive.internal.CameraEventHandlerAdapter;
import com.dorvinia.cylavik.liveinteractive.internal.CameraRtcController;
import com.dorvinia.cylavik.liveinteractive.internal.ChannelStatusCache;
import com.dorvinia.cylavik.liveinteractive.internal.IInteractiveRtcListener;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBaseEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveDoreEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveZegoEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveTextureViewPool;
import com.dorvinia.cylavik.liveinteractive.internal.LyricsParser;
import com.dorvinia.cylavik.liveinteractive.utils.AiVoiceInfo;
import com.dorvinia.cylavik.liveinteractive.utils.AudioRoutesCache;
import com.dorvinia.cylavik.liveinteractive.utils.CompatibilityReportUtil;
import com.dorvinia.cylavik.liveinteractive.utils.GetIpv4Util;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveDispatcherServer;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveJoinConfig;
import com.dorvinia.cylavik.liveinteractive.utils.PollingUtil;
import com.dorvinia.cylavik.liveinteractive.utils.retry.InteractiveHttpRetryGate;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;
import com.dorvinia.cylavik.utilities.CpuInfoUtils;
import com.dorvinia.cylavik.utilities.RtcTelephoneManager;
import com.dorvinia.cylavik.utilities.audiomanager.AudioDeviceRouteRDSHelper;
import com.dorvinia.cylavik.utilities.audiomanager.AudioRouteManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveInteractiveEngine implements IInteractiveEngineInterface, RtcTelephoneManager.TelephoneEvents, IInteractiveRtcListener,
        LiveInteractiveDispatcherServer.ILiveRequestListener,PollingUtil.PollingStatusObserver, GetIpv4Util.GetIpv4StatusObserver,CameraCaptureEventObserver {

    Context context;

    private VideoRenderFactory videoRenderFactory = new VideoRenderFactory();
    private LiveTextureViewPool textureViewPool = new LiveTextureViewPool(14, 60000L, videoRenderFactory);
    private RtcTelephoneManager telephoneManager = null;

    private CameraRtcController cameraRtcController;
    private BaseRoleType roleType = BaseRoleType.broadcaster;
    private String appKey = "";
    private String channelName2;
    private AiVoiceInfo aiVoiceInfo = new AiVoiceInfo();

    private ArrayList cachedItems;
    private final InteractiveHttpRetryGate retryGate = new InteractiveHttpRetryGate();
    /*直播实际信息*/
    private volatile LiveInteractiveInfo interactiveInfo;
    //连接信息上报RDS
    private InteractiveConnectionRds connectionRds;

    private volatile LiveInteractiveBaseEngine baseEngine;
    private LiveInteractiveDoreEngine doreEngine;
    private LiveInteractiveZegoEngine zegoEngine;
    
    private int effectsLoadState = RtcEngineLoad.TYPE_DORIME;
    volatile int audioFocusResult = -1;

    private LeaveChannelReason lastLeaveReason = LeaveChannelReason.USER_CALL;
    private ArrayList eventQueue;
    private CpuInfoUtils cpuInfo = null;
    private BaseMediaPlayerInfo mediaPlayerInfo= new BaseMediaPlayerInfo();
    public BaseAgoraAudioProfilePar audioProfilePar = new BaseAgoraAudioProfilePar();
    private BaseSceneType sceneType = BaseSceneType.entertainment;
    private InteractiveSceneImpl sceneImpl = new InteractiveSceneImpl();
    private BaseAudioProcessPar audioProcessPar = new BaseAudioProcessPar();
    private BaseAecType aecType = BaseAecType.auto;
    private BaseAnsType ansType = BaseAnsType.auto;
    private BaseAgcType agcType = BaseAgcType.auto;
    private final boolean audioRouteDisabled = BaseUtils.isAudioRouteDisabled();
    private LeaveChannelReason leaveReason = LeaveChannelReason.USER_CALL;
    private BaseKTVRoleType ktvRoleType = BaseKTVRoleType.guest;

    int failConnectCount;

    /**
     * 房间状态
     */
    RoomStatus roomStatus = RoomStatus.kUnjoined;

    // 退房信号量
    private volatile AtomicBoolean isLeavingRoom = new AtomicBoolean(false);

    private LiveStateContext liveStateContext = new LiveStateContext();

    private CameraCaptureServiceInterface cameraCaptureService = new CameraCaptureService(liveStateContext);

    private CameraCaptureServiceInterface cameraCaptureService2 = cameraCaptureService;
    private CameraEventHandlerAdapter cameraEventHandler = new CameraEventHandlerAdapter();

    private AudioDeviceRouteRDSHelper audioRouteHelper = new AudioDeviceRouteRDSHelper("interactiveEngine");

    private ChannelStatusCache channelStatusCache = new ChannelStatusCache();
    AudioRoutesCache audioRoutesCache = new AudioRoutesCache();
    BaseAudioRouterType audioRouterType = null;
    BaseAudioModeType audioModeType = null;
    boolean isSpeakerphoneOn = true;

    private LyricsParser lyricsParser = new LyricsParser();

    /**
     * 每 2 秒定期上报状态的任务，退房后停止
     */
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(76320);
            CompatibilityReportUtil.getInstance().logAudioState(null, LiveInteractiveEngine.this.audioFocusResult);
            if (LiveInteractiveEngine.this.isLeavingRoom.get()) {
                AVLog.warn("LiveInteractiveEngine", "poll task stop, because leave room " );
                MethodTracer.o(76320);
                return;
            }
            // Rescheduling only happens after the leave check; once isLeavingRoom is true the
            // chain ends and must be posted again to restart.
            LiveInteractiveEngine.this.timerHandler.postDelayed(LiveInteractiveEngine.this.pollTask, 2000L);
            MethodTracer.o(76320);
        }
    };

    /**
     * 音频路由变化观察者
     */
    AudioRouteManager.Observer routeObserver = new AudioRouteObserver(this);
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);

    int audioFocusState = AudioManager.AUDIOFOCUS_NONE;

    /**
     * 歌曲播放器状态
     */
    private LiveInteractiveConstant.PlayerStatus playerStatus = LiveInteractiveConstant.PlayerStatus.STATE_IDLE;

    private LiveInteractiveDispatcherServer dispatcherServer;

    private PollingUtil pollingUtil;

    volatile long channelStartMs;

    /**
     * handlers running on the "interface thread"
     */
    final Handler eventHandler;

    private final Handler workHandler;
    final Handler delayHandler;

    /**
     * handlers running on the "internal thread"
     */
    final Handler eventHandler2;

    private final Handler workHandler2;

    private final Handler pollHandler;

    /**
     * handler running on the "report thread"
     */
    private final Handler timerHandler;

    private InteractiveInvokeReason invokeReason;

    @Override
    public int switchChannel(final String channelName) {
        MethodTracer.i(77009);
        AVLog.info("LiveInteractiveEngine", "[api] switchChannel channel="+channelName);
        // Only a non-broadcaster may switch; a broadcaster gets -5 at once and nothing is queued
        // on the interface thread.
        if (roleType == BaseRoleType.broadcaster) {
            AVLog.error("LiveInteractiveEngine","switchChannel invoke fail, current role is not audience");
            MethodTracer.o(77009);
            return -5;
        }

        // The work runs later on the "interface thread", so the 0 returned below means only that
        // the request was queued, not that the switch succeeded.
        eventHandler.post(() -> {
            MethodTracer.i(77219);
            // If lockEvent reports the event as blocked, the join state is reset and no dispatch
            // request is made.
            if (lockEvent(true, "switchChannel")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: switchChannel");
                resetJoinState();
                MethodTracer.o(77219);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec switchChannel channel="+channelName);
            // baseEngine is set only once a channel is joined; without it the switch is dropped
            // and the join state is reset.
            if (baseEngine == null) {
                AVLog.error("LiveInteractiveEngine","switchChannel invoke fail, not joined channel");
                resetJoinState();
                MethodTracer.o(77219);
                return;
            }
            // appKey takes the new channel name here, so later code reading appKey sees the
            // channel name, not the key passed to joinChannel.
            appKey = channelName;
            // interactiveInfo is assumed non-null once baseEngine exists; the new room id and
            // timestamp feed the dispatch request below.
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
            // This is a static field, so the start time is shared by every dispatcher instance and
            // is overwritten on each switch.
            LiveInteractiveDispatcherServer.httpRequestStartTime = System.currentTimeMillis();
            reportHttpFlowStart("switchChannel");

            RDSAgentUtils.getInstance().prepareReport();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("actionId", "80018");
                jsonObject.put("info", "switch channel : " + channelName);
                // The channel name is put into the string without quotes, so actionInfo is valid
                // JSON only when the name is numeric.
                jsonObject.put("actionInfo", "{\"channel\":" + channelName + "}");
                RDSAgentUtils.getInstance().postEvent("EVENT_AUDIO_INTERACTIVE_SERVER", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The start and end marks bracket only the call that sends the request; the answer
            // comes back later through this engine as the listener.
            invokeReason.markRequestStart();
            dispatcherServer.requestLiveInfo(cachedItems, interactiveInfo, sceneType, this, invokeReason.getReason());
            invokeReason.markRequestEnd();
            MethodTracer.o(77219);
        });

        MethodTracer.o(77009);
        return 0;
    }
    
    @Override
    public void unbindRemoteVideoView(LiveTextureView surface) {
        MethodTracer.i(77025);
        // A null surface is logged as viewID -1, and the queued task then returns without doing
        // anything.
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
            // A surface that has already been released must not be handed to the engine, so the
            // call is dropped with an error log.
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

    @Override
    public void updateCameraView(LiveTextureView surface) {
        MethodTracer.i(77017);
        eventHandler.post(() -> {
            MethodTracer.i(77217);
            AVLog.info("LiveInteractiveEngine","[api] updateCameraView viewid:" + (surface == null ? -1 : surface.getViewID()));
            // A null surface is let through on purpose: the engine is skipped, but the capture
            // service still gets the null.
            if (surface != null && surface.isReleased()) {
                AVLog.error("LiveInteractiveEngine","[api] updateCameraView view already released");
                MethodTracer.o(77217);
                return;
            }

            if(null != surface && baseEngine != null){
                baseEngine.setVideoView(surface);
            }
            // The capture service is updated even before a channel is joined, so the camera view
            // can be set up before baseEngine exists.
            cameraCaptureService2.updateCameraView(surface);
            MethodTracer.o(77217);
        });
        MethodTracer.o(77017);
    }

    /**
     * 房间状态
     */
    enum RoomStatus {
        kJoining,
        kJoined,
        kUnjoined,
    }

    /**
     * 初始化
     */
    private LiveInteractiveEngine() {
        // Three threads are used. The "interface" thread runs API calls in the order they are
        // posted. The "internal" thread runs engine callbacks. The "report" thread runs the 2 s
        // poll. Handlers that share a thread share one queue, so their tasks never run at the same
        // time.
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
        
        
        // cpuInfo is always null here because the field has no initializer, so the native library
        // is loaded exactly once, when the singleton is built.
        if (cpuInfo == null) {
            cpuInfo = new CpuInfoUtils();
            cpuInfo.initLibrary();
        }
        // invokeReason posts to the interface thread, so it must be created after eventHandler.
        invokeReason = new InteractiveInvokeReason(eventHandler);
    }

    @Override
    public int joinChannel(String appkey, String channel, long nSelfUid, LiveInteractiveJoinConfig config){
        MethodTracer.i(76956);
        AVLog.info("LiveInteractiveEngine","[api] joinChannel appid=" + appkey + " channel=" + channel + " uid=" + nSelfUid);
        // The RDS session is started on the caller's thread before anything is queued, so the
        // connect start time is taken before any queue delay.
        if(connectionRds != null){
            connectionRds.startSession(channel, nSelfUid);
            connectionRds.markConnectStart();
        }
        if(invokeReason != null){
            invokeReason.markJoinChannel();
        }
        if(config != null){
            // An auto scene in the config keeps the scene type already set; a null config keeps it
            // too.
            if (config.sceneType != BaseSceneType.auto) {
                sceneType = config.sceneType;
            }
        }
        eventHandler.post(() -> {
            MethodTracer.i(77262);
            // The join status is pushed only when the active engine is doreEngine, and errors are
            // only logged so the join still goes ahead.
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
            // The gate reset is posted again, so it runs after any work already queued on the
            // interface thread and not inside this task.
            eventHandler.post(() -> {
                MethodTracer.i(77263);
                retryGate.reset();
                MethodTracer.o(77263);
            });
            MethodTracer.o(77262);
        });
        // joinChannelInternal runs on the caller's thread, so it can run before the tasks queued
        // above.
        int result = joinChannelInternal(appkey, channel, nSelfUid);
        MethodTracer.o(76956);
        return result;
    }

    // lazily created singleton instance
    private abstract static class InstanceHolder {
        /**
         * The class-holder pattern means the JVM builds the engine, and starts its three threads,
         * on first access and only once, with no explicit locking.
         */
        private static final LiveInteractiveEngine instance = new LiveInteractiveEngine();
    }

}
