package com.dorvinia.cylavik.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * In-ear monitoring through the karaoke mode that vivo phones expose as AudioManager parameters.
 * On other phones isDeviceSupportKaraoke is false and the engine does not call the rest.
 */
public class VivoKTVHelper {
    private static VivoKTVHelper instance;
    private final AudioManager audioManager;

    private VivoKTVHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized VivoKTVHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VivoKTVHelper(context);
        }
        return instance;
    }

    public boolean isDeviceSupportKaraoke() {
        if (audioManager == null || !"vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        String value = audioManager.getParameters("vivo_ktv_mic_type");
        return !TextUtils.isEmpty(value) && value.contains("=");
    }

    public void openKTVDevice() {
        setParam("vivo_ktv_mode", 1);
    }

    public void closeKTVDevice() {
        setParam("vivo_ktv_mode", 0);
    }

    public void setPlayFeedbackParam(int value) {
        setParam("vivo_ktv_play_source", value);
    }

    public void setMicVolParam(int value) {
        setParam("vivo_ktv_volume_mic", value);
    }

    public void setPreModeParam(int value) {
        setParam("vivo_ktv_preset_effect", value);
    }

    public void setVoiceOutParam(int value) {
        setParam("vivo_ktv_voice_out", value);
    }

    public void setExtSpkParam(int value) {
        setParam("vivo_ktv_ext_speaker", value);
    }

    private void setParam(String key, int value) {
        if (audioManager != null) {
            audioManager.setParameters(key + "=" + value);
        }
    }
}
