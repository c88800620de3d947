package com.dorvinia.cylavik.rds.protocal;

import com.dorvinia.cylavik.rds.util.FilesKt;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The header of every log file and realtime post: who sends (device, app, version, channel,
 * process, session). {@link #toString()} is its JSON; {@link #serialize()} the hex of that JSON,
 * as it is kept in the header file.
 */
public class RDSHeader extends RDSData {

    public static final RDSHeader instance = new RDSHeader();

    private final Map<String, Object> fields = new LinkedHashMap<>();

    private RDSHeader() {
    }

    public static RDSHeader getInstance() {
        return instance;
    }

    public static void init(String deviceId, String packageName, String appKey, String versionCode,
                            String channelId, String appId, String processName, long startTime,
                            String versionName, int emulatorScore, String sessionId, String extra) {
        synchronized (instance.fields) {
            Map<String, Object> f = instance.fields;
            f.clear();
            f.put("deviceId", deviceId);
            f.put("package", packageName);
            f.put("appKey", appKey);
            f.put("vercode", versionCode);
            f.put("channel", channelId);
            f.put("appId", appId);
            f.put("process", processName);
            f.put("startTime", startTime);
            f.put("vername", versionName);
            f.put("emuScore", emulatorScore);
            f.put("sessionId", sessionId);
            f.put("extra", extra);
        }
    }

    @Override
    public String serialize() {
        return FilesKt.encodeHex(toString());
    }

    @Override
    public int type() {
        return TYPE_HEADER;
    }

    @Override
    public String toString() {
        synchronized (fields) {
            return new Gson().toJson(fields);
        }
    }
}
