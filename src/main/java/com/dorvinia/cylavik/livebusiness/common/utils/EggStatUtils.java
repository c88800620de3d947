package com.dorvinia.cylavik.livebusiness.common.utils;

import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;

/**
 * Values the live pages keep on the device, in the live module's preferences.
 */
public class EggStatUtils {

    public static String getString(String key) {
        return LiveSharePreferencesUtil.getString2(key);
    }

    public static void putString(String key, String value) {
        LiveSharePreferencesUtil.putString2(key, value);
    }
}
