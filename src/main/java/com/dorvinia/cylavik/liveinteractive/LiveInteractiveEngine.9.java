package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.os.Handler;
import com.tellato.LiveStateContext;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.IRtcEngineListener;
import com.dorvinia.cylavik.audio.MediaChannelDestroyReson;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaStreamDes;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.audio.VideoRenderFactory;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventObserver;
import com.dorvinia.cylavik.liveinteractive.idl.IDLLiveInteractiveDispatchServer;
import com.dorvinia.cylavik.liveinteractive.internal.IInteractiveRtcListener;
import com.dorvinia.cylavik.liveinteractive.internal.InteractiveEventNotifiter;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBaseEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveTextureViewPool;
import com.dorvinia.cylavik.liveinteractive.utils.AudioRoutesCache;
import com.dorvinia.cylavik.liveinteractive.utils.GetIpv4Util;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveDispatcherServer;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.PollingUtil;
import com.dorvinia.cylavik.liveinteractive.utils.msg.LiveInteractiveMsg;
import com.dorvinia.cylavik.liveinteractive.utils.msg.LiveSetAiVoiceMsg;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;
import com.dorvinia.cylavik.utilities.RtcTelephoneManager;
import com.dorvinia.cylavik.utilities.audiomanager.AudioRouteManager;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveInteractiveEngine
        implements IInteractiveEngineInterface,
        RtcTelephoneManager.TelephoneEvents,
        IInteractiveRtcListener,
        LiveInteractiveDispatcherServer.ILiveRequestListener,
        PollingUtil.PollingStatusObserver,
        GetIpv4Util.GetIpv4StatusObserver,
        CameraCaptureEventObserver {

    // Member variables
    Context context;
    RoomStatus roomStatus;
    int failConnectCount;
    boolean awaitingFirstRemoteAudio;

    private InteractiveInvokeReason invokeReason;

    private AudioRouteManager audioRouteManager;

    private LiveInteractiveDispatcherServer dispatcherServer;
    private IDLLiveInteractiveDispatchServer idlDispatchServer;

    private volatile LiveInteractiveBaseEngine baseEngine;
    private PollingUtil pollingUtil;

    private volatile LiveInteractiveInfo interactiveInfo;

    private LiveStateContext liveStateContext;

    private String channelName2;

    private long localUid;

    final Handler eventHandler;
    final Handler delayHandler;
    final Handler eventHandler2;
    private final Handler workHandler2;

    AudioRoutesCache audioRoutesCache;
    private LiveInteractiveConstant.PlayerStatus playerStatus;

    private InteractiveConnectionRds connectionRds;

    private float remoteVolume = 1.0f;
    private long lastStatsTime = 0;
    private long lastCpuTime = 0;
    private long lastDispatchTime = 0;
    private static final long STATS_INTERVAL_MS = 1000;

    private VideoRenderFactory videoRenderFactory = new VideoRenderFactory();
    private LiveTextureViewPool textureViewPool =
            new LiveTextureViewPool(14, 60000L, videoRenderFactory);
    final InteractiveEventNotifiter eventNotifier = new InteractiveEventNotifiter();

    private ArrayList eventQueue;

    // Enum definition
    enum RoomStatus {
        kJoining,
        kJoined,
        kUnjoined
    }

    @Override
    public void onKTVSingerStatus(BaseKTVSingerStatus latestSingerStatus) {
        MethodTracer.i(77046);
        eventHandler.post(
                () -> {
                    MethodTracer.i(77206);
                    // Every gated event first asks lockEvent whether it must be dropped.
                    // resetJoinState is called on both the drop path and the normal path, so each
                    // lockEvent call is paired with one reset.
                    if (this.lockEvent(false, "onKtvSingerStatus")) {
                        AVLog.warn("LiveInteractiveEngine", "cancel event: onKtvSingerStatus");
                        this.resetJoinState();
                        MethodTracer.o(77206);
                        return;
                    }

                    long currentTime = System.currentTimeMillis();

                    // A zero lastStatsTime marks the first KTV status since these counters were
                    // last cleared. It seeds the window start and the progress baseline so that
                    // the first event never reports a backwards jump.
                    if (lastStatsTime == 0) {
                        lastStatsTime = currentTime;
                        lastCpuTime = 0L;
                        lastDispatchTime = latestSingerStatus.progress;
                    }

                    // A progress value below the previous one is only logged. The event is still
                    // dispatched, and the baseline moves to the new value either way.
                    if (latestSingerStatus.progress < lastDispatchTime) {
                        AVLog.warn(
                                "LiveInteractiveEngine",
                                "[onKTVSingerStatus]prog NOT increasing! last:"
                                        + lastDispatchTime
                                        + " current:"
                                        + latestSingerStatus.progress);
                    }
                    lastDispatchTime = latestSingerStatus.progress;
                    // lastCpuTime counts the KTV callbacks received in the current stats window,
                    // and it is the divisor for the average interval below.
                    lastCpuTime += 1L;

                    // Both the window and the count are measured from the first status seen, or
                    // from the last log line. For example, 1200 ms spanning 30 callbacks logs
                    // avgIntervalMs 40. lastCpuTime is at least 1 here because it was just
                    // incremented, so the division cannot divide by zero.
                    long timeWindow = currentTime - lastStatsTime;
                    // Stats are logged at most about once per STATS_INTERVAL_MS. After logging,
                    // the window restarts at the current time with a count of zero.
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

                    // A uid of 0 or the local uid means the report is about this client. Local
                    // quality is reported as the worse of tx and rx, assuming a higher value means
                    // worse, since max is used. Remote users get only their tx value.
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

    @Override
    public void onPlayerStateChanged(final LiveInteractiveConstant.PlayerStatus status) {
        MethodTracer.i(77084);
        AVLog.info("LiveInteractiveEngine", "onLIEPlayerStateChanged status=: " + status);

        // Repeated reports of the same player status are ignored. A listener therefore sees each
        // state change once, and the STATE_NORMAL work below runs only on an actual transition.
        if (this.playerStatus != status) {
            this.playerStatus = status;

            this.eventHandler2.post(
                    () -> {
                        MethodTracer.i(77167);
                        AVLog.info("LiveInteractiveEngine", "exec onLIEPlayerStateChanged");
                        this.eventNotifier.onLIEPlayerStateChanged(status);
                        MethodTracer.o(77167);
                    });

            // This compares against the field that was just assigned, so it is equal to status.
            // The work is queued on eventHandler2 after the change notification, which keeps the
            // listener notification ahead of the volume and report work.
            if (this.playerStatus == LiveInteractiveConstant.PlayerStatus.STATE_NORMAL) {
                this.eventHandler2.post(
                        () -> {
                            MethodTracer.i(77166);
                            // interactiveInfo is volatile and may be cleared before this runnable
                            // runs. Everything below reads it, so it is checked on the handler
                            // thread rather than at post time.
                            if (this.interactiveInfo == null) {
                                MethodTracer.o(77166);
                                return;
                            }
                            AVLog.info(
                                    "LiveInteractiveEngine",
                                    "onLIEPlayerStateChanged muteAllRemoteAudioStream="
                                            + this.remoteVolume);
                            this.applyRemoteVolume();

                            // The flag is cleared before the report is sent. This makes the
                            // first-remote-audio RDS event fire only once per arming, even if the
                            // player keeps bouncing back to STATE_NORMAL.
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

                                    // subTimeoutMs, the time from interactiveInfo.timeStamp until
                                    // the player became normal, is reported only when no retry has
                                    // happened.
                                    if (this.interactiveInfo.retryCount == 0) {
                                        // first time
                                        jsonObject.put(
                                                "subTimeoutMs",
                                                System.currentTimeMillis()
                                                        - this.interactiveInfo
                                                        .timeStamp);
                                    }

                                    // clientType is added only for engines other than TYPE_AGORA.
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

    @Override
    public void onReceiveSyncInfo(final byte[] playerCursorSyncInfo) {
        MethodTracer.i(77083);

        // The incoming buffer is copied before the post. The queued runnable and
        // onLyricsBytesReceived then work on a snapshot that stays the same even if the caller
        // reuses its array afterwards.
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

    @Override
    public void onRefreshToken(String token) {
        MethodTracer.i(76966);
        AVLog.info("LiveInteractiveEngine", "onRefreshToken");
        // A new token clears the uid and token held by the polling helper to 0 before the base
        // engine is renewed. The null checks allow a refresh to arrive before or after those
        // components exist.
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

    @Override
    public void onRemotePeerMsg(final LiveInteractiveMsg interactiveMsg) {
        MethodTracer.i(77061);

        eventHandler.post(
                () -> {
                    MethodTracer.i(77193);
                    // Only set-AI-voice messages are handled here, and the cast relies on that
                    // type tag. The three named voices switch the communication type to 0 and
                    // every other name switches it to 1, before listeners are told of the change.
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

    @Override
    public void onRemoteRoleStateChange(
            final long uid, final BaseRoleType commonEngineLiveRoleType) {
        MethodTracer.i(77060);

        this.eventHandler.post(
                () -> {
                    MethodTracer.i(77194);

                    // This only feeds a test callback with a readable line about a remote role
                    // change. It is not gated by lockEvent and does not reset join state.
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

        // interactiveInfo is volatile and can be cleared while this runs. Without it there is no
        // retry state, so the method returns before any error callback or reconnect.
        if (interactiveInfo == null) {
            AVLog.info("LiveInteractiveEngine", "onRequestFailure mLiveInteractiveInfo is null");
            MethodTracer.o(76962);
            return;
        }
        // A 404 always maps to engine error 8004 and does not touch retryCount. All other codes
        // reach the listener only on the first failure. retryCount is set to 1 so that later
        // failures reconnect quietly, without another error callback.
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
                // The message body may not be JSON. In that case errCode is reported as "none"
                // rather than failing the whole report.
                try {
                    JSONObject object = new JSONObject(message);
                    codeStr = object.optString("errCode", "none");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonObject.put("errCode", codeStr);

                // interactiveInfo is read once into a local so the null check and the liveMode
                // read use the same object, even if the field is replaced at the same moment.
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

        // A 501 means the request parameters themselves were rejected, so retrying would fail the
        // same way. The join state is reset and no reconnect is scheduled. This check comes after
        // the error callback, so listeners still hear about a first 501.
        if (code == 501) {
            AVLog.error("LiveInteractiveEngine", "request parameters is invalid");
            this.resetJoinState();
            MethodTracer.o(76962);
            return;
        }

        // retry connecting
        this.failConnectCount++;
        this.scheduleRetryToConnect(false);

        MethodTracer.o(76962);
    }
}
