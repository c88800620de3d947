/*
 * Text, font size and color for an SVGA text slot, filled from a JSON string, a JSON object or
 * explicit values.
 */
package com.zentezo.zalnera.live.service.roomGift.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public class SvgaTextContent {
    public SvgaTextContent(String jsonStr) {
        try {
            // Any failure here, from bad JSON to a bad color, is only printed, and the fields not
            // yet set keep their defaults.
            JSONObject json = new JSONObject(jsonStr);
            this.text = json.optString("text");
            this.fontSize = json.optInt("fontSize", 22);
            String colorStr = json.optString("color", "0xFFFFFFFF");
            // The first two characters are dropped and the rest read as hex, so 0x80FF0000 gives
            // 80FF0000.
            this.color = Long.valueOf(colorStr.substring(2), 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SvgaTextContent(JSONObject json) {
        this.text = json.optString("text");
        this.fontSize = json.optInt("fontSize", 22);
        String colorStr = json.optString("color", "0xFFFFFFFF");
        // There is no try block here, so a malformed color propagates to the caller.
        this.color = Long.valueOf(colorStr.substring(2), 16);
    }

    public SvgaTextContent(String text, int fontSize, String colorHexStr) {
        this.text = text;
        this.fontSize = fontSize;
        try {
            // Accepts hex with a leading #, for example #80FF0000 becomes 80FF0000; null or empty
            // falls back to FFFFFFFF; other strings are parsed as given.
            if (!TextUtils.isEmpty(colorHexStr) && colorHexStr.startsWith("#")) {
                colorHexStr = colorHexStr.substring(1);
            } else if (TextUtils.isEmpty(colorHexStr)) {
                colorHexStr = "FFFFFFFF";
            }
            //此处要注意可以配置一个大于6位的颜色并且高2位作为透明度
            this.color = Long.valueOf(colorHexStr, 16);
        } catch (Exception e) {
            e.printStackTrace();
            // Unparseable hex falls back to FFFFFFFF instead of failing the constructor.
            this.color = Long.valueOf("FFFFFFFF", 16);
        }
    }

    public long color;
    public int fontSize;
    public String text;
}
