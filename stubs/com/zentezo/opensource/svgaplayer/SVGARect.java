/*
 * Stand-in for the canvas size of the app's SVGA player fork (a renamed SVGAPlayer-Android, not
 * served), under the names the app reads it by: b() the width, a() the height.
 */
package com.zentezo.opensource.svgaplayer;

public class SVGARect {
    private final double width;
    private final double height;

    public SVGARect(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double b() {
        return width;
    }

    public double a() {
        return height;
    }
}
