/*
 * Stand-in for the dynamic entity of the app's SVGA player fork (a renamed SVGAPlayer-Android, not
 * served): the images and texts a caller puts in place of named layers, and the layers that take
 * clicks, kept by layer key under the names the app calls: o (bitmap), p (image URL, kept, not
 * fetched), t (text with its paint), s (laid-out text), n (click layers), j() the bitmaps by key,
 * h() the texts by key.
 */
package com.zentezo.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SVGADynamicEntity {

    private final Map<String, Bitmap> dynamicImage = new HashMap<>();
    private final Map<String, String> dynamicImageUrl = new HashMap<>();
    private final Map<String, String> dynamicText = new HashMap<>();
    private final Map<String, TextPaint> dynamicTextPaint = new HashMap<>();
    private final Map<String, StaticLayout> dynamicStaticLayoutText = new HashMap<>();
    private final List<String> dynamicClickArea = new ArrayList<>();

    /** Puts bitmap in place of the layer forKey. */
    public void o(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }

    /** Puts the image at url in place of the layer forKey. */
    public void p(String url, String forKey) {
        dynamicImageUrl.put(forKey, url);
    }

    /** Puts text drawn with paint in place of the layer forKey. */
    public void t(String text, TextPaint paint, String forKey) {
        dynamicText.put(forKey, text);
        dynamicTextPaint.put(forKey, paint);
    }

    /** Puts laid-out text in place of the layer forKey. */
    public void s(StaticLayout layout, String forKey) {
        dynamicStaticLayoutText.put(forKey, layout);
    }

    /** Makes the given layers take clicks. */
    public void n(List<String> clickKeys) {
        for (String key : clickKeys) {
            if (!dynamicClickArea.contains(key)) {
                dynamicClickArea.add(key);
            }
        }
    }

    /** The bitmaps put in place of layers, by key. */
    public Map<String, Bitmap> j() {
        return dynamicImage;
    }

    /** The texts put in place of layers, by key. */
    public Map<String, String> h() {
        return dynamicText;
    }
}
