/*
 * Stand-in for the Shumei device SDK's request defaults (com.ishumei.config, not served), read by
 * the app's RequestConfig. The SDK's own backup hosts and default body are not in the tree, so
 * none are given: no backup URL, an empty body.
 */
package com.ishumei.config;

public final class ConfigDefaults {
    public static final String[] DEFAULT_BACKUP_URLS = new String[0];
    public static final byte[] DEFAULT_BODY = new byte[0];

    private ConfigDefaults() {
    }
}
