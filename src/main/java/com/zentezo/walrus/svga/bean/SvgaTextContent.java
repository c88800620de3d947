/*
 * Holds one run of replacement SVGA text with its size and ARGB color, read from JSON or from a
 * hex color string. It reads only fontSize, and has no bold flag and no androidFontSize key.
 */
package com.zentezo.walrus.svga.bean;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * description: 自定义svga中文字内容
 */
public class SvgaTextContent {
    public String text;//文字内容
    public int fontSize;//文字大小
    public long color;//文字颜色，16进制

    public SvgaTextContent(String params) {
        try {
            JSONObject tempJson = new JSONObject(params);
            text = tempJson.optString("text");
            fontSize = tempJson.optInt("fontSize", 22);
            String str = tempJson.optString("color", "0xFFFFFFFF").substring(2);
            color = Long.valueOf(str, 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no try block here, so a malformed color throws to the caller.
     */
    public SvgaTextContent(JSONObject tempJson) {
        text = tempJson.optString("text");
        fontSize = tempJson.optInt("fontSize", 22);
        String str = tempJson.optString("color", "0xFFFFFFFF").substring(2);
        color = Long.valueOf(str, 16);
    }

    public SvgaTextContent(String str, int size, String clr) {
        text = str;
        fontSize = size;
        try {
            if (!TextUtils.isEmpty(clr) && clr.startsWith("#")) {
                clr = clr.substring(1);
            } else if (TextUtils.isEmpty(clr)) {
                clr = "FFFFFFFF";
            }
            // The hex is parsed as given, so a six-digit "#FF0000" yields 0xFF0000 with no alpha
            // byte added. An empty or null color becomes 0xFFFFFFFF.
            color = Long.valueOf(clr, 16);
        } catch (Exception e) {
            e.printStackTrace();
            color = Long.valueOf("FFFFFFFF", 16);
        }
    }
}
