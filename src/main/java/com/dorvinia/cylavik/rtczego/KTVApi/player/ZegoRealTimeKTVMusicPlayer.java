/*
 * Wraps one engine media player for chorus playback, where a lead or solo singer broadcasts its
 * position and a co-singer's device follows it. A load goes through loadInner and loadResource and
 * reports back through LoadResourceCallback. Playback begins only when the load has succeeded and
 * startPlay has run; whichever comes last calls applyRoleState. Leaders send a JSON state message
 * as SEI every 60 ms from a Timer thread. Co-singers pass received messages to updateFromSideInfo
 * and pause after 5 s of silence. Engine events are re-posted to the given Handler, and
 * syncTimeInfo holds the last position with the network time it was sampled at.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.player;

import android.os.Handler;
import android.text.TextUtils;

import com.dorvinia.cylavik.rtczego.KTVApi.constants.MusicResourceType;
import com.dorvinia.cylavik.rtczego.KTVApi.constants.RoleType;
import com.dorvinia.cylavik.rtczego.KTVApi.utils.log.ZegoLogger;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerAudioTrackMode;
import im.zego.zegoexpress.constants.ZegoMediaPlayerFirstFrameEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoMultimediaLoadType;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoAccurateSeekConfig;
import im.zego.zegoexpress.entity.ZegoMediaPlayerResource;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ZegoRealTimeKTVMusicPlayer implements IKTVMusicPlayer {
    static final String TAG = "ZegoRealTimeKTVMusicPlayer";
    private final ZegoExpressEngine expressEngine;
    /**
     * Thread that engine callbacks and load results are posted to; when null they run inline on
     * whatever thread the engine calls back on.
     */
    final Handler handler;
    final ZegoMediaPlayer mediaPlayer;
    private IKTVMediaPlayerEventHandler eventHandler;
    /**
     * ID of the last load that succeeded; side info is accepted only when its userId field equals
     * this value.
     */
    String loadedUniqueId;

    /**
     * Set at the start of every load, so it names the newest request and lets results of older
     * loads be told apart.
     */
    String uniqueId; // 加载音乐 ID

    boolean isLoadSuccess; // 加载资源是否成功

    /**
     * Volatile because the watchdog reads it on the timer thread. It stays true after stopPlay and
     * after a normal end, and is cleared only when a load or playback error resets the player.
     */
    private volatile boolean isLoadResource; // 加载歌曲是否成功调用

    /**
     * While true, the next load first calls mediaPlayer.stop(); stopPlayInner and non-manual
     * resets clear it.
     */
    private boolean isLoadResourceButNoPlay; // 加载成功但没有调用 start

    boolean isStart; // 调用了 startPlay

    private boolean isStartInner; // 调用了 mMediaPlayer.start()

    /**
     * Set only when the engine reports PLAYING after NO_PLAY or PLAY_ENDED; it gates progress
     * recording, sync seeks and immediate seekTo.
     */
    private boolean isStarted; // 已经播放

    private boolean isPause; // 调用了 pause

    private boolean isPauseInner; // 调用了 mMediaPlayer.pause()

    /**
     * Allows one sync seek in flight; cleared in the seek callback on the handler thread.
     */
    private boolean isSyncingSeek;

    /**
     * Seek requested before playback was confirmed; -1 means none, and startInner applies it once.
     */
    private long positionToSeekTo = -1;

    /**
     * Total length in ms, read on load success. It is 0 until then, which makes seekToInner reject
     * every position except 0.
     */
    long duration;

    /**
     * Renewed on every startInner and sent as SS in each state message.
     */
    private int playSeq;

    // 高位为播放进度，低 40 位为取得进度时的网络时间
    volatile long syncTimeInfo = -1;

    /**
     * Milliseconds counted by the watchdog since the last side info. The timer thread advances it
     * by 100 per tick, and updateFromSideInfo zeroes it.
     */
    private long noRecvTime; // 单位（毫秒）

    /**
     * Last state reported by the engine; notifyStateChanged reads it to derive the KTV state.
     */
    private ZegoMediaPlayerState playerState = ZegoMediaPlayerState.NO_PLAY;

    /**
     * Last KTV state handed to the event handler; a repeat of the same state is not reported
     * again.
     */
    private KTVPlayerState state = KTVPlayerState.INITIAL;

    /**
     * User volume, 0 to 100, before the per-track scaling in setPlayVolumeInner.
     */
    private int playVolume = 100;

    private int audioTrackIndex = 0;

    private int audioPublishTrackIndex = 0;

    private boolean isRepeat = false;

    private boolean isVolumeLimited = true;

    private PlayerInfo playerInfo;

    private RoleType role;

    private TimerTask sendLeaderSingerStateTask;

    private TimerTask checkNoRecvLeaderSingerStateTask;

    /**
     * Silence allowed before a co-singer pauses. With 100 ms ticks, the 51st tick without side
     * info (5100 > 5000) triggers pauseInner.
     */
    private long noRecvWillPauseTime = 5000;

    private String userId;

    /**
     * Single background thread that runs both periodic tasks; release cancels and nulls it.
     */
    private Timer timer;

    /**
     * Creates and configures the engine player with accurate seek, a 60 ms progress interval that
     * matches the leader send period, multiple audio tracks starting at track 0, and the track-0
     * play volume of 33 (33.6 truncated).
     */
    public ZegoRealTimeKTVMusicPlayer(ZegoExpressEngine engine, Handler handler) {
        ZegoLogger.debug(TAG, "ZegoRealTimeKTVMusicPlayer init expressEngine: " + engine);

        expressEngine = engine;
        this.handler = handler;

        mediaPlayer = expressEngine.createMediaPlayer();
        mediaPlayer.enableAccurateSeek(true, new ZegoAccurateSeekConfig());
        mediaPlayer.setEventHandler(new PlayerEventRelay());
        mediaPlayer.setProgressInterval(60);
        mediaPlayer.setAudioTrackMode(ZegoMediaPlayerAudioTrackMode.MULTIPLE);
        mediaPlayer.setAudioTrackIndex(0);
        mediaPlayer.setAudioTrackPublishIndex(0);
        mediaPlayer.setPlayVolume((int) (audioTrackIndex == 0 ? 33.600002F : 21.0F)); // 原伴间奏音量独立设置
        mediaPlayer.setPublishVolume(100);

        timer = new Timer("Z-RT-KTV");
    }

    /**
     * Watchdog tick, run on the timer thread every 100 ms. It does nothing before a load or while
     * the player is already paused internally; otherwise it adds silence time and pauses once the
     * limit is exceeded.
     */
    private void checkNoRecvLeaderSingerState() {
        if (!isLoadResource) return;
        if (isPauseInner) return;

        this.noRecvTime += 100;
        if (this.noRecvTime > noRecvWillPauseTime) {
            ZegoLogger.debug(
                TAG,
                "checkNoRecvLeaderSingerState pauseInner mAccompanySingerNoRecvWillPauseTime: "
                    + this.noRecvWillPauseTime);
            pauseInner();
        }
    }

    /**
     * The arithmetic shift keeps the sign, so progress up to 2^23 - 1 ms (about 139 minutes)
     * round-trips. -1 means nothing has been recorded yet.
     */
    private long extractProgress(long syncTimeInfo) {
        if (syncTimeInfo == -1) return -1;
        return syncTimeInfo >> 40;
    }

    /**
     * Returns {network time, progress} for the state message. Before a song is loaded both are 0
     * and the stored sample is cleared. While playing, the last sample is carried forward to now:
     * progress 5000 taken at 100000, with now 100060, gives {100060, 5060}. In other states the
     * time is 0 and the last progress, or -1, is returned unchanged.
     */
    private long[] getSyncTimes(KTVPlayerState playerState) {
        if (playerState == KTVPlayerState.INITIAL || playerState == KTVPlayerState.LOADING) {
            syncTimeInfo = -1;
            return new long[] { 0, 0 };
        }
        // Reads the volatile field once so progress and timestamp come from the same sample.
        long syncTimeInfo = this.syncTimeInfo;
        long progress = extractProgress(syncTimeInfo);
        long ntp = 0;
        if (playerState == KTVPlayerState.PLAYING) {
            long timestamp = extractTimestamp(syncTimeInfo);
            // With no sample the timestamp is 0, so ntp stays 0 and progress stays -1.
            if (timestamp != 0) {
                ntp = getNetworkTime();
            }
            if (progress != -1) {
                progress += ntp - timestamp;
            }
        }
        return new long[] { ntp, progress };
    }

    /**
     * Keeps only the low 40 bits of the engine's network time so it fits beside the progress in
     * syncTimeInfo. Every timestamp compared in this class is masked the same way.
     */
    private long getNetworkTime() {
        long time = expressEngine.getNetworkTimeInfo().timestamp & 0x0000ffffffffffL;
        return time;
    }

    private long extractTimestamp(long syncTimeInfo) {
        if (syncTimeInfo == -1) return 0;
        return syncTimeInfo & 0x0000ffffffffffL;
    }

    /**
     * Shared path for both load entry points. It is ignored while a loaded song is started, so
     * stopPlay must come first. Otherwise it marks the load pending, reports LOADING through
     * notifyStateChanged(0), and tags the callback with uniqueId so a late result from an earlier
     * load is dropped.
     */
    private void loadInner(String uniqueId, ByteBuffer mediaData, String resourceID,
        MusicResourceType resourceType, long millisecond) {
        ZegoLogger.debug(TAG, "loadInner uniqueID: " + uniqueId + ", mRole: " + role + ", isLoadResource: "
            + isLoadResource + ", isStart: " + isStart + ", isLoadResourceButNoPlay: " + isLoadResourceButNoPlay);

        if (isLoadResource && isStart) {
            return;
        }

        this.isLoadResource = true;
        this.isLoadSuccess = false;
        duration = 0;
        playerState = ZegoMediaPlayerState.NO_PLAY;
        this.uniqueId = uniqueId;
        notifyStateChanged(0);

        // A previous load that never played is still held by the player, so it is stopped before
        // the new load.
        if (isLoadResourceButNoPlay) {
            mediaPlayer.stop();
        } else {
            isLoadResourceButNoPlay = true;
        }
        loadResource(mediaData, resourceID, millisecond, resourceType,
            new ZegoRealTimeKTVMusicPlayer$LoadResourceCallback(this, uniqueId));
    }

    /**
     * Builds the resource description for the four resource types; resourceID serves as a resource
     * ID or as a file path depending on the type.
     */
    private void loadResource(final ByteBuffer mediaData, final String resourceID,
        long millisecond, MusicResourceType resourceType, IZegoMediaPlayerLoadResourceCallback callback) {
        ZegoMediaPlayerResource mediaPlayerResource = new ZegoMediaPlayerResource();

        mediaPlayerResource.startPosition = millisecond;

        switch (resourceType) {
            case RESOURCE_TYPE_COPYRIGHT:
                mediaPlayerResource.loadType = ZegoMultimediaLoadType.RESOURCE_ID;
                mediaPlayerResource.resourceID = resourceID;
                break;
            case RESOURCE_TYPE_LOCAL:
                mediaPlayerResource.loadType = ZegoMultimediaLoadType.FILE_PATH;
                mediaPlayerResource.filePath = resourceID;
                break;
            case RESOURCE_TYPE_MEMORY_COPYRIGHT:
                mediaPlayerResource.loadType =
                    ZegoMultimediaLoadType.MEMORY_RESOURCE_ID;
                mediaPlayerResource.resourceID = resourceID;

                // 必须保证 mediaData 是直接存储
                ByteBuffer newByteBuffer = mediaData;
                // A heap buffer is copied into a new direct buffer of equal capacity, reading from
                // position 0, and the caller's buffer is set back to position 0. memoryLength is
                // the capacity, not the remaining bytes.
                if (!newByteBuffer.isDirect()) {
                    newByteBuffer = ByteBuffer.allocateDirect(mediaData.capacity());
                    ((Buffer) mediaData).position(0);
                    newByteBuffer.put(mediaData);
                    ((Buffer) newByteBuffer).rewind();
                    ((Buffer) mediaData).position(0);
                }
                mediaPlayerResource.memory = newByteBuffer;
                mediaPlayerResource.memoryLength = newByteBuffer.capacity();
                break;
            case RESOURCE_TYPE_MEMORY:
                mediaPlayerResource.loadType =
                    ZegoMultimediaLoadType.MEMORY;

                // 必须保证 mediaData 是直接存储
                newByteBuffer = mediaData;
                if (!newByteBuffer.isDirect()) {
                    newByteBuffer = ByteBuffer.allocateDirect(mediaData.capacity());
                    ((Buffer) mediaData).position(0);
                    newByteBuffer.put(mediaData);
                    ((Buffer) newByteBuffer).rewind();
                    ((Buffer) mediaData).position(0);
                }
                mediaPlayerResource.memory = newByteBuffer;
                mediaPlayerResource.memoryLength = newByteBuffer.capacity();
                break;
        }
        mediaPlayer.loadResourceWithConfig(mediaPlayerResource, callback);
    }

    /**
     * Clears the load and the playback flags, then reports the error. The result is normally
     * INITIAL, since loadInner set playerState to NO_PLAY.
     */
    final void onLoadError(int errorCode) {
        isLoadResource = false;
        reset(true, false);
        notifyStateChanged(errorCode);
    }

    /**
     * Pauses the engine at most once; isPauseInner records the real player pause, kept apart from
     * the user's isPause request.
     */
    private void pauseInner() {
        ZegoLogger.debug(TAG, "pauseInner isPauseInner: " + isPauseInner);
        if (!isPauseInner) {
            mediaPlayer.pause();
            isPauseInner = true;
        }
    }

    /**
     * Clears start, pause and pending-seek state and stops the watchdog. hasError also drops the
     * load, so startPlay then needs a new load. A manual stop keeps isLoadResourceButNoPlay, so a
     * song loaded but never started is stopped before the next load.
     */
    private void reset(boolean hasError, boolean isManualStop) {
        ZegoLogger.debug(TAG, "reset widthError: " + hasError + ", byManualStopPlay: " + isManualStop);
        cancelCheckNoRecvTask();
        if (!isManualStop) {
            isLoadResourceButNoPlay = false;
        }

        if (hasError) {
            isLoadResource = false;
            isLoadSuccess = false;
        }

        isStart = false;
        isStartInner = false;
        isStarted = false;

        isPause = false;
        isPauseInner = false;

        isSyncingSeek = false;
        positionToSeekTo = -1;
    }

    /**
     * Moves a co-singer to the leader's position, extrapolated to local network time: leader at
     * 2000 ms when its clock read 10000, with the local clock at 10040, gives 2040.
     * syncProgressSeek skips the seek until the engine has reported PLAYING once, so the first
     * start relies on later drift correction.
     */
    private void startOrResumeSynced(long leaderNTP, long leaderProgress) {
        long currentNTP = getNetworkTime();
        long position = leaderProgress;
        if (currentNTP != 0) {
            // 按本地网络时间补偿主唱进度
            long timeDiff = currentNTP - leaderNTP;
            position += timeDiff;
        }

        syncProgressSeek(position);

        // The first call starts the player; later calls resume it after a pauseInner.
        if (!isStartInner) {
            mediaPlayer.start();
            isStartInner = true;
        } else {
            mediaPlayer.resume();
            isPauseInner = false;
        }
    }

    /**
     * Co-singer only. The 100 ms period must match the step that checkNoRecvLeaderSingerState adds
     * to noRecvTime. The task is created once, so repeated role applications do not stack tasks.
     */
    private void scheduleCheckNoRecvTask() {
        ZegoLogger.debug(TAG, "scheduleCheckNoRecvLeaderSingerStateTask mRole: " + role
            + ", mCheckNoRecvLeaderSingerStateTask: " + this.checkNoRecvLeaderSingerStateTask);

        if (role != RoleType.CoSinger) return;

        if (checkNoRecvLeaderSingerStateTask == null) {
            checkNoRecvLeaderSingerStateTask = new CheckNoRecvTask();
            timer.scheduleAtFixedRate(checkNoRecvLeaderSingerStateTask, 0, 100);
        }
    }

    /**
     * Lead and solo only; broadcasts every 60 ms, the same as the progress interval set in the
     * constructor.
     */
    private void scheduleSendPlayerStateTask() {
        ZegoLogger.debug(TAG, "scheduleSendLeaderSingerPlayerStateTask mRole: " + role
            + ", mSendLeaderSingerPlayerStateTask: " + this.sendLeaderSingerStateTask);

        if (role != RoleType.LeadSinger && role != RoleType.SoloSinger) return;

        if (this.sendLeaderSingerStateTask == null) {
            sendLeaderSingerStateTask = new SendPlayerStateTask();
            timer.scheduleAtFixedRate(sendLeaderSingerStateTask, 0, 60);
        }
    }

    /**
     * Positions outside 0..duration are logged and dropped without calling the callback.
     */
    private void seekToInner(long millisecond, IZegoMediaPlayerSeekToCallback callback) {
        if (millisecond < 0 || millisecond > duration) {
            ZegoLogger.warn(TAG, "seekToInner position: " + millisecond + ", duration: " + duration);
            return;
        }
        mediaPlayer.seekTo(millisecond, callback);
    }

    /**
     * Timer-thread task that builds the leader's state message under LS_SI. NTP and CP come from
     * getSyncTimes, PS is the KTV state, UI the song ID, ID the user and SS the play sequence.
     * Fields are copied to locals first so one message comes from one snapshot. Nothing is sent
     * for other roles or before any load.
     */
    private void sendLeaderSingerPlayerState() {
        String currentUniqueID = uniqueId;
        RoleType currentRole = role;
        if (currentRole != RoleType.LeadSinger && currentRole != RoleType.SoloSinger
            || TextUtils.isEmpty(currentUniqueID)) return;
        KTVPlayerState playerState = state;
        long[] syncTimes = getSyncTimes(playerState);

        JSONObject sei = new JSONObject();
        JSONObject info = new JSONObject();
        try {
            info.put("NTP", syncTimes[0]);
            info.put("CP", syncTimes[1]);
            info.put("PS", playerState.value());
            info.put("UI", currentUniqueID);
            info.put("ID", this.userId);
            info.put("SS", this.playSeq);
            sei.put("LS_SI", info);
        } catch (JSONException e) {
            // hush
        }

        // send sei by mainPublishChannel and auxPublishChannel
        expressEngine.sendSEI(sei.toString().getBytes(StandardCharsets.UTF_8));
        // The lead singer also sends on the auxiliary channel; a solo singer uses only the main
        // channel.
        if (currentRole == RoleType.LeadSinger) {
            expressEngine.sendSEI(sei.toString().getBytes(StandardCharsets.UTF_8),
                ZegoPublishChannel.AUX);
        }
    }

    /**
     * Scales the user volume by a per-track base: 33 for track 0 (33.6 truncated), 21 for other
     * tracks, or 100 when limiting is off. Volume 80 on track 0 gives 33 * 80 / 100 = 26 after
     * integer division.
     */
    private void setPlayVolumeInner(int volume) {
        int originMusicVolume = (int) (audioTrackIndex == 0 ? 33.600002F : 21.0F);
        if (!isVolumeLimited) {
            originMusicVolume = 100;
        }
        int innerVolume = originMusicVolume * volume / 100;
        ZegoLogger.debug(TAG, "setPlayVolumeInner volume: " + volume + ", innerVolume: " + innerVolume);
        mediaPlayer.setPlayVolume(innerVolume);
    }

    /**
     * Starts the engine once per load, opens a new play sequence and discards the old progress
     * sample. A pause or seek requested earlier is applied right after the start; the seek must
     * still pass the duration bounds check.
     */
    private void startInner() {
        ZegoLogger.debug(TAG,
            "startInner isStartInner: " + isStartInner + ", isPause: " + isPause + ", mPositionToSeekTo: "
                + positionToSeekTo);
        if (isStartInner) return;

        isStartInner = true;
        mediaPlayer.start(); // mediaPlayer.start
        playSeq = PlayerSeqUtil.nextSeq();
        syncTimeInfo = -1;

        if (this.isPause) {
            pauseInner();
        }
        long position = this.positionToSeekTo;
        if (position != -1) {
            seekToInner(position, new IZegoMediaPlayerSeekToCallback() {
                @Override
                public void onSeekToTimeCallback(int erroCode) {
                    // ignore
                }
            });
            this.positionToSeekTo = -1;
        }
    }

    /**
     * Needs both a successful load and startPlay; whichever comes last reaches this method through
     * applyRoleState. Once started, it brings the engine pause in line with the user's pause
     * request.
     */
    private void startPlayInner() {
        ZegoLogger.debug(TAG,
            "startPlayInner isLoadSuccess: " + isLoadSuccess + "， isStart: " + isStart + ", isStartInner: "
                + isStartInner + ", isPause: " + isPause + ", isPauseInner: " + isPauseInner);

        if (!isLoadSuccess || !isStart) return;

        if (isStartInner) {
            if (this.isPause) {
                pauseInner();
            } else if (isPauseInner) {
                mediaPlayer.resume(); // mediaPlayer.resume
                isPauseInner = false;
            }
        } else {
            startInner();
        }
    }

    /**
     * Does nothing if the engine was never started. Otherwise it stops the engine and clears the
     * playback flags but leaves the load flags, so startPlay can play the same song again.
     */
    private void stopPlayInner() {
        ZegoLogger.debug(TAG, "stopPlayInner isStartInner: " + isStartInner);

        if (!isStartInner) return;

        mediaPlayer.stop(); // mediaPlayer.stop

        this.isPause = false;
        this.isPauseInner = false;
        this.isStartInner = false;
        this.isStarted = false;
        isSyncingSeek = false;
        positionToSeekTo = -1;
        this.isLoadResourceButNoPlay = false;
    }

    /**
     * Co-singer follow step, ignored until the song is loaded and started and for samples without
     * progress or network time. A running player gets drift correction; a stopped or paused one is
     * started or resumed at the leader's position.
     */
    private void syncCoSingerProgress(long leaderNTP, long leaderProgress) {
        if (this.role != RoleType.CoSinger) return;
        if (!this.isLoadSuccess || !this.isStart) return;
        if (leaderProgress == -1 || leaderNTP == 0) return;

        if (this.isStartInner && !this.isPauseInner) {
            correctSeekDrift(leaderNTP, leaderProgress);
        } else {
            startOrResumeSynced(leaderNTP, leaderProgress);
            return;
        }
    }

    /**
     * A co-singer does not play on its own, so entering that role pauses a running player until
     * side info resumes it.
     */
    private void syncPlayInner() {
        ZegoLogger.debug(TAG, "syncPlayInner isStartInner: " + isStartInner);

        if (this.isStartInner) {
            pauseInner();
        }
    }

    /**
     * Issues at most one seek at a time and only after playback was confirmed; positions outside
     * 0..duration are dropped. The flag is cleared on the handler thread when the engine answers,
     * so further sync seeks wait until then.
     */
    private void syncProgressSeek(long progress) {
        if (isSyncingSeek || !this.isStarted) return;
        if (progress < 0 || progress > duration) return;

        this.isSyncingSeek = true;

        IZegoMediaPlayerSeekToCallback callback;
        if (mediaPlayer != null) {
            callback = new IZegoMediaPlayerSeekToCallback() {
                @Override
                public void onSeekToTimeCallback(int errorCode) {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            isSyncingSeek = false;
                        }
                    };
                    if (handler == null) {
                        task.run();
                    } else {
                        handler.post(task);
                    }
                }
            };
        } else {
            ZegoLogger.warn(TAG, "syncProgressSeek mMediaPlayer == null ??");
            this.isSyncingSeek = false;
            return;
        }

        seekToInner(progress, callback);
    }

    /**
     * Makes the player match the role: lead and solo play and broadcast, co-singer pauses and
     * waits for side info under the watchdog, and anchor and audience stop. It is called on role
     * change, on startPlay, and after a load succeeds while isStart is set. Nothing happens until
     * a role is set.
     */
    @SuppressWarnings("incomplete-switch")
    final void applyRoleState() {
        // 未设置角色时不处理
        if (this.role == null) return;
        switch (this.role) {
            case LeadSinger:
            case SoloSinger:
                mediaPlayer.enableAux(true);
                startPlayInner();
                scheduleSendPlayerStateTask();
                cancelCheckNoRecvTask(); // 此角色不应该有此任务
                break;
            case CoSinger:
                mediaPlayer.enableAux(false);
                syncPlayInner();
                cancelSendPlayerStateTask(); // 此角色不应该有此任务
                scheduleCheckNoRecvTask();
                break;
            case Anchor:
            case Audience:
                stopPlayInner();
                cancelSendPlayerStateTask();
                cancelCheckNoRecvTask();
                break;
        }
    }

    /**
     * Compares playback origins, where network time minus progress is the clock reading at which
     * the song was at 0. A local sample of 1950 ms at 10010 gives origin 8060, and the leader's
     * 2000 ms at 10000 gives 8000, so diff is 60. Beyond 30 ms it seeks to local progress
     * extrapolated to now plus diff: at 10020 that is 1950 + 10 + 60 = 2020, the leader's position
     * then.
     */
    private void correctSeekDrift(long leaderNTP, long leaderProgress) {
        long syncTimeInfo = this.syncTimeInfo;
        long progress = extractProgress(syncTimeInfo);
        long timestamp = extractTimestamp(syncTimeInfo);
        if (progress == -1 || timestamp == 0) {
            return;
        }
        long diff = leaderNTP - leaderProgress;
        diff = (timestamp - progress) - diff;
        if (Math.abs(diff) > 30) {
            diff += progress + (getNetworkTime() - timestamp);
            syncProgressSeek(diff);
        }
    }

    /**
     * Derives the KTV state. It is LOADING while a load is pending; otherwise PLAYING, PAUSED or
     * PLAY_ENDED from the engine state; otherwise STOPPED for codes 0 and 2900001 and INITIAL for
     * other codes. The handler is called only on a change, so the error code of a repeated state
     * is not delivered.
     */
    final void notifyStateChanged(int errorCode) {
        KTVPlayerState state = KTVPlayerState.INITIAL;
        if (errorCode == 2900001) {
            state = KTVPlayerState.STOPPED;
        } else if (errorCode != 0) {
            state = KTVPlayerState.INITIAL;
        } else {
            state = KTVPlayerState.STOPPED;
        }

        if (isLoadResource && !isLoadSuccess) {
            state = KTVPlayerState.LOADING;
        } else if (this.playerState == ZegoMediaPlayerState.PLAYING) {
            state = KTVPlayerState.PLAYING;
        } else if (this.playerState == ZegoMediaPlayerState.PAUSING) {
            state = KTVPlayerState.PAUSED;
        } else if (this.playerState == ZegoMediaPlayerState.PLAY_ENDED) {
            state = KTVPlayerState.PLAY_ENDED;
        }
        if (this.state == state) return;
        this.state = state;
        IKTVMediaPlayerEventHandler callback = this.eventHandler;
        if (callback != null) {
            callback.onPlayerStateUpdate(mediaPlayer, state, errorCode);
        }
    }

    /**
     * The field is nulled after cancel because a cancelled TimerTask cannot be scheduled again;
     * the schedule method then creates a fresh one.
     */
    private void cancelCheckNoRecvTask() {
        ZegoLogger.debug(TAG, "cancelCheckNoRecvLeaderSingerStateTask mRole: " + role
            + ", mCheckNoRecvLeaderSingerStateTask: " + this.checkNoRecvLeaderSingerStateTask);
        if (this.checkNoRecvLeaderSingerStateTask != null) {
            this.checkNoRecvLeaderSingerStateTask.cancel();
            this.checkNoRecvLeaderSingerStateTask = null;
        }
    }

    private void cancelSendPlayerStateTask() {
        ZegoLogger.debug(TAG, "cancelSendLeaderSingerPlayerStateTask mRole: " + role
            + ", mSendLeaderSingerPlayerStateTask: " + this.sendLeaderSingerStateTask);
        if (this.sendLeaderSingerStateTask != null) {
            this.sendLeaderSingerStateTask.cancel();
            this.sendLeaderSingerStateTask = null;
        }
    }

    /**
     * Reapplies the stored volume with the new base so the change takes effect at once.
     */
    public void limitPlayVolume(boolean value) {
        ZegoLogger.debug(TAG, "limitPlayVolume limited: " + value + ", curVoume=" + playVolume);
        isVolumeLimited = value;
        setPlayVolumeInner(playVolume);
    }

    /**
     * Clearing eventHandler first stops relay tasks that are already posted from forwarding
     * events. The timer is nulled, so no call that schedules a task may follow.
     */
    public void release() {
        ZegoLogger.debug(TAG, "release");
        eventHandler = null;

        expressEngine.destroyMediaPlayer(mediaPlayer);

        timer.cancel();
        timer = null;
    }

    /**
     * Repeating the current role does nothing; a new role is applied at once, even before a load.
     */
    public void setRole(RoleType newRole) {
        ZegoLogger.debug(TAG, "setClientRole role: " + newRole + ", mRole: " + role);
        if (this.role != newRole) {
            this.role = newRole;
            applyRoleState();
        }
    }

    public void setUserID(String userId) {
        ZegoLogger.debug(TAG, "setUserID userID: " + userId);
        this.userId = userId;
    }

    /**
     * Entry point for leader state received by a co-singer; any matching message resets the
     * watchdog. A leader that is not playing pauses the local player. If the player is already
     * paused the message falls through, but messages built by sendLeaderSingerPlayerState carry
     * NTP 0 outside PLAYING, so syncCoSingerProgress returns early.
     */
    public void updateFromSideInfo(IPlayerSideInfo.RealTimePlayerSideInfo playerSideInfo) {

        if (!playerSideInfo.userId.equals(this.loadedUniqueId)) return;
        this.noRecvTime = 0;
        if (playerSideInfo.playerState != KTVPlayerState.PLAYING && !this.isPauseInner) {
            pauseInner();
            return;
        }

        syncCoSingerProgress(playerSideInfo.ntpTime, playerSideInfo.position);
    }

    @Override
    public void enableRepeat(boolean value) {
        isRepeat = value;
        mediaPlayer.enableRepeat(value);
    }

    /**
     * Returns null until a load has succeeded. Otherwise it returns one reused PlayerInfo whose
     * per-song fields are reset when the song ID changes, so callers holding the instance see
     * later updates.
     */
    @Override
    public PlayerInfo getCurrentInfo(boolean needProgress) {
        if (!isLoadSuccess) return null;
        if (playerInfo == null) {
            playerInfo = new PlayerInfo();
        }
        if (!TextUtils.equals(playerInfo.uniqueId, uniqueId)) {
            playerInfo.uniqueId = uniqueId;
            playerInfo.position = 0;
            playerInfo.publishTrackIndex = 0;
            playerInfo.audioTrackIndex = 0;
        }
        if (playerInfo.position == 0 && isLoadSuccess) {
            playerInfo.position = (int) duration;
            playerInfo.publishTrackIndex = mediaPlayer.getAudioTrackCount();
        }

        KTVPlayerState playerState = state;
        if (needProgress) {
            long[] syncTimes = getSyncTimes(playerState);
            int progress = (int) syncTimes[1];
            playerInfo.audioTrackIndex = progress == -1 ? 0 : progress;
        }

        playerInfo.playVolume = playVolume;
        playerInfo.state = playerState;
        playerInfo.duration = audioTrackIndex;
        playerInfo.publishVolume = audioPublishTrackIndex;
        playerInfo.repeat = isRepeat;

        return playerInfo;
    }

    @Override
    public int getTotalDuration() {
        int duration = (int) mediaPlayer.getTotalDuration();
        return duration;
    }

    @Override
    public void load(String uniqueID, String resourceID, long millisecond,
        MusicResourceType resourceType) {
        ZegoLogger.info(TAG,
            "load uniqueID: " + uniqueID + ", path: " + resourceID + ", millisecond: " + millisecond
                + ", resourceType: " + resourceType);

        if (TextUtils.isEmpty(uniqueID) || TextUtils.isEmpty(resourceID)) return;
        if (resourceType != MusicResourceType.RESOURCE_TYPE_LOCAL && resourceType != MusicResourceType.RESOURCE_TYPE_COPYRIGHT)
            return;
        loadInner(uniqueID, null, resourceID, resourceType, millisecond);
    }

    @Override
    public void loadFromMemory(String uniqueID, String resourceID, ByteBuffer mediaData,
        long millisecond, MusicResourceType resourceType) {
        ZegoLogger.info(TAG,
            "load uniqueID: " + uniqueID + ", resourceID: " + resourceID + ", mediaData: "
                + (mediaData == null ? "null" : mediaData.capacity()) + ", millisecond: " + millisecond
                + ", resourceType: " + resourceType);

        if (TextUtils.isEmpty(uniqueID) || mediaData == null || mediaData.capacity() == 0) return;
        if (resourceType != MusicResourceType.RESOURCE_TYPE_MEMORY
            && resourceType != MusicResourceType.RESOURCE_TYPE_MEMORY_COPYRIGHT) return;
        if (resourceType == MusicResourceType.RESOURCE_TYPE_MEMORY_COPYRIGHT
            && TextUtils.isEmpty(resourceID)) return;
        loadInner(uniqueID, mediaData, resourceID, resourceType, millisecond);
    }

    /**
     * Lead and solo only. The request is recorded even before the engine starts, and startInner
     * then pauses right after starting.
     */
    @Override
    public void pause() {
        ZegoLogger.info(TAG, "pause mRole: " + role + ", isStart: " + isStart + ", isPaused: " + isPause);

        if (role != RoleType.LeadSinger && role != RoleType.SoloSinger) return;

        if (!this.isStart) return;
        if (this.isPause) return;

        if (this.isStartInner) {
            pauseInner();
        }
        this.isPause = true;
    }

    @Override
    public void resume() {
        ZegoLogger.info(TAG, "resume mRole: " + role + ", isPauseInner: " + isPauseInner);
        if (role != RoleType.LeadSinger && role != RoleType.SoloSinger) return;

        // If the engine is not actually paused, only the pending pause request is dropped.
        if (!this.isPauseInner) {
            isPause = false;
            return;
        }

        mediaPlayer.resume();
        isPause = false;
        isPauseInner = false;
    }

    /**
     * Until the engine has confirmed playing, the position is stored for startInner; a later
     * request replaces an earlier one.
     */
    @Override
    public void seekTo(long millisecond) {
        // 毫秒
        ZegoLogger.info(TAG, "seekTo: " + millisecond + ", mRole: " + role + ", isStarted: " + isStarted);

        if (role != RoleType.LeadSinger && role != RoleType.SoloSinger) return;
        if (isStarted) {
            seekToInner(millisecond, new IZegoMediaPlayerSeekToCallback() {
                @Override
                public void onSeekToTimeCallback(int erroCode) {
                    // ignore
                }
            });
        } else {
            positionToSeekTo = millisecond;
        }
    }

    @Override
    public void setAudioPublishTrackIndex(int trackIndex) {
        audioPublishTrackIndex = trackIndex;
        mediaPlayer.setAudioTrackPublishIndex(trackIndex);
    }

    /**
     * The play volume base depends on the track, so the volume is reapplied after switching.
     */
    @Override
    public void setAudioTrackIndex(int trackIndex) {
        audioTrackIndex = trackIndex;
        mediaPlayer.setAudioTrackIndex(trackIndex);
        setPlayVolumeInner(this.playVolume);
    }

    @Override
    public void setEventWithIndexCallback(IKTVMediaPlayerEventHandler callback) {
        this.eventHandler = callback;
    }

    @Override
    public void setPlayVolume(int volume) {
        // 0-100
        ZegoLogger.debug(TAG, "setPlayVolume volume: " + volume);
        // Out-of-range values are clamped; 150 becomes 100.
        if (volume > 100) {
            volume = 100;
        } else if (volume < 0) {
            volume = 0;
        }
        this.playVolume = volume;
        setPlayVolumeInner(volume);
    }

    @Override
    public void setProcessInterval(long milliseconds) {
        ZegoLogger.info(TAG, "setProcessInterval interval: " + milliseconds);
        // Clamped to 20..60 ms; 100 becomes 60.
        if (milliseconds < 20) {
            milliseconds = 20;
        } else if (milliseconds > 60) {
            milliseconds = 60;
        }
        mediaPlayer.setProgressInterval(milliseconds);
    }

    @Override
    public void setPublishVolume(int volume) {
        if (volume > 100) {
            volume = 100;
        } else if (volume < 0) {
            volume = 0;
        }
        // Values are clamped to 0..100, and with a base of 100 the scaling leaves them unchanged.
        int originMicVolume = 100;
        int innerVolume = volume * originMicVolume / 100;
        ZegoLogger.debug(TAG, "setPlayVolume volume: " + volume + ", innerVolume: " + innerVolume);
        mediaPlayer.setPublishVolume(innerVolume);
    }

    @Override
    public void setSoundLevelMonitorInterval(int milliseconds) {
        // An interval of 0 turns sound level monitoring off.
        mediaPlayer.enableSoundLevelMonitor((milliseconds != 0), milliseconds);
    }

    /**
     * Requires a load to have been issued and ignores repeats; playback itself waits in
     * startPlayInner until the load succeeds.
     */
    @Override
    public void startPlay() {
        ZegoLogger.info(TAG, "startPlay mRole: " + role + ", isStart: " + isStart + ", isLoadResource: "
            + isLoadResource);
        if (this.isStart || !this.isLoadResource) return;

        this.isStart = true;
        applyRoleState();
    }

    /**
     * Stops the engine if it was started, then clears playback state as a manual stop, which keeps
     * the loaded song for another startPlay.
     */
    @Override
    public void stopPlay() {
        ZegoLogger.info(TAG, "stopPlay");

        stopPlayInner();
        reset(false, true);
    }

    /**
     * Receives engine events and re-posts each one to the handler, or runs it inline when there is
     * none, before forwarding it to the current eventHandler. Progress and state events also
     * update this player's sync state.
     */
    private class PlayerEventRelay extends IZegoMediaPlayerEventHandler {
        @Override
        public void onMediaPlayerFirstFrameEvent(ZegoMediaPlayer zegoMediaPlayer,
            ZegoMediaPlayerFirstFrameEvent zegoMediaPlayerFirstFrameEvent) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    IZegoMediaPlayerEventHandler callback = eventHandler;
                    if (callback != null) {
                        callback.onMediaPlayerFirstFrameEvent(zegoMediaPlayer,
                            zegoMediaPlayerFirstFrameEvent);
                    }

                }
            };
            if (handler == null) {
                task.run();
            } else {
                handler.post(task);
            }
        }

        @Override
        public void onMediaPlayerFrequencySpectrumUpdate(ZegoMediaPlayer zegoMediaPlayer,
            float[] floats) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    IZegoMediaPlayerEventHandler callback = eventHandler;
                    if (callback != null) {
                        callback.onMediaPlayerFrequencySpectrumUpdate(zegoMediaPlayer, floats);
                    }

                }
            };
            if (handler == null) {
                task.run();
            } else {
                handler.post(task);
            }
        }

        @Override
        public void onMediaPlayerLocalCache(ZegoMediaPlayer zegoMediaPlayer, int i, String s, String s1) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    IZegoMediaPlayerEventHandler callback = eventHandler;
                    if (callback != null) {
                        callback.onMediaPlayerLocalCache(zegoMediaPlayer, i, s, s1);
                    }

                }
            };
            if (handler == null) {
                task.run();
            } else {
                handler.post(task);
            }
        }

        @Override
        public void onMediaPlayerNetworkEvent(ZegoMediaPlayer zegoMediaPlayer,
            ZegoMediaPlayerNetworkEvent zegoMediaPlayerNetworkEvent) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    IZegoMediaPlayerEventHandler callback = eventHandler;
                    if (callback != null) {
                        callback.onMediaPlayerNetworkEvent(zegoMediaPlayer,
                            zegoMediaPlayerNetworkEvent);
                    }

                }
            };
            if (handler == null) {
                task.run();
            } else {
                handler.post(task);
            }
        }

        @Override
        public void onMediaPlayerPlayingProgress(final ZegoMediaPlayer mediaPlayer,
            final long millisecond) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // Samples are recorded only once playback was confirmed, so no progress from
                    // before a start can be sent.
                    if (!isStarted) return;

                    long ntp = getNetworkTime();

                    // Packs the position into the high bits and the 40-bit network time into the
                    // low bits; 3000 ms at time t is stored as 3000 << 40 | t.
                    syncTimeInfo = (millisecond << 40) | ntp;
                    IZegoMediaPlayerEventHandler callback = eventHandler;
                    if (callback != null) {
                        callback.onMediaPlayerPlayingProgress(mediaPlayer, millisecond);
                    }

                }
            };
            if (handler == null) {
                task.run();
            } else {
                handler.post(task);
            }
        }

        @Override
        public void onMediaPlayerRecvSEI(ZegoMediaPlayer zegoMediaPlayer, byte[] data) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    IZegoMediaPlayerEventHandler callback = eventHandler;
                    if (callback != null) {
                        callback.onMediaPlayerRecvSEI(zegoMediaPlayer, data);
                    }
                }
            };
            if (handler == null) {
                task.run();
            } else {
                handler.post(task);
            }
        }

        @Override
        public void onMediaPlayerRenderingProgress(ZegoMediaPlayer zegoMediaPlayer,
            long millisecond) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    IZegoMediaPlayerEventHandler callback = eventHandler;
                    if (callback != null) {
                        callback.onMediaPlayerRenderingProgress(zegoMediaPlayer, millisecond);
                    }
                }
            };
            if (handler == null) {
                task.run();
            } else {
                handler.post(task);
            }
        }

        @Override
        public void onMediaPlayerSoundLevelUpdate(ZegoMediaPlayer zegoMediaPlayer, float level) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    IZegoMediaPlayerEventHandler callback = eventHandler;
                    if (callback != null) {
                        callback.onMediaPlayerSoundLevelUpdate(zegoMediaPlayer, level);
                    }

                }
            };
            if (handler == null) {
                task.run();
            } else {
                handler.post(task);
            }
        }

        @Override
        public void onMediaPlayerStateUpdate(final ZegoMediaPlayer mediaPlayer,
            final ZegoMediaPlayerState state, final int errorCode) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    ZegoLogger.debug(TAG,
                        "onMediaPlayerStateUpdate mediaPlayer: " + mediaPlayer + ", state: " + state
                            + ", errorCode: " + errorCode);
                    // 发出状态回调
                    // 状态更新到播放器
                    // 修改 KTV 播放状态

                    if (playerState == ZegoMediaPlayerState.NO_PLAY
                        || playerState == ZegoMediaPlayerState.PLAY_ENDED) {
                        // playerState still holds the previous engine state here, so only the
                        // first PLAYING after no-play or ended marks playback as started.
                        if (state == ZegoMediaPlayerState.PLAYING) {
                            isStarted = true;
                        }
                    }

                    // An error stop or the end of the song clears playback state, and an error
                    // also drops the load.
                    if ((state == ZegoMediaPlayerState.NO_PLAY && errorCode != 0)
                        || state == ZegoMediaPlayerState.PLAY_ENDED) {
                        if (isStarted) {
                            reset(errorCode != 0, false);
                        }
                    }

                    // Stored before notifyStateChanged, which derives the KTV state from it.
                    playerState = state;
                    IZegoMediaPlayerEventHandler callback = eventHandler;
                    if (callback != null) {
                        callback.onMediaPlayerStateUpdate(mediaPlayer, state, errorCode);
                    }
                    notifyStateChanged(errorCode);

                }
            };
            if (handler == null) {
                task.run();
            } else {
                handler.post(task);
            }
        }

        @Override
        public void onMediaPlayerVideoSizeChanged(ZegoMediaPlayer zegoMediaPlayer, int i, int i1) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    IZegoMediaPlayerEventHandler callback = eventHandler;
                    if (callback != null) {
                        callback.onMediaPlayerVideoSizeChanged(zegoMediaPlayer, i, i1);
                    }

                }
            };
            if (handler == null) {
                task.run();
            } else {
                handler.post(task);
            }

        }
    }

    /**
     * Runs on the timer thread, not the handler thread, like CheckNoRecvTask.
     */
    private class SendPlayerStateTask extends TimerTask {
        @Override
        public void run() {
            sendLeaderSingerPlayerState();
        }
    }

    private class CheckNoRecvTask extends TimerTask {
        @Override
        public void run() {
            checkNoRecvLeaderSingerState();
        }
    }
}
