package com.dorvinia.cylavik.sdk.platformtools.http;

import android.os.Build;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.MobileUtils;

/**
 * HTTP helpers of the platform part.
 */
public final class PlatformHttpUtils {

    private PlatformHttpUtils() {
    }

    /**
     * User agent of the app's own requests: app version, Android version, device model and the
     * caller's tag, e.g. "CylaVik/1.2.0 (Android 14; Pixel) cdn_test".
     */
    public static String getUserAgent(String tag) {
        String version = ApplicationContext.getAppContext() != null
                ? MobileUtils.getVersionName(ApplicationContext.getAppContext()) : "";
        return "CylaVik/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")"
                + (tag == null || tag.isEmpty() ? "" : " " + tag);
    }
}
