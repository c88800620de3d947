// Stand-in for the Honor push client (Honor push SDK, not served). No Honor push service exists here:
// checkSupportHonorPush answers false, getPushToken fails through its callback and nothing is
// registered remotely; deletePushToken succeeds locally.
package com.hihonor.push.sdk;

import android.content.Context;

public final class HonorPushClient {
    public static final int ERROR_SERVICE_MISSING = -1;
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private Context context;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInitToken) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public boolean checkSupportHonorPush(Context context) {
        return false;
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (callback == null) {
            return;
        }
        if (context == null) {
            callback.onFailure(ERROR_SERVICE_MISSING, "not initialized");
        } else {
            callback.onFailure(ERROR_SERVICE_MISSING, "no push service on this device");
        }
    }

    public void deletePushToken(HonorPushCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
