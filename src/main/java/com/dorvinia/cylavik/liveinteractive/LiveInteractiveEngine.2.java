package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Handler;
import com.tellato.LiveStateContext;
import com.tellato.MediaStatus;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioDumpType;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseRtcMode;
import com.dorvinia.cylavik.audio.BaseSceneType;
import com.dorvinia.cylavik.audio.LeaveChannelReason;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.audio.VideoRenderFactory;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventObserver;
import com.dorvinia.cylavik.liveinteractive.idl.IDLClientCenter;
import com.dorvinia.cylavik.liveinteractive.idl.IDLLiveInteractiveDispatchServer;
import com.dorvinia.cylavik.liveinteractive.idl.IDLResultCallback;
import com.dorvinia.cylavik.liveinteractive.internal.AudioDeviceStateHandler;
import com.dorvinia.cylavik.liveinteractive.internal.CameraEventHandlerAdapter;
import com.dorvinia.cylavik.liveinteractive.internal.CameraRtcController;
import com.dorvinia.cylavik.liveinteractive.internal.IInteractiveRtcListener;
import com.dorvinia.cylavik.liveinteractive.internal.InteractiveEventNotifiter;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveAudioProcessor;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBaseEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveZegoEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveTextureViewPool;
import com.dorvinia.cylavik.liveinteractive.internal.MediaMuteTable;
import com.dorvinia.cylavik.liveinteractive.utils.AiVoiceInfo;
import com.dorvinia.cylavik.liveinteractive.utils.GetIpv4Util;
import com.dorvinia.cylavik.liveinteractive.utils.LIEMuteInfoStruct;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveDispatcherServer;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.PollingUtil;
import com.dorvinia.cylavik.liveinteractive.utils.retry.HttpRetryScheduleResult;
import com.dorvinia.cylavik.liveinteractive.utils.retry.InteractiveHttpRetryGate;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;
import com.dorvinia.cylavik.utilities.RtcTelephoneManager;
import com.dorvinia.cylavik.utilities.audiomanager.AudioRouteManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveInteractiveEngine implements IInteractiveEngineInterface,
        RtcTelephoneManager.TelephoneEvents,
        IInteractiveRtcListener,
        LiveInteractiveDispatcherServer.ILiveRequestListener,
        PollingUtil.PollingStatusObserver,
        GetIpv4Util.GetIpv4StatusObserver, CameraCaptureEventObserver {

    final InteractiveEventNotifiter eventNotifier = new InteractiveEventNotifiter();

    final Handler eventHandler2;

    private final Handler workHandler2;
    private final Handler timerHandler;

    private InteractiveConnectionRds connectionRds;
    private volatile LiveInteractiveBaseEngine baseEngine;
    private LiveInteractiveDispatcherServer dispatcherServer;
    private PollingUtil pollingUtil;
    AudioDeviceStateHandler audioDeviceStateHandler;
    private CameraRtcController cameraRtcController;
    private LiveInteractiveZegoEngine zegoEngine;

    private RtcTelephoneManager telephoneManager = null;

    private BaseRoleType roleType = BaseRoleType.broadcaster;
    private BaseSceneType sceneType;
    private BaseKTVRoleType ktvRoleType;
    private String channelName2;
    private String channelName3 = "";
    private String appKey = "";
    private float remoteVolume = 1.f;

    final Handler eventHandler;
    private volatile LiveInteractiveInfo interactiveInfo;

    private long localUid;

    private AudioRouteManager audioRouteManager;
    private final boolean audioRouteDisabled;

    private MediaMuteTable muteTable = new MediaMuteTable();
    private boolean localVoiceMuted = false;
    private LiveInteractiveConstant.SoundConsoleType soundConsoleType = LiveInteractiveConstant.SoundConsoleType.SOUND_CONSOLE_NONE;
    private AiVoiceInfo aiVoiceInfo = new AiVoiceInfo();
    private final InteractiveHttpRetryGate retryGate = new InteractiveHttpRetryGate();

    boolean isFirstJoin2;
    boolean awaitingFirstRemoteAudio;
    boolean isAiVoiceOpened;
    boolean noiseFactorEnabled;

    private IDLLiveInteractiveDispatchServer idlDispatchServer;

    int playbackVolume = 100;
    boolean audioMonitorEnabled = false;
    private boolean httpFlowActive = false;
    boolean exited = false;

    private ArrayList<String> cachedItems;
    private ArrayList<String> wsUrlList;

    boolean focusLost = false;
    boolean retryInProgress = false;

    private final AudioManager.OnAudioFocusChangeListener audioFocusListener;

    private final ArrayList<LIEMuteInfoStruct> muteInfoList = new ArrayList<>();
    private final HashMap<Long, HashMap<MediaContentType, Integer>> mediaParams = new HashMap<>();
    volatile long channelStartMs;
    private long wsRequestStartTime = 0;

    private boolean audioDumpEnabled = false;

    Context context;

    private LiveStateContext liveStateContext;
    private CameraEventHandlerAdapter cameraEventHandler;

    private VideoRenderFactory videoRenderFactory = new VideoRenderFactory();
    private LiveTextureViewPool textureViewPool = new LiveTextureViewPool(14, 60 * 1000, videoRenderFactory);

    private InteractiveInvokeReason invokeReason;
    long dispatchCreateTime;

    /**
     * Writes "key:value" or "key=value" pairs, separated by commas, into the json object,
     * keeping the type of a value that is already present.
     */
    private void applyParameters(String parameters, JSONObject json) {
        MethodTracer.i(77104);
        String[] pairs = parameters.split(",");
        for (String pair : pairs) {
            String[] keyValue;
            if (pair.contains(":")) {
                keyValue = pair.split(":");
            } else {
                if (!pair.contains("=")) {
                    continue;
                }
                keyValue = pair.split("=");
            }
            try {
                // When the key already exists, the new value is parsed to match the type of the
                // existing value. For example, with {"a":1} and "a=5", the result is the Integer
                // 5, not the String "5". A Boolean becomes true only for "1" or "true" in any
                // case, so "a=yes" gives false. A value that does not parse throws
                // NumberFormatException, which is not caught here.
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
                // A JSONException is rethrown unchecked. The tracer is closed first, because the
                // final MethodTracer.o call is skipped on this path.
                RuntimeException exception = new RuntimeException(e);
                MethodTracer.o(77104);
                throw exception;
            }
        }
        MethodTracer.o(77104);
    }

    private void reportLeaveChannel(LeaveChannelReason reason) {
        MethodTracer.i(77042);
        // Both durations are in whole seconds, truncated. A missing join start gives 0, while a
        // missing channel start gives -1, so the two cases can be told apart in the report. For
        // example, a channel started 2500 ms ago reports 2. This method dereferences
        // interactiveInfo without a null check.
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
            if (interactiveInfo.engineType != RtcEngineLoad.DEFAULT_ENGINE_TYPE) {
                json.put("clientType", getRoleName());
            }
            RDSAgentUtils.getInstance().postEventImmediately("EVENT_AUDIO_INTERACTIVE_SERVER", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(77042);
    }

    private void reportRequestFlow(boolean wsConnected, String flowType) {
        MethodTracer.i(76960);
        try {
            JSONObject json = new JSONObject();
            json.put("isWebSocketConnected", wsConnected);
            json.put("isWebSocketConfiged", IDLClientCenter.isWebSocketConfigured());
            json.put("flowType", flowType);
            RDSAgentUtils.getInstance().postEvent("EVENT_AUDIO_INTERACTIVE_FLOW", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(76960);
    }

    private void reportTotalTime(String flowType) {
        MethodTracer.i(76965);
        // reported only once per request
        if (interactiveInfo != null && interactiveInfo.reportedTotalMs == 0) {
            interactiveInfo.reportedTotalMs = 1;
            try {
                JSONObject json = new JSONObject();
                json.put("totalTimeoutMs", System.currentTimeMillis() - interactiveInfo.joinStartTime);
                json.put("flowType", flowType);
                json.put("isWebSocketConnected", interactiveInfo.isWsConnected);
                if (interactiveInfo.engineType != RtcEngineLoad.DEFAULT_ENGINE_TYPE) {
                    json.put("clientType", getRoleName());
                }
                json.put("info", "reportInteractiveTotalTime");
                RDSAgentUtils.getInstance().postEventImmediately("EVENT_AUDIO_INTERACTIVE_SERVER", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MethodTracer.o(76965);
    }

    private void requestByHttp() {
        MethodTracer.i(76953);
        AVLog.info("LiveInteractiveEngine", "[net][http] request");
        reportHttpFlowStart("joinChannel");
        invokeReason.markHttpRequest();
        interactiveInfo.isWsConnected = false;
        startHttpDispatch();
        reportRequestFlow(false, "http");
        StringBuilder builder = new StringBuilder();
        // cachedItems must be non-null here. The list is joined only for the test callback, and it
        // keeps a trailing ", ".
        for (String url : cachedItems) {
            builder.append(url);
            builder.append(", ");
        }
        eventNotifier.onTestCallBack("requestHttpUrl", builder.toString());
        MethodTracer.o(76953);
    }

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
                connectionRds.onWsRequestResult(errorCode, errorMessage);
                // The info may be cleared while the websocket request is pending, for example
                // after leaving. Without this check, a late callback would report the result and
                // start an http fallback for a channel that is gone.
                if (interactiveInfo == null) {
                    MethodTracer.o(76318);
                    return;
                }
                idlDispatchServer.reportResult(interactiveInfo, 0, errorCode, errorMessage, extra);
                onRequestFailure(errorCode, errorMessage, "ws");
                invokeReason.markWsFailure();
                // fall back to the http dispatcher
                reportHttpFlowStart("idlCallback");
                startHttpDispatch();
                MethodTracer.o(76318);
            }

            @Override
            public void onResultSuccess(String result) {
                MethodTracer.i(76319);
                connectionRds.onWsRequestResult(0, "");
                AVLog.info("LiveInteractiveEngine", "[net][ws] req success");
                if (interactiveInfo == null) {
                    MethodTracer.o(76319);
                    return;
                }
                idlDispatchServer.reportResult(interactiveInfo, 1, 0, "", "");
                reportTotalTime("ws");
                // After a websocket success, flowType switches back to "http", so that later flows
                // start from http unless a websocket request sets it again.
                interactiveInfo.wsTime = 0;
                interactiveInfo.flowType = "http";
                onRequestSuccess(result, "ws");
                MethodTracer.o(76319);
            }
        });
        connectionRds.onWsRequestStart();
        idlDispatchServer.request(interactiveInfo, sceneType);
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
        // Each dependency is checked for null before the route is restored. Some of them can be
        // null before or after a channel session, and the route manager must not be touched then.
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
        audioRouteManager.restoreSpeakerphone();
        MethodTracer.o(77040);
    }

    private void restoreState() {
        MethodTracer.i(77068);
        AVLog.info("LiveInteractiveEngine", "restoreState");
        // The restore runs on eventHandler, so it is ordered after events already posted there.
        // Any exception is caught inside, so one failing step stops the rest of the restore
        // without crashing the handler thread.
        eventHandler.post(() -> {
            MethodTracer.i(77186);
            AVLog.info("LiveInteractiveEngine", "do restoreState");
            try {
                // The role is reapplied in sfu communication mode, and also once after an exit,
                // where the exited flag is cleared.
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
                    // Locally stored mute states are replayed onto the new engine. For the camera
                    // video stream, the camera state in the live context is updated to match.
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

                for (LIEMuteInfoStruct info : muteInfoList) {
                    if (baseEngine != null) {
                        // A state of 0 means the remote stream is muted. Both the setRemoteMedia
                        // argument and the logged flag use this meaning.
                        baseEngine.setRemoteMedia(info.uid, info.mediaType, info.contentType, info.state == 0);
                        AVLog.info("LiveInteractiveEngine", "restore muteRemoteStream uid=" + info.uid + " muted= " + (info.state == 0 ? 1 : 0));
                    }
                }

                for (Long uid : mediaParams.keySet()) {
                    // The Long key is passed through its string form to a primitive long, which
                    // gives the same value.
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

                if (baseEngine != null) {
                    baseEngine.adjustPlaybackSignalVolume(playbackVolume);
                    AVLog.warn("LiveInteractiveEngine", "restore adjustPlaybackSignalVolume=" + playbackVolume);
                }

                AVLog.warn("LiveInteractiveEngine", "[ap] restore exec muteLocalVoice=" + localVoiceMuted);
                LiveInteractiveAudioProcessor.getInstance().muteLocalVoice(localVoiceMuted);
                AVLog.warn("LiveInteractiveEngine", "[ap] restore exec SoundConsoleType=" + soundConsoleType);
                LiveInteractiveAudioProcessor.getInstance().setSoundConsole(soundConsoleType);
                AVLog.warn("LiveInteractiveEngine", "[ap] restore exec aiVoiceInfo=" + aiVoiceInfo);
                AiVoiceInfo info = aiVoiceInfo;
                // The AI voice setting is always reapplied from the stored info, including a
                // disabled state.
                setAIVoice(info.enabled, info.voiceName, info.voiceId, info.voiceDesc);
                if (audioMonitorEnabled) {
                    LiveInteractiveAudioProcessor.getInstance().enableMonitor(audioMonitorEnabled);
                    AVLog.warn("LiveInteractiveEngine", "[ap] restore monitor=" + audioMonitorEnabled);
                }

                if (audioDumpEnabled && baseEngine != null) {
                    String dumpPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // The directory is created under Downloads. debugPath hardcodes "/Download",
                    // which is the value of Environment.DIRECTORY_DOWNLOADS, so both point to the
                    // same folder.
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
                applyRemoteVolume();

            } catch (Exception e) {
                e.printStackTrace();
            }
            MethodTracer.o(77186);
        });
        MethodTracer.o(77068);
    }

    private void scheduleRetryToConnect(boolean isHttp) {
        MethodTracer.i(77100);
        // Join state is reset first, and the retry itself runs later on the engine thread, so
        // retryToConnect never sees state left from the failed attempt.
        resetJoinState();
        runOnEngineThread(() -> {
            MethodTracer.i(77154);
            retryToConnect(isHttp);
            MethodTracer.o(77154);
        });
        MethodTracer.o(77100);
    }

    private void retryToConnect(boolean isHttp) {
        MethodTracer.i(77101);
        AVLog.info("LiveInteractiveEngine", "[backoff] retryToConnect");
        // The gate decides both the delay and whether the retry budget is spent. Once it reports
        // exhausted, the pending dispatcher and poller are torn down, retryInProgress is cleared,
        // error 8008 is reported and raised to listeners, and no further retry is scheduled.
        HttpRetryScheduleResult scheduleResult = retryGate.scheduleNextRetry();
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
                RDSAgentUtils.getInstance().postEvent("EVENT_AUDIO_INTERACTIVE_SERVER", errInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The 8008 error reaches listeners through eventHandler2, not directly from the engine
            // thread that runs this method.
            eventHandler2.post(() -> {
                MethodTracer.i(77153);
                AVLog.info("LiveInteractiveEngine", "[backoff] exec onLIEError retry exhausted");
                LiveInteractiveEngine.this.eventNotifier.onLIEError(8008);
                MethodTracer.o(77153);
            });
            MethodTracer.o(77101);
            return;
        }

        long timeInterval = scheduleResult.delayMs;
        long firstIndex = scheduleResult.generation;
        AVLog.info("LiveInteractiveEngine", "[backoff] retryToConnect schedule delay_ms=" + timeInterval
                + " attempt_index=" + scheduleResult.attemptIndex);
        eventHandler.postDelayed(() -> {
            MethodTracer.i(77152);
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
            // Any previous dispatcher and poller are cancelled and dropped before the new
            // dispatcher is created, so only one set of requests is ever in flight for a retry.
            if (dispatcherServer != null) {
                dispatcherServer.cancelRequests(true);
                dispatcherServer = null;
            }
            if (pollingUtil != null) {
                pollingUtil.stopPolling();
                pollingUtil = null;
            }
            dispatchCreateTime = System.currentTimeMillis();
            dispatcherServer = new LiveInteractiveDispatcherServer(connectionRds);
            dispatcherServer.setRoleType(roleType);
            interactiveInfo.roleType = roleType;
            try {
                JSONObject json = new JSONObject();
                json.put("flowType", isHttp ? "http" : "ws");
                json.put("info", "retryToConnect");
                json.put("retryDelayMs", timeInterval);
                json.put("retryAttemptIndex", scheduleResult.attemptIndex);
                RDSAgentUtils.getInstance().postEvent("EVENT_AUDIO_INTERACTIVE_SERVER", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isHttp) {
                LiveInteractiveDispatcherServer.httpRequestStartTime = System.currentTimeMillis();
                reportHttpFlowStart("retryToConnect");
            }
            // A retry always goes through the http dispatcher, even when isHttp is false. The
            // isHttp flag only changes the reported flowType and whether the http start time and
            // flow start are recorded.
            interactiveInfo.flowType = "http";
            dispatcherServer.requestLiveInfo(cachedItems, interactiveInfo, sceneType, LiveInteractiveEngine.this, invokeReason.getReason());
            // The reason is read for this request before it is marked as a retry. Swapping these
            // two lines would send the retry marker with the request it belongs to.
            invokeReason.markRetry();

            eventNotifier.onLIEWarn(9004);
            MethodTracer.o(77152);
        }, timeInterval);
        MethodTracer.o(77101);
    }

}
