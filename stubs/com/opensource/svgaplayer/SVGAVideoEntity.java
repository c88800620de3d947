/*
 * Stand-in for the SVGA player's parsed animation (com.opensource.svgaplayer, not served). It keeps
 * what the app reads: the frame rate (FPS, which the app may overwrite by reflection), the frame
 * count, the bytes it was read from (dropped by clear()), and the interceptor flag. The SVGA format itself is not
 * decoded, so an entity has no sprites to draw.
 */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class SVGAVideoEntity {

    /** Set when an interceptor refused this animation; the app then reports a load error. */
    public boolean mIntercepter;

    public int FPS;

    public int frames;

    /** The animation's canvas size; unknown here (the format is not decoded), so 0 by 0. */
    public SVGARect videoSize = new SVGARect(0, 0, 0, 0);

    private byte[] source;

    /** The animation's images by key; empty once clear() released them (nothing is decoded here). */
    public final Map<String, Bitmap> imageMap = new HashMap<>();

    public SVGAVideoEntity(byte[] source, int fps, int frames) {
        this.source = source;
        this.FPS = fps;
        this.frames = frames;
    }

    public int getFPS() {
        return FPS;
    }

    public int getFrames() {
        return frames;
    }

    /** Drops the source bytes, as the cache does for an evicted entity. */
    public void clear() {
        source = null;
        imageMap.clear();
    }
}
