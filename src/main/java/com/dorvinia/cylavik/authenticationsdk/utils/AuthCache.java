package com.dorvinia.cylavik.authenticationsdk.utils;

import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;

/**
 * Cached verification status of the older identity upload screen (written from its one caller,
 * {@code UploadIdentityActivity}, which clears it with an empty status once every upload has
 * reported). Kept per user in the verification module's preferences.
 */
public class AuthCache {

    static final String KEY_STATUS = "auth_cache_status";

    public static void saveStatus(String status) {
        LZAuthApplicationContext.getContext()
                .getSharedPreferences(LZAuthApplicationContext.getPreferencesName(), 0)
                .edit()
                .putString(KEY_STATUS + LZAuthenticationManager.getUserId(), status)
                .apply();
    }
}
