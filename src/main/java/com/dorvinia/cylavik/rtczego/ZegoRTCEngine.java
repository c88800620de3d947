package com.dorvinia.cylavik.rtczego;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.AudioSpeakerInfo;
import com.dorvinia.cylavik.audio.BaseAecType;
import com.dorvinia.cylavik.audio.BaseAgcType;
import com.dorvinia.cylavik.audio.BaseAgoraAudioProfilePar;
import com.dorvinia.cylavik.audio.BaseAnsType;
import com.dorvinia.cylavik.audio.BaseAudioDumpType;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseResourceType;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseSceneType;
import com.dorvinia.cylavik.audio.BaseThirdDeviceStrategy;
import com.dorvinia.cylavik.audio.BaseThirdRTC;
import com.dorvinia.cylavik.audio.BaseUtils;
import com.dorvinia.cylavik.audio.IRtcEngineListener;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.audio.PitchScoreDifficulty;
import com.dorvinia.cylavik.audio.PitchScoreType;
import com.dorvinia.cylavik.rds.RdsParam;
import com.dorvinia.cylavik.rtczego.EngineAdapter.CopyrightedMusicHelper;
import com.dorvinia.cylavik.rtczego.EngineAdapter.EngineConstant;
import com.dorvinia.cylavik.rtczego.EngineAdapter.IEngineEventHandler;
import com.dorvinia.cylavik.rtczego.EngineAdapter.IMusicPlayerEventHandler;
import com.dorvinia.cylavik.rtczego.EngineAdapter.KtvSingerStatus;
import com.dorvinia.cylavik.rtczego.EngineAdapter.LeaderSingerSoundLevelSideInfo;
import com.dorvinia.cylavik.rtczego.EngineAdapter.LyricParser;
import com.dorvinia.cylavik.rtczego.EngineAdapter.MediaPlayerInfo;
import com.dorvinia.cylavik.rtczego.EngineAdapter.MusicPlayerWrapper;
import com.dorvinia.cylavik.rtczego.EngineAdapter.ScoringConfig;
import com.dorvinia.cylavik.rtczego.EngineAdapter.pendingdata.PendingMediaLoad;
import com.dorvinia.cylavik.rtczego.EngineAdapter.pendingdata.PendingSetScoring;
import com.dorvinia.cylavik.rtczego.KTVApi.KTVApi;
import com.dorvinia.cylavik.rtczego.KTVApi.constants.RoleType;
import com.dorvinia.cylavik.rtczego.KTVApi.entity.BeforeEngineCreateConfig;
import com.dorvinia.cylavik.rtczego.KTVApi.entity.KTVApiConfig;
import com.dorvinia.cylavik.rtczego.KTVApi.entity.KTVRoomConfig;
import com.dorvinia.cylavik.rtczego.KTVApi.entity.MixStreamStrategy;
import com.dorvinia.cylavik.rtczego.KTVApi.player.KTVPlayerState;
import com.dorvinia.cylavik.rtczego.KTVApi.utils.log.ILoggerListener;
import com.dorvinia.cylavik.rtczego.KTVApi.utils.log.LoggerLevel;
import com.dorvinia.cylavik.rtczego.KTVApi.utils.log.ZegoLogger;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoDumpDataType;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig;
import im.zego.zegoexpress.entity.ZegoDumpDataConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoLogConfig;
import im.zego.zegoexpress.entity.ZegoSoundLevelConfig;
import im.zego.zegoexpress.entity.ZegoUser;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Methods that trace themselves pair MethodTracer.i with a MethodTracer.o of the same id on every
 * return path, so any new early return needs its own MethodTracer.o call before it.
 */
public class ZegoRTCEngine extends BaseThirdRTC {
   private static final int AUDIO_BITRATE = 128;
   public static final int INITIAL_VALUE = 0;
   HashMap<String, Float> mAutoMixSoundLevels;
   /**
    * Created fresh by leaveLiveChannel with a count of one. That method then waits on it for at
    * most 1000 ms, and only while mEngineRunning is true.
    */
   CountDownLatch mBarrier;
   /**
    * Non-null means a room has been joined. joinLiveChannel refuses a second join while it is set,
    * reset() clears it, and switchChannel replaces it. It also forms the mix stream ID and the
    * per-user stream IDs used for playback volume.
    */
   String mChannelName;
   boolean mIsJoinChannelSuccess;
   HashMap<String, Float> mRemoteSoundLevels;
   /**
    * Set by enableAudioVolumeIndication to the number of 100 ms sound level arrivals that make one
    * report. mVolumeIndicationCounter is zeroed at the same time so the count restarts.
    */
   int mSkipCount;
   int mVolumeIndicationCounter;
   private static final int DEVICE_MIC_NO_PERMISSION = 1006001;
   private static final int DEVICE_NO_AUTHORIZATION_CODE = 1006003;
   private static final int ROOM_DISCONNECTED = 1002052;
   private static final String MICROPHONE_DEVICE = "microphone";
   private static final int ROOM_TEMP_DISCONNECTED = 1002051;
   static String TAG = "ZegoRTCEngine";
   private int mAverageScore;
   /**
    * Pitch callback interval from the last scored load. autoStartScoring clamps it before use, and
    * reset() puts it back to 60.
    */
   private int mCachedPitchValueInterval;
   private ZegoAudioDeviceMode mAudioDeviceMode;
   private CopyrightedMusicHelper mCopyrightedMusicHelper;
   private EngineConstant.KtvRole mKtvRole;
   private KTVApiConfig mKtvApiConfig;
   private LyricParser mLyricParser;
   private MusicPlayerWrapper mMusicPlayer;
   private PendingMediaLoad mPendingMediaLoad;
   /**
    * Holds a scoring setup requested before the helper is initialized.
    * checkAndExecutePendingSetScoring replays it during joinLiveChannel.
    */
   private PendingSetScoring mPendingSetScoring;
   private int mPreviousScore;
   private ZegoExpressEngine mRtcEngine;
   /**
    * The rtcKey bytes decoded into a String by initEngine. It is used as the room login token and
    * is attached to reports.
    */
   private String mZegoKeyString = "";
   private boolean isMuteMicrophone = false;
   /**
    * Tracks the caller's player requests, not the player's own state. It changes only through
    * updateLocalPlayerState, whose result decides whether a load is accepted.
    */
   private EngineConstant.AudioPlayerState mLocalPlayerActionState;
   /**
    * Linear capture gain in percent, 0..400, derived from setAgcGainDB. setCaptureVolumeInner
    * multiplies it with mSetCaptureVolumePercent.
    */
   private int mAgcGainLinearVolume;
   /**
    * Microphone volume percent written by setVolumeInner for kInputMic. muteMicRecord and
    * setVoiceVolume both set it.
    */
   private int mSetCaptureVolumePercent;
   private int mTotalScore;
   private IZegoEventHandler mZegoEventHandler;
   private EngineConstant.Channels mAudioProcessChannels;
   private EngineConstant.SampleRate mAudioProcessSampleRate;
   private String mEngineVersion = "none";
   BaseRoleType mRoleType;
   KTVApi mKTVApi;
   private final String mLocalFileRootPath;
   final Handler mHandler;
   int mSetAllRemoteVolume;
   int mNoPubDataInRoom;
   private String mScoringSongID;
   private String mScoringResourceID;
   private boolean mPubNoiseFactor;
   KTVEventHandlerImpl mKTVEventHandler;
   boolean mEnableSynchroInfo;
   final ZegoDeviceStrategyAdapter mDeviceStrategyAdapter;
   /**
    * Holds -1 until initEngine stores the caller's uid, and reset() restores -1. It goes into SEI
    * messages and event callbacks.
    */
   long mUid;
   /**
    * Last accepted voice volume in 0..1. muteMicRecord reapplies it as a percent when unmuting.
    */
   private float mVoiceVolume;
   IRtcEngineListener mRtcEngineListener;
   double mLocalStatsTime;
   double mEachConnStartTime;
   double mJoinedSuccessTime;
   int mPubFirstAudioTime;
   int mSubFirstAudioTime;
   boolean mEngineRunning;

   /**
    * Everything not set here stays at its Java default until initEngine or later calls fill it.
    * The strategy must be a ZegoDeviceStrategyAdapter, or the constructor throws
    * IllegalArgumentException after the handler has been created.
    */
   public ZegoRTCEngine(Handler handler, BaseThirdDeviceStrategy strategy, String localFileRootPath) {
      this.mAudioProcessChannels = EngineConstant.Channels.kChannelStereo;
      this.mAudioProcessSampleRate = EngineConstant.SampleRate.kSampleRate48kHz;
      this.mRoleType = BaseRoleType.broadcaster;
      this.mKtvRole = EngineConstant.KtvRole.kGuest;
      this.mAudioDeviceMode = ZegoAudioDeviceMode.GENERAL;
      this.mAgcGainLinearVolume = 100;
      this.mSetCaptureVolumePercent = 100;
      this.mSetAllRemoteVolume = 100;
      this.mVoiceVolume = 1.0F;
      this.mUid = -1L;
      this.mEnableSynchroInfo = false;
      this.mZegoKeyString = "";
      this.mNoPubDataInRoom = 0;
      this.mEachConnStartTime = 0.0D;
      this.mJoinedSuccessTime = 0.0D;
      this.mPubFirstAudioTime = 0;
      this.mSubFirstAudioTime = 0;
      this.mPubNoiseFactor = false;
      this.mLocalStatsTime = 0.0D;
      this.isMuteMicrophone = false;
      this.mScoringSongID = "";
      this.mScoringResourceID = "";
      this.mLocalPlayerActionState = EngineConstant.AudioPlayerState.kInitial;
      this.mEngineRunning = false;
      this.mZegoEventHandler = new EventHandler(this);
      ZegoLogger.info("ZegoRTCEngine", "ZegoRTCEngine constror, localFileRootPath:" + localFileRootPath);
      this.mLocalFileRootPath = localFileRootPath;
      // A new Handler is made on the given handler's looper. callThreadCheck therefore accepts
      // that looper's thread, and removeCallbacksAndMessages in leaveLiveChannel drops only tasks
      // posted through this engine's own handler.
      this.mHandler = new Handler(handler.getLooper());
      if (strategy != null && strategy instanceof ZegoDeviceStrategyAdapter) {
         this.mKTVEventHandler = new KTVEventHandlerImpl(this.mHandler);
         this.mDeviceStrategyAdapter = (ZegoDeviceStrategyAdapter)strategy;
      } else {
         throw new IllegalArgumentException("input deviceStrategyAdapter involid");
      }
   }

   public String getSdkVersion() {
      MethodTracer.i(77578);
      String version = ZegoExpressEngine.getVersion();
      MethodTracer.o(77578);
      return version;
   }

   @Override
   public void setEngineVersion(String engineVersion) {
      this.mEngineVersion = engineVersion;
   }

   @Override
   public void setEngineListener(IRtcEngineListener listener) {
      MethodTracer.i(77579);
      ZegoLogger.info("ZegoRTCEngine", "setEngineListener listener=" + listener);
      this.mRtcEngineListener = listener;
      // The listener is also given to mKTVEventHandler. initEngine hands the stored
      // mRtcEngineListener to any handler it has to recreate, so a listener set earlier survives a
      // restart.
      this.mKTVEventHandler.setEngineListener(listener);
      MethodTracer.o(77579);
   }

   @Override
   public void mediaPlayerEnableRepeat(boolean enable) {
      MethodTracer.i(77630);
      ZegoLogger.info("ZegoRTCEngine", "mediaPlayerEnableRepeat enable: " + enable);
      this.getMusicPlayer().enableRepeat(enable);
      MethodTracer.o(77630);
   }

   @Override
   public void mediaPlayerGetInfo() {
      MethodTracer.i(77640);
      ZegoLogger.info("ZegoRTCEngine", "mediaPlayerGetInfo");
      PendingMediaLoad pendingMediaLoad = this.mPendingMediaLoad;
      if (pendingMediaLoad != null) {
         pendingMediaLoad.requestGetInfo();
         MethodTracer.o(77640);
      } else {
         this.getMusicPlayer().refreshPlayerInfo();
         MethodTracer.o(77640);
      }
   }

   @Override
   public void mediaPlayerLoad(String sid, String path, BaseResourceType resourceType) {
      MethodTracer.i(77622);
      ZegoLogger.info("ZegoRTCEngine", "mediaPlayerLoad sid: " + sid + ", path: " + path + ", resourceType: " + resourceType);
      ZegoLogger.info("ZegoRTCEngine", "mediaPlayerLoad sid: " + sid + ", path: " + path + ", resourceType: " + resourceType + ", mLocalPlayerActionState: " + this.mLocalPlayerActionState);
      // An empty sid or path makes the call a no-op apart from the logs. A refused state change
      // also returns without loading: after mediaPlayerPlay sets kPlaying, a new load is refused
      // until mediaPlayerStop moves the state to kStopped.
      if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(path)) {
         if (!this.updateLocalPlayerState(EngineConstant.AudioPlayerState.kLoading)) {
            MethodTracer.o(77622);
         } else {
            // A plain load discards any scored load still waiting and clears the scoring song ID.
            // That zeros the scores and stops scoring, so scores from the previous song are not
            // reported for this one.
            this.mPendingMediaLoad = null;
            this.setScoringSongID("");
            EngineConstant.ResourceType type = EngineConstant.ResourceType.kResourceTypeLocal;
            if (resourceType == BaseResourceType.RESOURCE_TYPE_COPYRIGHT) {
               type = EngineConstant.ResourceType.kResourceTypeCopyright;
            } else if (resourceType == BaseResourceType.RESOURCE_TYPE_LOCAL) {
               ;
            }

            this.getMusicPlayer().load(sid, path, type);
            MethodTracer.o(77622);
         }
      } else {
         MethodTracer.o(77622);
      }
   }

   @Override
   public void mediaPlayerLoadMemory(String sid, ByteBuffer mediaData) {
      MethodTracer.i(77623);
      ZegoLogger.info("ZegoRTCEngine", new StringBuilder().append("mediaPlayerLoad sid: ").append(sid).append(", mediaData: ").append(mediaData == null ? "null" : (Object)Integer.valueOf(mediaData.capacity())).append(", mLocalPlayerActionState: ").append(this.mLocalPlayerActionState).toString());
      if (!TextUtils.isEmpty(sid) && mediaData != null && mediaData.hasRemaining()) {
         if (!this.updateLocalPlayerState(EngineConstant.AudioPlayerState.kLoading)) {
            MethodTracer.o(77623);
         } else {
            this.mPendingMediaLoad = null;
            this.setScoringSongID("");
            // A memory load goes to the player with an empty resource ID and start position 0. A
            // scored load differs: it waits, then passes the helper's resource ID and any recorded
            // seek position.
            this.getMusicPlayer().loadFromMemory(sid, "", mediaData, 0);
            MethodTracer.o(77623);
         }
      } else {
         MethodTracer.o(77623);
      }
   }

   @Override
   public void mediaPlayerLoadWithScoring(String sid, ByteBuffer mediaData, int length, String lyric, String pitchData, PitchScoreDifficulty difficulty, int pitchValueInterval, int beginTime, int endTime) {
      MethodTracer.i(77624);
      // The difficulty is converted through its numeric value and bundled with lyric, pitch data
      // and interval in a ScoringConfig. The call does nothing unless config.isValid() holds, sid
      // is non-empty and mediaData has remaining bytes.
      EngineConstant.PitchScoreDifficulty scoreDifficulty = EngineConstant.PitchScoreDifficulty.fromValue(difficulty.getValue());
      ScoringConfig config = new ScoringConfig(lyric, pitchData, scoreDifficulty, pitchValueInterval);
      ZegoLogger.info("ZegoRTCEngine", new StringBuilder().append("mediaPlayerLoad sid: ").append(sid).append(", mediaData: ").append(mediaData == null ? "null" : (Object)Integer.valueOf(mediaData.capacity())).append(", scoringConfig: ").append(config).toString());
      if (!TextUtils.isEmpty(sid) && mediaData != null && mediaData.hasRemaining() && config.isValid()) {
         if (!this.updateLocalPlayerState(EngineConstant.AudioPlayerState.kLoading)) {
            MethodTracer.o(77624);
         } else {
            PendingMediaLoad pendingMediaLoad = new PendingMediaLoad();
            this.mPendingMediaLoad = pendingMediaLoad;
            pendingMediaLoad.sessionId = sid;
            pendingMediaLoad.mediaData = mediaData;
            this.mCachedPitchValueInterval = config.pitchValueInterval;
            this.setScoringSongID(sid);
            this.setScoring(sid, config.difficulty, config.lyricJson, config.pitchJson);
            MethodTracer.o(77624);
         }
      } else {
         MethodTracer.o(77624);
      }
   }

   @Override
   public void mediaPlayerPlay() {
      MethodTracer.i(77625);
      ZegoLogger.info("ZegoRTCEngine", "mediaPlayerPlay");
      // The state change result is ignored, so play is forwarded even when updateLocalPlayerState
      // refuses kPlaying. For example, from kInitial only kLoading is accepted.
      this.updateLocalPlayerState(EngineConstant.AudioPlayerState.kPlaying);
      PendingMediaLoad pendingMediaLoad = this.mPendingMediaLoad;
      if (pendingMediaLoad != null) {
         pendingMediaLoad.requestPlay();
         MethodTracer.o(77625);
      } else {
         this.getMusicPlayer().startPlay();
         MethodTracer.o(77625);
      }
   }

   @Override
   public void mediaPlayerStop() {
      MethodTracer.i(77626);
      ZegoLogger.info("ZegoRTCEngine", "mediaPlayerStop");
      this.updateLocalPlayerState(EngineConstant.AudioPlayerState.kStopped);
      PendingMediaLoad pendingMediaLoad = this.mPendingMediaLoad;
      // With a scored load still waiting, stop only resets the pending record. Scores are left
      // alone because scoring has not started for that song.
      if (pendingMediaLoad != null) {
         pendingMediaLoad.reset();
         MethodTracer.o(77626);
      } else {
         // Scores are zeroed before the player stops. If the player then reports kStopped, its
         // state callback also calls autoStopScoring.
         this.mAverageScore = 0;
         this.mTotalScore = this.mAverageScore;
         this.mPreviousScore = this.mTotalScore;
         this.getMusicPlayer().stopPlay();
         MethodTracer.o(77626);
      }
   }

   @Override
   public void mediaPlayerPause() {
      MethodTracer.i(77627);
      ZegoLogger.info("ZegoRTCEngine", "mediaPlayerPause");
      PendingMediaLoad pendingMediaLoad = this.mPendingMediaLoad;
      if (pendingMediaLoad != null) {
         pendingMediaLoad.requestPause();
         MethodTracer.o(77627);
      } else {
         this.getMusicPlayer().pause();
         MethodTracer.o(77627);
      }
   }

   @Override
   public void mediaPlayerResume() {
      MethodTracer.i(77628);
      ZegoLogger.info("ZegoRTCEngine", "mediaPlayerResume");
      PendingMediaLoad pendingMediaLoad = this.mPendingMediaLoad;
      if (pendingMediaLoad != null) {
         // A resume before the resource is ready goes to the pending record's cancelPause rather
         // than to the player.
         pendingMediaLoad.cancelPause();
         MethodTracer.o(77628);
      } else {
         this.getMusicPlayer().resume();
         MethodTracer.o(77628);
      }
   }

   @Override
   public void mediaPlayerSeek(int ms) {
      MethodTracer.i(77629);
      ZegoLogger.info("ZegoRTCEngine", "mediaPlayerSeek ms: " + ms);
      PendingMediaLoad pendingMediaLoad = this.mPendingMediaLoad;
      if (pendingMediaLoad != null) {
         pendingMediaLoad.setSeekTo(ms);
         MethodTracer.o(77629);
      } else {
         this.getMusicPlayer().seekTo(ms);
         MethodTracer.o(77629);
      }
   }

   @Override
   public void mediaPlayerSetPlayVolume(int volume) {
      MethodTracer.i(77631);
      ZegoLogger.info("ZegoRTCEngine", "mediaPlayerSetPlayVolume volume: " + volume);
      // The player setters from here on go straight to the wrapper, bypassing any pending load.
      // getMusicPlayer creates the wrapper on first use, which needs mKTVApi from initEngine.
      this.getMusicPlayer().setPlayVolume(volume);
      MethodTracer.o(77631);
   }

   @Override
   public void mediaPlayerSetPublishVolume(int volume) {
      MethodTracer.i(77632);
      ZegoLogger.info("ZegoRTCEngine", "mediaPlayerSetPublishVolume volume: " + volume);
      this.getMusicPlayer().setPublishVolume(volume);
      MethodTracer.o(77632);
   }

   @Override
   public void mediaPlayerSetProgressInterval(int ms) {
      MethodTracer.i(77635);
      ZegoLogger.info("ZegoRTCEngine", "mediaPlayerSetProgressInterval ms: " + ms);
      this.getMusicPlayer().setProcessInterval(ms);
      MethodTracer.o(77635);
   }

   @Override
   public void mediaPlayerSetAudioTrackIndex(int index) {
      MethodTracer.i(77636);
      ZegoLogger.info("ZegoRTCEngine", "mediaPlayerSetAudioTrackIndex index: " + index);
      this.getMusicPlayer().setAudioTrackIndex(index);
      MethodTracer.o(77636);
   }

   @Override
   public void mediaPlayerSetAudioTrackPublishIndex(int index) {
      MethodTracer.i(77638);
      ZegoLogger.info("ZegoRTCEngine", "mediaPlayerSetAudioTrackPublishIndex index: " + index);
      this.getMusicPlayer().setAudioPublishTrackIndex(index);
      MethodTracer.o(77638);
   }

   @Override
   public void mediaPlayerEnableSoundLevelMonitor(boolean enable, int ms) {
      MethodTracer.i(77639);
      ZegoLogger.info("ZegoRTCEngine", "mediaPlayerEnableSoundLevelMonitor enable: " + enable + ", ms: " + ms);
      this.getMusicPlayer().setSoundLevelMonitor(enable, ms);
      MethodTracer.o(77639);
   }

   @Override
   public void muteMicRecord(boolean muted) {
      MethodTracer.i(77584);
      ZegoLogger.info("ZegoRTCEngine", "muteMicRecord muted:" + muted);
      this.callThreadCheck();
      // Audience role cannot mute this way. Unlike muteLocalStream, this leaves isMuteMicrophone
      // and the KTV API mute unchanged and only rewrites the capture percent. Unmuting with
      // mVoiceVolume 0.8 writes 80; muting writes 0.
      if (this.mRoleType == BaseRoleType.audience) {
         ZegoLogger.error("ZegoRTCEngine", "muteMicRecord audience not support");
         MethodTracer.o(77584);
      } else {
         this.setVolumeInner(EngineConstant.VolumeType.kInputMic, !muted?(int)(this.mVoiceVolume * 100.0F):0);
         MethodTracer.o(77584);
      }
   }

   @Override
   public void muteRemoteAllStream(MediaType mediaType, MediaContentType contentType, boolean muted) {
      MethodTracer.i(77588);
      ZegoLogger.info("ZegoRTCEngine", "muteRemoteAllStream mediaType:" + mediaType + " contentType:" + contentType + " muted:" + muted);
      this.callThreadCheck();
      // Only audio with microphone content is supported. Any other combination is logged and
      // ignored.
      if (mediaType == MediaType.audio && contentType == MediaContentType.mic) {
         this.muteAllRemoteAudioStreamsInner(muted);
         MethodTracer.o(77588);
      } else {
         ZegoLogger.error("ZegoRTCEngine", "muteLocalStream mediaType:" + mediaType + " or contentType:" + contentType + " not support");
         MethodTracer.o(77588);
      }
   }

   @Override
   public void setAllRemoteAudioVolume(float volume) {
      MethodTracer.i(77634);
      // There is no range check. 0.5 becomes 50 and 1.5 becomes 150; either is stored in
      // mSetAllRemoteVolume and passed to the KTV API through setVolumeInner.
      int linearVolume = (int)(volume * 100.0F);
      ZegoLogger.info("ZegoRTCEngine", "setAllRemoteAudioVolume volume: " + linearVolume);
      this.setVolumeInner(EngineConstant.VolumeType.kOutputRoom, linearVolume);
      MethodTracer.o(77634);
   }

   @Override
   public void setVoiceVolume(float volume) {
      MethodTracer.i(77633);
      // A value outside 0..1 is ignored without a log. 0.75 is stored for muteMicRecord and
      // applied as a microphone percent of 75.
      if (!(volume < 0.0F) && !(volume > 1.0F)) {
         this.mVoiceVolume = volume;
         int linearVolume = (int)(volume * 100.0F);
         ZegoLogger.info("ZegoRTCEngine", "setVoiceVolume volume: " + linearVolume);
         this.setVolumeInner(EngineConstant.VolumeType.kInputMic, linearVolume);
         MethodTracer.o(77633);
      } else {
         MethodTracer.o(77633);
      }
   }

   @Override
   public void setVoiceMonitor(boolean isMonitor) {
      MethodTracer.i(77642);
      ZegoLogger.info("ZegoRTCEngine", "setVoiceMonitor isMonitor: " + isMonitor);
      this.callThreadCheck();
      ZegoExpressEngine rtcEngine = this.mRtcEngine;
      if (rtcEngine == null) {
         ZegoLogger.error("ZegoRTCEngine", "engine is not created");
         MethodTracer.o(77642);
      } else {
         rtcEngine.enableHeadphoneMonitor(isMonitor);
         MethodTracer.o(77642);
      }
   }

   @Override
   public void setMonitorVolume(int volume) {
      MethodTracer.i(77643);
      ZegoLogger.info("ZegoRTCEngine", "setMonitorVolume volume: " + volume);
      this.callThreadCheck();
      ZegoExpressEngine rtcEngine = this.mRtcEngine;
      if (rtcEngine == null) {
         ZegoLogger.error("ZegoRTCEngine", "engine is not created");
         MethodTracer.o(77643);
      } else if (volume >= 0 && volume <= 100) {
         rtcEngine.setHeadphoneMonitorVolume(volume);
         MethodTracer.o(77643);
      } else {
         ZegoLogger.error("ZegoRTCEngine", "setMonitorVolume volume=" + volume + " is invalid!");
         MethodTracer.o(77643);
      }
   }

   @Override
   public boolean dumpAudioEnable(long uid, String roomId, boolean enable, int size, String dumpPath, BaseAudioDumpType dumpAudioType) {
      MethodTracer.i(77645);
      ZegoLogger.info("ZegoRTCEngine", "dumpAudioEnable uid: " + uid + ", roomId: " + roomId + ", enable: " + enable + ", size: " + size + ", dumpPath: " + dumpPath + ", dumpAudioType: " + dumpAudioType);
      this.callThreadCheck();
      ZegoExpressEngine rtcEngine = this.mRtcEngine;
      if (rtcEngine == null) {
         ZegoLogger.error("ZegoRTCEngine", "engine is not created");
         MethodTracer.o(77645);
         return false;
      } else {
         // Only the on/off flag has an effect here. uid, roomId, size, dumpPath and dumpAudioType
         // are only logged, audio is the only dump type requested, and true is returned whenever
         // the engine exists.
         if (enable) {
            ZegoDumpDataConfig config = new ZegoDumpDataConfig();
            config.dataType = ZegoDumpDataType.AUDIO;
            this.mRtcEngine.startDumpData(config);
         } else {
            rtcEngine.stopDumpData();
         }

         MethodTracer.o(77645);
         return true;
      }
   }

   public boolean setAudioProcessPar(EngineConstant.Channels channels, EngineConstant.SampleRate sampleRate) {
      MethodTracer.i(77646);
      ZegoLogger.info("ZegoRTCEngine", "setAudioProcessPar channels: " + channels + ", sample_rate: " + sampleRate);
      // The values are only stored. They take effect at the next registerAudioFrameObserver call,
      // which joinLiveChannel makes.
      this.mAudioProcessChannels = channels;
      this.mAudioProcessSampleRate = sampleRate;
      MethodTracer.o(77646);
      return true;
   }

   private boolean isLocalAudioMute() {
      return this.isMuteMicrophone;
   }

   final boolean isCaptureSilent() {
      MethodTracer.i(77647);
      // Capture is silent when the mute flag is set, the mic percent is 0, or the AGC linear gain
      // is 0. For example, setAgcGainDB(-50) yields a linear gain of 0, so capture is silent even
      // while unmuted.
      boolean silent = this.isLocalAudioMute() || this.mSetCaptureVolumePercent == 0 || this.mAgcGainLinearVolume == 0;
      MethodTracer.o(77647);
      return silent;
   }

   public boolean registerAudioFrameObserver(IRtcEngineListener listener) {
      MethodTracer.i(77649);
      ZegoLogger.info("ZegoRTCEngine", "registerAudioFrameObserver rtcEngineListener: " + listener);
      ZegoCustomAudioProcessConfig config = new ZegoCustomAudioProcessConfig();
      // Undefined channel or rate values fall back to stereo and 48 kHz. The result is then mapped
      // to Zego constants through the numeric values.
      if (this.mAudioProcessChannels == EngineConstant.Channels.kChannelUnDefined) {
         this.mAudioProcessChannels = EngineConstant.Channels.kChannelStereo;
      }

      if (this.mAudioProcessSampleRate == EngineConstant.SampleRate.kSampleRateUnDefined) {
         this.mAudioProcessSampleRate = EngineConstant.SampleRate.kSampleRate48kHz;
      }

      config.channel = ZegoAudioChannel.getZegoAudioChannel(this.mAudioProcessChannels.value());
      config.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(this.mAudioProcessSampleRate.value());
      // This uses mRtcEngine directly, so initEngine must have run. A null listener turns off
      // capture processing and removes the handler. A non-null one turns on both capture and
      // playback processing in the same format.
      if (listener == null) {
         this.mRtcEngine.enableCustomAudioCaptureProcessing(false, config);
         this.mRtcEngine.setCustomAudioProcessHandler((IZegoCustomAudioProcessHandler)null);
      } else {
         this.mRtcEngine.enableCustomAudioCaptureProcessing(true, config);
         this.mRtcEngine.enableCustomAudioPlaybackProcessing(true, config);
         this.mRtcEngine.setCustomAudioProcessHandler(new IZegoCustomAudioProcessHandler() {
            @Override
            public void onProcessCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
               MethodTracer.i(77303);
               param.channel.value();
               param.sampleRate.value();
               short[] samples = new short[dataLength / param.channel.value() / 2];
               data.asShortBuffer().get(samples);
               // Each captured frame is forwarded to the KTV API when one exists. The playback
               // callback forwards nothing.
               KTVApi api = ZegoRTCEngine.this.mKTVApi;
               if (api != null) {
                  api.sendCapturedAudio(data, dataLength, param, timestamp);
               }
               MethodTracer.o(77303);
            }

            @Override
            public void onProcessPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
               MethodTracer.i(77304);
               param.channel.value();
               param.sampleRate.value();
               short[] samples = new short[dataLength / param.channel.value() / 2];
               data.asShortBuffer().get(samples);
               MethodTracer.o(77304);
            }
         });
      }

      MethodTracer.o(77649);
      return true;
   }

   @Override
   public int getPitchScore(PitchScoreType type) {
      MethodTracer.i(77651);
      ZegoLogger.debug("ZegoRTCEngine", "getPitchScore type: " + type + ", mScoringSongID: " + this.mScoringSongID + ", mScoringResourceID: " + this.mScoringResourceID + ", score: " + this.mAverageScore + "_" + this.mTotalScore + "_" + this.mPreviousScore);
      // -1 means there is no score: the song ID or resource ID is empty, or the type is not one of
      // the three handled. The values returned are the cached fields, refreshed 100 ms after each
      // lyric line ends.
      if (!TextUtils.isEmpty(this.mScoringSongID) && !TextUtils.isEmpty(this.mScoringResourceID)) {
         switch(type) {
         case kAverage:
            int score = this.mAverageScore;
            MethodTracer.o(77651);
            return score;
         case kTotal:
            score = this.mTotalScore;
            MethodTracer.o(77651);
            return score;
         case kPrevious:
            score = this.mPreviousScore;
            MethodTracer.o(77651);
            return score;
         default:
            MethodTracer.o(77651);
            return -1;
         }
      } else {
         MethodTracer.o(77651);
         return -1;
      }
   }

   private void createCopyrightedMusic() {
      MethodTracer.i(77652);
      this.mCopyrightedMusicHelper = CopyrightedMusicHelper.getInstance();
      this.mCopyrightedMusicHelper.addCallback(new SongResourceCallback(this));
      this.mLyricParser = new LyricParser();
      this.mLyricParser.setCallback(new LyricParser.ILyricParserCallback() {
         @Override
         public void onLyricLineFinished(int lineIndex) {
            MethodTracer.i(77526);
            // When a line finishes, a task runs 100 ms later on mHandler. It copies the helper's
            // average, total and previous scores into the fields getPitchScore reads, notifies
            // mKTVEventHandler and sends an L_SCR SEI. It does nothing if the helper is gone or
            // the resource ID is empty, and leaveLiveChannel removes tasks still queued.
            ZegoRTCEngine.this.mHandler.postDelayed(new Runnable() {
               @Override
               public void run() {
                  MethodTracer.i(77525);
                  CopyrightedMusicHelper helper = ZegoRTCEngine.this.mCopyrightedMusicHelper;
                  if (helper != null && !TextUtils.isEmpty(ZegoRTCEngine.this.mScoringResourceID)) {
                     ZegoRTCEngine.this.mAverageScore = helper.getAverageScore();
                     ZegoRTCEngine.this.mTotalScore = helper.getTotalScore();
                     ZegoRTCEngine.this.mPreviousScore = helper.getPreviousScore();
                     IEngineEventHandler handler = ZegoRTCEngine.this.mKTVEventHandler;
                     if (handler != null) {
                        handler.onLineScoreValue(ZegoRTCEngine.this.mUid, ZegoRTCEngine.this.mScoringSongID, ZegoRTCEngine.this.mAverageScore, ZegoRTCEngine.this.mTotalScore, ZegoRTCEngine.this.mPreviousScore);
                     }

                     ZegoRTCEngine.this.sendLineScoreToRemote(ZegoRTCEngine.this.mScoringSongID, ZegoRTCEngine.this.mAverageScore, ZegoRTCEngine.this.mTotalScore, ZegoRTCEngine.this.mPreviousScore);
                     MethodTracer.o(77525);
                  } else {
                     MethodTracer.o(77525);
                  }
               }
            }, 100L);
            MethodTracer.o(77526);
         }
      });
      MethodTracer.o(77652);
   }

   private void autoStartScoring() {
      MethodTracer.i(77663);
      ZegoLogger.debug("ZegoRTCEngine", "autoStartScoring mScoringResourceID: " + this.mScoringResourceID + ", mCopyrightedMusicHelper: " + this.mCopyrightedMusicHelper);
      if (this.mCopyrightedMusicHelper != null && !TextUtils.isEmpty(this.mScoringResourceID)) {
         // pitch callback interval is kept within 30..1000 ms
         int interval = this.mCachedPitchValueInterval;
         // For example, an interval of 20 becomes 30, the reset default of 60 passes unchanged,
         // and 5000 becomes 1000.
         if (interval < 30) {
            interval = 30;
         } else if (interval > 1000) {
            interval = 1000;
         }

         this.mCopyrightedMusicHelper.startScore(this.mScoringResourceID, interval);
         MethodTracer.o(77663);
      } else {
         MethodTracer.o(77663);
      }
   }

   private void autoStopScoring() {
      MethodTracer.i(77665);
      ZegoLogger.debug("ZegoRTCEngine", "autoStopScoring mScoringResourceID: " + this.mScoringResourceID + ", mCopyrightedMusicHelper: " + this.mCopyrightedMusicHelper);
      CopyrightedMusicHelper helper = this.mCopyrightedMusicHelper;
      if (helper == null) {
         MethodTracer.o(77665);
      } else {
         // Stops scoring whenever a helper exists, whatever the resource ID is. It runs on the
         // player's kStopped and kPlayEnded callbacks.
         helper.stopScore();
         MethodTracer.o(77665);
      }
   }

   private void executeSetScoring(String songId, EngineConstant.PitchScoreDifficulty difficulty, String lyric, String pitchData) {
      MethodTracer.i(77660);
      ZegoLogger.debug("ZegoRTCEngine", "executeSetScoring songID: " + songId + ", mCopyrightedMusicHelper: " + this.mCopyrightedMusicHelper);
      if (this.mCopyrightedMusicHelper == null) {
         MethodTracer.o(77660);
      } else {
         this.mLyricParser.setLyric(lyric);
         this.mCopyrightedMusicHelper.setScoringLevel(this.covertToZegoScoringLevel(difficulty));
         this.mCopyrightedMusicHelper.loadCustomResourceFromMemory(songId, lyric, pitchData);
         MethodTracer.o(77660);
      }
   }

   private int covertToZegoScoringLevel(EngineConstant.PitchScoreDifficulty difficulty) {
      MethodTracer.i(77662);
      // kHardest maps to 0, kNormal to 2, and any other difficulty to 4.
      switch(difficulty) {
      case kHardest:
         MethodTracer.o(77662);
         return 0;
      case kNormal:
         MethodTracer.o(77662);
         return 2;
      default:
         MethodTracer.o(77662);
         return 4;
      }
   }

   final void pitchValueUpdate(String resourceID, int currentProgress, int pitchValue) {
      MethodTracer.i(77666);
      IEngineEventHandler handler = this.mKTVEventHandler;
      if (handler == null) {
         MethodTracer.o(77666);
      } else if (!this.mScoringResourceID.equals(resourceID)) {
         MethodTracer.o(77666);
      } else {
         MusicPlayerWrapper musicPlayer = this.mMusicPlayer;
         if (musicPlayer != null && musicPlayer.getPlayerState() != KTVPlayerState.PAUSED) {
            this.mLyricParser.updateProgress(currentProgress);
            handler.onPitchValueUpdate(this.mUid, this.mScoringSongID, currentProgress, pitchValue);
            this.sendPitchValueToRemote(this.mScoringSongID, currentProgress, pitchValue);
            MethodTracer.o(77666);
         } else {
            MethodTracer.o(77666);
         }
      }
   }

   final void copyrightedResourceLoaded(String memoryID, String resourceID) {
      MethodTracer.i(77661);
      ZegoLogger.debug("ZegoRTCEngine", "copyrightedResourceLoaded memoryID: " + memoryID + ", resourceID: " + resourceID + ", mMusicPlayer: " + this.mMusicPlayer);
      // A result is ignored unless memoryID equals the current scoring song ID. A song replaced by
      // a newer load therefore cannot load its buffer or set the resource ID.
      if (this.mScoringSongID.equals(memoryID) && this.getMusicPlayer() != null) {
         this.mScoringResourceID = resourceID;
         if (this.mPendingMediaLoad != null) {
            ZegoLogger.debug("ZegoRTCEngine", "copyrightedResourceLoaded mPendingMediaLoad: " + this.mPendingMediaLoad);
            // Recorded requests replay in a fixed order: load with the seek position, then info,
            // then play, then pause. The record is cleared afterwards so later calls reach the
            // player directly.
            this.getMusicPlayer().loadFromMemory(memoryID, resourceID, this.mPendingMediaLoad.mediaData, this.mPendingMediaLoad.seekToPosition);
            if (this.mPendingMediaLoad.needGetInfo) {
               this.getMusicPlayer().refreshPlayerInfo();
            }

            if (this.mPendingMediaLoad.needPlay) {
               this.getMusicPlayer().startPlay();
            }

            if (this.mPendingMediaLoad.needPause) {
               this.getMusicPlayer().pause();
            }

            this.mPendingMediaLoad = null;
         }

         MethodTracer.o(77661);
      } else {
         MethodTracer.o(77661);
      }
   }

   private void setScoring(String songId, EngineConstant.PitchScoreDifficulty difficulty, String lyric, String pitchData) {
      MethodTracer.i(77658);
      // Before the helper reports isInitialized, only the latest request is kept: a second call
      // replaces the first pending setup.
      if (!this.mCopyrightedMusicHelper.isInitialized()) {
         PendingSetScoring scoring = new PendingSetScoring();
         this.mPendingSetScoring = scoring;
         scoring.sessionId = songId;
         scoring.difficulty = difficulty;
         scoring.lyric = lyric;
         scoring.pitchData = pitchData;
         MethodTracer.o(77658);
      } else {
         this.executeSetScoring(songId, difficulty, lyric, pitchData);
         MethodTracer.o(77658);
      }
   }

   private void checkAndExecutePendingSetScoring() {
      MethodTracer.i(77657);
      PendingSetScoring scoring = this.mPendingSetScoring;
      if (scoring != null) {
         this.executeSetScoring(scoring.sessionId, scoring.difficulty, scoring.lyric, scoring.pitchData);
         // Cleared after running, so a later join does not apply the same setup twice.
         this.mPendingSetScoring = null;
      }

      MethodTracer.o(77657);
   }

   private void setScoringSongID(String scoringSongID) {
      MethodTracer.i(77655);
      if (this.mScoringSongID.equals(scoringSongID)) {
         MethodTracer.o(77655);
      } else {
         this.mScoringSongID = scoringSongID;
         this.mScoringResourceID = "";
         this.mAverageScore = 0;
         this.mTotalScore = this.mAverageScore;
         this.mPreviousScore = this.mTotalScore;
         if (this.mCopyrightedMusicHelper != null) {
            this.mCopyrightedMusicHelper.stopScore();
         }

         MethodTracer.o(77655);
      }
   }

   private boolean updateLocalPlayerState(EngineConstant.AudioPlayerState state) {
      MethodTracer.i(77654);
      ZegoLogger.debug("ZegoRTCEngine", "updateLocalPlayerState ktvPlayerState: " + state + ", mLocalPlayerActionState: " + this.mLocalPlayerActionState);
      // Asking for the current state succeeds without change. kPaused is always refused and never
      // stored. From kInitial only kLoading is accepted. Trace: kInitial to kLoading is stored;
      // kLoading to kPlaying is stored; kPlaying to kLoading is refused; kStopped to kLoading is
      // stored.
      if (state == this.mLocalPlayerActionState) {
         MethodTracer.o(77654);
         return true;
      } else if (state == EngineConstant.AudioPlayerState.kPaused) {
         MethodTracer.o(77654);
         return false;
      } else if (this.mLocalPlayerActionState == EngineConstant.AudioPlayerState.kInitial) {
         if (state != EngineConstant.AudioPlayerState.kLoading) {
            MethodTracer.o(77654);
            return false;
         } else {
            this.mLocalPlayerActionState = state;
            if (state == EngineConstant.AudioPlayerState.kInitial) {
               ZegoLogger.debug("ZegoRTCEngine", "updateLocalPlayerState reset scoringSongID");
               this.setScoringSongID("");
            }

            MethodTracer.o(77654);
            return true;
         }
      } else if (this.mLocalPlayerActionState == EngineConstant.AudioPlayerState.kPlaying && state == EngineConstant.AudioPlayerState.kLoading) {
         MethodTracer.o(77654);
         return false;
      } else {
         this.mLocalPlayerActionState = state;
         // Storing kInitial clears the scoring song ID and scores. This happens from reset() and
         // when the player reports kInitial.
         if (state == EngineConstant.AudioPlayerState.kInitial) {
            ZegoLogger.debug("ZegoRTCEngine", "updateLocalPlayerState reset scoringSongID");
            this.setScoringSongID("");
         }

         MethodTracer.o(77654);
         return true;
      }
   }

   final void sendSoundLevelSEIWhileLeaderSinger(int soundLevel) {
      MethodTracer.i(77609);
      ZegoExpressEngine rtcEngine = this.mRtcEngine;
      // Only a leader or solo singer sends this. A uid of 42 at level 30 gives
      // {"LS_SL":{"ID":42,"LV":30}}. It goes out on the main publish channel, and a leader also
      // repeats it on AUX. A JSONException leaves the message partly filled but it is still sent.
      if (rtcEngine != null && (this.mKtvRole == EngineConstant.KtvRole.kLeaderSinger || this.mKtvRole == EngineConstant.KtvRole.kSoloSinger)) {
         JSONObject message = new JSONObject();
         JSONObject content = new JSONObject();

         try {
            content.put("ID", this.mUid);
            content.put("LV", soundLevel);
            message.put("LS_SL", content);
         } catch (JSONException e) {
            ;
         }

         rtcEngine.sendSEI(message.toString().getBytes(StandardCharsets.UTF_8));
         if (this.mKtvRole == EngineConstant.KtvRole.kLeaderSinger) {
            rtcEngine.sendSEI(message.toString().getBytes(StandardCharsets.UTF_8), ZegoPublishChannel.AUX);
         }

         MethodTracer.o(77609);
      } else {
         MethodTracer.o(77609);
      }
   }

   private void sendPitchValueToRemote(String songId, int currentProgress, int pitchValue) {
      MethodTracer.i(77667);
      ZegoExpressEngine rtcEngine = this.mRtcEngine;
      // Sent only by a non-audience client with a KTV role other than guest. uid 42, song "s1",
      // progress 15000 and pitch 60 give {"P_VAL":{"UID":42,"SID":"s1","CP":15000,"PV":60}}. A
      // leader also repeats it on AUX.
      if (rtcEngine != null && this.mRoleType != BaseRoleType.audience && this.mKtvRole != EngineConstant.KtvRole.kGuest) {
         JSONObject message = new JSONObject();
         JSONObject content = new JSONObject();

         try {
            content.put("UID", this.mUid);
            content.put("SID", songId);
            content.put("CP", currentProgress);
            content.put("PV", pitchValue);
            message.put("P_VAL", content);
         } catch (JSONException e) {
            ;
         }

         rtcEngine.sendSEI(message.toString().getBytes(StandardCharsets.UTF_8));
         if (this.mKtvRole == EngineConstant.KtvRole.kLeaderSinger) {
            rtcEngine.sendSEI(message.toString().getBytes(StandardCharsets.UTF_8), ZegoPublishChannel.AUX);
         }

         MethodTracer.o(77667);
      } else {
         MethodTracer.o(77667);
      }
   }

   private void sendLineScoreToRemote(String songId, int averageScore, int totalScore, int previousScore) {
      MethodTracer.i(77669);
      ZegoExpressEngine rtcEngine = this.mRtcEngine;
      // Uses the same role rules as the pitch message. The payload is L_SCR with UID, SID, AS, TS
      // and PS, holding the three cached scores.
      if (rtcEngine == null || this.mRoleType == BaseRoleType.audience || this.mKtvRole == EngineConstant.KtvRole.kGuest) {
         MethodTracer.o(77669);
      } else {
         JSONObject message = new JSONObject();
         JSONObject content = new JSONObject();

         try {
            content.put("UID", this.mUid);
            content.put("SID", songId);
            content.put("AS", averageScore);
            content.put("TS", totalScore);
            content.put("PS", previousScore);
            message.put("L_SCR", content);
         } catch (JSONException e) {
            ;
         }

         rtcEngine.sendSEI(message.toString().getBytes(StandardCharsets.UTF_8));
         if (this.mKtvRole == EngineConstant.KtvRole.kLeaderSinger) {
            rtcEngine.sendSEI(message.toString().getBytes(StandardCharsets.UTF_8), ZegoPublishChannel.AUX);
         }

         MethodTracer.o(77669);
      }
   }

   @Override
   public void initEngine(Context context, boolean enableDebug, boolean enableSynchroInfo, String vendorKey, String vendorSecret, long appID, byte[] rtcKey, BaseRoleType roleType, String channelName, long uid, String recordPath, int noPubDataInRoom, int sampleRate, long transactionId, boolean enableRecord, BaseAgoraAudioProfilePar audioProfilePar, int soundScenario) {
      MethodTracer.i(77572);
      ZegoLogger.info("ZegoRTCEngine", "initEngine roleType=" + roleType.getName() + " zegoID:" + appID + " channelName:" + channelName + " uid:" + uid + " zego version:" + ZegoExpressEngine.getVersion());
      this.callThreadCheck();
      // Anything from an earlier call is released first, destroying the engine, KTV API, helper
      // and event handler. The rest runs only if no Zego engine exists afterwards and context is
      // non-null; otherwise the call only logs a warning.
      this.liveEngineRelease();
      if (ZegoExpressEngine.getEngine() == null && context != null) {
         this.mZegoKeyString = new String(rtcKey);
         this.mUid = uid;
         this.mRoleType = roleType;
         this.mEnableSynchroInfo = enableSynchroInfo;
         // liveEngineRelease has just set mKTVEventHandler to null, so a new handler is built here
         // and given the stored listener. It is then reset and keyed to this uid.
         if (this.mKTVEventHandler == null) {
            this.mKTVEventHandler = new KTVEventHandlerImpl(this.mHandler);
            this.mKTVEventHandler.setEngineListener(this.mRtcEngineListener);
         }

         this.mKTVEventHandler.reset();
         this.mKTVEventHandler.setChannelId(this.mUid);
         // Routes KTV layer log lines to AVLog at the matching level. Levels not listed are
         // dropped.
         ZegoLogger.setListener(new ILoggerListener() {
            @Override
            public void onLog(LoggerLevel level, String tag, String message) {
               MethodTracer.i(76088);
               switch(level) {
               case VERBOSE:
                  AVLog.verbose(tag, message.toString());
                  break;
               case DEBUG:
                  AVLog.debug(tag, message.toString());
                  break;
               case INFO:
                  AVLog.info(tag, message.toString());
                  break;
               case WARN:
                  AVLog.warn(tag, message.toString());
                  break;
               case ERROR:
                  AVLog.error(tag, message.toString());
                  break;
               default:
                  break;
               }

               MethodTracer.o(76088);
            }
         });
         ZegoLogger.info("ZegoRTCEngine", "initialize zegoID: " + appID + ", context: " + context);
         // KTVApi.initEngineConfig, with local mixing on, and the log configuration are both set
         // before createEngine. Engine logs go under mLocalFileRootPath with a file count of 5.
         BeforeEngineCreateConfig beforeConfig = new BeforeEngineCreateConfig();
         beforeConfig.localMixStream = true;
         KTVApi.initEngineConfig(beforeConfig);
         // Reporting is set up with the role name, engine version, key string and transaction ID.
         // Later join and leave events carry these values.
         RDSAgentReport.getInstance(context, 0, null);
         RDSAgentReport.setClientType(this.getRoleName());
         RDSAgentReport.setEngineVersion(this.mEngineVersion);
         RDSAgentReport.setRtcKey(this.mZegoKeyString);
         RDSAgentReport.setTransactionId(transactionId);
         ZegoLogConfig logConfig = new ZegoLogConfig();
         logConfig.logPath = this.mLocalFileRootPath;
         logConfig.logCount = 5;
         ZegoExpressEngine.setLogConfig(logConfig);
         ZegoEngineProfile profile = new ZegoEngineProfile();
         profile.application = (Application)context.getApplicationContext();
         profile.appID = appID;
         profile.scenario = ZegoScenario.GENERAL;
         this.mRtcEngine = ZegoExpressEngine.createEngine(profile, this.mZegoEventHandler);
         // The KTV API config turns custom audio processing off, and that flag gates enableANS,
         // enableAEC and enableAGC. It turns SEI sync on and uses mHandler's looper. The API then
         // receives mKTVEventHandler as its event handler.
         KTVApiConfig apiConfig = new KTVApiConfig(this.mRtcEngine);
         this.mKtvApiConfig = apiConfig;
         apiConfig.needCustomAudioProcess = false;
         apiConfig.enableDebugMode = false;
         apiConfig.enableSeiSync = true;
         apiConfig.looper = this.mHandler != null?this.mHandler.getLooper():null;
         this.mKTVApi = KTVApi.createInstance(this.mHandler, this.mKtvApiConfig);
         this.mKTVApi.addEventHandler(this.mKTVEventHandler);
         // Pushes the role stored before init, unmutes the mic and remote audio, and applies the
         // device mode kept by setScene. A scene chosen before the engine existed is therefore
         // applied here.
         this.setKTVApiRoleInner();
         this.mKTVApi.setMicrophoneMute(false);
         this.mRtcEngine.muteAllPlayStreamAudio(false);
         this.mRtcEngine.setAudioDeviceMode(this.mAudioDeviceMode);
         // The helper must exist before joinLiveChannel, which initializes it with the user. Sound
         // levels start at 100 ms and AEC latency prediction is requested before joining.
         this.createCopyrightedMusic();
         this.initAudioVolumeIndication();
         this.enableAecLatencyPredict();
         this.joinLiveChannel(this.mZegoKeyString, channelName, uid, noPubDataInRoom);
         MethodTracer.o(77572);
      } else {
         ZegoLogger.warn("ZegoRTCEngine", "already initEngine");
         MethodTracer.o(77572);
      }
   }

   public void joinLiveChannel(String token, String channelName, long uid, int noPubDataInRoom) {
      MethodTracer.i(77574);
      ZegoLogger.info("ZegoRTCEngine", "joinLiveChannel token=" + (TextUtils.isEmpty(token) ? "empty" : "******") + " channelName=" + channelName + " uid=" + uid);
      // The start time and the firstJoinEvent report are recorded before any check, so the report
      // is sent even when the join is then refused. Reporting exceptions are printed and ignored.
      this.mNoPubDataInRoom = noPubDataInRoom;
      this.mEachConnStartTime = (double)System.currentTimeMillis();

      try {
         RdsParam param = RdsParam.create("firstJoinEvent", 1);
         param.put("rtcKey", this.mZegoKeyString);
         param.put("clientType", this.getRoleName());
         param.put("noPubDataInRoom", this.mNoPubDataInRoom);
         param.put("soundScenario", 0);
         RDSAgentReport.postEvent2("EVENT_AUDIO_RTC_ZEGO", param);
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (this.mRtcEngine == null) {
         ZegoLogger.error("ZegoRTCEngine", "engine is not created");
         MethodTracer.o(77574);
      } else if (this.mChannelName != null) {
         ZegoLogger.warn("ZegoRTCEngine", "you have entered a room before");
         MethodTracer.o(77574);
      } else {
         // The channel name is stored only once it has been validated.
         this.mIsJoinChannelSuccess = false;
         if (channelName == null || "".equals(channelName.trim())) {
            ZegoLogger.error("ZegoRTCEngine", "channel name is not valid");
            MethodTracer.o(77574);
            return;
         }

         this.mChannelName = channelName;

         // The frame observer uses the format from setAudioProcessPar and the current listener.
         // The user ID is uid in decimal; 42 becomes "42".
         this.registerAudioFrameObserver(this.mRtcEngineListener);
         ZegoUser user = new ZegoUser("" + uid);
         KTVRoomConfig roomConfig = new KTVRoomConfig();
         roomConfig.token = token;
         MixStreamStrategy strategy = new MixStreamStrategy();
         roomConfig.mixStreamStrategy = strategy;
         strategy.localMixStream = true;
         // The mix stream ID reads mChannelName, which was assigned above. "room7" gives
         // "mix_room7".
         strategy.mixStreamId = this.getMixStreamID();
         this.mKTVApi.loginKTVRoom(channelName, user, roomConfig);
         // The role is applied again after login. The helper is initialized with the same user
         // before any pending scoring setup is replayed, because setScoring queues work until the
         // helper reports it is initialized.
         this.setKTVApiRoleInner();
         this.mCopyrightedMusicHelper.initWithUser(user);
         this.checkAndExecutePendingSetScoring();
         MethodTracer.o(77574);
      }
   }

   /**
    * The stream this user publishes, as the KTV API names it; null before the KTV API exists.
    */
   final String getLocalStreamId() {
      return this.mKTVApi != null ? this.mKTVApi.getPublishStreamId() : null;
   }

   final String getMixStreamID() {
      MethodTracer.i(77575);
      // Plain string concatenation is used, so before any join a null channel name gives
      // "mix_null".
      String mixStreamID = "mix_" + this.mChannelName;
      MethodTracer.o(77575);
      return mixStreamID;
   }

   @Override
   public void leaveLiveChannel(int reason) {
      MethodTracer.i(77576);
      ZegoLogger.info("ZegoRTCEngine", "leaveLiveChannel engineRunning:" + this.mEngineRunning);
      this.callThreadCheck();
      if (this.mRtcEngine == null) {
         ZegoLogger.error("ZegoRTCEngine", "engine is not created");
         MethodTracer.o(77576);
      } else {
         // The barrier is created before logout and reset, then awaited below.
         this.mBarrier = new CountDownLatch(1);
         this.mIsJoinChannelSuccess = false;
         this.mKTVApi.logoutKTVRoom();
         this.reset();
         long duration;
         // Example: a join that succeeded 90500 ms before gives a duration of 90. A join that
         // never succeeded leaves mJoinedSuccessTime at 0 and gives -1.
         if (this.mJoinedSuccessTime != 0.0D) {
            duration = (long)(((double)System.currentTimeMillis() - this.mJoinedSuccessTime) / 1000.0D);
         } else {
            duration = -1L;
         }

         // This is the number of whole seconds since the last join attempt. The duration above is
         // in whole seconds from a successful join, or -1 if the join never succeeded.
         int durationOfJoin = (int)(((double)System.currentTimeMillis() - this.mEachConnStartTime) / 1000.0D);
         // The report flags are all 0 or 1. A positive noPubDataInRoom reports 1, and any first
         // publish or subscribe time above zero reports 1.
         RdsParam param = RdsParam.create("durationSec", duration);
         param.put("durationSecOfJoin", durationOfJoin);
         param.put("reportedNoiseFactor", this.mPubNoiseFactor?1:0);
         param.put("reportedPubTimeMs", this.mPubFirstAudioTime > 0?1:0);
         param.put("reportedSubTimeMs", this.mSubFirstAudioTime > 0?1:0);
         param.put("noPubDataInRoom", this.mNoPubDataInRoom <= 0?0:1);
         param.put("clientType", this.getRoleName());
         param.put("soundScenario", 0);
         RDSAgentReport.postEvent2("EVENT_AUDIO_RTC_ZEGO", param);
         // The counters are cleared so the next session's reports start from zero.
         this.mJoinedSuccessTime = 0.0D;
         this.mEachConnStartTime = 0.0D;
         this.mPubNoiseFactor = false;
         this.mSubFirstAudioTime = 0;
         this.mPubFirstAudioTime = 0;
         this.mNoPubDataInRoom = 0;

         try {
            // Waits at most 1000 ms, and only while mEngineRunning is true. An interruption is
            // only logged, and mEngineRunning is cleared either way.
            if (this.mEngineRunning) {
               this.mBarrier.await(1000L, TimeUnit.MILLISECONDS);
            }
         } catch (InterruptedException e) {
            ZegoLogger.info("ZegoRTCEngine", "leaveLiveChannel InterruptedException");
         }

         this.mEngineRunning = false;
         // Drops every task this engine posted, including delayed line score tasks that would
         // otherwise read cleared state.
         this.mHandler.removeCallbacksAndMessages((Object)null);
         ZegoLogger.info("ZegoRTCEngine", "leaveLiveChannel done");
         MethodTracer.o(77576);
      }
   }

   private void reset() {
      MethodTracer.i(77577);
      ZegoLogger.debug("ZegoRTCEngine", "reset");
      // Restores defaults after leaving. It calls getMusicPlayer and mKTVApi, so it needs the KTV
      // API that initEngine created.
      this.mChannelName = null;
      this.mRoleType = BaseRoleType.broadcaster;
      this.mKtvRole = EngineConstant.KtvRole.kGuest;
      this.mUid = -1L;
      // Restarts sound level monitoring, which sets the skip count back to 1. AGC at 0 dB gives a
      // linear gain of 100, and all three volumes return to 100.
      this.initAudioVolumeIndication();
      this.setAgcGainDBInner(0.0F);
      this.setVolumeInner(EngineConstant.VolumeType.kInputMic, 100);
      this.setVolumeInner(EngineConstant.VolumeType.kInputPlayer, 100);
      this.setVolumeInner(EngineConstant.VolumeType.kOutputRoom, 100);
      this.muteMicrophoneInner(false);
      this.muteAllRemoteAudioStreamsInner(false);
      this.mPendingMediaLoad = null;
      this.mPendingSetScoring = null;
      this.mTotalScore = 0;
      this.mAverageScore = 0;
      this.mPreviousScore = 0;
      this.mCachedPitchValueInterval = 60;
      this.setScoringSongID("");
      // Moving to kInitial is accepted from any state, and from another state it also clears the
      // scoring song ID.
      this.updateLocalPlayerState(EngineConstant.AudioPlayerState.kInitial);
      this.mKTVEventHandler.reset();
      MethodTracer.o(77577);
   }

   private void setAECModeInner(ZegoAECMode mode) {
      MethodTracer.i(77612);
      ZegoLogger.info("ZegoRTCEngine", "setAECModeInner aecMode: " + mode);
      // A null mode turns AEC off; any other mode turns it on and applies that mode.
      if (mode == null) {
         this.mRtcEngine.enableAEC(false);
      } else {
         this.mRtcEngine.enableAEC(true);
         this.mRtcEngine.setAECMode(mode);
      }

      MethodTracer.o(77612);
   }

   private void setANSModeInner(ZegoANSMode mode) {
      MethodTracer.i(77613);
      ZegoLogger.info("ZegoRTCEngine", "setANSModeInner ansMode: " + mode);
      if (mode == null) {
         this.mRtcEngine.enableANS(false);
      } else {
         this.mRtcEngine.enableANS(true);
         this.mRtcEngine.setANSMode(mode);
      }

      MethodTracer.o(77613);
   }

   private void enableAGCInner(boolean enable) {
      MethodTracer.i(77614);
      ZegoLogger.info("ZegoRTCEngine", "enableAGCInner enableAGC: " + enable);
      this.mRtcEngine.enableAGC(enable);
      MethodTracer.o(77614);
   }

   private void initAudioVolumeIndication() {
      MethodTracer.i(77605);
      ZegoExpressEngine rtcEngine = this.mRtcEngine;
      if (rtcEngine == null) {
         MethodTracer.o(77605);
      } else {
         // Sound levels arrive every 100 ms with VAD off. enableAudioVolumeIndication(100) sets a
         // skip count of 1.
         ZegoSoundLevelConfig config = new ZegoSoundLevelConfig();
         config.enableVAD = false;
         config.millisecond = 100;
         rtcEngine.startSoundLevelMonitor(config);
         this.enableAudioVolumeIndication(100);
         MethodTracer.o(77605);
      }
   }

   private void enableAecLatencyPredict() {
      MethodTracer.i(77606);
      ZegoExpressEngine rtcEngine = this.mRtcEngine;
      if (rtcEngine == null) {
         MethodTracer.o(77606);
      } else {
         // Sends a JSON request through callExperimentalAPI. The engine's answer is handled by
         // dealWithRecvExperimentalAPI.
         rtcEngine.callExperimentalAPI("{\"method\": \"liveroom.audio.enable_aec_latency_predict\", \"params\":{\"enable\":true}}");
         MethodTracer.o(77606);
      }
   }

   final void dealWithRecvExperimentalAPI(String content) {
      MethodTracer.i(77607);

      try {
         JSONObject object = new JSONObject(content);
         String method = object.optString("method");
         String params = object.optString("params");
         // Only the on_aec_latency_predict_update method with non-empty params is passed on.
         // Malformed JSON and other methods are ignored.
         if (!TextUtils.isEmpty(method) && !TextUtils.isEmpty(params) && method.equals("liveroom.audio.on_aec_latency_predict_update")) {
            this.callOnAecLatencyPredictUpdate(params);
         }
      } catch (Exception e) {
         ;
      }

      MethodTracer.o(77607);
   }

   private void callOnAecLatencyPredictUpdate(String params) {
      MethodTracer.i(77608);
      IEngineEventHandler handler = this.mKTVEventHandler;
      if (handler == null) {
         MethodTracer.o(77608);
      } else {
         try {
            JSONObject object = new JSONObject(params);
            int errorCode = object.optInt("error_code", -1);
            int delay = object.optInt("delay", -1);
            // Params {"error_code":0,"delay":120} report a delay of 120. A missing field defaults
            // to -1, so it reports nothing.
            if (errorCode == 0 && delay != -1) {
               handler.onAecLatencyPredictUpdate(delay);
            }
         } catch (Exception e) {
            ;
         }

         MethodTracer.o(77608);
      }
   }

   final void handlerLeaderSingerSoundLevelSideInfo(LeaderSingerSoundLevelSideInfo info) {
      MethodTracer.i(77610);
      // The lead singer's level goes to setVolume. Any other speaker's level goes to
      // setSoundLevel, keyed by the speaker ID as a string.
      if (TextUtils.equals(this.mKTVEventHandler.getLeadSingerUserId(), String.valueOf(info.speakerId))) {
         this.mKTVEventHandler.setVolume(info.level);
      } else {
         this.mKTVEventHandler.setSoundLevel(String.valueOf(info.speakerId), info.level);
      }

      MethodTracer.o(77610);
   }

   public void setConnectVolumeCallbcakTime(int time) {
      MethodTracer.i(77581);
      ZegoLogger.info("ZegoRTCEngine", "setConnectVolumeCallbcakTime time=" + time);
      this.callThreadCheck();
      ZegoExpressEngine rtcEngine = this.mRtcEngine;
      if (rtcEngine == null) {
         ZegoLogger.error("ZegoRTCEngine", "engine is not created");
         MethodTracer.o(77581);
      } else {
         // The monitor restarts at the new interval in milliseconds. The skip count from
         // enableAudioVolumeIndication is left unchanged.
         rtcEngine.stopSoundLevelMonitor();
         this.mRtcEngine.startSoundLevelMonitor(time);
         MethodTracer.o(77581);
      }
   }

   @Override
   public int setClientRole(BaseRoleType roleType) {
      MethodTracer.i(77582);
      ZegoLogger.info("ZegoRTCEngine", "setBroadcastMode roleType=" + roleType.getName());
      this.callThreadCheck();
      if (this.mRtcEngine == null) {
         ZegoLogger.error("ZegoRTCEngine", "engine is not created");
         MethodTracer.o(77582);
         return -1;
      } else if (this.mRoleType == roleType) {
         ZegoLogger.warn("ZegoRTCEngine", "client role is the same " + roleType.getName());
         MethodTracer.o(77582);
         return -1;
      } else {
         this.mRoleType = roleType;
         // Any role change drops the KTV role back to guest. A new broadcaster reapplies the
         // stored mute flag, so capture volume and the KTV API mute follow it.
         this.mKtvRole = EngineConstant.KtvRole.kGuest;
         this.setKTVApiRoleInner();
         if (this.mRoleType == BaseRoleType.broadcaster) {
            ZegoLogger.info("ZegoRTCEngine", "restore local audio mute status:" + this.isLocalAudioMute());
            this.muteMicrophoneInner(this.isLocalAudioMute());
         }

         MethodTracer.o(77582);
         return 0;
      }
   }

   @Override
   public void renewToken(String token) {
      MethodTracer.i(77580);
      this.callThreadCheck();
      ZegoLogger.info("ZegoRTCEngine", "renewToken token:" + (TextUtils.isEmpty(token) ? "empty" : "******"));
      if (TextUtils.isEmpty(token)) {
         ZegoLogger.error("ZegoRTCEngine", "token is empty");
         MethodTracer.o(77580);
      } else {
         // An empty token is logged and not sent. Otherwise the KTV API renews the room token.
         this.mKTVApi.renewRoomToken(token);
         MethodTracer.o(77580);
      }
   }

   @Override
   public void sendSynchroInfo(byte[] info) {
      MethodTracer.i(77583);
      ZegoLogger.info("ZegoRTCEngine", "sendSynchroInfo info=" + info);
      String channelName = this.mChannelName;
      ZegoExpressEngine rtcEngine = this.mRtcEngine;
      // Needs enableSynchroInfo from initEngine, a joined room and an engine. The bytes are
      // decoded with the platform default charset and sent as a custom room command. Only a
      // non-zero result code is logged.
      if(this.mEnableSynchroInfo && channelName != null && rtcEngine != null) {
         rtcEngine.sendCustomCommand(channelName, new String(info), null, new IZegoIMSendCustomCommandCallback() {
            @Override
            public void onIMSendCustomCommandResult(int errorCode) {
               MethodTracer.i(76131);
               if(errorCode != 0) {
                  ZegoLogger.error("ZegoRTCEngine", "set roomExtraInfo fail, errorCode" + errorCode);
               }

               MethodTracer.o(76131);
            }
         });
         MethodTracer.o(77583);
      } else {
         ZegoLogger.error("ZegoRTCEngine", "engine is not created or para is not set correctly");
         MethodTracer.o(77583);
      }
   }

   @Override
   public void liveEngineRelease() {
      MethodTracer.i(77573);
      ZegoLogger.info("ZegoRTCEngine", "liveEngineRelease");
      this.callThreadCheck();
      // The player wrapper, KTV API and helper are dropped before the engine. The custom audio
      // handler is cleared before destroyEngine, and the mute flag and event handler are reset for
      // the next initEngine.
      this.mMusicPlayer = null;
      KTVApi.destroyInstance();
      this.mKTVApi = null;
      CopyrightedMusicHelper.destroyInstance();
      this.mCopyrightedMusicHelper = null;
      ZegoExpressEngine rtcEngine = this.mRtcEngine;
      if (rtcEngine != null) {
         rtcEngine.setCustomAudioProcessHandler((IZegoCustomAudioProcessHandler)null);
      }

      ZegoExpressEngine.destroyEngine(null);
      this.mRtcEngine = null;
      ZegoLogger.setListener((ILoggerListener)null);
      this.isMuteMicrophone = false;
      this.mKTVEventHandler = null;
      MethodTracer.o(77573);
   }

   final String getRoleName() {
      MethodTracer.i(77598);
      String name = this.mRoleType.getName();
      MethodTracer.o(77598);
      return name;
   }

   @Override
   public int switchChannel(String channelName, String token) {
      MethodTracer.i(77600);
      ZegoLogger.info("ZegoRTCEngine", "switchChannel channel:" + channelName);
      this.callThreadCheck();
      ZegoExpressEngine rtcEngine = this.mRtcEngine;
      if (rtcEngine == null) {
         ZegoLogger.error("ZegoRTCEngine", "ZegoRTCEngine is null");
         MethodTracer.o(77600);
         return -1;
      } else if (this.mChannelName == null) {
         ZegoLogger.info("ZegoRTCEngine", "switchChannel channel is null");
         int result = -2;
         MethodTracer.o(77600);
         return result;
      } else {
         rtcEngine.switchRoom(this.mChannelName, channelName);
         this.mChannelName = channelName;
         int result = 0;
         MethodTracer.o(77600);
         return result;
      }
   }

   // converts a linear 0-100 volume to dB and maps each dB range piecewise onto the Zego volume scale
   private static int getZegoVolumeByLinearValue(int linearVolume) {
      MethodTracer.i(77597);
      // A linearVolume of 0 maps straight to 0, since log10(0) would be negative infinity;
      // callers only check that the value is in 0..100.
      if (linearVolume <= 0) {
         MethodTracer.o(77597);
         return 0;
      }

      // 100 gives 0 dB and returns 90. 50 gives about -6.02 dB and returns 71. 10 gives -20 dB and
      // returns 33. 3 gives about -30.46 dB and returns 13. 1 gives -40 dB and returns 0.
      float gainDB = 20.0F * (float)Math.log10((float)linearVolume / 100.0F);
      if (gainDB > 0.0F) {
         MethodTracer.o(77597);
         return (int)((gainDB / 12.0F + 1.0F) * 90.0F);
      } else if (gainDB > -15.0F) {
         MethodTracer.o(77597);
         return (int)((gainDB / 30.0F + 1.0F) * 90.0F);
      } else if (gainDB > -27.0F) {
         MethodTracer.o(77597);
         return (int)((gainDB + 35.0F) / 40.0F * 90.0F);
      } else {
         MethodTracer.o(77597);
         return (int)((gainDB + 40.0F) / 65.0F * 90.0F);
      }
   }

   @Override
   public boolean enableANS(BaseAnsType type) {
      MethodTracer.i(77593);
      ZegoLogger.info("ZegoRTCEngine", "enableANS BaseAnsType type:" + type);
      this.callThreadCheck();
      // Acts only when needCustomAudioProcess is set, and initEngine sets it to false. disable
      // returns false without touching ANS. ai selects AI_BALANCED, and any other type selects
      // MEDIUM.
      if (this.mKtvApiConfig != null && this.mKtvApiConfig.needCustomAudioProcess) {
         if (type == BaseAnsType.disable) {
            MethodTracer.o(77593);
            return false;
         } else {
            ZegoANSMode mode = null;
            if (type == BaseAnsType.disable) {
               mode = null;
            } else if (type == BaseAnsType.ai) {
               mode = ZegoANSMode.AI_BALANCED;
            } else {
               mode = ZegoANSMode.MEDIUM;
            }

            if (this.mRtcEngine != null) {
               this.setANSModeInner(mode);
               MethodTracer.o(77593);
               return true;
            } else {
               MethodTracer.o(77593);
               return false;
            }
         }
      } else {
         MethodTracer.o(77593);
         return false;
      }
   }

   @Override
   public boolean enableAEC(BaseAecType type) {
      MethodTracer.i(77592);
      ZegoLogger.info("ZegoRTCEngine", "enableAEC BaseAecType type:" + type);
      this.callThreadCheck();
      if (this.mKtvApiConfig != null && this.mKtvApiConfig.needCustomAudioProcess) {
         // Also gated by needCustomAudioProcess. disable gives a null mode, which setAECModeInner
         // turns into AEC off. ai selects AI, and any other type selects AGGRESSIVE.
         ZegoAECMode mode = null;
         if (type == BaseAecType.disable) {
            mode = null;
         } else if (type == BaseAecType.ai) {
            mode = ZegoAECMode.AI;
         } else {
            mode = ZegoAECMode.AGGRESSIVE;
         }

         if (this.mRtcEngine != null) {
            this.setAECModeInner(mode);
            MethodTracer.o(77592);
            return true;
         } else {
            MethodTracer.o(77592);
            return false;
         }
      } else {
         MethodTracer.o(77592);
         return false;
      }
   }

   @Override
   public boolean enableAGC(BaseAgcType type, float gainDB) {
      MethodTracer.i(77594);
      ZegoLogger.info("ZegoRTCEngine", "enableAGC BaseAgcType type:" + type + " gainDB:" + gainDB);
      this.callThreadCheck();
      // gainDB is only logged here; this call can only switch AGC on or off. setAgcGainDB is what
      // changes the gain.
      if (this.mKtvApiConfig != null && this.mKtvApiConfig.needCustomAudioProcess) {
         if (this.mRtcEngine != null) {
            this.enableAGCInner(type != BaseAgcType.disable);
            MethodTracer.o(77594);
            return true;
         } else {
            MethodTracer.o(77594);
            return false;
         }
      } else {
         MethodTracer.o(77594);
         return false;
      }
   }

   @Override
   public boolean enableAudioVolumeIndication(int interval) {
      MethodTracer.i(77595);
      ZegoLogger.info("ZegoRTCEngine", "enableAudioVolumeIndication interval:" + interval);
      // sound levels arrive every 100 ms; the skip count sets how many arrivals make one report
      if (interval <= 0) {
         // 0 or below gives 0. Any value from 1 to 199 gives 1. 200 gives 2. 350 gives 3 by
         // integer division.
         this.mSkipCount = 0;
      } else if (interval < 200) {
         this.mSkipCount = 1;
      } else {
         this.mSkipCount = interval / 100;
      }

      this.mVolumeIndicationCounter = 0;
      MethodTracer.o(77595);
      return true;
   }

   @Override
   public int adjustPlaybackSignalVolume(int volume) {
      MethodTracer.i(77590);
      ZegoLogger.info("ZegoRTCEngine", "adjustPlaybackSignalVolume volume=" + volume);
      this.callThreadCheck();
      if (this.mRtcEngine == null) {
         ZegoLogger.info("ZegoRTCEngine", "zego sdk is null");
         int result = -1;
         MethodTracer.o(77590);
         return result;
      } else if (volume <= 100 && volume >= 0) {
         int zegoVolume = getZegoVolumeByLinearValue(volume);
         this.mRtcEngine.setAllPlayStreamVolume(zegoVolume);
         int result = 0;
         MethodTracer.o(77590);
         return result;
      } else {
         ZegoLogger.info("ZegoRTCEngine", "adjustPlaybackSignalVolume param error");
         int result = -2;
         MethodTracer.o(77590);
         return result;
      }
   }

   private void muteAllRemoteAudioStreamsInner(boolean muted) {
      MethodTracer.i(77589);
      // Needs the engine; reset() and muteRemoteAllStream both reach here.
      this.mRtcEngine.muteAllPlayStreamAudio(muted);
      MethodTracer.o(77589);
   }

   @Override
   public void muteLocalStream(MediaType mediaType, MediaContentType contentType, boolean muted) {
      MethodTracer.i(77585);
      ZegoLogger.info("ZegoRTCEngine", "muteLocalStream mediaType:" + mediaType + " contentType:" + contentType + " muted:" + muted);
      this.callThreadCheck();
      if (mediaType == MediaType.audio && contentType == MediaContentType.mic) {
         // Audience cannot mute the microphone; other roles go through muteMicrophoneInner.
         if (this.mRoleType == BaseRoleType.audience) {
            ZegoLogger.error("ZegoRTCEngine", "muteLocalStream audience not support");
            MethodTracer.o(77585);
         } else {
            this.muteMicrophoneInner(muted);
            MethodTracer.o(77585);
         }
      } else {
         ZegoLogger.error("ZegoRTCEngine", "muteLocalStream mediaType:" + mediaType + " or contentType:" + contentType + " not support");
         MethodTracer.o(77585);
      }
   }

   private void muteMicrophoneInner(boolean muted) {
      MethodTracer.i(77586);
      // The flag is stored first so setCaptureVolumeInner writes 0 capture volume. The KTV API
      // mute follows, which needs mKTVApi.
      this.isMuteMicrophone = muted;
      this.setCaptureVolumeInner();
      this.mKTVApi.setMicrophoneMute(muted);
      MethodTracer.o(77586);
   }

   @Override
   public void muteRemoteStream(long uid, MediaType mediaType, MediaContentType contentType, boolean muted) {
      MethodTracer.i(77587);
      ZegoLogger.info("ZegoRTCEngine", "muteRemoteStream uid: " + uid + " mediaType:" + mediaType + " contentType:" + contentType + " muted:" + muted);
      this.callThreadCheck();
      if (mediaType == MediaType.audio && contentType == MediaContentType.mic) {
         // The remote user is addressed by uid as a decimal string through the KTV API.
         this.mKTVApi.muteRemoteAudio(String.valueOf(uid), muted);
      } else {
         ZegoLogger.error("ZegoRTCEngine", "muteLocalStream mediaType:" + mediaType + " or contentType:" + contentType + " not support");
      }

      MethodTracer.o(77587);
   }

   @Override
   public int adjustUserPlaybackSignalVolume(long uid, MediaContentType contentType, int volume) {
      MethodTracer.i(77599);
      ZegoLogger.info("ZegoRTCEngine", "adjustUserPlaybackSignalVolume uid=" + uid + " volume=" + volume);
      this.callThreadCheck();
      int result;
      if (this.mRtcEngine == null) {
         ZegoLogger.info("ZegoRTCEngine", "AgoraRTCEngine is null");
         result = -1;
         MethodTracer.o(77599);
         return result;
      } else if (volume <= 100 && volume >= 0) {
         // A room is required because the stream ID is channel and uid joined by "_": "room7" and
         // 42 give "room7_42". A volume of 80 is about -1.94 dB and maps to 84.
         if (this.mChannelName == null) {
            ZegoLogger.info("ZegoRTCEngine", "adjustUserPlaybackSignalVolume channel is null");
            result = -3;
            MethodTracer.o(77599);
            return result;
         } else {
            int zegoVolume = getZegoVolumeByLinearValue(volume);
            ZegoLogger.info("ZegoRTCEngine", "adjustUserPlaybackSignalVolume volume=" + volume + " vol=" + zegoVolume);
            this.mRtcEngine.setPlayVolume(this.mChannelName + "_" + uid, zegoVolume);
            MethodTracer.o(77599);
            return 0;
         }
      } else {
         ZegoLogger.info("ZegoRTCEngine", "adjustPlaybackSignalVolume param error");
         result = -2;
         MethodTracer.o(77599);
         return result;
      }
   }

   public boolean setAgcGainDB(float gainDB) {
      MethodTracer.i(77615);
      ZegoLogger.info("ZegoRTCEngine", "setAgcGainDB gain_db: " + gainDB);
      // Returns false for gains outside -50..25 dB, leaving capture unchanged.
      boolean result = this.setAgcGainDBInner(gainDB);
      MethodTracer.o(77615);
      return result;
   }

   final void onAudioVolumeIndication(int count, long[] uids, int[] volumes) {
      MethodTracer.i(77596);
      // count must not exceed either array's length. Each speaker's nickname is its uid as text,
      // and the listener receives a fixed 100 as the second argument.
      AudioSpeakerInfo[] speakers = new AudioSpeakerInfo[count];

      for(int index = 0; index < count; ++index) {
         speakers[index] = new AudioSpeakerInfo();
         AudioSpeakerInfo speaker = speakers[index];
         speaker.nickname = String.valueOf(uids[index]);
         speaker.userId = uids[index];
         speaker.volume = volumes[index];
      }

      IRtcEngineListener listener = this.mRtcEngineListener;
      if (listener != null) {
         listener.onAudioVolumeIndication(speakers, 100);
      }

      MethodTracer.o(77596);
   }

   private void callThreadCheck() {
      MethodTracer.i(77619);
      // Throws IllegalStateException on any thread other than mHandler's looper thread. Every
      // public method that calls this fails fast when called elsewhere.
      if (this.mHandler.getLooper().getThread() != Thread.currentThread()) {
         IllegalStateException exception = new IllegalStateException("call thread involid");
         MethodTracer.o(77619);
         throw exception;
      } else {
         MethodTracer.o(77619);
      }
   }

   private MusicPlayerWrapper getMusicPlayer() {
      MethodTracer.i(77620);
      // Created once, wrapping the KTV API's player; liveEngineRelease clears it so the next use
      // wraps the new API's player. Its callbacks read mKTVEventHandler at call time, so events
      // after a release are dropped.
      if (this.mMusicPlayer == null) {
         this.mMusicPlayer = new MusicPlayerWrapper(this.mKTVApi.getMusicPlayer());
         this.mMusicPlayer.setEventHandler(new IMusicPlayerEventHandler() {
            @Override
            public void onPlayerInfo(MediaPlayerInfo info) {
               MethodTracer.i(77296);
               IEngineEventHandler handler = ZegoRTCEngine.this.mKTVEventHandler;
               if (handler != null) {
                  handler.onMediaPlayerInfo(info);
               }

               MethodTracer.o(77296);
            }

            @Override
            public void onPlayerProgress(int progress, boolean isPlaying, String mediaId) {
               MethodTracer.i(77295);
               IEngineEventHandler handler = ZegoRTCEngine.this.mKTVEventHandler;
               if (handler != null) {
                  handler.onMediaPlayerPlayingProgress(progress);
                  // Progress is always forwarded to the handler. A singer status is built only
                  // while in a room.
                  if (TextUtils.isEmpty(ZegoRTCEngine.this.mChannelName)) {
                     MethodTracer.o(77295);
                     return;
                  }

                  KtvSingerStatus status = new KtvSingerStatus();
                  status.localRole = ZegoRTCEngine.this.mKtvRole;
                  // A chorus singer reports the lead singer's uid, and skips the status if no lead
                  // is known or the ID is not numeric. Every other role reports itself as the
                  // leader with its own role and uid.
                  if (ZegoRTCEngine.this.mKtvRole == EngineConstant.KtvRole.kChorusSinger) {
                     if (ZegoRTCEngine.this.mKTVEventHandler.getLeadSingerUserId() == null) {
                        MethodTracer.o(77295);
                        return;
                     }

                     try {
                        status.leaderRole = EngineConstant.KtvRole.kLeaderSinger;
                        status.leaderUid = Long.parseLong(ZegoRTCEngine.this.mKTVEventHandler.getLeadSingerUserId());
                     } catch (NumberFormatException e) {
                        ZegoLogger.error("ZegoRTCEngine", "parse leader singer uid failed: " + e.getMessage());
                        MethodTracer.o(77295);
                        return;
                     }
                  } else {
                     status.leaderRole = ZegoRTCEngine.this.mKtvRole;
                     status.leaderUid = ZegoRTCEngine.this.mUid;
                  }

                  status.sid = mediaId;
                  status.paused = !isPlaying;
                  status.playerProgress = progress;
                  // Pitch is -1 in this status, and paused is the opposite of isPlaying.
                  status.pitch = -1;
                  handler.onKtvSingerStatus(status);
               }

               MethodTracer.o(77295);
            }

            @Override
            public void onPlayerSoundLevelUpdate(int soundLevel) {
               MethodTracer.i(77297);
               IEngineEventHandler handler = ZegoRTCEngine.this.mKTVEventHandler;
               if (handler != null) {
                  handler.onMediaPlayerSoundLevelUpdate(soundLevel);
               }

               MethodTracer.o(77297);
            }

            @Override
            public void onPlayerStateUpdate(EngineConstant.AudioPlayerState state, int errorCode) {
               MethodTracer.i(77294);
               // kPlaying starts scoring, and kStopped or kPlayEnded stop it. kInitial resets the
               // local action state, which clears the scoring song ID. Every state, handled or
               // not, is then forwarded with an empty message.
               if (state == EngineConstant.AudioPlayerState.kPlaying) {
                  ZegoRTCEngine.this.autoStartScoring();
               } else if (state != EngineConstant.AudioPlayerState.kStopped && state != EngineConstant.AudioPlayerState.kPlayEnded) {
                  if (state == EngineConstant.AudioPlayerState.kInitial) {
                     ZegoRTCEngine.this.updateLocalPlayerState(state);
                  }
               } else {
                  ZegoRTCEngine.this.autoStopScoring();
               }

               IEngineEventHandler handler = ZegoRTCEngine.this.mKTVEventHandler;
               if (handler != null) {
                  handler.onMediaPlayerStateUpdate(state, errorCode, "");
               }

               MethodTracer.o(77294);
            }
         });
      }

      MusicPlayerWrapper musicPlayer = this.mMusicPlayer;
      MethodTracer.o(77620);
      return musicPlayer;
   }

   final long getRemoteUidByStreamID(String streamID) {
      MethodTracer.i(77621);
      long uid;
      try {
         // Returns 0 when the user ID taken from the stream ID is not a number.
         uid = Long.parseLong(KTVApi.getUserIdFromStreamId(streamID));
      } catch (NumberFormatException e) {
         ZegoLogger.error("ZegoRTCEngine", "parse remote uid failed: " + e.getMessage());
         uid = 0L;
      }

      MethodTracer.o(77621);
      return uid;
   }

   private EngineConstant.KtvRole changeBaseKTVRoleTypeToKtvRole(BaseKTVRoleType type) {
      MethodTracer.i(77602);
      // Maps each base KTV role to the matching engine role. Any unlisted value becomes guest.
      switch(type) {
      case guest:
         EngineConstant.KtvRole role = EngineConstant.KtvRole.kGuest;
         MethodTracer.o(77602);
         return role;
      case soloSinger:
         role = EngineConstant.KtvRole.kSoloSinger;
         MethodTracer.o(77602);
         return role;
      case leaderSinger:
         role = EngineConstant.KtvRole.kLeaderSinger;
         MethodTracer.o(77602);
         return role;
      case chorusSinger:
         role = EngineConstant.KtvRole.kChorusSinger;
         MethodTracer.o(77602);
         return role;
      default:
         role = EngineConstant.KtvRole.kGuest;
         MethodTracer.o(77602);
         return role;
      }
   }

   private RoleType changeKtvRoleToRoleType(EngineConstant.KtvRole role) {
      MethodTracer.i(77601);
      // A guest maps to Anchor, not Audience. Audience comes only from setKTVApiRoleInner's client
      // role check.
      switch(role) {
      case kGuest:
         RoleType type = RoleType.Anchor;
         MethodTracer.o(77601);
         return type;
      case kSoloSinger:
         type = RoleType.SoloSinger;
         MethodTracer.o(77601);
         return type;
      case kLeaderSinger:
         type = RoleType.LeadSinger;
         MethodTracer.o(77601);
         return type;
      case kChorusSinger:
         type = RoleType.CoSinger;
         MethodTracer.o(77601);
         return type;
      default:
         type = RoleType.Anchor;
         MethodTracer.o(77601);
         return type;
      }
   }

   private boolean setAgcGainDBInner(float gainDB) {
      MethodTracer.i(77616);
      // Gains from -50 to 25 dB are accepted. The linear result is applied at once through
      // setCaptureVolumeInner.
      if(!(gainDB > 25.0F) && !(gainDB < -50.0F)) {
         this.mAgcGainLinearVolume = this.dbToLinearVolume(gainDB);
         this.setCaptureVolumeInner();
         MethodTracer.o(77616);
         return true;
      } else {
         MethodTracer.o(77616);
         return false;
      }
   }

   private int dbToLinearVolume(float gainDB) {
      MethodTracer.i(77617);
      // 0 dB gives 100 and 6 dB gives 199. -50 dB gives 0. 25 dB gives 1778, which is clamped to
      // 400.
      int volume = (int)(Math.pow(10.0D, (double)(gainDB / 20.0F)) * 100);
      if(volume < 0) {
         volume = 0;
      } else if(volume > 400) {
         volume = 400;
      }

      MethodTracer.o(77617);
      return volume;
   }

   private void setCaptureVolumeInner() {
      MethodTracer.i(77618);
      ZegoLogger.debug("ZegoRTCEngine", "setCaptureVolumeInner mAgcGainLinearVolume: " + this.mAgcGainLinearVolume + ",mSetCaptureVolumePercent:  " + this.mSetCaptureVolumePercent + ", isMuteMicrophone: " + this.isMuteMicrophone);
      ZegoExpressEngine rtcEngine = this.mRtcEngine;
      if(rtcEngine == null) {
         ZegoLogger.error("ZegoRTCEngine", "setCaptureVolumeInner mRtcEngine is null");
         MethodTracer.o(77618);
      } else {
         // Integer math: a gain of 200 at 50 percent writes 100. A muted mic writes 0 whatever the
         // two values are.
         rtcEngine.setCaptureVolume(this.isLocalAudioMute()?0:this.mAgcGainLinearVolume * this.mSetCaptureVolumePercent / 100);
         MethodTracer.o(77618);
      }
   }

   private void setVolumeInner(EngineConstant.VolumeType type, int volume) {
      MethodTracer.i(77611);
      ZegoLogger.info("ZegoRTCEngine", "setVolume volumeType: " + type + ", volume: " + volume);
      // kInputMic stores the percent and reapplies capture volume. kInputPlayer sets publish
      // volume on the player, creating it if needed. kOutputRoom stores the value and sends it to
      // the KTV API. Other types do nothing.
      if (type == EngineConstant.VolumeType.kInputMic) {
         this.mSetCaptureVolumePercent = volume;
         this.setCaptureVolumeInner();
      } else if (type == EngineConstant.VolumeType.kInputPlayer) {
         this.getMusicPlayer().setPublishVolume(volume);
      } else if (type == EngineConstant.VolumeType.kOutputRoom) {
         this.mSetAllRemoteVolume = volume;
         this.mKTVApi.setAllRemoteVolume(volume);
      }

      MethodTracer.o(77611);
   }

   private boolean setKTVApiRoleInner() {
      MethodTracer.i(77603);
      RoleType type = null;
      // The base role decides only for audience, which gives Audience. Any other client role uses
      // the KTV role mapping, so a broadcaster who is a guest gets Anchor and a leader singer gets
      // LeadSinger.
      if(this.mRoleType == BaseRoleType.broadcaster) {
         type = RoleType.Anchor;
      } else {
         type = RoleType.Audience;
      }

      if(this.mRoleType != BaseRoleType.audience) {
         type = this.changeKtvRoleToRoleType(this.mKtvRole);
      }

      if(this.mKTVEventHandler == null) {
         AVLog.error("ZegoRTCEngine", "mKTVEventHandler is null");
         MethodTracer.o(77603);
         return false;
      } else if(this.mKTVApi == null) {
         AVLog.error("ZegoRTCEngine", "mKTVApi is null");
         MethodTracer.o(77603);
         return false;
      } else {
         ZegoLogger.info("ZegoRTCEngine", "KTVApi.setRole(" + type + ")");
         this.mKTVApi.setRole(type);
         EngineConstant.ClientRole role = this.mRoleType == BaseRoleType.broadcaster?EngineConstant.ClientRole.kRoleBroadcast:EngineConstant.ClientRole.kRoleAudience;
         // The role change event is raised only while mIsJoinChannelSuccess is true. Changes
         // before a successful join reach the KTV API silently.
         if(this.mIsJoinChannelSuccess) {
            this.mKTVEventHandler.onKTVRoleChanged(this.mUid, this.mUid, role, this.mKtvRole);
         }

         MethodTracer.o(77603);
         return true;
      }
   }

   @Override
   public boolean setKTVRole(BaseKTVRoleType type) {
      MethodTracer.i(77604);
      ZegoLogger.debug("ZegoRTCEngine", "setKtvRole ktvRole: " + type + ", mClientRole: " + this.mRoleType + ", mKtvRole: " + this.mKtvRole);
      // Returns false for an audience client or an unchanged KTV role. Otherwise it returns
      // whether the KTV API accepted the role.
      if(this.mRoleType == BaseRoleType.audience) {
         MethodTracer.o(77604);
         return false;
      } else if(this.mKtvRole == this.changeBaseKTVRoleTypeToKtvRole(type)) {
         MethodTracer.o(77604);
         return false;
      } else {
         this.mKtvRole = this.changeBaseKTVRoleTypeToKtvRole(type);
         boolean result = this.setKTVApiRoleInner();
         MethodTracer.o(77604);
         return result;
      }
   }

   @Override
   public void setScene(BaseSceneType type) {
      MethodTracer.i(77591);
      ZegoLogger.info("ZegoRTCEngine", "setScene sceneType:" + type);
      ZegoAudioDeviceMode mode = ZegoAudioDeviceMode.GENERAL;
      ZegoAudioDeviceMode sceneMode;
      // entertainment selects COMMUNICATION3 and communication selects COMMUNICATION4. Any other
      // scene, including auto, selects GENERAL.
      if (type == BaseSceneType.entertainment) {
         sceneMode = ZegoAudioDeviceMode.COMMUNICATION3;
      } else if (type == BaseSceneType.communication) {
         sceneMode = ZegoAudioDeviceMode.COMMUNICATION4;
      } else {
         BaseSceneType auto = BaseSceneType.auto;
         sceneMode = mode;
      }

      // On an emulator GENERAL is kept whatever the scene is.
      if (BaseUtils.isEmulator()) {
         ZegoLogger.info("ZegoRTCEngine", "current is emulator, use GENERAL mode");
      } else {
         mode = sceneMode;
      }

      // The mode is stored even without an engine, and initEngine applies it after creating one.
      if (mode == this.mAudioDeviceMode) {
         ZegoLogger.info("ZegoRTCEngine", "setScene audioDeviceMode is same");
         MethodTracer.o(77591);
      } else {
         this.mAudioDeviceMode = mode;
         ZegoExpressEngine rtcEngine = this.mRtcEngine;
         if (rtcEngine != null) {
            rtcEngine.setAudioDeviceMode(mode);
         }

         MethodTracer.o(77591);
      }
   }

   // maps 0..40 onto 0..70 and 40..100 onto 70..100
   final float soundLevelTransform(float soundLevel) {
      // 20 gives 35, 40 gives 70, 70 gives 85 and 100 gives 100.
      return soundLevel <= 40.0F?soundLevel / 40.0F * 70.0F:(soundLevel - 40.0F) / 60.0F * 30.0F + 70.0F;
   }
}
