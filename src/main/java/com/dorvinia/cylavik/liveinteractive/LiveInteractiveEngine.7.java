package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.os.Handler;
import com.tellato.LiveStateContext;
import com.tellato.MediaStatus;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.audio.VideoRenderFactory;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventObserver;
import com.dorvinia.cylavik.liveinteractive.internal.CameraEventHandlerAdapter;
import com.dorvinia.cylavik.liveinteractive.internal.IInteractiveRtcListener;
import com.dorvinia.cylavik.liveinteractive.internal.InteractiveEventNotifiter;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBaseEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveScreenCaptureController;
import com.dorvinia.cylavik.liveinteractive.internal.LiveTextureViewPool;
import com.dorvinia.cylavik.liveinteractive.internal.MediaMuteTable;
import com.dorvinia.cylavik.liveinteractive.utils.GetIpv4Util;
import com.dorvinia.cylavik.liveinteractive.utils.LIEMuteInfoStruct;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveDispatcherServer;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState;
import com.dorvinia.cylavik.liveinteractive.utils.PollingUtil;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;
import com.dorvinia.cylavik.utilities.RtcTelephoneManager;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveInteractiveEngine implements IInteractiveEngineInterface,
        RtcTelephoneManager.TelephoneEvents,
        IInteractiveRtcListener,
        LiveInteractiveDispatcherServer.ILiveRequestListener,
        PollingUtil.PollingStatusObserver,
        GetIpv4Util.GetIpv4StatusObserver,
        CameraCaptureEventObserver {

    Context context;

    /**
     * engine instance
     */
    private volatile LiveInteractiveBaseEngine baseEngine;

    private String channelName2;

    /**
     * 引擎加入的频道的相关参数
     */
    private volatile LiveInteractiveInfo interactiveInfo;

    private InteractiveConnectionRds connectionRds;

    private LiveInteractiveDispatcherServer dispatcherServer;

    BaseAudioRouterType audioRouterType;

    /**
     * video
     */
    private VideoRenderFactory videoRenderFactory = new VideoRenderFactory();
    private LiveTextureViewPool textureViewPool = new LiveTextureViewPool(14, 60 * 1000L, videoRenderFactory);

    /**
     * 互动事件通知
     */
    final InteractiveEventNotifiter eventNotifier = new InteractiveEventNotifiter();

    volatile long channelStartMs;
    private float remoteVolume = 1.0f;
    private MediaMuteTable muteTable = new MediaMuteTable();

    private boolean micRecordMuted = false;

    boolean awaitingFirstRemoteAudio;
    boolean statusFlag;
    private final ArrayList<LIEMuteInfoStruct> muteInfoList = new ArrayList<>();

    /**
     * Set once "pubNoiseFactor" has been reported with a local mute
     */
    boolean noiseFactorReported;
    long lastProbeTime;
    private long localUid;
    private LiveScreenCaptureController screenCaptureController;
    private LiveStateContext liveStateContext;
    private CameraEventHandlerAdapter cameraEventHandler;

    final Handler eventHandler;
    private final Handler workHandler2;

    @Override
    public int muteLocalMedia(final MediaType mediaType, final MediaContentType contentType, final boolean mute) {
        MethodTracer.i(76968);
        AVLog.info("LiveInteractiveEngine", "[api] muteLocalMedia mediaType:" + mediaType + " contentType:" + contentType + " muted=" + mute);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76968);
            return -2;
        }
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77249);
                // Every queued task, whether lockEvent says cancel or not, ends in resetJoinState
                // on each exit path. A new early return that skips resetJoinState breaks that
                // pairing.
                if (lockEvent(true, "muteLocalMedia")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: muteLocalAudioStream");
                    resetJoinState();
                    MethodTracer.o(77249);
                    return;
                }

                AVLog.info("LiveInteractiveEngine", "exec muteLocalMedia mediaType:" + mediaType + " contentType:" + contentType + " muted=" + mute);
                // The screen-capture controller is told about a screen video mute before the
                // duplicate check below. So it is updated even when the mute table already holds
                // this value.
                if (contentType == MediaContentType.screen && mediaType == MediaType.video) {
                    screenCaptureController.updateMuteState(true, mute);
                }
                // Asking for the mute state that is already recorded stops here. Nothing is sent
                // to the engine and nothing is reported.
                if (muteTable.isMuted(mediaType, contentType) == mute) {
                    AVLog.warn("LiveInteractiveEngine", "muteLocalMedia mute is same");
                    resetJoinState();
                    MethodTracer.o(77249);
                    return;
                }
                // The table is written before the baseEngine check. With no engine yet, the
                // request is remembered, and the log says it takes effect after join.
                muteTable.setMuted(mediaType, contentType, mute);
                if (baseEngine == null) {
                    AVLog.warn("LiveInteractiveEngine", "muteLocalAudioStream mInternalEngine or mLiveInteractiveInfo is null, will take effect after join");
                    resetJoinState();
                    MethodTracer.o(77249);
                    return;
                }
                baseEngine.muteLocalMedia(mediaType, contentType, mute);
                if (contentType == MediaContentType.camera && mediaType == MediaType.video) {
                    // Only the third camera state is set here, YES when muted and NO when unmuted.
                    // The other two are passed as NONE.
                    liveStateContext.updateCameraState(MediaStatus.MEDIA_STATUS_NONE,
                            MediaStatus.MEDIA_STATUS_NONE, mute ? MediaStatus.MEDIA_STATUS_YES : MediaStatus.MEDIA_STATUS_NO);
                }

                try {
                    JSONObject contexts = new JSONObject();
                    contexts.put("muteLocalMedia", mute ? 1 : 0);
                    // "pubNoiseFactor" goes out at most once per engine, on the first mute while
                    // lastProbeTime is still 0. noiseFactorReported is set before the put, so a
                    // later mute never repeats it.
                    if (mute && lastProbeTime == 0 && !noiseFactorReported) {
                        noiseFactorReported = true;
                        contexts.put("pubNoiseFactor", 1);
                    }
                    // "clientType" is added only when the channel info exists and its engine type
                    // is not TYPE_AGORA.
                    if (interactiveInfo != null && interactiveInfo.engineType != RtcEngineLoad.TYPE_AGORA) {
                        contexts.put("clientType", getRoleName());
                    }
                    contexts.put("info", "muteLocalMedia " + mute);
                    contexts.put("actionId", "80011");
                    contexts.put("actionInfo", "{\"muteLocalMedia\":" + mute + ",\"mediaType\":" + mediaType.getValue() + ",\"contentType\":" + contentType.getValue() + "}");
                    RDSAgentUtils.getInstance().reportEvent("EVENT_AUDIO_INTERACTIVE_SERVER", contexts);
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

    @Override
    public int muteMicRecord(final boolean mute) {
        MethodTracer.i(76969);
        AVLog.info("LiveInteractiveEngine", "[api] muteMicRecord muted=" + mute);
        if (!hasContext()) {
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
                // Unlike muteLocalMedia, the report is sent before the baseEngine check, so it
                // goes out even when the engine is missing. In that case micRecordMuted is not
                // updated and the engine gets no call.
                try {
                    JSONObject contexts = new JSONObject();
                    contexts.put("muteMicRecord", mute ? 1 : 0);
                    if (interactiveInfo != null && interactiveInfo.engineType != RtcEngineLoad.TYPE_AGORA) {
                        contexts.put("clientType", getRoleName());
                    }
                    contexts.put("info", "muteMicRecord " + mute);
                    contexts.put("actionId", "80009");
                    contexts.put("actionInfo", "{\"muteMicRecord\":" + mute + "}");
                    RDSAgentUtils.getInstance().reportEvent("EVENT_AUDIO_INTERACTIVE_SERVER", contexts);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (baseEngine == null) {
                    AVLog.warn("LiveInteractiveEngine", "muteMicRecord mInternalEngine or mLiveInteractiveInfo is null, will take effect after join");
                    resetJoinState();
                    MethodTracer.o(77248);
                    return;
                }
                // micRecordMuted changes only when baseEngine exists, and then always together
                // with the engine call.
                micRecordMuted = mute;
                baseEngine.muteMicRecord(mute);
                resetJoinState();
                MethodTracer.o(77248);
            }
        });
        MethodTracer.o(76969);
        return 0;
    }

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
                // Only audio entries for this uid are looked at, one with mic content and one with
                // player content. If the list holds duplicates, the last match wins.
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
                // When remoteVolume is 0, all remote audio is treated as muted. Per-user mute
                // requests are dropped and muteInfoList is left unchanged.
                if (remoteVolume == 0) {
                    AVLog.info("LiveInteractiveEngine", "[api] muteRemoteAudioStream mute all audio, not call mute remote audio uid: " + uid + " mute: " + muted);
                    resetJoinState();
                    MethodTracer.o(77220);
                    return;
                }
                // Unmuting a uid that has no mic mute entry does nothing. An entry is created only
                // on the first mute.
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
                // The stored volume is 0 when muted and 100 when unmuted. This is written before
                // the engine check, so the state exists before join.
                micMuteInfo.volume = muted ? 0 : 100;

                if (baseEngine == null) {
                    AVLog.warn("LiveInteractiveEngine", "[api] muteRemoteAudioStream will take effect after joined channel");
                    resetJoinState();
                    MethodTracer.o(77220);
                    return;
                }
                // When a player stream is recorded for this uid, the engine call uses the player
                // content type and the mic is left as it is. The mic entry's volume above has
                // still been updated.
                if (playerMuteInfo != null) {
                    // a player stream exists for this uid: mute that one instead of the mic
                    AVLog.info("LiveInteractiveEngine", "[api] muteRemoteAudioStream have play stream, set uid: "
                            + uid + ", mute: " + muted + ", don't set mic mute state");
                    baseEngine.muteRemoteMedia(uid, MediaType.audio, MediaContentType.player, muted);
                    resetJoinState();
                    MethodTracer.o(77220);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "[api] muteRemoteAudioStream not play stream, set uid=" + uid + " muted=" + muted);
                baseEngine.muteRemoteMedia(uid, MediaType.audio, MediaContentType.mic, muted);
                resetJoinState();
                MethodTracer.o(77220);
            }
        });
        MethodTracer.o(77008);
        return 0;
    }

    @Override
    public void onAecLatencyPredictUpdate(final int delay) {
        MethodTracer.i(77052);
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77200);
                // Engine callbacks pass false to lockEvent, while API calls pass true.
                if (lockEvent(false, "onAecLatencyPredictUpdate")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: onAecLatencyPredictUpdate");
                    resetJoinState();
                    MethodTracer.o(77200);
                    return;
                }

                try {
                    JSONObject obj = new JSONObject();
                    obj.put("aecLatency", delay);
                    // When no audio route is known, an empty string is sent as the route.
                    obj.put("route", audioRouterType == null ? "" : audioRouterType.getName());
                    JSONObject contexts = new JSONObject();
                    contexts.put("actionId", "80080");
                    contexts.put("actionInfo", obj.toString());
                    RDSAgentUtils.getInstance().reportEvent("EVENT_AUDIO_INTERACTIVE_SERVER", contexts);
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

    @Override
    public void onAllUserNetworkQuality(final long[] uids, final int[] txQualities, final int[] rxQualities) {
        MethodTracer.i(77071);
        // uids is read here on the caller's thread, so a null array throws before anything is
        // queued.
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
                // Only the first N entries are read, where N is the shortest of the three arrays.
                // For example, 3 uids with 2 tx values gives 2 entries, and the extra values are
                // skipped without an error.
                int uidLen = Math.min(uids.length, Math.min(txQualities.length, rxQualities.length));
                for (int i = 0; i < uidLen; i++) {
                    long uid = uids[i];
                    // A uid of 0, or one equal to localUid, counts as the local user. The local
                    // quality is the larger of tx and rx, for example tx 2 and rx 4 gives 4. A
                    // remote user is reported with tx only.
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

    @Override
    public void onAudioRecoderVolume(final long uid, final int volume, final boolean vad) {
        MethodTracer.i(77081);
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(77170);
                // This handler logs and passes the tag "onLIERecvExtraInfo", although it handles
                // recorder volume.
                if (lockEvent(false, "onLIERecvExtraInfo")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: onLIERecvExtraInfo");
                    resetJoinState();
                    MethodTracer.o(77170);
                    return;
                }

                LiveInteractiveSeatState stateInfo = new LiveInteractiveSeatState();
                stateInfo.uid = uid;
                stateInfo.volume = volume;
                // The vad flag becomes speaking, 1 when voice is detected and 0 otherwise.
                stateInfo.speaking = vad ? 1 : 0;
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
            RDSAgentUtils.getInstance().reportEvent("EVENT_VIDEO_RTC_STATUS", contexts);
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
            RDSAgentUtils.getInstance().reportEvent("EVENT_VIDEO_RTC_STATUS", contexts);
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
            RDSAgentUtils.getInstance().reportEvent("EVENT_VIDEO_RTC_STATUS", contexts);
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
            RDSAgentUtils.getInstance().reportEvent("EVENT_VIDEO_RTC_STATUS", contexts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(77113);
    }

    @Override
    public void onCameraEventRDS(String eventName, String data) {
        MethodTracer.i(77115);
        // A null or empty event name, or null data, is logged and not reported. Empty data is
        // still allowed.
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
            RDSAgentUtils.getInstance().reportEvent("EVENT_VIDEO_RTC_STATUS", contexts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(77115);
    }

    @Override
    public void onCaptureChangeDone(final int rtcErrCode, final long timeCost) {
        MethodTracer.i(77108);
        AVLog.info("LiveInteractiveEngine", "onCaptureChangeDone result:" + rtcErrCode + " time:" + timeCost + "ms");
        cameraEventHandler.onCaptureChangeDone(rtcErrCode, timeCost);
        // A single field holds either the time or the error. A result of 0 or more reports the
        // time cost, for example 0 and 120 ms gives 120. A negative result reports the error code
        // itself, for example -3 gives -3.
        long resultOrTime = rtcErrCode >= 0 ? timeCost : rtcErrCode;
        try {
            JSONObject contexts = new JSONObject();
            contexts.put("actionId", "90014");
            contexts.put("info", "onCaptureChangeDone result=" + rtcErrCode + ", time=" + timeCost);
            contexts.put("actionInfo", "{\"resultOrTime\":" + resultOrTime + "}");
            RDSAgentUtils.getInstance().reportEvent("EVENT_VIDEO_RTC_STATUS", contexts);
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
            RDSAgentUtils.getInstance().reportEvent("EVENT_VIDEO_RTC_STATUS", contexts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(77107);
    }

}
