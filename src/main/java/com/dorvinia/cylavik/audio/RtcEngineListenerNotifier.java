/*
 * Static fallback bodies for the engine's listener callbacks: every method takes the listener as
 * its first argument and ignores it, along with all other arguments. The void callbacks return at
 * once without touching any state, so calling them has no effect. The one query,
 * getCurrentStreamId, answers with a fixed string. The class holds no fields, so its calls need no
 * setup and can come in any order.
 */
package com.dorvinia.cylavik.audio;

/**
 * Default no-op implementations of the engine listener callbacks.
 */
public abstract class RtcEngineListenerNotifier {

    /**
     * Neither the listener nor the uid and room name are read, so a null listener is accepted
     * because nothing is dereferenced.
     */
    public static void onChannelJoined(IRtcEngineListener iRtcEngineListener, long uid, String roomName) {
    }

    public static void onErrorCode(IRtcEngineListener iRtcEngineListener, int errCode) {
    }

    public static void onUserJoined(IRtcEngineListener iRtcEngineListener, long userId, String rtcChannelId,
                                    int muteOrUnMuteAudio, int muteOrUnMuteVideo, int activeOrInActiveVideo) {
    }

    public static void onRemoteStreamStatus(IRtcEngineListener iRtcEngineListener, long userId, long audioStreamQuality,
                                            boolean muteOrUnMuteAudio, int muteOrUnMuteVideo, int activeOrInActiveVideo) {
    }

    public static void onUserOffline(IRtcEngineListener iRtcEngineListener, long userId, String channelId,
                                     int dropOrQuiteAudio, int dropOrQuiteVideo) {
    }

    public static void onStreamPublished(IRtcEngineListener iRtcEngineListener, String streamUrl, boolean success,
                                         int errCode) {
    }

    public static void onRoleChanged(IRtcEngineListener iRtcEngineListener, long channelId, BaseRoleType baseRoleType) {
    }

    public static void onKtvRoleChanged(IRtcEngineListener iRtcEngineListener, long channelId, long singerId,
                                        BaseRoleType baseRoleType, BaseKTVRoleType ktvRoleType) {
    }

    public static void onKtvSingerStatusChanged(IRtcEngineListener iRtcEngineListener, BaseKTVSingerStatus singerStatus) {
    }

    public static void onAudioPlayerStateChanged(IRtcEngineListener iRtcEngineListener, BaseAudioPlayerState playerState,
                                                 int errCode, String mediaName) {
    }

    public static void onMediaPlayerInfo(IRtcEngineListener iRtcEngineListener, BaseMediaPlayerInfo mediaPlayerInfo) {
    }

    /**
     * Returns the same constant string "-1" for any listener, including null, so callers comparing
     * stream ids must expect exactly this value from this path.
     */
    public static String getCurrentStreamId(IRtcEngineListener iRtcEngineListener) {
        return "-1";
    }

    /**
     * The parallel arrays of ids, pull urls, volumes and vad flags are never read, so their
     * lengths are not checked against each other and null arrays pass through.
     */
    public static void onSpeakerVolumes(IRtcEngineListener iRtcEngineListener, long[] userIds, String[] pullUrls, int[] totalVolume, int[] vad) {
    }

    public static void onRemoteRoleStateChange(IRtcEngineListener iRtcEngineListener, long userId, BaseRoleType roleType) {
    }

    /**
     * As with the volume callback, the id, name and quality arrays are not inspected, so
     * mismatched or null arrays have no effect.
     */
    public static void onAllUserNetworkQuality(IRtcEngineListener iRtcEngineListener, long[] uids, String[] userNames,
                                               int[] txQualities, int[] rxQualities) {
    }
}
