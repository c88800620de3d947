// Stand-in for the OPPO (heytap) push manager (vendor SDK, not served). No heytap push service exists
// here: isSupportPush answers false; register answers an error through the callback and registers
// nothing remote; the permission and settings calls do nothing.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public final class HeytapPushManager {
    public static final int ERROR_NOT_SUPPORTED = -1;
    private static Context appContext;
    private static ICallBackResultService callback;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static String getSDKVersionName() {
        return "0";
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService service) {
        callback = service;
        if (service != null) {
            String pkg = context == null ? null : context.getPackageName();
            service.onError(ERROR_NOT_SUPPORTED, "no push service on this device", pkg, null);
        }
    }

    public static void unRegister() {
        ICallBackResultService service = callback;
        callback = null;
        if (service != null) {
            service.onUnRegister(0, appContext == null ? null : appContext.getPackageName(), null);
        }
    }

    public static void requestNotificationPermission() {
    }

    public static void openNotificationSettings() {
    }
}
