/*
 * Writes device facts into a JSON object the caller supplies, rather than returning a new one. It
 * covers locale language and country, serial, a root flag from RootDetector, product and
 * manufacturer/model names, whether the active network is Wi-Fi, whether location and sensor
 * services exist, the Android ID, brand and two clock readings. The helpers fall back to false or
 * an empty string when a permission is missing or a lookup fails. An exception from any step is
 * logged, and the keys after it are left out.
 */
package com.dorvinia.lizhi.tracker.clientdata;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.sensorsdata.analytics.android.sdk.SALog;
import com.dorvinia.lizhi.tracker.clientdata.utils.ClientDataUtils;

import java.util.Locale;

import org.json.JSONObject;

import zalnera.kotlin.util.PrivacyMethodProcessor;

/**
 * 设备信息收集器
 */
class DeviceInfoCollector {

    /**
     * The object is changed in place, so how null values are stored depends on whether the caller
     * passes a NullSafeJSONObject.
     */
    void putDeviceInfo(Context context, JSONObject deviceInfo) {
        MethodTracer.i(102955);
        try {
            deviceInfo.put("language", Locale.getDefault().getLanguage());
            deviceInfo.put("serialNo", Build.SERIAL);
            deviceInfo.put("isRooted", RootDetector.isRooted());
            deviceInfo.put("modulename", Build.PRODUCT);
            deviceInfo.put("devicename", Build.MANUFACTURER + " " + Build.MODEL);
            deviceInfo.put("havewifi", isWifiConnected(context));
            deviceInfo.put("havegps", hasLocationService(context));
            deviceInfo.put("havegravity", hasSensorService(context));
            deviceInfo.put("androidId", getAndroidId(context));
            deviceInfo.put("country", Locale.getDefault().getCountry());
            deviceInfo.put("brand", Build.BRAND);
            // uptimeMillis stops during deep sleep while elapsedRealtime does not, so their
            // difference is the time spent asleep since boot.
            deviceInfo.put("uptimeMillis", SystemClock.uptimeMillis());
            deviceInfo.put("elapsedRealtime", SystemClock.elapsedRealtime());
            // localIpAddress is always written as an empty string.
            deviceInfo.put("localIpAddress", "");
        } catch (Exception e) {
            SALog.i("SA.LZTracker", e);
        }
        MethodTracer.o(102955);
    }

    /**
     * 检查 WiFi 连接状态
     */
    private boolean isWifiConnected(Context context) {
        MethodTracer.i(102956);
        // Without ACCESS_NETWORK_STATE the method returns false and never touches
        // ConnectivityManager.
        if (ClientDataUtils.hasPermissions(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // Only the active network counts: no connection, or a device on mobile data, reports
            // false.
            boolean result = network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
            MethodTracer.o(102956);
            return result;
        }
        MethodTracer.o(102956);
        return false;
    }

    /**
     * 检查是否有位置服务
     */
    private boolean hasLocationService(Context context) {
        MethodTracer.i(102957);
        // Tests only that the service object exists, not that location is enabled or permitted.
        boolean has = context.getSystemService(Context.LOCATION_SERVICE) != null;
        MethodTracer.o(102957);
        return has;
    }

    /**
     * 检查是否有传感器服务
     */
    private boolean hasSensorService(Context context) {
        MethodTracer.i(102958);
        boolean has = context.getSystemService(Context.SENSOR_SERVICE) != null;
        MethodTracer.o(102958);
        return has;
    }

    /**
     * 获取 Android ID
     */
    public String getAndroidId(Context context) {
        MethodTracer.i(102959);
        String androidId;
        try {
            // A thrown exception gives "", while a null from the lookup is returned as is.
            androidId = PrivacyMethodProcessor.getStringSecure(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            MethodTracer.o(102959);
            return "";
        }
        MethodTracer.o(102959);
        return androidId;
    }
}
