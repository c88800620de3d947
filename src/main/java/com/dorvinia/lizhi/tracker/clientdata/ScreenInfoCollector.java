/*
 * Reports display metrics, the physical screen diagonal worked out from them, and whether a
 * hinge-angle sensor is present.
 */
package com.dorvinia.lizhi.tracker.clientdata;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.sensorsdata.analytics.android.sdk.SALog;

import org.json.JSONObject;

import zalnera.kotlin.util.PrivacyMethodProcessor;

/**
 * 屏幕信息收集器
 */
class ScreenInfoCollector {

    JSONObject getScreenInfo(Context context) {
        MethodTracer.i(103375);
        JSONObject screenInfo = new NullSafeJSONObject();
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenInfo.put("heightPixels", dm.heightPixels);
            screenInfo.put("widthPixels", dm.widthPixels);
            screenInfo.put("densityDpi", dm.densityDpi);
            screenInfo.put("density", dm.density);
            
            // Each side in inches is pixels divided by that axis's dpi, and the diagonal is their
            // Pythagorean sum: 1080 px at 400 dpi and 2400 px at 400 dpi give sqrt(2.7² + 6.0²) ≈
            // 6.58, stored as "6.6".
            double x = Math.pow(dm.widthPixels / dm.xdpi, 2.0);
            double y = Math.pow(dm.heightPixels / dm.ydpi, 2.0);
            double result = Math.sqrt(x + y);
            // String.format uses the default locale, so some locales produce a comma separator, as
            // in "6,6".
            screenInfo.put("screenSize", String.format("%.1f", result));
            SensorManager manager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            // TYPE_HINGE_ANGLE exists from Android 11 (API 30), so older releases short-circuit to
            // false without a sensor lookup.
            screenInfo.put("foldable", Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && (PrivacyMethodProcessor.getHookDefaultSensor(manager, Sensor.TYPE_HINGE_ANGLE) != null));

        } catch (Exception e) {
            SALog.i("SA.LZTracker", e);
        }
        MethodTracer.o(103375);
        return screenInfo;
    }
}
