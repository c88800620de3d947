package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.google.android.exoplayer2.h_2;
import com.zentezo.component.basetool.env.Component;
import com.zentezo.component.basetool.env.Environments;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.itnet.lthrift.websocket.ConnectStatus;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseRtcMode;
import com.dorvinia.cylavik.audio.BaseScene;
import com.dorvinia.cylavik.audio.LeaveChannelReason;
import com.dorvinia.cylavik.audio.LiveTextureView;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.VideoRenderFactory;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventObserver;
import com.dorvinia.cylavik.audio.camera.CameraCaptureServiceInterface;
import com.dorvinia.cylavik.liveinteractive.idl.IDLClientCenter;
import com.dorvinia.cylavik.liveinteractive.internal.CameraEventHandlerAdapter;
import com.dorvinia.cylavik.liveinteractive.internal.IInteractiveRtcListener;
import com.dorvinia.cylavik.liveinteractive.internal.InteractiveEventNotifiter;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveAudioProcessor;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBaseEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveZegoEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveTextureViewPool;
import com.dorvinia.cylavik.liveinteractive.internal.LyricsParser;
import com.dorvinia.cylavik.liveinteractive.utils.GetIpv4Util;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveDispatcherServer;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.PollingUtil;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;
import com.dorvinia.cylavik.utilities.RtcTelephoneManager;
import com.dorvinia.cylavik.utilities.audiomanager.AudioRouteManager;
import com.dorvinia.cylavik.utilities.audiomanager.AudioManagerImpl.StrategyType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveInteractiveEngine implements IInteractiveEngineInterface, RtcTelephoneManager.TelephoneEvents, IInteractiveRtcListener,
        LiveInteractiveDispatcherServer.ILiveRequestListener, PollingUtil.PollingStatusObserver, GetIpv4Util.GetIpv4StatusObserver,
        CameraCaptureEventObserver {
    private VideoRenderFactory videoRenderFactory = new VideoRenderFactory();
    private LiveTextureViewPool textureViewPool = new LiveTextureViewPool(14, 60000L, videoRenderFactory);
    // 内部事件通知器，内部模块通过它向外层分发事件。
    final InteractiveEventNotifiter eventNotifier = new InteractiveEventNotifiter();
    private RtcTelephoneManager telephoneManager = null;
    Context context;
    private AudioRouteManager audioRouteManager;
    private BaseRoleType roleType = BaseRoleType.broadcaster;
    private String channelName2;
    private String channelName3 = "";
    private String appKey = "";
    private InteractiveInvokeReason invokeReason;
    private volatile LiveInteractiveBaseEngine baseEngine;
    private final AtomicBoolean inChannelFlag = new AtomicBoolean(false);
    boolean audioFocusSuppressed = false;
    int playbackVolume = 100;
    boolean isChannelOpen = false;
    volatile int audioFocusResult = -1;
    boolean focusLost = false;
    private LiveInteractiveDispatcherServer dispatcherServer;
    private AudioFocusRequest audioFocusRequest;
    private long localUid;
    private final HashMap mediaParams = new HashMap<>();
    private InteractiveConnectionRds connectionRds;
    private LiveInteractiveZegoEngine zegoEngine;
    private LeaveChannelReason leaveReason;
    private LyricsParser lyricsParser;
    private volatile LiveInteractiveInfo interactiveInfo;
    private CameraCaptureServiceInterface cameraCaptureService2;
    private CameraEventHandlerAdapter cameraEventHandler;
    private ArrayList cachedItems;
    private ArrayList eventQueue;
    private String appId;
    private String cacheRoot;
    boolean isSpeakerphoneOn;
    final Handler eventHandler;
    private final Handler workHandler2;
    private final Handler timerHandler;
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener;

    // 单例持有者
    private abstract static class InstanceHolder {
        /**
         * Created the first time getInstance runs, through the class-holder idiom, which the JVM
         * makes thread-safe without locking.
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
     * Picks the audio route strategy. The engine type is checked before the RTC mode, so for Agora
     * or the reserved type the mode is ignored. Only built-in engines get the multi strategy (sfu)
     * or the built-in strategy.
     */
    private void updateRouteManager(int engineType, BaseScene config, BaseRtcMode rtcMode) {
        MethodTracer.i(77106);
        AVLog.info("LiveInteractiveEngine", "doStartOrUpdateRouteManager sdkType:" + engineType + " sceneConfig:" + config + " rtcMode:" + rtcMode);
        if (engineType == RtcEngineLoad.TYPE_AGORA) {
            this.audioRouteManager.startOrUpdate(StrategyType.AGORA_STRATEGY, config.getExtras(), null);
        } else if (engineType == RtcEngineLoad.TYPE_RESERVED) {
            // The external strategy is used only when the active engine is the Zego instance; this
            // branch falls through with no route update when zegoEngine is null or another engine
            // is active.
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

    private void rejoinChannelDynamically() {
        MethodTracer.i(77069);
        AVLog.info("LiveInteractiveEngine", "dynamicRejoinChannel");
        this.resetJoinState();
        // The holder is filled inside the first posted runnable and nothing reads it afterwards; a
        // later reader would only see a value once that runnable has run on the event handler.
        AtomicReference rejoinInfo = new AtomicReference();
        this.eventHandler.post(new Runnable() {
            public void run() {
                MethodTracer.i(77185);
                // Every posted event calls lockEvent first; when it returns true the event is
                // dropped, and resetJoinState still runs on both paths, so each posted event
                // releases what lockEvent took whether it ran or not.
                if (LiveInteractiveEngine.this.lockEvent(true, "dynamicRejoinChannel")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: dynamicRejoinChannel");
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77185);
                } else {
                    rejoinInfo.set(LiveInteractiveEngine.this.interactiveInfo);
                    // The leave reason is stored in the field and passed to the leave in one
                    // expression, so anything that reads leaveReason during the leave sees
                    // DYNAMIC_REJOIN_CHANNEL.
                    LiveInteractiveEngine.this.leaveChannelInternal(
                            LiveInteractiveEngine.this.leaveReason = LeaveChannelReason.DYNAMIC_REJOIN_CHANNEL
                    );
                    LiveInteractiveEngine.this.eventNotifier.onLIEWarn(9004);
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77185);
                }
            }
        });
        // The rejoin request is sent 200 ms after the leave is posted. Both go to the same
        // eventHandler, so the leave runs first; the delay only adds time between leaving and
        // requesting again.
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
                    // markRejoin is called before the request is reported, so the report can tell
                    // a rejoin apart from a first join.
                    LiveInteractiveEngine.this.invokeReason.markRejoin();
                    LiveInteractiveEngine.this.reportInteractiveRequest(
                            LiveInteractiveEngine.this.channelName3, LiveInteractiveEngine.this.appKey
                    );
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77184);
                }
            }
        }, 200L);
        MethodTracer.o(77069);
    }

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

    private void loadServerConfig() {
        MethodTracer.i(77067);
        // Without a context nothing is read, and all host fields keep their earlier values.
        if (this.context == null) {
            MethodTracer.o(77067);
        } else {
            String env = Environments.getEnv(this.context);
            String serverConfigPath = "SuperAudioEngine.env";
            Component component = Environments.readComponentConfigSync(this.context, serverConfigPath);
            // An empty environment or a missing component file skips every host setting.
            if (component != null && !TextUtils.isEmpty(env)) {
                Map serverConfig = component.getServerConfigOnEnv(env);
                if (serverConfig != null) {
                    Object highRateMediaHost = serverConfig.get("lirtServerHost");
                    if (highRateMediaHost != null) {
                        ArrayList lirtHosts = (ArrayList) highRateMediaHost;
                        this.cachedItems.clear();

                        // The cast to ArrayList throws ClassCastException if the config holds
                        // another type under this key. Null entries are skipped, and the list is
                        // cleared first, so the old hosts are replaced rather than added to.
                        for (String str : (ArrayList<String>) lirtHosts) {
                            if (str != null) {
                                this.cachedItems.add(str);
                            }
                        }
                    }

                    Object lthriftHost = serverConfig.get("lthriftServerHost");
                    if (lthriftHost != null) {
                        ArrayList lthriftHosts = (ArrayList) lthriftHost;
                        // An empty host list leaves the IDL client URLs and eventQueue unchanged,
                        // so a blank config entry cannot wipe hosts set earlier.
                        if (!lthriftHosts.isEmpty()) {
                            IDLClientCenter.setUrls(lthriftHosts);
                            this.eventQueue = lthriftHosts;
                        }
                    }

                    Object highrateMediaHttpHost = serverConfig.get("probeServerHost");
                    if (highrateMediaHttpHost != null) {
                        ArrayList probeHosts = (ArrayList) highrateMediaHttpHost;
                        this.appId = "";

                        // Only the last non-null probe host is kept; for hosts ["a", null, "b"],
                        // appId ends as "b". If every entry is null it stays "".
                        for (String str2 : (ArrayList<String>) probeHosts) {
                            if (str2 != null) {
                                this.appId = str2;
                            }
                        }
                    }

                    Object lthriftServerHost = serverConfig.get("ntpURL");
                    if (lthriftServerHost != null) {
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

    public void watchWebSocketStatus() {
        MethodTracer.i(76935);
        this.runOnEngineThread(new Runnable() {
            public void run() {
                MethodTracer.i(77276);
                // The status callback only logs; it does not change engine state.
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

    public void onLyricsBytesReceived(byte[] data) {
        MethodTracer.i(77116);
        // The bytes are decoded as UTF-8; invalid sequences become replacement characters and do
        // not throw.
        String rawLyrics = new String(data, StandardCharsets.UTF_8);
        // The parser callback posts every parsed line to eventHandler, so handlers get lyrics in
        // parse order on that thread.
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

    public void registerAudioFocus() {
        MethodTracer.i(77065);
        AVLog.info("LiveInteractiveEngine", "registerAudioFocus");
        AudioManager audioManager = (AudioManager) ApplicationContext.getContext().getSystemService("audio");
        if (audioManager == null) {
            MethodTracer.o(77065);
        } else {
            int focusRequest;
            // API 26 and above uses AudioFocusRequest with delayed gain allowed, and focus changes
            // are delivered on the main looper.
            if (Build.VERSION.SDK_INT >= 26) {
                AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                        .setUsage(1)
                        .setContentType(2)
                        .build();
                this.audioFocusRequest = h_2.a(1)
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
            // The raw request result is stored before any event is posted, so readers of
            // audioFocusResult see it even if the event is later cancelled.
            this.audioFocusResult = focusRequest;
            // 1 is AUDIOFOCUS_REQUEST_GRANTED. Any other result, failed or delayed, is reported as
            // -1.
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
                            // A focus result is forwarded to handlers only while focus is neither
                            // suppressed nor marked lost; otherwise it is recorded in
                            // audioFocusResult but not announced.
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

    @Override
    public int adjustPlaybackSignalVolume(int volume) {
        MethodTracer.i(77006);
        String msg = "adjustPlaybackSignalVolume volume=" + volume;
        AVLog.info("LiveInteractiveEngine", "[api] " + msg);
        // The volume is stored at once and again inside the event, so a value set before joining
        // is kept for later use, while the engine call only runs once baseEngine exists.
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
        // Always returns 0. The real work is queued, so this does not report whether the volume
        // was applied.
        return 0;
    }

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
                        // Before joining, volumes are cached per uid and then per content type; a
                        // repeat call for the same uid and type overwrites the earlier value.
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

    @Override
    public void appResumeForeground() {
        MethodTracer.i(77003);
        AVLog.info("LiveInteractiveEngine", "[api] appResumeForeground");
        this.eventHandler.post(new Runnable() {
            public void run() {
                MethodTracer.i(77225);
                // Does nothing until interactive info exists. isChannelOpen is cleared after focus
                // is asked for again, so the re-request happens once per opening.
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
                    // Any camera preview on this view is stopped before it is bound to a remote
                    // stream, so a single view does not show two sources.
                    LiveInteractiveEngine.this.cameraCaptureService2.checkStopPreviewForView(view);
                    LiveInteractiveEngine.this.baseEngine.setRemoteView(uid, contentType, view);
                    MethodTracer.o(77212);
                }
            }
        });
        MethodTracer.o(77024);
    }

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

    @Override
    public LiveTextureView createTextureView(Context context) {
        MethodTracer.i(77023);
        AVLog.info("LiveInteractiveEngine", "[api] CreateTextureView");
        // The pool is made with 14 and 60000 ms (one minute); it may return null, and null is
        // passed on to the caller.
        LiveTextureView textureView = this.textureViewPool.createTextureView(context);
        if (textureView != null) {
            AVLog.info("LiveInteractiveEngine", "[api] createTextureView success viewid:" + textureView.getViewID());
        }

        MethodTracer.o(77023);
        return textureView;
    }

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
                    // Unlike the other events, this one does not check baseEngine for null before
                    // calling it.
                    LiveInteractiveEngine.this.baseEngine.setRoomId(msg1);
                    LiveInteractiveEngine.this.resetJoinState();
                    MethodTracer.o(77198);
                }
            }
        });
        MethodTracer.o(77055);
    }

    /**
     * Only posts a status event and returns 0; no engine state is changed here.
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
}
