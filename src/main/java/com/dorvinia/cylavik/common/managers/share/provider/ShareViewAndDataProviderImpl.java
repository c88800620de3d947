/*
 * Declares the string keys used in share-data maps and a normalizeUrls pass over the map entries
 * under the four URL keys: title URL, image URL, URL and site URL. The class is abstract and its
 * members are static, so it is used without an instance.
 */
package com.dorvinia.cylavik.common.managers.share.provider;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.HashMap;

public abstract  class ShareViewAndDataProviderImpl {
    public static String KEY_TITLE_URL = "titleUrl";
    public static String KEY_IMAGE_URL = "imageUrl";
    public static String KEY_URL = "url";
    public static String KEY_SITE_URL = "siteUrl";
    public static String KEY_SITE = "site";
    public static String KEY_TITLE = "title";
    public static String KEY_TEXT = "text";
    public static String KEY_RADIO_INTRO = "radioIntro";
    public static String KEY_SHARE_TYPE_LOWER = "keysharetype";
    public static String KEY_SHARE_TYPE = "SHARE_TYPE";
    public static String KEY_COMMENT = "comment";
    public static String KEY_ID = "id";
    public static String KEY_SHARE_URL = "keyshareurl";
    public static String KEY_WEB = "web";
    public static String KEY_SHARE_TEXT = "share_text";

    public static final void normalizeUrls(HashMap map) {
        MethodTracer.i(58391);
        normalizeEntry(map, KEY_TITLE_URL);
        normalizeEntry(map, KEY_IMAGE_URL);
        normalizeEntry(map, KEY_URL);
        normalizeEntry(map, KEY_SITE_URL);
        MethodTracer.o(58391);
    }

    /**
     * A null map is ignored, and a key that is absent is left absent. The value under a present
     * key is cast to String, so a non-String value under one of these keys throws
     * ClassCastException, while a null value passes the cast.
     */
    private static final void normalizeEntry(HashMap map, String key) {
        MethodTracer.i(58392);
        if (map == null) {
            MethodTracer.o(58392);
            return;
        }
        if (map.containsKey(key)) {
            String url = (String) map.get(key);
            /**
             * 这个地方有问题啊，啥都没做啊？
             */
            map.put(key, url);
        }
        MethodTracer.o(58392);
    }
}
