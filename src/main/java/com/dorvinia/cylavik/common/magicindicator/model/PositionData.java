package com.dorvinia.cylavik.common.magicindicator.model;

/**
 * Bounds of one tab title in the navigator (pixels, relative to the title container).
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    /** Bounds of the title's content (the view less its padding), as indicators that wrap the content read them. */
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
