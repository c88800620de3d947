package com.dorvinia.cylavik.util;

import android.content.Context;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.utils.MmkvSharedPreferences;

/**
 * The app's small settings kept in its preferences store (written from its caller GuideActivity).
 */
public class CacheUtils {

    /** Whether the function guide is still to be offered; the guide clears it once shown. */
    public static void setShowGuide(boolean showGuide) {
        MmkvSharedPreferences.openMmkv(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE).edit()
                .putBoolean("show_guide", showGuide).apply();
    }
}
