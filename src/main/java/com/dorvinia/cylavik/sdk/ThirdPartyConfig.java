/*
 * Per-service switch read from one JSON section, with defaults of enable true, launchMainThread
 * false and an empty extra string.
 */
package com.dorvinia.cylavik.sdk;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONObject;

public class ThirdPartyConfig {
    public boolean enable = true;
    public boolean launchMainThread = false;
    public String extra = "";

    public ThirdPartyConfig(){

    }

    /**
     * A null section keeps all defaults. A wrongly typed value, such as "enable":"yes", is logged
     * and stops parsing, so fields read before it keep their new values and later ones stay at
     * their defaults.
     */
    public ThirdPartyConfig(JSONObject data){
        if (data != null) {
            try {
                if (data.has("enable")) {
                    enable = data.getBoolean("enable");
                }

                if (data.has("launchMainThread")) {
                    launchMainThread = data.getBoolean("launchMainThread");
                }

                if (data.has("extra")) {
                    extra = data.getString("extra");
                }
            } catch (Exception e) {
                Logz.e(e);
            }
        }
    }

    @Override
    public String toString() {
        MethodTracer.i(1716);
        String obj = "ThirdPartyConfig{" +
                "enable=" + enable +
                ", launchMainThread=" + launchMainThread +
                ", extra='" + extra + '\'' +
                '}';
        MethodTracer.o(1716);
        return obj;
    }
}
