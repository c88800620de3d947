package com.dorvinia.cylavik.liveutilities.voiceconnect;

import android.content.Context;

import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseThirdRTC;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;
import com.dorvinia.cylavik.rtcdorime.DorimeRTCEngine;

/**
 * The voice connection on the app's own Dorime engine (RtcEngineLoad.TYPE_DORIME): started with no
 * video render, the engine's own audio device and sync info on.
 */
public class DorimeVoiceConnect extends ThirdRtcVoiceConnect {

    public DorimeVoiceConnect() {
        super(RtcEngineLoad.TYPE_DORIME);
    }

    @Override
    protected void startEngine(BaseThirdRTC engine, Context context, String appId, int uid, BaseRoleType role) {
        engine.initEngine(context, null, null, true, null);
    }

    @Override
    public String getSdkVersion() {
        return engine instanceof DorimeRTCEngine ? ((DorimeRTCEngine) engine).getSdkVersion() : "";
    }
}
