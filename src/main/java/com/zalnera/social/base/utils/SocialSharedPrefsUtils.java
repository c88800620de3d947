/*
 * Reads and writes a few social-feature values in a single private SharedPreferences file named
 * social_share_prefs. Each getter returns a fixed default when its key is absent: 0 for chat
 * status, intimacy level and the notify-guide timestamp, and false for report enablement. Setters
 * use apply, which updates the in-memory values at once and writes to disk asynchronously, so a
 * getter called right after a setter sees the new value.
 */
package com.zalnera.social.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class SocialSharedPrefsUtils {


    /**
     * Looks the file up on every call instead of keeping a field; Android returns the same
     * SharedPreferences object for a given name within a process.
     */
    private static SharedPreferences getPrefs() {
        MethodTracer.i(26421);
        SharedPreferences prefs = ApplicationContext.getAppContext().getSharedPreferences("social_share_prefs", Context.MODE_PRIVATE);
        MethodTracer.o(26421);
        return prefs;
    }


    public static int getChatStatus() {
        MethodTracer.i(26423);
        int status = getPrefs().getInt("my_chat_status", 0);
        MethodTracer.o(26423);
        return status;
    }

    /**
     * Stores any int as given; nothing here limits its range.
     */
    public static void setChatStatus(int status) {
        MethodTracer.i(26422);
        getPrefs().edit().putInt("my_chat_status", status).apply();
        MethodTracer.o(26422);
    }


    public static boolean isChatReportEnabled() {
        MethodTracer.i(26425);
        boolean enabled = getPrefs().getBoolean("my_chat_report_enable", false);
        MethodTracer.o(26425);
        return enabled;
    }


    public static void setChatReportEnabled(boolean enable) {
        MethodTracer.i(26424);
        getPrefs().edit().putBoolean("my_chat_report_enable", enable).apply();
        MethodTracer.o(26424);
    }

    /**
     * Overwrites any earlier value with the current wall-clock time in milliseconds;
     * getNotifyGuideCloseTip returns 0 until this has run once.
     */
    public static void updateNotifyGuideCloseTip() {
        MethodTracer.i(26426);
        getPrefs().edit().putLong("notify_guide_close_tip", System.currentTimeMillis()).apply();
        MethodTracer.o(26426);
    }

    public static long getNotifyGuideCloseTip() {
        MethodTracer.i(26427);
        long value = getPrefs().getLong("notify_guide_close_tip", 0);
        MethodTracer.o(26427);
        return value;
    }

    public static int getIntimacyLevel() {
        MethodTracer.i(26429);
        int level = getPrefs().getInt("key_social_intimacy_level", 0);
        MethodTracer.o(26429);
        return level;
    }

    public static void setIntimacyLevel(int level) {
        MethodTracer.i(26428);
        getPrefs().edit().putInt("key_social_intimacy_level", level).apply();
        MethodTracer.o(26428);
    }
}
