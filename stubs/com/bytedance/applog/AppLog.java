package com.bytedance.applog;

import android.content.Context;

/**
 * Stand-in for the ByteDance AppLog SDK (not served): init keeps the config; nothing is collected
 * or sent anywhere.
 */
public final class AppLog {
    private static final AppLog INSTANCE = new AppLog();
    private static volatile boolean encrypt;
    private volatile InitConfig config;

    private AppLog() {
    }

    /** Whether reports would be encrypted. */
    public static void j(boolean encryptAndCompress) {
        encrypt = encryptAndCompress;
    }

    /** The SDK's instance. */
    public static AppLog d() {
        return INSTANCE;
    }

    /** Starts the SDK with its config. */
    public static void f(Context context, InitConfig config) {
        INSTANCE.config = config;
    }

    public boolean isStarted() {
        return config != null;
    }
}
