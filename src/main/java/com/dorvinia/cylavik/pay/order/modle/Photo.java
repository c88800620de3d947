/*
 * Describes a picture as a base url plus separate thumbnail and original images, each with a file,
 * width and height. A Photo can be built from a protobuf photo, from JSON through parseJson, or
 * from two file strings. toJson writes the JSON form that parseJson reads back. File paths in the
 * protobuf and JSON forms end up as the base url joined to the file name, and the static
 * getPbPhotoThumb helpers read the thumbnail straight from a protobuf message without building a
 * Photo.
 */
package com.dorvinia.cylavik.pay.order.modle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Photo implements Serializable {
    public Image original;
    public Image thumb;
    public String url;

    public static class Image implements Serializable {
        public String file;
        public int height;
        public int width;

        /**
         * When a prefix is given and the file does not already start with it, the prefix is
         * prepended. For example, prefix "base/" and file "x.jpg" give "base/x.jpg", and
         * re-parsing "base/x.jpg" leaves it unchanged. Missing keys leave the field at its
         * default.
         */
        public static Image parseJson(JSONObject json, String urlPrefix) throws JSONException {
            MethodTracer.i(84279);
            Image image = new Image();
            if (json.has("file")) {
                if (!StringUtils.isNullOrEmpty(urlPrefix) && !json.getString("file").startsWith(urlPrefix)) {
                    image.file = urlPrefix + json.getString("file");
                } else {
                    image.file = json.getString("file");
                }
            }
            if (json.has("h")) {
                image.height = json.getInt("h");
            }
            if (json.has("w")) {
                image.width = json.getInt("w");
            }
            MethodTracer.o(84279);
            return image;
        }

        /**
         * Width and height are written as strings, and org.json's getInt in parseJson converts
         * numeric strings back, so a round trip keeps the numbers. A JSONException is logged and
         * the partly filled object is returned.
         */
        public JSONObject toJson() {
            MethodTracer.i(84280);
            JSONObject json = new JSONObject();
            try {
                json.put("file", this.file);
                json.put("w", String.valueOf(this.width));
                json.put("h", String.valueOf(this.height));
            } catch (JSONException e) {
                Logger.error(e);
            }
            MethodTracer.o(84280);
            return json;
        }
    }

    /**
     * Both images start non-null, so code reading thumb or original needs no null check unless
     * they are replaced.
     */
    public Photo() {
        this.original = new Image();
        this.thumb = new Image();
    }

    /**
     * Returns only the thumbnail's file name, without the base url, or null when the photo or its
     * thumbnail file is absent.
     */
    public static String getPbPhotoThumb(LZModelsPtlbuf.photo protoPhoto) {
        MethodTracer.i(84040);
        if (protoPhoto == null) {
            MethodTracer.o(84040);
            return null;
        } else if (protoPhoto.hasThumb() && protoPhoto.getThumb().hasFile()) {
            String file = protoPhoto.getThumb().getFile();
            MethodTracer.o(84040);
            return file;
        } else {
            MethodTracer.o(84040);
            return null;
        }
    }

    /**
     * Joins the base url and thumbnail file name, and gives null when the url is absent or the
     * thumbnail name is empty.
     */
    public static String getPbPhotoThumbUrl(LZModelsPtlbuf.photo protoPhoto) {
        MethodTracer.i(84041);
        if (protoPhoto == null) {
            MethodTracer.o(84041);
            return null;
        }
        String pbPhotoThumb = getPbPhotoThumb(protoPhoto);
        if (!protoPhoto.hasUrl() || StringUtils.isEmpty(pbPhotoThumb)) {
            MethodTracer.o(84041);
            return null;
        }
        String thumbUrl = protoPhoto.getUrl() + pbPhotoThumb;
        MethodTracer.o(84041);
        return thumbUrl;
    }

    public static Photo parseJson(JSONObject json) throws JSONException {
        MethodTracer.i(84039);
        Photo photo = new Photo();
        if (json.has("url")) {
            photo.url = json.getString("url");
        }
        if (json.has("original")) {
            // Files get the photo url prefixed unless they already include it, as files in JSON
            // written by toJson do.
            photo.original = Image.parseJson(json.getJSONObject("original"), json.has("url") ? json.getString("url") : null);
        }
        if (json.has("thumb")) {
            // Uses the same url prefixing as the original image.
            photo.thumb = Image.parseJson(json.getJSONObject("thumb"), json.has("url") ? json.getString("url") : null);
        }
        MethodTracer.o(84039);
        return photo;
    }

    private void saveDataToDisk(byte[] data) {
    }

    /**
     * Produces the shape parseJson expects: "url" plus nested "thumb" and "original" objects.
     */
    public JSONObject toJson() {
        MethodTracer.i(84042);
        JSONObject json = new JSONObject();
        try {
            json.put("url", this.url);
            json.put("thumb", this.thumb.toJson());
            json.put("original", this.original.toJson());
        } catch (JSONException e) {
            Logger.error(e);
        }
        MethodTracer.o(84042);
        return json;
    }

    /**
     * Each image's file is the base url joined to the image's file name, and width and height are
     * copied. Image bytes carried in the message are passed to saveDataToDisk.
     */
    public Photo(LZModelsPtlbuf.photo protoPhoto) {
        this();
        if (protoPhoto.hasUrl()) {
            this.url = protoPhoto.getUrl();
        }
        if (protoPhoto.hasThumb()) {
            this.thumb.file = protoPhoto.getUrl() + protoPhoto.getThumb().getFile();
            this.thumb.width = protoPhoto.getThumb().getWidth();
            this.thumb.height = protoPhoto.getThumb().getHeight();
            if (protoPhoto.getThumb().hasImageData()) {
                saveDataToDisk(protoPhoto.getThumb().getImageData().toByteArray());
            }
        }
        if (protoPhoto.hasOriginal()) {
            this.original.file = protoPhoto.getUrl() + protoPhoto.getOriginal().getFile();
            this.original.width = protoPhoto.getOriginal().getWidth();
            this.original.height = protoPhoto.getOriginal().getHeight();
            if (protoPhoto.getOriginal().hasImageData()) {
                saveDataToDisk(protoPhoto.getOriginal().getImageData().toByteArray());
            }
        }
    }

    /**
     * The url stays null and the files are stored exactly as given.
     */
    public Photo(String thumbFile, String originalFile) {
        this();
        this.thumb.file = thumbFile;
        this.original.file = originalFile;
    }
}
