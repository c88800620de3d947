/*
 * Drives a ZEGO Express engine for a karaoke room: it logs in, publishes the local voice, and
 * decides which remote streams to play, at what latency and at what volume, from the local role
 * and each remote role. Remote roles arrive as a role_type ordinal in stream extra info and are
 * kept in mRemoteRoleInfos. Local role changes go through setRoleType and remote ones through
 * updateRemoteRoleInfo, and both end in startPlayingRole, stopPlaying, updateLatencyConfig and
 * updatePlayVolumes. An Audience plays only one mixed stream, while lead and co-singers play a
 * remote lead singer's aux stream instead of its main one. Engine events reach this class only
 * through its public on* methods, and loginKTVRoom must come before setRole.
 */
package com.dorvinia.cylavik.rtczego.KTVApi;

import android.os.Handler;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.rtczego.KTVApi.callback.IKTVApiEventHandler;
import com.dorvinia.cylavik.rtczego.KTVApi.constants.RoleType;
import com.dorvinia.cylavik.rtczego.KTVApi.entity.BeforeEngineCreateConfig;
import com.dorvinia.cylavik.rtczego.KTVApi.entity.KTVApiConfig;
import com.dorvinia.cylavik.rtczego.KTVApi.entity.KTVRoleInfo;
import com.dorvinia.cylavik.rtczego.KTVApi.entity.KTVRoomConfig;
import com.dorvinia.cylavik.rtczego.KTVApi.entity.KTVStreamExtraInfo;
import com.dorvinia.cylavik.rtczego.KTVApi.entity.MusicStatus;
import com.dorvinia.cylavik.rtczego.KTVApi.player.IKTVMusicPlayer;
import com.dorvinia.cylavik.rtczego.KTVApi.player.IPlayerSideInfo;
import com.dorvinia.cylavik.rtczego.KTVApi.player.KTVPlayerState;
import com.dorvinia.cylavik.rtczego.KTVApi.player.PlayerSeqUtil;
import com.dorvinia.cylavik.rtczego.KTVApi.player.ZegoRealTimeKTVMusicPlayer;
import com.dorvinia.cylavik.rtczego.KTVApi.utils.log.ZegoLogger;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoAudioSourceType;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoStreamAlignmentMode;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoMixerAudioConfig;
import im.zego.zegoexpress.entity.ZegoMixerOutput;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class KTVApi {
    private static final String appTag = "KTVApi";

    /**
     * Single shared instance, created by createInstance and cleared by destroyInstance; both
     * methods are synchronized on the class.
     */
    private static KTVApi sInstance;
    /**
     * Handler on which MixerStartCallback posts delayed MixerRetryTask runs; it is also handed to
     * the music player when the player is created.
     */
    final Handler scheduler;
    private ZegoExpressEngine engine;
    private String roomId;
    private KTVRoomConfig ktvRoomConfig;
    private ZegoUser localUser;
    private RoleType mRoleType;
    /**
     * Mirrors setMicrophoneMute; both aux-channel PCM send paths read it to replace captured audio
     * with silence.
     */
    private boolean mIsMuteMicrophone;
    /**
     * A HashSet, so a handler added twice is notified once, and notification order is unspecified.
     */
    private final Set<IKTVApiEventHandler> mEventHandler = new HashSet<>();
    private ZegoRealTimeKTVMusicPlayer mRealTimeKTVMusicPlayer;
    /**
     * Set when the main stream starts publishing in updatePublishState, and cleared when it stops
     * or on logout.
     */
    private boolean mIsLoginMainRoom = false;
    /**
     * True while logged into the aux room and publishing the aux stream, which happens only as
     * LeadSinger; both PCM send paths send nothing while it is false.
     */
    private boolean mIsLoginAuxRoom = false;
    /**
     * Remote publishers with their last known role: added on stream ADD, updated from extra info,
     * and removed on stream delete.
     */
    private final List<KTVRoleInfo> mRemoteRoleInfos = new ArrayList<>();
    private boolean mIsStartedMixer = false;
    /**
     * Mixer retry counter: -1 means no start cycle is running, 0 follows the first attempt, and
     * MixerRetryTask increments it after each failure; startAudioMixer ends the cycle once it
     * exceeds 2.
     */
    int mRetryMixerState = -1;
    /**
     * Last room_session_id seen; 0 means none yet, so the first LOGINED event only records it.
     */
    private long mRoomSessionId = 0;
    final Random random = new Random();
    /**
     * Room-wide playback volume from 0 to 100 set by setAllRemoteVolume; remote singer streams get
     * a percentage of it.
     */
    private int mAllRemoteVolume = 100;
    /**
     * Per-user mute choices keyed by userId, re-applied whenever startPlayingRole (re)starts that
     * user's stream.
     */
    private final Map<String, Boolean> mIsRemoteMute = new HashMap<>();

    /**
     * A key exists only for remotes in SoloSinger or LeadSinger role; its value stays null until
     * side info creates a MusicStatus.
     */
    private final HashMap<String, MusicStatus> mStreamRemoteMusicStatus = new HashMap<>();
    private boolean mIsSpeakerOn = true;
    /**
     * Percent of mAllRemoteVolume for remote singer streams while the local user is a chorus
     * singer, indexed by remote singer count 1 to 3, with index 0 for any other count; each
     * headset value is double the speaker one.
     */
    private static final int[] speakerPlayVolumes = new int[]{21, 42, 33, 27};
    private static final int[] headsetPlayVolumes = new int[]{42, 84, 66, 54};
    /**
     * Lazily allocated direct buffer sent instead of microphone data while muted. A new direct
     * buffer is zero-filled and this one is never written, so it carries silence; it is
     * reallocated only when the frame length changes.
     */
    private ByteBuffer customCaptureBuffer;
    /**
     * When true, the host feeds captured PCM through sendCapturedAudio; when false,
     * setupCustomAudio installs its own capture handler.
     */
    private final boolean isCustomAudioProcess;
    /**
     * When true, updateAudioConfig leaves the engine's AEC mode untouched.
     */
    private final boolean isCustomAECMode;

    /**
     * Returns the existing instance if there is one, so apiConfig is used only on the first call
     * after startup or after destroyInstance.
     */
    public static synchronized KTVApi createInstance(Handler scheduler, KTVApiConfig apiConfig) {
        MethodTracer.i(71559);
        ZegoLogger.info(appTag, "createKTVApi apiConfig: " + apiConfig.toString() + ", sApi: " + sInstance);

        if (sInstance == null) {
            sInstance = new KTVApi(scheduler, apiConfig);
        }

        KTVApi ktvApi = sInstance;
        MethodTracer.o(71559);
        return ktvApi;
    }

    public static synchronized void destroyInstance() {
        MethodTracer.i(71560);
        ZegoLogger.info(appTag, "releaseKTVApi sApi:" + sInstance);

        if (sInstance == null) {
            MethodTracer.o(71560);
            return;
        }

        PlayerSeqUtil.resetSeq();

        // logoutKTVRoom still uses the engine, so it must run before destroyEngineState sets
        // engine to null.
        sInstance.logoutKTVRoom();
        sInstance.destroyEngineState();
        sInstance = null;
        MethodTracer.o(71560);
    }

    /**
     * Needs no instance and only writes global engine settings. MULTI_ROOM mode, which lets the
     * engine be in the main room and the aux room at once, is enabled only when
     * config.localMixStream is set.
     */
    public static void initEngineConfig(BeforeEngineCreateConfig config) {
        MethodTracer.i(71558);
        if (config.localMixStream) {
            ZegoExpressEngine.setRoomMode(ZegoRoomMode.MULTI_ROOM);
        }
        ZegoEngineConfig engineConfig = new ZegoEngineConfig();
        engineConfig.advancedConfig.put("prep_high_pass_filter", "false");
        engineConfig.advancedConfig.put("enable_earphone_aec_adaptive", "true");
        engineConfig.advancedConfig.put("bluetooth_capture_only_voip", "true");
        engineConfig.advancedConfig.put("auxiliary_delay_mode", "0");
        engineConfig.advancedConfig.put("ktv_adapt_device_delay", "true");
        engineConfig.advancedConfig.put("when_to_use_low_precision_network_time", "10000");
        engineConfig.advancedConfig.put("music_detection_mode", "2");
        engineConfig.advancedConfig.put("jitter_level_compensation", "true");
        engineConfig.advancedConfig.put("audio_capture_dummy", "true");
        engineConfig.advancedConfig.put("start_dummy_no_permission", "true");
        engineConfig.advancedConfig.put("audio_loopback_after_prep", "true");
        engineConfig.advancedConfig.put("volume_linear_gain", "true");
        engineConfig.advancedConfig.put("ultra_low_latency", "true");
        engineConfig.advancedConfig.put("enforce_audio_loopback_in_sync", "true");
        engineConfig.advancedConfig.put("copyrighted_music_only_support_scoring", "true");
        engineConfig.advancedConfig.put("capture_sound_level_type", "1");
        engineConfig.advancedConfig.put("copyrighted_music_prev_score_after_stop", "true");
        engineConfig.advancedConfig.put("copyrighted_music_audio_prep_data_source","0");
        ZegoExpressEngine.setEngineConfig(engineConfig);
        MethodTracer.o(71558);
    }

    /**
     * apiConfig.mExpressEngine must already be a created engine. Cameras are turned off on both
     * publish channels because only audio is published.
     */
    private KTVApi(Handler scheduler, KTVApiConfig apiConfig) {
        ZegoLogger.info(appTag, "KTVApi apiConfig: " + apiConfig + ", version: 1.0.12");
        this.scheduler = scheduler;
        this.engine = apiConfig.mExpressEngine;
        this.isCustomAudioProcess = apiConfig.needCustomAudioProcess;
        this.isCustomAECMode = apiConfig.custom3A;
        engine.enableCamera(false);
        engine.enableCamera(false, ZegoPublishChannel.AUX);
        // The flags act in reverse: setupCustomAudio sets up its own aux audio source and capture
        // handler only when the config does not claim them.
        setupCustomAudio(apiConfig.customAudioIO, apiConfig.needCustomAudioProcess);
        setupEngineAudio();
    }

    /**
     * For room "r1" this yields "r1_aux"; a lead singer logs into that room to publish the aux
     * stream.
     */
    private String getAuxRoomId() {
        MethodTracer.i(71626);
        String str = roomId + "_aux";
        MethodTracer.o(71626);
        return str;
    }

    /**
     * The main stream id is roomId_userID, so room "r1" and user "u7" give "r1_u7"; localUser is
     * only set by loginKTVRoom, so this needs a prior login.
     */
    public String getPublishStreamId() {
        MethodTracer.i(71623);
        String str = roomId + "_" + localUser.userID;
        MethodTracer.o(71623);
        return str;
    }

    /**
     * Appending "_aux" to a remote main stream id yields that user's aux publish id, because
     * getAuxPublishStreamId builds roomId_userID_aux; for example "r1_u7" becomes "r1_u7_aux".
     */
    private String toAuxStreamId(String mainStreamId) {
        MethodTracer.i(71625);
        String str = mainStreamId + "_aux";
        MethodTracer.o(71625);
        return str;
    }

    /**
     * Counts only remote LeadSinger and CoSinger entries; SoloSinger remotes and the local user
     * are not included.
     */
    private int countSingers() {
        MethodTracer.i(71627);
        int count = 0;
        for (KTVRoleInfo info : mRemoteRoleInfos) {
            if (isSinger(info.roleType)) {
                count++;
            }
        }
        MethodTracer.o(71627);
        return count;
    }

    /**
     * Linear search that matches the given id against each entry's userId; returns null when
     * nothing matches.
     */
    private KTVRoleInfo findRemoteRoleInfo(String streamId) {
        MethodTracer.i(71628);
        for (KTVRoleInfo info : mRemoteRoleInfos) {
            if (info.userId.equals(streamId)) {
                MethodTracer.o(71628);
                return info;
            }
        }
        MethodTracer.o(71628);
        return null;
    }

    /**
     * Returns the second '_'-separated part, so "r1_u7" gives "u7"; an id without '_' makes
     * parts[1] throw ArrayIndexOutOfBoundsException.
     */
    public static String getUserIdFromStreamId(String streamId) {
        MethodTracer.i(71629);
        String[] parts = streamId.split("_");
        String result = parts[1];
        MethodTracer.o(71629);
        return result;
    }

    /**
     * Creates the player lazily, seeding it with the local user id when logged in and with the
     * current role, which is null before the first login.
     */
    private ZegoRealTimeKTVMusicPlayer getOrCreatePlayer() {
        MethodTracer.i(71594);
        if (mRealTimeKTVMusicPlayer == null) {
            mRealTimeKTVMusicPlayer = new ZegoRealTimeKTVMusicPlayer(engine, scheduler);
            if (localUser != null) {
                mRealTimeKTVMusicPlayer.setUserID(localUser.userID);
            }
            mRealTimeKTVMusicPlayer.setRole(mRoleType);
        }
        ZegoRealTimeKTVMusicPlayer player = mRealTimeKTVMusicPlayer;
        MethodTracer.o(71594);
        return player;
    }

    /**
     * Sets always-stereo capture with AEC, ANS and AGC on and headphone AEC off, then applies the
     * fixed mono config of the aux channel.
     */
    private void setupEngineAudio() {
        MethodTracer.i(71597);
        engine.setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode.ALWAYS);
        engine.enableAEC(true);
        engine.enableANS(true);
        engine.enableAGC(true);
        engine.enableHeadphoneAEC(false);
        setAuxAudioConfig();
        MethodTracer.o(71597);
    }

    /**
     * Chorus roles only. SoloSinger is excluded, so it gets no aux stream, no low-latency
     * buffering and no singer volume table.
     */
    private boolean isSinger(RoleType roleType) {
        return roleType == RoleType.LeadSinger || roleType == RoleType.CoSinger;
    }

    /**
     * Adds SoloSinger to the chorus roles; it is used only to choose the high-quality publish
     * audio config.
     */
    private boolean isSingingRole(RoleType roleType) {
        return roleType == RoleType.SoloSinger || roleType == RoleType.LeadSinger || roleType == RoleType.CoSinger;
    }

    /**
     * Reads {"role_type": n} as written by buildStreamExtraInfoJson and maps n to a RoleType by
     * ordinal. Empty input, malformed JSON, a missing key, or an n at or past the enum size all
     * leave the default roleType of a new KTVStreamExtraInfo.
     */
    static KTVStreamExtraInfo parseStreamExtraInfo(final String streamExtraInfo) {
        MethodTracer.i(71622);
        final KTVStreamExtraInfo extraInfo = new KTVStreamExtraInfo();

        if (!TextUtils.isEmpty(streamExtraInfo)) {
            try {
                final JSONObject jsonObject = new JSONObject(streamExtraInfo);
                final int i = jsonObject.getInt("role_type");
                if (i < RoleType.values().length) {
                    extraInfo.roleType = RoleType.values()[i];
                }
            } catch (JSONException e) {
            }
        }

        MethodTracer.o(71622);
        return extraInfo;
    }

    /**
     * True only when the local user is LeadSinger or CoSinger and the remote is LeadSinger; in
     * that case the remote's aux stream is played instead of its main stream.
     */
    private boolean needsAuxStream(RoleType selfRole, RoleType otherRole) {
        MethodTracer.i(71611);
        boolean result = (isSinger(selfRole) && otherRole == RoleType.LeadSinger);
        MethodTracer.o(71611);
        return result;
    }

    /**
     * Stops every per-user stream the old role was playing, which is the lead's aux stream if the
     * old role was a chorus singer, and then plays the single mix stream. On the first login
     * oldRole is null and the list is empty, so only the mix stream starts.
     */
    private void switchToAudienceRole(RoleType oldRole, RoleType newRole) {
        MethodTracer.i(71607);
        if (isSinger(oldRole)) {
            for (KTVRoleInfo ktvRoleInfo : mRemoteRoleInfos) {
                if (ktvRoleInfo.roleType == RoleType.LeadSinger) {
                    stopPlaying(toAuxStreamId(ktvRoleInfo.streamId));
                } else {
                    stopPlaying(ktvRoleInfo.streamId);
                }
            }
        } else {
            for (KTVRoleInfo ktvRoleInfo : mRemoteRoleInfos) {
                stopPlaying(ktvRoleInfo.streamId);
            }
        }

        // A null role info selects the mix-stream branch of startPlayingRole, which does not use
        // newRole.
        startPlayingRole(null, false, newRole);
        MethodTracer.o(71607);
    }

    /**
     * Leaving Audience drops the mix stream and plays each remote directly. newRole is passed
     * explicitly because mRoleType still holds Audience until setRoleType finishes.
     */
    private void switchFromAudienceRole(RoleType newRole) {
        MethodTracer.i(71605);
        stopPlaying(ktvRoomConfig.mixStreamStrategy.mixStreamId);

        if (isSinger(newRole)) {
            for (KTVRoleInfo ktvRoleInfo : mRemoteRoleInfos) {
                // Gives the same result as needsAuxStream(newRole, ...), since newRole is a chorus
                // singer in this branch.
                boolean needAuxStream = (ktvRoleInfo.roleType == RoleType.LeadSinger);
                startPlayingRole(ktvRoleInfo, needAuxStream, newRole);
            }
        } else {
            for (KTVRoleInfo ktvRoleInfo : mRemoteRoleInfos) {
                startPlayingRole(ktvRoleInfo, false, newRole);
            }
        }
        MethodTracer.o(71605);
    }

    /**
     * Clears handlers, releases the player and sets engine to null; the capture handler and
     * sendCapturedAudio check engine for null before sending.
     */
    private void destroyEngineState() {
        MethodTracer.i(71561);
        mEventHandler.clear();
        if (mRealTimeKTVMusicPlayer != null) {
            mRealTimeKTVMusicPlayer.release();
        }
        engine = null;
        MethodTracer.o(71561);
    }

    /**
     * Unsubscribes before removing the entry, because unsubscribeRemoteRole needs the entry's role
     * to know whether an aux stream is playing; handlers then see the user as Audience.
     */
    private void removeRemoteRole(KTVRoleInfo ktvRoleInfo) {
        MethodTracer.i(71570);
        ZegoLogger.debug(appTag, "removeRemoteRoleInfo roleInfo: " + ktvRoleInfo);

        unsubscribeRemoteRole(ktvRoleInfo);
        mRemoteRoleInfos.remove(ktvRoleInfo);
        updateRemoteRoleState(ktvRoleInfo.userId, RoleType.Audience);
        MethodTracer.o(71570);
    }

    /**
     * Setting the same role does nothing. mRoleType is assigned last, so applyRoleConfig,
     * onRoleChanged and updatePlayerRole get the new role as a parameter, while anything that
     * reads mRoleType in between still sees the old role.
     */
    private void setRoleType(RoleType roleType) {
        MethodTracer.i(71599);
        if (mRoleType == roleType) {
            MethodTracer.o(71599);
            return;
        }

        applyRoleConfig(roleType);
        onRoleChanged(mRoleType, roleType);
        updatePlayerRole(roleType);
        mRoleType = roleType;
        MethodTracer.o(71599);
    }

    /**
     * Runs for the first attempt from maybeStartMixer and for retries from MixerRetryTask. A room
     * mismatch, such as after logout, or a counter above 2 ends the cycle and resets the counter
     * to -1. Trace: the first call runs at -1 and the counter is then set to 0; failures raise it
     * to 1 and 2 with a retry each; a third failure raises it to 3 and the call returns without
     * starting, so there are at most three attempts.
     */
    final void startAudioMixer(String roomID) {
        MethodTracer.i(71603);
        if (!TextUtils.equals(roomID, roomId)) {
            mRetryMixerState = -1;
            MethodTracer.o(71603);
            return;
        }

        if (mRetryMixerState > 2) {
            mRetryMixerState = -1;
            MethodTracer.o(71603);
            return;
        }

        ZegoAutoMixerTask startAutoMixerTask = new ZegoAutoMixerTask();
        startAutoMixerTask.roomID = roomId;
        // The task id and the output stream id are both mixStreamId, which is the stream an
        // audience plays in startPlayingRole.
        startAutoMixerTask.taskID = ktvRoomConfig.mixStreamStrategy.mixStreamId;
        startAutoMixerTask.streamAlignmentMode = ZegoStreamAlignmentMode.TRY;
        startAutoMixerTask.minPlayStreamBufferLength = 1000;

        final ZegoMixerAudioConfig audioConfig = startAutoMixerTask.audioConfig;
        audioConfig.bitrate = 192;
        audioConfig.channel = ZegoAudioChannel.STEREO;
        audioConfig.codecID = ZegoAudioCodecID.LOW3;
        startAutoMixerTask.enableSoundLevel = true;

        ZegoMixerOutput output = new ZegoMixerOutput(startAutoMixerTask.taskID);
        startAutoMixerTask.outputList.add(output);

        // The callback posts MixerRetryTask on the scheduler after a random delay, whether the
        // start succeeded or failed.
        engine.startAutoMixerTask(startAutoMixerTask, new MixerStartCallback(this, roomID));
        MethodTracer.o(71603);
    }

    /**
     * A null roleInfo plays the room's mix stream with a 500–4000 ms buffer range. Otherwise it
     * plays the remote's main stream, or its aux stream when isSingAloneState is true, then sets
     * latency for roleType, volume and the stored mute. The volume set here is the unscaled
     * mAllRemoteVolume; every caller path in this class then runs updatePlayVolumes to scale
     * singer streams.
     */
    private void startPlayingRole(KTVRoleInfo roleInfo, boolean isSingAloneState, RoleType roleType) {
        MethodTracer.i(71574);
        ZegoPlayerConfig playerConfig = new ZegoPlayerConfig();
        playerConfig.roomID = roomId;

        if (roleInfo == null) {
            engine.startPlayingStream(ktvRoomConfig.mixStreamStrategy.mixStreamId, playerConfig);
            engine.setPlayStreamBufferIntervalRange(ktvRoomConfig.mixStreamStrategy.mixStreamId, 500, 4000);
            engine.setPlayVolume(ktvRoomConfig.mixStreamStrategy.mixStreamId, mAllRemoteVolume);
        } else {
            String playStreamId = roleInfo.streamId;
            if (isSingAloneState) {
                playStreamId = toAuxStreamId(playStreamId);
            }
            engine.startPlayingStream(playStreamId, playerConfig);
            updateLatencyConfig(roleType, roleInfo, isSingAloneState);
            engine.setPlayVolume(playStreamId, mAllRemoteVolume);
            // No entry means the user is not muted.
            Boolean muteState = mIsRemoteMute.get(roleInfo.userId);
            engine.mutePlayStreamAudio(playStreamId, (muteState != null) && muteState);
        }
        MethodTracer.o(71574);
    }

    private void stopPlaying(String streamID) {
        MethodTracer.i(71575);
        engine.stopPlayingStream(streamID);
        MethodTracer.o(71575);
    }

    /**
     * An audience hears remotes only through the mix stream, so no per-user stream is started.
     */
    private void subscribeRemoteRole(KTVRoleInfo roleInfo) {
        MethodTracer.i(71573);
        ZegoLogger.debug(appTag, "subscribeRemoteRole roleInfo: " + roleInfo + ", mRoleType: " + mRoleType);

        if (mRoleType == RoleType.Audience) {
            MethodTracer.o(71573);
            return;
        }

        boolean needsAuxStream = needsAuxStream(mRoleType, roleInfo.roleType);
        startPlayingRole(roleInfo, needsAuxStream, mRoleType);
        MethodTracer.o(71573);
    }

    /**
     * Only a CoSinger passes side info to its player, and only when the side info's stream id
     * resolves to a known LeadSinger entry; the player is not created here.
     */
    private void forwardSideInfoToPlayer(final IPlayerSideInfo.RealTimePlayerSideInfo ktvSideInfo) {
        MethodTracer.i(71582);
        if (ktvSideInfo == null) {
            MethodTracer.o(71582);
            return;
        }

        if (mRoleType != RoleType.CoSinger) {
            MethodTracer.o(71582);
            return;
        }

        if (mRealTimeKTVMusicPlayer != null) {
            KTVRoleInfo ktvRoleInfo = findRemoteRoleInfo(ktvSideInfo.streamId);
            if (ktvRoleInfo == null || ktvRoleInfo.roleType != RoleType.LeadSinger) {
                MethodTracer.o(71582);
                return;
            }
            mRealTimeKTVMusicPlayer.updateFromSideInfo(ktvSideInfo);
        }
        MethodTracer.o(71582);
    }

    /**
     * Starts a mixer task once per session when local mixing is configured and the role is not
     * Audience. If a retry cycle is already running (counter not -1), no new task starts, but the
     * counter goes back to 0. onRoomStateChanged clears mIsStartedMixer on a new room session so
     * this runs again.
     */
    private void maybeStartMixer(RoleType roleType) {
        MethodTracer.i(71602);
        if (ktvRoomConfig.mixStreamStrategy.localMixStream) {
            if (roleType != RoleType.Audience) {
                if (!mIsStartedMixer) {
                    if (mRetryMixerState == -1) {
                        startAudioMixer(roomId);
                    }
                    mRetryMixerState = 0;
                    mIsStartedMixer = true;
                }
            }
        }
        MethodTracer.o(71602);
    }

    /**
     * Plays the stream before recording the entry, then notifies handlers. There is no duplicate
     * check, so a repeated ADD for the same stream appends a second entry.
     */
    private void addRemoteRole(KTVRoleInfo ktvRoleInfo) {
        MethodTracer.i(71569);
        ZegoLogger.debug(appTag, "addRemoteRoleInfo roleInfo: " + ktvRoleInfo);
        subscribeRemoteRole(ktvRoleInfo);
        mRemoteRoleInfos.add(ktvRoleInfo);
        updateRemoteRoleState(ktvRoleInfo.userId, ktvRoleInfo.roleType);
        MethodTracer.o(71569);
    }

    /**
     * An audience played nothing per user, so there is nothing to stop. Otherwise the main stream
     * stops, and the aux stream too when the current role was playing it.
     */
    private void unsubscribeRemoteRole(KTVRoleInfo ktvRoleInfo) {
        MethodTracer.i(71576);
        ZegoLogger.debug(appTag, "unsubscribeRemoteRole roleInfo: " + ktvRoleInfo + ", mRoleType: " + mRoleType);

        if (mRoleType == RoleType.Audience) {
            MethodTracer.o(71576);
            return;
        }

        stopPlaying(ktvRoleInfo.streamId);
        if (needsAuxStream(mRoleType, ktvRoleInfo.roleType)) {
            stopPlaying(toAuxStreamId(ktvRoleInfo.streamId));
        }
        MethodTracer.o(71576);
    }

    /**
     * When the local user is a chorus singer, remote singer streams get a share of
     * mAllRemoteVolume from the speaker or headset table, chosen by remote singer count, and other
     * remotes get the full value. Example: speaker on, two remote singers, volume 80: the table
     * gives 33, so 80 * 33 / 100 = 26 after integer division; on a headset 66 gives 52. Any other
     * local role sets every play stream to mAllRemoteVolume.
     */
    private void updatePlayVolumes(RoleType roleType) {
        MethodTracer.i(71568);
        if (isSinger(roleType)) {
            int singerCount = countSingers();
            final int[] speakerVolumes = mIsSpeakerOn ? speakerPlayVolumes : headsetPlayVolumes;
            int finalVolumePercent = speakerVolumes[0];

            // A count of 0 or above 3 keeps index 0.
            if (singerCount >= 1 && singerCount <= 3) {
                finalVolumePercent = speakerVolumes[singerCount];
            }

            for (KTVRoleInfo ktvRoleInfo : mRemoteRoleInfos) {
                if (isSinger(ktvRoleInfo.roleType)) {
                    boolean needsAuxStream = needsAuxStream(roleType, ktvRoleInfo.roleType);
                    // Must use the same id that startPlayingRole played, which is the aux id for a
                    // remote lead.
                    String streamId = needsAuxStream ? toAuxStreamId(ktvRoleInfo.streamId) : ktvRoleInfo.streamId;

                    engine.setPlayVolume(streamId, mAllRemoteVolume * finalVolumePercent / 100);
                } else {
                    engine.setPlayVolume(ktvRoleInfo.streamId, mAllRemoteVolume);
                }
            }
        } else {
            engine.setAllPlayStreamVolume(mAllRemoteVolume);
        }
        MethodTracer.o(71568);
    }

    /**
     * Solo, lead and co-singers publish stereo at 128 kbps with AI AEC and speech enhancement;
     * every other role publishes mono at 48 kbps with aggressive AEC. The AEC mode is left alone
     * when the host supplies its own 3A.
     */
    private void updateAudioConfig(RoleType roleType) {
        MethodTracer.i(71617);
        ZegoAudioChannel audioChannel;
        int bitrate;
        ZegoAECMode aecMode;
        boolean enableSpeechEnhance;
        if (isSingingRole(roleType)) {
            audioChannel = ZegoAudioChannel.STEREO; // 立体声
            bitrate = 128;
            aecMode = ZegoAECMode.AI;
            enableSpeechEnhance = true;
        } else {
            audioChannel = ZegoAudioChannel.MONO; // 单通道
            bitrate = 48;
            aecMode = ZegoAECMode.AGGRESSIVE;
            enableSpeechEnhance = false;
        }

        ZegoAudioConfig audioConfig = new ZegoAudioConfig();
        audioConfig.codecID = ZegoAudioCodecID.LOW3;
        audioConfig.bitrate = bitrate;
        audioConfig.channel = audioChannel;

        engine.setAudioConfig(audioConfig);
        if (!isCustomAECMode) {
            ZegoLogger.info(appTag, "updateAudioConfig setAECMode:" + aecMode.name());
            engine.setAECMode(aecMode);
        }
        engine.enableSpeechEnhance(enableSpeechEnhance, 5);
        MethodTracer.o(71617);
    }

    /**
     * Fixed mono 64 kbps config for the aux channel, which carries the lead singer's captured PCM.
     */
    private void setAuxAudioConfig() {
        MethodTracer.i(71598);
        ZegoAudioConfig audioConfig = new ZegoAudioConfig();
        audioConfig.codecID = ZegoAudioCodecID.LOW3;
        audioConfig.bitrate = 64;
        audioConfig.channel = ZegoAudioChannel.MONO;
        engine.setAudioConfig(audioConfig, ZegoPublishChannel.AUX);
        MethodTracer.o(71598);
    }

    /**
     * Runs in this order: publish audio settings, role announcement through extra info, publish
     * and aux-room state, then mixer start; each step takes the new role as a parameter.
     */
    private void applyRoleConfig(final RoleType newRoleType) {
        MethodTracer.i(71601);
        updateAudioConfig(newRoleType);
        updateStreamExtraInfo(newRoleType);
        updatePublishState(newRoleType);
        maybeStartMixer(newRoleType);
        MethodTracer.o(71601);
    }

    private void notifyRemoteRoleChanged(String userID, RoleType newRoleType) {
        MethodTracer.i(71572);
        ZegoLogger.debug(appTag, "callOnRemoteUserRoleChanged userID: " + userID + ", newRoleType: " + newRoleType);

        for (IKTVApiEventHandler eventHandler : mEventHandler) {
            eventHandler.onRemoteUserRoleChanged(userID, newRoleType);
        }
        MethodTracer.o(71572);
    }

    /**
     * Only an Anchor aligns played streams (TRY); every other role turns alignment off.
     */
    private void updateStreamAlignment(RoleType newRole) {
        MethodTracer.i(71614);
        boolean needsAlign = newRole == RoleType.Anchor;
        ZegoStreamAlignmentMode mode = needsAlign ? ZegoStreamAlignmentMode.TRY : ZegoStreamAlignmentMode.NONE;

        engine.setPlayStreamsAlignmentProperty(mode);
        MethodTracer.o(71614);
    }

    /**
     * Tracks per-stream playback reported in a singer's side info and notifies handlers;
     * onSideInfoReceived calls it only when the local user is not LeadSinger. Streams without a
     * key in the map, meaning remotes that are not Solo or Lead, are ignored. A CoSinger only
     * refreshes the cache for a LeadSinger and never notifies.
     */
    private void updateMusicStatus(IPlayerSideInfo ktvSideInfo, Map<String, MusicStatus> mStreamRemoteMusicStatus, RoleType otherRoleType) {
        MethodTracer.i(71580);
        if (ktvSideInfo == null) {
            MethodTracer.o(71580);
            return;
        }

        if (!mStreamRemoteMusicStatus.containsKey(ktvSideInfo.streamId)) {
            MethodTracer.o(71580);
            return;
        }
        MusicStatus cachedStatus;
        if (mRoleType == RoleType.CoSinger && otherRoleType != RoleType.LeadSinger) {
            cachedStatus = null;
        } else {
            cachedStatus = mStreamRemoteMusicStatus.get(ktvSideInfo.streamId);
            // A missing cache entry, or a trackIndex that differs from the side info's
            // streamState, starts a fresh MusicStatus, which drops the old position and state.
            if (cachedStatus == null || cachedStatus.trackIndex != ktvSideInfo.streamState) {
                cachedStatus = new MusicStatus(ktvSideInfo.streamState, ktvSideInfo.userId);
                mStreamRemoteMusicStatus.put(ktvSideInfo.streamId, cachedStatus);
            }
        }

        if (mRoleType == RoleType.CoSinger) {
            MethodTracer.o(71580);
            return;
        }

        long position = ktvSideInfo.position;
        // -1 means the side info carries no position, so the cached one is used (a cached 5000
        // gives 5000); if that is also -1, nothing is reported.
        if (position == -1) {
            position = cachedStatus.position;
        } else {
            cachedStatus.position = position;
        }

        if (position == -1) {
            MethodTracer.o(71580);
            return;
        }

        // Notify on every state change, and repeatedly while playing
        KTVPlayerState newState = ktvSideInfo.playerState;
        boolean shouldNotify = true;

        if (newState != cachedStatus.state) {
            cachedStatus.state = newState;
        } else {
            shouldNotify = newState == KTVPlayerState.PLAYING;
        }

        if (shouldNotify) {
            for (IKTVApiEventHandler event : mEventHandler) {
                event.onSingerMusicPlayerStateUpdate(ktvSideInfo.playerState, position, ktvSideInfo.streamId, ktvSideInfo.userId);
            }
        }
        MethodTracer.o(71580);
    }

    /**
     * Lead and solo roles need the player, so it is created for them; for other roles an existing
     * player only learns the new role.
     */
    private void updatePlayerRole(RoleType roleType) {
        MethodTracer.i(71600);
        if (roleType == RoleType.LeadSinger || roleType == RoleType.SoloSinger) {
            getOrCreatePlayer().setRole(roleType);
        } else if (mRealTimeKTVMusicPlayer != null) {
            mRealTimeKTVMusicPlayer.setRole(roleType);
        }
        MethodTracer.o(71600);
    }

    /**
     * Each false flag means this class handles that part. Without customAudioIO it enables a
     * custom-source audio input on AUX. Without customAudioProcess it installs a 32 kHz mono
     * capture handler that pushes the processed microphone PCM onto AUX. When customAudioProcess
     * is true, sendCapturedAudio is the path instead.
     */
    private void setupCustomAudio(boolean customAudioIO, boolean customAudioProcess) {
        MethodTracer.i(71596);
        if (!customAudioIO) {
            ZegoCustomAudioConfig customAudioConfig = new ZegoCustomAudioConfig();
            customAudioConfig.sourceType = ZegoAudioSourceType.CUSTOM;
            engine.enableCustomAudioIO(true, customAudioConfig, ZegoPublishChannel.AUX);
        }

        if (!customAudioProcess) {
            ZegoCustomAudioProcessConfig audioProcessConfig = new ZegoCustomAudioProcessConfig();
            audioProcessConfig.channel = ZegoAudioChannel.MONO;
            audioProcessConfig.sampleRate = ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_32K;
            engine.enableCustomAudioCaptureProcessing(true, audioProcessConfig);
            engine.setCustomAudioProcessHandler(new IZegoCustomAudioProcessHandler() {
                @Override
                public void onProcessCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
                    MethodTracer.i(71158);
                    // Sends only while publishing aux, that is, as LeadSinger.
                    if (mIsLoginAuxRoom) {
                        // Reads the field once into a local, so the null check and the send use
                        // the same reference even if destroyEngineState clears the field.
                        ZegoExpressEngine engine = KTVApi.this.engine;
                        if (engine != null) {
                            ByteBuffer sendBuffer = data;
                            if (mIsMuteMicrophone) {
                                // Reuses the zero-filled buffer while frames keep the same length,
                                // so muting sends silence of the right size instead of skipping
                                // frames.
                                if (customCaptureBuffer == null || customCaptureBuffer.capacity() != dataLength) {
                                    customCaptureBuffer = ByteBuffer.allocateDirect(dataLength);
                                }
                                sendBuffer = customCaptureBuffer;
                            }
                            engine.sendCustomAudioCapturePCMData(sendBuffer, dataLength, param, ZegoPublishChannel.AUX);
                        }
                    }
                    MethodTracer.o(71158);
                }
            });
        }
        MethodTracer.o(71596);
    }

    /**
     * Covers a player that was created before login, while localUser was still null.
     */
    private void syncPlayerUser() {
        MethodTracer.i(71584);
        if (mRealTimeKTVMusicPlayer != null) {
            mRealTimeKTVMusicPlayer.setUserID(localUser.userID);
        }
        MethodTracer.o(71584);
    }

    /**
     * Every role except Audience publishes the main stream, and only LeadSinger also logs into the
     * aux room and publishes there. Chorus singers get stream alignment 1 on both channels and
     * low-latency device and publish modes; other roles get 0. The two flags make repeated calls
     * start or stop each stream only once.
     */
    private void updatePublishState(final RoleType newRole) {
        MethodTracer.i(71615);
        boolean shouldPublishMain = (newRole != RoleType.Audience);
        boolean shouldPublishAux = (newRole == RoleType.LeadSinger);
        boolean isSingingRole = isSinger(newRole);

        engine.setStreamAlignmentProperty(isSingingRole ? 1 : 0, ZegoPublishChannel.MAIN);
        engine.setStreamAlignmentProperty(isSingingRole ? 1 : 0, ZegoPublishChannel.AUX);
        setDeviceLatencyMode(isSingingRole);
        setPublishLatencyMode(isSingingRole);

        if (shouldPublishMain) {
            if (!mIsLoginMainRoom) {
                ZegoPublisherConfig publisherConfig = new ZegoPublisherConfig();
                publisherConfig.roomID = roomId;
                publisherConfig.forceSynchronousNetworkTime = 1;
                engine.startPublishingStream(getPublishStreamId(), publisherConfig, ZegoPublishChannel.MAIN);
                mIsLoginMainRoom = true;
            }
        } else {
            if (mIsLoginMainRoom) {
                engine.stopPublishingStream();
                mIsLoginMainRoom = false;
            }
        }

        if (shouldPublishAux) {
            if (!mIsLoginAuxRoom) {
                ZegoRoomConfig roomConfig = new ZegoRoomConfig();
                roomConfig.token = ktvRoomConfig.token;
                // Uses ktvRoomConfig.token, which renewRoomToken keeps current.
                engine.loginRoom(getAuxRoomId(), localUser, roomConfig);
                ZegoPublisherConfig publisherConfig = new ZegoPublisherConfig();
                publisherConfig.roomID = getAuxRoomId();
                publisherConfig.forceSynchronousNetworkTime = 1;
                engine.startPublishingStream(getAuxPublishStreamId(), publisherConfig, ZegoPublishChannel.AUX);
                mIsLoginAuxRoom = true;
            }
        } else {
            if (mIsLoginAuxRoom) {
                // Clearing mIsLoginAuxRoom also stops both PCM send paths from pushing aux data.
                engine.logoutRoom(getAuxRoomId());
                mIsLoginAuxRoom = false;
            }
        }
        MethodTracer.o(71615);
    }

    /**
     * Switches playback for a role change before mRoleType is updated. Moving from or to Audience
     * swaps between the mix stream and per-user streams. Between non-audience roles only a remote
     * LeadSinger's stream id changes (aux for chorus singers, main otherwise), and every other
     * remote just gets new latency. Example: Anchor to CoSinger with remote lead "r1_u7" stops
     * "r1_u7" and plays "r1_u7_aux" with a 0–30 ms buffer.
     */
    private void onRoleChanged(RoleType oldRole, RoleType newRole) {
        MethodTracer.i(71604);
        if (oldRole == RoleType.Audience) {
            switchFromAudienceRole(newRole);
        } else if (newRole == RoleType.Audience) {
            switchToAudienceRole(oldRole, newRole);
        } else if (isSinger(oldRole) && !isSinger(newRole)) {
            for (KTVRoleInfo ktvRoleInfo : mRemoteRoleInfos) {
                boolean isLeadSinger = ktvRoleInfo.roleType == RoleType.LeadSinger;
                if (isLeadSinger) {
                    String streamId = toAuxStreamId(ktvRoleInfo.streamId);
                    stopPlaying(streamId);
                    startPlayingRole(ktvRoleInfo, false, newRole);
                } else {
                    updateLatencyConfig(newRole, ktvRoleInfo, false);
                }
            }
        } else if (isSinger(newRole) && !isSinger(oldRole)) {
            for (KTVRoleInfo ktvRoleInfo : mRemoteRoleInfos) {
                String streamId;
                boolean isLeadSinger = (ktvRoleInfo.roleType == RoleType.LeadSinger);
                if (isLeadSinger) {
                    streamId = ktvRoleInfo.streamId;
                    stopPlaying(streamId);
                    startPlayingRole(ktvRoleInfo, true, newRole);
                } else {
                    updateLatencyConfig(newRole, ktvRoleInfo, false);
                }
            }
        } else {
            // 其他角色转换时，都订阅同一条流，只切换延迟
            for (KTVRoleInfo ktvRoleInfo : mRemoteRoleInfos) {
                updateLatencyConfig(newRole, ktvRoleInfo, false);
            }
        }

        // Alignment and volumes are set from the new role in every branch.
        updateStreamAlignment(newRole);
        updatePlayVolumes(newRole);
        MethodTracer.o(71604);
    }

    /**
     * Finds the stored entry equal to the update. When its role changed and the local user is a
     * chorus singer, playback of a remote lead moves between its aux and main streams; otherwise
     * only latency is retuned. The stored entry's role is then overwritten and handlers are
     * notified; an update with no stored match is only logged.
     */
    private void updateRemoteRoleInfo(KTVRoleInfo newRemoteRoleInfo) {
        MethodTracer.i(71579);
        boolean oldRoleExist = false;
        for (KTVRoleInfo oldRemoteRoleInfo : mRemoteRoleInfos) {
            if (!oldRemoteRoleInfo.equals(newRemoteRoleInfo)) {
                continue;
            }
            if (oldRemoteRoleInfo.roleType == newRemoteRoleInfo.roleType) {
                oldRoleExist = true;
                break;
            }

            if (isSinger(mRoleType)) {
                boolean isLeadSinger = (newRemoteRoleInfo.roleType == RoleType.LeadSinger);
                if (isLeadSinger) {
                    startPlayingRole(newRemoteRoleInfo, true, mRoleType);
                    stopPlaying(newRemoteRoleInfo.streamId);
                } else {
                    if (oldRemoteRoleInfo.roleType == RoleType.LeadSinger
                            && newRemoteRoleInfo.roleType != RoleType.Audience) {
                        String auxStreamID = toAuxStreamId(newRemoteRoleInfo.streamId);
                        startPlayingRole(newRemoteRoleInfo, false, mRoleType);
                        stopPlaying(auxStreamID);
                    } else {
                        // A remote dropping to Audience keeps whatever stream was playing; only
                        // its stored role changes below.
                        if (newRemoteRoleInfo.roleType == RoleType.Audience) {
                            ZegoLogger.warn(appTag, "illegal newRoleType!! oldRemoteRoleInfo: " + oldRemoteRoleInfo
                                    + ", newRemoteRoleInfo: " + newRemoteRoleInfo);
                        } else {
                            updateLatencyConfig(mRoleType, newRemoteRoleInfo, false);
                        }
                    }
                }
            } else {
                // 我不是唱歌的角色
                updateLatencyConfig(mRoleType, newRemoteRoleInfo, false);
            }
            oldRemoteRoleInfo.roleType = newRemoteRoleInfo.roleType;
            updateRemoteRoleState(oldRemoteRoleInfo.userId, oldRemoteRoleInfo.roleType);
            oldRoleExist = true;
            break;
        }

        if (!oldRoleExist) {
            ZegoLogger.warn(appTag, "updateRemoteRoleInfo not found newRemoteRoleInfo: " + newRemoteRoleInfo);
        }
        MethodTracer.o(71579);
    }

    /**
     * A solo or lead remote gets a map key with a null value, which clears any cached status;
     * other roles lose their key. If the local user is CoSinger and a status was cached, the
     * player receives a STOPPED side info built from that cached entry.
     */
    private void updateRemoteRoleState(String userId, RoleType newRole) {
        MethodTracer.i(71571);
        MusicStatus status = (newRole == RoleType.SoloSinger || newRole == RoleType.LeadSinger)
                ? mStreamRemoteMusicStatus.put(userId, null)
                : mStreamRemoteMusicStatus.remove(userId);

        notifyRemoteRoleChanged(userId, newRole);

        if (mRoleType == RoleType.CoSinger && status != null) {
            if (mRealTimeKTVMusicPlayer != null) {
                IPlayerSideInfo.RealTimePlayerSideInfo sideInfo = new IPlayerSideInfo.RealTimePlayerSideInfo();
                sideInfo.streamId = userId;
                sideInfo.userId = status.musicId;
                sideInfo.playerState = KTVPlayerState.STOPPED;

                mRealTimeKTVMusicPlayer.updateFromSideInfo(sideInfo);
            }
        }
        MethodTracer.o(71571);
    }

    /**
     * An audience plays only the mix stream, so there is nothing to tune. When both sides are
     * chorus singers the stream gets low-latency mode 3 and a 0–30 ms buffer; otherwise mode 0 and
     * 300–4000 ms. isForAux targets the aux id, matching what startPlayingRole played.
     */
    private void updateLatencyConfig(RoleType roleType, KTVRoleInfo remoteRoleInfo, boolean isForAux) {
        MethodTracer.i(71577);
        ZegoLogger.debug(appTag, "updateRemoteRoleLatencyConfig newRoleType: " + roleType + ", roleInfo: " + remoteRoleInfo + ", playAux: " + isForAux);
        if (roleType == RoleType.Audience) {
            MethodTracer.o(71577);
            return;
        }
        boolean isBothSingers = isSinger(roleType) && isSinger(remoteRoleInfo.roleType);

        int minDelay = isBothSingers ? 0 : 300;
        int maxDelay = isBothSingers ? 30 : 4000;

        String targetStream = remoteRoleInfo.streamId;
        if (isForAux) {
            targetStream = toAuxStreamId(targetStream);
        }
        setPlayLatencyMode(isBothSingers, targetStream);
        engine.setPlayStreamBufferIntervalRange(targetStream, minDelay, maxDelay);
        MethodTracer.o(71577);
    }

    /**
     * Sends a JSON command through the engine's experimental API, with mode 3 for low latency and
     * 0 otherwise; it uses the static engine accessor, not the engine field.
     */
    private void setDeviceLatencyMode(boolean isLowLatency) {
        MethodTracer.i(71618);
        int mode = isLowLatency ? 3 : 0;
        String param = String.format(Locale.CHINA,
                "{\"method\": \"liveroom.audio.set_device_latency_mode\", \"params\":{\"mode\":%d}}", mode);
        ZegoExpressEngine.getEngine().callExperimentalAPI(param);
        MethodTracer.o(71618);
    }

    /**
     * An audience does not publish, so no extra info is written.
     */
    private void updateStreamExtraInfo(RoleType roleType) {
        MethodTracer.i(71616);
        if (roleType == RoleType.Audience) {
            MethodTracer.o(71616);
            return;
        }

        KTVStreamExtraInfo streamExtraInfo = new KTVStreamExtraInfo();
        streamExtraInfo.roleType = roleType;

        engine.setStreamExtraInfo(buildStreamExtraInfoJson(streamExtraInfo), null);
        MethodTracer.o(71616);
    }

    /**
     * Same command shape as the device one, limited to a single played stream id.
     */
    private void setPlayLatencyMode(boolean isLowLatency, String targetStreamId) {
        MethodTracer.i(71620);
        int mode = isLowLatency ? 3 : 0;
        String param = String.format(Locale.CHINA,
                "{\"method\": \"liveroom.audio.set_play_latency_mode\", \"params\":{\"mode\":%d,\"stream_id\":\"%s\"}}", mode, targetStreamId);
        ZegoExpressEngine.getEngine().callExperimentalAPI(param);
        MethodTracer.o(71620);
    }

    /**
     * Applies the mode to channel 0 and channel 1, the main and aux publish channels.
     */
    private void setPublishLatencyMode(boolean isLowLatency) {
        MethodTracer.i(71619);
        int mode = isLowLatency ? 3 : 0;
        String param = String.format(Locale.CHINA,
                "{\"method\": \"liveroom.audio.set_publish_latency_mode\", \"params\":{\"mode\":%d,\"channel\":0}}", mode);
        ZegoExpressEngine.getEngine().callExperimentalAPI(param);

        int auxMode = isLowLatency ? 3 : 0;
        String auxParam = String.format(Locale.CHINA,
                "{\"method\": \"liveroom.audio.set_publish_latency_mode\", \"params\":{\"mode\":%d,\"channel\":1}}", auxMode);
        ZegoExpressEngine.getEngine().callExperimentalAPI(auxParam);
        MethodTracer.o(71619);
    }

    /**
     * Writes {"role_type": ordinal}, so ordinal 3 gives {"role_type":3}. parseStreamExtraInfo
     * reads it back by ordinal, so publishers and players depend on the same RoleType declaration
     * order. Returns an empty string if building the JSON fails.
     */
    private String buildStreamExtraInfoJson(KTVStreamExtraInfo extraInfo) {
        MethodTracer.i(71621);
        String json = "";
        try {
            json = new JSONObject().put("role_type", extraInfo.roleType.ordinal()).toString();
        } catch (JSONException ignored) {
        }
        MethodTracer.o(71621);
        return json;
    }

    /**
     * For example "r1_u7_aux"; it equals toAuxStreamId(getPublishStreamId()), which is how remote
     * singers find this stream.
     */
    private String getAuxPublishStreamId() {
        MethodTracer.i(71624);
        String str = roomId + "_" + localUser.userID + "_aux";
        MethodTracer.o(71624);
        return str;
    }

    /**
     * Handlers stay registered until destroyInstance clears them.
     */
    public void addEventHandler(IKTVApiEventHandler eventHandler) {
        MethodTracer.i(71562);
        mEventHandler.add(eventHandler);
        MethodTracer.o(71562);
    }

    /**
     * Ignored when roomID is empty, when already in a room, or when the config is missing or
     * invalid. roomId is set before loginRoom so that engine callbacks for it pass the room
     * checks. setRoleType(Audience) then starts the mix stream, because mRoleType is null here,
     * either fresh or after logout, and so differs from Audience.
     */
    public void loginKTVRoom(final String roomID, final ZegoUser user, KTVRoomConfig config) {
        MethodTracer.i(71583);
        ZegoLogger.info(appTag, "loginKTVRoom roomID:" + roomID + ", user:" + user.userID + ", ktvRoomConfig: " + config);
        if (TextUtils.isEmpty(roomID) || !TextUtils.isEmpty(roomId)) {
            ZegoLogger.warn(appTag, "loginKTVRoom false! roomID: " + roomID + ", mRoomID: " + roomId);
            MethodTracer.o(71583);
            return;
        }

        if (config == null || !config.isValid()) {
            ZegoLogger.warn(appTag, "loginKTVRoom false! " + "ktvRoomConfig invalid，ktvRoomConfig: " + config);
            MethodTracer.o(71583);
            return;
        }

        roomId = roomID;
        ktvRoomConfig = config;

        // Keeps a copy holding only userID and userName.
        localUser = new ZegoUser(user.userID, user.userName);
        ZegoRoomConfig roomConfig = new ZegoRoomConfig();
        roomConfig.token = ktvRoomConfig.token;
        engine.loginRoom(roomId, localUser, roomConfig);

        setRoleType(RoleType.Audience);

        syncPlayerUser();
        MethodTracer.o(71583);
    }

    /**
     * Resets all room state. mRoleType becomes null after the player is told Audience, so the next
     * login's setRoleType(Audience) is not skipped as a same-role call.
     */
    public void logoutKTVRoom() {
        MethodTracer.i(71595);
        engine.logoutRoom();
        mRemoteRoleInfos.clear();
        mIsRemoteMute.clear();
        roomId = null;
        mRoomSessionId = 0;
        mIsStartedMixer = false;
        updatePlayerRole(RoleType.Audience);
        mRoleType = null;
        mIsLoginMainRoom = false;
        mIsLoginAuxRoom = false;
        mRetryMixerState = -1;
        mAllRemoteVolume = 100;
        MethodTracer.o(71595);
    }

    /**
     * Also drives the aux PCM paths, which send silence while muted.
     */
    public void setMicrophoneMute(final boolean isMute) {
        MethodTracer.i(71588);
        ZegoLogger.info(appTag, "isMuteMuteMicrophone isMute: " + isMute);
        mIsMuteMicrophone = isMute;
        engine.muteMicrophone(isMute);
        MethodTracer.o(71588);
    }

    public IKTVMusicPlayer getMusicPlayer() {
        MethodTracer.i(71593);
        ZegoRealTimeKTVMusicPlayer player = getOrCreatePlayer();
        MethodTracer.o(71593);
        return player;
    }

    /**
     * Ignored outside a room and for the local user. The choice is stored in mIsRemoteMute so
     * streams started later inherit it, and it is applied now to the stream played for that user,
     * which is the aux id when the local role plays a remote lead's aux stream.
     */
    public void muteRemoteAudio(final String userID, boolean isMute) {
        MethodTracer.i(71590);
        ZegoLogger.info(appTag, "muteRemoteAudioStream userID: " + userID + ", isMute: " + isMute + ", mRoomID: " + roomId + ", mLocalUser: " + localUser);
        if (TextUtils.isEmpty(roomId)) {
            MethodTracer.o(71590);
            return;
        }

        if (userID.equals(localUser.userID)) {
            MethodTracer.o(71590);
            return;
        }

        mIsRemoteMute.put(userID, isMute);
        for (KTVRoleInfo ktvRoleInfo : mRemoteRoleInfos) {
            if (ktvRoleInfo.userId.equals(userID)) {
                String playStreamId = ktvRoleInfo.streamId;
                if (needsAuxStream(mRoleType, ktvRoleInfo.roleType)) {
                    playStreamId = toAuxStreamId(ktvRoleInfo.streamId);
                }
                engine.mutePlayStreamAudio(playStreamId, isMute);
            }
        }
        MethodTracer.o(71590);
    }


    /**
     * Headphone and Bluetooth count as a headset: the player's volume limit is lifted and the
     * larger headset table applies. Any other route uses the speaker table with the limit on.
     * Creates the player if it does not exist yet.
     */
    public void onAudioRouteChanged(ZegoAudioRoute audioRoute) {
        MethodTracer.i(71567);
        boolean isHeadset = (audioRoute == ZegoAudioRoute.HEADPHONE || audioRoute == ZegoAudioRoute.BLUETOOTH);

        if (isHeadset) {
            this.mIsSpeakerOn = false;
            getOrCreatePlayer().limitPlayVolume(false);
        } else {
            this.mIsSpeakerOn = true;
            getOrCreatePlayer().limitPlayVolume(true);
        }
        updatePlayVolumes(mRoleType);
        MethodTracer.o(71567);
    }

    /**
     * new String(data) decodes with the platform default charset. Only a JSON payload with an
     * "LS_SI" object from a known remote is used; anything else, and any exception while handling
     * it, is ignored. A LeadSinger does not track other singers' music status, and
     * forwardSideInfoToPlayer acts only for a CoSinger.
     */
    public void onSideInfoReceived(final String streamID, final byte[] data) {
        MethodTracer.i(71581);
        String content = new String(data);

        try {
            JSONObject sideInfoObj = new JSONObject(content);
            JSONObject jsonObject = sideInfoObj.optJSONObject("LS_SI");
            if (jsonObject == null) {
                MethodTracer.o(71581);
                return;
            }

            IPlayerSideInfo.RealTimePlayerSideInfo ktvSideInfo = IPlayerSideInfo.RealTimePlayerSideInfo.fromJson(jsonObject);

            if (ktvSideInfo == null) {
                MethodTracer.o(71581);
                return;
            }

            KTVRoleInfo roleInfo = findRemoteRoleInfo(ktvSideInfo.streamId);
            if (roleInfo == null) {
                MethodTracer.o(71581);
                return;
            }

            if (mRoleType != RoleType.LeadSinger) {
                updateMusicStatus(ktvSideInfo, mStreamRemoteMusicStatus, roleInfo.roleType);
            }

            forwardSideInfoToPlayer(ktvSideInfo);
        } catch (Exception e) {
        }
        MethodTracer.o(71581);
    }

    /**
     * Host-driven counterpart of the capture handler, used when the host does the audio
     * processing. It sends only while publishing aux and substitutes the same silence while muted.
     */
    public void sendCapturedAudio(ByteBuffer output, int dataLength, ZegoAudioFrameParam param, double timestamp) {
        MethodTracer.i(71564);
        if (isCustomAudioProcess && mIsLoginAuxRoom) {
            ZegoExpressEngine engine = this.engine;
            if (engine != null) {
                ByteBuffer sendBuffer = output;
                if (mIsMuteMicrophone) {
                    if (customCaptureBuffer == null || customCaptureBuffer.capacity() != dataLength) {
                        customCaptureBuffer = ByteBuffer.allocateDirect(dataLength);
                    }
                    sendBuffer = customCaptureBuffer;
                }
                engine.sendCustomAudioCapturePCMData(sendBuffer, dataLength, param, ZegoPublishChannel.AUX);
            }
        }
        MethodTracer.o(71564);
    }

    /**
     * Stores the new token so a later aux-room login uses it, then renews it for the main room
     * and, when logged in, for the aux room.
     */
    public void renewRoomToken(String newToken) {
        MethodTracer.i(71585);
        if (TextUtils.isEmpty(roomId)) {
            MethodTracer.o(71585);
            return;
        }

        ktvRoomConfig.token = newToken;
        engine.renewToken(roomId, newToken);
        if (mIsLoginAuxRoom) {
            engine.renewToken(getAuxRoomId(), newToken);
        }
        MethodTracer.o(71585);
    }

    /**
     * Only LOGINED and RECONNECTED events for the current room count. A session id that differs
     * from a nonzero stored one clears the mixer flag and runs maybeStartMixer again. Example:
     * stored 0 then 111 only records 111; a reconnect with 111 does nothing; a reconnect with 222
     * restarts the mixer.
     */
    public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {
        MethodTracer.i(71565);
        if (!TextUtils.equals(roomID, roomId)) {
            MethodTracer.o(71565);
            return;
        }

        if (reason == ZegoRoomStateChangedReason.LOGINED || reason == ZegoRoomStateChangedReason.RECONNECTED) {
            try {
                if (extendedData.has("room_session_id")) {
                    // A value that is not a Long throws ClassCastException, which the catch below
                    // swallows.
                    long sessionId = (Long) extendedData.get("room_session_id");
                    ZegoLogger.info(appTag, "transferOnRoomStateChanged roomID: " + roomID + ", reason: " + reason
                            + ", roomSessionId: " + sessionId + ", mRoomSessionId: " + mRoomSessionId);
                    if (mRoomSessionId != 0 && mRoomSessionId != sessionId) {
                        mIsStartedMixer = false;
                        maybeStartMixer(mRoleType);
                    }

                    mRoomSessionId = sessionId;
                }
            } catch (Exception e) {
                // json error
            }
        }
        MethodTracer.o(71565);
    }

    /**
     * Clamps to 0–100, so -5 becomes 0 and 150 becomes 100, then reapplies the per-role volumes.
     */
    public void setAllRemoteVolume(int volume) {
        MethodTracer.i(71592);
        ZegoLogger.info(appTag, "setAllRemoteVolume volume: " + volume);
        int finalVolume;
        if (volume < 0) {
            finalVolume = 0;
        } else if (volume > 100) {
            finalVolume = 100;
        } else {
            finalVolume = volume;
        }

        this.mAllRemoteVolume = finalVolume;
        updatePlayVolumes(mRoleType);
        MethodTracer.o(71592);
    }

    /**
     * Requires a prior loginKTVRoom; the role change itself runs in setRoleType.
     */
    public void setRole(RoleType role) {
        MethodTracer.i(71587);
        ZegoLogger.info(appTag, "setRole roomID:" + roomId + ", roleType:" + role + ", mRoleType: " + mRoleType);

        if (TextUtils.isEmpty(roomId)) {
            ZegoLogger.warn(appTag, "setRole false! mRoomID: " + roomId);
            MethodTracer.o(71587);
            return;
        }
        setRoleType(role);
        MethodTracer.o(71587);
    }

    /**
     * ADD plays each new stream with the role from its extra info; any other update type removes
     * the streams. Removal looks up the stored entry so its real role decides which streams
     * unsubscribeRemoteRole stops, and an unknown stream still notifies handlers as Audience.
     * Volumes are recomputed because the singer count may have changed.
     */
    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
        MethodTracer.i(71566);
        if (!TextUtils.equals(roomID, roomId)) {
            MethodTracer.o(71566);
            return;
        }

        if (updateType == ZegoUpdateType.ADD) {
            for (ZegoStream stream : streamList) {
                KTVStreamExtraInfo streamExtraInfo = parseStreamExtraInfo(stream.extraInfo);
                KTVRoleInfo ktvRoleInfo = new KTVRoleInfo(stream.user.userID, stream.streamID);
                ktvRoleInfo.roleType = streamExtraInfo.roleType;

                addRemoteRole(ktvRoleInfo);
            }
        } else {
            for (ZegoStream stream : streamList) {
                KTVRoleInfo ktvRoleInfo = new KTVRoleInfo(stream.user.userID, stream.streamID);
                int index = mRemoteRoleInfos.indexOf(ktvRoleInfo);
                if (index >= 0) {
                    ktvRoleInfo = mRemoteRoleInfos.get(index);
                }
                removeRemoteRole(ktvRoleInfo);
            }
        }
        updatePlayVolumes(mRoleType);
        MethodTracer.o(71566);
    }

    /**
     * Applies role changes to streams already known; updateRemoteRoleInfo only logs unknown ones.
     */
    public void onRoomStreamExtraInfoUpdate(String roomID, ArrayList<ZegoStream> streamList) {
        MethodTracer.i(71578);
        if (!TextUtils.equals(roomID, roomId)) {
            MethodTracer.o(71578);
            return;
        }

        for (ZegoStream stream : streamList) {
            KTVStreamExtraInfo extraInfo = parseStreamExtraInfo(stream.extraInfo);
            KTVRoleInfo remoteRoleInfo = new KTVRoleInfo(stream.user.userID, stream.streamID);
            remoteRoleInfo.roleType = extraInfo.roleType;
            updateRemoteRoleInfo(remoteRoleInfo);
        }
        updatePlayVolumes(mRoleType);
        MethodTracer.o(71578);
    }
}
