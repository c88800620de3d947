/*
 * Holds one purchasable product and reads optional JSON text attached to it. copyFrom builds an
 * instance from a protocol message, and the getters later parse the exTags or rawData strings on
 * each call without caching. Every JSON reader falls back to 0, "" or false when the text is null,
 * lacks the key, or fails to parse. The one cached value is the image URL, filled on first
 * request. Each traced method calls MethodTracer.o with the same number it passed to
 * MethodTracer.i before every return.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费产品表
 */


public class Product {
    public long id;//产品Id
    public String name;//名称
    public String descrition;//描述
    public int expired;//过期时间
    public int fee;//花费
    public int value;//值
    /**
     * Source of the lazily derived imgUrl; only cover.thumb.file is consulted.
     */
    public Photo cover;
    public String exTags;
    /**
     * copyFrom fills this field, but getLizhiCount, getTag(String) and isSelected(String) parse
     * their argument rather than this field, so callers must pass it in.
     */
    public String rawData; //前端解析用json
    /**
     * Cache for getProductImgUrl; once non-null it is returned as is, so later changes to cover
     * are not reflected.
     */
    public String imgUrl;  // 图片的url
    public long propId;
    public static final int TYPE_APPOINT_PRODUCT = 0;
    public static final int TYPE_COIN_PRODUCT = 1;
    public static final int TYPE_LIZHI_PRODUCT = 2;
    public static final int TYPE_GIFT_PRODUCT = 3;//全是打赏礼物
    public static final int TYPE_COIN_PRODUCT_NEW = 4;//猜红包使用  也是荔枝币

    public static final int TYPE_HIT_PRODUCT = 10000;//前端定义成10000
    /**
     * copyFrom never sets this, so products built from a protocol message keep
     * TYPE_APPOINT_PRODUCT unless a caller assigns another type.
     */
    public int type = TYPE_APPOINT_PRODUCT;
    public String descritionForValue;//value的单位，例如“个”、“小时”等。

    /**
     * propId comes from the caller, not from the message. cover is always a new Photo, so it is
     * non-null after this call.
     */
    public static Product copyFrom(long propId, LZModelsPtlbuf.product product) {
        MethodTracer.i(87895);
        Product pro = new Product();
        pro.id = product.getId();
        pro.propId = propId;
        pro.name = product.getName();
        pro.descrition = product.getDescrition();
        pro.cover = new Photo(product.getCover());
        pro.fee = product.getFee();
        pro.value = product.getValue();
        pro.expired = product.getExpired();
        pro.exTags = product.getExTags();  //可以返回json 可有可无
        pro.rawData = product.getRawData();//可以返回json 可有可无
        pro.descritionForValue = product.getDescritionForValue();
        MethodTracer.o(87895);
        return pro;
    }

    /**
     * The first call picks cover.thumb.file, or "" when cover, thumb or file is null, and stores
     * the choice in imgUrl. The result is therefore never null, and an empty result is also
     * cached.
     */
    public String getProductImgUrl() {
        if (imgUrl == null) {
            if (cover != null && cover.thumb != null) {
                imgUrl = cover.thumb.file;
            }
            if (imgUrl == null) {
                imgUrl = "";
            }
        }
        return imgUrl;
    }

    /**
     * Numbers are formatted with %s, so they print as plain decimal text. Null strings print as
     * "null".
     */
    public String getProductInfo() {
        MethodTracer.i(87897);
        String info = String.format("name = %s id = %s description = %s expired = %s fee = %s value = %s ",
                name, id, descrition, expired, fee, value);
        MethodTracer.o(87897);
        return info;
    }

    /**
     * Static and independent of any instance. It returns props[0].count from the given JSON. For
     * example, {"props":[{"count":5}]} yields 5, while a missing "props", an empty array, a first
     * entry without "count", or malformed text yields 0.
     */
    public static int getLizhiCount(String rawData) {
        MethodTracer.i(87896);
        if (rawData == null) {
            MethodTracer.o(87896);
            return 0;
        }
        try {
            JSONObject jsonObject = new JSONObject(rawData);
            if (jsonObject.has("props")) {
                JSONArray propsArray = jsonObject.getJSONArray("props");
                if (propsArray != null && propsArray.length() > 0) {
                    JSONObject propJsonObject = propsArray.getJSONObject(0);
                    if (propJsonObject != null && propJsonObject.has("count")) {
                        int lizhiCount = propJsonObject.getInt("count");
                        MethodTracer.o(87896);
                        return lizhiCount;
                    }
                }
            }
        } catch (JSONException e) {
            // Parse and type errors are only logged, and control falls through to the 0 default.
            Logz.e(e);
        }
        MethodTracer.o(87896);
        return 0;
    }

    /**
     * Reads the "tag" string from the argument only; the instance's own fields are not used. It
     * returns "" when the argument is null, the key is absent, or parsing fails.
     */
    public String getTag(String rawData) {
        MethodTracer.i(87900);
        if (rawData == null) {
            MethodTracer.o(87900);
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(rawData);
            if (jsonObject.has("tag")) {
                String tag = jsonObject.getString("tag");
                MethodTracer.o(87900);
                return tag;
            }
        } catch (JSONException e) {
            Logz.e(e);
        }
        MethodTracer.o(87900);
        return "";
    }

    /**
     * Compares id, expired and value, then requires descrition to be non-empty and equal. name,
     * fee, cover, type and the JSON fields are ignored.
     */
    public boolean isEquivalent(Product pro) {
        MethodTracer.i(87903);
        if (pro == null) {
            MethodTracer.o(87903);
            return false;
        }
        if (id != pro.id) {
            MethodTracer.o(87903);
            return false;
        }
        if (expired != pro.expired) {
            MethodTracer.o(87903);
            return false;
        }
        if (value != pro.value) {
            MethodTracer.o(87903);
            return false;
        }
        // When StringUtils.isEmpty reports descrition empty, the result is false even if every
        // other field matches, including when a product is compared with itself.
        if (!StringUtils.isEmpty(descrition) && descrition.equals(pro.descrition)) {
            MethodTracer.o(87903);
            return true;
        }
        MethodTracer.o(87903);
        return false;
    }

    /**
     * Returns the boolean "selected" from the argument. It returns false on null input, a missing
     * key, or a parse or type error.
     */
    public boolean isSelected(String rawData) {
        MethodTracer.i(87898);
        if (rawData == null) {
            MethodTracer.o(87898);
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(rawData);
            if (jsonObject.has("selected")) {
                boolean selected = jsonObject.getBoolean("selected");
                MethodTracer.o(87898);
                return selected;
            }
        } catch (JSONException e) {
            Logz.e(e);
        }
        MethodTracer.o(87898);
        return false;
    }

    /**
     * Same props[0].count lookup as getLizhiCount, but applied to exTags. For example, exTags
     * {"props":[{"count":2}]} gives 2.
     */
    public int getPropCount() {
        MethodTracer.i(87902);
        if (exTags == null) {
            MethodTracer.o(87902);
            return 0;
        }
        try {
            JSONObject jsonObject = new JSONObject(exTags);
            if (jsonObject.has("props")) {
                JSONArray propsArray = jsonObject.getJSONArray("props");
                if (propsArray != null && propsArray.length() > 0) {
                    JSONObject propJsonObject = propsArray.getJSONObject(0);
                    if (propJsonObject != null && propJsonObject.has("count")) {
                        int propCount = propJsonObject.getInt("count");
                        MethodTracer.o(87902);
                        return propCount;
                    }
                }
            }
        } catch (JSONException e) {
            Logz.e(e);
        }
        MethodTracer.o(87902);
        return 0;
    }

    /**
     * exTags counterpart of getTag(String): returns "tag" from exTags, or "" on null, a missing
     * key or a parse error.
     */
    public String getTag() {
        MethodTracer.i(87901);
        if (exTags == null) {
            MethodTracer.o(87901);
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(exTags);
            if (jsonObject.has("tag")) {
                String tag = jsonObject.getString("tag");
                MethodTracer.o(87901);
                return tag;
            }
        } catch (JSONException e) {
            Logz.e(e);
        }
        MethodTracer.o(87901);
        return "";
    }

    /**
     * exTags counterpart of isSelected(String), with the same false fallbacks.
     */
    public boolean isSelected() {
        MethodTracer.i(87899);
        if (exTags == null) {
            MethodTracer.o(87899);
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(exTags);
            if (jsonObject.has("selected")) {
                boolean selected = jsonObject.getBoolean("selected");
                MethodTracer.o(87899);
                return selected;
            }
        } catch (JSONException e) {
            Logz.e(e);
        }
        MethodTracer.o(87899);
        return false;
    }
}
