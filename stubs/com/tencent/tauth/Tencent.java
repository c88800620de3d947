// Stand-in for the QQ open SDK entry (com.tencent.tauth, not served). QQ counts as installed only when
// the device has a launchable QQ package; without it (always on this host) every share and sign-in
// reports an error to its listener. No account service is reached.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static boolean permissionGranted;
    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (appId == null || appId.isEmpty() || context == null) {
            return null;
        }
        return new Tencent(appId, context);
    }

    /** authorities: the app's FileProvider authority for shared files. */
    public static synchronized Tencent createInstance(String appId, Context context, String authorities) {
        return createInstance(appId, context);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isQQInstalled(Context context) {
        Context ctx = context != null ? context : this.context;
        return ctx.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE) != null;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    private void share(Activity activity, Bundle params, IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (!permissionGranted) {
            listener.onError(new UiError(-1, "privacy permission not granted", null));
        } else if (params == null) {
            listener.onError(new UiError(-1, "no share params", null));
        } else if (!isQQInstalled(activity)) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
        } else {
            listener.onError(new UiError(-1, "QQ share is not available here", null));
        }
    }

    /**
     * Sign-in with the QQ client: no QQ account service is reached here, so the listener always
     * gets an error (QQ not installed, or sign-in not available) and nothing is granted.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener == null) {
            return -1;
        }
        if (!isQQInstalled(activity)) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
        } else {
            listener.onError(new UiError(-1, "QQ sign-in is not available here", null));
        }
        return -1;
    }

    /** No QQ client answers here, so no result is ever handed to the listener. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
