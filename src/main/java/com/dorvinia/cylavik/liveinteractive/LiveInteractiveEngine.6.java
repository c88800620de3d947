package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.os.Handler;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseResourceType;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.audio.PitchScoreDifficulty;
import com.dorvinia.cylavik.audio.VideoRenderFactory;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventObserver;
import com.dorvinia.cylavik.liveinteractive.internal.IInteractiveRtcListener;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBaseEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveDoreEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveZegoEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveTextureViewPool;
import com.dorvinia.cylavik.liveinteractive.utils.GetIpv4Util;
import com.dorvinia.cylavik.liveinteractive.utils.LIEMuteInfoStruct;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveDispatcherServer;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.PollingUtil;
import com.dorvinia.cylavik.utilities.RtcTelephoneManager;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Facade over the concrete RTC engines. Each public API call checks for a context on the caller's
 * thread, then posts its real work to eventHandler, so calls run one at a time and in the order
 * they were made. A return of 0 means only that the work was queued; -2 means there is no context
 * and nothing was queued.
 */
public class LiveInteractiveEngine implements IInteractiveEngineInterface,
        RtcTelephoneManager.TelephoneEvents,
        IInteractiveRtcListener,
        LiveInteractiveDispatcherServer.ILiveRequestListener, PollingUtil.PollingStatusObserver,
        GetIpv4Util.GetIpv4StatusObserver, CameraCaptureEventObserver {

    Context context;
    private VideoRenderFactory videoRenderFactory = new VideoRenderFactory();
    private LiveInteractiveDoreEngine doreEngine;
    private LiveInteractiveZegoEngine zegoEngine;
    /**
     * Volatile because it is read inside tasks on eventHandler and can be assigned on another
     * thread; callers still re-check it for null within each task.
     */
    private volatile LiveInteractiveBaseEngine baseEngine;
    private LiveInteractiveDispatcherServer dispatcherServer;
    private PollingUtil pollingUtil;
    /**
     * The pool is built with 14, 60000L and the shared render factory. It is created at field
     * initialization, so it exists before any channel is joined.
     */
    private LiveTextureViewPool textureViewPool = new LiveTextureViewPool(14, 60000L, videoRenderFactory);
    final Handler eventHandler;
    final Handler taskHandler;
    private final Handler statusHandler;
    private final Handler delayHandler;
    private final Handler extraHandler;
    boolean awaitingFirstRemoteAudio;
    private volatile LiveInteractiveInfo interactiveInfo;//Attention the thread safe issue
    private String channelName2;
    /**
     * Holds the last remote volume requested, clamped to the range 0 to 1, so it can be applied
     * after a join that happens later.
     */
    private float remoteVolume = 1.0F;
    /**
     * Written by muteLocalAudioStream with the local mute value.
     */
    private final AtomicBoolean inChannelFlag = new AtomicBoolean(false);
    /**
     * Raw list of LIEMuteInfoStruct entries; elements are cast on read.
     */
    private final ArrayList muteInfoList = new ArrayList<>();

    /**
     * Queues a call to baseEngine.stopEngine. Like every mediaPlayer method below, the task quits
     * early when lockEvent reports a cancel or when no channel info or engine exists, and it calls
     * resetJoinState on every exit path.
     */
    @Override
    public int mediaPlayerGetInfo() {
        MethodTracer.i(77131);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerGetInfo");
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77131);
            return -2;
        }
        // Each exit inside the task pairs MethodTracer.i with MethodTracer.o, so any new early
        // return must also call o with the same id.
        eventHandler.post(() -> {
            MethodTracer.i(77135);
            if (lockEvent(true, "mediaPlayerGetInfo")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerGetInfo");
                resetJoinState();
                MethodTracer.o(77135);
                return;
            }

            // Engine calls need both a joined channel and a selected engine; a call made before
            // joining is dropped, not queued for later.
            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerGetInfo will take effect after joined");
                resetJoinState();
                MethodTracer.o(77135);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerGetInfo");
            baseEngine.stopEngine();
            resetJoinState();
            MethodTracer.o(77135);
        });
        MethodTracer.o(77131);
        return 0;
    }

    /**
     * Queues baseEngine.loadResource. resourceType must not be null once the task gets past the
     * join check, because its name() is called in the log line.
     */
    @Override
    public int mediaPlayerLoad(String sid, String filePath, BaseResourceType resourceType) {
        MethodTracer.i(77118);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerLoad sid=: " + sid + " filePath=: " + filePath + " type=: " + resourceType);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77118);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77148);
            if (lockEvent(true, "mediaPlayerLoad")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerLoad");
                resetJoinState();
                MethodTracer.o(77148);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerLoad will take effect after joined");
                resetJoinState();
                MethodTracer.o(77148);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerLoad sid=" + sid + ", filePath=" + filePath + ", ResourceType=" + resourceType.name());
            baseEngine.loadResource(sid, filePath, resourceType);
            resetJoinState();
            MethodTracer.o(77148);
        });
        MethodTracer.o(77118);
        return 0;
    }

    /**
     * Queues pushing the buffer to the engine. A null or empty buffer is logged and dropped inside
     * the task, not in the caller, so the method still returns 0.
     */
    @Override
    public int mediaPlayerLoadMemory(String sid, ByteBuffer mediaData) {
        MethodTracer.i(77119);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerLoadMemory sid=: " + sid);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77119);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77147);
            if (lockEvent(true, "mediaPlayerLoadMemory")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerLoadMemory");
                resetJoinState();
                MethodTracer.o(77147);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerLoadMemory will take effect after joined");
                resetJoinState();
                MethodTracer.o(77147);
                return;
            }

            // hasRemaining is checked when the task runs, not when the call is made, so the caller
            // must not consume or change the buffer after calling.
            if (mediaData == null || !mediaData.hasRemaining()) {
                AVLog.error("LiveInteractiveEngine", "mediaData is null or empty");
                resetJoinState();
                MethodTracer.o(77147);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerLoadMemory sid=" + sid + ", mediaData=" + mediaData.remaining());
            baseEngine.pushAudioData(sid, mediaData);
            resetJoinState();
            MethodTracer.o(77147);
        });
        MethodTracer.o(77119);
        return 0;
    }

    /**
     * Queues scoring. The buffer must be non-empty and songDataLength must equal its remaining
     * bytes; for example, a buffer with position 0 and limit 4096 needs songDataLength 4096.
     */
    @Override
    public int mediaPlayerLoadWithScoring(String sid, ByteBuffer songData, int songDataLength, String saveSpecifyPath, String scoreResultPath, PitchScoreDifficulty scoreDifficulty, int isContinuousMode, int beginTime, int decodeDelayTime) {
        MethodTracer.i(77120);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerLoadWithScoring sid=: " + sid);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77120);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77146);
            if (lockEvent(true, "mediaPlayerLoadWithScoring")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerLoadWithScoring");
                resetJoinState();
                MethodTracer.o(77146);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerLoadWithScoring will take effect after joined");
                resetJoinState();
                MethodTracer.o(77146);
                return;
            }
            if (songData == null || !songData.hasRemaining()) {
                AVLog.error("LiveInteractiveEngine", "songData is null or empty");
                resetJoinState();
                MethodTracer.o(77146);
                return;
            }
            // A mismatch drops the request silently as far as the caller knows, since 0 was
            // already returned.
            if (songDataLength != songData.remaining()) {
                AVLog.error("LiveInteractiveEngine", "songDataLength mismatch with actual buffer size");
                resetJoinState();
                MethodTracer.o(77146);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerLoadWithScoring sid=" + sid + ", songData length=" + songDataLength);
            baseEngine.startScoring(sid, songData, songDataLength, saveSpecifyPath, scoreResultPath, scoreDifficulty, isContinuousMode, beginTime, decodeDelayTime);
            resetJoinState();
            MethodTracer.o(77146);
        });
        MethodTracer.o(77120);
        return 0;
    }

    /**
     * Queues baseEngine.pauseEngine.
     */
    @Override
    public int mediaPlayerPause() {
        MethodTracer.i(77123);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerPause");
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77123);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77143);
            if (lockEvent(true, "mediaPlayerPause")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerPause");
                resetJoinState();
                MethodTracer.o(77143);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerPause will take effect after joined");
                resetJoinState();
                MethodTracer.o(77143);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerPause ");
            baseEngine.pauseEngine();
            resetJoinState();
            MethodTracer.o(77143);
        });
        MethodTracer.o(77123);
        return 0;
    }

    /**
     * Queues baseEngine.resumeEngine.
     */
    @Override
    public int mediaPlayerPlay() {
        MethodTracer.i(77121);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerPlay");
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77121);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77145);
            if (lockEvent(true, "mediaPlayerPlay")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerPlay");
                resetJoinState();
                MethodTracer.o(77145);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerPlay will take effect after joined");
                resetJoinState();
                MethodTracer.o(77145);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerPlay ");
            baseEngine.resumeEngine();
            resetJoinState();
            MethodTracer.o(77145);
        });
        MethodTracer.o(77121);
        return 0;
    }

    /**
     * Queues baseEngine.stopScoring.
     */
    @Override
    public int mediaPlayerResume() {
        MethodTracer.i(77124);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerResume");
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77124);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77142);
            if (lockEvent(true, "mediaPlayerResume")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerResume");
                resetJoinState();
                MethodTracer.o(77142);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerResume will take effect after joined");
                resetJoinState();
                MethodTracer.o(77142);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerResume ");
            baseEngine.stopScoring();
            resetJoinState();
            MethodTracer.o(77142);
        });
        MethodTracer.o(77124);
        return 0;
    }

    /**
     * Passes positionMs through unchanged to baseEngine.setPitchOffset.
     */
    @Override
    public int mediaPlayerSeek(int positionMs) {
        MethodTracer.i(77125);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerSeek positionMs=: " + positionMs);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77125);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77141);
            if (lockEvent(true, "mediaPlayerSeek")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerSeek");
                resetJoinState();
                MethodTracer.o(77141);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerSeek will take effect after joined");
                resetJoinState();
                MethodTracer.o(77141);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerSeek positionMs:" + positionMs);
            baseEngine.setPitchOffset(positionMs);
            resetJoinState();
            MethodTracer.o(77141);
        });
        MethodTracer.o(77125);
        return 0;
    }

    /**
     * Passes index through to baseEngine.setAudioTrackIndex without any range check.
     */
    @Override
    public int mediaPlayerSetAudioTrackIndex(int index) {
        MethodTracer.i(77129);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerSetAudioTrackIndex index=: " + index);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77129);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77137);
            if (lockEvent(true, "mediaPlayerSetAudioTrackIndex")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerSetAudioTrackIndex");
                resetJoinState();
                MethodTracer.o(77137);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerSetAudioTrackIndex will take effect after joined");
                resetJoinState();
                MethodTracer.o(77137);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerSetAudioTrackIndex index:" + index);
            baseEngine.setAudioTrackIndex(index);
            resetJoinState();
            MethodTracer.o(77137);
        });
        MethodTracer.o(77129);
        return 0;
    }

    /**
     * Passes index through to baseEngine.setReverbLevel.
     */
    @Override
    public int mediaPlayerSetAudioTrackPublishIndex(int index) {
        MethodTracer.i(77130);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerSetAudioTrackPublishIndex index=: " + index);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77130);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77136);
            if (lockEvent(true, "mediaPlayerSetAudioTrackPublishIndex")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerSetAudioTrackPublishIndex");
                resetJoinState();
                MethodTracer.o(77136);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerSetAudioTrackPublishIndex will take effect after joined");
                resetJoinState();
                MethodTracer.o(77136);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerSetAudioTrackPublishIndex index:" + index);
            baseEngine.setReverbLevel(index);
            resetJoinState();
            MethodTracer.o(77136);
        });
        MethodTracer.o(77130);
        return 0;
    }

    /**
     * Passes volume through to baseEngine.setEarBackVolume without clamping.
     */
    @Override
    public int mediaPlayerSetPlayVolume(int volume) {
        MethodTracer.i(77127);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerSetPlayVolume volume=: " + volume);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77127);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77139);
            if (lockEvent(true, "mediaPlayerSetPlayVolume")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerSetPlayVolume");
                resetJoinState();
                MethodTracer.o(77139);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerSetPlayVolume will take effect after joined");
                resetJoinState();
                MethodTracer.o(77139);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerSetPlayVolume volume:" + volume);
            baseEngine.setEarBackVolume(volume);
            resetJoinState();
            MethodTracer.o(77139);
        });
        MethodTracer.o(77127);
        return 0;
    }

    /**
     * Passes intervalTime through to baseEngine.setMusicVolume.
     */
    @Override
    public int mediaPlayerSetProgressInterval(int intervalTime) {
        MethodTracer.i(77132);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerSetProgressInterval ms= " + intervalTime);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77132);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77134);
            if (lockEvent(true, "mediaPlayerSetProgressInterval")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerSetProgressInterval");
                resetJoinState();
                MethodTracer.o(77134);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerSetProgressInterval will take effect after joined");
                resetJoinState();
                MethodTracer.o(77134);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerSetProgressInterval ms=" + intervalTime);
            baseEngine.setMusicVolume(intervalTime);
            resetJoinState();
            MethodTracer.o(77134);
        });
        MethodTracer.o(77132);
        return 0;
    }

    /**
     * Passes volume through to baseEngine.setMicVolume without clamping.
     */
    @Override
    public int mediaPlayerSetPublishVolume(int volume) {
        MethodTracer.i(77128);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerSetPublishVolume volume=: " + volume);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77128);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77138);
            if (lockEvent(true, "mediaPlayerSetPublishVolume")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerSetPublishVolume");
                resetJoinState();
                MethodTracer.o(77138);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerSetPublishVolume will take effect after joined");
                resetJoinState();
                MethodTracer.o(77138);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerSetPublishVolume volume:" + volume);
            baseEngine.setMicVolume(volume);
            resetJoinState();
            MethodTracer.o(77138);
        });
        MethodTracer.o(77128);
        return 0;
    }

    /**
     * Queues baseEngine.release. Because the engine field is not cleared here, later calls still
     * pass the null check and reach the released engine.
     */
    @Override
    public int mediaPlayerStop() {
        MethodTracer.i(77122);
        AVLog.info("LiveInteractiveEngine", "[api] mediaPlayerStop");
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77122);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77144);
            if (lockEvent(true, "mediaPlayerStop")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: mediaPlayerStop");
                resetJoinState();
                MethodTracer.o(77144);
                return;
            }

            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", "mediaPlayerStop will take effect after joined");
                resetJoinState();
                MethodTracer.o(77144);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec mediaPlayerStop ");
            baseEngine.release();
            resetJoinState();
            MethodTracer.o(77144);
        });
        MethodTracer.o(77122);
        return 0;
    }

    /**
     * Stores the requested remote volume clamped to the range 0 to 1 and applies it once joined;
     * for example 1.5 becomes 1.0 and -0.2 becomes 0.0.
     */
    @Override
    public int muteAllRemoteAudioStream(float volume) {
        MethodTracer.i(76973);
        AVLog.info("LiveInteractiveEngine", "[api] muteAllRemoteAudioStream volume=" + volume);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76973);
            return -2;
        }
        eventHandler.post(() -> {
            MethodTracer.i(77244);
            if (lockEvent(true, "muteAllRemoteAudioStream")) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: muteAllRemoteAudioStream");
                resetJoinState();
                MethodTracer.o(77244);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec muteAllRemoteAudioStream volume=" + volume);
            // 保存远端音量并限制在 [0, 1] 之间
            remoteVolume = volume;
            // Clamping happens before the join check, so a value set before joining is already in
            // range when it is applied later.
            if (volume > 1.0f) {
                remoteVolume = 1.f;
            }
            if (remoteVolume < 0) {
                remoteVolume = 0f;
            }
            // With no channel info the clamped volume is kept in remoteVolume, and the early
            // return skips applying it now; it is expected to be applied once the channel is
            // joined.
            if (interactiveInfo == null) {
                AVLog.warn("LiveInteractiveEngine", "muteAllRemoteAudioStream volume not join channel, will take effect after join");

                resetJoinState();
                MethodTracer.o(77244);
                return;
            }
            // 如果当前有play的话, 直接处理play
            LIEMuteInfoStruct playStruct = null;
            // The list is raw-typed, so each element is cast; only the first entry with content
            // type player is used, and any later player entries are ignored.
            for (Object anInfoList : muteInfoList) {
                LIEMuteInfoStruct tmp = (LIEMuteInfoStruct) anInfoList;
                if (tmp.mediaContentType == MediaContentType.player) {
                    playStruct = tmp;
                    break;
                }
            }
            // Runs before the player lookup's result is acted on, so the clamped volume is applied
            // whether or not a player stream is in the mute list.
            applyRemoteVolume();
            if (playStruct == null) {
                resetJoinState();
                MethodTracer.o(77244);
                return;
            }
            // Compares the raw argument, not the clamped remoteVolume, so only an exact 0 mutes
            // the player's mic stream; a negative value, though clamped to 0 above, does not reach
            // this branch.
            if (volume == 0.f) {
                AVLog.info("LiveInteractiveEngine", "[api] muteAllRemoteAudioStream have play stream, un mute all, need mute play uid:" + playStruct.uid + " mic stream"
                );
                // When all remote audio is muted and a player stream exists, that player uid's mic
                // audio is muted explicitly, leaving its player content on its own stream.
                baseEngine.setRemoteMedia(playStruct.uid, MediaType.audio, MediaContentType.mic, true);
            }
            resetJoinState();
            MethodTracer.o(77244);
        });
        MethodTracer.o(76973);
        return 0;
    }

    /**
     * Records the mute state in inChannelFlag, then delegates to muteLocalMedia for the mic audio
     * stream, returning its code directly.
     */
    @Override
    public int muteLocalAudioStream(boolean mute) {
        MethodTracer.i(76967);
        AVLog.info("LiveInteractiveEngine", "[api] muteLocalAudioStream muted=" + mute);
        // The flag takes the mute value before the media call runs, so it is already updated even
        // if muteLocalMedia later fails or returns an error code.
        inChannelFlag.getAndSet(mute);
        // The return value of muteLocalMedia is passed straight back to the caller; this method
        // adds no init check of its own.
        int ret = muteLocalMedia(MediaType.audio, MediaContentType.mic, mute);
        MethodTracer.o(76967);
        return ret;
    }

    private final Handler workHandler;


}
