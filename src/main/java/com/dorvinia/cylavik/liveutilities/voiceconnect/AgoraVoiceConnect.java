package com.dorvinia.cylavik.liveutilities.voiceconnect;

import android.content.Context;

import com.dorvinia.cylavik.audio.BaseAgoraAudioProfilePar;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseThirdRTC;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;

import io.agora.rtc.RtcEngine;

/**
 * The voice connection on the Agora engine (RtcEngineLoad.TYPE_AGORA): started with the app key and
 * the user id, low-latency off and the engine's default audio profile.
 */
public class AgoraVoiceConnect extends ThirdRtcVoiceConnect {

    public AgoraVoiceConnect() {
        super(RtcEngineLoad.TYPE_AGORA);
    }

    @Override
    protected void startEngine(BaseThirdRTC engine, Context context, String appId, int uid, BaseRoleType role) {
        engine.initEngine(context, false, false, appId, null, 0, null, role, null, uid, null, 0, 0, 0,
                false, new BaseAgoraAudioProfilePar(), 0);
    }

    @Override
    public String getSdkVersion() {
        return RtcEngine.getSdkVersion();
    }
}
