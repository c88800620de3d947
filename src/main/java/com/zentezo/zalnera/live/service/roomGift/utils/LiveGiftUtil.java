/*
 * Static gift helpers: one reads the download-mode flag from the host module service, and one
 * extracts a gift multiplier from a JSON extend string.
 */
package com.zentezo.zalnera.live.service.roomGift.utils;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;

import org.json.JSONObject;

public class LiveGiftUtil {
    public static boolean isUserNewDownloadWay() {
        MethodTracer.i(20706);
        // When no host service is registered, the method falls back to true.
        IHostModuleService hostModuleService = ModuleServiceUtil.HostService.hostModuleService;
        if (hostModuleService != null) {
            boolean newWay = hostModuleService.isUserNewDownlownWay();
            MethodTracer.o(20706);
            return newWay;
        }
        MethodTracer.o(20706);
        return true;
    }

    /**
     * Returns the multiple field, with 1 for every fallback. "{\"multiple\":3}" gives 3, while
     * "{\"multiple\":0}", a non-numeric value, a missing key, empty input or malformed JSON all
     * give 1. Negative numbers pass through unchanged.
     */
    public static int getMultiple(String extend) {
        MethodTracer.i(20707);
        if (TextUtils.isEmpty(extend)) {
            MethodTracer.o(20707);
            return 1;
        }
        try {
            JSONObject json = new JSONObject(extend);
            if (json.has("multiple")) {
                int multiple = json.optInt("multiple");
                // optInt yields 0 both for an explicit 0 and for a value that is not a number, and
                // both cases become 1.
                if (multiple == 0) {
                    multiple = 1;
                }
                MethodTracer.o(20707);
                return multiple;
            }
        } catch (Exception e) {
        }
        MethodTracer.o(20707);
        return 1;
    }
}
