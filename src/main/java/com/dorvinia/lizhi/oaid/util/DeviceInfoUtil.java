/*
 * Reads device properties with a fixed fallback: each getter returns "UNKNOWN" when the read
 * throws, and getAndroidId also returns it when the result is empty. The Android ID is read
 * through PrivacyMethodProcessor rather than through Settings.Secure directly.
 */
package com.dorvinia.lizhi.oaid.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import zalnera.kotlin.util.PrivacyMethodProcessor;

public final class DeviceInfoUtil {

    public static String getAndroidId(Context context) {
        MethodTracer.i(102090);
        String androidId = "UNKNOWN";
        try {
            // Any exception from this call is swallowed, leaving the fallback value in place.
            String result = PrivacyMethodProcessor.getStringSecure(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(result)) {
                androidId = result;
            }
        } catch (Exception e) {
            //ignore
        }
        MethodTracer.o(102090);
        return androidId;
    }

    public static String getModel() {
        String ret;
        try {
            ret = Build.MODEL;
        } catch (Exception e) {
            ret = "UNKNOWN";
        }
        return ret;
    }

    public static String getSerial() {
        String ret;
        try {
            ret = android.os.Build.SERIAL;
        } catch (Exception e) {
            ret = "UNKNOWN";
        }
        return ret;
    }
}
