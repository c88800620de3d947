package com.dorvinia.cylavik.common.base.utils;

/**
 * Width and height of an image, in pixels, as ImageSizeUtils compares them.
 */
public class ImageSize {
    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
