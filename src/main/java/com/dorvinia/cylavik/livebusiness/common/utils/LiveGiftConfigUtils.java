package com.dorvinia.cylavik.livebusiness.common.utils;

import com.google.gson.Gson;

/** The live beans' shared Gson (their JSON form, e.g. {@code FansMedal.toString}). */
public final class LiveGiftConfigUtils {

    private static final Gson GSON = new Gson();

    private LiveGiftConfigUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
