/*
 * Parses an encoder configuration JSON string into an encoder name, one shared H.264 section, an
 * optional per-stream array of H.264 sections and a free-form custom section. init() resets
 * everything first and then fills these in that order. On a failure after parsing it resets again,
 * so a failed call leaves the object in its reset state. The shared H.264 JSON is handed to every
 * stream's H264Config, which lets stream values override shared ones. getH264Config falls back to
 * the shared section when there is no stream array or the index is out of range.
 */
package com.dorvinia.cylavik.dore.codecConfiger.encoder;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContent {
    public ConfigContent() {
        mEncoderName = null;
        mH264StreamCfg = null;

        mH264PubCfg = new H264Config();
        mCustomCfg = new CustomConfig();
    }

    public void reset() {
        MethodTracer.i(54338);
        mEncoderName = null;
        mH264PubCfg.reset();
        mH264StreamCfg = null;
        mCustomCfg.reset();
        MethodTracer.o(54338);
    }

    public int init(String jsonConf) {
        MethodTracer.i(54340);
        // Return codes: 0 success, -1 unparseable JSON, -2 no encoderName, -3 shared H.264 failed,
        // -4 a stream's H.264 failed, -5 custom section failed.
        int ret = -1;
        reset();
        JSONObject confJson = null;
        do {
            try {
                confJson = new JSONObject(jsonConf);
            } catch (JSONException e) {
                break;
            }

            if (!confJson.has("encoderName")) {
                ret = -2;
                break;
            }

            mEncoderName = new String(confJson.optString("encoderName"));
            JSONObject h264PubJson = null;
            if (confJson.has("publicConfig")) {
                JSONObject pubJson = confJson.optJSONObject("publicConfig");
                if (pubJson.has("h264")) {
                    h264PubJson = pubJson.optJSONObject("h264");
                    if (mH264PubCfg.init(null, h264PubJson) != 0) {
                        reset();
                        h264PubJson = null;
                        ret = -3;
                        break;
                    }
                }
            }

            if (confJson.has("streamsConfig")) {
                JSONArray streamCfgArr =  confJson.optJSONArray("streamsConfig");
                // One H264Config per array slot. A slot whose entry has no h264 key is never
                // initialised, so it reports nothing set rather than the shared values.
                mH264StreamCfg = new H264Config[streamCfgArr.length()];
                for (int i = 0; i < streamCfgArr.length(); i++) {
                    mH264StreamCfg[i] = new H264Config();

                    JSONObject streamCfgObj = null;
                    streamCfgObj = streamCfgArr.optJSONObject(i);
                    if (streamCfgObj.has("h264")) {
                        if (mH264StreamCfg[i].init(streamCfgObj.optJSONObject("h264"), h264PubJson) != 0) {
                            reset();
                            ret = -4;
                            MethodTracer.o(54340);
                            return ret;
                        }
                    }
                }
            }

            if (confJson.has("customConfigs")) {
                if (mCustomCfg.init(confJson.optJSONObject("customConfigs")) != 0) {
                    reset();
                    ret = -5;
                    break;
                }
            }
            ret = 0;
        } while (false);

        MethodTracer.o(54340);
        return ret;
    }

    public H264Config getH264Config(int streamIndex) {
        // Example: with a two-entry stream array, index 2 or -1 returns the shared section.
        if (mH264StreamCfg == null || streamIndex < 0 || streamIndex >= mH264StreamCfg.length) {
            return mH264PubCfg;
        }

        return mH264StreamCfg[streamIndex];
    }

    public CustomConfig getCustomConfig() {
        return mCustomCfg;
    }

    public String getEncoderName() {
        return mEncoderName;
    }

    private String mEncoderName;
    private H264Config[] mH264StreamCfg;
    private H264Config mH264PubCfg;
    private CustomConfig mCustomCfg;
}
