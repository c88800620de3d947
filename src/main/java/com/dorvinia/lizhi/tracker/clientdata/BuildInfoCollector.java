/*
 * Copies seventeen static android.os.Build fields into a JSON object, each under its uppercase
 * field name. Null fields are stored as the string "null" by NullSafeJSONObject.
 */
package com.dorvinia.lizhi.tracker.clientdata;

import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.json.JSONObject;

/**
 * 构建信息收集器
 */
class BuildInfoCollector {

    JSONObject getBuildInfo() {
        MethodTracer.i(103078);
        JSONObject buildInfo = new NullSafeJSONObject();
        try {
            buildInfo.put("SERIAL", Build.SERIAL);
            buildInfo.put("BOARD", Build.BOARD);
            buildInfo.put("BOOTLOADER", Build.BOOTLOADER);
            buildInfo.put("CPU_ABI", Build.CPU_ABI);
            buildInfo.put("CPU_ABI2", Build.CPU_ABI2);
            buildInfo.put("DEVICE", Build.DEVICE);
            buildInfo.put("DISPLAY", Build.DISPLAY);
            buildInfo.put("FINGERPRINT", Build.FINGERPRINT);
            buildInfo.put("HARDWARE", Build.HARDWARE);
            buildInfo.put("HOST", Build.HOST);
            buildInfo.put("ID", Build.ID);
            buildInfo.put("MANUFACTURER", Build.MANUFACTURER);
            buildInfo.put("MODEL", Build.MODEL);
            buildInfo.put("PRODUCT", Build.PRODUCT);
            buildInfo.put("TAGS", Build.TAGS);
            buildInfo.put("USER", Build.USER);
            buildInfo.put("TYPE", Build.TYPE);
        } catch (Exception e) {
            // An exception prints a stack trace instead of using SALog; keys put before the
            // failure stay in the returned object.
            e.printStackTrace();
        }
        MethodTracer.o(103078);
        return buildInfo;
    }
}
