/*
 * Keeps a private copy of a custom-settings JSON object and returns the JSON text of a named
 * sub-object wrapped in a ConfigValue, marked set only when the key exists.
 */
package com.dorvinia.cylavik.dore.codecConfiger.encoder;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.dore.codecConfiger.Common;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomConfig {
    public CustomConfig() {
        mConfig = null;
    }

    public void reset() {
        mConfig = null;
    }

    /**
     * A null object counts as success and leaves nothing stored. The copy is made by re-parsing
     * toString(), so later changes to the caller's object are not seen here.
     */
    public int init(JSONObject config) {
        MethodTracer.i(56450);
        int ret = -1;
        if (config != null) {
            try {
                mConfig = new JSONObject(config.toString());
                ret = 0;
            } catch (JSONException e) {
                ret = -1;
            }
        } else {
            ret = 0;
        }

        MethodTracer.o(56450);
        return ret;
    }

    public Common.ConfigValue<String> GetConfigData(String keyStr) {
        MethodTracer.i(56451);
        Common.ConfigValue<String> valueStr = new Common.ConfigValue<String>();
        do {
            if (mConfig == null || !mConfig.has(keyStr)) {
                break;
            }

            // Only object values are returned, serialised back to text.
            valueStr.mValue = new String(mConfig.optJSONObject(keyStr).toString());
            valueStr.mIsSetted = true;

            break;
        }while (false);

        MethodTracer.o(56451);
        return valueStr;
    }

    JSONObject mConfig;
}
