/*
 * A key and image pair read from a JSON object.
 */
package com.zentezo.zalnera.live.service.roomGift.bean;

import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONException;
import org.json.JSONObject;

public class SvgaKeyImage {

    public SvgaKeyImage(JSONObject jsonObject) {
        try {
            // Without a key entry, both fields stay null.
            if (!jsonObject.has("key")) {
                return;
            }
            this.key = jsonObject.getString("key");
            // If key is present but image is missing, the JSONException is logged, leaving key set
            // and image null.
            this.image = jsonObject.getString("image");
        } catch (JSONException e) {
            Logz.e(e);
        }
    }

    public String key;
    public String image;
}
