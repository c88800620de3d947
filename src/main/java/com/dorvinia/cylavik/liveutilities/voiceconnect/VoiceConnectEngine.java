/*
 * Wraps one VoiceConnectInterface implementation, chosen once at construction, and forwards each
 * call to it, logging most calls through Logger first. The engine holds no state of its own beyond
 * that delegate. Any required order of calls, such as whether initEngine must come before
 * joinLiveChannel, is set by the chosen implementation and not here. It does not forward
 * muteALLRemoteVoice, getSdkVersion, isEarMonitoring, renewToken or the audio-effect methods of
 * the interface.
 */
package com.dorvinia.cylavik.liveutilities.voiceconnect;

import android.content.Context;

import com.dorvinia.cylavik.livebroadcast.LiveBroadcastEngine;
import com.dorvinia.cylavik.socialcontact.LiveLinkCallListener;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class VoiceConnectEngine {
    /**
     * Selects which implementation the constructor builds; only AGORA is tested explicitly, so
     * every other value lands in the DorimeVoiceConnect branch.
     */
    public enum VoiceConnectType{
        AGORA,
        DORIME

    }

    /**
     * Overwritten by the constructor, so the AGORA initializer never outlasts construction.
     */
    private VoiceConnectType connectType = VoiceConnectType.AGORA;
    /**
     * Assigned in both constructor branches and never reassigned here, so the delegate is fixed
     * for the life of this engine; using the other type means building a new VoiceConnectEngine.
     */
    private VoiceConnectInterface voiceConnect;

    public VoiceConnectEngine(VoiceConnectType type) {
        Logger.debug("VoiceConnectEngine type = "+type);
        connectType = type;
        // The test uses ==, so a null type also takes the else branch and yields a
        // DorimeVoiceConnect.
        if (connectType == VoiceConnectType.AGORA) {
            voiceConnect = new AgoraVoiceConnect();
        } else {
            voiceConnect = new DorimeVoiceConnect();
        }
    }

    /**
     * Width, height and bit rate go to the delegate unchecked, with no validation or unit
     * conversion here; unlike most methods in this class, neither RTMP method logs.
     */
    public void addRtmpPushStreamUrl(String pushUrl,int width,int height,int bitRate){
        if (voiceConnect != null){
            voiceConnect.addRtmpPushStreamUrl(pushUrl,width,height,bitRate);
        }
    }

    public void removeRtmpPushStreamUrl(){
        if (voiceConnect != null){
            voiceConnect.removeRtmpPushStreamUrl();
        }
    }

    public void setLiveLinkListener(LiveLinkCallListener listener) {
        Logger.debug("VoiceConnectEngine setLiveLinkListener listner = "+listener);
        if (voiceConnect != null) {
            voiceConnect.setLiveLinkListener(listener);
        }
    }

    public void setMobileConnectListener(LiveBroadcastEngine.LiveVoiceConnectListener listener) {
        Logger.debug("VoiceConnectEngine setMobileConnectListener listner = "+listener);
        if (voiceConnect != null) {
            voiceConnect.setMobileConnectListener(listener);
        }
    }

    public void setConnectVolumeCallbcakTime(int mms) {
        Logger.debug("VoiceConnectEngine setConnectVolumeCallbcakTime time = "+mms);
        if (voiceConnect != null) {
            voiceConnect.setConnectVolumeCallbcakTime(mms);
        }
    }

    /**
     * Logs through Logger.e rather than Logger.debug, as setEarMonitor does, then passes every
     * argument through unchanged.
     */
    public void initEngine(Context context, String appId, String playId, String nickName,int uid) {
        Logger.e("VoiceConnectEngine initEngine !");
        if (voiceConnect != null) {
            voiceConnect.initEngine(context, appId, playId, nickName,uid);
        }
    }

    public void setBroadcastMode(boolean isBroadcastMode) {
        Logger.debug("VoiceConnectEngine setBroadcastMode isBroadcastMode = "+isBroadcastMode);
        if (voiceConnect != null) {
            voiceConnect.setBroadcastMode(isBroadcastMode);
        }
    }

    /**
     * Returns the delegate's handle as is; 0 is the fallback when there is no delegate, so a
     * caller cannot tell that case from an implementation that itself returns 0.
     */
    public long getEngineHandle() {
        Logger.debug("VoiceConnectEngine getEngineHandle ! ");
        if (voiceConnect != null) {
            return voiceConnect.getEngineHandle();
        }
        return 0;
    }

    public void setLowLatencyMode(boolean isLowLatencyMode) {
        Logger.debug("VoiceConnectEngine setLowLatencyMode isLowLatencyMode = "+isLowLatencyMode);
        if (voiceConnect != null) {
            voiceConnect.setLowLatencyMode(isLowLatencyMode);
        }
    }

    public void setEarMonitor(boolean isMonitor) {
        Logger.e("VoiceConnectEngine setEarMonitor isMonitor = "+isMonitor);
        if (voiceConnect != null) {
            voiceConnect.setEarMonitor(isMonitor);
        }
    }

    public void joinLiveChannel(String channelKey,String channelName,int uid) {
        Logger.debug("VoiceConnectEngine joinLiveChannel channelName = "+channelName);
        if (voiceConnect != null) {
            voiceConnect.joinLiveChannel(channelKey, channelName,uid);
        }
    }

    public void leaveLiveChannel() {
        Logger.debug("VoiceConnectEngine leaveLiveChannel !");
        if (voiceConnect != null) {
            voiceConnect.leaveLiveChannel();
        }
    }

    /**
     * This query and isSpeakerMode both fall back to false when there is no delegate.
     */
    public boolean isLeaveChannel() {
        if (voiceConnect != null) {
            return voiceConnect.isLeaveChannel();
        }
        return false;
    }

    public void muteLocalVoice(boolean isMute) {
        Logger.debug("VoiceConnectEngine muteLocal isMute = "+isMute);
        if (voiceConnect != null) {
            voiceConnect.muteLocalVoice(isMute);
        }
    }

    public void setSingRoles(boolean broadCaster) {
        Logger.debug("VoiceConnectEngine setSingRoles isBroadcaster = "+broadCaster);
        if (voiceConnect != null) {
            voiceConnect.setSingRoles(broadCaster);
        }
    }

    public void setConnectMode(boolean isSpeak) {
        Logger.debug("VoiceConnectEngine setConnectMode isSpeaker = "+isSpeak);
        if (voiceConnect != null) {
            voiceConnect.setConnectMode(isSpeak);
        }
    }

    public boolean isSpeakerMode() {
        if (voiceConnect != null) {
            return voiceConnect.isSpeakerMode();
        }
        return false;
    }

    /**
     * Forwards the release only; voiceConnect is kept, so later calls still reach the released
     * implementation, and what they do then depends on that implementation.
     */
    public void liveEngineRelease() {
        Logger.debug("VoiceConnectEngine liveEngineRelease !");
        if (voiceConnect != null) {
            voiceConnect.liveEngineRelease();
        }
    }

    public void setConnectSingMode(boolean isSingMode) {
        Logger.debug("VoiceConnectEngine setConnectSingMode isSingMode "+isSingMode);
        if (voiceConnect != null){
            voiceConnect.setConnectSingMode(isSingMode);
        }
    }

}
