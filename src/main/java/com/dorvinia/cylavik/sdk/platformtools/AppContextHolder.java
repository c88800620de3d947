package com.dorvinia.cylavik.sdk.platformtools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's context and preferences under the names most of its files call them by; the state is
 * the one {@link ApplicationContext} keeps (set by its init or setContext), so both names see the
 * same context.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getContext() {
        return ApplicationContext.getAppContext();
    }

    public static Context getAppContext() {
        return ApplicationContext.getAppContext();
    }

    public static void setContext(Context context) {
        ApplicationContext.setContext(context);
    }

    public static String getPackageName() {
        return ApplicationContext.getPackageName();
    }

    public static String getProcessName() {
        return ApplicationContext.getProcessName();
    }

    /** The name of the app's default preferences ("<package>_preferences"). */
    public static String getPreferencesName() {
        return ApplicationContext.getPreferencesName();
    }

    public static String getSharedPreferencesName() {
        return ApplicationContext.getPreferencesName();
    }

    /** The app's default preferences. */
    public static SharedPreferences getPreferences(int mode) {
        return ApplicationContext.getSharedPreferences(mode);
    }

    public static SharedPreferences getSharedPreferences(int mode) {
        return ApplicationContext.getSharedPreferences(mode);
    }
}
