/*
 * Reports whether USB debugging is on as a JSON object with one key, adb_enabled, holding 1 or 0;
 * if the settings lookup throws, the exception is logged and the object comes back without the
 * key.
 */
package com.dorvinia.lizhi.tracker.clientdata;

import android.content.Context;
import android.provider.Settings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.sensorsdata.analytics.android.sdk.SALog;

import org.json.JSONObject;

/**
 * ADB状态收集器
 */
class AdbStatusCollector {

    JSONObject getAdbInfo(Context context) {
        MethodTracer.i(103801);
        JSONObject adbInfo = new NullSafeJSONObject();
        try {
            adbInfo.put("adb_enabled", isAdbEnabled(context));
        } catch (Exception e) {
            SALog.i("SA.LZTracker", e);
        }
        MethodTracer.o(103801);
        return adbInfo;
    }

    /**
     * Reads ADB_ENABLED through Settings.Secure.getInt with a default of 0, so any positive stored
     * value maps to 1 and a zero or missing setting maps to 0.
     */
    private int isAdbEnabled(Context context) {
        MethodTracer.i(103802);
        int result = Settings.Secure.getInt(context.getContentResolver(),
                Settings.Global.ADB_ENABLED, 0) > 0 ? 1 : 0;
        MethodTracer.o(103802);
        return result;
    }
}
