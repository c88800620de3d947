package com.dorvinia.cylavik.common.base.models.bean;

/**
 * One touch point of a line drawn on PaintableImageView (written from its caller), in view pixels.
 */
public class PointInfo {
    public float x;
    public float y;

    public PointInfo(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
