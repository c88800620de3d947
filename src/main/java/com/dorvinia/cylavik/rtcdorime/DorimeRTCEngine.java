/*
 * Adapts the BaseThirdRTC contract to the com.tellato audio and video engine, which it reaches
 * through RtcEngineHolder.getInstance(). Most commands are posted as lambdas to one private
 * HandlerThread, so they run one at a time in call order. A few reads, mute calls, view binding
 * and media-source edits instead call the engine straight from the caller's thread. Engine events
 * arrive through the DrtcObserver field, are converted to this package's types, and are forwarded
 * to up to two listeners. Custom media sources live in a lock-guarded map that joinChannel replays
 * into the engine and leaveLiveChannel empties. The dispatch response and app ID are read when the
 * initEngine and joinChannel tasks run, not when those methods are called.
 */
package com.dorvinia.cylavik.rtcdorime;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.ArrayMap;

import com.tellato.DrtcAecType;
import com.tellato.DrtcAgcType;
import com.tellato.DrtcAnsType;
import com.tellato.DrtcAudioDumpType;
import com.tellato.DrtcAudioEncoderPar;
import com.tellato.DrtcAudioModeType;
import com.tellato.DrtcAudioProcessPar;
import com.tellato.DrtcAudioVolumeInfo;
import com.tellato.DrtcMediaSource;
import com.tellato.DrtcObserver;
import com.tellato.LiveStateContext;
import com.tellato.LocalAudioStats;
import com.tellato.PushStreamConfig;
import com.tellato.RemoteAudioStats;
import com.tellato.WebrtcContext;
import com.tellato.video.DrtcTextureViewRenderer;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.AudioSpeakerInfo;
import com.dorvinia.cylavik.audio.BaseAecType;
import com.dorvinia.cylavik.audio.BaseAgcType;
import com.dorvinia.cylavik.audio.BaseAnsType;
import com.dorvinia.cylavik.audio.BaseAudioDumpType;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseScene;
import com.dorvinia.cylavik.audio.BaseThirdRTC;
import com.dorvinia.cylavik.audio.IRtcEngineListener;
import com.dorvinia.cylavik.audio.LiveTextureView;
import com.dorvinia.cylavik.audio.MediaChannelDestroyReson;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaSource;
import com.dorvinia.cylavik.audio.MediaStreamDes;
import com.dorvinia.cylavik.audio.MediaTrackStatus;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.audio.PushUrlParams;
import com.dorvinia.cylavik.audio.VideoRenderFactory;
import com.dorvinia.cylavik.audio.camera.DrtcLiveTextureView;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import org.webrtc.audio.AudioDeviceModule;

public class DorimeRTCEngine extends BaseThirdRTC {

    public static final int DEFAULT_VALUE = 0;

    private static final String TAG = "DorimeRTCEngine";
    /**
     * App ID from the last joinChannel task. initEngine hands it to the holder's init, so an init
     * that runs before any join passes the initial value.
     */
    private String mAppID = "";
    private boolean mIsSyncInfoEnabled = false;
    /**
     * Listener set by setEngineListener. It receives every event this class forwards, including
     * stats, first frames, video size, sync info, dispatch errors and the signal query, none of
     * which reach the call listener.
     */
    private IRtcEngineListener mRtcEngineListener;
    /**
     * Second listener, set by setCallListener, which receives only a subset of events. Where both
     * listeners are notified, this one goes first, except in the general branch of onError.
     */
    private IRtcEngineListener mCallListener;
    /**
     * Audio frame observer that joinChannel registers with the engine. setEngineListener also
     * hands it the engine listener, so both notify the same listener.
     */
    private DorimeRTCData mDorimeRTCData;
    /**
     * Dispatch response JSON from setDispatchRespond. It is written on the caller's thread and
     * read by the initEngine and joinChannel tasks when they run. While it is null, joinChannel
     * skips pushing it to the holder.
     */
    private String mDispatchResponseJson;

    /**
     * Static, so it is shared by every instance of this class. It turns true on join success and
     * false on leave success and at the start of the leave task. isLeaveChannel() returns its
     * negation.
     */
    private static boolean isChannelIn = false;

    /**
     * Created by the first initEngine task that gets past its checks, then reused.
     * liveEngineRelease does not reset it, so a later initEngine hands the same context to the new
     * holder. Media sources are built from its getPcFactory().
     */
    private WebrtcContext mWebrtcContext;

    /**
     * Set by each joinChannel task. While it is false, the observer drops video-size and
     * first-remote-video-frame events instead of forwarding them.
     */
    private boolean mEnableVideo = false;

    /**
     * Maps each caller-supplied MediaSource to its engine-side DrtcMediaSource. The value is null
     * while no WebrtcContext exists. Each key is retained once when it enters the map and released
     * once when it is removed or the map is cleared.
     */
    private final Map<MediaSource, DrtcMediaSource> mExternMediaSourceMap = new ArrayMap<>();
    /**
     * Guards the map. Add and remove run on the caller's thread, while replay and clear run on the
     * handler thread, so every access takes this lock.
     */
    private final Object mMediaSourceMapLock = new Object();

    /**
     * Posted tasks run one at a time in posting order. For example, a leave posted after a join
     * always runs after all of the join's setup has finished.
     */
    private final Handler mHandler;

    public DorimeRTCEngine() {
        super();
        if (mDorimeRTCData == null) {
            mDorimeRTCData = new DorimeRTCData();
        }
        // The thread is started here and never quit: RtcEngineLoad keeps this instance and hands it
        // out again after liveEngineRelease, so its handler must still run tasks then.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Single observer handed to the holder in initEngine. Each callback wraps its body in
     * MethodTracer.i/o with a fixed id and checks each listener for null before calling it. Most
     * callbacks also catch a NullPointerException thrown from the listener calls, so the trace
     * exit still runs.
     */
    private final DrtcObserver eventHandler = new DrtcObserver() {
        // A remote user joined. Both listeners get onOtherJoinChannelSuccess with null as the
        // second argument.
        @Override
        public void onUserJoined(long uid, long elapsed) {
            MethodTracer.i(67749);
            AVLog.debug(TAG, "onUserJoined uid " + uid);
            try {
                if (mCallListener != null) {
                    mCallListener.onOtherJoinChannelSuccess(uid, null);
                }
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onOtherJoinChannelSuccess(uid, null);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67749);
        }

        // Listeners are notified before the flags change. A listener that calls isLeaveChannel()
        // from inside this callback therefore still sees the pre-join state.
        @Override
        public void onJoinChannelSuccess(String channel, long uid, long elapsed) {
            MethodTracer.i(67747);

            AVLog.info(TAG, "onJoinChannelSuccess mRtcEngineListener " + mRtcEngineListener);
            AVLog.info(TAG, "onJoinChannelSuccess mCallListener " + mCallListener);

            try {
                if (mCallListener != null) {
                    mCallListener.onJoinChannelSuccess(uid);
                }
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onJoinChannelSuccess(uid);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            isChannelIn = true;
            isLeaveChannel = false;
            MethodTracer.o(67747);
        }

        @Override
        public void onSendLocalVideoPackage(long nRtpSeqNum) {

        }

        @Override
        public void onFirstRemoteVideoPackage(long uid) {

        }

        // Routes by error code. Code 3 goes only to the engine listener, as a channel error. Codes
        // 200 and 201 become onRecordPermissionProhibited on both listeners. Any other code goes
        // to onError, engine listener first and then the call listener. So err 201, for example,
        // never reaches either onError.
        @Override
        public void onError(int err, String msg) {
            MethodTracer.i(67745);
            AVLog.error(TAG, "onError err = " + err + " - " + msg);
            try {
                if (err == 0x00000003) {
                    if (mRtcEngineListener != null) {
                        mRtcEngineListener.onEngineChannelError(err);
                    }
                } else if (err == 200 || err == 201) {
                    if (mCallListener != null) {
                        mCallListener.onRecordPermissionProhibited();
                    }
                    if (mRtcEngineListener != null) {
                        mRtcEngineListener.onRecordPermissionProhibited();
                    }
                } else {
                    if (mRtcEngineListener != null) {
                        mRtcEngineListener.onError(err);
                    }
                    if (mCallListener != null) {
                        mCallListener.onError(err);
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67745);
        }

        // Converts the engine's volume array and forwards it with a fixed second argument of 100.
        // A null or empty input reaches both listeners as null, not as an empty array.
        @Override
        public void onAudioVolumeIndication(DrtcAudioVolumeInfo[] speakers) {
            MethodTracer.i(67753);
            AudioSpeakerInfo[] audioSpeakerInfos = convertAudioSpeakerInfo(speakers);
            try {
                if (mCallListener != null) {
                    mCallListener.onAudioVolumeIndication(audioSpeakerInfos, 100);
                }
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onAudioVolumeIndication(audioSpeakerInfos, 100);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67753);
        }

        // Only the engine listener gets this event. There is no try block here, so an exception
        // from the listener propagates back to the engine and the trace exit is skipped.
        @Override
        public void onAudioRecoderVolume(long uid, int volume, boolean vad) {
            MethodTracer.i(67754);
            if (mRtcEngineListener != null) {
                mRtcEngineListener.onAudioRecoderVolume(uid, volume, vad);
            }
            MethodTracer.o(67754);
        }

        @Override
        public void onConnectionLost() {
            MethodTracer.i(67751);
            AVLog.debug(TAG, "onConnectionLost !");
            try {
                if (mCallListener != null) {
                    mCallListener.onConnectionInterrupt();
                }
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onConnectionInterrupt();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67751);
        }

        // Only logs the warning. One trailing newline is cut so the log line ends cleanly: "abc\n"
        // is logged as "abc", and "abc\n\n" as "abc\n". The length check leaves an empty message
        // untouched.
        @Override
        public void onWarning(int warn, String msg) {
            MethodTracer.i(67743);
            if (msg.length() > 0 && msg.charAt(msg.length() - 1) == '\n') {
                msg = msg.substring(0, msg.length() - 1);
            }
            AVLog.warn(TAG, "onWarning: " + warn + " - " + msg);
            MethodTracer.o(67743);
        }

        // Mirrors join success: listeners are notified first, then isChannelIn turns false and
        // isLeaveChannel true. From then on the local-audio-stats and network-quality events are
        // suppressed.
        @Override
        public void onLeaveChannelSuccess() {
            MethodTracer.i(67748);
            AVLog.debug(TAG, "onLeaveChannel mRtcEngineListener " + mRtcEngineListener);
            AVLog.debug(TAG, "onLeaveChannel mCallListener " + mCallListener);
            try {
                if (mCallListener != null) {
                    mCallListener.onLeaveChannelSuccess();
                }
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onLeaveChannelSuccess();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            isChannelIn = false;
            isLeaveChannel = true;
            MethodTracer.o(67748);
        }

        // The first-frame audio events go only to the engine listener, with the elapsed value
        // dropped.
        @Override
        public void onFirstLocalAudioFrame(long elapsed) {
            MethodTracer.i(67755);
            AVLog.info(TAG, "onFirstLocalAudioFrame");
            try {
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onFirstLocalAudioFrame();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67755);
        }

        @Override
        public void onFirstRemoteAudioFrame(long elapsed) {
            MethodTracer.i(67756);
            AVLog.info(TAG, "onFirstRemoteAudioFrame");
            try {
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onFirstRemoteAudioFrame();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67756);
        }

        // Dropped when the last joinChannel task disabled video. Otherwise only the engine
        // listener receives it, with its arguments unchanged.
        @Override
        public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
            MethodTracer.i(67758);
            AVLog.info(TAG,
                    "onVideoSizeChanged uid=" + uid + " w=" + width + " h=" + height + " r=" + rotation);

            if (!mEnableVideo) {
                AVLog.debug(TAG, "disable video");
                MethodTracer.o(67758);
                return;
            }

            try {
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onVideoSizeChanged(uid, width, height, rotation);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67758);
        }

        // Gated by mEnableVideo in the same way as onVideoSizeChanged, and forwarded only to the
        // engine listener.
        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            MethodTracer.i(67757);
            AVLog.info(TAG, "onFirstRemoteAudioFrame");

            if (!mEnableVideo) {
                AVLog.debug(TAG, "disable video");
                MethodTracer.o(67757);
                return;
            }

            try {
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onFirstRemoteVideoFrame(uid, width, height, elapsed);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67757);
        }

        @Override
        public void onUserMuteAudio(long uid, boolean muted) {

        }

        // The sender uid is dropped; the engine listener receives only the raw bytes.
        @Override
        public void onReceiveSyncInfo(long uid, byte[] syncInfo) {
            MethodTracer.i(67759);
            try {
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onReceiveSyncInfo(syncInfo);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67759);
        }

        // Both listeners get onOtherUserOffline with null as the second argument, matching
        // onUserJoined.
        @Override
        public void onUserOffline(long uid) {
            MethodTracer.i(67750);
            AVLog.debug(TAG, "onUserOffline uid = " + uid);
            try {
                if (mCallListener != null) {
                    mCallListener.onOtherUserOffline(uid, null);
                }
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onOtherUserOffline(uid, null);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67750);
        }

        @Override
        public void onRPSAddSuccess() {
            MethodTracer.i(67760);
            AVLog.info(TAG, "onRPSAddSuccess");
            try {
                if (mCallListener != null) {
                    mCallListener.onRPSAddSuccess();
                }
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onRPSAddSuccess();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67760);
        }

        @Override
        public void onRPSRemoveSuccess() {
            MethodTracer.i(67761);
            AVLog.info(TAG, "onRPSRemoveSuccess");
            try {
                if (mCallListener != null) {
                    mCallListener.onRPSRemoveSuccess();
                }
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onRPSRemoveSuccess();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67761);
        }

        // Dispatch errors go only to the engine listener, as the message string.
        @Override
        public void onDispatchError(String msg) {
            MethodTracer.i(67762);
            try {
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onDispatchError(msg);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67762);
        }

        // Code 402 becomes onRPSAddFailure on both listeners; any other code goes to onRPSError.
        // Only the engine listener's onRPSError call sits inside a try, so a NullPointerException
        // from the call listener propagates out of this callback.
        @Override
        public void onRPSError(int err) {
            MethodTracer.i(67763);
            AVLog.info(TAG, "onRPSError: " + err);
            if (err == 402) {
                if (mCallListener != null) {
                    mCallListener.onRPSAddFailure();
                }
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onRPSAddFailure();
                }
            } else {
                if (mCallListener != null) {
                    mCallListener.onRPSError(err);
                }
                try {
                    if (mRtcEngineListener != null) {
                        mRtcEngineListener.onRPSError(err);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            MethodTracer.o(67763);
        }

        // Answers the engine's signal query from the engine listener. With no engine listener set,
        // the engine receives "-1".
        @Override
        public String getSignal() {
            MethodTracer.i(67767);
            String extraInfo = "-1";
            if (mRtcEngineListener != null) {
                extraInfo = mRtcEngineListener.getSignal();
            }
            MethodTracer.o(67767);
            return extraInfo;
        }

        // Only the quality field is copied into the listener's stats object. Nothing is forwarded
        // once isLeaveChannel is set.
        @Override
        public void onLocalAudioStats(LocalAudioStats stats) {
            MethodTracer.i(67765);
            try {
                if (mRtcEngineListener != null && !isLeaveChannel) {
                    IRtcEngineListener.RtcLocalAudioStats rtcLocalAudioStats =
                            new IRtcEngineListener.RtcLocalAudioStats();
                    rtcLocalAudioStats.quality = stats.quality;
                    mRtcEngineListener.onLocalAudioStats(rtcLocalAudioStats);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67765);
        }

        // Unlike the local stats, this is not gated on isLeaveChannel. The listener's lossRate is
        // filled from the engine's frozenRate, while uid and quality copy across directly.
        @Override
        public void onRemoteAudioStats(RemoteAudioStats stats) {
            MethodTracer.i(67764);
            try {
                if (mRtcEngineListener != null) {
                    IRtcEngineListener.RtcRemoteAudioStats rtcRemoteAudioStats =
                            new IRtcEngineListener.RtcRemoteAudioStats();
                    rtcRemoteAudioStats.uid = stats.uid;
                    rtcRemoteAudioStats.quality = stats.quality;
                    rtcRemoteAudioStats.lossRate = stats.frozenRate;
                    mRtcEngineListener.onRemoteAudioStats(rtcRemoteAudioStats);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67764);
        }

        // The arrays pass through unchanged, with null in the second argument slot. The event is
        // suppressed after leaving.
        @Override
        public void onAllUserNetworkQuality(long[] uid, int[] quality, int[] vps) {
            MethodTracer.i(67766);
            try {
                if (mRtcEngineListener != null && !isLeaveChannel) {
                    mRtcEngineListener.onAllUserNetworkQuality(uid, null, quality, vps);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67766);
        }

        // Builds one descriptor per track, and the count is the shorter of trackIds and
        // contentTypes. For example, 3 ids and 2 content types give 2 descriptors. mediaTypes and
        // mediaTrackStatusList are indexed by the same i, so each must hold at least that many
        // entries.
        @Override
        public void onUserMediaTrackUpdate(long uid, String[] trackIds, int[] contentTypes, int[] mediaTypes,
                                           int[] mediaTrackStatusList) {
            MethodTracer.i(67768);
            AVLog.info(TAG, "onUserMediaTrackUpdate: uid" + uid);
            try {
                int realTrackLen = Math.min(trackIds.length, contentTypes.length);
                MediaStreamDes[] des = new MediaStreamDes[realTrackLen];
                for (int i = 0; i < realTrackLen; i++) {
                    des[i] =
                            new MediaStreamDes(trackIds[i], MediaType.fromValue(mediaTypes[i]),
                                    MediaContentType.fromValue(contentTypes[i]),
                                    MediaTrackStatus.fromValue(mediaTrackStatusList[i]));
                }
                if (mCallListener != null) {
                    mCallListener.onUserMediaTrackUpdate(uid, des);
                }
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onUserMediaTrackUpdate(uid, des);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67768);
        }

        // Describes the destroyed local track with status none. Both listeners get that descriptor
        // plus the destroy reason converted from its int value.
        @Override
        public void onLocalMediaChannelDestroyed(String trackID, int mediaType, int contentType,
                                                 int destroyReason) {
            MethodTracer.i(67769);
            AVLog.info(TAG, "onLocalMediaChannelDestroyed: trackID" + trackID);
            try {
                MediaStreamDes des = new MediaStreamDes(trackID, MediaType.fromValue(mediaType),
                        MediaContentType.fromValue(contentType), MediaTrackStatus.none);

                if (mCallListener != null) {
                    mCallListener.onLocalMediaChannelDestroyed(des,
                            MediaChannelDestroyReson.fromValue(destroyReason));
                }
                if (mRtcEngineListener != null) {
                    mRtcEngineListener.onLocalMediaChannelDestroyed(des,
                            MediaChannelDestroyReson.fromValue(destroyReason));
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67769);
        }

        // Forwarded with the int media and content types unconverted, call listener first.
        @Override
        public void onRemoteMuteStateChange(long uid, long trackID, boolean mute, int mediaType,
                                            int contentType) {
            MethodTracer.i(67770);
            if (mCallListener != null) {
                mCallListener.onRemoteMuteStateChange(uid, trackID, mute, mediaType, contentType);
            }
            if (mRtcEngineListener != null) {
                mRtcEngineListener.onRemoteMuteStateChange(uid, trackID, mute, mediaType, contentType);
            }
            MethodTracer.o(67770);
        }

        // The int role is converted with BaseRoleType.fromValue separately for each listener.
        @Override
        public void onRemoteRoleStateChange(long uid, int role) {
            MethodTracer.i(67771);
            if (mCallListener != null) {
                mCallListener.onRemoteRoleStateChange(uid, BaseRoleType.fromValue(role));
            }
            if (mRtcEngineListener != null) {
                mRtcEngineListener.onRemoteRoleStateChange(uid, BaseRoleType.fromValue(role));
            }
            MethodTracer.o(67771);
        }

        // Peer messages pass through exactly as received, to the call listener first.
        @Override
        public void onRemotePeerMsg(long uid, String msg) {
            MethodTracer.i(67772);
            if (mCallListener != null) {
                mCallListener.OnRemotePeerMsg(uid, msg);
            }
            if (mRtcEngineListener != null) {
                mRtcEngineListener.OnRemotePeerMsg(uid, msg);
            }
            MethodTracer.o(67772);
        }

        @Override
        public void onSetAiVoiceResult(String s, boolean b, int i) {
            MethodTracer.i(67773);
            if (mCallListener != null) {
                mCallListener.onSetAiVoiceResult(s, b, i);
            }
            if (mRtcEngineListener != null) {
                mRtcEngineListener.onSetAiVoiceResult(s, b, i);
            }
            MethodTracer.o(67773);
        }

        // Returns null for null or empty input. Otherwise it builds a same-length array copying
        // uid and volume per entry, so two engine entries give two AudioSpeakerInfo objects in the
        // same order.
        private AudioSpeakerInfo[] convertAudioSpeakerInfo(DrtcAudioVolumeInfo[] audioSpeakerInfoList) {
            MethodTracer.i(67752);
            if (audioSpeakerInfoList == null || audioSpeakerInfoList.length <= 0) {
                MethodTracer.o(67752);
                return null;
            }

            AudioSpeakerInfo[] audioSpeakerInfoArray = new AudioSpeakerInfo[audioSpeakerInfoList.length];
            for (int i = 0; i < audioSpeakerInfoList.length; i++) {
                AudioSpeakerInfo audioSpeakerInfo = new AudioSpeakerInfo();
                DrtcAudioVolumeInfo speakerInfo = audioSpeakerInfoList[i];
                audioSpeakerInfo.userId = speakerInfo.uid;
                audioSpeakerInfo.volume = speakerInfo.volume;

                audioSpeakerInfoArray[i] = audioSpeakerInfo;

            }
            MethodTracer.o(67752);
            return audioSpeakerInfoArray;
        }

        // Defers to the DrtcObserver interface's default implementation.
        @Override
        public String getRouteDevice() {
            return DrtcObserver.super.getRouteDevice();
        }
    };

    /**
     * The body runs on the handler thread. mIsSyncInfoEnabled is stored before the early returns,
     * so it is updated even when a missing holder instance or a null context stops the rest. The
     * holder's init receives the app ID and dispatch response as they stand when the task runs,
     * plus this class's observer. Engine logging goes to dorime.log under the app's external audio
     * files directory.
     */
    @Override
    public void initEngine(Context appContext, VideoRenderFactory videoRenderFactory, AudioDeviceModule adm,
                           boolean isSyncInfoEnabled, LiveStateContext liveStateContext) {
        MethodTracer.i(68151);
        mHandler.post(() -> {
            MethodTracer.i(68221);

            AVLog.info(TAG, "initEngine");

            mIsSyncInfoEnabled = isSyncInfoEnabled;
            if (RtcEngineHolder.getInstance() == null) {
                MethodTracer.o(68221);
                return;
            }
            if (appContext == null) {
                MethodTracer.o(68221);
                return;
            }
            // Created only on the first successful init. The EGL context comes from the render
            // factory when one is given and is otherwise null.
            if (mWebrtcContext == null) {
                mWebrtcContext = WebrtcContext.createAndInit(appContext,
                        videoRenderFactory == null ? null : videoRenderFactory.getEglBaseContext(), adm, mDispatchResponseJson);
            }

            RtcEngineHolder.getInstance().init(appContext, mWebrtcContext, mAppID, mDispatchResponseJson,
                    eventHandler, liveStateContext);
            String logFilePath = appContext.getExternalFilesDir("audio") + File.separator + "dorime.log";
            RtcEngineHolder.getInstance().setLogFile(logFilePath, 15);
            MethodTracer.o(68221);
        });
        MethodTracer.o(68151);
    }

    @Override
    public void setMusicPosition(long position) {
    }

    @Override
    public int setAudioMixingPosition(int i) {
        return -1;
    }

    @Override
    public boolean isEarMonitoring() {
        return false;
    }

    /**
     * Destroys the holder instance on the handler thread, after any tasks already queued. The
     * media-source map, the WebrtcContext and both listeners stay in place, so a later initEngine
     * reuses the context and a later join replays stored sources.
     */
    @Override
    public void liveEngineRelease() {
        MethodTracer.i(68160);
        mHandler.post(() -> {
            MethodTracer.i(68212);
            AVLog.debug(TAG, "liveEngineRelease");
            RtcEngineHolder.destroy();
            MethodTracer.o(68212);
        });

        MethodTracer.o(68160);
    }

    /**
     * All setup runs on the handler thread in a fixed order: app ID and video switch, dispatch
     * response, volume-indication interval, mic and screen audio parameters, AEC, ANS and AGC,
     * client role, frame observer, stored media sources, and only then the join. This order puts
     * every setting in place before the engine joins. A null channelName applies all the settings
     * but skips the join.
     */
    @Override
    public void joinChannel(String appID, BaseRoleType roleType, String channelName, long uid,
                            boolean isVideoEnable, BaseScene scene) {
        MethodTracer.i(68152);
        mHandler.post(() -> {
            MethodTracer.i(68220);
            AVLog.info(TAG,
                    "joinChannel appKey=" + appID + " roleType=" + roleType.getName() + " channel="
                            + channelName + " uid=" + uid + " enableVideo=" + isVideoEnable + " scene="
                            + scene.getSceneName());

            // 加入频道
            mAppID = appID;
            // This flag also gates the observer's video callbacks for the rest of the session.
            mEnableVideo = isVideoEnable;

            RtcEngineHolder.getInstance().setAppID(appID);

            if (isVideoEnable) {
                RtcEngineHolder.getInstance().enableVideo();
            } else {
                RtcEngineHolder.getInstance().disableVideo();
            }

            // Skipped when no dispatch response has been set, which leaves whatever the holder
            // already holds.
            if (mDispatchResponseJson != null) {
                RtcEngineHolder.getInstance().setDispatchRespond(mDispatchResponseJson);
            }
            // 获取音量回调时间
            RtcEngineHolder.getInstance().enableAudioVolumeIndication(200);

            // 设置音频处理AudioScene

            RtcEngineHolder.getInstance().setAudioProcessPar(MediaContentType.mic,
                    new DrtcAudioProcessPar(scene.getProcessPar().sampleRate().getValue(),
                            scene.getProcessPar().channels().getValue()));
            // Mic and screen content types are configured separately. Each gets a process par
            // (sample rate and channels) and an encoder par (bitrate, opus mode, in-band FEC) from
            // the scene.
            RtcEngineHolder.getInstance().setAudioEncoderPar(MediaContentType.mic,
                    new DrtcAudioEncoderPar(scene.getEncoderPar().Bitrate(),
                            scene.getEncoderPar().opusMode(),
                            scene.getEncoderPar().inBandFec()));

            RtcEngineHolder.getInstance().setAudioProcessPar(MediaContentType.screen,
                    new DrtcAudioProcessPar(scene.getScreenAudioConfig().getSampleRate(),
                            scene.getScreenAudioConfig().getChannels()));
            RtcEngineHolder.getInstance().setAudioEncoderPar(MediaContentType.screen,
                    new DrtcAudioEncoderPar(scene.getScreenAudioConfig().getEncoderPar().Bitrate(),
                            scene.getScreenAudioConfig().getEncoderPar().opusMode(),
                            scene.getScreenAudioConfig().getEncoderPar().inBandFec()));

            RtcEngineHolder.getInstance()
                    .setEnableAec(DrtcAecType.fromValue(scene.getAecType().getValue()));
            RtcEngineHolder.getInstance()
                    .setEnableAns(DrtcAnsType.fromValue(scene.getAnsType().getValue()));
            // The scene volume serves as the AGC gain here and is applied again as the gain in dB
            // right after.
            RtcEngineHolder.getInstance().setEnableAgc(
                    DrtcAgcType.fromValue(scene.getAgcType().getValue()),
                    scene.getVolume()); // AgcType、GainDb
            RtcEngineHolder.getInstance().setAgcGainDB(scene.getVolume());

            // Same mapping as setClientRole: broadcaster becomes 0, any other role becomes 1.
            if (roleType == BaseRoleType.broadcaster) {
                RtcEngineHolder.getInstance().setClientRole(0);
            } else {
                RtcEngineHolder.getInstance().setClientRole(1);
            }

            // Registered on every join, before the join call itself.
            RtcEngineHolder.getInstance().registerAudioFrameObserver(mDorimeRTCData);

            // 添加已有的自定义音源
            doApplyExistMediaSource();

            // Media sources added before this task were replayed just above, so they are attached
            // before the engine joins.
            if (RtcEngineHolder.getInstance() != null && channelName != null) {
                RtcEngineHolder.getInstance().joinChannel(channelName, uid, mDispatchResponseJson);
            }
            MethodTracer.o(68220);
        });
        MethodTracer.o(68152);
    }

    @Override
    public void renewToken(String token) {

    }

    /**
     * synchronized covers only the posting; the work runs later on the handler thread. The flags
     * flip before the engine leave, so local-audio-stats and network-quality events stop at once.
     * Afterwards every stored media source is released and the map emptied, so sources must be
     * added again for the next join.
     */
    @Override
    public synchronized void leaveLiveChannel(int mediaDevice) {
        MethodTracer.i(68159);
        mHandler.post(() -> {
            MethodTracer.i(68213);
            AVLog.debug(TAG, "leaveLiveChannel !");
            isChannelIn = false;
            isLeaveChannel = true;

            if (RtcEngineHolder.getInstance() != null) {
                RtcEngineHolder.getInstance().leaveChannel(mediaDevice);
            } else {
                AVLog.warn(TAG, "LizhiRtcEngine.getInstance() is null");
            }
            doClearMediaSourceMap();
            MethodTracer.o(68213);
        });
        MethodTracer.o(68159);
    }

    /**
     * Reads the static isChannelIn, not the isLeaveChannel flag. The join and leave callbacks and
     * the leave task flip the two together.
     */
    public boolean isLeaveChannel() {
        return !isChannelIn;
    }

    /**
     * The assignment runs on the handler thread. Events that arrive before this task runs still go
     * to the previous engine listener.
     */
    @Override
    public void setEngineListener(IRtcEngineListener listener) {
        MethodTracer.i(68161);
        mHandler.post(() -> {
            MethodTracer.i(68211);
            AVLog.info(TAG, "setEngineListener listener = " + listener);
            mRtcEngineListener = listener;
            if (mDorimeRTCData != null) {
                AVLog.warn(TAG, "setEngineListener mDorimeRTCData = " + mDorimeRTCData);
                mDorimeRTCData.setEngineListener(listener);
            }
            MethodTracer.o(68211);
        });
        MethodTracer.o(68161);

    }

    /**
     * Posted like the engine listener, so it takes effect only after earlier queued tasks.
     */
    @Override
    public void setCallListener(IRtcEngineListener listener) {
        MethodTracer.i(68162);
        mHandler.post(() -> mCallListener = listener);
        MethodTracer.o(68162);
    }

    /**
     * The true return is immediate and says nothing about the engine's result. The mode is
     * converted by its int value and applied later on the handler thread.
     */
    @Override
    public boolean enableANS(BaseAnsType mode) {
        MethodTracer.i(68155);
        mHandler.post(() -> {
            MethodTracer.i(68217);
            RtcEngineHolder.getInstance().setEnableAns(DrtcAnsType.fromValue(mode.getValue()));
            MethodTracer.o(68217);
        });
        MethodTracer.o(68155);
        return true;
    }

    /**
     * Same posting pattern as enableANS; the BaseAecType maps to DrtcAecType by int value.
     */
    @Override
    public boolean enableAEC(BaseAecType mode) {
        MethodTracer.i(68154);
        mHandler.post(() -> {
            MethodTracer.i(68218);
            RtcEngineHolder.getInstance().setEnableAec(DrtcAecType.fromValue(mode.getValue()));
            MethodTracer.o(68218);
        });
        MethodTracer.o(68154);
        return true;
    }

    /**
     * gainDb passes through unchanged alongside the converted AGC type.
     */
    @Override
    public boolean enableAGC(BaseAgcType mode, float gainDb) {
        MethodTracer.i(68156);
        mHandler.post(() -> {
            MethodTracer.i(68216);
            RtcEngineHolder.getInstance().setEnableAgc(DrtcAgcType.fromValue(mode.getValue()), gainDb);
            MethodTracer.o(68216);
        });
        MethodTracer.o(68156);
        return true;
    }

    /**
     * The audio mode is converted by int value; the aec and agc flags pass through unchanged.
     */
    @Override
    public boolean setBuiltIn3A(BaseAudioModeType type, boolean aec, boolean agc) {
        MethodTracer.i(68153);
        mHandler.post(() -> {
            MethodTracer.i(68219);
            RtcEngineHolder.getInstance()
                    .setBuiltIn3A(DrtcAudioModeType.fromValue(type.getValue()), aec, agc);
            MethodTracer.o(68219);
        });
        MethodTracer.o(68153);
        return true;
    }

    /**
     * Once this task runs, it replaces the interval of 200 set during joinChannel. A join posted
     * later resets it to 200.
     */
    @Override
    public boolean enableAudioVolumeIndication(int interval) {
        MethodTracer.i(68157);
        mHandler.post(() -> {
            MethodTracer.i(68215);
            RtcEngineHolder.getInstance().enableAudioVolumeIndication(interval);
            MethodTracer.o(68215);
        });
        MethodTracer.o(68157);
        return true;
    }

    /**
     * Every argument passes through unchanged except the dump type, which is converted by int
     * value. Returns true before the task runs.
     */
    @Override
    public boolean dumpAudioEnable(long enableDumpMask, String dumpDir, boolean isEnable,
                                   int dumpMaskLimit, String encryptKey, BaseAudioDumpType type) {

        MethodTracer.i(68158);
        mHandler.post(() -> {
            MethodTracer.i(68214);
            RtcEngineHolder.getInstance()
                    .dumpAudioEnable(enableDumpMask, dumpDir, isEnable, dumpMaskLimit, encryptKey,
                            DrtcAudioDumpType.fromValue(type.getValue()));
            MethodTracer.o(68214);
        });
        MethodTracer.o(68158);
        return true;
    }

    @Override
    public void setLowLatencyMode(boolean isLow) {

    }

    @Override
    public void setStrength(float strength) {

    }

    /**
     * Both version getters return the same holder SDK version, read on the caller's thread.
     */
    public String getSdkVersion() {
        MethodTracer.i(68174);
        String version = RtcEngineHolder.getSdkVersion();
        MethodTracer.o(68174);
        return version;
    }

    @Override
    public String getDoreVersion() {
        MethodTracer.i(68175);
        String version = RtcEngineHolder.getSdkVersion();
        MethodTracer.o(68175);
        return version;
    }

    @Override
    public void setConnectSingMode(boolean isSing) {
    }

    @Override
    public void setEarMonitor(boolean enable) {
    }

    /**
     * Only isMixMode is used, as the speakerphone switch; isMusicMode does not reach the engine.
     */
    @Override
    public void setConnectMode(boolean isMixMode, boolean isMusicMode) {
        MethodTracer.i(68172);
        mHandler.post(() -> {
            MethodTracer.i(68205);
            AVLog.debug(TAG, "setConnectMode isSpeaker = " + isMixMode);
            RtcEngineHolder.getInstance().setEnabledSpeakerphone(isMixMode);
            MethodTracer.o(68205);
        });
        MethodTracer.o(68172);
    }

    /**
     * Reads directly on the caller's thread, so a setConnectMode still waiting in the handler
     * queue is not yet reflected.
     */
    @Override
    public boolean isSpeakerMode() {
        MethodTracer.i(68173);
        boolean speakerEnabled = RtcEngineHolder.getInstance().isSpeakerphoneEnabled();
        MethodTracer.o(68173);
        return speakerEnabled;
    }

    /**
     * Makes the same engine call as enableAudioVolumeIndication, with the interval taken from the
     * vad argument.
     */
    public void setConnectVolumeCallbcakTime(int vad) {
        MethodTracer.i(68166);
        mHandler.post(() -> {
            MethodTracer.i(68207);
            RtcEngineHolder.getInstance().enableAudioVolumeIndication(vad);
            MethodTracer.o(68207);
        });
        MethodTracer.o(68166);
    }

    /**
     * Builds a push config with audiorate as bitRate, samplerate as sampleRate, rawDataType as
     * channel, and volIndicateType fixed at 1.
     */
    @Override
    public void addRtmpPushStreamUrl(final String rtmpUrl, final int audiorate, final int samplerate,
                                     final int rawDataType) {
        MethodTracer.i(68164);
        mHandler.post(() -> {
            MethodTracer.i(68209);
            AVLog.error(TAG, "addRtmpPushStreamUrl type = 1");
            PushStreamConfig pushStreamConfig = new PushStreamConfig();
            pushStreamConfig.url = rtmpUrl;
            pushStreamConfig.channel = rawDataType;
            pushStreamConfig.sampleRate = samplerate;
            pushStreamConfig.bitRate = audiorate;
            pushStreamConfig.volIndicateType = 1;

            RtcEngineHolder.getInstance().addPushRtmpStreamUrl(pushStreamConfig);
            MethodTracer.o(68209);
        });
        MethodTracer.o(68164);
    }

    @Override
    public void removeRtmpPushStreamUrl() {
        MethodTracer.i(68165);
        mHandler.post(() -> {
            MethodTracer.i(68208);
            RtcEngineHolder.getInstance().removePushRtmpStreamUrl();
            MethodTracer.o(68208);
        });
        MethodTracer.o(68165);
    }

    /**
     * A null params object is ignored inside the task. volIndicateType comes from
     * videoChannelCount, which is also the value the log line prints.
     */
    @Override
    public void addRtmpPushStreamUrl(final PushUrlParams rtmpUrlParams) {
        MethodTracer.i(68163);
        mHandler.post(() -> {
            MethodTracer.i(68210);
            if (rtmpUrlParams == null) {
                MethodTracer.o(68210);
                return;
            }
            AVLog.info(TAG, "addRtmpPushStreamUrl type = " + rtmpUrlParams.videoChannelCount);
            PushStreamConfig pushStreamConfig = new PushStreamConfig();
            pushStreamConfig.url = rtmpUrlParams.url;
            pushStreamConfig.channel = rtmpUrlParams.audioChannelCount;
            pushStreamConfig.sampleRate = rtmpUrlParams.audioSampleRate;
            pushStreamConfig.bitRate = rtmpUrlParams.audioBitrate;
            pushStreamConfig.volIndicateType = rtmpUrlParams.videoChannelCount;

            RtcEngineHolder.getInstance().addPushRtmpStreamUrl(pushStreamConfig);
            MethodTracer.o(68210);
        });
        MethodTracer.o(68163);
    }

    /**
     * Not posted: this reaches the engine at once on the caller's thread, so it can run before a
     * joinChannel task queued earlier.
     */
    @Override
    public void muteLocalStream(MediaType mediaType, MediaContentType contentType, boolean mute) {
        MethodTracer.i(68169);
        RtcEngineHolder.getInstance().muteLocalStream(mediaType.getValue(), contentType.getValue(), mute);
        MethodTracer.o(68169);
    }

    /**
     * Called directly on the caller's thread like muteLocalStream, with both enums passed as their
     * int values.
     */
    @Override
    public void muteRemoteStream(long userId, MediaType mediaType, MediaContentType contentType, boolean mute) {
        MethodTracer.i(68170);
        RtcEngineHolder.getInstance()
                .muteRemoteStream(userId, mediaType.getValue(), contentType.getValue(), mute);
        MethodTracer.o(68170);
    }

    /**
     * Also called directly rather than posted.
     */
    @Override
    public void muteRemoteAllStream(MediaType mediaType, MediaContentType contentType, boolean mute) {
        MethodTracer.i(68171);
        RtcEngineHolder.getInstance().muteRemoteAllStream(mediaType.getValue(), contentType.getValue(), mute);
        MethodTracer.o(68171);
    }

    /**
     * Returns 0 before the queued role change runs, using the same broadcaster-to-0 mapping as
     * joinChannel.
     */
    @Override
    public int setClientRole(final BaseRoleType roleType) {
        MethodTracer.i(68167);
        mHandler.post(() -> {
            MethodTracer.i(68206);
            RtcEngineHolder.getInstance().setClientRole(
                    roleType == BaseRoleType.broadcaster ? 0 : 1);
            MethodTracer.o(68206);
        });
        MethodTracer.o(68167);
        return 0;
    }

    /**
     * Returns 0 without consulting the engine.
     */
    @Override
    public long getEngineHandle() {
        MethodTracer.i(68168);
        AVLog.debug(TAG, "getEngineHandle ! ");
        MethodTracer.o(68168);
        return 0;
    }

    /**
     * These music setters only log at error level and change no state.
     */
    @Override
    public void setMusicDecoder(String path) {
        MethodTracer.i(68176);
        AVLog.error(TAG, "LiveBroadcastVoiceConnectModule setMusicDecoder musicPath = " + path);
        MethodTracer.o(68176);
    }

    @Override
    public void setMusicDelaySlices(int dalySliced) {
        MethodTracer.i(68177);
        AVLog.error(TAG, "LiveBroadcastVoiceConnectModule setMusicDelaySlices delaySlices = " + dalySliced);
        MethodTracer.o(68177);
    }

    @Override
    public void setVoiceVolume(float vol) {
        MethodTracer.i(68179);
        AVLog.error(TAG, "LiveBroadcastVoiceConnectModule setVoiceVolume volume = " + vol);
        MethodTracer.o(68179);
    }

    @Override
    public void setMusicVolume(float vol) {
        MethodTracer.i(68178);
        AVLog.error(TAG, "LiveBroadcastVoiceConnectModule setMusicVolume volume = " + vol);
        MethodTracer.o(68178);
    }

    @Override
    public void setMusicStatus(boolean open) {
        MethodTracer.i(68180);
        AVLog.error(TAG, "LiveBroadcastVoiceConnectModule setMusicStatus isMusicStatus = " + open);
        MethodTracer.o(68180);
    }

    @Override
    public void setSingRoles(boolean isSing) {

    }

    /**
     * Sing and music queries report fixed values: volume 0 and not playing.
     */
    @Override
    public float getSingMusicVolume() {
        return 0;
    }

    @Override
    public boolean isMusicPlaying() {
        return false;
    }

    /**
     * Stored without posting. To take effect, it must be set before the initEngine or joinChannel
     * task that reads it runs.
     */
    @Override
    public void setDispatchRespond(String jsonRet) {
        mDispatchResponseJson = jsonRet;
    }

    @Override
    public void addMediaSource(MediaSource source) {
        MethodTracer.i(68187);
        // Wraps the single source in a one-element array, so it follows the batch rules, including
        // retain-once. It runs on the caller's thread, not the handler.
        doAddMutiMediaSource(new MediaSource[]{source});
        MethodTracer.o(68187);
    }

    /**
     * 添加自定义的音源
     */
    private void doAddMutiMediaSource(MediaSource[] source) {
        // A source new to the map is retained once and paired with a DrtcMediaSource built from
        // the WebrtcContext factory, or with null if no context exists yet; joinChannel later
        // fills those nulls. A source already present is not retained again, even when it repeats
        // within one call. The array sent to the engine keeps input positions, so for a new source
        // a, input [a, null, a] retains a once and sends [Da, null, Da].
        MethodTracer.i(68197);
        if (source == null || source.length <= 0) {
            MethodTracer.o(68197);
            return;
        }
        synchronized (mMediaSourceMapLock) {
            DrtcMediaSource[] drtcMediaSources = new DrtcMediaSource[source.length];
            for (int i = 0; i < source.length; i++) {
                if (source[i] == null) {
                    continue;
                }
                if (!mExternMediaSourceMap.containsKey(source[i])) {
                    source[i].retain();
                    if (mWebrtcContext != null) {
                        mExternMediaSourceMap.put(source[i],
                                source[i].createDrtcMediaSource(mWebrtcContext.getPcFactory()));
                    } else {
                        mExternMediaSourceMap.put(source[i], null);
                    }
                }
                drtcMediaSources[i] = mExternMediaSourceMap.get(source[i]);
            }
            RtcEngineHolder.getInstance().addMutiMediaSource(drtcMediaSources);
        }
        MethodTracer.o(68197);
    }

    /**
     * 将已登记的自定义音源应用到引擎
     */
    private void doApplyExistMediaSource() {
        // Called from the joinChannel task. Entries still holding null get their DrtcMediaSource
        // built now, so once the context exists no slot is left null. The whole map is then sent
        // to the engine in one call.
        MethodTracer.i(68199);
        synchronized (mMediaSourceMapLock) {
            if (mExternMediaSourceMap.isEmpty()) {
                MethodTracer.o(68199);
                return;
            }
            DrtcMediaSource[] drtcMediaSources = new DrtcMediaSource[mExternMediaSourceMap.size()];
            int i = 0;
            Iterator<MediaSource> sourceIt = mExternMediaSourceMap.keySet().iterator();
            while (sourceIt.hasNext()) {
                MediaSource nextOne = sourceIt.next();
                if (mWebrtcContext != null && mExternMediaSourceMap.get(nextOne) == null) {// 重新在实体的rtc heap申请实例
                    mExternMediaSourceMap.put(nextOne, nextOne.createDrtcMediaSource(mWebrtcContext.getPcFactory()));
                }
                drtcMediaSources[i++] = mExternMediaSourceMap.get(nextOne);
            }
            RtcEngineHolder.getInstance().addMutiMediaSource(drtcMediaSources);
        }
        MethodTracer.o(68199);
    }

    /**
     * Runs in the leave task after the engine leave. Each stored DrtcMediaSource is released
     * through its owning source, and the source's own release balances the retain from add. The
     * map is then emptied; the engine is not asked to remove the sources first.
     */
    private void doClearMediaSourceMap() {
        MethodTracer.i(68200);
        synchronized (mMediaSourceMapLock) {
            for (MediaSource source : mExternMediaSourceMap.keySet()) {
                if (mExternMediaSourceMap.get(source) != null) {
                    source.releaseDrtcMediaSource(mExternMediaSourceMap.get(source));
                }
                source.release();
            }

            mExternMediaSourceMap.clear();
        }
        MethodTracer.o(68200);
    }

    @Override
    public void removeMediaSource(MediaSource source) {
        MethodTracer.i(68188);
        // Wraps the single source in a one-element array and follows the batch removal rules.
        doRemoveMutiMediaSource(new MediaSource[]{source});
        MethodTracer.o(68188);
    }

    @Override
    public void addMutiMediaSource(MediaSource[] source) {
        MethodTracer.i(68189);
        doAddMutiMediaSource(source);
        MethodTracer.o(68189);
    }

    @Override
    public void removeMutiMediaSource(MediaSource[] source) {
        MethodTracer.i(68190);
        doRemoveMutiMediaSource(source);
        MethodTracer.o(68190);
    }

    /**
     * Works in two passes under the lock. First the engine removes the DrtcMediaSource objects,
     * from an array aligned with the input in which unknown or null sources leave null slots. Then
     * each known source releases its DrtcMediaSource, is released once, and leaves the map. A
     * duplicate in the input is released only once, because the first occurrence already removed
     * it from the map.
     */
    private void doRemoveMutiMediaSource(MediaSource[] source) {
        MethodTracer.i(68198);
        if (source == null || source.length <= 0) {
            MethodTracer.o(68198);
            return;
        }
        synchronized (mMediaSourceMapLock) {
            DrtcMediaSource[] drtcMediaSources = new DrtcMediaSource[source.length];
            for (int i = 0; i < source.length; i++) {
                if (source[i] == null) {
                    continue;
                }
                if (mExternMediaSourceMap.containsKey(source[i])) {
                    drtcMediaSources[i] = mExternMediaSourceMap.get(source[i]);
                }
            }
            RtcEngineHolder.getInstance().removeMutiMediaSource(drtcMediaSources);
            for (MediaSource mediaSource : source) {
                if (mediaSource == null) {
                    continue;
                }
                if (mExternMediaSourceMap.containsKey(mediaSource)) {
                    if (mExternMediaSourceMap.get(mediaSource) != null) {
                        mediaSource.releaseDrtcMediaSource(mExternMediaSourceMap.get(mediaSource));
                    }
                    mediaSource.release();
                    mExternMediaSourceMap.remove(mediaSource);
                }
            }
        }
        MethodTracer.o(68198);
    }

    /**
     * Probe commands are posted and are skipped without notice if no holder instance exists when
     * the task runs.
     */
    @Override
    public void probeStart(String localAppid, String localToken, String localUid) {
        MethodTracer.i(68191);
        mHandler.post(() -> {
            MethodTracer.i(68204);
            if (RtcEngineHolder.getInstance() == null) {
                MethodTracer.o(68204);
                return;
            }
            RtcEngineHolder.getInstance().probeStart(localAppid, localToken, localUid);
            MethodTracer.o(68204);
        });
        MethodTracer.o(68191);
    }

    @Override
    public void probeStop() {
        MethodTracer.i(68192);
        mHandler.post(() -> {
            MethodTracer.i(68203);
            if (RtcEngineHolder.getInstance() == null) {
                MethodTracer.o(68203);
                return;
            }
            RtcEngineHolder.getInstance().probeStop();
            MethodTracer.o(68203);
        });
        MethodTracer.o(68192);
    }

    /**
     * Returns true immediately, whatever the queued update later does.
     */
    @Override
    public boolean probeUpdate(int uid, String vosAddress) {
        MethodTracer.i(68193);
        mHandler.post(() -> {
            MethodTracer.i(68202);
            if (RtcEngineHolder.getInstance() == null) {
                MethodTracer.o(68202);
                return;
            }
            RtcEngineHolder.getInstance().probeUpdate(uid, vosAddress);
            MethodTracer.o(68202);
        });
        MethodTracer.o(68193);
        return true;
    }

    /**
     * Runs on the caller's thread and returns the holder's response directly; with no holder
     * instance it returns an empty string.
     */
    @Override
    public String probeRequestNode(String appid) {
        MethodTracer.i(68194);
        if (RtcEngineHolder.getInstance() == null) {
            MethodTracer.o(68194);
            return "";
        }
        String response = RtcEngineHolder.getInstance().probeRequestNode(appid);
        MethodTracer.o(68194);
        return response;
    }

    @Override
    public void sendMsgToPeer(String message) {
        MethodTracer.i(68195);
        mHandler.post(() -> {
            MethodTracer.i(68201);
            if (RtcEngineHolder.getInstance() == null) {
                MethodTracer.o(68201);
                return;
            }
            RtcEngineHolder.getInstance().sendMsgToPeer(message);
            MethodTracer.o(68201);
        });
        MethodTracer.o(68195);
    }

    /**
     * Called directly, not posted, and ignored when there is no holder instance.
     */
    @Override
    public void debug(String content) {
        MethodTracer.i(68196);
        if (RtcEngineHolder.getInstance() == null) {
            MethodTracer.o(68196);
            return;
        }
        RtcEngineHolder.getInstance().debug(content);
        MethodTracer.o(68196);
    }

    /**
     * Runs on the caller's thread. A view that is not a DrtcLiveTextureView throws
     * IllegalStateException. A released view, or one without a renderer, is skipped. Screen-share
     * streams render fit-center; every other content type does not.
     */
    @Override
    public void bindRemoteVideoView(long uid, MediaContentType streamType,
                                    final LiveTextureView videoView) {
        MethodTracer.i(68185);
        if (RtcEngineHolder.getInstance() == null) {
            MethodTracer.o(68185);
            return;
        }
        AVLog.debug(TAG, "bindRemoteVideoView uid:" + uid + " contentType:" + streamType);

        if (!(videoView instanceof DrtcLiveTextureView)) {
            IllegalStateException exception = new IllegalStateException("render involid");
            MethodTracer.o(68185);
            throw exception;
        }

        if (videoView.isReleased()) {
            AVLog.error(TAG, "view already release, unavaible");
            MethodTracer.o(68185);
            return;
        }

        DrtcTextureViewRenderer render = ((DrtcLiveTextureView) videoView).getDrtcRender();
        if (render != null) {
            render.setRenderIsFitCenter(streamType == MediaContentType.screen);
            RtcEngineHolder.getInstance().bindRemoteVideoView(uid, streamType.getValue(), render);
        }
        MethodTracer.o(68185);
    }

    /**
     * Unlike binding, a view of the wrong type is only logged, not thrown.
     */
    @Override
    public void unbindRemoteVideoView(final LiveTextureView videoView) {
        MethodTracer.i(68186);
        if (RtcEngineHolder.getInstance() == null) {
            MethodTracer.o(68186);
            return;
        }
        AVLog.info(TAG, "unbindRemoteVideoView");

        if (!(videoView instanceof DrtcLiveTextureView)) {
            AVLog.error(TAG, "view not base on DrtcLiveTextureView");
            MethodTracer.o(68186);
            return;
        }

        if (videoView.isReleased()) {
            AVLog.error(TAG, "view already release, unavaible");
            MethodTracer.o(68186);
            return;
        }

        DrtcTextureViewRenderer render = ((DrtcLiveTextureView) videoView).getDrtcRender();
        if (render != null) {
            RtcEngineHolder.getInstance().unbindRemoteVideoView(render);
        }
        MethodTracer.o(68186);
    }

    /**
     * Returns false when there is no holder instance, otherwise the engine's own result; called
     * directly, not posted.
     */
    @Override
    public boolean enablePlayout(boolean enable) {
        MethodTracer.i(68183);
        if (RtcEngineHolder.getInstance() == null) {
            MethodTracer.o(68183);
            return false;
        }
        AVLog.debug(TAG, "enablePlayout");
        boolean isSuccess = RtcEngineHolder.getInstance().enablePlayout(enable);
        MethodTracer.o(68183);
        return isSuccess;
    }

    /**
     * Same pattern as enablePlayout, for the recording side.
     */
    @Override
    public boolean enableRecord(boolean enable) {
        MethodTracer.i(68184);
        if (RtcEngineHolder.getInstance() == null) {
            MethodTracer.o(68184);
            return false;
        }
        AVLog.debug(TAG, "enableRecord");
        boolean isSuccess = RtcEngineHolder.getInstance().enableRecord(enable);
        MethodTracer.o(68184);
        return isSuccess;
    }

    /**
     * Maps the engine's boolean to an int code: 0 on success, -1 on failure or when there is no
     * holder instance.
     */
    @Override
    public int adjustUserPlaybackSignalVolume(long uid, MediaContentType contentType, int volume) {
        MethodTracer.i(68182);
        int ret = -1;
        if (RtcEngineHolder.getInstance() == null) {
            MethodTracer.o(68182);
            return ret;
        }
        boolean isSuccess =
                RtcEngineHolder.getInstance().adjustRemoteAudioVolume(uid, contentType.getValue(), volume);
        if (isSuccess) {
            ret = 0;
        }
        MethodTracer.o(68182);
        return ret;
    }

    /**
     * Same 0 or -1 mapping, applied to the overall playback volume.
     */
    @Override
    public int adjustPlaybackSignalVolume(int volume) {
        MethodTracer.i(68181);
        int ret = -1;
        if (RtcEngineHolder.getInstance() == null) {
            MethodTracer.o(68181);
            return ret;
        }
        boolean isSuccess = RtcEngineHolder.getInstance().adjustPlaybackSignalVolume(volume);
        if (isSuccess) {
            ret = 0;
        }
        MethodTracer.o(68181);
        return ret;
    }

    @Override
    public void initLZSoundConsole() {

    }

    @Override
    public void releaseLZSoundConsole() {

    }

    /**
     * From here on the overrides do no work and each returns a fixed value: -1 for every int
     * result except switchCallRouter, which returns 0, and 0 for getMusicLength.
     */
    @Override
    public int getAudioEffectDuration() {
        return -1;
    }

    @Override
    public int getAudioEffectCurrentPosition() {
        return -1;
    }

    @Override
    public int getAudioMixingPlayoutVolume() {
        return -1;
    }

    @Override
    public int adjustAudioMixingVolume(int volume) {
        return -1;
    }

    @Override
    public long getMusicLength() {
        return 0;
    }

    @Override
    public int switchCallRouter(int router) {
        return 0;
    }

    @Override
    public int startAudioEffectPlaying(String path) {
        return -1;
    }

    @Override
    public int pauseAudioEffectPlaying() {
        return -1;
    }

    @Override
    public int resumeAudioEffectPlaying() {
        return -1;
    }

    @Override
    public int stopAudioEffectPlaying() {
        return -1;
    }
}
