package com.dorvinia.cylavik.livebusiness.common.utils;

import com.google.gson.Gson;

/**
 * The live beans' shared Gson (their JSON form, e.g. {@code FansMedal.toString}), and the scenes'
 * success check.
 */
public final class LiveGiftConfigUtils {

    private static final Gson GSON = new Gson();

    private LiveGiftConfigUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }

    /**
     * A scene's answer arrived (transport error type 0, or 4 for a server answer) with a code under
     * 246, the app's success rule for scene answers.
     */
    public static boolean isSuccess(int errType, int errCode) {
        return (errType == 0 || errType == 4) && errCode < 246;
    }
}
