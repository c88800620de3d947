/*
 * Turns engine and KTV API callbacks into calls on one IRtcEngineListener, converting engine
 * roles, KTV roles and player states into the Base* types. Most callbacks forward straight away if
 * a listener is set and are dropped if none is. Remote role changes and singer player-state
 * updates are instead posted to two Handlers on the looper of the handler given at construction.
 * Those posted tasks keep the user-role map, the lead singer id, the per-user sound-level map and
 * the shared singer status, and reset must run on that same thread. The class also caches per-user
 * SEI sound levels and a lead-singer volume; a value older than 300 ms reads as 0, and one never
 * set reads as -1.
 */
package com.dorvinia.cylavik.rtczego;

import android.os.Handler;

import androidx.collection.ArraySet;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioPlayerState;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus;
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.IRtcEngineListener;
import com.dorvinia.cylavik.rtczego.EngineAdapter.EngineConstant;
import com.dorvinia.cylavik.rtczego.EngineAdapter.IEngineEventHandler;
import com.dorvinia.cylavik.rtczego.EngineAdapter.KtvSingerStatus;
import com.dorvinia.cylavik.rtczego.EngineAdapter.MediaPlayerInfo;
import com.dorvinia.cylavik.rtczego.EngineAdapter.SoloSEISoundLevelInfo;
import com.dorvinia.cylavik.rtczego.KTVApi.callback.IKTVApiEventHandler;
import com.dorvinia.cylavik.rtczego.KTVApi.constants.RoleType;
import com.dorvinia.cylavik.rtczego.KTVApi.player.KTVPlayerState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * KTV事件处理类
 */
public class KTVEventHandlerImpl implements IKTVApiEventHandler, IEngineEventHandler {
    private IRtcEngineListener engineListener;
    /**
     * Both handlers share one looper but are kept apart, so that clearing playerHandler's queue
     * drops only pending player updates and never pending role updates.
     */
    private final Handler userRoleHandler;
    private final Handler playerHandler;
    /**
     * The same instance is changed in place and passed to the listener every time, so listeners
     * receive a shared object rather than a snapshot.
     */
    private BaseKTVSingerStatus singerStatus = new BaseKTVSingerStatus(); // 当前主唱的SingerStatus
    private BaseMediaPlayerInfo mediaPlayerInfo = new BaseMediaPlayerInfo(); // 当前媒体播放器信息
    private Set remoteUsers = new ArraySet();
    /**
     * Audience users are removed rather than stored, so every entry is a user who currently holds
     * a singing role.
     */
    private final HashMap userRoles = new HashMap(); // key:userId value:RoleType(RoleType.Audience RoleType.LeadSinger ...)
    private long channelId; // 房间号
    private String leadSingerUserId; // 主唱用户id
    /**
     * -1 means unset; notifySingerStatus refreshes it at most once per 5000 ms.
     */
    private long lastStatusTime = -1L; // 上次状态时间
    /**
     * Only users registered through addSoundLevelInfo are tracked; setSoundLevel ignores every
     * other id.
     */
    private final HashMap soundLevelInfos = new HashMap(); // 用户id到Sei内容的映射
    // SEI数据超过300ms没有更新的，就做淘汰处理
    private int volume; // 人声音量
    /**
     * 0 means no volume has been set since the last reset, and getVolume then returns -1.
     */
    private long volumeTimestamp; // 人声音量，对应的时间戳

    public KTVEventHandlerImpl(Handler userRoleHandler) {
        // Both handlers are created on the looper of the handler passed in, which is not used
        // directly.
        this.userRoleHandler = new Handler(userRoleHandler.getLooper());
        this.playerHandler = new Handler(userRoleHandler.getLooper());
        // reset checks the calling thread, so the constructor must run on that looper's thread or
        // it throws IllegalStateException.
        reset();
    }

    private BaseRoleType convertClientRole(EngineConstant.ClientRole clientRole) {
        // Every client role other than kRoleAudience maps to broadcaster.
        return clientRole == EngineConstant.ClientRole.kRoleAudience ? BaseRoleType.audience : BaseRoleType.broadcaster;
    }

    private BaseRoleType convertRoleType(RoleType type) {
        return type == RoleType.Audience ? BaseRoleType.audience : BaseRoleType.broadcaster;
    }

    /**
     * Returns the first LeadSinger found in HashMap iteration order, which is unspecified if
     * several users hold that role, or null if none does.
     */
    private String findLeadSingerUserId() {
        MethodTracer.i(75577);
        Iterator iterator = this.userRoles.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            if (entry.getValue() == RoleType.LeadSinger) {
                String key = (String)entry.getKey();
                MethodTracer.o(75577);
                return key;
            }
        }

        MethodTracer.o(75577);
        return null;
    }

    private void notifySingerStatus() {
        MethodTracer.i(75561);
        IRtcEngineListener listener = this.engineListener;
        if (listener == null) {
            MethodTracer.o(75561);
        } else {
            long currentTime = System.currentTimeMillis();
            // This timestamp does not gate the call below; the listener is notified on every call.
            if (-1L == this.lastStatusTime || currentTime - this.lastStatusTime > 5000L) {
                this.lastStatusTime = currentTime;
            }

            listener.onKTVSingerStatus(this.singerStatus);
            MethodTracer.o(75561);
        }
    }

    /**
     * Putting a new object replaces any existing entry, which discards a previously set level and
     * timestamp for that user.
     */
    public void addSoundLevelInfo(String userId) {
        MethodTracer.i(75580);
        // 增加用户id到Sei内容的映射，默认认为对应用户id发的Sei声音大小是0
        this.soundLevelInfos.put(userId, new SoloSEISoundLevelInfo());
        MethodTracer.o(75580);
    }

    /**
     * Audience, and any role without its own case, maps to guest.
     */
    public BaseKTVRoleType toKtvRoleType(RoleType roleType) {
        MethodTracer.i(75563);
        BaseKTVRoleType baseKtvRoleType;
        switch(roleType) {
            case LeadSinger:
                baseKtvRoleType = BaseKTVRoleType.leaderSinger;
                MethodTracer.o(75563);
                return baseKtvRoleType;
            case SoloSinger:
                baseKtvRoleType = BaseKTVRoleType.soloSinger;
                MethodTracer.o(75563);
                return baseKtvRoleType;
            case CoSinger:
                baseKtvRoleType = BaseKTVRoleType.chorusSinger;
                MethodTracer.o(75563);
                return baseKtvRoleType;
            default:
                baseKtvRoleType = BaseKTVRoleType.guest;
                MethodTracer.o(75563);
                return baseKtvRoleType;
        }
    }

    public BaseKTVRoleType convertKtvRole(EngineConstant.KtvRole ktvRole) {
        MethodTracer.i(75562);
        BaseKTVRoleType baseKtvRoleType;
        switch(ktvRole) {
            case kLeaderSinger:
                baseKtvRoleType = BaseKTVRoleType.leaderSinger;
                MethodTracer.o(75562);
                return baseKtvRoleType;
            case kSoloSinger:
                baseKtvRoleType = BaseKTVRoleType.soloSinger;
                MethodTracer.o(75562);
                return baseKtvRoleType;
            case kChorusSinger:
                baseKtvRoleType = BaseKTVRoleType.chorusSinger;
                MethodTracer.o(75562);
                return baseKtvRoleType;
            default:
                baseKtvRoleType = BaseKTVRoleType.guest;
                MethodTracer.o(75562);
                return baseKtvRoleType;
        }
    }

    /**
     * Example: setVolume(40) at t=1000 gives 40 at t=1200. At t=1400 the value is older than 300
     * ms, so the stored volume itself is set to 0 and stays 0 until the next setVolume.
     */
    public int getVolume() {
        MethodTracer.i(75579);
        if (0L == this.volumeTimestamp) {
            MethodTracer.o(75579);
            return -1;
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - this.volumeTimestamp > 300L) {
                this.volume = 0;
            }

            int volume = this.volume;
            MethodTracer.o(75579);
            return volume;
        }
    }

    public String getLeadSingerUserId() {
        return this.leadSingerUserId;
    }

    /**
     * Returns -1 when the user is not tracked or has no level yet, meaning a timestamp of 0. A
     * level older than 300 ms is overwritten with 0 in the map entry, as getVolume does.
     */
    public int getSoundLevel(String userId) {
        MethodTracer.i(75583);
        SoloSEISoundLevelInfo soloSEISoundLevelInfo = (SoloSEISoundLevelInfo)this.soundLevelInfos.get(userId);
        if (soloSEISoundLevelInfo != null && 0L != soloSEISoundLevelInfo.timestamp) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - soloSEISoundLevelInfo.timestamp > 300L) {
                soloSEISoundLevelInfo.soundLevel = 0;
            }

            int soundLevel = soloSEISoundLevelInfo.soundLevel;
            MethodTracer.o(75583);
            return soundLevel;
        } else {
            MethodTracer.o(75583);
            return -1;
        }
    }

    public void removeSoundLevelInfo(String userId) {
        MethodTracer.i(75581);
        this.soundLevelInfos.remove(userId);
        MethodTracer.o(75581);
    }

    /**
     * 做一些数值初始化重置，方便下次打开房间的时候数值不是上次的残留
     */
    public void reset() {
        MethodTracer.i(75558);
        AVLog.info("KTVEventHandlerImpl", "reset");
        // The posted role and player tasks run on this looper, so requiring the same thread keeps
        // reset from running while they change the maps.
        if (Thread.currentThread() != this.userRoleHandler.getLooper().getThread()) {
            IllegalStateException illegalStateException = new IllegalStateException("call thread involid");
            MethodTracer.o(75558);
            throw illegalStateException;
        } else {
            this.singerStatus.reset();
            this.mediaPlayerInfo.reset();
            this.remoteUsers.clear();
            this.userRoles.clear();
            // Dropping queued runnables keeps role and player updates from a previous room from
            // being applied after the reset.
            this.userRoleHandler.removeCallbacksAndMessages((Object)null);
            this.playerHandler.removeCallbacksAndMessages((Object)null);
            this.lastStatusTime = -1L;
            // This leaves the id as an empty string, not null, and through setLeadSingerUserId it
            // also zeroes volume; channelId and the listener are kept.
            this.setLeadSingerUserId("");
            this.soundLevelInfos.clear();
            this.volumeTimestamp = 0L;
            MethodTracer.o(75558);
        }
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setEngineListener(IRtcEngineListener engineListener) {
        MethodTracer.i(75557);
        AVLog.info("KTVEventHandlerImpl", "setEngineListener listener=" + engineListener);
        this.engineListener = engineListener;
        MethodTracer.o(75557);
    }

    public void setLeadSingerUserId(String leadSingerUserId) {
        this.leadSingerUserId = leadSingerUserId;
        // Only volume is zeroed; volumeTimestamp stays, so getVolume returns 0 rather than -1
        // until the next setVolume.
        this.volume = 0; // 主唱变化，音量直接清零
    }

    public void setSoundLevel(String userId, int soundLevel) {
        MethodTracer.i(75582);
        SoloSEISoundLevelInfo soloSEISoundLevelInfo = (SoloSEISoundLevelInfo)this.soundLevelInfos.get(userId);
        if (soloSEISoundLevelInfo == null) {
            MethodTracer.o(75582);
        } else {
            // The timestamp is what getSoundLevel uses to decide between the stored level, 0
            // (stale) and -1 (never set).
            soloSEISoundLevelInfo.soundLevel = soundLevel;
            soloSEISoundLevelInfo.timestamp = System.currentTimeMillis();
            MethodTracer.o(75582);
        }
    }

    @Override
    public void onAecLatencyPredictUpdate(int aecDelayMs) {
        MethodTracer.i(75571);
        IRtcEngineListener listener = this.engineListener;
        if (listener == null) {
            MethodTracer.o(75571);
        } else {
            listener.onAecLatencyPredictUpdate(aecDelayMs);
            MethodTracer.o(75571);
        }
    }

    @Override
    public void onAudioVolumeInfo(int[] uids, int[] volumes) {
    }

    @Override
    public void onError(int errorType, String msg) {
        MethodTracer.i(75565);
        IRtcEngineListener listener = this.engineListener;
        if (listener == null) {
            MethodTracer.o(75565);
        } else {
            listener.onError(errorType);
            MethodTracer.o(75565);
        }
    }

    @Override
    public void onJoinChannelSuccess(int channelId) {
        MethodTracer.i(75566);
        IRtcEngineListener listener = this.engineListener;
        if (listener == null) {
            MethodTracer.o(75566);
        } else {
            listener.onJoinChannelSuccess(channelId);
            MethodTracer.o(75566);
        }
    }

    @Override
    public void onKTVRoleChanged(long channel, long uid, EngineConstant.ClientRole clientRole, EngineConstant.KtvRole ktvRole) {
        MethodTracer.i(75570);
        IRtcEngineListener listener = this.engineListener;
        if (listener == null) {
            MethodTracer.o(75570);
        } else {
            listener.onKTVRoleChanged(channel, uid, this.convertClientRole(clientRole), this.convertKtvRole(ktvRole));
            MethodTracer.o(75570);
        }
    }

    @Override
    public void onKtvSingerStatus(KtvSingerStatus status) {
        MethodTracer.i(75574);
        IRtcEngineListener listener = this.engineListener;
        if (listener == null) {
            MethodTracer.o(75574);
        } else {
            // Unlike the posted player-state path, this writes the shared singerStatus on the
            // caller's thread, and only when a listener is set.
            this.singerStatus.role = this.convertKtvRole(status.leaderRole);
            this.singerStatus.singerUserId = status.leaderUid;
            this.singerStatus.playerProgress = status.playerProgress;
            this.singerStatus.songId = status.sid;
            this.singerStatus.rtt = status.rtt;
            this.singerStatus.paused = status.paused;
            listener.onKTVSingerStatus(this.singerStatus);
            MethodTracer.o(75574);
        }
    }

    @Override
    public void onLeaveChannelSuccess() {
        MethodTracer.i(75567);
        IRtcEngineListener listener = this.engineListener;
        if (listener == null) {
            MethodTracer.o(75567);
        } else {
            listener.onLeaveChannelSuccess();
            MethodTracer.o(75567);
        }
    }

    @Override
    public void onLineScoreValue(long channelId, String userId, int currentLine, int score, int ktvChorusScore) {
        MethodTracer.i(75573);
        IRtcEngineListener listener = this.engineListener;
        if (listener == null) {
            MethodTracer.o(75573);
        } else {
            listener.onKTVLineScoreValue(channelId, userId, currentLine, score, ktvChorusScore);
            MethodTracer.o(75573);
        }
    }

    @Override
    public void onLog(EngineConstant.LogLevel level, String tag, String content) {
        MethodTracer.i(75564);
        // Levels that match none of the five cases are not logged.
        switch(level) {
            case kVerbose:
                AVLog.verbose(tag, content);
                break;
            case kDebug:
                AVLog.debug(tag, content);
                break;
            case kInfo:
                AVLog.info(tag, content);
                break;
            case kWarn:
                AVLog.warn(tag, content);
                break;
            case kError:
                AVLog.error(tag, content);
        }

        MethodTracer.o(75564);
    }

    @Override
    public void onMediaPlayerInfo(MediaPlayerInfo playerInfo) {
        MethodTracer.i(75576);
        AVLog.debug("KTVEventHandlerImpl", "onMediaPlayerInfo: " + playerInfo);
        IRtcEngineListener listener = this.engineListener;
        if (null == listener) {
            MethodTracer.o(75576);
        } else {
            this.mediaPlayerInfo.playerVolume = playerInfo.playerVolume;
            this.mediaPlayerInfo.totalDurationMs = playerInfo.totalDurationMs;
            this.mediaPlayerInfo.playTrackIndex = playerInfo.playTrackIndex;
            this.mediaPlayerInfo.publishTrackIndex = playerInfo.publishTrackIndex;
            this.mediaPlayerInfo.repeatEnabled = playerInfo.repeatEnabled;
            this.mediaPlayerInfo.currentProgressMs = playerInfo.currentProgressMs;
            this.mediaPlayerInfo.audioTrackCount = playerInfo.audioTrackCount;
            // The state is mapped by ordinal, so the two enums must list their states in the same
            // order.
            this.mediaPlayerInfo.state = BaseAudioPlayerState.fromValue(playerInfo.state.ordinal());
            this.mediaPlayerInfo.endOfPlay = playerInfo.endOfPlay;
            // playerProgress mirrors currentProgressMs, so both fields carry the same value.
            this.mediaPlayerInfo.playerProgress = playerInfo.currentProgressMs;
            listener.onKTVMediaPlayerInfo(this.mediaPlayerInfo);
            MethodTracer.o(75576);
        }
    }

    @Override
    public void onMediaPlayerPlayingProgress(int millisecond) {
    }

    @Override
    public void onMediaPlayerSoundLevelUpdate(int soundLevel) {
    }

    @Override
    public void onMediaPlayerStateUpdate(EngineConstant.AudioPlayerState playerState, int errorCode, String msgInfo) {
        MethodTracer.i(75575);
        AVLog.debug("KTVEventHandlerImpl", "[onMediaPlayerStateUpdate]playerState:" + playerState + ", errorCode:" + errorCode);
        IRtcEngineListener listener = this.engineListener;
        if (listener == null) {
            MethodTracer.o(75575);
        } else {
            listener.onKTVMediaPlayerStateUpdate(BaseAudioPlayerState.fromValue(playerState.ordinal()), errorCode, msgInfo);
            MethodTracer.o(75575);
        }
    }

    @Override
    public void onPitchValueUpdate(long channelId, String userId, int currentPitch, int id) {
        MethodTracer.i(75572);
        IRtcEngineListener listener = this.engineListener;
        if (listener == null) {
            MethodTracer.o(75572);
        } else {
            listener.onKTVPitchValueUpdate(channelId, userId, currentPitch, id);
            MethodTracer.o(75572);
        }
    }

    @Override
    public void onRemoteUserRoleChanged(final String remoteUserUserID, final RoleType newRoleType) {
        MethodTracer.i(75560);
        // The whole update runs later on the role handler's thread; if no listener is set at that
        // point, the role map and lead singer id are left unchanged as well.
        this.userRoleHandler.post(new Runnable() {
            public void run() {
                MethodTracer.i(75584);
                AVLog.info("KTVEventHandlerImpl", "onRemoteUserRoleChanged exec remoteUserUserID:" + remoteUserUserID + " newRoleType:" + newRoleType);
                IRtcEngineListener listener = KTVEventHandlerImpl.this.engineListener;
                if (null == listener) {
                    MethodTracer.o(75584);
                } else {
                    // A non-numeric id throws NumberFormatException here on the looper thread,
                    // before any state changes.
                    long userId = Long.parseLong(remoteUserUserID);
                    if (newRoleType == RoleType.Audience) {
                        listener.onOtherUserOffline(userId, "");
                        KTVEventHandlerImpl.this.userRoles.remove(remoteUserUserID);
                        if (remoteUserUserID.equals(KTVEventHandlerImpl.this.leadSingerUserId)) {
                            // When the lead singer leaves, another user whose stored role is
                            // LeadSinger takes over, or the id becomes null if there is none.
                            KTVEventHandlerImpl.this.setLeadSingerUserId(KTVEventHandlerImpl.this.findLeadSingerUserId());
                        }

                        KTVEventHandlerImpl.this.removeSoundLevelInfo(remoteUserUserID);
                    } else {
                        // join is true only when the user had no stored role, so Audience→CoSinger
                        // reports a join but CoSinger→LeadSinger does not.
                        boolean join = KTVEventHandlerImpl.this.userRoles.put(remoteUserUserID, newRoleType) == null;
                        // A null id, as left when findLeadSingerUserId finds no LeadSinger, lets a
                        // user who becomes LeadSinger be recorded directly.
                        if (null == KTVEventHandlerImpl.this.leadSingerUserId) {
                            if (newRoleType == RoleType.LeadSinger) {
                                KTVEventHandlerImpl.this.setLeadSingerUserId(remoteUserUserID);
                            }
                        } else if (KTVEventHandlerImpl.this.leadSingerUserId.equals(remoteUserUserID) && newRoleType != RoleType.LeadSinger) {
                            KTVEventHandlerImpl.this.setLeadSingerUserId(KTVEventHandlerImpl.this.findLeadSingerUserId());
                        }

                        // Sound levels are tracked only for SoloSinger; becoming SoloSinger again
                        // re-registers the user with a fresh entry.
                        if (newRoleType == RoleType.SoloSinger) {
                            KTVEventHandlerImpl.this.addSoundLevelInfo(remoteUserUserID);
                        } else {
                            KTVEventHandlerImpl.this.removeSoundLevelInfo(remoteUserUserID);
                        }

                        if (join) {
                            listener.onOtherJoinChannelSuccess(userId, "");
                        }
                    }

                    // Sent after both branches, using the channelId set through setChannelId.
                    listener.onKTVRoleChanged(KTVEventHandlerImpl.this.channelId, userId, KTVEventHandlerImpl.this.convertRoleType(newRoleType), KTVEventHandlerImpl.this.toKtvRoleType(newRoleType));
                    MethodTracer.o(75584);
                }
            }
        });
        MethodTracer.o(75560);
    }

    @Override
    public void onSingerMusicPlayerStateUpdate(final KTVPlayerState ktvPlayerState, final long currentProcess, final String singerUserID, final String songID) {
        MethodTracer.i(75559);
        // Clearing pending player tasks first means that, of several updates queued before the
        // looper runs, only the newest is applied.
        this.playerHandler.removeCallbacksAndMessages((Object)null);
        this.playerHandler.post(new Runnable() {
            public void run() {
                MethodTracer.i(75586);
                AVLog.debug("KTVEventHandlerImpl", "onSingerMusicPlayerStateUpdate exec ktvPlayerState:" + ktvPlayerState + " currentProcess:" + currentProcess + " singerUserID:" + singerUserID + " songID:" + songID);
                RoleType roleType = (RoleType)KTVEventHandlerImpl.this.userRoles.get(singerUserID);
                // Updates from users with no stored singing role, which includes audience and
                // unknown users, are ignored.
                if (null == roleType) {
                    MethodTracer.o(75586);
                } else {
                    long singerId;
                    try {
                        singerId = Long.parseLong(singerUserID);
                    } catch (Exception e) {
                        AVLog.error("KTVEventHandlerImpl", "[onSingerMusicPlayerStateUpdate]parse singerUserID fail, error:  " + e.toString());
                        MethodTracer.o(75586);
                        return;
                    }

                    KTVEventHandlerImpl.this.singerStatus.role = KTVEventHandlerImpl.this.toKtvRoleType(roleType);
                    KTVEventHandlerImpl.this.singerStatus.singerUserId = singerId;
                    // Every state other than PLAYING counts as paused.
                    boolean paused = ktvPlayerState != KTVPlayerState.PLAYING;
                    boolean pauseToggled = paused != KTVEventHandlerImpl.this.singerStatus.paused;
                    KTVEventHandlerImpl.this.singerStatus.paused = paused;
                    boolean songUpdated = pauseToggled || !songID.equals(KTVEventHandlerImpl.this.singerStatus.songId);
                    KTVEventHandlerImpl.this.singerStatus.songId = songID;
                    if (songUpdated) {
                        AVLog.info("KTVEventHandlerImpl", "onSingerMusicPlayerStateUpdate songID:" + songID + " isPause:" + paused);
                    }

                    // Example: with the same song and the same pause state, progress 1000→1000
                    // sends nothing, while 1000→1040 stores 1040 and notifies.
                    if (songUpdated || currentProcess != KTVEventHandlerImpl.this.singerStatus.playerProgress) {
                        KTVEventHandlerImpl.this.singerStatus.playerProgress = currentProcess;
                        KTVEventHandlerImpl.this.notifySingerStatus();
                    }

                    MethodTracer.o(75586);
                }
            }
        });
        MethodTracer.o(75559);
    }

    @Override
    public void onUserJoin(int uid) {
        MethodTracer.i(75568);
        IRtcEngineListener listener = this.engineListener;
        if (listener == null) {
            MethodTracer.o(75568);
        } else {
            // The int uid is widened to long, and an empty string is passed as the second
            // argument.
            listener.onOtherJoinChannelSuccess(uid, "");
            MethodTracer.o(75568);
        }
    }

    @Override
    public void onUserOffline(int uid) {
        MethodTracer.i(75569);
        IRtcEngineListener listener = this.engineListener;
        if (listener == null) {
            MethodTracer.o(75569);
        } else {
            listener.onOtherUserOffline(uid, "");
            MethodTracer.o(75569);
        }
    }

    public void setVolume(int volume) {
        MethodTracer.i(75578);
        this.volume = volume;
        // Stamping the time is what makes getVolume return this value for the next 300 ms and 0
        // after that.
        this.volumeTimestamp = System.currentTimeMillis();
        MethodTracer.o(75578);
    }
}
