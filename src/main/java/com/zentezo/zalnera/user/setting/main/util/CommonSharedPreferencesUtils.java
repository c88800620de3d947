package com.zentezo.zalnera.user.setting.main.util;

import android.content.Context;

/**
 * The feedback form's stored screenshots: each slot holds one ScreenShotBitmapInfo as JSON in the
 * app's preferences.
 */
public class CommonSharedPreferencesUtils {

    private static final String PREFERENCES = "user_feedback_screen_shot";
    private static final String KEY_SCREEN_SHOT = "screen_shot_bitmap_info_";

    /** The JSON stored in the slot, or "" when it holds none. */
    public static String getScreenShotBitmapInfo(Context context, int index) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(KEY_SCREEN_SHOT + index, "");
    }
}
