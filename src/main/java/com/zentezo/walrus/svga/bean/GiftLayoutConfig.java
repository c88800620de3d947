/*
 * Carries how a gift animation is laid out: an SVGA fill mode, where its text goes, which image
 * keys to show and the image size. fromJsonObject reads each of the four keys only when it is
 * present, so absent keys keep the field defaults. It returns the config even when parsing fails
 * part-way. The int and string constants give the accepted values and the JSON key names.
 */
package com.zentezo.walrus.svga.bean;

import androidx.collection.ArraySet;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.common.utils.WalrusLog;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 礼物展示配置
 *      1、contentMode：svga的填充模式
 *          CONTENTMODE_FITWIDTH_CENTER：适应宽度，中心点显示
 *          CONTENTMODE_FITWIDTH_TOP：适应宽度，显示上面
 *          CONTENTMODE_FITHEIGHT_CENTER：适应高度，显示中间
 *          CONTENTMODE_FITWIDTH_BOTTOM：适应宽度，显示底部
 *      2、textPosition：文案位置
 *          TEXTPOSITON_ABOVE_SVGA：礼物上面,突破svga边界
 *          TEXTPOSITON_BELOW_SVGA：礼物下面，被svga遮盖
 *          TEXTPOSITON_TOP_SCREEN：屏幕上方
 *          TEXTPOSITON_BOTTOM_SCREEN：屏幕下方
 *          TEXTPOSITON_CENTER_SCREEN：屏幕中央
 *
 * 礼物展示配置
 *      1、imageKeys：支持展示的图片的key
 *          IMAGEKEY_SENDER：展示送礼人头像
 *          IMAGEKEY_RECEIVER：展示收礼人头像
 *          IMAGEKEY_GIFT：展示礼物图（下发了礼物）
 *      2、imageSize：图片大小
 *          如果不配置，默认为80
 */
public class GiftLayoutConfig {

    // 内容适应模式

    /**
     * 适应宽度，中心点显示
     */
    public static final int CONTENTMODE_FITWIDTH_CENTER = 0;

    /**
     * 适应宽度，显示上面
     */
    public static final int CONTENTMODE_FITWIDTH_TOP = 1;

    /**
     * 适应宽度，显示底部
     */
    public static final int CONTENTMODE_FITWIDTH_BOTTOM = 2;

    /**
     * 适应高度，显示中间
     */
    public static final int CONTENTMODE_FITHEIGHT_CENTER = 3;

    /**
     * 文案显示位置
     */
    /**
     * 礼物上面,突破svga边界
     */
    public static final int TEXTPOSITON_ABOVE_SVGA = 1;

    /**
     * 礼物下面，被svga遮盖
     */
    public static final int TEXTPOSITON_BELOW_SVGA = 0;

    /**
     * 屏幕上方
     */
    public static final int TEXTPOSITON_TOP_SCREEN = 2;

    /**
     * 屏幕下方
     */
    public static final int TEXTPOSITON_BOTTOM_SCREEN = 3;


    /**
     * 屏幕中央
     */
    public static final int TEXTPOSITON_CENTER_SCREEN = 4;

    /**
     * 不显示文字
     */
    public static final int TEXTPOSITON_HIDE = 5;


    /**
     * 展示送礼人头像
     */
    public static final String IMAGEKEY_SENDER ="sender";

    /**
     * 展示收礼人头像
     */
    public static final String IMAGEKEY_RECEIVER ="receiver";

    /**
     * 展示礼物（下发了礼物）
     */
    public static final String IMAGEKEY_GIFT ="gift";

    public static final String IMAGESIZE = "imageSize";

    public static final String KEY_CONTENTMODE = "contentMode";

    public static final String KEY_TEXTPOSITION = "textPosition";

    public static final String KEY_IMAGEKEYS = "imageKeys";

    private static final String TAG = "GiftLayoutConfig";

    /**
     * Defaults to 0, which is CONTENTMODE_FITWIDTH_CENTER.
     */
    public int contentMode;

    /**
     * Defaults to 0, which is TEXTPOSITON_BELOW_SVGA.
     */
    public int textPosition;

    /**
     * Stays null unless the JSON has an imageKeys array.
     */
    public Set<String> imageKeys;

    public int imageSize = 80;

    public static GiftLayoutConfig fromJsonObject(JSONObject jsonObject) {
        // MethodTracer.i and MethodTracer.o bracket the method with the same id, and o runs before
        // the single return.
        MethodTracer.i(83096);
        GiftLayoutConfig config = new GiftLayoutConfig();
        try {
            if (jsonObject.has(KEY_CONTENTMODE)) {
                config.contentMode = jsonObject.getInt(KEY_CONTENTMODE);
            }
            if (jsonObject.has(KEY_TEXTPOSITION)) {
                config.textPosition = jsonObject.getInt(KEY_TEXTPOSITION);
            }
            if (jsonObject.has(KEY_IMAGEKEYS)) {
                // A set drops duplicates, so ["sender","sender","gift"] leaves two keys.
                config.imageKeys = new ArraySet<>();
                JSONArray jsonArray = jsonObject.getJSONArray(KEY_IMAGEKEYS);
                for (int i=0; i< jsonArray.length(); i++) {
                    config.imageKeys.add(jsonArray.getString(i));
                }
            }
            if (jsonObject.has(IMAGESIZE)) {
                config.imageSize = jsonObject.getInt(IMAGESIZE);
            }
        } catch (Exception e) {
            // A type mismatch stops parsing at that key. For
            // {"contentMode":1,"textPosition":"x","imageSize":100}, contentMode becomes 1, getInt
            // throws on "x", and imageSize stays 80. A null jsonObject throws at the first has
            // call and yields the all-default config.
            WalrusLog.INSTANCE.e(TAG, e.getMessage());
        }
        MethodTracer.o(83096);
        return config;
    }

    @Override
    public String toString() {
        MethodTracer.i(83097);
        // Lists all four fields; a null imageKeys prints as "null".
        String s = "GiftLayoutConfig{" +
                "contentMode=" + contentMode +
                ", textPosition=" + textPosition +
                ", imageSize=" + imageSize +
                ", imageKeys=" + imageKeys +
                '}';
        MethodTracer.o(83097);
        return s;
    }
}
