/*
 * Stand-in for the SVGA player's drawable (com.opensource.svgaplayer, not served). It wraps the
 * animation it is built for and draws nothing of it (the format is not decoded); its size is
 * unknown, so it reports none. It carries the dynamic entity (texts, images, click layers) set for it.
 */
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {

    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    /** The images and texts put in place of named layers of this animation. */
    public SVGADynamicEntity c() {
        return dynamicItem;
    }

    /** The animation this drawable is for. */
    public SVGAVideoEntity d() {
        return videoItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
