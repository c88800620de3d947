package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAecType;
import com.dorvinia.cylavik.audio.BaseAgcType;
import com.dorvinia.cylavik.audio.BaseAgoraAudioProfilePar;
import com.dorvinia.cylavik.audio.BaseAnsType;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioProcessPar;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BasePullAudioStreamType;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseRtcMode;
import com.dorvinia.cylavik.audio.BaseScene;
import com.dorvinia.cylavik.audio.BaseSceneType;
import com.dorvinia.cylavik.audio.JsonUtils;
import com.dorvinia.cylavik.audio.VideoRenderFactory;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventObserver;
import com.dorvinia.cylavik.liveinteractive.idl.IDLLiveInteractiveDispatchServer;
import com.dorvinia.cylavik.liveinteractive.internal.AudioDeviceStateHandler;
import com.dorvinia.cylavik.liveinteractive.internal.ChannelStatusCache;
import com.dorvinia.cylavik.liveinteractive.internal.IInteractiveRtcListener;
import com.dorvinia.cylavik.liveinteractive.internal.InteractiveEventNotifiter;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBaseEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveDoreEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveZegoEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveLocalConfigs;
import com.dorvinia.cylavik.liveinteractive.internal.LiveScreenCaptureController;
import com.dorvinia.cylavik.liveinteractive.internal.LiveTextureViewPool;
import com.dorvinia.cylavik.liveinteractive.internal.MediaMuteTable;
import com.dorvinia.cylavik.liveinteractive.utils.AudioRoutesCache;
import com.dorvinia.cylavik.liveinteractive.utils.GetIpv4Util;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveDispatcherServer;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.PollingUtil;
import com.dorvinia.cylavik.liveinteractive.utils.retry.InteractiveHttpRetryGate;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;
import com.dorvinia.cylavik.utilities.RtcTelephoneManager;
import com.dorvinia.cylavik.utilities.audiomanager.AudioRouteManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Engine facade that picks a concrete RTC backend (dore or zego) from the dispatch server's reply
 * and drives the join. It also listens for telephone, polling, IPv4-lookup and camera events.
 */
public class LiveInteractiveEngine implements IInteractiveEngineInterface, RtcTelephoneManager.TelephoneEvents,
        IInteractiveRtcListener, LiveInteractiveDispatcherServer.ILiveRequestListener, PollingUtil.PollingStatusObserver,
        GetIpv4Util.GetIpv4StatusObserver, CameraCaptureEventObserver {

    final static String TAG = "LiveInteractiveEngine";

    private String channelName;
    private String appKey;
    private String deviceId;
    private LiveLocalConfigs localConfigs;
    long dispatcherCreateTimeMs;
    int failConnectCount;
    long requestStartTimeMs;
    boolean isReconnecting;
    Context context;
    private String cacheRootDir;
    private LiveScreenCaptureController screenCaptureController;
    private InteractiveConnectionRds connectionRds;
    private LiveInteractiveDoreEngine doreEngine;
    private LiveInteractiveZegoEngine zegoEngine;
    private volatile LiveInteractiveBaseEngine baseEngine;
    private LiveInteractiveDispatcherServer dispatcherServer;
    private AudioRouteManager audioRouteManager;
    private PollingUtil pollingUtil;
    AudioDeviceStateHandler audioDeviceStateHandler;
    private IDLLiveInteractiveDispatchServer idlDispatchServer;
    private volatile LiveInteractiveInfo interactiveInfo;  //房间互动连接控制信息
    private long localUid;
    private ArrayList cachedItems;
    private VideoRenderFactory videoRenderFactory = new VideoRenderFactory();
    private LiveTextureViewPool textureViewPool = new LiveTextureViewPool(14, 60000L, videoRenderFactory);
    final InteractiveEventNotifiter eventNotifier = new InteractiveEventNotifiter();
    private RtcTelephoneManager telephoneManager = null;  //电话管理
    private BaseRoleType roleType = BaseRoleType.broadcaster;
    private Set uidSet = new HashSet<>();
    private String channelName3 = "";
    private String userIdText = "";
    private float playbackVolume = 1.0F;
    private MediaMuteTable mediaMuteTable = new MediaMuteTable();
    private final AtomicBoolean isInitialized = new AtomicBoolean(false);
    private boolean isEngineCreated = false;
    private final InteractiveHttpRetryGate retryGate = new InteractiveHttpRetryGate();
    volatile boolean retryEnabled = true;
    boolean isRejoining = false;
    boolean isCameraPaused = false;
    boolean isCameraOn = false;
    boolean isScreenRecording = false;
    private int retryCount = 0;
    private boolean debugEnabled = false;
    public BaseAgoraAudioProfilePar audioProfilePar;
    private BaseSceneType sceneType;
    private InteractiveSceneImpl sceneImpl;
    private BaseAudioProcessPar audioProcessPar;
    private BaseAecType aecType;
    private BaseAnsType ansType;
    private BaseAgcType agcType;
    RoomStatus roomStatus;
    private volatile AtomicBoolean isLeavingRoom;
    private ChannelStatusCache channelStatusCache;
    AudioRoutesCache audioRoutesCache;
    BaseAudioRouterType audioRouterType;
    BaseAudioModeType audioModeType;
    private final Runnable pollTask;
    final Handler mainHandler;
    private final Handler callbackHandler;
    final Handler audioHandler;
    final Handler workHandler;
    private final Handler reportHandler;
    private final Handler deviceHandler;
    private final Handler timerHandler;
    private InteractiveInvokeReason invokeReason;

    /**
     * 房间的加入状态
     */
    enum RoomStatus
    {
        kJoining,
        kJoined,
        kUnjoined,
    }



    /**
     * Handles one dispatch reply arriving over "http" or "ws". Every early exit schedules a retry,
     * except a reply for an unjoined room or a null interactiveInfo. The retry reconnects over ws
     * only when flowTpye is exactly "ws".
     */
    @Override
    public void onRequestSuccess(String info, String flowTpye) {
        MethodTracer.i(76963);
        AVLog.info(TAG, "[net][" + flowTpye + "] onRequestSuccess msgLen=" + (info == null ? 0 : info.length()));

        // A reply that arrives after the room has left (kUnjoined) is dropped before any state is
        // touched, so a late answer cannot restart a join.
        if(roomStatus == RoomStatus.kUnjoined) {
            AVLog.warn(TAG, "[debug]onRequestSuccess skip");
            MethodTracer.o(76963);
            return;
        }

        // The HTTP success is marked before the body is checked. A reply that turns out empty or
        // invalid still counts as a reachable server.
        invokeReason.markHttpSuccess();
        connectionRds.reportConnectResult(1, flowTpye);
        eventNotifier.onTestCallBack("requestInfo", info);
        // Only the http path reports total timeout, so ws replies do not add to that timing.
        if ("http".equals(flowTpye)) {
            reportTotalTimeout(flowTpye);
        }

        // An empty body cannot be parsed into a config, so it is treated like a failed request and
        // retried.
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
            // Defaults to 10 when the key is absent or not a number. The gate is reconfigured on
            // the engine thread, so its state changes stay on that thread and are not raced from
            // this callback.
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
            // communicateModel wins when present, and unknown values fall back to MCU. With no
            // model given, zego forces SFU and dore keeps whatever rtcMode interactiveInfo already
            // held.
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

            // Extra keys are merged into the dore config only if doreConfigInfo parses. Otherwise
            // mediaServerConfig keeps its previous value.
            JSONObject doreConfig = JsonUtils.parseObject(doreConfigInfo);
            if (doreConfig != null) {
                doreConfig.put("device", device);
                doreConfig.put("noPubData", noPubData);
                doreConfig.put("noPubVideoData", noPubVideoData);
                // Note the mapping: isCameraPaused is sent as "localFileModel" and isCameraOn as
                // "recordScreenForTest".
                doreConfig.put("localFileModel", isCameraPaused);
                doreConfig.put("recordScreenForTest", isCameraOn);
                doreConfig.put("requestId", requestId);

                if (debugEnabled) {
                    applyJsonOverrides(channelName, doreConfig);
                }

                //保存媒体服务器的相关参数
                interactiveInfo.mediaServerConfig = doreConfig.toString();
            }
            // The sdkType from the server decides which backend baseEngine points to. Everything
            // after this call goes through baseEngine, so this assignment must come before
            // setSceneType and joinChannelInternal.
            if (sdkType == RtcEngineLoad.SDK_DORE) {
                baseEngine = doreEngine;
                interactiveInfo.sdkType = RtcEngineLoad.SDK_DORE;

                parseDispatchConfig(msgObj, interactiveInfo);

                channelStatusCache.setEngineType("dore");

            }
            else if (sdkType == RtcEngineLoad.SDK_ZEGO) {
                // The zego engine is created lazily, once, under cacheRootDir/zego/, and then
                // reused on later replies.
                if (zegoEngine == null) {
                    File sysCacheRoot = new File(cacheRootDir, "zego/");
                    zegoEngine = new LiveInteractiveZegoEngine(sysCacheRoot.getAbsolutePath());
                    zegoEngine.setRtcListener(this);
                }

                baseEngine = zegoEngine;
                interactiveInfo.sdkType = RtcEngineLoad.SDK_ZEGO;
                //提供拉流方式
                interactiveInfo.pullType = BasePullAudioStreamType.invalid;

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

            // Only a dore audience pulls a stream. It needs a valid pullType, a vendorKey when
            // pulling over UDP, and a URL prefix when pulling over RTMP or HTTP. Every other
            // role/SDK pair needs a vendorKey.
            if (roleType == BaseRoleType.audience && sdkType == RtcEngineLoad.SDK_DORE) {
                // Zero or negative values from the server, including the -1 used for a missing
                // key, keep the current interval.
                if (protocolInterval > 0) {
                    interactiveInfo.protocolInterval = protocolInterval;
                }

                if (tcpPullInterval > 0) {
                    interactiveInfo.tcpPullInterval = tcpPullInterval;
                }

                parsePullType(pullType, interactiveInfo);
                // A pullType that is missing or unrecognized leaves pullType invalid. This is
                // reported as 8006 and retried.
                if (interactiveInfo.pullType == BasePullAudioStreamType.invalid) {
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

                if (isUdpPullType(interactiveInfo)) {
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
                if (isRtmpPullType(interactiveInfo) || isHttpPullType(interactiveInfo)) {
                    if (!netSvrUrlInfo.isEmpty()) {
                        if (isRtmpPullType(interactiveInfo)) {
                            interactiveInfo.baseUrlInfo = "rtmp://" + netSvrUrlInfo;
                        } else {
                            interactiveInfo.baseUrlInfo = "http://" + netSvrUrlInfo + ".flv";
                        }
                    }
                }
            } else {
                // Non-audience roles and zego always need a vendorKey. An empty key is reported as
                // 8005 and retried.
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

            // The token is always overwritten, even with an empty string. The fields below are
            // updated only when the server sends a positive number or a non-empty string, so
            // earlier values survive partial replies.
            interactiveInfo.token = netSvrtoken;

            if (!cdnFirm.isEmpty()) {
                interactiveInfo.cdnFirm = cdnFirm;
            }

            if (!netSvrRtcKey.isEmpty()) {
                interactiveInfo.rtcKey = netSvrRtcKey;
            }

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
                interactiveInfo.speedUpThres = speedUpThres;
            }

            if(!speedNormalThres.isEmpty()) {
                interactiveInfo.speedNormalThres = speedNormalThres;
            }

            if(!speedStatisticsDuration.isEmpty()) {
                interactiveInfo.speedStatisticsDuration = speedStatisticsDuration;
            }

            if(!speedDataDelay.isEmpty()) {
                interactiveInfo.speedDataDelay = speedDataDelay;
            }

            if(!speedUpRate.isEmpty()) {
                interactiveInfo.speedUpRate = speedUpRate;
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
                ext.put("pullType", interactiveInfo.pullType.getName());
                RDSAgentUtils.getInstance().putEventParams("EVENT_AUDIO_INTERACTIVE_TCP", ext);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                JSONObject extraInfo = new JSONObject();
                extraInfo.put("failConnectCount", failConnectCount);
                extraInfo.put("timeoutMs", (System.currentTimeMillis() - dispatcherCreateTimeMs));
                extraInfo.put("sdkType", interactiveInfo.sdkType);

                extraInfo.put("pullType", interactiveInfo.pullType.getName());
                extraInfo.put("baseUrlInfo", interactiveInfo.baseUrlInfo);
                extraInfo.put("cdnFirm", interactiveInfo.cdnFirm);

                extraInfo.put("rtcKey", interactiveInfo.rtcKey);
                extraInfo.put("flowType", flowTpye);
                // The no-publish flags only go from 0 to 1 here and are never cleared by a later
                // reply. The flag is reported only on the call that sets it.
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

            // Polling starts once per engine. Later replies only refresh the uid and live mode.
            if (pollingUtil == null) {
                pollingUtil = new PollingUtil();

                pollingUtil.startPolling(cachedItems, interactiveInfo, LiveInteractiveEngine.this);
                pollingUtil.setUidAndLiveMode(localUid,interactiveInfo.liveMode);
            } else {
                pollingUtil.setUidAndLiveMode(localUid,interactiveInfo.liveMode);
            }

            // The leave flag is cleared before pollTask is scheduled 2000 ms out, so the task does
            // not see the room as leaving.
            isLeavingRoom.set(false);

            timerHandler.postDelayed(pollTask, 2000);
            // A successful config resets the failure counter that is reported in failConnectCount.
            failConnectCount = 0;


            addTransactionId(msgObj);

            // serverConfig is captured after addTransactionId, so it includes whatever that call
            // adds to msgObj.
            interactiveInfo.serverConfig = msgObj.toString();
            interactiveInfo.audioProfilePar.channelProfile = audioProfilePar.channelProfile;
            interactiveInfo.audioProfilePar.audioProfile = audioProfilePar.audioProfile;
            interactiveInfo.audioProfilePar.audioScenario = audioProfilePar.audioScenario;

            // The scene is first derived from scene type, role and rtcMode, then from the server
            // "scenario". Local overrides are applied last, so they win over both.
            sceneImpl.setScene(sceneType, roleType, interactiveInfo.rtcMode);
            if(msgObj.has("scenario")) {
                sceneImpl.parseConfig(msgObj.optString("scenario"));
            }
            AVLog.info(TAG, "[scene] interactive config: " + sceneImpl.getSceneName());
            BaseScene scene = sceneImpl;

            baseEngine.setSceneType(sceneType);
            BaseAudioProcessPar override = audioProcessPar;
            // The audio format is overridden only when both channels and sample rate are set and
            // neither is auto. Setting just one of them has no effect.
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

            interactiveInfo.scene = scene;

            AVLog.info(TAG, "[scene] used config:" + scene.getSceneName());
            audioDeviceStateHandler.setSdkType(sdkType);
            audioDeviceStateHandler.setScene(interactiveInfo.scene);

            updateRouteManager(sdkType, interactiveInfo.scene, interactiveInfo.rtcMode);
            // 1.如果上层设置有，那么按照设置的，进行切换
            // 2.如果上层没有设置，那么默认输出到扬声器
            if(audioRouterType != null && audioModeType != null) {
                updateSoft3AConfig(audioRouterType, audioModeType);
            } else {
                interactiveInfo.scene.setAudioRouter(BaseAudioRouterType.speaker);
            }

            // Any non-zero value turns screen audio on. A missing key means off.
            final boolean isOpenScreenAudio = msgObj.optInt("isOpenScreenAudioOnNormalAudioMode", 0) != 0;
            localConfigs.setOpenScreenAudio(isOpenScreenAudio);
            screenCaptureController.setOpenScreenAudio(isOpenScreenAudio);

            final float smoothStrength = (float) msgObj.optDouble("cameraSmoothStrength", 0);

            localConfigs.setCameraSmoothStrength(smoothStrength);

            // 保存当前房间的配置
            localConfigs.saveScenario(channelName3, roleType, sceneType, msgObj.optString("scenario", ""));
            localConfigs.saveSdkType(channelName3, roleType, msgObj.optInt("sdkType", -1));
            localConfigs.saveCommunicateModel(channelName3, roleType, msgObj.optString("communicateModel"));

            // The join runs only after every field above is in place. Any JSONException thrown
            // before this point skips the join and retries instead.
            joinChannelInternal(interactiveInfo);
        } catch (JSONException e) {
            e.printStackTrace();

            scheduleRetryToConnect("ws".equals(flowTpye));
        }
        MethodTracer.o(76963);
    }
}
