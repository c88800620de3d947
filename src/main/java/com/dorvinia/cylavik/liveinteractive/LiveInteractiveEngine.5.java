package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tellato.DrtcProbeUpdateType;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAecType;
import com.dorvinia.cylavik.audio.BaseAgcType;
import com.dorvinia.cylavik.audio.BaseAnsType;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseChannelStatus;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.LeaveChannelReason;
import com.dorvinia.cylavik.audio.PitchScoreType;
import com.dorvinia.cylavik.audio.VideoRenderFactory;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventObserver;
import com.dorvinia.cylavik.liveinteractive.idl.IDLLiveInteractiveDispatchServer;
import com.dorvinia.cylavik.liveinteractive.internal.AudioDeviceStateHandler;
import com.dorvinia.cylavik.liveinteractive.internal.CameraRtcController;
import com.dorvinia.cylavik.liveinteractive.internal.ChannelStatusCache;
import com.dorvinia.cylavik.liveinteractive.internal.IInteractiveRtcListener;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveAudioProcessor;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBaseEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveDoreEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveZegoEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveScreenCaptureController;
import com.dorvinia.cylavik.liveinteractive.internal.LiveTextureViewPool;
import com.dorvinia.cylavik.liveinteractive.internal.MediaMuteTable;
import com.dorvinia.cylavik.liveinteractive.utils.AudioRoutesCache;
import com.dorvinia.cylavik.liveinteractive.utils.GetIpv4Util;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveDispatcherServer;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.PollingUtil;
import com.dorvinia.cylavik.liveinteractive.utils.SignalLevelUtil;
import com.dorvinia.cylavik.liveinteractive.utils.retry.InteractiveHttpRetryGate;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.utilities.RtcTelephoneManager;
import com.dorvinia.cylavik.utilities.audiomanager.AudioDeviceRouteRDSHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveInteractiveEngine implements IInteractiveEngineInterface,
        RtcTelephoneManager.TelephoneEvents, IInteractiveRtcListener, LiveInteractiveDispatcherServer.ILiveRequestListener, 
        PollingUtil.PollingStatusObserver, GetIpv4Util.GetIpv4StatusObserver, CameraCaptureEventObserver {

    enum RoomStatus {
        kJoining,
        kJoined,
        kUnjoined
    }

    private ArrayList cachedItems;

    private String cacheRoot;

    private String channelName;

    boolean isCameraOn;

    int failConnectCount;

    Context context;

    private CameraRtcController cameraRtcController;

    private String appId;

    private LiveScreenCaptureController screenCaptureController;

    private InteractiveConnectionRds connectionRds;

    private LiveInteractiveDoreEngine doreEngine;

    private LiveInteractiveZegoEngine zegoEngine;

    private volatile LiveInteractiveBaseEngine baseEngine;

    private LiveInteractiveDispatcherServer dispatcherServer;

    AudioDeviceStateHandler audioDeviceStateHandler;

    private IDLLiveInteractiveDispatchServer idlDispatchServer;

    private volatile LiveInteractiveInfo interactiveInfo;

    private ArrayList eventQueue;

    private VideoRenderFactory videoRenderFactory = new VideoRenderFactory();

    private LiveTextureViewPool textureViewPool = new LiveTextureViewPool(14, 60000L, videoRenderFactory);

    private RtcTelephoneManager telephoneManager = null;

    private BaseRoleType roleType = BaseRoleType.broadcaster;

    private Set activeSet = new HashSet<>();

    private MediaMuteTable muteTable = new MediaMuteTable();

    // when set, locally captured speaker samples are replaced with silence
    private final AtomicBoolean inChannelFlag  = new AtomicBoolean(false);

    private final InteractiveHttpRetryGate retryGate = new InteractiveHttpRetryGate();

    volatile boolean loadEffects = true;

    boolean isAiVoiceOpened = false;

    boolean audioMonitorEnabled = false;

    private boolean leaving = false;

    boolean exited = false;

    private BaseAecType aecType;
    
    private BaseAnsType ansType;

    private BaseAgcType agcType;

    private LeaveChannelReason leaveReason;

    RoomStatus roomStatus;

    private AudioDeviceRouteRDSHelper audioRouteHelper;

    private ChannelStatusCache channelStatusCache;

    AudioRoutesCache audioRoutesCache;

    final Handler eventHandler;

    final Handler delayHandler;

    private final Handler pollHandler;

    private final Handler workHandler;

    private final Handler timerHandler;

    @Override
    public boolean enableAEC(BaseAecType baseAecType) {
        MethodTracer.i(76947);
        AVLog.info("LiveInteractiveEngine", "[api][scene][xapm] enableAEC type=" + baseAecType);
        final BaseAecType requestedType = baseAecType;
        // The request is applied later on the event thread, so the true returned below means only
        // that it was queued, not that the AEC type changed.
        this.eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77269);
                // A true result from lockEvent cancels this event; nothing is stored and
                // resetJoinState still runs.
                if (LiveInteractiveEngine.this.lockEvent(true, "enableAEC")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: enableAEC");
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77269);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "[api][scene] exec enableAEC type=" + requestedType + " current type=" + LiveInteractiveEngine.this.aecType);
                // A repeated request for the current type is ignored, so the engine is not
                // reconfigured for a no-op.
                if (requestedType == LiveInteractiveEngine.this.aecType) {
                    AVLog.debug("LiveInteractiveEngine", "[api][scene] same as prv " + requestedType.getName());
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77269);
                    return;
                }
                LiveInteractiveEngine engine = LiveInteractiveEngine.this;
                // The type is stored before the engine check, so a request made before join is
                // kept and the "take effect after join" path relies on this stored value.
                engine.aecType = requestedType;
                // Both the scene config and the live engine are updated together so the config
                // stays in step with what the engine is using.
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
                // Stored before the engine check so an AGC request made before join is remembered.
                engine.agcType = requestedType;
                if (engine.interactiveInfo != null && LiveInteractiveEngine.this.interactiveInfo.sceneConfig != null && LiveInteractiveEngine.this.baseEngine != null) {
                    LiveInteractiveEngine.this.interactiveInfo.sceneConfig.setAgcType(requestedType);
                    // The AGC level is read from the scene config rather than passed in, so only
                    // the AGC type changes here.
                    LiveInteractiveEngine.this.baseEngine.setAgcType(requestedType, LiveInteractiveEngine.this.interactiveInfo.sceneConfig.getAgcLevel());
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
                // Same type as now is ignored to avoid reconfiguring noise suppression for a
                // no-op.
                if (requestedType == LiveInteractiveEngine.this.ansType) {
                    AVLog.debug("LiveInteractiveEngine", "[api][scene] same as prv " + requestedType.getName());
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77268);
                    return;
                }
                LiveInteractiveEngine engine = LiveInteractiveEngine.this;
                // Stored before the engine check so an ANS request made before join is remembered.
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

    @Override
    public int enableVoiceMonitor(final boolean z) {
        MethodTracer.i(76971);
        AVLog.info("LiveInteractiveEngine", "[api] enableVoiceMonitor isMonitor=" + z);
        // -2 means the engine has no context yet; this check runs on the caller's thread before
        // anything is queued.
        if (!hasContext()) {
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
                    // audioMonitorEnabled is updated only when the engine is present, so a request
                    // made before join is logged and then not kept.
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
     * Splits on every ';' and keeps empty pieces. Examples: "a;b" gives [a, b], "a;;b" gives [a,
     * "", b], "a;" gives [a, ""]. Null or empty input gives an empty list, not [""].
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
        // The text after the last ';', or the whole string if there is none, is always added as
        // the final element.
        arrayList.add(str.substring(i));
        MethodTracer.o(77072);
        return arrayList;
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        MethodTracer.i(77033);
        AVLog.info("LiveInteractiveEngine", "[api] getAudioMixingCurrentPosition");
        // -1 means no engine yet, which callers must tell apart from a real position of 0.
        if (this.baseEngine == null) {
            AVLog.warn("LiveInteractiveEngine", "getAudioMixingCurrentPosition will take effect after joined channel");
            MethodTracer.o(77033);
            return -1;
        }
        int position = this.baseEngine.getAudioMixingCurrentPosition();
        MethodTracer.o(77033);
        return position;
    }

    @Override
    public int getAudioMixingDuration() {
        MethodTracer.i(77035);
        AVLog.info("LiveInteractiveEngine", "[api] getAudioMixingDuration");
        // -1 here means no engine, not a zero-length track.
        if (this.baseEngine == null) {
            AVLog.warn("LiveInteractiveEngine", "getAudioMixingDuration will take effect after joined channel");
            MethodTracer.o(77035);
            return -1;
        }
        int duration = this.baseEngine.getAudioMixingDuration();
        MethodTracer.o(77035);
        return duration;
    }

    @Override
    public int getAudioMixingPlayoutVolume() {
        MethodTracer.i(77036);
        AVLog.info("LiveInteractiveEngine", "[api] getAudioMixingPlayoutVolume");
        // -1 means no engine; a real volume is whatever the engine reports.
        if (this.baseEngine == null) {
            AVLog.warn("LiveInteractiveEngine", "getAudioMixingPlayoutVolume will take effect after joined channel");
            MethodTracer.o(77036);
            return -1;
        }
        int playoutVolume = this.baseEngine.getAudioMixingPlayoutVolume();
        MethodTracer.o(77036);
        return playoutVolume;
    }

    @Override
    public BaseChannelStatus getChannelStatus() {
        MethodTracer.i(77056);
        // Read from the cache on the caller's thread, so the result may not yet include queued
        // events.
        BaseChannelStatus status = this.channelStatusCache.getStatus();
        MethodTracer.o(77056);
        return status;
    }

    @Override
    public BaseAudioRouterType[] getDeviceRoutes() {
        MethodTracer.i(76975);
        // Served from the route cache, not from a device query.
        BaseAudioRouterType[] routers = this.audioRoutesCache.getRouters();
        MethodTracer.o(76975);
        return routers;
    }

    @Override
    public long getMusicDuration() {
        MethodTracer.i(76981);
        // Returns 0 when not initialised, the same as an empty track.
        if (!hasContext()) {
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
        // Returns 0 when not initialised, which callers cannot tell apart from the start of a
        // track.
        if (!hasContext()) {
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
        // 0.0f without a context also looks like a muted track.
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76993);
            return 0.0f;
        }
        float currentVolume = LiveInteractiveAudioProcessor.getInstance().getCurrentVolume();
        MethodTracer.o(76993);
        return currentVolume;
    }

    @Override
    public int getPitchScore(PitchScoreType pitchScoreType) {
        MethodTracer.i(77133);
        // Both missing context and missing engine return -2, so callers cannot tell the two apart
        // from the code.
        if (!hasContext()) {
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

    @Override
    public ScreenCaptureControllerInterface getScreenCapture() {
        MethodTracer.i(77013);
        // Read once into a local so the null check and the returned value refer to the same
        // object.
        LiveScreenCaptureController liveScreenCaptureController = this.screenCaptureController;
        if (liveScreenCaptureController != null) {
            MethodTracer.o(77013);
            return liveScreenCaptureController;
        }
        // Throws instead of returning null when the capture controller has not been created.
        IllegalStateException illegalStateException = new IllegalStateException("without inited");
        MethodTracer.o(77013);
        throw illegalStateException;
    }

    @Override
    public int importAudioEffectPath(final String str) {
        MethodTracer.i(76996);
        AVLog.info("LiveInteractiveEngine", "[api] setEffectPath musicPath=: " + str);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76996);
            return -2;
        }
        // -2 without a context is checked before -1 for an empty path, so an empty path on an
        // uninitialised engine still reports -2.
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
                // The effect path is handed to the shared audio processor, not to the channel
                // engine, so it works without a joined channel.
                LiveInteractiveAudioProcessor.getInstance().setEffectDecoder(str);
                LiveInteractiveEngine.this.resetJoinState();
                MethodTracer.o(77231);
            }
        });
        MethodTracer.o(76996);
        return 0;
    }

    @Override
    public int importMusicPath(final String str) {
        MethodTracer.i(76980);
        AVLog.info("LiveInteractiveEngine", "[api] importMusicPath musicPath=: " + str);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76980);
            return -2;
        }
        // An empty or null path returns -1 and nothing is queued.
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
                // loadEffects is read when the event runs, not when the call was made; it is
                // volatile so the event thread sees the latest value.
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
        if (!hasContext()) {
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
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76986);
            return false;
        }
        boolean isMusicPlaying = LiveInteractiveAudioProcessor.getInstance().isMusicPlaying();
        MethodTracer.o(76986);
        return isMusicPlaying;
    }

    @Override
    public int joinChannel(String appId, String channelName, long uid) {
        MethodTracer.i(76955);
        AVLog.info("LiveInteractiveEngine", "[api] joinChannel appid=" + appId + " channel=" + channelName + " uid=" + uid);
        // Delegates with null extra data; the four-argument overload holds the join logic.
        int joinChannel = joinChannel(appId, channelName, uid, null);
        MethodTracer.o(76955);
        return joinChannel;
    }

    @Override
    public int leaveChannel() {
        // -2 means not initialised; in that case the reporting reset and the queued leave are both
        // skipped.
        MethodTracer.i(76961);
        AVLog.info("LiveInteractiveEngine", "[api] leaveChannel");
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76961);
            return -2;
        }
        // Reset on the calling thread before anything is queued, so connection reporting stops
        // even if the queued leave is later cancelled by lockEvent.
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
                // The probe update is sent only when the active engine is the Dore engine; with
                // the Zego engine, or before any engine is chosen, nothing is sent.
                if (baseEngine == doreEngine && doreEngine != null) {
                    // Both JSON and any other failure are only logged, so a failed probe never
                    // stops the leave sequence.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("isJoined", "0");
                        LiveInteractiveEngine.this.doreEngine.sendProbeUpdate(DrtcProbeUpdateType.kUpdateJoinStatus.getValue(), jsonObject.toString());
                    } catch (JSONException jsonException) {
                        AVLog.error("LiveInteractiveEngine", "Failed to create probe update JSON:" + jsonException);
                    } catch (Exception e) {
                        AVLog.error("LiveInteractiveEngine", "Unexpected error during probe update:" + e);
                    }
                }
                MethodTracer.o(77258);
            }
        });
        // Marked unjoined on the caller's thread, not on the event thread, so state reads made
        // before the queued leave runs already see the room as unjoined.
        this.roomStatus = RoomStatus.kUnjoined;
        // Clearing both handlers drops every event that was queued before this call, including the
        // probe update posted just above, so that update may never run; the leave runnable below
        // is posted after the clear and is therefore the first event run afterwards.
        this.eventHandler.removeCallbacksAndMessages(null);
        this.delayHandler.removeCallbacksAndMessages(null);
        // Set before the leave runnable is posted and cleared as the first step inside it, so the
        // flag covers exactly the window between this call and the queued leave running.
        this.leaving = true;
        this.eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77257);
                // Cleared before the lockEvent check, so a cancelled leave still ends the leaving
                // window.
                LiveInteractiveEngine.this.leaving = false;
                if (LiveInteractiveEngine.this.lockEvent(true, "leaveChannel")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: leaveChannel");
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77257);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "exec leaveChannel");
                // Retry state and the active set are cleared before leaveChannelInternal so
                // nothing from the old channel is retried or reused during teardown.
                LiveInteractiveEngine.this.retryGate.reset();
                LiveInteractiveEngine.this.activeSet.clear();
                LiveInteractiveEngine.this.exited = false;
                LiveInteractiveEngine engine = LiveInteractiveEngine.this;
                LeaveChannelReason leaveChannelReason = LeaveChannelReason.USER_CALL;
                // The reason is stored on the engine before leaveChannelInternal so code reading
                // leaveReason during teardown sees USER_CALL.
                engine.leaveReason = leaveChannelReason;
                engine.leaveChannelInternal(leaveChannelReason);
                CameraRtcController cameraController = LiveInteractiveEngine.this.cameraRtcController;
                if (cameraController != null) {
                    cameraController.stopCameraStream();
                }
                LiveScreenCaptureController captureController = LiveInteractiveEngine.this.screenCaptureController;
                if (captureController != null) {
                    captureController.stopCapture(3);
                    // Only-capture mode is switched on and then off, so every leave ends with it
                    // off, whatever it was before.
                    LiveInteractiveEngine.this.screenCaptureController.setOnlyCaptureMode(true, false);
                    LiveInteractiveEngine.this.screenCaptureController.setOnlyCaptureMode(false, false);
                }
                LiveInteractiveEngine.this.textureViewPool.clearAllUnuseRender();
                LiveInteractiveAudioProcessor.getInstance().releaseAudioProcessor();
                SignalLevelUtil.getInstance().stopListening();
                // Dropping interactiveInfo makes later queued calls such as enableVoiceMonitor or
                // mediaPlayerEnableRepeat take their "after joined" path until a new join sets it
                // again.
                LiveInteractiveEngine.this.interactiveInfo = null;
                // Role goes back to broadcaster, and that same value is then pushed to the status
                // cache, the device handler and the route helper so all three agree.
                LiveInteractiveEngine.this.roleType = BaseRoleType.broadcaster;
                LiveInteractiveEngine.this.isCameraOn = false;
                LiveInteractiveEngine.this.channelStatusCache.reset();
                // setRole follows reset so the role survives the reset of the cache.
                LiveInteractiveEngine.this.channelStatusCache.setRole(LiveInteractiveEngine.this.roleType);
                AudioDeviceStateHandler deviceStateHandler = LiveInteractiveEngine.this.audioDeviceStateHandler;
                if (deviceStateHandler != null) {
                    deviceStateHandler.onLeaveChannel();
                    LiveInteractiveEngine.this.audioDeviceStateHandler.onRoleTypeChange(LiveInteractiveEngine.this.roleType);
                }
                // audioRouteHelper is used without a null check, unlike the camera, capture and
                // device handlers above.
                LiveInteractiveEngine.this.audioRouteHelper.reset();
                LiveInteractiveEngine.this.audioRouteHelper.onRoleChange(LiveInteractiveEngine.this.roleType);
                // Every path out of a queued runnable ends with resetJoinState, including the
                // cancelled and no-op paths.
                LiveInteractiveEngine.this.resetJoinState();
                MethodTracer.o(77257);
            }
        });
        MethodTracer.o(76961);
        return 0;
    }

    @Override
    public void localSpeakerData(int i, short[] samples, int i2, byte[] bArr, int[] iArr) {
        MethodTracer.i(77053);
        // The buffer is zeroed in place only while the flag is set; when it is clear the samples
        // pass through unchanged. A null or empty buffer is left alone, which also keeps
        // Arrays.fill from being called on null.
        if (this.inChannelFlag.get()) {
            if (samples == null || samples.length == 0) {
                MethodTracer.o(77053);
                return;
            }
            // Writing zeros into the caller's array is the whole effect: this method returns
            // nothing, so the change reaches the audio path only through the shared buffer.
            Arrays.fill(samples, (short) 0);
        }
        MethodTracer.o(77053);
    }

    @Override
    public int mediaPlayerEnableRepeat(final boolean z) {
        MethodTracer.i(77126);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerEnableRepeat enabled=: " + z);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77126);
            return -2;
        }
        // Returns 0 once the event is queued; whether repeat was applied is only visible in the
        // log.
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
                // Needs both interactiveInfo and the engine; before join the request is logged and
                // dropped, not saved.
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
}
