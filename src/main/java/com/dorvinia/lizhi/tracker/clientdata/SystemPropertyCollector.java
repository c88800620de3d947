/*
 * Looks up a fixed list of system property names with JavaShell.getProp and stores each value
 * under its own property name.
 */
package com.dorvinia.lizhi.tracker.clientdata;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.sensorsdata.analytics.android.sdk.SALog;
import com.dorvinia.lizhi.tracker.clientdata.utils.JavaShell;

import org.json.JSONObject;

/**
 * 系统属性收集器
 */
class SystemPropertyCollector {

    /**
     * The names double as JSON keys, so a repeated name yields one key holding the last value
     * read: these 14 entries give 13 keys.
     */
    private String[] propertyKeys = {
            "gsm.sim.state", "gsm.sim.state2", "gsm.network.type", "gsm.network.type",
            "gsm.network.type2", "sys.usb.state", "ro.debuggable", "persist.sys.timezone",
            "ro.build.description", "ro.build.date.utc", "ro.build.version.sdk", "http.proxy",
            "http.agent", "http.proxyHost"
    };

    JSONObject getSystemProperties() {
        MethodTracer.i(104573);
        JSONObject sysInfo = new NullSafeJSONObject();
        try {
            // Each value is stored as returned, with a null or "\n" result becoming "null"; an
            // exception ends the loop, and the keys already put are returned.
            for (String propertyKey : propertyKeys) {
                sysInfo.put(propertyKey, JavaShell.getProp(propertyKey));
            }
        } catch (Exception e) {
            SALog.i("SA.LZTracker", e);
        }
        MethodTracer.o(104573);
        return sysInfo;
    }
}
