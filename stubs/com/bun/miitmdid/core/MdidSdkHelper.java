package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;

import java.util.Collections;

/**
 * Stand-in (MSA OAID SDK, not served): this host has no vendor id service, so the certificate is
 * not accepted, InitSdk answers "device not supported" (1008612) and the permission request is
 * denied. The app then runs its no-OAID path.
 */
public final class MdidSdkHelper {

    public static final int SDK_VERSION_CODE = 0;

    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private static long globalTimeout;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
        globalTimeout = timeoutMillis;
    }

    public static int InitSdk(Context context, boolean debug, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }

    public static void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        if (listener != null) {
            listener.onDenied(Collections.<String>emptyList());
        }
    }
}
