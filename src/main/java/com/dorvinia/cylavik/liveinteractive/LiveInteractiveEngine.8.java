package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioPlayerState;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.LeaveChannelReason;
import com.dorvinia.cylavik.audio.VideoRenderFactory;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventObserver;
import com.dorvinia.cylavik.liveinteractive.internal.ChannelStatusCache;
import com.dorvinia.cylavik.liveinteractive.internal.IInteractiveRtcListener;
import com.dorvinia.cylavik.liveinteractive.internal.InteractiveEventNotifiter;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveAudioProcessor;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBaseEngine;
import com.dorvinia.cylavik.liveinteractive.utils.GetIpv4Util;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveDispatcherServer;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.PollingUtil;
import com.dorvinia.cylavik.liveinteractive.utils.retry.InteractiveHttpRetryGate;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;
import com.dorvinia.cylavik.utilities.RtcTelephoneManager;
import com.dorvinia.cylavik.utilities.audiomanager.AudioDeviceRouteRDSHelper;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveInteractiveEngine implements IInteractiveEngineInterface,
        RtcTelephoneManager.TelephoneEvents, IInteractiveRtcListener,
        LiveInteractiveDispatcherServer.ILiveRequestListener,
        PollingUtil.PollingStatusObserver, GetIpv4Util.GetIpv4StatusObserver, CameraCaptureEventObserver {

    /**
     * Fields below are shared between the SDK callback threads and eventHandler tasks. Only the
     * ones marked volatile are published across threads.
     */
    private ArrayList pendingList;
    volatile long channelStartMs;
    boolean isFirstJoin2;
    boolean awaitingFirstRemoteAudio;
    long lastProbeTime;
    Context context;
    private String sessionInfo;
    private InteractiveConnectionRds connectionRds;
    private volatile LiveInteractiveBaseEngine baseEngine;
    private LiveInteractiveDispatcherServer dispatcherServer;
    private volatile LiveInteractiveInfo interactiveInfo;
    private long localUid;
    private ArrayList cachedList;
    private VideoRenderFactory videoRenderFactory = new VideoRenderFactory();
    final InteractiveEventNotifiter eventNotifier = new InteractiveEventNotifiter();
    private RtcTelephoneManager telephoneManager = null;
    private BaseRoleType roleType = BaseRoleType.broadcaster;
    private Set activeSet = new HashSet<>();
    private String channelName3 = "";
    private String appKey = "";
    private boolean destroyed = false;
    private final InteractiveHttpRetryGate retryGate = new InteractiveHttpRetryGate();
    volatile boolean loadEffects = true;
    boolean pendingRejoin = false;
    private int effectsLoadState = RtcEngineLoad.DEFAULT_ENGINE;
    boolean focusLost = false;
    private String deviceTag = "";
    private LeaveChannelReason leaveReason;
    RoomStatus roomStatus;
    private AudioDeviceRouteRDSHelper audioRouteHelper;
    private ChannelStatusCache channelStatusCache;
    final Handler eventHandler;
    private final Handler workHandler;
    private final Handler callbackHandler;
    private final Handler timerHandler;
    private InteractiveInvokeReason invokeReason;

    /**
     * kJoined is set on each join success.
     */
    enum RoomStatus {
        kJoining,
        kJoined,
        kUnjoined
    }

    @Override
    public void onError(int err) {
        MethodTracer.i(77075);
        AVLog.error("LiveInteractiveEngine", "onLIEError err=" + err);
        // The rejoin starts synchronously on the calling thread for every engine load state. The
        // filtering of which errors reach upper layers happens later, on the event handler.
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
            if (effectsLoadState == RtcEngineLoad.PRIMARY_ENGINE && err == 1017) {
                resetJoinState();
                MethodTracer.o(77178);
                return;
            }
            if (effectsLoadState == RtcEngineLoad.DEFAULT_ENGINE && err == 500) {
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

    @Override
    public void onDispatchError(String extraMsg) {
        MethodTracer.i(77073);
        AVLog.info("LiveInteractiveEngine", "onDispatchError retry: " + extraMsg);
        // Work is split into two tasks on eventHandler. The immediate one leaves the channel and
        // disables the mic. The one 200 ms later re-requests dispatch, so the leave runs first on
        // the same handler. Each task re-checks lockEvent and can be cancelled independently.
        resetJoinState();
        AtomicReference<LiveInteractiveInfo> data = new AtomicReference<>();
        eventHandler.post(() -> {
            MethodTracer.i(77181);
            // Every posted task checks lockEvent first and calls resetJoinState on both the cancel
            // and the normal path. The boolean selects the lock mode used for this event.
            if (this.lockEvent(true, "onDispatchError")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: onDispatchError");
                resetJoinState();
                MethodTracer.o(77181);
                return;
            }
            // The info is captured into the AtomicReference before leaving, so the current
            // interactive info is kept apart from whatever the leave changes.
            data.set(this.interactiveInfo);
            // This reason is read in onJoinChannelSuccess. While it stays DORE_DISPATCH_ERROR, a
            // later join skips recreating the audio processor.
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
            // The servers reported with the error are accumulated into activeSet and never removed
            // here. An empty message adds nothing.
            if (null != extraMsg && !TextUtils.isEmpty(extraMsg)) {
                List activateServer = splitSemicolonList(extraMsg);
                this.activeSet.addAll(activateServer);
            }
            AVLog.warn("LiveInteractiveEngine", "[probe] rejoin with request interactive");
            // The dispatch-error mark is set before the request is issued, so the request carries
            // this invoke reason.
            this.invokeReason.markDispatchError();
            reportInteractiveRequest(this.channelName3, this.appKey);
            resetJoinState();
            MethodTracer.o(77180);
        }, 200L);
        MethodTracer.o(77073);
    }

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
            // The publish latency is stored in lastProbeTime so onFirstRemoteAudioFrame can report
            // it as pubElapsedMs. With a zero timestamp the previous value is kept and reported.
            if (hunter.timeStamp != 0L) {
                this.lastProbeTime = System.currentTimeMillis() - hunter.timeStamp;
            }
            e.put("pubTimeoutMs", this.lastProbeTime);
            // The client role is omitted for the primary engine mode.
            if (hunter.liveMode != RtcEngineLoad.PRIMARY_ENGINE) {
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
        // The flag makes this report one-shot until something sets it again. Later remote frames
        // are only logged.
        if (this.awaitingFirstRemoteAudio) {
            this.awaitingFirstRemoteAudio = false;
            try {
                JSONObject e = new JSONObject();
                // Unlike the local-frame path, there is no zero-timestamp guard here.
                long subElapsedMs = System.currentTimeMillis() - hunter.timeStamp;
                e.put("subTimeoutMs", subElapsedMs);
                e.put("pubElapsedMs", this.lastProbeTime);
                if (hunter.liveMode != RtcEngineLoad.PRIMARY_ENGINE) {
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

    @Override
    public void onGetIpv4(int code, String ip) {
        MethodTracer.i(77099);
        AVLog.info("LiveInteractiveEngine", "onGetIpv4 code=" + code + " ip=" + ip);
        // The lookup result is dropped when the engine has no context.
        if (this.context == null || this.eventHandler == null) {
            AVLog.error("LiveInteractiveEngine", "onGetIpv4 context is null");
            MethodTracer.o(77099);
            return;
        }
        // A failed lookup is only logged. The ip is still stored as the device tag.
        if (code != 0 || ip.isEmpty()) {
            AVLog.error("LiveInteractiveEngine", "onGetIpv4 cannot get ip");
        }
        this.deviceTag = ip;
        MethodTracer.o(77099);
    }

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
        // Only the first non-zero uid is kept. Later joins and rejoins report that same localUid
        // rather than the uid passed in.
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
            // The audio processor is released and recreated on every join, except after a
            // dispatch-error leave or with the no-processor engine. The retry gate is reset only
            // when it is recreated. The mic state is applied in every case, on only for
            // broadcasters.
            if (this.leaveReason != LeaveChannelReason.DORE_DISPATCH_ERROR) {
                if (this.effectsLoadState != RtcEngineLoad.NO_PROCESSOR_ENGINE) {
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
        // restoreState runs on the calling thread right away. That is before the posted processor
        // task runs on eventHandler.
        restoreState();

        // isFirstJoin2 separates the first successful join from rejoins. Only the first join
        // records channelStartMs, the connect latency and the audio-route join. After that it is
        // cleared, so every later success takes the rejoin branch and posts the 80005 event.
        if (this.isFirstJoin2) {
            this.isFirstJoin2 = false;
            this.channelStartMs = System.currentTimeMillis();
            long connTimeoutMs = 0L;
            // A zero timestamp means no start time was recorded. The latency is then reported as 0
            // instead of the full epoch time.
            if (hunter.timeStamp != 0L) {
                connTimeoutMs = System.currentTimeMillis() - hunter.timeStamp;
            }
            audioRouteHelper.onChannelJoined();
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
            // pendingRejoin turns the first success into a rejoin callback for upper layers. It is
            // consumed once.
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

        // These state updates run synchronously. Posted tasks therefore see roomStatus kJoined and
        // focusLost false once they execute.
        resetJoinState();
        this.focusLost = false;
        this.channelStatusCache.setMicEnabled(true);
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

    private BaseMediaPlayerInfo mediaPlayerInfo;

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
            // The latest player info is kept after it has been forwarded to upper layers.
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
    }

    /**
     * The trailing comments on these three fields do not match their use. lastNetworkTime is the
     * window start, lastPollTime is the callback count within the window, and lastPitchProgress is
     * the last progress seen. They are touched only inside eventHandler tasks.
     */
    private long lastNetworkTime = 0; // 统计窗口开始时间
    private long lastPollTime = 0; // 窗口内回调次数计数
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

            long currentTime = System.currentTimeMillis();
            // A zero start time means no window has begun. The first callback seeds the window and
            // the progress baseline, so it is never reported as a decrease.
            if (lastNetworkTime == 0) {
                lastNetworkTime = currentTime;
                lastPollTime = 0;
                lastPitchProgress = prog; // 初始化原始值
            }

            // A decreasing progress is only logged. The value is still stored as the new baseline
            // and the callback is still forwarded.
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
                // A JSON failure is rethrown unchecked from the handler task. The notifier is then
                // not called for this update.
                RuntimeException wrapped = new RuntimeException(e);
                MethodTracer.o(77202);
                throw wrapped;
            }
            // The window is measured from the first callback after the last reset. The counter,
            // start time and progress persist across songs, because nothing in this class clears
            // lastNetworkTime back to zero.
            long timeWindow = currentTime - lastNetworkTime;

            // Statistics are logged at most once per window of at least 1000 ms. Then the window
            // restarts at this callback's time and the count restarts from zero, so the next
            // callback counts as 1.
            if (timeWindow >= 1000) { // 每1秒输出一次统计
                // lastPollTime was incremented above, so it is at least 1 here and the division
                // cannot be by zero. For example, 40 callbacks over a 1200 ms window log
                // avg_interval_ms 30.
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

}
