// Stand-in for the Tingyun performance agent (com.networkbench), which no registry serves: the
// timed Gson calls the agent puts in place of Gson's own. Here they only convert.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

public class NBSGsonInstrumentation {

    public static <T> T fromJson(Gson gson, String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }
}
