/*
 * Holds the text, font size, ARGB color and bold flag for an SVGA text layer. The JSON
 * constructors read the keys text, androidFontSize or fontSize, color and bold, and strip a
 * two-character prefix from the color. The direct constructors accept the color as "#RRGGBB" or as
 * bare hex. They force full alpha on the seven-character form and fall back to 0xFFFFFFFF on any
 * parse failure.
 */
package com.dorvinia.cylavik.svga.bean;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * SVGA 动画文本拓展信息
 */
public class SvgaTextContent {
    
    /**
     * 文本内容
     */
    public String text;
    /**
     * 文本大小
     */
    public int fontSize;
    /**
     * 文本颜色
     */
    public long color;

    /**
     * Defaults to false when no bold value is given.
     */
    public boolean isBold = false;

    public SvgaTextContent(String textContentJsonStr) {
        try {
            // If parsing fails partway, fields already set keep their values and the rest stay at
            // null, 0 and false.
            JSONObject contentJsonObject = new JSONObject(textContentJsonStr);
            text = contentJsonObject.optString("text");
            // 先取 androidFontSize, 不大于 0 再取 fontSize
            int androidFontSize = contentJsonObject.optInt("androidFontSize", 0);
            if (androidFontSize <= 0) {
                // With androidFontSize absent or 0 and no fontSize, the size is 22. An
                // androidFontSize of 18 wins over any fontSize.
                fontSize = contentJsonObject.optInt("fontSize", 22);
            } else {
                fontSize = androidFontSize;
            }
            String colorStr = contentJsonObject.optString("color", "0xFFFFFFFF");
            // Drops the first two characters, so "0xFF00FF00" becomes "FF00FF00" and parses to
            // 4278255360. A long holds this because eight hex digits can exceed the int range.
            colorStr = colorStr.substring(2);
            // Non-hex input throws NumberFormatException, and the catch absorbs it, leaving color
            // at 0.
            color = Long.valueOf(colorStr, 16);
            isBold = contentJsonObject.optBoolean("bold");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Parses the same way but without a try, so a bad color string throws to the caller.
     */
    public SvgaTextContent(JSONObject contentJsonObject) {
        text = contentJsonObject.optString("text");
        // 先取 androidFontSize, 不大于 0 再取 fontSize
        int androidFontSize = contentJsonObject.optInt("androidFontSize", 0);
        if (androidFontSize <= 0) {
            fontSize = contentJsonObject.optInt("fontSize", 22);
        } else {
            fontSize = androidFontSize;
        }
        String colorStr = contentJsonObject.optString("color", "0xFFFFFFFF");
        colorStr = colorStr.substring(2);
        color = Long.valueOf(colorStr, 16);
        isBold = contentJsonObject.optBoolean("bold");
    }

    /**
     * 颜色字符串可以是 8 位 ARGB 或带 # 的 6 位 RGB 格式,6 位时补全 alpha
     */
    public SvgaTextContent(String text,int fontSize,String colorStr) {
        this.text = text;
        this.fontSize = fontSize;
        // "#FF523D" loses the '#' and parses to 0xFF523D, which is then raised to 0xFFFF523D
        // below. An eight-digit "FFFF523D" is used as is.
        try {
            // 比如 #FF523D 就该转为:FFFF523D
            String targetStr;
            // color为16进制 #FF523D
            if (!TextUtils.isEmpty(colorStr)&&colorStr.startsWith("#")) {
                // 去 #
                targetStr = colorStr.substring(1);
            } else if (!TextUtils.isEmpty(colorStr)){
                // color为16进制FF523D
                targetStr = colorStr;
            }else {
                targetStr = "FFFFFFFF";
            }

            color = Long.valueOf(targetStr, 16);

            // 如果是 6 位的就前面手动补成 ff alpha 的
            if (colorStr.length() == 7){
                // The length test uses colorStr, so only the seven-character '#' form gets alpha,
                // and a bare "FF523D" stays 0x00FF523D. A null colorStr throws
                // NullPointerException at this test, and the catch still yields 0xFFFFFFFF.
                color |= 0xFF000000L;
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any failure, for example "#GG0000", yields 0xFFFFFFFF.
            color = Long.valueOf("FFFFFFFF", 16);
        }
    }

    /**
     * 颜色字符串可以是 8 位 ARGB 或带 # 的 6 位 RGB 格式,6 位时补全 alpha
     *
     * @param isBold  是否粗体加深
     */
    public SvgaTextContent(String text,int fontSize,String colorStr,boolean isBold) {
        this.text = text;
        this.fontSize = fontSize;
        this.isBold = isBold;
        // Handles the color exactly like the three-argument constructor and additionally stores
        // the bold flag.
        try {
            // 比如 #FF523D 就该转为:FFFF523D
            String targetStr;
            // color为16进制 #FF523D
            if (!TextUtils.isEmpty(colorStr)&&colorStr.startsWith("#")) {
                // 去 #
                targetStr = colorStr.substring(1);
            } else if (!TextUtils.isEmpty(colorStr)){
                // color为16进制FF523D
                targetStr = colorStr;
            }else {
                targetStr = "FFFFFFFF";
            }

            color = Long.valueOf(targetStr, 16);

            // 如果是 6 位的就前面手动补成 ff alpha 的
            if (colorStr.length() == 7){
                color |= 0xFF000000L;
            }
        }catch (Exception e){
            e.printStackTrace();
            color = Long.valueOf("FFFFFFFF", 16);
        }

    }
}
