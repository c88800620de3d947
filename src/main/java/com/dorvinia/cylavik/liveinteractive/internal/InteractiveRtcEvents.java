/*
 * Declares static event hooks for interactive RTC callbacks: user join and leave, role changes,
 * audio data, messages, media player info and state, errors and KTV singer status. Each method
 * takes the listener as its first argument and has an empty body, so calling any of them has no
 * effect.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import com.dorvinia.cylavik.audio.BaseAudioPlayerState;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus;
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo;
import com.dorvinia.cylavik.audio.BaseRoleType;

import java.util.HashMap;

public abstract class InteractiveRtcEvents {

    public static void onUserJoined(IInteractiveRtcListener aListener, long userId, String userIdStr, int codeName, int timestamp, int elapsed){}

    /**
     * The string parameter here is named codeName, while in onUserJoined codeName is an int and
     * the user id also comes as a string.
     */
    public static void onUserLeft(IInteractiveRtcListener aListener, long userId, String codeName, int elapsed, int i){}

    public static void onRoleChanged(IInteractiveRtcListener aListener, long oldRole, long newRole, BaseRoleType roleType, BaseKTVRoleType ktvRoleType){}

    /**
     * Remote audio carries a single int presentation timestamp.
     */
    public static void onRemoteAudioData(IInteractiveRtcListener aListener, short[] audioDatas, int length, byte[] extDatas, int audioPts){}

    /**
     * RTC audio adds a type code and takes its timestamps as an int array rather than one int.
     */
    public static void onRtcAudioData(IInteractiveRtcListener aListener, int type, short[] audioDatas, int length, byte[] extDatas, int[] audioPts){}

    public static void onMessageReceived(IInteractiveRtcListener aListener, String type, HashMap data){}

    public static void onMediaPlayerInfo(IInteractiveRtcListener aListener, BaseMediaPlayerInfo mediaPlayerInfo){}

    public static void onPlayerStateChanged(IInteractiveRtcListener aListener, BaseAudioPlayerState state, int errorCode, String errorMsg){}

    public static void onRtcError(IInteractiveRtcListener aListener, int errorCode){}

    public static void onKtvSingerStatusChanged(IInteractiveRtcListener aListener, BaseKTVSingerStatus baseKTVSingerStatus){}


}
