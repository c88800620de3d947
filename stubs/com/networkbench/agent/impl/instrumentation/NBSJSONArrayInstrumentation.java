// Stand-in for the Tingyun performance agent (com.networkbench), which no registry serves: the
// agent's build plugin routes JSONArray parsing and printing through these calls to time them. Here
// they only parse and print.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public final class NBSJSONArrayInstrumentation {
    private NBSJSONArrayInstrumentation() {
    }

    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }

    public static String toString(JSONArray array) {
        return array.toString();
    }
}
