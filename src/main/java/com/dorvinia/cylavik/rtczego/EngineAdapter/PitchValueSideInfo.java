/*
 * Converts a JSON side-info object into one pitch sample holding the song id, checkpoint, pitch
 * value and sender uid.
 */
package com.dorvinia.cylavik.rtczego.EngineAdapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.rtczego.KTVApi.utils.log.ZegoLogger;

import org.json.JSONObject;

public class PitchValueSideInfo {
    private static final String TAG = "PitchValueSideInfo";
    public String sid;
    public int checkpoint;
    public int pitchValue;
    public int uid;

    /**
     * Needs the keys "SID", "CP", "PV" and "UID". A missing or unconvertible key, or a null obj,
     * is logged and yields null instead of a partial object.
     */
    public static PitchValueSideInfo parseFrom(JSONObject obj) {
        MethodTracer.i(70533);
        PitchValueSideInfo info;
        try {
            info = new PitchValueSideInfo();
            info.sid = obj.getString("SID");
            info.checkpoint = obj.getInt("CP");
            info.pitchValue = obj.getInt("PV");
            info.uid = obj.getInt("UID");
        } catch (Exception e) {
            ZegoLogger.error(TAG, "PitchValueSideInfo parseBy error: " + e);
            MethodTracer.o(70533);
            return null;
        }
        MethodTracer.o(70533);
        return info;
    }
}
