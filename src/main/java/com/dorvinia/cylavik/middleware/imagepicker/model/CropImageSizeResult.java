package com.dorvinia.cylavik.middleware.imagepicker.model;

import java.io.Serializable;

/**
 * Size (in pixels) at which an image is loaded for cropping, as worked out by a
 * CropImageSizeStrategy.
 */
public class CropImageSizeResult implements Serializable {
    public final int width;
    public final int height;

    public CropImageSizeResult(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
