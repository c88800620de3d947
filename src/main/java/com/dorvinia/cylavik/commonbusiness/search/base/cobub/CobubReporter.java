package com.dorvinia.cylavik.commonbusiness.search.base.cobub;

import android.content.Context;

import com.wbtech.ums.UmsAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The older search's report helper: its events go to the Cobub agent as the event key with a label
 * (a JSON object of the event's fields, or the caller's own label text).
 */
public final class CobubReporter {

    private CobubReporter() {
    }

    /** Posts the event with the caller's label as it is. */
    public static void postEvent(Context context, String eventId, String label) {
        UmsAgent.onEvent(context, eventId, label, 1);
    }

    /** One exposure of a hot search word, with the server's report data for it. */
    public static void reportHotKeywordExposure(Context context, String keyword, String reportData) {
        JSONObject label = new JSONObject();
        try {
            label.put("keyword", keyword);
            label.put("reportData", reportData == null ? "" : reportData);
        } catch (JSONException ignored) {
            // put throws only for non-finite numbers; these fields are strings.
        }
        UmsAgent.onEvent(context, "EVENT_SEARCH_HOT_KEYWORD_EXPOSURE", label.toString(), 1);
    }
}
