package com.dorvinia.cylavik.commonbusiness.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The search pages' keyword history in its own preferences file: a key holds a list of keywords,
 * the latest last (AddFriendsSearchHistoryView reverses it to show the latest first), kept as a JSON
 * array string. An empty string (what the clear buttons write) or
 * a value that is not such an array reads as an empty list.
 */
public final class SearchSharedPreferencesUtils {

    private static final String PREFERENCES_NAME = "search_history_preferences";
    /** How many keywords a history keeps; the oldest fall off. */
    static final int MAX_HISTORY = 10;

    private SearchSharedPreferencesUtils() {
    }

    private static SharedPreferences prefs() {
        return ApplicationContext.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void saveString(String key, String value) {
        putString(key, value);
    }

    /** The keywords under the key, latest last; a new list the caller may change. */
    public static List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        String value = prefs().getString(key, "");
        if (value == null || value.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(value);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }

    public static List<String> getHistoryList(String key) {
        return getStringList(key);
    }

    /**
     * Adds the keyword as the latest (moving it there if it was already kept) and drops the oldest
     * beyond MAX_HISTORY; blank keywords are not kept.
     */
    public static void saveHistory(String key, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        List<String> list = getStringList(key);
        list.remove(keyword);
        list.add(keyword);
        while (list.size() > MAX_HISTORY) {
            list.remove(0);
        }
        putString(key, new JSONArray(list).toString());
    }
}
