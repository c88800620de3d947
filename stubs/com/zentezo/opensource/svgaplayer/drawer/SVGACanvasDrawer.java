/*
 * Stand-in for the canvas drawer of the app's SVGA player fork (a renamed SVGAPlayer-Android, not
 * served). The stand-in's parser does not decode the sprites' frames (layouts, transforms, shapes),
 * so there is nothing placed to draw: drawFrame keeps the frame and scale type asked for and draws
 * nothing.
 */
package com.zentezo.opensource.svgaplayer.drawer;

import android.graphics.Canvas;
import android.widget.ImageView;

import com.zentezo.opensource.svgaplayer.SVGADynamicEntity;
import com.zentezo.opensource.svgaplayer.SVGAVideoEntity;

public class SVGACanvasDrawer {

    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;

    public SVGACanvasDrawer(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public void drawFrame(Canvas canvas, int frameIndex, ImageView.ScaleType scaleType) {
        // nothing placed to draw: the frames are not decoded
    }
}
