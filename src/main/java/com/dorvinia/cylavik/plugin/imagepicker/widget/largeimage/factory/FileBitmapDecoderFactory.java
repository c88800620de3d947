/*
 * Opens a new region decoder over the image file at a stored absolute path. A missing or
 * unreadable file throws IOException when made is called, and BlockImageLoader recycles each
 * decoder after use.
 */
package com.dorvinia.cylavik.plugin.imagepicker.widget.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.File;
import java.io.IOException;

/**
 * Opens the image file at a path (or File) for PPLargeImageView.
 */
public class FileBitmapDecoderFactory implements BitmapDecoderFactory {
    private final String path;

    public FileBitmapDecoderFactory(String filePath) {
        this.path = filePath;
    }

    public FileBitmapDecoderFactory(File file) {
        this.path = file.getAbsolutePath();
    }

    @Override
    public BitmapRegionDecoder made() throws IOException {
        return BitmapRegionDecoder.newInstance(path, false);
    }
}
