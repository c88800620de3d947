package com.dorvinia.cylavik.svga.listener;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Told when an SVGA file has been loaded into a drawable, or could not be.
 */
public interface OnSvgaDrawableLoadListener {

    void onLoadSuccess(SVGADrawable drawable, SVGAVideoEntity videoItem);

    void onLoadFailed();
}
