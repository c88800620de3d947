/*
 * Adapts the live-interactive engine calls onto a BaseThirdRTC engine built by reflection from
 * ZegoRTCEngine, and relays that engine's events to an IInteractiveRtcListener. Almost every
 * command is wrapped in a Runnable and posted to workHandler, whose single HandlerThread runs
 * tasks one at a time in posting order, so the engine is created, initialized and driven from that
 * one thread. setInteractiveInfo must come first: it creates rtcEngine lazily and initializes it
 * from the server config, and until its task has run, queued commands find rtcEngine null and do
 * nothing. After a successful init this object registers itself as the engine listener, and each
 * callback translates or forwards the event to the listener given to setRtcListener. roleType,
 * localUid and scene carry state between the command side and the callback side.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import android.os.Handler;
import android.os.HandlerThread;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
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
import com.dorvinia.cylavik.audio.BaseResourceType;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseSceneType;
import com.dorvinia.cylavik.audio.BaseThirdDeviceStrategy;
import com.dorvinia.cylavik.audio.BaseThirdRTC;
import com.dorvinia.cylavik.audio.IRtcEngineListener;
import com.dorvinia.cylavik.audio.MediaChannelDestroyReson;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaStreamDes;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.audio.PitchScoreDifficulty;
import com.dorvinia.cylavik.audio.PitchScoreType;
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveEngine;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState;
import com.dorvinia.cylavik.liveinteractive.utils.SignalLevelUtil;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.rtczego.ZegoDeviceStrategyAdapter;
import com.dorvinia.cylavik.rtczego.ZegoRTCEngine;
import com.dorvinia.cylavik.utilities.ThreadUtils;

import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IRtcEngineListener so that it can pass itself to rtcEngine.setEngineListener once
 * init succeeds; the command methods override LiveInteractiveBaseEngine.
 */
public class LiveInteractiveZegoEngine extends LiveInteractiveBaseEngine implements IRtcEngineListener {
    private static final String TAG = "LiveInteractiveZegoEngine";

    /**
     * Stays null until the first setInteractiveInfo task runs, and is only assigned inside that
     * task on the work thread; each posted task checks it before use.
     */
    private BaseThirdRTC rtcEngine;
    /**
     * Bound to the zegoCallThread looper started in the constructor; tasks run in FIFO order,
     * which is what puts engine creation and init ahead of any command posted after
     * setInteractiveInfo.
     */
    private Handler workHandler;
    /**
     * Handed to the ZegoRTCEngine constructor when the engine is first created.
     */
    private final String appId;

    /**
     * Last uid reported by onJoinChannelSuccess or onRejoinChannelSuccess; onAudioVolumeIndication
     * puts it in place of speaker uid 0. It is 0 until a join callback arrives.
     */
    private long localUid;
    /**
     * May be null; every callback checks it first, so events that arrive before setRtcListener are
     * dropped rather than queued.
     */
    private IInteractiveRtcListener listener;

    /**
     * Read by onAudioVolumeIndication and onRecordPermissionProhibited. It changes at init and in
     * setRole's task, and stays broadcaster until one of those runs with an engine present.
     */
    private BaseRoleType roleType = BaseRoleType.broadcaster;
    private BaseKTVRoleType ktvRole = BaseKTVRoleType.guest;

    private float remoteVolume = 1.0f;
    /**
     * Applied with rtcEngine.setScene just before initEngine. Because setScene writes this field
     * inside a work-thread task, a scene chosen before setInteractiveInfo is still stored in time
     * for init.
     */
    private BaseSceneType scene = BaseSceneType.media;

    /**
     * Matches the whole string against \d*, which in Java's default mode means ASCII digits only:
     * "123" passes, while "-5", "1.5" and " 1" fail. The pattern is compiled again on every call.
     */
    private static boolean isNumeric(String str) {
        MethodTracer.i(85116);
        Pattern pattern = Pattern.compile("\\d*");
        boolean isOK = pattern.matcher(str).matches();
        MethodTracer.o(85116);
        return isOK;
    }

    /**
     * Null if reflective creation failed in the constructor; in that case null is what
     * createRtcEngine receives and what getThirdDeviceStrategy returns.
     */
    private final BaseThirdDeviceStrategy deviceStrategy;

    public LiveInteractiveZegoEngine(String appId) {
        this.appId = appId;

        // The thread is started before getLooper is called; HandlerThread.getLooper waits until
        // the looper exists, so workHandler is usable as soon as the constructor returns.
        final HandlerThread zegoCallThread = new HandlerThread("zegoCallThread");
        zegoCallThread.start();
        workHandler = new Handler(zegoCallThread.getLooper());

        BaseThirdDeviceStrategy deviceStrategy;
        // A failure is logged rather than rethrown, so the object is still constructed with a null
        // strategy.
        try {
            deviceStrategy = createDeviceStrategy();
        } catch (Exception e) {
            deviceStrategy = null;
            AVLog.error(TAG, "newInstanceZegoDeviceStrategy exception:" + e);
        }

        this.deviceStrategy = deviceStrategy;
    }

    private BaseThirdDeviceStrategy createDeviceStrategy() throws IllegalAccessException, InstantiationException {
        MethodTracer.i(85118);
        // Class.newInstance runs the public no-argument constructor; anything it throws is caught
        // by the catch in the constructor.
        BaseThirdDeviceStrategy thirdDeviceStrategy = ZegoDeviceStrategyAdapter.class.newInstance();
        MethodTracer.o(85118);
        return thirdDeviceStrategy;
    }

    private BaseThirdRTC createRtcEngine(Handler workHandler, BaseThirdDeviceStrategy deviceStrategy, String appId) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        MethodTracer.i(85117);
        // Looks up the constructor by the exact types (Handler, BaseThirdDeviceStrategy, String).
        // NoSuchMethodException is thrown if it is absent, and InvocationTargetException wraps
        // anything the constructor throws; setInteractiveInfo catches both and logs.
        BaseThirdRTC thirdRtcEngine = ZegoRTCEngine.class.getDeclaredConstructor(Handler.class, BaseThirdDeviceStrategy.class, String.class)
                .newInstance(workHandler, deviceStrategy, appId);
        MethodTracer.o(85117);
        return thirdRtcEngine;
    }

    /**
     * Draws count characters uniformly from 0-9 using a new Random. For count 16 the largest
     * result, sixteen 9s, is shorter than Long.MAX_VALUE's nineteen digits, so Long.parseLong
     * cannot overflow. Leading zeros are possible, so "0012…" parses to a smaller number. A null
     * count fails on unboxing.
     */
    private String randomDigits(Integer count) {
        MethodTracer.i(85115);
        String digits = "0123456789";
        Random r = new Random();
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            sb.append(digits.charAt(r.nextInt(digits.length())));
        }
        String s = sb.toString();
        MethodTracer.o(85115);
        return s;
    }

    /**
     * Returns the constant -1 without consulting rtcEngine; getLastError and getAudioStatus do the
     * same.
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

    @Override
    public void release() {
        MethodTracer.i(85123);
        // Queued behind any tasks already posted, so commands issued before release still reach
        // the engine before mediaPlayerStop.
        workHandler.post(() -> {
            MethodTracer.i(85151);
            if (rtcEngine != null) {
                rtcEngine.mediaPlayerStop();
            }
            MethodTracer.o(85151);
        });
        MethodTracer.o(85123);
    }

    @Override
    public BaseThirdDeviceStrategy getThirdDeviceStrategy() {
        return deviceStrategy;
    }

    @Override
    public boolean setAudioMode(final BaseAudioModeType mode, boolean mirror, boolean sound) {
        return true;
    }

    @Override
    public boolean enableAudioDump(final long mirroeType, final String path, final boolean nsAec, final int micType, final String english, final BaseAudioDumpType dumpType) {
        MethodTracer.i(85062);
        // Returns true as soon as the task is queued; the result does not show whether rtcEngine
        // existed when the task ran. setAecType, setAnsType and setAgcType behave the same way.
        workHandler.post(() -> {
            MethodTracer.i(85180);
            if (rtcEngine != null) {
                rtcEngine.dumpAudioEnable(mirroeType, path, nsAec, micType, english, dumpType);
            }
            MethodTracer.o(85180);
        });
        MethodTracer.o(85062);
        return true;
    }

    @Override
    public boolean setAecType(final BaseAecType aecType) {
        MethodTracer.i(85059);
        workHandler.post(() -> {
            MethodTracer.i(85185);
            if (rtcEngine != null) {
                rtcEngine.enableAEC(aecType);
            }
            MethodTracer.o(85185);
        });
        MethodTracer.o(85059);
        return true;
    }

    @Override
    public boolean setAnsType(final BaseAnsType ansType) {
        MethodTracer.i(85060);
        workHandler.post(() -> {
            MethodTracer.i(85184);
            if (rtcEngine != null) {
                rtcEngine.enableANS(ansType);
            }
            MethodTracer.o(85184);
        });
        MethodTracer.o(85060);
        return true;
    }

    @Override
    public boolean setAgcType(final BaseAgcType agcType, final float gentle) {
        MethodTracer.i(85061);
        workHandler.post(() -> {
            MethodTracer.i(85182);
            if (rtcEngine != null) {
                rtcEngine.enableAGC(agcType, gentle);
            }
            MethodTracer.o(85182);
        });
        MethodTracer.o(85061);
        return true;
    }

    @Override
    public void setInteractiveInfo(final LiveInteractiveInfo interactiveInfo) {
        MethodTracer.i(85063);
        AVLog.info(TAG, "joinChannel");
        // A null info returns before anything is queued, so no engine is created.
        if (interactiveInfo == null) {
            // Each early return calls MethodTracer.o first, so every i call is paired with an o
            // call.
            MethodTracer.o(85063);
            return;
        }

        // Creation and init run on the work thread, so every command posted after this call sees
        // the created engine. Commands posted before it find rtcEngine null and are skipped.
        workHandler.post(() -> {
            MethodTracer.i(85178);
            if (rtcEngine == null) {
                // The engine is created only once; a later setInteractiveInfo reuses it and runs
                // initEngine on it again.
                try {
                    rtcEngine = createRtcEngine(workHandler, deviceStrategy, appId);
                } catch (Exception e) {
                    AVLog.error(TAG, "newInstanceZegoEngine failed:" + e);
                    MethodTracer.o(85178);
                    return;
                }
            }
            if (rtcEngine == null) {
                AVLog.info(TAG, "RtcEngine is not exists");
                MethodTracer.o(85178);
                return;
            }

            // Writes into the caller's own LiveInteractiveInfo object, so the random id stays
            // visible to the caller, and a repeat call with the same object keeps that id.
            if (interactiveInfo.userId == 0) {
                interactiveInfo.userId = Long.parseLong(randomDigits(16));
            }

            // A JSON syntax error or an unparsable vendorKey is caught here; any other exception
            // thrown inside this block propagates out of the posted task.
            try {
                // serverConfig must hold a JSON object. Both keys are read with optString, which
                // yields "" when a key is absent.
                JSONObject jsonObject = new JSONObject(interactiveInfo.serverConfig);
                long vendorKey;
                String tkString = jsonObject.optString("vendorKey");
                // The pattern allows an empty string, so a missing vendorKey reaches the parse
                // below as "" and throws NumberFormatException; a digit string longer than a long
                // can hold throws the same way. The catch below takes both.
                if (isNumeric(tkString)) {
                    vendorKey = Long.parseLong(tkString);
                } else {
                    // For example, "12ab" fails the pattern and leaves vendorKey 0, so init is
                    // skipped below; "0" parses to 0 and ends the same way.
                    vendorKey = 0;
                    AVLog.error(TAG, "vendorKey error");
                }
                String token = jsonObject.optString("token");
                // Init runs only with a non-zero vendorKey and a non-empty token. Otherwise the
                // engine stays created but uninitialized, and this object is not registered as its
                // listener.
                if (vendorKey != 0 && !token.equals("")) {
                    // Version and scene are set before initEngine; scene is whatever the latest
                    // setScene task wrote.
                    rtcEngine.setEngineVersion(LiveInteractiveEngine.getVersion());
                    //初始化引擎
                    rtcEngine.setScene(scene);
                    // audioProfilePar is dereferenced for audioScenario, so a null audioProfilePar
                    // throws NullPointerException, which the catch below does not take. The token
                    // is turned into bytes with the platform default charset.
                    rtcEngine.initEngine(
                            interactiveInfo.context,
                            false,
                            interactiveInfo.autoReconnect,
                            null,
                            null,
                            vendorKey,
                            token.getBytes(),
                            interactiveInfo.roleType,
                            interactiveInfo.roomId,
                            interactiveInfo.userId,
                            "",
                            interactiveInfo.noPubDataInRoom,
                            interactiveInfo.sampleRate,
                            RDSAgentUtils.getInstance().getTransactionId(),
                            interactiveInfo.muted,
                            interactiveInfo.audioProfilePar,
                            interactiveInfo.audioProfilePar.audioScenario);
                    // roleType is recorded only here and in setRole's task, so callbacks that read
                    // it see broadcaster until one of them has run.
                    rtcEngine.setClientRole(interactiveInfo.roleType);
                    this.roleType = interactiveInfo.roleType;
                    // Registered after init and the role call; this is the only place in this
                    // class where this object becomes the engine's listener.
                    rtcEngine.setEngineListener(this);
                } else {
                    AVLog.error(TAG, "zegoId or zegoKey error");
                }
            } catch (JSONException | NumberFormatException e) {
                // Parse failures are printed and otherwise swallowed; the engine stays
                // uninitialized and the caller is not told.
                e.printStackTrace();
            }

            MethodTracer.o(85178);
        });
        MethodTracer.o(85063);
    }

    @Override
    public int joinChannel(String token, boolean anchorMode, boolean audioEnabled, int rate, int bitPerSecond) {
        return -1;
    }

    @Override
    public void setLogLevel(final int level) {
        MethodTracer.i(85064);
        // The task goes through ThreadUtils.runOnHandlerThread with workHandler instead of a
        // direct post, and the level passed in is handed to rtcEngine.leaveLiveChannel.
        ThreadUtils.runOnHandlerThread(workHandler, () -> {
            MethodTracer.i(85175);
            AVLog.info(TAG, "leaveChannel");
            if (rtcEngine != null) {
                rtcEngine.leaveLiveChannel(level);
            }
            MethodTracer.o(85175);
        });
        MethodTracer.o(85064);
    }

    @Override
    public int leaveChannel() {
        return -1;
    }

    @Override
    public void renewToken(final String tk) {
        MethodTracer.i(85065);
        // The new token is applied in queue order, so a renewal issued right after
        // setInteractiveInfo reaches the engine after initEngine.
        workHandler.post(() -> {
            MethodTracer.i(85173);
            AVLog.info(TAG, "renewToken");
            if (rtcEngine != null) {
                rtcEngine.renewToken(tk);
            }
            MethodTracer.o(85173);
        });
        MethodTracer.o(85065);
    }

    @Override
    public void setMicMuted(final boolean mute) {
        MethodTracer.i(85066);
        // initEngine also takes interactiveInfo.muted, so that flag sets the mute state at init
        // until a later setMicMuted task changes it. A call made before the engine exists is
        // dropped.
        workHandler.post(() -> {
            MethodTracer.i(85171);
            AVLog.info(TAG, "muteMicRecord");
            if (rtcEngine != null) {
                rtcEngine.muteMicRecord(mute);
            }
            MethodTracer.o(85171);
        });
        MethodTracer.o(85066);
    }

    @Override
    public void muteMedia(final MediaType mediaType, final MediaContentType contentType, final boolean muted) {
        MethodTracer.i(85067);
        workHandler.post(() -> {
            MethodTracer.i(85170);
            AVLog.info(TAG, "muteLocalStream");
            if (rtcEngine != null) {
                rtcEngine.muteLocalStream(mediaType, contentType, muted);
            }
            MethodTracer.o(85170);
        });
        MethodTracer.o(85067);
    }

    @Override
    public void setRemoteMedia(final long uid, final MediaType type, final MediaContentType contentType, final boolean muted) {
        MethodTracer.i(85068);
        workHandler.post(() -> {
            MethodTracer.i(85168);
            AVLog.info(TAG, "muteRemoteStream");
            if (rtcEngine != null) {
                rtcEngine.muteRemoteStream(uid, type, contentType, muted);
            }
            MethodTracer.o(85168);
        });
        MethodTracer.o(85068);
    }

    @Override
    public void enableMedia(final MediaType type, final MediaContentType contentType, final boolean enabled) {
        MethodTracer.i(85069);
        // enabled is passed unchanged as the last argument of rtcEngine.muteRemoteAllStream.
        workHandler.post(() -> {
            MethodTracer.i(85166);
            AVLog.info(TAG, "muteRemoteStream");
            if (rtcEngine != null) {
                rtcEngine.muteRemoteAllStream(type, contentType, enabled);
            }
            MethodTracer.o(85166);
        });
        MethodTracer.o(85069);
    }

    @Override
    public void setPlayVolume(final float value) {
        MethodTracer.i(85071);
        // The float goes to rtcEngine.setVoiceVolume unchanged; no range check is done here.
        workHandler.post(() -> {
            MethodTracer.i(85165);
            AVLog.info(TAG, "setMicVolume volume:" + value);
            if (rtcEngine != null) {
                rtcEngine.setVoiceVolume(value);
            }
            MethodTracer.o(85165);
        });
        MethodTracer.o(85071);
    }

    /**
     * Overloaded by setMicVolume(int) further down. A float argument selects this method, which
     * calls setAllRemoteAudioVolume; an int selects the other, which calls
     * mediaPlayerSetPublishVolume.
     */
    @Override
    public void setMicVolume(final float value) {
        MethodTracer.i(85072);
        // Stored at once on the caller's thread, before the queued task forwards the same value.
        this.remoteVolume = value;
        workHandler.post(() -> {
            MethodTracer.i(85163);
            AVLog.info(TAG, "muteRemoteStream");
            if (rtcEngine != null) {
                rtcEngine.setAllRemoteAudioVolume(value);
            }
            MethodTracer.o(85163);
        });
        MethodTracer.o(85072);
    }

    @Override
    public void onSynchronData(byte[] data) {
        MethodTracer.i(85074);
        // The array is captured by reference, so changes the caller makes before the task runs are
        // what gets logged and sent. The log decodes it with the platform default charset.
        workHandler.post(() -> {
            MethodTracer.i(85161);
            AVLog.info(TAG, String.format("sendSyncInfo info = %s", new String(data)));
            if (rtcEngine != null) {
                rtcEngine.sendSynchroInfo(data);
            }
            MethodTracer.o(85161);
        });
        MethodTracer.o(85074);
    }

    @Override
    public int setRole(BaseRoleType roleType) {
        MethodTracer.i(85075);
        // Returns 0 once queued. If rtcEngine is still null when the task runs, both the engine
        // call and the roleType update are skipped, so a role set before setInteractiveInfo is
        // lost and interactiveInfo.roleType applies at init.
        workHandler.post(() -> {
            MethodTracer.i(85160);
            AVLog.info(TAG, "setClientRole roleType=" + roleType.getName());
            if (rtcEngine == null) {
                MethodTracer.o(85160);
                return;
            }
            this.roleType = roleType;
            rtcEngine.setClientRole(roleType);
            MethodTracer.o(85160);
        });
        MethodTracer.o(85075);
        return 0;
    }

    @Override
    public int setKtvRole(BaseKTVRoleType ktvRole) {
        MethodTracer.i(85076);
        // Same shape as setRole: nothing is recorded or sent while rtcEngine is null, and 0 is
        // returned regardless.
        workHandler.post(() -> {
            MethodTracer.i(85159);
            AVLog.info(TAG, "setKTVRole ktvRole=" + ktvRole.getName());
            if (rtcEngine == null) {
                MethodTracer.o(85159);
                return;
            }
            this.ktvRole = ktvRole;
            rtcEngine.setKTVRole(ktvRole);
            MethodTracer.o(85159);
        });
        MethodTracer.o(85076);
        return 0;
    }

    @Override
    public int setRecordMode(int mode) {
        MethodTracer.i(85077);
        // mode is handed to rtcEngine.adjustPlaybackSignalVolume as its value.
        workHandler.post(() -> {
            MethodTracer.i(85158);
            AVLog.info(TAG, "adjustPlaybackSignalVolume volume:" + mode);
            if (rtcEngine == null) {
                MethodTracer.o(85158);
                return;
            }
            rtcEngine.adjustPlaybackSignalVolume(mode);
            MethodTracer.o(85158);
        });
        MethodTracer.o(85077);
        return 0;
    }

    @Override
    public int setRemoteVolume(final long uid, final MediaContentType contentType, final int volume) {
        MethodTracer.i(85078);
        // uid, content type and volume pass through unchanged, with no range check here; 0 is
        // returned before the task runs.
        workHandler.post(() -> {
            MethodTracer.i(85157);
            AVLog.info(TAG, "adjustUserPlaybackSignalVolume uid:" + uid + " volume:" + volume);
            if (rtcEngine == null) {
                MethodTracer.o(85157);
                return;
            }
            rtcEngine.adjustUserPlaybackSignalVolume(uid, contentType, volume);
            MethodTracer.o(85157);
        });
        MethodTracer.o(85078);
        return 0;
    }

    @Override
    public int setPlayMode(int mode) {
        return -1;
    }

    @Override
    public int setFilePath(String path, String content) {
        MethodTracer.i(85079);
        // path and content become the two arguments of rtcEngine.switchChannel.
        workHandler.post(() -> {
            MethodTracer.i(85156);
            if (rtcEngine == null) {
                MethodTracer.o(85156);
                return;
            }
            rtcEngine.switchChannel(path, content);
            MethodTracer.o(85156);
        });
        MethodTracer.o(85079);
        return 0;
    }

    @Override
    public int getChannelCount() {
        return -1;
    }

    @Override
    public int getMediaCount() {
        return -1;
    }

    /**
     * Replaced directly on the caller's thread, not through workHandler. Setting null stops all
     * forwarding, because every callback checks for null.
     */
    public void setRtcListener(IInteractiveRtcListener listener) {
        this.listener = listener;
    }

    @Override
    public void onJoinChannelSuccess(long uid) {
        MethodTracer.i(85085);
        AVLog.info(TAG, String.format("onJoinChannelSuccess uid = %d", uid));
        // Saved for onAudioVolumeIndication, which uses it for speaker uid 0.
        localUid = uid;
        if (listener != null) {
            listener.onJoinChannelSuccess(uid);
        }
        MethodTracer.o(85085);
    }

    @Override
    public void onRejoinChannelSuccess(long uid) {
        MethodTracer.i(85086);
        AVLog.info(TAG, String.format("onRejoinChannelSuccess uid = %d", uid));
        localUid = uid;
        if (listener != null) {
            // A rejoin goes through the same listener.onJoinChannelSuccess, so the listener cannot
            // tell a rejoin from a first join.
            listener.onJoinChannelSuccess(uid);
        }
        MethodTracer.o(85086);
    }

    @Override
    public void onLeaveChannelSuccess() {
        MethodTracer.i(85090);
        AVLog.info(TAG, "onLeaveChannelSuccess");
        if (listener != null) {
            listener.onLeaveChannelSuccess();
        }
        MethodTracer.o(85090);
    }

    /**
     * Only uid reaches listener.onUserJoined; nickName is dropped. onOtherUserOffline treats its
     * arguments the same way.
     */
    @Override
    public void onOtherJoinChannelSuccess(long uid, String nickName) {
        MethodTracer.i(85087);
        AVLog.info(TAG, String.format("onOtherJoinChannelSuccess uid = %d", uid));
        if (listener != null) {
            listener.onUserJoined(uid);
        }
        MethodTracer.o(85087);
    }

    @Override
    public void onOtherUserOffline(long uid, String nickName) {
        MethodTracer.i(85089);
        AVLog.info(TAG, String.format("onOtherUserOffline uid = %d", uid));
        if (listener != null) {
            listener.onUserOffline(uid);
        }
        MethodTracer.o(85089);
    }

    @Override
    public void onFirstLocalAudioFrame() {
        MethodTracer.i(85092);
        if (listener != null) {
            listener.onFirstLocalAudioFrame();
        }
        MethodTracer.o(85092);
    }

    @Override
    public void onFirstRemoteAudioFrame() {
        MethodTracer.i(85094);
        if (listener != null) {
            listener.onFirstRemoteAudioFrame();
        }
        MethodTracer.o(85094);
    }

    @Override
    public void onUserMuteAudio(long uid, String zegoCodeRoate, boolean mute) {
        MethodTracer.i(85095);
        if (listener != null) {
            // The string argument, not uid, becomes the listener's first argument. For example,
            // "7" gives 7 and uid is ignored. A non-decimal or out-of-range string throws
            // NumberFormatException out of this callback.
            listener.onUserMuteAudio(Integer.parseInt(zegoCodeRoate), mute);
        }
        MethodTracer.o(85095);
    }

    @Override
    public void onError(int err) {
        MethodTracer.i(85097);
        AVLog.error(TAG, String.format("onError err = %d", err));
        if (listener != null) {
            // onError, onEngineChannelError and onRecordPermissionProhibited all report through
            // listener.onError, with nothing to mark which one the code came from.
            listener.onError(err);
        }
        MethodTracer.o(85097);
    }

    /**
     * Shares listener.onAudioEffectPlayFinished with singEffectFinished, so the listener sees both
     * events alike.
     */
    @Override
    public void onAudioEffectFinished() {
        MethodTracer.i(85098);
        AVLog.info(TAG, "onAudioEffectFinished");
        if (listener != null) {
            listener.onAudioEffectPlayFinished();
        }
        MethodTracer.o(85098);
    }

    /**
     * This callback and the stats callbacks below pass their objects to the listener as received,
     * on the thread that called them; nothing is posted to workHandler.
     */
    @Override
    public void onReceiveSyncInfo(byte[] buff) {
        MethodTracer.i(85100);
        if (listener != null) {
            listener.onReceiveSyncInfo(buff);
        }
        MethodTracer.o(85100);
    }

    @Override
    public void onLocalAudioStats(RtcLocalAudioStats stats) {
        MethodTracer.i(85102);
        if (listener != null) {
            listener.onLocalAudioStats(stats);
        }
        MethodTracer.o(85102);
    }

    @Override
    public void onRemoteAudioStats(RtcRemoteAudioStats stats) {
        MethodTracer.i(85104);
        if (listener != null) {
            listener.onRemoteAudioStats(stats);
        }
        MethodTracer.o(85104);
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        MethodTracer.i(85106);
        if (listener != null) {
            listener.onTokenPrivilegeWillExpire(token);
        }
        MethodTracer.o(85106);
    }

    @Override
    public void onDispatchError(String ip) {
        MethodTracer.i(85107);
        AVLog.info(TAG, "onDispatchError failedIp=" + ip);
        if (listener != null) {
            listener.onDispatchError(ip);
        }
        MethodTracer.o(85107);
    }

    /**
     * This KTV callback and the others below hand their arguments to the listener method of the
     * same name unchanged.
     */
    @Override
    public void onKTVSingerStatus(BaseKTVSingerStatus singerStatus) {
        MethodTracer.i(85108);
        if (listener != null) {
            listener.onKTVSingerStatus(singerStatus);
        }
        MethodTracer.o(85108);
    }

    @Override
    public void onKTVRoleChanged(long newUid, long oldUid, BaseRoleType clientRole, BaseKTVRoleType ktvRole) {
        MethodTracer.i(85109);
        if (listener != null) {
            listener.onKTVRoleChanged(newUid, oldUid, clientRole, ktvRole);
        }
        MethodTracer.o(85109);
    }

    @Override
    public void onKTVMediaPlayerStateUpdate(BaseAudioPlayerState newState, int songType, String mediaType) {
        MethodTracer.i(85110);
        if (listener != null) {
            listener.onKTVMediaPlayerStateUpdate(newState, songType, mediaType);
        }
        MethodTracer.o(85110);
    }

    @Override
    public void onKTVMediaPlayerInfo(BaseMediaPlayerInfo playerInfo) {
        MethodTracer.i(85111);
        if (listener != null) {
            listener.onKTVMediaPlayerInfo(playerInfo);
        }
        MethodTracer.o(85111);
    }

    @Override
    public void onKTVPitchValueUpdate(long percentage, String accompany, int minPitch, int maxPitch) {
        MethodTracer.i(85112);
        if (listener != null) {
            listener.onKTVPitchValueUpdate(percentage, accompany, minPitch, maxPitch);
        }
        MethodTracer.o(85112);
    }

    @Override
    public void onKTVLineScoreValue(long score, String accompany, int minPitch, int maxPitch, int accPitch) {
        MethodTracer.i(85113);
        if (listener != null) {
            listener.onKTVLineScoreValue(score, accompany, minPitch, maxPitch, accPitch);
        }
        MethodTracer.o(85113);
    }

    @Override
    public void onAecLatencyPredictUpdate(int latencyMs) {
        MethodTracer.i(85114);
        if (listener != null) {
            listener.onAecLatencyPredictUpdate(latencyMs);
        }
        MethodTracer.o(85114);
    }

    @Override
    public void onNetworkQuality(long uid, String stream_id, int txquality, int rxquality) {
    }

    @Override
    public void onUsbRecording() {
    }

    /**
     * Only logged; the listener is not notified.
     */
    @Override
    public void onConnectionInterrupt() {
        MethodTracer.i(85082);
        AVLog.info(TAG, "onConnectionInterrupt");
        MethodTracer.o(85082);
    }

    @Override
    public void onRecordPermissionProhibited() {
        MethodTracer.i(85081);
        AVLog.error(TAG, "onRecordPermissionProhibited");
        if (listener != null) {
            // The fixed code 1018 goes through the same onError path as engine errors.
            listener.onError(1018);
        }
        try {
            // The report carries the current roleType name. A JSONException here is printed after
            // the listener has already been notified.
            JSONObject data = new JSONObject();
            data.put("errMsg", "record permission prohibited");
            data.put("clientType", roleType.getName());
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(85081);
    }

    @Override
    public void singEffectFinished() {
        MethodTracer.i(85080);
        AVLog.info(TAG, "singEffectFinished");
        if (listener != null) {
            listener.onAudioEffectPlayFinished();
        }
        MethodTracer.o(85080);
    }

    /**
     * Each media-player and monitor setter from here posts a single engine call whose name is
     * chosen in its lambda. For example, setAccompanimentEnabled reaches mediaPlayerEnableRepeat,
     * setEarBackVolume reaches mediaPlayerSetPlayVolume and setMusicVolume reaches
     * mediaPlayerSetProgressInterval.
     */
    @Override
    public void setAccompanimentEnabled(final boolean enabled) {
        MethodTracer.i(85127);
        workHandler.post(() -> {
            MethodTracer.i(85147);
            if (rtcEngine != null) {
                rtcEngine.mediaPlayerEnableRepeat(enabled);
            }
            MethodTracer.o(85147);
        });
        MethodTracer.o(85127);
    }

    @Override
    public void setEarBackEnabled(final boolean enabled) {
        MethodTracer.i(85136);
        workHandler.post(() -> {
            MethodTracer.i(85139);
            if (rtcEngine != null) {
                rtcEngine.setVoiceMonitor(enabled);
            }
            MethodTracer.o(85139);
        });
        MethodTracer.o(85136);
    }

    @Override
    public void setEarBackVolume(final int volume) {
        MethodTracer.i(85128);
        workHandler.post(() -> {
            MethodTracer.i(85146);
            if (rtcEngine != null) {
                rtcEngine.mediaPlayerSetPlayVolume(volume);
            }
            MethodTracer.o(85146);
        });
        MethodTracer.o(85128);
    }

    @Override
    public void setMicVolume(final int volume) {
        MethodTracer.i(85129);
        workHandler.post(() -> {
            MethodTracer.i(85145);
            if (rtcEngine != null) {
                rtcEngine.mediaPlayerSetPublishVolume(volume);
            }
            MethodTracer.o(85145);
        });
        MethodTracer.o(85129);
    }

    @Override
    public void setMusicVolume(final int volume) {
        MethodTracer.i(85130);
        workHandler.post(() -> {
            MethodTracer.i(85144);
            if (rtcEngine != null) {
                rtcEngine.mediaPlayerSetProgressInterval(volume);
            }
            MethodTracer.o(85144);
        });
        MethodTracer.o(85130);
    }

    /**
     * value reaches mediaPlayerSetAudioTrackIndex, and setReverbLevel below sends its value to
     * mediaPlayerSetAudioTrackPublishIndex.
     */
    @Override
    public void setPitchOffset(final int value) {
        MethodTracer.i(85131);
        workHandler.post(() -> {
            MethodTracer.i(85143);
            if (rtcEngine != null) {
                rtcEngine.mediaPlayerSetAudioTrackIndex(value);
            }
            MethodTracer.o(85143);
        });
        MethodTracer.o(85131);
    }

    @Override
    public void setReverbLevel(final int value) {
        MethodTracer.i(85132);
        workHandler.post(() -> {
            MethodTracer.i(85142);
            if (rtcEngine != null) {
                rtcEngine.mediaPlayerSetAudioTrackPublishIndex(value);
            }
            MethodTracer.o(85142);
        });
        MethodTracer.o(85132);
    }

    /**
     * value goes to rtcEngine.setMonitorVolume; a call made before the engine exists is dropped.
     */
    @Override
    public void setScoreLevel(int value) {
        MethodTracer.i(85137);
        workHandler.post(() -> {
            MethodTracer.i(85138);
            if (rtcEngine != null) {
                rtcEngine.setMonitorVolume(value);
            }
            MethodTracer.o(85138);
        });
        MethodTracer.o(85137);
    }

    @Override
    public int getScore(PitchScoreType type) {
        MethodTracer.i(85135);
        int score;
        // Reads rtcEngine directly on the calling thread instead of posting, and returns -2 while
        // no engine has been created; otherwise the engine's getPitchScore result is returned as
        // is.
        if (rtcEngine == null) {
            score = -2;
        } else {
            score = rtcEngine.getPitchScore(type);
        }
        MethodTracer.o(85135);
        return score;
    }

    @Override
    public int adjustVolume(int i) {
        return -1;
    }

    @Override
    public void stopEngine() {
        MethodTracer.i(85134);
        // The queued task calls rtcEngine.mediaPlayerGetInfo.
        workHandler.post(() -> {
            MethodTracer.i(85140);
            if (rtcEngine != null) {
                rtcEngine.mediaPlayerGetInfo();
            }
            MethodTracer.o(85140);
        });
        MethodTracer.o(85134);
    }

    /**
     * volume is passed to rtcEngine.mediaPlayerSeek unchanged.
     */
    @Override
    public void setAccompanimentVolume(final int volume) {
        MethodTracer.i(85126);
        workHandler.post(() -> {
            MethodTracer.i(85148);
            if (rtcEngine != null) {
                rtcEngine.mediaPlayerSeek(volume);
            }
            MethodTracer.o(85148);
        });
        MethodTracer.o(85126);
    }

    @Override
    public void setScene(BaseSceneType scene) {
        MethodTracer.i(85058);
        workHandler.post(() -> {
            MethodTracer.i(85186);
            // Written inside the task on the work thread, where the init task also reads it. A
            // scene set before setInteractiveInfo is stored and applied at init; a later one is
            // sent to the engine when this task runs.
            LiveInteractiveZegoEngine.this.scene = scene;
            if (rtcEngine != null) {
                rtcEngine.setScene(scene);
            }
            MethodTracer.o(85186);
        });
        MethodTracer.o(85058);
    }

    @Override
    public void pushAudioData(final String id, final ByteBuffer data) {
        MethodTracer.i(85120);
        // The ByteBuffer reference is captured, so its position and contents at the time the task
        // runs are what mediaPlayerLoadMemory receives.
        workHandler.post(() -> {
            MethodTracer.i(85154);
            if (rtcEngine != null) {
                rtcEngine.mediaPlayerLoadMemory(id, data);
            }
            MethodTracer.o(85154);
        });
        MethodTracer.o(85120);
    }

    @Override
    public void loadResource(String url, String path, BaseResourceType type) {
        MethodTracer.i(85119);
        // url, path and type pass unchanged to mediaPlayerLoad; a call made before the engine has
        // been created is dropped.
        workHandler.post(() -> {
            MethodTracer.i(85155);
            if (rtcEngine != null) {
                rtcEngine.mediaPlayerLoad(url, path, type);
            }
            MethodTracer.o(85155);
        });
        MethodTracer.o(85119);
    }

    @Override
    public void startScoring(final String standardPitchPath, final ByteBuffer buff, int length, String samplePath, String platformParam,
                             PitchScoreDifficulty difficulty, int animPselectType, int sampleRate, int channels) {
        MethodTracer.i(85121);
        // All nine arguments go to mediaPlayerLoadWithScoring in the same order; buff is captured
        // by reference, as in pushAudioData.
        workHandler.post(() -> {
            MethodTracer.i(85153);
            if (rtcEngine != null) {
                rtcEngine.mediaPlayerLoadWithScoring(standardPitchPath, buff, length, samplePath, platformParam, difficulty, animPselectType, sampleRate, channels);
            }
            MethodTracer.o(85153);
        });
        MethodTracer.o(85121);
    }

    /**
     * pauseEngine, resumeEngine and stopScoring post mediaPlayerPause, mediaPlayerPlay and
     * mediaPlayerResume respectively, each in queue order behind earlier commands.
     */
    @Override
    public void pauseEngine() {
        MethodTracer.i(85124);
        workHandler.post(() -> {
            MethodTracer.i(85150);
            if (rtcEngine != null) {
                rtcEngine.mediaPlayerPause();
            }
            MethodTracer.o(85150);
        });
        MethodTracer.o(85124);
    }

    @Override
    public void resumeEngine() {
        MethodTracer.i(85122);
        workHandler.post(() -> {
            MethodTracer.i(85152);
            if (rtcEngine != null) {
                rtcEngine.mediaPlayerPlay();
            }
            MethodTracer.o(85152);
        });
        MethodTracer.o(85122);
    }

    @Override
    public void stopScoring() {
        MethodTracer.i(85125);
        workHandler.post(() -> {
            MethodTracer.i(85149);
            if (rtcEngine != null) {
                rtcEngine.mediaPlayerResume();
            }
            MethodTracer.o(85149);
        });
        MethodTracer.o(85125);
    }

    @Override
    public void singMixData(short[] shorts, int size) {
    }

    @Override
    public void singMusicData(short[] shorts, int size) {
    }

    @Override
    public void remoteSpeakerData(short[] remoteSpeakerBuff, int size,byte[] data, int ssrc) {
    }

    @Override
    public void onAudioMixingStateChanged(int state, int reason) {
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int streamType, int width, int height) {
    }

    @Override
    public void onRenderVolumeWave(int peak) {
    }

    @Override
    public void onUserMediaTrackUpdate(long userID, MediaStreamDes[] mediaStreamDes) {
    }

    @Override
    public void onLocalMediaChannelDestroyed(MediaStreamDes mediaStreamDes, MediaChannelDestroyReson reason) {
    }

    @Override
    public void onRecvSideInfoDelay(int delay) {
    }

    @Override
    public void onRPSRemoveSuccess() {
    }

    @Override
    public void onRPSAddSuccess() {
    }

    @Override
    public void onRPSAddFailure() {
    }

    @Override
    public void onRPSError(int errorid) {
    }

    @Override
    public void onAudioRouteChanged(int routing) {
    }

    @Override
    public void onStreamidUpdate(String msg) {
    }

    @Override
    public void OnRemotePeerMsg(long uid, String msg) {
    }

    @Override
    public void onAllUserNetworkQuality(long[] uids, String[] streamIds, int[] txQualities, int[] rxQualities) {
    }

    @Override
    public void onRemoteRoleStateChange(long uid, BaseRoleType roleType) {
    }

    @Override
    public void onSetAiVoiceResult(String voiceId, boolean success, int errorCode) {
    }

    @Override
    public void onRemoteMuteStateChange(long uid, long streamId, boolean mute, int mediaType, int contentType) {
    }

    @Override
    public String getSignal() {
        // Taken from the SignalLevelUtil singleton and not from rtcEngine, so the result does not
        // depend on whether an engine exists.
        return SignalLevelUtil.getInstance().getSignalInfo();
    }

    @Override
    public void onAudioVolumeIndication(final AudioSpeakerInfo[] speakers, int count) {
        MethodTracer.i(85084);
        // A null array sends nothing to the listener, while an empty one sends an empty list.
        // count is not read; the array length decides how many entries are built.
        if (speakers == null) {
            MethodTracer.o(85084);
            return;
        }
        List<LiveInteractiveSeatState> seatStateList = new ArrayList<>();
        for (AudioSpeakerInfo speaker : speakers) {
            // The volume is divided by 255 and compared with 0.04, so the flag in seatId turns on
            // from volume 11 (11/255 ≈ 0.043), while 10 (≈ 0.039) stays 0.
            double rel = (speaker.volume * 1.0f) / 255;
            LiveInteractiveSeatState s = new LiveInteractiveSeatState();
            s.seatId = rel > 0.04f ? 1 : 0;
            // seatStatus holds the raw volume and timestamp holds the uid; these fields carry
            // those values here.
            s.seatStatus = speaker.volume;
            // An audience member's own entry has both flag and volume forced to 0, whatever the
            // engine measured.
            if (roleType == BaseRoleType.audience && speaker.userId == 0) {
                s.seatStatus = 0;
                s.seatId = 0;
            }
            // uid 0 stands for the local user
            if (speaker.userId == 0) {
                // localUid is 0 until a join callback has arrived, so early indications report the
                // local user as uid 0.
                s.timestamp = localUid;
            } else {
                s.timestamp = speaker.userId;
            }
            seatStateList.add(s);
        }
        if (listener != null) {
            listener.onSpeakingStates(seatStateList);
        }
        MethodTracer.o(85084);
    }

    @Override
    public void onAudioRecoderVolume(long vol, int fft, boolean isPhoneVol) {
    }

    @Override
    public void onEngineChannelError(final int errorID) {
        // errorID goes to listener.onError unchanged, the same path plain onError uses.
        MethodTracer.i(85083);
        AVLog.info(TAG, String.format("onEngineChannelError errorID = %d", errorID));
        if (listener != null) {
            listener.onError(errorID);
        }
        MethodTracer.o(85083);
    }

    @Override
    public void localSpeakerData(int mixMode, short[] localSpeakerBuff, int size, byte[] remoteid, int[] sharedSeatNo) {
    }

    @Override
    public void localSpeakerZegoProcessData(short[] localSpeakerBuff, int length) {
    }
}
