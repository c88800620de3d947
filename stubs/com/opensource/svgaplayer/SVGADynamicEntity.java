/*
 * Stand-in for the SVGA player's dynamic entity (com.opensource.svgaplayer, not served): the images
 * and texts a caller puts in place of named layers, and the layers that take clicks. It keeps them
 * by layer key under the names the app calls: t (text with its paint), s (laid-out text), p (image
 * by URL), n (click layers). Nothing is drawn from them here (the format is not decoded); the image
 * URL is kept, not fetched.
 */
package com.opensource.svgaplayer;

import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SVGADynamicEntity {

    public final Map<String, String> dynamicText = new HashMap<>();
    public final Map<String, TextPaint> dynamicTextPaint = new HashMap<>();
    public final Map<String, StaticLayout> dynamicStaticLayoutText = new HashMap<>();
    public final Map<String, String> dynamicImageUrl = new HashMap<>();
    public final List<String> dynamicClickArea = new ArrayList<>();

    /** Puts text drawn with paint in place of the layer forKey. */
    public void t(String text, TextPaint paint, String forKey) {
        dynamicText.put(forKey, text);
        dynamicTextPaint.put(forKey, paint);
    }

    /** Puts laid-out text in place of the layer forKey. */
    public void s(StaticLayout layout, String forKey) {
        dynamicStaticLayoutText.put(forKey, layout);
    }

    /** Puts the image at url in place of the layer forKey. */
    public void p(String url, String forKey) {
        dynamicImageUrl.put(forKey, url);
    }

    /** Makes the given layers take clicks. */
    public void n(List<String> clickKeys) {
        dynamicClickArea.addAll(clickKeys);
    }
}
