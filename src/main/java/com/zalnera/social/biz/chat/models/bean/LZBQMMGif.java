/*
 * A serializable sticker record, filled through setters or from a JSON object. The JSON keys match
 * the field names exactly, underscores included. toString prints every field for logging.
 */
package com.zalnera.social.biz.chat.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.Serializable;

import org.json.JSONObject;

public class LZBQMMGif  implements Serializable{
    private String text;
    private String gif_thumb;
    private String main;
    private String thumb;
    private int sticker_width;
    private int sticker_height;
    /**
     * Kept as the raw int from JSON rather than a boolean; it is 0 when the key is absent.
     */
    private int is_gif;
    private String sticker_id;

    /**
     * Leaves strings null and numbers 0, whereas the JSON constructor gives empty strings for
     * missing keys.
     */
    public LZBQMMGif() {
    }
    
    public String getGif_thumb() {
        return gif_thumb;
    }

    public int getIs_gif() {
        return is_gif;
    }

    public String getMain() {
        return main;
    }

    public int getSticker_height() {
        return sticker_height;
    }

    public String getSticker_id() {
        return sticker_id;
    }

    public int getSticker_width() {
        return sticker_width;
    }

    public String getText() {
        return text;
    }

    public String getThumb() {
        return thumb;
    }

    public void setGif_thumb(String gif_thumb) {
        this.gif_thumb = gif_thumb;
    }

    public void setIs_gif(int is_gif) {
        this.is_gif = is_gif;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public void setSticker_height(int sticker_height) {
        this.sticker_height = sticker_height;
    }

    public void setSticker_id(String sticker_id) {
        this.sticker_id = sticker_id;
    }

    public void setSticker_width(int sticker_width) {
        this.sticker_width = sticker_width;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        MethodTracer.i(26607);
        // String fields are quoted and numbers are left bare, so an empty main prints as main=''.
        String s = "LZBQMMGif{" +
                "text='" + text + '\'' +
                ", gif_thumb='" + gif_thumb + '\'' +
                ", main='" + main + '\'' +
                ", thumb='" + thumb + '\'' +
                ", sticker_width=" + sticker_width +
                ", sticker_height=" + sticker_height +
                ", is_gif=" + is_gif +
                ", sticker_id='" + sticker_id + '\'' +
                '}';
        MethodTracer.o(26607);
        return s;
    }

    /**
     * optString yields an empty string for a missing key, and optInt yields 0 for a missing or
     * non-numeric value. For example, the JSON {"text":"hi"} gives text hi, main empty,
     * sticker_width 0 and is_gif 0.
     */
    public LZBQMMGif(JSONObject object) {
        setText(object.optString("text"));
        setGif_thumb(object.optString("gif_thumb"));
        setMain(object.optString("main"));
        setThumb(object.optString("thumb"));
        setSticker_width(object.optInt("sticker_width"));
        setSticker_height(object.optInt("sticker_height"));
        setIs_gif(object.optInt("is_gif"));
        setSticker_id(object.optString("sticker_id"));

    }
}
