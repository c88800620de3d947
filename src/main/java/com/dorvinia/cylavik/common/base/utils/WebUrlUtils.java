package com.dorvinia.cylavik.common.base.utils;

import android.content.Context;
import android.os.Build;

import com.zalnera.base.utils.DeviceIdUtil;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the app tells its web pages about itself.
 */
public final class WebUrlUtils {

    private WebUrlUtils() {
    }

    /**
     * The app's version and build, the device model, the system and the device id, as a JSON
     * object's text (the fields a page asks the app for).
     */
    public static String getAppInfo(Context context) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("version", PPMobileUtils.getVersionName(context));
        info.put("buildVersion", String.valueOf(PPMobileUtils.getVersionCode(context)));
        info.put("model", Build.MANUFACTURER + " " + Build.MODEL);
        info.put("system", PPConst.PLATFORM);
        info.put("deviceId", DeviceIdUtil.getDeviceId());
        return new JSONObject(info).toString();
    }
}
