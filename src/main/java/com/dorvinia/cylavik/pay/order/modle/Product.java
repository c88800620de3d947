/*
 * Represents a purchasable product built from a protobuf message by copyFrom, plus helpers that
 * read its extra-tags JSON. exTags holds a JSON object whose "props" array, "tag" string and
 * "selected" flag are read by getPropCount, getTag and isSelected. The overloads that take a
 * string apply the same parsing to any JSON text, and getLizhiCount is the static counterpart of
 * getPropCount. Every JSON reader returns 0, "" or false for null input, missing keys or parse
 * errors, logging parse errors. getProductImgUrl caches the cover's thumbnail file, and
 * isEquivalent compares products field by field.
 */
package com.dorvinia.cylavik.pay.order.modle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Product {
    public Photo cover;
    public String descrition;
    public String descritionForPrice;
    public String exTags;
    public int expired;
    public int fee;
    public long id;
    public String imgUrl;
    public long propId;
    public String rawData;
    public int price = 0;
    public String name = null;
    public int type = 0;

    /**
     * Copies the message's fields into a new Product and wraps its cover in a Photo, which
     * prefixes the cover's files with its url. imgUrl and type are not set.
     */
    public static Product copyFrom(long propId, LZModelsPtlbuf.product protoProduct) {
        MethodTracer.i(83804);
        Product product = new Product();
        product.id = protoProduct.getId();
        product.propId = propId;
        product.name = protoProduct.getName();
        product.descrition = protoProduct.getDescrition();
        product.cover = new Photo(protoProduct.getCover());
        product.fee = protoProduct.getFee();
        product.price = protoProduct.getPrice();
        product.expired = protoProduct.getExpired();
        product.exTags = protoProduct.getExTags();
        product.rawData = protoProduct.getRawData();
        product.descritionForPrice = protoProduct.getDescritionForPrice();
        MethodTracer.o(83804);
        return product;
    }

    /**
     * Returns the "count" of the first entry in "props". For example,
     * {"props":[{"count":3},{"count":9}]} gives 3, while a missing or empty "props" gives 0.
     */
    public static int getLizhiCount(String jsonString) {
        JSONArray props;
        JSONObject firstProp;
        MethodTracer.i(83805);
        if (jsonString == null) {
            MethodTracer.o(83805);
            return 0;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            if (json.has("props") && (props = json.getJSONArray("props")) != null && props.length() > 0 && (firstProp = props.getJSONObject(0)) != null && firstProp.has("count")) {
                int count = firstProp.getInt("count");
                MethodTracer.o(83805);
                return count;
            }
            MethodTracer.o(83805);
            return 0;
        } catch (JSONException e) {
            Logger.error(e);
            MethodTracer.o(83805);
            return 0;
        }
    }

    /**
     * Computed on the first call and cached: the cover thumbnail's file, or "" when there is none.
     * Because "" is cached too, a cover set later is not picked up.
     */
    public String getProductImgUrl() {
        Photo.Image image;
        if (this.imgUrl == null) {
            Photo photo = this.cover;
            if (!(photo == null || (image = photo.thumb) == null)) {
                this.imgUrl = image.file;
            }
            if (this.imgUrl == null) {
                this.imgUrl = "";
            }
        }
        return this.imgUrl;
    }

    /**
     * Used for the debug log in isEquivalent.
     */
    public String getProductInfo() {
        MethodTracer.i(83806);
        String format = String.format("name = %s id = %s description = %s expired = %s fee = %s price = %s ", this.name, Long.valueOf(this.id), this.descrition, Integer.valueOf(this.expired), Integer.valueOf(this.fee), Integer.valueOf(this.price));
        MethodTracer.o(83806);
        return format;
    }

    /**
     * Same lookup as getLizhiCount, applied to exTags: the first props entry's count, otherwise 0.
     */
    public int getPropCount() {
        MethodTracer.i(83811);
        if (this.exTags == null) {
            MethodTracer.o(83811);
            return 0;
        }
        try {
            JSONObject json = new JSONObject(this.exTags);
            if (json.has("props")) {
                JSONArray props = json.getJSONArray("props");
                if (props != null && props.length() > 0) {
                    JSONObject firstProp = props.getJSONObject(0);
                    if (firstProp != null && firstProp.has("count")) {
                        int count = firstProp.getInt("count");
                        MethodTracer.o(83811);
                        return count;
                    }
                    MethodTracer.o(83811);
                    return 0;
                }
                MethodTracer.o(83811);
                return 0;
            }
            MethodTracer.o(83811);
            return 0;
        } catch (JSONException e) {
            Logger.error(e);
            MethodTracer.o(83811);
            return 0;
        }
    }

    /**
     * Reads "tag" from the given JSON text rather than from exTags.
     */
    public String getTag(String jsonString) {
        MethodTracer.i(83809);
        if (jsonString == null) {
            MethodTracer.o(83809);
            return "";
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            if (json.has("tag")) {
                String string = json.getString("tag");
                MethodTracer.o(83809);
                return string;
            }
            MethodTracer.o(83809);
            return "";
        } catch (JSONException e) {
            Logger.error(e);
            MethodTracer.o(83809);
            return "";
        }
    }

    /**
     * Products match only when id, expired, price and description all agree. This product's
     * description must also be non-empty, so two products with empty descriptions never match.
     */
    public boolean isEquivalent(Product product) {
        MethodTracer.i(83812);
        Logger.debug("xyz this = %s /n ; , product = %s  ", getProductInfo(), product != null ? product.getProductInfo() : null);
        if (product == null) {
            MethodTracer.o(83812);
            return false;
        } else if (this.id != product.id) {
            MethodTracer.o(83812);
            return false;
        } else if (this.expired != product.expired) {
            MethodTracer.o(83812);
            return false;
        } else if (this.price != product.price) {
            MethodTracer.o(83812);
            return false;
        } else if (StringUtils.isEmpty(this.descrition) || !this.descrition.equals(product.descrition)) {
            MethodTracer.o(83812);
            return false;
        } else {
            MethodTracer.o(83812);
            return true;
        }
    }

    /**
     * A "selected" value that is not a boolean throws inside the try and is reported as false.
     */
    public boolean isSelected(String jsonString) {
        MethodTracer.i(83807);
        if (jsonString == null) {
            MethodTracer.o(83807);
            return false;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            if (json.has("selected")) {
                boolean selected = json.getBoolean("selected");
                MethodTracer.o(83807);
                return selected;
            }
            MethodTracer.o(83807);
            return false;
        } catch (JSONException e) {
            Logger.error(e);
            MethodTracer.o(83807);
            return false;
        }
    }

    /**
     * Returns exTags' "tag", or "" when exTags is null, lacks the key or fails to parse.
     */
    public String getTag() {
        MethodTracer.i(83810);
        if (this.exTags == null) {
            MethodTracer.o(83810);
            return "";
        }
        try {
            JSONObject json = new JSONObject(this.exTags);
            if (json.has("tag")) {
                String string = json.getString("tag");
                MethodTracer.o(83810);
                return string;
            }
            MethodTracer.o(83810);
            return "";
        } catch (JSONException e) {
            Logger.error(e);
            MethodTracer.o(83810);
            return "";
        }
    }

    /**
     * Returns exTags' "selected" flag, or false when exTags is null, lacks the key or fails to
     * parse.
     */
    public boolean isSelected() {
        MethodTracer.i(83808);
        if (this.exTags == null) {
            MethodTracer.o(83808);
            return false;
        }
        try {
            JSONObject json = new JSONObject(this.exTags);
            if (json.has("selected")) {
                boolean selected = json.getBoolean("selected");
                MethodTracer.o(83808);
                return selected;
            }
            MethodTracer.o(83808);
            return false;
        } catch (JSONException e) {
            Logger.error(e);
            MethodTracer.o(83808);
            return false;
        }
    }
}
