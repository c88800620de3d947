package com.dorvinia.cylavik.activebusiness.trend.insertcard.data.stats;

import android.content.Context;

import com.wbtech.ums.UmsAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the inserted live card row's events (slide, "more" click, a card's click and exposure);
 * a card's events carry its position in the row and the report data the server gave for its live.
 */
public class InsertCardEventTracker {

    public static void onEvent(Context context, String eventId) {
        UmsAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, int position, String rawData) {
        JSONObject label = new JSONObject();
        try {
            label.put("position", position);
            label.put("rawData", rawData == null ? "" : rawData);
        } catch (JSONException ignored) {
        }
        UmsAgent.onEvent(context, eventId, label.toString());
    }
}
