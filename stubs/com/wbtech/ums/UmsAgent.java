/*
 * Stand-in for the Cobub Razor analytics agent (com.wbtech.ums), which no registry serves. It holds
 * only the members the app calls (onEvent in its five forms, and d/e/f/g/h, the names some callers
 * use for the same five forms); each event goes to the log as "eventId|label|count" and is sent
 * nowhere.
 */
package com.wbtech.ums;

import android.content.Context;
import android.util.Log;

public final class UmsAgent {

    private static final String TAG = "UmsAgent";

    private UmsAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId, null, 1);
    }

    public static void onEvent(Context context, String eventId, int count) {
        record(eventId, null, count);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(eventId, label, 1);
    }

    public static void onEvent(Context context, String eventId, String label, int count) {
        record(eventId, label, count);
    }

    public static void onEvent(Context context, String eventId, String label, int count, int policy) {
        record(eventId, label, count);
    }

    public static void d(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void e(Context context, String eventId, int count) {
        onEvent(context, eventId, count);
    }

    public static void f(Context context, String eventId, String label) {
        onEvent(context, eventId, label);
    }

    public static void g(Context context, String eventId, String label, int count) {
        onEvent(context, eventId, label, count);
    }

    public static void h(Context context, String eventId, String label, int count, int policy) {
        onEvent(context, eventId, label, count, policy);
    }

    private static void record(String eventId, String label, int count) {
        Log.d(TAG, eventId + "|" + (label == null ? "" : label) + "|" + count);
    }
}
