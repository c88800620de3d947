/*
 * Holds per-stream and shared H.264 settings as private JSON copies and answers setting queries
 * from them. GetKeyFrameInterval reads the shared value first and then the stream value, so a
 * stream value overrides the shared one. mIsSetted is true if either section has the key.
 */
package com.dorvinia.cylavik.dore.codecConfiger.encoder;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.dore.codecConfiger.Common;

import org.json.JSONException;
import org.json.JSONObject;

public class H264Config {
    public H264Config() {
        mCfg = null;
        mPubCfg = null;
    }

    public void reset() {
        mCfg = null;
        mPubCfg = null;
    }

    /**
     * Either argument may be null, and the matching field is then left as it was. Copying
     * re-parses the text, and the result is 0 whether or not a copy succeeds.
     */
    public int init(JSONObject cfg, JSONObject pubCfg) {
        MethodTracer.i(30766);
        if (cfg != null) {
            try {
                mCfg = new JSONObject(cfg.toString());
            } catch (JSONException e) { }
        }

        if (pubCfg != null) {
            try {
                mPubCfg = new JSONObject(pubCfg.toString());
            } catch (JSONException e) { }
        }

        MethodTracer.o(30766);
        return 0;
    }

    public Common.ConfigValue<Integer> GetKeyFrameInterval() {
        MethodTracer.i(30767);
        Common.ConfigValue<Integer> value = new Common.ConfigValue<Integer>();

        do {
            if (mPubCfg != null && mPubCfg.has("keyFrameInterval")) {
                value.mValue = mPubCfg.optInt("keyFrameInterval");
                value.mIsSetted = true;
            }

            if (mCfg != null && mCfg.has("keyFrameInterval")) {
                value.mValue = mCfg.optInt("keyFrameInterval");
                value.mIsSetted = true;
            }
        } while (false);

        MethodTracer.o(30767);
        return value;
    }

    JSONObject mPubCfg;
    JSONObject mCfg;
}
