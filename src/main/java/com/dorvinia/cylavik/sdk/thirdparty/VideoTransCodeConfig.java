/*
 * Builds a list of video transcode gradients once, at construction, from the "config" array in the
 * inherited extra JSON. Each entry's width, height, bitrate and frameRate become one gradient. The
 * getter hands out copies, so callers cannot change the stored list.
 */
package com.dorvinia.cylavik.sdk.thirdparty;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.videotranscode.TransCodeGradient;
import com.dorvinia.cylavik.sdk.ThirdPartyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoTransCodeConfig extends ThirdPartyConfig {

    private List<TransCodeGradient> gradients = new ArrayList<>();

    public VideoTransCodeConfig(JSONObject jsonObject) {
        super(jsonObject);
        try {
            // A null extra yields an empty object and a malformed extra throws JSONException here;
            // either way the list stays empty rather than failing construction.
            JSONObject extraJson = extra == null ? new JSONObject() : new JSONObject(extra);
            if (extraJson.has("config")) {
                JSONArray array = extraJson.optJSONArray("config");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    // optInt yields 0 for a missing or non-numeric key, so an entry like
                    // {"width":720} gives height, bitrate and fps of 0.
                    int width = json.optInt("width");
                    int height = json.optInt("height");
                    int bitRate = json.optInt("bitrate");
                    int fps = json.optInt("frameRate");
                    // The constructor takes fps before bit rate, the reverse of the order the
                    // values are read above.
                    gradients.add(new TransCodeGradient(width, height, fps, bitRate));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<TransCodeGradient> getTransCodeGradients() {
        MethodTracer.i(1747);
        // A fresh object is built for each entry, so edits to the returned list or its items leave
        // this config untouched.
        List<TransCodeGradient> list = new ArrayList<>();
        for (int i = 0; i < gradients.size(); i++) {
            TransCodeGradient gradient = gradients.get(i);
            list.add(new TransCodeGradient(gradient.getWidth(), gradient.getHeight(), gradient.getFps(), gradient.getBitrate()));
        }
        MethodTracer.o(1747);
        return list;
    }
}
