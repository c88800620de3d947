// Stand-in for the Tingyun performance agent (com.networkbench), which no registry serves: the
// timed JSON parse the agent puts in place of `new JSONObject(String)`. Here it only parses.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    /** The object's JSON text, as JSONObject.toString gives it. */
    public static String toString(JSONObject json) {
        return json.toString();
    }
}
