package com.dorvinia.cylavik.common.base.stats;

import android.content.Context;

import com.wbtech.ums.UmsAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad and search events counted in the app's statistics: each event goes to the statistics agent
 * with the ids it concerns as its JSON label.
 */
public class EventStatistics {

    /** An event of a radio's ad: the radio and the ad go in the label. */
    public static void postRadioAdEvent(Context context, String eventId, long radioId, long adId, int count, int policy) {
        UmsAgent.onEvent(context, eventId, label("radioId", radioId, "adId", adId), count, policy);
    }

    /** An event of a program's ad: the program and the ad go in the label. */
    public static void postProgramAdEvent(Context context, String eventId, long programId, long adId, int count, int policy) {
        UmsAgent.onEvent(context, eventId, label("programId", programId, "adId", adId), count, policy);
    }

    /** An event of a search: the keyword goes in the label. */
    public static void postKeywordEvent(Context context, String eventId, String keyword, int count) {
        JSONObject label = new JSONObject();
        try {
            label.put("keyword", keyword);
        } catch (JSONException ignored) {
        }
        UmsAgent.onEvent(context, eventId, label.toString(), count);
    }

    private static String label(String refName, long refId, String adName, long adId) {
        JSONObject label = new JSONObject();
        try {
            label.put(refName, refId);
            label.put(adName, adId);
        } catch (JSONException ignored) {
        }
        return label.toString();
    }
}
