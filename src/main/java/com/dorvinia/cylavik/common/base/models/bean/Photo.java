/*
 * Represents an image with a base url and two size variants, original and thumb, each holding a
 * file path and a pixel size. The constructors build it from a plain url, from two paths, or from
 * either of two message types, and for messages they join the message url in front of each
 * variant's file. The getters pick an address to use by falling back through the variants and the
 * url. toJson and parseJson write the object to a JSONObject and read it back, storing the
 * already-joined paths. Static helpers read a thumbnail path or a full thumbnail url straight from
 * a message without building a Photo.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.EmptyUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Photo implements Serializable {
    /**
     * Both variants start as empty Image objects, so the constructors can set file and sizes
     * directly without creating them.
     */
    public Image original = new Image();
    public Image thumb = new Image();
    public String url;

    public static class Image implements Serializable {
        public String file;
        public int height;
        public int width;

        /**
         * When photoHead is non-empty it is prepended to "file" unless "file" already starts with
         * it, as files written by toJson do; missing keys leave file null and sizes 0.
         */
        public static Image parseJson(JSONObject jsonObject, String photoHead) throws JSONException {
            MethodTracer.i(54833);
            Image image = new Image();
            if (jsonObject.has("file")) {
                // For example, with photoHead "u/" the file "a.jpg" becomes "u/a.jpg", while
                // "u/a.jpg" is kept unchanged.
                if (!TextUtils.isNullOrEmpty(photoHead) && !jsonObject.getString("file").startsWith(photoHead)) {
                    image.file = photoHead + jsonObject.getString("file");
                } else {
                    image.file = jsonObject.getString("file");
                }
            }
            if (jsonObject.has("h")) {
                image.height = jsonObject.getInt("h");
            }
            if (jsonObject.has("w")) {
                image.width = jsonObject.getInt("w");
            }
            MethodTracer.o(54833);
            return image;
        }

        public JSONObject toJson() {
            MethodTracer.i(54834);
            JSONObject jsonObjImg = new JSONObject();
            try {
                jsonObjImg.put("file", this.file);
                // Width and height are written as strings; parseJson reads them back with getInt,
                // which in org.json also accepts numeric strings, so a toJson result parses back
                // to the same sizes.
                jsonObjImg.put("w", String.valueOf(this.width));
                jsonObjImg.put("h", String.valueOf(this.height));
            } catch (JSONException e) {
                Logz.e(e);
            }
            MethodTracer.o(54834);
            return jsonObjImg;
        }
    }

    public static Photo parseJson(JSONObject jsonObject) throws JSONException {
        MethodTracer.i(54837);
        Photo photo = new Photo();
        if (jsonObject.has("url")) {
            photo.url = jsonObject.getString("url");
        }
        // str stays null, so each variant gets the url as its prefix when the object has one and
        // no prefix otherwise.
        String str = null;
        if (jsonObject.has("original")) {
            photo.original = Image.parseJson(jsonObject.getJSONObject("original"), jsonObject.has("url") ? jsonObject.getString("url") : null);
        }
        if (jsonObject.has("thumb")) {
            photo.thumb = Image.parseJson(jsonObject.getJSONObject("thumb"), jsonObject.has("url") ? jsonObject.getString("url") : str);
        }
        MethodTracer.o(54837);
        return photo;
    }

    /**
     * Returns only the thumb's relative file, or null when the message, its thumb or the thumb's
     * file is missing; getPbPhotoThumbUrl adds the url in front.
     */
    public static String getPbPhotoThumb(LZModelsPtlbuf.photo pbPhoto) {
        MethodTracer.i(54838);
        if (pbPhoto == null) {
            MethodTracer.o(54838);
            return null;
        } else if (!pbPhoto.hasThumb() || !pbPhoto.getThumb().hasFile()) {
            MethodTracer.o(54838);
            return null;
        } else {
            String file = pbPhoto.getThumb().getFile();
            MethodTracer.o(54838);
            return file;
        }
    }

    public static String getPbPhotoThumbUrl(LZModelsPtlbuf.photo pbPhoto) {
        MethodTracer.i(54839);
        if (pbPhoto == null) {
            MethodTracer.o(54839);
            return null;
        }
        String pbPhotoThumb = getPbPhotoThumb(pbPhoto);
        // A full address needs both parts: with url "u/" and thumb file "t.jpg" the result is
        // "u/t.jpg", while a missing url or an empty thumb file gives null.
        if (pbPhoto.hasUrl() && !TextUtils.isEmptyOrNull(pbPhotoThumb)) {
            String str = pbPhoto.getUrl() + pbPhotoThumb;
            MethodTracer.o(54839);
            return str;
        }
        MethodTracer.o(54839);
        return null;
    }

    private void saveDataToDisk(byte[] data) {
    }

    public Photo() {
    }

    /**
     * One url serves as the base and as both variants, so each getter returns it.
     */
    public Photo(String url) {
        this();
        this.url = url;
        this.thumb.file = url;
        this.original.file = url;
    }

    public Photo(LZModelsPtlbuf.photo pbPhoto) {
        this();
        if (pbPhoto.hasUrl()) {
            this.url = pbPhoto.getUrl();
        }
        // The stored file is the message url joined with the relative file, so getThumbUrl and
        // toJson see the full address; the sizes are copied as they are.
        if (pbPhoto.hasThumb()) {
            this.thumb.file = pbPhoto.getUrl() + pbPhoto.getThumb().getFile();
            this.thumb.width = pbPhoto.getThumb().getWidth();
            this.thumb.height = pbPhoto.getThumb().getHeight();
            if (pbPhoto.getThumb().hasImageData()) {
                saveDataToDisk(pbPhoto.getThumb().getImageData().toByteArray());
            }
        }
        if (pbPhoto.hasOriginal()) {
            this.original.file = pbPhoto.getUrl() + pbPhoto.getOriginal().getFile();
            this.original.width = pbPhoto.getOriginal().getWidth();
            this.original.height = pbPhoto.getOriginal().getHeight();
            if (pbPhoto.getOriginal().hasImageData()) {
                saveDataToDisk(pbPhoto.getOriginal().getImageData().toByteArray());
            }
        }
    }

    public Photo(String thumb, String original) {
        this();
        this.thumb.file = thumb;
        this.original.file = original;
    }

    /**
     * Returns the original file first, then the thumb file, then the bare url, and an empty string
     * when all are empty; getThumbUrl tries the same three in the order thumb, original, url.
     */
    public String getOriginUrl() {
        MethodTracer.i(54835);
        if (this.original != null && EmptyUtils.isNotEmpty(this.original.file)) {
            String str = this.original.file;
            MethodTracer.o(54835);
            return str;
        } else if (this.thumb != null && EmptyUtils.isNotEmpty(this.thumb.file)) {
            String str2 = this.thumb.file;
            MethodTracer.o(54835);
            return str2;
        } else if (EmptyUtils.isNotEmpty(this.url)) {
            String str3 = this.url;
            MethodTracer.o(54835);
            return str3;
        } else {
            MethodTracer.o(54835);
            return "";
        }
    }

    public String getThumbUrl() {
        MethodTracer.i(54836);
        if (this.thumb != null && EmptyUtils.isNotEmpty(this.thumb.file)) {
            String str = this.thumb.file;
            MethodTracer.o(54836);
            return str;
        } else if (this.original != null && EmptyUtils.isNotEmpty(this.original.file)) {
            String str2 = this.original.file;
            MethodTracer.o(54836);
            return str2;
        } else if (EmptyUtils.isNotEmpty(this.url)) {
            String str3 = this.url;
            MethodTracer.o(54836);
            return str3;
        } else {
            MethodTracer.o(54836);
            return "";
        }
    }

    /**
     * Joins paths the same way as the other message constructor, but copies the url without a
     * presence check and fills a variant only when the message's nested object is non-null.
     */
    public Photo(com.dordalio.protocol.common.Photo photo) {
        this();
        this.url = photo.url;
        if (photo.thumb != null) {
            this.thumb.file = photo.url + photo.thumb.file;
            this.thumb.width = photo.thumb.width;
            this.thumb.height = photo.thumb.height;
        }
        if (photo.original != null) {
            this.original.file = photo.url + photo.original.file;
            this.original.width = photo.original.width;
            this.original.height = photo.original.height;
        }
    }

    /**
     * Stores the already-prefixed files under the original url; parseJson leaves a file that
     * already starts with the url as it is.
     */
    public JSONObject toJson() {
        MethodTracer.i(54840);
        JSONObject object = new JSONObject();
        try {
            // JSONObject.put drops a null url, so parseJson then finds no url key and adds no
            // prefix to the files.
            object.put("url", this.url);
            object.put("thumb", this.thumb.toJson());
            object.put("original", this.original.toJson());
        } catch (JSONException e) {
            Logz.e(e);
        }
        MethodTracer.o(54840);
        return object;
    }
}
