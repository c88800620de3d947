/*
 * Declares the calls every voice-connect backend must support: listener setup, engine setup,
 * joining and leaving channels, audio routing and muting, push-stream control, token renewal and
 * audio-effect playback. VoiceConnectEngine holds one implementation and calls a subset of these
 * through it.
 */
package com.dorvinia.cylavik.liveutilities.voiceconnect;

import android.content.Context;

import com.dorvinia.cylavik.livebroadcast.LiveBroadcastEngine;
import com.dorvinia.cylavik.socialcontact.LiveLinkCallListener;

public interface VoiceConnectInterface {

    void setLiveLinkListener(LiveLinkCallListener mlistener);

    void setMobileConnectListener(LiveBroadcastEngine.LiveVoiceConnectListener mMobileConnectListener);

    void setConnectVolumeCallbcakTime(int mMills);

    void addRtmpPushStreamUrl(String pushUrl,int width,int height,int bitRate);

    void removeRtmpPushStreamUrl();

    void initEngine(Context context, String appId, String playId, String nickName,int uid);

    void muteALLRemoteVoice(boolean muteALL);

    void setBroadcastMode(boolean isBroadcastMode);

    long getEngineHandle();

    void setLowLatencyMode(boolean isLowLatencyMode);

    void setEarMonitor(boolean ismonitor);

    void joinLiveChannel(String channelKey,String channelName,int uid);

    void leaveLiveChannel();

    boolean isLeaveChannel();

    void muteLocalVoice(boolean isMute);

    void setSingRoles(boolean broadCaster);

    void setConnectMode(boolean isSpeak);

    boolean isSpeakerMode();

    void liveEngineRelease();

    String getSdkVersion();

    boolean isEarMonitoring();

    void renewToken(String token);

    void setConnectSingMode(boolean isSingMode);

    /**
     * The three audio-effect methods return an int whose meaning each implementation defines; the
     * interface fixes no success or error values.
     */
    int startAudioEffectPlaying(String filePath);
    int resumeAudioEffectPlaying();
    int pauseAudioEffectPlaying();

}
