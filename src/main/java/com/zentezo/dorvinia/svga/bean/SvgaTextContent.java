/*
 * Describes one styled run of replacement text for an SVGA layer: its text, size, ARGB color and
 * bold flag. The JSON constructors read these keys with defaults. The three- and four-argument
 * constructors take a hex color string with an optional leading "#" and fall back to white when it
 * cannot be parsed.
 */
package com.zentezo.dorvinia.svga.bean;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * description: 自定义svga中文字内容
 */
public class SvgaTextContent {
    public String text;//文字内容
    public int fontSize;//文字大小
    public long color;//文字颜色，16进制
    public boolean isBold = false;//是否加粗

    public SvgaTextContent(String params) {
        try {
            JSONObject tempJson = new JSONObject(params);
            text = tempJson.optString("text");
            // androidFontSize wins only when it is positive; otherwise fontSize is used, with a
            // default of 22. So {"androidFontSize":0,"fontSize":30} gives 30.
            int tempFontSize = tempJson.optInt("androidFontSize", 0);
            if (tempFontSize <= 0) {
                fontSize = tempJson.optInt("fontSize", 22);
            } else {
                fontSize = tempFontSize;
            }
            // substring(2) drops a two-character prefix, so "0xFF00FF00" becomes "FF00FF00" and
            // parses to 0xFF00FF00. A string shorter than two characters throws, and the catch
            // leaves color at 0.
            String str = tempJson.optString("color", "0xFFFFFFFF").substring(2);
            color = Long.valueOf(str, 16);
            isBold = tempJson.optBoolean("bold");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no try block here, so a bad color string throws NumberFormatException to the
     * caller; SvgaTextLayer's constructors catch it.
     */
    public SvgaTextContent(JSONObject tempJson) {
        text = tempJson.optString("text");
        int tempFontSize = tempJson.optInt("androidFontSize", 0);
        if (tempFontSize <= 0) {
            fontSize = tempJson.optInt("fontSize", 22);
        } else {
            fontSize = tempFontSize;
        }
        String str = tempJson.optString("color", "0xFFFFFFFF").substring(2);
        color = Long.valueOf(str, 16);
        isBold = tempJson.optBoolean("bold");
    }

    public SvgaTextContent(String str, int size, String clr) {
        text = str;
        fontSize = size;
        try {
            String hex = clr;
            if (!TextUtils.isEmpty(clr) && clr.startsWith("#")) {
                hex = clr.substring(1);
            } else if (TextUtils.isEmpty(clr)) {
                hex = "FFFFFFFF";
            }
            color = Long.valueOf(hex, 16);
            // "#RRGGBB" has no alpha part, so make it opaque
            if (clr.length() == 7) {
                // Example: "#FF0000" parses to 0xFF0000, and OR with 0xFF000000L gives opaque
                // 0xFFFF0000.
                color = color | 0xFF000000L;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, including a bare "#" that leaves an empty hex string, ends at
            // 0xFFFFFFFF, which as ARGB is opaque white.
            color = Long.valueOf("FFFFFFFF", 16);
        }
    }

    public SvgaTextContent(String text, int fontSize, String color, boolean isBold) {
        this.text = text;
        this.fontSize = fontSize;
        this.isBold = isBold;
        try {
            String hex = color;
            if (!TextUtils.isEmpty(color) && color.startsWith("#")) {
                hex = color.substring(1);
            } else if (TextUtils.isEmpty(color)) {
                hex = "FFFFFFFF";
            }
            this.color = Long.valueOf(hex, 16);
            // "#RRGGBB" has no alpha part, so make it opaque
            if (color.length() == 7) {
                this.color = this.color | 0xFF000000L;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.color = Long.valueOf("FFFFFFFF", 16);
        }
    }
}
