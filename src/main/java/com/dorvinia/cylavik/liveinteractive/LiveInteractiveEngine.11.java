package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import com.tellato.LiveStateContext;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaStreamDes;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.audio.VideoRenderFactory;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventObserver;
import com.dorvinia.cylavik.liveinteractive.internal.CameraEventHandlerAdapter;
import com.dorvinia.cylavik.liveinteractive.internal.CameraRtcController;
import com.dorvinia.cylavik.liveinteractive.internal.IInteractiveRtcListener;
import com.dorvinia.cylavik.liveinteractive.internal.InteractiveEventNotifiter;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBaseEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveTextureViewPool;
import com.dorvinia.cylavik.liveinteractive.utils.AudioRoutesCache;
import com.dorvinia.cylavik.liveinteractive.utils.GetIpv4Util;
import com.dorvinia.cylavik.liveinteractive.utils.LIEMuteInfoStruct;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveDispatcherServer;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState;
import com.dorvinia.cylavik.liveinteractive.utils.PollingUtil;
import com.dorvinia.cylavik.liveinteractive.utils.msg.LiveSetAiVoiceMsg;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.utilities.RtcTelephoneManager;
import com.dorvinia.cylavik.utilities.audiomanager.AudioRouteManager;
import com.dorvinia.cylavik.utilities.audiomanager.AudioManagerImpl.StrategyType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges app-facing calls and engine callbacks. Nearly all work is posted to eventHandler, so
 * fields like roomStatus, muteInfoList and isAiVoiceOpened are read and changed on that handler's
 * thread.
 */
public class LiveInteractiveEngine implements IInteractiveEngineInterface, RtcTelephoneManager.TelephoneEvents,
        IInteractiveRtcListener, LiveInteractiveDispatcherServer.ILiveRequestListener,
        PollingUtil.PollingStatusObserver,
        GetIpv4Util.GetIpv4StatusObserver,
        CameraCaptureEventObserver {

    private static final String TAG = "LiveInteractiveEngine";

    final Handler eventHandler;
    final Handler delayHandler;

    final InteractiveEventNotifiter eventNotifier = new InteractiveEventNotifiter();
    private volatile LiveInteractiveInfo interactiveInfo;
    private InteractiveConnectionRds connectionRds;
    private LiveInteractiveDispatcherServer dispatcherServer;
    private volatile LiveInteractiveBaseEngine baseEngine;

    private long localUid;
    Context context;
    private final Handler workHandler2;
    private final Handler pollHandler;
    private String channelName2;
    private VideoRenderFactory videoRenderFactory = new VideoRenderFactory();
    /**
     * The pool is built with a capacity of 14 and a 60000 ms (one minute) timeout, sharing the
     * same render factory used elsewhere in this engine.
     */
    private LiveTextureViewPool textureViewPool = new LiveTextureViewPool(14, 60000L, videoRenderFactory);
    private BaseRoleType roleType = BaseRoleType.broadcaster;
    private Set activeSet = new HashSet<>();

    enum RoomStatus {
        kJoining,
        kJoined,
        kUnjoined
    }

    boolean isAudioPaused = false;
    boolean isCameraPaused = false;
    boolean isAiVoiceOpened;
    private CameraRtcController cameraRtcController;
    private PollingUtil pollingUtil;

    /**
     * Starts at -1 so that no AudioManager result matches it: before any request, focus is treated
     * as not granted and prepareResourceOutsideRoom will request it.
     */
    volatile int audioFocusResult = -1;

    /**
     * Per-user, per-content-type volume records used to mute a user's mic while that user streams
     * a player track, and to undo that mute when the player track goes away.
     */
    private final ArrayList<LIEMuteInfoStruct> muteInfoList = new ArrayList<>();
    boolean awaitingFirstRemoteAudio;

    private final boolean audioRouteDisabled;
    RoomStatus roomStatus;
    private LiveStateContext liveStateContext;


    private CameraEventHandlerAdapter cameraEventHandler;

    AudioRoutesCache audioRoutesCache;
    BaseAudioRouterType audioRouterType;
    BaseAudioModeType audioModeType;
    int audioFocusState;
    private AudioRouteManager audioRouteManager;

    @Override
    public void onSdkTypeChanged(int sdkType) {
    }

    @Override
    public void onSetAiVoiceResult(String voiceName, boolean success, int err) {
        // Results arrive off the handler thread and are applied only while the room is joined; in
        // any other state the callback is dropped without notifying listeners.
        eventHandler.post(() -> {
            AVLog.info(TAG, "exec onSetAiVoiceResult " + voiceName + ", success: " + success + ", err: "
                    + err + ", RoomStatus: " + roomStatus + ", mIsOpenAiVoiceSuccess: " + isAiVoiceOpened);
            if (roomStatus == RoomStatus.kJoined) {
                LiveSetAiVoiceMsg msg = new LiveSetAiVoiceMsg();
                if (success) {
                    // An empty voice name with no AI voice open is a request to turn off a voice
                    // that was never on, so nothing is sent and no listener is told.
                    if (!voiceName.isEmpty() || isAiVoiceOpened) {
                        msg.voiceName = voiceName;
                        // These three voice names keep the current communication type; every other
                        // voice switches it to 1.
                        if (!voiceName.equals("Ghost") && !voiceName.equals("Damon") && !voiceName.equals("Dark")) {
                            liveStateContext.updateCommunicationType(1);
                        }
                    } else {
                        return;
                    }
                    // Only a low-performance-device warning or no error counts as applied; any
                    // other error code leaves the voice unsent and isAiVoiceOpened unchanged, but
                    // the listener is still told.
                    if (err == LiveInteractiveConstant.LZAISoundEffectError.kLowPerformanceDevice.getIndex()
                            || err == LiveInteractiveConstant.LZAISoundEffectError.kNone.getIndex()) {
                        baseEngine.onMessage(msg);
                        isAiVoiceOpened = true;
                    }
                } else {
                    // A failed set clears the voice: the empty name is sent only if a voice was
                    // open or the error is kNone, and the flag is reset either way.
                    msg.voiceName = "";
                    liveStateContext.updateCommunicationType(0);
                    if (isAiVoiceOpened || err == LiveInteractiveConstant.LZAISoundEffectError.kNone.getIndex()) {
                        baseEngine.onMessage(msg);
                    }
                    isAiVoiceOpened = false;
                }
                eventNotifier.onLIELocalSetAiVoiceResult(voiceName, success,
                        LiveInteractiveConstant.LZAISoundEffectError.fromInt(err));
            }
        });
    }

    @Override
    public void onSpeakingStates(List microphones) {
        eventHandler.post(() -> {
            if (lockEvent(false, "onSpeakingStates")) {
                AVLog.warn(TAG, "cancel event: " + "onSpeakingStates");
                resetJoinState();
                return;
            }

            // log the seat states only every 25th callback
            audioFocusState++;
            if (audioFocusState % 25 == 0) {
                StringBuilder builder = new StringBuilder();
                for (Object o : microphones) {
                    LiveInteractiveSeatState microphone =
                            (LiveInteractiveSeatState) o;
                    // The labels do not match the fields they print, so read the values by
                    // position when reading these logs.
                    builder.append("(").append(microphone.timestamp).append(" volume:").append(microphone.seatStatus)
                            .append("speaking:").append(microphone.seatId).append(")");
                }
                AVLog.info(TAG, "seatStates:" + builder.toString());
            }
            eventNotifier.onLIESpeakingStates(microphones);
            eventNotifier.onLIEReportVolumeOfSpeakers(microphones);

            resetJoinState();
        });
    }

    @Override
    public void onTestRds(String roomName, HashMap paramsMap) {

    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        AVLog.info(TAG, "onTokenPrivilegeWillExpire token=" + token);
        if (pollingUtil != null) {
            pollingUtil.setTokenAndUid(1, localUid);
        }
    }


    @Override
    public void onUserJoined(long uid) {
        AVLog.info(TAG, "onUserJoined uid=" + uid);
        eventHandler.post(() -> {
            if (lockEvent(false, "onLIEUserJoined")) {
                AVLog.warn(TAG, "cancel event: " + "onLIEUserJoined");
                resetJoinState();
                return;
            }

            AVLog.info(TAG, "exec " + "onLIEUserJoined");
            eventNotifier.onLIEUserJoined(uid);

            resetJoinState();
        });
    }

    @Override
    public void onUserMediaTrackUpdate(long uid, MediaStreamDes currentTracks[]) {
        eventHandler.post(() -> {
            AVLog.info(TAG, "onUserMediaTrackUpdate streams=" + currentTracks);

            // True if any current track of this user is player content.
            boolean player = false;
            for (MediaStreamDes stream : currentTracks) {
                if (stream.getContentType() == MediaContentType.player) {
                    player = true;
                }
            }

            // 这里会收到所有人麦， 包括本人麦
            LIEMuteInfoStruct muteMicStruct = null;
            LIEMuteInfoStruct mutePlayerStruct = null;

            for (LIEMuteInfoStruct struct : muteInfoList) {
                if (struct.uid == uid && struct.mediaType == MediaType.audio) {
                    if (struct.contentType == MediaContentType.mic) {
                        muteMicStruct = struct;
                    } else if (struct.contentType == MediaContentType.player) {
                        mutePlayerStruct = struct;
                    }
                }
            }

            // While joining, only the records change; nothing is sent to the base engine, which
            // may not be ready yet.
            if (roomStatus == RoomStatus.kJoining) {
                if (player) {
                    // The user's mic is not silent yet, so it is silenced and marked as muted by
                    // the player; that mark is what later allows the mic to be restored.
                    if (muteMicStruct == null || muteMicStruct.volume != 0) {
                        if (muteMicStruct == null) {
                            muteMicStruct = new LIEMuteInfoStruct(uid, MediaType.audio, MediaContentType.mic, 0);
                            muteInfoList.add(muteMicStruct);
                        }
                        muteMicStruct.volume = 0;
                        muteMicStruct.mutedByPlayer = true;
                        LIEMuteInfoStruct struct = new LIEMuteInfoStruct(uid, MediaType.audio, MediaContentType.player,
                                100);
                        muteInfoList.add(struct);
                    } else if (muteMicStruct != null && (muteMicStruct.volume == 0)) {
                        LIEMuteInfoStruct struct = new LIEMuteInfoStruct(uid, MediaType.audio, MediaContentType.player,
                                0);
                        muteInfoList.add(struct);
                    }
                }
            }

            // Once joined, the same rules apply, but the mute is also pushed to the base engine.
            // Unlike the joining branch, volume is not set to 0 and no duplicate player record is
            // added.
            if (roomStatus == RoomStatus.kJoined) {
                if (player) {
                    if (muteMicStruct == null || muteMicStruct.volume != 0) {
                        if (muteMicStruct == null) {
                            muteMicStruct = new LIEMuteInfoStruct(uid, MediaType.audio, MediaContentType.mic, 0);
                            muteInfoList.add(muteMicStruct);
                        }
                        muteMicStruct.mutedByPlayer = true;
                        if (mutePlayerStruct == null) {
                            LIEMuteInfoStruct struct = new LIEMuteInfoStruct(uid, MediaType.audio,
                                    MediaContentType.player,
                                    100);
                            muteInfoList.add(struct);
                        }

                        baseEngine.setRemoteMedia(uid, MediaType.audio, MediaContentType.mic, true);
                    } else if (muteMicStruct != null && (muteMicStruct.volume == 0)) {
                        if (mutePlayerStruct == null) {
                            LIEMuteInfoStruct struct = new LIEMuteInfoStruct(uid, MediaType.audio,
                                    MediaContentType.player,
                                    0);
                            muteInfoList.add(struct);
                        }
                        // The mic was silenced by other means, so the player stream is muted
                        // instead.
                        baseEngine.setRemoteMedia(uid, MediaType.audio, MediaContentType.player, true);
                    }
                }

                // With no player track, only a mic muted by the player is restored to 100; a mic
                // silenced for any other reason stays silent. The player record is dropped either
                // way.
                if (!player) {
                    if (muteMicStruct != null && muteMicStruct.mutedByPlayer) {
                        muteMicStruct.volume = 100;
                        muteMicStruct.mutedByPlayer = false;
                        baseEngine.setRemoteMedia(uid, MediaType.audio, MediaContentType.mic, false);
                    }
                    if (mutePlayerStruct != null) {
                        muteInfoList.remove(mutePlayerStruct);
                    }
                }
            }

            // Listeners are told on every update, whatever the room state.
            eventNotifier.onLIEUserMediaStreamUpdate(uid, currentTracks);
        });
    }

    @Override
    public void onUserMuteAudio(long uid, boolean muted) {
        eventHandler.post(() -> {
            if (lockEvent(false, "onUserMuteAudio")) {
                AVLog.warn(TAG, "cancel event: " + "onUserMuteAudio");
                resetJoinState();
                return;
            }
            AVLog.info(TAG, "onUserMuteAudio uid=" + uid + " muted=" + muted);
            eventNotifier.onUserMuteAudio(uid, muted);
            resetJoinState();
        });
    }

    @Override
    public void onUserOffline(long uid) {
        AVLog.info(TAG, "onUserOffline uid=" + uid);
        eventHandler.post(() -> {
            if (lockEvent(false, "onLIEUserOffline")) {
                AVLog.warn(TAG, "cancel event: " + "onLIEUserOffline");
                resetJoinState();
                return;
            }

            AVLog.info(TAG, "exec " + "onLIEUserOffline");
            eventNotifier.onLIEUserOffline(uid);

            resetJoinState();
        });
    }

    @Override
    public void onVideoSizeChanged(int videoCodec, int width, int height, int rotation) {
        AVLog.info(TAG, "onVideoSizeChanged uid=" + videoCodec + " width=" + width + " height=" + height + " rotation="
                + rotation);
        eventHandler.post(() -> {
            if (lockEvent(false, "onVideoSizeChanged")) {
                AVLog.warn(TAG, "cancel event: " + "onVideoSizeChanged");
                resetJoinState();
                return;
            }

            AVLog.info(TAG, "exec " + "onLIEVideoSizeChanged");
            eventNotifier.onLIEVideoSizeChanged(videoCodec, width, height, rotation);

            resetJoinState();
        });
    }

    @Override
    public int pauseAudioEffectPlay() {
        AVLog.info(TAG, "[api] pauseAudioEffectPlay");
        if (!hasContext()) {
            AVLog.error(TAG, "does not init!");
            // -2 means the engine was not initialised; 0 means the request was only queued, since
            // the real work runs later on the handler and may be cancelled by lockEvent.
            return -2;
        }

        eventHandler.post(() -> {
            if (lockEvent(true, "pauseAudioEffectPlay")) {
                AVLog.warn(TAG, "cancel event: " + "pauseAudioEffectPlay");
                resetJoinState();
                return;
            }

            AVLog.info(TAG, "exec " + "pauseAudioEffectPlay");
            notifyEffectStatus(false);

            resetJoinState();
        });

        return 0;
    }

    @Override
    public int pauseAudioMixing() {
        AVLog.info(TAG, "[api] pauseAudioMixing");
        int result;
        if (baseEngine == null) {
            AVLog.warn(TAG, "pauseAudioMixing will take effect after joined channel");
            result = -1;
        } else {
            result = baseEngine.getMediaCount();
        }

        return result;
    }

    @Override
    public void pauseCameraCapture() {
        // Dereferences cameraRtcController without a null check, so the camera controller must
        // already be set when this runs.
        eventHandler.post(() -> {
            AVLog.info(TAG, "[api] pauseCameraCapture");

            try {
                JSONObject tempObject = new JSONObject();
                // The action id 90031 marks a pause in the RDS report; resumeCameraCapture sends
                // 90032.
                tempObject.put("actionId", "90031");
                tempObject.put("info", "pauseCameraCapture");
                tempObject.put("actionInfo", "{}");
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", tempObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cameraRtcController.pauseCameraStream();
        });
    }

    @Override
    public int pauseMusicPlay() {
        AVLog.info(TAG, "[api] pauseMusicPlay");
        if (!hasContext()) {
            AVLog.error(TAG, "does not init!");
            return -2;
        }
        eventHandler.post(() -> {
            if (lockEvent(true, "pauseMusicPlay")) {
                AVLog.warn(TAG, "cancel event: " + "pauseMusicPlay");
                resetJoinState();
                return;
            }

            AVLog.info(TAG, "exec " + "pauseMusicPlay");
            notifyMusicStatusChanged(false);

            resetJoinState();
        });

        return 0;
    }

    @Override
    public int prepareResourceOutsideRoom() {
        AVLog.info(TAG, "[api] prepareResourceOutsideRoom");
        if (!hasContext()) {
            AVLog.error(TAG, "[device] does not init!");
            return -2;
        }
        // When audio routing is turned off, this returns -1 straight away and queues no work.
        if (audioRouteDisabled) {
            AVLog.warn(TAG, "[api] prepareResourceOutsideRoom skip");
            return -1;
        }
        eventHandler.post(() -> {
            if (lockEvent(true, "prepareResourceOutsideRoom")) {
                AVLog.warn(TAG, "[device] cancel event: " + "prepareResourceOutsideRoom");
                resetJoinState();
                return;
            }


            AVLog.info(
                    TAG, "[device] " + "prepareResourceOutsideRoom mInternalEngine:" +
                    baseEngine + " mAudioFocusType:" + audioFocusResult);

            // Routing and focus are only taken outside a room; once joining or joined, this call
            // just clears the join state.
            if (roomStatus == RoomStatus.kUnjoined) {
                audioRouteManager.initialize();

                if (audioFocusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    registerAudioFocus();
                }

                // Every output route is mapped to communication mode, so the multi-strategy
                // applies one mode whatever device is in use.
                Map preferconfigMap = new HashMap();
                BaseAudioRouterType outRouter = BaseAudioRouterType.speaker;
                BaseAudioModeType outMode = BaseAudioModeType.communication;
                preferconfigMap.put(outRouter, outMode);
                outRouter = BaseAudioRouterType.handset;
                outMode = BaseAudioModeType.communication;
                preferconfigMap.put(outRouter, outMode);
                outRouter = BaseAudioRouterType.wiredEarphone;
                outMode = BaseAudioModeType.communication;
                preferconfigMap.put(outRouter, outMode);
                outRouter = BaseAudioRouterType.bluetooth;
                outMode = BaseAudioModeType.communication;
                preferconfigMap.put(outRouter, outMode);
                audioRouteManager.applyStrategy(
                        StrategyType.MULTI_STRATEGY, preferconfigMap, null);
            }


            resetJoinState();
        });

        return 0;
    }

    @Override
    public int releaseResourceOutsideRoom() {
        AVLog.info(TAG, "[api] releaseResourceOutsideRoom");
        if (!hasContext()) {
            AVLog.error(TAG, "[device] does not init!");
            return -2;
        }

        if (audioRouteDisabled) {
            AVLog.warn(TAG, "[api] releaseResourceOutsideRoom skip");
            return -1;
        }

        eventHandler.post(() -> {
            if (lockEvent(true, "releaseResourceOutsideRoom")) {
                AVLog.warn(TAG, "[device] cancel event: " + "releaseResourceOutsideRoom");
                resetJoinState();
                return;
            }

            AVLog.info(
                    TAG, "[device] " + "releaseResourceOutsideRoom mInternalEngine:" +
                    baseEngine + " mAudioFocusType:" + audioFocusResult);

            // Only undone outside a room, so leaving the room first is needed for resources to be
            // freed. Focus is given up only if it was granted.
            if (roomStatus == RoomStatus.kUnjoined) {
                if (audioFocusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    unregisterAudioFocus();
                }
                audioRouteManager.release();

                // Pending delayed routing tasks are dropped before the cached route and mode are
                // cleared, so none of them can apply a stale route after release.
                delayHandler.removeCallbacksAndMessages(null);
                audioRoutesCache.clear();
                audioRouterType = null;
                audioModeType = null;
            }

            resetJoinState();
        });

        return 0;
    }

    @Override
    public void remoteSpeakerData(short[] src, int width, byte[] infoBytes, int i) {

    }

    @Override
    public void removeCameraEventHandler(CameraEventHandler eventHandler) {
        cameraEventHandler.removeHandler(eventHandler);
    }

    @Override
    public void removeEventHandler(IInteractiveEventHandler eventHandler) {
        AVLog.info(TAG, "[api] removeEventHandler eventHandler=" + eventHandler);
        eventNotifier.removeEventHandler(eventHandler);
    }

    @Override
    public int resumeAudioMixing() {
        AVLog.info(TAG, "[api] resumeAudioMixing");
        int result;
        if (baseEngine == null) {
            AVLog.warn(TAG, "resumeAudioMixing will take effect after joined channel");
            result = -1;
        } else {
            result = baseEngine.getChannelCount();
        }
        return result;
    }

    @Override
    public void resumeCameraCapture() {
        eventHandler.post(() -> {
            AVLog.info(TAG, "[api] resumeCameraCapture");

            try {
                JSONObject tempObject = new JSONObject();
                tempObject.put("actionId", "90032");
                tempObject.put("info", "resumeCameraCapture");
                tempObject.put("actionInfo", "{}");
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", tempObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cameraRtcController.resumeCameraStream();
        });
    }

    @Override
    public int sendSyncInfo(byte[] byteSyncInfo) {
        // The bytes are logged as text using the platform default charset. A null array throws
        // here, before the init check.
        AVLog.info(TAG, "[api] sendSyncInfo info=" + new String(byteSyncInfo));
        if (!hasContext()) {
            AVLog.error(TAG, "does not init!");
            return -2;
        }
        eventHandler.post(() -> {
            if (lockEvent(true, "sendSyncInfo")) {
                AVLog.warn(TAG, "cancel event: " + "sendSyncInfo");
                resetJoinState();
                return;
            }

            AVLog.info(TAG, "exec " + "sendSyncInfo info" + new String(byteSyncInfo));
            if (baseEngine != null) {
                baseEngine.onSynchronData(byteSyncInfo);
            }

            resetJoinState();
        });

        return 0;
    }

}
