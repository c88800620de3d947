/*
 * Gives static callback bodies that receive the event handler plus the event data and do nothing
 * with either; each method returns void and has an empty body. Because nothing is read, null
 * arrays, null enum values and any uid or code pass through without effect, and the order in which
 * events arrive does not matter.
 */
package com.dorvinia.cylavik.liveinteractive;

import com.dorvinia.cylavik.audio.BaseAudioPlayerState;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus;
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.MediaChannelDestroyReson;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaStreamDes;
import com.dorvinia.cylavik.audio.MediaType;

/**
 * No-op default implementations for {@link IInteractiveEventHandler} callbacks.
 */
public abstract class InteractiveEventDispatcher {
    /**
     * error and localUid are accepted alongside the joining uid but, like them, never inspected.
     */
    public static void onUserJoined(IInteractiveEventHandler self, long uid, String channelId, int error, int localUid) {

    }

    public static void onUserLeft(IInteractiveEventHandler self, long uid, String channelId) {

    }

    public static void onWarning(IInteractiveEventHandler self, int warn) {

    }

    public static void onJoinSuccess(IInteractiveEventHandler self, long uid, String channelId, int elapsed, int mediaType, int roleType) {

    }

    public static void onConnectionLost(IInteractiveEventHandler self, int reason) {

    }

    public static void onRemoteMessage(IInteractiveEventHandler self, String rawData, String dataType) {

    }

    /**
     * The stream array is not iterated, so a null or empty array is treated the same as a full
     * one.
     */
    public static void onMediaStreamChanged(IInteractiveEventHandler self, long updateType, MediaStreamDes[] mediaStreams) {

    }

    /**
     * The routing array is likewise never read, so any length, zero included, is accepted.
     */
    public static void onAudioRouteChanged(IInteractiveEventHandler self, BaseAudioRouterType[] routing){

    }

    public static void onMediaContentChanged(IInteractiveEventHandler self, long srcUid, long updateType,
                                      boolean hasMicrophone, MediaType microMethod, MediaContentType cameraMethod) {
    }

    public static void onKTVRoleChanged(IInteractiveEventHandler self, long uid, long updateType,
                                 BaseRoleType roleType, BaseKTVRoleType ktvRoleType) {
    }

    public static void onKTVSingerStatusChanged(IInteractiveEventHandler self, BaseKTVSingerStatus singStatus) {
    }

    public static void onAudioPlayerStateChanged(IInteractiveEventHandler self, BaseAudioPlayerState playerState,
                                          int playerCode, String playerMessage) {

    }

    public static void onMediaPlayerInfo(IInteractiveEventHandler self, BaseMediaPlayerInfo playerInfo) {
    }

    /**
     * The error type, tag and enabled flag are all ignored; no sound-effect state is reset.
     */
    public static void onSoundEffectError(IInteractiveEventHandler self, String tag, boolean enabled,
                                   LiveInteractiveConstant.LZAISoundEffectError errorType) {

    }

    /**
     * The destroyed stream description and reason are not read, so null values are harmless here.
     */
    public static void onMediaChannelDestroyed(IInteractiveEventHandler self, MediaStreamDes mediaStreamDes,
                                        MediaChannelDestroyReson mediaChannelDestroyReson) {
    }
}
