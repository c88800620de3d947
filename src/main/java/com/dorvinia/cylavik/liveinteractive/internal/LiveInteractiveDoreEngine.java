/*
 * Runs one interactive audio session for the local user over one of two transports: a channel
 * joined through an RTC engine (the code's "udp" path) or a CDN stream played by
 * LiveInteractivePlayerManager after an HTTP DNS lookup (the "tcp" path). It also relays engine
 * and player events to a single IInteractiveRtcListener. Most public calls and engine callbacks
 * are posted to one worker HandlerThread. A second Handler on the same looper carries sync-data
 * and player-state tasks, so closeTcp can drop just those. setInteractiveInfo starts a session and
 * setLogLevel ends it by clearing interactiveInfo, which most later callbacks check so they can
 * ignore events that arrive after leaving. Channel sync data is parsed into speaking states, extra
 * info, KTV singer status and music positions, and join, stall and interrupt statistics are posted
 * as RDS events.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.tellato.LiveStateContext;
import com.tellato.modules.DrtcNtpManager;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.audio.AudioSpeakerInfo;
import com.dorvinia.cylavik.audio.BaseAecType;
import com.dorvinia.cylavik.audio.BaseAgcType;
import com.dorvinia.cylavik.audio.BaseAnsType;
import com.dorvinia.cylavik.audio.BaseAudioDumpType;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioPlayerState;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus;
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo;
import com.dorvinia.cylavik.audio.BasePullAudioStreamType;
import com.dorvinia.cylavik.audio.BaseResourceType;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseRtcMode;
import com.dorvinia.cylavik.audio.BaseSceneType;
import com.dorvinia.cylavik.audio.BaseThirdRTC;
import com.dorvinia.cylavik.audio.IRtcEngineListener;
import com.dorvinia.cylavik.audio.LiveTextureView;
import com.dorvinia.cylavik.audio.MediaChannelDestroyReson;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaSource;
import com.dorvinia.cylavik.audio.MediaStreamDes;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.audio.PitchScoreDifficulty;
import com.dorvinia.cylavik.audio.PitchScoreType;
import com.dorvinia.cylavik.audio.PushUrlParams;
import com.dorvinia.cylavik.audio.RtcEngineListenerNotifier;
import com.dorvinia.cylavik.audio.VideoRenderFactory;
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant;
import com.dorvinia.cylavik.liveinteractive.utils.HttpDnsEngine;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState;
import com.dorvinia.cylavik.liveinteractive.utils.SignalLevelUtil;
import com.dorvinia.cylavik.liveinteractive.utils.msg.LiveInteractiveMsg;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.audio.AudioDeviceModule;

/**
 * Acts as the engine's IRtcEngineListener, registered in joinChannelAsUdp, and as the player
 * manager's listener, registered in onHttpDnsResult. Every callback from either source passes
 * through this class before reaching the app listener. MethodTracer.i and MethodTracer.o bracket
 * each method with the same id, and every early return calls o first so each pair stays balanced.
 */
public class LiveInteractiveDoreEngine extends LiveInteractiveBaseEngine
        implements IRtcEngineListener, LiveInteractiveBasePlayer.ILiveInteractivePlayerListener {
    /**
     * Static, so it is shared by every engine instance. When non-empty, joinChannelAsUdp adds it
     * and a fixed log directory to the dispatch JSON.
     */
    public static String qosTestIndex = "";
    /**
     * Started in the constructor; its looper backs both workHandler and syncHandler.
     */
    private final HandlerThread workThread;
    /**
     * Serializes session state changes. Public setters and most engine callbacks post here and
     * return at once, so their return values do not report the outcome.
     */
    private final Handler workHandler;
    /**
     * Uses the same looper as workHandler, so its tasks run on the same thread in post order. As a
     * separate Handler it can be cleared by removeCallbacksAndMessages in closeTcp and
     * onLivePlayerError without touching workHandler tasks.
     */
    private final Handler syncHandler;

    /**
     * Set in setInteractiveInfo; the leave event reports whole seconds since this time, or -1
     * while it is still 0.
     */
    private long joinStartTime;
    /**
     * Set only when startPullTcp finds no player; the first-frame event reports the milliseconds
     * from here to the first frame, or 0 if this was never set.
     */
    private long pullStartTime;
    private long firstFrameTime;
    /**
     * Set when onHttpDnsResult creates a player; used for firstIpSubTimeMs when the played node
     * matches the first DNS node.
     */
    private long dnsStartTime;
    /**
     * Interrupt statistics. The count and start time are set on entering STATE_INTERRUPT after the
     * first play; the duration grows when PLAYING returns. All three are reset in
     * setInteractiveInfo.
     */
    private int interruptCount;
    private long interruptDuration;
    private long interruptStartTime;
    /**
     * Stall statistics. The count and start time are set on entering BUFFER_UNDERRUN while the
     * player is not muted; the duration grows on return to BUFFER_NORMAL.
     */
    private int stuckCount;
    private long stuckDuration = 0;
    private long stuckStartTime = 0;

    /**
     * Non-null only between setInteractiveInfo and leaving (setLogLevel). Many callbacks return
     * early when it is null.
     */
    private LiveInteractiveInfo interactiveInfo;
    /**
     * Replaces uid 0 in volume indications so the local speaker is reported under its real uid. It
     * is updated again by onJoinChannelSuccess.
     */
    private long localUid;
    /**
     * Exists only while a CDN pull is active. closeTcp stops it, releases it and nulls it.
     */
    private LiveInteractivePlayerManager playerManager;
    /**
     * Host of the first CDN node (or of the origin URL) chosen in onHttpDnsResult. It is "none"
     * when that host is empty.
     */
    private String nodeIp = "none";
    /**
     * Decides whether a session joins the channel directly (broadcaster) or pulls a stream
     * (audience). setRole changes it later.
     */
    private BaseRoleType roleType = BaseRoleType.broadcaster;
    /**
     * Loaded once in the constructor and never reassigned in this class.
     */
    private BaseThirdRTC rtcEngine;
    /**
     * Set by setRtcListener. Every use is null-checked, so events are dropped while no listener is
     * set.
     */
    private IInteractiveRtcListener listener;
    /**
     * Loaded from interactiveInfo.videoHeight. When positive, it replaces the player traffic delay
     * in the KTV music position offset, and it is passed to the audio processor when a broadcaster
     * joins.
     */
    private long mediaDelay = 0;   //媒体延时
    /**
     * Loaded from interactiveInfo.channelCount. It is reported in the first KTV flow event and
     * passed to the audio processor with mediaDelay.
     */
    private long commDelay = 0;
    /**
     * Last KTV music position sent to the listener. Positions are reported only when they exceed
     * it, so reports only move forward until an mPos below 500 resets the baseline.
     */
    private long musicPosition = 0;
    /**
     * Only ever set to false, so the KTV flow RDS event is posted at most once per engine
     * instance, not once per session.
     */
    private boolean firstKtvReport = true;

    /**
     * Sources kept across sessions so joinChannelAsUdp can hand them to the engine again. The list
     * is also the lock for every access, and each entry holds one retain that is matched by one
     * release on removal or leave.
     */
    private List mediaSources = new ArrayList<MediaSource>();
    /**
     * kJoining is set by setInteractiveInfo and kJoined by a DNS result or a channel join; leaving
     * resets it to kUnjoined. It is read only to log a warning in onHttpDnsResult.
     */
    private RoomStatus roomStatus = RoomStatus.kUnjoined;
    /**
     * Kept so a player created later in onHttpDnsResult starts at the last volume set through
     * setMicVolume(float).
     */
    private float playbackVolume = 1.0f;
    /**
     * Set when the channel join succeeds. Together with playerReady it decides which transport an
     * audience keeps: each ready handler checks the other flag and closes one side.
     */
    private boolean channelJoined = false;
    /**
     * Set on the player's first PLAYING state, and cleared when a session starts or a new stream
     * is requested.
     */
    private boolean playerReady = false;

    /**
     * True until the first PLAYING state of a CDN pull. While it is true, interrupts are not
     * counted and the first-frame event is still pending.
     */
    private boolean firstPlay = true;
    /**
     * Starts at BUFFER_UNDERRUN, so an underrun reported before any BUFFER_NORMAL is not counted
     * as a stall.
     */
    private LiveInteractiveBasePlayer.PlayerStatusInternal playerStatusInternal =
            LiveInteractiveBasePlayer.PlayerStatusInternal.BUFFER_UNDERRUN;

    /**
     * Tracks the last state reported to the listener from player events, so repeated PLAYING or
     * interrupt events are reported once per change.
     */
    private LiveInteractiveConstant.PlayerStatus playerStatus = LiveInteractiveConstant.PlayerStatus.STATE_IDLE;
    /**
     * Created by joinChannel for mixing a sound file; the previous instance is released first, and
     * it is also released on leave.
     */
    private AudioEffectPlayer audioEffectPlayer;
    /**
     * Static counter shared by all instances; parseKtvSyncInfo uses it to log roughly one sync
     * message in 100.
     */
    static int logCounter = 0;

    /**
     * Starts the worker thread and loads the RTC engine. Sessions do not begin until
     * setInteractiveInfo is called.
     */
    public LiveInteractiveDoreEngine(final Context context,
                                     VideoRenderFactory renderFactory,
                                     AudioDeviceModule audioDeviceModule,
                                     LiveStateContext liveStateContext) {
        AVLog.info("LiveInteractiveDoreEngine", "LiveInteractiveDoreEngine");
        workThread = new HandlerThread("interactive_dore_engine");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        // Built from workHandler's looper rather than a new thread, so sync tasks and session
        // changes never run at the same time.
        syncHandler = new Handler(workHandler.getLooper());

        // The field has no initializer, so this branch always runs and each instance loads and
        // initializes its own engine.
        if (rtcEngine == null) {
            rtcEngine = RtcEngineLoad.getEngine(2);
            rtcEngine.initEngine(context, renderFactory, audioDeviceModule, false, liveStateContext);
        }
    }

    /**
     * Handles the HTTP DNS answer for a CDN pull. Called from the DNS callback, it moves the work
     * to the worker thread, creates a player if none exists, starts the stream with the candidate
     * node URLs and reports the join to the listener.
     */
    private void onHttpDnsResult(final BasePullAudioStreamType pullType,
                                 final String originUrl,
                                 final ArrayList<String> cdnNodeIpUrlList) {
        MethodTracer.i(83581);
        // The DNS callback may arrive on any thread, so all player and state changes happen inside
        // this posted task.
        workHandler.post(() -> {
            MethodTracer.i(83700);
            AVLog.info("LiveInteractiveDoreEngine", "DoStartPullTcp originUrl="
                    + originUrl + " mLivePlayerManager=" + playerManager + " cdnNodeIpUrlList:");
            for (String s : cdnNodeIpUrlList) {
                AVLog.info("LiveInteractiveDoreEngine", "DoStartPullTcp " + s);
            }

            // A session that left while DNS was in flight has a null interactiveInfo; returning
            // here keeps a stale result from starting a player.
            if (interactiveInfo == null) {
                AVLog.info("LiveInteractiveDoreEngine", "onHttpDnsResult: already leave or destroy");
                MethodTracer.o(83700);
                return;
            }

            // Only logged; playback continues even if the room is still marked unjoined.
            if (roomStatus == RoomStatus.kUnjoined) {
                AVLog.warn("LiveInteractiveDoreEngine", "[debug] onHttpDnsResult skip");
            }
            try {
                // startPullTcp calls closeTcp before requesting DNS, so normally a fresh player is
                // created here along with the first-init RDS event.
                if (playerManager == null) {
                    dnsStartTime = System.currentTimeMillis();

                    try {
                        JSONObject rdsEvent = new JSONObject();
                        rdsEvent.put("firstInitEvent", 1);
                        if (cdnNodeIpUrlList.size() > 0) {
                            // The first CDN node URL is preferred; with an empty list, the host of
                            // the origin URL is recorded instead.
                            nodeIp = HttpDnsEngine.getInstance().getUrlHost(cdnNodeIpUrlList.get(0));
                        } else {
                            nodeIp = HttpDnsEngine.getInstance().getUrlHost(originUrl);
                        }

                        if (TextUtils.isEmpty(nodeIp)) {
                            nodeIp = "none";
                        }

                        rdsEvent.put("firstNodeIP", nodeIp);
                        rdsEvent.put("noPubDataInRoom", interactiveInfo.retryCount);
                        rdsEvent.put("pullType", interactiveInfo.pullAudioStreamType.getName());
                        rdsEvent.put("info", "http resulted. CdnFirm=" + interactiveInfo.secretKey
                                + " UrlInfo=" + interactiveInfo.sessionToken + " originUrl=" + originUrl);
                        RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_TCP", rdsEvent);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }

                    // The player gets this engine as listener and the remembered volume before it
                    // starts playing, so no state change or volume is missed.
                    playerManager = new LiveInteractivePlayerManager(interactiveInfo, pullType);
                    playerManager.setPlayerListener(this);
                    playerManager.setVolume(playbackVolume);
                }

                // Cleared before playback so the next PLAYING event is treated as new readiness
                // and reported to the listener.
                playerReady = false;
                playerStatus = LiveInteractiveConstant.PlayerStatus.STATE_IDLE;
                // interactiveInfo.timeoutSeconds is passed to the player as its jitter buffer
                // setting.
                int timeOutSec = 999999;
                if (interactiveInfo != null) {
                    timeOutSec = interactiveInfo.timeoutSeconds;
                }
                if (playerManager != null) {
                    playerManager.setJitterBufferMs(timeOutSec);
                }
                if (playerManager != null) {
                    playerManager.playStream(originUrl, cdnNodeIpUrlList);
                }
                // The session counts as joined as soon as the stream is requested, and the
                // listener is told right away; it does not wait for the first frame.
                roomStatus = RoomStatus.kJoined;

                if (interactiveInfo != null) {
                    notifyJoinChannelSuccess(interactiveInfo.userId);
                }
            } catch (Exception e) {
                JSONObject rdsEvent = new JSONObject();
                try {
                    rdsEvent.put("errMsg", "InteractiveInfo or LivePlayerManager is empty");
                    rdsEvent.put("info", "mInteractiveInfo=" + interactiveInfo + "  mLivePlayerManager=" + playerManager);
                    RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_TCP", rdsEvent);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
            MethodTracer.o(83700);
        });
        MethodTracer.o(83581);
    }

    /**
     * Returns -1 without asking the engine or the player.
     */
    @Override
    public int getStatus() {
        return -1;
    }

    @Override
    public int getLastError() {
        return -1;
    }

    @Override
    public int getAudioStatus() {
        return -1;
    }

    /**
     * Passes the setting straight to the engine on the caller's thread and returns its result, or
     * false when no engine is loaded. The ANS, AGC and audio dump setters below follow the same
     * pattern.
     */
    @Override
    public boolean setAecType(BaseAecType type) {
        MethodTracer.i(83575);
        if (rtcEngine == null) {
            MethodTracer.o(83575);
            return false;
        }
        boolean ret = rtcEngine.enableAEC(type);
        MethodTracer.o(83575);
        return ret;
    }

    @Override
    public boolean setAnsType(BaseAnsType type) {
        MethodTracer.i(83576);
        if (rtcEngine == null) {
            MethodTracer.o(83576);
            return false;
        }
        boolean ret = rtcEngine.enableANS(type);
        MethodTracer.o(83576);
        return ret;
    }

    @Override
    public boolean setAgcType(BaseAgcType type, float targetLevelDbfs) {
        MethodTracer.i(83577);
        if (rtcEngine == null) {
            MethodTracer.o(83577);
            return false;
        }
        boolean ret = rtcEngine.enableAGC(type, targetLevelDbfs);
        MethodTracer.o(83577);
        return ret;
    }

    @Override
    public boolean enableAudioDump(long eventID, String transactionID, boolean isUseCallback, int intervalUs, String path, BaseAudioDumpType dumpType) {
        MethodTracer.i(83578);
        if (rtcEngine == null) {
            MethodTracer.o(83578);
            return false;
        }
        boolean ret = rtcEngine.dumpAudioEnable(eventID, transactionID, isUseCallback, intervalUs, path, dumpType);
        MethodTracer.o(83578);
        return ret;
    }

    /**
     * Starts a session. On the worker thread it resets per-session counters, stores the info, then
     * joins the channel as a broadcaster or starts a pull as an audience. A null info only logs a
     * message.
     */
    @Override
    public void setInteractiveInfo(final LiveInteractiveInfo liveInteractiveInfo) {
        MethodTracer.i(83584);
        workHandler.post(() -> {
            MethodTracer.i(83698);
            AVLog.info("LiveInteractiveDoreEngine", "joinChannel");
            if (liveInteractiveInfo == null) {
                AVLog.info("LiveInteractiveDoreEngine", "joinChannel liveInteractiveInfo is null");
                MethodTracer.o(83698);
                return;
            }
            // Counters and flags are reset before any transport starts, so statistics from an
            // earlier session cannot leak into this one's RDS events.
            roomStatus = RoomStatus.kJoining;
            joinStartTime = System.currentTimeMillis();
            firstPlay = true;
            firstFrameTime = 0;
            interruptStartTime = 0;
            interruptCount = 0;
            interruptDuration = 0;
            stuckCount = 0;
            stuckDuration = 0;
            nodeIp = "none";
            // Both delays are copied from info fields here and stay fixed for the whole session.
            mediaDelay = liveInteractiveInfo.videoHeight;
            commDelay = liveInteractiveInfo.channelCount;


            interactiveInfo = liveInteractiveInfo;
            localUid = liveInteractiveInfo.userId;
            playerStatus = LiveInteractiveConstant.PlayerStatus.STATE_IDLE;
            roleType = liveInteractiveInfo.roleType;
            playerReady = false;
            channelJoined = false;

            // Broadcasters always join the channel directly, whatever pull type the info carries.
            if (roleType == BaseRoleType.broadcaster) {
                joinChannelAsUdp();
            } else {
                BasePullAudioStreamType pullType = liveInteractiveInfo.pullAudioStreamType;
                // An invalid pull type leaves an audience with no transport started.
                if (pullType != BasePullAudioStreamType.invalid) {
                    // In SFU mode an audience always pulls over the channel, even if the info asks
                    // for http or rtmp.
                    if (liveInteractiveInfo.rtcMode == BaseRtcMode.sfu) {
                        pullType = BasePullAudioStreamType.udp;
                    }
                    startPull(pullType);
                }
            }
            MethodTracer.o(83698);
        });
        MethodTracer.o(83584);
    }

    /**
     * Ends the current session on the worker thread, passing reason to the engine's
     * leaveLiveChannel. Teardown runs in this order: drop media sources, stop the CDN player,
     * notify the listener, leave the engine channel and detach this listener, release the effect
     * player, post statistics, and finally clear interactiveInfo.
     */
    @Override
    public void setLogLevel(final int reason) {
        MethodTracer.i(83585);
        workHandler.post(() -> {
            MethodTracer.i(83697);
            AVLog.info("LiveInteractiveDoreEngine", "leaveChannel");
            // Media sources are released and cleared even when no session is active, so every
            // retain taken in addMediaSource is matched by a release.
            synchronized (mediaSources) {
                for (MediaSource source : (List<MediaSource>) mediaSources) {
                    source.release();
                }
                mediaSources.clear();
            }
            // Without a session nothing more happens, but the media sources above have already
            // been released and cleared.
            if (interactiveInfo == null) {
                AVLog.warn("LiveInteractiveDoreEngine", "mInteractiveInfo is null");
                MethodTracer.o(83697);
                return;
            }
            // Callbacks already queued on the worker thread still run after this, but the cleared
            // interactiveInfo set at the end makes most of them return early.
            roomStatus = RoomStatus.kUnjoined;

            try {
                closeTcp();
                if (listener != null) {
                    listener.onLeaveChannelSuccess();
                }
                // The engine listener is removed right after leaving, so later engine callbacks do
                // not reach this object until joinChannelAsUdp registers it again.
                if (rtcEngine != null) {
                    rtcEngine.leaveLiveChannel(reason);
                    rtcEngine.setEngineListener(null);
                } else {
                    AVLog.warn("LiveInteractiveDoreEngine", "mRtcEngine is null");
                }

                if (audioEffectPlayer != null) {
                    audioEffectPlayer.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Posted only for sessions that ended on a CDN pull. onJoinChannelSuccess switches an
            // audience's pull type to udp, so audiences that ended up in the channel skip this
            // event.
            if (interactiveInfo != null && interactiveInfo.pullAudioStreamType != BasePullAudioStreamType.udp) {
                try {
                    JSONObject rdsEvent = new JSONObject();
                    rdsEvent.put("interruptCnt", interruptCount);
                    rdsEvent.put("interruptDuration", interruptDuration);
                    rdsEvent.put("stuckCnt", stuckCount);
                    rdsEvent.put("stuckDuration", stuckDuration);
                    rdsEvent.put("noPubDataInRoom", interactiveInfo.retryCount);
                    rdsEvent.put("noPubVideoData", interactiveInfo.bitrate);
                    rdsEvent.put("reportedSubTimeMs", firstFrameTime > 0 ? 1 : 0);
                    // Whole seconds since the first frame; for example, 65,400 ms of playback
                    // gives 65. reportedSubTimeMs is 1 only if a first frame was seen.
                    rdsEvent.put("durationSec", firstFrameTime > 0 ? (System.currentTimeMillis() - firstFrameTime) / 1000 : 0);
                    rdsEvent.put("durationSecOfJoin",
                            joinStartTime > 0 ? (System.currentTimeMillis() - joinStartTime) / 1000 : -1);
                    rdsEvent.put("info", "leave channel");

                    RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_TCP", rdsEvent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            interactiveInfo = null;
            AVLog.info("LiveInteractiveDoreEngine", "leaveChannel end");
            MethodTracer.o(83697);
        });
        MethodTracer.o(83585);
    }

    /**
     * Sets the engine's playback signal volume on the worker thread. It returns 0 at once, before
     * the value is applied and even if no engine is loaded.
     */
    @Override
    public int setRecordMode(final int volumeIndication) {
        MethodTracer.i(83596);
        workHandler.post(() -> {
            MethodTracer.i(83689);
            AVLog.info("LiveInteractiveDoreEngine", "adjustPlaybackSignalVolume volume=" + volumeIndication);

            if (rtcEngine == null) {
                MethodTracer.o(83689);
                return;
            }
            rtcEngine.adjustPlaybackSignalVolume(volumeIndication);
            MethodTracer.o(83689);
        });
        MethodTracer.o(83596);
        return 0;
    }

    /**
     * Sets one remote user's playback volume for the given content type on the worker thread; it
     * returns 0 at once.
     */
    @Override
    public int setRemoteVolume(final long uid, final MediaContentType contentType, final int volume) {
        MethodTracer.i(83597);
        workHandler.post(() -> {
            MethodTracer.i(83688);
            AVLog.info("LiveInteractiveDoreEngine", "adjustUserPlaybackSignalVolume uid=" + uid + " volume=" + volume);

            if (rtcEngine == null) {
                MethodTracer.o(83688);
                return;
            }
            rtcEngine.adjustUserPlaybackSignalVolume(uid, contentType, volume);
            MethodTracer.o(83688);
        });
        MethodTracer.o(83597);
        return 0;
    }

    /**
     * Passes the new token to the engine on the worker thread.
     */
    @Override
    public void renewToken(final String token) {
        MethodTracer.i(83586);
        workHandler.post(() -> {
            MethodTracer.i(83696);
            AVLog.info("LiveInteractiveDoreEngine", "renewToken");
            if (rtcEngine != null) {
                rtcEngine.renewToken(token);
            }
            MethodTracer.o(83696);
        });
        MethodTracer.o(83586);
    }

    /**
     * Mutes or unmutes the local voice through the shared LiveInteractiveAudioProcessor, not
     * through the RTC engine.
     */
    @Override
    public void setMicMuted(final boolean muted) {
        MethodTracer.i(83587);
        workHandler.post(() -> {
            MethodTracer.i(83695);
            AVLog.info("LiveInteractiveDoreEngine", "muteMicRecord muted=" + muted);
            LiveInteractiveAudioProcessor.getInstance().muteLocalVoice(muted);
            MethodTracer.o(83695);
        });
        MethodTracer.o(83587);
    }

    /**
     * Mutes or unmutes the local stream of the given media and content type in the engine, on the
     * worker thread.
     */
    @Override
    public void muteMedia(final MediaType mediaType, final MediaContentType contentType, final boolean muted) {
        MethodTracer.i(83588);
        workHandler.post(() -> {
            MethodTracer.i(83694);
            AVLog.info("LiveInteractiveDoreEngine", "muteLocalStream mediaType:" + mediaType + " contentType=" + contentType + "muted=" + muted);
            if (rtcEngine == null) {
                MethodTracer.o(83694);
                return;
            }
            rtcEngine.muteLocalStream(mediaType, contentType, muted);
            MethodTracer.o(83694);
        });
        MethodTracer.o(83588);
    }


    /**
     * Unlike its neighbours, this runs on the caller's thread, so it can run at the same time as
     * queued worker tasks.
     */
    @Override
    public void setRemoteMedia(final long uid, final MediaType mediaType, final MediaContentType contentType, final boolean muted) {
        MethodTracer.i(83589);
        AVLog.info("LiveInteractiveDoreEngine", "muteRemoteStream uid="
                + uid + " mediaType:" + mediaType + "contentType:" + contentType + " muted=" + muted);
        if (rtcEngine == null) {
            MethodTracer.o(83589);
            return;
        }
        rtcEngine.muteRemoteStream(uid, mediaType, contentType, muted);
        MethodTracer.o(83589);
    }

    /**
     * Mutes all remote audio. Audiences on an http or rtmp pull mute the CDN player; every other
     * case mutes all remote streams in the engine.
     */
    @Override
    public void enableMedia(final MediaType mediaType, final MediaContentType contentType, final boolean muted) {
        MethodTracer.i(83590);
        workHandler.post(() -> {
            MethodTracer.i(83693);
            AVLog.info("LiveInteractiveDoreEngine", "muteRemoteAllStream mediaType:" + mediaType + " contentType=" + contentType + " muted=" + muted);
            // roleType and the pull type are read on the worker thread, so this uses the state
            // left by any earlier queued setRole or join.
            if (interactiveInfo != null
                    && roleType == BaseRoleType.audience
                    && (interactiveInfo.pullAudioStreamType == BasePullAudioStreamType.http
                    || interactiveInfo.pullAudioStreamType == BasePullAudioStreamType.rtmp)) {
                if (playerManager != null) {
                    playerManager.setMuted(muted);
                }
                MethodTracer.o(83693);
                return;
            }

            if (rtcEngine != null) {
                rtcEngine.muteRemoteAllStream(mediaType, contentType, muted);
            }
            MethodTracer.o(83693);
        });
        MethodTracer.o(83590);
    }

    /**
     * Returns -1 without asking the engine.
     */
    @Override
    public int getMediaCount() {
        return -1;
    }

    /**
     * Accepts every mode without doing anything; setKtvRole and setScene below also leave the
     * engine unchanged.
     */
    @Override
    public boolean setAudioMode(BaseAudioModeType modeType, boolean enabled, boolean forced) {
        return true;
    }

    @Override
    public int setKtvRole(BaseKTVRoleType ktvRoleType) {
        return 0;
    }

    @Override
    public void setScene(BaseSceneType sceneType) {
    }

    /**
     * Sets the local voice volume through LiveInteractiveAudioProcessor on the worker thread.
     */
    @Override
    public void setPlayVolume(final float volume) {
        MethodTracer.i(83591);
        workHandler.post(() -> {
            MethodTracer.i(83692);
            AVLog.info("LiveInteractiveDoreEngine", "setMicVolume volume:" + volume);
            LiveInteractiveAudioProcessor.getInstance().setVoiceVolume(volume);
            MethodTracer.o(83692);
        });
        MethodTracer.o(83591);
    }

    /**
     * Starts an engine network probe with the given app id, rtmp URL and host, on the caller's
     * thread.
     */
    public void startProbe(final String appId, final String rtmpURL, final String host) {
        MethodTracer.i(83659);
        if (rtcEngine == null) {
            MethodTracer.o(83659);
            return;
        }
        rtcEngine.probeStart(appId, rtmpURL, host);
        MethodTracer.o(83659);
    }

    /**
     * Passes the key and option to the engine's probeUpdate and returns its result, or false
     * without an engine.
     */
    @Override
    public boolean setOption(int key, String option) {
        MethodTracer.i(83661);
        if (rtcEngine == null) {
            MethodTracer.o(83661);
            return false;
        }
        boolean ret = rtcEngine.probeUpdate(key, option);
        MethodTracer.o(83661);
        return ret;
    }

    /**
     * Unbinds the given view from remote video in the engine, on the caller's thread.
     */
    @Override
    public void setVideoView(final LiveTextureView sv) {
        MethodTracer.i(83654);
        if (rtcEngine == null) {
            AVLog.warn("LiveInteractiveDoreEngine", "unbindRemoteVideoView, mRtcEngine is null");
            MethodTracer.o(83654);
            return;
        }
        rtcEngine.unbindRemoteVideoView(sv);
        MethodTracer.o(83654);
    }

    /**
     * Binds the given view to a remote user's video of the given content type, on the caller's
     * thread.
     */
    @Override
    public void setRemoteView(final long uid, final MediaContentType contentType, final LiveTextureView sv) {
        MethodTracer.i(83653);
        if (rtcEngine == null) {
            AVLog.warn("LiveInteractiveDoreEngine", "bindRemoteVideoView, mRtcEngine is null");
            MethodTracer.o(83653);
            return;
        }
        rtcEngine.bindRemoteVideoView(uid, contentType, sv);
        MethodTracer.o(83653);
    }

    /**
     * Parses a peer message from JSON and forwards it. The sender's uid overwrites the message's
     * sequence field. Messages that fail to parse are logged and dropped, and nothing is parsed
     * while no listener is set.
     */
    @Override
    public void OnRemotePeerMsg(long uid, String msg) {
        MethodTracer.i(83648);
        if (listener != null) {
            LiveInteractiveMsg liveMsg = LiveInteractiveMsg.fromJson(msg);
            if (liveMsg == null) {
                AVLog.warn("LiveInteractiveDoreEngine", "parse msg err, uid: " + uid + " msg: " + msg);
                MethodTracer.o(83648);
                return;
            }
            liveMsg.sequence = uid;
            listener.onRemotePeerMsg(liveMsg);
        }
        MethodTracer.o(83648);
    }

    /**
     * Serializes the message with toString and sends it to peers through the engine. A null
     * message or a missing engine makes this a no-op.
     */
    @Override
    public void onMessage(LiveInteractiveMsg msg) {
        MethodTracer.i(83663);
        if (rtcEngine == null || msg == null) {
            MethodTracer.o(83663);
            return;
        }
        rtcEngine.sendMsgToPeer(msg.toString());
        MethodTracer.o(83663);
    }

    @Override
    public void pushAudioData(String sessionId, ByteBuffer data) {

    }

    /**
     * Releases the source only if this engine was tracking it, but asks the RTC engine to remove
     * it in every case.
     */
    @Override
    public void removeMediaSource(MediaSource mediaSource) {
        MethodTracer.i(83656);
        synchronized (mediaSources) {
            if (mediaSources.contains(mediaSource)) {
                mediaSources.remove(mediaSource);
                mediaSource.release();
            }
        }

        if (rtcEngine != null) {
            rtcEngine.removeMediaSource(mediaSource);
        }
        MethodTracer.o(83656);
    }

    /**
     * An empty array returns before touching the list or the engine. Each tracked source is
     * released once, and the whole array goes to the engine.
     */
    @Override
    public void removeMediaSources(MediaSource[] sources) {
        MethodTracer.i(83658);
        if (sources.length <= 0) {
            MethodTracer.o(83658);
            return;
        }

        synchronized (mediaSources) {
            for (MediaSource source : sources) {
                if (mediaSources.contains(source)) {
                    mediaSources.remove(source);
                    source.release();
                }
            }
        }

        if (rtcEngine != null) {
            rtcEngine.removeMutiMediaSource(sources);
        }
        MethodTracer.o(83658);
    }

    /**
     * Retains a source only the first time it is added, so adding the same source twice holds one
     * reference. The engine is still asked to add it each time.
     */
    @Override
    public void addMediaSource(MediaSource mediaSource) {
        MethodTracer.i(83655);
        synchronized (mediaSources) {
            if (!mediaSources.contains(mediaSource)) {
                mediaSources.add(mediaSource);
                mediaSource.retain();
            }
        }

        if (rtcEngine != null) {
            rtcEngine.addMediaSource(mediaSource);
        }
        MethodTracer.o(83655);
    }

    /**
     * Batch form of addMediaSource. An empty array is ignored.
     */
    @Override
    public void addMediaSources(MediaSource[] sources) {
        MethodTracer.i(83657);
        if (sources.length <= 0) {
            MethodTracer.o(83657);
            return;
        }
        // Duplicates within the array, or sources already tracked, are retained only once,
        // matching the single release done on removal or leave.
        synchronized (mediaSources) {
            for (MediaSource source : sources) {
                if (!mediaSources.contains(source)) {
                    mediaSources.add(source);
                    source.retain();
                }
            }
        }

        if (rtcEngine != null) {
            rtcEngine.addMutiMediaSource(sources);
        }
        MethodTracer.o(83657);
    }

    /**
     * Returns -1 and changes nothing.
     */
    @Override
    public int adjustVolume(int percent) {
        return -1;
    }

    /**
     * Returns the current signal description held by SignalLevelUtil.
     */
    @Override
    public String getSignal() {
        MethodTracer.i(83666);
        String ret = SignalLevelUtil.getInstance().getSignalInfo();
        MethodTracer.o(83666);
        return ret;
    }

    /**
     * Role name used in logs and in the clientType field of RDS events.
     */
    private String getRoleName() {
        MethodTracer.i(83665);
        String roleName = roleType.getName();
        MethodTracer.o(83665);
        return roleName;
    }

    /**
     * Reads the first eight bytes as a little-endian unsigned value; any later bytes are ignored.
     * For example, bytes 0x01, 0x02 followed by six zeros give 0x0201 = 513.
     */
    private static long bytesToLong(byte[] b) {
        return (long) b[0] & 0xFF
                | ((long) b[1] & 0xFF) << 8
                | ((long) b[2] & 0xFF) << 16
                | ((long) b[3] & 0xFF) << 24
                | ((long) b[4] & 0xFF) << 32
                | ((long) b[5] & 0xFF) << 40
                | ((long) b[6] & 0xFF) << 48
                | ((long) b[7] & 0xFF) << 56;
    }

    /**
     * Called from both transports: onHttpDnsResult for a CDN pull and onJoinChannelSuccess for a
     * channel join.
     */
    private void notifyJoinChannelSuccess(long uid) {
        MethodTracer.i(83580);
        if (listener != null) {
            listener.onJoinChannelSuccess(uid);
        }
        MethodTracer.o(83580);
    }

    /**
     * Stopping, pausing and resuming have no effect on this engine.
     */
    @Override
    public void stopEngine() {

    }

    @Override
    public void pauseEngine() {

    }

    @Override
    public void resumeEngine() {

    }

    /**
     * Passes the room id to the engine's debug method.
     */
    @Override
    public void setRoomId(String roomid) {
        MethodTracer.i(83664);
        if (rtcEngine == null) {
            MethodTracer.o(83664);
            return;
        }
        rtcEngine.debug(roomid);
        MethodTracer.o(83664);
    }

    /**
     * Stops the HTTP DNS engine, tears down the CDN player and drops queued sync tasks. It is safe
     * to call when no player exists, and it runs before every new pull and whenever the channel
     * path wins.
     */
    private void closeTcp() {
        MethodTracer.i(83643);
        AVLog.info("LiveInteractiveDoreEngine", "closeTcp");
        HttpDnsEngine.getInstance().stopHttpDns();

        if (playerManager != null) {
            // The listener is detached before stopping, so state changes raised while the player
            // shuts down do not reach this engine.
            playerManager.setPlayerListener(null);
            AVLog.info("LiveInteractiveDoreEngine", "close player manager normal");
            playerManager.stop();
            playerManager.release();
            playerManager = null;
        } else {
            AVLog.warn("LiveInteractiveDoreEngine", "closeTcp mLivePlayerManager is null");
        }

        // Discards only tasks posted through syncHandler (sync data, player state and player
        // error). Tasks on workHandler are kept.
        syncHandler.removeCallbacksAndMessages(null);
        MethodTracer.o(83643);
    }

    /**
     * Leaves the engine channel with reason 0 and detaches this listener; used when the CDN player
     * wins for an audience.
     */
    private void closeUdp() {
        MethodTracer.i(83642);
        AVLog.info("LiveInteractiveDoreEngine", "closeUdp");

        if (rtcEngine != null) {
            rtcEngine.leaveLiveChannel(0);
            rtcEngine.setEngineListener(null);
        }
        MethodTracer.o(83642);
    }

    /**
     * Copies the asset voice/fileName into the app files directory and returns the new path. An
     * existing copy is reused without reading the asset. An empty string is returned if the
     * directory cannot be created, the asset reads no bytes, or any I/O error occurs.
     */
    private String copyModelToSdcard(String fileName) {
        MethodTracer.i(83599);
        String path = "";
        String dirPath = ApplicationContext.getContext().getFilesDir().toString();
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            if (!dirFile.mkdir()) {
                AVLog.error("LiveInteractiveDoreEngine", "copyModelToSdcard mkdir error");
                MethodTracer.o(83599);
                return path;
            }
        }

        path = dirPath + File.separator + fileName;
        File file = new File(path);
        // A file already at the target path is returned as is, even if its content differs from
        // the asset.
        if (file.exists()) {
            MethodTracer.o(83599);
            return path;
        }

        // The whole asset is read into a single buffer sized by available() and written out in one
        // call.
        try (InputStream in = ApplicationContext.getContext().getResources().getAssets().open("voice/" + fileName)) {
            byte[] readByte = new byte[in.available()];
            if (in.read(readByte) <= 0) {
                AVLog.error("LiveInteractiveDoreEngine", "copyModelToSdcard read model error");
                MethodTracer.o(83599);
                return "";
            }
            try (OutputStream os = new FileOutputStream(path)) {
                os.write(readByte);
                os.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            MethodTracer.o(83599);
            return "";
        }
        MethodTracer.o(83599);
        return path;
    }

    /**
     * Gives each local audio frame to LiveInteractiveAudioProcessor and then to the listener with
     * the same buffers. Exceptions are printed and not rethrown, so a failing frame does not stop
     * the engine's audio callback.
     */
    @Override
    public void localSpeakerData(int uid, short[] rawData, int rawDataSize, byte[] resultData, int[] resultDataSize) {
        MethodTracer.i(83600);
        try {
            LiveInteractiveAudioProcessor.getInstance().processLocalSpeakerData(uid, rawData, rawDataSize, resultData, resultDataSize);
            if (listener != null) {
                listener.localSpeakerData(uid, rawData, rawDataSize, resultData, resultDataSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(83600);
    }

    /**
     * After the processor and listener see the frame, any result bytes are decoded as a JSON
     * array, and each element goes to parseKtvSyncInfo as a ready-made object.
     */
    @Override
    public void remoteSpeakerData(short[] rawData, int rawDataSize, byte[] resultData, int resultDataSize) {
        MethodTracer.i(83601);
        try {
            LiveInteractiveAudioProcessor.getInstance().processRemoteSpeakerData(rawData, rawDataSize, resultData, resultDataSize);
            if (listener != null) {
                listener.remoteSpeakerData(rawData, rawDataSize, resultData, resultDataSize);
            }
            if (resultDataSize > 0 && resultData != null) {
                // Bytes are decoded with the platform default charset. A malformed array throws,
                // and the catch below drops the rest of that frame's result.
                JSONArray jsonArray = new JSONArray(new String(resultData, 0, resultDataSize));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    parseKtvSyncInfo(null, object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(83601);
    }

    /**
     * 播放混音文件，始终返回 -1
     */
    @Override
    public int joinChannel(String soundMixingFilePath, boolean loopback, boolean replace, int cycle, int startPos) {
        MethodTracer.i(83598);
        if (rtcEngine == null) {
            MethodTracer.o(83598);
            return -1;
        }

        if (TextUtils.isEmpty(soundMixingFilePath)) {
            MethodTracer.o(83598);
            return -1;
        }

        // Paths under /assets/ are copied out first; only the part after the last slash is used,
        // so "/assets/a/b.mp3" is copied from the asset voice/b.mp3. If the copy fails, the
        // original path is used.
        if (soundMixingFilePath.startsWith("/assets/")) {
            String dstPath = copyModelToSdcard(soundMixingFilePath.substring(soundMixingFilePath.lastIndexOf("/") + 1));
            if (!TextUtils.isEmpty(dstPath)) {
                soundMixingFilePath = dstPath;
            } else {
                AVLog.error("LiveInteractiveDoreEngine", "startAudioMixing copy flie error : path =" + soundMixingFilePath);
            }
        }

        // Only one effect player is kept; starting a new file releases the previous one.
        if (audioEffectPlayer != null) {
            audioEffectPlayer.release();
        }

        audioEffectPlayer = new AudioEffectPlayer();
        // The listener is captured now, so a later setRtcListener call does not reach an effect
        // player that is already playing.
        audioEffectPlayer.setListener(listener);
        audioEffectPlayer.playMusic(soundMixingFilePath);
        audioEffectPlayer.setMusicEnabled(true);
        audioEffectPlayer.startPlayback();
        MethodTracer.o(83598);
        return -1;
    }

    /**
     * These sing and processing callbacks are accepted and ignored.
     */
    @Override
    public void singMusicData(short[] rawData, int size){

    }

    @Override
    public void singMixData(short[] rawData,   int rawDataSize){

    }

    @Override
    public void singEffectFinished(){

    }

    @Override
    public void localSpeakerZegoProcessData(short[] zegoMusic, int dataLen){

    }

    /**
     * Forwards extra-info sync bytes on the main thread after a delay equal to the player's cached
     * milliseconds, or at once when no CDN player exists.
     */
    private void dispatchExtraInfo(final byte[] syncData) {
        MethodTracer.i(83633);
        if (syncData == null) {
            MethodTracer.o(83633);
            return;
        }
        long playerDelay = 0;
        if (playerManager != null) {
            playerDelay = playerManager.getPlayerCacheMs();
        }
        // A new main-looper Handler is used for each call; posts made here are not cleared by
        // closeTcp.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            MethodTracer.i(83669);
            if (listener != null) {
                listener.onLIERecvExtraInfo(syncData);
            }
            MethodTracer.o(83669);
        }, playerDelay);
        MethodTracer.o(83633);
    }

    /**
     * Decodes binary seat states and forwards them on the main thread after the player's cached
     * delay. Byte 4 holds the seat count, and each record is 9 bytes starting at offset 5.
     */
    private void dispatchSeatStates(final byte[] seatStates) {
        MethodTracer.i(83634);
        if (seatStates == null) {
            MethodTracer.o(83634);
            return;
        }
        long playerDelay = 0;
        final List<LiveInteractiveSeatState> stateList = new ArrayList<>();
        // For example, a count of 2 reads records at offsets 5 and 14 and stops before 23. The
        // length check also stops at the end of the array.
        int seatCount = seatStates[4] & 0xff;
        for (int index = 5; ((index < seatCount * 9 + 5) && index < seatStates.length); index += 9) {
            byte[] tempTimestamp = new byte[9];
            for (int i = 0; i < 9; i++) {
                tempTimestamp[i] = seatStates[index + i];
            }
            LiveInteractiveSeatState asLiveAudioSeatInfo = new LiveInteractiveSeatState();
            asLiveAudioSeatInfo.timestamp = bytesToLong(tempTimestamp);
            // timestamp comes from the record's first eight bytes; seatId is bit 1 of the ninth
            // byte, so 0x02 or 0x03 gives 1 and 0x01 gives 0.
            asLiveAudioSeatInfo.seatId = (tempTimestamp[8] & 0x2) >> 1;
            stateList.add(asLiveAudioSeatInfo);
        }
        if (playerManager != null) {
            playerDelay = playerManager.getPlayerCacheMs();
        }
        // An empty result sends nothing to the listener.
        if (stateList.size() > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                MethodTracer.i(83668);
                if (listener != null) {
                    listener.onSpeakingStates(stateList);
                }
                MethodTracer.o(83668);
            }, playerDelay);
        }
        MethodTracer.o(83634);
    }

    /**
     * Parses a JSON sync payload whose "sci" array holds one entry per user. Volumes become
     * speaking states, ext strings and net values are forwarded, and entries with both mix and ext
     * drive the KTV music position. Speaking states are sent together after the loop.
     */
    private void parseSyncInfoJson(byte[] syncInfo) {
        MethodTracer.i(83636);
        if (syncInfo == null) {
            MethodTracer.o(83636);
            return;
        }
        List<LiveInteractiveSeatState> stateList = new ArrayList<>();

        String infoStr = new String(syncInfo);
        try {
            JSONObject object = new JSONObject(infoStr);
            JSONArray jsonArray = object.optJSONArray("sci");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject infoItem = jsonArray.getJSONObject(i);
                    // Entries without a uid are reported under -1.
                    long uid = -1;
                    if (infoItem.has("uid")) {
                        uid = infoItem.optLong("uid");
                    }

                    if (infoItem.has("vol")) {
                        long volume = infoItem.optLong("vol");
                        LiveInteractiveSeatState stateInfo = new LiveInteractiveSeatState();
                        stateInfo.timestamp = uid;
                        // A volume above 45 counts as speaking: 46 gives seatId 1 and 45 gives 0.
                        // timestamp carries the uid and seatStatus the raw volume.
                        if (volume > 45) {
                            stateInfo.seatId = 1;
                        } else {
                            stateInfo.seatId = 0;
                        }

                        stateInfo.seatStatus = (int) volume;
                        stateList.add(stateInfo);
                    }

                    // Each non-empty ext string is forwarded as bytes right away, before the rest
                    // of the entry is handled.
                    if (infoItem.has("ext")) {
                        String extInfo = infoItem.optString("ext");
                        if (!TextUtils.isEmpty(extInfo)) {
                            if (listener != null) {
                                listener.onReceiveSyncInfo(extInfo.getBytes());
                            }

                        }
                    }

                    // A net value is forwarded as a remote audio stats object holding only the uid
                    // and the quality.
                    if (infoItem.has("net")) {
                        int networkQuality = infoItem.optInt("net");
                        if (listener != null) {
                            final IRtcEngineListener.RtcRemoteAudioStats remoteQualityInfo = new IRtcEngineListener.RtcRemoteAudioStats();
                            remoteQualityInfo.quality = networkQuality;
                            remoteQualityInfo.uid = uid;
                            listener.onRemoteAudioStats(remoteQualityInfo);
                        }
                    }

                    // Entries with both mix and ext carry the singer's music position (mPos)
                    // inside the ext JSON.
                    if (infoItem.has("mix") && infoItem.has("ext")) {
                        String extInfo = infoItem.optString("ext");
                        if (!TextUtils.isEmpty(extInfo)) {
                            JSONObject extObj = new JSONObject(extInfo);
                            long curMusicPosition = extObj.optLong("mPos");
                            // An mPos below 500 ms resets the reported baseline, so a restarted
                            // song can be reported again from its start.
                            if (curMusicPosition < 500) {
                                musicPosition = curMusicPosition;
                            }

                            // The first mix entry seen by this instance posts one flow event with
                            // the current traffic delay and both configured delays.
                            if (firstKtvReport) {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("isBroadcast", false);
                                    jsonObject.put("trackMode", 0);
                                    jsonObject.put("localDelayMs", getPlayerDelayK());
                                    jsonObject.put("mediaDelayMs", mediaDelay);
                                    jsonObject.put("commDelayMs", commDelay);
                                    RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_FLOW", jsonObject);
                                    AVLog.warn("LiveInteractiveDoreEngine", "[ktv] jsonObject = " + jsonObject);
                                } catch (JSONException e) {
                                    AVLog.warn("LiveInteractiveDoreEngine", "[ktvtest] e = " + e);
                                    e.printStackTrace();
                                }

                                firstKtvReport = false;
                            }

                            // The position is moved back by the delays ahead of this listener. For
                            // example, mPos 10000 with mediaDelay 300 and 200 ms buffered gives
                            // 9500. Without mediaDelay, the player traffic delay is used instead.
                            // Results at or below zero become 0.
                            if (mediaDelay > 0) {
                                if (curMusicPosition - mediaDelay - getPlayerDelayJ() > 0) {
                                    curMusicPosition = curMusicPosition - mediaDelay - getPlayerDelayJ();
                                } else {
                                    curMusicPosition = 0;
                                }
                            } else {
                                if (curMusicPosition - getPlayerDelayK() - getPlayerDelayJ() > 0) {
                                    curMusicPosition = curMusicPosition - getPlayerDelayK() - getPlayerDelayJ();
                                } else {
                                    curMusicPosition = 0;
                                }
                            }

                            // A position is reported only if it is later than the last one, so
                            // positions never go backwards between resets.
                            if (listener != null && curMusicPosition > musicPosition) {
                                musicPosition = curMusicPosition;
                                listener.onKTVRemoteMusicPlayPosition(curMusicPosition);
                            }

                        }
                    }
                }
            }
        } catch (JSONException e) {
            AVLog.error("LiveInteractiveDoreEngine", e.toString());

        }
        // Speaking states collected before a JSON error are still delivered.
        if (stateList.size() > 0) {
            if (listener != null) {
                listener.onSpeakingStates(stateList);
            }
        }
        MethodTracer.o(83636);
    }

    /**
     * Extracts KTV singer status from a sync object, or from UTF-8 bytes when syncObj is null, and
     * reports it to the listener. Messages without ktvStream 1 or 3, or whose NTP time is more
     * than 10 s from the corrected local time, are dropped. Any parse error ends the call
     * silently.
     */
    public void parseKtvSyncInfo(byte[] syncData, JSONObject syncObj) {
        MethodTracer.i(83635);
        try {
            JSONObject jsonObject;
            long curTime = 0;
            long timeStamp = 0;
            if (syncObj != null) {
                jsonObject = syncObj;
            } else {
                String infoStr = new String(syncData, StandardCharsets.UTF_8);
                jsonObject = new JSONObject(infoStr);
            }

            // True when the counter was 1 before incrementing, so the second call and every
            // hundredth call after it are logged.
            boolean debug = (logCounter++ % 100 == 1);

            // A wrapped payload is unwrapped to the ext JSON of the first sci entry. An empty sci
            // array throws at getJSONObject(0), and the catch below ends the call.
            if (jsonObject.has("sci")) {
                JSONArray array = jsonObject.getJSONArray("sci");
                if (array.length() < 0) {
                    MethodTracer.o(83635);
                    return;
                }

                jsonObject = array.getJSONObject(0);
                String info = jsonObject.getString("ext");
                if (info.isEmpty()) {
                    MethodTracer.o(83635);
                    return;
                }

                jsonObject = new JSONObject(info);
            }

            if (debug) {
                AVLog.info("LiveInteractiveDoreEngine", "ktv sync info: " + jsonObject);
            }

            if (!jsonObject.has("ktvStream")) {
                MethodTracer.o(83635);
                return;
            }

            int ktvStream = jsonObject.getInt("ktvStream");
            if (ktvStream != 1 && ktvStream != 3) {
                MethodTracer.o(83635);
                return;
            }

            long uid = jsonObject.getLong("uid");
            String sid = jsonObject.getString("sid");
            Long ntp = jsonObject.getLong("ntp");
            int prog = jsonObject.getInt("prog");
            int stype = jsonObject.getInt("player");
            // Compares the sender's NTP time with DrtcNtpManager's corrected time. For example,
            // ntp 1,000,000 against a current 1,012,500 gives 12,500, which is over the limit and
            // dropped.
            curTime = DrtcNtpManager.GetCorrectedTimeMs();
            timeStamp = ntp;
            long rtt = Math.abs(curTime - timeStamp);
            if (rtt > 10000) {
                AVLog.error("LiveInteractiveDoreEngine", "invalid curTimeMs: " + curTime + "ntp: " + ntp + ", rtt:  " + rtt);
                MethodTracer.o(83635);
                return;
            }

            BaseKTVSingerStatus stInfo = new BaseKTVSingerStatus();
            stInfo.playerProgress = prog;
            stInfo.songId = sid;
            stInfo.rtt = rtt;
            // Player states 3 and 4 are reported as paused; every other value counts as playing.
            stInfo.paused = (stype == 3 || stype == 4);
            if (listener != null) {
                listener.onKTVSingerStatus(stInfo);
            }
        } catch (Exception e) {
            MethodTracer.o(83635);
            return;
        }
        MethodTracer.o(83635);
    }

    /**
     * Traffic delay reported by the CDN player in ms, or 0 when no player exists; reported in the
     * KTV flow event and used in the position offset.
     */
    public long getPlayerDelayK() {
        MethodTracer.i(83639);
        if (playerManager != null) {
            long playerK = playerManager.getTrafficMs();
            MethodTracer.o(83639);
            return playerK;
        }

        MethodTracer.o(83639);
        return 0;
    }

    /**
     * Buffered ms reported by the CDN player, or 0 when no player exists; always subtracted in the
     * KTV position offset.
     */
    private long getPlayerDelayJ() {
        MethodTracer.i(83638);
        if (playerManager != null) {
            long playerJ = playerManager.getBufferedMs();
            MethodTracer.o(83638);
            return playerJ;
        }
        MethodTracer.o(83638);
        return 0;
    }

    /**
     * Chooses the transport: udp joins the engine channel and every other type goes through HTTP
     * DNS and the CDN player.
     */
    public void startPull(final BasePullAudioStreamType streamType) {
        MethodTracer.i(83579);
        AVLog.info("LiveInteractiveDoreEngine", "[scene] startPull pullType=" + streamType.getName());
        if (streamType == BasePullAudioStreamType.udp) {
            startPullUdp();
        } else {
            startPullTcp(streamType);
        }
        MethodTracer.o(83579);
    }

    /**
     * Joins the channel as an audience. Broadcasters and sessions already left are ignored, and
     * channelJoined is cleared until the join callback arrives.
     */
    public void startPullUdp() {
        MethodTracer.i(83583);
        AVLog.info("LiveInteractiveDoreEngine", "startPullUdp");
        if (interactiveInfo == null) {
            AVLog.info("LiveInteractiveDoreEngine", "startPullUdp: already leave or destroy");
            MethodTracer.o(83583);
            return;
        }

        if (roleType == BaseRoleType.broadcaster) {
            AVLog.info("LiveInteractiveDoreEngine", "startPullUdp: only support audience");
            MethodTracer.o(83583);
            return;
        }

        channelJoined = false;
        joinChannelAsUdp();
        MethodTracer.o(83583);
    }

    /**
     * Requests a CDN pull. The first-join RDS event is posted only when no player exists yet. Any
     * old player is closed, then the HTTP DNS engine is asked for node URLs, and its answer
     * continues in onHttpDnsResult.
     */
    public void startPullTcp(final BasePullAudioStreamType pullType) {
        MethodTracer.i(83582);
        AVLog.info("LiveInteractiveDoreEngine", "startPullTcp pullType=" + pullType.getName());

        if (interactiveInfo == null) {
            MethodTracer.o(83582);
            return;
        }

        if (playerManager == null) {
            pullStartTime = System.currentTimeMillis();

            try {
                JSONObject rdsEvent = new JSONObject();
                rdsEvent.put("firstJoinEvent", 1);
                rdsEvent.put("noPubDataInRoom", interactiveInfo.retryCount);
                rdsEvent.put("tcpPullInterval", interactiveInfo.timeoutSeconds);
                rdsEvent.put("pullType", interactiveInfo.pullAudioStreamType.getName());
                rdsEvent.put("module", Build.MODEL);


                RDSAgentUtils.getInstance().postRdsEventReadTime("EVENT_AUDIO_INTERACTIVE_TCP", rdsEvent);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }

        // Closing first also stops the DNS engine and clears queued sync tasks, so a retry from
        // onLivePlayerError starts clean.
        closeTcp();
        // The DNS lookup uses the info's secretKey and sessionToken fields; the callback may run
        // on another thread, and onHttpDnsResult posts it back.
        HttpDnsEngine.getInstance().requestBestIp(interactiveInfo.secretKey, interactiveInfo.sessionToken, (originUrl, cdnNodeIpUrlList) -> {
            MethodTracer.i(83699);
            onHttpDnsResult(pullType, originUrl, cdnNodeIpUrlList);
            MethodTracer.o(83699);
        });
        MethodTracer.o(83582);
    }

    /**
     * Joins the engine channel with the current role. It builds the dispatch response from
     * interactiveInfo.region, registers the tracked media sources, joins and then sets this as the
     * engine listener. Callers must have a non-null interactiveInfo.
     */
    private void joinChannelAsUdp() {
        MethodTracer.i(83650);
        AVLog.info("LiveInteractiveDoreEngine", "joinChannelAsUdp roleType=" + getRoleName());
        try {
            // region must hold a JSON object. If parsing fails the dispatch response is not set,
            // but the sources are still added and the join still runs.
            JSONObject dispatchJsonRespond = new JSONObject(interactiveInfo.region);
            dispatchJsonRespond.put("rtcModel", interactiveInfo.rtcMode.getName());
            dispatchJsonRespond.put("transactionId", RDSAgentUtils.getInstance().getTransactionId());
            dispatchJsonRespond.put("callId", interactiveInfo.optionalInfo);

            if (!qosTestIndex.isEmpty()) {
                dispatchJsonRespond.put("qosTestIndex", qosTestIndex);
                dispatchJsonRespond.put("qosLogPath", "/sdcard/Download");
            }
            rtcEngine.setDispatchRespond(dispatchJsonRespond.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        // Sources added before the join are handed to the engine again here, so they take part in
        // the new channel.
        synchronized (mediaSources) {
            if (!mediaSources.isEmpty()) {
                MediaSource[] mediaSourceArr = new MediaSource[mediaSources.size()];
                MediaSource[] mediaSourcesDoubleQuotes = (MediaSource[]) mediaSources.toArray(mediaSourceArr);
                rtcEngine.addMutiMediaSource(mediaSourcesDoubleQuotes);
            }
        }

        // This engine is registered as listener only after joinChannel is called.
        rtcEngine.joinChannel(interactiveInfo.channelName, roleType, interactiveInfo.roomId, interactiveInfo.userId, interactiveInfo.muted, interactiveInfo.sceneConfig);
        rtcEngine.setEngineListener(this);
        MethodTracer.o(83650);
    }

    /**
     * Changes role on the worker thread and returns 0 at once. Asking for the current role does
     * nothing. An audience on a non-udp pull in SFU mode that becomes a broadcaster drops the CDN
     * player and joins the channel. Every other change goes to the engine's setClientRole.
     */
    @Override
    public int setRole(final BaseRoleType role) {
        MethodTracer.i(83595);
        workHandler.post(() -> {
            MethodTracer.i(83690);
            AVLog.info("LiveInteractiveDoreEngine", "setClientRole roleType=" + role.getName());
            if (roleType == role) {
                AVLog.warn("LiveInteractiveDoreEngine", "setClientRole role is same " + role.getName());
                MethodTracer.o(83690);
                return;
            }

            // This is the only path that switches transport during a role change; the pull type is
            // left as it was.
            if (roleType == BaseRoleType.audience
                    && role == BaseRoleType.broadcaster
                    && interactiveInfo != null
                    && interactiveInfo.pullAudioStreamType != BasePullAudioStreamType.udp
                    && interactiveInfo.rtcMode == BaseRtcMode.sfu) {
                roleType = role;
                AVLog.info("LiveInteractiveDoreEngine", "setClientRole tcp(audience) to udp(broadcast)");
                closeTcp();
                joinChannelAsUdp();
            } else {
                roleType = role;
                AVLog.info("LiveInteractiveDoreEngine", "setClientRole udp(audience) <-> udp(broadcast) " + getRoleName());
                if (rtcEngine != null) {
                    rtcEngine.setClientRole(role);
                } else {
                    closeTcp();
                    joinChannelAsUdp();
                }
            }
            MethodTracer.o(83690);
        });
        MethodTracer.o(83595);
        return 0;
    }

    /**
     * Returns -1; leaveChannel below also returns -1 without leaving. setLogLevel is what ends a
     * session.
     */
    @Override
    public int getChannelCount() {
        return -1;
    }

    @Override
    public int leaveChannel() {
        return -1;
    }

    /**
     * Relays the first locally captured audio frame on the worker thread.
     */
    @Override
    public void onFirstLocalAudioFrame() {
        MethodTracer.i(83611);
        workHandler.post(() -> {
            MethodTracer.i(83684);
            AVLog.info("LiveInteractiveDoreEngine", "onFirstLocalAudioFrame");
            if (listener != null) {
                listener.onFirstLocalAudioFrame();
            }
            MethodTracer.o(83684);
        });
        MethodTracer.o(83611);
    }

    /**
     * Relays the first remote audio frame on the worker thread. Audiences are also told the player
     * state is STATE_NORMAL, which covers channel playback where no CDN player events occur.
     */
    @Override
    public void onFirstRemoteAudioFrame() {
        MethodTracer.i(83612);
        workHandler.post(() -> {
            MethodTracer.i(83683);
            AVLog.info("LiveInteractiveDoreEngine", "onFirstRemoteAudioFrame");
            if (interactiveInfo == null) {
                MethodTracer.o(83683);
                return;
            }

            if (listener != null) {
                listener.onFirstRemoteAudioFrame();
                if (roleType == BaseRoleType.audience) {
                    listener.onPlayerStateChanged(LiveInteractiveConstant.PlayerStatus.STATE_NORMAL);
                }
            }
            MethodTracer.o(83683);
        });
        MethodTracer.o(83612);
    }

    /**
     * Runs on the engine's thread rather than being posted.
     */
    @Override
    public void onFirstRemoteVideoFrame(final int uid, final int width, final int height, final int elapsed) {
        MethodTracer.i(83613);
        if (interactiveInfo == null) {
            MethodTracer.o(83613);
            return;
        }

        if (listener != null) {
            listener.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        }
        MethodTracer.o(83613);
    }

    /**
     * Forwards the quality pair on the worker thread; the rtc id is dropped.
     */
    @Override
    public void onNetworkQuality(final long uid, final String rtcId, final int txQuality, final int rxQuality) {
        MethodTracer.i(83614);
        workHandler.post(() -> {
            MethodTracer.i(83682);
            if (listener != null) {
                listener.onNetworkQuality(uid, txQuality, rxQuality);
            }
            MethodTracer.o(83682);
        });
        MethodTracer.o(83614);
    }

    /**
     * Forwards the per-user quality arrays on the worker thread; the rtc id array is dropped.
     */
    @Override
    public void onAllUserNetworkQuality(final long[] uidList, final String[] rtcIdList, final int[] txQualities, final int[] rxQualities) {
        MethodTracer.i(83615);
        workHandler.post(() -> {
            MethodTracer.i(83681);
            if (listener != null) {
                listener.onAllUserNetworkQuality(uidList, txQualities, rxQualities);
            }
            MethodTracer.o(83681);
        });
        MethodTracer.o(83615);
    }

    /**
     * Forwards engine error codes unchanged on the worker thread.
     */
    @Override
    public void onError(final int error) {
        MethodTracer.i(83616);
        workHandler.post(() -> {
            MethodTracer.i(83680);
            AVLog.error("LiveInteractiveDoreEngine", "onError err=" + error);
            if (listener != null) {
                listener.onError(error);
            }
            MethodTracer.o(83680);
        });
        MethodTracer.o(83616);
    }

    /**
     * Forwards channel errors through the same onError callback, but on the engine's thread.
     */
    @Override
    public void onEngineChannelError(int errorId) {
        MethodTracer.i(83604);
        AVLog.info("LiveInteractiveDoreEngine", "onEngineChannelError errorID = " + errorId);
        if (listener != null) {
            listener.onError(errorId);
        }
        MethodTracer.o(83604);
    }

    /**
     * Forwards the capture volume and VAD state on the engine's thread.
     */
    @Override
    public void onAudioRecoderVolume(long uid, int volume, boolean vadState) {
        MethodTracer.i(83606);
        if (listener != null) {
            listener.onAudioRecoderVolume(uid, volume, vadState);
        }

        MethodTracer.o(83606);
    }

    /**
     * Sent on the worker thread only while a session exists.
     */
    @Override
    public void onAudioEffectFinished() {
        MethodTracer.i(83617);
        workHandler.post(() -> {
            MethodTracer.i(83679);
            AVLog.info("LiveInteractiveDoreEngine", "onAudioEffectFinished");
            if (interactiveInfo == null) {
                MethodTracer.o(83679);
                return;
            }

            if (listener != null) {
                listener.onAudioEffectPlayFinished();
            }
            MethodTracer.o(83679);
        });
        MethodTracer.o(83617);
    }

    /**
     * Maps error 400 to 8001 and 401 to 8002; other codes are only logged.
     */
    @Override
    public void onRPSError(final int error) {
        MethodTracer.i(83622);
        workHandler.post(() -> {
            MethodTracer.i(83677);
            AVLog.info("LiveInteractiveDoreEngine", "onRPSError error=" + error);
            if (listener != null) {
                if (error == 400) {
                    listener.onError(8001);
                } else if (error == 401) {
                    listener.onError(8002);
                }
            }
            MethodTracer.o(83677);
        });
        MethodTracer.o(83622);
    }

    /**
     * Only logged; no listener event is sent.
     */
    @Override
    public void onRPSAddSuccess() {
        MethodTracer.i(83619);
        AVLog.info("LiveInteractiveDoreEngine", "onRPSAddSuccess");
        MethodTracer.o(83619);
    }

    /**
     * Reported to the listener as error 8000.
     */
    @Override
    public void onRPSAddFailure() {
        MethodTracer.i(83620);
        workHandler.post(() -> {
            MethodTracer.i(83678);
            AVLog.info("LiveInteractiveDoreEngine", "onRPSAddFailure");
            if (listener != null) {
                listener.onError(8000);
            }
            MethodTracer.o(83678);
        });
        MethodTracer.o(83620);
    }

    @Override
    public void onRPSRemoveSuccess() {
        MethodTracer.i(83621);
        AVLog.info("LiveInteractiveDoreEngine", "onRPSRemoveSuccess");
        MethodTracer.o(83621);
    }

    /**
     * Completes a channel join on the worker thread. Audiences keep the CDN player if it is
     * already playing and otherwise switch the session to udp. Broadcasters drop any CDN player,
     * start the rtmp push when sessionToken is set, notify the listener and configure the audio
     * processor delays.
     */
    @Override
    public void onJoinChannelSuccess(final long uid) {
        MethodTracer.i(83607);
        workHandler.post(() -> {
            MethodTracer.i(83687);
            AVLog.info("LiveInteractiveDoreEngine", "onJoinChannelSuccess uid=" + uid);
            if (interactiveInfo == null) {
                AVLog.info("LiveInteractiveDoreEngine", "onJoinChannelSuccess: already leave or destroy");
                MethodTracer.o(83687);
                return;
            }

            roomStatus = RoomStatus.kJoined;
            localUid = uid;
            if (roleType == BaseRoleType.audience) {
                channelJoined = true;
                // The CDN stream reached PLAYING first, so the channel is left and the listener
                // already had its join notice from onHttpDnsResult.
                if (playerReady) {
                    closeUdp();
                } else {
                    // The channel won. The CDN pull is closed and the session is marked udp, which
                    // also keeps the leave statistics event from being posted.
                    closeTcp();
                    interactiveInfo.pullAudioStreamType = BasePullAudioStreamType.udp;

                    try {
                        JSONObject rdsExtra = new JSONObject();
                        rdsExtra.put("realPullType", interactiveInfo.pullAudioStreamType.getName());
                        rdsExtra.put("clientType", getRoleName());
                        RDSAgentUtils.getInstance().putEventParams("EVENT_AUDIO_INTERACTIVE_SERVER", rdsExtra);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    notifyJoinChannelSuccess(uid);
                }
            } else {
                channelJoined = true;
                closeTcp();

                if (rtcEngine != null) {
                    // sessionToken serves as the rtmp push URL here. The push is fixed at 48000
                    // Hz, one channel and 128000 bps, and the info's sampleRate field is passed as
                    // the video channel count.
                    if (!TextUtils.isEmpty(interactiveInfo.sessionToken)) {
                        PushUrlParams rtmpPushParam = new PushUrlParams();
                        rtmpPushParam.url = interactiveInfo.sessionToken;
                        rtmpPushParam.audioSampleRate = 48000;
                        rtmpPushParam.audioChannelCount = 1;
                        rtmpPushParam.audioBitrate = 128000;
                        rtmpPushParam.videoChannelCount = interactiveInfo.sampleRate;
                        rtcEngine.addRtmpPushStreamUrl(rtmpPushParam);
                    }
                }

                notifyJoinChannelSuccess(uid);

                // Broadcasters hand both configured delays to the shared audio processor after
                // joining.
                LiveInteractiveAudioProcessor.getInstance().setInteractivePlayerDelay(mediaDelay, commDelay);
            }
            MethodTracer.o(83687);
        });
        MethodTracer.o(83607);
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        MethodTracer.i(83641);
        AVLog.info("LiveInteractiveDoreEngine", "onAudioRouteChanged " + routing);
        MethodTracer.o(83641);
    }

    /**
     * Runs on the engine's thread, while user-offline events are posted to the worker thread, so
     * the two can reach the listener on different threads.
     */
    @Override
    public void onOtherJoinChannelSuccess(long uid, String userAccount) {
        MethodTracer.i(83608);
        AVLog.info("LiveInteractiveDoreEngine", "onOtherJoinChannelSuccess uid=" + uid);
        if (listener != null) {
            listener.onUserJoined(uid);
        }
        MethodTracer.o(83608);
    }

    /**
     * Forwards a departed user's uid on the worker thread.
     */
    @Override
    public void onOtherUserOffline(final long uid, final String userAccount) {
        MethodTracer.i(83609);
        workHandler.post(() -> {
            MethodTracer.i(83686);
            AVLog.info("LiveInteractiveDoreEngine", "onOtherUserOffline uid=" + uid);
            if (listener != null) {
                listener.onUserOffline(uid);
            }
            MethodTracer.o(83686);
        });
        MethodTracer.o(83609);
    }

    /**
     * Rejoin events are ignored.
     */
    @Override
    public void onRejoinChannelSuccess(final long uid) {

    }

    /**
     * Engine leave events are relayed on the worker thread. setLogLevel also calls the listener
     * directly, so a listener can be told twice.
     */
    @Override
    public void onLeaveChannelSuccess() {
        MethodTracer.i(83610);
        workHandler.post(() -> {
            MethodTracer.i(83685);
            AVLog.info("LiveInteractiveDoreEngine", "onLeaveChannelSuccess");
            if (listener != null) {
                listener.onLeaveChannelSuccess();
            }
            MethodTracer.o(83685);
        });
        MethodTracer.o(83610);
    }

    @Override
    public void setScoreLevel(int volume) {
    }

    /**
     * Despite its name, this sets CDN player playback volume. The value is remembered so a player
     * created later uses it too.
     */
    @Override
    public void setMicVolume(float micVolume) {
        MethodTracer.i(83592);
        workHandler.post(() -> {
            playbackVolume = micVolume;
            if (playerManager != null) {
                playerManager.setVolume(micVolume);
            }
        });
        MethodTracer.o(83592);
    }

    /**
     * Ear-back, play mode and release calls do nothing here; setPlayMode returns -1.
     */
    @Override
    public void setEarBackEnabled(boolean isPlaying) {

    }

    @Override
    public int setPlayMode(int volumeIndication) {
        return -1;
    }

    @Override
    public void release() {

    }

    /**
     * Passes the expiring token to the listener on the worker thread; renewal is left to the app
     * via renewToken.
     */
    @Override
    public void onTokenPrivilegeWillExpire(final String token) {
        MethodTracer.i(83625);
        workHandler.post(() -> {
            MethodTracer.i(83674);
            AVLog.info("LiveInteractiveDoreEngine", "onTokenPrivilegeWillExpire");
            if (listener != null) {
                listener.onTokenPrivilegeWillExpire(token);
            }
            MethodTracer.o(83674);
        });
        MethodTracer.o(83625);
    }

    /**
     * Forwards engine remote stats on the worker thread. parseSyncInfoJson and onReceiveSyncInfo
     * send quality-only stats through the same callback.
     */
    @Override
    public void onRemoteAudioStats(final IRtcEngineListener.RtcRemoteAudioStats stat) {
        MethodTracer.i(83624);
        workHandler.post(() -> {
            MethodTracer.i(83675);
            if (listener != null) {
                listener.onRemoteAudioStats(stat);
            }
            MethodTracer.o(83675);
        });
        MethodTracer.o(83624);
    }

    /**
     * Forwards local stats on the worker thread.
     */
    @Override
    public void onLocalAudioStats(final IRtcEngineListener.RtcLocalAudioStats stat) {
        MethodTracer.i(83623);
        workHandler.post(() -> {
            MethodTracer.i(83676);
            if (listener != null) {
                listener.onLocalAudioStats(stat);
            }
            MethodTracer.o(83676);
        });
        MethodTracer.o(83623);
    }

    /**
     * Reported as error 4000 on the engine's thread; the stream name is not passed on.
     */
    @Override
    public void onNullStream(String streamName) {
        MethodTracer.i(83640);
        if (listener != null) {
            listener.onError(4000);
        }
        MethodTracer.o(83640);
    }

    /**
     * Tells the listener the player is interrupted, while a session exists. No reconnect is
     * started here for either role; the checks after the broadcaster return only log.
     */
    @Override
    public void onConnectionInterrupt() {
        MethodTracer.i(83603);
        AVLog.info("LiveInteractiveDoreEngine", "onConnectionInterrupt");
        if (interactiveInfo == null) {
            AVLog.info("LiveInteractiveDoreEngine", "onConnectionInterrupt: already leave or destroy");
            MethodTracer.o(83603);
            return;
        }

        if (listener != null) {
            listener.onPlayerStateChanged(LiveInteractiveConstant.PlayerStatus.STATE_INTERRUPT);
        }

        if (roleType == BaseRoleType.broadcaster) {
            AVLog.info("LiveInteractiveDoreEngine", "ignore reconnect " + getRoleName());
            MethodTracer.o(83603);
            return;
        }

        if (interactiveInfo.pullAudioStreamType == BasePullAudioStreamType.invalid) {
            AVLog.info("LiveInteractiveDoreEngine", "ignore only support udp");
        }
        MethodTracer.o(83603);
    }

    /**
     * Reports error 1018 to the listener and posts an RDS event with the current role.
     */
    @Override
    public void onRecordPermissionProhibited() {
        MethodTracer.i(83602);
        AVLog.error("LiveInteractiveDoreEngine", "onRecordPermissionProhibited");
        if (listener != null) {
            listener.onError(1018);
        }
        try {
            JSONObject rdsEvent = new JSONObject();
            rdsEvent.put("errMsg", "record permission prohibited");
            rdsEvent.put("clientType", getRoleName());
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", rdsEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(83602);
    }

    /**
     * Queues channel sync data on syncHandler. The info's sampleRate value selects the parser: 1
     * for extra info, 4 for binary seat states, 66 for JSON speaking states plus KTV status. Other
     * values skip parsing. The raw bytes are forwarded afterwards in every case.
     */
    @Override
    public void onGetSynchronData(final byte[] syncData, final int length) {
        MethodTracer.i(83637);
        syncHandler.post(() -> {
            MethodTracer.i(83667);
            if (syncData != null && interactiveInfo != null) {
                try {
                    // the sync data format depends on this info value
                    int syncType = interactiveInfo.sampleRate;
                    if (syncType == 1) {
                        dispatchExtraInfo(syncData);
                    } else if (syncType == 4) {
                        dispatchSeatStates(syncData);
                    } else if (syncType == 66) {
                        parseSyncInfoJson(syncData);
                        parseKtvSyncInfo(syncData, null);
                    }
                } catch (Exception e) {
                    AVLog.error("LiveInteractiveDoreEngine", e.toString());
                }
                // Forwarded even when a parser threw, so the listener still gets every payload
                // that arrives during a session.
                if (listener != null) {
                    listener.onReceiveSyncInfo(syncData);
                }
            }
            MethodTracer.o(83667);
        });
        MethodTracer.o(83637);
    }

    /**
     * Turns CDN player states into stall and interrupt statistics and listener states on
     * syncHandler. When PLAYING first arrives, it settles which transport an audience keeps and
     * posts the first-frame event once per session.
     */
    @Override
    public void onLivePlayerStateChanged(final LiveInteractiveBasePlayer.PlayerStatusInternal playerStatusInternal) {
        MethodTracer.i(83631);
        syncHandler.post(() -> {
            MethodTracer.i(83671);
            AVLog.info("LiveInteractiveDoreEngine", "onLivePlayerStateChanged status=" + playerStatusInternal);
            if (interactiveInfo == null) {
                AVLog.info("LiveInteractiveDoreEngine", "onLivePlayerStateChanged: already leave or destroy");
                MethodTracer.o(83671);
                return;
            }

            // PREPARING is only logged and changes no state.
            if (playerStatusInternal == LiveInteractiveBasePlayer.PlayerStatusInternal.PREPARING) {
                AVLog.info("LiveInteractiveDoreEngine", "onLivePlayerStateChanged: PREPARING");
            } else if (playerStatusInternal == LiveInteractiveBasePlayer.PlayerStatusInternal.BUFFER_UNDERRUN) {
                if (this.playerStatusInternal != LiveInteractiveBasePlayer.PlayerStatusInternal.BUFFER_UNDERRUN) {
                    AVLog.info("LiveInteractiveDoreEngine", "onLivePlayerStateChanged BUFFER_UNDERRUN");
                    this.playerStatusInternal = playerStatusInternal;

                    if (!playerManager.isMuted()) {
                        stuckCount++;
                        stuckStartTime = System.currentTimeMillis();
                    }
                }
            } else if (playerStatusInternal == LiveInteractiveBasePlayer.PlayerStatusInternal.BUFFER_NORMAL) {
                if (this.playerStatusInternal != LiveInteractiveBasePlayer.PlayerStatusInternal.BUFFER_NORMAL) {
                    AVLog.info("LiveInteractiveDoreEngine", "onLivePlayerStateChanged BUFFER_NORMAL");
                    this.playerStatusInternal = playerStatusInternal;

                    // Closes an open stall. For example, an underrun at t=1000 followed by normal
                    // at t=1800 adds 800 ms to stuckDuration.
                    if (stuckStartTime != 0) {
                        long stuckInterval = System.currentTimeMillis() - stuckStartTime;
                        stuckDuration += stuckInterval;
                        stuckStartTime = 0;
                    }
                }
            } else if (playerStatusInternal == LiveInteractiveBasePlayer.PlayerStatusInternal.PLAYING) {
                if (this.playerStatus != LiveInteractiveConstant.PlayerStatus.STATE_NORMAL) {
                    AVLog.info("LiveInteractiveDoreEngine", "onLivePlayerStateChanged STATE_NORMAL");
                    this.playerStatus = LiveInteractiveConstant.PlayerStatus.STATE_NORMAL;
                    if (listener != null) {
                        listener.onPlayerStateChanged(LiveInteractiveConstant.PlayerStatus.STATE_NORMAL);
                    }
                    playerReady = true;

                    // If the channel join already succeeded, the CDN player is closed even though
                    // it just started playing. Otherwise the channel is left and the CDN pull is
                    // recorded as the real pull type.
                    if (channelJoined) {
                        AVLog.info("LiveInteractiveDoreEngine", "audience pull stream now is udp, close tcp");
                        closeTcp();
                    } else {
                        AVLog.info("LiveInteractiveDoreEngine", "audience pull stream now is tcp, close udp");
                        closeUdp();
                        try {
                            JSONObject rdsExtra = new JSONObject();
                            rdsExtra.put("realPullType", interactiveInfo.pullAudioStreamType.getName());
                            rdsExtra.put("clientType", getRoleName());
                            RDSAgentUtils.getInstance().putEventParams("EVENT_AUDIO_INTERACTIVE_SERVER", rdsExtra);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONObject rdsExtra = new JSONObject();
                            rdsExtra.put("realPullType", interactiveInfo.pullAudioStreamType.getName());
                            RDSAgentUtils.getInstance().putEventParams("EVENT_AUDIO_INTERACTIVE_TCP", rdsExtra);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Statistics below apply only to CDN pulls. The first PLAYING posts the
                    // first-frame event; later ones close an open interrupt interval.
                    if (interactiveInfo.pullAudioStreamType != BasePullAudioStreamType.udp) {
                        if (firstPlay) {
                            firstPlay = false;
                            firstFrameTime = System.currentTimeMillis();

                            // Milliseconds from the pull request to the first frame, or 0 if
                            // startPullTcp never recorded a start time.
                            long pullInterval = 0;
                            if (pullStartTime != 0) {
                                pullInterval = firstFrameTime - pullStartTime;
                            }
                            String cdnNodeIp = "none";
                            if (playerManager != null) {
                                String urlGet = playerManager.getUrl();
                                cdnNodeIp = HttpDnsEngine.getInstance().getUrlHost(urlGet);
                                if (TextUtils.isEmpty(cdnNodeIp)) {
                                    cdnNodeIp = "none";
                                }
                            }
                            try {
                                JSONObject rdsEvent = new JSONObject();
                                rdsEvent.put("subTimeoutMs", pullInterval);
                                rdsEvent.put("noPubDataInRoom", interactiveInfo.retryCount);
                                rdsEvent.put("noPubVideoData", interactiveInfo.bitrate);
                                rdsEvent.put("tcpPullInterval", interactiveInfo.timeoutSeconds);
                                rdsEvent.put("pullType", interactiveInfo.pullAudioStreamType.getName());
                                rdsEvent.put("cdnNodeIP", cdnNodeIp);
                                // firstIpSubTimeMs is added only when the node that played is the
                                // first node chosen by DNS.
                                if (nodeIp.compareTo(cdnNodeIp) == 0) {
                                    rdsEvent.put("firstIpSubTimeMs", firstFrameTime - dnsStartTime);
                                    rdsEvent.put("firstNodeIP", nodeIp);
                                }
                                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_TCP", rdsEvent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (interruptStartTime != 0) {
                                long interruptInterval = System.currentTimeMillis() - interruptStartTime;
                                interruptDuration += interruptInterval;
                                interruptStartTime = 0;
                            }
                        }
                    }
                }
            } else {
                if (this.playerStatus != LiveInteractiveConstant.PlayerStatus.STATE_INTERRUPT) {
                    AVLog.info("LiveInteractiveDoreEngine", "onLivePlayerStateChanged STATE_INTERRUPT");
                    this.playerStatus = LiveInteractiveConstant.PlayerStatus.STATE_INTERRUPT;

                    if (listener != null) {
                        listener.onPlayerStateChanged(LiveInteractiveConstant.PlayerStatus.STATE_INTERRUPT);
                    }
                    // Interrupts before the first frame, or while the player is muted, are not
                    // counted in the statistics.
                    if (!firstPlay) {
                        if (playerManager != null && !playerManager.isMuted()) {
                            interruptCount++;
                            interruptStartTime = System.currentTimeMillis();
                        }
                    }
                    try {
                        JSONObject rdsExtra = new JSONObject();
                        rdsExtra.put("interruptEvent", "state: " + playerStatusInternal);
                        rdsExtra.put("clientType", getRoleName());
                        RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", rdsExtra);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            MethodTracer.o(83671);
        });
        MethodTracer.o(83631);
    }

    /**
     * Handles a CDN player error on syncHandler. Error 205 is also reported as -6. The player is
     * stopped, pending sync tasks are dropped, and the pull restarts through startPullTcp unless
     * the pull type is invalid.
     */
    @Override
    public void onLivePlayerError(final int errId, final String playerId) {
        MethodTracer.i(83632);
        syncHandler.post(() -> {
            MethodTracer.i(83670);
            AVLog.error("LiveInteractiveDoreEngine", "onLivePlayerError errId=" + errId + " errMsg=" + playerId);
            if (interactiveInfo == null) {
                AVLog.warn("LiveInteractiveDoreEngine", "onLivePlayerError info null");
                MethodTracer.o(83670);
                return;
            }
            if (errId == 205) {
                if (listener != null) {
                    listener.onError(-6);
                }
            }

            // Clearing syncHandler here drops queued player events from the failed stream; this
            // running task is not affected.
            if (playerManager != null) {
                AVLog.warn("LiveInteractiveDoreEngine", "onLivePlayerError stop player manager by error");
                playerManager.stop();
                syncHandler.removeCallbacksAndMessages(null);
            }

            // The pull type is read from the info, so an audience already switched to udp is
            // restarted through startPullTcp with type udp.
            BasePullAudioStreamType pullType = interactiveInfo.pullAudioStreamType;
            if (pullType == BasePullAudioStreamType.invalid) {
                AVLog.warn("LiveInteractiveDoreEngine", "onLivePlayerError pull type invalid");
            } else {
                AVLog.info("LiveInteractiveDoreEngine", "onLivePlayerError restart pull tcp stream");
                startPullTcp(interactiveInfo.pullAudioStreamType);
            }
            MethodTracer.o(83670);
        });
        MethodTracer.o(83632);
    }

    /**
     * Forwards the AI voice result on the engine's thread.
     */
    @Override
    public void onSetAiVoiceResult(String voiceID, boolean enableRes, final int errorCode) {
        MethodTracer.i(83649);
        if (listener != null) {
            listener.onSetAiVoiceResult(voiceID, enableRes, errorCode);
        }
        MethodTracer.o(83649);
    }

    /**
     * Forwards the failed dispatch IP on the worker thread.
     */
    @Override
    public void onDispatchError(final String ip) {
        MethodTracer.i(83626);
        workHandler.post(() -> {
            MethodTracer.i(83673);
            AVLog.info("LiveInteractiveDoreEngine", "onDispatchError failedIp=" + ip);
            if (listener != null) {
                listener.onDispatchError(ip);
            }
            MethodTracer.o(83673);
        });
        MethodTracer.o(83626);
    }

    /**
     * Handles sync info sent by the engine on the caller's thread. While a channel session is
     * joined it parses speaking states, ext strings and net values like parseSyncInfoJson, then
     * always forwards the raw bytes when they are non-empty.
     */
    @Override
    public void onReceiveSyncInfo(byte[] extraInfo) {
        MethodTracer.i(83618);
        if (extraInfo != null && extraInfo.length > 0) {
            String infoStr = new String(extraInfo);
            List<LiveInteractiveSeatState> stateList = new ArrayList<>();
            // Parsing happens only after the channel join succeeded, so sync info that reaches a
            // CDN pull is passed on unparsed.
            if (interactiveInfo != null && channelJoined && infoStr.length() > 0) {
                JSONArray jsonArray = null;
                try {
                    JSONObject object = new JSONObject(infoStr);
                    jsonArray = object.optJSONArray("sci");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject infoItem = jsonArray.getJSONObject(i);
                            long uid = infoItem.optLong("uid");
                            if (infoItem.has("vol")) {
                                long volume = infoItem.optLong("vol");
                                LiveInteractiveSeatState stateInfo = new LiveInteractiveSeatState();
                                stateInfo.timestamp = uid;
                                // This path uses a lower threshold than parseSyncInfoJson: a
                                // volume of 24 counts as speaking and 23 does not.
                                if (volume > 23) {
                                    stateInfo.seatId = 1;
                                } else {
                                    stateInfo.seatId = 0;
                                }

                                stateInfo.seatStatus = (int) volume;
                                stateList.add(stateInfo);
                            }

                            if (infoItem.has("ext")) {
                                String extInfo = infoItem.optString("ext");
                                if (!TextUtils.isEmpty(extInfo)) {
                                    if (listener != null) {
                                        listener.onReceiveSyncInfo(extInfo.getBytes());
                                    }
                                }
                            }

                            if (infoItem.has("net")) {
                                int networkQuality = infoItem.optInt("net");
                                if (listener != null) {
                                    final IRtcEngineListener.RtcRemoteAudioStats remoteQualityInfo = new IRtcEngineListener.RtcRemoteAudioStats();
                                    remoteQualityInfo.quality = networkQuality;
                                    remoteQualityInfo.uid = uid;
                                    listener.onRemoteAudioStats(remoteQualityInfo);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    AVLog.error("LiveInteractiveDoreEngine", e.toString());
                }
            }

            if (interactiveInfo != null && channelJoined && stateList.size() > 0) {
                if (listener != null) {
                    listener.onSpeakingStates(stateList);
                }
            }

            // The raw bytes follow any ext strings already forwarded above, so the listener can
            // see both.
            if (listener != null) {
                listener.onReceiveSyncInfo(extraInfo);
            }
        }
        MethodTracer.o(83618);
    }

    /**
     * Forwards mixing state and error code on the worker thread.
     */
    @Override
    public void onAudioMixingStateChanged(int state, int errorcode) {
        MethodTracer.i(83628);
        workHandler.post(() -> {
            MethodTracer.i(83672);
            if (listener != null) {
                listener.onAudioMixingStateChanged(state, errorcode);
            }
            MethodTracer.o(83672);
        });
        MethodTracer.o(83628);
    }

    /**
     * Builds one speaking state per speaker and forwards the list on the engine's thread. A null
     * array sends nothing, while an empty array sends an empty list.
     */
    @Override
    public void onAudioVolumeIndication(AudioSpeakerInfo[] speakers, int totalVolume) {
        MethodTracer.i(83605);
        if (speakers == null) {
            MethodTracer.o(83605);
            return;
        }

        List<LiveInteractiveSeatState> stateList = new ArrayList<>();
        for (AudioSpeakerInfo item : speakers) {
            // Volume is scaled to 0..1 from 255; 34/255 is about 0.133, which counts as speaking,
            // and 33/255 is about 0.129, which does not.
            double volume = item.volume * 1.0 / 255;
            LiveInteractiveSeatState stateInfo = new LiveInteractiveSeatState();
            long uid = item.userId;
            // Uid 0 is treated as the local speaker and replaced by localUid.
            if (uid == 0) {
                stateInfo.timestamp = localUid;
            } else {
                stateInfo.timestamp = uid;
            }
            if (volume > 0.13) {
                stateInfo.seatId = 1;
            } else {
                stateInfo.seatId = 0;
            }
            stateInfo.seatStatus = item.volume;
            stateList.add(stateInfo);
        }
        if (listener != null) {
            listener.onSpeakingStates(stateList);
        }
        MethodTracer.o(83605);
    }

    /**
     * Accompaniment, ear-back, pitch, reverb and music volume setters have no effect here.
     */
    @Override
    public void setAccompanimentVolume(int volume) {}

    @Override
    public void setEarBackVolume(int volume) {}

    @Override
    public void setAccompanimentEnabled(boolean enabled) {}

    @Override
    public void setPitchOffset(int offset) {}

    @Override
    public void setReverbLevel(int level) {}

    @Override
    public void setMusicVolume(int volume) {}

    @Override
    public void setMicVolume(int volume) {}

    /**
     * KTV and AEC engine events are handed to RtcEngineListenerNotifier with this engine as the
     * source, not to the listener field.
     */
    @Override
    public void onKTVLineScoreValue(long uid, String songId, int finishedScoreNum, int score, int scoreNum) {
        RtcEngineListenerNotifier.onUserJoined(this, uid, songId, finishedScoreNum, score, scoreNum);
    }

    @Override
    public void onKTVPitchValueUpdate(long uid, String songId, int pitchNum, int score) {
        RtcEngineListenerNotifier.onUserOffline(this, uid, songId, pitchNum, score);
    }

    @Override
    public void onKTVSingerStatus(BaseKTVSingerStatus singerStatus) {
        RtcEngineListenerNotifier.onKtvSingerStatusChanged(this, singerStatus);
    }

    @Override
    public void onKTVMediaPlayerInfo(BaseMediaPlayerInfo mediaInfo) {
        RtcEngineListenerNotifier.onMediaPlayerInfo(this, mediaInfo);
    }

    @Override
    public void onKTVRoleChanged(long roomId, long userId, BaseRoleType oldRole, BaseKTVRoleType newRole) {
        RtcEngineListenerNotifier.onKtvRoleChanged(this, roomId, userId, oldRole, newRole);
    }

    @Override
    public void onKTVMediaPlayerStateUpdate(BaseAudioPlayerState state, int stateCode, String stateMessage) {
        RtcEngineListenerNotifier.onAudioPlayerStateChanged(this, state, stateCode, stateMessage);
    }

    /**
     * USB recording and side-info delay events are ignored.
     */
    @Override
    public void onUsbRecording() {}

    @Override
    public void onAecLatencyPredictUpdate(int latency) {
        RtcEngineListenerNotifier.onErrorCode(this, latency);
    }

    @Override
    public void onRecvSideInfoDelay(int delay) {}

    /**
     * Resource loading, file path and scoring calls do nothing here; setFilePath and getScore
     * return 0.
     */
    @Override
    public void loadResource(String filePath, String eventId, BaseResourceType type) {}

    @Override
    public int setFilePath(String filePath, String eventId) {
        return 0;
    }

    @Override
    public void startScoring(String eventId, ByteBuffer data, int size, String token, String extra, PitchScoreDifficulty difficulty, int level, int playerVolume, int ttsVolume) {}

    @Override
    public int getScore(PitchScoreType type) {
        return 0;
    }

    @Override
    public void stopScoring() {}

    /**
     * The integer state and error are converted with MediaType.fromValue and
     * MediaContentType.fromValue before forwarding.
     */
    @Override
    public void onRemoteMuteStateChange(long eventId, long uid, boolean muted, int state, int error) {
        MethodTracer.i(83646);
        if (listener != null) {
            listener.onRemoteMuteStateChange(eventId, uid, muted, MediaType.fromValue(state), MediaContentType.fromValue(error));
        }
        MethodTracer.o(83646);
    }

    /**
     * Forwards a remote role change on the engine's thread; the local roleType field is a separate
     * value and is not changed.
     */
    @Override
    public void onRemoteRoleStateChange(long eventId, BaseRoleType roleType) {
        MethodTracer.i(83647);
        if (listener != null) {
            listener.onRemoteRoleStateChange(eventId, roleType);
        }
        MethodTracer.o(83647);
    }

    /**
     * User mute audio and stream id updates are ignored.
     */
    @Override
    public void onUserMuteAudio(final long uid, final String reason, final boolean div) {
    }

    @Override
    public void onStreamidUpdate(String channel) {
    }

    /**
     * Forwards track updates on the engine's thread.
     */
    @Override
    public void onUserMediaTrackUpdate(long eventId, MediaStreamDes[] streamInfo) {
        MethodTracer.i(83644);
        if (listener != null) {
            listener.onUserMediaTrackUpdate(eventId, streamInfo);
        }
        MethodTracer.o(83644);
    }

    /**
     * Forwards local channel destruction on the engine's thread.
     */
    @Override
    public void onLocalMediaChannelDestroyed(MediaStreamDes streamInfo, MediaChannelDestroyReson error) {
        MethodTracer.i(83645);
        if (listener != null) {
            listener.onLocalMediaChannelDestroyed(streamInfo, error);
        }
        MethodTracer.o(83645);
    }

    /**
     * Not posted to the worker thread. An effect player that is already playing keeps the listener
     * it was given when it was created.
     */
    public void setRtcListener(IInteractiveRtcListener liveRtcListener) {
        listener = liveRtcListener;
    }

    /**
     * Volume wave values are ignored.
     */
    @Override
    public void onRenderVolumeWave(int wareValue) {
    }

    /**
     * Forwards video size changes on the engine's thread.
     */
    @Override
    public void onVideoSizeChanged(final int width, final int height, final int fps, final int duration) {
        MethodTracer.i(83630);
        if (listener != null) {
            listener.onVideoSizeChanged(width, height, fps, duration);
        }
        MethodTracer.o(83630);
    }

    /**
     * Room lifecycle marker: set to joining when a session starts, joined on DNS success or
     * channel join, and unjoined on leave.
     */
    private enum RoomStatus {
        kJoining,
        kJoined,
        kUnjoined,
    }
}
