package com.dorvinia.cylavik.common.base.models.bean.live;

import org.json.JSONObject;

/**
 * One resource of a web animation effect: its key, type, url and inline data, as the effect's
 * protobuf message or its JSON config lists them.
 */
public class LiveAnimEffectRes {
    public String key;
    public int type;
    public String url;
    public String data;

    public LiveAnimEffectRes(String key, int type, String url, String data) {
        this.key = key;
        this.type = type;
        this.url = url;
        this.data = data;
    }

    /** Reads the "key", "type", "url" and "data" fields; null when there is no object. */
    public static LiveAnimEffectRes createLiveAnimEffectRes(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        return new LiveAnimEffectRes(obj.optString("key"), obj.optInt("type"), obj.optString("url"), obj.optString("data"));
    }
}
