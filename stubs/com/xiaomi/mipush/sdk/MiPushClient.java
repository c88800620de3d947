// Stand-in for the Xiaomi MiPush client SDK (vendor-distributed, not served by any registry).
// No Xiaomi push service exists here: registerPush only records the app credentials locally and
// registers nothing remote, so no register result arrives unless the receiver is sent one.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    private static String appId;
    private static String appKey;

    private MiPushClient() {
    }

    public static synchronized void registerPush(Context context, String id, String key) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        appId = id;
        appKey = key;
    }

    public static synchronized void unregisterPush(Context context) {
        appId = null;
        appKey = null;
    }

    /** The app id of the last registerPush call, or null after unregisterPush. */
    public static synchronized String getRegisteredAppId() {
        return appId;
    }
}
