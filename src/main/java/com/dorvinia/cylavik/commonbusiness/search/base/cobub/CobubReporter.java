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
        postFields(context, eventId, "keyword", keyword);
    }

    /** A click on an entry of the search page (a class tag) at its position. */
    public static void reportSearchEvent(Context context, String eventId, int position, String reportData) {
        postFields(context, eventId, "position", position, "reportData", reportData);
    }

    /** A click on a playlist from the search, with where the search came from. */
    public static void reportPlaylistEvent(Context context, String eventId, String source, long playlistId,
                                           long voiceId) {
        postFields(context, eventId, "source", source, "playlistId", playlistId, "voiceId", voiceId);
    }

    /** A click on one result of a search (the result's id, its tab, kind and place in the list). */
    public static void reportSearchResult(Context context, String eventId, String keyword, long id, int tab,
                                          String searchType, String idType, int position, String reportData,
                                          String searchSessionId) {
        postFields(context, eventId,
                "keyword", keyword, "id", id, "tab", tab, "searchType", searchType, "idType", idType,
                "position", position, "reportData", reportData, "searchSessionId", searchSessionId);
    }

    /** As reportSearchResult, for the one-kind result lists: with the list's search id and source. */
    public static void reportSearchResultClick(Context context, String eventId, String keyword, long id, int tab,
                                               String searchId, String searchType, int position,
                                               String reportData, String source) {
        postFields(context, eventId,
                "keyword", keyword, "id", id, "tab", tab, "searchId", searchId, "searchType", searchType,
                "position", position, "reportData", reportData, "source", source);
    }

    /** A click on a result of the combined list: its kind, the search session and its report data. */
    public static void reportResultClick(Context context, String idType, String searchSessionId,
                                         String reportData) {
        postFields(context, "EVENT_SEARCH_RESULT_CLICK",
                "idType", idType, "searchSessionId", searchSessionId, "reportData", reportData);
    }

    /** One exposure of a result of the combined list; hit is 1 for a hit card, 0 for a plain row. */
    public static void reportResultExposure(Context context, long id, int tab, String searchType, String idType,
                                            String keyword, String searchSessionId, int hit,
                                            String reportData) {
        postFields(context, "EVENT_SEARCH_RESULT_EXPOSURE",
                "id", id, "tab", tab, "searchType", searchType, "idType", idType, "keyword", keyword,
                "searchSessionId", searchSessionId, "hit", hit, "reportData", reportData);
    }

    /** Posts the event with its fields, given as key and value pairs, as a JSON label (a null value as ""). */
    private static void postFields(Context context, String eventId, Object... pairs) {
        JSONObject label = new JSONObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            try {
                label.put((String) pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
            } catch (JSONException ignored) {
                // put throws only for non-finite numbers; these values are strings and whole numbers.
            }
        }
        postEvent(context, eventId, label.toString());
    }
}
