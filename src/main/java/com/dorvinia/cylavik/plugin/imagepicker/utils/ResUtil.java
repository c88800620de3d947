package com.dorvinia.cylavik.plugin.imagepicker.utils;

import androidx.core.content.ContextCompat;

/**
 * The image picker's resource lookups against the app context ApplicationUtil keeps (written from
 * the picker's callers: strings, formatted strings, string arrays and colours).
 */
public final class ResUtil {

    private ResUtil() {
    }

    public static String getString(int id) {
        return ApplicationUtil.getContext().getString(id);
    }

    public static String getString(int id, Object... args) {
        return ApplicationUtil.getContext().getString(id, args);
    }

    public static String[] getStringArray(int id) {
        return ApplicationUtil.getContext().getResources().getStringArray(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(ApplicationUtil.getContext(), id);
    }
}
