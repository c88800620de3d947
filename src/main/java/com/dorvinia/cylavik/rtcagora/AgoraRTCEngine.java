/*
 * Adapts the Agora RtcEngine to the app's BaseThirdRTC contract. initEngine takes the shared
 * engine from AgoraMainEngine, registers one event handler, sets channel profile, role, AEC,
 * low-latency and audio profile, then joins the channel. Engine callbacks flow through
 * agoraMainEngineEventHandler, which turns signed int uids into unsigned longs and forwards them
 * to two static listeners, the call listener and the engine listener, choosing between them in
 * sing mode. Beside forwarding, the handler and the join and leave methods send throttled quality
 * and timing events to RDSAgentReport, all timed from startJoinChanelTime set in joinChannel.
 * Music, vocoder and sound-console calls go to AgoraRTCData, and sync strings pass through
 * AgoraPacketProcessing only when external audio was asked for at init.
 */
package com.dorvinia.cylavik.rtcagora;

import android.content.Context;
import android.os.Build;

import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.AudioSpeakerInfo;
import com.dorvinia.cylavik.audio.BaseAgoraAudioProfilePar;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseThirdRTC;
import com.dorvinia.cylavik.audio.IRtcEngineListener;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.audio.VivoKTVHelper;
import com.dorvinia.cylavik.rds.RdsParam;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements AgoraPacketProcessing.ReceiveCallBack to receive sync strings and
 * AgoraRTCData.IDataStatusListener for the first non-zero data signal; both registrations happen
 * in initEngine, so those callbacks can only arrive after it. The listener fields and the channel
 * and sing flags are static, so every instance shares them and the last setter wins.
 */
public class AgoraRTCEngine extends BaseThirdRTC implements AgoraPacketProcessing.ReceiveCallBack, AgoraRTCData.IDataStatusListener {
    private static final String TAG = "AgoraRTCEngine";

    public static final int DEFAULT_CODE = 0;

    /**
     * Cleared by joinChannel and set by the first onJoinChannelSuccess, so a repeated join success
     * before the next joinChannel skips the first-join report and the listener notifications;
     * onLeaveChannel only notifies listeners while it is true.
     */
    private static boolean isChannelIn = false;

    /**
     * Both listeners are static and are read from engine callback threads, under mLock only inside
     * the join and leave blocks. In sing mode the broadcaster side is notified through this
     * listener and the non-broadcaster side through mCallListener.
     */
    private static IRtcEngineListener mRtcEngineListener;
    private static IRtcEngineListener mCallListener;
    /**
     * Non-null only after initEngine ran with useExternalAudio; receiveBuffer and sendSynchroInfo
     * test it to decide whether sync data is relayed at all.
     */
    private AgoraPacketProcessing mPacketProcessing = null;
    private RtcEngine mRtcEngine = null;
    /**
     * Handed to RDSAgentReport inside initEngine, so setEngineVersion must be called before
     * initEngine for reports to carry the version.
     */
    private String mEngineVersion = "none";
    /**
     * Zero-length array used only as a monitor object for the join and leave notification blocks.
     */
    private byte[] mLock = new byte[0];
    /**
     * Role taken at initEngine; joinChannel reads it to decide on the audio observer registration,
     * and setClientRole does not update it.
     */
    private BaseRoleType mRoleType = BaseRoleType.broadcaster;
    private Boolean mIsMonitor = false;
    /**
     * Static sing flags that choose which listener receives join and leave callbacks; isSingMode
     * is cleared by liveEngineRelease, isSingBroadcaster only changes through setSingRoles.
     */
    private static boolean isSingMode = false;
    private static boolean isSingBroadcaster = false;

    /**
     * Epoch milliseconds of the last join request and of the last join success, with zero meaning
     * not set; leaveLiveChannel resets both after reporting durations.
     */
    private static long startJoinChanelTime = 0;
    private static long startJoinedTime = 0;

    /**
     * Created lazily from the application context on the first initEngine; when it reports karaoke
     * support it takes over ear monitoring instead of the engine's headset monitoring parameter.
     */
    VivoKTVHelper vivoHelper;

    /**
     * Per-join flags reset in joinChannel. The first two make the first-local-frame and
     * first-remote-audio handling run once per join; reportedNoiseFactor records that the mic was
     * muted, or local audio error 1 arrived, before the first local frame, and it then suppresses
     * the pubTimeoutMs report.
     */
    private boolean isFirstLocalAudio = true;
    private boolean isFirstRemoteAudio = true;
    private boolean reportedNoiseFactor = false;
    /**
     * Milliseconds from the join request to the first local frame and to the first remote audio
     * state 2, with zero meaning not measured; leaveLiveChannel reports only whether each is
     * non-zero, then clears both.
     */
    private long pubTimeoutMs = 0;
    private long subTimeoutMs = 0;
    /**
     * Local uid from the last join success; onAudioQuality skips callbacks for this uid so only
     * remote delays feed the RTT sampling.
     */
    private int curUid = 0;

    /**
     * Per-remote-user bookkeeping for frozen-rate reports: lastReportMs and lastTotalFrozenTime
     * form the baseline that the next report's deltas are taken from.
     */
    private class RemoteAudioStatsEntry {
        public int uid;
        public long lastReportMs;
        public long lastUpdateMs;
        public int lastTotalFrozenTime;
    }
    /**
     * Keyed by the signed int uid as the engine delivers it; replaced by an empty map in each
     * initEngine and trimmed per user in onUserOffline.
     */
    private ConcurrentHashMap<Integer, RemoteAudioStatsEntry> remoteAudioStatsMap;
    /**
     * Throttle state for the local sent-bitrate report; joinChannel sets it back to zero so the
     * first local stats after a join is reported at once.
     */
    private long lastLocalReportMs = 0;
    private long reportIntervalMs = 10000;

    /**
     * One handler instance, registered with AgoraMainEngine in initEngine; its own counters live
     * as long as this engine object, so they carry over from one join to the next.
     */
    private AgoraMainEngineEventHandler agoraMainEngineEventHandler = new AgoraMainEngineEventHandler() {
        /**频繁上报的打点参数*/
        private final int volumeReportInterval = 30;
        // Volume sampling: every 30th volume callback that carries a local entry reports the
        // running peak, at most three times in all. RTT sampling below works the same way with 15
        // callbacks and three reports, counted over all remote users together.
        private int volumeCounter = 0;
        private final int maxVolumeReports = 3;
        private int volumeReportCount = 0;
        private int maxVolume = 0;
        private final int rttReportInterval = 15;
        private int rttCounter = 0;
        private final int maxRttReports = 3;
        private int rttReportCount = 0;
        private int maxRttMs = 0;

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Records the join success time for onFirstNonZeroData and leaveLiveChannel, and
            // stores the local uid used to filter onAudioQuality.
            startJoinedTime = System.currentTimeMillis();
            curUid = uid;

            // Reinterprets the signed 32-bit uid as unsigned: uid -1 becomes 4294967295 while
            // 12345 stays 12345. The callbacks below forward uids in this form.
            long userId = uid & 0xFFFFFFFFL;

            // Reported only on the first success after joinChannel; connTimeoutMs is wall time
            // since the join request and is read before taking the lock.
            if (!isChannelIn) {
                long connTimeoutMs = System.currentTimeMillis() - startJoinChanelTime;

                // 记录进房间成功的任务
                try {
                    RdsParam rdsParam = RdsParam.create("userId", userId);
                    rdsParam.put("roomId", channel);
                    rdsParam.put("connTimeoutMs", connTimeoutMs);
                    rdsParam.put("firstJoinStatus", 1);
                    RDSAgentReport.reportEvent("EVENT_AUDIO_RTC_AGORA", rdsParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Outside sing mode both listeners are told. In sing mode a non-broadcaster notifies
            // only mCallListener and a broadcaster only mRtcEngineListener. Example: sing mode,
            // isSingBroadcaster false and mCallListener null, so the first block does nothing, the
            // second skips its call because the role is not broadcaster, and no listener hears of
            // the join, yet isChannelIn still becomes true.
            synchronized (mLock) {
                if (!isChannelIn) {
                    AVLog.info(TAG, "onJoinChannelSuccess mRtcEngineListener " + mRtcEngineListener);
                    AVLog.info(TAG, "onJoinChannelSuccess mCallListener " + mCallListener);
                    if (mCallListener != null) {
                        // The early returns set isChannelIn themselves because they skip the
                        // assignment at the end of the block.
                        if (isSingMode) {
                            if (!isSingBroadcaster) {
                                mCallListener.onJoinChannelSuccess(userId);
                                isChannelIn = true;
                                return;
                            }
                        } else {
                            mCallListener.onJoinChannelSuccess(userId);
                        }
                    }
                    if (mRtcEngineListener != null) {
                        if (isSingMode) {
                            if (isSingBroadcaster) {
                                mRtcEngineListener.onJoinChannelSuccess(userId);
                                isChannelIn = true;
                                return;
                            }
                        } else {
                            mRtcEngineListener.onJoinChannelSuccess(userId);
                        }
                    }
                }
                // Also reached on repeated successes, where it simply keeps the flag true.
                isChannelIn = true;
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            // A rejoin goes to both listeners whatever the sing flags are, and leaves isChannelIn
            // unchanged.
            long userId = uid & 0xFFFFFFFFL;
            synchronized (mLock) {
                AVLog.info(TAG, "onRejoinChannelSuccess mRtcEngineListener " + mRtcEngineListener);
                AVLog.info(TAG, "onRejoinChannelSuccess mCallListener " + mCallListener);
                if (mCallListener != null) {
                    mCallListener.onRejoinChannelSuccess(userId);
                }
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onRejoinChannelSuccess(userId);
                }
            }
        }

        @Override
        public void onWarning(int warn) {
            AVLog.info(TAG, "onWarning warn = " + warn);
        }

        @Override
        public void onError(int err) {
            // Code 1108 is handled exactly like 1018, calling onRecordPermissionProhibited on both
            // listeners. Code 102 goes only to the engine listener as a channel error. In the
            // default branch codes 17 and 18 are logged but never forwarded, and every other code
            // reaches both listeners' onError.
            AVLog.info(TAG, "onError err = " + err);
            switch (err) {
                case 1018:
                    //没有录音权限
                    AVLog.error(TAG, "The error callback ID is ERR_ADM_RECORD_AUDIO_FAILED");
                    if (mCallListener != null) {
                        mCallListener.onRecordPermissionProhibited();
                    }
                    if (mRtcEngineListener != null) {
                        mRtcEngineListener.onRecordPermissionProhibited();
                    }
                    break;
                case 102:
                    if (mRtcEngineListener != null) {
                        mRtcEngineListener.onEngineChannelError(err);
                    }
                    break;
                case 1108:
                    // same handling as 1018
                    AVLog.error(TAG, "The error callback ID is ERR_ADM_RECORD_AUDIO_FAILED 1108");
                    if (mCallListener != null) {
                        mCallListener.onRecordPermissionProhibited();
                    }
                    if (mRtcEngineListener != null) {
                        mRtcEngineListener.onRecordPermissionProhibited();
                    }
                    break;
                default:
                    AVLog.info(TAG, "The error callback ID is err =  " + err);
                    if (err != 18 && err != 17) {
                        if (mRtcEngineListener != null) {
                            mRtcEngineListener.onError(err);
                        }
                        if (mCallListener != null) {
                            mCallListener.onError(err);
                        }
                    }
                    break;
            }
        }

        @Override
        public void onConnectionInterrupted() {
            AVLog.info(TAG, "onConnectionInterrupted");
            try {
                // An interruption is only logged and reported; listeners hear about connection
                // trouble only through onConnectionLost.
                RDSAgentReport.reportEvent("EVENT_AUDIO_RTC_AGORA", RdsParam.create("ConnectionInterrupted", 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConnectionLost() {
            AVLog.info(TAG, "onConnectionLost !");
            // Loss is forwarded as onConnectionInterrupt to both listeners before it is reported.
            if (mCallListener != null) {
                mCallListener.onConnectionInterrupt();
            }
            if (mRtcEngineListener != null) {
                mRtcEngineListener.onConnectionInterrupt();
            }

            try {
                RDSAgentReport.reportEvent("EVENT_AUDIO_RTC_AGORA", RdsParam.create("ConnectionLost", 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            long userId = uid & 0xFFFFFFFFL;
            AVLog.info(TAG, "onUserOffline uid = " + userId);
            if (mCallListener != null) {
                mCallListener.onOtherUserOffline(userId, null);
            }
            if (mRtcEngineListener != null) {
                mRtcEngineListener.onOtherUserOffline(userId, null);
            }

            try {
                // Removes the frozen-rate baseline so a user who comes back starts with a fresh
                // entry; the map is keyed by the raw signed uid, not the unsigned userId.
                remoteAudioStatsMap.remove(uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            long userId = uid & 0xFFFFFFFFL;
            AVLog.info(TAG, "onUserJoined uid = " + userId);
            if (mCallListener != null) {
                mCallListener.onOtherJoinChannelSuccess(userId, null);
            }
            if (mRtcEngineListener != null) {
                mRtcEngineListener.onOtherJoinChannelSuccess(userId, null);
            }
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            // Mirrors the join routing with the engine listener checked first: in sing mode a
            // broadcaster notifies only mRtcEngineListener and a non-broadcaster only
            // mCallListener, and each of those paths clears the flags and returns.
            synchronized (mLock) {
                if (isChannelIn) {
                    AVLog.info(TAG, "onLeaveChannel mRtcEngineListener " + mRtcEngineListener);
                    AVLog.info(TAG, "onLeaveChannel mCallListener " + mCallListener);
                    if (mRtcEngineListener != null) {
                        if (isSingMode) {
                            if (isSingBroadcaster) {
                                mRtcEngineListener.onLeaveChannelSuccess();
                                isLeaveChannel = true;
                                isChannelIn = false;
                                return;
                            }
                        } else {
                            mRtcEngineListener.onLeaveChannelSuccess();
                        }
                    }
                    if (mCallListener != null) {
                        if (isSingMode) {
                            if (!isSingBroadcaster) {
                                mCallListener.onLeaveChannelSuccess();
                                isLeaveChannel = true;
                                isChannelIn = false;
                                return;
                            }
                        } else {
                            mCallListener.onLeaveChannelSuccess();
                        }
                    }
                }
                // The fall-through path clears both flags even when isChannelIn was already false.
                isLeaveChannel = true;
                isChannelIn = false;
            }
            // 安全退出，移除回调
            if (mRtcEngine != null) {
                // Only the fall-through path reaches this removal; the sing-mode early returns
                // above leave the handler registered with the engine.
                mRtcEngine.removeHandler(agoraMainEngineEventHandler);
            }
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            // Quality values are forwarded unchanged for every uid, local or remote.
            long userId = uid & 0xFFFFFFFFL;
            if (mRtcEngineListener != null) {
                mRtcEngineListener.onNetworkQuality(userId, null, txQuality, rxQuality);
            }
            if (mCallListener != null) {
                mCallListener.onNetworkQuality(userId, null, txQuality, rxQuality);
            }
            // Here uid 0 stands for the local user, so its upstream quality is also passed to the
            // engine listener as local audio stats with only the quality field set.
            if (uid == 0) {
                IRtcEngineListener.RtcLocalAudioStats rtcLocalAudioStats = new IRtcEngineListener.RtcLocalAudioStats();
                rtcLocalAudioStats.quality = txQuality;
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onLocalAudioStats(rtcLocalAudioStats);
                }
            }
        }

        // Returns null, not an empty array, for null or empty input, so listeners must accept a
        // null speakers argument.
        private AudioSpeakerInfo[] convertSpeakerInfos(IRtcEngineEventHandler.AudioVolumeInfo[] volumeInfos) {
            if (volumeInfos == null || volumeInfos.length <= 0) {
                return null;
            }
            AudioSpeakerInfo[] speakers = new AudioSpeakerInfo[volumeInfos.length];
            for (int i = 0; i < volumeInfos.length; i++) {
                AudioSpeakerInfo speaker = new AudioSpeakerInfo();
                IRtcEngineEventHandler.AudioVolumeInfo volumeInfo = volumeInfos[i];
                speaker.userId = volumeInfo.uid & 0xFFFFFFFFL;
                speaker.volume = volumeInfo.volume;
                speakers[i] = speaker;
            }
            return speakers;
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] volumeInfos, int totalVolume) {
            // Listeners get the converted array; the RDS sampling below works on the raw array.
            AudioSpeakerInfo[] speakers = convertSpeakerInfos(volumeInfos);
            if (mCallListener != null) {
                mCallListener.onAudioVolumeIndication(speakers, totalVolume);
            }
            if (mRtcEngineListener != null) {
                mRtcEngineListener.onAudioVolumeIndication(speakers, totalVolume);
            }

            // 只针对本地上报
            if (volumeInfos != null && volumeInfos.length > 0) {
                // Only the first uid 0 entry in each callback counts, as the loop breaks after it.
                // With the 200 ms interval set in initEngine, 30 local entries span about 6
                // seconds. After the third report maxVolume is no longer reset and the counters
                // keep climbing with nothing sent.
                for (int i=0; i<volumeInfos.length; i++) {
                    IRtcEngineEventHandler.AudioVolumeInfo v = volumeInfos[i];
                    if (v.uid == 0) {
                        if (v.volume > maxVolume) {
                            maxVolume = v.volume;
                        }
                        if (++volumeCounter >= volumeReportInterval) {
                            volumeCounter = 0;
                            if (++volumeReportCount <= maxVolumeReports) {
                                try {
                                    RdsParam rdsParam = RdsParam.create("maxVolume", maxVolume);
                                    rdsParam.put("module", Build.MODEL);
                                    RDSAgentReport.reportEvent("EVENT_AUDIO_RTC_AGORA", rdsParam);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                maxVolume = 0;
                            }
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {
            // The delay is forwarded as side-info delay for every uid, the local one included.
            if (mCallListener != null) {
                mCallListener.onRecvSideInfoDelay(delay);
            }
            if (mRtcEngineListener != null) {
                mRtcEngineListener.onRecvSideInfoDelay(delay);
            }
            // 只针对远端用户上报
            if (uid != curUid) {
                // The peak and counter are shared across all remote users, so the reported
                // remoteUserId is just the uid of the 15th callback while maxRttMs is the peak
                // over every remote user since the last report.
                if (delay > maxRttMs) {
                    maxRttMs = delay;
                }
                if (++rttCounter >= rttReportInterval) {
                    rttCounter = 0;
                    if (++rttReportCount <= maxRttReports) {
                        long userId = uid & 0xFFFFFFFFL;
                        try {
                            RdsParam rdsParam = RdsParam.create("maxRttMs", maxRttMs);
                            rdsParam.put("remoteUserId", userId);
                            RDSAgentReport.reportEvent("EVENT_AUDIO_RTC_AGORA", rdsParam);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        maxRttMs = 0;
                    }
                }
            }
        }

        @Override
        public void onFirstLocalAudioFrame(int elapsed) {
            AVLog.info(TAG, "onFirstLocalAudioFrame elapsed:" + elapsed);
            // Runs once per join. pubTimeoutMs is measured from the join request, so a first frame
            // 850 ms after joinChannel reports 850. When reportedNoiseFactor is already set the
            // report is skipped, but the listener is still notified.
            if (isFirstLocalAudio) {
                isFirstLocalAudio = false;
                if (!reportedNoiseFactor) {
                    pubTimeoutMs = 0;
                    if (startJoinChanelTime != 0) {
                        pubTimeoutMs = (int)(System.currentTimeMillis() - startJoinChanelTime);
                    }
                    try {
                        RDSAgentReport.reportEvent("EVENT_AUDIO_RTC_AGORA", RdsParam.create("pubTimeoutMs", pubTimeoutMs));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onFirstLocalAudioFrame();
                }
            }
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            AVLog.info(TAG, "onFirstRemoteVideoFrame uid:" + uid + " width:" + width + " height:" + height + " elapsed:" + elapsed);
            if (mRtcEngineListener != null) {
                mRtcEngineListener.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            }
        }

        @Override
        public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
            AVLog.info(TAG, "onVideoSizeChanged uid:" + uid + " width:" + width + " height:" + height + " rotation:" + rotation);
            if (mRtcEngineListener != null) {
                mRtcEngineListener.onVideoSizeChanged(uid, width, height, rotation);
            }
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            long userId = uid & 0xFFFFFFFFL;
            if (mRtcEngineListener != null) {
                mRtcEngineListener.onUserMuteAudio(userId, null, muted);
            }
            if (mCallListener != null) {
                mCallListener.onUserMuteAudio(userId, null, muted);
            }
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            // Only state 2 is acted on, and only the first time after a join: the subscribe time
            // is reported together with the earlier publish time and the remote uid, then the
            // engine listener learns of the first remote audio.
            if (state == 2) {
                AVLog.info(TAG, "onRemoteAudioStateChanged uid:" + uid + " state:" + state + " reason:" + reason + " elapsed:" + elapsed);
                if (isFirstRemoteAudio) {
                    isFirstRemoteAudio = false;
                    subTimeoutMs = 0;
                    if (startJoinChanelTime != 0) {
                        subTimeoutMs = (int)(System.currentTimeMillis() - startJoinChanelTime);
                    }
                    long userId = uid & 0xFFFFFFFFL;
                    try {
                        RdsParam rdsParam = RdsParam.create("subTimeoutMs", subTimeoutMs);
                        rdsParam.put("pubElapsedMs", pubTimeoutMs);
                        rdsParam.put("remoteUserID", userId);
                        RDSAgentReport.reportEvent("EVENT_AUDIO_RTC_AGORA", rdsParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mRtcEngineListener != null) {
                        mRtcEngineListener.onFirstRemoteAudioFrame();
                    }
                }
            }
        }

        @Override
        public void onLocalAudioStats(IRtcEngineEventHandler.LocalAudioStats stats) {
            // Throttled by reportIntervalMs: with 10000, a callback 9999 ms after the last report
            // is dropped and one 10000 ms after it is sent and becomes the new reference.
            if (stats == null) return;
            long curMs = System.currentTimeMillis();
            if (curMs - lastLocalReportMs >= reportIntervalMs) {
                lastLocalReportMs = curMs;
                try {
                    RDSAgentReport.reportEvent("EVENT_AUDIO_RTC_AGORA", RdsParam.create("sentBitrate", stats.sentBitrate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
            // Any exception from the bookkeeping is printed and swallowed so it never propagates
            // back into the engine callback.
            try {
                reportRemoteAudioStats(stats);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            AVLog.info(TAG, "onAudioRouteChanged routing:" + routing);
            // Route changes are dropped once there is no engine reference, and only the engine
            // listener is told.
            if (mRtcEngine == null) {
                AVLog.warn(TAG, "onAudioRouteChanged engine is null");
                return;
            }
            if (mRtcEngineListener != null) {
                mRtcEngineListener.onAudioRouteChanged(routing);
            }
        }

        @Override
        public void onAudioMixingStateChanged(int state, int reason) {
            AVLog.info(TAG, "onAudioMixingStateChanged state:" + state + " reason:" + reason);
            if (mRtcEngine == null) {
                AVLog.warn(TAG, "onAudioMixingStateChanged engine is null");
                return;
            }
            if (mRtcEngineListener != null) {
                mRtcEngineListener.onAudioMixingStateChanged(state, reason);
            }
        }

        @Override
        public void onAudioMixingFinished() {
            AVLog.info(TAG, "onAudioMixingFinished ! ");
            // Mixing completion is reported as an audio effect finishing because
            // startAudioEffectPlaying plays effects through the mixing API.
            if (mRtcEngineListener != null) {
                mRtcEngineListener.onAudioEffectFinished();
            }
            if (mCallListener != null) {
                mCallListener.onAudioEffectFinished();
            }
        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            AVLog.info(TAG, "onLocalAudioStateChanged state:" + state + "error:" + error);
            // The switch is on the error argument, not on state. Error 1 is treated as missing
            // record permission and also sets reportedNoiseFactor, which suppresses the
            // publish-time report; errors 2 to 5 and 8 go to both listeners' onError; any other
            // value is only logged.
            switch (error) {
                case 1:
                    // no recording permission
                    if (mCallListener != null) {
                        mCallListener.onRecordPermissionProhibited();
                    }
                    if (mRtcEngineListener != null) {
                        mRtcEngineListener.onRecordPermissionProhibited();
                    }
                    reportedNoiseFactor = true;
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 8:
                    if (mRtcEngineListener != null) {
                        mRtcEngineListener.onError(error);
                    }
                    if (mCallListener != null) {
                        mCallListener.onError(error);
                    }
                    break;
            }
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            // Only the engine listener is asked; it can answer through renewToken, which hands the
            // new token to the engine.
            if (mRtcEngineListener != null) {
                mRtcEngineListener.onTokenPrivilegeWillExpire(token);
            }
        }

        // The first stats for a uid only create a baseline entry, with no listener call and no
        // report. Later stats notify the engine listener every time, but RDS gets a report only
        // when at least 10000 ms have passed since the last report for that uid.
        private void reportRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
            if (stats == null) return;
            if (remoteAudioStatsMap.containsKey(stats.uid)) {
                long userId = stats.uid & 0xFFFFFFFFL;
                RemoteAudioStatsEntry entry = remoteAudioStatsMap.get(stats.uid);
                long lastMs = entry.lastReportMs;
                long curMs = System.currentTimeMillis();
                long dt = curMs - lastMs;
                entry.lastUpdateMs = curMs;
                IRtcEngineListener.RtcRemoteAudioStats rtcRemoteAudioStats = new IRtcEngineListener.RtcRemoteAudioStats();
                rtcRemoteAudioStats.uid = userId;
                rtcRemoteAudioStats.quality = stats.quality;
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onRemoteAudioStats(rtcRemoteAudioStats);
                }
                // This early return keeps lastReportMs and lastTotalFrozenTime, so the next delta
                // still spans the whole time since the last report.
                if (dt < 10000) return;
                int frozenRate = 0;
                int totalFrozenTime = stats.totalFrozenTime;
                // frozenRate is the frozen-time delta over dt as a rounded percentage: a delta of
                // 1234 over dt 12000 gives 10.28 + 0.5, truncated to 10; a zero or negative delta
                // leaves 0.
                int dFrozenTime = totalFrozenTime - entry.lastTotalFrozenTime;
                if (dFrozenTime > 0) {
                    frozenRate = (int)(100.0 * dFrozenTime / dt + 0.5);
                }
                entry.lastTotalFrozenTime = totalFrozenTime;
                try {
                    RdsParam rdsParam = RdsParam.create("remoteUserId", userId);
                    rdsParam.put("quality", stats.quality);
                    rdsParam.put("networkTransportDelay", stats.networkTransportDelay);
                    rdsParam.put("jitterBufferDelay", stats.jitterBufferDelay);
                    rdsParam.put("audioLossRate", stats.audioLossRate);
                    rdsParam.put("receivedBitrate", stats.receivedBitrate);
                    rdsParam.put("frozenRate", frozenRate);
                    RDSAgentReport.reportEvent("EVENT_AUDIO_RTC_AGORA", rdsParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // lastReportMs moves only after a report so that dt always counts from the
                // previous report.
                entry.lastReportMs = curMs;
                String msg = "mars-log: rds uid(" + "%d" + ") quality(" + "%d" + ") frozenRate(" + "%d" + ")";
                AVLog.info(TAG, String.format(Locale.ENGLISH, msg, userId, stats.quality, frozenRate).toString());
            } else {
                // The baseline takes the current totalFrozenTime, so the first report only counts
                // freezes that happen after this point.
                RemoteAudioStatsEntry entry = new RemoteAudioStatsEntry();
                entry.uid = stats.uid;
                entry.lastReportMs = entry.lastUpdateMs = System.currentTimeMillis();
                entry.lastTotalFrozenTime = stats.totalFrozenTime;
                remoteAudioStatsMap.put(stats.uid, entry);
            }
        }
    };

    /**
     * Holds the music, vocoder and sound-console state; its status listener is set in initEngine
     * and its engine listener in setEngineListener.
     */
    private AgoraRTCData mVoiceConnectData = new AgoraRTCData();

    @Override
    public void initEngine(Context context, boolean enableOpensl, boolean useExternalAudio, String appKey, String dynamicKey, long orientation, byte[] nativeAppId, BaseRoleType roleType, String channelId, long userId, String channelName, int streamId, int transport, long flowRate, boolean enableLowLatency, BaseAgoraAudioProfilePar audioProfilePar, int loadBalanceType) {
        // Order matters here: RDSAgentReport is set up and tagged before anything is reported, the
        // handler is added before the join so no join callback is missed, and remoteAudioStatsMap
        // exists before joinChannel so stats callbacks find it.
        AVLog.info(TAG, "initEngine roleType = " + roleType.getName());

        if (vivoHelper == null) {
            vivoHelper = VivoKTVHelper.getInstance(context.getApplicationContext());
        }
        // 需要先初始化RDSAgent
        RDSAgentReport.getInstance(context, 0, null);

        // flowRate is passed on as the report's transaction id.
        RDSAgentReport.setClientType(roleType.getName());
        RDSAgentReport.setEngineVersion(mEngineVersion);
        RDSAgentReport.setRtcKey(appKey);
        RDSAgentReport.setTransactionId(flowRate);

        AgoraMainEngine agoraMainEngine = AgoraMainEngine.getInstance(appKey, context.getApplicationContext());
        // The handler is added before the null check, so it stays registered on the shared engine
        // even when no RtcEngine could be obtained.
        agoraMainEngine.addEventHandler(agoraMainEngineEventHandler);
        mRoleType = roleType;
        mRtcEngine = agoraMainEngine.getRtcEngine();
        if (mRtcEngine == null) {
            AVLog.error(TAG, "fail to create AgoraRtcEngine");
            return;
        }
        mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
        // Volume callbacks every 200 ms with smoothing 3; setConnectVolumeCallbcakTime can change
        // the interval later.
        mRtcEngine.enableAudioVolumeIndication(200, 3, false);
        // -1 in the profile parameters means unset: the channel profile falls back to 1, and the
        // audio profile below falls back to 4 with scenario 3 unless both profile and scenario are
        // given.
        if (audioProfilePar.channelProfile != -1) {
            AVLog.error(TAG, "agora setChannelProfile channelProfileAgora=" + audioProfilePar.channelProfile);
            mRtcEngine.setChannelProfile(audioProfilePar.channelProfile);
        } else {
            mRtcEngine.setChannelProfile(1);
        }
        // AEC is turned on only for the broadcaster role; setClientRole flips the same parameter
        // when the role changes.
        if (mRoleType == BaseRoleType.broadcaster) {
            //开启AEC回声消除功能
            mRtcEngine.setParameters("{\"che.audio.enable.aec\":\"true\"}");

        } else {
            mRtcEngine.setParameters("{\"che.audio.enable.aec\":\"false\"}");
        }

        AVLog.info(TAG, "init setClientRole role = " + mRoleType);
        mRtcEngine.setClientRole(mRoleType == BaseRoleType.broadcaster ? IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER : IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
        // enableOpensl controls the engine's Android low-latency parameter.
        setLowLatencyMode(enableOpensl);

        // The engine log goes to agora.log in the app's external files directory named audio.
        String logPath = context.getExternalFilesDir("audio") + File.separator + "agora.log";
        mRtcEngine.setLogFile(logPath);
        if (audioProfilePar.audioProfile != -1 && audioProfilePar.audioScenario != -1) {
            AVLog.error(TAG, "agora setAudioProfile audioProfileAgora=" + audioProfilePar.audioProfile + " audioScenarioAgora=" + audioProfilePar.audioScenario);
            mRtcEngine.setAudioProfile(audioProfilePar.audioProfile, audioProfilePar.audioScenario);
        } else {
            AVLog.error(TAG, "agora setAudioProfile defualt：4，3");
            mRtcEngine.setAudioProfile(4, 3);
        }

        // Packet processing is created at most once while the field is non-null; liveEngineRelease
        // clears it so a later initEngine can register again.
        if (mPacketProcessing == null && useExternalAudio) {
            mPacketProcessing = new AgoraPacketProcessing();
            AgoraPacketProcessing.registerPacketProcessing(this);
        }
        remoteAudioStatsMap = new ConcurrentHashMap<>();
        // userId is masked to 32 bits and cast to int, so 4294967295 joins as -1, the inverse of
        // the unsigned conversion in the callbacks; channelId is the channel that is joined.
        joinChannel(dynamicKey, channelId, (int) (userId & 0xFFFFFFFFL));

        // Setting this object as status listener lets AgoraRTCData call onFirstNonZeroData.
        if (mVoiceConnectData != null) {
            mVoiceConnectData.setDataStatusListener(this);
        }
    }

    public String getSdkVersion() {
        return null;
    }

    @Override
    public long getEngineHandle() {
        AVLog.info(TAG, "getEngineHandle ! ");
        // Returns 0 when there is no engine; joinChannel passes this value on to the observer
        // registration.
        return mRtcEngine != null ? mRtcEngine.getNativeHandle() : 0;
    }

    @Override
    public int adjustPlaybackSignalVolume(int volume) {
        // Returns -1 without an engine and -2 for volumes outside 0 to 100; otherwise 0, whatever
        // the engine itself returns.
        if (mRtcEngine == null) {
            AVLog.error(TAG, "AgoraRTCEngine is null");
            return -1;
        }
        if (volume > 100 || volume < 0) {
            AVLog.error(TAG, "adjustPlaybackSignalVolume param error");
            return -2;
        }
        mRtcEngine.adjustPlaybackSignalVolume(volume);

        return 0;
    }

    @Override
    public int adjustUserPlaybackSignalVolume(long uid, MediaContentType mediaContentType, int volume) {
        if (mRtcEngine == null) {
            AVLog.error(TAG, "AgoraRTCEngine is null");
            return -1;
        }
        if (volume > 100 || volume < 0) {
            AVLog.error(TAG, "adjustPlaybackSignalVolume param error");
            return -2;
        }
        // mediaContentType is not consulted; the unsigned uid is narrowed back to the engine's
        // signed int.
        mRtcEngine.adjustUserPlaybackSignalVolume((int) uid, volume);

        return 0;
    }

    @Override
    public int disableVideo() {
        AVLog.info(TAG, "disableVideo");
        if (mRtcEngine == null) {
            AVLog.error(TAG, "AgoraRTCEngine is null");
            return -1;
        }
        return mRtcEngine.disableVideo();
    }

    @Override
    public int enableVideo() {
        AVLog.info(TAG, "enableVideo");
        if (mRtcEngine == null) {
            AVLog.error(TAG, "AgoraRTCEngine is null");
            return -1;
        }
        return mRtcEngine.enableVideo();
    }

    @Override
    public int startAudioMixing(String filePath, boolean isLocalOnly, boolean isCycle, int cycleTime, int duration) {
        AVLog.info(TAG, "startAudioMixing");
        if (mRtcEngine != null) {
            return mRtcEngine.startAudioMixing(filePath, isLocalOnly, isCycle, cycleTime, duration);
        } else {
            AVLog.error(TAG, "startAudioMixing engine is null");
            return -1;
        }
    }

    @Override
    public int startAudioEffectPlaying(String filePath) {
        AVLog.info(TAG, "startAudioEffectPlaying filePath = " + filePath);
        // Effects use the mixing API, played locally only and once, so an effect takes the same
        // track as music started by startAudioMixing; pause, resume, stop, duration and position
        // below all act on that one mixing track.
        return mRtcEngine != null ? mRtcEngine.startAudioMixing(filePath, true, false, 1) : -1;
    }

    @Override
    public boolean isSpeakerMode() {
        // Always false; speaker mode is not tracked by this engine.
        return false;
    }

    @Override
    public void setConnectMode(boolean isSpeaker, boolean isMuteSpeaker) {
        // isMuteSpeaker is not used; only the speakerphone setting is switched.
        AVLog.info(TAG, "setConnectMode isSpeaker = " + isSpeaker);
        if (mRtcEngine != null) {
            mRtcEngine.setEnableSpeakerphone(isSpeaker);
        }

    }

    @Override
    public void setConnectSingMode(boolean isSingMode) {
        AVLog.info(TAG, "setConnectSingMode isSingMode " + isSingMode);
        // Only stores the static flag, which takes effect on the next join or leave routing and in
        // liveEngineRelease.
        AgoraRTCEngine.isSingMode = isSingMode;
    }

    public void setConnectVolumeCallbcakTime(int time) {
        if (mRtcEngine != null) {
            // time is the new volume callback interval in milliseconds, keeping the smoothing of 3
            // used in initEngine.
            mRtcEngine.enableAudioVolumeIndication(time, 3, false);
        }
    }

    @Override
    public void leaveLiveChannel(int nGameId) {
        AVLog.info(TAG, "leaveLiveChannel !");
        // Setting isChannelIn before leaving makes onLeaveChannel take its notifying path even
        // when no join success was seen.
        isChannelIn = true;
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }

        // Durations are whole seconds by integer division, so a join requested 95400 ms ago gives
        // 95. durationSec stays -1 when no join success was recorded, and zeroing
        // startJoinChanelTime makes a repeated call skip the report.
        if (startJoinChanelTime != 0) {
            long durationOfJoin = (System.currentTimeMillis() - startJoinChanelTime) / 1000;
            startJoinChanelTime = 0;

            long dur = -1;
            if (startJoinedTime != 0) {
                dur = (System.currentTimeMillis() - startJoinedTime) / 1000;
                startJoinedTime = 0;
            }
            try {
                RdsParam rdsParam = RdsParam.create("durationSec", dur);
                rdsParam.put("durationSecOfJoin", durationOfJoin);
                rdsParam.put("reportedNoiseFactor", reportedNoiseFactor ? 1 : 0);
                rdsParam.put("reportedPubTimeMs", pubTimeoutMs > 0 ? 1 : 0);
                rdsParam.put("reportedSubTimeMs", subTimeoutMs > 0 ? 1 : 0);
                RDSAgentReport.reportEvent("EVENT_AUDIO_RTC_AGORA", rdsParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared after the report so the next join starts unmeasured.
        pubTimeoutMs = 0;
        subTimeoutMs = 0;
    }

    @Override
    public void liveEngineRelease() {
        AVLog.info(TAG, "liveEngineRelease !");
        // Sing-mode cleanup undoes ear monitoring: through the helper when it supports karaoke,
        // otherwise by switching off headset monitoring and low latency on the engine.
        if (isSingMode) {
            if (vivoHelper != null && vivoHelper.isDeviceSupportKaraoke()) {
                vivoHelper.closeKTVDevice();
            } else if (mRtcEngine != null) {
                //关闭耳返测试
                mRtcEngine.setParameters("{\"che.audio.headset.monitoring\": false}");
                //关闭低延迟模式
                mRtcEngine.setParameters("{\"che.audio.enable.androidlowlatencymode\": false}");
            }
        }

        // Leaving the channel and removing the handler are not done here; this only tears down
        // sing mode, monitoring state and packet processing.
        if (mPacketProcessing != null) {
            AgoraPacketProcessing.unregisterPacketProcessing();
            mPacketProcessing = null;
        }

        mIsMonitor = false;
        isSingMode = false;
    }

    @Override
    public void muteLocalStream(MediaType mediaType, MediaContentType contentType, boolean isMute) {
        // Only mic audio is handled. Muting before the first local frame reports noiseFactor once
        // per join and sets reportedNoiseFactor, which makes onFirstLocalAudioFrame skip its
        // pubTimeoutMs report.
        if (mediaType == MediaType.audio && contentType == MediaContentType.mic) {
            if (isMute && isFirstLocalAudio && !reportedNoiseFactor) {
                reportedNoiseFactor = true;
                try {
                    RDSAgentReport.reportEvent("EVENT_AUDIO_RTC_AGORA", RdsParam.create("noiseFactor", 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mRtcEngine != null) {
                mRtcEngine.muteLocalAudioStream(isMute);
            }
        } else {
            AVLog.error(TAG, "muteLocalStream mediaType:" + mediaType + " or contentType:" + contentType + " not support");
        }
    }

    @Override
    public void muteRemoteStream(long uid, MediaType mediaType, MediaContentType contentType, boolean isMute) {
        if (mediaType == MediaType.audio && contentType == MediaContentType.mic) {
            if (mRtcEngine != null) {
                // Narrows the unsigned uid back to the engine's signed int.
                mRtcEngine.muteRemoteAudioStream((int) uid, isMute);
            }
        } else {
            AVLog.error(TAG, "muteRemoteStream mediaType:" + mediaType + " or contentType:" + contentType + " not support");
        }
    }

    @Override
    public void muteRemoteAllStream(MediaType mediaType, MediaContentType contentType, boolean isMute) {
        if (mediaType == MediaType.audio && contentType == MediaContentType.mic) {
            AVLog.info(TAG, "muteRemoteAllStream isMute = " + isMute);
            if (mRtcEngine != null) {
                mRtcEngine.muteAllRemoteAudioStreams(isMute);
            }
        } else {
            AVLog.error(TAG, "muteRemoteStream mediaType:" + mediaType + " or contentType:" + contentType + " not support");
        }
    }

    @Override
    public int pauseAudioEffectPlaying() {
        return mRtcEngine != null ? mRtcEngine.pauseAudioMixing() : -1;
    }

    @Override
    public int resumeAudioEffectPlaying() {
        return mRtcEngine != null ? mRtcEngine.resumeAudioMixing() : -1;
    }

    @Override
    public int stopAudioEffectPlaying() {
        return mRtcEngine != null ? mRtcEngine.stopAudioMixing() : -1;
    }

    @Override
    public int getAudioEffectDuration() {
        return mRtcEngine != null ? mRtcEngine.getAudioMixingDuration() : -1;
    }

    @Override
    public int getAudioEffectCurrentPosition() {
        return mRtcEngine != null ? mRtcEngine.getAudioMixingCurrentPosition() : -1;
    }

    @Override
    public int setAudioMixingPosition(int pos) {
        return mRtcEngine != null ? mRtcEngine.setAudioMixingPosition(pos) : -1;
    }

    @Override
    public int getAudioMixingPlayoutVolume() {
        return mRtcEngine != null ? mRtcEngine.getAudioMixingPlayoutVolume() : -1;
    }

    @Override
    public int adjustAudioMixingVolume(int volume) {
        return mRtcEngine != null ? mRtcEngine.adjustAudioMixingVolume(volume) : -1;
    }

    @Override
    public void setCallListener(IRtcEngineListener engineListener) {
        AVLog.info(TAG, "setCallListener listener " + engineListener);
        // Setting the same listener again is logged but otherwise ignored.
        if (engineListener == mCallListener) {
            return;
        }
        mCallListener = engineListener;
    }

    @Override
    public void setEngineListener(IRtcEngineListener engineListener) {
        AVLog.info(TAG, "setEngineListener listener = " + engineListener);
        AVLog.info(TAG, "setEngineListener mVoiceConnectData =" + mVoiceConnectData);
        // The same listener is handed to AgoraRTCData so its data callbacks reach it too.
        mRtcEngineListener = engineListener;
        if (mVoiceConnectData != null) {
            mVoiceConnectData.setEngineListener(mRtcEngineListener);
        }
    }

    @Override
    public void setEngineVersion(String version) {
        mEngineVersion = version;
    }

    @Override
    public int setClientRole(BaseRoleType roleType) {
        // The broadcaster branch also sets recording and playback frame parameters to 44100 Hz,
        // one channel and 512 samples per call; the audience branch leaves them as they were.
        // Returns 0 even without an engine, and mRoleType is not changed.
        AVLog.info(TAG, "setClientRole roleType = " + roleType.getName());
        if (mRtcEngine != null) {
            if (roleType == BaseRoleType.broadcaster) {
                //开启AEC回声消除功能
                mRtcEngine.setParameters("{\"che.audio.enable.aec\":\"true\"}");
                mRtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
                mRtcEngine.setRecordingAudioFrameParameters(44100, 1, 2, 512);
                mRtcEngine.setPlaybackAudioFrameParameters(44100, 1, 2, 512);
            } else {
                mRtcEngine.setParameters("{\"che.audio.enable.aec\":\"false\"}");
                mRtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
            }
        }
        return 0;

    }

    private void joinChannel(String token, String channelName, int userId) {
        AVLog.info(TAG, "joinChannel channelName = " + channelName + " uid=" + userId);
        // Cleared before joining so the next onJoinChannelSuccess is treated as the first.
        isChannelIn = false;
        // The join call is skipped without an engine or channel name, but the report tags, timing
        // and flag resets below still run.
        if (mRtcEngine != null && channelName != null) {
            int result = mRtcEngine.joinChannel(token, channelName, null, userId);
            AVLog.info(TAG, "joinChannel res = " + result);
        }
        isLeaveChannel = false;

        RDSAgentReport.setUserId(userId);
        RDSAgentReport.setRoomId(channelName);
        AVLog.info(TAG, "joinChannel roleType =" + mRoleType.getName());
        // Only broadcasters register the data observer, on the native engine handle.
        if (mRoleType == BaseRoleType.broadcaster) {
            AgoraRTCData.agoraRegisterObserver(getEngineHandle());
        }

        // start record
        startJoinChanelTime = System.currentTimeMillis();
        // startJoinChanelTime is the zero point for connTimeoutMs, pubTimeoutMs, subTimeoutMs and
        // subNonZeroMs.
        try {
            RdsParam rdsParam = RdsParam.create("userId", userId);
            rdsParam.put("roomId", channelName);
            rdsParam.put("firstJoinEvent", 1);
            rdsParam.put("module", Build.MODEL);
            RDSAgentReport.reportEvent("EVENT_AUDIO_RTC_AGORA", rdsParam);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Per-join resets; the handler's volume and RTT counters are not reset here.
        isFirstLocalAudio = true;
        isFirstRemoteAudio = true;
        reportedNoiseFactor = false;
        lastLocalReportMs = 0;
    }

    @Override
    public void receiveBuffer(String receiveStr) {
        // Sync strings are dropped unless packet processing was set up in initEngine; the
        // conversion to bytes uses the platform default charset.
        if (mPacketProcessing == null) return;
        AVLog.info(TAG, "receiveBuffer receiveStr = " + receiveStr);
        if (mCallListener != null) {
            byte[] ret = receiveStr.getBytes();
            mCallListener.onReceiveSyncInfo(ret);
        }
        if (mRtcEngineListener != null) {
            mRtcEngineListener.onReceiveSyncInfo(receiveStr.getBytes());
        }
    }


    @Override
    public void sendSynchroInfo(byte[] syncInfo) {
        // Bytes are decoded with the platform default charset; without packet processing the call
        // does nothing.
        if (mPacketProcessing != null) {
            AgoraPacketProcessing.sendExtroInfo(new String(syncInfo));
        }
    }

    @Override
    public void initLZSoundConsole() {
        if(mVoiceConnectData != null){
            // The console call is static, but is still made only while mVoiceConnectData is
            // present.
            AgoraRTCData.initLZSoundConsole();
        }
    }

    @Override
    public void setMusicDecoder(String musicPath) {
        AVLog.info(TAG, "LiveBroadcastVoiceConnectModule setMusicDecoder musicPath = " + musicPath);
        if (mVoiceConnectData != null) {
            mVoiceConnectData.setMusicDecoder(musicPath);
        }
    }

    @Override
    public void setMusicDelaySlices(int musicDelaySlices) {
        AVLog.info(TAG, "LiveBroadcastVoiceConnectModule setMusicDelaySlices delaySlices = " + musicDelaySlices);
        if (mVoiceConnectData != null) {
            mVoiceConnectData.setMusicDelaySlices(musicDelaySlices);
        }
    }

    @Override
    public void setMusicStatus(boolean isMusic) {
        AVLog.info(TAG, "LiveBroadcastVoiceConnectModule setMusicStatus isMusicStatus = " + isMusic);
        if (mVoiceConnectData != null) {
            mVoiceConnectData.setMusicOn(isMusic);
        }
    }

    @Override
    public boolean isMusicPlaying() {
        if (mVoiceConnectData != null) {
            return mVoiceConnectData.isMusicOn();
        }
        return false;
    }

    @Override
    public void setMusicVolume(float volume) {
        AVLog.info(TAG, "LiveBroadcastVoiceConnectModule setMusicVolume volume = " + volume);
        if (mVoiceConnectData != null) {
            mVoiceConnectData.setMusicVolume(volume);
        }
    }

    @Override
    public void setVoiceVolume(float volume) {
        AVLog.info(TAG, "LiveBroadcastVoiceConnectModule setVoiceVolume volume = " + volume);
        if (mVoiceConnectData != null) {
            mVoiceConnectData.setVoiceVolume(volume);
        }
    }

    @Override
    public float getSingMusicVolume() {
        if (mVoiceConnectData != null) {
            return mVoiceConnectData.getMusicVolume();
        }
        return 0.0f;
    }

    @Override
    public long getMusicLength() {
        if (mVoiceConnectData != null) {
            return mVoiceConnectData.getMusicDuration();
        }
        return 0;
    }

    @Override
    public void setMusicPosition(long position) {
        if (mVoiceConnectData != null) {
            mVoiceConnectData.setMusicPosition(position);
        }
    }

    @Override
    public void muteSocoalLocalVoice(boolean isMute) {
        AVLog.info(TAG, "muteSocoalLocalVoice isMute = " + isMute);
        if (mVoiceConnectData != null) {
            mVoiceConnectData.muteLocalVoice(isMute);
        }
    }

    @Override
    public void setStrength(float strength) {
        if (mVoiceConnectData != null) {
            mVoiceConnectData.setVocoderStrength(strength);
        }
    }

    @Override
    public void releaseLZSoundConsole() {
        if (mVoiceConnectData != null) {
            AgoraRTCData.releaseLZSoundConsole();
        }
    }

    @Override
    public void setEarMonitor(boolean isMonitor) {
        AVLog.info(TAG, "setEarMonitor isMonitor = " + isMonitor);
        AVLog.info(TAG, "vivoHelper isDeviceSupportKaraoke = " + (vivoHelper != null && vivoHelper.isDeviceSupportKaraoke()));
        // With karaoke support the helper gets a fixed parameter set and opens its device;
        // otherwise the engine's headset monitoring parameter is toggled.
        if (isMonitor) {
            // vivo机型使用VivoHelper
            if ((vivoHelper != null && vivoHelper.isDeviceSupportKaraoke())) {
                AVLog.info(TAG, "setEarMonitor vivoHelper isMonitor = " + isMonitor);
                vivoHelper.setPlayFeedbackParam(0);
                vivoHelper.setMicVolParam(2);
                vivoHelper.setPreModeParam(1);
                vivoHelper.setVoiceOutParam(15);
                vivoHelper.setExtSpkParam(0);
                vivoHelper.openKTVDevice();
            } else {
                AVLog.info(TAG, "setEarMonitor mRtcEngine isMonitor = " + isMonitor);
                //打开耳返测试
                if (mRtcEngine != null) {
                    mRtcEngine.setParameters("{\"che.audio.headset.monitoring\": true}");
                }
            }
        } else {
            // vivo机型使用VivoHelper
            if ((vivoHelper != null && vivoHelper.isDeviceSupportKaraoke())) {
                AVLog.info(TAG, "setEarMonitor vivoHelper isMonitor = " + isMonitor);
                vivoHelper.closeKTVDevice();
            } else {
                AVLog.info(TAG, "setEarMonitor mRtcEngine isMonitor = " + isMonitor);
                if (mRtcEngine != null) {
                    mRtcEngine.setParameters("{\"che.audio.headset.monitoring\": false}");
                }
            }
        }
        // mIsMonitor records the request even when nothing was switched because no engine existed.
        mIsMonitor = isMonitor;
    }

    @Override
    public void setSingRoles(boolean isSingBroadcaster) {
        // Static; read by the join and leave routing in the event handler.
        AgoraRTCEngine.isSingBroadcaster = isSingBroadcaster;
    }

    @Override
    public void setLowLatencyMode(boolean isLowLatencyMode) {
        AVLog.info(TAG, "setLowLatencyMode isLowLatencyMode = " + isLowLatencyMode);
        // Does nothing when there is no engine.
        if (isLowLatencyMode && mRtcEngine != null) {
            //打开低延迟模式
            mRtcEngine.setParameters("{\"che.audio.enable.androidlowlatencymode\": true}");
        } else if (mRtcEngine != null) {
            //关闭低延迟模式
            mRtcEngine.setParameters("{\"che.audio.enable.androidlowlatencymode\": false}");
        }
    }

    @Override
    public boolean isEarMonitoring() {
        return mIsMonitor;
    }

    @Override
    public void setSingEffectDecoder(String jsonStr) {
        AVLog.info(TAG, "setSingEffectDecoder musicPath = " + jsonStr);
        if (mVoiceConnectData != null) {
            // Passes the string's length in chars; mVoiceConnectData only gates the static call.
            AgoraRTCData.setSingEffectDecoder(jsonStr, jsonStr.length());
        }
    }

    @Override
    public void setSingEffectOn(boolean isSingEffectOn) {
        AVLog.info(TAG, "setSingEffectOn isMusicStatus = " + isSingEffectOn);
        if (mVoiceConnectData != null) {
            AgoraRTCData.setSingEffectOn(isSingEffectOn);
        }
    }

    @Override
    public void setMusicPitchOpen(boolean isOpen) {
        if (mVoiceConnectData != null) {
            mVoiceConnectData.setMusicPitchEnabled(isOpen);
        }
    }

    @Override
    public void setMusicPitch(int level) {
        if (mVoiceConnectData != null) {
            mVoiceConnectData.setMusicPitch(level);
        }
    }

    @Override
    public void renewToken(String token) {
        AVLog.info(TAG, "renewToken");
        if (mRtcEngine != null) {
            mRtcEngine.renewToken(token);
        }
    }

    @Override
    public void onFirstNonZeroData() {
        // Reports wall time in milliseconds from the join request and from join success to the
        // first non-zero data.
        AVLog.info(TAG, "onFirstNonZeroData");
        try {
            long subNonZeroMs = System.currentTimeMillis() - startJoinChanelTime;
            long connSucToSubMs = System.currentTimeMillis() - startJoinedTime;
            RdsParam rdsParam = RdsParam.create("subNonZeroMs", subNonZeroMs);
            rdsParam.put("connSucToSubMs", connSucToSubMs);
            RDSAgentReport.reportEvent("EVENT_AUDIO_RTC_AGORA", rdsParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int switchCallRouter(int type) {
        // Always -1; this engine offers no router switch.
        return -1;
    }
}
