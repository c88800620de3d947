package com.dorvinia.cylavik.netcheck.checker.model;

import com.dorvinia.cylavik.netcheck.util.NetCheckPrefs;

/**
 * The net check's environment, as the app stores it in the net check's preferences: where the check
 * addresses are fetched from and in which form (plain JSON or wrapped in a config envelope), the
 * addresses to use when that fails, and where feedback goes.
 */
public final class NetCheckEnv {

    public static final int CONFIG_TYPE_PLAIN = 0;
    public static final int CONFIG_TYPE_WRAPPED = 1;

    static final String KEY_CONFIG_URL = "netcheck_config_url";
    static final String KEY_CONFIG_TYPE = "netcheck_config_type";
    static final String KEY_DEFAULT_CONFIG = "netcheck_default_config";
    static final String KEY_FEEDBACK_URL = "netcheck_feedback_url";

    private NetCheckEnv() {
    }

    public static String getConfigUrl() {
        return NetCheckPrefs.getString(KEY_CONFIG_URL);
    }

    /** {@link #CONFIG_TYPE_PLAIN} unless the stored type says otherwise. */
    public static int getConfigType() {
        try {
            return Integer.parseInt(NetCheckPrefs.getString(KEY_CONFIG_TYPE));
        } catch (NumberFormatException e) {
            return CONFIG_TYPE_PLAIN;
        }
    }

    /** The stored fallback addresses; empty when none are stored (the built-in ones are used). */
    public static String getDefaultConfig() {
        return NetCheckPrefs.getString(KEY_DEFAULT_CONFIG);
    }

    public static String getFeedBackUrl() {
        return NetCheckPrefs.getString(KEY_FEEDBACK_URL);
    }
}
