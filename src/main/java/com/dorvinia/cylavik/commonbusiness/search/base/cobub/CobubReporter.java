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

    /** An event whose label is the caller's own text (an encoded report data, a tag). */
    public static void reportEvent(Context context, String eventId, String label) {
        postEvent(context, eventId, label);
    }

    /** An event whose label is a number the caller passes (a tab position). */
    public static void reportEvent(Context context, String eventId, int value) {
        postEvent(context, eventId, String.valueOf(value));
    }

    /** A click event labelled with the item's encoded report data. */
    public static void reportClickEvent(Context context, String eventId, String reportData) {
        postEvent(context, eventId, reportData);
    }

    /** An exposure of a recommended tag, labelled with its encoded report data. */
    public static void reportTagExposure(Context context, String eventId, String reportData) {
        postEvent(context, eventId, reportData);
    }

    /** A search that found nothing for the keyword. */
    public static void reportNoResult(Context context, String eventId, String keyword) {
        JSONObject label = new JSONObject();
        put(label, "keyword", keyword);
        postEvent(context, eventId, label.toString());
    }

    /** A click on an entry of the search page (a class tag) at its position. */
    public static void reportSearchEvent(Context context, String eventId, int position, String reportData) {
        JSONObject label = new JSONObject();
        put(label, "position", position);
        put(label, "reportData", reportData);
        postEvent(context, eventId, label.toString());
    }

    /** A click on a playlist from the search, with where the search came from. */
    public static void reportPlaylistEvent(Context context, String eventId, String source, long playlistId,
                                           long voiceId) {
        JSONObject label = new JSONObject();
        put(label, "source", source);
        put(label, "playlistId", playlistId);
        put(label, "voiceId", voiceId);
        postEvent(context, eventId, label.toString());
    }

    /** A click on one result of a search (the result's id, its tab, kind and place in the list). */
    public static void reportSearchResult(Context context, String eventId, String keyword, long id, int tab,
                                          String searchType, String idType, int position, String reportData,
                                          String searchSessionId) {
        JSONObject label = new JSONObject();
        put(label, "keyword", keyword);
        put(label, "id", id);
        put(label, "tab", tab);
        put(label, "searchType", searchType);
        put(label, "idType", idType);
        put(label, "position", position);
        put(label, "reportData", reportData);
        put(label, "searchSessionId", searchSessionId);
        postEvent(context, eventId, label.toString());
    }

    /** As reportSearchResult, for the one-kind result lists: with the list's search id and source. */
    public static void reportSearchResultClick(Context context, String eventId, String keyword, long id, int tab,
                                               String searchId, String searchType, int position,
                                               String reportData, String source) {
        JSONObject label = new JSONObject();
        put(label, "keyword", keyword);
        put(label, "id", id);
        put(label, "tab", tab);
        put(label, "searchId", searchId);
        put(label, "searchType", searchType);
        put(label, "position", position);
        put(label, "reportData", reportData);
        put(label, "source", source);
        postEvent(context, eventId, label.toString());
    }

    /** A click on a result of the combined list: its kind, the search session and its report data. */
    public static void reportResultClick(Context context, String idType, String searchSessionId,
                                         String reportData) {
        JSONObject label = new JSONObject();
        put(label, "idType", idType);
        put(label, "searchSessionId", searchSessionId);
        put(label, "reportData", reportData);
        postEvent(context, "EVENT_SEARCH_RESULT_CLICK", label.toString());
    }

    /** One exposure of a result of the combined list; hit is 1 for a hit card, 0 for a plain row. */
    public static void reportResultExposure(Context context, long id, int tab, String searchType, String idType,
                                            String keyword, String searchSessionId, int hit,
                                            String reportData) {
        JSONObject label = new JSONObject();
        put(label, "id", id);
        put(label, "tab", tab);
        put(label, "searchType", searchType);
        put(label, "idType", idType);
        put(label, "keyword", keyword);
        put(label, "searchSessionId", searchSessionId);
        put(label, "hit", hit);
        put(label, "reportData", reportData);
        postEvent(context, "EVENT_SEARCH_RESULT_EXPOSURE", label.toString());
    }

    private static void put(JSONObject label, String key, Object value) {
        try {
            label.put(key, value == null ? "" : value);
        } catch (JSONException ignored) {
            // put throws only for non-finite numbers; these values are strings and whole numbers.
        }
    }
}
