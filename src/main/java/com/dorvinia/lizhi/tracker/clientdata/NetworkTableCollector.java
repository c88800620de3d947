/*
 * Stores the raw output of two shell commands under the keys arp and socket: the kernel ARP table
 * and a listing of /dev/socket. Each result is kept as JavaShell.execCommand returns it, with null
 * becoming "null".
 */
package com.dorvinia.lizhi.tracker.clientdata;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.sensorsdata.analytics.android.sdk.SALog;
import com.dorvinia.lizhi.tracker.clientdata.utils.JavaShell;

import org.json.JSONObject;

/**
 * 网络表收集器
 */
class NetworkTableCollector {

    JSONObject getNetworkTables() {
        MethodTracer.i(103911);
        JSONObject netInfo = new NullSafeJSONObject();
        try {
            netInfo.put("arp", JavaShell.execCommand("cat /proc/net/arp"));
            netInfo.put("socket", JavaShell.execCommand("ls /dev/socket"));
        } catch (Exception e) {
            SALog.i("SA.LZTracker", e);
        }
        MethodTracer.o(103911);
        return netInfo;
    }
}
