/*
 * Parses a JSON object into a key plus text settings (text, size, color), and leaves both null
 * unless key and textConfig are present.
 */
package com.zentezo.zalnera.live.service.roomGift.bean;

import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONException;
import org.json.JSONObject;

public class SvgaKeyText {


    public static class TextConfig {
        public String text;
        public long color;
        public int fontSize;
    }

    public String key;
    public SvgaKeyText.TextConfig textConfig;

    public SvgaKeyText(JSONObject jsonObject) {
        try {
            if (!jsonObject.has("key") || !jsonObject.has("textConfig")) {
                return;
            }
            this.key = jsonObject.getString("key");
            JSONObject textConfigJson = jsonObject.getJSONObject("textConfig");
            textConfig = new SvgaKeyText.TextConfig();
            // Missing entries default to empty text and a font size of 22.
            textConfig.text = textConfigJson.optString("text", "");
            textConfig.fontSize = textConfigJson.optInt("fontSize", 22);
            String colorStr = textConfigJson.optString("color", "0xFFFFFFFF");
            // Drops the first two characters, expected to be 0x, and parses the rest as hex, so
            // the default gives FFFFFFFF, which is 4294967295; a non-hex value throws
            // NumberFormatException, which the JSONException catch does not handle.
            textConfig.color = Long.valueOf(colorStr.substring(2), 16);

        } catch (JSONException e) {
            Logz.e(e);

        }
    }


}
