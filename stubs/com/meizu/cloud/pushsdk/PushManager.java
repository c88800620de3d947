// Stand-in for the Meizu push manager (Meizu push SDK, not served). Registers nothing remote: it keeps
// the registered app id locally; results reach the app only through its MzPushMessageReceiver.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public final class PushManager {
    private static String registeredAppId;

    private PushManager() {
    }

    public static synchronized void register(Context context, String appId, String appKey) {
        registeredAppId = appId;
    }

    public static synchronized void unRegister(Context context, String appId, String appKey) {
        if (appId != null && appId.equals(registeredAppId)) {
            registeredAppId = null;
        }
    }

    public static synchronized String getRegisteredAppId() {
        return registeredAppId;
    }
}
