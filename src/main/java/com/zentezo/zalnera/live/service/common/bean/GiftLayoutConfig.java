/*
 * Describes how a gift animation is laid out: its content fit mode, text position, image size and
 * optional set of image keys. defaultConfig builds a preset. fromJsonObject reads whichever known
 * keys are present, keeps field defaults for the rest, and catches and logs any exception raised
 * while reading instead of passing it on.
 */
package com.zentezo.zalnera.live.service.common.bean;

import androidx.collection.ArraySet;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftLayoutConfig {

    /**
     * Content modes are 0 to 3, but fromJsonObject copies any int without range checks, so a
     * contentMode of 7 stays 7.
     */
    public static final int CONTENTMODE_FITWIDTH_CENTER = 0;
    public static final int CONTENTMODE_FITWIDTH_TOP = 1;
    public static final int CONTENTMODE_FITWIDTH_BOTTOM = 2;
    public static final int CONTENTMODE_FITHEIGHT_CENTER = 3;

    public static final int TEXTPOSITON_BELOW_SVGA = 0;
    public static final int TEXTPOSITON_ABOVE_SVGA = 1;
    public static final int TEXTPOSITON_TOP_SCREEN = 2;
    public static final int TEXTPOSITON_BOTTOM_SCREEN = 3;
    public static final int TEXTPOSITON_CENTER_SCREEN = 4;
    public static final int TEXTPOSITON_HIDE = 5;

    public static final String KEY_CONTENTMODE = "contentMode";
    public static final String KEY_TEXTPOSITION = "textPosition";
    public static final String KEY_IMAGEKEYS = "imageKeys";
    public static final String IMAGESIZE = "imageSize";

    public static final String IMAGEKEY_GIFT = "gift";
    public static final String IMAGEKEY_SENDER = "sender";
    public static final String IMAGEKEY_RECEIVER = "receiver";

    public int contentMode;
    public int textPosition;
    /**
     * This is the only field with a non-zero default, so it is 360 unless the JSON supplies
     * imageSize.
     */
    public int imageSize = 360;
    public Set<String> imageKeys;

    /**
     * Both constants used here are 0, the same values a bare constructor gives; imageKeys stays
     * null and imageSize stays 360.
     */
    public static GiftLayoutConfig defaultConfig() {
        MethodTracer.i(19491);
        GiftLayoutConfig giftLayoutConfig = new GiftLayoutConfig();
        giftLayoutConfig.contentMode = CONTENTMODE_FITWIDTH_CENTER;
        giftLayoutConfig.textPosition = TEXTPOSITON_BELOW_SVGA;
        MethodTracer.o(19491);
        return giftLayoutConfig;
    }

    public static GiftLayoutConfig fromJsonObject(JSONObject jsonObject) {
        MethodTracer.i(19489);
        GiftLayoutConfig config = new GiftLayoutConfig();
        // Fields are set one at a time, so a failure keeps the earlier ones. For
        // {"contentMode":1,"textPosition":"x"}, getInt throws on "x", leaving contentMode 1,
        // textPosition 0 and imageSize 360. A null jsonObject fails at the first has() call and
        // yields a default-valued config.
        try {
            if (jsonObject.has(KEY_CONTENTMODE)) {
                config.contentMode = jsonObject.getInt(KEY_CONTENTMODE);
            }
            if (jsonObject.has(KEY_TEXTPOSITION)) {
                config.textPosition = jsonObject.getInt(KEY_TEXTPOSITION);
            }

            // 支持自定义图片的key
            if (jsonObject.has(KEY_IMAGEKEYS)) {
                // The set is created only when the key exists, so an absent key leaves imageKeys
                // null while an empty array gives an empty set; duplicate keys collapse into one
                // entry.
                config.imageKeys = new ArraySet<>();
                JSONArray array = jsonObject.getJSONArray(KEY_IMAGEKEYS);
                for (int i = 0; i < array.length(); i++) {
                    String key = array.getString(i);
                    config.imageKeys.add(key);
                }
            }

            if (jsonObject.has(IMAGESIZE)) {
                config.imageSize = jsonObject.getInt(IMAGESIZE);
            }

        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(19489);
        return config;
    }

    @Override
    public String toString() {
        MethodTracer.i(19490);
        String giftLayoutConfigString;
        giftLayoutConfigString = "GiftLayoutConfig{"
                + "contentMode=" + contentMode
                + ", textPosition=" + textPosition
                + ", imageSize=" + imageSize
                + ", imageKeys=" + imageKeys + "}";
        MethodTracer.o(19490);
        return giftLayoutConfigString;
    }

}
