package com.dorvinia.cylavik.plugin.imagepicker.widget.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

/**
 * Source of an image for PPLargeImageView: opens a region decoder over it (written from its callers,
 * PhotoPreviewAdapter and GlideImageLoader; declared nowhere in the tree).
 */
public interface BitmapDecoderFactory {
    BitmapRegionDecoder made() throws IOException;
}
