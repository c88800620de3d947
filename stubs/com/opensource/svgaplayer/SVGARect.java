/*
 * Stand-in for the SVGA player's rectangle (com.opensource.svgaplayer, not served), under the
 * names the app calls: a() the height, b() the width.
 */
package com.opensource.svgaplayer;

public class SVGARect {
    private final double x;
    private final double y;
    private final double width;
    private final double height;

    public SVGARect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double a() {
        return height;
    }

    public double b() {
        return width;
    }
}
