/*
 * Reads the latest battery snapshot from the sticky battery-changed broadcast and returns status,
 * level, scale, temperature and voltage as integers in a map, via a lazily created single
 * instance. Each call builds a new map; a missing context or broadcast, or any exception, leaves
 * it empty or partly filled.
 */
package com.ishumei.info;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ishumei.core.AppConfig2;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.HashMap;
import java.util.Map;

public class BatteryInfo {
    /**
     * A nested holder defers creation to the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final BatteryInfo INSTANCE = new BatteryInfo();
    }

    private BatteryInfo() {
    }

    public static BatteryInfo getInstance() {
        MethodTracer.i(59408);
        BatteryInfo instance = InstanceHolder.INSTANCE;
        MethodTracer.o(59408);
        return instance;
    }

    public Map<String, Integer> getBatteryInfo() {
        MethodTracer.i(59409);
        Map<String, Integer> batteryInfo = new HashMap();
        Context context = AppConfig2.context;
        if (context == null) {
            MethodTracer.o(59409);
            return batteryInfo;
        }
        try {
            // A null receiver registers nothing; the call just returns the last sticky broadcast,
            // or null if there is none.
            Intent batteryStatus = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            if (batteryStatus == null) {
                MethodTracer.o(59409);
                return batteryInfo;
            }
            batteryInfo.put("status", Integer.valueOf(batteryStatus.getIntExtra("status", 0)));
            batteryInfo.put("level", Integer.valueOf(batteryStatus.getIntExtra("level", 0)));
            batteryInfo.put("scale", Integer.valueOf(batteryStatus.getIntExtra("scale", 100)));
            batteryInfo.put("temp", Integer.valueOf(batteryStatus.getIntExtra("temperature", 0)));
            batteryInfo.put("vol", Integer.valueOf(batteryStatus.getIntExtra("voltage", 0)));
        } catch (Exception e) {
        }
        MethodTracer.o(59409);
        return batteryInfo;
    }
}
