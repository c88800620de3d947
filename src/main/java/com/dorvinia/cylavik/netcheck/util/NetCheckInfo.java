package com.dorvinia.cylavik.netcheck.util;

import android.os.Build;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ConnectivityUtils;
import com.dorvinia.cylavik.sdk.platformtools.MobileUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The device facts a net check report starts and ends with: each is put into the report's JSON and
 * returned as text lines.
 */
public final class NetCheckInfo {

    private NetCheckInfo() {
    }

    /** Device, system, app version and network type. */
    public static String getBaseInfo(JSONObject json) throws JSONException {
        String appVersion = MobileUtils.getVersionName(ApplicationContext.getAppContext());
        String network = ConnectivityUtils.getNetworkTypeName();
        json.put("device", Build.MANUFACTURER + " " + Build.MODEL);
        json.put("system", "Android " + Build.VERSION.RELEASE);
        json.put("appVersion", appVersion);
        json.put("network", network);
        return "设备【" + Build.MANUFACTURER + " " + Build.MODEL + "】\n"
                + "系统【Android " + Build.VERSION.RELEASE + "】\n"
                + "版本【" + appVersion + "】\n"
                + "网络【" + network + "】\n\n";
    }

    /** The time of the check. */
    public static String getExtraInfo(JSONObject json) throws JSONException {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        json.put("time", time);
        return "时间【" + time + "】\n";
    }
}
