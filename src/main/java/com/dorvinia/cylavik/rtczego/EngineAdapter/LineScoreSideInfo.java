/*
 * Converts a JSON side-info object into a per-line score record holding the song id, the accuracy,
 * time and pitch scores, and the sender's uid.
 */
package com.dorvinia.cylavik.rtczego.EngineAdapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.rtczego.KTVApi.utils.log.ZegoLogger;

import org.json.JSONObject;

public class LineScoreSideInfo {
    private static final String TAG = "LineScoreSideInfo";
    public String sid;
    public int accuracyScore;
    public int timeScore;
    public int pitchScore;
    public int uid;

    /**
     * Expects the keys "SID", "AS", "TS", "PS" and "UID". If any is missing or can't be converted,
     * or obj is null, the exception is logged and null is returned, never a partly filled object.
     */
    public static LineScoreSideInfo parseFrom(JSONObject obj) {
        MethodTracer.i(69976);
        LineScoreSideInfo info;
        try {
            info = new LineScoreSideInfo();
            info.sid = obj.getString("SID");
            info.accuracyScore = obj.getInt("AS");
            info.timeScore = obj.getInt("TS");
            info.pitchScore = obj.getInt("PS");
            info.uid = obj.getInt("UID");
        } catch (Exception e) {
            ZegoLogger.error(TAG, "LineScoreSideInfo parseBy error: " + e);
            MethodTracer.o(69976);
            return null;
        }
        MethodTracer.o(69976);
        return info;
    }
}
