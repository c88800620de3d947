package com.dorvinia.cylavik.common.base.models.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * The programs each user has lauded (written from its caller {@code Program}, which mirrors a program's laud
 * flag for the signed-in user and asks it back): one mark per user and program, kept in the app's preferences.
 */
public class LaudManager {

    private static final LaudManager INSTANCE = new LaudManager();

    public static LaudManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ApplicationContext.getAppContext().getSharedPreferences("program_lauds", Context.MODE_PRIVATE);
    }

    private static String key(long userId, long programId) {
        return userId + "_" + programId;
    }

    public void setLauded(long userId, long programId) {
        prefs().edit().putBoolean(key(userId, programId), true).apply();
    }

    public void unsetLauded(long userId, long programId) {
        prefs().edit().remove(key(userId, programId)).apply();
    }

    public boolean isLauded(long userId, long programId) {
        return prefs().getBoolean(key(userId, programId), false);
    }
}
