/*
 * Reads a text file line by line, with a path that Base16 decodes from hex, and keeps the first
 * value seen for seven CPU labels, along with a count of lines containing "processor".
 * collectCpuField fills a map during the read, and putCpuField copies it into the JSON afterward,
 * writing "null" for missing or empty values. The JSON is written only after the loop ends, so a
 * failure mid-read returns an empty object. The reader is closed in finally.
 */
package com.dorvinia.lizhi.tracker.clientdata;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.sensorsdata.analytics.android.sdk.SALog;
import com.dorvinia.lizhi.tracker.clientdata.utils.Base16;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CPU信息收集器
 */
class CpuInfoCollector {

    JSONObject getCpuInfo() {
        MethodTracer.i(103266);
        JSONObject cpuInfo = new NullSafeJSONObject();
        BufferedReader br = null;
        try {
            // The file path is kept hex-encoded and decoded at run time; if the file cannot be
            // opened, the exception is caught below and an empty object is returned.
            FileReader fr = new FileReader(Base16.decodeHex("d08f8d909cd09c8f8a96919990"));
            br = new BufferedReader(fr);
            String line;
            HashMap<String, String> cpuInfoMap = new HashMap<>();
            int cpuCount = 0;
            
            while ((line = br.readLine()) != null) {
                // Labels match as substrings of the lowercased line, so a line "model name : X"
                // sets model_name to " X" and, if model is still unset, sets model to " X" too.
                collectCpuField(cpuInfoMap, line, "processor", "processor");
                collectCpuField(cpuInfoMap, line, "vendor_id", "vendor_id");
                collectCpuField(cpuInfoMap, line, "model_name", "model name");
                collectCpuField(cpuInfoMap, line, "model", "model");
                collectCpuField(cpuInfoMap, line, "hardware", "hardware");
                collectCpuField(cpuInfoMap, line, "revision", "revision");
                collectCpuField(cpuInfoMap, line, "serial", "serial");
                // This count is case-sensitive, unlike collectCpuField: eight lines "processor :
                // 0" through "processor : 7" give 8, while a line "Processor : ARMv7" is not
                // counted.
                if (!TextUtils.isEmpty(line) && line.contains("processor")) {
                    ++cpuCount;
                }
            }
            
            putCpuField(cpuInfo, cpuInfoMap, "processor");
            putCpuField(cpuInfo, cpuInfoMap, "vendor_id");
            putCpuField(cpuInfo, cpuInfoMap, "model_name");
            putCpuField(cpuInfo, cpuInfoMap, "model");
            putCpuField(cpuInfo, cpuInfoMap, "hardware");
            putCpuField(cpuInfo, cpuInfoMap, "revision");
            putCpuField(cpuInfo, cpuInfoMap, "serial");
            cpuInfo.put("cpu_count", cpuCount);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            MethodTracer.o(103266);
        }
        return cpuInfo;
    }

    /**
     * The containsKey guard keeps only the first match, so values from later cores are ignored.
     */
    private void collectCpuField(HashMap<String, String> map, String line, String key, String labelKeyword) {
        MethodTracer.i(103267);
        if (!TextUtils.isEmpty(line) && !map.containsKey(key) && line.toLowerCase().contains(labelKeyword)) {
            try {
                // The value keeps the leading space after the colon ("processor : 0" gives " 0");
                // a line with no colon gives indexOf -1, so the whole line is stored.
                map.put(key, line.substring(line.indexOf(':') + 1));
            } catch (Exception e) {
                SALog.i("SA.LZTracker", e);
            }
        }
        MethodTracer.o(103267);
    }

    private void putCpuField(JSONObject cpuInfo, HashMap<String, String> map, String key) {
        MethodTracer.i(103268);
        String value = map.get(key);
        // A missing key and an empty value both come out as the string "null".
        String out = TextUtils.isEmpty(value) ? "null" : value;
        try {
            cpuInfo.put(key, out);
        } catch (JSONException e) {
            SALog.i("SA.LZTracker", e);
        }
        MethodTracer.o(103268);
    }
}
