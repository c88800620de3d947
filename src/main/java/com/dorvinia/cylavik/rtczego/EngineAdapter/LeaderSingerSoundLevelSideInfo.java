/*
 * Turns one JSON side-info object that carries a speaker id and a sound level into a typed value,
 * or into null when it can't be read.
 */
package com.dorvinia.cylavik.rtczego.EngineAdapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.rtczego.KTVApi.utils.log.ZegoLogger;

import org.json.JSONObject;

/**
 * 主唱侧的电平值侧边信息类
 */
public class LeaderSingerSoundLevelSideInfo {
    private static final String TAG = "LeaderSingerSoundLevelSideInfo";
    public int speakerId;
    public int level;


    /**
     * Reads the keys "ID" and "LV". A missing key, a non-numeric value or a null obj throws inside
     * the try; the error is logged and null is returned, so callers must null-check the result.
     */
    public static LeaderSingerSoundLevelSideInfo parseFrom(JSONObject obj) {
        MethodTracer.i(69810);
        LeaderSingerSoundLevelSideInfo info;
        try {
            info = new LeaderSingerSoundLevelSideInfo();
            info.speakerId = obj.getInt("ID");
            info.level = obj.getInt("LV");
        } catch (Exception e) {
            ZegoLogger.error(TAG, "PitchSideInfo parseBy error: " + e);
            MethodTracer.o(69810);
            return null;
        }
        MethodTracer.o(69810);
        return info;
    }
}
