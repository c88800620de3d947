/*
 * Callback contract for a real-time audio/video engine. Events fall into these groups: errors and
 * warnings, channel join and leave, remote users arriving, leaving or muting, first audio and
 * video frames or packages, periodic stats and volume reports, RPS add, remove and error results,
 * and raw sync data. Nested classes hold the integer constant groups and the small mutable holders
 * passed to the stats callbacks. Classes nested in an interface are implicitly public and static,
 * so the holders can be created without any handler instance.
 */
package com.dorvinia.cylavik.dore;

public interface ILizhiRtcEventHandler {

  void onError(int errorCode, String appId);

  void onWarning(int warningCode, String appId);

  void onDispatchError(String errorMessage);

  void onWebrtcStats(String stats);

  void onConnectionLost();

  void onJoinChannelSuccess(long userId, long joinTime);

  void onRequestRtcServerSuccess(int elapsed, String paramInfo);

  void onUserOffline(long userId, int reason);

  void onUserJoined(long userId, long elapsed);

  void onLeaveChannelSuccess();

  void onUserMuteAudio(long userId, boolean muted);

  void onFirstLocalAudioFrame(long elapsed);

  void onFirstRemoteAudioFrame(long userId);

  void onFirstRemoteVideoFrame(int width, int height, int elapsed, int userId);

  void onFirstRemoteVideoPackage(long userId);

  void onSendLocalVideoPackage(long userId);

  void onReceiveTransportDelay(long appId, long delay);

  /**
   * Each array entry pairs one user's uid with that user's volume level.
   */
  void onAudioVolumeIndication(AudioVolumeInfo[] speakers);

  /**
   * The stats holders are passed as objects with public mutable fields.
   */
  void onLocalAudioStats(LocalAudioStats localAudioStats);

  void onRemoteAudioStats(RemoteAudioStats remoteAudioStats);

  void onVideoSizeChanged(int width, int height, int rotation, int appId);

  void onRPSAddSuccess();

  void onRPSError(int errorCode);

  void onRPSRemoveSuccess();

  /**
   * Sync data arrives as a raw byte array with no length parameter; the array's own length bounds
   * it.
   */
  void onReceiveSyncInfo(byte data[]);

  /**
   * Error values are grouped by range: 0 success, 1–10 general failures, 100–109 signalling,
   * 200–205 audio device (200–202 recording, 203–205 playback track), 400–402 RPS, 800–802 peer
   * connection and SDP.
   */
  class ErrorCode {

    public static final int ERR_OK                      = 0;
    public static final int ERR_FAILED                  = 1;                   /* 一般性的错误 */
    public static final int ERR_NO_NETWORK              = 2;                   /* 网络错误码 */
    public static final int ERR_INVALID_CHANNELID       = 3;                   /* 非法的channel id */
    public static final int ERR_JOIN_FAILED             = 4;                   /* 加入会议失败 */
    public static final int ERR_VERSION_NOT_SUPPORT     = 5;                   /* 版本不匹配，不支持 */
    public static final int ERR_NULL_OBJECT             = 6;                   /* 对象是空的指针 */
    public static final int ERR_INVALID_PARAMETER       = 7;                   /* 参数值非法 */
    public static final int ERR_REJOIN_MANY_TIMES       = 8;                   /* 多次重进入/加入channel  */
    public static final int ERR_LEAVE_MANY_TIMES        = 9;                   /* 多次离开同一个channel  */
    public static final int ERR_NOT_INIT                = 10;                   /* 没有初始化 */
    public static final int ERR_SIGNAL_FAIL             = 100;
    public static final int ERR_SIGNAL_KEEP_ALIVE_ERROR = 101;
    public static final int ERR_SIGNAL_CREATE_SESSION   = 102;
    public static final int ERR_SIGNAL_PUB_CREATE_HANDLE = 103;
    public static final int ERR_SIGNAL_CREATE_ROOM      = 104;
    public static final int ERR_SIGNAL_JOIN_ROOM        = 105;
    public static final int ERR_SIGNAL_SUB_CREATE_HANDLE = 106;
    public static final int ERR_SIGNAL_UNIFY_CREATE     = 107;
    public static final int ERR_SIGNAL_NO_SUCH_ROOM     = 108;
    public static final int ERR_SIGNAL_DTLS_TIMEOUT     = 109;
    public static final int ERR_ADM_INIT_RECORDING      = 200;
    public static final int ERR_ADM_START_RECORDING     = 201;
    public static final int ERR_ADM_RUNTIME_RECORDING_ERROR   = 202;
    public static final int ERR_ADM_INIT_AUDIOTRACK = 203;
    public static final int ERR_ADM_START_AUDIOTRACK = 204;
    public static final int ERR_ADM_RUNTIME_AUDIOTRACK_ERROR = 205;
    public static final int ERR_RPS_INIT                = 400;
    public static final int ERR_RPS_SEND                = 401;
    public static final int ERR_RPS_ADD                 = 402;
    public static final int ERR_PC_ERROR                = 800;
    public static final int ERR_PC_CREATE_SDP           = 801;
    public static final int ERR_PC_SET_SDP              = 802;
  }

  /**
   * Warning values start at 2000, so they never overlap the error ranges, which stop at 802.
   */
  class WarnCode {

    public static final int WARN_TRANSPORT_TIMEOUT      = 2000;
    public static final int WARN_SAME_UID_REJOIN        = 2001;
    public static final int WARN_CONNECTION_INTERRUPT   = 2002;
    public static final int WARN_BEING_KICKED           = 2003;
  }

  /**
   * Audio profiles run from 0, the default, up through rising quality levels to 4, the stereo
   * profile.
   */
  class AudioProfile {

    public static final int LizhiAudioProfileDefault       = 0;
    public static final int LizhiAudioProfileLowQuality    = 1;
    public static final int LizhiAudioProfileNormalQuality  = 2;
    public static final int LizhiAudioProfileHighQuality   = 3;
    public static final int LizhiAudioProfileStereoQuality = 4;
  }

  /**
   * One entry per speaker; instances are plain mutable structs filled field by field.
   */
  class AudioVolumeInfo {

    public long uid;
    public int volume;
  }

  class LocalAudioStats {

    public int quality;
  }

  class RemoteAudioStats {

    public long uid;

    public int quality;             //!< Quality of the remote audio
    public int frozenRate;          //!< The lagging ratio of the remote audio.

  }

  /**
   * Broadcaster is 0 and audience is 1.
   */
  class ClientRole {

    public static final int ClientRoleBroadcaster = 0;
    public static final int ClientRoleAudience    = 1;
  }

  /**
   * Millisecond bounds for a jitter window: broadcaster 100–160, a 60 ms span, and audience
   * 800–1000, a 200 ms span set much higher.
   */
  class JitterSetting {

    public static final int DefaultBroadcastMinMs = 100;
    public static final int DefaultBroadcastMaxMs = 160;
    public static final int DefaultAudienceMinMs  = 800;
    public static final int DefaultAudienceMaxMs  = 1000;
  }

  /**
   * Status 0 means unknown; 1–6 run from Excellent down to Down, so among known states a larger
   * value means a worse network.
   */
  class NetWorkStatus {

    public static final int Unknow   = 0;
    public static final int Excellent  = 1;
    public static final int Good     = 2;
    public static final int Poor     = 3;
    public static final int Bad      = 4;
    public static final int VeryBad  = 5;
    public static final int Down     = 6;
  }
}
